package be.ac.teltetia.isys.grafixml;

import be.ac.teltetia.isys.grafixml.gui.Editor;
import be.ac.teltetia.isys.grafixml.util.Constants;

import java.io.File;

/**
 * Starts the editor once per test run, as the program starts (Main.main), in an empty home
 * folder (the build sets user.home under target/).
 */
public final class RunningEditor {

	private RunningEditor() {
	}

	public static synchronized Editor get() {
		if (Main.getEditor() == null) {
			delete(new File(Constants.USER_HOME));
			new File(Constants.USER_HOME).mkdirs();
			Main.main(new String[0]);
			// a project made before the project list is loaded has no entry in it
			while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getName().endsWith("ProjectManager$Init")))
				Thread.yield();
		}
		return Main.getEditor();
	}

	private static void delete(File f) {
		File[] files = f.listFiles();
		if (files != null)
			for (File c : files)
				delete(c);
		f.delete();
	}
}
