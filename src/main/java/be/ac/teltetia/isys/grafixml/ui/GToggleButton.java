/*
 * A fixed 26x26 toggle button. It shows the icon ResourceLoader finds for name and uses
 * Text.get(name) as its tooltip, or shows that text as its label when no icon is found.
 */
package be.ac.teltetia.isys.grafixml.ui;

import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.michotte.language.Text;

import java.awt.Dimension;

import javax.swing.JToggleButton;

public class GToggleButton extends JToggleButton {

    public GToggleButton(String name) {
        this(name, false);
    }

    public GToggleButton(String name, boolean selected) {
        // When getIcon returns null, the text becomes the label and no tooltip is set.
        if (ResourceLoader.getIcon(name) == null)
            setText(Text.get(name));
        else {
            setIcon(ResourceLoader.getIcon(name));
            setToolTipText(Text.get(name));
        }
        setSelected(selected);
        setFocusPainted(false);
        // Setting current, preferred, maximum and minimum sizes to the same dimension keeps
        // layouts from stretching or shrinking the button.
        setSize(SIZE);
        setPreferredSize(SIZE);
        setMaximumSize(SIZE);
        setMinimumSize(SIZE);
    }

    protected void finalize() throws Throwable {
        super.finalize();
    }

    protected static final Dimension SIZE = new Dimension(26, 26);
}
