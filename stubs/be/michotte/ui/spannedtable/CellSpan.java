/*
 * A small working stand-in for the outside library interface be.michotte.ui.spannedtable.CellSpan,
 * written from its callers in this project.
 */
package be.michotte.ui.spannedtable;

/**
 * The merged cells of a table. A plain cell spans {1, 1}; the top-left cell of a merged block
 * spans {rows, columns}; the other cells of the block have a span with a part below 1.
 */
public interface CellSpan {

	/**
	 * Returns the span of a cell.
	 *
	 * @return {number of rows, number of columns}
	 */
	int[] getSpan(int row, int column);

	/**
	 * Merges the block from the smallest to the largest of the rows and of the columns into one
	 * cell. Merged cells inside the block are split first.
	 */
	void combine(int[] rows, int[] columns);

	/** Splits the merged cell which covers the given cell. */
	void split(int row, int column);
}
