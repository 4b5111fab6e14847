package be.ac.teltetia.isys.grafixml.project;

import be.ac.teltetia.isys.grafixml.gui.DrawingInterface;
import be.ac.teltetia.isys.grafixml.gui.editor.Drawer;
import be.ac.teltetia.isys.grafixml.gui.editor.context.ContextEditor;
import be.ac.teltetia.isys.grafixml.gui.rtfeditor.RTFManager;
import be.ac.teltetia.isys.grafixml.plugins.ComposePlugin;
import be.michotte.language.Text;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

/**
 * The workspace of an open project: one page for the drawing desktop, one for
 * the contexts, one for the RTF specification files, and one for each compose
 * plugin. The project must already be known to ProjectManager, because every
 * page listens to its event dispatcher.
 */
public class ProjectTab extends ProjectTabType {

    public ProjectTab(String projectName) {
        setLayout(new BorderLayout());
        setName("projecttab_" + projectName);
        this.projectName = projectName;
        pages = new JTabbedPane(JTabbedPane.BOTTOM);
        drawer = new Drawer(projectName);
        pages.addTab(Text.get("projecttab.editor"), drawer);
        // The context editor draws its model when its page is shown.
        pages.addTab(Text.get("projecttab.context"), new ContextEditor(projectName));
        pages.addTab(Text.get("projecttab.rtf"), new RTFManager(projectName));
        add(pages, BorderLayout.CENTER);
    }

    /**
     * Returns the drawer of the editing page, always a Drawer.
     */
    public DrawingInterface getDrawer() {
        return drawer;
    }

    /**
     * Adds the pane of a compose plugin, already started for this project, as
     * one more page titled with the plugin's name.
     */
    public void addComposePlugin(ComposePlugin cp) {
        pages.addTab(cp.getPluginName(), cp);
    }

    public String toString() {
        return "[ProjectTab: " + projectName + "]";
    }

    private String projectName = null;
    private JTabbedPane pages = null;
    private Drawer drawer = null;
}
