// A small working stand-in for the outside UsiXML data binding class org.usixml.CenterBox.
package org.usixml;

/**
 * Center region of a border box.
 */
public class CenterBox {

	private BorderBoxContent borderBoxContent;

	public BorderBoxContent getBorderBoxContent() {
		return this.borderBoxContent;
	}

	public void setBorderBoxContent(BorderBoxContent borderBoxContent) {
		this.borderBoxContent = borderBoxContent;
	}
}
