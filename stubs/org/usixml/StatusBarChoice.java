// A small working stand-in for the outside UsiXML data binding class org.usixml.StatusBarChoice.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Group of items of a status bar.
 */
public class StatusBarChoice {

	private final List<StatusBarChoiceItem> statusBarChoiceItem = new ArrayList<StatusBarChoiceItem>();

	public void addStatusBarChoiceItem(StatusBarChoiceItem vStatusBarChoiceItem) {
		this.statusBarChoiceItem.add(vStatusBarChoiceItem);
	}

	public StatusBarChoiceItem[] getStatusBarChoiceItem() {
		return this.statusBarChoiceItem.toArray(new StatusBarChoiceItem[this.statusBarChoiceItem.size()]);
	}

	public StatusBarChoiceItem getStatusBarChoiceItem(int index) {
		return this.statusBarChoiceItem.get(index);
	}

	public int getStatusBarChoiceItemCount() {
		return this.statusBarChoiceItem.size();
	}
}
