// A small working stand-in for the outside UsiXML data binding enumerated type org.usixml.types.TextVerticalAlignType.
package org.usixml.types;

/**
 * Values of the UsiXML type of the same name. The constants are the XML literals; the upper-case
 * names are the same values.
 */
public enum TextVerticalAlignType {
	bottom, middle, top;

	public static final TextVerticalAlignType BOTTOM = bottom;
	public static final TextVerticalAlignType MIDDLE = middle;
	public static final TextVerticalAlignType TOP = top;
}
