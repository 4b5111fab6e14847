package be.ac.teltetia.isys.grafixml.gui.editor.position;

import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;

import java.awt.Point;
import java.util.Iterator;
import java.util.Vector;

/**
 * 
 * Class that get the point when we want to place a component (has to be placed in a specific place in a view)
 *
 */
public class PositionManager {

    private static Vector instances = null;
    private String windowName = null;
    private static final Point DEFAULT_PLACEMENT = new Point(0, 0);

    private PositionManager(String windowName) {
        super();
        this.windowName = windowName;
    }

    /**
     * 
     * Get a position manager from window name
     * @param windowName
     * @return
     */
    public static PositionManager getPositionManager(String windowName) {
        // The registry is created lazily on the first lookup, so it stays null until some window
        // asks for a manager.
        if (instances == null) {
            instances = new Vector(0);
        }
        return internalGet(windowName);
    }

    /**
     * Linear search by window name, so every name maps to one shared manager; an unknown name
     * creates and registers a new one.
     */
    private static PositionManager internalGet(String windowName) {
        Iterator i = instances.iterator();
        while (i.hasNext()) {
            PositionManager pm = (PositionManager) i.next();
            if (pm.windowName.equals(windowName)) {
                return pm;
            }
        }
        PositionManager pm = new PositionManager(windowName);
        instances.addElement(pm);
        return pm;
    }

    /**
     * 
     * Get the point from a usixml component
     * @param gc
     * @return
     */
    public Point getPoint(UsiXMLComponent gc) {
        // Every component gets the same origin point, and the argument is not read.
        return DEFAULT_PLACEMENT;
    }
}
