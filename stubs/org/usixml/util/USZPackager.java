// A small working stand-in for the outside UsiXML data binding class org.usixml.util.USZPackager.
package org.usixml.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Writes and lists UsiXML packages (.usz): zip files holding a UsiXML file, the project's RTF
 * specification files under "rtf/" and a "package.properties" entry with the specification number.
 */
public class USZPackager {

	/** Folder of the RTF specification files in a package. */
	public static final String RTF_FOLDER = "rtf/";

	/** Entry holding the package properties. */
	public static final String PROPERTIES_ENTRY = "package.properties";

	private final File uszFile;
	private final File usiFile;
	private final String modelName;
	private final String projectName;

	/**
	 * @param uszFile the package to write
	 * @param usiFile the UsiXML file to put in it
	 * @param modelName the name of the UsiXML model
	 * @param projectName the name of the project
	 */
	public USZPackager(File uszFile, File usiFile, String modelName, String projectName) {
		this.uszFile = uszFile;
		this.usiFile = usiFile;
		this.modelName = modelName;
		this.projectName = projectName;
	}

	/**
	 * Creates or overwrites the package.
	 *
	 * @param specNumber the project's specification number, kept as "spec.number"
	 * @param rtfFiles the RTF files (java.io.File) to put under "rtf/"
	 * @throws IOException if the UsiXML file is missing or a file cannot be read or written
	 */
	public void write(int specNumber, Enumeration rtfFiles) throws IOException {
		if (!this.usiFile.isFile())
			throw new FileNotFoundException(this.usiFile.getPath());
		Properties props = new Properties();
		props.setProperty("spec.number", String.valueOf(specNumber));
		if (this.modelName != null)
			props.setProperty("model.name", this.modelName);
		if (this.projectName != null)
			props.setProperty("project.name", this.projectName);
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(this.uszFile))) {
			putFile(zip, this.usiFile.getName(), this.usiFile);
			while (rtfFiles != null && rtfFiles.hasMoreElements()) {
				File rtf = (File) rtfFiles.nextElement();
				putFile(zip, RTF_FOLDER + rtf.getName(), rtf);
			}
			zip.putNextEntry(new ZipEntry(PROPERTIES_ENTRY));
			props.store(zip, null);
			zip.closeEntry();
		}
	}

	private static void putFile(ZipOutputStream zip, String name, File file) throws IOException {
		zip.putNextEntry(new ZipEntry(name));
		try (InputStream in = new FileInputStream(file)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1)
				zip.write(buf, 0, n);
		}
		zip.closeEntry();
	}

	/**
	 * @param projectDir the folder of the package
	 * @param uszFileName the file name of the package
	 * @return the names of the file entries of the package, '/'-separated, or an empty array if it
	 * cannot be read
	 */
	public static String[] list(File projectDir, String uszFileName) {
		List<String> names = new ArrayList<String>();
		try (ZipFile zip = new ZipFile(new File(projectDir, uszFileName))) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry e = entries.nextElement();
				if (!e.isDirectory())
					names.add(e.getName());
			}
		} catch (IOException | RuntimeException e) {
			return new String[0];
		}
		return names.toArray(new String[names.size()]);
	}
}
