// A small working stand-in for the outside UsiXML data binding class org.usixml.MenuItem.
package org.usixml;

/**
 * Entry of a menu: a submenu, a menu item element or a separator.
 */
public class MenuItem {

	private Menu menu;
	private MenuItemElement menuItemElement;
	private Separator separator;

	public Menu getMenu() {
		return this.menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	public MenuItemElement getMenuItemElement() {
		return this.menuItemElement;
	}

	public void setMenuItemElement(MenuItemElement menuItemElement) {
		this.menuItemElement = menuItemElement;
	}

	public Separator getSeparator() {
		return this.separator;
	}

	public void setSeparator(Separator separator) {
		this.separator = separator;
	}
}
