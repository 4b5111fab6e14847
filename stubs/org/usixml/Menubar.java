// A small working stand-in for the outside UsiXML data binding class org.usixml.Menubar.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu bar of a window.
 */
public class Menubar extends GraphicalCioType {

	private final List<Menu> menu = new ArrayList<Menu>();

	public void addMenu(Menu vMenu) {
		this.menu.add(vMenu);
	}

	public Menu[] getMenu() {
		return this.menu.toArray(new Menu[this.menu.size()]);
	}

	public Menu getMenu(int index) {
		return this.menu.get(index);
	}

	public Menu removeMenuAt(int index) {
		return this.menu.remove(index);
	}

	public int getMenuCount() {
		return this.menu.size();
	}
}
