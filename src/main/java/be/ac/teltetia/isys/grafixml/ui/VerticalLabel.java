/*
 * A centered, opaque, double-buffered label with an etched border, whose painting is handed to a
 * VerticalLabelUI built from the cl flag. The shorter constructors pass null colors, so the
 * background and foreground are inherited from the parent.
 */
package be.ac.teltetia.isys.grafixml.ui;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class VerticalLabel extends JLabel {

    public VerticalLabel(String n, boolean cl) {
        this(n, cl, null, null);
    }

    public VerticalLabel(String n, boolean cl, Color b) {
        this(n, cl, b, null);
    }

    public VerticalLabel(String n, boolean cl, Color b, Color f) {
        super(n, SwingConstants.CENTER);
        setDoubleBuffered(true);
        setOpaque(true);
        setBackground(b);
        setForeground(f);
        setUI(new VerticalLabelUI(cl));
        setBorder(new EtchedBorder());
    }
}
