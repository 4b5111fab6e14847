// A small working stand-in for the outside UsiXML data binding enumerated type org.usixml.types.UiModelTypeBorderTitleAlignType.
package org.usixml.types;

/**
 * Values of the UsiXML type of the same name. The constants are the XML literals; the upper-case
 * names are the same values.
 */
public enum UiModelTypeBorderTitleAlignType {
	left, middle, right;

	public static final UiModelTypeBorderTitleAlignType LEFT = left;
	public static final UiModelTypeBorderTitleAlignType MIDDLE = middle;
	public static final UiModelTypeBorderTitleAlignType RIGHT = right;
}
