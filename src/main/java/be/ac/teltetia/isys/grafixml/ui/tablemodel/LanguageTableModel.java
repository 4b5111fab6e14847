package be.ac.teltetia.isys.grafixml.ui.tablemodel;

import be.michotte.ui.GTableModel;

import java.util.Iterator;
import java.util.Vector;

/**
 * Table model used in Language management
 */
public class LanguageTableModel extends GTableModel {

	/**
	 * Constructs a new table model without any data, but with some column
	 *
	 * @param columnNames	The name of the column
	 */
	public LanguageTableModel( Vector columnNames ) {
		super( columnNames );
	}

	/**
	 * Gets the position of the given language
	 *
	 * @param lang	the language
	 * @return	the position, or -1
	 */
	public int getPlace( String lang ) {
		for( int i = 0; i < dataVector.size(); i++ ) {
			// Column 0 holds the language and is compared with case-sensitive equals; the first
			// matching row wins.
			String l = dataVector.elementAt( i ).elementAt( 0 ).toString();
			if( l.equals( lang ) ) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Removes the translation associated to each languages
	 */
	public void removeTranslation() {
		Iterator i = dataVector.iterator();

		while( i.hasNext() ) {
			Vector v = ( Vector ) i.next();
			// Column 1 holds the translation, so every row needs at least two cells. It is blanked
			// with an empty string rather than null.
			v.setElementAt( "", 1 );
		}

		// A single change event is fired once all rows are cleared.
		fireTableDataChanged();
	}

	/**
	 * Adds a row at the end of all rows
	 *
	 * @param v	The vector of values stored in a row
	 */
	public void add( Vector v ) {
		// The caller's Vector itself is stored as the row, so later changes to it show in the
		// table.
		dataVector.addElement( v );
		fireTableDataChanged();
	}

	protected void finalize() throws Throwable {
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
		buffer.append( "[LanguageTableModel:" );
		buffer.append( "]" );
		return buffer.toString();
	}


}
