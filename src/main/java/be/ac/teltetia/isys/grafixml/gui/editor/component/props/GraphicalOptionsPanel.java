package be.ac.teltetia.isys.grafixml.gui.editor.component.props;

import be.michotte.ui.SpringUtilities;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.SpringLayout;

/**
 * Stacks option boxes in a single column and finds each one by its option name.
 */
public class GraphicalOptionsPanel extends JPanel {
    public GraphicalOptionsPanel() {
        super(new SpringLayout());
        setBackground(Color.WHITE);
        hash = new Hashtable<String, GraphicalCioOptions>();
    }

    /**
     * Set a options component value
     *
     * @param name  The options name
     * @param value the new value for the options
     */
    public void set(String name, Object value) {
        // Names that were never added are ignored.
        if (hash.get(name) == null)
            return;

        hash.get(name).setValue(value);
    }

    /**
     * Be sure to use this method to add options components !
     *
     * @param p the options component
     */
    public void add(GraphicalCioOptions p) {
        super.add(p);
        // The key is the option name the box was built with. A second box with the same name
        // replaces the map entry but stays in the panel.
        hash.put(p.getName(), p);
    }

    /**
     * Pack all components
     */
    public void pack() {
        // One column with one row per component, with a 2-pixel origin offset and 2-pixel padding.
        SpringUtilities.makeCompactGrid(this, getComponentCount(), 1, 2, 2, 2, 2);
    }

    private Hashtable<String, GraphicalCioOptions> hash = null;
}
