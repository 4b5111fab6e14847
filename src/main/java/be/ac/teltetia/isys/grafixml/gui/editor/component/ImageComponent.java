package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.ResourceLoader;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;

import org.usixml.Output;

/**
 *
 * A class which represent an image from the drawingspace
 */

public class ImageComponent extends UsiXMLGraphicalComponent {

    /**
     * Constructor for an "empty" image
     *
     * @param projectName a project name
     * @param parentId    the image's parent id
     */
    public ImageComponent(String projectName, String parentId) {
        // Passing null lets the superclass work from no existing ImageComponent.
        this(null, projectName, parentId);
    }

    /**
     * Constructor for instantiate image.
     *
     * @param o           a graphical component to use as base (can be null)
     * @param projectName the project name
     * @param parentId    the image's parent id
     */
    public ImageComponent(org.usixml.ImageComponent o, String projectName, String parentId) {

        super(o, projectName, parentId);

        // The label shows the icon loaded under the "draw.image" key.
        this.label = new JLabel(ResourceLoader.getIcon("draw.image"));

        // The opaque label sits on the default layer below panel.
        label.setOpaque(true);
        add(label);
        setLayer(label, JLayeredPane.DEFAULT_LAYER.intValue(), 0);

        add(panel);
        // panel is layer 1 above the label and stays non-opaque, so the icon shows through it.
        panel.setOpaque(false);
        setLayer(panel, 1, 1);

        // An image whose parent is registered as a StatusbarComponent gets the status bar size.
        // For a size of 100x80, the component is 101x81 and the label is 1,1,99,79.
        if (goc.get(parentId) instanceof StatusbarComponent) {
            setSize(ComponentsSize.IMAGE_STATUSBAR_PREFERRED_SIZE);
        } else {
            setSize(ComponentsSize.IMAGE_PREFERRED_SIZE);
        }
        setVisible(true);
    }

    /**
     * Set the bounds of this component
     *
     * @param r the arguments to be passed to the <code>setBounds(x,y,w,h)</code> method
     * @see UsiXMLComponent#setBounds  super.setBounds
     */
    public void setBounds(Rectangle r) {
        setBounds(r.x, r.y, r.width, r.height);
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // The label is inset by 1 pixel, matching setSize.
        label.setBounds(1, 1, width - 1, height - 1);
    }

    /**
     * Creates the Control (CIO) of this component
     *
     * @param type the type of component (inherited)
     */
    protected void _createCio(int type) {
        // A fresh id comes from goc, and the UsiXML name defaults to that id.
        this.cio = new org.usixml.ImageComponent();
        setId(goc.getNewId(getClass()));
        setUsiXMLName(getId());
        cio.setIsEnabled(true);
        cio.setIsVisible(true);
    }

    /**
     * Creates the Abstract Interaction Object of this Component
     */
    protected void _createAio() {
        // The abstract object of an image is an Output.
        this.aio = new Output();
        aio.setId(getId());
        aio.setName(getUsiXMLName());
    }

    //      getters and setters

    /* (non-Javadoc)
     * @see java.awt.Component#getName()
     * Name is equals to id
     */
    public String getName() {
        return getId();
    }

    /* (non-Javadoc)
     * @see java.awt.Component#setName(java.lang.String)
     */
    public void setName(String name) {
        // Any call to setName fails. Use setId or setUsiXMLName.
        throw new Error("you don't have the right to do this method\n" +
                "Use setId or setUsiXMLname instead");
    }

    // Other methods

    /**
     * Set size of this component
     *
     * @param dim new dimension
     */
    public void setSize(Dimension dim) {
        super.setSize(new Dimension(dim.width + 1, dim.height + 1));
        label.setBounds(1, 1, dim.width - 1, dim.height - 1);
    }


    /**
     * The JLabel containing the image
     */
    private JLabel label = null;
}
