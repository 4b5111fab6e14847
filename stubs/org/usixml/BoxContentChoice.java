// A small working stand-in for the outside UsiXML data binding class org.usixml.BoxContentChoice.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Group of children of a box.
 */
public class BoxContentChoice {

	private final List<BoxContentChoiceItem> boxContentChoiceItem = new ArrayList<BoxContentChoiceItem>();

	public void addBoxContentChoiceItem(BoxContentChoiceItem vBoxContentChoiceItem) {
		this.boxContentChoiceItem.add(vBoxContentChoiceItem);
	}

	public BoxContentChoiceItem[] getBoxContentChoiceItem() {
		return this.boxContentChoiceItem.toArray(new BoxContentChoiceItem[this.boxContentChoiceItem.size()]);
	}

	public BoxContentChoiceItem getBoxContentChoiceItem(int index) {
		return this.boxContentChoiceItem.get(index);
	}

	public int getBoxContentChoiceItemCount() {
		return this.boxContentChoiceItem.size();
	}

	public BoxContentChoiceItem removeBoxContentChoiceItemAt(int index) {
		return this.boxContentChoiceItem.remove(index);
	}

	public void removeAllBoxContentChoiceItem() {
		this.boxContentChoiceItem.clear();
	}
}
