// A small working stand-in for the outside UsiXML data binding class org.usixml.BoxContent.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of a box: its children and its popup menu.
 */
public class BoxContent {

	private final List<BoxContentChoice> boxContentChoice = new ArrayList<BoxContentChoice>();
	private Menupopup menupopup;

	public void addBoxContentChoice(BoxContentChoice vBoxContentChoice) {
		this.boxContentChoice.add(vBoxContentChoice);
	}

	public BoxContentChoice[] getBoxContentChoice() {
		return this.boxContentChoice.toArray(new BoxContentChoice[this.boxContentChoice.size()]);
	}

	public BoxContentChoice getBoxContentChoice(int index) {
		return this.boxContentChoice.get(index);
	}

	public int getBoxContentChoiceCount() {
		return this.boxContentChoice.size();
	}

	public void removeAllBoxContentChoice() {
		this.boxContentChoice.clear();
	}

	public Menupopup getMenupopup() {
		return this.menupopup;
	}

	public void setMenupopup(Menupopup menupopup) {
		this.menupopup = menupopup;
	}
}
