package be.ac.teltetia.isys.grafixml.gui.editor.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JToggleButton;

import org.usixml.AbstractIndividualComponent;
import org.usixml.ToggleButton;

/**	ToggleButtonComponent represent a ToggleButton UsiXML object<br>
 *	Property, resource and options are managed by superclasses.<br>
 *
 *	For more information, look at class <code>UsiXMLGraphicalComponent</code><br>
 *
 *	This class is based on UsiXML
 *
 *	@see		be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent
 */
public class ToggleButtonComponent extends UsiXMLGraphicalComponent{
	
	// ==================================================================================
	// -- ToggleButtonComponent --
	//
	// -- PUBLIC --
	// ==================================================================================
	
	/**	Create ToggleButtonComponent which all properties are in default values.<br>
	 *
	 *	@param	projectName	The graphical project name
	 *	@param	parentId	The parent ID
	 */
	public ToggleButtonComponent(String projectName, String parentId){
		// Delegates with no ToggleButton, so every property starts at its default value.
		this(null, projectName, parentId);
	}
	
	/**	Create ToggleButtonComponent which correspond to the ToggleButton object paremeter.<br>
	 *
	 *	@param		toggleButton		The <code>ToggleButton</code> object instance
	 *	@param		projectName			The project name where the button is
	 *	@param		parentId			The ToggleButtonComponent parent ID
	 */
	public ToggleButtonComponent(ToggleButton toggleButton, String projectName, String parentId){
		super(toggleButton, projectName, parentId);
		// The button is labelled with the UsiXML name and starts in the selected state.
		button = new JToggleButton(getUsiXMLName(), true);
		add(button);
		setLayer(button, javax.swing.JLayeredPane.DEFAULT_LAYER.intValue(), 0);
		// A toolbar parent gets the toolbar button size. The parent must already be registered in
		// goc for this check to match.
		if( goc.get(parentId) instanceof ToolbarComponent )
			setSize(ComponentsSize.BUTTON_TOOLBAR_PREFERRED_SIZE);
		else
			setSize(ComponentsSize.BUTTON_PREFERRED_SIZE);
		setVisible(true);
	}
	
	/** Updates the size and the bounds of the button.<br>
	 *
	 *	@param	r	A <code>Rectangle</code> object
	 */
	public void setBounds(Rectangle r){
		setBounds(r.x, r.y, r.width, r.height);
	}

	/** Updates the size and the bounds of the button.<br>
	 *
	 * @param	x		The new X axis coordinate
	 * @param	y		The new Y axis Coordinate
	 * @param	width	The new button width
	 * @param	height	The new button height
	 */
	public void setBounds(int x, int y, int width, int height){
		super.setBounds(x,y,width,height);
		// The button is inset one pixel at the top and left. For example, 80x25 gives a 79x24
		// button at (1,1).
		button.setBounds(1,1,width-1,height-1);
	}
	
	/**	Creates the ObjectComponent user interface corresponding object.<br>
	 *	It's an instance of <code>ToggleButton</code> object instance.
	 *
	 *	@see	be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent#_createCio(int)
	 */
	protected void _createCio(int type){
		cio = new ToggleButton();
		// The ID comes first because the name is copied from it.
		setId(goc.getNewId(getClass()));
		setUsiXMLName(getId());
		cio.setIsEnabled(true);
		cio.setIsVisible(true);
	}
	
	/**	Creates the ObjectComponent UsiXML object container.<br>
	 *	A <code>AbstractIndividualComponent</code> object is added to the container
	 *	to represent the ObjectComponent.
	 *
	 *	@see	be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent#_createAio()
	 */
	protected void _createAio(){
		aio = new AbstractIndividualComponent();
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
	// -- ToggleButtonComponent --
	//
	// -- PRIVATE --
	// ==================================================================================

	/** Updates the size and the bounds of the button.<br>
	 *
	 *	@param	dim	The <code>Dimension</code> of the button
	 */
	public void setSize(Dimension dim){
		// The component grows one pixel each way while the button keeps the size minus one. For
		// example, 80x25 gives an 81x26 component holding a 79x24 button at (1,1).
		super.setSize(new Dimension(dim.width+1,dim.height+1));
		button.setBounds(1,1,dim.width-1,dim.height-1);
	}
	
	/** Sets the foreground color of the button
	 *
	 *	@param	c	the foreground color object
	 */
	public void setForeground(Color c){ button.setForeground(c); }
	
	/** Sets the background color of the button
	 *
	 *	@param	c	the background color object
	 */
	public void setBackground(Color c){ button.setBackground(c); }

	/** Contains the toggleButton instance*/
	private JToggleButton button=null;
}
