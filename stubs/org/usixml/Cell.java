// A small working stand-in for the outside UsiXML data binding class org.usixml.Cell.
package org.usixml;

/**
 * Cell of a table.
 */
public class Cell extends GraphicalCioType {

	private CellChoice cellChoice;
	private boolean isFooter;
	private boolean isHeader;
	private Menupopup menupopup;
	/**
	 * Unlike Castor-generated code, the int setters here set no "has" flag, so an index or span
	 * left unset cannot be told apart from an explicit 0.
	 */
	private int xIndex;
	private int xSpan;
	private int yIndex;
	private int ySpan;

	public CellChoice getCellChoice() {
		return this.cellChoice;
	}

	public void setCellChoice(CellChoice cellChoice) {
		this.cellChoice = cellChoice;
	}

	public boolean getIsFooter() {
		return this.isFooter;
	}

	public void setIsFooter(boolean isFooter) {
		this.isFooter = isFooter;
	}

	public boolean getIsHeader() {
		return this.isHeader;
	}

	public void setIsHeader(boolean isHeader) {
		this.isHeader = isHeader;
	}

	public Menupopup getMenupopup() {
		return this.menupopup;
	}

	public void setMenupopup(Menupopup menupopup) {
		this.menupopup = menupopup;
	}

	public int getXIndex() {
		return this.xIndex;
	}

	public void setXIndex(int xIndex) {
		this.xIndex = xIndex;
	}

	public int getXSpan() {
		return this.xSpan;
	}

	public void setXSpan(int xSpan) {
		this.xSpan = xSpan;
	}

	public int getYIndex() {
		return this.yIndex;
	}

	public void setYIndex(int yIndex) {
		this.yIndex = yIndex;
	}

	public int getYSpan() {
		return this.ySpan;
	}

	public void setYSpan(int ySpan) {
		this.ySpan = ySpan;
	}
}
