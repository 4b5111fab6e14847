package be.ac.teltetia.isys.grafixml.gui;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.answer;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.choose;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.hasTab;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.projectTabs;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.ProjectType;
import be.ac.teltetia.isys.grafixml.saveopen.usixml.exporter.ExportUsiXML;
import be.michotte.language.Text;

import java.io.File;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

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
}
