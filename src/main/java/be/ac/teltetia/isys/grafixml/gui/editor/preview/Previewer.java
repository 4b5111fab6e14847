package be.ac.teltetia.isys.grafixml.gui.editor.preview;

import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.project.containers.ResourceContainer;

import java.util.Locale;

import org.usixml.CuiModel;
import org.usixml.ResourceModel;

/**
 * Previewer class : this class call a PreviewBuilder in order to construct
 * views from a CuiModel and a ResourceModel and a context.
 * 
 *
 */
public class Previewer {

    private String projectName = null;

    public Previewer(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Preview a context. The context is found in resources from a locale.
     * 
     * @param l
     */
    public void preview(Locale l) {
        // The project is looked up by name, so a name with no registered project is passed to
        // ProjectManager.get unchanged.
        GraphicalObjectContainer goc = ProjectManager.get(projectName).getObjectContainer();
        CuiModel cui = goc.getCuiModel();
        ResourceContainer rc = ProjectManager.get(projectName)
                .getResourceContainer();
        ResourceModel rm = rc.getResourceModel();
        // The context id comes from the resource context that matches the locale, so that locale
        // must have a context in the project.
        String contextId = rc.getContextByLocale(l).getId();
        new PreviewBuilder(cui, rm, contextId, projectName).build();
    }

    /**
     * Preview a context
     * 
     * @param cui
     * @param rm
     * @param contextId
     */
    public void preview(CuiModel cui, ResourceModel rm, String contextId) {
        // Same build as the locale variant, but with models and context supplied by the caller
        // instead of read from the project.
        new PreviewBuilder(cui, rm, contextId, projectName).build();
    }
}
