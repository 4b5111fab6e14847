package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JTabbedPane;

import org.usixml.AbstractContainer;
import org.usixml.TabbedDialogBox;
import org.usixml.TabbedItem;

/**	TabbedComponent represent a TabbedDialogBox UsiXML object<br>
 *	Property, resource and options are managed by superclasses.<br>
 *
 *	For more information, look at class <code>UsiXMLGraphicalComponent</code><br>
 *
 *	This class is based on UsiXML
 *
 *	@see		be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent
 */
public class TabbedComponent extends UsiXMLGraphicalComponent{
	
	// ==================================================================================
	// -- TabbedComponent --
	//
	// -- PUBLIC --
	// ==================================================================================

	/**	Create TabbedComponent which all properties are in default values.<br>
	 *
	 *	@param	projectName	The graphical project name
	 *	@param	parentId	The parent ID
	 */
	public TabbedComponent(String projectName, String parentId){
		// Delegates with no TabbedDialogBox, so every property starts at its default value.
		this(null, projectName, parentId);
	}
	
	/**	Create TabbedComponent which correspond to the TabbedDialogBox object paremeter.<br>
	 *
	 *	@param		tabbedDialogBox	The <code>TabbedDialogBox</code> object instance
	 *	@param		projectName		The project name where the tabbed component is
	 *	@param		parentId		The TabbedComponent parent ID
	 */
	public TabbedComponent(TabbedDialogBox tabbedDialogBox, String projectName, String parentId){
		super(tabbedDialogBox, projectName, parentId);
		// With scroll tab layout, tabs stay on one row and scroll when they don't fit, rather than
		// wrapping onto extra rows.
		jtp = new JTabbedPane(javax.swing.SwingConstants.TOP, javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
		this.add(jtp);
		// Position 0 puts the pane at the front of the default layer.
		setLayer(jtp, javax.swing.JLayeredPane.DEFAULT_LAYER.intValue(), 0);
		// This calls the overridden setSize, which lays out jtp, so jtp has to be created before
		// this line.
		setSize(ComponentsSize.TABBED_PREFERRED_SIZE);
		setVisible(true);
	}
	
	// -- Accessors --

	/**	Returns the container ID of this object instance.<br>
	 *
	 *	@return		the container ID of this object instance
	 */
	public String getName(){ return getId(); }
	
	/**	Sets the container ID of this object<br>
	 *	<b>/!\ Don't use this method</b><br>
	 *	<code>setId</code> or <code>setUsiXMLName</code> methods belong to
	 *	<code>UsiXMLGraphicalComponent</code> superclass.
	 */
	public void setName(String name){
		// This always throws. Because getName returns the ID, renaming has to go through setId or
		// setUsiXMLName. It is an Error, so a catch of Exception will not stop it.
		throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
	}
	
	// ==================================================================================
	// -- Implementations of super abstract methods --
	//
	// -- PROTECTED --
	// ==================================================================================
	/** Updates the size and the bounds of the tabbed pane.<br>
	 *
	 *	@param	r	A <code>Rectangle</code> object
	 */
	public void setBounds(Rectangle r){
		setBounds(r.x, r.y, r.width, r.height);
	}

	/** Updates the size and the bounds of the tabbed pane.<br>
	 *
	 * @param	x		The new X axis coordinate
	 * @param	y		The new Y axis Coordinate
	 * @param	width	The new width
	 * @param	height	The new height
	 */
	public void setBounds(int x, int y, int width, int height){
		super.setBounds(x,y,width,height);
		// The pane is inset one pixel at the top and left. For example, a 100x50 component holds a
		// 99x49 pane at (1,1), flush with the right and bottom edges.
		jtp.setBounds(1,1,width-1,height-1);
	}
	
	/**	Creates the ObjectComponent user interface corresponding object.<br>
	 *	It's an instance of <code>TabbedDialogBox</code> object instance.
	 *
	 *	@see	be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent#_createCio(int)
	 */
	protected void _createCio(int type){
		cio = new TabbedDialogBox();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(getId());
		cio.setIsEnabled(true);
		cio.setIsVisible(true);
	}
	
	/**	Creates the ObjectComponent UsiXML object container.<br>
	 *	A <code>AbstractContainer</code> object is added to the container
	 *	to represent the ObjectComponent.
	 *
	 *	@see	be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent#_createAio()
	 */
	protected void _createAio(){
		aio = new AbstractContainer();
		aio.setId(getId());
		aio.setName(getUsiXMLName());
	}

	/** Sets the size of the component and of the tabbed pane.<br>
	 *
	 *	@param	dim	The new <code>Dimension</code>
	 */
	public void setSize(Dimension dim){
		// The component grows one pixel each way while the pane keeps the size minus one. For
		// example, 200x100 gives a 201x101 component holding a 199x99 pane at (1,1). The pane
		// bounds are set after the super call, so they are the ones that remain.
		super.setSize(new Dimension(dim.width+1,dim.height+1));
		jtp.setBounds(1,1,dim.width-1,dim.height-1);
	}

	// -- Overrided --

	/**	Builds every <code>TabbedItem</code> of the dialog box.<br>
	 *	A <code>TabbedItemComponent</code> is created and announced for each
	 *	item not yet known by the object container.
	 *
	 *	@see	be.ac.teltetia.isys.grafixml.gui.editor.component.TabbedItemComponent#build()
	 */
	public void build(){
		// Items are looked up by ID, so a rebuild reuses components already in goc instead of
		// creating duplicates.
		for(int i=0; i<((TabbedDialogBox)cio).getTabbedItemCount(); i++){
			TabbedItem ti = ((TabbedDialogBox)cio).getTabbedItem(i);
			TabbedItemComponent tic = (TabbedItemComponent)goc.get(ti.getId());
			// Only an unknown item gets a new component and an added event; known ones are just
			// rebuilt.
			if( tic == null ){
				tic = new TabbedItemComponent(ti, projectName, getId());
				goc.add(tic);
				// This is sent with this component as source. The handler below skips its own
				// events, so the item is not added to the dialog box again; it already comes from
				// there.
				ged.sendEvent(this, tic, GrafiXMLEvents.TABBED_ITEM_IS_ADDED);
			}
			tic.build();
		}
	}
	
	/**	Handles the addition and the deletion of tabbed items of this component;
	 *	other events are passed to the superclass.
	 *
	 *	@param	e	The event to test
	 */
	public void grafixmlEventPerformed(GrafiXMLEvent e){
		// Every component's events arrive here, so each branch filters on the parent ID.
		if( e.getEvent().equals(GrafiXMLEvents.TABBED_ITEM_IS_ADDED) ){
			TabbedItemComponent tic = (TabbedItemComponent)e.getObject();
			// Every item of this pane, also one announced by build, is a tab showing its preview.
			if( tic != null && tic.getParentId().equals(getId()) )
				jtp.addTab(tic.getUsiXMLName(), tic.getPreview());
			// Events from this component are skipped because build only announces items that the
			// TabbedDialogBox already holds.
			if( tic != null && tic.getParentId().equals(getId()) && !e.getSource().equals(this) ){
				((TabbedDialogBox)cio).addTabbedItem((TabbedItem)tic.getGraphicalCio());
				BoxComponent bx = ProjectManager.get(projectName).getObjectContainer().getBox(tic.getChildBox().getId());
				// The child box is announced only if the object container knows it.
				if( bx != null )
					ged.sendEvent(this, bx, GrafiXMLEvents.BOX_IS_ADDED);
			}
		} else if( e.getEvent().equals(GrafiXMLEvents.TABBED_ITEM_IS_DELETED) ){
			TabbedItemComponent tic = (TabbedItemComponent)e.getObject();
			if( tic!=null && tic.getParentId().equals(getId()) ){
				// This finds the item by ID in the dialog box; nothing happens if it is absent.
				for(int i=0; i<((TabbedDialogBox)cio).getTabbedItemCount(); i++)
					if( (((TabbedDialogBox)cio).getTabbedItem(i)).getId().equals(tic.getId()) ){
						// The children go first, then the component leaves goc and the resource
						// container, and the item leaves the dialog box last. The break stops at
						// the match because removing shifts the later indices.
						tic.removeAll();
						jtp.remove(tic.getPreview());
						goc.remove(tic);
						ProjectManager.get(projectName).getResourceContainer().remove(tic.getId());
						((TabbedDialogBox)cio).removeTabbedItemAt(i);
						break;
					}
			}
		} else
			super.grafixmlEventPerformed(e);
	}
	
	/**	Removes the <code>TabbedItem</code> object children.<br>
	 *	It sends a <CODE>TABBED_ITEM_IS_DELETED</CODE> event for each item.
	 *
	 *	@see	be.ac.teltetia.isys.grafixml.gui.editor.component.TabbedItemComponent#removeAll()
	 */
	public void removeAll(){
		// Only delete events are sent here. The removal itself is done by the
		// TABBED_ITEM_IS_DELETED handler, which also ignores a null component.
		for(int i=((TabbedDialogBox)cio).getTabbedItemCount()-1; i>=0; i--){
			TabbedItemComponent tic = (TabbedItemComponent)goc.get((((TabbedDialogBox)cio).getTabbedItem(i)).getId());
			ged.sendEvent(this, tic, GrafiXMLEvents.TABBED_ITEM_IS_DELETED);
		}
	}
	
	// ==================================================================================
	// -- TabbedComponent --
	//
	// -- PRIVATE --
	// ==================================================================================
	
	/** Contains the tabbed pane*/
	private JTabbedPane jtp=null;
}
