/*
 * Builds a Swing submenu of predefined menus and menu items, described in an XML file on the
 * classpath that is parsed once into a static cache. Each entry becomes an action. When it is
 * clicked, it creates a new component in the parent's project, stores one resource per installed
 * language and points the component's graphical element at those resources. It then attaches the
 * element under the parent's element and sends an add event through the project's dispatcher.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component.predefinedmenuitems;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.editor.component.AbstractMenuComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.MenuBarComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.MenuComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.MenuItemComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.MenuPopupComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.predefinedmenuitems.impl.Predefined_resource;
import be.ac.teltetia.isys.grafixml.gui.editor.component.predefinedmenuitems.impl.Predefined_resources;
import be.ac.teltetia.isys.grafixml.gui.editor.component.predefinedmenuitems.impl.Predefined_resourcesItem;
import be.ac.teltetia.isys.grafixml.gui.editor.component.predefinedmenuitems.impl.Type;
import be.ac.teltetia.isys.grafixml.gui.editor.component.predefinedmenuitems.impl.types.TypeItemTypeType;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.michotte.language.Text;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.JMenu;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.usixml.Menu;
import org.usixml.MenuItem;
import org.usixml.MenuItemElement;
import org.usixml.Menubar;
import org.usixml.Menupopup;
import org.usixml.MenupopupItem;
import org.usixml.Resource;

/**
 * Has only static members; the private constructor keeps the class from being instantiated.
 */
public class PredefinedMenuItems {

    private PredefinedMenuItems() {
    }



    /**
     * Returns a fresh JMenu on every call, but its actions share the cached entries. When
     * onlyMenus is true, MENUITEM entries are skipped and MENU entries are still added. For
     * example, entries [MENUITEM, MENU] with onlyMenus true yield one action.
     */
    public static JMenu getPredefinedMenuItems(final AbstractMenuComponent parent, boolean onlyMenus) {
        final JMenu m = new JMenu(Text.get("predefined"));
        // the predefined resources are loaded once and then shared
        if (resources == null) {
            // The path is resolved through Main.class, so the file is read from the application's
            // classpath. The try-with-resources block closes the reader whether parsing succeeds
            // or throws.
            try (InputStreamReader reader = new InputStreamReader(Main.class.getResourceAsStream("/resources/xml/predefinedresources.xml"))) {
                resources = Predefined_resources.unmarshal(reader);
            } catch (IOException e) {
                // On any of the three failures the trace is printed and the cache stays null, so
                // the next call tries the load again.
                e.printStackTrace();
            } catch (MarshalException e) {
                e.printStackTrace();
            } catch (ValidationException e) {
                e.printStackTrace();
            }
        }
        // Entries are added in the order they appear in the XML document.
        for (int i  = 0; i < resources.getPredefined_resourcesItemCount(); i++) {
            final Predefined_resourcesItem pr = resources.getPredefined_resourcesItem(i);
            final Type t = pr.getType();
            if (t.getType().equals(TypeItemTypeType.MENUITEM) && !onlyMenus) {
                // The anonymous action captures parent and t. Each click therefore builds a
                // brand-new component from the same entry, so two clicks add two components.
                m.add(new AbstractAction(t.getName(), ResourceLoader.getIcon("draw.menuitem")) {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // This String pr is the project name and hides the loop's item variable of
                        // the same name inside the action.
                        final String pr = parent.getProjectName();
                        // The component is added to the object container before any resources are
                        // stored under its id.
                        final MenuItemComponent mc = new MenuItemComponent(pr, parent.getId());
                        ProjectManager.get(pr).getObjectContainer().add(mc);
                        for (int i = 0; i < t.getTypeItemCount(); i++) {
                            final Predefined_resource r = t.getTypeItem(i).getPredefined_resource();
                            String lang = r.getLanguage();
                            final Locale l;
                            // A language code with an underscore after its first character is
                            // split into language and upper-cased country, so "fr_be" becomes
                            // Locale("fr", "BE"), while "en" becomes Locale("en"). A code starting
                            // with an underscore takes the else branch.
                            if (lang.indexOf("_") > 0) l = new Locale(lang.split("_")[0], lang.split("_")[1].toUpperCase());
                            else l = new Locale(lang);
                            // Predefined entries for languages not installed in the project are
                            // skipped entirely.
                            if (ProjectManager.get(pr).getContextContainer().getInstalledLanguage().contains(l)) {
                                ProjectManager.get(pr).getResourceContainer().put(mc.getId(), getResource(pr, l, r));
                                // Only the entry matching the project's default language sets the
                                // graphical element. Each non-null field becomes an XPath into the
                                // resource model keyed by the component id, for example
                                // "/uiModel/resourceModel/cioRef[@cioId='42']/resource/@content"
                                // for id 42, and the literal value is kept as the default.
                                if (l.equals(ProjectManager.get(pr).getContextContainer().getDefaultLanguage())) {                                                                                                            
                                    if (r.getContent() != null) {
                                        mc.getGraphicalCio().setContent("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId() + "']/resource/@content");
                                        mc.getGraphicalCio().setDefaultContent(r.getContent());
                                    }
                                    if (r.getTooltip() != null) {
                                        mc.getGraphicalCio().setTooltip("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId() + "']/resource/@tooltip");
                                        mc.getGraphicalCio().setDefaultTooltip(r.getTooltip());
                                    }
                                    if (r.getIcon() != null) {
                                        mc.getGraphicalCio().setIcon("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId() + "']/resource/@icon");
                                        mc.getGraphicalCio().setDefaultIcon(r.getIcon());
                                    }
                                    // Mnemonic and keyboard shortcut setters are reached through
                                    // the MenuItemElement cast, unlike content, tooltip and icon.
                                    if (r.getMnemonic() != null) {
                                        ((MenuItemElement) mc.getGraphicalCio()).setMnemonic("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId() + "']/resource/@mnemonic");
                                        ((MenuItemElement) mc.getGraphicalCio()).setDefaultMnemonic(r.getMnemonic());
                                    }
                                    if (r.getKeyboardShortcut() != null) {
                                        ((MenuItemElement) mc.getGraphicalCio()).setKeyboardShortcut("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId() + "']/resource/@keyboardShortcut");
                                        ((MenuItemElement) mc.getGraphicalCio()).setDefaultKeyboardShortcut(r.getKeyboardShortcut());
                                    }
                                }
                            }
                        }
                          // The attachment is chosen from the class of the parent's graphical
                          // element. A Menu receives a MenuItem wrapper and a Menupopup a
                          // MenupopupItem. Any other element type leaves the new element
                          // unattached, though the component is already registered.
                          if (parent.getGraphicalCio() instanceof Menu) {
                              MenuItem mi = new MenuItem();
                              mi.setMenuItemElement((MenuItemElement) mc.getGraphicalCio());
                              ((Menu) parent.getGraphicalCio()).addMenuItem(mi);
                          } else if (parent.getGraphicalCio() instanceof Menupopup) {
                              MenupopupItem mi = new MenupopupItem();
                              mi.setMenuItemElement((MenuItemElement) mc.getGraphicalCio());
                              ((Menupopup) parent.getGraphicalCio()).addMenupopupItem(mi);
                          }
                        // The event is sent only after the element has been attached, with a null
                        // first argument.
                        ProjectManager.get(pr).getGrafiXMLEventDispatcher().sendEvent(null, mc, GrafiXMLEvents.MENUITEM_IS_ADDED);
                    }
                });
            }if (t.getType().equals(TypeItemTypeType.MENU)) {
                // Mirrors the menu-item action, but builds a MenuComponent, copies no keyboard
                // shortcut and reaches the mnemonic through the Menu cast.
                m.add(new AbstractAction(t.getName(), ResourceLoader.getIcon("draw.menu")) {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        final String pr = parent.getProjectName();
                        final MenuComponent mc = new MenuComponent(pr, parent.getId());
                        ProjectManager.get(pr).getObjectContainer().add(mc);
                        for (int i = 0; i < t.getTypeItemCount(); i++) {
                            final Predefined_resource r = t.getTypeItem(i).getPredefined_resource();
                            String lang = r.getLanguage();
                            final Locale l;
                            if (lang.indexOf("_") > 0) l = new Locale(lang.split("_")[0], lang.split("_")[1].toUpperCase());
                            else l = new Locale(lang);
                            if (ProjectManager.get(pr).getContextContainer().getInstalledLanguage().contains(l)) {
                                ProjectManager.get(pr).getResourceContainer().put(mc.getId(), getResource(pr, l, r));
                                if (l.equals(ProjectManager.get(pr).getContextContainer().getDefaultLanguage())) {                                                                                                                                                
                                    if (r.getContent() != null) {
                                        mc.getGraphicalCio().setContent("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId() + "']/resource/@content");
                                        mc.getGraphicalCio().setDefaultContent(r.getContent());
                                    }
                                    if (r.getTooltip() != null) {
                                        mc.getGraphicalCio().setTooltip("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId() + "']/resource/@tooltip");
                                        mc.getGraphicalCio().setDefaultTooltip(r.getTooltip());
                                    }
                                    if (r.getIcon() != null) {
                                        mc.getGraphicalCio().setIcon("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId() + "']/resource/@icon");
                                        mc.getGraphicalCio().setDefaultIcon(r.getIcon());
                                    }
                                    if (r.getMnemonic() != null) {
                                        ((Menu) mc.getGraphicalCio()).setMnemonic("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId() + "']/resource/@mnemonic");
                                        ((Menu) mc.getGraphicalCio()).setDefaultMnemonic(r.getMnemonic());
                                    }
                                }
                            }
                        }
                          // Here the choice follows the parent component's class, not its
                          // graphical element. A menu bar takes the Menu directly, a MenuComponent
                          // parent wraps it in a MenuItem and a MenuPopupComponent parent wraps it
                          // in a MenupopupItem.
                          if (parent instanceof MenuBarComponent) {
                              ((Menubar) parent.getGraphicalCio()).addMenu((Menu) mc.getGraphicalCio());
                          } else if (parent instanceof MenuComponent) {
                              MenuItem mi = new MenuItem();
                              mi.setMenu((Menu) mc.getGraphicalCio());
                              ((Menu) parent.getGraphicalCio()).addMenuItem(mi);
                          } else if (parent instanceof MenuPopupComponent) {
                              MenupopupItem mi = new MenupopupItem();
                              mi.setMenu((Menu) mc.getGraphicalCio());
                              ((Menupopup) parent.getGraphicalCio()).addMenupopupItem(mi);
                          }
                        // Sent after attachment, matching the menu-item branch but with
                        // MENU_IS_ADDED.
                        ProjectManager.get(pr).getGrafiXMLEventDispatcher().sendEvent(null, mc, GrafiXMLEvents.MENU_IS_ADDED);
                    }
                });
            }
        }
        return m;
    }
    
    /**
     * Copies all nine presentation fields from the predefined entry, nulls included, into a new
     * Resource. The language code is not copied; the resource container maps the locale to a
     * context, and that context's id is stored instead.
     */
    private static Resource getResource(String pr, Locale l, Predefined_resource r) {
        Resource res = new Resource();
        res.setContextId(ProjectManager.get(pr).getResourceContainer().getContextByLocale(l).getId());
        res.setContent(r.getContent());
        res.setTooltip(r.getTooltip());
        res.setBorderTitle(r.getBorderTitle());
        res.setFilter(r.getFilter());
        res.setHyperLinkTarget(r.getHyperLinkTarget());
        res.setIcon(r.getIcon());
        res.setKeyboardShortcut(r.getKeyboardShortcut());
        res.setMnemonic(r.getMnemonic());
        res.setStatusBarContent(r.getStatusBarContent());
        return res;
    }

    /**
     * Shared cache filled by the first successful call to getPredefinedMenuItems and reused by
     * every later call and action.
     */
    private static Predefined_resources resources = null;

}
