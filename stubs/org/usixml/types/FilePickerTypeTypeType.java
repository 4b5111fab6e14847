// A small working stand-in for the outside UsiXML data binding enumerated type org.usixml.types.FilePickerTypeTypeType.
package org.usixml.types;

/**
 * Values of the UsiXML type of the same name. The constants are the XML literals; the upper-case
 * names are the same values.
 */
public enum FilePickerTypeTypeType {
	open, save;

	public static final FilePickerTypeTypeType OPEN = open;
	public static final FilePickerTypeTypeType SAVE = save;
}
