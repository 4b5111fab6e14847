package be.ac.teltetia.isys.grafixml.ui.scrollabledesktop;

import javax.swing.JInternalFrame;

/**
 * The frame type drawn on a <code>JScrollableDesktopPane</code>.
 */
public class BaseInternalFrame extends JInternalFrame {

	/**
	 * Like the matching <code>JInternalFrame</code> constructor; the frame starts hidden.
	 */
	public BaseInternalFrame(String title, boolean resizable, boolean closable,
			boolean maximizable, boolean iconifiable) {
		super(title, resizable, closable, maximizable, iconifiable);
	}
}
