package be.ac.teltetia.isys.grafixml.ui.listener;

/**
 * The edge or corner by which <code>ResizeMoveMouseListener</code> resizes a component.
 */
public enum Resizer {
	NORTH, SOUTH, EAST, WEST, NORTHEAST, NORTHWEST, SOUTHEAST, SOUTHWEST
}
