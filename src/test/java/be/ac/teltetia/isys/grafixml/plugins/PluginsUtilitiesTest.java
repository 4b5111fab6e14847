/*
 * Tests loading plugins from jars. A jar holding only the compiled TinyMenuPlugin class is written
 * into the plugins folder, and loadPlugins is run. The plugin named "Tiny" must then be found as a
 * menu plugin. Afterwards the plugin is removed and the jar deleted.
 */
package be.ac.teltetia.isys.grafixml.plugins;

import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.RunningEditor;
import be.ac.teltetia.isys.grafixml.util.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Test;

public class PluginsUtilitiesTest {

	/** A plugin jar put into the plugins folder is loaded, and its plugin is there. */
	@Test
	public void aJarInThePluginsFolderIsLoadedAsAPlugin() throws Exception {
		RunningEditor.get();
		File jar = new File(Constants.PLUGINS_DIR, "tinymenuplugin-1.0.jar");
		// The class name becomes its classpath resource path, with dots turned into slashes and
		// ".class" appended.
		String entry = TinyMenuPlugin.class.getName().replace('.', '/') + ".class";
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
				InputStream in = getClass().getResourceAsStream("/" + entry)) {
			out.putNextEntry(new JarEntry(entry));
			// The class bytes are copied from the test classpath into the single jar entry; the
			// jar has no manifest.
			in.transferTo(out);
		}
		PluginsUtilities.loadPlugins();
		Plugins p = PluginsUtilities.getPluginByName("Tiny");
		assertTrue(p instanceof MenuActionPlugin);

		// The plugin is dropped and the jar deleted, so later loads do not pick them up.
		PluginsUtilities.removePlugin(p);
		jar.delete();
	}
}
