/*
 * Base for graphical components that ignore resize/move mouse listeners and selection, since both
 * overrides are empty. Each subclass must say how to remove a child CIO or AIO.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.ui.listener.ResizeMoveMouseListener;

import org.usixml.AioType;
import org.usixml.CioType;
import org.usixml.GraphicalCioType;

public abstract class AbstractMenuComponent extends UsiXMLGraphicalComponent {

	/**
	 * Passes a null GraphicalCioType to the full constructor.
	 */
	public AbstractMenuComponent(String projectName, String parentId) {
		this(null, projectName, parentId);
	}

	public AbstractMenuComponent(GraphicalCioType graphicalCio,
			String projectName, String parentId) {
		super(graphicalCio, projectName, parentId);
	}

	public void addResizeMoveMouseListener(ResizeMoveMouseListener l) {
	}

	protected void select(boolean value) {
	}

	public abstract void removeCio(CioType cio);

	public abstract void removeAio(AioType aio);

}
