package be.ac.teltetia.isys.grafixml.ui;

import be.michotte.language.Text;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Popup holding a grid of colour swatches. A click on a swatch chooses its colour and closes the
 * popup; closing it otherwise keeps the colour it was given.
 */
public class ColorMenu extends JPopupMenu {

	/**
	 * @param textKey the key of the title shown above the swatches
	 */
	public ColorMenu(String textKey) {
		JPanel p = new JPanel(new BorderLayout());
		JLabel title = new JLabel(Text.get(textKey));
		title.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		p.add(title, BorderLayout.NORTH);

		JPanel grid = new JPanel(new GridLayout(0, 8, 1, 1));
		for (int i = 0; i < COLORS.length; i++) {
			final Color c = COLORS[i];
			JButton b = new JButton(new Swatch(c));
			b.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			b.setFocusable(false);
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setColor(c);
					setVisible(false);
				}
			});
			grid.add(b);
		}
		p.add(grid, BorderLayout.CENTER);
		add(p);
	}

	public void setColor(Color c) {
		color = c;
	}

	/**
	 * The colour chosen, or the one given by setColor if none was.
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * A square of one colour with a black outline.
	 */
	private static class Swatch implements Icon {

		Swatch(Color c) {
			color = c;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(color);
			g.fillRect(x, y, SIZE, SIZE);
			g.setColor(Color.BLACK);
			g.drawRect(x, y, SIZE - 1, SIZE - 1);
		}

		public int getIconWidth() {
			return SIZE;
		}

		public int getIconHeight() {
			return SIZE;
		}

		private Color color = null;

		private static final int SIZE = 14;
	}

	private Color color = null;

	/**
	 * Eight hues in five shades, from grey to dark.
	 */
	private static final Color[] COLORS = {
		Color.WHITE, new Color(224, 224, 224), Color.LIGHT_GRAY, new Color(160, 160, 160),
		Color.GRAY, new Color(96, 96, 96), Color.DARK_GRAY, Color.BLACK,
		new Color(255, 204, 204), new Color(255, 229, 204), new Color(255, 255, 204), new Color(204, 255, 204),
		new Color(204, 255, 255), new Color(204, 204, 255), new Color(229, 204, 255), new Color(255, 204, 229),
		new Color(255, 102, 102), new Color(255, 178, 102), new Color(255, 255, 102), new Color(102, 255, 102),
		new Color(102, 255, 255), new Color(102, 102, 255), new Color(178, 102, 255), new Color(255, 102, 178),
		Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN,
		Color.CYAN, Color.BLUE, new Color(128, 0, 255), Color.MAGENTA,
		new Color(128, 0, 0), new Color(128, 64, 0), new Color(128, 128, 0), new Color(0, 128, 0),
		new Color(0, 128, 128), new Color(0, 0, 128), new Color(64, 0, 128), new Color(128, 0, 64)
	};
}
