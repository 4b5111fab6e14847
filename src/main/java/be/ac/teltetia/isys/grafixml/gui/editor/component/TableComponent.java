package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.michotte.ui.GTableModel;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.usixml.AbstractContainer;
import org.usixml.Table;

/**	TableComponent represent a Table UsiXML object
 *	Property, resource and options are managed by superclasses.<br>
 *
 *	For more information, look at class <code>UsiXMLGraphicalComponent</code><br>
 *
 *	This class is based on UsiXML
 *
 *	@see		be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent
 */
public class TableComponent extends UsiXMLGraphicalComponent{
	
	// ==================================================================================
	// -- TableComponent --
	//
	// -- PUBLIC --
	// ==================================================================================

	/**	Create TableComponent which all properties are in default values.<br>
	 *
	 *	@param	projectName	The graphical project name
	 *	@param	parentId	The parent ID
	 */
	public TableComponent(String projectName, String parentId){
		// Delegates with no Table, so every property starts at its default value.
		this(null, projectName, parentId);
	}
	
	/**	Create TableComponent which correspond to the Table object paremeter.<br>
	 *
	 *	@param		tableCio		The <code>Table</code> object instance
	 *	@param		projectName		The project name where the table is
	 *	@param		parentId		The TableComponent parent ID
	 */
	public TableComponent(Table tableCio, String projectName, String parentId){
		super(tableCio, projectName, parentId);
		// This is a one-column model headed by the UsiXML name. The super constructor has already
		// run, so the name is available here.
		table = new JTable(model = new GTableModel(new String[]{getUsiXMLName()}));
		// Both scrollbars are always shown, even when the content fits.
		jsc = new JScrollPane(table, javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		add(jsc);
		setLayer(jsc, javax.swing.JLayeredPane.DEFAULT_LAYER.intValue(), 0);
		// This calls the overridden setSize, which lays out jsc, so jsc has to be created first.
		setSize(ComponentsSize.TABLE_PREFERRED_SIZE);
		setVisible(true);
	}
	
	/** Updates the size and the bounds of the table.<br>
	 *
	 *	@param	r	A <code>Rectangle</code> object
	 */
	public void setBounds(Rectangle r){
		setBounds(r.x, r.y, r.width, r.height);
	}

	/** Updates the size and the bounds of the table.<br>
	 *
	 * @param	x		The new X axis coordinate
	 * @param	y		The new Y axis Coordinate
	 * @param	width	The new width
	 * @param	height	The new height
	 */
	public void setBounds(int x, int y, int width, int height){
		super.setBounds(x,y,width,height);
		jsc.setBounds(1,1,width-1,height-1);
		// Each bounds change also marks the Table as enabled and visible.
		cio.setIsEnabled(true);
		cio.setIsVisible(true);
	}
	
	/**	Creates the ObjectComponent user interface corresponding object.<br>
	 *	It's an instance of <code>Table</code> object instance.
	 *
	 *	@see	be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent#_createCio(int)
	 */
	protected void _createCio(int type){
		cio = new Table();
		setId(goc.getNewId(getClass()));
		// The ID comes first because the name is copied from it. The Table sizes below start at
		// "1" each and are stored as strings.
		setUsiXMLName(getId());
		((Table)cio).setXSize("1");
		((Table)cio).setYSize("1");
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
		// This always throws; the ID and name go through setId and setUsiXMLName.
		throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
	}
	
	// ==================================================================================
	// -- TableComponent --
	//
	// -- PRIVATE --
	// ==================================================================================

	/** Sets the size of the component and of the scroll pane.
	 *
	 *	@param	dim	The new <code>Dimension</code>
	 */
	public void setSize(Dimension dim){
		// The component grows one pixel each way while the scroll pane keeps the size minus one.
		// For example, 300x150 gives a 301x151 component holding a 299x149 pane at (1,1).
		super.setSize(new Dimension(dim.width+1,dim.height+1));
		jsc.setBounds(1,1,dim.width-1,dim.height-1);
	}
	
	/** Contains the table instance*/
	private JTable table=null;
	
	/** Contains the table model instance*/
	private GTableModel model=null;
}
