// A small working stand-in for the outside UsiXML data binding class org.usixml.Menu.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu.
 */
public class Menu extends GraphicalCioType {

	private String defaultMnemonic;
	private final List<MenuItem> menuItem = new ArrayList<MenuItem>();
	private String mnemonic;

	public String getDefaultMnemonic() {
		return this.defaultMnemonic;
	}

	public void setDefaultMnemonic(String defaultMnemonic) {
		this.defaultMnemonic = defaultMnemonic;
	}

	public void addMenuItem(MenuItem vMenuItem) {
		this.menuItem.add(vMenuItem);
	}

	public MenuItem[] getMenuItem() {
		return this.menuItem.toArray(new MenuItem[this.menuItem.size()]);
	}

	public MenuItem getMenuItem(int index) {
		return this.menuItem.get(index);
	}

	public int getMenuItemCount() {
		return this.menuItem.size();
	}

	public MenuItem removeMenuItemAt(int index) {
		return this.menuItem.remove(index);
	}

	public String getMnemonic() {
		return this.mnemonic;
	}

	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}
}
