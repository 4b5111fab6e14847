/*
 * Tests the font chooser opened by a FontButton. The first click sets size 20 and turns on bold,
 * superscript and subscript, then confirms with OK. The button must then hold a 20-point bold
 * Serif font with subscript and no superscript. The second click is cancelled, and the button must
 * keep the very same GFont object.
 */
package be.ac.teltetia.isys.grafixml.ui;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.answer;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.showing;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.RunningEditor;
import be.michotte.language.Text;

import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FontChooserTest {

	/**
	 * A font button of the options pane opens the font chooser: OK takes the size and styles set
	 * there (superscript and subscript exclude each other), Cancel keeps the font.
	 */
	@Test(timeout = 120000)
	public void theFontButtonTakesTheFontChosenUnlessCancelled() throws Exception {
		RunningEditor.get();
		// The button starts with a plain 12-point Serif font, so each change is visible against
		// it.
		final FontButton button = onEdt(() -> new FontButton("font", new GFont("Serif", GFont.PLAIN, 12)));
		// The click is posted with invokeLater, so this thread can wait for the dialog and answer
		// it.
		SwingUtilities.invokeLater(() -> button.doClick());
		final JDialog d = showing(JDialog.class, FontChooser.class);
		onEdt(() -> {
			// The first spinner in the dialog takes the size.
			findAll(d, JSpinner.class).get(0).setValue(20);
			// Both superscript and subscript are clicked. Since they exclude each other, the test
			// expects only subscript to remain, as asserted below.
			for (GToggleButton b : findAll(d, GToggleButton.class))
				if (b.getToolTipText().equals(Text.get("editor.bold")) || b.getToolTipText().equals(Text.get("editor.super"))
						|| b.getToolTipText().equals(Text.get("editor.sub")))
					b.doClick();
			return null;
		});
		answer("ok");
		// The dialog must close before the button's font is read.
		assertTrue(await(() -> !d.isShowing()));
		GFont chosen = button.getRealFont();
		assertEquals("Serif", chosen.getFamily());
		assertEquals(20, chosen.getSize());
		assertTrue(chosen.isBold() && chosen.isSubscript());
		assertFalse(chosen.isSuperscript());

		SwingUtilities.invokeLater(() -> button.doClick());
		showing(JDialog.class, FontChooser.class);
		answer("cancel");
		// Cancel must leave the button holding the same GFont instance, not an equal copy.
		assertSame(chosen, button.getRealFont());
	}
}
