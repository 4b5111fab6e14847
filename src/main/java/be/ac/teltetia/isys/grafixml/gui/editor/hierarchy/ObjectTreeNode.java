package be.ac.teltetia.isys.grafixml.gui.editor.hierarchy;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class provides a <code>DefaultMutableTreeNode</code> allowing the storage of an additional object.
 */
public class ObjectTreeNode extends DefaultMutableTreeNode {
	
	/**
	 * Class constructor
	 */
	public ObjectTreeNode(String object) {

		super(object);
	}

	/**
	 * Returns the object of this node
	 */
	public String getObject() {

		// The label is the user object's string form, and toString uses it for display in the
		// tree.
		return this.getUserObject().toString();
	}

	public String toString() {

		return getObject();
	}
	
    public void setIconName(String iName) {
    	iconName = iName;
    }
	
    public void setIcon(Icon ic) {
    	icon = ic;
    }
    
    public Icon getIcon() {
    	return icon;
    }    
	
    protected void finalize() throws Throwable {
        this.icon = null;
        this.iconName = null;
        super.finalize();
    }

    /**
     * Stays null until setIcon is called. changeIcon sets it only when the lookup succeeds.
     */
    protected Icon icon = null;
    protected String iconName = null;        
}
