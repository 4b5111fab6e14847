/*
 * Snaps sizes and positions down to multiples of GrafiXMLOptions.COMPONENT_GRID_SPACE so
 * components line up on the grid; it has only static helpers and no instances.
 */
package be.ac.teltetia.isys.grafixml.util;

import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;

import java.awt.Dimension;
import java.awt.Point;

/**
 * This class is used to manipulate component and size.<br>
 * It simplifies design recalculating.
 */
public class ComponentSize {

	private ComponentSize() {
	}

	public static int convertWithGrid( int nbr, boolean check_size ) {
		// Integer division drops the remainder: with a step of 10, 27 becomes 20.
		nbr = ( ( nbr / GrafiXMLOptions.COMPONENT_GRID_SPACE ) * GrafiXMLOptions.COMPONENT_GRID_SPACE );

		if( check_size ) {
			// Size mode never returns less than one step, so 7 gives 10.
			return ( nbr <= GrafiXMLOptions.COMPONENT_GRID_SPACE ? GrafiXMLOptions.COMPONENT_GRID_SPACE : nbr );
		} else {
			return nbr;
		}
	}

	public static Dimension getSize( int width, int height ) {
		return new Dimension( GrafiXMLOptions.COMPONENT_GRID_SPACE * width, GrafiXMLOptions.COMPONENT_GRID_SPACE * height );
	}

	public static Point getLocation( Point p ) {
		return new Point( ( p.x / GrafiXMLOptions.COMPONENT_GRID_SPACE ) * GrafiXMLOptions.COMPONENT_GRID_SPACE, ( p.y / GrafiXMLOptions.COMPONENT_GRID_SPACE ) * GrafiXMLOptions.COMPONENT_GRID_SPACE );
	}

}
