// A small working stand-in for the outside UsiXML data binding class org.usixml.TopBox.
package org.usixml;

/**
 * Top region of a border box.
 */
public class TopBox {

	private BorderBoxContent borderBoxContent;

	public BorderBoxContent getBorderBoxContent() {
		return this.borderBoxContent;
	}

	public void setBorderBoxContent(BorderBoxContent borderBoxContent) {
		this.borderBoxContent = borderBoxContent;
	}
}
