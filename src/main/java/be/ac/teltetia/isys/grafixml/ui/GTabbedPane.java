package be.ac.teltetia.isys.grafixml.ui;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * Tabbed pane whose tabs carry a <code>CloseTabIcon</code>. A click on that icon closes the tab;
 * subclasses may do something else in <code>mouseClicked</code>.
 */
public class GTabbedPane extends JTabbedPane implements MouseListener {

	public GTabbedPane(int tabPlacement, int tabLayoutPolicy) {
		super(tabPlacement, tabLayoutPolicy);
		addMouseListener(this);
	}

	/**
	 * Every way of adding a tab ends here: a tab given no icon gets a <code>CloseTabIcon</code>.
	 */
	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		super.insertTab(title, icon == null ? new CloseTabIcon() : icon, component, tip, index);
	}

	/**
	 * Removes the tab whose close icon was clicked.
	 */
	public void mouseClicked(MouseEvent e) {
		int tab = getUI().tabForCoordinate(this, e.getX(), e.getY());
		if (tab < 0 || !(getIconAt(tab) instanceof CloseTabIcon))
			return;
		if (((CloseTabIcon) getIconAt(tab)).getBounds().contains(e.getX(), e.getY()))
			removeTabAt(tab);
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
}
