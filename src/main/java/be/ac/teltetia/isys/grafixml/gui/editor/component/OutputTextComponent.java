/*
 * Shows an OutputText model in the editor as an opaque JLabel held one pixel inside the
 * component's bounds. Colour and size calls go to the label, and a new model starts enabled,
 * visible and bold.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;

import org.usixml.AbstractIndividualComponent;
import org.usixml.OutputText;

public class OutputTextComponent extends UsiXMLGraphicalComponent  {
	public OutputTextComponent (String projectName, String parentId) {
		this(null, projectName, parentId);
	}
	
	public OutputTextComponent (OutputText o, String projectName, String parentId) {
		super(o, projectName, parentId);
		field = new JLabel(getUsiXMLName());
		field.setOpaque(true);
		this.add(field);
		setLayer(field, JLayeredPane.DEFAULT_LAYER.intValue(), 0);
		this.setSize(ComponentsSize.LABEL_PREFERRED_SIZE);
		this.setVisible(true);
	}

	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// Insets the label by one pixel: setBounds(0, 0, 100, 20) puts it at (1, 1) with size 99 x
		// 19.
		field.setBounds(1, 1, width-1, height-1);
	}

    protected void _createCio(int type) {
		this.cio = new OutputText();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(this.getId());
		this.cio.setIsEnabled(true);
		this.cio.setIsVisible(true);
		((OutputText) this.cio).setIsBold(true);
	}

    public void setBackground (Color c) {
		field.setBackground(c);
	}

    public void setForeground (Color c) {
		field.setForeground(c);
	}

    public Color getBackground() {
    	// field is still null while the superclass constructor runs, because its initializer and
    	// assignment come after super(), so calls made then fall back to the superclass colour.
    	if (field == null) {
    		return super.getBackground();
    	}
    	return field.getBackground();
    }

    public Color getForeground() {
    	if (field == null) {
    		return super.getForeground();
    	}
    	return field.getForeground();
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
    
    private JLabel field = null;

	public void setSize(Dimension dim) {
		// Grows the component by one pixel and shrinks the label by one: an 80 x 20 request gives
		// an 81 x 21 component and a 79 x 19 label.
		super.setSize(new Dimension(dim.width + 1, dim.height + 1));
		field.setBounds(1, 1, dim.width-1, dim.height-1);
	}

}
