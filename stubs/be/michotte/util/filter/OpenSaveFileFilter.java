/*
 * A small working stand-in for the outside library class be.michotte.util.filter.OpenSaveFileFilter,
 * written from its callers in this project.
 */
package be.michotte.util.filter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter accepting folders and the files with one of the given extensions, in any
 * case.
 */
public class OpenSaveFileFilter extends FileFilter {

	private final String[] extensions;

	private final String description;

	/**
	 * @param extensions the extensions, without the dot
	 * @param description the name of the file type
	 */
	public OpenSaveFileFilter(String[] extensions, String description) {
		this.extensions = extensions == null ? new String[0] : extensions;
		this.description = description;
	}

	public boolean accept(File f) {
		if (f.isDirectory())
			return true;
		String name = f.getName().toLowerCase();
		for (int i = 0; i < extensions.length; i++)
			if (name.endsWith("." + extensions[i].toLowerCase()))
				return true;
		return false;
	}

	public String getDescription() {
		StringBuilder sb = new StringBuilder(description == null ? "" : description);
		for (int i = 0; i < extensions.length; i++)
			sb.append(i == 0 ? " (" : ", ").append("*.").append(extensions[i]);
		if (extensions.length > 0)
			sb.append(")");
		return sb.toString();
	}

	/**
	 * Returns the first extension with its dot, e.g. ".gxs", or "" if there is none.
	 */
	public String getExtension() {
		return extensions.length == 0 ? "" : "." + extensions[0];
	}
}
