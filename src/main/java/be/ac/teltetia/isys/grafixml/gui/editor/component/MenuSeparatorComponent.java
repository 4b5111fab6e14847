/*
 * Editor component for a menu separator: its model is a bare Separator whose registry-issued id
 * doubles as its name, and its abstract side is an individual component with the same id and name.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import org.usixml.AbstractIndividualComponent;
import org.usixml.AioType;
import org.usixml.CioType;
import org.usixml.Separator;

public class MenuSeparatorComponent extends AbstractMenuComponent {
	public MenuSeparatorComponent (String projectName, String parentId) {
		this(null, projectName, parentId);
	}
	
	/**
	 * Separators hold no children, so both removal methods are no-ops.
	 */
	public void removeCio(CioType child){	
	}
    
	public void removeAio(AioType child){
	}

	public MenuSeparatorComponent(Separator s, String projectName, String parentId) {
		super(s, projectName, parentId);
	}
	
	protected void _createCio(int type) {
		cio = new Separator();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(this.getId());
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
