/*
 * Modal dialog that edits the cell texts and spans of a Table. Body cells go into a spanning table
 * model. Header contents become the column headers of that table, and footer contents the column
 * headers of a second, empty table below it. The merge and split buttons change spans in the
 * shared CellSpan attribute. On OK, every cell of the table is discarded and rebuilt from the
 * grid, and a RESOURCE_IS_ADDED event is sent.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.language;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;
import be.michotte.ui.spannedtable.AttributiveCellTableModel;
import be.michotte.ui.spannedtable.CellSpan;
import be.michotte.ui.spannedtable.MultiSpanCellTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.usixml.Cell;
import org.usixml.Table;

/**
 * Language Dialog for Tables
 */
public class TableLanguage extends JDialog {

    /**
     * The Table behind mc, read when the dialog is built and rewritten on OK.
     */
    private Table table;

    public TableLanguage(final String projectName, final UsiXMLComponent mc) {
        setTitle(Text.get("language.title"));
        setModal(true);
        setResizable(false);

        table = (Table) mc.getGraphicalCio();
        init(projectName, mc);
    }

    /**
     * Fills both grids from the table's cells and wires the merge, split, OK and Cancel buttons.
     */
    private void init(final String projectName, final UsiXMLComponent mc) {
        // A size of "infinite" falls back to 1; any other size must parse as an int. For example,
        // XSize "3" and YSize "infinite" give a model of 1 row by 3 columns.
        int x = 1;
        if (!table.getXSize().equals("infinite")) {
            x = Integer.parseInt(table.getXSize());
        }

        int y = 1;
        if (!table.getYSize().equals("infinite")) {
            y = Integer.parseInt(table.getYSize());
        }

        AttributiveCellTableModel ml = new AttributiveCellTableModel(y, x);
        final CellSpan cellAtt = (CellSpan) ml.getCellAttribute();
        final MultiSpanCellTable spanTable = new MultiSpanCellTable(ml);

        // This model has no rows; it is used only for its column headers, which show the footers
        // in the same x columns as the body.
        AttributiveCellTableModel ml2 = new AttributiveCellTableModel(0, x);
        final MultiSpanCellTable spanTable2 = new MultiSpanCellTable(ml2);

        JScrollPane scroll = new JScrollPane(spanTable);
        scroll.setMaximumSize(new Dimension(200, 400));
        scroll.setPreferredSize(new Dimension(400, 300));
        JScrollPane scroll2 = new JScrollPane(spanTable2);
        scroll2.setMaximumSize(new Dimension(200, 20));
        scroll2.setPreferredSize(new Dimension(200, 20));


        // A cell that spans several rows or columns is merged over consecutive indices from its
        // origin. For example, XIndex 1, XSpan 2, YIndex 0 and YSpan 3 combine rows {0,1,2} with
        // columns {1,2}.
        for (int i = 0; i < table.getCellCount(); i++) {
            Cell c = table.getCell(i);
            if (c.getXSpan() > 1 || c.getYSpan() > 1) {
                int[] rows = new int[c.getYSpan()];
                int[] cols = new int[c.getXSpan()];
                rows[0] = c.getYIndex();
                for (int ii = 1; ii < rows.length; ii++) {
                    rows[ii] = rows[ii - 1] + 1;
                }
                cols[0] = c.getXIndex();
                for (int ii = 1; ii < cols.length; ii++) {
                    cols[ii] = cols[ii - 1] + 1;
                }
                cellAtt.combine(rows, cols);
            }
        }

        // Header and footer cells set only a column header, so only their XIndex is used. Body
        // cells are placed at (YIndex, XIndex).
        for (int i = 0; i < table.getCellCount(); i++) {
            Cell c = table.getCell(i);
            if (c.getIsHeader()) {
                spanTable.getColumnModel().getColumn(c.getXIndex()).setHeaderValue(c.getDefaultContent());
            } else if (c.getIsFooter()) {
                spanTable2.getColumnModel().getColumn(c.getXIndex()).setHeaderValue(c.getDefaultContent());
            } else {
                spanTable.setValueAt(c.getDefaultContent(), c.getYIndex(), c.getXIndex());
            }
        }

        JButton b_one = new JButton(Text.get("table.merge"));
        b_one.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Combines every selected row with every selected column into one span. Clearing
                // the selection, revalidating and repainting redraw the grid with the new span.
                final int[] columns = spanTable.getSelectedColumns();
                final int[] rows = spanTable.getSelectedRows();

                cellAtt.combine(rows, columns);

                spanTable.clearSelection();
                spanTable.revalidate();
                spanTable.repaint();
            }
        });

        JButton b_split = new JButton(Text.get("table.split"));
        b_split.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                final int column = spanTable.getSelectedColumn();
                final int row = spanTable.getSelectedRow();

                // Splits the span at the lead selected cell back into single cells.
                cellAtt.split(row, column);
                spanTable.clearSelection();
                spanTable.revalidate();
                spanTable.repaint();
            }
        });

        JPanel p_buttons = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        GridBagLayout gbl = new GridBagLayout();
        p_buttons.setLayout(gbl);
        // REMAINDER ends each row after one component, so the two buttons stack vertically and
        // fill their cells.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbl.setConstraints(b_one, gbc);
        p_buttons.add(b_one);
        gbl.setConstraints(b_split, gbc);
        p_buttons.add(b_split);

        JPanel p = new JPanel(new BorderLayout());
        p.add(scroll, BorderLayout.CENTER);
        p.add(scroll2, BorderLayout.SOUTH);
        JPanel box = new JPanel(new BorderLayout());
        box.add(p, BorderLayout.CENTER);
        box.add(p_buttons, BorderLayout.EAST);

        getContentPane().add(box, BorderLayout.CENTER);

        JPanel pp = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton(Text.get("editor.ok"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
                // Every cell is removed first, so the table holds only what the grid shows.
                table.removeAllCell();

                // One header cell is written per column, with id "h" plus the column index, for
                // example "h2". It gets default content only when the header text is not empty.
                for (int i = 0; i < ml.getColumnCount(); i++) {
                    String t = (String) spanTable.getColumnModel().getColumn(i).getHeaderValue();
                    Cell c = new Cell();
                    c.setId("h" + i);
                    c.setName(c.getId());
                    c.setIsHeader(true);
                    c.setIsFooter(false);
                    c.setXIndex(i);
                    if (t != null && !t.equals("")) {
                        c.setDefaultContent(t);
                    }
                    table.addCell(c);
                }

                for (int i = 0; i < ml.getRowCount(); i++) {
                    for (int ii = 0; ii < ml.getColumnCount(); ii++) {
                        // getSpan gives rows first and columns second. A position with a span
                        // below 1 in either direction is skipped. Spans are written only when one
                        // of them is above 1.
                        int[] s = cellAtt.getSpan(i, ii);
                        int yspan = s[0];
                        int xspan = s[1];
                        if (xspan < 1 || yspan < 1) {
                            continue;
                        }
                        Cell c = new Cell();
                        // The id and name are "c" + row + "c" + column, so row 2, column 0 gives
                        // "c2c0".
                        c.setId("c" + i + "c" + ii);
                        c.setName(c.getId());
                        c.setIsHeader(false);
                        c.setIsFooter(false);
                        c.setXIndex(ii);
                        c.setYIndex(i);
                        if (xspan > 1 || yspan > 1) {
                            c.setXSpan(xspan);
                            c.setYSpan(yspan);
                        }
                        String t = (String) spanTable.getValueAt(i, ii);
                        if (t != null && !t.equals("")) {
                            c.setDefaultContent(t);
                        }
                        table.addCell(c);
                    }
                }

                // Footer cells mirror the header cells, with ids "f" plus the column index, taken
                // from the second table's column headers.
                for (int i = 0; i < ml2.getColumnCount(); i++) {
                    String t = (String) spanTable2.getColumnModel().getColumn(i).getHeaderValue();
                    Cell c = new Cell();
                    c.setId("f" + i);
                    c.setName(c.getId());
                    c.setIsHeader(false);
                    c.setIsFooter(true);
                    c.setXIndex(i);
                    if (t != null && !t.equals("")) {
                        c.setDefaultContent(t);
                    }
                    table.addCell(c);
                }

                ProjectManager.get(projectName).getGrafiXMLEventDispatcher().sendEvent(null, mc, GrafiXMLEvents.RESOURCE_IS_ADDED);
            }
        });

        JButton cancel = new JButton(Text.get("editor.cancel"));
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel and Escape only hide the dialog, so the table keeps its cells.
                setVisible(false);
            }
        });
        pp.add(ok);
        pp.add(cancel);
        getContentPane().add(pp, BorderLayout.SOUTH);


        pack();
        GuiUtilities.centerComponent(this);
        GuiUtilities.addEscape(this, new AbstractAction() {
            public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
                setVisible(false);
            }
        });


    }
}
