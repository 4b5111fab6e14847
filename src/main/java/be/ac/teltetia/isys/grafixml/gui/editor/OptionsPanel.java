/*
 * Side panel that shows the options component of the currently selected editor object. It falls
 * back to a white placeholder when nothing or several objects are selected, or when the shown
 * object is deleted. It listens to the project's event dispatcher and ignores add, move and select
 * events until FILE_IS_OPENED has arrived. It remembers the id of the shown object so that only
 * its deletion clears the view.
 */
package be.ac.teltetia.isys.grafixml.gui.editor;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.BaseInternalFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class OptionsPanel extends JPanel implements GrafiXMLListener
{
    public OptionsPanel(String projectName)
    {
        super(true);
        this.setName("optionsPanel_" + projectName);
        this.setPreferredSize(new Dimension(190, 450));
        this.setLayout(new BorderLayout());

        WHITE_PANEL = new JPanel();
        WHITE_PANEL.add(new JLabel("select an object to change options"));
        WHITE_PANEL.setBackground(Color.WHITE);
        goc = ProjectManager.get(projectName).getObjectContainer();

        // Vertical scroll bar always, horizontal never, so options are scrolled only up and down.
        jsc = new JScrollPane(WHITE_PANEL, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.add(jsc,BorderLayout.CENTER);

        ProjectManager.get(projectName).getGrafiXMLEventDispatcher().addListener(this);
    }
    

    public void grafixmlEventPerformed(GrafiXMLEvent e)
    {
    	GrafiXMLEvents event = e.getEvent();
        // Each of these events carries the object whose options should now be shown.
        if(event.equals(GrafiXMLEvents.OBJECT_IS_ADDED) 
             || event.equals(GrafiXMLEvents.OBJECT_IS_SELECTED)
             || event.equals(GrafiXMLEvents.OBJECT_HAS_MOVED)
             || event.equals(GrafiXMLEvents.WINDOW_IS_ADDED)
             || event.equals(GrafiXMLEvents.WINDOW_IS_SELECTED)
             || event.equals(GrafiXMLEvents.DIALOG_IS_ADDED)
             || event.equals(GrafiXMLEvents.DIALOG_IS_SELECTED))
        {

            if(isOpen)
            {

                UsiXMLComponent ux = null;
                // The payload is either the component itself or an internal frame whose title is
                // used as the component id in the object container. An object without options
                // returns early and leaves the current view in place, and any other payload
                // changes nothing.
                if(e.getObject() instanceof UsiXMLComponent)
                {
                    if(((UsiXMLComponent)e.getObject()).getOptions()==null) return;
                    ux = (UsiXMLComponent)e.getObject();
                }
                else if(e.getObject() instanceof BaseInternalFrame)
                {
                	String id = ((BaseInternalFrame)e.getObject()).getTitle();
                    ux = goc.get(id);
                    if(ux==null || ux.getOptions()==null) return;
                }

                if(ux!=null)
                {
                    jsc.setViewportView(ux.getOptions());
                    // Refreshes the look and feel of the newly shown options tree.
                    SwingUtilities.updateComponentTreeUI(jsc);
                    selectedId = ux.getId();
                }

            }

        }
        else if(event.equals(GrafiXMLEvents.SELECTION_IS_NULL)
                || event.equals(GrafiXMLEvents.SELECTION_IS_MULTIPLE))
        {
            // selectedId is kept here, so a later deletion of that object clears the view again.
            jsc.setViewportView(WHITE_PANEL);
            jsc.updateUI();
        }
        else if(event.equals(GrafiXMLEvents.OBJECT_IS_DELETED)
                 || event.equals(GrafiXMLEvents.WINDOW_IS_DELETED)
                 || event.equals(GrafiXMLEvents.DIALOG_IS_DELETED))
        {
            if(e.getObject() instanceof UsiXMLComponent)
            {
                // Clears only when the deleted component is the one shown, e.g. showing "w1" and
                // deleting "b2" leaves the view.
                if((selectedId!=null) && (selectedId.equals(((UsiXMLComponent) e.getObject()).getId())))
                {                
                    jsc.setViewportView(WHITE_PANEL);
                    jsc.updateUI();
                }
            }

        }
        else if(event.equals(GrafiXMLEvents.FILE_IS_OPENED))
            isOpen = true;
    }
    

    /**
     * Set by FILE_IS_OPENED and never reset in this class.
     */
    private boolean isOpen = false;
    /**
     * Id of the component whose options were last shown; null until the first one.
     */
    private String selectedId = null;
    private JScrollPane jsc = null;
    private GraphicalObjectContainer goc = null;
    private JPanel WHITE_PANEL = null;
}
