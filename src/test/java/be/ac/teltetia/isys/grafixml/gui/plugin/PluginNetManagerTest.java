/*
 * Tests the plugin network code against a repository and a local HTTP server. Before any test, the
 * JNLP ServiceManager is given a stub whose BasicService reports offline unless the static online
 * flag is set. The tests read PluginNetManager's table model and ask
 * PluginsUtilities.checkForNewerVersion about NoticePlugin versions. They also stop a
 * PluginDownloader halfway through a download served slowly by an in-process HttpServer.
 */
package be.ac.teltetia.isys.grafixml.gui.plugin;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.press;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.showing;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.plugins.PluginsUtilities;
import be.ac.teltetia.isys.grafixml.util.Constants;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.ServiceManagerStub;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Against the plugin repository that .ci/run fills (src/test/sql/repository.sql), on the host
 * that the build sets with -Dgrafixml.plugins.host.
 */
public class PluginNetManagerTest {

	/**
	 * Read by the stub's isOffline; a test that sets it resets it in a finally block, so the other
	 * tests run offline.
	 */
	private static boolean online = false;

	@BeforeClass
	public static void webStartHost() {
		// The service has no code base and opens no documents; only isOffline changes its answer.
		final BasicService service = new BasicService() {
			public URL getCodeBase() {
				return null;
			}
			public boolean isOffline() {
				return !online;
			}
			public boolean showDocument(URL url) {
				return false;
			}
			public boolean isWebBrowserSupported() {
				return false;
			}
		};
		// The stub returns the same BasicService whatever name is looked up.
		ServiceManager.setServiceManagerStub(new ServiceManagerStub() {
			public Object lookup(String name) {
				return service;
			}
			public String[] getServiceNames() {
				return new String[] {"javax.jnlp.BasicService"};
			}
		});
	}

	@Test(timeout = 60000)
	public void listsTheRepositorysPlugins() {
		PluginNetManager manager = new PluginNetManager(null);
		// The repository has two plugins, in the row order checked here. The columns hold name,
		// version, download URL and size.
		assertEquals(2, manager.model.getRowCount());
		assertEquals("anotherplugin", manager.model.getValueAt(0, 0));
		assertEquals("noticeplugin", manager.model.getValueAt(1, 0));
		assertEquals("1.1", manager.model.getValueAt(1, 1));
		assertEquals("http://localhost:8000/noticeplugin-1.1.jar", manager.model.getValueAt(1, 2));
		assertEquals(1242, manager.model.getValueAt(1, 3));
		manager.dispose();
	}

	@Test(timeout = 60000)
	public void tellsWhenTheRepositoryHasANewerVersionOnline() {
		// While offline, the check reports nothing newer, even though the repository holds 1.1.
		assertFalse(PluginsUtilities.checkForNewerVersion(new NoticePlugin("1.0")));
		online = true;
		try {
			// Online, 1.0 is older than the repository's 1.1, but 1.1 and 1.10 are not reported as
			// outdated.
			assertTrue(PluginsUtilities.checkForNewerVersion(new NoticePlugin("1.0")));
			assertFalse(PluginsUtilities.checkForNewerVersion(new NoticePlugin("1.1")));
			assertFalse(PluginsUtilities.checkForNewerVersion(new NoticePlugin("1.10")));
		} finally {
			online = false;
		}
	}

	/** Stop, while a plugin downloads, leaves no part of it in the plugins folder. */
	@Test(timeout = 60000)
	public void stopLeavesNoPartOfThePlugin() throws Exception {
		final CountDownLatch stopped = new CountDownLatch(1);
		// Port 0 lets the system choose a free port, which is read back for the plugin's URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", x -> {
			// The handler announces 20000 bytes and sends the first 4096. It then blocks on the
			// latch, so the download stays unfinished while Stop is pressed.
			x.sendResponseHeaders(200, 20000);
			x.getResponseBody().write(new byte[4096]);
			x.getResponseBody().flush();
			try {
				stopped.await();
			} catch (InterruptedException e) {
			}
			x.getResponseBody().write(new byte[20000 - 4096]);
			x.close();
		});
		server.start();
		new File(Constants.PLUGINS_DIR).mkdirs();
		final File jar = new File(Constants.PLUGINS_DIR + "slowplugin-1.0.jar");
		final JarNetPlugin plugin = new JarNetPlugin("http://localhost:" + server.getAddress().getPort() + "/", jar.getName(), 20000, false);
		SwingUtilities.invokeLater(() -> new PluginDownloader(null, plugin));
		final PluginDownloader d = showing(PluginDownloader.class, JProgressBar.class);
		// Waiting for the jar file to exist ensures Stop comes after part of the plugin has
		// reached the disk.
		assertTrue(await(() -> jar.exists()));
		onEdt(() -> {
			press(d, "editor.stop");
			return null;
		});
		// The latch is released only after Stop. This lets the handler finish its response instead
		// of waiting forever.
		stopped.countDown();
		try {
			assertTrue(await(() -> !jar.exists()));
		} finally {
			// The server is stopped and the jar deleted even when the assertion fails, so the next
			// run starts without them.
			server.stop(0);
			jar.delete();
		}
	}
}
