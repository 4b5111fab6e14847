package be.ac.teltetia.isys.grafixml.gui.editor.context.gui;

import be.michotte.ui.GuiUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The link between two blocks: a line with an arrowhead from the right edge of the start block to
 * the left edge of the stop block. It covers the whole parent panel and draws in its coordinates.
 */
public class Arrow extends JComponent {

	/**
	 * The blocks register the arrow themselves (addArrowStart, addArrowStop).
	 */
	public Arrow(Block start, Block stop, JPanel parent) {
		this.start = start;
		this.stop = stop;
		this.parent = parent;
		this.from = start.getArrowStart();
		this.to = stop.getArrowStop();
		setOpaque(false);
		setBounds(0, 0, parent.getWidth(), parent.getHeight());
	}

	public void setStart(Point p) {
		from = p;
		repaint();
	}

	public void setStop(Point p) {
		to = p;
		repaint();
	}

	public Block getStart() {
		return start;
	}

	public Block getStop() {
		return stop;
	}

	/**
	 * Unlinks the arrow from both blocks and takes it off the panel. The stop block deletes itself
	 * when it loses its incoming arrow.
	 */
	public void remove() {
		start.removeArrowStart(this);
		stop.removeArrowStop(this);
		parent.remove(this);
		parent.repaint();
	}

	/**
	 * Large enough for both ends, so that the panel grows with the arrows it holds.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(Math.max(from.x, to.x) + HEAD, Math.max(from.y, to.y) + HEAD);
	}

	/**
	 * The arrow never takes the mouse from the blocks below it.
	 */
	public boolean contains(int x, int y) {
		return false;
	}

	public void repaint() {
		// The panel may have been resized since the last drawing.
		if (parent != null && (getWidth() != parent.getWidth() || getHeight() != parent.getHeight()))
			setBounds(0, 0, parent.getWidth(), parent.getHeight());
		super.repaint();
	}

	protected void paintComponent(Graphics g) {
		GuiUtilities.antialias(g);
		g.setColor(Color.BLACK);
		g.drawLine(from.x, from.y, to.x, to.y);

		double a = Math.atan2(to.y - from.y, to.x - from.x);
		int[] xs = { to.x,
				to.x - (int) Math.round(HEAD * Math.cos(a - Math.PI / 7)),
				to.x - (int) Math.round(HEAD * Math.cos(a + Math.PI / 7)) };
		int[] ys = { to.y,
				to.y - (int) Math.round(HEAD * Math.sin(a - Math.PI / 7)),
				to.y - (int) Math.round(HEAD * Math.sin(a + Math.PI / 7)) };
		g.fillPolygon(xs, ys, 3);
	}

	private Block start = null;
	private Block stop = null;
	private JPanel parent = null;
	private Point from = null;
	private Point to = null;

	private static final int HEAD = 10;
}
