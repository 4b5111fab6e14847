// A small working stand-in for the outside UsiXML data binding class org.usixml.Annotation.
package org.usixml;

/**
 * Annotation attached to a graphical object.
 */
public class Annotation {

	private String annotationType;
	private String content;
	private String file;

	public String getAnnotationType() {
		return this.annotationType;
	}

	public void setAnnotationType(String annotationType) {
		this.annotationType = annotationType;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFile() {
		return this.file;
	}

	public void setFile(String file) {
		this.file = file;
	}
}
