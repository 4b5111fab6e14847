/*
 * Shows a separator cio in the editor as a JSeparator kept one pixel in from the component's top
 * and left edges. The constructor reads the orientation from the cio, builds the line, then sizes
 * the component to SEPARATOR_PREFERRED_SIZE; setSize and both setBounds overloads keep the line's
 * bounds in step with the outer size. A newly created cio gets a fresh id from goc, which also
 * serves as its UsiXML name and as the id of its AbstractIndividualComponent.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLayeredPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.usixml.AbstractIndividualComponent;
import org.usixml.Separator;
import org.usixml.types.SeparatorTypeTypeType;

/**
 * Separator inside a box, tool bar or status bar, drawn with the one-pixel inset of the other
 * graphical components. MenuSeparatorComponent wraps the same cio inside menus.
 */
public class SeparatorComponent extends UsiXMLGraphicalComponent {
	public SeparatorComponent (String projectName, String parentId) {
		this(null, projectName, parentId);
	}
	
	public SeparatorComponent (Separator s, String projectName, String parentId) {
		super(s, projectName, parentId);
		// The line follows the cio's type; only VERTICAL gives a vertical line.
		int orientation = SeparatorTypeTypeType.VERTICAL.equals(((Separator) this.cio).getType()) ? SwingConstants.VERTICAL : SwingConstants.HORIZONTAL;
		this.separator = new JSeparator(orientation);
		this.add(this.separator);
		setLayer(this.separator, JLayeredPane.DEFAULT_LAYER.intValue(), 0);
		// Must come after the JSeparator is built, because the overridden setSize resizes it.
		this.setSize(ComponentsSize.SEPARATOR_PREFERRED_SIZE);
		this.setVisible(true);
	}
	
	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		this.separator.setBounds(1, 1, width-1, height-1);
	}
	
    /**
     * A new separator is horizontal.
     */
    protected void _createCio(int type) {
		this.cio = new Separator();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(this.getId());
		this.cio.setIsEnabled(true);
		this.cio.setIsVisible(true);
		((Separator) this.cio).setType(SeparatorTypeTypeType.HORIZONTAL);
	}

    protected void _createAio(){
		this.aio = new AbstractIndividualComponent();
		this.aio.setId(this.getId());
		this.aio.setName(getUsiXMLName());
	}

	public String getName() {
		return getId();
	}

    public void setName(String name) {
		throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
	}
    
    private JSeparator separator = null;

	public void setSize(Dimension dim) {
		super.setSize(new Dimension(dim.width + 1, dim.height + 1));
		// A dim of 100x4 gives a 101x5 component with a 99x3 line at (1,1).
		this.separator.setBounds(1, 1, dim.width-1, dim.height-1);
	}
}
