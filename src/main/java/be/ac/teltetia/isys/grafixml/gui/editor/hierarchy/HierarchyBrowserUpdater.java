/*
 * Listens for expansions of a tree and, on each one, tells the DefaultTreeModel given to the
 * constructor that every child of the expanded node was inserted, so the views showing that model
 * redraw those rows. Collapse does nothing. The expanded node must be a HierarchyObjectTreeNode,
 * or the cast throws.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.hierarchy;

import java.util.Enumeration;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Keeps the browser up to date for expansion
 */
public class HierarchyBrowserUpdater implements TreeExpansionListener {

	/**
	 * Class constructor
	 */
	public HierarchyBrowserUpdater(DefaultTreeModel tmodel) {
		// All insertion notices go to this model. Finalize sets it back to null.
		this.treemodel = tmodel;
	}
	
	/**
	 * @see javax.swing.event.TreeExpansionListener#treeExpanded(javax.swing.event.TreeExpansionEvent)
	 */
	public void treeExpanded(TreeExpansionEvent event) {
		TreePath path = event.getPath();
		HierarchyObjectTreeNode node = (HierarchyObjectTreeNode) path.getLastPathComponent();
		
		// The array is sized to the child count so that it holds one index for each child.
		int[] childrenIdx = new int[node.getChildCount()];
		int i = 0;
		Enumeration e = node.children();
		while(e.hasMoreElements()) {
			// The children are enumerated in order, so getIndex fills the array with 0 to n-1. For
			// example, three children give {0, 1, 2}.
			childrenIdx[i] = node.getIndex((TreeNode)e.nextElement());
			i++;
		}
		
		// The model sends a nodes-inserted event for these indices to its listeners, so each view
		// lays out the expanded node's children again.
		treemodel.nodesWereInserted(node, childrenIdx);
	}
	
	/**
	 * @see javax.swing.event.TreeExpansionListener#treeCollapsed(javax.swing.event.TreeExpansionEvent)
	 */
	public void treeCollapsed(TreeExpansionEvent event) {
		// nothing to do.	
	}
	
    protected void finalize() throws Throwable {
        this.treemodel = null;
        super.finalize();
    }

	
	// =================================================================================================================
	// PRIVATE SECTION
	// =================================================================================================================	
	
	private DefaultTreeModel treemodel = null;	
	
	/**
	 * Returns the string representation of this object.
	 * @return a <code>String</code> describing this object.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[HierarchyBrowserUpdater:");
		buffer.append(" treemodel: ");
		buffer.append(treemodel);
		buffer.append("]");
		
		return buffer.toString();
	}
}
