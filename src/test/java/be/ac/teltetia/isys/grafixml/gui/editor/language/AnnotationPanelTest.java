package be.ac.teltetia.isys.grafixml.gui.editor.language;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorProjects.drawer;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static be.ac.teltetia.isys.grafixml.EditorProjects.reopen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.project.Project;

import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.Test;
import org.usixml.GraphicalCioType;

public class AnnotationPanelTest {

	/** Show all, Edit, a new text and apply change the annotation in place. */
	@Test
	public void anEditedAnnotationIsChangedInPlace() throws Exception {
		final Project p = onEdt(() -> newProject("annotations"));
		final GraphicalCioType cio = onEdt(() -> {
			GraphicalCioType button = annotatedButton(p, "first");
			AnnotationPanel panel = findAll(drawer(p), AnnotationPanel.class).get(0);
			click(panel, "view");
			for (JComboBox<?> picker : findAll(panel, JComboBox.class))
				if (picker.isEnabled())
					picker.setSelectedItem("first");
			click(panel, "edit");
			findAll(panel, JTextArea.class).get(0).setText("second");
			click(panel, null);
			return button;
		});
		assertEquals(1, cio.getAnnotationCount());
		assertEquals("second", cio.getAnnotation(0).getContent());
		assertEquals("Discussion#proposition", cio.getAnnotation(0).getAnnotationType());
	}

	/** An annotation saved and opened again reads as it was typed, though it sits deep in the file. */
	@Test(timeout = 120000)
	public void aReopenedAnnotationReadsAsTyped() throws Exception {
		final String text = "Greets the user politely on start";
		final Project p = onEdt(() -> newProject("annotated"));
		final String id = onEdt(() -> annotatedButton(p, text).getId());
		onEdt(() -> {
			reopen(p);
			return null;
		});
		assertTrue(await(() -> p.getObjectContainer().get(id) != null));
		assertEquals(text, p.getObjectContainer().get(id).getGraphicalCio().getAnnotation(0).getContent());
	}

	/** Drops a button on a new window and adds it a discussion annotation through its annotation panel. */
	private static GraphicalCioType annotatedButton(Project p, String text) {
		GraphicalCioType button = newWindow(p).getDrawPanel().addFromDrop("draw.button", new Point(20, 20)).getGraphicalCio();
		drawer(p).changeAnnotation(button);
		AnnotationPanel panel = findAll(drawer(p), AnnotationPanel.class).get(0);
		click(panel, "add");
		findAll(panel, JComboBox.class).get(0).setSelectedItem("Discussion");
		findAll(panel, JTextArea.class).get(0).setText(text);
		click(panel, null);
		return button;
	}

	/** Presses the button of that action command, or the apply button (no text) of the form. */
	private static void click(AnnotationPanel panel, String command) {
		for (JButton b : findAll(panel, JButton.class))
			if (b.getParent() == panel && (command == null ? b.getText().isEmpty() : command.equals(b.getActionCommand()))) {
				b.doClick();
				return;
			}
		throw new AssertionError(command);
	}
}
