/*
 * Gives access to a set of internal frames and a scrollable desktop pane.
 */
package be.ac.teltetia.isys.grafixml.gui;

import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.JScrollableDesktopPane;

import javax.swing.JInternalFrame;

public interface DrawingInterface 
{
	public JInternalFrame[] getInternalFrame();
	public JScrollableDesktopPane getDesktop();
}
