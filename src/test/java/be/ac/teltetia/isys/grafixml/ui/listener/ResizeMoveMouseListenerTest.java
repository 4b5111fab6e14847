package be.ac.teltetia.isys.grafixml.ui.listener;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static be.ac.teltetia.isys.grafixml.EditorProjects.reopen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.michotte.language.Text;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Test;
import org.usixml.Constraint;
import org.usixml.Window;

public class ResizeMoveMouseListenerTest {

	/**
	 * A component drawn in a window is resized by dragging one of its edges; the opposite edge
	 * stays put.
	 */
	@Test(timeout = 120000)
	public void aComponentIsResizedByDraggingAnEdge() throws Exception {
		onEdt(() -> {
			Project p = newProject("resize");
			p.setShowGrid(false);
			WindowComponent w = newWindow(p);
			UsiXMLGraphicalComponent c = (UsiXMLGraphicalComponent) w.getDrawPanel().addFromDrop("draw.button", new Point(60, 60));
			c.setBounds(60, 60, 100, 30);
			JComponent area = area(c);

			// the east edge follows the pointer
			drag(area, 99, 15, 140, 15);
			assertEquals(new Rectangle(60, 60, 140, 30), c.getBounds());
			// the west edge follows it too, and the east edge stays
			drag(area, 0, 15, -20, 15);
			assertEquals(new Rectangle(40, 60, 160, 30), c.getBounds());
			// the south edge
			drag(area, 80, 29, 80, 50);
			assertEquals(new Rectangle(40, 60, 160, 50), c.getBounds());
			return null;
		});
	}

	/**
	 * Align > Right and Align > Bottom of the popup line up the right and the bottom edges
	 * of the components selected by a click and a shift-click.
	 */
	@Test(timeout = 120000)
	public void alignRightAndBottomLineUpTheFarEdges() throws Exception {
		onEdt(() -> {
			Project p = newProject("align");
			p.setShowGrid(false);
			WindowComponent w = newWindow(p);
			UsiXMLGraphicalComponent a = (UsiXMLGraphicalComponent) w.getDrawPanel().addFromDrop("draw.button", new Point(20, 20));
			UsiXMLGraphicalComponent b = (UsiXMLGraphicalComponent) w.getDrawPanel().addFromDrop("draw.button", new Point(100, 100));
			a.setBounds(20, 20, 100, 30);
			b.setBounds(150, 100, 40, 60);
			for (UsiXMLGraphicalComponent c : Arrays.asList(a, b)) {
				int shift = c == b ? InputEvent.SHIFT_DOWN_MASK : 0;
				send(area(c), MouseEvent.MOUSE_PRESSED, 10, 10, InputEvent.BUTTON1_DOWN_MASK | shift);
				send(area(c), MouseEvent.MOUSE_RELEASED, 10, 10, shift);
			}
			align(b, "align.right");
			assertEquals(Arrays.asList(190, 190), Arrays.asList(a.getX() + a.getWidth(), b.getX() + b.getWidth()));
			align(b, "align.bottom");
			assertEquals(Arrays.asList(160, 160), Arrays.asList(a.getY() + a.getHeight(), b.getY() + b.getHeight()));
			return null;
		});
	}

	/** A resize dragged in two steps is taken back by one undo, and leaves nothing more to undo. */
	@Test(timeout = 120000)
	public void oneUndoTakesBackAWholeResize() throws Exception {
		onEdt(() -> {
			Project p = newProject("resizeundo");
			p.setShowGrid(false);
			WindowComponent w = newWindow(p);
			UsiXMLGraphicalComponent c = (UsiXMLGraphicalComponent) w.getDrawPanel().addFromDrop("draw.button", new Point(60, 60));
			c.setBounds(60, 60, 100, 30);
			JComponent area = area(c);
			// the selection is shared: components of the other tests' projects leave it
			ResizeMoveMouseListener l = w.getDrawPanel().getResizeMoveMouseListener();
			for (UsiXMLComponent o : new Vector<>(l.getSelected()))
				l.unselect(o);
			send(area, MouseEvent.MOUSE_MOVED, 99, 15, 0);
			send(area, MouseEvent.MOUSE_PRESSED, 99, 15, InputEvent.BUTTON1_DOWN_MASK);
			send(area, MouseEvent.MOUSE_DRAGGED, 120, 15, InputEvent.BUTTON1_DOWN_MASK);
			send(area, MouseEvent.MOUSE_DRAGGED, 140, 15, InputEvent.BUTTON1_DOWN_MASK);
			send(area, MouseEvent.MOUSE_RELEASED, 140, 15, 0);
			p.getUndoRedoManager().undo();
			assertEquals(new Rectangle(60, 60, 100, 30), c.getBounds());
			assertFalse(p.getUndoRedoManager().canUndo());
			return null;
		});
	}

	/**
	 * A selection of two is aligned, then dragged; undoing the drag puts both back where the align
	 * left them, and shift-clicking each of them leaves nothing selected.
	 */
	@Test(timeout = 120000)
	public void undoingADragOfASelectionGoesBackToWhereItStarted() throws Exception {
		onEdt(() -> {
			Project p = newProject("dragundo");
			p.setShowGrid(false);
			WindowComponent w = newWindow(p);
			UsiXMLGraphicalComponent a = (UsiXMLGraphicalComponent) w.getDrawPanel().addFromDrop("draw.button", new Point(20, 20));
			UsiXMLGraphicalComponent b = (UsiXMLGraphicalComponent) w.getDrawPanel().addFromDrop("draw.button", new Point(100, 100));
			a.setBounds(20, 20, 100, 30);
			b.setBounds(150, 100, 40, 60);
			send(area(a), MouseEvent.MOUSE_PRESSED, 10, 10, InputEvent.BUTTON1_DOWN_MASK);
			send(area(b), MouseEvent.MOUSE_PRESSED, 10, 10, InputEvent.BUTTON1_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
			align(b, "align.right");
			Rectangle[] aligned = {a.getBounds(), b.getBounds()};
			drag(area(a), 10, 10, 30, 40);
			p.getUndoRedoManager().undo();
			p.getUndoRedoManager().undo();
			assertEquals(Arrays.asList(aligned), Arrays.asList(a.getBounds(), b.getBounds()));
			for (UsiXMLGraphicalComponent c : Arrays.asList(a, b))
				send(area(c), MouseEvent.MOUSE_PRESSED, 10, 10, InputEvent.BUTTON1_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
			assertTrue(w.getDrawPanel().getResizeMoveMouseListener().getSelected().isEmpty());
			return null;
		});
	}

	/**
	 * A component of a reopened project dragged elsewhere has its new cell in the grid
	 * bag box that Save writes.
	 */
	@Test(timeout = 120000)
	public void aReopenedComponentIsMovedInTheSavedModel() throws Exception {
		final Project p = onEdt(() -> newProject("moved"));
		final String[] ids = onEdt(() -> {
			WindowComponent w = newWindow(p);
			String b = w.getDrawPanel().addFromDrop("draw.button", new Point(20, 20)).getId();
			return new String[] {w.getId(), b};
		});
		onEdt(() -> {
			reopen(p);
			return null;
		});
		assertTrue(await(() -> p.getObjectContainer().get(ids[1]) != null));
		onEdt(() -> {
			UsiXMLGraphicalComponent c = (UsiXMLGraphicalComponent) p.getObjectContainer().get(ids[1]);
			drag(area(c), 20, 10, 220, 110);
			assertInItsCell(p.getObjectContainer().get(ids[0]), c);
			return null;
		});
	}

	/**
	 * A component cut and pasted, into another window and then back into that one,
	 * follows the pointer as any other, and the model keeps the cell it was dropped on.
	 */
	@Test(timeout = 120000)
	public void aPastedComponentFollowsThePointer() throws Exception {
		onEdt(() -> {
			Project p = newProject("pasted");
			p.setShowGrid(false);
			WindowComponent from = newWindow(p), to = newWindow(p);
			to.setLocation(from.getX() + 420, from.getY());
			UsiXMLGraphicalComponent c = (UsiXMLGraphicalComponent) from.getDrawPanel().addFromDrop("draw.checkbox", new Point(20, 20));
			for (int i = 0; i < 2; i++) {
				p.getCutCopyPasteManager().cut(new Vector<UsiXMLComponent>(Arrays.asList(c)));
				p.getCutCopyPasteManager().paste(to.getId());
				Point at = c.getLocation();
				drag(area(c), 20, 10, 60, 30);
				assertEquals(new Point(at.x + 60, at.y + 30), c.getLocation());
				assertInItsCell(to, c);
			}
			return null;
		});
	}

	/** The cell of the window's grid bag box that Save writes is the one under the component. */
	private static void assertInItsCell(UsiXMLComponent window, UsiXMLGraphicalComponent c) {
		Constraint k = ((Window) window.getGraphicalCio()).getWindowChoice().getGridBagBox().getConstraint(0);
		int grid = GrafiXMLOptions.COMPONENT_GRID_SPACE;
		assertEquals(Arrays.asList(c.getX() / grid, c.getY() / grid), Arrays.asList(k.getGridx(), k.getGridy()));
	}

	/** The part of a component that takes its mouse listener. */
	private static JComponent area(UsiXMLGraphicalComponent c) {
		for (JComponent area : findAll(c, JComponent.class))
			if (Arrays.asList(area.getMouseListeners()).stream().anyMatch(l -> l instanceof ResizeMoveMouseListener))
				return area;
		return null;
	}

	/** Clicks an item of the Align menu of the component's popup. */
	private static void align(UsiXMLGraphicalComponent c, String item) {
		for (Component menu : c.getPopupMenu().getComponents())
			if (menu instanceof JMenu && ((JMenu) menu).getText().equals(Text.get("align.title")))
				for (Component i : ((JMenu) menu).getMenuComponents())
					if (((JMenuItem) i).getText().equals(Text.get(item)))
						((JMenuItem) i).doClick();
	}

	/** Moves the mouse onto a point of the area, and drags from there to another. */
	private static void drag(JComponent area, int x0, int y0, int x1, int y1) {
		send(area, MouseEvent.MOUSE_MOVED, x0, y0, 0);
		send(area, MouseEvent.MOUSE_PRESSED, x0, y0, InputEvent.BUTTON1_DOWN_MASK);
		send(area, MouseEvent.MOUSE_DRAGGED, x1, y1, InputEvent.BUTTON1_DOWN_MASK);
		send(area, MouseEvent.MOUSE_RELEASED, x1, y1, 0);
	}

	private static void send(JComponent area, int id, int x, int y, int modifiers) {
		area.dispatchEvent(new MouseEvent(area, id, System.currentTimeMillis(), modifiers, x, y, 1, false,
				id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_RELEASED ? MouseEvent.BUTTON1 : MouseEvent.NOBUTTON));
	}
}
