// A small working stand-in for the outside UsiXML data binding class org.usixml.LeftBox.
package org.usixml;

/**
 * Left region of a border box.
 */
public class LeftBox {

	private BorderBoxContent borderBoxContent;

	public BorderBoxContent getBorderBoxContent() {
		return this.borderBoxContent;
	}

	public void setBorderBoxContent(BorderBoxContent borderBoxContent) {
		this.borderBoxContent = borderBoxContent;
	}
}
