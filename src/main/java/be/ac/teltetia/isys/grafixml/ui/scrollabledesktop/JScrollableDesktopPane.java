package be.ac.teltetia.isys.grafixml.ui.scrollabledesktop;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * A desktop that scrolls when its frames go past its right or bottom edge. The internal frames
 * added to this panel, and removed from it, go to the inner desktop.
 */
public class JScrollableDesktopPane extends JPanel {

	public JScrollableDesktopPane() {
		super(new BorderLayout());
		desktop = new Desktop();
		add(new JScrollPane(desktop), BorderLayout.CENTER);
	}

	/**
	 * Returns the frames of the inner desktop, iconified ones included.
	 */
	public JInternalFrame[] getAllFrames() {
		return desktop.getAllFrames();
	}

	/**
	 * Internal frames go to the inner desktop; anything else is added to this panel.
	 */
	protected void addImpl(Component comp, Object constraints, int index) {
		if (comp instanceof JInternalFrame)
			desktop.add(comp, constraints, index);
		else
			super.addImpl(comp, constraints, index);
	}

	/**
	 * A frame of the inner desktop is removed from it, and the place it held is repainted.
	 */
	public void remove(Component comp) {
		if (comp != null && comp.getParent() == desktop) {
			desktop.remove(comp);
			desktop.revalidate();
			desktop.repaint();
		} else
			super.remove(comp);
	}

	/**
	 * The inner desktop: as wide and high as the viewport, or as its frames reach if that is more.
	 */
	private static class Desktop extends JDesktopPane implements Scrollable {

		/**
		 * Every frame moved, resized, shown or hidden may change the scrolled size.
		 */
		protected void addImpl(Component comp, Object constraints, int index) {
			super.addImpl(comp, constraints, index);
			comp.removeComponentListener(resizer);
			comp.addComponentListener(resizer);
			revalidate();
		}

		public Dimension getPreferredSize() {
			if (isPreferredSizeSet())
				return super.getPreferredSize();
			Dimension d = new Dimension(0, 0);
			Component[] c = getComponents();
			for (int i = 0; i < c.length; i++) {
				if (!c[i].isVisible())
					continue;
				Rectangle r = c[i].getBounds();
				d.width = Math.max(d.width, r.x + r.width);
				d.height = Math.max(d.height, r.y + r.height);
			}
			return d;
		}

		public Dimension getPreferredScrollableViewportSize() {
			return getPreferredSize();
		}

		public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
			return 10;
		}

		public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
			return orientation == SwingConstants.VERTICAL ? visibleRect.height : visibleRect.width;
		}

		public boolean getScrollableTracksViewportWidth() {
			return getParent() instanceof JViewport && getParent().getWidth() > getPreferredSize().width;
		}

		public boolean getScrollableTracksViewportHeight() {
			return getParent() instanceof JViewport && getParent().getHeight() > getPreferredSize().height;
		}

		private final ComponentAdapter resizer = new ComponentAdapter() {
			public void componentMoved(ComponentEvent e) {
				revalidate();
			}

			public void componentResized(ComponentEvent e) {
				revalidate();
			}

			public void componentShown(ComponentEvent e) {
				revalidate();
			}

			public void componentHidden(ComponentEvent e) {
				revalidate();
			}
		};
	}

	private Desktop desktop = null;
}
