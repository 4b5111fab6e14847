/*
 * A small working stand-in for the outside library class
 * be.michotte.ui.spannedtable.MultiSpanCellTable, written from its callers in this project.
 */
package be.michotte.ui.spannedtable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * A table which draws the merged cells of its model as one cell. A double click on a column
 * header asks for its text.
 */
public class MultiSpanCellTable extends JTable {

	public MultiSpanCellTable(AttributiveCellTableModel model) {
		super(model);
		setCellSelectionEnabled(true);
		final JTableHeader header = getTableHeader();
		header.setReorderingAllowed(false);
		header.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int i = header.columnAtPoint(e.getPoint());
				if (e.getClickCount() != 2 || i < 0)
					return;
				TableColumn column = getColumnModel().getColumn(i);
				Object text = JOptionPane.showInputDialog(MultiSpanCellTable.this, "Column header", column.getHeaderValue());
				if (text != null) {
					column.setHeaderValue(text);
					header.repaint();
				}
			}
		});
	}

	public void updateUI() {
		super.updateUI();
		setUI(new SpanUI());
	}

	private CellSpan spans() {
		return ((AttributiveCellTableModel) getModel()).getCellAttribute();
	}

	/** Returns the top-left cell of the merged cell that covers the given one. */
	private int[] anchor(int row, int column) {
		int[] s = spans().getSpan(row, column);
		if (s[0] < 1)
			return new int[] {row + s[0], column + s[1]};
		return new int[] {row, column};
	}

	/** Returns the rectangle of the whole merged cell that covers the given one. */
	public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
		if (row < 0 || column < 0 || row >= getRowCount() || column >= getColumnCount())
			return super.getCellRect(row, column, includeSpacing);
		int[] a = anchor(row, column);
		int[] s = spans().getSpan(a[0], a[1]);
		Rectangle r = super.getCellRect(a[0], a[1], includeSpacing);
		return r.union(super.getCellRect(a[0] + s[0] - 1, a[1] + s[1] - 1, includeSpacing));
	}

	public int rowAtPoint(Point p) {
		int row = super.rowAtPoint(p);
		int column = super.columnAtPoint(p);
		return row < 0 || column < 0 ? row : anchor(row, column)[0];
	}

	public int columnAtPoint(Point p) {
		int row = super.rowAtPoint(p);
		int column = super.columnAtPoint(p);
		return row < 0 || column < 0 ? column : anchor(row, column)[1];
	}

	/** Paints each merged cell once, over the rectangle of its block. */
	private static class SpanUI extends BasicTableUI {

		public void paint(Graphics g, JComponent c) {
			MultiSpanCellTable t = (MultiSpanCellTable) table;
			Rectangle clip = g.getClipBounds();
			for (int row = 0; row < t.getRowCount(); row++) {
				for (int column = 0; column < t.getColumnCount(); column++) {
					int[] s = t.spans().getSpan(row, column);
					if (s[0] < 1 || s[1] < 1)
						continue;
					Rectangle outer = t.getCellRect(row, column, true);
					if (clip != null && !outer.intersects(clip))
						continue;
					if (t.getShowVerticalLines() || t.getShowHorizontalLines()) {
						g.setColor(t.getGridColor());
						g.drawRect(outer.x - 1, outer.y - 1, outer.width, outer.height);
					}
					Rectangle inner = t.getCellRect(row, column, false);
					if (t.isEditing() && t.getEditingRow() == row && t.getEditingColumn() == column) {
						Component editor = t.getEditorComponent();
						editor.setBounds(inner);
						editor.validate();
					} else {
						Component r = t.prepareRenderer(t.getCellRenderer(row, column), row, column);
						rendererPane.paintComponent(g, r, t, inner.x, inner.y, inner.width, inner.height, true);
					}
				}
			}
		}
	}
}
