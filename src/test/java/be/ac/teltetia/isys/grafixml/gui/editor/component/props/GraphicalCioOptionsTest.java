/*
 * Drives the Properties pane of components built in new projects and checks the model object, the
 * on-screen control and, where a test saves, the written file. Each test builds its project and
 * component inside onEdt and reaches a row's control through control(), which picks the
 * GraphicalCioOptions row of that name under the component's options. Values are changed by
 * clicking, by typing followed by an action event, by setting spinner values or by picking a
 * colour in the chooser. Undo and redo go through the editor's Edit menu in edit(), and saved()
 * unmarshals the project's .usi file to read back what was written.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component.props;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.press;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.projectTabs;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.showing;
import static be.ac.teltetia.isys.grafixml.EditorProjects.drawer;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.editor.component.DialogBoxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.language.TableLanguage;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.ui.ColorButton;
import be.ac.teltetia.isys.grafixml.ui.NumberTextField;
import be.michotte.language.Text;
import be.michotte.ui.spannedtable.AttributiveCellTableModel;
import be.michotte.ui.spannedtable.MultiSpanCellTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;
import org.usixml.CuiModelChoiceItem;
import org.usixml.DialogBox;
import org.usixml.GraphicalCioType;
import org.usixml.GridBagBox;
import org.usixml.Table;
import org.usixml.UiModel;
import org.usixml.Window;

/** The rows of the Properties pane, what they change, save and undo. */
public class GraphicalCioOptionsTest {

	/** Ticking isAlwaysOnTop and typing width, height and repetition change a dialog box and are saved. */
	@Test(timeout = 120000)
	public void dialogBoxOptionsChangeTheDialogBoxAndAreSaved() throws Exception {
		final Project p = onEdt(() -> newProject("dialogoptions"));
		final DialogBoxComponent d = onEdt(() -> {
			DialogBoxComponent dialog = new DialogBoxComponent(p.getName());
			// The dialog box is sent to the project's dispatcher as DIALOG_IS_ADDED before any of
			// its rows is used.
			p.getGrafiXMLEventDispatcher().sendEvent(drawer(p), dialog, GrafiXMLEvents.DIALOG_IS_ADDED);
			control(dialog, "isAlwaysOnTop", JCheckBox.class).doClick();
			type(dialog, "width", 420);
			type(dialog, "height", 200);
			type(dialog, "repetition", 3);
			// Saving inside the same block writes the ticked and typed values before saved() reads
			// the file below.
			p.save();
			return dialog;
		});
		// The typed width and height must show in the component's own size as well as in the saved
		// DialogBox.
		assertEquals(new Dimension(420, 200), d.getSize());
		DialogBox saved = saved(p).getDialogBox();
		assertTrue(saved.getIsAlwaysOnTop());
		assertEquals(420, saved.getWidth());
		assertEquals(200, saved.getHeight());
		assertEquals(3, saved.getRepetition());
	}

	/** A button disabled but visible keeps an isEnabled row that is not ticked, also when it is pasted. */
	@Test(timeout = 120000)
	public void theIsEnabledRowShowsIsEnabled() throws Exception {
		final Project p = onEdt(() -> newProject("enabledrow"));
		final UsiXMLComponent pasted = onEdt(() -> {
			WindowComponent w = newWindow(p);
			UsiXMLComponent b = w.getDrawPanel().addFromDrop("draw.button", new Point(10, 10));
			// One click toggles the isEnabled box; the assertions below expect the button to end
			// up disabled but still visible.
			control(b, "isEnabled", JCheckBox.class).doClick();
			p.getCutCopyPasteManager().copy(new Vector<UsiXMLComponent>(Arrays.asList(b)));
			// Pasting into the same window by its id gives a second button next to the original.
			p.getCutCopyPasteManager().paste(w.getId());
			GridBagBox box = ((Window) w.getGraphicalCio()).getWindowChoice().getGridBagBox();
			// The pasted button is taken as constraint 1 of the window's GridBagBox and fetched by
			// id from the object container, so the assertions read that copy's own rows.
			return p.getObjectContainer().get(box.getConstraint(1).getButton().getId());
		});
		assertTrue(pasted.getGraphicalCio().getIsVisible());
		assertFalse(pasted.getGraphicalCio().getIsEnabled());
		assertFalse(control(pasted, "isEnabled", JCheckBox.class).isSelected());
		assertTrue(control(pasted, "isVisible", JCheckBox.class).isSelected());
	}

	/**
	 * Edit > Undo goes back one edit at a time (two spinner steps need two undos), Redo applies it
	 * again, and the row shows the value in force, a colour too.
	 */
	@Test(timeout = 120000)
	public void eachUndoRestoresTheValueBeforeItsEdit() throws Exception {
		final Project p = onEdt(() -> newProject("undooptions"));
		final UsiXMLComponent b = onEdt(() -> newWindow(p).getDrawPanel().addFromDrop("draw.button", new Point(10, 10)));
		final GraphicalCioType cio = b.getGraphicalCio();
		final JSpinner rate = control(b, "transparencyRate", JSpinner.class);
		onEdt(() -> {
			// The two setValue calls are two separate edits, so the undos below step back 2 → 1 →
			// 0, the 0 being the value the second undo asserts.
			rate.setValue(1);
			rate.setValue(2);
			return null;
		});
		// edit first selects this project's tab, so the menu item acts on this project.
		edit(p, "editor.undo");
		assertEquals(1, cio.getTransparencyRate());
		assertEquals(1, rate.getValue());
		edit(p, "editor.undo");
		assertEquals(0, cio.getTransparencyRate());
		assertEquals(0, rate.getValue());
		// A redo after two undos reapplies only the first edit, so the rate goes back to 1, not 2.
		edit(p, "editor.redo");
		assertEquals(1, cio.getTransparencyRate());
		assertEquals(1, rate.getValue());

		final ColorButton fg = control(b, "fgColor", ColorButton.class);
		pick(fg, Color.RED);
		// Red and then blue are two colour edits, and pick waits for the chooser to close after
		// each one.
		pick(fg, Color.BLUE);
		// Colours are kept in the model as hex strings, so blue reads "#0000FF"; the undo is sent
		// only once that value is seen.
		assertTrue(await(() -> "#0000FF".equals(cio.getFgColor())));
		edit(p, "editor.undo");
		// One undo returns to red in all three places: the model's "#FF0000", the button's text
		// and its Color.
		assertEquals(Arrays.asList("#FF0000", "#FF0000", Color.RED), onEdt(() -> Arrays.asList(cio.getFgColor(), fg.getText(), fg.getColor())));
	}

	/** A table takes 3 x 2 from its xSize and ySize rows, is saved so, and its language frame shows as many cells. */
	@Test(timeout = 120000)
	public void aTableTakesItsSizeFromItsRows() throws Exception {
		final Project p = onEdt(() -> newProject("tablesize"));
		final UsiXMLGraphicalComponent t = onEdt(() -> {
			UsiXMLComponent table = newWindow(p).getDrawPanel().addFromDrop("draw.table", new Point(10, 10));
			// The size spinners take string values, and the saved Table keeps "3" and "2" as
			// strings as well.
			control(table, "xSize", JSpinner.class).setValue("3");
			control(table, "ySize", JSpinner.class).setValue("2");
			p.save();
			return (UsiXMLGraphicalComponent) table;
		});
		// The dropped table is the first constraint (index 0) of the saved window's GridBagBox.
		Table saved = saved(p).getWindow().getWindowChoice().getGridBagBox().getConstraint(0).getTable();
		assertEquals("3", saved.getXSize());
		assertEquals("2", saved.getYSize());

		// The popup click is queued on the event thread while this thread waits in showing for a
		// TableLanguage that holds a MultiSpanCellTable.
		SwingUtilities.invokeLater(() -> {
			// The submenu titled with the language.title text is found among the table's popup
			// items, and its first entry is clicked.
			for (Component menu : t.getPopupMenu().getComponents())
				if (menu instanceof JMenu && ((JMenu) menu).getText().equals(Text.get("language.title")))
					((JMenuItem) ((JMenu) menu).getMenuComponent(0)).doClick();
		});
		final TableLanguage frame = showing(TableLanguage.class, MultiSpanCellTable.class);
		// The 3 x 2 table must give 2 rows and 3 columns, so xSize is the column count and ySize
		// the row count.
		assertEquals(Arrays.asList(2, 3), onEdt(() -> {
			MultiSpanCellTable cells = findAll(frame, MultiSpanCellTable.class).get(0);
			frame.dispose();
			return Arrays.asList(cells.getRowCount(), cells.getColumnCount());
		}));
	}

	/** Redo of a table size stepped down to infinite gives infinite again. */
	@Test(timeout = 120000)
	public void redoBringsBackAnInfiniteTableSize() throws Exception {
		final Project p = onEdt(() -> newProject("infinitesize"));
		final UsiXMLComponent t = onEdt(() -> newWindow(p).getDrawPanel().addFromDrop("draw.table", new Point(10, 10)));
		final JSpinner x = control(t, "xSize", JSpinner.class);
		onEdt(() -> {
			// Stepping to getPreviousValue is the one edit that the undo and redo below reverse
			// and reapply; the test expects it to land on "infinite".
			x.setValue(x.getPreviousValue());
			return null;
		});
		edit(p, "editor.undo");
		edit(p, "editor.redo");
		assertEquals(Arrays.asList("infinite", "infinite"), onEdt(() -> Arrays.asList(((Table) t.getGraphicalCio()).getXSize(), x.getValue())));
	}

	/**
	 * A text and a merge made in a table's language frame are at their cells when it opens again,
	 * also after an OK that changed nothing.
	 */
	@Test(timeout = 120000)
	public void aTableKeepsItsCellsWhereTheyWereMade() throws Exception {
		final Project p = onEdt(() -> newProject("tablecells"));
		assertEquals(Arrays.asList("x", 2), onEdt(() -> {
			UsiXMLComponent t = newWindow(p).getDrawPanel().addFromDrop("draw.table", new Point(10, 10));
			control(t, "xSize", JSpinner.class).setValue("3");
			control(t, "ySize", JSpinner.class).setValue("2");
			// The frame is built directly rather than opened from the popup, and its cell table is
			// driven through its methods.
			TableLanguage frame = new TableLanguage(p.getName(), t);
			MultiSpanCellTable cells = findAll(frame, MultiSpanCellTable.class).get(0);
			// "x" goes to row 0, column 2, the last column of the 3-column table.
			cells.setValueAt("x", 0, 2);
			cells.setRowSelectionInterval(1, 1);
			// Row 1, columns 0 and 1 are selected, so the merge joins those two cells.
			cells.setColumnSelectionInterval(0, 1);
			press(frame, "table.merge");
			press(frame, "editor.ok");
			// A second frame closed with OK and no change is the case where a no-op OK must keep
			// the cells.
			press(new TableLanguage(p.getName(), t), "editor.ok");
			cells = findAll(new TableLanguage(p.getName(), t), MultiSpanCellTable.class).get(0);
			// Reads the text at row 0, column 2 and index 1 of the span at row 1, column 0,
			// expected to be 2 for the two merged columns.
			return Arrays.asList(cells.getValueAt(0, 2), ((AttributiveCellTableModel) cells.getModel()).getCellAttribute().getSpan(1, 0)[1]);
		}));
	}

	/** Clicks a colour row and picks the colour in the chooser it shows. */
	private static void pick(final ColorButton row, final Color c) throws Exception {
		// The click is queued on the event thread while this thread waits for a JDialog that
		// contains a JColorChooser.
		SwingUtilities.invokeLater(() -> row.doClick());
		final JDialog chooser = showing(JDialog.class, JColorChooser.class);
		onEdt(() -> {
			findAll(chooser, JColorChooser.class).get(0).setColor(c);
			// The OK button is matched on the look and feel's ColorChooser.okText, so the match
			// follows that text rather than a fixed label.
			for (JButton ok : findAll(chooser, JButton.class))
				if (ok.getText().equals(UIManager.getString("ColorChooser.okText")))
					ok.doClick();
			return null;
		});
		// Waiting until the chooser is gone keeps the next pick or edit from starting while it is
		// still open.
		await(() -> !chooser.isShowing());
	}

	/** The control of the Properties row of that name. */
	private static <T> T control(UsiXMLComponent ux, String name, Class<T> type) {
		// Only GraphicalCioOptions children of getOptions() whose getName() matches count as rows;
		// the first descendant of the given type is returned, and if no row matches the test fails
		// with an AssertionError naming it.
		for (Component row : ux.getOptions().getComponents())
			if (row instanceof GraphicalCioOptions && name.equals(row.getName()))
				return findAll((GraphicalCioOptions) row, type).get(0);
		throw new AssertionError("no row " + name);
	}

	/** Types a number in a row and presses Enter. */
	private static void type(UsiXMLComponent ux, String name, int value) {
		NumberTextField field = control(ux, name, NumberTextField.class);
		field.setText(value);
		// postActionEvent fires the field's action listeners, as pressing Enter does, so the typed
		// number is applied.
		field.postActionEvent();
	}

	/** Clicks an item of the Edit menu with the project's tab selected. */
	private static void edit(final Project p, final String item) throws Exception {
		final JTabbedPane tabs = projectTabs();
		onEdt(() -> {
			tabs.setSelectedIndex(tabs.indexOfTab(p.getName()));
			JMenuBar bar = Main.getEditor().getJMenuBar();
			// Every menu of the editor's bar is scanned, and each item whose text equals the
			// localized key is clicked.
			for (int m = 0; m < bar.getMenuCount(); m++)
				for (Component c : bar.getMenu(m).getMenuComponents())
					if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(Text.get(item)))
						((JMenuItem) c).doClick();
			return null;
		});
	}

	/** The first window or dialog box of the UsiXML file the project saved. */
	private static CuiModelChoiceItem saved(Project p) throws Exception {
		// The file is <dir>/<name>.usi read as UTF-8; for project "dialogoptions" that is
		// dialogoptions.usi in the project's directory.
		try (FileReader in = new FileReader(new File(p.getDir(), p.getName() + ".usi"), StandardCharsets.UTF_8)) {
			// Returns the first item of the first CUI model choice, from which callers take
			// getDialogBox or getWindow depending on what they created.
			return UiModel.unmarshal(in).getCuiModel().getCuiModelChoice(0).getCuiModelChoiceItem(0);
		}
	}
}
