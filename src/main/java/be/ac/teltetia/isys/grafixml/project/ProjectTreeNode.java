package be.ac.teltetia.isys.grafixml.project;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the project tree: either a project, or a plain label such as the
 * root. Its text is the project's name, which the tree uses to find the
 * project again in ProjectManager.
 */
public class ProjectTreeNode extends DefaultMutableTreeNode {

    public ProjectTreeNode(ProjectType p) {
        super(p);
        project = p;
    }

    public ProjectTreeNode(String label) {
        super(label);
    }

    /**
     * Returns the project of this node, or null for a label node.
     */
    public ProjectType getProject() {
        return project;
    }

    /**
     * The project's current name, or the label.
     */
    public String toString() {
        if (project != null)
            return project.getName();
        return super.toString();
    }

    private ProjectType project = null;
}
