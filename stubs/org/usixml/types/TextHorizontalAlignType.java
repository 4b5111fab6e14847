// A small working stand-in for the outside UsiXML data binding enumerated type org.usixml.types.TextHorizontalAlignType.
package org.usixml.types;

/**
 * Values of the UsiXML type of the same name. The constants are the XML literals; the upper-case
 * names are the same values.
 */
public enum TextHorizontalAlignType {
	left, middle, right;

	public static final TextHorizontalAlignType LEFT = left;
	public static final TextHorizontalAlignType MIDDLE = middle;
	public static final TextHorizontalAlignType RIGHT = right;
}
