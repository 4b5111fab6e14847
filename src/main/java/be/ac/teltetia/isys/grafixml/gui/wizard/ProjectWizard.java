/*
 * Builds and runs the new-project wizard, then creates the project from its outcome. The
 * constructor registers six pages, in display order, on one WizardDialog. show waits on getDialog
 * and branches on the first element of its result. Cancel gives null. The default path asks only
 * for a name and takes the rest from the options, while the full path reads each page's getters.
 * Both paths then build a Project, fill its properties, memory container, grid flag and languages,
 * and register it with ProjectManager.
 */
package be.ac.teltetia.isys.grafixml.gui.wizard;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.ContextContainer;
import be.michotte.language.Text;
import be.michotte.ui.wizard.WizardDialog;
import be.michotte.ui.wizard.WizardPanel;
import be.michotte.ui.wizard.WizardTopPanel;

import java.awt.Frame;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.JOptionPane;

import org.usixml.util.UsiXMLUtilities;

public class ProjectWizard
{
    /**
     * Constructor.
     */
    public ProjectWizard(Frame owner) {
        wizardDialog = new WizardDialog(owner);
        wizardDialog.setTitle(Text.get("wizard.title")); 
        wizardDialog.setTop(new WizardTopPanel(ResourceLoader.getIcon("image.logo.small"),
                                               ResourceLoader.getIcon("wizard")));        
        // Pages are shown in this registration order. show later finds them by type rather than by
        // position.
        wizardDialog.registerPanel(new Introduction (wizardDialog));
        wizardDialog.registerPanel(new GeneralInformation(wizardDialog));
        wizardDialog.registerPanel(new ProjectType(wizardDialog));
        wizardDialog.registerPanel(new Options(wizardDialog));
        wizardDialog.registerPanel(new Templates(wizardDialog));
        wizardDialog.registerPanel(new End(wizardDialog));
    }

    /**
     * Shows and manage the wizard dialog.
     */
    public String show() {
        Object[] ret = wizardDialog.getDialog();
        String projectName = null;
        String authors = null;
        String description = null;
        // These defaults stay in place when no page in the result overrides them: the grid is
        // shown and the platform is "pc".
        boolean showGrid = true;
        String projectType = "";
        String projectPlatform = "pc";
        Locale[] locale = null;
        if (ret[0].equals(WizardDialog.CANCEL))
            return null;
        else if (ret[0].equals(WizardDialog.DEFAULT)) {
            projectName = JOptionPane.showInputDialog(Main.getEditor(), Text.get("wizard.general.projectname"));
            // Cancel, or an empty name, which the information page refuses too
            if (projectName == null || projectName.equals(""))
                return null;
            try {
                authors = GrafiXMLOptions.getInstance().getAuthors();
            }
            catch (GrafiXMLException e) {
                authors = "";
            }
            description = "";
            try {
                // The locale comes from the language stored in the options, and falls back to
                // "en_US" when the options cannot be read.
                locale = new Locale[] {ContextContainer.getLocaleForString(GrafiXMLOptions.getInstance().getLanguage())};
            }
            catch (GrafiXMLException e) {
                locale = new Locale[] {ContextContainer.getLocaleForString("en_US")};
            }
        }
        else {
            // ret[1] is cast to a HashMap whose values are the pages. A null map ends the wizard
            // with no project.
            HashMap hash = (HashMap)ret[1];
            if (hash == null)
                return null;
            // HashMap iteration order is undefined, but each page type fills only its own
            // variables, so the order does not matter. The Templates page contributes nothing.
            Iterator it = hash.values().iterator();
            while (it.hasNext()) {
                WizardPanel wp = (WizardPanel)it.next();
                if (wp instanceof GeneralInformation) {
                    GeneralInformation gi = (GeneralInformation)wp;
                    authors = gi.getAuthors();
                    projectName = gi.getProjectName();
                    description = gi.getDescription();
                }
                else if (wp instanceof Options) {
                    Options op = (Options)wp;
                    showGrid = op.getGrid();
                    locale = op.getLangs();
                }
                else if (wp instanceof ProjectType) {
                    ProjectType pt = (ProjectType)wp;                    
                    projectType = pt.getProjectTypeCombo();
                    projectPlatform = pt.getProjectPlatformCombo();
                }
                else if (wp instanceof Templates) {
                }
            }
        }
        Project project = new Project(projectName);
        project.getProjectProperties().setAuthors(authors);
        // The project type property receives the platform choice.
        project.getProjectProperties().setProjectType(projectPlatform);
        project.getProjectProperties().setDescription(description);        
        project.getProjectProperties().setCreationDate(new Date());
        project.getMemoryContainer().put("usixml.name", projectName, true);
        // Name and id are stored under the usixml keys, and the id is derived from the name by
        // UsiXMLUtilities.getId.
        project.getMemoryContainer().put("usixml.id", UsiXMLUtilities.getId(projectName), true);
        project.setShowGrid(showGrid);
	project.getContextContainer().addLanguages(locale, true);
	// The project is registered only after it is fully set up. The returned name is the key under
	// which ProjectManager gives it back.
	ProjectManager.add(project);
        return projectName;
    }

    /** Wizard dialog which containes all elements. */
    private WizardDialog wizardDialog = null;
}
