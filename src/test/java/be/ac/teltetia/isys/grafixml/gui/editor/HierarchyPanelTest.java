/*
 * Drives the drawer's hierarchy JTree the way a user does and checks what follows: clicks select
 * components, popup items add menu bars, set borders and delete windows, and the nodes follow
 * components through reopening and through cut and paste. click finds nodes by id and dispatches a
 * press and a release at their row. popupItem brings the tree on screen, left-clicks and then
 * right-clicks a node, and returns an item of the open popup. under lists the ids below a node.
 * The steps run in onEdt jobs, and tests that open a modal dialog or reopen a project poll
 * afterwards with await.
 */
package be.ac.teltetia.isys.grafixml.gui.editor;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.showing;
import static be.ac.teltetia.isys.grafixml.EditorProjects.drawer;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static be.ac.teltetia.isys.grafixml.EditorProjects.reopen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.gui.design.Layout;
import be.ac.teltetia.isys.grafixml.gui.design.LayoutAsk;
import be.ac.teltetia.isys.grafixml.gui.editor.border.BorderDialog;
import be.ac.teltetia.isys.grafixml.gui.editor.component.GroupboxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.hierarchy.HierarchyObjectTreeNode;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.project.ProjectTab;
import be.michotte.language.Text;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTaskPane;
import org.junit.Test;
import org.usixml.AbstractContainer;
import org.usixml.Window;
import org.usixml.types.UiModelTypeBorderTypeType;

public class HierarchyPanelTest {

	/**
	 * The drawer's hierarchy is searched for JTrees and the first one found is used.
	 */
	private static JTree tree(Project p) {
		return findAll(drawer(p).getHierarchy(), JTree.class).get(0);
	}

	/** Presses and releases a mouse button on the row of the node with that id, as a user clicks. */
	private static void click(JTree tree, String id, int modifiers, int button) {
		// A preorder walk over the whole model reaches nodes in collapsed branches too. Every node
		// carrying the id receives the events.
		Enumeration<?> nodes = ((HierarchyObjectTreeNode) tree.getModel().getRoot()).preorderEnumeration();
		while (nodes.hasMoreElements()) {
			HierarchyObjectTreeNode n = (HierarchyObjectTreeNode) nodes.nextElement();
			if (id.equals(n.getId())) {
				TreePath path = new TreePath(n.getPath());
				// The parents are expanded first, because getPathBounds gives null for a path
				// hidden under a collapsed parent.
				tree.makeVisible(path);
				Rectangle r = tree.getPathBounds(path);
				// The events land 5 pixels inside the row rectangle so the point falls on the
				// node. Each one is a single click that is never flagged as a popup trigger; the
				// kind of click comes from the button and the modifier mask.
				for (int type : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
					tree.dispatchEvent(new MouseEvent(tree, type, 0, modifiers, r.x + 5, r.y + 5, 1, false, button));
			}
		}
	}

	/** Selects the node of that id, then presses the item of that text key in its popup. */
	private static void choose(Project p, String id, String key) {
		popupItem(p, id, key).doClick();
	}

	/** Selects the node of that id and opens its popup; gives the item of that text key. */
	private static JMenuItem popupItem(Project p, String id, String key) {
		// The project's tab is selected and the task pane holding the tree is expanded without
		// animation, then validated, so the tree's rows have bounds before they are clicked.
		ProjectTab tab = (ProjectTab) p.getTab();
		((JTabbedPane) tab.getParent()).setSelectedComponent(tab);
		JXTaskPane pane = (JXTaskPane) SwingUtilities.getAncestorOfClass(JXTaskPane.class, tree(p));
		pane.setAnimated(false);
		pane.setExpanded(true);
		drawer(p).validate();
		// The left click selects the node, then the right click with the button-3 mask raises its
		// popup.
		click(tree(p), id, 0, MouseEvent.BUTTON1);
		click(tree(p), id, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3);
		// The open popup is taken from the menu selection path, and its items are matched by their
		// localized text Text.get(key).
		for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath())
			for (MenuElement item : e instanceof JPopupMenu ? e.getSubElements() : new MenuElement[0])
				if (item instanceof JMenuItem && ((JMenuItem) item).getText().equals(Text.get(key)))
					return (JMenuItem) item;
		// No item matched, so the text key itself is the failure message.
		throw new AssertionError(key);
	}

	/** The ids of the nodes under the node of that id, depth first. */
	private static List<String> under(Project p, String id) {
		List<String> ids = new ArrayList<String>();
		Enumeration<?> nodes = ((HierarchyObjectTreeNode) tree(p).getModel().getRoot()).preorderEnumeration();
		while (nodes.hasMoreElements()) {
			HierarchyObjectTreeNode n = (HierarchyObjectTreeNode) nodes.nextElement();
			// Requiring a parent skips the root. The matched node's own id comes first in the
			// list, followed by its subtree in preorder.
			if (n.getParent() != null && id.equals(n.getId()))
				for (Enumeration<?> e = n.preorderEnumeration(); e.hasMoreElements();)
					ids.add(((HierarchyObjectTreeNode) e.nextElement()).getId());
		}
		return ids;
	}

	/**
	 * A click on a node selects its window or component, Ctrl+click adds another, also
	 * after a selection on the canvas has reinstalled the tree's look.
	 */
	@Test(timeout = 60000)
	public void clickingNodesSelectsTheirComponents() throws Exception {
		final Project p = onEdt(() -> newProject("hierarchyclicks"));
		final List<Object> selected = new ArrayList<Object>();
		final UsiXMLComponent[] made = onEdt(() -> {
			WindowComponent w = newWindow(p);
			UsiXMLComponent b = w.getDrawPanel().addFromDrop("draw.button", new Point(10, 10));
			// This selection is sent from the draw panel before the tree is clicked, so the clicks
			// below come after a canvas selection.
			p.getGrafiXMLEventDispatcher().sendEvent(w.getDrawPanel(), b, GrafiXMLEvents.OBJECT_IS_SELECTED);
			final Object hierarchy = drawer(p).getHierarchy();
			// Only events whose source is the hierarchy are recorded, so the draw panel's
			// selection above is left out.
			GrafiXMLListener heard = e -> {
				if (e.getSource() == hierarchy)
					selected.add(e.getObject());
			};
			p.getGrafiXMLEventDispatcher().addListener(heard);
			click(tree(p), w.getId(), 0, MouseEvent.BUTTON1);
			// Ctrl adds to the selection, so the second recorded event carries the window and the
			// button together, in that order.
			click(tree(p), b.getId(), InputEvent.CTRL_DOWN_MASK, MouseEvent.BUTTON1);
			// The listener is removed so that later events on this dispatcher cannot add to the
			// list.
			p.getGrafiXMLEventDispatcher().removeListener(heard);
			return new UsiXMLComponent[] {w, b};
		});
		assertEquals(made[0], selected.get(0));
		assertEquals(Arrays.asList(made), selected.get(1));
	}

	/** Border in a group box node's popup opens the Border dialog, whose OK draws it. */
	@Test(timeout = 60000)
	public void theBorderDialogOfAGroupBoxNodeSetsItsBorder() throws Exception {
		final Project p = onEdt(() -> newProject("groupborder"));
		final GroupboxComponent group = onEdt(() -> {
			GroupboxComponent g = (GroupboxComponent) newWindow(p).getDrawPanel().addFromDrop("draw.groupbox", new Point(10, 10));
			// the border dialog is modal, so it is opened after this job
			SwingUtilities.invokeLater(popupItem(p, g.getId(), "border.title")::doClick);
			return g;
		});
		// This call runs outside the job. The modal Border dialog opened by invokeLater must be up
		// before its combo box and buttons are used.
		final BorderDialog dialog = showing(BorderDialog.class, JComboBox.class);
		onEdt(() -> {
			// The first combo box sets the border type. RAISED_BEVEL is expected to be drawn as a
			// BevelBorder.
			findAll(dialog, JComboBox.class).get(0).setSelectedItem(UiModelTypeBorderTypeType.RAISED_BEVEL);
			for (JButton b : findAll(dialog, JButton.class))
				if (b.getText().equals(Text.get("editor.ok")))
					b.doClick();
			return null;
		});
		// The border appears after OK, so the check is polled: some panel of the group must have a
		// TitledBorder that wraps a BevelBorder and whose title is the group's UsiXML name.
		assertTrue(await(() -> {
			for (JPanel panel : findAll(group, JPanel.class))
				if (panel.getBorder() instanceof TitledBorder)
					return ((TitledBorder) panel.getBorder()).getBorder() instanceof BevelBorder
							&& ((TitledBorder) panel.getBorder()).getTitle().equals(group.getUsiXMLName());
			return false;
		}));
	}

	/**
	 * A window's components opened again from the saved project have their nodes under
	 * the window's box, and a button dropped then joins them.
	 */
	@Test(timeout = 120000)
	public void aReopenedProjectKeepsTheNodesOfItsComponents() throws Exception {
		final Project p = onEdt(() -> newProject("reopened"));
		final List<String> buttons = new ArrayList<String>();
		final String window = onEdt(() -> {
			WindowComponent w = newWindow(p);
			// Three buttons are dropped at x 10, 70 and 130, and their ids are kept to be looked
			// up after reopening.
			for (int i = 0; i < 3; i++)
				buttons.add(w.getDrawPanel().addFromDrop("draw.button", new Point(10 + 60 * i, 10)).getId());
			return w.getId();
		});
		onEdt(() -> {
			reopen(p);
			return null;
		});
		// Polls until the project is open again and the window's id is registered in the object
		// container once more.
		assertTrue(await(() -> p.isOpen() && p.getObjectContainer().get(window) != null));
		final String box = onEdt(() -> {
			WindowComponent w = (WindowComponent) p.getObjectContainer().get(window);
			// A fourth button, dropped after reopening, must hang under the same box as the three
			// that were loaded.
			buttons.add(w.getDrawPanel().addFromDrop("draw.button", new Point(10, 80)).getId());
			return w.getBoxComponent().getId();
		});
		// The box must be in the window's subtree, and the box's own subtree must hold all four
		// button ids.
		List<String> nodes = onEdt(() -> under(p, window));
		assertTrue(nodes.toString(), nodes.contains(box));
		assertTrue(nodes.toString(), onEdt(() -> under(p, box)).containsAll(buttons));
	}

	/** A click on a box node selects the components of that box, and no others. */
	@Test(timeout = 60000)
	public void clickingABoxNodeSelectsTheComponentsInIt() throws Exception {
		final Project p = onEdt(() -> newProject("boxclicks"));
		final List<Boolean> selected = onEdt(() -> {
			WindowComponent w = newWindow(p);
			UsiXMLComponent b = w.getDrawPanel().addFromDrop("draw.button", new Point(10, 10));
			// A second window is made by hand and announced with WINDOW_IS_ADDED. Any LayoutAsk on
			// the desktop is disposed, and its layout is set directly with the first layout type.
			WindowComponent flow = new WindowComponent(p.getName());
			p.getGrafiXMLEventDispatcher().sendEvent(drawer(p), flow, GrafiXMLEvents.WINDOW_IS_ADDED);
			for (LayoutAsk ask : findAll(drawer(p).getDesktop(), LayoutAsk.class))
				ask.dispose();
			flow.designLayout(new Layout(Layout.TYPES[0], "Left", p.getName()));
			click(tree(p), w.getBoxComponent().getId(), 0, MouseEvent.BUTTON1);
			// Selection is read from the draw panel's resize-move listener. Clicking the other
			// window's box afterwards must leave the button unselected.
			boolean inItsBox = w.getDrawPanel().getResizeMoveMouseListener().getSelected().contains(b);
			click(tree(p), flow.getBoxComponent().getId(), 0, MouseEvent.BUTTON1);
			return Arrays.asList(inItsBox, w.getDrawPanel().getResizeMoveMouseListener().getSelected().contains(b));
		});
		assertEquals(Arrays.asList(true, false), selected);
	}

	/**
	 * A menu bar added from a window node, then deleted, is only that window's, and leaves
	 * nothing in its abstract container.
	 */
	@Test(timeout = 60000)
	public void aMenuBarBelongsToItsWindowAlone() throws Exception {
		final Project p = onEdt(() -> newProject("menubars"));
		final Window[] windows = onEdt(() -> {
			WindowComponent one = newWindow(p), two = newWindow(p);
			// This is the abstract item count before the menu bar is added. After the menu bar is
			// deleted, the count must be the same again.
			int items = ((AbstractContainer) one.getAbstractAio()).getAbstractContainerItemCount();
			choose(p, one.getId(), "add.menubar");
			// Adding a menu bar to window one must not give window two a menu bar.
			assertNull(((Window) two.getGraphicalCio()).getMenubar());
			choose(p, two.getId(), "add.menubar");
			// The menu bar's node is found by the id of window one's model menu bar.
			choose(p, ((Window) one.getGraphicalCio()).getMenubar().getId(), "editor.delete");
			assertEquals(items, ((AbstractContainer) one.getAbstractAio()).getAbstractContainerItemCount());
			return new Window[] {(Window) one.getGraphicalCio(), (Window) two.getGraphicalCio()};
		});
		assertNull(windows[0].getMenubar());
		assertNotNull(windows[1].getMenubar());
	}

	/** Delete on a window node takes the window off the desktop and out of the project. */
	@Test(timeout = 60000)
	public void deletingAWindowNodeClosesTheWindow() throws Exception {
		final Project p = onEdt(() -> newProject("windowdelete"));
		final WindowComponent w = onEdt(() -> {
			WindowComponent window = newWindow(p);
			choose(p, window.getId(), "editor.delete");
			return window;
		});
		// isClosed is read inside a job, like every other access to the component.
		assertTrue(onEdt(() -> w.isClosed()));
		assertNull(p.getObjectContainer().get(w.getId()));
	}

	/** Delete in the popup of a node deletes that node's window, not the window selected before. */
	@Test(timeout = 60000)
	public void deleteTakesTheRightClickedNode() throws Exception {
		final Project p = onEdt(() -> newProject("clickeddelete"));
		final WindowComponent[] w = onEdt(() -> {
			WindowComponent one = newWindow(p), two = newWindow(p);
			// The popup is raised on window two's node, then a plain click selects window one
			// before the item is pressed. Delete must still act on the node the popup was opened
			// for.
			JMenuItem delete = popupItem(p, two.getId(), "editor.delete");
			click(tree(p), one.getId(), 0, MouseEvent.BUTTON1);
			delete.doClick();
			return new WindowComponent[] {one, two};
		});
		// Window one is still open and window two is closed.
		assertEquals(Arrays.asList(false, true), onEdt(() -> Arrays.asList(w[0].isClosed(), w[1].isClosed())));
	}

	/** A component cut and pasted into another window shows one row, under the new box. */
	@Test(timeout = 60000)
	public void aPastedComponentHangsUnderItsNewBox() throws Exception {
		final Project p = onEdt(() -> newProject("cutpaste"));
		final List<String> parents = new ArrayList<String>();
		final String box = onEdt(() -> {
			WindowComponent from = newWindow(p), to = newWindow(p);
			UsiXMLComponent b = from.getDrawPanel().addFromDrop("draw.button", new Point(10, 10));
			p.getCutCopyPasteManager().cut(new Vector<UsiXMLComponent>(Arrays.asList(b)));
			p.getCutCopyPasteManager().paste(to.getId());
			// Only visible rows are walked. Each row showing the button records its parent's id,
			// so a row left under the old box would add a second entry.
			for (int i = 0; i < tree(p).getRowCount(); i++) {
				TreePath row = tree(p).getPathForRow(i);
				if (b.getId().equals(((HierarchyObjectTreeNode) row.getLastPathComponent()).getId()))
					parents.add(((HierarchyObjectTreeNode) row.getParentPath().getLastPathComponent()).getId());
			}
			return to.getBoxComponent().getId();
		});
		assertEquals(Arrays.asList(box), parents);
	}

	/** A second paste of one cut puts a new component in its target; the first stays. */
	@Test(timeout = 60000)
	public void aSecondPasteOfOneCutPastesANewComponent() throws Exception {
		final Project p = onEdt(() -> newProject("cutpastetwice"));
		final List<String> rows = new ArrayList<String>();
		final String[] ids = onEdt(() -> {
			WindowComponent from = newWindow(p), first = newWindow(p), second = newWindow(p);
			UsiXMLComponent c = from.getDrawPanel().addFromDrop("draw.checkbox", new Point(10, 10));
			String id = c.getId();
			p.getCutCopyPasteManager().cut(new Vector<UsiXMLComponent>(Arrays.asList(c)));
			p.getCutCopyPasteManager().paste(first.getId());
			// One cut is pasted twice. The first paste keeps the component and its id, and the
			// second must make a new checkbox component.
			p.getCutCopyPasteManager().paste(second.getId());
			for (int i = 0; i < tree(p).getRowCount(); i++) {
				TreePath row = tree(p).getPathForRow(i);
				String parent = ((HierarchyObjectTreeNode) row.getParentPath().getLastPathComponent()).getId();
				// Only rows under the two target boxes are kept, written as "parentId childId" so
				// they can be compared as strings.
				if (parent.equals(first.getBoxComponent().getId()) || parent.equals(second.getBoxComponent().getId()))
					rows.add(parent + " " + ((HierarchyObjectTreeNode) row.getLastPathComponent()).getId());
			}
			return new String[] {id, c.getId(), first.getBoxComponent().getId(), second.getBoxComponent().getId()};
		});
		assertEquals(ids[0], ids[1]);
		assertEquals(2, rows.size());
		assertEquals(ids[2] + " " + ids[0], rows.get(0));
		// The second paste's id is known only by its prefix, so just the start of the row is
		// checked.
		assertTrue(rows.get(1), rows.get(1).startsWith(ids[3] + " checkbox_component_"));
	}
}
