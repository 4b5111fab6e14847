/*
 * Tests that the specification editor's copy, cut and paste toolbar buttons carry character
 * formatting. The editor pane is filled with a bold word and a plain word, and the bold word is
 * copied to the end; the pasted copy must be bold and the plain text must stay plain. A cut then
 * removes text. Last, RTF data is placed directly on the system clipboard, standing for text
 * copied in another program, and pasted over a selection; it must arrive with its italic style.
 * All steps run in one block on the event thread, so each button click has taken effect before the
 * next assertion.
 */
package be.ac.teltetia.isys.grafixml.gui.rtfeditor;

import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.ui.GButton;
import be.michotte.language.Text;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.ByteArrayInputStream;

import javax.swing.JEditorPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

public class RTFTransferHandlerTest {

	/**
	 * Cut, copy and paste of the specification editor keep the formatting, also of RTF text
	 * copied in another program.
	 */
	@Test(timeout = 120000)
	public void cutCopyAndPasteKeepTheFormatting() throws Exception {
		onEdt(() -> {
			Project p = newProject("rtfcopy");
			// The project's tab is searched for editors, and the first one found is used.
			RTFEditor editor = findAll((java.awt.Container) p.getTab(), RTFEditor.class).get(0);
			JEditorPane pane = editor.getEditor();
			StyledDocument doc = (StyledDocument) pane.getDocument();
			SimpleAttributeSet bold = new SimpleAttributeSet();
			StyleConstants.setBold(bold, true);
			// Inserting "bold" at 0 and " plain" at 4 gives "bold plain", 10 characters, with only
			// the first four bold.
			doc.insertString(0, "bold", bold);
			doc.insertString(4, " plain", null);

			pane.select(0, 4);
			press(editor, "editor.copy");
			// The caret goes to 10, the end, so the paste appends and gives 14 characters.
			pane.setCaretPosition(doc.getLength());
			press(editor, "editor.paste");
			assertEquals("bold plainbold", doc.getText(0, doc.getLength()));
			// Offsets 10 to 13 hold the pasted word, so 12 must be bold; offset 6 lies in " plain"
			// (4 to 9).
			assertTrue(StyleConstants.isBold(doc.getCharacterElement(12).getAttributes()));
			assertFalse(StyleConstants.isBold(doc.getCharacterElement(6).getAttributes()));

			// Offsets 0 to 5 cover "bold ", so cutting them leaves "plainbold".
			pane.select(0, 5);
			press(editor, "editor.cut");
			assertEquals("plainbold", doc.getText(0, doc.getLength()));

			final DataFlavor rtf = new DataFlavor("text/rtf; class=java.io.InputStream");
			// The Transferable offers only the RTF stream flavour, so the paste can succeed only
			// by reading RTF; each getTransferData call returns a fresh stream.
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {
				public DataFlavor[] getTransferDataFlavors() {
					return new DataFlavor[] {rtf};
				}
				public boolean isDataFlavorSupported(DataFlavor f) {
					return rtf.equals(f);
				}
				public Object getTransferData(DataFlavor f) {
					return new ByteArrayInputStream("{\\rtf1 {\\i slanted}}".getBytes());
				}
			}, null);
			// The paste replaces "plain" (offsets 0 to 5) with the italic "slanted".
			pane.select(0, 5);
			press(editor, "editor.paste");
			assertEquals("slantedbold", doc.getText(0, doc.getLength()));
			assertTrue(StyleConstants.isItalic(doc.getCharacterElement(0).getAttributes()));
			return null;
		});
	}

	/** Presses the button of the editor's toolbar that has this text. */
	private static void press(RTFEditor editor, String key) {
		// Every button whose tooltip or text equals the localized string is clicked; when none
		// matches, nothing happens and a later assertion fails.
		for (GButton b : findAll(editor, GButton.class))
			if (Text.get(key).equals(b.getToolTipText()) || Text.get(key).equals(b.getText()))
				b.doClick();
	}
}
