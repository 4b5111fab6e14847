package be.ac.teltetia.isys.grafixml.util.filter;

import be.michotte.util.filter.OpenSaveFileFilter;

/**
 * Shows the folders and the RTF files in a file chooser.
 */
public class RTFFileFilter extends OpenSaveFileFilter {

	public RTFFileFilter() {
		super(new String[] { "rtf" }, "RTF");
	}
}
