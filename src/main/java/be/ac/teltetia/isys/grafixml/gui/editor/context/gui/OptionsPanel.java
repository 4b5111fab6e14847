/*
 * Shows name/value rows in a scrolling two-column table where only the value column can be edited,
 * rendered and edited through component-based cell renderer and editor classes.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.context.gui;

import be.ac.teltetia.isys.grafixml.ui.editor.JComponentCellEditor;
import be.ac.teltetia.isys.grafixml.ui.renderer.JComponentCellRenderer;
import be.michotte.ui.GTableModel;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class OptionsPanel extends JPanel {
	public OptionsPanel(Vector data) {
		super(new BorderLayout());

		model = new GTableModel(new String[] { "name", "value" }, data);
		model.setEditable(new int[] { 1 });

		table = new JTable(model);
		table.getColumnModel().getColumn(1).setCellRenderer(new JComponentCellRenderer());
		table.getColumnModel().getColumn(1).setCellEditor(new JComponentCellEditor());
		// Row and column selection and column reordering are turned off, so the table is used only
		// for editing values.
		table.setRowSelectionAllowed(false);
		table.setColumnSelectionAllowed(false);
		table.getTableHeader().setReorderingAllowed(false);

		final JScrollPane scrollPane = new JScrollPane(table);

		add(scrollPane);
	}

	private JTable table = null;
	private GTableModel model = null;
}
