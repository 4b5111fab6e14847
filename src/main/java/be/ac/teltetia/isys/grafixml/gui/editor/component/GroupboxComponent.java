package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.gui.editor.border.BorderDialog;
import be.ac.teltetia.isys.grafixml.gui.editor.border.BorderType;
import be.michotte.util.Utilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;

import org.usixml.AbstractContainer;
import org.usixml.AbstractContainerItem;
import org.usixml.AbstractIndividualComponent;
import org.usixml.AioType;
import org.usixml.Control;
import org.usixml.GroupBox;
import org.usixml.Input;
import org.usixml.Navigation;
import org.usixml.Output;
import org.usixml.types.BoxTypeType;

/**
 * A group box: a panel with a titled border shown inside the layered component, inset by one pixel
 * from its edges. Its children are edited in a ToolAndStatusBarEditor (hierarchy popup, Edit).
 */
public class GroupboxComponent extends UsiXMLGraphicalComponent implements UsiXMLContainer {
    public GroupboxComponent(String projectName, String parentId) {
        this(null, projectName, parentId);
    }

    public GroupboxComponent(GroupBox g, String projectName, String parentId) {
        super(g, projectName, parentId);

        // The border title is the UsiXML name at construction time, as the preview draws it, on a
        // grey line that the Border dialog can change (hierarchy popup, Border).
        this.group = new JPanel();
        BorderType b = new BorderType();
        b.setColor(Color.GRAY);
        setBorderType(b);
        add(this.group);
        setLayer(this.group, 0, 0);
        setSize(ComponentsSize.GROUPBOX_PREFERRED_SIZE);
        setVisible(true);
    }

    public void setBounds(Rectangle r) {
        setBounds(r.x, r.y, r.width, r.height);
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        this.group.setBounds(1, 1, width - 1, height - 1);
    }

    protected void _createCio(int t) {
        this.cio = new GroupBox();
        setId(this.goc.getNewId(getClass()));
        setUsiXMLName(getId());
        this.cio.setIsEnabled(true);
        this.cio.setIsVisible(true);
    }

    protected void _createAio() {
        this.aio = new AbstractContainer();
        this.aio.setId(getId());
        this.aio.setName(getUsiXMLName());
    }

    public boolean contains(String id) {
        return UsiXMLComponentUtilities.containsImpl((GroupBox) this.cio, id);
    }

    /**
     * The first matching type decides which slot of the new item is filled; any other aio is
     * stored as an AbstractContainer.
     */
    public void addAio(AioType child) {
        AbstractContainerItem aci = new AbstractContainerItem();
        if (child instanceof AbstractIndividualComponent) {
            aci.setAbstractIndividualComponent((AbstractIndividualComponent) child);
        } else if ((Object) child instanceof Control) {
            aci.setControl((Control) (Object) child);
        } else if ((Object) child instanceof Input) {
            aci.setInput((Input) (Object) child);
        } else if (child instanceof Output) {
            aci.setOutput((Output) child);
        } else if ((Object) child instanceof Navigation) {
            aci.setNavigation((Navigation) (Object) child);
        } else {
            aci.setAbstractContainer((AbstractContainer) child);
        }
        ((AbstractContainer) this.aio).addAbstractContainerItem(aci);
    }

    /**
     * A group box has no draw panel of its own, so there is nothing to draw into or to blink.
     */
    public void drawBox(BoxTypeType type) {
    }

    public void blink(Rectangle r) {
    }

    public String getName() {
        return getId();
    }

    /**
     * Always throws, so that names change only through setId or setUsiXMLName. getName returns the
     * id.
     */
    public void setName(String name) {
        throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
    }

    /**
     * The outer size grows by one pixel while the inner panel shrinks by one.
     */
    public void setSize(Dimension dim) {
        super.setSize(new Dimension(dim.width + 1, dim.height + 1));
        this.group.setBounds(1, 1, dim.width - 1, dim.height - 1);
    }

    public BorderType getBorderType() {
        return this.borderType;
    }

    /**
     * Draws the border as the Border dialog's preview does, titled with the UsiXML name; a line
     * is as thick as the width.
     */
    public void setBorderType(BorderType b) {
        this.borderType = b;
        this.group.setBorder(BorderDialog.createBorder(b.getBorderType(), Utilities.convertHTMLColorToColor(b.getColor()),
                b.getWidth(), b.getBorderTitleAlign(), getUsiXMLName()));
        this.group.repaint();
    }

    private JPanel group = null;
    private BorderType borderType = null;
}
