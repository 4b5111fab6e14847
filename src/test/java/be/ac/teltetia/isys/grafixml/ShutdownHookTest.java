package be.ac.teltetia.isys.grafixml;

import static org.junit.Assert.assertEquals;

import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;

import org.junit.Test;

public class ShutdownHookTest {

	/**
	 * The options are written when the program ends and read at the next start, accented texts
	 * included whatever the platform's charset.
	 */
	@Test
	public void theOptionsWrittenAtTheEndAreReadAtTheNextStart() throws Exception {
		RunningEditor.get();
		GrafiXMLOptions options = GrafiXMLOptions.getInstance();
		String authors = options.getAuthors();
		options.setAuthors("Zoë Brontë");
		// as the virtual machine runs it when the program ends
		new ShutdownHook().run();
		options.setAuthors("someone else");
		// as Main does at the next start
		options.load();
		assertEquals("Zoë Brontë", options.getAuthors());
		options.setAuthors(authors);
	}
}
