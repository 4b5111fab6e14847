// A small working stand-in for the outside UsiXML data binding enumerated type org.usixml.types.ConstraintAnchorType.
package org.usixml.types;

/**
 * Values of the UsiXML type of the same name. The constants are the XML literals; the upper-case
 * names are the same values.
 */
public enum ConstraintAnchorType {
	east, first_line_end, first_line_start, last_line_end, last_line_start, line_end, line_start, north, northeast, northwest, page_end, page_start, south, southeast, southwest, west;

	public static final ConstraintAnchorType EAST = east;
	public static final ConstraintAnchorType FIRST_LINE_END = first_line_end;
	public static final ConstraintAnchorType FIRST_LINE_START = first_line_start;
	public static final ConstraintAnchorType LAST_LINE_END = last_line_end;
	public static final ConstraintAnchorType LAST_LINE_START = last_line_start;
	public static final ConstraintAnchorType LINE_END = line_end;
	public static final ConstraintAnchorType LINE_START = line_start;
	public static final ConstraintAnchorType NORTH = north;
	public static final ConstraintAnchorType NORTHEAST = northeast;
	public static final ConstraintAnchorType NORTHWEST = northwest;
	public static final ConstraintAnchorType PAGE_END = page_end;
	public static final ConstraintAnchorType PAGE_START = page_start;
	public static final ConstraintAnchorType SOUTH = south;
	public static final ConstraintAnchorType SOUTHEAST = southeast;
	public static final ConstraintAnchorType SOUTHWEST = southwest;
	public static final ConstraintAnchorType WEST = west;
}
