package be.ac.teltetia.isys.grafixml.gui.editor.hierarchy;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws each node of the hierarchy tree with the icon of its kind of component.
 */
public class IconNodeRenderer extends DefaultTreeCellRenderer {

	/**
	 * A node's own icon comes first; otherwise its icon name is looked up in the tree's
	 * "JTree.icons" client property. With neither, the default leaf or folder icon stays.
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		if (value instanceof HierarchyObjectTreeNode) {
			HierarchyObjectTreeNode node = (HierarchyObjectTreeNode) value;
			Icon icon = node.getIcon();
			if (icon == null) {
				Hashtable icons = (Hashtable) tree.getClientProperty("JTree.icons");
				String name = node.getIconName();
				if (icons != null && name != null)
					icon = (Icon) icons.get(name);
			}
			if (icon != null)
				setIcon(icon);
		}
		return this;
	}
}
