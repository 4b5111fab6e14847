// A small working stand-in for the outside UsiXML data binding class org.usixml.Box.
package org.usixml;

import org.usixml.types.BoxTypeType;

/**
 * Horizontal or vertical box.
 */
public class Box extends GraphicalCioType {

	private BoxContent boxContent;
	private BoxTypeType type;

	public BoxContent getBoxContent() {
		return this.boxContent;
	}

	public void setBoxContent(BoxContent boxContent) {
		this.boxContent = boxContent;
	}

	public BoxTypeType getType() {
		return this.type;
	}

	public void setType(BoxTypeType type) {
		this.type = type;
	}
}
