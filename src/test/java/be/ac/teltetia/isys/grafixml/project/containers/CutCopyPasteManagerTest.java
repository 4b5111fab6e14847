/*
 * Tests that copying a slider and pasting it into the same window makes a second, separate slider.
 * The pasted slider must have its own id and the copied minimum value, be a child of the window's
 * draw panel, and share the original's grid column.
 */
package be.ac.teltetia.isys.grafixml.project.containers;

import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.project.Project;

import java.awt.Point;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.usixml.GridBagBox;
import org.usixml.Slider;
import org.usixml.Window;

public class CutCopyPasteManagerTest {

	/**
	 * The copy and paste run in one block on the event thread, and the window's UsiXML model is
	 * checked afterwards.
	 */
	@Test
	public void aCopiedComponentIsPastedAsASecondOne() throws Exception {
		final Project p = onEdt(() -> newProject("copies"));
		final WindowComponent wc = onEdt(() -> {
			WindowComponent window = newWindow(p);
			UsiXMLComponent slider = window.getDrawPanel().addFromDrop("draw.slider", new Point(10, 10));
			((Slider) slider.getGraphicalCio()).setMinValue(7);
			p.getCutCopyPasteManager().copy(new Vector<UsiXMLComponent>(Arrays.asList(slider)));
			// The paste targets the window by its id.
			p.getCutCopyPasteManager().paste(window.getId());
			return window;
		});
		// The window's grid bag box holds one constraint per component. After the paste, the
		// original is at index 0 and the copy at index 1.
		GridBagBox box = ((Window) wc.getGraphicalCio()).getWindowChoice().getGridBagBox();
		assertEquals(2, box.getConstraintCount());
		Slider copy = box.getConstraint(1).getSlider();
		assertNotEquals(box.getConstraint(0).getSlider().getId(), copy.getId());
		assertEquals(7, copy.getMinValue());
		UsiXMLComponent pasted = p.getObjectContainer().get(copy.getId());
		// The pasted Swing component is looked up through the copy's id, so its id must also be
		// registered in the project's object container.
		assertSame(wc.getDrawPanel(), ((java.awt.Component) pasted).getParent());
		assertEquals(box.getConstraint(0).getGridx(), box.getConstraint(1).getGridx());
	}
}
