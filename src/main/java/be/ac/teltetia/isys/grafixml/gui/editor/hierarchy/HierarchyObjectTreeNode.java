/*
 * Tree node for the hierarchy browser that wraps a UsiXMLComponent, a BoxComponent, or neither, as
 * the root labelled "hierarchy" does. The label passed to the superclass is fixed at construction.
 * getName and getId ask the wrapped object on each call and fall back to the fields, then to
 * "no_name". getIconName derives an icon key from the component's class and flags. changeIcon
 * looks that key up in a Hashtable stored as the tree's "JTree.icons" client property and sets the
 * result as the node icon.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.hierarchy;

import be.ac.teltetia.isys.grafixml.gui.editor.component.BoxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.InputTextComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.SmallChooserComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;

import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JTree;

/**
 * An extension of the <code>ObjectTreeNode</code> for the hierarchy tree
 */
public class HierarchyObjectTreeNode extends ObjectTreeNode {

	/**
	 * Class constructor
	 */
	public HierarchyObjectTreeNode() {		
		// The root fills both fields, so getName and getId return "hierarchy" for it.
		super("hierarchy");
		id = "hierarchy";
		name = "hierarchy";
	}

	/**
	 * Class constructor
	 */
	public HierarchyObjectTreeNode(UsiXMLComponent gc) {

		// The label comes from a static helper because no instance field can be read before super
		// runs.
		super(getStaticName(gc));
		this.gc = gc;
	}

	/**
	 * Class constructor
	 */
	public HierarchyObjectTreeNode(BoxComponent gc) {

		// A box node is labelled with the box id.
		super(gc.getId());
		
		this.box = gc;
	}
	
	protected static String getStaticName(UsiXMLComponent gc) {
		// Prefers the UsiXML name, then the id, then "no_name".
		return gc.getUsiXMLName() == null ? (gc.getId() == null ? "no_name" : gc.getId()) : gc.getUsiXMLName();
	}
	
	/**
	 * Returns the name of the icon representing this node.
	 */
	public String getIconName() {
		// A name set through setIconName takes priority over the derived one.
		if(iconName != null) {
			return iconName;
		}
		if(gc != null) {
			Class cls = gc.getClass();
			// Keeps the simple class name after the last dot, so "a.b.OutputTextComponent" gives
			// "OutputTextComponent".
			String ret = cls.getName().substring(cls.getName().lastIndexOf('.') + 1);
			ret = ret.replaceAll("(\\p{Upper}\\p{Lower}*)", "$0");
			// Lowercases and strips "component": "OutputTextComponent" becomes "outputtext", which
			// the next branch maps to "label".
			ret = ret.toLowerCase().replaceAll("component", "");
			if(ret.equals("outputtext")) {
				ret = "label";
			}
			else if(ret.equals("inputtext")) {
				// If none of the three text flags holds, the key stays "inputtext".
				if(((InputTextComponent)gc).isTextArea()) {
					ret = "textarea";
				}
				else if(((InputTextComponent)gc).isTextField()) {
					ret = "textfield";
				}
				else if(((InputTextComponent)gc).isPasswordField()) {
					ret = "passwordfield";
				}
			}
			else if(ret.equals("smallchooser")) {
				// File and color are chained with else, but font, date and hour are separate ifs,
				// so the last of those that is true decides the key.
				if(((SmallChooserComponent)gc).isFile()) {
					ret = "filechooser";
				}
				else if(((SmallChooserComponent)gc).isColor()) {
					ret = "colorchooser";
				}
				if(((SmallChooserComponent)gc).isFont()) {
					ret = "fontchooser";
				}
				if(((SmallChooserComponent)gc).isDate()) {
					ret = "datechooser";
				}
				if(((SmallChooserComponent)gc).isHour()) {
					ret = "hourchooser";
				}
			}
			else if(ret.equals("tabbed")) {
				ret = "tabbedpane";
			}

			// Component keys get the "draw." prefix, for example "draw.label".
			return "draw."+ret;
		}
		if(box != null) {
			// Box nodes use "flowbox" with no prefix.
			return "flowbox";
		}
		// Nodes that wrap nothing, such as the root, have no derived key.
		return null;
	}
	
    public void changeIcon(JTree tree) {    	
    	// Whoever builds the tree must store the icon map under this client property.
    	Hashtable<String, Icon> icons = (Hashtable<String, Icon>)tree.getClientProperty("JTree.icons");
    	String name = getIconName();    	
    	// The current icon is kept if the map is missing, the key is null or the key has no entry.
    	if(icons != null && name != null) {
    		Icon icon = icons.get(name);
    		if(icon != null) {
    			setIcon(icon);
    		}    		
    	}
    }
	
	/**
	 * Returns the name of the component (<code>&lt;abstractObject&gt;<code>'s attribute "name").
	 */
	public String getName() {
		// When a component is wrapped, its UsiXML name is returned as it is, even if null, without
		// the "no_name" fallback.
		return gc != null ? gc.getUsiXMLName() 
				: box != null ? box.getId() : name != null ? name : "no_name" ;
	}

	/**
	 * Returns the id of the component (<code>&lt;abstractObject&gt;<code>'s attribute "id").
	 */
	public String getId() {
		// Likewise, a wrapped component's id is returned as it is, even if null.
		return gc != null ? gc.getId() 
				: box != null ? box.getId() : id != null ? id : "no_name" ;
	}	

	/**
	 * Retuns the GUI component linked with this object.
	 */
	public UsiXMLComponent getUsiXMLComponent() {

		return gc;
	}

	/**
	 * Retuns the GUI container linked with this object.
	 */
	public BoxComponent getBox() {

		return this.box;
	}	

	// =================================================================================================================
	// PRIVATE SECTION
	// =================================================================================================================	

	private UsiXMLComponent gc = null;
	/**
	 * Only the root constructor sets this and the id below.
	 */
	private String name = null;
	private String id = null;
	private BoxComponent box = null;

}
