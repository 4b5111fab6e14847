package be.ac.teltetia.isys.grafixml.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;

/**
 * A small cross drawn in a tab. It remembers where it was last painted, so that a click can be
 * tested against it.
 */
public class CloseTabIcon implements Icon {

	public void paintIcon(Component c, Graphics g, int x, int y) {
		bounds = new Rectangle(x, y, SIZE, SIZE);
		Color old = g.getColor();
		g.setColor(c != null && !c.isEnabled() ? Color.GRAY : Color.BLACK);
		g.drawLine(x + 2, y + 2, x + SIZE - 3, y + SIZE - 3);
		g.drawLine(x + 3, y + 2, x + SIZE - 2, y + SIZE - 3);
		g.drawLine(x + SIZE - 3, y + 2, x + 2, y + SIZE - 3);
		g.drawLine(x + SIZE - 2, y + 2, x + 3, y + SIZE - 3);
		g.setColor(old);
	}

	public int getIconWidth() {
		return SIZE;
	}

	public int getIconHeight() {
		return SIZE;
	}

	/**
	 * The rectangle in which the icon was last painted, in the coordinates of the component that
	 * painted it (the tabbed pane for a tab icon). Empty before the first painting.
	 */
	public Rectangle getBounds() {
		return new Rectangle(bounds);
	}

	private Rectangle bounds = new Rectangle(0, 0, 0, 0);

	private static final int SIZE = 12;
}
