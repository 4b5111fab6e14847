package be.ac.teltetia.isys.grafixml.io;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.plugins.Plugins;
import be.ac.teltetia.isys.grafixml.plugins.PluginsUtilities;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Loads the classes of a plugin jar. Each loader made registers itself, and
 * initPlugins then creates the plugins found in the registered jars.
 */
public class JARClassLoader extends URLClassLoader {

	/**
	 * The registered loaders, in the order they were made.
	 */
	private static final Vector<JARClassLoader> loaders = new Vector<JARClassLoader>();

	/**
	 * The names of the top-level classes of the jar.
	 */
	private Vector<String> classNames = new Vector<String>();

	public JARClassLoader(String jarPath) throws IOException {
		this(jarPath, JARClassLoader.class.getClassLoader());
	}

	/**
	 * Reads the class names of the jar and registers this loader. A file that is
	 * not a jar throws, and nothing is registered.
	 */
	public JARClassLoader(String jarPath, ClassLoader parent) throws IOException {
		super(new URL[] { new File(jarPath).toURI().toURL() }, parent);
		JarFile jar = null;
		try {
			jar = new JarFile(jarPath);
			for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
				String name = e.nextElement().getName();
				if (name.endsWith(".class") && name.indexOf('$') == -1)
					classNames.addElement(name.substring(0, name.length() - 6).replace('/', '.'));
			}
		} catch (IOException e) {
			close();
			throw e;
		} finally {
			if (jar != null)
				jar.close();
		}
		loaders.addElement(this);
	}

	/**
	 * Creates, with its no-argument constructor, each public concrete class of the
	 * registered jars that implements Plugins, and adds it to the plugins unless a
	 * plugin of that class is already there.
	 *
	 * @return false if a class could not be loaded or created
	 */
	public static boolean initPlugins() {
		boolean ok = true;
		for (JARClassLoader loader : new Vector<JARClassLoader>(loaders)) {
			for (String name : loader.classNames) {
				try {
					Class<?> c = loader.loadClass(name);
					if (!Plugins.class.isAssignableFrom(c) || c.isInterface()
							|| Modifier.isAbstract(c.getModifiers()) || !Modifier.isPublic(c.getModifiers()))
						continue;
					if (isRegistered(name))
						continue;
					PluginsUtilities.addPlugin((Plugins) c.getConstructor().newInstance());
				} catch (Throwable e) {
					GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.SEVERE, "cannot load " + name, e);
					ok = false;
				}
			}
		}
		return ok;
	}

	/**
	 * Forgets the loader of the jar that holds this package, so initPlugins no
	 * longer creates its plugins.
	 */
	public static void removeClassLoader(Package p) {
		if (p == null)
			return;
		for (JARClassLoader loader : new Vector<JARClassLoader>(loaders)) {
			for (String name : loader.classNames) {
				if (name.lastIndexOf('.') != -1 && name.substring(0, name.lastIndexOf('.')).equals(p.getName())) {
					loaders.removeElement(loader);
					break;
				}
			}
		}
	}

	private static boolean isRegistered(String className) {
		for (Plugins p : PluginsUtilities.getPlugins()) {
			if (p.getClass().getName().equals(className))
				return true;
		}
		return false;
	}
}
