/*
 * A small working stand-in for the outside library class be.michotte.ui.GuiUtilities, written from
 * its callers in this project.
 */
package be.michotte.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Dialogs, window placement, key bindings, full screen and screenshots.
 */
public final class GuiUtilities {

	/** Bounds and state of the frames put in full screen, to restore them. */
	private static final Map<Frame, Object[]> saved = new WeakHashMap<Frame, Object[]>();

	private GuiUtilities() {
	}

	/** Shows an error message. */
	public static void showErrorDialog(String msg) {
		showErrorDialog(null, msg);
	}

	/** Shows an error message over the given component. */
	public static void showErrorDialog(Component parent, String msg) {
		show(parent, msg, "Error", -1, JOptionPane.ERROR_MESSAGE);
	}

	/** Shows an information message. */
	public static void showInfoDialog(String msg) {
		showInfoDialog(null, msg);
	}

	/** Shows an information message over the given component. */
	public static void showInfoDialog(Component parent, String msg) {
		show(parent, msg, "Information", -1, JOptionPane.INFORMATION_MESSAGE);
	}

	/** Asks a yes/no question; returns the JOptionPane answer. */
	public static int showConfirmDialog(String msg) {
		return showConfirmDialog(null, msg, false);
	}

	/** Asks a yes/no question over the given component; returns the JOptionPane answer. */
	public static int showConfirmDialog(Component parent, String msg) {
		return showConfirmDialog(parent, msg, false);
	}

	/**
	 * Asks a yes/no question, with a cancel button when <code>withCancel</code> is true.
	 *
	 * @return YES_OPTION, NO_OPTION, CANCEL_OPTION or CLOSED_OPTION
	 */
	public static int showConfirmDialog(Component parent, String msg, boolean withCancel) {
		return show(parent, msg, "Question",
				withCancel ? JOptionPane.YES_NO_CANCEL_OPTION : JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
	}

	/**
	 * Shows a message (options -1) or a question. On the event thread, and from another thread
	 * while the event thread answers, it waits for the user. While the event thread is busy it
	 * queues the dialog and returns CLOSED_OPTION at once, so a thread the event thread waits
	 * for is never blocked.
	 */
	private static int show(final Component parent, String msg, final String title, final int options,
			final int type) {
		if (msg == null)
			msg = "";
		if (!msg.startsWith("<html>") && msg.matches("(?s).*<(br|b|i|p|u|center)\\s*/?>.*"))
			msg = "<html>" + msg + "</html>";
		final String text = msg;
		final int[] answer = {JOptionPane.CLOSED_OPTION};
		Runnable r = new Runnable() {
			public void run() {
				if (options == -1)
					JOptionPane.showMessageDialog(parent, text, title, type);
				else
					answer[0] = JOptionPane.showConfirmDialog(parent, text, title, options, type);
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else if (eventThreadAnswers()) {
			try {
				SwingUtilities.invokeAndWait(r);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			SwingUtilities.invokeLater(r);
		}
		return answer[0];
	}

	/** Tells whether the event thread runs a queued task within a quarter of a second. */
	private static boolean eventThreadAnswers() {
		final CountDownLatch latch = new CountDownLatch(1);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				latch.countDown();
			}
		});
		try {
			return latch.await(250, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			return false;
		}
	}

	/** Centres a window on the screen. */
	public static void centerComponent(Component c) {
		centerComponent(null, c);
	}

	/**
	 * Centres a window over its parent, or on the screen when the parent is null or hidden. The
	 * top-left corner stays on the screen.
	 */
	public static void centerComponent(Component parent, Component c) {
		Rectangle r;
		if (parent != null && parent.isShowing())
			r = new Rectangle(parent.getLocationOnScreen(), parent.getSize());
		else
			r = new Rectangle(getScreenDimension());
		Dimension d = c.getSize();
		int x = Math.max(0, r.x + (r.width - d.width) / 2);
		int y = Math.max(0, r.y + (r.height - d.height) / 2);
		c.setLocation(x, y);
	}

	/** Makes the escape key run the action in the dialog. */
	public static void addEscape(JDialog d, Action a) {
		addKey(d.getRootPane(), JComponent.WHEN_IN_FOCUSED_WINDOW,
				KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0), a);
	}

	/** Makes the key run the action while the focus is inside the component. */
	public static void addKeyAction(JComponent c, KeyStroke k, Action a) {
		addKey(c, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, k, a);
	}

	private static void addKey(JComponent c, int condition, KeyStroke k, Action a) {
		Object name = "key." + k;
		c.getInputMap(condition).put(k, name);
		c.getActionMap().put(name, a);
	}

	/** Turns on the anti-aliasing of shapes and text. */
	public static void antialias(Graphics g) {
		if (g instanceof Graphics2D) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		}
	}

	/** Returns the size of the screen. */
	public static Dimension getScreenDimension() {
		return Toolkit.getDefaultToolkit().getScreenSize();
	}

	/**
	 * Puts the frame in full screen, or gives it back the bounds and state it had before.
	 */
	public static void setFullScreen(Frame f, boolean on) {
		GraphicsDevice device = f.getGraphicsConfiguration() != null
				? f.getGraphicsConfiguration().getDevice()
				: GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		if (on) {
			if (saved.containsKey(f))
				return;
			saved.put(f, new Object[] {f.getBounds(), Integer.valueOf(f.getExtendedState())});
			if (device.isFullScreenSupported())
				device.setFullScreenWindow(f);
			else
				f.setExtendedState(Frame.MAXIMIZED_BOTH);
		} else {
			Object[] old = saved.remove(f);
			if (old == null)
				return;
			if (device.getFullScreenWindow() == f)
				device.setFullScreenWindow(null);
			f.setExtendedState(((Integer) old[1]).intValue());
			f.setBounds((Rectangle) old[0]);
		}
		f.validate();
	}

	/**
	 * Captures a part of the screen into an image file whose format follows the extension (png
	 * when unknown).
	 *
	 * @return false if the capture or the writing failed
	 */
	public static boolean takeScreenShot(Rectangle screenBounds, String path) {
		if (path == null || path.equals("") || screenBounds == null)
			return false;
		try {
			BufferedImage image = new Robot().createScreenCapture(screenBounds);
			String format = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
			if (!format.matches("jpg|jpeg|gif|bmp"))
				format = "png";
			return ImageIO.write(image, format, new File(path));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
