/*
 * A small working stand-in for the outside library class
 * net.java.swingfx.waitwithstyle.InfiniteProgressPanel, written from its callers in this project.
 */
package net.java.swingfx.waitwithstyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A veil meant for a glass pane: while started it greys the window, turns a wheel of bars above a
 * note, and keeps the mouse and the keys from the window.
 */
public class InfiniteProgressPanel extends JComponent {

	/** Number of bars of the wheel. */
	private static final int BARS = 12;

	private String note;

	private int progress = -1;

	/** Index of the brightest bar. */
	private int step = 0;

	private final Timer timer = new Timer(80, new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			step = (step + 1) % BARS;
			repaint();
		}
	});

	/**
	 * @param text the note shown under the wheel
	 */
	public InfiniteProgressPanel(String text) {
		note = text;
		setOpaque(false);
		setVisible(false);
		addMouseListener(new MouseAdapter() {
		});
		addMouseMotionListener(new MouseAdapter() {
		});
		addMouseWheelListener(new MouseAdapter() {
		});
		setFocusTraversalKeysEnabled(false);
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				e.consume();
			}

			public void keyReleased(KeyEvent e) {
				e.consume();
			}

			public void keyTyped(KeyEvent e) {
				e.consume();
			}
		});
	}

	/** Returns the component to install as glass pane: this one. */
	public Component getComponent() {
		return this;
	}

	/** Shows the veil and turns the wheel. It may be called from any thread. */
	public void start() {
		onEventThread(new Runnable() {
			public void run() {
				setVisible(true);
				requestFocusInWindow();
				timer.start();
			}
		});
	}

	/** Stops the wheel and hides the veil. */
	public void stop() {
		onEventThread(new Runnable() {
			public void run() {
				timer.stop();
				setVisible(false);
			}
		});
	}

	private static void onEventThread(Runnable r) {
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			SwingUtilities.invokeLater(r);
	}

	/** Replaces the note shown under the wheel. */
	public void setNote(String note) {
		this.note = note;
		repaint();
	}

	/** Sets a percentage shown after the note. */
	public void setProgress(int value) {
		progress = value;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(new Color(255, 255, 255, 160));
		g2.fillRect(0, 0, getWidth(), getHeight());
		int cx = getWidth() / 2;
		int cy = getHeight() / 2 - 20;
		for (int i = 0; i < BARS; i++) {
			int alpha = 255 - ((step - i + BARS) % BARS) * 200 / BARS;
			g2.setColor(new Color(40, 40, 40, alpha));
			double a = 2 * Math.PI * i / BARS;
			int x1 = cx + (int) (12 * Math.cos(a)), y1 = cy + (int) (12 * Math.sin(a));
			int x2 = cx + (int) (28 * Math.cos(a)), y2 = cy + (int) (28 * Math.sin(a));
			g2.setStroke(new java.awt.BasicStroke(5, java.awt.BasicStroke.CAP_ROUND, java.awt.BasicStroke.JOIN_ROUND));
			g2.drawLine(x1, y1, x2, y2);
		}
		String text = (note == null ? "" : note) + (progress >= 0 ? " " + progress + " %" : "");
		g2.setColor(Color.BLACK);
		g2.drawString(text, cx - g2.getFontMetrics().stringWidth(text) / 2, cy + 50);
		g2.dispose();
	}
}
