package be.ac.teltetia.isys.grafixml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.gui.Editor;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.michotte.language.Text;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

import org.junit.Test;

public class MainTest {

	@Test
	public void startOpensTheEditorWithItsMenusAndHomeFolders() {
		Editor editor = RunningEditor.get();
		assertTrue(editor.isVisible());
		JMenuBar bar = editor.getJMenuBar();
		assertEquals(5, bar.getMenuCount());
		assertEquals(Text.get("editor.menu.file"), bar.getMenu(0).getText());
		assertEquals("File", bar.getMenu(0).getText());
		assertEquals(Text.get("editor.menu.help"), bar.getMenu(4).getText());
		assertTrue(new File(Constants.PLUGINS_DIR).isDirectory());
		assertTrue(new File(Constants.TEMPLATES_DIR).isDirectory());
	}

	/**
	 * --lang and --debug take their value, --help prints the options and ends with 0; an unknown
	 * option, a debug level other than 0 or 1 or a missing value prints them and ends with 1.
	 */
	@Test(timeout = 120000)
	public void theCommandLineOptionsAreParsedAndAWrongOneEndsWithStatusOne() throws Exception {
		Object[] help = run(Main.class, "-l", "fr_FR", "--debug", "0", "--help");
		assertEquals(0, help[0]);
		assertTrue((String) help[1], ((String) help[1]).contains("--lang or -l <LANG>"));
		Object[] unknown = run(Main.class, "-x");
		assertEquals(1, unknown[0]);
		assertTrue(((String) unknown[1]).contains("Invalid option : -x"));
		assertTrue(((String) unknown[1]).contains("--help or -h"));
		assertEquals(1, run(Main.class, "-d", "2")[0]);
		assertTrue(((String) run(Main.class, "-l")[1]).contains("Invalid option : -l"));
	}

	/**
	 * While the editor runs (it holds port 22222), a second start says so and ends with 1, without
	 * writing the options of the running one.
	 */
	@Test(timeout = 120000)
	public void aSecondStartSaysTheProgramRunsAndEndsWithStatusOne() throws Exception {
		RunningEditor.get();
		// the running one writes its options when it ends
		File options = new File(Constants.CONFIG_FILE);
		options.delete();
		Object[] second = run(SecondStart.class);
		assertEquals((String) second[1], 1, second[0]);
		assertTrue((String) second[1], ((String) second[1]).contains("already runs"));
		assertFalse(options.exists());
	}

	/** Runs a class of the test class path in a child JVM; gives its status and output. */
	private static Object[] run(Class<?> main, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Duser.home=" + System.getProperty("user.home"),
				"-cp", System.getProperty("java.class.path"), main.getName()));
		command.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = p.getInputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) != -1;)
			out.write(b, 0, n);
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		return new Object[] {p.exitValue(), out.toString()};
	}

	/** Started in a child JVM: the program's start, whose message is read out and answered. */
	public static class SecondStart {
		public static void main(String[] args) {
			Thread answer = new Thread(() -> {
				try {
					JDialog d = EditorDialogs.showing(JDialog.class, JOptionPane.class);
					System.out.println(EditorProjects.findAll(d, JOptionPane.class).get(0).getMessage());
					System.out.flush();
					EditorDialogs.answer("ok");
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			answer.setDaemon(true);
			answer.start();
			Main.main(args);
		}
	}
}
