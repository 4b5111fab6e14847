/*
 * An abstract 20x20 JLabel that behaves as a flat button. It listens to its own mouse events,
 * shows a colored background and a line border while the pointer is over it, and clears them on
 * exit or release. Subclasses supply the action in mousePressed. It also carries a string value,
 * set by some constructors or setString and read by getString, which ImageDND exports when a drag
 * starts from the button.
 */
package be.ac.teltetia.isys.grafixml.ui;

import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.michotte.language.Text;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public abstract class SmallButton extends JLabel implements Serializable, MouseListener {

    public SmallButton(final String s) {
        this(ResourceLoader.getIcon(s), s);
        // The delegate constructor does not set name, so it is assigned afterwards. In this form,
        // s serves as icon key, tooltip key and string value.
        this.name = s;
    }

    public SmallButton(final Icon i) {
        // Leaves the string value null.
        this(i, null);
    }

    public SmallButton(String icon, String tooltip, String name) {
        this(ResourceLoader.getIcon(icon), tooltip);
        // The third argument becomes the string value, separate from the icon key and the tooltip
        // key.
        this.name = name;
    }

    public SmallButton(final Icon i, final String tooltip) {
        super(i);
        setToolTipText(Text.get(tooltip));
        setVerticalAlignment(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.CENTER);
        setHorizontalAlignment(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.CENTER);
        Dimension s = new Dimension(20, 20);
        setMinimumSize(s);
        setMaximumSize(s);
        setPreferredSize(s);
        setSize(s);
        // Opacity is needed for the hover background to be painted at all.
        setOpaque(true);
        // Registers itself as its own listener, so subclasses get the hover look without adding a
        // listener and only need to implement mousePressed.
        addMouseListener(this);
    }

    public void mouseReleased(MouseEvent e) {
        // A release restores the unhovered look even while the pointer is still over the button,
        // until the next mouse entry.
        mouseExited(e);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public abstract void mousePressed(MouseEvent e);

    public void mouseEntered(MouseEvent e) {
        setBackground(BACKGROUND);
        setBorder(BORDER);
    }

    public void mouseExited(MouseEvent e) {
        // A null background makes the label inherit its parent's background, and a null border
        // removes the hover outline.
        setBackground(null);
        setBorder(null);
    }

    public void setString(String s) {
        this.name = s;
    }

    public String getString() {
        return name;
    }

    protected static final Color BACKGROUND = new Color(181, 190, 214);
    protected static final Border BORDER = BorderFactory.createLineBorder(new Color(8, 36, 107));

    private String name = null;

    protected void finalize() throws Throwable {
        super.finalize();
    }

    public String toString() {
        return "SmallButton[" + (getText() != null ? getText() + ";" : "") + (getIcon() != null ? getIcon() + ";" : "") + "]";
    }
}
