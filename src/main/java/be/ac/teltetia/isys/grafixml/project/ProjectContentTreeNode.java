/*
 * A tree node for one project entry that picks its icon by kind: a folder gets the folder icon,
 * and a file gets an icon chosen by its extension.
 */
package be.ac.teltetia.isys.grafixml.project;

import be.ac.teltetia.isys.grafixml.ResourceLoader;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

public class ProjectContentTreeNode extends DefaultMutableTreeNode {

    public ProjectContentTreeNode(String name, boolean isFile) {
        super(name);
        file = name;
        this.isFile = isFile;
    }

    public Icon getIcon() {
        if (isFile) {
            // The suffix tests are case-sensitive, so photo.PNG gets null and shows no icon, as
            // does a file with any other unknown extension.
            if (file.endsWith(".usz") || file.endsWith(".usi"))
                return ResourceLoader.getIcon("icon.usixml");
            else if (file.endsWith(".gxs"))
                return ResourceLoader.getIcon("icon.grafixml");
            else if (file.endsWith(".rtf"))
                return ResourceLoader.getIcon("icon.rtf");
            else if (file.endsWith(".jpg") || file.endsWith(".jpeg") || file.endsWith(".png") || file.endsWith(".bmp") || file.endsWith(".gif"))
                return ResourceLoader.getIcon("icon.image");
            else
                return null;
        } else return ResourceLoader.getIcon("icon.folder");
    }

    private boolean isFile = false;
    private Icon icon = null;
    private String file = null;
}
