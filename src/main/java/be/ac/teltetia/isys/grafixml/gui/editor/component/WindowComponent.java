package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.gui.design.Layout;
import be.ac.teltetia.isys.grafixml.gui.design.LayoutAsk;
import be.ac.teltetia.isys.grafixml.gui.editor.DrawPanel;
import be.ac.teltetia.isys.grafixml.gui.editor.component.props.GraphicalCioOptions;
import be.ac.teltetia.isys.grafixml.gui.editor.component.props.GraphicalOptionsPanel;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.ProjectTab;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.BaseInternalFrame;
import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.JScrollableDesktopPane;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.usixml.AbstractContainer;
import org.usixml.AbstractContainerItem;
import org.usixml.AbstractIndividualComponent;
import org.usixml.AioType;
import org.usixml.BorderBox;
import org.usixml.Control;
import org.usixml.FlowBox;
import org.usixml.GraphicalCioType;
import org.usixml.GridBagBox;
import org.usixml.GridBox;
import org.usixml.Input;
import org.usixml.Menubar;
import org.usixml.Navigation;
import org.usixml.Output;
import org.usixml.StatusBar;
import org.usixml.ToolBar;
import org.usixml.Window;
import org.usixml.WindowChoice;
import org.usixml.types.BoxTypeType;

/**
 * Window component
 * 
 */
public class WindowComponent extends BaseInternalFrame implements
		UsiXMLContainer, GrafiXMLListener {

	/**
	 * Creates a new window and displays the layout dialogbox
	 * 
	 * @param projectName
	 *            String
	 */
	public WindowComponent(String projectName) {
		this(null, projectName);
	}

	/**
	 * 
	 * @param w
	 *            Window
	 * @param proj
	 *            String
	 */
	public WindowComponent(Window w, String proj) {
		super("", true, true, false, true);
		this.projectName = proj;
		// goc and ged must be set before _createWindow, which asks goc for a new id, and before
		// setSize, which sends through ged.
		this.goc = ProjectManager.get(this.projectName)
				.getObjectContainer();
		this.ged = ProjectManager.get(this.projectName)
				.getGrafiXMLEventDispatcher();
		// A null model means a brand new window: _createWindow makes the model, assigns a fresh id
		// and opens the layout dialog. A given model is used as is and no dialog appears.
		if (w == null)
			_createWindow(false);
		else {
			this.window = w;
			_createWindow(true);
		}
		container = new AbstractContainer();
		container.setId(getId());
		container.setName(getUsiXMLName());
		// The options read the model's size, margins and flags, so they are built after the model
		// exists. setSize below also writes into them.
		_createOptions();
		// The title mirrors the name, as setUsiXMLName keeps it.
		setTitle(getUsiXMLName());
		Dimension size = ComponentsSize.WINDOW_PREFERRED_SIZE;
		String s = ProjectManager.get(this.projectName).getProjectProperties()
				.getProjectType();
		// For the "nokia" and "ipaq" project types the frame is made non-resizable and setSize is
		// not called. Every other type, and a missing type, gets WINDOW_PREFERRED_SIZE.
		if (s != null) {
			if (s.equals("nokia")) {
				setResizable(false);
			} else if (s.equals("ipaq")) {
				setResizable(false);
			} else {
				setSize(size);
			}
		} else {
			setSize(size);
		}
		this.setVisible(true);
		// set default location
		setLocation(ComponentsSize.WINDOW_PREFERRED_LOCATION);
		// setting listeners
		addComponentListener(new ComponentListener() {
			// Keeps the model size, the child box and the option fields in step with user resizes.
			// Only a Box or GridBagBox child is resized, and unlike setSize no WINDOW_HAS_MOVED
			// event is sent.
			public void componentResized(ComponentEvent e) {
				Rectangle s = WindowComponent.this.getBounds();
				// set new size in the onto
				if (WindowComponent.this.window != null) {
					WindowComponent.this.window.setWidth(s.width);
					WindowComponent.this.window.setHeight(s.height);
					// change size of the child box
					BoxComponent bx = null;
					if (WindowComponent.this.window.getWindowChoice() != null) {
						if (WindowComponent.this.window.getWindowChoice()
								.getBox() != null) {
							bx = WindowComponent.this.goc
									.getBox(WindowComponent.this.window
											.getWindowChoice().getBox());
						} else if (WindowComponent.this.window
								.getWindowChoice().getGridBagBox() != null) {
							bx = WindowComponent.this.goc
									.getBox(WindowComponent.this.window
											.getWindowChoice().getGridBagBox());
						}
					}
					if (bx != null) {
						bx.setSize(s.width, s.height);
					}
				}
				// set new size in the options
				if (WindowComponent.this.options != null) {
					WindowComponent.this.options.set("width", s.width);
					WindowComponent.this.options.set("height", s.height);
				}
			}

			public void componentMoved(ComponentEvent e) {
			}

			public void componentShown(ComponentEvent e) {
			}

			public void componentHidden(ComponentEvent e) {
			}
		});

		// Closing is handled in internalFrameClosing: the frame stays open unless the user
		// confirms with OK.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameOpened(InternalFrameEvent e) {
			}

			@Override
			public void internalFrameClosing(InternalFrameEvent e) {
				int dr = GuiUtilities.showConfirmDialog(
						WindowComponent.this, Text.get("delete.window"));
				if (dr == JOptionPane.OK_OPTION) {
					super.internalFrameClosing(e);
					// The deletion event goes out while this window is still in goc. It is removed
					// and disposed only afterwards.
					WindowComponent.this.ged.sendEvent(WindowComponent.this,
							WindowComponent.this, GrafiXMLEvents.WINDOW_IS_DELETED);
					WindowComponent.this.goc.remove(WindowComponent.this);
					WindowComponent.this.ged.removeListener(WindowComponent.this);
					WindowComponent.this.dispose();
				}
			}

			@Override
			public void internalFrameClosed(InternalFrameEvent e) {
			}

			@Override
			public void internalFrameIconified(InternalFrameEvent e) {
			}

			@Override
			public void internalFrameDeiconified(InternalFrameEvent e) {
			}

			@Override
			public void internalFrameActivated(InternalFrameEvent e) {
				// Activating the frame announces it as the selected window.
				WindowComponent.this.ged.sendEvent(WindowComponent.this,
						WindowComponent.this, GrafiXMLEvents.WINDOW_IS_SELECTED);
			}

			@Override
			public void internalFrameDeactivated(InternalFrameEvent e) {
			}
		});
		// this window listen to the graphiXML events
		ged.addListener(this);
	}

	/**
	 * Builds a new window according to the specified layout
	 * 
	 * @param layout
	 *            Layout
	 */
	public void designLayout(Layout layout) {
		// create a new box component based on the layout
		box = new BoxComponent(projectName, getId());
		box.setLayout(layout);
		// get size
		box.setSize(getSize());
		WindowChoice wc = new WindowChoice();
		// Only a GridBagLayout gets the layered draw panel; the other layouts draw themselves into
		// this frame. If no branch matches, an empty WindowChoice is still stored.
		if (layout.getLayoutManager() instanceof BorderLayout) {
			wc.setBorderBox((BorderBox) (Object) box.getGraphicalCio());
			layout.draw(this);
		} else if (layout.getLayoutManager() instanceof FlowLayout) {
			wc.setFlowBox((FlowBox) (Object) box.getGraphicalCio());
			layout.draw(this);
		} else if (layout.getLayoutManager() instanceof GridBagLayout) {
			wc.setGridBagBox((GridBagBox) box.getGraphicalCio());
			panel_grid = new DrawPanel(projectName, this);
			panel_grid.setOpaque(false);
			panel_grid.setSize(this.getSize());
			// paint in field
			JPanel p = new JPanel();
			imageLabel = new JLabel();
			imageLabel.setSize(this.getSize());
			p.add(imageLabel);
			p.setSize(this.getSize());
			// paint in field
			designPanel = new JPanel(new BorderLayout());
			designPanel.add(panel_grid, BorderLayout.CENTER);
			// layered pane
			JLayeredPane jlp = new JLayeredPane() {
				@Override
				public void repaint() {
					p.setSize(WindowComponent.this.getSize());
					imageLabel.setSize(WindowComponent.this.getSize());
					panel_grid.setSize(WindowComponent.this.getSize());
					imageLabel.repaint();
					panel_grid.repaint();
					super.repaint();
				}
			};
			jlp.add(p, -1);
			// Adding panel_grid to jlp takes it out of designPanel, since a Swing component has
			// only one parent. jlp then replaces it in the CENTER slot of designPanel.
			jlp.add(panel_grid, 0);
			// the sheet will be over the background (image) but under the
			// handles layer
			jlp.setLayer(p, JLayeredPane.FRAME_CONTENT_LAYER.intValue());
			// FRAME_CONTENT_LAYER (-30000) lies far below DRAG_LAYER (400), so the draw panel
			// paints over the image label whatever indices were passed to add above.
			jlp.setLayer(panel_grid, JLayeredPane.DRAG_LAYER.intValue());
			designPanel.add(jlp, BorderLayout.CENTER);
			// add all to main panel
			getContentPane().add(designPanel);
		} else if (layout.getLayoutManager() instanceof GridLayout) {
			wc.setGridBox((GridBox) (Object) box.getGraphicalCio());
			layout.draw(this);
		}
		window.setWindowChoice(wc);
		// added the created box to data structures
		goc.addBox(box);
		// sent an event to catch the boxcomponent
		goc.add(this);
		// Sent last, once both the box and this window are registered in goc.
		ged.sendEvent(this, box, GrafiXMLEvents.BOX_IS_ADDED);
	}

	/**
	 * Gets the usixml name of this window
	 * 
	 * @return String
	 */
	public String getUsiXMLName() {
		return window.getName();
	}

	/**
	 * Renames the model and the frame title together. The id, and so getName, is unchanged.
	 */
	public void setUsiXMLName(String name) {
		window.setName(name);
		setTitle(name);
	}

	/**
	 * Gets the name of the window (always the id)
	 * 
	 * @return String
	 */
	@Override
	public String getName() {
		return getId();
	}

	/**
	 * Not allowed: use setId or setUsiXMLName instead
	 * 
	 * @param name
	 *            String
	 */
	@Override
	public void setName(String name) {
		// Throwing keeps the component name equal to the model id, which getName returns. Any
		// caller fails here, Swing code included.
		throw new Error(
				"you don't have the right to do this method\nUse setId or setUsiXMLname instead");
	}

	/**
	 * Gets the id of the window
	 * 
	 * @return String
	 */
	public String getId() {
		// Needs the model, so calling this before window is set throws NullPointerException.
		return window.getId();
	}

	/**
	 * Sets the window's size
	 * 
	 * @param s
	 *            Dimension
	 */
	@Override
	public void setSize(Dimension s) {
		// Mirrors the new size into the model, the option fields and the child box. Only a Box or
		// GridBagBox child is resized.
		super.setSize(s);
		// set new size in the onto
		if (window != null) {
			window.setWidth(s.width);
			window.setHeight(s.height);
		}
		// set new size in the options
		if (options != null) {
			options.set("width", s.width);
			options.set("height", s.height);
		}
		// change size of the child box
		BoxComponent bx = null;
		if ((window != null) && (window.getWindowChoice() != null)) {
			if (window.getWindowChoice().getBox() != null) {
				bx = goc.getBox((window.getWindowChoice().getBox()));
			} else if (window.getWindowChoice().getGridBagBox() != null) {
				bx = goc.getBox((window.getWindowChoice().getGridBagBox()));
			}
		}
		// The move event below is sent after every size change, even one that keeps the location.
		// This window's own handler ignores it.
		if (bx != null) {
			bx.setSize(s.width, s.height);
		}
		// sent an event
		ged.sendEvent(this, this, GrafiXMLEvents.WINDOW_HAS_MOVED);
	}

	/**
	 * Sets the bounds
	 * 
	 * @param r
	 *            Rectangle
	 */
	@Override
	public void setBounds(Rectangle r) {
		// Same updates as setSize, for calls that set location and size together.
		super.setBounds(r);
		// set new size in the onto
		if (window != null) {
			window.setWidth(r.width);
			window.setHeight(r.height);
		}
		// set new size in the options
		if (options != null) {
			options.set("width", r.width);
			options.set("height", r.height);
		}
		// change size of the child box
		BoxComponent bx = null;
		if ((window != null) && (window.getWindowChoice() != null)) {
			if (window.getWindowChoice().getBox() != null) {
				bx = goc.getBox((window.getWindowChoice().getBox()));
			} else if (window.getWindowChoice().getGridBagBox() != null) {
				bx = goc.getBox((window.getWindowChoice().getGridBagBox()));
			}
		}
		if (bx != null) {
			bx.setSize(r.width, r.height);
		}
		// sent an event
		ged.sendEvent(this, this, GrafiXMLEvents.WINDOW_HAS_MOVED);
	}

	/**
	 * Sets the id of the window
	 * 
	 * @param id
	 *            String
	 */
	public void setId(String id) {
		window.setId(id);
	}

	/**
	 * Configures the options
	 */
	private void _createOptions() {
		// create container
		options = new GraphicalOptionsPanel();
		// create id label
		JLabel labelName = new JLabel(getId(), SwingConstants.CENTER);
		Font f = labelName.getFont();
		labelName.setFont(f.deriveFont(Font.BOLD, 12));
		labelName.setForeground(new Color(0, 102, 153));
		options.add(Box.createVerticalStrut(5));
		options.add(labelName);
		options.add(Box.createVerticalStrut(5));
		// create width option
		// the width
		options.add(new GraphicalCioOptions("width", this, Integer.valueOf(window
				.getWidth()), projectName));
		// the height
		options.add(new GraphicalCioOptions("height", this, Integer.valueOf(window
				.getHeight()), projectName));
		// the repetition
		options.add(new GraphicalCioOptions("repetition", this, Integer.valueOf(
				window.getRepetition()), projectName));
		// the window is always on top
		options.add(new GraphicalCioOptions("isAlwaysOnTop", this,
				Boolean.valueOf(window.getIsAlwaysOnTop()), projectName));
		// the window is resizable
		options.add(new GraphicalCioOptions("isResizable", this, Boolean.valueOf(
				window.getIsResizable()), projectName));
		// the window left margin
		options.add(new GraphicalCioOptions("windowLeftMargin", this,
				Integer.valueOf(window.getWindowLeftMargin()), projectName));
		// the window top margin
		options.add(new GraphicalCioOptions("windowTopMargin", this,
				Integer.valueOf(window.getWindowTopMargin()), projectName));
		options.pack();
	}

	/**
	 * Returns the options
	 * 
	 * @return GraphicalOptionsPanel
	 */
	public GraphicalOptionsPanel getOptions() {
		return options;
	}

	/**
	 * 
	 * @param e
	 *            GrafiXMLEvent
	 */
	public void grafixmlEventPerformed(GrafiXMLEvent e) {
		GrafiXMLEvents event = e.getEvent();
		// Only children of this window reach _addImpl. Toolbars, objects that are not
		// UsiXMLGraphicalComponents, components with another parent id and menu components are
		// ignored.
		if (event.equals(GrafiXMLEvents.OBJECT_IS_ADDED)
				|| event.equals(GrafiXMLEvents.OBJECT_HAS_MOVED)
				|| event.equals(GrafiXMLEvents.OBJECT_CALL_REPAINT)
				|| event.equals(GrafiXMLEvents.OBJECT_IS_DELETED)) {
			// if the touched object is a toolbar, we don't have any action
			if (e.getObject() instanceof ToolbarComponent)
				return;
			if (!(e.getObject() instanceof UsiXMLGraphicalComponent))
				return;
			// else, we check if it is a child of this window
			if (e.getObject() instanceof UsiXMLComponent) {
				if (!(((UsiXMLComponent) (e.getObject())).getParentId()
						.equals(getId()))) {
					return;
				}
				// here, it is a child so we need to take care of this callback
				if (!(e.getObject() instanceof AbstractMenuComponent)) {
					_addImpl((UsiXMLGraphicalComponent) e.getObject(), e
							.getEvent());
				}
			}
		} else if (event.equals(GrafiXMLEvents.WINDOW_HAS_MOVED)) {
			// setSize and setBounds announce WINDOW_HAS_MOVED with this component as the object,
			// so returning here keeps a window from reacting to its own resize.
			if (e.getObject().equals(this))
				return;
			// update if the window_counterpart is the models of this,
			// else nothing must appened
			if (e.getObject() instanceof Window) {
				Window wc = (Window) e.getObject();
				if (wc.getId().equals(getId())) {
					// rebuild the models
					build(wc);
				}
			}
		} else if (event.equals(GrafiXMLEvents.MENUBAR_IS_ADDED)) {
			// Menubars this window builds come from its own model and are announced with this
			// window as source. Skipping them keeps a second AbstractContainerItem from being
			// added for the same menubar. A menubar of another window is left to that window.
			if (!(e.getSource().equals(this))
					&& ((UsiXMLComponent) e.getObject()).getParentId().equals(getId())) {
				MenuBarComponent mb = (MenuBarComponent) e.getObject();
				Menubar m = (Menubar) mb.getGraphicalCio();
				window.setMenubar(m);
				AbstractContainerItem aci = new AbstractContainerItem();
				aci.setAbstractContainer((AbstractContainer) mb.getAbstractAio());
				container.addAbstractContainerItem(aci);
			}
		} else if (event.equals(GrafiXMLEvents.MENU_IS_ADDED)) {
			// if this is the menu from a menubar
			// the is will be done in the menubar the add listener near the
			// menuComponent object and the listener need to take care of all
			// events near this one
		} else if (event.equals(GrafiXMLEvents.MENUITEM_IS_ADDED)) {
			if (e.getSource().equals(this))
				return;
			// if this is a menuitem from a menubar or a menu
			// the is will be done in the menubar the add listener near the
			// menuComponent object and the listener need to take care of all
			// events near this one
		} else if (event.equals(GrafiXMLEvents.MENUBAR_IS_DELETED)) {
			// Only the deletion of this window's own menubar clears it, with the item that holds
			// its abstract container.
			if (((UsiXMLComponent) e.getObject()).getParentId().equals(getId())) {
				window.setMenubar(null);
				UsiXMLComponentUtilities.removeAio(container, ((UsiXMLComponent) e.getObject()).getAbstractAio());
			}
		} else if (event.equals(GrafiXMLEvents.MENU_IS_DELETED)) {
			// if this is the menu from a menubar
			// the is will be done in the menubar the add listener near the
			// menuComponent object and the listener need to take care of all
			// events near this one
		} else if (event.equals(GrafiXMLEvents.MENUITEM_IS_DELETED)) {
			// if this is a menuitem from a menubar or a menu
			// the is will be done in the menubar the add listener near the
			// menuComponent object and the listener need to take care of all
			// events near this one
		} else if (event.equals(GrafiXMLEvents.RESOURCE_IS_ADDED)) {
		} else if (event.equals(GrafiXMLEvents.RESOURCES_ARE_ADDED)) {
		}
	}

	/**
	 * Add implementation
	 * 
	 * @param gc
	 *            UsiXMLComponent
	 * @param event
	 *            GrafiXMLEvents
	 */
	private void _addImpl(UsiXMLGraphicalComponent gc, GrafiXMLEvents event) {
		// Copies the child's name and bounds onto its Swing component for every object event. The
		// per-event branches add nothing.
		JComponent jc = UsiXMLComponentUtilities.getJComponent(gc);
		if (jc != null) {
			jc.setName(gc.getUsiXMLName());
			jc.setBounds(gc.getBounds());
			if (event.equals(GrafiXMLEvents.OBJECT_IS_ADDED)) {
			} else if (event.equals(GrafiXMLEvents.OBJECT_HAS_MOVED)) {
			} else if (event.equals(GrafiXMLEvents.OBJECT_CALL_REPAINT)) {
			} else if (event.equals(GrafiXMLEvents.OBJECT_IS_DELETED)) {
			}
		}
	}

	/**
	 * Gets the GraphicalCioType
	 * 
	 * @return GraphicalCioType
	 */
	public GraphicalCioType getGraphicalCio() {
		return window;
	}

	/**
	 * Gets the AioType
	 * 
	 * @return AioType
	 */
	public AioType getAbstractAio() {
		return container;
	}

	/**
	 * Creates a new empty window
	 */
	private void _createWindow(boolean onlyAio) {
		if (!onlyAio) {
			//	on ajoute un nouvel object window à l'arbre
			window = new Window();
			//	set a new unique id
			setId(goc.getNewId(this.getClass()));
			//	the name
			setUsiXMLName(getId());
			JScrollableDesktopPane desktop = ((ProjectTab) ProjectManager.get(projectName).getTab()).getDrawer()
					.getDesktop();
			LayoutAsk la = new LayoutAsk(this, desktop, projectName);
			// The layout dialog is opened from the constructor, before the options exist and
			// before the frame is sized or shown.
			la.setVisible(true);
		}
	}

	/**
	 * Gets nothing
	 * 
	 * @return String
	 */
	public String getParentId() {
		return null;
	}

	/**
	 * Sets nothing (this object could't have parent)
	 * 
	 * @param parentId
	 *            String
	 */
	public void setParentId(String parentId) {
		// does nothing
	}

	/**
	 * Does nothing
	 * 
	 * @param b
	 */
	public void setChildBox(GraphicalCioType b) {
		// does nothing
	}

	/**
	 * Gets the box
	 * 
	 * @return BoxComponent
	 */
	public BoxComponent getBoxComponent() {
		return box;
	}

	/**
	 * Gets the child box if any or null
	 * 
	 * @return GraphicalCioType
	 */
	public GraphicalCioType getChildBox() {
		if (box == null)
			return null;
		return box.getGraphicalCio();
	}

	/**
	 * Does nothing, this object can't have parent.
	 * 
	 * @param b
	 *            GraphicalCioType
	 */
	public void setParentBox(GraphicalCioType b) {
		// does nothing
	}

	/**
	 * This object does not have parent.
	 * 
	 * @return null
	 */
	public GraphicalCioType getParentBox() {
		return null;
	}

	/**
	 * Draws a box in the window according to the specification type
	 * 
	 * @param type
	 *            BoxTypeType
	 */
	public void drawBox(BoxTypeType type) {
		// Boxes can only be drawn through the grid bag draw panel. With other layouts this does
		// nothing.
		if (panel_grid != null) {
			panel_grid.drawBoxImpl(this, type);
		}
	}

	/**
	 * Gets AbstractContainer (Box of AIO > not Box of Box)
	 * 
	 * @return AbstractContainer
	 */
	public org.usixml.AbstractContainer getAioBox() {
		// Requires a box from designLayout or build; with none this throws NullPointerException.
		return (org.usixml.AbstractContainer) box.getAbstractAio();
	}

	/**
	 * Adds an AIO into the box
	 * 
	 * @param aio
	 *            AioType
	 */
	public void addAio(AioType aio) {
		//	create AbstractContainerItem
		AbstractContainerItem aci = new AbstractContainerItem();
		//	set the aio
		if (aio instanceof AbstractIndividualComponent)
			aci.setAbstractIndividualComponent((AbstractIndividualComponent) aio);
		else if ((Object) aio instanceof Control)
			aci.setControl((Control) (Object) aio);
		else if ((Object) aio instanceof Input)
			aci.setInput((Input) (Object) aio);
		else if (aio instanceof Output)
			aci.setOutput((Output) aio);
		else if ((Object) aio instanceof Navigation)
			aci.setNavigation((Navigation) (Object) aio);
		else
			aci.setAbstractContainer((AbstractContainer) aio);
		//	add the new AI to the container
		container.addAbstractContainerItem(aci);
	}

	/**
	 * Check if the ID passed in parameter is used
	 * 
	 * @param id
	 *            String
	 * @return boolean
	 */
	public boolean contains(String id) {
		// Searches the Box or GridBagBox child, the toolbars, the status bar and the menubar that
		// the model has; missing parts are skipped.
		if (window == null)
			return false;
		// check the box
		if ((window.getWindowChoice() != null)
				&& (window.getWindowChoice().getBox() != null)
				&& UsiXMLComponentUtilities
				.containsImpl(window.getWindowChoice().getBox(), id)) {
			return true;
		}
		if ((window.getWindowChoice() != null)
				&& UsiXMLComponentUtilities
				.containsImpl(window.getWindowChoice().getGridBagBox(), id)) {
			return true;
		}
		if ((window.getToolBar() != null)
				&& UsiXMLComponentUtilities.containsImpl(window.getToolBar(), id)) {
			return true;
		}
		if ((window.getStatusBar() != null)
				&& UsiXMLComponentUtilities.containsImpl(window.getStatusBar(), id)) {
			return true;
		}
		if ((window.getMenubar() != null)
				&& UsiXMLComponentUtilities.containsImpl(window.getMenubar(), id)) {
			return true;
		}
		return false;
	}

	/**
	 * Build implementation
	 * 
	 */
	public void build() {
		build(window);
	}

	/**
	 * Build implementation
	 * 
	 * @param w
	 *            Window
	 */
	private void build(Window w) {
		// menubar
		build(w.getMenubar());
		// choice
		if (w.getWindowChoice() != null) {
			// grid bag box
			if (w.getWindowChoice().getGridBagBox() != null) {
				// A GridBagBox child is rebuilt on a draw panel. The box goc already
				// holds for this id is reused, and a new BoxComponent is made and registered only
				// when none exists.
				box = goc.getBox(w.getWindowChoice().getGridBagBox()
						.getId());
				// create grid panel
				panel_grid = new DrawPanel(projectName, this);
				panel_grid.setOpaque(false);
				panel_grid.setSize(this.getSize());
				// paint in field
				JPanel p = new JPanel();
				imageLabel = new JLabel();
				imageLabel.setSize(this.getSize());
				p.add(imageLabel);
				p.setSize(this.getSize());
				// paint in field
				designPanel = new JPanel(new BorderLayout());
				designPanel.add(panel_grid, BorderLayout.CENTER);
				// layered pane
				JLayeredPane jlp = new JLayeredPane() {
					@Override
					public void repaint() {
						p.setSize(WindowComponent.this.getSize());
						imageLabel.setSize(WindowComponent.this.getSize());
						panel_grid.setSize(WindowComponent.this.getSize());
						imageLabel.repaint();
						panel_grid.repaint();
						super.repaint();
					}
				};
				jlp.add(p, -1);
				jlp.add(panel_grid, 0);
				// the sheet will be over the background (image) but under the
				// handles layer
				jlp.setLayer(p, JLayeredPane.FRAME_CONTENT_LAYER.intValue());
				jlp.setLayer(panel_grid, JLayeredPane.DRAG_LAYER.intValue());
				designPanel.add(jlp, BorderLayout.CENTER);
				// add the grid panel
				getContentPane().add(designPanel);
				//	create the box component
				if (box == null) {
					box = new BoxComponent(w.getWindowChoice().getGridBagBox(),
							projectName, getId());
					goc.addBox(box);
					// announced before its components, which hang under it
					ged.sendEvent(this, box, GrafiXMLEvents.BOX_IS_ADDED);
				}
				// recursive call
				UsiXMLComponentUtilities.buildImpl(w.getWindowChoice()
								.getGridBagBox(),
						projectName, getId());
			}
			// A flow, grid or border box is drawn again by its Layout, as when the window was
			// made, with its regions and components. It is announced first, so that they find
			// its place in the hierarchy.
			else {
				GraphicalCioType b = (w.getWindowChoice().getFlowBox() != null) ? w.getWindowChoice().getFlowBox()
						: ((w.getWindowChoice().getGridBox() != null) ? w.getWindowChoice().getGridBox() : w.getWindowChoice().getBorderBox());
				if ((b != null) && (goc.getBox(b) == null)) {
					box = new BoxComponent(b, projectName, getId());
					goc.addBox(box);
					ged.sendEvent(this, box, GrafiXMLEvents.BOX_IS_ADDED);
					new Layout(b, projectName).draw(this);
				}
			}
		}
		// toolbars
		build(w.getToolBar());
		// statusbar
		build(w.getStatusBar());
	}

	/**
	 * Builds the menubar
	 * 
	 * @param m
	 *            Menubar
	 */
	private void build(Menubar m) {
		// return
		if (m == null)
			return;
		// get menubar
		MenuBarComponent bc = (MenuBarComponent) goc.get(m.getId());
		// An existing menubar component is reused and only rebuilt. A new one is registered and
		// announced once, with this window as source so the handler here skips it.
		if (bc == null) {
			bc = new MenuBarComponent(m, projectName, getId());
			goc.add(bc);
			ged.sendEvent(this, bc, GrafiXMLEvents.MENUBAR_IS_ADDED);
		}
		bc.build();
	}

	/**
	 * Builds the toolbars
	 * 
	 * @param toolBars
	 *            ToolBar[]
	 */
	private void build(ToolBar[] toolBars) {
		// return
		if (toolBars == null)
			return;
		for (int i = 0; i < toolBars.length; i++) {
			// get toolbar
			ToolbarComponent tc = (ToolbarComponent) goc
					.get(toolBars[i].getId());
			// Toolbars are looked up by id and created only if missing. Their OBJECT_IS_ADDED
			// event is dropped by this window's own handler, which ignores toolbar objects.
			if (tc == null) {
				tc = new ToolbarComponent(toolBars[i], projectName, getId());
				goc.add(tc);
				ged.sendEvent(this, tc, GrafiXMLEvents.OBJECT_IS_ADDED);
			}
			tc.build();
		}
	}

	/**
	 * Builds the statusbar
	 * 
	 * @param m
	 *            StatusBar
	 */
	private void build(StatusBar m) {
		// return
		if (m == null)
			return;
		// get statusbar
		StatusbarComponent s = (StatusbarComponent) goc
				.get(m.getId());
		// The status bar is looked up by id and created, registered and announced only if missing;
		// it is rebuilt either way.
		if (s == null) {
			s = new StatusbarComponent(m, projectName, getId());
			goc.add(s);
			ged.sendEvent(this, s, GrafiXMLEvents.OBJECT_IS_ADDED);
		}
		s.build();
	}

	/**
	 * Blink the rectangle area passed in parameters
	 * 
	 * @param r
	 *            Rectangle
	 */
	public void blink(final Rectangle r) {
		// blink only on the editor
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The check runs when the task runs on the event thread, so with no grid bag draw
				// panel at that moment the blink is dropped.
				if (panel_grid != null) {
					panel_grid.blink(r);
				}
			}
		});
	}

	/**
	 * Gets the draw panel
	 * 
	 * @return DrawPanel
	 */
	public DrawPanel getDrawPanel() {
		return panel_grid;
	}

	private AbstractContainer container = null;
	private GrafiXMLEventDispatcher ged = null;
	private GraphicalObjectContainer goc = null;
	private Window window = null;
	private String projectName = null;
	// the main panel for file
	private JPanel designPanel = null;
	// the image vignette
	private JLabel imageLabel = null;
	// the design panel
	private DrawPanel panel_grid = null;
	// box
	private BoxComponent box = null;
	//	options
	private GraphicalOptionsPanel options = null;
}
