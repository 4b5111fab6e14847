// A small working stand-in for the outside UsiXML data binding enumerated type org.usixml.types.UiModelTypeBorderTypeType.
package org.usixml.types;

/**
 * Values of the UsiXML type of the same name. The constants are the XML literals; the upper-case
 * names are the same values.
 */
public enum UiModelTypeBorderTypeType {
	line, lowered_bevel, lowered_etched, raised_bevel, raised_etched;

	public static final UiModelTypeBorderTypeType LINE = line;
	public static final UiModelTypeBorderTypeType LOWERED_BEVEL = lowered_bevel;
	public static final UiModelTypeBorderTypeType LOWERED_ETCHED = lowered_etched;
	public static final UiModelTypeBorderTypeType RAISED_BEVEL = raised_bevel;
	public static final UiModelTypeBorderTypeType RAISED_ETCHED = raised_etched;
}
