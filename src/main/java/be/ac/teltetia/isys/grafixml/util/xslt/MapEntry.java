package be.ac.teltetia.isys.grafixml.util.xslt;

import javax.xml.transform.Templates;

/**
 * A compiled stylesheet kept by <code>StylesheetCache</code>, with the time its file was last
 * modified when it was compiled.
 */
class MapEntry {

	MapEntry(long lastModified, Templates templates) {
		this.lastModified = lastModified;
		this.templates = templates;
	}

	final long lastModified;
	final Templates templates;
}
