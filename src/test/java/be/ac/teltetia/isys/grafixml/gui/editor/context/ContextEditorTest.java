package be.ac.teltetia.isys.grafixml.gui.editor.context;

import static be.ac.teltetia.isys.grafixml.EditorDialogs.answer;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.await;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.hasTab;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.press;
import static be.ac.teltetia.isys.grafixml.EditorDialogs.projectTabs;
import static be.ac.teltetia.isys.grafixml.EditorProjects.findAll;
import static be.ac.teltetia.isys.grafixml.EditorProjects.newProject;
import static be.ac.teltetia.isys.grafixml.EditorProjects.onEdt;
import static be.ac.teltetia.isys.grafixml.EditorProjects.reopen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.Block;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockBrowserUA;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockContext;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockContextModel;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockHardwarePlatform;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockPlatform;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockSoftwarePlatform;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.michotte.language.Text;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.usixml.BrowserUA;
import org.usixml.Context;
import org.usixml.HardwarePlatform;
import org.usixml.Platform;
import org.usixml.Resource;
import org.usixml.SoftwarePlatform;

public class ContextEditorTest {

	/**
	 * Hardware and WAP blocks added on the Contexts page keep the names typed for them
	 * after Apply, save and a reopen, and a hardware platform without category no longer stops
	 * the page from being painted.
	 */
	@Test(timeout = 120000)
	public void aReopenedContextsPageShowsItsBlocksWithTheirNames() throws Exception {
		final Project p = onEdt(() -> newProject("contextsreopen"));
		onEdt(() -> {
			p.getContextContainer().getContextModel().getContext(0).getPlatform().addHardwarePlatform(new HardwarePlatform());
			return null;
		});
		Block platform = show(p).stream().filter(b -> b instanceof BlockPlatform).findFirst().get();
		addBlock(platform, "context.add.hard", "hw_fr");
		addBlock(platform, "context.add.wap", "wap_fr");
		onEdt(() -> {
			press(contextEditor(p), "editor.apply");
			reopen(p);
			return null;
		});
		assertTrue(p.isOpen() && hasTab("contextsreopen"));

		final List<Block> shown = show(p);
		List<String> names = onEdt(() -> {
			List<String> named = new ArrayList<String>();
			for (Block b : shown) {
				b.paint(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB).getGraphics());
				named.add(b.getName());
			}
			return named;
		});
		assertTrue(names.toString(), names.contains("hw_fr") && names.contains("wap_fr") && names.contains(null));
	}

	/**
	 * Delete empties the project's contexts and shows the empty model, also after a
	 * save and a reopen, where a context can be added and Apply works, also for a project that
	 * has a text in the deleted context.
	 */
	@Test(timeout = 120000)
	public void deleteShowsTheEmptyModelAndApplyWorks() throws Exception {
		final Project p = onEdt(() -> newProject("contextsdelete"));
		final String deleted = p.getContextContainer().getContextModel().getContext(0).getId();
		show(p);
		onEdt(() -> {
			SwingUtilities.invokeLater(() -> press(contextEditor(p), "editor.delete"));
			return null;
		});
		answer("yes", "sure");
		assertTrue(await(() -> blocks(p).size() == 1));
		assertNull(p.getContextContainer().getContextModel());
		onEdt(() -> {
			reopen(p);
			return null;
		});
		assertTrue(p.isOpen() && hasTab("contextsdelete"));

		List<Block> shown = show(p);
		assertTrue(shown.toString(), shown.size() == 1 && shown.get(0) instanceof BlockContextModel);
		addBlock(shown.get(0), "context.add.context", "again");
		onEdt(() -> {
			Resource r = new Resource();
			r.setContextId(deleted);
			r.setContent("a text");
			p.getResourceContainer().put("text", r);
			press(contextEditor(p), "editor.apply");
			return null;
		});
		assertEquals("again", p.getContextContainer().getContextModel().getContext(0).getName());
	}

	/** A context of a file without environment and user stereotype shows its platform. */
	@Test
	public void aContextWithOnlyAPlatformLoads() {
		Context c = new Context();
		c.setPlatform(new Platform());
		JPanel page = new JPanel();
		new BlockContext(c, null, page, new Point(), 1);
		assertEquals(1, findAll(page, BlockPlatform.class).size());
	}

	@Test
	public void aBrowserWithoutVersionIsSavedAgain() {
		BrowserUA b = new BrowserUA();
		b.setBrowserName("Opera");
		assertEquals("Opera", new BlockBrowserUA(b, null, new JPanel(), new Point(), 5).getBrowserUA().getBrowserName());
	}

	@Test
	public void theStorageCapacityIsSavedAgain() {
		HardwarePlatform h = new HardwarePlatform();
		h.setStorageCapacity("2 GB");
		assertEquals("2 GB", new BlockHardwarePlatform(h, null, new JPanel(), new Point(), 9).getHardwarePlatform().getStorageCapacity());
	}

	/** Software platforms and browsers of a file without OS or browser name load and save. */
	@Test
	public void platformPartsWithoutNameLoadAndAreSavedAgain() {
		SoftwarePlatform s = new SoftwarePlatform();
		s.setAudioInputEncoder("mp3");
		assertEquals("mp3", new BlockSoftwarePlatform(s, null, new JPanel(), new Point(), 8).getSoftwarePlatform().getAudioInputEncoder());
		BrowserUA b = new BrowserUA();
		b.setHtmlVersion("4.01");
		assertEquals("4.01", new BlockBrowserUA(b, null, new JPanel(), new Point(), 5).getBrowserUA().getHtmlVersion());
	}

	private static ContextEditor contextEditor(Project p) {
		return findAll((Container) p.getTab(), ContextEditor.class).get(0);
	}

	private static List<Block> blocks(Project p) {
		return findAll(contextEditor(p), Block.class);
	}

	/** Shows the Contexts page of the project and returns its blocks, once they are drawn. */
	private static List<Block> show(final Project p) throws Exception {
		final JTabbedPane projects = projectTabs();
		onEdt(() -> {
			projects.setSelectedComponent((Component) p.getTab());
			ContextEditor ce = contextEditor(p);
			((JTabbedPane) ce.getParent()).setSelectedComponent(ce);
			return null;
		});
		await(() -> !blocks(p).isEmpty());
		return onEdt(() -> blocks(p));
	}

	/** The entries of the popup menu that a right click on the block shows. */
	private static List<JMenuItem> popup(final Block b) throws Exception {
		return onEdt(() -> {
			b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
			b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
			List<JMenuItem> items = new ArrayList<JMenuItem>();
			for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath())
				for (MenuElement item : e.getSubElements())
					items.add((JMenuItem) item);
			return items;
		});
	}

	/** Adds a block to this one through its popup menu, naming it as the user does. */
	private static void addBlock(Block b, String menu, final String name) throws Exception {
		for (final JMenuItem item : popup(b))
			if (item.getText().equals(Text.get(menu)))
				SwingUtilities.invokeLater(() -> item.doClick());
		await(() -> {
			for (Window w : Window.getWindows())
				for (JOptionPane pane : w.isShowing() ? findAll(w, JOptionPane.class) : new ArrayList<JOptionPane>()) {
					findAll(pane, JTextField.class).get(0).setText(name);
					return true;
				}
			return false;
		});
		answer("ok");
	}

	/** Presses the button of the page that has this text. */}
