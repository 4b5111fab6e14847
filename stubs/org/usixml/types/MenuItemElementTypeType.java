// A small working stand-in for the outside UsiXML data binding enumerated type org.usixml.types.MenuItemElementTypeType.
package org.usixml.types;

/**
 * Values of the UsiXML type of the same name. The constants are the XML literals; the upper-case
 * names are the same values.
 */
public enum MenuItemElementTypeType {
	command, dialog, radio, toggle;

	public static final MenuItemElementTypeType COMMAND = command;
	public static final MenuItemElementTypeType DIALOG = dialog;
	public static final MenuItemElementTypeType RADIO = radio;
	public static final MenuItemElementTypeType TOGGLE = toggle;
}
