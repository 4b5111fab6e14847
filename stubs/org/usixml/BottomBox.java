// A small working stand-in for the outside UsiXML data binding class org.usixml.BottomBox.
package org.usixml;

/**
 * Bottom region of a border box.
 */
public class BottomBox {

	private BorderBoxContent borderBoxContent;

	public BorderBoxContent getBorderBoxContent() {
		return this.borderBoxContent;
	}

	public void setBorderBoxContent(BorderBoxContent borderBoxContent) {
		this.borderBoxContent = borderBoxContent;
	}
}
