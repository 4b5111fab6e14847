/*
 * Builds windows as LayoutAsk would, through window(), which sends WINDOW_IS_ADDED, disposes the
 * question and applies a Layout directly. Palette items go in through drop(), a hand-made drop
 * event carrying the item's key as a string. shown() turns every window of a project into one
 * string of layouts, boxes and child names, ordered by window id. Comparing that string before and
 * after a save and reopen checks that boxes survive a round trip. The other tests check the popup,
 * delete and hierarchy against the box model.
 */
package be.ac.teltetia.isys.grafixml.gui.design;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorProjects.drawer;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.editor.DrawPanel;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.hierarchy.HierarchyObjectTreeNode;
import be.ac.teltetia.isys.grafixml.gui.editor.hierarchy.HierarchyPanel;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTree;

import org.junit.Test;
import org.usixml.BoxContentChoice;
import org.usixml.FlowBox;

/**
 * Windows laid out with a flow, grid or border box, as LayoutAsk makes them, with
 * palette items dropped into their boxes.
 */
public class BoxWindowTest {

	/**
	 * Region settings for the border layout, passed to Layout as they are. Both border tests use
	 * this one array, so they get the same boxes.
	 */
	private static final String[] REGIONS = {"flowBox#Left", "none", "gridBox#1#2", "gridBagBox", "gridBagBox"};

	/**
	 * A saved project opens again with the same boxes, regions and components in its windows,
	 * and again once saved after that.
	 */
	@Test(timeout = 120000)
	public void flowGridAndBorderWindowsOpenAgainAsSaved() throws Exception {
		final Project p = onEdt(() -> newProject("boxes"));
		final String before = onEdt(() -> {
			// With alignment Middle, the first box's FlowLayout reports alignment 1, the value
			// checked by the contains below.
			WindowComponent flow = window(p, new Layout(Layout.TYPES[0], "Middle", p.getName()));
			drop(findAll(flow, BoxPanel.class).get(0), "draw.button");
			drop(findAll(flow, BoxPanel.class).get(0), "draw.textarea");
			WindowComponent grid = window(p, new Layout(Layout.TYPES[1], 2, 2, p.getName()));
			// Index 3 needs at least four box panels in the window, as the 2 by 2 grid gives.
			drop(findAll(grid, BoxPanel.class).get(3), "draw.checkbox");
			WindowComponent border = window(p, new Layout(Layout.TYPES[2], p.getName(), REGIONS));
			drop(findAll(border, BoxPanel.class).get(0), "draw.passwordfield");
			drop(findAll(border, BoxPanel.class).get(2), "draw.label");
			// The slider goes onto a DrawPanel of the border window rather than into a box, so
			// free placement is saved too.
			findAll(border, DrawPanel.class).get(1).addFromDrop("draw.slider", new Point(20, 20));
			return shown(p);
		});
		// shown writes a flow box as "box(flow" plus its FlowLayout alignment, then ":" and each
		// child's name. So a centred flow box whose first child is the dropped button starts this
		// way.
		assertTrue(before, before.contains("box(flow1:button_component"));
		// Two rounds, so the second save and reopen starts from a project that was itself reopened
		// from disk.
		for (int i = 0; i < 2; i++) {
			onEdt(() -> {
				p.save();
				Main.getEditor().getBlankProject().remove(p);
				return null;
			});
			assertFalse(p.isOpen());
			onEdt(() -> {
				ProjectManager.open(p.getDir());
				return null;
			});
			// The wait's result is ignored. The assertEquals after it, run on the Swing thread,
			// reports both strings if they never matched.
			await(() -> before.equals(shown(p)));
			assertEquals(before, onEdt(() -> shown(p)));
		}
	}

	/**
	 * A right press on a component of a box opens its popup, whose Delete takes that component
	 * alone out of the box.
	 */
	@Test(timeout = 120000)
	public void aComponentInABoxHasItsPopup() throws Exception {
		final Project p = onEdt(() -> newProject("boxpopup"));
		final BoxPanel box = onEdt(() -> {
			// its tab in front, as a click on it puts it
			((JTabbedPane) p.getTab().getParent()).setSelectedComponent(p.getTab());
			return findAll(window(p, new Layout(Layout.TYPES[0], "Left", p.getName())), BoxPanel.class).get(0);
		});
		assertTrue(await(() -> box.isShowing()));
		final JComponent[] widgets = onEdt(() -> {
			drop(box, "draw.button");
			drop(box, "draw.label");
			JComponent label = (JComponent) box.getComponent(1);
			// The button is selected first, so Delete must act on the right-pressed label and not
			// on the selection.
			p.getGrafiXMLEventDispatcher().sendEvent(null, p.getObjectContainer().get(box.getComponent(0).getName()), GrafiXMLEvents.OBJECT_IS_SELECTED);
			// A right press flagged as popup trigger, dispatched straight to the label.
			label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
			return new JComponent[] {(JComponent) box.getComponent(0), label};
		});
		onEdt(() -> {
			JComponent button = widgets[0];
			JPopupMenu popup = ((UsiXMLGraphicalComponent) p.getObjectContainer().get(widgets[1].getName())).getPopupMenu();
			assertTrue(popup.isVisible());
			assertSame(box, popup.getInvoker());
			// Delete is taken by position: the second entry of the popup is a menu, and its fourth
			// item is clicked.
			JMenu edit = (JMenu) popup.getComponent(1);
			((JMenuItem) edit.getMenuComponent(3)).doClick();
			assertEquals(1, box.getComponentCount());
			assertSame(button, box.getComponent(0));
			// Counts items over all choices of the FlowBox's content, so a stale item in any
			// choice would show here, not only in the Swing children.
			int items = 0;
			for (BoxContentChoice choice : ((FlowBox) box.realBox).getBoxContent().getBoxContentChoice())
				items += choice.getBoxContentChoiceItemCount();
			assertEquals(1, items);
			assertNotNull(((FlowBox) box.realBox).getBoxContent().getBoxContentChoice(0).getBoxContentChoiceItem(0).getButton());
			return null;
		});
	}

	/** A box panel made with its project alone holds no box and no component. */
	@Test(timeout = 120000)
	public void aBoxPanelCanBeMadeWithItsProjectAlone() throws Exception {
		final Project p = onEdt(() -> newProject("nobox"));
		assertNull(onEdt(() -> new BoxPanel(p.getName()).getCio()));
	}

	/** A table dropped on a flow box and deleted leaves the box's model, so no save keeps it. */
	@Test(timeout = 120000)
	public void aDeletedTableLeavesItsFlowBox() throws Exception {
		final Project p = onEdt(() -> newProject("boxdelete"));
		final FlowBox box = onEdt(() -> {
			BoxPanel panel = findAll(window(p, new Layout(Layout.TYPES[0], "Left", p.getName())), BoxPanel.class).get(0);
			drop(panel, "draw.table");
			// Deletes through the cut, copy and paste manager, as the editor's Delete does,
			// passing the table's component and the box panel's parent id.
			p.getCutCopyPasteManager().delete(new Vector<UsiXMLComponent>(Arrays.asList(p.getObjectContainer().get(panel.getComponent(0).getName()))), panel.parentId);
			return (FlowBox) panel.realBox;
		});
		assertEquals(0, box.getBoxContent().getBoxContentChoice(0).getBoxContentChoiceItemCount());
	}

	/** The boxes of a border box's regions show under their window, their components under them. */
	@Test(timeout = 120000)
	public void borderRegionsShowUnderTheirWindowInTheHierarchy() throws Exception {
		final Project p = onEdt(() -> newProject("boxtree"));
		onEdt(() -> {
			WindowComponent border = window(p, new Layout(Layout.TYPES[2], p.getName(), REGIONS));
			drop(findAll(border, BoxPanel.class).get(0), "draw.button");
			drop(findAll(border, BoxPanel.class).get(1), "draw.label");
			UsiXMLComponent slider = findAll(border, DrawPanel.class).get(0).addFromDrop("draw.slider", new Point(20, 20));
			TreeMap<String, HierarchyObjectTreeNode> nodes = new TreeMap<String, HierarchyObjectTreeNode>();
			JTree tree = findAll(findAll(drawer(p), HierarchyPanel.class).get(0), JTree.class).get(0);
			Enumeration<?> e = ((HierarchyObjectTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
			// A breadth-first enumeration returns the root first, so that first call skips it and
			// only real nodes are keyed by id.
			for (e.nextElement(); e.hasMoreElements();) {
				HierarchyObjectTreeNode node = (HierarchyObjectTreeNode) e.nextElement();
				nodes.put(node.getId(), node);
			}
			for (BoxPanel box : findAll(border, BoxPanel.class)) {
				String region = box.realBox.getId();
				assertNotNull(region, nodes.get(region));
				// Each region's box node must hang directly under the window's node, and each
				// component of that box directly under the box node.
				assertSame(region, nodes.get(border.getId()), nodes.get(region).getParent());
				for (Component c : box.getComponents())
					assertSame(c.getName(), nodes.get(region), nodes.get(c.getName()).getParent());
			}
			// The slider, put on a DrawPanel, sits under its parent box, and that box sits under
			// the window.
			assertSame(nodes.get(border.getId()), nodes.get(slider.getParentBox().getId()).getParent());
			assertSame(nodes.get(slider.getParentBox().getId()), nodes.get(slider.getId()).getParent());
			return null;
		});
	}

	/** A new window on the desktop, given its layout as LayoutAsk gives it. */
	private static WindowComponent window(Project p, Layout layout) {
		WindowComponent window = new WindowComponent(p.getName());
		// Sending this event with the drawer as source puts a LayoutAsk on the desktop. Every one
		// found is disposed, so no question is left over, and the layout is then given directly.
		p.getGrafiXMLEventDispatcher().sendEvent(drawer(p), window, GrafiXMLEvents.WINDOW_IS_ADDED);
		for (LayoutAsk ask : findAll(drawer(p).getDesktop(), LayoutAsk.class))
			ask.dispose();
		window.designLayout(layout);
		return window;
	}

	/** A palette item dropped on a box, as a drag from the palette delivers it. */
	private static void drop(BoxPanel box, final String item) {
		// The event is overridden so it needs no real drag: it offers only the string flavour, its
		// transferable holds the palette key, and accepting and completing the drop do nothing.
		box.drop(new DropTargetDropEvent(box.getDropTarget().getDropTargetContext(), new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY, true) {
			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.stringFlavor.equals(flavor);
			}

			public Transferable getTransferable() {
				return new StringSelection(item);
			}

			public void acceptDrop(int action) {
			}

			public void dropComplete(boolean success) {
			}
		});
	}

	/** The boxes, regions and components that each window of the project shows, by window id. */
	private static String shown(Project p) {
		// A TreeMap orders windows by id, so two projects with the same windows give equal strings
		// whatever order the container returns.
		TreeMap<String, String> windows = new TreeMap<String, String>();
		for (UsiXMLComponent ux : p.getObjectContainer().gets())
			if (ux instanceof WindowComponent)
				windows.put(ux.getId(), shown(((WindowComponent) ux).getContentPane()));
		return windows.toString();
	}

	/**
	 * Recurses until it reaches a box or draw panel, which it writes with its child names and does
	 * not enter further. For example, a grid container holding one flow box with alignment 1 and a
	 * child b gives "grid2x2 box(flow1:b)".
	 */
	private static String shown(Container c) {
		StringBuilder s = new StringBuilder();
		if (c.getLayout() instanceof GridLayout)
			s.append("grid").append(((GridLayout) c.getLayout()).getRows()).append('x').append(((GridLayout) c.getLayout()).getColumns());
		if ((c instanceof BoxPanel) || (c instanceof DrawPanel)) {
			// Box panels whose model is not a FlowBox are written as cells, with no alignment.
			s.append((c instanceof DrawPanel) ? "draw(" : ("box(" + ((((BoxPanel) c).realBox instanceof FlowBox) ? "flow" + ((FlowLayout) c.getLayout()).getAlignment() : "cell")));
			for (Component child : c.getComponents())
				s.append(':').append(child.getName());
			return s.append(')').toString();
		}
		for (Component child : c.getComponents())
			if (child instanceof Container)
				s.append(' ').append(shown((Container) child));
		return s.toString();
	}
}
