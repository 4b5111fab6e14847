package be.ac.teltetia.isys.grafixml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.gui.Editor;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.michotte.language.Text;

import java.io.File;

import javax.swing.JMenuBar;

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
}
