/*
 * Drives ScreenshotDialog both from the toolbar button and by building it directly, setting its
 * radio buttons, combo box and file field on the Swing thread. Clicks that open or close a dialog
 * are posted with invokeLater, so the test thread is free to wait with showing, await or answer.
 * The button helper finds a dialog button by its translated label.
 */
package be.ac.teltetia.isys.grafixml.gui;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.answer;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.showing;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.ui.GButton;
import be.michotte.language.Text;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScreenshotDialogTest {

	/**
	 * JUnit makes a new folder for each test and deletes it afterwards, so shot.png does not exist
	 * at first and the length wait below only ends once this capture is written.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The toolbar's Screenshot of the whole window shows the editor without the dialog, and its
	 * message tells at once where the image was saved.
	 */
	@Test(timeout = 120000)
	public void theScreenshotDoesNotShowItsDialog() throws Exception {
		final File shot = new File(folder.getRoot(), "shot.png");
		// Any pixel of this colour in the saved image would come from the dialog, which is painted
		// with it just before the capture.
		final Color mark = new Color(255, 0, 255);
		onEdt(() -> newProject("screenshot"));
		// Posted rather than run in onEdt, so the test thread goes on to wait for the dialog with
		// showing.
		SwingUtilities.invokeLater(() -> {
			for (GButton b : findAll(Main.getEditor().getContentPane(), GButton.class))
				if (Text.get("screenshot.title").equals(b.getToolTipText()))
					b.doClick();
		});
		final ScreenshotDialog dialog = showing(ScreenshotDialog.class, JRadioButton.class);
		onEdt(() -> {
			JComponent content = (JComponent) dialog.getContentPane();
			content.setBackground(mark);
			// Paints the new background on screen at once, rather than at the next repaint, so a
			// capture that included the dialog would show it.
			content.paintImmediately(content.getVisibleRect());
			findAll(dialog, JTextField.class).get(0).setText(shot.getPath());
			// Posted so this onEdt call returns before the capture and its message, which the test
			// then waits for.
			SwingUtilities.invokeLater(() -> button(dialog, "screenshot.take.it").doClick());
			return null;
		});
		assertTrue(await(() -> shot.length() > 0));
		BufferedImage image = ImageIO.read(shot);
		int marked = 0;
		// Compares only the low 24 bits, dropping alpha. For example, mark.getRGB() is 0xFFFF00FF,
		// and masked it gives 0xFF00FF.
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if ((image.getRGB(x, y) & 0xFFFFFF) == (mark.getRGB() & 0xFFFFFF))
					marked++;
		assertEquals(0, marked);
		// The message comes right after the capture, and the dialog is back for the next one.
		answer("ok", shot.getPath());
		assertTrue(await(() -> dialog.isShowing()));
		onEdt(() -> {
			SwingUtilities.invokeLater(() -> button(dialog, "editor.menu.close").doClick());
			return null;
		});
	}

	/** Back from the frame choice to the whole window, a given file name can be taken at once. */
	@Test(timeout = 120000)
	public void aNamedShotOfTheWindowCanBeTaken() throws Exception {
		final Project p = onEdt(() -> newProject("screennamed"));
		assertTrue(onEdt(() -> {
			// Built but never shown, so its controls can be set and read back in one Swing task,
			// and it is disposed before returning.
			ScreenshotDialog dialog = new ScreenshotDialog(Main.getEditor(), p.getTab());
			List<JRadioButton> which = findAll(dialog, JRadioButton.class);
			// The second radio button is chosen and then the first again, so the file name is
			// typed while the frame choice is on.
			which.get(1).setSelected(true);
			findAll(dialog, JTextField.class).get(0).setText("shot.png");
			which.get(0).setSelected(true);
			boolean enabled = button(dialog, "screenshot.take.it").isEnabled();
			dialog.dispose();
			return enabled;
		}));
	}

	/** A shot of a window put to an icon tells that it was not saved, instead of failing silently. */
	@Test(timeout = 120000)
	public void aShotOfAnIconifiedWindowTellsItFailed() throws Exception {
		final Project p = onEdt(() -> newProject("screenicon"));
		final ScreenshotDialog dialog = onEdt(() -> {
			WindowComponent wc = newWindow(p);
			// The window is iconified before the dialog lists it, and is then picked in the combo
			// box by its title.
			wc.setIcon(true);
			ScreenshotDialog d = new ScreenshotDialog(Main.getEditor(), p.getTab());
			findAll(d, JRadioButton.class).get(1).setSelected(true);
			findAll(d, JComboBox.class).get(0).setSelectedItem(wc.getTitle());
			findAll(d, JTextField.class).get(0).setText("icon.png");
			SwingUtilities.invokeLater(() -> button(d, "screenshot.take.it").doClick());
			return d;
		});
		// answer returns the text of the message it closes, which must be the translated failure
		// text with the file name filled in.
		assertEquals(Text.get("screenshot.save.oops", new Object[] {"icon.png"}), answer("ok", "icon.png"));
		assertTrue(await(() -> dialog.isShowing()));
		onEdt(() -> {
			SwingUtilities.invokeLater(() -> button(dialog, "editor.menu.close").doClick());
			return null;
		});
	}

	/**
	 * Looks only under the content pane and matches the translated label exactly. When none
	 * matches, the AssertionError names the key, so the failing lookup is clear.
	 */
	private static JButton button(ScreenshotDialog dialog, String key) {
		for (JButton b : findAll(dialog.getContentPane(), JButton.class))
			if (Text.get(key).equals(b.getText()))
				return b;
		throw new AssertionError(key);
	}
}
