package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.gui.editor.component.props.GraphicalOptionsPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;

import org.usixml.AioType;
import org.usixml.GraphicalCioType;

/**
 * An interface which represent a component of the window
 */

public interface UsiXMLComponent {

    /**
     * Set the <b>UsiXML</b> name of this component (not
     * the same as the AWT name).
     *
     * @param name the name
     */
    public void setUsiXMLName(String name);

    /**
     * Return the <b>UsiXML</b> name of this component (has
     * not the same meaning as the AWT name).
     *
     * @return the component's name
     */
    public String getUsiXMLName();

    /**
     * Set the ID of this component.
     *
     * @param id the id
     */
    public void setId(String id);

    /**
     * Return the id of this component
     *
     * @return this id
     */
    public String getId();


    /**
     * Returns the id of the parent container.
     *
     * @return the id
     */
    public String getParentId();

    /**
     * Set the parent's id
     *
     * @param id the parent's id
     */
    public void setParentId(String id);

    /**
     * Set the cio's child box
     *
     * @param box the box
     */
    public void setChildBox(GraphicalCioType box);

    /**
     * Return the box's child box
     *
     * @return the box object which corresponds to the child box
     */
    public GraphicalCioType getChildBox();

    /**
     * Set the parent box
     *
     * @param parentBox the parent box
     */
    public void setParentBox(GraphicalCioType parentBox);

    /**
     * Return the parent box
     *
     * @return the box object which corresponds to parent box
     */
    public GraphicalCioType getParentBox();

    /*
     * Get the Cio of this component.
     *
     * @return the cio of the component
     */
    public GraphicalCioType getGraphicalCio();

    /**
     * Get the AIO of this component
     *
     * @return the AIO of the component
     */
    public AioType getAbstractAio();

    /**
     * Return the graphical options panel. This panel contains
     * control for modify the "view"
     *
     * @return the controller
     */
    public GraphicalOptionsPanel getOptions();

    /*
     * Return the location of the component
     *
     * @return location
     */
    public Point getLocation();


    /*
     * Return the size of the component
     *
     * @return size
     */
    public Dimension getSize();


    /*
     * Set the bounds of the component
     *
     * @param size the bounds
     */
    public void setBounds(Rectangle size);

    /*
     * Get the bounds of the component
     *
     * @return the bounds
     */
    public Rectangle getBounds();


    /*
     * Set the foreground of the component
     *
     * @param color the foreground color
     */
    public void setForeground(Color color);

    /*
     * Set the background of the component
     *
     * @param color the background color
     */
    public void setBackground(Color color);

    /*
     * Return the foreground color used for drawing this component.
     *
     * @return the foreground color of this component
     */
    public Color getForeground();

    /*
     * Return the background color used for drawing this component
     *
     * @return the background color of this component
     */
    public Color getBackground();


    /*
     * Set the size of the component
     *
     * @param dimension the dimension
     */
    public void setSize(Dimension dimension);

    /*
     * Set the location of the component
     *
     * @param point the point
     */
    public void setLocation(Point point);

    /*
     * Enable the component
     *
     * @param b if true : enable the component
     */
    public void setEnabled(boolean b);

    /*
      * Set the new layout to this component
      *
      * @param layout the layout
      */
    public void setLayout(LayoutManager layout);

    /**
     * Adds a component
     *
     * @param component the component to add
     * @return the added component
     */
    public Component add(Component component);

    /**
     * Returns the Box component of the container
     *
     * @return the boxComponent
     */
    public BoxComponent getBoxComponent();
}
