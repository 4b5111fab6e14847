package be.ac.teltetia.isys.grafixml.gui.editor.component;

import java.awt.Rectangle;

import org.usixml.AioType;
import org.usixml.types.BoxTypeType;

/**
 * A Container Component (such as box, panel, window)
 */

public interface UsiXMLContainer extends UsiXMLComponent {


    /**
     * Checks if this container contains a
     * specific component
     *
     * @param id the id of the component
     * @return true if the component is found
     */
    public boolean contains(String id);

    /**
     * Add an aio in the container
     *
     * @param aio the aio to add to the container
     */
    public void addAio(AioType aio);

    /**
     * Draw the box in the window
     *
     * @param type the box type
     */
    public void drawBox(BoxTypeType type);

    /**
     * Blinks this container
     *
     * @param location the area to blink
     */
    public void blink(Rectangle location);
}
