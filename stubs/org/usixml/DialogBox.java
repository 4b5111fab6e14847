// A small working stand-in for the outside UsiXML data binding class org.usixml.DialogBox.
package org.usixml;

/**
 * Dialog box. The editor treats its cio as a Window (size, repetition, always on top), so it
 * extends Window and keeps only its own boxes.
 */
public class DialogBox extends Window {

	private BorderBox borderBox;
	private Box box;
	private FlowBox flowBox;
	private GridBagBox gridBagBox;
	private GridBox gridBox;

	public BorderBox getBorderBox() {
		return this.borderBox;
	}

	public void setBorderBox(BorderBox borderBox) {
		this.borderBox = borderBox;
	}

	public Box getBox() {
		return this.box;
	}

	public void setBox(Box box) {
		this.box = box;
	}

	public FlowBox getFlowBox() {
		return this.flowBox;
	}

	public void setFlowBox(FlowBox flowBox) {
		this.flowBox = flowBox;
	}

	public GridBagBox getGridBagBox() {
		return this.gridBagBox;
	}

	public void setGridBagBox(GridBagBox gridBagBox) {
		this.gridBagBox = gridBagBox;
	}

	public GridBox getGridBox() {
		return this.gridBox;
	}

	public void setGridBox(GridBox gridBox) {
		this.gridBox = gridBox;
	}
}
