/*
 * A small working stand-in for the outside library class be.michotte.util.JarLoader, written from
 * its callers in this project.
 */
package be.michotte.util;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads the images and icons stored among the resources of a class:
 * <ul>
 * <li>images: /resources/images/&lt;name&gt;.png</li>
 * <li>big icons: /resources/icons/big/&lt;name&gt;.png; small icons: /resources/icons/small/&lt;name&gt;.png</li>
 * <li>system icons: /resources/icons/system/&lt;name&gt;.png</li>
 * <li>flags: /resources/icons/flags/&lt;name&gt;.png</li>
 * </ul>
 * A missing file gives a blank image of a fitting size, never null.
 */
public final class JarLoader {

	private JarLoader() {
	}

	/** Loads /resources/images/&lt;name&gt;.png. */
	public static ImageIcon loadImage(Class<?> c, String name) {
		return load(c, "/resources/images/" + name + ".png", 200, 100);
	}

	/** Loads /resources/icons/big/&lt;name&gt;.png when big, else /resources/icons/small/&lt;name&gt;.png. */
	public static ImageIcon loadIcon(Class<?> c, boolean big, String name) {
		return load(c, "/resources/icons/" + (big ? "big/" : "small/") + name + ".png", 16, 16);
	}

	/** Loads /resources/icons/system/&lt;name&gt;.png. */
	public static ImageIcon loadSystemIcon(Class<?> c, String name) {
		return load(c, "/resources/icons/system/" + name + ".png", 16, 16);
	}

	/** Loads /resources/icons/flags/&lt;name&gt;.png. */
	public static ImageIcon loadLanguageIcon(Class<?> c, String name) {
		return load(c, "/resources/icons/flags/" + name + ".png", 16, 11);
	}

	/**
	 * Returns the address of the image that {@link #loadImage(Class, String)} loads, or null if
	 * there is no such file.
	 */
	public static URL getURL(Class<?> c, String name) {
		return c.getResource("/resources/images/" + name + ".png");
	}

	/** Loads a resource, or makes a blank image of the given size if it is missing. */
	private static ImageIcon load(Class<?> c, String path, int width, int height) {
		URL url = c.getResource(path);
		if (url != null)
			return new ImageIcon(url);
		System.err.println("missing image " + path);
		return new ImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
	}
}
