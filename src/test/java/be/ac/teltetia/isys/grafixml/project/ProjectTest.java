/*
 * Tests the project life cycle through the editor. A project is saved, closed and reopened, and
 * must get back its type, languages, window, button and accented French text. A reopened project
 * saved again must hold the AUI warning only once in its .usi file. A folder of unreadable files
 * must report an error and close without a tab. Deleting a project from the tree's popup must
 * remove its folder and tab and free its name. Opening completes later than the call, so each test
 * waits with await before it checks the result.
 */
package be.ac.teltetia.isys.grafixml.project;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.answer;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.hasTab;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.RunningEditor;
import be.ac.teltetia.isys.grafixml.gui.editor.component.ButtonComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;
import org.usixml.Resource;

public class ProjectTest {

	/**
	 * A project saved, closed and opened again as a project folder (File > Open project)
	 * has its windows, components, texts per language and platform back, through GrafiXMLSave,
	 * ExportUsiXML, GrafiXMLOpen and ImportUsiXML. The accented text checks that the files are
	 * written and read in UTF-8 whatever the platform's charset.
	 */
	@Test(timeout = 120000)
	public void aSavedProjectOpensBackWithItsWindowsTextsAndPlatform() throws Exception {
		final Project p = onEdt(() -> newProject("roundtrip"));
		final UsiXMLComponent[] made = onEdt(() -> {
			// A second language is added, so the check on installed languages covers more than the
			// default.
			p.getContextContainer().addLanguage(Locale.FRANCE);
			p.getProjectProperties().setProjectType("nokia");
			WindowComponent w = newWindow(p);
			UsiXMLComponent b = w.getDrawPanel().addFromDrop("draw.button", new Point(10, 10));
			// The French text is stored as a resource bound to the French context and keyed by the
			// button's id.
			Resource r = new Resource();
			r.setContextId(p.getResourceContainer().getContextByLocale(Locale.FRANCE).getId());
			r.setContent("Fenêtre déjà vue");
			p.getResourceContainer().put(b.getId(), r);
			p.save();
			// The project is taken out of the editor's open projects, which closes it; isOpen is
			// then false.
			Main.getEditor().getBlankProject().remove(p);
			return new UsiXMLComponent[] {w, b};
		});
		assertFalse(p.isOpen());
		// The type is changed in memory after the save. The later check for the saved type
		// therefore proves the value was read back from disk.
		p.getProjectProperties().setProjectType("pc");

		onEdt(() -> {
			ProjectManager.open(p.getDir());
			return null;
		});
		// Loading is awaited until the button's French resource is back.
		assertTrue(await(() -> p.getResourceContainer().getResource(Locale.FRANCE, made[1].getId()) != null));
		// The manager returns the same Project instance that was saved, so reopening fills that
		// object rather than making a new one.
		assertSame(p, ProjectManager.get("roundtrip"));
		assertTrue(p.isOpen() && hasTab("roundtrip"));
		assertEquals("nokia", p.getProjectProperties().getProjectType());
		// The order is part of the check: the default US language comes first, then French.
		assertEquals(Arrays.asList(Locale.US, Locale.FRANCE), p.getContextContainer().getInstalledLanguage());
		assertTrue(p.getObjectContainer().get(made[0].getId()) instanceof WindowComponent);
		assertTrue(p.getObjectContainer().get(made[1].getId()) instanceof ButtonComponent);
		assertEquals("Fenêtre déjà vue", p.getResourceContainer().getResource(Locale.FRANCE, made[1].getId()).getContent());
	}

	/** A project saved, opened again and saved once more holds the AUI warning once. */
	@Test(timeout = 120000)
	public void theAuiWarningIsWrittenOnceWhenAReopenedProjectIsSaved() throws Exception {
		RunningEditor.get();
		final Project p = onEdt(() -> {
			Project q = newProject("warned");
			newWindow(q);
			q.save();
			Main.getEditor().getBlankProject().remove(q);
			return q;
		});
		onEdt(() -> {
			ProjectManager.open(p.getDir());
			return null;
		});
		// The test waits until the reopened project has its objects back before saving it again.
		assertTrue(await(() -> p.isOpen() && !p.getObjectContainer().isEmpty()));
		onEdt(() -> {
			p.save();
			return null;
		});
		// The file is read as UTF-8. Its contents are the failure message.
		String usi = new String(Files.readAllBytes(new File(p.getDir(), "warned.usi").toPath()), StandardCharsets.UTF_8);
		// Splitting on the marker gives one more piece than there are occurrences, as long as text
		// follows the last one. For example, "a MARK b" splits into 2 pieces, a count of 1.
		assertEquals(usi, 1, usi.split("WARNING : AUI Model save").length - 1);
	}

	/** A project folder whose files cannot be read is reported, and closes with its tab. */
	@Test(timeout = 120000)
	public void aProjectThatFailsToOpenLeavesNoTab() throws Exception {
		RunningEditor.get();
		// Both the .gxs and the .usi file hold text that is not a project.
		File dir = new File(GrafiXMLOptions.getInstance().getProjects(), "broken");
		dir.mkdirs();
		Files.write(new File(dir, "broken.gxs").toPath(), "not a project".getBytes());
		Files.write(new File(dir, "broken.usi").toPath(), "not a project".getBytes());
		onEdt(() -> {
			ProjectManager.open(dir);
			return null;
		});
		// The error dialog naming broken.gxs is answered with OK.
		answer("ok", "broken.gxs");
		// closing it asks whether to save it, and closes once answered
		answer("no", "broken");
		assertTrue(await(() -> !ProjectManager.get("broken").isOpen() && !hasTab("broken")));
	}

	/** Delete in the project tree's popup closes the project, drops its tab, files and name. */
	@Test(timeout = 120000)
	public void deletingAProjectFromTheTreeForgetsIt() throws Exception {
		final Project p = onEdt(() -> {
			Project q = newProject("gone");
			// The project is saved so that its folder exists and its removal can be checked.
			q.save();
			return q;
		});
		onEdt(() -> {
			JTree tree = findAll(Main.getEditor().getProjectManagerPanel(), JTree.class).get(0);
			TreeNode root = (TreeNode) tree.getModel().getRoot();
			// The root child named "gone" is selected, so the popup's Delete acts on that project.
			for (int i = 0; i < root.getChildCount(); i++)
				if (root.getChildAt(i).toString().equals("gone"))
					tree.setSelectionPath(new TreePath(new Object[] {root, root.getChildAt(i)}));
			// A right-click with the popup-trigger flag is sent to the tree to open its popup.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		onEdt(() -> {
			// The open popup is found in the menu selection path. Its item starting with "Delete"
			// is clicked later with invokeLater, so this block can return before the confirmation
			// dialog appears.
			for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath())
				for (MenuElement item : e instanceof JPopupMenu ? e.getSubElements() : new MenuElement[0])
					if (((JMenuItem) item).getText().startsWith("Delete"))
						javax.swing.SwingUtilities.invokeLater(() -> ((JMenuItem) item).doClick());
			return null;
		});
		answer("yes", "gone");
		assertTrue(await(() -> !p.getDir().exists()));
		assertFalse(hasTab("gone"));
		// A new project of the same name can be added and is the one returned, so the old one no
		// longer holds the name.
		Project again = new Project("gone");
		ProjectManager.add(again);
		assertSame(again, ProjectManager.get("gone"));
	}
}
