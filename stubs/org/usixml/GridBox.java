// A small working stand-in for the outside UsiXML data binding class org.usixml.GridBox.
package org.usixml;

/**
 * Grid layout box.
 */
public class GridBox extends GraphicalCioType {

	private BoxContent boxContent;
	private int cols;
	private int rows;

	public BoxContent getBoxContent() {
		return this.boxContent;
	}

	public void setBoxContent(BoxContent boxContent) {
		this.boxContent = boxContent;
	}

	public int getCols() {
		return this.cols;
	}

	public void setCols(int cols) {
		this.cols = cols;
	}

	public int getRows() {
		return this.rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}
}
