// A small working stand-in for the outside UsiXML data binding class org.usixml.util.UsiXMLUtilities.
package org.usixml.util;

import be.michotte.util.filter.OpenSaveFileFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Helpers around UsiXML files: extensions and file filters, schema versions and XML ids.
 */
public final class UsiXMLUtilities {

	/** The schema version this binding writes and reads. */
	private static final String LATEST_VERSION = "1.6.4";

	/** Extensions of plain UsiXML files; the first one names the files written. */
	private static final String[] EXTENSIONS = { "usi" };

	/** Extension of the zip packages written by {@link USZPackager}. */
	private static final String PACKAGE_EXTENSION = "usz";

	private UsiXMLUtilities() {
	}

	/**
	 * @return the extensions (without dot) of plain UsiXML files
	 */
	public static String[] getExtension() {
		return EXTENSIONS.clone();
	}

	/**
	 * @param ext an extension, with or without its leading dot
	 * @return true if a file with this extension is a plain UsiXML file
	 */
	public static boolean isUsiXMLExtension(String ext) {
		if (ext == null)
			return false;
		if (ext.startsWith("."))
			ext = ext.substring(1);
		for (String e : EXTENSIONS) {
			if (e.equalsIgnoreCase(ext))
				return true;
		}
		return false;
	}

	/**
	 * The file filters offered to open or save: the given one first, then UsiXML files and UsiXML
	 * packages.
	 *
	 * @param gxsFilter the filter of the editor's own files
	 * @param save whether the filters are for saving; the same filters serve both
	 * @return the filters
	 */
	public static OpenSaveFileFilter[] getFileFilter(OpenSaveFileFilter gxsFilter, boolean save) {
		OpenSaveFileFilter usi = new OpenSaveFileFilter(getExtension(), "UsiXML files");
		OpenSaveFileFilter usz = new OpenSaveFileFilter(new String[] { PACKAGE_EXTENSION }, "UsiXML packages");
		if (gxsFilter == null)
			return new OpenSaveFileFilter[] { usi, usz };
		return new OpenSaveFileFilter[] { gxsFilter, usi, usz };
	}

	/**
	 * @return the schema version written in every UsiXML file
	 */
	public static String getLastestVersion() {
		return LATEST_VERSION;
	}

	/**
	 * @param version a schema version
	 * @return true if a file of this version can be read, directly or after conversion
	 */
	public static boolean exists(String version) {
		return LATEST_VERSION.equals(version);
	}

	/**
	 * Converts the file in place from the given version to the next one. Only the latest version
	 * is known, so there is no step to run.
	 *
	 * @param f the UsiXML file
	 * @param fromVersion its current version
	 * @throws IllegalArgumentException if fromVersion is not a known version
	 */
	public static void convert(File f, String fromVersion) {
		if (!exists(fromVersion))
			throw new IllegalArgumentException("no conversion known from version " + fromVersion);
	}

	/**
	 * Reads the schema version of a UsiXML file: the root's schemaVersion attribute or its
	 * schemaVersion child element (also accepted in the hyphenated form schema-version).
	 *
	 * @param f the UsiXML file
	 * @return the version, or null if the file cannot be read or names none
	 */
	public static String getVersionFromFile(File f) {
		if (f == null || !f.isFile())
			return null;
		XMLStreamReader r = null;
		try (InputStream in = new FileInputStream(f)) {
			r = XMLInputFactory.newInstance().createXMLStreamReader(in);
			int depth = 0;
			while (r.hasNext()) {
				int event = r.next();
				if (event == XMLStreamConstants.START_ELEMENT) {
					depth++;
					if (depth == 1) {
						for (int i = 0; i < r.getAttributeCount(); i++) {
							if (isVersionName(r.getAttributeLocalName(i)))
								return r.getAttributeValue(i).trim();
						}
					} else if (depth == 2 && isVersionName(r.getLocalName())) {
						return r.getElementText().trim();
					}
				} else if (event == XMLStreamConstants.END_ELEMENT) {
					depth--;
				}
			}
			return null;
		} catch (IOException | XMLStreamException e) {
			return null;
		} finally {
			if (r != null) {
				try {
					r.close();
				} catch (XMLStreamException e) {
					// already read
				}
			}
		}
	}

	private static boolean isVersionName(String name) {
		return "schemaVersion".equals(name) || "schema-version".equals(name);
	}

	/**
	 * Makes an XML id from a name, e.g. "My project" gives "My_project".
	 *
	 * @param name a name, such as a project or context name
	 * @return the id, or null for a null name
	 */
	public static String getId(String name) {
		if (name == null)
			return null;
		return checkId(name.trim());
	}

	/**
	 * @param id an id
	 * @return the id if it is a legal XML id (an NCName), else the id with each illegal character
	 * replaced by '_' and with '_' put in front if it does not start with a letter or '_'
	 */
	public static String checkId(String id) {
		if (id == null)
			return null;
		StringBuilder sb = new StringBuilder(id.length() + 1);
		for (int i = 0; i < id.length(); i++) {
			char c = id.charAt(i);
			sb.append(Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' ? c : '_');
		}
		if (sb.length() == 0 || !(Character.isLetter(sb.charAt(0)) || sb.charAt(0) == '_'))
			sb.insert(0, '_');
		return sb.toString();
	}
}
