/*
 * Shows a RadioButton model in the editor as a JRadioButton labelled with the UsiXML name, inset
 * one pixel inside the component, with a new model enabled and visible. Bounds and size changes
 * are passed on to the button.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLayeredPane;
import javax.swing.JRadioButton;

import org.usixml.AbstractIndividualComponent;
import org.usixml.RadioButton;

public class RadiobuttonComponent extends UsiXMLGraphicalComponent {
	public RadiobuttonComponent (String projectName, String parentId) {
		this(null, projectName, parentId);
	}
	
	public RadiobuttonComponent (RadioButton r, String projectName, String parentId) {
		super(r, projectName, parentId);
		radiobutton = new JRadioButton(getUsiXMLName());
		this.add(radiobutton);
		// Position 0 puts the button at the front of the default layer.
		setLayer(radiobutton, JLayeredPane.DEFAULT_LAYER.intValue(), 0);
		// The button is created first because the overridden setSize below moves it.
		this.setSize(ComponentsSize.RADIOBUTTON_PREFERRED_SIZE);
		this.setVisible(true);
	}

	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// setBounds(0, 0, 120, 24) puts the button at (1, 1) with size 119 x 23.
		radiobutton.setBounds(1, 1, width-1, height-1);
	}
	
    protected void _createCio(int type) {
		this.cio = new RadioButton();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(this.getId());
		this.cio.setIsEnabled(true);
		this.cio.setIsVisible(true);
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
    
    private JRadioButton radiobutton = null;

	public void setSize(Dimension dim) {
		super.setSize(new Dimension(dim.width + 1, dim.height + 1));
		this.radiobutton.setBounds(1, 1, dim.width-1, dim.height-1);
	}
}
