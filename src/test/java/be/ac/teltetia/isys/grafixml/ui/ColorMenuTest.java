/*
 * Tests the specification editor's text colour menu. The project's tab and the page holding the
 * editor are selected until the editor is on screen. The first three characters are selected, and
 * the colour button is clicked. The open ColorMenu is then found through the menu selection path,
 * and the swatch whose painted icon is red is clicked. The menu must then be closed, the selection
 * red, and the rest black.
 */
package be.ac.teltetia.isys.grafixml.ui;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.projectTabs;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.gui.rtfeditor.RTFEditor;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.michotte.language.Text;

import java.awt.Color;
import java.awt.Container;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

public class ColorMenuTest {

	/** The text colour button of the specification editor colours the selection with the swatch clicked. */
	@Test(timeout = 120000)
	public void theSwatchClickedColoursTheSelectedText() throws Exception {
		final Project p = onEdt(() -> newProject("colour"));
		final JTabbedPane projects = projectTabs();
		final RTFEditor editor = onEdt(() -> {
			projects.setSelectedIndex(projects.indexOfTab("colour"));
			Container tab = (Container) p.getTab();
			RTFEditor e = findAll(tab, RTFEditor.class).get(0);
			// the Specifications page
			for (JTabbedPane pages : findAll(tab, JTabbedPane.class))
				for (int i = 0; i < pages.getTabCount(); i++)
					if (SwingUtilities.isDescendingFrom(e, pages.getComponentAt(i)))
						pages.setSelectedIndex(i);
			return e;
		});
		final JEditorPane pane = editor.getEditor();
		assertTrue(await(() -> editor.isShowing()));
		onEdt(() -> {
			pane.getDocument().insertString(0, "red and black", null);
			// Offsets 0 to 3 select "red".
			editor.setSelection(0, 3, false);
			for (GButton b : findAll(editor, GButton.class))
				if (Text.get("editor.textcolor").equals(b.getToolTipText()))
					b.doClick();
			return null;
		});
		// A one-element array holds the menu, because the lambda cannot assign a local variable.
		final ColorMenu[] menu = new ColorMenu[1];
		assertTrue(await(() -> {
			// The menu is taken from the current selection path and kept only while it is showing,
			// so a menu that was closed is not accepted.
			for (MenuElement m : MenuSelectionManager.defaultManager().getSelectedPath())
				if (m instanceof ColorMenu && ((ColorMenu) m).isShowing())
					menu[0] = (ColorMenu) m;
			return menu[0] != null;
		}));
		onEdt(() -> {
			for (JButton swatch : findAll(menu[0], JButton.class)) {
				// Each swatch's icon is painted into a 16 by 16 image. Only a swatch whose centre
				// pixel at (7, 7) equals Color.RED is clicked.
				BufferedImage i = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
				swatch.getIcon().paintIcon(swatch, i.getGraphics(), 0, 0);
				if (i.getRGB(7, 7) == Color.RED.getRGB())
					swatch.doClick();
			}
			return null;
		});
		assertFalse(menu[0].isShowing());
		StyledDocument doc = (StyledDocument) pane.getDocument();
		// Offset 1 lies in "red".
		assertEquals(Color.RED, StyleConstants.getForeground(doc.getCharacterElement(1).getAttributes()));
		// Offset 5 lies in "and". StyleConstants.getForeground returns black when no colour is
		// set, so this holds both for an explicit black and for no colour at all.
		assertEquals(Color.BLACK, StyleConstants.getForeground(doc.getCharacterElement(5).getAttributes()));
	}
}
