/*
 * Checks the dialog that edits the items and tooltip of a combo box or list box for each installed
 * language. Each test creates a project, usually adds French next to en_US, drops the component
 * and opens the dialog through open(), which shows it from the event queue and waits for it.
 * type() selects a language, sets the tooltip in the first text field and adds each row through
 * the second field and the add button. shown() reads the rows back as the list renders them,
 * followed by the tooltip. Results are checked in the project's ResourceContainer, in a preview
 * window and in the dialog opened again.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.language;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.answer;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.showing;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;

import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.project.containers.ResourceContainer;
import be.michotte.language.Text;

import java.awt.Point;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.usixml.ComboAndListBoxType;

public class ItemLanguageTest {

	/**
	 * The items of a combo box typed in two languages (right-click, Languages, Text) are one item
	 * per row with a text in each language, shown again on reopening and by Preview; the tooltip
	 * is kept, and the remove-language button removes a language.
	 */
	@Test(timeout = 120000)
	public void itemsKeepTheirTextInEachLanguage() throws Exception {
		final Project p = onEdt(() -> newProject("items"));
		final UsiXMLComponent combo = onEdt(() -> {
			// Adding Locale.FRANCE installs fr_FR as a second language, and the dialog then has a
			// panel for each language.
			p.getContextContainer().addLanguage(Locale.FRANCE);
			return newWindow(p).getDrawPanel().addFromDrop("draw.combobox", new Point(20, 20));
		});
		final ComboAndListBoxType cio = (ComboAndListBoxType) combo.getGraphicalCio();
		ItemLanguage dialog = open(p, cio);
		onEdt(() -> {
			// Each language gets its own tooltip and rows, and rows of the two languages pair up
			// by position: Red with Rouge, Yellow with Jaune.
			type(dialog, "en_US", "tip", "Red", "Yellow");
			type(dialog, "fr_FR", "bulle", "Rouge", "Jaune");
			button(dialog, Text.get("editor.ok")).doClick();
			return null;
		});
		ResourceContainer rc = p.getResourceContainer();
		// Two rows per language make two items, not four: one item id carries a text in each
		// language.
		assertEquals(2, cio.getItemCount());
		// Item texts are looked up under TEXT by locale and item id, and the tooltip under TOOLTIP
		// with the combo box's own id.
		assertEquals(Arrays.asList("Red", "Rouge", "Yellow", "Jaune", "tip", "bulle"), Arrays.asList(
				rc.getText(ResourceContainer.TEXT, Locale.US, cio.getItem(0).getId()), rc.getText(ResourceContainer.TEXT, Locale.FRANCE, cio.getItem(0).getId()),
				rc.getText(ResourceContainer.TEXT, Locale.US, cio.getItem(1).getId()), rc.getText(ResourceContainer.TEXT, Locale.FRANCE, cio.getItem(1).getId()),
				rc.getText(ResourceContainer.TOOLTIP, Locale.US, cio.getId()), rc.getText(ResourceContainer.TOOLTIP, Locale.FRANCE, cio.getId())));

		List<String> previewed = onEdt(() -> {
			// The windows that exist before the preview are recorded, so only the frames the
			// preview opens are read and disposed.
			List<Window> before = Arrays.asList(Window.getWindows());
			new be.ac.teltetia.isys.grafixml.gui.editor.preview.Previewer(p.getName()).preview(Locale.US);
			List<String> items = new ArrayList<String>();
			for (Window w : Window.getWindows())
				if (!before.contains(w) && w instanceof JFrame) {
					JComboBox<?> b = findAll(((JFrame) w).getContentPane(), JComboBox.class).get(0);
					for (int i = 0; i < b.getItemCount(); i++)
						items.add(String.valueOf(b.getItemAt(i)));
					w.dispose();
				}
			return items;
		});
		// A preview in Locale.US must list the English texts of the items in their order.
		assertEquals(Arrays.asList("Red", "Yellow"), previewed);

		final ItemLanguage again = open(p, cio);
		// The reopened dialog must show the French rows first and then the French tooltip, the
		// order that shown() returns.
		assertEquals(Arrays.asList("Rouge", "Jaune", "bulle"), onEdt(() -> shown(again, "fr_FR")));
		onEdt(() -> {
			// button(again, null) is the remove-language button, found by its tooltip; its click
			// is queued so this thread is free to answer the confirmation.
			SwingUtilities.invokeLater(() -> button(again, null).doClick());
			return null;
		});
		// After yes is answered for fr_FR, only Locale.US must remain installed while the English
		// rows and tooltip stay.
		answer("yes", "fr_FR");
		assertEquals(Arrays.asList(Locale.US), onEdt(() -> p.getContextContainer().getInstalledLanguage()));
		assertEquals(Arrays.asList("Red", "Yellow", "tip"), onEdt(() -> shown(again, "en_US")));
		onEdt(() -> {
			again.dispose();
			return null;
		});
	}

	/**
	 * An item removed (Remove selected) in one language of a list box reopened in its Languages
	 * dialog is removed in every language, and the other items keep their texts.
	 */
	@Test(timeout = 120000)
	public void anItemRemovedInOneLanguageIsRemovedInAll() throws Exception {
		final Project p = onEdt(() -> newProject("removed items"));
		final ComboAndListBoxType cio = (ComboAndListBoxType) onEdt(() -> {
			p.getContextContainer().addLanguage(Locale.FRANCE);
			return newWindow(p).getDrawPanel().addFromDrop("draw.list", new Point(20, 20));
		}).getGraphicalCio();
		final ItemLanguage dialog = open(p, cio);
		onEdt(() -> {
			// An empty tooltip is typed, so each list read back below ends with "".
			type(dialog, "en_US", "", "One", "Two", "Three");
			type(dialog, "fr_FR", "", "Un", "Deux", "Trois");
			button(dialog, Text.get("editor.ok")).doClick();
			return null;
		});
		final ItemLanguage again = open(p, cio);
		onEdt(() -> {
			findAll(again, JComboBox.class).get(0).setSelectedItem("fr_FR");
			findAll(again, JList.class).get(0).setSelectedIndex(1);
			// Row 1 of the French list ("Deux") is selected and removed.
			button(again, Text.get("remove.selected")).doClick();
			button(again, Text.get("editor.ok")).doClick();
			return null;
		});
		final ItemLanguage last = open(p, cio);
		// Two has gone along with Deux, and the other items keep their texts in both languages.
		assertEquals(Arrays.asList("One", "Three", "", "Un", "Trois", ""), onEdt(() -> {
			List<String> both = shown(last, "en_US");
			both.addAll(shown(last, "fr_FR"));
			last.dispose();
			return both;
		}));
	}

	/** The first language added (+) to a dialog left with none gets its panel, and its items are kept. */
	@Test(timeout = 120000)
	public void theFirstLanguageAddedGetsItsPanel() throws Exception {
		final Project p = onEdt(() -> newProject("first language"));
		final ComboAndListBoxType cio = (ComboAndListBoxType) onEdt(() -> newWindow(p).getDrawPanel().addFromDrop("draw.combobox", new Point(20, 20))).getGraphicalCio();
		final ItemLanguage dialog = open(p, cio);
		// The remove-language button with yes for en_US leaves the dialog without any language.
		SwingUtilities.invokeLater(() -> button(dialog, null).doClick());
		answer("yes", "en_US");
		// Here the add button is matched by its editor.add tooltip, whereas type() matches the row
		// add button by its editor.add text.
		SwingUtilities.invokeLater(() -> {
			for (JButton b : findAll(dialog.getContentPane(), JButton.class))
				if (Text.get("editor.add").equals(b.getToolTipText()))
					b.doClick();
		});
		// The language picker is the JDialog that holds check boxes, and only fr_FR is ticked in
		// it.
		final JDialog languages = showing(JDialog.class, JCheckBox.class);
		onEdt(() -> {
			for (JCheckBox c : findAll(languages, JCheckBox.class))
				c.setSelected("fr_FR".equals(c.getText()));
			return null;
		});
		answer("ok");
		onEdt(() -> {
			type(dialog, "fr_FR", "", "Rouge");
			button(dialog, Text.get("editor.ok")).doClick();
			return null;
		});
		// The single French row must be stored as the text of item 0 for Locale.FRANCE.
		assertEquals("Rouge", p.getResourceContainer().getText(ResourceContainer.TEXT, Locale.FRANCE, cio.getItem(0).getId()));
	}

	/** Opens the dialog as the Languages, Text entry of the combo box's popup does. */
	private static ItemLanguage open(Project p, ComboAndListBoxType cio) throws Exception {
		// The dialog is built and shown on the event queue, and showing returns it once an
		// ItemLanguage with a JList is up.
		SwingUtilities.invokeLater(() -> new ItemLanguage(p.getName(), cio).setVisible(true));
		return showing(ItemLanguage.class, JList.class);
	}

	private static void type(ItemLanguage dialog, String language, String tooltip, String... rows) {
		// The language is selected first, so both text fields and the add button act on that
		// language.
		findAll(dialog, JComboBox.class).get(0).setSelectedItem(language);
		List<JTextField> fields = findAll(dialog, JTextField.class);
		fields.get(0).setText(tooltip);
		for (String row : rows) {
			// Each row is typed into field 1 and added on its own, so rows are stored in the order
			// given.
			fields.get(1).setText(row);
			button(dialog, Text.get("editor.add")).doClick();
		}
	}

	/** The rows of the language as the list draws them, then its tooltip. */
	private static List<String> shown(ItemLanguage dialog, String language) {
		findAll(dialog, JComboBox.class).get(0).setSelectedItem(language);
		JList<Object> l = findAll(dialog, JList.class).get(0);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < l.getModel().getSize(); i++)
			shown.add(((JLabel) l.getCellRenderer().getListCellRendererComponent(l, l.getModel().getElementAt(i), i, false, false)).getText());
		shown.add(findAll(dialog, JTextField.class).get(0).getText());
		return shown;
	}

	/** The button with that text, or the one whose tooltip is the remove-language text. */
	private static JButton button(ItemLanguage dialog, String text) {
		// The search covers the content pane only; a null text matches by the editor.remove
		// tooltip, and if no button matches the test fails.
		for (JButton b : findAll(dialog.getContentPane(), JButton.class))
			if (text == null ? Text.get("editor.remove").equals(b.getToolTipText()) : text.equals(b.getText()))
				return b;
		throw new AssertionError(text);
	}
}
