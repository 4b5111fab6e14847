package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;

import org.usixml.AbstractContainer;
import org.usixml.AbstractContainerItem;
import org.usixml.AioType;
import org.usixml.CioType;
import org.usixml.Menu;
import org.usixml.Menubar;

/**
 * Menu bar of a window, whose items are menus. Its abstract side is an AbstractContainer.
 */
public class MenuBarComponent extends AbstractMenuComponent {
	public MenuBarComponent (String projectName, String parentId) {
		this(null, projectName, parentId);
	}
	
	public MenuBarComponent(Menubar m, String projectName, String parentId) {
		super(m, projectName, parentId);
	}
	
	protected void _createCio(int type) {
		cio = new Menubar();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(this.getId());
	}
	
	/**
	 * Same reuse rules as MenuPopupComponent.build: existing components in goc are kept and no
	 * event is sent for them, and every menu is rebuilt. Each created menu gets this menu bar's id
	 * as its parent.
	 */
	public void build() {
		for (int i=0; i<((Menubar) cio).getMenuCount(); i++) {
			Menu m = ((Menubar) cio).getMenu(i);
			MenuComponent bc = (MenuComponent) goc.get(m.getId());
			if (bc == null) {
				bc = new MenuComponent(m, projectName, getId());
				goc.add(bc);
				ged.sendEvent(this, bc, GrafiXMLEvents.MENU_IS_ADDED);
			}
			bc.build();
		}
	}

	/**
	 * Only container slots are compared, because a menu's abstract side is a container. The loop
	 * stops at the first removal.
	 */
	public void removeAio(AioType child) {
		AbstractContainer ac = (AbstractContainer) aio;
		for (int i=0; i<ac.getAbstractContainerItemCount(); i++) {
			AbstractContainerItem aci = ac.getAbstractContainerItem(i);
			if (isItMe(aci.getAbstractContainer(), child.getId())) {
				ac.removeAbstractContainerItemAt(i);
				break;
			}
		}
	}

	/**
	 * The first menu with the child's id is removed, and the method returns immediately.
	 */
	public void removeCio(CioType child) {
		Menubar m = (Menubar) cio;
		for (int i=0; i<m.getMenuCount(); i++) {
			if (UsiXMLComponentUtilities.isItMe(m.getMenu(i), child.getId())) {
				m.removeMenuAt(i);
				return;
			}
		}
	}

	/**
	 * Expects goc to hold a MenuComponent for each menu id, as build registers. Menus empty
	 * themselves before they are unregistered; the menu list stays as it is.
	 */
	public void removeAll() {
		Menubar m = (Menubar) cio;
		for (int i=0; i<m.getMenuCount(); i++) {
			((MenuComponent) goc.get(m.getMenu(i).getId())).removeAll();
			goc.remove(goc.get(m.getMenu(i).getId()));
			ProjectManager.get(projectName).getResourceContainer().remove(m.getMenu(i).getId());
		}
	}

	protected void _createAio(){
		this.aio = new AbstractContainer();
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
