/*
 * A small working stand-in for the outside library class be.michotte.util.Utilities, written from
 * its callers in this project.
 */
package be.michotte.util;

import java.awt.Color;
import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;

/**
 * Helpers about colours, names, files, sizes, the operating system and the browser.
 */
public final class Utilities {

	private Utilities() {
	}

	/**
	 * Writes a colour as "#RRGGBB".
	 *
	 * @return the text, or null for a null colour
	 */
	public static String convertColorToHTMLColor(Color c) {
		if (c == null)
			return null;
		return String.format("#%06X", Integer.valueOf(c.getRGB() & 0xFFFFFF));
	}

	/**
	 * Reads a colour written "#RRGGBB", "RRGGBB", "0xRRGGBB" or "#RGB".
	 *
	 * @return the colour, or null if the text is null or no colour
	 */
	public static Color convertHTMLColorToColor(String s) {
		if (s == null)
			return null;
		String hex = s.trim();
		if (hex.startsWith("#"))
			hex = hex.substring(1);
		else if (hex.startsWith("0x") || hex.startsWith("0X"))
			hex = hex.substring(2);
		if (hex.length() == 3)
			hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
		if (!hex.matches("[0-9a-fA-F]{6}"))
			return null;
		return new Color(Integer.parseInt(hex, 16));
	}

	/** Replaces each space with an underscore. */
	public static String convertSpaceToUnderscore(String s) {
		return s == null ? null : s.replace(' ', '_');
	}

	/** Replaces each underscore with a space. */
	public static String convertUnderscoreToSpace(String s) {
		return s == null ? null : s.replace('_', ' ');
	}

	/**
	 * Deletes a folder with all it holds.
	 *
	 * @return false if something could not be deleted or the folder does not exist
	 */
	public static boolean deleteDirs(File dir) {
		if (dir == null || !dir.exists())
			return false;
		boolean ok = true;
		File[] children = dir.listFiles();
		if (children != null)
			for (int i = 0; i < children.length; i++)
				// A link is deleted itself, never followed.
				ok &= children[i].isDirectory() && !Files.isSymbolicLink(children[i].toPath())
						? deleteDirs(children[i]) : children[i].delete();
		return dir.delete() && ok;
	}

	/**
	 * Returns the extension of a file name in lower case: what follows its last dot.
	 *
	 * @return the extension, or null when the name has no dot, or begins or ends with it
	 */
	public static String getExtension(File f) {
		String name = f.getName();
		int i = name.lastIndexOf('.');
		if (i <= 0 || i == name.length() - 1)
			return null;
		return name.substring(i + 1).toLowerCase();
	}

	/** Returns the name of a file without its folder and without its last extension. */
	public static String getFileName(File f) {
		String name = f.getName();
		int i = name.lastIndexOf('.');
		return i <= 0 ? name : name.substring(0, i);
	}

	/** Writes a number of bytes as e.g. "512 B", "1.5 KB", "3.2 MB". */
	public static String getTextualSize(double bytes) {
		String[] units = {"B", "KB", "MB", "GB", "TB"};
		int u = 0;
		while (bytes >= 1024 && u < units.length - 1) {
			bytes /= 1024;
			u++;
		}
		if (u == 0)
			return (long) bytes + " B";
		return String.format("%.1f %s", Double.valueOf(bytes), units[u]);
	}

	/** Tells whether the system is Linux. */
	public static boolean isLinux() {
		return osName().contains("linux");
	}

	/** Tells whether the system is Mac OS. */
	public static boolean isMac() {
		return osName().contains("mac");
	}

	/** Tells whether the system is Windows. */
	public static boolean isWindows() {
		return osName().startsWith("windows");
	}

	private static String osName() {
		return System.getProperty("os.name", "").toLowerCase();
	}

	/** Escapes the HTML special characters of a text so that it shows as it is. */
	public static String parseHTML(String s) {
		if (s == null)
			return "";
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Opens an address in the default browser, or a mailto: address in the mail program. */
	public static void startDefaultBrowser(URL url) {
		if (url == null)
			return;
		try {
			URI uri = url.toURI();
			if (Desktop.isDesktopSupported()) {
				Desktop d = Desktop.getDesktop();
				if (uri.getScheme().equals("mailto") && d.isSupported(Desktop.Action.MAIL)) {
					d.mail(uri);
					return;
				}
				if (!uri.getScheme().equals("mailto") && d.isSupported(Desktop.Action.BROWSE)) {
					d.browse(uri);
					return;
				}
			}
			String[] cmd;
			if (isWindows())
				cmd = new String[] {"rundll32", "url.dll,FileProtocolHandler", url.toString()};
			else if (isMac())
				cmd = new String[] {"open", url.toString()};
			else
				cmd = new String[] {"xdg-open", url.toString()};
			Runtime.getRuntime().exec(cmd);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
