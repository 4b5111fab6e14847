package be.ac.teltetia.isys.grafixml.gui;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.answer;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.hasTab;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.projectTabs;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;

import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * File > Exit (Editor.exit) ends the program only when ProjectManager.close has closed every open
 * project; these run that close as the menu does, on the Swing thread.
 */
public class EditorExitTest {

	@Test(timeout = 120000)
	public void exitAsksForEachChangedProjectAndStopsWhenOneIsKeptOpen() throws Exception {
		final Project a = onEdt(() -> newProject("exit-a"));
		final Project b = onEdt(() -> newProject("exit-b"));
		onEdt(() -> {
			newWindow(a);
			newWindow(b);
			return null;
		});
		assertFalse(a.isSaved() || b.isSaved());

		final Object[] done = exit();
		String kept = answer("cancel");
		assertTrue(await(() -> done[0] != null));
		assertEquals(Boolean.FALSE, done[0]);
		Project asked = kept.contains("exit-a") ? a : b;
		assertTrue(asked.isOpen());
		assertTrue(hasTab(asked.getName()));

		// neither was ever saved: each one closed leaves the list, and the next is still asked
		final Object[] again = exit();
		while (await(() -> again[0] != null || optionPaneShown()) && again[0] == null)
			answer("no");
		assertEquals(Boolean.TRUE, again[0]);
		assertEquals(0, ProjectManager.getProjectOpenCount());
		assertNull(projectTabs());
	}

	/** A project whose folder is gone stays closed when opened, and Exit still ends. */
	@Test(timeout = 120000)
	public void aProjectThatFailedToOpenLetsExitEnd() throws Exception {
		final Project lost = onEdt(() -> {
			Project p = new Project("folder gone");
			ProjectManager.add(p);
			return p;
		});
		try {
			// as the project's popup item Open does
			onEdt(() -> {
				lost.open();
				return null;
			});
		} catch (NullPointerException e) {
			// its folder cannot be listed
		}
		assertFalse(lost.isOpen());
		final Object[] done = exit();
		while (await(() -> done[0] != null || optionPaneShown()) && done[0] == null)
			answer("no");
		assertEquals(Boolean.TRUE, done[0]);
	}

	/** Starts closing the projects as File > Exit does; the result comes in the array. */
	private static Object[] exit() {
		final Object[] done = new Object[1];
		SwingUtilities.invokeLater(() -> {
			try {
				done[0] = ProjectManager.close();
			} catch (Exception e) {
				done[0] = e;
			}
		});
		return done;
	}

	private static boolean optionPaneShown() {
		for (Window w : Window.getWindows())
			if (w.isShowing() && !findAll(w, JOptionPane.class).isEmpty())
				return true;
		return false;
	}
}
