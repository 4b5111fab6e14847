/*
 * Shows a USIXML Button in the editor as a JButton placed on layer 0 of a
 * UsiXMLGraphicalComponent. The button sits one pixel in from the component's top-left corner, and
 * setSize and setBounds keep that inset. A button whose parent in the object container is a
 * ToolbarComponent gets the toolbar size.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JButton;

import org.usixml.AbstractIndividualComponent;
import org.usixml.Button;

public class ButtonComponent extends UsiXMLGraphicalComponent {
    public ButtonComponent(String projectName, String parentId) {
        this(null, projectName, parentId);
    }

    public ButtonComponent(Button b, String projectName, String parentId) {
        super(b, projectName, parentId);

        this.button = new JButton(getUsiXMLName());
        add(this.button);
        setLayer(this.button, 0, 0);
        if (this.goc.get(parentId) instanceof ToolbarComponent) {
            setSize(ComponentsSize.BUTTON_TOOLBAR_PREFERRED_SIZE);
        } else {
            setSize(ComponentsSize.BUTTON_PREFERRED_SIZE);
        }
        setVisible(true);
    }

    public void setBounds(Rectangle r) {
        setBounds(r.x, r.y, r.width, r.height);
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // The inner button starts at (1,1) and is one pixel narrower and shorter than the
        // component.
        this.button.setBounds(1, 1, width - 1, height - 1);
    }

    /**
     * Builds a new Button cio with an id drawn from the object container for this class, uses that
     * id as its name, and marks it enabled and visible.
     */
    protected void _createCio(int t) {
        this.cio = new Button();
        setId(this.goc.getNewId(getClass()));
        setUsiXMLName(getId());
        this.cio.setIsEnabled(true);
        this.cio.setIsVisible(true);
    }

    protected void _createAio() {
        this.aio = new AbstractIndividualComponent();
        this.aio.setId(getId());
        this.aio.setName(getUsiXMLName());
    }

    public String getName() {
        return getId();
    }

    public void setName(String name) {
        throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
    }

    public void setSize(Dimension dim) {
        // A 80 x 25 request makes the component 81 x 26 and places the button at (1,1) with size
        // 79 x 24.
        super.setSize(new Dimension(dim.width + 1, dim.height + 1));
        this.button.setBounds(1, 1, dim.width - 1, dim.height - 1);
    }

    public void setForeground(Color c) {
        this.button.setForeground(c);
    }

    public void setBackground(Color c) {
        this.button.setBackground(c);
    }

    private JButton button = null;
}
