/*
 * Keeps a Swing tree in step with a project's graphical components and turns clicks on that tree
 * into selection and editing events. Events from the project's dispatcher add, move, reselect or
 * remove tree nodes, which are found through a table from component id to node; an id that misses
 * falls back to the hidden root. A left-button release reads the tree's selection, resolves each
 * node to a component in the project's object container and sends one selection event whose kind
 * depends on the count and type. A right-button release builds a context menu whose actions create
 * components, add them to the container and send "added" events, which this same panel receives to
 * insert the new nodes. Deletion runs the same way: the action sends a "deleted" event and the
 * handler removes the node and, for menu kinds, the component itself.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.hierarchy;

import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.gui.editor.ToolAndStatusBarEditor;
import be.ac.teltetia.isys.grafixml.gui.editor.border.BorderDialog;
import be.ac.teltetia.isys.grafixml.gui.editor.component.AbstractMenuComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.BoxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.DialogBoxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.GroupboxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.MenuBarComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.MenuCheckBoxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.MenuComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.MenuItemComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.MenuPopupComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.MenuRadioButtonComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.MenuSeparatorComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.StatusbarComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.TabbedComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.TabbedItemComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.ToolbarComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLContainer;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.predefinedmenuitems.PredefinedMenuItems;
import be.ac.teltetia.isys.grafixml.gui.editor.language.LanguageFrame;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.ProjectTab;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.michotte.language.Text;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.usixml.DialogBox;
import org.usixml.Menu;
import org.usixml.MenuItem;
import org.usixml.MenuItemElement;
import org.usixml.Menubar;
import org.usixml.Menupopup;
import org.usixml.MenupopupItem;
import org.usixml.Separator;
import org.usixml.StatusBar;
import org.usixml.ToolBar;
import org.usixml.Window;

/**
 * Registered as a listener of its project's dispatcher in the constructor, so it both sends and
 * receives events; the multiple-selection and single-object selection handlers compare the event
 * source to this panel, so selections made here are not mirrored back into the tree.
 */
public class HierarchyPanel extends JPanel implements GrafiXMLListener {
    /**
     * projectName must name a project that ProjectManager knows, since its object container and
     * dispatcher are fetched here and again by later actions. For a project "demo" the panel is
     * named "hierarchyPanel_demo".
     */
    public HierarchyPanel(String projectName) {
        // true asks JPanel for double buffering.
        super(true);
        setName("hierarchyPanel_" + projectName);
        this.projectName = projectName;
        setPreferredSize(new Dimension(190, 450));
        setLayout(new BorderLayout());

        this.goc = ProjectManager.get(projectName).getObjectContainer();
        this.ged = ProjectManager.get(projectName).getGrafiXMLEventDispatcher();

        root = new HierarchyObjectTreeNode();
        treemodel = new DefaultTreeModel(root);
        tree = new JTree(treemodel);
        // Discontiguous mode lets control-clicks pick unrelated nodes, which the release handler
        // turns into a multiple selection.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        // The root stays hidden, so windows and dialog boxes, which hang directly under it, show
        // as the top rows.
        tree.setRootVisible(false);
        tree.setDoubleBuffered(true);
        hash = new Hashtable<>();
        // The root is also stored under the key "top", so an id of "top" resolves to it through
        // the table.
        hash.put("top", root);

        // The updater is built over the same model and is not stored by this panel.
        new HierarchyBrowserUpdater(treemodel);
        // The shared icon table is attached to the tree as the client property "JTree.icons",
        // where anything holding the tree can read it by that key.
        tree.putClientProperty("JTree.icons", makeIcons());
        tree.setCellRenderer(new IconNodeRenderer());

        // The vertical scroll bar is always shown; the horizontal one appears only when a row is
        // wider than the view.
        JScrollPane scrollpane = new JScrollPane(tree,
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        scrollpane.setDoubleBuffered(true);

        add(scrollpane, BorderLayout.CENTER);

        // One vector is kept for the panel's life and cleared on each left release; a
        // multiple-selection event carries this very vector, so its content changes on the next
        // click.
        selectedComponents = new Vector<>();

        tree.addMouseListener(new MouseAdapter() {

            // Read on release, once the tree's own press handler has set the selection, whatever
            // the order of the two listeners (a theme change reinstalls the tree's).
            public void mouseReleased(MouseEvent e) {
                int selRow = tree.getRowForLocation(e.getX(), e.getY());

                // A click below the last row hits no row. It returns without touching the
                // selection list or sending any event.
                if (selRow < 0)
                    return;
                else {
                    // selRow is at least 0 here, so a path exists at the same point.
                    HierarchyObjectTreeNode node = (HierarchyObjectTreeNode) tree.getPathForLocation(e
                            .getX(), e.getY()).getLastPathComponent();
                    // A right button opens the node's context menu at the pointer and leaves the
                    // selection list and any event alone.
                    if (javax.swing.SwingUtilities.isRightMouseButton(e)) {
                        getPopup(node).show(tree, e.getX(), e.getY());
                        return;
                    } else {
                        // Rebuilt from the tree's whole selection, not just the clicked row, so
                        // control-clicked rows count too.
                        selectedComponents.clear();
                        for (int i = 0; i < tree.getSelectionCount(); i++) {
                            HierarchyObjectTreeNode ob = ((HierarchyObjectTreeNode) tree
                                    .getSelectionPaths()[i].getLastPathComponent());
                            UsiXMLComponent uxc = null;
                            // Nodes that carry a component are resolved through the container's
                            // object lookup, the others through its box lookup; ids neither finds
                            // are dropped, so the count below can be lower than the tree's
                            // selection count.
                            if (ob.getUsiXMLComponent() != null)
                                uxc = goc.get(ob.getId());
                            else
                                uxc = goc.getBox(ob.getId());
                            if (uxc != null)
                                selectedComponents.add(uxc);
                        }

                        // With no component resolved, listeners get SELECTION_IS_NULL with a null
                        // object.
                        if (selectedComponents.size() == 0) {
                            ged.sendEvent(HierarchyPanel.this, null, GrafiXMLEvents.SELECTION_IS_NULL);
                        } else if (selectedComponents.size() == 1) {
                            // Exactly one: the event kind follows the component type, tested as
                            // window, then dialog box, then box, with anything else sent as
                            // OBJECT_IS_SELECTED.
                            UsiXMLComponent t = selectedComponents.get(0);
                            GrafiXMLEvents ev = null;
                            if (t instanceof WindowComponent)
                                ev = GrafiXMLEvents.WINDOW_IS_SELECTED;
                            else if (t instanceof DialogBoxComponent)
                                ev = GrafiXMLEvents.DIALOG_IS_SELECTED;
                            else if (t instanceof BoxComponent)
                                ev = GrafiXMLEvents.BOX_IS_SELECTED;
                            else
                                ev = GrafiXMLEvents.OBJECT_IS_SELECTED;
                            ged.sendEvent(HierarchyPanel.this, t, ev);
                        } else {
                            // Two or more: the vector itself is the event object.
                            ged.sendEvent(HierarchyPanel.this, selectedComponents,
                                    GrafiXMLEvents.SELECTION_IS_MULTIPLE);
                        }
                    }
                }
            }
        });

        // Registration comes last, so any event delivered from now on finds the tree, model and
        // table in place.
        ProjectManager.get(projectName).getGrafiXMLEventDispatcher().addListener(this);
    }

    /**
     * Builds a fresh popup on each right click for the given node. The branch taken by the
     * component's type picks which creation and editing actions are offered and which delete event
     * kind the final Delete entry will send. A node without a component gets an empty popup.
     */
    private JPopupMenu getPopup(final HierarchyObjectTreeNode node) {
        final JPopupMenu popup = new JPopupMenu(node.getName());
        // Starts null and each type branch below sets it.
        GrafiXMLEvents deleteType = null;

        // All entries, Delete included, are added only for nodes carrying a component.
        if (node.getUsiXMLComponent() != null) {
            final UsiXMLComponent ux = node.getUsiXMLComponent();
            if (ux instanceof WindowComponent) {
                deleteType = GrafiXMLEvents.WINDOW_IS_DELETED;
                final WindowComponent w = (WindowComponent) ux;
                final Window win = (Window) w.getGraphicalCio();

                // Add menubar is offered only while the window's graphical object has no menubar.
                if (win.getMenubar() == null) {
                    popup.add(new AbstractAction(Text.get("add.menubar"), ResourceLoader
                            .getIcon("draw.menubar")) {
                        public void actionPerformed(ActionEvent e) {
                            // The new menubar takes the window's node id as parent id; the
                            // MENUBAR_IS_ADDED event then reaches this panel, which inserts its
                            // node first under the window.
                            MenuBarComponent b = new MenuBarComponent(projectName, node.getId());
                            goc.add(b);
                            ged.sendEvent(HierarchyPanel.this, b, GrafiXMLEvents.MENUBAR_IS_ADDED);
                        }
                    });
                }
            } else if (ux instanceof DialogBoxComponent) {
                // Dialog boxes get no creation entries, only the common ones added after the type
                // branches.
                deleteType = GrafiXMLEvents.DIALOG_IS_DELETED;
                final DialogBoxComponent w = (DialogBoxComponent) ux;
                final DialogBox win = (DialogBox) w.getGraphicalCio();
            } else if (ux instanceof TabbedComponent) {
                deleteType = GrafiXMLEvents.OBJECT_IS_DELETED;
                popup.add(new AbstractAction(Text.get("add.tabitem"), ResourceLoader
                        .getIcon("draw.tabbeditem")) {
                    public void actionPerformed(ActionEvent e) {
                        // The tab item takes the tabbed node's id as parent id. Its event goes out
                        // with no source; the add handler does not look at the source, so the node
                        // still appears.
                        TabbedItemComponent tic = new TabbedItemComponent(projectName, node.getId());
                        TabbedComponent p = (TabbedComponent) node.getUsiXMLComponent();
                        goc.add(tic);
                        ged.sendEvent(null, tic, GrafiXMLEvents.TABBED_ITEM_IS_ADDED);
                    }
                });
            } else if (ux instanceof TabbedItemComponent) {
                deleteType = GrafiXMLEvents.TABBED_ITEM_IS_DELETED;
                // The Edit entry opens an editor frame for the tab item on the project's desktop.
                popup.add(new AbstractAction(Text.get("editor.menu.edit")) {
                    public void actionPerformed(ActionEvent e) {
                        // Frames are matched by title against the component id, so an editor
                        // already open for this item is brought forward instead of a second one
                        // being made.
                        JInternalFrame[] jf = ((ProjectTab) ProjectManager.get(projectName).getTab())
                                .getDrawer().getDesktop().getAllFrames();
                        ToolAndStatusBarEditor te = null;
                        for (JInternalFrame aJf : jf) {
                            if (aJf.getTitle().equals(ux.getId())) {
                                te = (ToolAndStatusBarEditor) aJf;
                                break;
                            }
                        }
                        if (te == null) {
                            // None found: a new editor for the item is made and added to the
                            // desktop of the project's drawer.
                            te = new ToolAndStatusBarEditor(projectName, (UsiXMLContainer) ux);
                            ((ProjectTab) ProjectManager.get(projectName).getTab()).getDrawer()
                                    .getDesktop().add(te);
                        }
                        // Shown and selected in both cases; a veto of the selection is printed and
                        // the frame stays visible.
                        te.setVisible(true);
                        try {
                            te.setSelected(true);
                        } catch (PropertyVetoException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            } else if (ux instanceof GroupboxComponent) {
                deleteType = GrafiXMLEvents.OBJECT_IS_DELETED;
                // Same find-or-create editor flow as for tab items, keyed by the group box id.
                popup.add(new AbstractAction(Text.get("editor.menu.edit")) {
                    public void actionPerformed(ActionEvent e) {
                        JInternalFrame[] jf = ((ProjectTab) ProjectManager.get(projectName).getTab())
                                .getDrawer().getDesktop().getAllFrames();
                        ToolAndStatusBarEditor te = null;
                        for (JInternalFrame aJf : jf) {
                            if (aJf.getTitle().equals(ux.getId())) {
                                te = (ToolAndStatusBarEditor) aJf;
                                break;
                            }
                        }
                        if (te == null) {
                            te = new ToolAndStatusBarEditor(projectName, (GroupboxComponent) ux);
                            ((ProjectTab) ProjectManager.get(projectName).getTab()).getDrawer()
                                    .getDesktop().add(te);
                        }
                        te.setVisible(true);
                        try {
                            te.setSelected(true);
                        } catch (PropertyVetoException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
                // The Border entry opens a BorderDialog for the group box, preset with its current
                // border type.
                popup.add(new AbstractAction(Text.get("border.title")) {
                    public void actionPerformed(ActionEvent e) {
                        GroupboxComponent gbc = (GroupboxComponent) ux;
                        BorderDialog dialog = new BorderDialog(gbc);
                        dialog.set(gbc.getBorderType());
                        // The dialog is modal: its OK has written the choice into the group box's
                        // border when it returns, and Cancel has left it as it was.
                        dialog.setVisible(true);
                        gbc.setBorderType(gbc.getBorderType());
                    }
                });
            } else if (ux instanceof MenuBarComponent) {
                deleteType = GrafiXMLEvents.MENUBAR_IS_DELETED;
                // Add menu under a menubar: the new MenuComponent is registered in the container
                // and also attached to the parent's graphical object.
                popup.add(new AbstractAction(Text.get("add.menu"), ResourceLoader.getIcon("draw.menu")) {
                    public void actionPerformed(ActionEvent e) {
                        MenuComponent b = new MenuComponent(projectName, node.getId());
                        goc.add(b);
                        Object o = node.getUsiXMLComponent().getGraphicalCio();
                        // A Menubar takes the menu directly; any other graphical object is treated
                        // as a Menu and gets it wrapped in a new MenuItem.
                        if (o instanceof Menubar) {
                            ((Menubar) o).addMenu((Menu) b.getGraphicalCio());
                        } else {
                            MenuItem mi = new MenuItem();
                            mi.setMenu((Menu) b.getGraphicalCio());
                            ((Menu) o).addMenuItem(mi);
                        }
                        // MENU_IS_ADDED makes this panel append the new node under the clicked
                        // node.
                        ged.sendEvent(HierarchyPanel.this, b, GrafiXMLEvents.MENU_IS_ADDED);
                    }
                });
                // The predefined-items submenu is built for this menubar with the flag true; the
                // popup and menu cases below pass false.
                popup.add(PredefinedMenuItems.getPredefinedMenuItems((MenuBarComponent) ux, true));
            } else if (ux instanceof MenuPopupComponent) {
                deleteType = GrafiXMLEvents.MENUPOPUP_IS_DELETED;
                // Popup menus hold their children in MenupopupItem wrappers, so each add action in
                // this branch wraps the new part before attaching it.
                popup.add(new AbstractAction(Text.get("add.menu"), ResourceLoader.getIcon("draw.menu")) {
                    public void actionPerformed(ActionEvent e) {
                        MenuComponent b = new MenuComponent(projectName, node.getId());
                        goc.add(b);
                        Object o = node.getUsiXMLComponent().getGraphicalCio();
                        MenupopupItem mi = new MenupopupItem();
                        mi.setMenu((Menu) b.getGraphicalCio());
                        ((Menupopup) o).addMenupopupItem(mi);
                        ged.sendEvent(HierarchyPanel.this, b, GrafiXMLEvents.MENU_IS_ADDED);
                    }
                });

                // The add-items submenu groups four kinds: plain item, separator, check box and
                // radio button. Each creates the component with the popup's id as parent id,
                // registers it, wraps it, attaches it and sends MENUITEM_IS_ADDED.
                JMenu compon = new JMenu(Text.get("add.items"));
                compon.add(new AbstractAction(Text.get("add.menuitem"), ResourceLoader
                        .getIcon("draw.menuitem")) {
                    public void actionPerformed(ActionEvent e) {
                        MenuItemComponent b = new MenuItemComponent(projectName, node.getId());
                        goc.add(b);
                        Object o = node.getUsiXMLComponent().getGraphicalCio();
                        MenupopupItem mi = new MenupopupItem();
                        mi.setMenuItemElement((MenuItemElement) b.getGraphicalCio());
                        ((Menupopup) o).addMenupopupItem(mi);
                        ged.sendEvent(HierarchyPanel.this, b, GrafiXMLEvents.MENUITEM_IS_ADDED);
                    }
                });
                // A separator goes into the wrapper's separator slot rather than its item-element
                // slot.
                compon.add(new AbstractAction(Text.get("add.menuseparator"), ResourceLoader
                        .getIcon("draw.menuseparator")) {
                    public void actionPerformed(ActionEvent e) {
                        MenuSeparatorComponent b = new MenuSeparatorComponent(projectName, node.getId());
                        goc.add(b);
                        Object o = node.getUsiXMLComponent().getGraphicalCio();
                        MenupopupItem mi = new MenupopupItem();
                        mi.setSeparator((Separator) b.getGraphicalCio());
                        ((Menupopup) o).addMenupopupItem(mi);
                        ged.sendEvent(HierarchyPanel.this, b, GrafiXMLEvents.MENUITEM_IS_ADDED);
                    }
                });
                // Check boxes and radio buttons are attached through setMenuItemElement, the same
                // as plain items.
                compon.add(new AbstractAction(Text.get("add.menucheckbox"), ResourceLoader
                        .getIcon("draw.menucheckbox")) {
                    public void actionPerformed(ActionEvent e) {
                        MenuCheckBoxComponent b = new MenuCheckBoxComponent(projectName, node.getId());
                        goc.add(b);
                        Object o = node.getUsiXMLComponent().getGraphicalCio();
                        MenupopupItem mi = new MenupopupItem();
                        mi.setMenuItemElement((MenuItemElement) b.getGraphicalCio());
                        ((Menupopup) o).addMenupopupItem(mi);
                        ged.sendEvent(HierarchyPanel.this, b, GrafiXMLEvents.MENUITEM_IS_ADDED);
                    }
                });
                compon.add(new AbstractAction(Text.get("add.menuradiobutton"), ResourceLoader
                        .getIcon("draw.menuradiobutton")) {
                    public void actionPerformed(ActionEvent e) {
                        MenuRadioButtonComponent b = new MenuRadioButtonComponent(projectName, node.getId());
                        goc.add(b);
                        Object o = node.getUsiXMLComponent().getGraphicalCio();
                        MenupopupItem mi = new MenupopupItem();
                        mi.setMenuItemElement((MenuItemElement) b.getGraphicalCio());
                        ((Menupopup) o).addMenupopupItem(mi);
                        ged.sendEvent(HierarchyPanel.this, b, GrafiXMLEvents.MENUITEM_IS_ADDED);
                    }
                });
                popup.add(compon);
                popup.add(PredefinedMenuItems.getPredefinedMenuItems((MenuPopupComponent) ux, false));
            } else if (ux instanceof MenuComponent) {
                deleteType = GrafiXMLEvents.MENU_IS_DELETED;
                // Under a menu, a submenu is wrapped in a MenuItem and appended to the parent
                // Menu's items.
                popup.add(new AbstractAction(Text.get("add.menu"), ResourceLoader.getIcon("draw.menu")) {
                    public void actionPerformed(ActionEvent e) {
                        MenuComponent b = new MenuComponent(projectName, node.getId());
                        goc.add(b);
                        Object o = node.getUsiXMLComponent().getGraphicalCio();
                        MenuItem mi = new MenuItem();
                        mi.setMenu((Menu) b.getGraphicalCio());
                        ((Menu) o).addMenuItem(mi);
                        ged.sendEvent(HierarchyPanel.this, b, GrafiXMLEvents.MENU_IS_ADDED);
                    }
                });
                // Same four item kinds as for popups, wrapped in MenuItem instead of MenupopupItem
                // and attached with addMenuItem.
                JMenu compon = new JMenu(Text.get("add.items"));
                compon.add(new AbstractAction(Text.get("add.menuitem"), ResourceLoader
                        .getIcon("draw.menuitem")) {
                    public void actionPerformed(ActionEvent e) {
                        MenuItemComponent b = new MenuItemComponent(projectName, node.getId());
                        goc.add(b);
                        Object o = node.getUsiXMLComponent().getGraphicalCio();
                        MenuItem mi = new MenuItem();
                        mi.setMenuItemElement((MenuItemElement) b.getGraphicalCio());
                        ((Menu) o).addMenuItem(mi);
                        ged.sendEvent(HierarchyPanel.this, b, GrafiXMLEvents.MENUITEM_IS_ADDED);
                    }
                });
                compon.add(new AbstractAction(Text.get("add.menuseparator"), ResourceLoader
                        .getIcon("draw.menuseparator")) {
                    public void actionPerformed(ActionEvent e) {
                        MenuSeparatorComponent b = new MenuSeparatorComponent(projectName, node.getId());
                        goc.add(b);
                        Object o = node.getUsiXMLComponent().getGraphicalCio();
                        MenuItem mi = new MenuItem();
                        mi.setSeparator((Separator) b.getGraphicalCio());
                        ((Menu) o).addMenuItem(mi);
                        ged.sendEvent(HierarchyPanel.this, b, GrafiXMLEvents.MENUITEM_IS_ADDED);
                    }
                });
                compon.add(new AbstractAction(Text.get("add.menucheckbox"), ResourceLoader
                        .getIcon("draw.menucheckbox")) {
                    public void actionPerformed(ActionEvent e) {
                        MenuCheckBoxComponent b = new MenuCheckBoxComponent(projectName, node.getId());
                        goc.add(b);
                        Object o = node.getUsiXMLComponent().getGraphicalCio();
                        MenuItem mi = new MenuItem();
                        mi.setMenuItemElement((MenuItemElement) b.getGraphicalCio());
                        ((Menu) o).addMenuItem(mi);
                        ged.sendEvent(HierarchyPanel.this, b, GrafiXMLEvents.MENUITEM_IS_ADDED);
                    }
                });
                compon.add(new AbstractAction(Text.get("add.menuradiobutton"), ResourceLoader
                        .getIcon("draw.menuradiobutton")) {
                    public void actionPerformed(ActionEvent e) {
                        MenuRadioButtonComponent b = new MenuRadioButtonComponent(projectName, node.getId());
                        goc.add(b);
                        Object o = node.getUsiXMLComponent().getGraphicalCio();
                        MenuItem mi = new MenuItem();
                        mi.setMenuItemElement((MenuItemElement) b.getGraphicalCio());
                        ((Menu) o).addMenuItem(mi);
                        ged.sendEvent(HierarchyPanel.this, b, GrafiXMLEvents.MENUITEM_IS_ADDED);
                    }
                });
                popup.add(compon);
                popup.add(PredefinedMenuItems.getPredefinedMenuItems((MenuComponent) ux, false));
            } else if (ux instanceof MenuItemComponent || ux instanceof MenuCheckBoxComponent
                    || ux instanceof MenuRadioButtonComponent
                    || ux instanceof MenuSeparatorComponent) {
                // Leaf menu parts have no creation entries; their Delete sends
                // MENUITEM_IS_DELETED.
                deleteType = GrafiXMLEvents.MENUITEM_IS_DELETED;
            } else if (ux instanceof ToolbarComponent || ux instanceof StatusbarComponent) {
                deleteType = GrafiXMLEvents.OBJECT_IS_DELETED;
                // Toolbars and status bars share the find-or-create editor flow, keyed by their
                // id.
                popup.add(new AbstractAction(Text.get("editor.menu.edit")) {
                    public void actionPerformed(ActionEvent e) {
                        JInternalFrame[] jf = ((ProjectTab) ProjectManager.get(projectName).getTab())
                                .getDrawer().getDesktop().getAllFrames();
                        ToolAndStatusBarEditor te = null;
                        for (JInternalFrame aJf : jf) {
                            if (aJf.getTitle().equals(ux.getId())) {
                                te = (ToolAndStatusBarEditor) aJf;
                                break;
                            }
                        }
                        if (te == null) {
                            te = new ToolAndStatusBarEditor(projectName, (UsiXMLContainer) ux);
                            ((ProjectTab) ProjectManager.get(projectName).getTab()).getDrawer()
                                    .getDesktop().add(te);
                        }
                        te.setVisible(true);
                        try {
                            te.setSelected(true);
                        } catch (PropertyVetoException e1) {
                            e1.printStackTrace();
                        }
                    }
                });

                // Add popup menu is offered only while the toolbar's or status bar's graphical
                // object has no popup menu.
                if (((ux instanceof ToolbarComponent) && (((ToolBar) ux.getGraphicalCio())
                        .getMenupopup() == null))
                        || ((ux instanceof StatusbarComponent) && (((StatusBar) ux
                                .getGraphicalCio()).getMenupopup() == null))) {
                    popup.add(new AbstractAction(Text.get("add.menupopup"), ResourceLoader
                            .getIcon("draw.menu")) {
                        public void actionPerformed(ActionEvent e) {
                            // The popup takes the bar's node id as parent id; MENUPOPUP_IS_ADDED
                            // makes this panel add its node under the bar.
                            MenuPopupComponent b = new MenuPopupComponent(projectName, node.getId());
                            goc.add(b);
                            ged.sendEvent(HierarchyPanel.this, b, GrafiXMLEvents.MENUPOPUP_IS_ADDED);
                        }
                    });
                }
            } else {
                // Any other component type gets only the common entries and deletes with
                // OBJECT_IS_DELETED.
                deleteType = GrafiXMLEvents.OBJECT_IS_DELETED;
            }
            // A separator goes in only when type-specific entries sit above it.
            if (popup.getComponentCount() != 0)
                popup.addSeparator();

            // The language submenu is left out for menu separators, menubars, popup menus and
            // tabbed containers.
            if (!((node.getUsiXMLComponent() instanceof MenuSeparatorComponent)
                    || (node.getUsiXMLComponent() instanceof MenuBarComponent)
                    || (node.getUsiXMLComponent() instanceof MenuPopupComponent) || (node
                    .getUsiXMLComponent() instanceof TabbedComponent))) {
                JMenu menu = new JMenu(Text.get("language.title"));
                menu.add(new AbstractAction(Text.get("language.text")) {
                    public void actionPerformed(ActionEvent e) {
                        // RESOURCE_IS_ADDED for the component is sent right after setVisible
                        // returns on the language frame.
                        new LanguageFrame(projectName, node.getUsiXMLComponent()).setVisible(true);
                        ged.sendEvent(HierarchyPanel.this, node.getUsiXMLComponent(),
                                GrafiXMLEvents.RESOURCE_IS_ADDED);
                    }
                });
                popup.add(menu);
            }

            // Final copies let the anonymous action use the type chosen above and the clicked
            // node.
            final GrafiXMLEvents finalDeleteType = deleteType;
            final HierarchyObjectTreeNode clickedNode = node;
            popup.add(new AbstractAction(Text.get("editor.delete")) {
                public void actionPerformed(ActionEvent e) {
                    // Delete acts on the right-clicked node, whatever the current tree selection.
                    HierarchyObjectTreeNode node = clickedNode;
                    if (node == null)
                        return;
                    // A node whose user object reads "hierarchy" is never deleted.
                    if (node.getUserObject().toString().equals("hierarchy"))
                        return;

                    UsiXMLComponent ux = node.getUsiXMLComponent();

                    // Menus and leaf menu parts are also unhooked from the component of their
                    // parent node, which must be an AbstractMenuComponent, by removing both their
                    // abstract and graphical objects.
                    if (ux instanceof MenuItemComponent || ux instanceof MenuCheckBoxComponent
                            || ux instanceof MenuRadioButtonComponent
                            || ux instanceof MenuSeparatorComponent || ux instanceof MenuComponent) {
                        AbstractMenuComponent m = (AbstractMenuComponent) ((HierarchyObjectTreeNode) node
                                .getParent()).getUsiXMLComponent();
                        m.removeAio(node.getUsiXMLComponent().getAbstractAio());
                        m.removeCio(node.getUsiXMLComponent().getGraphicalCio());
                    }

                    // The event carries the container's entry for the id; this panel's own handler
                    // then removes the tree node and, for menu kinds, also calls removeMenus.
                    ged.sendEvent(HierarchyPanel.this, goc.get(node.getId()), finalDeleteType);
                    // A window or dialog box then leaves the project and the desktop, as its close
                    // button takes it once the user has confirmed.
                    if (ux instanceof WindowComponent || ux instanceof DialogBoxComponent) {
                        // The window or dialog component is itself a listener and an internal
                        // frame: it is taken out of the container, unregistered from the
                        // dispatcher and disposed.
                        goc.remove(ux);
                        ged.removeListener((GrafiXMLListener) ux);
                        ((JInternalFrame) ux).dispose();
                    }
                }
            });
        }
        return popup;
    }

    /**
     * Builds the shared icon table on the first call and returns that same table to every later
     * call and every panel. Keys are node-type names such as "draw.button" or "box.stack"; values
     * are loaded through ResourceLoader, mostly from the matching "small." key. A later put for a
     * key already present replaces the earlier icon.
     */
    private static Hashtable makeIcons() {
        if (icons == null) {
            icons = new Hashtable<>();
            icons.put("draw.button", ResourceLoader.getIcon("small.button"));
            icons.put("draw.checkbox", ResourceLoader.getIcon("small.checkbox"));
            icons.put("draw.combobox", ResourceLoader.getIcon("small.combobox"));
            icons.put("draw.groupbox", ResourceLoader.getIcon("small.groupbox"));
            icons.put("draw.label", ResourceLoader.getIcon("small.label"));
            icons.put("draw.listbox", ResourceLoader.getIcon("small.list"));
            icons.put("draw.video", ResourceLoader.getIcon("small.video"));
            icons.put("draw.radiobutton", ResourceLoader.getIcon("small.radiobutton"));
            icons.put("draw.passwordfield", ResourceLoader.getIcon("small.passwordfield"));
            icons.put("draw.progressbar", ResourceLoader.getIcon("small.progressbar"));
            icons.put("draw.slider", ResourceLoader.getIcon("small.slider"));
            icons.put("draw.spinner", ResourceLoader.getIcon("small.spinner"));
            icons.put("draw.splitpane", ResourceLoader.getIcon("small.splitpane"));
            icons.put("draw.textfield", ResourceLoader.getIcon("small.textfield"));
            icons.put("draw.textarea", ResourceLoader.getIcon("small.textarea"));
            icons.put("draw.table", ResourceLoader.getIcon("small.table"));
            icons.put("draw.tabbedpane", ResourceLoader.getIcon("small.tabbedpane"));
            icons.put("draw.tabbeditem", ResourceLoader.getIcon("small.tabbeditem"));
            icons.put("draw.toolbar", ResourceLoader.getIcon("small.toolbar"));
            icons.put("draw.statusbar", ResourceLoader.getIcon("small.statusbar"));
            icons.put("draw.progressbar", ResourceLoader.getIcon("small.progressbar"));
            icons.put("draw.tree", ResourceLoader.getIcon("small.tree"));
            icons.put("draw.window", ResourceLoader.getIcon("small.window"));
            icons.put("draw.dialogbox", ResourceLoader.getIcon("small.dialogbox"));
            icons.put("draw.colorchooser", ResourceLoader.getIcon("small.colorchooser"));
            icons.put("draw.filechooser", ResourceLoader.getIcon("small.filechooser"));
            icons.put("draw.fontchooser", ResourceLoader.getIcon("small.fontchooser"));
            icons.put("draw.datechooser", ResourceLoader.getIcon("small.datechooser"));
            icons.put("draw.hourchooser", ResourceLoader.getIcon("small.hourchooser"));
            icons.put("draw.image", ResourceLoader.getIcon("small.image"));
            icons.put("draw.separator", ResourceLoader.getIcon("small.separator"));
            icons.put("draw.menubar", ResourceLoader.getIcon("small.menubar"));
            icons.put("draw.menu", ResourceLoader.getIcon("small.menu"));
            icons.put("draw.menupopup", ResourceLoader.getIcon("small.menu"));
            icons.put("draw.menuitem", ResourceLoader.getIcon("small.menuitem"));
            icons.put("draw.menuseparator", ResourceLoader.getIcon("small.menuseparator"));
            icons.put("draw.menucheckbox", ResourceLoader.getIcon("small.menucheckbox"));
            icons.put("draw.menuradiobutton", ResourceLoader.getIcon("small.menuradiobutton"));
            icons.put("box.horizontal", ResourceLoader.getIcon("small.horiz"));
            icons.put("box.vertical", ResourceLoader.getIcon("small.vert"));
            icons.put("box.horizontalGrid", ResourceLoader.getIcon("small.horizgrid"));
            icons.put("box.verticalGrid", ResourceLoader.getIcon("small.vertgrid"));
            icons.put("box.stack", ResourceLoader.getIcon("small.stack"));
            // Box nodes are named "flowbox", and toggle buttons have no small icon.
            icons.put("flowbox", ResourceLoader.getIcon("draw.flowbox"));
            icons.put("draw.togglebutton", ResourceLoader.getIcon("draw.togglebutton"));
        }
        return icons;
    }

    /**
     * Runs for every event of the project's dispatcher, including those this panel sends itself;
     * the event kind selects one branch, and kinds not listed are ignored.
     */
    @Override
    public void grafixmlEventPerformed(GrafiXMLEvent e) {
        GrafiXMLEvents event = e.getEvent();

        // Additions of any of these kinds become one new node under the resolved parent.
        if (event.equals(GrafiXMLEvents.OBJECT_IS_ADDED)
                || event.equals(GrafiXMLEvents.WINDOW_IS_ADDED)
                || event.equals(GrafiXMLEvents.MENU_IS_ADDED)
                || event.equals(GrafiXMLEvents.MENUBAR_IS_ADDED)
                || event.equals(GrafiXMLEvents.MENUITEM_IS_ADDED)
                || event.equals(GrafiXMLEvents.MENUPOPUP_IS_ADDED)
                || event.equals(GrafiXMLEvents.DIALOG_IS_ADDED)
                || event.equals(GrafiXMLEvents.TABBED_ITEM_IS_ADDED)) {
            UsiXMLComponent gc = (UsiXMLComponent) e.getObject();
            String id = gc.getId();
            String parent = null;

            // An id that already has a node is ignored, so a repeated add event does not make a
            // second node.
            if (hash.get(id) != null)
                return;

            // A tabbed item always hangs under its tabbed container's id. For other non-top-level
            // components the enclosing box, when there is one with a node, wins over the plain
            // parent id.
            if (gc instanceof TabbedItemComponent) {
                parent = gc.getParentId();
            } else if (gc instanceof WindowComponent || gc instanceof DialogBoxComponent) {
                // top-level components hang directly under the root
            } else {
                // getNode answers root for an unknown id, so the test asks whether the parent box
                // has a node of its own. Example: a button with parent box "b1" and parent id "w1"
                // goes under "b1" when "b1" has a node, and under "w1" otherwise.
                if (gc.getParentBox() != null && getNode(gc.getParentBox().getId()) != root)
                    parent = gc.getParentBox().getId();
                else
                    parent = gc.getParentId();
            }

            // Windows and dialog boxes leave parent null, which getNode turns into the root.
            HierarchyObjectTreeNode child = new HierarchyObjectTreeNode(gc);
            // A menubar always goes first among its parent's children.
            if (event.equals(GrafiXMLEvents.MENUBAR_IS_ADDED))
                getNode(parent).insert(child, 0);
            else {
                if (gc instanceof ToolbarComponent) {
                    // A toolbar goes at index 1 when the parent's first child is a menubar, so it
                    // sits just after it; otherwise, including a parent with no children, it goes
                    // at index 0. Other components are appended last.
                    UsiXMLComponent ux = getNode(parent).getChildCount() > 0
                            ? ((HierarchyObjectTreeNode) getNode(parent).getChildAt(0)).getUsiXMLComponent()
                            : null;
                    int index;
                    if (ux != null && ux instanceof MenuBarComponent)
                        index = 1;
                    else
                        index = 0;
                    getNode(parent).insert(child, index);
                } else
                    getNode(parent).add(child);
            }

            // Registered under its id so that later moves, selections and deletes can find it.
            hash.put(id, child);

            HierarchyObjectTreeNode childToReload = child;
            // Reloading the parent's subtree makes the model announce the new child; scrolling
            // then expands the path down to it.
            treemodel.reload(getNode(parent));
            tree.scrollPathToVisible(new TreePath(childToReload.getPath()));
            revalidate();
        } else if (event.equals(GrafiXMLEvents.OBJECT_IS_DELETED)
                || event.equals(GrafiXMLEvents.WINDOW_IS_DELETED)
                || event.equals(GrafiXMLEvents.DIALOG_IS_DELETED)
                || event.equals(GrafiXMLEvents.TABBED_ITEM_IS_DELETED)
                || event.equals(GrafiXMLEvents.BOX_IS_DELETED)) {
            // Non-menu deletions only remove the node; the component is left in the container
            // here.
            UsiXMLComponent obj = (UsiXMLComponent) e.getObject();
            delete(obj.getParentId(), obj.getId());
        } else if (event.equals(GrafiXMLEvents.MENUBAR_IS_DELETED)
                || event.equals(GrafiXMLEvents.MENU_IS_DELETED)
                || event.equals(GrafiXMLEvents.MENUITEM_IS_DELETED)
                || event.equals(GrafiXMLEvents.MENUPOPUP_IS_DELETED)) {
            UsiXMLComponent obj = (UsiXMLComponent) e.getObject();
            delete(obj.getParentId(), obj.getId());
            // Menu deletions also clear the component's own children and drop it from the object
            // container and from the project's resource container.
            removeMenus(obj);
        } else if (event.equals(GrafiXMLEvents.SELECTION_IS_MULTIPLE) && !e.getSource().equals(this)) {
            // Selections made elsewhere are mirrored with one path per component, in the vector's
            // order; each component must have a node in the table.
            TreePath[] path = new TreePath[((Vector<UsiXMLComponent>) e.getObject()).size()];
            int pathIndex = 0;
            for (UsiXMLComponent o : ((Vector<UsiXMLComponent>) e.getObject())) {

                path[pathIndex++] = new TreePath(hash.get(o.getId()).getPath());
            }
            revalidate();
            // The tree's look-and-feel delegate is reinstalled before the selection is set.
            SwingUtilities.updateComponentTreeUI(tree);
            tree.setSelectionPaths(path);
        } else if (event.equals(GrafiXMLEvents.OBJECT_IS_SELECTED) && !e.getSource().equals(this)) {
            UsiXMLComponent obj = (UsiXMLComponent) e.getObject();
            HierarchyObjectTreeNode tn = hash.get(obj.getId());
            revalidate();
            SwingUtilities.updateComponentTreeUI(tree);
            // Scrolling first expands and reveals the node, then it becomes the only selected row.
            tree.scrollPathToVisible(new TreePath(tn.getPath()));
            tree.setSelectionPath(new TreePath(tn.getPath()));
        } else if (event.equals(GrafiXMLEvents.WINDOW_IS_SELECTED)
                || (event.equals(GrafiXMLEvents.DIALOG_IS_SELECTED) && !e.getSource().equals(this))) {
            UsiXMLComponent obj = (UsiXMLComponent) e.getObject();
            HierarchyObjectTreeNode tn = hash.get(obj.getId());
            tree.scrollPathToVisible(new TreePath(tn.getPath()));
            tree.setSelectionPath(new TreePath(tn.getPath()));
        } else if (event.equals(GrafiXMLEvents.BOX_IS_ADDED)) {
            BoxComponent box = (BoxComponent) e.getObject();
            String id = box.getId();
            String parent = null;

            if (hash.get(id) != null)
                return;

            // A box hangs under its enclosing box when it has one, else under its parent id;
            // unlike components, the enclosing box is used even when it has no node, in which case
            // getNode gives the root.
            if (box.getParentBox() != null) {
                parent = box.getParentBox().getId();
            } else {
                parent = box.getParentId();
            }
            // Prints the event, the box and its parent id to standard output.
            System.out.println(event + " " + box + " " + parent);

            HierarchyObjectTreeNode child = new HierarchyObjectTreeNode(box);
            getNode(parent).add(child);

            hash.put(id, child);
            treemodel.reload(getNode(parent));

            tree.scrollPathToVisible(new TreePath(child.getPath()));
            // A new box also becomes the selected row.
            tree.setSelectionPath(new TreePath(child.getPath()));
            revalidate();
        } else if (event.equals(GrafiXMLEvents.OBJECT_HAS_MOVED)) {
            UsiXMLComponent ux = (UsiXMLComponent) e.getObject();
            // The moved component must already have a node; getNode would otherwise hand back the
            // root.
            HierarchyObjectTreeNode me = getNode(ux.getId());
            String parent = null;
            // Parent resolution as for adds, except that an enclosing box wins here whenever one
            // is set.
            if (ux instanceof TabbedItemComponent) {
                parent = ux.getParentId();
            } else if (ux instanceof WindowComponent || ux instanceof DialogBoxComponent) {
                // top-level components hang directly under the root
            } else {
                if (ux.getParentBox() != null)
                    parent = ux.getParentBox().getId();
                else
                    parent = ux.getParentId();
            }
            if (getNode(parent) != null) {
                // The node leaves its old parent through the model, so that the tree drops its row
                // there, then joins the new parent, which is reloaded.
                treemodel.removeNodeFromParent(me);
                getNode(parent).add(me);
                // Failures while reloading or scrolling are printed, and the panel is still
                // revalidated.
                try {
                    treemodel.reload(getNode(parent));
                    tree.scrollPathToVisible(new TreePath(me.getPath()));
                    tree.setSelectionPath(new TreePath(me.getPath()));
                } catch (Exception ie) {
                    ie.printStackTrace();
                }
                revalidate();
            }
        } else if (event.equals(GrafiXMLEvents.BOX_HAS_MOVED)) {
            BoxComponent box = (BoxComponent) e.getObject();
            // Box moves only refresh the box node's icon; the node keeps its place.
            getNode(box.getId()).changeIcon(tree);
        }
    }

    /**
     * Clears the children of a menubar, menu or popup component, then drops the component from the
     * object container and its id from the resource container. Leaf menu parts skip the clearing
     * and go straight to the removals.
     */
    private synchronized void removeMenus(UsiXMLComponent obj) {
        if (obj instanceof MenuBarComponent)
            ((MenuBarComponent) obj).removeAll();
        else if (obj instanceof MenuComponent)
            ((MenuComponent) obj).removeAll();
        else if (obj instanceof MenuPopupComponent)
            ((MenuPopupComponent) obj).removeAll();
        goc.remove(obj);
        ProjectManager.get(projectName).getResourceContainer().remove(obj.getId());
    }

    /**
     * The child's node is detached through the model, the parent's subtree is reloaded and the
     * child's id leaves the table; a null or unknown parent reloads from the root. child must have
     * a node in the table.
     */
    private synchronized void delete(String parent, String child) {
        HierarchyObjectTreeNode node = getNode(child);

        treemodel.removeNodeFromParent(node);
        treemodel.reload(getNode(parent));
        hash.remove(node.getId());
    }

    /**
     * Resolves an id to its node; a null or unknown id yields the root, never null, so callers
     * always get a node to attach to.
     */
    private HierarchyObjectTreeNode getNode(String node_name) {
        if (node_name == null)
            return root;
        HierarchyObjectTreeNode node = hash.get(node_name);
        if (node == null)
            return root;

        return node;
    }

    /**
     * Drops the panel's references to its table, root, model and tree before the inherited
     * finalize runs.
     */
    protected void finalize() throws Throwable {
        hash = null;
        root = null;
        treemodel = null;
        tree = null;
        super.finalize();
    }

    /**
     * Node removals and parent reloads go through this model so the tree redraws the changed rows.
     */
    private DefaultTreeModel treemodel = null;
    private JTree tree = null;
    /**
     * Static, so built once and shared by every panel.
     */
    private static Hashtable<String, ImageIcon> icons = null;

    private String projectName = null;
    /**
     * Maps component and box ids to their nodes; "top" maps to the root.
     */
    private Hashtable<String, HierarchyObjectTreeNode> hash = null;
    private HierarchyObjectTreeNode root = null;
    private GraphicalObjectContainer goc = null;
    private GrafiXMLEventDispatcher ged = null;

    /**
     * The components picked by the last left release, reused across releases.
     */
    private Vector<UsiXMLComponent> selectedComponents = null;
}
