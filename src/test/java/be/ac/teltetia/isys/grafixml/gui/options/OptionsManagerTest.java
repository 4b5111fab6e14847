package be.ac.teltetia.isys.grafixml.gui.options;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.answer;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.hasTab;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.showing;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.EditorDialogs;
import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.RunningEditor;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.gui.Editor;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.ui.Theme;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.ProjectProperties;
import be.michotte.language.Text;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreeNode;

import org.junit.Test;

public class OptionsManagerTest {

	/**
	 * A language chosen in the options rebuilds the editor in it (Main.reload with the texts of
	 * that language's file): no menu shows a bare text key, and Help opens that language's help set.
	 */
	@Test(timeout = 180000)
	public void aLanguageChosenInTheOptionsRebuildsTheEditorAndItsHelpInIt() throws Exception {
		RunningEditor.get();
		String[][] languages = {
			{"french", "Fichier", "Aide de l'éditeur"},
			{"spanish", "Archivo", "Ayuda del editor"},
			{"portuguese", "Ficheiro", "Ajuda do editor"},
			{"english", "File", "Editor Help"}};
		for (String[] l : languages) {
			choose(l[0]);
			final JMenuBar bar = Main.getEditor().getJMenuBar();
			assertEquals(l[1], bar.getMenu(0).getText());
			for (int i = 0; i < bar.getMenuCount(); i++)
				for (Component c : bar.getMenu(i).getMenuComponents())
					if (c instanceof JMenuItem)
						assertFalse(((JMenuItem) c).getText(), ((JMenuItem) c).getText().matches("[a-z_]+(\\.[a-z_]+)+"));

			SwingUtilities.invokeLater(() -> bar.getMenu(4).getItem(0).doClick());
			final Frame[] help = new Frame[1];
			assertTrue(l[2], await(() -> {
				for (Frame f : Frame.getFrames())
					if (f.isShowing() && f.getTitle().equals(l[2]))
						help[0] = f;
				return help[0] != null;
			}));
			onEdt(() -> {
				help[0].dispose();
				return null;
			});
		}
	}

	/**
	 * A theme picked in Options > Preferences shows on the editor at once; Cancel puts the stored
	 * theme back and closes; after OK the theme is stored and the rebuilt editor starts with it.
	 */
	@Test(timeout = 180000)
	public void aThemePickedInThePreferencesShowsOnTheEditorAndIsTheOneItStartsWith() throws Exception {
		RunningEditor.get();
		final String stored = GrafiXMLOptions.getInstance().getTheme();
		OptionsManager d = pickTheme("Motif");
		assertEquals("MotifButtonUI", look());
		press(d, "editor.cancel");
		assertFalse(d.isShowing());
		assertEquals(stored, UIManager.getLookAndFeel().getClass().getName());
		assertEquals(onEdt(() -> UIManager.getUI(new JButton()).getClass().getSimpleName()), look());

		press(pickTheme("Motif"), "editor.ok");
		final Editor old = Main.getEditor();
		SwingUtilities.invokeLater(() -> {
			try {
				Main.reload();
			} catch (GrafiXMLException e) {
				throw new RuntimeException(e);
			}
		});
		while (true) {
			assertTrue(await(() -> rebuilt(old) || paneShown()));
			if (rebuilt(old))
				break;
			answer("no");
		}
		assertEquals("MotifButtonUI", look());
		press(pickTheme(Theme.getNameForClass(stored)), "editor.ok");
	}

	/** Opens Options > Preferences and picks the theme. */
	private static OptionsManager pickTheme(final String theme) throws Exception {
		SwingUtilities.invokeLater(() -> new OptionsManager(Main.getEditor()).setVisible(true));
		final OptionsManager d = showing(OptionsManager.class, JComboBox.class);
		onEdt(() -> {
			for (JComboBox box : findAll(d, JComboBox.class))
				if (((DefaultComboBoxModel) box.getModel()).getIndexOf(theme) != -1)
					box.setSelectedItem(theme);
			return null;
		});
		return d;
	}

	private static void press(final OptionsManager d, final String button) throws Exception {
		onEdt(() -> {
			EditorDialogs.press(d, button);
			return null;
		});
	}

	/** The UI class of the editor's tool bar buttons. */
	private static String look() throws Exception {
		return onEdt(() -> findAll(Main.getEditor(), JButton.class).get(0).getUI().getClass().getSimpleName());
	}

	/**
	 * After a restart the tree lists every project, and the one that was open is open
	 * again, so that the next restart finds it flagged open and opens it once more.
	 */
	@Test(timeout = 180000)
	public void theProjectsOfARestartAreListedAndTheOpenOneIsOpenAgain() throws Exception {
		RunningEditor.get();
		onEdt(() -> {
			newProject("kept open").save();
			Project shut = newProject("left closed");
			shut.save();
			Main.getEditor().getBlankProject().remove(shut);
			return null;
		});
		for (String language : new String[] {"french", "english"}) {
			choose(language);
			assertTrue(await(() -> tabbed("kept open") && ProjectManager.get("kept open").isOpen()));
			assertTrue(onEdt(() -> treeLists("kept open") && treeLists("left closed")));
			assertFalse(hasTab("left closed"));
		}
		close("kept open");
	}

	/**
	 * At a restart the projects left open are reopened on the Swing thread, one after the
	 * other, into one tab pane: none opens while that thread is kept busy. One whose UsiXML file
	 * is gone says so and closes; the others open.
	 */
	@Test(timeout = 180000)
	public void projectsLeftOpenReopenInOneTabPaneAndOneThatFailsSaysWhy() throws Exception {
		RunningEditor.get();
		final File lost = onEdt(() -> {
			newProject("reopened one").save();
			newProject("reopened two").save();
			Project broken = newProject("lost its file");
			broken.save();
			return new File(broken.getDir(), "lost its file.usi");
		});
		assertTrue(lost.delete());
		final boolean[] restart = new boolean[2];
		SwingUtilities.invokeLater(() -> {
			try {
				Main.reload();
				// the Swing thread stays busy for three seconds after the restart
				for (int i = 0; i < 60 && !restart[1]; i++) {
					restart[1] = ProjectManager.getProjectOpenCount() > 0;
					Thread.sleep(50);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			restart[0] = true;
		});
		// projects that other tests left changed are closed unsaved
		while (await(() -> restart[0] || paneShown()) && !restart[0])
			answer("no");
		assertFalse("a project was opened off the Swing thread", restart[1]);
		String message = answer("ok", "lost its file.gxs");
		assertTrue(message, message.contains("can not find file"));
		answer("no", "lost its file");
		assertTrue(await(() -> tabbed("reopened one") && tabbed("reopened two")));
		assertFalse(hasTab("lost its file"));
		assertEquals(1, (long) onEdt(() -> findAll(Main.getEditor().getBlankProject(), JTabbedPane.class).stream()
				.filter(t -> t.getParent() == Main.getEditor().getBlankProject()).count()));
		close("reopened one");
		close("reopened two");
	}

	/**
	 * What the new project wizard was given is back after a restart, whether or not the
	 * project folder was there at the first save (an icon copy makes it). One closed
	 * without ever being saved is gone.
	 */
	@Test(timeout = 180000)
	public void aNewProjectKeepsWhatTheWizardWasGivenOverARestart() throws Exception {
		RunningEditor.get();
		final String[] names = {"described", "described with icons"};
		final Date[] made = onEdt(() -> {
			Project plain = newProject(names[0]);
			plain.save();
			Project icons = newProject(names[1]);
			assertTrue(icons.getDir().mkdir());
			icons.save();
			Main.getEditor().getBlankProject().remove(newProject("never saved"));
			return new Date[] {plain.getProjectProperties().getCreationDate(), icons.getProjectProperties().getCreationDate()};
		});
		final boolean[] restarted = new boolean[1];
		SwingUtilities.invokeLater(() -> {
			try {
				Main.reload();
			} catch (Exception e) {
				e.printStackTrace();
			}
			restarted[0] = true;
		});
		while (await(() -> restarted[0] || paneShown()) && !restarted[0])
			answer("no");
		assertTrue(await(() -> treeLists(names[0]) && treeLists(names[1])));
		assertFalse(onEdt(() -> treeLists("never saved")));
		for (int i = 0; i < names.length; i++) {
			final ProjectProperties pp = ProjectManager.get(names[i]).getProjectProperties();
			final Date created = made[i];
			// the project left open is opened again, which reads its UsiXML file
			assertTrue(await(() -> pp.getLastOpening().after(created)));
			assertEquals(names[i], "a test project", pp.getDescription());
			assertEquals("tester", pp.getAuthors()[0]);
			assertEquals(created, pp.getCreationDate());
			close(names[i]);
		}
	}

	/** Whether the project tree lists this project; on the Swing thread. */
	private static boolean treeLists(String project) {
		JTree tree = findAll(Main.getEditor().getProjectManagerPanel(), JTree.class).get(0);
		TreeNode root = (TreeNode) tree.getModel().getRoot();
		for (int i = 0; i < root.getChildCount(); i++)
			if (root.getChildAt(i).toString().equals(project))
				return true;
		return false;
	}

	/** Whether a tab pane of the editor's desktop has a tab for this project; on the Swing thread. */
	private static boolean tabbed(String project) {
		for (JTabbedPane t : findAll(Main.getEditor().getBlankProject(), JTabbedPane.class))
			if (t.getParent() == Main.getEditor().getBlankProject() && t.indexOfTab(project) != -1)
				return true;
		return false;
	}

	/** Closes a project's tab without saving it, so the tests after these find it closed. */
	private static void close(String project) throws Exception {
		SwingUtilities.invokeLater(() -> Main.getEditor().getBlankProject().remove(ProjectManager.get(project)));
		while (await(() -> !tabbed(project) || paneShown()) && hasTab(project))
			answer("no");
	}

	/** Picks the language in Options > Preferences, presses OK and restarts as asked. */
	private static void choose(final String language) throws Exception {
		final Editor old = Main.getEditor();
		SwingUtilities.invokeLater(() -> new OptionsManager(old).setVisible(true));
		final OptionsManager d = showing(OptionsManager.class, JComboBox.class);
		onEdt(() -> {
			for (JComboBox box : findAll(d, JComboBox.class))
				if (box.getItemCount() == 4 && box.getItemAt(0).equals(Text.get("english")))
					box.setSelectedItem(Text.get(language));
			for (JButton b : findAll(d, JButton.class))
				if (b.getText().equals(Text.get("editor.ok")))
					SwingUtilities.invokeLater(() -> b.doClick());
			return null;
		});
		answer("yes");
		// projects that other tests left changed are closed unsaved
		while (true) {
			assertTrue(await(() -> rebuilt(old) || paneShown()));
			if (rebuilt(old))
				return;
			answer("no");
		}
	}

	private static boolean rebuilt(Editor old) {
		return Main.getEditor() != old && Main.getEditor().isShowing();
	}

	private static boolean paneShown() {
		for (Window w : Window.getWindows())
			if (w.isShowing() && !findAll(w, JOptionPane.class).isEmpty())
				return true;
		return false;
	}
}
