/*
 * Sends WINDOW_IS_ADDED for a new window, as a drop from the palette does, and checks the
 * LayoutAsk it puts on the drawer's desktop.
 */
package be.ac.teltetia.isys.grafixml.gui.design;

import static be.ac.teltetia.isys.grafixml.EditorProjects.drawer;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.project.Project;

import javax.swing.JButton;
import javax.swing.JLayeredPane;

import org.junit.Test;

public class LayoutAskTest {

	/** The Layout question of a window dropped from the palette is in front of that window. */
	@Test(timeout = 120000)
	public void theLayoutQuestionIsInFrontOfItsNewWindow() throws Exception {
		final Project p = onEdt(() -> newProject("layoutask"));
		onEdt(() -> {
			WindowComponent w = new WindowComponent(p.getName());
			p.getGrafiXMLEventDispatcher().sendEvent(drawer(p), w, GrafiXMLEvents.WINDOW_IS_ADDED);
			LayoutAsk ask = findAll(drawer(p).getDesktop(), LayoutAsk.class).get(0);
			JLayeredPane desktop = (JLayeredPane) ask.getParent();
			// In a JLayeredPane a lower index is drawn above a higher one in the same layer, so
			// the question's smaller index puts it in front of the window.
			assertTrue(ask.isVisible() && desktop.getIndexOf(ask) < desktop.getIndexOf(w));
			// Clicking OK answers the question, so it does not stay open on the desktop once the
			// test ends.
			for (JButton ok : findAll(ask, JButton.class))
				if ("OK".equals(ok.getText()))
					ok.doClick();
			return null;
		});
	}
}
