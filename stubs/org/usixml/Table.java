// A small working stand-in for the outside UsiXML data binding class org.usixml.Table.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Table.
 */
public class Table extends GraphicalIndividualComponent {

	private final List<Cell> cell = new ArrayList<Cell>();
	private String xSize;
	private String ySize;
	private String zSize;

	public void addCell(Cell vCell) {
		this.cell.add(vCell);
	}

	public Cell[] getCell() {
		return this.cell.toArray(new Cell[this.cell.size()]);
	}

	public Cell getCell(int index) {
		return this.cell.get(index);
	}

	public int getCellCount() {
		return this.cell.size();
	}

	public void removeAllCell() {
		this.cell.clear();
	}

	public String getXSize() {
		return this.xSize;
	}

	public void setXSize(String xSize) {
		this.xSize = xSize;
	}

	public String getYSize() {
		return this.ySize;
	}

	public void setYSize(String ySize) {
		this.ySize = ySize;
	}

	public String getZSize() {
		return this.zSize;
	}

	public void setZSize(String zSize) {
		this.zSize = zSize;
	}
}
