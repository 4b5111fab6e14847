package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.gui.editor.DrawPanel;
import be.ac.teltetia.isys.grafixml.gui.editor.Previewer;
import be.ac.teltetia.isys.grafixml.gui.editor.component.props.GraphicalCioOptions;
import be.ac.teltetia.isys.grafixml.gui.editor.component.props.GraphicalOptionsPanel;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.ui.listener.ResizeMoveMouseListener;
import be.michotte.util.Utilities;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.usixml.AbstractContainer;
import org.usixml.AbstractContainerItem;
import org.usixml.AbstractIndividualComponent;
import org.usixml.AioType;
import org.usixml.Box;
import org.usixml.Control;
import org.usixml.GraphicalCioType;
import org.usixml.GridBagBox;
import org.usixml.Input;
import org.usixml.Navigation;
import org.usixml.Output;
import org.usixml.TabbedItem;
import org.usixml.types.BoxTypeType;

/**	TabbedItemComponent contains tabbed item properties. It manages links between
 *	properties, options setting and <code>UsiXML</code> object.
 *
 *	For more information, look at class <code>TabbedComponent</code><br>
 *
 *	This class is based on UsiXML
 *
 *	@see		be.ac.teltetia.isys.grafixml.gui.editor.component.TabbedComponent
 */
public class TabbedItemComponent extends javax.swing.JLayeredPane implements UsiXMLContainer, GrafiXMLListener{
	
	// ==================================================================================
	// -- TABBED ITEM ---
	//
	// -- PUBLIC --
	// ==================================================================================

	/**	Constructor to create <code>TabbedItem</code> object instance by default.
	 *
	 *	@param	projectName	The graphical project name
	 *	@param	parentId	The parent ID
	 */
	public TabbedItemComponent(String projectName, String parentId){
		// A null item makes the constructor call _createCio, which creates a new TabbedItem and
		// its GridBagBox.
		this(null, projectName, parentId);
	}
	
	/**	Constructor to create <code>TabbedItem</code> object instance.
	 *	
	 *	@param	tabbedItem	A <code>TabbedItem</code> object instance
	 *	@param	projectName	The graphical project name
	 *	@param	parentId	The parent ID
	 */
	public TabbedItemComponent(TabbedItem tabbedItem, String projectName, String parentId){
		// Configuration
		this.setLayout(new java.awt.BorderLayout());

		// This has to be set before _createCio, which hands projectName to the new BoxComponent.
		this.projectName = projectName;
		this.parentId = parentId;
		
		// Object containers
		goc = ProjectManager.get(projectName).getObjectContainer();
		// goc must be set before _createCio, which draws new IDs from it.
		ged = ProjectManager.get(projectName).getGrafiXMLEventDispatcher();
		// The item listens from construction onward; the listener is not removed anywhere in this
		// class.
		ged.addListener(this);
		
		// Creates the containers
		if( tabbedItem == null )
			_createCio();
		else
			cio = tabbedItem;
		// cio must be set first, because the container takes its ID and name from it.
		_createContainer();
		
		// Options Panel
		_createOptions();
		
		// Drawing panel
		draw = new DrawPanel(projectName, this);
		// draw is created after the ID was set, which is why setId checks draw for null.
		add(draw, java.awt.BorderLayout.CENTER);
		// Layer 1 puts the draw panel above the default layer 0.
		setLayer(draw, 1, 1);
		// The item copies its parent's bounds, so the parent must already be registered in goc.
		// Later parent moves are followed in grafixmlEventPerformed.
		setBounds(goc.get(parentId).getBounds());
		setVisible(true);
		
		previewPanel = new Previewer(projectName, this);
	}
	
	// -- Modifiers --

	/** Updates the bounds of the item and of its drawing panel.<br>
	 *
	 * @param	x		The new X axis coordinate
	 * @param	y		The new Y axis Coordinate
	 * @param	width	The new width
	 * @param	height	The new height
	 */
	public void setBounds(int x, int y, int width, int height){
		super.setBounds(x,y,width,height);
		// draw must exist before the first call; the constructor creates it before its setBounds
		// call.
		draw.setBounds(0,0,width,height);
	}
	
	// -- Accessors --

	/**	Returns the container ID of this object instance
	 *
	 *	@return		the container ID of this object instance
	 */
	public String getName(){ return getId(); }
	
	/**	Sets the container ID of this object<br>
	 *	<b>/!\ Don't use this method</b><br>
	 *	Use <code>setId</code> or <code>setUsiXMLName</code> instead.
	 *
	 *	@param	name	ignored
	 */
	public void setName(String name){
		// This always throws; the ID and name go through setId and setUsiXMLName.
		throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
	}
	
	// ==================================================================================
	// -- TABBED ITEM ---
	//
	// -- PROTECTED --
	// ==================================================================================
	
	/**	Creates a default <code>TabbedItem</code> object instance and a
	 *	<code>GridBagBox</code> registered in the object container.
	 */
	protected void _createCio(){
		// The ID comes first because the name is copied from it.
		cio = new TabbedItem();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(getId());
		cio.setIsEnabled(true);
		cio.setIsVisible(true);
		
		GridBagBox gridBox = new GridBagBox();
		// The box draws its ID from the Box counter, separate from the item's own ID.
		gridBox.setId(goc.getNewId(Box.class));
		gridBox.setName(gridBox.getId());
		// The box's parent is this item, and it is registered in goc as a box.
		BoxComponent box = new BoxComponent(gridBox, projectName, getId());
		box.setSize(goc.get(parentId).getSize());
		goc.addBox(box);
		cio.setGridBagBox(gridBox);
	}
	
	// ==================================================================================
	// -- TABBED ITEM ---
	//
	// -- PUBLIC --
	// ==================================================================================

	/**	Builds the <code>TabbedItem</code> content by calling <code>buildImpl</code>
	 *	method from <code>UsiXMLComponentUtilities</code> class.<br>
	 *	It loads (build) all <code>TabbedItem</code> children, using the
	 *	<code>GridBagBox</code> object container.
	 *
	 *	@see	be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponentUtilities#buildImpl(GridBagBox, String, String)
	 *	@see	org.usixml.GridBagBox
	 */
	public void build(){
		// The children of the item's box are built with this item's ID as their parent. A loaded
		// item's box is registered in goc first, as _createCio does for a new one.
		if( goc.getBox(cio.getGridBagBox()) == null )
			goc.addBox(new BoxComponent(cio.getGridBagBox(), projectName, getId()));
		UsiXMLComponentUtilities.buildImpl(cio.getGridBagBox(), projectName, getId());
	}
	
	// ==================================================================================
	// -- TABBED ITEM ---
	//
	// -- PUBLIC --
	// ==================================================================================
	
	/** Tests whether or not the specified <code>id</code> is contained in this
	 *	tabbed item.<br>
	 *
	 *	@param	id	The abstract individual component ID
	 *	@return	true if component is contained, false otherwise
	 */
	public boolean contains(String id){
		return UsiXMLComponentUtilities.containsImpl(cio, id);
	}

	/** Removes the children of the item box.<br>
	 *
	 *	@see	be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponentUtilities#removeImpl(GridBagBox, String)
	 */
	public void removeAll(){
		// This is checked only when assertions are enabled with -ea.
		assert cio.getGridBagBox() != null;
		UsiXMLComponentUtilities.removeImpl(cio.getGridBagBox(), projectName);
	}

	// ==================================================================================
	// -- TABBED ITEM --
	//
	// -- PROTECTED --
	// ==================================================================================
	
	/**	Creates the <code>TabbedItem</code> UsiXML object container.<br>
	 *	A <code>AbstractContainer</code> object is added to the container
	 *	to represent the child box.
	 */
	private void _createContainer(){
		// The container's first item wraps the child box; getAioBox and addAio rely on it being at
		// index 0.
		container = new AbstractContainer();
		container.setId(getId());
		container.setName(getUsiXMLName());
		
		AbstractContainer containerBox = new AbstractContainer();
		containerBox.setId(getChildBox().getId());
		containerBox.setName(getChildBox().getName());
		AbstractContainerItem aci = new AbstractContainerItem();
		aci.setAbstractContainer(containerBox);
		container.addAbstractContainerItem(aci);
	}

	/** Returns the <code>AbstractContainer</code> object of the first
	 *	<CODE>AbstractContainerItem</CODE> (the item box).
	 *
	 *	@return		the <code>AbstractContainer</code> object of the item box
	 */
	public AbstractContainer getAioBox(){
		// This relies on _createContainer having placed the box container at index 0.
		return container.getAbstractContainerItem(0).getAbstractContainer();
	}

	// -- Overrided --

	/**	Adds the given <code>AioType</code> object to the item box.<br>
	 *	The object is wrapped in an <code>AbstractContainerItem</code>
	 *	according to its type.
	 *
	 *	@param aio	The <code>AioType</code> object instance
	 */
	public void addAio(AioType aio){
		AbstractContainerItem aci = new AbstractContainerItem();
		
		// AbstractIndividualComponent is tested first. The other checks cast to Object so the
		// instanceof compiles when the types are unrelated. Anything unmatched is cast to
		// AbstractContainer and throws ClassCastException if it is not one.
		if( aio instanceof AbstractIndividualComponent )
			aci.setAbstractIndividualComponent( (AbstractIndividualComponent)aio );
		else if( (Object)aio instanceof Control )
			aci.setControl( (Control)(Object)aio );
		else if( (Object)aio instanceof Input )
			aci.setInput( (Input)(Object)aio );
		else if( (Object)aio instanceof Output )
			aci.setOutput( (Output)(Object)aio );
		else if( (Object)aio instanceof Navigation )
			aci.setNavigation( (Navigation)(Object)aio );
		else
			aci.setAbstractContainer( (AbstractContainer)aio );
		
		// Adds the AbstractContainer item to the main box
		getAioBox().addAbstractContainerItem(aci);
	}
	
	/**	Sets the UsiXML name of this object instance
	 *
	 *	@param	name	The new name
	 */
	public void setUsiXMLName(String name){ cio.setName(name); }
	
	/**	Returns the UsiXML name of this object instance
	 *
	 *	@return		the UsiXML name of this object instance
	 */
	public String getUsiXMLName(){
		return cio.getName();
	}
	
	/**	Sets the ID of this object instance, and
	 *	the name of internal <code>DrawPanel</code> object instance.<br>
	 *
	 *	@param	id	id
	 */
	public void setId(String id){
		// draw is null while the constructor runs, so only the TabbedItem takes the ID then.
		cio.setId(id);
		if( draw != null )
			draw.setName(id);
	}
	
	/**	Returns the ID of this object instance.<br>
	 *
	 *	@return		the ID of this object instance
	 */
	public String getId(){
		return cio.getId();
	}
	
	/**	Returns the parent ID
	 *
	 *	@return		the parent ID
	 */
	public String getParentId(){
		return parentId;
	}
	
	/**	Sets the parent ID
	 *
	 *	@param	id	The new parent ID
	 */
	public void setParentId(String id){
		parentId = id;
	}
	
	/**	Sets the child box of this tabbed item.
	 *	Nothing is done.<br>
	 *
	 *	@param	box	The <code>GraphicalCioType</code> object
	 */
	public void setChildBox(GraphicalCioType box){}
	
	/**	Returns the child box of this object instance.<br>
	 *
	 *	@return		the <code>GridBagBox</code> of the item
	 */
	public GraphicalCioType getChildBox(){
		return cio.getGridBagBox();
	}
	
	/**	Sets the parent box of this tabbed item.
	 *	Nothing is done.<br>
	 *
	 *	@param	box	The <code>GraphicalCioType</code> object
	 */
	public void setParentBox(GraphicalCioType box){}
	
	/**	Returns the parent box of this object instance.<br>
	 *	This method returns always <code>null</code>.
	 *
	 *	@return		always <code>null</code>
	 */
	public GraphicalCioType getParentBox(){
		return null;
	}
	
	/**	Adds to the graphical <code>DrawPanel</code> the objects found in
	 *	the box in parameter.
	 *
	 *	@param	box	A box to draw in this tabbed item
	 */
	public void drawBox(BoxTypeType box){
		draw.drawBoxImpl(this, box);
	}
	
	/**	Make flash the tabbed item
	 *
	 *	@param	r	The rectangle to draw
	 */
	public void blink(final java.awt.Rectangle r){
		// blink runs later on the event dispatch thread, so this can be called from any thread and
		// returns before the flash.
		SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					draw.blink(r);
				}
			});
	}
	
	/**	Returns the <code>GraphicalCioType</code> object instance which this
	 *	class inherits.
	 *
	 *	@return		the <code>GraphicalCioType</code> object
	 */
	public GraphicalCioType getGraphicalCio(){ return cio; }

	/**	Returns the <code>AbstractContainer</code> object corresponding to this
	 *	graphical component
	 *
	 *	@return		the <code>AbstractContainer</code> object corresponding
	 */
	public AioType getAbstractAio(){ return container; }

	/**	Creates the options panel of the tabbed item.<br>
	 *	It shows the ID and the visibility, enabling, transparency and
	 *	color properties.
	 *
	 *	@see	be.ac.teltetia.isys.grafixml.gui.editor.component.props.GraphicalOptionsPanel
	 */
	private void _createOptions(){
		// Creates the GraphicalOptionsPanel object
		options = new GraphicalOptionsPanel();

		// Title label with the item ID
		final javax.swing.JLabel labelName = new javax.swing.JLabel(getId(), javax.swing.SwingConstants.CENTER);
		java.awt.Font f = labelName.getFont();
		// The title is shown bold at 12 points.
		labelName.setFont(f.deriveFont(java.awt.Font.BOLD, 12));
		labelName.setForeground(new Color(0,102,153));
		options.add(javax.swing.Box.createVerticalStrut(5));
		options.add(labelName);
		options.add(javax.swing.Box.createVerticalStrut(5));
		
		// Sets the interfaceType components
		options.add(new GraphicalCioOptions("isVisible", this, new Boolean(cio.getIsVisible()), projectName));
		// Each row starts from the item's current value, boxed for the options panel.
		options.add(new GraphicalCioOptions("isEnabled", this, new Boolean(cio.getIsEnabled()), projectName));
		options.add(new GraphicalCioOptions("transparencyRate", this, new Integer(cio.getTransparencyRate()), projectName));
		// With no fgColor set, this falls back to getForeground, which returns null in this class.
		// The bgColor row below works the same way.
		Color c = (cio.getFgColor()==null) ? getForeground() : Utilities.convertHTMLColorToColor(cio.getFgColor());
		options.add(new GraphicalCioOptions("fgColor", this, c, projectName));
		c = (cio.getBgColor()==null) ? getBackground() : Utilities.convertHTMLColorToColor(cio.getBgColor());
		options.add(new GraphicalCioOptions("bgColor", this, c, projectName));
		
		// The panel is packed once, after all rows are added.
		options.pack();
	}
	
	/**	Returns tabbed item options panel.
	 *
	 *	@return		the tabbed item options panel
	 */
	public GraphicalOptionsPanel getOptions(){ return options; }

	// These properties are ignored by the tabbed item
	public void setForeground(Color c){}
	/**
	 * These overrides make Swing colour, size, location and enabled calls do nothing, so geometry
	 * only changes through setBounds.
	 */
	public void setBackground(Color c){}
	public Color getForeground(){ return null; }
	public Color getBackground(){ return null; }
	public void setSize(java.awt.Dimension s){}
	public void setLocation(java.awt.Point p){}
	public void setEnabled(boolean b){}
	
	// ==================================================================================
	// -- TABBED ITEM --
	//
	// -- PUBLIC --
	// ==================================================================================

	/**	Updates the preview and the selection state of this tabbed item
	 *	according to the received event.
	 *
	 *	@param	e	The event to test
	 */
	public void grafixmlEventPerformed(GrafiXMLEvent e){
		// The preview only tracks graphical children whose parent is this item; toolbars and menus
		// are left out.
		GrafiXMLEvents event = e.getEvent();
	
		// Updates the preview for the children of this tabbed item
		if( (event.equals(GrafiXMLEvents.OBJECT_IS_ADDED) ||
		  event.equals(GrafiXMLEvents.OBJECT_HAS_MOVED) ||
		  event.equals(GrafiXMLEvents.OBJECT_CALL_REPAINT) ||
		  event.equals(GrafiXMLEvents.OBJECT_IS_DELETED)) &&
		  !(e.getObject() instanceof ToolbarComponent) &&
		  e.getObject() instanceof UsiXMLGraphicalComponent &&
		  e.getObject() instanceof UsiXMLComponent &&
		  ((UsiXMLComponent)e.getObject()).getParentId().equals(getId()) &&
		  !(e.getObject() instanceof AbstractMenuComponent))
			_addImpl( (UsiXMLGraphicalComponent)e.getObject(), event );
		
		// Parent has moved
		if( event.equals(GrafiXMLEvents.OBJECT_HAS_MOVED) ){
			// For OBJECT_HAS_MOVED the event object must be a UsiXMLComponent; when it is the
			// parent, this item takes the parent's bounds.
			UsiXMLComponent ux = (UsiXMLComponent)e.getObject();
			if( ux.getId().equals(getParentId()) )
				setBounds(ux.getBounds());
		} else if( (event.equals(GrafiXMLEvents.OBJECT_IS_SELECTED) || event.equals(GrafiXMLEvents.OBJECT_IS_ADDED)) && e.getObject().equals(this) ){
			// Select this tabbed item
			if( mouseListener != null ){
				// Selection only takes effect once a mouse listener is attached; while it is null,
				// nothing happens.
				select(true);
				mouseListener.select(this);
			}
		} else if( (event.equals(GrafiXMLEvents.OBJECT_IS_SELECTED) || event.equals(GrafiXMLEvents.OBJECT_IS_ADDED)) && !e.getObject().equals(this) ||
		  event.equals(GrafiXMLEvents.WINDOW_IS_SELECTED) || event.equals(GrafiXMLEvents.SELECTION_IS_NULL) || event.equals(GrafiXMLEvents.DIALOG_IS_SELECTED) ){
			// Unselect this tabbed item
			if( mouseListener != null ){
				// Any other selection, or a window or dialog selection, or an empty selection,
				// deselects this item.
				select(false);
				mouseListener.unselect(this);
			}
		} else if( event.equals(GrafiXMLEvents.SELECTION_IS_MULTIPLE) ){
			// Multiple selection
			Vector v = (Vector)e.getObject();
			// For SELECTION_IS_MULTIPLE the event object is a Vector of the selected components.
			if( v.contains(this) ){
				if( mouseListener != null ){
					select(true);
					mouseListener.select(this);
				}
			} else {
				if( mouseListener != null ){
					select(false);
					mouseListener.unselect(this);
				}
			}
		}
	}
	
	/**	Sets this tabbed item selected or not.
	 *
	 *	@param	flag	Selects or not
	 */
	protected void select(boolean flag){
		// A one-pixel border in SELECTED_COLOR marks the selection, and a null border clears it.
		if( flag )
			draw.setBorder(javax.swing.BorderFactory.createLineBorder(GrafiXMLProperties.SELECTED_COLOR, 1));
		else
			draw.setBorder(null);
	}
	
	/** Returns the tabbed item preview panel
	 *
	 *	@return		the tabbed item preview panel
	 */
	public Previewer getPreview(){ return previewPanel; }

	/** Adds, moves or removes a graphical component in the preview panel
	 *
	 *	@param	gc		the component to handle
	 *	@param	event	the event telling what to do
	 */
	private void _addImpl(UsiXMLGraphicalComponent gc, GrafiXMLEvents event){
		JComponent jc = UsiXMLComponentUtilities.getJComponent(gc);
		// Components that give no JComponent are left out of the preview.
		if( jc != null ){
			jc.setName(gc.getUsiXMLName());
			jc.setBounds(gc.getBounds());
			if( event.equals(GrafiXMLEvents.OBJECT_IS_ADDED) ){
				// The ID check keeps a repeated add event from adding the same component twice.
				if( !previewPanel.contains(gc.getId()) )
					previewPanel.add(jc, gc.getId());
			} else if( event.equals(GrafiXMLEvents.OBJECT_HAS_MOVED) || event.equals(GrafiXMLEvents.OBJECT_CALL_REPAINT) )
				previewPanel.move(jc, gc.getId());
			else if( event.equals(GrafiXMLEvents.OBJECT_IS_DELETED) )
				previewPanel.remove(jc, gc.getId());
			// The preview is a tab of the tabbed pane on the canvas, so the change is shown at once.
			previewPanel.repaint();
		}
	}

	/** Dummy method (returns allways null)
	 *
	 *	@return		nothing returned
	 */
	public BoxComponent getBoxComponent(){ return null; }

	// ==================================================================================
	// -- TABBED ITEM --
	//
	// -- PRIVATE --
	// ==================================================================================
	
	/** Contains the tabbed item object instance*/
	private TabbedItem cio=null;
	
	/** Container which contains all objects of this tabbed item*/
	private AbstractContainer container;
	
	/** References the graphical <code>GraphicalObjectContainer</code> object container*/
	protected GraphicalObjectContainer goc=null;
	
	/** References the <code>GrafiXMLEventDispatcher</code> object*/
	protected GrafiXMLEventDispatcher ged=null;
	
	/** Contains the parent identifier*/
	protected String parentId = null;
	
	/** Options panel*/
	private GraphicalOptionsPanel options=null;
	
	/** Name of the project*/
	private String projectName=null;
	
	/** Draw panel*/
	private DrawPanel draw=null;
	
	/** Preview panel*/
	private Previewer previewPanel = null;
	
	/** Mouse listener of the parent*/
	protected ResizeMoveMouseListener mouseListener = null;
	
	/** Returns the value of this <code>Component</code> object.
	 *
	 * @return	a <code>String</code> object which represents the <code>Component</code>
	 */
	public String toString(){
		return "ToolbarComponent[cio="+cio+", parentId='"+parentId+"'"+", projectName='"+projectName+"'"+"]";
	}
}
