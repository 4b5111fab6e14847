/*
 * A small working stand-in for the outside library class be.michotte.ui.GTableModel, written from
 * its callers in this project.
 */
package be.michotte.ui;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * A table model whose editable columns are chosen with {@link #setEditable(int[])}; none is
 * editable before.
 */
public class GTableModel extends DefaultTableModel {

	/** The editable columns. */
	private int[] editableColumns = new int[0];

	/** Builds a model without columns nor rows. */
	public GTableModel() {
		super();
	}

	/** Builds a model with the given columns and no rows. */
	public GTableModel(Vector columnNames) {
		super(columnNames, 0);
	}

	/** Builds a model with the given columns and no rows. */
	public GTableModel(String[] columnNames) {
		super(columnNames, 0);
	}

	/** Builds a model whose rows are the Vectors of <code>data</code>, kept by reference. */
	public GTableModel(String[] columnNames, Vector data) {
		super();
		setDataVector(data, convertToVector(columnNames));
	}

	/** Sets the columns which can be edited. */
	public void setEditable(int[] columns) {
		editableColumns = columns;
	}

	public boolean isCellEditable(int row, int column) {
		for (int i = 0; i < editableColumns.length; i++)
			if (editableColumns[i] == column)
				return true;
		return false;
	}

	/** Adds a row at the end. */
	public void add(Vector row) {
		addRow(row);
	}

	/** Removes the first row equal to the given one, if any. */
	public void removeElement(Vector row) {
		int i = dataVector.indexOf(row);
		if (i >= 0)
			removeRow(i);
	}

	/** Removes every row; the columns stay. */
	public void removeAll() {
		setRowCount(0);
	}
}
