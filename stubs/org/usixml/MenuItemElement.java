// A small working stand-in for the outside UsiXML data binding class org.usixml.MenuItemElement.
package org.usixml;

import org.usixml.types.MenuItemElementTypeType;

/**
 * Menu command.
 */
public class MenuItemElement extends GraphicalIndividualComponent {

	private String defaultKeyboardShortcut;
	private String keyboardShortcut;
	private MenuItemElementTypeType type;

	public String getDefaultKeyboardShortcut() {
		return this.defaultKeyboardShortcut;
	}

	public void setDefaultKeyboardShortcut(String defaultKeyboardShortcut) {
		this.defaultKeyboardShortcut = defaultKeyboardShortcut;
	}

	public String getKeyboardShortcut() {
		return this.keyboardShortcut;
	}

	public void setKeyboardShortcut(String keyboardShortcut) {
		this.keyboardShortcut = keyboardShortcut;
	}

	public MenuItemElementTypeType getType() {
		return this.type;
	}

	public void setType(MenuItemElementTypeType type) {
		this.type = type;
	}
}
