/*
 * Shows a USIXML CheckBox in the editor as a JCheckBox on layer 0 of a UsiXMLGraphicalComponent.
 * The checkbox is inset by one pixel, and setSize and setBounds keep that inset in sync. A new cio
 * gets a fresh id, uses it as its name, and is marked enabled and visible.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JCheckBox;

import org.usixml.AbstractIndividualComponent;
import org.usixml.CheckBox;

public class CheckboxComponent extends UsiXMLGraphicalComponent {
    public CheckboxComponent(String projectName, String parentId) {
        this(null, projectName, parentId);
    }

    public CheckboxComponent(CheckBox b, String projectName, String parentId) {
        super(b, projectName, parentId);

        this.checkBox = new JCheckBox(getUsiXMLName());
        add(this.checkBox);
        setLayer(this.checkBox, 0, 0);
        setSize(ComponentsSize.CHECKBOX_PREFERRED_SIZE);
        setVisible(true);
    }

    public void setBounds(Rectangle r) {
        setBounds(r.x, r.y, r.width, r.height);
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        this.checkBox.setBounds(1, 1, width - 1, height - 1);
    }

    protected void _createCio(int t) {
        this.cio = new CheckBox();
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
        // The outer size grows by one pixel while the checkbox shrinks by one. For 100 x 20, the
        // component is 101 x 21 and the checkbox 99 x 19 at (1,1).
        super.setSize(new Dimension(dim.width + 1, dim.height + 1));
        this.checkBox.setBounds(1, 1, dim.width - 1, dim.height - 1);
    }

    private JCheckBox checkBox = null;
}
