/*
 * Paints an analogue clock on each repaint: a white disc with a border, twelve ticks, and hour,
 * minute and second hands computed from the current Calendar time. start creates a Swing Timer,
 * once, that repaints every second; until start is called the hands only move when something else
 * repaints. Each hand is drawn by hand from its fraction of a full turn.
 */
package be.ac.teltetia.isys.grafixml.ui.hour;

import be.michotte.ui.GuiUtilities;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * An analogue clock showing the current time.
 */
public class Clock extends JComponent {

	public Clock() {
		setPreferredSize(new Dimension(150, 150));
	}

	/**
	 * Starts the one-second timer that moves the hands.
	 */
	public void start() {
		// Calling start again reuses the same timer and never creates a second one.
		if (timer == null) {
			timer = new Timer(1000, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					repaint();
				}
			});
		}
		timer.start();
	}

	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		GuiUtilities.antialias(g2);

		// Leaves a 10-pixel margin. A component smaller than 11 pixels on either side draws
		// nothing.
		int size = Math.min(getWidth(), getHeight()) - 10;
		if (size <= 0) {
			g2.dispose();
			return;
		}
		int cx = getWidth() / 2;
		int cy = getHeight() / 2;
		int r = size / 2;

		g2.setColor(Color.WHITE);
		g2.fillOval(cx - r, cy - r, size, size);
		g2.setColor(Color.BLACK);
		g2.drawOval(cx - r, cy - r, size, size);

		// One tick an hour, longer on the quarters.
		for (int i = 0; i < 12; i++) {
			double a = Math.PI * i / 6;
			// Ticks are 30 degrees apart. The ticks at 12, 3, 6 and 9 (i divisible by 3) start at
			// 80% of the radius, the others at 90%.
			int in = i % 3 == 0 ? r * 8 / 10 : r * 9 / 10;
			g2.drawLine(cx + (int) (in * Math.sin(a)), cy - (int) (in * Math.cos(a)),
					cx + (int) (r * Math.sin(a)), cy - (int) (r * Math.cos(a)));
		}

		Calendar c = Calendar.getInstance();
		// HOUR runs from 0 to 11, so dividing by 12 gives the turn. At 3:30, for example, (3 +
		// 0.5) / 12 = 0.2917 of a turn, which is 105 degrees.
		int h = c.get(Calendar.HOUR);
		int m = c.get(Calendar.MINUTE);
		int s = c.get(Calendar.SECOND);

		g2.setStroke(new BasicStroke(3));
		hand(g2, cx, cy, r * 5 / 10, (h + m / 60.0) / 12);
		g2.setStroke(new BasicStroke(2));
		hand(g2, cx, cy, r * 8 / 10, (m + s / 60.0) / 60);
		g2.setStroke(new BasicStroke(1));
		g2.setColor(Color.RED);
		hand(g2, cx, cy, r * 9 / 10, s / 60.0);
		g2.dispose();
	}

	/**
	 * Draws a hand of the given length, turned by the given fraction of a full circle.
	 */
	private void hand(Graphics2D g2, int cx, int cy, int length, double turn) {
		// Angles run clockwise from 12; y subtracts the cosine because screen y grows downward. A
		// turn of 0.25 gives a = pi/2, so the hand ends at (cx + length, cy), pointing to 3.
		double a = 2 * Math.PI * turn;
		g2.drawLine(cx, cy, cx + (int) (length * Math.sin(a)), cy - (int) (length * Math.cos(a)));
	}

	private Timer timer = null;
}
