package be.ac.teltetia.isys.grafixml.gui.editor;

import be.ac.teltetia.isys.grafixml.ui.GFont;
import be.ac.teltetia.isys.grafixml.util.ScrollingObject;
import be.michotte.language.Text;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * A non-modal window that previews a text scrolling the way a ScrollingObject describes it: the
 * area is scrollWidth x scrollHeight, the text moves by scrollAmount pixels every scrollDelay
 * milliseconds, in scrollDirection, and scrollType says what happens at the edges.
 */
public class ScrollingLabel extends JDialog
{
    /**
     * The window is built but not shown; <code>setVisible(true)</code> then <code>start()</code>
     * run the preview.
     *
     * @param text       the text to scroll
     * @param background the colour of the area
     * @param foreground the colour of the text
     * @param font       the font of the text
     * @param so         the scrolling settings
     */
    public ScrollingLabel(String text, Color background, Color foreground, GFont font, ScrollingObject so)
    {
        // Non-modal, so the caller goes on to start() once the window is shown.
        super((Frame) null, Text.get("scroll.title"), false);
        this.so = so;

        label = new JLabel(text);
        label.setFont(font);
        label.setForeground(foreground);
        label.setSize(label.getPreferredSize());

        area = new JPanel(null);
        area.setBackground(background);
        area.setPreferredSize(new Dimension(so.scrollWidth, so.scrollHeight));
        area.add(label);
        getContentPane().add(area);
        pack();

        timer = new Timer(so.scrollDelay, new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                step();
            }
        });
        // Closing the window stops the animation.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                timer.stop();
            }
        });
    }

    /**
     * Puts the text at its starting place and starts the animation. A scroll or a slide starts
     * just outside the area on the side the text comes from; an alternate starts inside it, at
     * that side.
     */
    public void start()
    {
        int y = (so.scrollHeight - label.getHeight()) / 2;
        int x;
        if (so.scrollType == ScrollingObject.SCROLL_ALTERNATE)
            x = leftToRight() ? 0 : so.scrollWidth - label.getWidth();
        else
            x = leftToRight() ? -label.getWidth() : so.scrollWidth;
        label.setLocation(x, y);
        forward = true;
        timer.start();
    }

    /**
     * Returns the settings this preview runs with.
     */
    public ScrollingObject getScrollObject()
    {
        return so;
    }

    /**
     * Moves the text by one step. A scroll that has left the area comes back in on the other side,
     * a slide stops when the text reaches the far edge, and an alternate turns back at each edge.
     */
    private void step()
    {
        int width = label.getWidth();
        int sign = (leftToRight() == forward) ? 1 : -1;
        int x = label.getX() + sign * so.scrollAmount;

        if (so.scrollType == ScrollingObject.SCROLL_SLIDE)
        {
            int end = leftToRight() ? so.scrollWidth - width : 0;
            if ((sign > 0 && x >= end) || (sign < 0 && x <= end))
            {
                x = end;
                timer.stop();
            }
        }
        else if (so.scrollType == ScrollingObject.SCROLL_ALTERNATE)
        {
            if (x <= 0 || x >= so.scrollWidth - width)
            {
                x = Math.max(0, Math.min(x, so.scrollWidth - width));
                forward = !forward;
            }
        }
        else
        {
            if (sign > 0 && x >= so.scrollWidth)
                x = -width;
            else if (sign < 0 && x <= -width)
                x = so.scrollWidth;
        }
        label.setLocation(x, label.getY());
    }

    private boolean leftToRight()
    {
        return so.scrollDirection == ScrollingObject.LEFT_RIGHT;
    }

    /** The settings */
    private ScrollingObject so = null;
    /** The scrolling area */
    private JPanel area = null;
    /** The moving text */
    private JLabel label = null;
    /** Moves the text every scrollDelay milliseconds */
    private Timer timer = null;
    /** False while an alternate runs back towards its starting side */
    private boolean forward = true;
}
