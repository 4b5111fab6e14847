// A small working stand-in for the outside UsiXML data binding class org.usixml.Menupopup.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup menu.
 */
public class Menupopup extends GraphicalCioType {

	private final List<MenupopupItem> menupopupItem = new ArrayList<MenupopupItem>();

	public void addMenupopupItem(MenupopupItem vMenupopupItem) {
		this.menupopupItem.add(vMenupopupItem);
	}

	public MenupopupItem[] getMenupopupItem() {
		return this.menupopupItem.toArray(new MenupopupItem[this.menupopupItem.size()]);
	}

	public MenupopupItem getMenupopupItem(int index) {
		return this.menupopupItem.get(index);
	}

	public int getMenupopupItemCount() {
		return this.menupopupItem.size();
	}

	public MenupopupItem removeMenupopupItemAt(int index) {
		return this.menupopupItem.remove(index);
	}
}
