/*
 * Editor component for a radio menu entry: its model is a MenuItemElement typed RADIO, the type
 * that MenuComponent.build and MenuPopupComponent.build map back to this class, and its abstract
 * side is an individual component sharing the same id and name.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import org.usixml.AbstractIndividualComponent;
import org.usixml.AioType;
import org.usixml.CioType;
import org.usixml.MenuItemElement;
import org.usixml.types.MenuItemElementTypeType;

public class MenuRadioButtonComponent extends AbstractMenuComponent {
	public MenuRadioButtonComponent (String projectName, String parentId) {
		this(null, projectName, parentId);
	}
	
	public MenuRadioButtonComponent(MenuItemElement mie, String projectName, String parentId) {
		super(mie, projectName, parentId);
	}
	
	/**
	 * A leaf entry has no children, so both removals do nothing.
	 */
	public void removeCio(CioType child){
	}	
    
	public void removeAio(AioType child){
	}	
    
	
	protected void _createCio(int type) {
		cio = new MenuItemElement();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(this.getId());
		((MenuItemElement) cio).setType(MenuItemElementTypeType.RADIO);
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
