/*
 * A small working stand-in for the outside library class be.michotte.ui.Splashscreen, written from
 * its callers in this project.
 */
package be.michotte.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

/**
 * A start-up window: an image with the version written on it, and a progress bar that
 * {@link #move(String)} advances one step with a message.
 */
public class Splashscreen extends JWindow {

	/** Steps of the bar before it has to grow. */
	private static final int STEPS = 15;

	private final JProgressBar bar = new JProgressBar(0, STEPS);

	/**
	 * @param image the image shown
	 * @param indeterminate true for a bar that only shows activity; false for one that
	 *        {@link #move(String)} advances
	 * @param versionText the text written at the bottom right of the image
	 */
	public Splashscreen(ImageIcon image, boolean indeterminate, final String versionText) {
		JLabel picture = new JLabel(image) {
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				GuiUtilities.antialias(g);
				g.setColor(Color.DARK_GRAY);
				int w = g.getFontMetrics().stringWidth(versionText);
				g.drawString(versionText, getWidth() - w - 6, getHeight() - 6);
			}
		};
		bar.setIndeterminate(indeterminate);
		bar.setStringPainted(true);
		bar.setString("");
		JPanel p = new JPanel(new BorderLayout());
		p.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		p.add(picture, BorderLayout.CENTER);
		p.add(bar, BorderLayout.SOUTH);
		setContentPane(p);
		pack();
		GuiUtilities.centerComponent(this);
	}

	/** Sets the position of the bar. */
	public void setValue(int v) {
		bar.setValue(v);
		bar.paintImmediately(bar.getVisibleRect());
	}

	/** Advances the bar by one step and shows the message. */
	public void move(String message) {
		if (bar.getValue() >= bar.getMaximum())
			bar.setMaximum(bar.getMaximum() + 1);
		bar.setValue(bar.getValue() + 1);
		bar.setString(message);
		bar.paintImmediately(bar.getVisibleRect());
	}
}
