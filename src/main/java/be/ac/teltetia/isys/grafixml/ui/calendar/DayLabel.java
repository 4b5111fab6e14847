package be.ac.teltetia.isys.grafixml.ui.calendar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * A label representing a day in the calendar of the GCalendarChooser.
 */

public class DayLabel extends JLabel implements MouseListener {

    /******************************************************************
     *                     STATIC ATTRIBUTES                          *
     ******************************************************************/
    
    private static final Color DEFAULT_COLOR    = UIManager.getColor("Label.background");
    /**
     * Background shown while the pointer is over an enabled label.
     */
    private static final Color FOCUS_COLOR      = new Color( 102, 102, 153);
    
    private static final Border BORDER          = BorderFactory.createEtchedBorder(); 

    /** The size of a day label                                     */
    public static final Dimension SIZE          = new Dimension( 32,25);
    
    
    /******************************************************************
     *                  CONSTRUCTORS                                  *
     ******************************************************************/

    public DayLabel(){
        this(null);
    }
    
    public DayLabel(String text){
        super(text);
        
        // All four sizes are set so that every layout manager gives each cell the same fixed 32 by
        // 25 pixels, whatever the text width.
        setSize( SIZE );
        setMinimumSize( SIZE );
        setMaximumSize( SIZE );
        setPreferredSize( SIZE );
    
        setVerticalAlignment( SwingConstants.CENTER );
        setVerticalTextPosition( SwingConstants.CENTER );
        setHorizontalAlignment( SwingConstants.CENTER );
        setHorizontalTextPosition( SwingConstants.CENTER );
        
        setBorder( BORDER );
        // A JLabel does not paint its background unless it is opaque, so without this the hover
        // colours would not show.
        setOpaque( true );
    }
    
    
    
    
    /******************************************************************
     *                  PUBLIC METHODS                                *
     ******************************************************************/

    /**
     * Makes the label no longer react to the mouse.
     */
    
    public void clear() {
        // The text is kept, only the mouse listener is removed
        removeMouseListener( this );
    }

    
    /**
     * Sets the day in the month, so the GUI can
     * add a mouse listener so the days are clickable
     */
    
    public void setText(int number) {
        setText(String.valueOf(number));
        // A day becomes hover- and click-sensitive only once it gets a number here. Header labels
        // built with text alone never register this listener.
        removeMouseListener(this);
        addMouseListener(this);
    }
    
    
    
    
    /******************************************************************
     *                  Overwriting methods of                        *
     *                  MouseListener                                 *
     ******************************************************************/

    public void mouseClicked(MouseEvent e) {
    	// Unsupported action
    }

    /**
     * Left empty here. The day cells of GCalendarChooser override it to pick a date.
     */
    public void mousePressed(MouseEvent e) {
    	// Unsupported action
    }

    public void mouseReleased(MouseEvent e) {
    	// Unsupported action
    }

    
    public void mouseEntered(MouseEvent e) {
        // Disabled labels, such as days of other months, keep their colour.
        if (isEnabled()) {
            setBackground(FOCUS_COLOR);
        }
    }

    public void mouseExited(MouseEvent e) {
        if (isEnabled()) {
            setBackground(DEFAULT_COLOR);
        }
    }

    
    
}
