package be.ac.teltetia.isys.grafixml.gui;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.answer;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.choose;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.hasTab;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.projectTabs;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.showing;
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
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.ProjectType;
import be.ac.teltetia.isys.grafixml.saveopen.usixml.exporter.ExportUsiXML;
import be.ac.teltetia.isys.grafixml.ui.ButtonTabComponent;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.michotte.language.Text;
import be.michotte.ui.wizard.WizardDialog;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class EditorTest {

	/** File > Open: when another project is open, the editor asks where to import, and a new one is taken. */
	private static void open(File f) throws Exception {
		final boolean asked = !Main.getEditor().getBlankProject().isClosed();
		SwingUtilities.invokeLater(() -> Main.getEditor().open());
		choose(f);
		if (asked)
			answer("ok", Text.get("import.choose"));
	}

	/** File > Open of the .gxs of a project that is known but closed opens that project. */
	@Test(timeout = 120000)
	public void openingTheGxsOfAKnownProjectOpensThatProject() throws Exception {
		final Project p = onEdt(() -> {
			Project q = newProject("known");
			newWindow(q);
			q.save();
			Main.getEditor().getBlankProject().remove(q);
			return q;
		});
		open(new File(p.getDir(), "known.gxs"));
		assertTrue(await(() -> p.isOpen() && !p.getObjectContainer().isEmpty()));
		assertSame(p, ProjectManager.get("known"));
		assertTrue(hasTab("known"));
	}

	/** File > Open offers UsiXML packages (.usz): one opens with its model, and saves as a project. */
	@Test(timeout = 120000)
	public void aUsiXMLPackageOpensAndSaves() throws Exception {
		final File usz = new File(System.getProperty("java.io.tmpdir"), "packed.usz");
		final Project q = onEdt(() -> newProject("packed"));
		final String window = onEdt(() -> {
			String id = newWindow(q).getId();
			new ExportUsiXML().save("packed", usz);
			return id;
		});
		SwingUtilities.invokeLater(() -> Main.getEditor().getBlankProject().remove(q));
		answer("no", "packed");
		open(usz);
		assertTrue(await(() -> ProjectManager.get("packed").isOpen() && ProjectManager.get("packed").getObjectContainer().get(window) != null));
		final ProjectType p = ProjectManager.get("packed");
		assertTrue(p.getObjectContainer().get(window) instanceof WindowComponent);
		onEdt(() -> {
			p.save();
			return null;
		});
		assertTrue(new File(p.getDir(), "packed.gxs").isFile());
		usz.delete();
	}

	/**
	 * File > Open of a UsiXML file x.usi that names no author makes project x, shows its
	 * windows and saves it; clicking it in the project tree shows it with no author.
	 */
	@Test(timeout = 120000)
	public void aUsiXMLFileWithoutAuthorImportsAsItsNameSavesAndShowsNoAuthor() throws Exception {
		RunningEditor.get();
		final File usi = new File(System.getProperty("java.io.tmpdir"), "authorless.usi");
		final Project q = onEdt(() -> newProject("authorless source"));
		final String window = onEdt(() -> {
			String id = newWindow(q).getId();
			q.getProjectProperties().setAuthors((String[]) null);
			new ExportUsiXML().save("authorless source", usi, true);
			return id;
		});
		SwingUtilities.invokeLater(() -> Main.getEditor().getBlankProject().remove(q));
		answer("no", "authorless source");
		assertTrue(await(() -> !q.isOpen()));
		open(usi);
		assertTrue(await(() -> ProjectManager.get("authorless").isOpen() && ProjectManager.get("authorless").getObjectContainer().get(window) != null));
		assertTrue(hasTab("authorless"));
		final ProjectType p = ProjectManager.get("authorless");
		onEdt(() -> {
			p.save();
			return null;
		});
		assertTrue(new File(p.getDir(), "authorless.gxs").isFile() && new File(p.getDir(), "authorless.usi").isFile());
		String shown = onEdt(() -> {
			JTree tree = findAll(Main.getEditor().getProjectManagerPanel(), JTree.class).get(0);
			TreeNode root = (TreeNode) tree.getModel().getRoot();
			for (int i = 0; i < root.getChildCount(); i++)
				if (root.getChildAt(i).toString().equals("authorless"))
					tree.setSelectionPath(new TreePath(new Object[] {root, root.getChildAt(i)}));
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
			return findAll(Main.getEditor().getProjectManagerPanel(), JTextArea.class).get(0).getText();
		});
		assertTrue(shown, shown.startsWith("Authors : \nCreation date : "));
		usi.delete();
	}

	/** The wizard's default project link refuses an empty name, as its information page does. */
	@Test(timeout = 120000)
	public void theDefaultProjectRefusesAnEmptyName() throws Exception {
		RunningEditor.get();
		final int projects = ProjectManager.getProjectCount();
		SwingUtilities.invokeLater(() -> Main.getEditor().openNew());
		final WizardDialog wizard = showing(WizardDialog.class, JEditorPane.class);
		onEdt(() -> {
			JEditorPane text = findAll(wizard, JEditorPane.class).get(0);
			text.fireHyperlinkUpdate(new HyperlinkEvent(text, HyperlinkEvent.EventType.ACTIVATED, null));
			return null;
		});
		answer("ok", Text.get("wizard.general.projectname"));
		// the wizard's job goes on once its name dialog is closed
		onEdt(() -> null);
		onEdt(() -> null);
		assertEquals(projects, ProjectManager.getProjectCount());
		assertFalse(hasTab(""));
	}

	/** File > Close closes the project of the selected tab and removes the tab. */
	@Test(timeout = 120000)
	public void closeRemovesTheTab() throws Exception {
		final Project p = onEdt(() -> newProject("shut"));
		final JTabbedPane tabs = projectTabs();
		onEdt(() -> {
			tabs.setSelectedIndex(tabs.indexOfTab("shut"));
			Main.getEditor().close();
			return null;
		});
		assertFalse(p.isOpen());
		assertFalse(hasTab("shut"));
	}

	/** File > New with the name of an open project adds a tab that has its own close button. */
	@Test(timeout = 120000)
	public void aSecondTabOfOneNameHasItsOwnCloseButton() throws Exception {
		final Project p = onEdt(() -> newProject("twice"));
		final JTabbedPane tabs = projectTabs();
		assertTrue(onEdt(() -> ProjectManager.get("twice").openEmpty() && tabs.getTabComponentAt(tabs.getTabCount() - 1) instanceof ButtonTabComponent));
		// as their close buttons do
		onEdt(() -> {
			Main.getEditor().getBlankProject().remove(p);
			Main.getEditor().getBlankProject().remove(ProjectManager.get("twice"));
			return null;
		});
		assertFalse(hasTab("twice"));
	}

	/** File > Save that fails says so, so the work does not seem saved. */
	@Test(timeout = 120000)
	public void aSaveThatFailsIsReported() throws Exception {
		final Project p = onEdt(() -> newProject("unwritable"));
		assertTrue(p.getDir().createNewFile());
		final JTabbedPane tabs = projectTabs();
		SwingUtilities.invokeLater(() -> {
			tabs.setSelectedIndex(tabs.indexOfTab("unwritable"));
			Main.getEditor().save();
		});
		answer("ok", "IO error");
		p.getDir().delete();
	}

	/** Cancelling the name of Save as template makes no template. */
	@Test(timeout = 120000)
	public void cancellingTheTemplateNameMakesNoTemplate() throws Exception {
		onEdt(() -> newProject("untemplated"));
		SwingUtilities.invokeLater(() -> Main.getEditor().saveAsTemplate());
		answer("cancel", Text.get("template.name"));
		onEdt(() -> null);
		assertFalse(new File(Constants.TEMPLATES_DIR, "null").exists());
	}
}
