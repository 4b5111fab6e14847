// A small working stand-in for the outside UsiXML data binding class org.usixml.RightBox.
package org.usixml;

/**
 * Right region of a border box.
 */
public class RightBox {

	private BorderBoxContent borderBoxContent;

	public BorderBoxContent getBorderBoxContent() {
		return this.borderBoxContent;
	}

	public void setBorderBoxContent(BorderBoxContent borderBoxContent) {
		this.borderBoxContent = borderBoxContent;
	}
}
