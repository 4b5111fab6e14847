/*
 * Tests for the language frame opened on editor components. Each test builds a new project, and a
 * component where one is needed. It opens a LanguageFrame through invokeLater, so this thread
 * stays free to wait for it with showing. It then drives the frame's controls inside blocks passed
 * to onEdt and checks what the project or component kept. The icon test also needs a real image
 * file on disk.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.language;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.answer;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.press;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.showing;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.gui.rtfeditor.RTFEditor;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.project.containers.ResourceContainer;
import be.ac.teltetia.isys.grafixml.ui.FileTextfield;
import be.michotte.language.Text;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.Test;

public class LanguageFrameTest {

	/** A language added to a project can be removed again before any text is given in it. */
	@Test(timeout = 120000)
	public void aLanguageWithoutTextsIsRemoved() throws Exception {
		// French is installed before the window and frame are made, so the frame's language list
		// offers fr_FR to remove.
		final Project p = onEdt(() -> newProject("languages"));
		final WindowComponent w = onEdt(() -> {
			p.getContextContainer().addLanguage(Locale.FRANCE);
			return newWindow(p);
		});
		// Opening the frame inside onEdt would hold that block until the frame returned;
		// invokeLater lets showing wait for a LanguageFrame that holds a JComboBox.
		SwingUtilities.invokeLater(() -> new LanguageFrame("languages", w).setVisible(true));
		final LanguageFrame frame = showing(LanguageFrame.class, JComboBox.class);
		// The first combo box found in the frame is the list of installed languages.
		final JComboBox<?> languages = onEdt(() -> findAll(frame, JComboBox.class).get(0));
		onEdt(() -> {
			// The remove button is found by its tool tip, the localized text of editor.remove. Its
			// click is queued rather than run here, so the confirmation it raises does not hold
			// this block; answer then replies yes to the pane that names fr_FR.
			languages.setSelectedItem("fr_FR");
			for (JButton b : findAll(frame, JButton.class))
				if (Text.get("editor.remove").equals(b.getToolTipText()))
					SwingUtilities.invokeLater(() -> b.doClick());
			return null;
		});
		answer("yes", "fr_FR");
		// Removing French leaves only the US locale, which the new project had installed from the
		// start.
		assertEquals(Arrays.asList(Locale.US), onEdt(() -> p.getContextContainer().getInstalledLanguage()));
		assertEquals(1, (int) onEdt(() -> languages.getItemCount()));
		onEdt(() -> {
			// The frame is disposed so it is not left showing for the tests after this one.
			frame.dispose();
			return null;
		});
	}

	/**
	 * An icon chosen for a button is copied into the project's resources, and a save
	 * keeps the copy when the project closes.
	 */
	@Test(timeout = 120000)
	public void anIconKeptByASaveStaysWhenTheProjectCloses() throws Exception {
		final Project p = onEdt(() -> newProject("icons"));
		// A button dropped at (20, 20) on a new window is the component whose icon is chosen.
		final UsiXMLComponent button = onEdt(() -> newWindow(p).getDrawPanel().addFromDrop("draw.button", new Point(20, 20)));
		// A real 8 by 8 PNG is written, so the chosen file is a readable image rather than an
		// empty file.
		final File image = File.createTempFile("icon", ".png");
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
		SwingUtilities.invokeLater(() -> new LanguageFrame("icons", button).setVisible(true));
		final LanguageFrame frame = showing(LanguageFrame.class, FileTextfield.class);
		onEdt(() -> {
			// Typing the path in the first file field and pressing OK makes the copy; the save
			// must come before the project is removed from the editor for the copy to stay.
			findAll(frame, FileTextfield.class).get(0).setText(image.getPath());
			press(frame, "editor.ok");
			p.save();
			Main.getEditor().getBlankProject().remove(p);
			return null;
		});
		// The copy is expected under resources/00 in the project folder, keeping the temp file's
		// own name.
		assertTrue(new File(p.getDir(), "resources/00/" + image.getName()).exists());
	}

	/** The content typed in the RTF editor of a text area is kept by OK and shown when its frame opens again. */
	@Test(timeout = 120000)
	public void aTextAreaKeepsTheContentTypedInItsEditor() throws Exception {
		final Project p = onEdt(() -> newProject("textarea"));
		final UsiXMLComponent area = onEdt(() -> newWindow(p).getDrawPanel().addFromDrop("draw.textarea", new Point(20, 20)));
		SwingUtilities.invokeLater(() -> new LanguageFrame("textarea", area).setVisible(true));
		final LanguageFrame typed = showing(LanguageFrame.class, RTFEditor.class);
		onEdt(() -> {
			// The text goes straight into the document of the first RTF editor in the frame,
			// without key events.
			findAll(typed, RTFEditor.class).get(0).getEditor().getDocument().insertString(0, "Dear customer", null);
			press(typed, "editor.ok");
			return null;
		});
		// A second frame on the same text area must read back what OK stored from the first.
		SwingUtilities.invokeLater(() -> new LanguageFrame("textarea", area).setVisible(true));
		final LanguageFrame again = showing(LanguageFrame.class, RTFEditor.class);
		assertEquals("Dear customer", onEdt(() -> {
			Document d = findAll(again, RTFEditor.class).get(0).getEditor().getDocument();
			// The document was taken before the dispose, so its text can still be read afterwards.
			again.dispose();
			// trim drops the whitespace around the text, such as a trailing newline the document
			// may hold.
			return d.getText(0, d.getLength()).trim();
		}));
	}

	/** An image whose language frame is left without a file keeps no image. */
	@Test(timeout = 120000)
	public void anImageGivenNoFileHasNoContent() throws Exception {
		final Project p = onEdt(() -> newProject("noimage"));
		final UsiXMLComponent image = onEdt(() -> newWindow(p).getDrawPanel().addFromDrop("draw.image", new Point(20, 20)));
		SwingUtilities.invokeLater(() -> new LanguageFrame("noimage", image).setVisible(true));
		final LanguageFrame frame = showing(LanguageFrame.class, FileTextfield.class);
		onEdt(() -> {
			// OK is pressed while the file field is still empty.
			press(frame, "editor.ok");
			return null;
		});
		// The image's US text resource is expected to stay empty, since no file was given.
		assertEquals("", onEdt(() -> p.getResourceContainer().getText(ResourceContainer.TEXT, Locale.US, image.getId())));
	}
}
