/*
 * Editor component for a single menu entry: its model is a MenuItemElement typed COMMAND, and its
 * abstract side is a plain AbstractIndividualComponent sharing the same id and name.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import org.usixml.AbstractIndividualComponent;
import org.usixml.AioType;
import org.usixml.CioType;
import org.usixml.MenuItemElement;
import org.usixml.types.MenuItemElementTypeType;

public class MenuItemComponent extends AbstractMenuComponent {
	public MenuItemComponent (String projectName, String parentId) {
		this(null, projectName, parentId);
	}
	
	public MenuItemComponent(MenuItemElement mie, String projectName, String parentId) {
		super(mie, projectName, parentId);
	}
	
	/**
	 * A menu item holds no children, so both removal methods do nothing.
	 */
	public void removeCio(CioType child){
	}	
    
	public void removeAio(AioType child){
	}	
    
	protected void _createCio(int type) {
		cio = new MenuItemElement();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(getId());
		((MenuItemElement) cio).setType(MenuItemElementTypeType.COMMAND);
	}
	
	protected void _createAio(){
		this.aio = new AbstractIndividualComponent();
		this.aio.setId(this.getId());
		this.aio.setName(getUsiXMLName());
	}

	public String getName() {
		return getId();
	}

    public void setName(String name) {
		throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
	}
}
