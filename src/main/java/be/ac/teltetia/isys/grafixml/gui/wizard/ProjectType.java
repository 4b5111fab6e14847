package be.ac.teltetia.isys.grafixml.gui.wizard;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.plugins.Plugins;
import be.ac.teltetia.isys.grafixml.plugins.PluginsUtilities;
import be.michotte.language.Text;
import be.michotte.ui.wizard.WizardDialog;
import be.michotte.ui.wizard.WizardPanel;

import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;

public class ProjectType
    extends WizardPanel
{
    /**
     * Constructor.
     */
    public ProjectType(WizardDialog wizardDialog) {
        super(Text.get("wizard.type"), wizardDialog);
    }

    /**
     * Initializes the components.
     */
    protected void initComponents() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        jed = new JEditorPane("text/html", Text.get("wizard.type.text"));
        jed.setEditable(false);
        add(jed);
        // Projet type
        projectTypeCombo = new JComboBox();
        // The built-in type is always the first entry, so it is the initial selection.
        projectTypeCombo.addItem(Text.get("project.grafixml"));
        // Adds the plugins which are of type ProjectType.
        Iterator iterator = PluginsUtilities.getPlugins().iterator();
        while (iterator.hasNext()) {
            Plugins pl = (Plugins)iterator.next();
            if (pl instanceof be.ac.teltetia.isys.grafixml.project.ProjectType)
                projectTypeCombo.addItem(pl.getPluginName() + " - " + pl.getPluginDesc());
        }
        add(projectTypeCombo);
        add(Box.createVerticalStrut(10));

        jed = new JEditorPane("text/html", Text.get("project.properties.project.type"));
        jed.setEditable(false);
        add(jed);
        // Platform choices come from PROJECT_TYPE. The combo is disabled, so
        // getProjectPlatformCombo returns its first entry.
        projectPlatformCombo = new JComboBox(GrafiXMLProperties.PROJECT_TYPE.toArray());
        projectPlatformCombo.setToolTipText("NOT YET IMPLEMENTED");
        projectPlatformCombo.setEnabled(false);
        add(projectPlatformCombo);
        add(Box.createVerticalStrut(200));
    }

    /**
     * Returns if the next button is enabled.
     */
    public boolean isNextEnabled() {
        return true;
    }

    /**
     * Returns the selected project type in the combo.
     */
    public String getProjectTypeCombo() {
        // Returns the entry's display text, either the localized built-in name or "name -
        // description" for a plugin.
        return projectTypeCombo.getSelectedItem().toString();
    }

    /**
     * Returns the selected project platform in the combo.
     */
    public String getProjectPlatformCombo() {
        return projectPlatformCombo.getSelectedItem().toString();
    }
    
    /** Combo containing the different projet types. */
    private JComboBox projectTypeCombo;

    /** Combo containing the different projet platforms. */
    private JComboBox projectPlatformCombo;
}
