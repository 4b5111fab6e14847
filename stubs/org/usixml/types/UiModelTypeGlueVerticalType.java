// A small working stand-in for the outside UsiXML data binding enumerated type org.usixml.types.UiModelTypeGlueVerticalType.
package org.usixml.types;

/**
 * Values of the UsiXML type of the same name. The constants are the XML literals; the upper-case
 * names are the same values.
 */
public enum UiModelTypeGlueVerticalType {
	bottom, middle, top;

	public static final UiModelTypeGlueVerticalType BOTTOM = bottom;
	public static final UiModelTypeGlueVerticalType MIDDLE = middle;
	public static final UiModelTypeGlueVerticalType TOP = top;
}
