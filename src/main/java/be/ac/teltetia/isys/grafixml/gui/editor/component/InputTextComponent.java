package be.ac.teltetia.isys.grafixml.gui.editor.component;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.usixml.AbstractIndividualComponent;
import org.usixml.InputText;

/**
 * Text field, password field or text area, drawn inside a one-pixel inset. The kind is read from
 * the cio in the same order as UsiXMLComponentUtilities.getJComponent: password first, then more
 * than one line for a text area, otherwise a text field.
 */
public class InputTextComponent extends UsiXMLGraphicalComponent  {
	/**
	 * type 1 is a text field, 2 a password field and 3 a text area.
	 */
	public InputTextComponent (String projectName, String parentId, int type) {
		this(null, projectName, parentId, type);
	}
	
	public InputTextComponent (InputText o, String projectName, String parentId, int type) {
		// The type also chooses the option rows, so it goes to the four-argument constructor.
		super(o, projectName, parentId, type);
		Dimension size;
		if (isPasswordField()) {
			field = new JPasswordField(getUsiXMLName());
			size = ComponentsSize.PASSWORDFIELD_PREFERRED_SIZE;
		}
		else if (isTextArea()) {
			field = new JScrollPane(new JTextArea(getUsiXMLName()));
			size = ComponentsSize.TEXTAREA_PREFERRED_SIZE;
		}
		else {
			field = new JTextField(getUsiXMLName());
			size = ComponentsSize.TEXTFIELD_PREFERRED_SIZE;
		}
		this.add(field);
		setLayer(field, JLayeredPane.DEFAULT_LAYER.intValue(), 0);
		this.setSize(size);
		this.setVisible(true);
	}

	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		field.setBounds(1, 1, width-1, height-1);
	}

    /**
     * Type 2 makes a password field and type 3 a text area of several lines. Every kind starts
     * editable.
     */
    protected void _createCio(int type) {
		this.cio = new InputText();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(this.getId());
		this.cio.setIsEnabled(true);
		this.cio.setIsVisible(true);
		((InputText) this.cio).setIsEditable(true);
		if (type == 2)
			((InputText) this.cio).setIsPassword(true);
		else if (type == 3)
			((InputText) this.cio).setNumberOfLines(4);
	}

    protected void _createAio(){
		this.aio = new AbstractIndividualComponent();
		this.aio.setId(this.getId());
		this.aio.setName(getUsiXMLName());
	}

	public boolean isPasswordField() {
		return ((InputText) this.cio).getIsPassword();
	}

	public boolean isTextArea() {
		return !isPasswordField() && ((InputText) this.cio).getNumberOfLines() > 1;
	}

	public boolean isTextField() {
		return !isPasswordField() && !isTextArea();
	}

	public String getName() {
		return getId();
	}

    public void setName(String name) {
		throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
	}
    
    private JComponent field = null;

	/**
	 * A dim of 100x20 gives a 101x21 component with a 99x19 field at (1,1).
	 */
	public void setSize(Dimension dim) {
		super.setSize(new Dimension(dim.width + 1, dim.height + 1));
		field.setBounds(1, 1, dim.width-1, dim.height-1);
	}

}
