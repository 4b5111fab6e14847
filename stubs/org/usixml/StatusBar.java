// A small working stand-in for the outside UsiXML data binding class org.usixml.StatusBar.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Status bar.
 */
public class StatusBar extends GraphicalCioType {

	private Menupopup menupopup;
	private final List<StatusBarChoice> statusBarChoice = new ArrayList<StatusBarChoice>();

	public Menupopup getMenupopup() {
		return this.menupopup;
	}

	public void setMenupopup(Menupopup menupopup) {
		this.menupopup = menupopup;
	}

	public void addStatusBarChoice(StatusBarChoice vStatusBarChoice) {
		this.statusBarChoice.add(vStatusBarChoice);
	}

	public StatusBarChoice[] getStatusBarChoice() {
		return this.statusBarChoice.toArray(new StatusBarChoice[this.statusBarChoice.size()]);
	}

	public StatusBarChoice getStatusBarChoice(int index) {
		return this.statusBarChoice.get(index);
	}

	public int getStatusBarChoiceCount() {
		return this.statusBarChoice.size();
	}

	public StatusBarChoice removeStatusBarChoiceAt(int index) {
		return this.statusBarChoice.remove(index);
	}
}
