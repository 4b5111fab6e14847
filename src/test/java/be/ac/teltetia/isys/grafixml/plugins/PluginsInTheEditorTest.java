/*
 * Tests that plugins added to the shared list through PluginsUtilities.addPlugin appear in the
 * running editor. A popup plugin must show in the popup of each right-clicked component and of the
 * window background, and it must act on that component. The plugin manager dialog must list each
 * plugin under its type's header, and the File > New wizard must offer a project plugin among its
 * types. Each test removes its plugins in a finally block, so later tests do not find them in the
 * shared list. The helpers find a component's mouse area, send a right-click to it, and read a
 * plugin's header row from the manager's table.
 */
package be.ac.teltetia.isys.grafixml.plugins;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.projectTabs;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.showing;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.RunningEditor;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.gui.plugin.PluginManager;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.project.ProjectTabType;
import be.ac.teltetia.isys.grafixml.ui.listener.ResizeMoveMouseListener;
import be.michotte.language.Text;
import be.michotte.ui.wizard.WizardDialog;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class PluginsInTheEditorTest {

	/**
	 * A popup plugin is in the popup of each component right-clicked, and in the window's
	 * background popup, and its entry acts on the component whose popup it is in.
	 */
	@Test(timeout = 120000)
	public void aPopupPluginIsInEveryPopupAndActsOnItsComponent() throws Exception {
		RunningEditor.get();
		// The plugin is a Swing component, so it is built on the event thread.
		final TinyPopupPlugin plugin = onEdt(() -> new TinyPopupPlugin());
		PluginsUtilities.addPlugin(plugin);
		try {
			final Project p = onEdt(() -> newProject("popups"));
			final JTabbedPane tabs = projectTabs();
			onEdt(() -> {
				tabs.setSelectedIndex(tabs.indexOfTab("popups"));
				WindowComponent w = newWindow(p);
				UsiXMLComponent first = w.getDrawPanel().addFromDrop("draw.button", new Point(10, 10));
				UsiXMLComponent second = w.getDrawPanel().addFromDrop("draw.button", new Point(10, 60));
				// Each row pairs the component the entry must act on with the area to right-click.
				// The window is clicked through its draw panel, and the first button is clicked
				// again after the window, so the entry must follow the latest popup and not the
				// one it was first used in.
				for (Object[] click : new Object[][] {{first, area(first)}, {w, w.getDrawPanel()}, {first, area(first)}, {second, area(second)}}) {
					rightClick((JComponent) click[1]);
					assertTrue(plugin.getParent().isShowing());
					plugin.getItem(0).doClick();
					assertSame(click[0], plugin.actedOn);
					// The menu selection is cleared and the popup hidden, so the next right-click
					// opens a fresh popup.
					MenuSelectionManager.defaultManager().clearSelectedPath();
					plugin.getParent().setVisible(false);
				}
				return null;
			});
		} finally {
			PluginsUtilities.getPlugins().removeElement(plugin);
		}
	}

	/**
	 * Options > Plugins lists each plugin under its own type's header, also a menu plugin loaded
	 * after an import plugin.
	 */
	@Test(timeout = 120000)
	public void thePluginManagerListsEachPluginUnderItsType() throws Exception {
		RunningEditor.get();
		// The import plugin is named "Tiny import", so its table row cannot be confused with the
		// menu plugin's "Tiny".
		final ImportPlugin imported = new ImportPlugin() {
			public boolean load(File f) { return false; }
			public boolean loadFileContent(File f) { return false; }
			public String[] getExtensions() { return new String[] {"tiny"}; }
			public String getExtensionName() { return "Tiny"; }
			public String getPluginName() { return "Tiny import"; }
			public String getPluginAuthor() { return "tester"; }
			public String getPluginVersion() { return "1.0"; }
			public String getPluginDesc() { return ""; }
			public String getPluginDepend() { return "<=1.2.0"; }
		};
		final TinyMenuPlugin menu = onEdt(() -> new TinyMenuPlugin());
		PluginsUtilities.addPlugin(imported);
		// The menu plugin is added after the import plugin. The test checks that this order does
		// not put it under the import header.
		PluginsUtilities.addPlugin(menu);
		try {
			// The click is posted with invokeLater rather than waited for, because it opens the
			// plugin manager that the next line waits for.
			SwingUtilities.invokeLater(() -> {
				// The menu at index 3, the fourth in the menu bar, is searched for the plugin
				// manager entry.
				JMenu options = Main.getEditor().getJMenuBar().getMenu(3);
				for (Component c : options.getMenuComponents())
					if (c instanceof JMenuItem && Text.get("pluginmanager.title").equals(((JMenuItem) c).getText()))
						((JMenuItem) c).doClick();
			});
			final PluginManager d = showing(PluginManager.class, JTable.class);
			onEdt(() -> {
				JTable table = findAll(d, JTable.class).get(0);
				assertEquals(Text.get("pluginmanager.import"), typeOf(table, "Tiny import"));
				assertEquals(Text.get("pluginmanager.menu"), typeOf(table, "Tiny"));
				d.dispose();
				return null;
			});
		} finally {
			PluginsUtilities.getPlugins().removeElement(imported);
			PluginsUtilities.getPlugins().removeElement(menu);
		}
	}

	/** File > New lists a project plugin among the project types of its wizard. */
	@Test(timeout = 120000)
	public void theWizardListsAProjectPlugin() throws Exception {
		RunningEditor.get();
		final ProjectPlugin project = new ProjectPlugin() {
			public ProjectTabType getTab() { return null; }
			public void open() {}
			public void open(File f) {}
			public boolean openEmpty() { return false; }
			public void save() {}
			public void saveAsTemplate(String name) {}
			public void fake() {}
			public void preview() {}
			public void grafixmlEventPerformed(GrafiXMLEvent ev) {}
			public String getPluginName() { return "Tiny project"; }
			public String getPluginAuthor() { return "tester"; }
			public String getPluginVersion() { return "1.0"; }
			public String getPluginDesc() { return "a test type"; }
			public String getPluginDepend() { return "<=1.2.0"; }
		};
		PluginsUtilities.addPlugin(project);
		try {
			SwingUtilities.invokeLater(() -> Main.getEditor().openNew());
			final WizardDialog wizard = showing(WizardDialog.class, JComboBox.class);
			// Every item of every combo box in the wizard is collected, and the wizard is closed
			// before the assertion, so a failure leaves no dialog open.
			List<Object> types = onEdt(() -> {
				List<Object> items = new ArrayList<Object>();
				for (JComboBox<?> c : findAll(wizard, JComboBox.class))
					for (int i = 0; i < c.getItemCount(); i++)
						items.add(c.getItemAt(i));
				wizard.dispose();
				return items;
			});
			// The item shows the plugin's name and description joined by " - ". The whole list is
			// the failure message.
			assertTrue(types.toString(), types.contains("Tiny project - a test type"));
		} finally {
			PluginsUtilities.getPlugins().removeElement(project);
		}
	}

	/** The header above the plugin's row. */
	private static Object typeOf(JTable table, String plugin) {
		// The row whose column 1 holds the plugin name is found first. From there the method walks
		// up while column 0 is empty, reaching the header row. For example, with a header at row 2
		// and the plugin at row 4 whose rows 3 and 4 have empty first cells, it returns row 2's
		// value. An absent name makes the search run past the last row.
		int row = 0;
		while (!plugin.equals(table.getValueAt(row, 1)))
			row++;
		while ("".equals(table.getValueAt(row, 0)))
			row--;
		return table.getValueAt(row, 0);
	}

	/** The part of a component that hears its mouse. */
	private static JComponent area(UsiXMLComponent c) {
		// The component's tree is searched for the first part that has a ResizeMoveMouseListener;
		// that part is what a right-click must reach.
		for (JComponent j : findAll((JComponent) c, JComponent.class))
			if (Arrays.asList(j.getMouseListeners()).stream().anyMatch(l -> l instanceof ResizeMoveMouseListener))
				return j;
		throw new AssertionError("no mouse area in " + c.getId());
	}

	private static void rightClick(JComponent c) {
		// A single MOUSE_PRESSED event with button 3 and the popup-trigger flag set is delivered
		// at (5, 5). dispatchEvent handles it at once on the calling thread.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
	}
}
