package be.ac.teltetia.isys.grafixml.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label look that paints the text and icon turned by a quarter turn, and swaps the label's width
 * and height.
 */
public class VerticalLabelUI extends BasicLabelUI {

	/**
	 * @param clockwise true to read from top to bottom, false from bottom to top
	 */
	public VerticalLabelUI(boolean clockwise) {
		this.clockwise = clockwise;
	}

	public Dimension getPreferredSize(JComponent c) {
		Dimension d = super.getPreferredSize(c);
		return new Dimension(d.height, d.width);
	}

	public Dimension getMinimumSize(JComponent c) {
		Dimension d = super.getMinimumSize(c);
		return new Dimension(d.height, d.width);
	}

	public Dimension getMaximumSize(JComponent c) {
		Dimension d = super.getMaximumSize(c);
		return new Dimension(d.height, d.width);
	}

	public void paint(Graphics g, JComponent c) {
		JLabel label = (JLabel) c;
		String text = label.getText();
		Icon icon = label.isEnabled() ? label.getIcon() : label.getDisabledIcon();
		if (icon == null && text == null)
			return;

		FontMetrics fm = label.getFontMetrics(g.getFont());
		Insets insets = c.getInsets();
		// The layout is done in the turned space, where width and height trade places.
		Rectangle view = new Rectangle(insets.top, insets.left,
				c.getHeight() - insets.top - insets.bottom, c.getWidth() - insets.left - insets.right);
		Rectangle iconR = new Rectangle();
		Rectangle textR = new Rectangle();
		String clipped = layoutCL(label, fm, text, icon, view, iconR, textR);

		Graphics2D g2 = (Graphics2D) g.create();
		if (clockwise) {
			g2.rotate(Math.PI / 2);
			g2.translate(0, -c.getWidth());
		} else {
			g2.rotate(-Math.PI / 2);
			g2.translate(-c.getHeight(), 0);
		}
		if (icon != null)
			icon.paintIcon(c, g2, iconR.x, iconR.y);
		if (text != null) {
			int textY = textR.y + fm.getAscent();
			if (label.isEnabled())
				paintEnabledText(label, g2, clipped, textR.x, textY);
			else
				paintDisabledText(label, g2, clipped, textR.x, textY);
		}
		g2.dispose();
	}

	private boolean clockwise = false;
}
