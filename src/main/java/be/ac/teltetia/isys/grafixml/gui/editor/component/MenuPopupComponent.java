/*
 * Keeps a UsiXML Menupopup and its abstract container in step with editor components for a popup
 * menu's entries. build goes over the popup's items once, creating, registering in goc and
 * announcing through ged a component for each sub-menu, item element or separator not yet
 * registered, and hands each sub-menu to MenuComponent.build for deeper levels. removeAll reverses
 * this, letting each sub-menu component clear its own tree first, while removeCio and removeAio
 * take out one entry by id.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;

import org.usixml.AbstractContainer;
import org.usixml.AbstractContainerItem;
import org.usixml.AbstractIndividualComponent;
import org.usixml.AioType;
import org.usixml.CioType;
import org.usixml.Menu;
import org.usixml.MenuItemElement;
import org.usixml.Menupopup;
import org.usixml.MenupopupItem;
import org.usixml.types.MenuItemElementTypeType;

public class MenuPopupComponent extends AbstractMenuComponent {
	public MenuPopupComponent (String projectName, String parentId) {
		this(null, projectName, parentId);
	}
	
	public MenuPopupComponent(Menupopup mp, String projectName, String parentId) {
		super(mp, projectName, parentId);
	}
	
	protected void _createCio(int type) {
		cio = new Menupopup();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(this.getId());
	}
	
	/**
	 * An AbstractContainer or AbstractIndividualComponent child fills a slot. Any other child
	 * still adds an empty AbstractContainerItem.
	 */
	public void addAio(AioType child) {
		AbstractContainerItem aci = new AbstractContainerItem();
		if (child instanceof AbstractContainer) {
			aci.setAbstractContainer((AbstractContainer) child);
		} else if (child instanceof AbstractIndividualComponent) {
			aci.setAbstractIndividualComponent((AbstractIndividualComponent) child);
		}
		((AbstractContainer) aio).addAbstractContainerItem(aci);
	}

	public void build() {
		// Each new component receives this component's id as its parent id.
		for (int i=0; i<((Menupopup) cio).getMenupopupItemCount(); i++) {
			MenupopupItem mpi = ((Menupopup) cio).getMenupopupItem(i);
			if (mpi.getMenu() != null) {
		        Menu m = mpi.getMenu();
		        MenuComponent bc = (MenuComponent) goc.get(m.getId());
		        // Creation and the MENU_IS_ADDED event happen only for unregistered menus, so
		        // repeated builds add no duplicates; bc.build() runs either way.
		        if (bc == null) {
		            bc = new MenuComponent(m, projectName, getId());
		            goc.add(bc);
		            ged.sendEvent(this, bc, GrafiXMLEvents.MENU_IS_ADDED);
		        }
				bc.build();
			}
			if (mpi.getMenuItemElement() != null) {
	            MenuItemElement mie = mpi.getMenuItemElement();
	            AbstractMenuComponent ac = (AbstractMenuComponent) goc.get(mie.getId());
	            if (ac == null) {
	            	// COMMAND and DIALOG map to a plain item, TOGGLE to a check box, RADIO to a
	            	// radio button.
	            	if (mie.getType().equals(MenuItemElementTypeType.COMMAND) || mie.getType().equals(MenuItemElementTypeType.DIALOG)) {
	                	ac = new MenuItemComponent(mie, projectName, getId());
	                } else if (mie.getType().equals(MenuItemElementTypeType.TOGGLE)) {
	                	ac = new MenuCheckBoxComponent(mie, projectName, getId());
	                } else if (mie.getType().equals(MenuItemElementTypeType.RADIO)) {
	                	ac = new MenuRadioButtonComponent(mie, projectName, getId());
	                }
	                goc.add(ac);
	                ged.sendEvent(this, ac, GrafiXMLEvents.MENUITEM_IS_ADDED);
	            }
			}
			if (mpi.getSeparator() != null) {
	            MenuSeparatorComponent s = (MenuSeparatorComponent) goc.get(mpi.getSeparator().getId());
	            if (s == null) {
	            	s = new MenuSeparatorComponent(mpi.getSeparator(), projectName, getId());
	                goc.add(s);
	                ged.sendEvent(this, s, GrafiXMLEvents.MENUITEM_IS_ADDED);
	            }
			}
		}
	}

	/**
	 * Container and individual component slots are compared, because those are the ones addAio
	 * fills. The loop stops at the first removal.
	 */
	public void removeAio(AioType child) {
		AbstractContainer ac = (AbstractContainer) aio;
		for (int i=0; i<ac.getAbstractContainerItemCount(); i++) {
			AbstractContainerItem aci = ac.getAbstractContainerItem(i);
			boolean found = false;
			if (isItMe(aci.getAbstractContainer(), child.getId())) {
				found = true;
			}
			if (isItMe(aci.getAbstractIndividualComponent(), child.getId())) {
				found = true;
			}
			if (found) {
				ac.removeAbstractContainerItemAt(i);
				break;
			}
		}
	}

	public void removeCio(CioType child) {
		Menupopup m = (Menupopup) cio;
		// Sub-menu, item element and separator entries are each compared with the child id; the
		// first match is removed and the method returns, so later duplicates stay.
		for (int i=0; i<m.getMenupopupItemCount(); i++) {
			MenupopupItem mpie = m.getMenupopupItem(i);
			if (UsiXMLComponentUtilities.isItMe(mpie.getMenu(), child.getId())) {
				m.removeMenupopupItemAt(i);
				return;
			}
			if (UsiXMLComponentUtilities.isItMe(mpie.getMenuItemElement(), child.getId())) {
				m.removeMenupopupItemAt(i);
				return;
			}
			if (UsiXMLComponentUtilities.isItMe(mpie.getSeparator(), child.getId())) {
				m.removeMenupopupItemAt(i);
				return;
			}
		}
	}

	public void removeAll() {
		Menupopup m = (Menupopup) cio;
		// Items remain in the model, so the index loop is stable; only registrations and project
		// resources are dropped.
		for (int i=0; i<m.getMenupopupItemCount(); i++) {
			MenupopupItem mi = m.getMenupopupItem(i);
			if (mi.getMenu() != null) {
				((MenuComponent) goc.get(mi.getMenu().getId())).removeAll();
				goc.remove(goc.get(mi.getMenu().getId()));
				ProjectManager.get(projectName).getResourceContainer().remove(mi.getMenu().getId());
			}
			if (mi.getMenuItemElement() != null) {
				goc.remove(goc.get(mi.getMenuItemElement().getId()));
				ProjectManager.get(projectName).getResourceContainer().remove(mi.getMenuItemElement().getId());
			}
			// Separators are removed from the registry only, not from the project's resource
			// container.
			if (mi.getSeparator() != null) {
				goc.remove(goc.get(mi.getSeparator().getId()));
			}
		}
	}

	/**
	 * The abstract side is a container, which addAio and removeAio rely on when they cast aio to
	 * AbstractContainer.
	 */
	protected void _createAio(){
		this.aio = new AbstractContainer();
		this.aio.setId(this.getId());
		this.aio.setName(getUsiXMLName());
	}

	/**
	 * The name is the id; setName always throws an Error, so renaming goes through setId or
	 * setUsiXMLName.
	 */
	public String getName() {
		return getId();
	}

    public void setName(String name) {
		throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
	}
}
