/*
 * Previews a GFont by drawing its own label in that font's family, style and color, and on click
 * opens a FontChooser to replace it. The chosen GFont is kept whole and returned by getRealFont.
 * The constructor and askFont draw the preview at size 12, whatever size the GFont carries.
 */
package be.ac.teltetia.isys.grafixml.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class FontButton extends JButton {
    
    public FontButton(GFont f) {
        this(f.getName(), f);
    }
  
    public FontButton(GFont f, boolean addAction) {
        this(f.getName(),f,addAction);
    }
    
    public FontButton(String title, GFont g) {
        this(title,g,true);
    }
    
    public FontButton(String title, GFont f, boolean addAction) {
        super(title);
        this.title = title;
        // A null font falls back to plain SansSerif at 12 points, so font is set once construction
        // is done.
        if (f == null) {
            font = new GFont("SansSerif",GFont.PLAIN,12);
        } else {
            font = f;
        }
        Font p = new Font(font.getFamily(), font.getStyle(), 12);
        setFont(p);
        setForeground(font.getColor());
        if (addAction) {
            addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    askFont();
                }
            });
        }    
    }
    
    public void askFont() {
        // A null result, such as from a cancelled dialog, keeps the current font.
        GFont newFont = FontChooser.showDialog(JOptionPane.getFrameForComponent(this), title, font);
        if (newFont != null) {
            // An equal choice is ignored, so the label is only restyled when the font really
            // changes.
            if (font == null || !font.equals(newFont)) {
                Font p = new Font(newFont.getFamily(), newFont.getStyle(), 12);
                setFont(p);
                setForeground(newFont.getColor());
                font = newFont;
            }
        }
    }
    
    public void setRealFont(GFont f) {
        font = f;
        // Since setFont takes a Font, GFont is a Font subclass; unlike the other paths this uses
        // the GFont's own size and leaves the foreground color as it was.
        setFont(f);
    }
    
    public GFont getRealFont() {
        return font;
    }
  
    protected void finalize() throws Throwable {
        font = null;
        super.finalize();
    }
    
    public String toString() {
        return "FontButton[font=" + font + ", title='" + title + "'" + "]";
    }
  
    private GFont font = null;
    private String title = null;
}
