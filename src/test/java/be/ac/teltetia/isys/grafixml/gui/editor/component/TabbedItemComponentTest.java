/*
 * Tests tab items of a tabbed pane. Each item is built from the project name and the pane's id,
 * added to the object container and announced with TABBED_ITEM_IS_ADDED, after which it has a
 * DrawPanel that takes drops. The tests check the item in Preview, after saving with GrafiXMLSave
 * and opening into a fresh project with GrafiXMLOpen, and on the canvas pane, including after it
 * is deleted. Preview frames are the JFrames missing from the Window.getWindows() list taken
 * before Preview, and they are disposed once read.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.editor.DrawPanel;
import be.ac.teltetia.isys.grafixml.gui.editor.preview.Previewer;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.saveopen.GrafiXMLOpen;
import be.ac.teltetia.isys.grafixml.saveopen.GrafiXMLSave;
import be.ac.teltetia.isys.grafixml.ui.ColorButton;

import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TabbedItemComponentTest {

	/**
	 * JUnit gives each test a new folder for its .gxs file and removes the folder afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A tab item added to a tabbed pane (hierarchy popup) and filled in its editor is shown by
	 * Preview, and built again with the tabbed pane when the saved project is opened; so is a
	 * separator of a tool bar.
	 */
	@Test
	public void aFilledTabItemIsPreviewedAndBuiltAgainOnOpen() throws Exception {
		final Project p = onEdt(() -> newProject("tabs"));
		final File saved = new File(folder.getRoot(), "tabs.gxs");
		final String[] ids = onEdt(() -> {
			WindowComponent wc = newWindow(p);
			UsiXMLComponent tabs = wc.getDrawPanel().addFromDrop("draw.tabbedpane", new Point(10, 10));
			TabbedItemComponent item = new TabbedItemComponent(p.getName(), tabs.getId());
			// The item is registered in the object container first, then announced with no source.
			p.getObjectContainer().add(item);
			p.getGrafiXMLEventDispatcher().sendEvent(null, item, GrafiXMLEvents.TABBED_ITEM_IS_ADDED);
			DrawPanel inTab = findAll(item, DrawPanel.class).get(0);
			UsiXMLComponent button = inTab.addFromDrop("draw.button", new Point(5, 5));
			inTab.addFromDrop("draw.colorchooser", new Point(5, 40));
			UsiXMLComponent toolbar = wc.getDrawPanel().addFromDrop("draw.toolbar", new Point(0, 0));
			// A separator is dropped into the tool bar's own DrawPanel, and the opened project
			// must rebuild it as a SeparatorComponent.
			UsiXMLComponent separator = findAll((Container) toolbar, DrawPanel.class).get(0).addFromDrop("draw.separator", new Point(5, 2));
			// The project is saved inside the job, after every drop, so the file holds the tab
			// item, its contents and the tool bar.
			new GrafiXMLSave(p.getName()).save(saved);
			return new String[] {tabs.getId(), item.getId(), button.getId(), separator.getId()};
		});

		JTabbedPane previewed = onEdt(() -> {
			// These are the windows open before Preview, so only frames that Preview opens are
			// searched and disposed.
			List<Window> before = Arrays.asList(Window.getWindows());
			new Previewer(p.getName()).preview(Locale.US);
			List<JTabbedPane> found = new ArrayList<JTabbedPane>();
			for (Window w : Window.getWindows())
				if (!before.contains(w) && w instanceof JFrame) {
					found.addAll(findAll(((JFrame) w).getContentPane(), JTabbedPane.class));
					w.dispose();
				}
			return found.get(0);
		});
		assertEquals(1, previewed.getTabCount());
		// The counts cover everything findAll finds in the previewed tab: one ColorButton and two
		// JButtons.
		assertEquals(1, findAll((Container) previewed.getComponentAt(0), ColorButton.class).size());
		assertEquals(2, findAll((Container) previewed.getComponentAt(0), JButton.class).size());

		final GraphicalObjectContainer again = onEdt(() -> {
			Project opened = newProject("tabs opened");
			new GrafiXMLOpen(opened.getName()).open(saved);
			return opened.getObjectContainer();
		});
		assertTrue(again.get(ids[0]) instanceof TabbedComponent);
		// The parent links survive the open: the item's parent is the tabbed pane, and the
		// button's parent is the item.
		assertEquals(ids[0], again.get(ids[1]).getParentId());
		assertEquals(ids[1], again.get(ids[2]).getParentId());
		assertTrue(again.get(ids[3]) instanceof SeparatorComponent);
	}

	/**
	 * A tab item added to a tabbed pane is a tab of the pane on the canvas showing the components
	 * dropped into it, leaves it when deleted, and is there again when the project is opened.
	 */
	@Test
	public void aTabItemIsATabOfThePaneOnTheCanvas() throws Exception {
		final Project p = onEdt(() -> newProject("canvas tabs"));
		final File saved = new File(folder.getRoot(), "canvas.gxs");
		final JTabbedPane[] panes = onEdt(() -> {
			UsiXMLComponent tabs = newWindow(p).getDrawPanel().addFromDrop("draw.tabbedpane", new Point(10, 10));
			TabbedItemComponent item = new TabbedItemComponent(p.getName(), tabs.getId());
			p.getObjectContainer().add(item);
			p.getGrafiXMLEventDispatcher().sendEvent(null, item, GrafiXMLEvents.TABBED_ITEM_IS_ADDED);
			findAll(item, DrawPanel.class).get(0).addFromDrop("draw.button", new Point(5, 5));
			UsiXMLComponent box = findAll(item, DrawPanel.class).get(0).addFromDrop("draw.checkbox", new Point(5, 45));
			// OBJECT_HAS_MOVED is sent for the checkbox dropped at y 45 before the save, so the
			// saved project holds its place.
			p.getGrafiXMLEventDispatcher().sendEvent(null, box, GrafiXMLEvents.OBJECT_HAS_MOVED);
			new GrafiXMLSave(p.getName()).save(saved);
			// The canvas pane is kept so its tab count can be checked after the item is deleted.
			JTabbedPane pane = findAll((Container) tabs, JTabbedPane.class).get(0);
			assertEquals(1, pane.getTabCount());
			assertEquals(1, findAll((Container) pane.getComponentAt(0), JButton.class).size());
			// Drawn with its own box, not an icon made of an empty resource.
			assertNull(findAll((Container) pane.getComponentAt(0), JCheckBox.class).get(0).getIcon());
			// The item is deleted after the save. The canvas pane loses its tab, while the file
			// still holds it, so the opened pane has one.
			p.getGrafiXMLEventDispatcher().sendEvent(null, item, GrafiXMLEvents.TABBED_ITEM_IS_DELETED);

			Project opened = newProject("canvas tabs opened");
			new GrafiXMLOpen(opened.getName()).open(saved);
			// The opened project's pane is looked up by the same tabbed pane id.
			return new JTabbedPane[] {pane, findAll((Container) opened.getObjectContainer().get(tabs.getId()), JTabbedPane.class).get(0)};
		});
		assertEquals(0, panes[0].getTabCount());
		assertEquals(1, panes[1].getTabCount());
		assertEquals(1, findAll((Container) panes[1].getComponentAt(0), JButton.class).size());
		// At its place in the tab, as in the saved project (y 45 on a grid of 20 is 40).
		assertEquals(40, findAll((Container) panes[1].getComponentAt(0), JCheckBox.class).get(0).getY());
	}

	/** A button at (20,20) in a tab item shows in Preview at (20,20) in the tab, as in the editor. */
	@Test
	public void previewShowsATabItemsComponentsAtTheirPlace() throws Exception {
		final Project p = onEdt(() -> newProject("tab places"));
		Point shown = onEdt(() -> {
			// The pane sits at (20,20) in the window and the button at (20,20) in the tab. Preview
			// must place the button relative to the tab and not add the pane's offset.
			UsiXMLComponent tabs = newWindow(p).getDrawPanel().addFromDrop("draw.tabbedpane", new Point(20, 20));
			TabbedItemComponent item = new TabbedItemComponent(p.getName(), tabs.getId());
			p.getObjectContainer().add(item);
			p.getGrafiXMLEventDispatcher().sendEvent(null, item, GrafiXMLEvents.TABBED_ITEM_IS_ADDED);
			findAll(item, DrawPanel.class).get(0).addFromDrop("draw.button", new Point(20, 20));
			List<Window> before = Arrays.asList(Window.getWindows());
			new Previewer(p.getName()).preview(Locale.US);
			Point at = null;
			for (Window w : Window.getWindows())
				if (!before.contains(w) && w instanceof JFrame) {
					// Only the first JButton of each new frame is read. If no frame appears, at
					// stays null and the assertion fails.
					at = findAll(((JFrame) w).getContentPane(), JButton.class).get(0).getLocation();
					w.dispose();
				}
			return at;
		});
		assertEquals(new Point(20, 20), shown);
	}
}
