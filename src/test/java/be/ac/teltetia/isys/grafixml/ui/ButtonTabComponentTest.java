/*
 * Tests the close button on a project's tab. The project gets a window, so closing it asks whether
 * to save. The first click is answered with Cancel, and the project and its tab must stay. The
 * second click is answered with No, and the tab must go and the project close.
 */
package be.ac.teltetia.isys.grafixml.ui;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.answer;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.hasTab;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.projectTabs;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.project.Project;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ButtonTabComponentTest {

	/**
	 * The close button of a project's tab closes the project; a changed one is first offered for
	 * saving, and Cancel keeps it open.
	 */
	@Test(timeout = 120000)
	public void theTabsCloseButtonClosesTheProjectUnlessItsSavingIsCancelled() throws Exception {
		final Project p = onEdt(() -> newProject("tabclose"));
		// Adding a window changes the project, so closing it asks whether to save.
		onEdt(() -> newWindow(p));
		final JTabbedPane tabs = projectTabs();
		// The first JButton inside the tab's ButtonTabComponent is its close button.
		final JButton close = onEdt(() -> {
			ButtonTabComponent tab = (ButtonTabComponent) tabs.getTabComponentAt(tabs.indexOfTab("tabclose"));
			return findAll(tab, JButton.class).get(0);
		});

		// The click is posted with invokeLater, so this thread stays free to answer the save
		// question.
		SwingUtilities.invokeLater(() -> close.doClick());
		// The text that answer returns must contain the project name.
		assertTrue(answer("cancel").contains("tabclose"));
		assertTrue(p.isOpen() && hasTab("tabclose"));

		SwingUtilities.invokeLater(() -> close.doClick());
		answer("no");
		// indexOfTab gives -1 once no tab has that title.
		assertTrue(await(() -> tabs.indexOfTab("tabclose") == -1));
		assertFalse(p.isOpen());
	}
}
