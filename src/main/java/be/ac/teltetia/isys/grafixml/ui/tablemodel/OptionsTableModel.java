package be.ac.teltetia.isys.grafixml.ui.tablemodel;

import be.michotte.ui.GTableModel;

import java.util.Vector;

/**
 * Table model used in Options
 */
public class OptionsTableModel extends GTableModel {

	/**
	 * Despite the name, these are row indices whose cells are read-only. An empty array leaves
	 * every column except the first editable.
	 */
	private int[] editableCells;

	/**
	 * Constructs a new table model without any data
	 *
	 * @param names	The vector containing column's name
	 */
	public OptionsTableModel( Vector names ) {
		// No locked rows.
		this( names, new int[0] );
	}


	/**
	 * Constructs a new table model without any data
	 *
	 * @param names	The vector containing column's name
	 * @param editableCells The rows which are not editable
	 */
	public OptionsTableModel( Vector names, int[] editableCells ) {
		super();
		dataVector = new Vector();
		// The names Vector and the rows array are kept by reference, so later changes by the
		// caller affect the model.
		columnIdentifiers = names;
		this.editableCells = editableCells;
	}

	/**
	 * Sets the rows which are not editable
	 *
	 * @param editableCells The rows which are not editable
	 */
	public void setEditable( int[] editableCells ) {
		this.editableCells = editableCells;
	}

	/**
	 * Returns false for the first column and for the rows which are not editable
	 *
	 * @param row	the row
	 * @param col	the column
	 * @return	true if the cell is editable, false otherwise
	 */
	public boolean isCellEditable( int row, int col ) {
		// The first column is never editable, whatever the row.
		if( col == 0 ) {
			return false;
		}

		for( int i = 0; i < editableCells.length; i++ ) {
			if( row == editableCells[i] ) {
				return false;
			}
		}

		return true;
	}

	protected void finalize() throws Throwable {
		editableCells = null;
		super.finalize();
	}

	/**
	 * Returns a string representation of this object; useful for testing and
	 * debugging.
	 *
	 * @return  A string representation of this object.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append( "[OptionsTableModel:" );
		buffer.append( " { " );
		// Guarded because finalize sets the array to null.
		for( int i = 0; ( editableCells != null ) && ( i < editableCells.length ); i++ ) {
			buffer.append( " editableCells[" + i + "]: " );
			buffer.append( editableCells[i] );
		}
		buffer.append( " } " );
		buffer.append( "]" );
		return buffer.toString();
	}


}
