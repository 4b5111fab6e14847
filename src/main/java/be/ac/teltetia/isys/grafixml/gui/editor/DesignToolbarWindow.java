/*
 * Hosts an options or hierarchy panel in its own internal frame, detached from a tabbed pane. Each
 * move or resize stores the frame's bounds in the options under that panel's kind. Closing the
 * frame puts the panel back into the tabbed pane as a tab and saves null bounds for it. Both the
 * title and the options key are chosen from the panel's class.
 */
package be.ac.teltetia.isys.grafixml.gui.editor;

import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.gui.editor.hierarchy.HierarchyPanel;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.BaseInternalFrame;

import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

@Deprecated
public class DesignToolbarWindow extends BaseInternalFrame {

    /**
     * The tabbed pane is kept only so that closing can return the panel to it.
     */
    public DesignToolbarWindow(final JPanel p, final JTabbedPane jtp) {
        // getTitle is static because it is called before super has returned.
        super(getTitle(p), false, true, false, true);
        setContentPane(p);
        addComponentListener(new ComponentListener() {
            public void componentResized(ComponentEvent e) {
                try {
                    if(e.getID() == ComponentEvent.COMPONENT_RESIZED) {
                        // The rectangle holds the frame's position and size, so a move and a
                        // resize save the same kind of value.
                        Rectangle r = new Rectangle(getBounds().x, getBounds().y, getSize().width, getSize().height);
                        changeOptions(p, r);
                    }
                } catch (GrafiXMLException e1) {
                    e1.printStackTrace();
                }
            }
            public void componentMoved(ComponentEvent e) {
                try {
                    if(e.getID() == ComponentEvent.COMPONENT_MOVED) {
                        Rectangle r = new Rectangle(getBounds().x, getBounds().y, getSize().width, getSize().height);
                        changeOptions(p, r);
                    }
                } catch (GrafiXMLException e1) {
                    e1.printStackTrace();
                }
            }
            public void componentShown(ComponentEvent e) {
            }
            public void componentHidden(ComponentEvent e) {
            }
        });
        addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameClosing(InternalFrameEvent e) {
                // The tab gets the same title as the frame, and the tabbed pane takes the panel's
                // current size.
                jtp.addTab(getTitle(p), p);
                jtp.setSize(p.getSize());
                jtp.updateUI();
                super.internalFrameClosing(e);
                try {
                    // Null bounds are saved after the panel goes back to a tab.
                    changeOptions(p, null);
                } catch (GrafiXMLException e1) {
                    e1.printStackTrace();
                }
            }
        });
        pack();
        setVisible(true);
    }

    /**
     * Only options and hierarchy panels are stored; any other panel does nothing, so its frame
     * keeps no bounds.
     */
    private void changeOptions(JPanel p, Rectangle r) throws GrafiXMLException {
        if(p instanceof OptionsPanel)
            GrafiXMLOptions.getInstance().setOptionsBounds(r);
        else if(p instanceof HierarchyPanel)
            GrafiXMLOptions.getInstance().setHierarchyBounds(r);
    }

    /**
     * Gives the title for the frame and for the returned tab; panels of any other class get an
     * empty string.
     */
    private static String getTitle(JPanel p) {
        if(p instanceof OptionsPanel)
            return "options";
        else if(p instanceof HierarchyPanel)
            return "hierarchy";
        else
            return "";
    }

}
