/*
 * A GUI test checking that a project's desktop scroll pane shows both scroll bars while one of its
 * windows lies past the viewport, and hides them once the window moves back. Building the project
 * and window, finding the pane and moving the window run through onEdt. The scroll bar checks go
 * through await, which the test calls from its own thread.
 */
package be.ac.teltetia.isys.grafixml.ui.scrollabledesktop;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.projectTabs;
import static be.ac.teltetia.isys.grafixml.EditorProjects.drawer;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.project.Project;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class JScrollableDesktopPaneTest {

	/** The project's desktop scrolls while a window lies past its edge, and no longer after. */
	@Test(timeout = 120000)
	public void theDesktopScrollsWhileAWindowIsPastItsEdge() throws Exception {
		final Project p = onEdt(() -> newProject("scroll"));
		final WindowComponent w = onEdt(() -> newWindow(p));
		final JScrollPane pane = onEdt(() -> findAll(drawer(p).getDesktop(), JScrollPane.class).get(0));
		final JTabbedPane projects = projectTabs();
		onEdt(() -> {
			// Selecting the project's tab shows its desktop; in a hidden tab isShowing would be
			// false for both bars.
			projects.setSelectedIndex(projects.indexOfTab("scroll"));
			// Adding 50 to the viewport's width and height puts the window fully past both edges:
			// a 600x400 viewport gives (650, 450).
			w.setLocation(pane.getViewport().getWidth() + 50, pane.getViewport().getHeight() + 50);
			return null;
		});
		assertTrue(await(() -> pane.getHorizontalScrollBar().isShowing() && pane.getVerticalScrollBar().isShowing()));
		// The bars showing is not enough: the view must also widen to reach the window's right
		// edge.
		assertTrue(onEdt(() -> pane.getViewport().getView().getWidth() >= w.getX() + w.getWidth()));
		onEdt(() -> {
			w.setLocation(10, 10);
			return null;
		});
		// At (10, 10) the window fits inside the viewport again, so both bars must be gone.
		assertTrue(await(() -> !pane.getHorizontalScrollBar().isShowing() && !pane.getVerticalScrollBar().isShowing()));
	}
}
