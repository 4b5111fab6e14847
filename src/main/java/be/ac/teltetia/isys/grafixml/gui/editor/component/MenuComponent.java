/*
 * Keeps a UsiXML Menu model and its abstract container in step with editor components, as one
 * level in a tree of menus, items and separators. build walks the menu's items, looks each up by
 * id in the goc registry, and creates, registers and announces a component through ged only when
 * none exists; nested menus recurse through their own build. removeAll walks the same tree to
 * unregister components and project resources, while removeAio and removeCio drop one entry by id.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;

import org.usixml.AbstractContainer;
import org.usixml.AbstractContainerItem;
import org.usixml.AbstractIndividualComponent;
import org.usixml.AioType;
import org.usixml.CioType;
import org.usixml.Control;
import org.usixml.Input;
import org.usixml.Menu;
import org.usixml.MenuItem;
import org.usixml.MenuItemElement;
import org.usixml.Navigation;
import org.usixml.Output;
import org.usixml.types.MenuItemElementTypeType;

public class MenuComponent extends AbstractMenuComponent {
	public MenuComponent (String projectName, String parentId) {
		this(null, projectName, parentId);
	}
	
	public MenuComponent(Menu m, String projectName, String parentId) {
		super(m, projectName, parentId);
	}
	
	protected void _createCio(int type) {
		cio = new Menu();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(getId());
	}
	
	public void addAio(AioType child) {
		AbstractContainerItem aci = new AbstractContainerItem();
		if (child instanceof AbstractIndividualComponent) {
			aci.setAbstractIndividualComponent((AbstractIndividualComponent) child);
		} else {
			// Going through Object lets instanceof and the cast compile where the compiler sees
			// Control, Input or Navigation as unrelated to AioType; Output needs no detour.
			if ((Object) child instanceof Control) {
				aci.setControl((Control) (Object) child);
			} else if ((Object) child instanceof Input) {
				aci.setInput((Input) (Object) child);
			} else if (child instanceof Output) {
				aci.setOutput((Output) child);
			} else if ((Object) child instanceof Navigation) {
				aci.setNavigation((Navigation) (Object) child);
			} else {
				aci.setAbstractContainer((AbstractContainer) child);				
			}
		}
		((AbstractContainer) aio).addAbstractContainerItem(aci);
	}

	public void removeAio(AioType child) {
		AbstractContainer ac = (AbstractContainer) aio;
		// Every slot of each item is compared with the child id; the first matching item is
		// removed and the loop stops, so with duplicate ids only the earliest entry goes.
		for (int i=0; i<ac.getAbstractContainerItemCount(); i++) {
			AbstractContainerItem aci = ac.getAbstractContainerItem(i);
			boolean found = false;
			if (isItMe(aci.getAbstractContainer(), child.getId())) {
				found = true;
			} else if (isItMe(aci.getAbstractIndividualComponent(), child.getId())) {
				found = true;
			} else if (isItMe(aci.getControl(), child.getId())) {
				found = true;
			} else if (isItMe(aci.getNavigation(), child.getId())) {
				found = true;
			} else if (isItMe(aci.getInput(), child.getId())) {
				found = true;
			} else if (isItMe(aci.getOutput(), child.getId())) {
				found = true;
			}
			if (found) {
				ac.removeAbstractContainerItemAt(i);
				break;
			}
		}
	}

	public void removeCio(CioType child) {
		// Only sub-menu and menu item element entries are compared; the method returns after the
		// first removal.
		for (int i=0; i<((Menu) cio).getMenuItemCount(); i++) {
			MenuItem mi = ((Menu) cio).getMenuItem(i);
			boolean found = false;
			if (mi.getMenu() != null && mi.getMenu().getId().equals(child.getId())) {
				found = true;
			} else if (mi.getMenuItemElement() != null && mi.getMenuItemElement().getId().equals(child.getId())) {
				found = true;
			}
			if (found) {
				((Menu) cio).removeMenuItemAt(i);
				return;
			}
		}
	}

	public void removeAll() {
		removeAllImpl((Menu) cio);
	}
	
	/**
	 * Recurses into sub-menus first, so a nested menu's descendants are unregistered before the
	 * menu itself. Items stay in the Menu model, which keeps the index loop stable.
	 */
	private void removeAllImpl(Menu m) {
		for (int i=0; i<m.getMenuItemCount(); i++) {
			MenuItem mi = m.getMenuItem(i);
			if (mi.getMenu() != null) {
				removeAllImpl(mi.getMenu());
				goc.remove(goc.get(mi.getMenu().getId()));
				ProjectManager.get(projectName).getResourceContainer().remove(mi.getMenu().getId());
			}
			if (mi.getMenuItemElement() != null) {
				goc.remove(goc.get(mi.getMenuItemElement().getId()));
				ProjectManager.get(projectName).getResourceContainer().remove(mi.getMenuItemElement().getId());
			}
			if (mi.getSeparator() != null) {
				goc.remove(goc.get(mi.getSeparator().getId()));
			}
		}
	}

	public void build() {
		for (int i=0; i<((Menu) cio).getMenuItemCount(); i++) {
			buildImpl(((Menu) cio).getMenuItem(i), getId());
		}
	}

	private void buildImpl(MenuItem mi, String id) {
		if (mi.getMenu() != null) {
	        Menu m = mi.getMenu();
	        // An already registered component is reused, so calling build again neither duplicates
	        // components nor resends the added event.
	        MenuComponent bc = (MenuComponent) goc.get(m.getId());
	        if (bc == null) {
	            bc = new MenuComponent(m, projectName, cio.getId());
	            goc.add(bc);
	            ged.sendEvent(this, bc, GrafiXMLEvents.MENU_IS_ADDED);
	        }
			// Runs for new and existing sub-menus alike, so deeper levels are built on every call.
			bc.build();
		}
		if (mi.getMenuItemElement() != null) {
            MenuItemElement mie = mi.getMenuItemElement();
            AbstractMenuComponent ac = (AbstractMenuComponent) goc.get(mie.getId());
            if (ac == null) {
            	// COMMAND and DIALOG become plain items, TOGGLE a check box, RADIO a radio button.
            	if (mie.getType().equals(MenuItemElementTypeType.COMMAND) || mie.getType().equals(MenuItemElementTypeType.DIALOG)) {
                	ac = new MenuItemComponent(mie, projectName, id);
                } else if (mie.getType().equals(MenuItemElementTypeType.TOGGLE)) {
                	ac = new MenuCheckBoxComponent(mie, projectName, id);
                } else if (mie.getType().equals(MenuItemElementTypeType.RADIO)) {
                	ac = new MenuRadioButtonComponent(mie, projectName, id);
                }
                goc.add(ac);
                // Items and separators share MENUITEM_IS_ADDED; only sub-menus use MENU_IS_ADDED.
                ged.sendEvent(this, ac, GrafiXMLEvents.MENUITEM_IS_ADDED);
            }
		}
		if (mi.getSeparator() != null) {
            MenuSeparatorComponent s = (MenuSeparatorComponent) goc.get(mi.getSeparator().getId());
            if (s == null) {
            	s = new MenuSeparatorComponent(mi.getSeparator(), projectName, id);
                goc.add(s);
                ged.sendEvent(this, s, GrafiXMLEvents.MENUITEM_IS_ADDED);
            }
		}
	}

	protected void _createAio(){
		this.aio = new AbstractContainer();
		this.aio.setId(this.getId());
		this.aio.setName(getUsiXMLName());
	}

	/**
	 * The name is the id; setName always throws an Error, which catch (Exception) blocks do not
	 * catch, so renaming goes through setId or setUsiXMLName.
	 */
	public String getName() {
		return getId();
	}

    public void setName(String name) {
		throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
	}
}
