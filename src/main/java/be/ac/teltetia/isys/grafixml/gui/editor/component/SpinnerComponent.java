/*
 * Shows a Spin cio as a live JSpinner placed one pixel in from the component's edge, leaving room
 * for a border. The constructor adds the spinner and sizes it. setBounds and setSize both reach
 * the spinner, so they can run only once the constructor has assigned it.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLayeredPane;
import javax.swing.JSpinner;

import org.usixml.AbstractIndividualComponent;
import org.usixml.Spin;
import org.usixml.types.SpinTypeOrientationType;

/**
 * Spinner preview using the same one-pixel inset as the other graphical components.
 */
public class SpinnerComponent extends UsiXMLGraphicalComponent {
	public SpinnerComponent (String projectName, String parentId) {
		this(null, projectName, parentId);
	}
	
	public SpinnerComponent (Spin s, String projectName, String parentId) {
		super(s, projectName, parentId);
		this.spinner = new JSpinner();
		this.add(this.spinner);
		setLayer(this.spinner, JLayeredPane.DEFAULT_LAYER.intValue(), 0);
		this.setSize(ComponentsSize.SPINNER_PREFERRED_SIZE);
		this.setVisible(true);
	}
	
	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// For bounds 0,0,100,24 the spinner covers 1,1,99,23.
		this.spinner.setBounds(1, 1, width-1, height-1);
	}
	
    /**
     * A new spin runs horizontally.
     */
    protected void _createCio(int type) {
		this.cio = new Spin();
		// A new cio takes a fresh id from goc, and its UsiXML name defaults to that id.
		setId(goc.getNewId(getClass()));
		setUsiXMLName(this.getId());
		this.cio.setIsEnabled(true);
		this.cio.setIsVisible(true);
		((Spin) this.cio).setOrientation(SpinTypeOrientationType.HORIZONTAL);
	}

    protected void _createAio(){
		this.aio = new AbstractIndividualComponent();
		// The aio copies the id and name once, so later renames do not reach it.
		this.aio.setId(this.getId());
		this.aio.setName(getUsiXMLName());
	}

	public String getName() {
		return getId();
	}

    public void setName(String name) {
		// Any call fails, so names change only through setId and setUsiXMLName.
		throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
	}
    
    private JSpinner spinner = null;

	public void setSize(Dimension dim) {
		// Unlike setBounds, this grows the outer size by one pixel: for 80x20 the component is
		// 81x21 and the spinner 79x19.
		super.setSize(new Dimension(dim.width + 1, dim.height + 1));
		this.spinner.setBounds(1, 1, dim.width-1, dim.height-1);
	}
}
