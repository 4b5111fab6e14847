// A small working stand-in for the outside UsiXML data binding class org.usixml.FlowBox.
package org.usixml;

import org.usixml.types.FlowBoxAlignmentType;

/**
 * Flow layout box.
 */
public class FlowBox extends GraphicalCioType {

	private FlowBoxAlignmentType alignment;
	private BoxContent boxContent;

	public FlowBoxAlignmentType getAlignment() {
		return this.alignment;
	}

	public void setAlignment(FlowBoxAlignmentType alignment) {
		this.alignment = alignment;
	}

	public BoxContent getBoxContent() {
		return this.boxContent;
	}

	public void setBoxContent(BoxContent boxContent) {
		this.boxContent = boxContent;
	}
}
