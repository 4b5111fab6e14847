package be.ac.teltetia.isys.grafixml.gui.editor.context;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The software platform and browser blocks of the context editor offer the operating systems
 * and browsers of /resources/xml/os.xml and browsers.xml.
 */
public class OSAndBrowserDefinitionTest {

	@Test
	public void theContextEditorListsTheOperatingSystemsAndBrowsersOfItsFiles() {
		assertTrue(Arrays.asList(OSDefinition.getOSNames()).contains("Linux"));
		assertArrayEquals(new String[] {"Any version", "2.4", "2.6"}, OSDefinition.getVersions("Linux"));
		assertEquals("Any arch", OSDefinition.getArch("Linux")[0]);
		assertEquals("Various", OSDefinition.getVendor("Linux"));

		assertEquals("Internet Explorer", BrowserUADefinition.getBrowserNames()[0]);
		assertArrayEquals(new String[] {"Any version", "1.5", "2.0"}, BrowserUADefinition.getBrowserVersions("Mozilla Firefox"));
		// the capabilities are true unless the file says otherwise
		assertTrue(BrowserUADefinition.isFrameCapable("Opera") && BrowserUADefinition.isTableCapable("Opera"));
		assertFalse(BrowserUADefinition.isFrameCapable("Lynx") || BrowserUADefinition.isTableCapable("Lynx"));
	}
}
