// A small working stand-in for the outside UsiXML data binding class org.usixml.ImageComponent.
package org.usixml;

/**
 * Image.
 */
public class ImageComponent extends GraphicalIndividualComponent {

	private String alternateContent;
	private String defaultAlternateContent;

	public String getAlternateContent() {
		return this.alternateContent;
	}

	public void setAlternateContent(String alternateContent) {
		this.alternateContent = alternateContent;
	}

	public String getDefaultAlternateContent() {
		return this.defaultAlternateContent;
	}

	public void setDefaultAlternateContent(String defaultAlternateContent) {
		this.defaultAlternateContent = defaultAlternateContent;
	}
}
