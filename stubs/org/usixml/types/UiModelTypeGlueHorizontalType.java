// A small working stand-in for the outside UsiXML data binding enumerated type org.usixml.types.UiModelTypeGlueHorizontalType.
package org.usixml.types;

/**
 * Values of the UsiXML type of the same name. The constants are the XML literals; the upper-case
 * names are the same values.
 */
public enum UiModelTypeGlueHorizontalType {
	left, middle, right;

	public static final UiModelTypeGlueHorizontalType LEFT = left;
	public static final UiModelTypeGlueHorizontalType MIDDLE = middle;
	public static final UiModelTypeGlueHorizontalType RIGHT = right;
}
