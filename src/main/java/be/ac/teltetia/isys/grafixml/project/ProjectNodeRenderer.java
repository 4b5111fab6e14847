package be.ac.teltetia.isys.grafixml.project;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the project tree: an open or closed icon for the projects, and the
 * file type icon for their content. The icons come from the tree's
 * "JTree.icons" client property.
 */
public class ProjectNodeRenderer extends DefaultTreeCellRenderer {

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        Object o = tree.getClientProperty("JTree.icons");
        if (value instanceof ProjectTreeNode && ((ProjectTreeNode) value).getProject() != null && o instanceof Hashtable) {
            Hashtable icons = (Hashtable) o;
            ImageIcon icon = (ImageIcon) icons.get(((ProjectTreeNode) value).getProject().isOpen() ? "project.open" : "project.close");
            if (icon != null)
                setIcon(icon);
        } else if (value instanceof ProjectContentTreeNode) {
            if (((ProjectContentTreeNode) value).getIcon() != null)
                setIcon(((ProjectContentTreeNode) value).getIcon());
        }
        return this;
    }
}
