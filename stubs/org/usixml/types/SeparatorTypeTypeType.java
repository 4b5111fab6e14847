// A small working stand-in for the outside UsiXML data binding enumerated type org.usixml.types.SeparatorTypeTypeType.
package org.usixml.types;

/**
 * Values of the UsiXML type of the same name. The constants are the XML literals; the upper-case
 * names are the same values.
 */
public enum SeparatorTypeTypeType {
	horizontal, vertical;

	public static final SeparatorTypeTypeType HORIZONTAL = horizontal;
	public static final SeparatorTypeTypeType VERTICAL = vertical;
}
