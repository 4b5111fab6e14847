/*
 * A small working stand-in for the outside library class
 * be.michotte.ui.spannedtable.AttributiveCellTableModel, written from its callers in this project.
 */
package be.michotte.ui.spannedtable;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * A table model of empty-named columns that also keeps which of its cells are merged.
 */
public class AttributiveCellTableModel extends DefaultTableModel {

	private final Spans spans;

	/**
	 * Builds an empty model of the given size, whose columns are named "".
	 */
	public AttributiveCellTableModel(int rows, int columns) {
		super(emptyNames(columns), rows);
		spans = new Spans(rows, columns);
	}

	private static Vector<String> emptyNames(int columns) {
		Vector<String> names = new Vector<String>();
		for (int i = 0; i < columns; i++)
			names.add("");
		return names;
	}

	/** Returns the merged cells of this model. */
	public CellSpan getCellAttribute() {
		return spans;
	}

	/**
	 * The spans of the cells: {rows, columns} for a plain or top-left cell, and for a covered
	 * cell minus its distance to the top-left one, {-dRow, -dColumn}, both parts at most 0.
	 */
	private static class Spans implements CellSpan {

		private final int[][][] span;

		Spans(int rows, int columns) {
			span = new int[rows][columns][];
			for (int r = 0; r < rows; r++)
				for (int c = 0; c < columns; c++)
					span[r][c] = new int[] {1, 1};
		}

		private boolean inside(int row, int column) {
			return row >= 0 && column >= 0 && row < span.length && column < span[row].length;
		}

		public int[] getSpan(int row, int column) {
			if (!inside(row, column))
				return new int[] {1, 1};
			return span[row][column].clone();
		}

		public void combine(int[] rows, int[] columns) {
			if (rows == null || columns == null || rows.length == 0 || columns.length == 0)
				return;
			int r0 = rows[0], r1 = rows[0], c0 = columns[0], c1 = columns[0];
			for (int r : rows) {
				r0 = Math.min(r0, r);
				r1 = Math.max(r1, r);
			}
			for (int c : columns) {
				c0 = Math.min(c0, c);
				c1 = Math.max(c1, c);
			}
			if (!inside(r0, c0) || !inside(r1, c1) || (r0 == r1 && c0 == c1))
				return;
			for (int r = r0; r <= r1; r++)
				for (int c = c0; c <= c1; c++)
					split(r, c);
			for (int r = r0; r <= r1; r++)
				for (int c = c0; c <= c1; c++)
					span[r][c] = new int[] {r0 - r, c0 - c};
			span[r0][c0] = new int[] {r1 - r0 + 1, c1 - c0 + 1};
		}

		public void split(int row, int column) {
			if (!inside(row, column))
				return;
			int[] s = span[row][column];
			if (s[0] < 1) {
				row += s[0];
				column += s[1];
				s = span[row][column];
			}
			for (int r = row; r < row + s[0]; r++)
				for (int c = column; c < column + s[1]; c++)
					span[r][c] = new int[] {1, 1};
		}
	}
}
