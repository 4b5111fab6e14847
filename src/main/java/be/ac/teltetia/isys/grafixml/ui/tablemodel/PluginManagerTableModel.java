package be.ac.teltetia.isys.grafixml.ui.tablemodel;

import be.ac.teltetia.isys.grafixml.plugins.Plugins;
import be.ac.teltetia.isys.grafixml.plugins.PluginsUtilities;
import be.michotte.language.Text;
import be.michotte.ui.GTableModel;

import java.util.Iterator;
import java.util.Vector;

/**
 * Table Model used for Plugin Menu
 */
public class PluginManagerTableModel extends GTableModel {

	/**
	 * Constructs the tablemodel,which does not allows user to edit datas
	 *
	 * @param columnNames	the columns names
	 */
	public PluginManagerTableModel( String[] columnNames ) {
		super( columnNames );
	}

	/**
	 * Clears the cell which contains the given value. Also removes the plugin
	 * registered in <code>PluginsUtilities</code>
	 *
	 * @param row	The row number
	 * @param col	The colum number
	 * @see be.ac.teltetia.isys.grafixml.plugins.PluginsUtilities
	 */
	public void removeElementAt( int row, int col ) {
		// The plugin is unregistered by the name in the cell before the cell is cleared. In the
		// other order the lookup would get null.
		PluginsUtilities.removePlugin( PluginsUtilities.getPluginByName( ( String ) getValueAt( row, col ) ) );
		dataVector.elementAt( row ).set( col, null );
		fireTableDataChanged();
	}

	/**
	 * Adds a header row for the given plugin type
	 *
	 * @param type	the type
	 */
	public void setType( String type ) {
		// Header rows put the type in column 0 and leave column 1 empty. Plugin rows (see
		// insertAt) use the opposite layout.
		Vector v = new Vector();
		v.addElement( type );
		v.addElement( "" );
		add( v );

		// Records the header's row index. Slots run import, export, compose, project, menu, popup.
		// A type matching no label still adds a row but records nothing.
		if( type.equals( Text.get( "pluginmanager.import" ) ) ) {
			types[0] = getRowCount() - 1;
		} else if( type.equals( Text.get( "pluginmanager.export" ) ) ) {
			types[1] = getRowCount() - 1;
		} else if( type.equals( Text.get( "pluginmanager.compose" ) ) ) {
			types[2] = getRowCount() - 1;
		} else if( type.equals( Text.get( "pluginmanager.project" ) ) ) {
			types[3] = getRowCount() - 1;
		} else if( type.equals( Text.get( "pluginmanager.menu" ) ) ) {
			types[4] = getRowCount() - 1;
		} else if( type.equals( Text.get( "pluginmanager.popup" ) ) ) {
			types[5] = getRowCount() - 1;
		}

	}

	/**
	 * Gets the plugin type
	 *
	 * @param row	the plugins row
	 * @return	the plugin type, or -1
	 */
	public int getType( int row ) {
		// Rows are ranged between consecutive header indices, so headers must have been added in
		// slot order. The codes returned match those accepted by setNameAtType, which has no 3.
		if( ( row >= types[0] ) && ( row < types[1] ) ) {
			return Plugins.IMPORT;
		} else if( ( row >= types[1] ) && ( row < types[2] ) ) {
			return Plugins.EXPORT;
		} else if( ( row >= types[2] ) && ( row < types[3] ) ) {
			return Plugins.COMPOSE;
		} else if( ( row >= types[3] ) && ( row < types[4] ) ) {
			return Plugins.PROJECT;
		} else if( ( row >= types[4] ) && ( row < types[5] ) ) {
			return Plugins.MENU;
		} else if( row >= types[5] ) {
			return Plugins.POPUP;
		}


		return -1;
	}

	/**
	 * Removes the rows in table which contain the given value
	 *
	 * @param name	the value
	 */
	public void removeAllElementByName( String name ) {
		// Matches plugin rows of the form ["", name]. Vector equality compares elements.
		Vector v = new Vector();
		v.addElement( "" );
		v.addElement( name );

		for( int i = 0; i < 3; i++ ) {
			removeElement( v );
		}

		// Removals shift later rows up, so header positions are looked up again. A missing header
		// gives -1.
		types[1] = getPlace( Text.get( "pluginmanager.export" ) );
		types[2] = getPlace( Text.get( "pluginmanager.compose" ) );
		types[3] = getPlace( Text.get( "pluginmanager.project" ) );
		types[4] = getPlace( Text.get( "pluginmanager.menu" ) );
		types[5] = getPlace( Text.get( "pluginmanager.popup" ) );
	}


	/**
	 * Gets the index of plugin type
	 *
	 * @param type	the type
	 * @return	-1 if not exits
	 */
	private int getPlace( String type ) {
		Iterator i = dataVector.iterator();

		while( i.hasNext() ) {
			Vector v = ( Vector ) i.next();

			if( v.elementAt( 0 ).equals( type ) ) {
				return dataVector.indexOf( v );
			}

		}

		return -1;
	}


	/**
	 * Sets the plugin name at the specified type, at the right position
	 *
	 * @param type	the plugin type
	 * @param name	the plugin name
	 */
	public void setNameAtType( int type, String name ) {
		int place;

		// The plugin goes just before the next header, and the headers after it move down one.
		// Example: with headers at 0, 3 and 5, a type 0 plugin lands at 3 and the export header
		// becomes 4.
		if( type == Plugins.IMPORT ) {
			place = types[1];
			types[1]++;
			types[2]++;
			types[3]++;
			types[4]++;
			types[5]++;
		} else if( type == Plugins.EXPORT ) {
			place = types[2];
			types[2]++;
			types[3]++;
			types[4]++;
			types[5]++;
		} else if( type == Plugins.COMPOSE ) {
			place = types[3];
			types[3]++;
			types[4]++;
			types[5]++;
		} else if( type == Plugins.PROJECT ) {
			place = types[4];
			types[4]++;
			types[5]++;
		} else if( type == Plugins.MENU ) {
			place = types[5];
			types[5]++;
		} else if( type == Plugins.POPUP ) {
			// Type 6 is appended at the end, so no header index moves.
			place = getRowCount();
		} else {
			throw new IllegalArgumentException( type + " is not a valid type" );
		}

		insertAt( place, name );
	}

	/**
	 * Inserts a row in table containing the name
	 *
	 * @param place	the row where the insertion will be done
	 * @param name	the name
	 */
	public void insertAt( int place, String name ) {
		Vector v = new Vector();
		v.addElement( "" );
		v.addElement( name );

		try {
			// An index below 0 or beyond the row count makes Vector throw, and the row is then
			// appended.
			dataVector.insertElementAt( v, place );
		} catch( ArrayIndexOutOfBoundsException e ) {
			dataVector.addElement( v );
		}

		fireTableDataChanged();
	}

	/**
	 * Returns false : cells cannot't be changed
	 */
	public boolean isCellEditable( int row, int col ) {
		// The whole table is read-only.
		return false;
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
		buffer.append( "[PluginManagerTableModel:" );
		buffer.append( " { " );
		for( int i = 0; ( types != null ) && ( i < types.length ); i++ ) {
			buffer.append( " types[" + i + "]: " );
			buffer.append( types[i] );
		}
		buffer.append( " } " );
		buffer.append( "]" );
		return buffer.toString();
	}

	/**
	 * Row indices of the six headers. They stay 0 until setType records them.
	 */
	private int[] types = new int[6];

}
