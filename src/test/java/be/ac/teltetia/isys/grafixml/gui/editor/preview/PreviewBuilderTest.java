/*
 * Tests that Preview shows what the editor drew. The first two tests build a window in a new
 * project, call Previewer.preview(Locale.US) and look for the JFrame it opened. They find it by
 * comparing Window.getWindows() before and after the call, read its content pane and dispose it.
 * The third test works on a tab item's own preview instead. It redraws that preview and triggers
 * the field's focus listeners by hand.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.preview;

import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newWindow;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static org.junit.Assert.assertEquals;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.editor.DrawPanel;
import be.ac.teltetia.isys.grafixml.gui.editor.component.TabbedItemComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.ui.GFont;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;
import org.usixml.InputText;
import org.usixml.Resource;

public class PreviewBuilderTest {

	/**
	 * Preview (Edit, Preview) of a grid bag window shows every component at the place and size it
	 * has in the editor, on the grid of the editor, in a window of the editor window's size.
	 */
	@Test
	public void previewShowsComponentsAtTheirPlaceAndSize() throws Exception {
		// The editor bounds are collected in drop order and compared as a list, so the preview's
		// content pane must list its components in that same order.
		final Project p = onEdt(() -> newProject("preview sizes"));
		final List<Rectangle> drawn = new ArrayList<Rectangle>();
		final List<Rectangle> shown = new ArrayList<Rectangle>();
		Dimension size = onEdt(() -> {
			WindowComponent wc = newWindow(p);
			// The window is set to 400 by 350 so the preview frame's size can be checked against
			// it.
			wc.setSize(400, 350);
			String[] kinds = {"draw.button", "draw.label", "draw.combobox", "draw.list", "draw.table", "draw.textarea"};
			Point[] at = {new Point(20, 20), new Point(160, 20), new Point(20, 80), new Point(160, 80), new Point(20, 180), new Point(220, 180)};
			int g = GrafiXMLOptions.COMPONENT_GRID_SPACE;
			for (int i = 0; i < kinds.length; i++) {
				Rectangle r = wc.getDrawPanel().addFromDrop(kinds[i], at[i]).getBounds();
				// Each editor bound is rounded down to the grid by integer division. With a grid
				// of 10, x 23 and width 87 become 20 and 80.
				drawn.add(new Rectangle(r.x / g * g, r.y / g * g, r.width / g * g, r.height / g * g));
			}
			// This snapshot lets the loop below pick out only the frame that preview opened.
			List<Window> before = Arrays.asList(Window.getWindows());
			new Previewer(p.getName()).preview(Locale.US);
			Dimension d = null;
			// Every new frame is read and disposed. If none appears, d stays null and the size
			// assertion fails.
			for (Window w : Window.getWindows())
				if (!before.contains(w) && w instanceof JFrame) {
					for (Component c : ((JFrame) w).getContentPane().getComponents())
						shown.add(c.getBounds());
					d = ((JFrame) w).getContentPane().getSize();
					w.dispose();
				}
			return d;
		});
		assertEquals(drawn, shown);
		// Only the height is rounded down to the grid here. 350 stays 350 with a grid of 10 and
		// becomes 345 with a grid of 15.
		assertEquals(new Dimension(400, 350 / GrafiXMLOptions.COMPONENT_GRID_SPACE * GrafiXMLOptions.COMPONENT_GRID_SPACE), size);
	}

	/**
	 * A button and a label whose font was never chosen show their text in the editor's default
	 * font in Preview, and so does a button in a tab item on the canvas.
	 */
	@Test
	public void textsWithNoChosenFontShowInTheDefaultFont() throws Exception {
		final Project p = onEdt(() -> newProject("preview fonts"));
		List<Font> fonts = onEdt(() -> {
			WindowComponent wc = newWindow(p);
			wc.getDrawPanel().addFromDrop("draw.button", new Point(20, 20));
			wc.getDrawPanel().addFromDrop("draw.label", new Point(160, 20));
			// The tab item is made from the tab pane's id and added to the object container. The
			// TABBED_ITEM_IS_ADDED event is sent before a DrawPanel is looked up inside the item.
			UsiXMLComponent tabs = wc.getDrawPanel().addFromDrop("draw.tabbedpane", new Point(20, 80));
			TabbedItemComponent item = new TabbedItemComponent(p.getName(), tabs.getId());
			p.getObjectContainer().add(item);
			p.getGrafiXMLEventDispatcher().sendEvent(null, item, GrafiXMLEvents.TABBED_ITEM_IS_ADDED);
			UsiXMLComponent inTab = findAll(item, DrawPanel.class).get(0).addFromDrop("draw.button", new Point(20, 20));
			// OBJECT_HAS_MOVED is sent for the dropped button before the tab item's preview is
			// searched for it.
			p.getGrafiXMLEventDispatcher().sendEvent(null, inTab, GrafiXMLEvents.OBJECT_HAS_MOVED);
			List<Font> f = new ArrayList<Font>();
			// The tab preview's font is recorded first, then the preview frame's first button and
			// first label. The expected list holds three fonts in that order.
			f.add(findAll(item.getPreview(), JButton.class).get(0).getFont());
			List<Window> before = Arrays.asList(Window.getWindows());
			new Previewer(p.getName()).preview(Locale.US);
			for (Window w : Window.getWindows())
				if (!before.contains(w) && w instanceof JFrame) {
					f.add(findAll(((JFrame) w).getContentPane(), JButton.class).get(0).getFont());
					f.add(findAll(((JFrame) w).getContentPane(), JLabel.class).get(0).getFont());
					w.dispose();
				}
			return f;
		});
		// The three fonts compare equal to GFont.DEFAULT_FONT.
		assertEquals(Arrays.asList(GFont.DEFAULT_FONT, GFont.DEFAULT_FONT, GFont.DEFAULT_FONT), fonts);
	}

	/**
	 * A text field in a tab item shows its text in the tab's preview and, when left, keeps what
	 * its filter accepts and clears the rest.
	 */
	@Test
	public void aTabTextFieldKeepsItsTextAndWhatItsFilterAccepts() throws Exception {
		final Project p = onEdt(() -> newProject("preview filter"));
		List<String> texts = onEdt(() -> {
			UsiXMLComponent tabs = newWindow(p).getDrawPanel().addFromDrop("draw.tabbedpane", new Point(20, 80));
			TabbedItemComponent item = new TabbedItemComponent(p.getName(), tabs.getId());
			p.getObjectContainer().add(item);
			p.getGrafiXMLEventDispatcher().sendEvent(null, item, GrafiXMLEvents.TABBED_ITEM_IS_ADDED);
			// A text field dropped into the tab item's draw panel gets a maximum length of 10. It
			// also gets a filter that points at the filter attribute of its own resource, and a
			// default filter of [0-9]+.
			UsiXMLComponent in = findAll(item, DrawPanel.class).get(0).addFromDrop("draw.textfield", new Point(20, 20));
			InputText cio = (InputText) in.getGraphicalCio();
			cio.setMaxLength(10);
			cio.setFilter("/uiModel/resourceModel/cioRef[@cioId='" + in.getId() + "']/resource/@filter");
			cio.setDefaultFilter("[0-9]+");
			Resource r = new Resource();
			// The resource is tied to the US context, so the redraw for Locale.US shows its
			// content, 42.
			r.setContextId(p.getResourceContainer().getContextByLocale(Locale.US).getId());
			r.setContent("42");
			p.getResourceContainer().put(in.getId(), r);
			p.getGrafiXMLEventDispatcher().sendEvent(null, in, GrafiXMLEvents.OBJECT_HAS_MOVED);
			// The preview is redrawn explicitly before its text field is read.
			item.getPreview().redraw(Locale.US);
			JTextField field = findAll(item.getPreview(), JTextField.class).get(0);
			List<String> t = new ArrayList<String>(Arrays.asList(field.getText()));
			// Each typed text is followed by calls to every focus listener's focusLost, so no real
			// focus change is needed.
			for (String typed : new String[] {"4x", "7"}) {
				field.setText(typed);
				for (FocusListener l : field.getFocusListeners())
					l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
				t.add(field.getText());
			}
			return t;
		});
		// The expected texts show 42 shown unchanged, 4x cleared because it is not all digits, and
		// 7 kept, as the default filter [0-9]+ would decide.
		assertEquals(Arrays.asList("42", "", "7"), texts);
	}
}
