package be.ac.teltetia.isys.grafixml;

import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;

import be.michotte.language.Text;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

/**
 * Answers the dialogs that the running editor shows, as a user does, and reads its project tabs.
 * Call them off the Swing thread, after the job that shows the dialog was queued on it.
 */
public final class EditorDialogs {

	private EditorDialogs() {
	}

	/** Waits up to ten seconds until the condition, checked on the Swing thread, holds. */
	public static boolean await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			if (onEdt(condition))
				return true;
			Thread.sleep(50);
		}
		return false;
	}

	/** Waits for the showing window of that type whose content holds a component of the other. */
	public static <T extends Window> T showing(final Class<T> type, final Class<?> holding) throws Exception {
		final List<T> found = new ArrayList<T>();
		await(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing() && !findAll(w, holding).isEmpty())
					found.add(type.cast(w));
			return !found.isEmpty();
		});
		if (found.isEmpty())
			throw new AssertionError("no " + holding.getSimpleName() + " is shown");
		return found.get(0);
	}

	/**
	 * Presses a button, "yes", "no", "ok" or "cancel", of the option pane shown that has it.
	 *
	 * @return the message of the pane
	 */
	public static String answer(String option) throws Exception {
		return answer(option, "");
	}

	/** Presses a button of the option pane shown whose message tells of the text given. */
	public static String answer(final String option, final String about) throws Exception {
		final String text = UIManager.getString("OptionPane." + option + "ButtonText");
		final List<JButton> button = new ArrayList<JButton>();
		final List<String> message = new ArrayList<String>();
		await(() -> {
			for (Window w : Window.getWindows())
				for (JOptionPane pane : w.isShowing() ? findAll(w, JOptionPane.class) : new ArrayList<JOptionPane>())
					for (JButton b : findAll(pane, JButton.class))
						if (button.isEmpty() && b.getText().equals(text) && String.valueOf(pane.getMessage()).contains(about)) {
							button.add(b);
							message.add(String.valueOf(pane.getMessage()));
						}
			return !button.isEmpty();
		});
		if (button.isEmpty())
			throw new AssertionError("no dialog offers " + option);
		onEdt(() -> {
			button.get(0).doClick();
			return null;
		});
		return message.get(0);
	}

	/**
	 * Presses the buttons of a container that show the text of that key, or have it as tooltip
	 * (the buttons of an icon tool bar). Call it on the Swing thread.
	 */
	public static void press(Container c, String key) {
		for (JButton b : findAll(c, JButton.class))
			if (Text.get(key).equals(b.getText()) || Text.get(key).equals(b.getToolTipText()))
				b.doClick();
	}

	/** Picks the file in the file chooser shown. */
	public static void choose(final File f) throws Exception {
		final JDialog d = showing(JDialog.class, JFileChooser.class);
		onEdt(() -> {
			JFileChooser chooser = findAll(d, JFileChooser.class).get(0);
			chooser.setSelectedFile(f);
			chooser.approveSelection();
			return null;
		});
	}

	/** The pane of the project tabs, or null when no project is open. */
	public static JTabbedPane projectTabs() throws Exception {
		return onEdt(() -> {
			for (JTabbedPane t : findAll(Main.getEditor().getBlankProject(), JTabbedPane.class))
				if (t.getParent() == Main.getEditor().getBlankProject())
					return t;
			return null;
		});
	}

	/** Whether the editor shows a tab for this project. */
	public static boolean hasTab(String project) throws Exception {
		JTabbedPane tabs = projectTabs();
		return tabs != null && onEdt(() -> tabs.indexOfTab(project) != -1);
	}
}
