package be.ac.teltetia.isys.grafixml.gui.rtfeditor;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.answer;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.choose;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.press;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.projectTabs;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.showing;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.ui.FileLabel;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.michotte.language.Text;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.Test;

public class RTFManagerTest {

	/**
	 * A file saved by the editor of the Specifications page is listed, as its working
	 * copy in the temporary folder; Open of the list shows it and Delete removes it from the list
	 * and the disk, also once another project is made.
	 */
	@Test(timeout = 120000)
	public void aSavedFileIsListedOpenedAndDeleted() throws Exception {
		final Project p = onEdt(() -> newProject("rtflist"));
		final RTFManager manager = show(p);
		final JEditorPane pane = onEdt(() -> {
			JEditorPane e = findAll(manager, RTFEditor.class).get(0).getEditor();
			e.getDocument().insertString(0, "the specification", null);
			press(manager, "editor.menu.save");
			return e;
		});
		choose(new File(Constants.USER_HOME, "spec.rtf"));
		assertTrue(await(() -> findAll(manager, FileLabel.class).size() == 1 && findAll(manager, FileLabel.class).get(0).getWidth() > 0));
		File copy = new File(GrafiXMLOptions.getInstance().getTmp(), "spec.rtf");
		assertTrue(copy.exists());
		onEdt(() -> newProject("rtfother"));
		show(p);

		onEdt(() -> {
			pane.getDocument().remove(0, pane.getDocument().getLength());
			popup(findAll(manager, FileLabel.class).get(0), "editor.menu.open").doClick();
			return null;
		});
		assertTrue(text(pane).startsWith("the specification"));
		onEdt(() -> {
			JMenuItem delete = popup(findAll(manager, FileLabel.class).get(0), "editor.delete");
			SwingUtilities.invokeLater(() -> delete.doClick());
			return null;
		});
		answer("yes", "spec.rtf");
		assertTrue(await(() -> findAll(manager, FileLabel.class).isEmpty()));
		assertFalse(copy.exists());
	}

	/**
	 * Find selects the next occurrence, Find and replace replaces one or all, and Close
	 * empties the editor and forgets its file, so that Save asks for one.
	 */
	@Test(timeout = 120000)
	public void findReplaceAndCloseWorkInTheEditor() throws Exception {
		final Project p = onEdt(() -> newProject("rtffind"));
		final RTFManager manager = show(p);
		final JEditorPane pane = onEdt(() -> {
			JEditorPane e = findAll(manager, RTFEditor.class).get(0).getEditor();
			e.getDocument().insertString(0, "one two one two", null);
			press(manager, "editor.find");
			return e;
		});
		final FindDialog find = showing(FindDialog.class, JTextField.class);
		onEdt(() -> {
			findAll(find, JTextField.class).get(0).setText("two");
			press(find, "editor.find");
			assertEquals(4, pane.getSelectionStart());
			press(find, "editor.find");
			assertEquals(12, pane.getSelectionStart());
			find.dispose();
			press(manager, "editor.findreplace");
			return null;
		});
		final FindDialog replace = showing(FindDialog.class, JTextField.class);
		onEdt(() -> {
			List<JTextField> fields = findAll(replace, JTextField.class);
			fields.get(0).setText("two");
			fields.get(1).setText("2");
			press(replace, "find.find.replace");
			assertEquals("one two one 2", text(pane));
			assertEquals(4, pane.getSelectionStart());
			fields.get(0).setText("one");
			fields.get(1).setText("1");
			press(replace, "find.replace.all");
			assertEquals("1 two 1 2", text(pane));
			replace.dispose();
			press(manager, "editor.menu.save");
			return null;
		});
		choose(new File(Constants.USER_HOME, "find.rtf"));

		onEdt(() -> {
			press(manager, "editor.menu.close");
			assertEquals("", text(pane));
			press(manager, "editor.menu.save");
			return null;
		});
		cancelTheFileChooser();
	}

	/** A file that fails to open is forgotten, so the next Save asks for a file, not overwrites it. */
	@Test(timeout = 120000)
	public void saveDoesNotOverwriteAFileThatFailedToOpen() throws Exception {
		final RTFManager manager = show(onEdt(() -> newProject("rtfbad")));
		final File bad = new File(Constants.USER_HOME, "bad.rtf");
		Files.writeString(bad.toPath(), "{\\rtf1 kept}}");
		onEdt(() -> {
			RTFEditor e = findAll(manager, RTFEditor.class).get(0);
			SwingUtilities.invokeLater(() -> e.open(bad));
			return null;
		});
		answer("ok");
		onEdt(() -> {
			press(manager, "editor.menu.save");
			return null;
		});
		cancelTheFileChooser();
		assertEquals("{\\rtf1 kept}}", Files.readString(bad.toPath()));
	}

	/** Cancels the file chooser that Save shows, failing if none is shown. */
	private static void cancelTheFileChooser() throws Exception {
		final JDialog chooser = showing(JDialog.class, JFileChooser.class);
		onEdt(() -> {
			findAll(chooser, JFileChooser.class).get(0).cancelSelection();
			return null;
		});
	}

	/** Shows the Specifications page of the project and returns it. */
	private static RTFManager show(final Project p) throws Exception {
		final JTabbedPane projects = projectTabs();
		return onEdt(() -> {
			projects.setSelectedComponent((Component) p.getTab());
			RTFManager m = findAll((Container) p.getTab(), RTFManager.class).get(0);
			((JTabbedPane) m.getParent()).setSelectedComponent(m);
			return m;
		});
	}

	private static String text(JEditorPane pane) throws Exception {
		Document d = pane.getDocument();
		return d.getText(0, d.getLength()).trim();
	}

	/** The entry with this text of the popup menu that a right click on the label shows. */
	private static JMenuItem popup(FileLabel label, String key) {
		label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
		for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath())
			for (MenuElement item : e.getSubElements())
				if (((JMenuItem) item).getText().equals(Text.get(key)))
					return (JMenuItem) item;
		throw new AssertionError("no " + key);
	}

	/** Presses the button that has this text, in the editor's toolbar or in a dialog. */}
