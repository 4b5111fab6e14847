/*
 * Shows a color as a small swatch icon beside a text label and lets the user pick a new one. All
 * constructors chain into the three-argument one, which installs a ColorSwatch as the button icon.
 * That swatch holds the current color, and getColor, setColor and askColor all read or write it
 * there. When the click action is enabled, a click opens a JColorChooser, and an accepted choice
 * updates the swatch and the label and then notifies change listeners.
 */
package be.ac.teltetia.isys.grafixml.ui;

import be.michotte.util.Utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class ColorButton extends JButton {
    
    public ColorButton(String title) {
        // Without an explicit color, the swatch starts with the look-and-feel's button background.
        this(title, UIManager.getColor("Button.background"));
    }
    
    public ColorButton(Color c) {
        this(Utilities.convertColorToHTMLColor(c), c);
    }
    
    public ColorButton(Color c, boolean addAction) {
        this(Utilities.convertColorToHTMLColor(c), c, addAction);
    }
    
    public ColorButton(String title, Color col) {
        this(title, col, true);
    }
    
    public ColorButton(String title, Color col, boolean addAction) {
        super(title);
        this.title = title;
        setVerticalAlignment(SwingConstants.CENTER);
        setFocusPainted(false);
        csw = new ColorSwatch(col);
        setIcon(csw);
        // With addAction false no click handler is added, so the color changes only when other
        // code calls askColor or setColor.
        if (addAction) {
            addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    askColor();
                }
            });
        }
    }
    
    public void askColor() {
        // The dialog is titled with the constructor title and opens on the current swatch color; a
        // cancelled dialog returns null and leaves everything unchanged.
        Color newColor = JColorChooser.showDialog(this, title, csw.getColor());
        if (newColor != null) {
            csw.repaint(newColor);
            setText(Utilities.convertColorToHTMLColor(newColor));
            // Notifies the button's ChangeListeners so observers learn that a new color was
            // picked.
            fireStateChanged();
        }
    }
    
    public Color getColor() {
        return csw.getColor();
    }
    
    public void setColor(Color c) {
        csw.setColor(c);
        repaint();
    }
    
    public String getHTMLColor() {
        return Utilities.convertColorToHTMLColor(getColor());
    }
    
    protected void finalize() throws Throwable {
        super.finalize();
    }
    
    protected class ColorSwatch implements Icon {
        
        public ColorSwatch(Color c) {
            color = c;
        }
        
        public int getIconWidth() {
            return 11;
        }
        
        public int getIconHeight() {
            return 11;
        }
        
        public void repaint(Color c) {
            color = c;
        }
        
        /**
         * With the 11-pixel size the fill is an 8 by 8 square starting two pixels in, and the
         * black outline, drawn with width and height 11, spans 12 pixels, leaving a one-pixel gap
         * on each side of the fill.
         */
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(color);
            g.fillRect(x + 2, y + 2, this.getIconWidth() - 3, this.getIconHeight() - 3);
            g.setColor(Color.BLACK);
            g.drawRect(x, y, this.getIconWidth(), this.getIconHeight());
        }
        
        public Color getColor() {
            return color;
        }
        
        public void setColor(Color c) {
            color = c;
            repaint(color);
        }
        
        private Color color = null;
        
        public String toString() {
            return "ColorSwatch[color=" + Utilities.convertColorToHTMLColor(color) + "]";
        }
    }
    
    /**
     * Holds the current color; it is created once in the constructor and never replaced.
     */
    private ColorSwatch csw = null;
    private String title = null;
    
    public String toString() {
        return "ColorButton[csw=" + csw + ", title='" + title + "'" + "]";
    }
}
