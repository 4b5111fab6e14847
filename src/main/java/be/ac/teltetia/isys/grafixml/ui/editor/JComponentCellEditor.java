package be.ac.teltetia.isys.grafixml.ui.editor;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Editor of a table column whose values are components: the value itself is the editor, and stays
 * the value once edited.
 */
public class JComponentCellEditor extends AbstractCellEditor implements TableCellEditor {

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {
		this.value = value;
		return (Component) value;
	}

	public Object getCellEditorValue() {
		return value;
	}

	private Object value = null;
}
