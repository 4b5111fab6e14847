/*
 * Builds a dialog box component the way the drawer does, from the project name and then a
 * DIALOG_IS_ADDED event. The tests check where it sits in the CUI model, that it takes dropped
 * components, and that its size and title come back after the project is reopened. The reopen
 * tests poll with await until the id is registered again before reading the component.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorProjects.drawer;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static be.ac.teltetia.isys.grafixml.EditorProjects.reopen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.editor.DrawPanel;
import be.ac.teltetia.isys.grafixml.project.Project;

import java.awt.Dimension;
import java.awt.Point;

import org.junit.Test;
import org.usixml.CuiModel;
import org.usixml.DialogBox;

public class DialogBoxComponentTest {

	/** A dialog box dropped on the desktop, as Drawer makes it, is registered and takes drops. */
	@Test
	public void aDroppedDialogBoxTakesComponents() throws Exception {
		final Project p = onEdt(() -> newProject("dialogs"));
		final Object[] made = onEdt(() -> {
			DialogBoxComponent dialog = new DialogBoxComponent(p.getName());
			p.getGrafiXMLEventDispatcher().sendEvent(drawer(p), dialog, GrafiXMLEvents.DIALOG_IS_ADDED);
			// The dialog carries its own DrawPanel. The checkbox dropped there must be the first
			// constraint of the dialog's grid-bag box.
			UsiXMLComponent checkbox = findAll(dialog, DrawPanel.class).get(0).addFromDrop("draw.checkbox", new Point(20, 20));
			return new Object[] {dialog, checkbox};
		});
		DialogBox dialog = (DialogBox) ((DialogBoxComponent) made[0]).getGraphicalCio();
		CuiModel cui = p.getObjectContainer().getCuiModel();
		// assertSame demands the dialog's own model object in the first choice item of the first
		// CUI model choice, not an equal copy.
		assertSame(dialog, cui.getCuiModelChoice(0).getCuiModelChoiceItem(0).getDialogBox());
		assertSame(((UsiXMLComponent) made[1]).getGraphicalCio(), dialog.getGridBagBox().getConstraint(0).getCheckBox());
	}

	/** A dialog box resized, saved and opened again has its size on screen and in the model. */
	@Test(timeout = 120000)
	public void aReopenedDialogBoxKeepsItsSize() throws Exception {
		final Project p = onEdt(() -> newProject("sized"));
		final String id = onEdt(() -> {
			DialogBoxComponent dialog = new DialogBoxComponent(p.getName());
			p.getGrafiXMLEventDispatcher().sendEvent(drawer(p), dialog, GrafiXMLEvents.DIALOG_IS_ADDED);
			// Resizing the component must also write width and height into the DialogBox model,
			// and both are checked after reopening.
			dialog.setSize(400, 300);
			return dialog.getId();
		});
		onEdt(() -> {
			reopen(p);
			return null;
		});
		assertTrue(await(() -> p.getObjectContainer().get(id) != null));
		DialogBoxComponent dialog = (DialogBoxComponent) p.getObjectContainer().get(id);
		DialogBox model = (DialogBox) dialog.getGraphicalCio();
		assertEquals(new Dimension(400, 300), onEdt(() -> dialog.getSize()));
		assertEquals(new Dimension(400, 300), new Dimension(model.getWidth(), model.getHeight()));
	}

	/** A dialog box whose name is not its id is titled with its name when the project is opened again. */
	@Test(timeout = 120000)
	public void aReopenedDialogBoxIsTitledWithItsName() throws Exception {
		final Project p = onEdt(() -> newProject("named"));
		final String id = onEdt(() -> {
			DialogBoxComponent dialog = new DialogBoxComponent(p.getName());
			p.getGrafiXMLEventDispatcher().sendEvent(drawer(p), dialog, GrafiXMLEvents.DIALOG_IS_ADDED);
			// The name differs from the generated id, so the assertion fails if the reopened
			// dialog is titled with its id.
			dialog.setUsiXMLName("Ask");
			return dialog.getId();
		});
		onEdt(() -> {
			reopen(p);
			return null;
		});
		assertTrue(await(() -> p.getObjectContainer().get(id) != null));
		assertEquals("Ask", ((DialogBoxComponent) p.getObjectContainer().get(id)).getTitle());
	}
}
