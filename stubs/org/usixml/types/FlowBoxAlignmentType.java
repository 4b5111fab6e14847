// A small working stand-in for the outside UsiXML data binding enumerated type org.usixml.types.FlowBoxAlignmentType.
package org.usixml.types;

/**
 * Values of the UsiXML type of the same name. The constants are the XML literals; the upper-case
 * names are the same values.
 */
public enum FlowBoxAlignmentType {
	left, middle, right;

	public static final FlowBoxAlignmentType LEFT = left;
	public static final FlowBoxAlignmentType MIDDLE = middle;
	public static final FlowBoxAlignmentType RIGHT = right;
}
