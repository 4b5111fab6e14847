// A small working stand-in for the outside UsiXML data binding enumerated type org.usixml.types.ConstraintFillType.
package org.usixml.types;

/**
 * Values of the UsiXML type of the same name. The constants are the XML literals; the upper-case
 * names are the same values.
 */
public enum ConstraintFillType {
	both, horizontal, vertical;

	public static final ConstraintFillType BOTH = both;
	public static final ConstraintFillType HORIZONTAL = horizontal;
	public static final ConstraintFillType VERTICAL = vertical;
}
