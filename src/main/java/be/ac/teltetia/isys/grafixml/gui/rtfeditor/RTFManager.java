package be.ac.teltetia.isys.grafixml.gui.rtfeditor;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.ui.FileLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This is the manager container of the rtf editor. This container also
 * containes the resources on the left side of the editor.
 */
public class RTFManager
    extends JPanel
    implements GrafiXMLListener
{
    /**
     * Constructor of the rtf manager, its takes the project name in parameter.
     * The components are added to the graphical interface, then this manager
     * registers itself in the event dispatcher of the project.
     */
    public RTFManager(String projectName) {
        // The component name carries the project name, so each project's manager has its own name.
        setName("rtfmanager_" + projectName);
        this.projectName = projectName;
        // Initialisation of the layout of the rtf manager.
        setLayout(new BorderLayout());
        // Creation of the resources list on the left.
        resources = new JPanel();
        // File labels are stacked top to bottom, one per row.
        resources.setLayout(new BoxLayout(resources, BoxLayout.Y_AXIS));
        // The vertical scrollbar is always shown. The list's preferred size is 150 by 450 pixels
        // in the west area.
        JScrollPane jsc = new JScrollPane(resources, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        jsc.setPreferredSize(new Dimension(150, 450));
        add(jsc, BorderLayout.WEST);
        // Creation of the rtfEditor in the center.
        add(rtfEditor = new RTFEditor(projectName, true), BorderLayout.CENTER);
        // Registration of this manager in the event dispatcher.
        ProjectManager.get(projectName).getGrafiXMLEventDispatcher().addListener(this);
    }

    /**
     * Refresh the left list with files label. This method is launch each time
     * a rtf file is added or deleted from the current project.
     */
    private void reloadResources() {
        // The container's keys are the file names shown on the labels. They come in Hashtable
        // enumeration order, so the list is not sorted.
        Hashtable hash = ProjectManager.get(projectName).getRTFContainer().getAll();
        // Cleaning resources list.
        resources.removeAll();
        Enumeration e = hash.keys();
        while (e.hasMoreElements()) {
            // Label of the current rtf file is added to the list.
            resources.add(new FileLabel((String)e.nextElement(), rtfEditor, projectName));
        }
        // Update of the component: the new labels are laid out, then painted.
        resources.revalidate();
        resources.repaint();
    }

    /**
     * This event method manage the action when a rtf file is added or deleted.
     * So, the list of labels is reloaded.
     */
    public void grafixmlEventPerformed(GrafiXMLEvent e) {
        // Only added and deleted events rebuild the list. Every other project event is ignored
        // here.
        GrafiXMLEvents event = e.getEvent();
        if (event.equals(GrafiXMLEvents.RTF_IS_ADDED) ||
            event.equals(GrafiXMLEvents.RTF_IS_DELETED))
            reloadResources();
    }

    /** Panel listing the rtf files of the project. */
    private JPanel resources = null;

    /** RTFEditor component of the manager. */
    private RTFEditor rtfEditor = null;

    /** Project name of this rtf manager. */
    private String projectName = null;
}
