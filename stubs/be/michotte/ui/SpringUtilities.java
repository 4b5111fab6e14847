/*
 * A small working stand-in for the outside library class be.michotte.ui.SpringUtilities, written
 * from its callers in this project.
 */
package be.michotte.ui;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Lays out the children of a SpringLayout container as a grid.
 */
public final class SpringUtilities {

	private SpringUtilities() {
	}

	/**
	 * Puts the first rows*cols children of <code>parent</code> in a grid, row after row. Each
	 * column is as wide as its widest child and each row as high as its highest one; the parent
	 * takes the size of the grid.
	 *
	 * @param parent a container whose layout is a SpringLayout
	 * @param rows the number of rows
	 * @param cols the number of columns
	 * @param initialX the left margin
	 * @param initialY the top margin
	 * @param xPad the space between columns
	 * @param yPad the space between rows
	 */
	public static void makeCompactGrid(Container parent, int rows, int cols, int initialX, int initialY,
			int xPad, int yPad) {
		if (!(parent.getLayout() instanceof SpringLayout)) {
			System.err.println("makeCompactGrid needs a SpringLayout");
			return;
		}
		SpringLayout layout = (SpringLayout) parent.getLayout();
		if (rows * cols > parent.getComponentCount()) {
			System.err.println("makeCompactGrid: fewer children than rows * cols");
			return;
		}
		Spring x = Spring.constant(initialX);
		for (int c = 0; c < cols; c++) {
			Spring width = Spring.constant(0);
			for (int r = 0; r < rows; r++)
				width = Spring.max(width, constraints(parent, layout, r, c, cols).getWidth());
			for (int r = 0; r < rows; r++) {
				SpringLayout.Constraints cons = constraints(parent, layout, r, c, cols);
				cons.setX(x);
				cons.setWidth(width);
			}
			x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
		}
		Spring y = Spring.constant(initialY);
		for (int r = 0; r < rows; r++) {
			Spring height = Spring.constant(0);
			for (int c = 0; c < cols; c++)
				height = Spring.max(height, constraints(parent, layout, r, c, cols).getHeight());
			for (int c = 0; c < cols; c++) {
				SpringLayout.Constraints cons = constraints(parent, layout, r, c, cols);
				cons.setY(y);
				cons.setHeight(height);
			}
			y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
		}
		SpringLayout.Constraints pCons = layout.getConstraints(parent);
		pCons.setConstraint(SpringLayout.SOUTH, y);
		pCons.setConstraint(SpringLayout.EAST, x);
	}

	private static SpringLayout.Constraints constraints(Container parent, SpringLayout layout, int r, int c,
			int cols) {
		Component child = parent.getComponent(r * cols + c);
		return layout.getConstraints(child);
	}
}
