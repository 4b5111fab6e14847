package be.ac.teltetia.isys.grafixml.ui.renderer;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer of a table column whose values are components: each value draws itself. Any other
 * value is shown as text.
 */
public class JComponentCellRenderer implements TableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		if (value instanceof Component)
			return (Component) value;
		label.setText(value == null ? "" : value.toString());
		return label;
	}

	private JLabel label = new JLabel();
}
