package be.ac.teltetia.isys.grafixml.gui.editor.component;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;

import org.usixml.AbstractContainer;
import org.usixml.Tree;

/**
 * A class which represent Tree
 */

public class TreeComponent extends UsiXMLGraphicalComponent {

    /**
     * Constructor for an "empty" tree
     *
     * @param projectName a project name
     * @param parentId    the tree's parent id
     */
    public TreeComponent(String projectName, String parentId) {
        // Passing null lets the superclass work from no existing Tree.
        this(null, projectName, parentId);
    }

    /**
     * Constructor for instantiate tree.
     *
     * @param o           a graphical component to use as base (can be null)
     * @param projectName the project name
     * @param parentId    the tree's parent id
     */
    public TreeComponent(Tree o, String projectName, String parentId) {

        super(o, projectName, parentId);

        // The tree's only entry is the UsiXML name at construction time. Later renames do not
        // change it.
        tree = new JTree(new String[]{getUsiXMLName()});

        // Both scrollbars always show, even when the tree fits.
        jsc = new JScrollPane(tree, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        add(jsc);
        setLayer(jsc, JLayeredPane.DEFAULT_LAYER.intValue(), 0);

        // jsc is already set, which setSize needs. For a size of 200x100, the component is 201x101
        // and jsc is 1,1,199,99.
        setSize(ComponentsSize.TABLE_PREFERRED_SIZE);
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

    /**
     * This sizes the scroll pane around the tree.
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        jsc.setBounds(1, 1, width - 1, height - 1);
    }

    /**
     * Creates the Control (CIO) of this component
     *
     * @param type the type of component (inherited)
     */
    protected void _createCio(int type) {
        this.cio = new Tree();
        // A fresh id comes from goc, and the UsiXML name defaults to that id.
        setId(goc.getNewId(getClass()));
        setUsiXMLName(getId());
        cio.setIsEnabled(true);
        cio.setIsVisible(true);
    }

    /**
     * Creates the Abstract Interaction Object of this Component
     */
    protected void _createAio() {
        this.aio = new AbstractContainer();
        aio.setId(getId());
        aio.setName(getUsiXMLName());
    }

    //getters and setters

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
        // The 1-pixel inset matches the one used in setBounds.
        jsc.setBounds(1, 1, dim.width - 1, dim.height - 1);
    }


    /**
     * The scrollable tree
     */
    private JTree tree = null;
}
