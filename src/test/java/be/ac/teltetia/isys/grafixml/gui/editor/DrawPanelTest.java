/*
 * Checks that components dropped on a window's draw panel end up in the window's UsiXML model and
 * in the hierarchy tree, that deleting them removes them from the model again, and that a value
 * typed in a component's options panel reaches its model object. Each test makes a new project and
 * window with the EditorProjects helpers inside an onEdt job, collects what it needs there, and
 * asserts on the values the job returns.
 */
package be.ac.teltetia.isys.grafixml.gui.editor;

import static be.ac.teltetia.isys.grafixml.EditorProjects.drawer;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.editor.component.GroupboxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.ToolbarComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.hierarchy.HierarchyObjectTreeNode;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.ui.NumberTextField;
import be.ac.teltetia.isys.grafixml.ui.SmallButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JTree;

import org.junit.Test;
import org.usixml.AbstractContainer;
import org.usixml.AbstractContainerItem;
import org.usixml.Constraint;
import org.usixml.OutputText;
import org.usixml.ToolBar;
import org.usixml.Window;

public class DrawPanelTest {

	/**
	 * One drop point serves every addFromDrop in this class, because these tests check where
	 * components sit in the model, not where they are placed.
	 */
	private static final Point AT = new Point(10, 10);

	/**
	 * Each palette item dropped on a window is found in the window's UsiXML model and
	 * shown with an icon in the hierarchy. A group box has no slot in the concrete model: only its
	 * abstract container joins the window's box.
	 */
	@Test
	public void eachPaletteItemDroppedOnAWindowIsInItsModel() throws Exception {
		// This list is filled inside the onEdt job and read after the job returns, so it is final
		// and is never reassigned.
		final List<UsiXMLComponent> dropped = new ArrayList<UsiXMLComponent>();
		final Project p = onEdt(() -> newProject("palette"));
		final WindowComponent wc = onEdt(() -> {
			WindowComponent window = newWindow(p);
			// Every SmallButton in the drawer whose string starts with "draw." counts as a palette
			// item. The window and dialog box items are skipped, so only items dropped into this
			// window's draw panel remain, 27 of them as asserted below.
			for (SmallButton item : findAll(drawer(p), SmallButton.class))
				if (item.getString().startsWith("draw.") && !item.getString().equals("draw.window") && !item.getString().equals("draw.dialogbox"))
					dropped.add(window.getDrawPanel().addFromDrop(item.getString(), AT));
			return window;
		});
		// This count is tied to the number of palette buttons and must change whenever the drawer
		// gains or loses an item.
		assertEquals(27, dropped.size());
		Window w = (Window) wc.getGraphicalCio();
		// These are the concrete places a window holds a dropped component: its tool bars, its
		// status bar and the choice value of each grid-bag constraint.
		List<Object> cios = new ArrayList<Object>(Arrays.asList(w.getToolBar()));
		cios.add(w.getStatusBar());
		for (Constraint c : w.getWindowChoice().getGridBagBox().getConstraint())
			cios.add(c.getChoiceValue());
		List<Object> aios = new ArrayList<Object>();
		// These are the abstract containers of the box's items. A group box is matched here by its
		// abstract side, since it has no concrete slot.
		for (AbstractContainerItem item : ((AbstractContainer) wc.getBoxComponent().getAbstractAio()).getAbstractContainerItem())
			aios.add(item.getAbstractContainer());
		for (UsiXMLComponent ux : dropped) {
			assertNotNull(ux);
			if (ux instanceof GroupboxComponent)
				assertTrue(aios.contains(ux.getAbstractAio()));
			else
				assertTrue(ux.getId(), cios.contains(ux.getGraphicalCio()));
		}

		JTree tree = findAll(drawer(p).getHierarchy(), JTree.class).get(0);
		Hashtable<?, ?> icons = (Hashtable<?, ?>) tree.getClientProperty("JTree.icons");
		List<String> shown = new ArrayList<String>();
		// The walk is breadth first. The nextElement call in the for initialiser uses up the root,
		// so the root's icon and id are never checked.
		Enumeration<?> nodes = ((HierarchyObjectTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
		for (nodes.nextElement(); nodes.hasMoreElements();) {
			HierarchyObjectTreeNode node = (HierarchyObjectTreeNode) nodes.nextElement();
			// Each node's icon name must be a key in the tree's "JTree.icons" client property. The
			// message gives the name that is missing.
			assertNotNull(node.getIconName(), icons.get(node.getIconName()));
			shown.add(node.getId());
		}
		// Every dropped component must have its id among the node ids collected above.
		for (UsiXMLComponent ux : dropped)
			assertTrue(shown.contains(ux.getId()));
	}

	/**
	 * Deleting a component (Delete key or popup) takes it out of its window's box or out of its
	 * tool bar, with its abstract side, and deleting a status bar from the hierarchy takes it out
	 * of the window.
	 */
	@Test
	public void deletedComponentsLeaveTheModel() throws Exception {
		final Project p = onEdt(() -> newProject("deletes"));
		final Object[] made = onEdt(() -> {
			WindowComponent wc = newWindow(p);
			UsiXMLComponent button = wc.getDrawPanel().addFromDrop("draw.button", AT);
			UsiXMLComponent toolbar = wc.getDrawPanel().addFromDrop("draw.toolbar", AT);
			// A tool bar carries its own DrawPanel, so this button belongs to the tool bar and not
			// to the window's box.
			UsiXMLComponent tool = findAll((ToolbarComponent) toolbar, DrawPanel.class).get(0).addFromDrop("draw.button", AT);
			UsiXMLComponent statusbar = wc.getDrawPanel().addFromDrop("draw.statusbar", AT);
			// delete takes the components plus the id of the container they leave: the window for
			// the button here, and the tool bar for the tool on the next line.
			p.getCutCopyPasteManager().delete(new Vector<UsiXMLComponent>(Arrays.asList(button)), wc.getId());
			p.getCutCopyPasteManager().delete(new Vector<UsiXMLComponent>(Arrays.asList(tool)), toolbar.getId());
			// The status bar goes through the deletion event sent as if from the hierarchy, not
			// through the cut-copy-paste manager.
			p.getGrafiXMLEventDispatcher().sendEvent(drawer(p).getHierarchy(), statusbar, GrafiXMLEvents.OBJECT_IS_DELETED);
			// Model objects are returned so they can be read after the job. The tool bar's
			// abstract box is taken from the ToolbarComponent.
			return new Object[] {wc.getGraphicalCio(), toolbar.getGraphicalCio(), ((ToolbarComponent) toolbar).getAioBox()};
		});
		Window w = (Window) made[0];
		// The button was the window's only constrained component, so no grid-bag constraint is
		// left.
		assertEquals(0, w.getWindowChoice().getGridBagBox().getConstraintCount());
		assertEquals(0, ((ToolBar) made[1]).getToolBarChoiceCount());
		assertEquals(0, ((AbstractContainer) made[2]).getAbstractContainerItemCount());
		// The tool bar stays, because only the button inside it was deleted.
		assertEquals(1, w.getToolBar().length);
		assertNull(w.getStatusBar());
	}

	/** A text margin typed in the Properties row of a label is kept in its output text. */
	@Test
	public void aLabelKeepsATypedTextMargin() throws Exception {
		final Project p = onEdt(() -> newProject("margin"));
		OutputText text = onEdt(() -> {
			UsiXMLComponent label = newWindow(p).getDrawPanel().addFromDrop("draw.label", AT);
			// Option rows are matched by component name. The first NumberTextField inside the
			// "textMargin" row receives the value.
			for (Component row : label.getOptions().getComponents())
				if ("textMargin".equals(row.getName())) {
					NumberTextField field = findAll((Container) row, NumberTextField.class).get(0);
					field.setText(7);
					// postActionEvent notifies the field's action listeners, as Enter does, which
					// is what pushes the typed 7 into the label's output text.
					field.postActionEvent();
				}
			return (OutputText) label.getGraphicalCio();
		});
		assertEquals(7, text.getTextMargin());
	}
}
