// A small working stand-in for the outside UsiXML data binding class org.usixml.TabbedDialogBox.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed pane.
 */
public class TabbedDialogBox extends GraphicalCioType {

	private final List<TabbedItem> tabbedItem = new ArrayList<TabbedItem>();

	public void addTabbedItem(TabbedItem vTabbedItem) {
		this.tabbedItem.add(vTabbedItem);
	}

	public TabbedItem[] getTabbedItem() {
		return this.tabbedItem.toArray(new TabbedItem[this.tabbedItem.size()]);
	}

	public TabbedItem getTabbedItem(int index) {
		return this.tabbedItem.get(index);
	}

	public int getTabbedItemCount() {
		return this.tabbedItem.size();
	}

	public TabbedItem removeTabbedItemAt(int index) {
		return this.tabbedItem.remove(index);
	}
}
