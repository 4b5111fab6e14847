/*
 * Implements the editor's internal frame for one UsiXML dialog box. It keeps three linked models
 * under one id: the DialogBox graphical object in window, the AbstractContainer in container, and
 * a BoxComponent root box whose GridBagBox the dialog points to. The frame registers with the
 * project's event dispatcher, updates itself from object and dialog events, and announces its own
 * selection, deletion and resizing. A new dialog gets a fresh id and a default-layout box at
 * construction, while a wrapped DialogBox gets its box only when build is called. Size changes
 * flow from the frame into the model, the options panel and the root box.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.gui.design.Layout;
import be.ac.teltetia.isys.grafixml.gui.editor.DrawPanel;
import be.ac.teltetia.isys.grafixml.gui.editor.component.props.GraphicalCioOptions;
import be.ac.teltetia.isys.grafixml.gui.editor.component.props.GraphicalOptionsPanel;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.BaseInternalFrame;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.usixml.AbstractContainer;
import org.usixml.AbstractContainerItem;
import org.usixml.AbstractIndividualComponent;
import org.usixml.AioType;
import org.usixml.Control;
import org.usixml.DialogBox;
import org.usixml.GraphicalCioType;
import org.usixml.GridBagBox;
import org.usixml.Input;
import org.usixml.Navigation;
import org.usixml.Output;
import org.usixml.types.BoxTypeType;

public class DialogBoxComponent extends BaseInternalFrame implements UsiXMLContainer, GrafiXMLListener {

	@SuppressWarnings("unchecked")
	public DialogBoxComponent(String proj) {
		this(null, proj);
	}

	@SuppressWarnings("unchecked")
	public DialogBoxComponent(DialogBox dialogBox, String proj) {
		super("", true, true, false, true);

		this.projectName = proj;
		// goc and ged are looked up first because _createWindow draws a new id from goc and later
		// steps send events through ged.
		this.goc = ProjectManager.get(projectName).getObjectContainer();
		this.ged = ProjectManager.get(projectName).getGrafiXMLEventDispatcher();

		// With no model, a full dialog and root box are created. With a model, only the abstract
		// container is made here and box stays null until build runs.
		if (dialogBox == null) {
			// a new window
			_createWindow(false);
		} else {
			// new aio
			window = dialogBox;
			_createWindow(true);
		}

		// Needs window already set, since the options read its id, width, height, repetition and
		// always-on-top flag.
		_createOptions();

		setTitle(getUsiXMLName());
		Dimension size = ComponentsSize.DIALOG_PREFERRED_SIZE;
		String projectType = ProjectManager.get(projectName).getProjectProperties().getProjectType();
		// "nokia" and "ipaq" projects keep a frame that cannot be resized and skip setSize. Every
		// other type gets DIALOG_PREFERRED_SIZE, which, for a wrapped dialog, also overwrites the
		// model's width and height through the setSize override.
		if (projectType.equals("nokia")) {
			setResizable(false);
		} else if (projectType.equals("ipaq")) {
			setResizable(false);
		} else {
			setSize(size);
		}

		setVisible(true);
		setLocation(ComponentsSize.DIALOG_PREFERRED_LOCATION);

		final JPanel imagePanel = new JPanel();
		imageLabel = new JLabel();
		imageLabel.setSize(size);
		imagePanel.add(imageLabel);
		imagePanel.setSize(size);

		panel = new DrawPanel(projectName, this);
		// Transparent so the image label on the lower layer shows through beneath the drawn
		// components.
		panel.setOpaque(false);
		panel.setSize(size);

		designPanel = new JPanel(new BorderLayout());
		// panel is moved into the layered pane below, since a Swing component has only one parent,
		// and the layered pane then takes this CENTER slot.
		designPanel.add(panel, BorderLayout.CENTER);

		// Stretches the image panel, label and draw panel to the frame's current size on each
		// repaint, so the layers stay aligned after a resize.
		JLayeredPane jlp = new JLayeredPane() {
			@Override
			public void repaint() {
				imagePanel.setSize(DialogBoxComponent.this.getSize());
				imageLabel.setSize(DialogBoxComponent.this.getSize());
				panel.setSize(DialogBoxComponent.this.getSize());
				imageLabel.repaint();
				panel.repaint();
				super.repaint();
			}
		};

		jlp.add(imagePanel, -1);
		jlp.add(panel, 0);
		// FRAME_CONTENT_LAYER lies below DRAG_LAYER, so the draw panel and its components paint
		// over the image.
		jlp.setLayer(imagePanel, JLayeredPane.FRAME_CONTENT_LAYER.intValue());
		jlp.setLayer(panel, JLayeredPane.DRAG_LAYER.intValue());
		designPanel.add(jlp, BorderLayout.CENTER);

		getContentPane().add(designPanel);
		// Closing is handled by the listener below, which asks for confirmation first.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameClosing(InternalFrameEvent e) {
				// On confirmation the frame is disposed and listeners get DIALOG_IS_DELETED while
				// the dialog is still in goc; only then is it removed and unregistered.
				if (GuiUtilities.showConfirmDialog(DialogBoxComponent.this, Text.get("delete.window")) == JOptionPane.YES_OPTION) {
					super.internalFrameClosing(e);
					dispose();
					ged.sendEvent(DialogBoxComponent.this, DialogBoxComponent.this, GrafiXMLEvents.DIALOG_IS_DELETED);
					goc.remove(DialogBoxComponent.this);
					ged.removeListener(DialogBoxComponent.this);
				}
			}

			@Override
			public void internalFrameOpened(InternalFrameEvent e) {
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
				ged.sendEvent(DialogBoxComponent.this, DialogBoxComponent.this, GrafiXMLEvents.DIALOG_IS_SELECTED);
			}

			@Override
			public void internalFrameDeactivated(InternalFrameEvent e) {
			}
		});

		// Without this registration grafixmlEventPerformed would never see added, moved or deleted
		// children.
		ged.addListener(this);

		GuiUtilities.addKeyAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK), new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				Vector selected = null;
				synchronized (this) {
					// The action passes a clone of the current selection, so the manager works on
					// a snapshot unaffected by selection changes it triggers.
					selected = (Vector) panel.getResizeMoveMouseListener().getSelected().clone();
				}
				ProjectManager.get(projectName).getCutCopyPasteManager().cut(selected);
			}
		});
		GuiUtilities.addKeyAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				Vector selected = null;
				synchronized (this) {
					selected = (Vector) panel.getResizeMoveMouseListener().getSelected().clone();
				}
				ProjectManager.get(projectName).getCutCopyPasteManager().copy(selected);
			}
		});
		GuiUtilities.addKeyAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK), new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Pasted objects get this dialog's id as their parent.
				ProjectManager.get(projectName).getCutCopyPasteManager().paste(getId());
			}
		});
		GuiUtilities.addKeyAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				Vector selected = null;
				synchronized (this) {
					selected = (Vector) panel.getResizeMoveMouseListener().getSelected().clone();
				}
				ProjectManager.get(projectName).getCutCopyPasteManager().delete(selected, getId());
			}
		});
	}

	//
	// GETTEUR - SETTEUR
	//

	public String getUsiXMLName() {
		return window.getName();
	}

	public void setUsiXMLName(String name) {
		window.setName(name);
		// Keeps the frame title in step with the model name.
		setTitle(name);
	}

	public String getName() {
		return getId();
	}

	public void setName(String name) {
		// Any caller of setName gets an Error; identity changes go through setId and
		// setUsiXMLName.
		throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
	}

	public String getId() {
		return window.getId();
	}

	@Override
	public void setSize(Dimension size) {
		// super.setSize goes through Component.resize, which calls the overridden setBounds, so
		// these updates are also made there and DIALOG_HAS_MOVED is sent.
		super.setSize(size);
		if (window != null) {
			window.setWidth(size.width);
			window.setHeight(size.height);
		}
		if (options != null) {
			options.set("width", size.width);
			options.set("height", size.height);
		}
		// When goc holds a box for the dialog's grid-bag box, that root box is resized to match.
		BoxComponent boxComponent = goc.getBox(window.getGridBagBox());
		if (boxComponent != null) {
			boxComponent.setSize(size);
		}
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		if (window != null) {
			window.setWidth(width);
			window.setHeight(height);
		}
		if (options != null) {
			options.set("width", width);
			options.set("height", height);
		}
		BoxComponent boxComponent = goc.getBox(window.getGridBagBox());
		if (boxComponent != null) {
			boxComponent.setSize(width, height);
		}
		// The dialog's own handler ignores this event when the object is itself.
		ged.sendEvent(this, this, GrafiXMLEvents.DIALOG_HAS_MOVED);
	}

	public void setId(String id) {
		window.setId(id);
	}

	//
	// IMPLEMENTATION
	//

	private void _createOptions() {
		options = new GraphicalOptionsPanel();

		JLabel labelName = new JLabel(getId(), SwingConstants.CENTER);
		java.awt.Font f = labelName.getFont();
		labelName.setFont(f.deriveFont(Font.BOLD, 12));
		labelName.setForeground(new Color(0, 102, 153));
		options.add(Box.createVerticalStrut(5));
		options.add(labelName);
		options.add(Box.createVerticalStrut(5));

		// The option names match the keys set by setSize and setBounds, so the width and height
		// fields follow the frame.
		options.add(new GraphicalCioOptions("width", this, Integer.valueOf(window.getWidth()), projectName));
		options.add(new GraphicalCioOptions("height", this, Integer.valueOf(window.getHeight()), projectName));
		options.add(new GraphicalCioOptions("repetition", this, Integer.valueOf(window.getRepetition()), projectName));
		options.add(new GraphicalCioOptions("isAlwaysOnTop", this, Boolean.valueOf(window.getIsAlwaysOnTop()), projectName));

		options.pack();
	}

	/**
	 * Return the options panel
	 */
	public GraphicalOptionsPanel getOptions() {
		return options;
	}

	//
	//GRAFIXML LISTENER
	//

	public void grafixmlEventPerformed(GrafiXMLEvent e) {
		GrafiXMLEvents event = e.getEvent();
		// Only these four object events matter here. A child qualifies when it is a
		// UsiXMLComponent whose parent id equals this dialog's id; toolbars and menus are skipped.
		if (event.equals(GrafiXMLEvents.OBJECT_IS_ADDED) || event.equals(GrafiXMLEvents.OBJECT_HAS_MOVED) || event.equals(GrafiXMLEvents.OBJECT_CALL_REPAINT) || event.equals(GrafiXMLEvents.OBJECT_IS_DELETED)) {

			if (e.getObject() instanceof ToolbarComponent) {
				return;

			} else if (e.getObject() instanceof UsiXMLGraphicalComponent) {
				if (e.getObject() instanceof UsiXMLComponent) {
					String parentId = ((UsiXMLComponent) e.getObject()).getParentId();
					if (parentId.equals(getId())) {
						if (!(e.getObject() instanceof AbstractMenuComponent)) {
							_addImpl((UsiXMLGraphicalComponent) e.getObject(), event);
						}
					}
				}
			}
		} else if (event.equals(GrafiXMLEvents.DIALOG_HAS_MOVED)) {
			if (e.getObject().equals(this)) {
				return;
			} else if (e.getObject() instanceof DialogBox) {
				DialogBox dialog = (DialogBox) e.getObject();
				if (dialog.getId().equals(getId())) {
					build(dialog);

				}
			}
		}
	}

	private void _addImpl(UsiXMLGraphicalComponent gc, GrafiXMLEvents event) {
		JComponent jc = UsiXMLComponentUtilities.getJComponent(gc);
		if (jc != null) {
			// Copies the component's UsiXML name and bounds onto the Swing component returned for
			// it.
			jc.setName(gc.getUsiXMLName());
			jc.setBounds(gc.getBounds());
			if (event.equals(GrafiXMLEvents.OBJECT_IS_ADDED) || event.equals(GrafiXMLEvents.OBJECT_HAS_MOVED) || event.equals(GrafiXMLEvents.OBJECT_CALL_REPAINT) || event.equals(GrafiXMLEvents.OBJECT_IS_DELETED)) {
			}
		}
	}

	public GraphicalCioType getGraphicalCio() {
		return window;
	}

	public AioType getAbstractAio() {
		return container;
	}

	public String getParentId() {
		// A dialog is top-level, so it reports no parent.
		return null;
	}

	public void setParentId(String parentId) {

	}

	private void _createWindow(boolean onlyAio) {
		if (!onlyAio) {
			window = new DialogBox();
			// The id comes from goc for this class, and the name defaults to the id.
			setId(goc.getNewId(getClass()));
			// automatically assigns a name
			setUsiXMLName(getId());
			box = new BoxComponent(projectName, getId());
			box.setLayout(new Layout(Layout.TYPES[3], projectName));
			goc.addBox(box);
			// The box takes the frame's current size; later size changes reach it through the
			// setSize and setBounds overrides.
			box.setSize(getSize());
			// Links the box's GridBagBox into the model, which build and contains later read.
			window.setGridBagBox((GridBagBox) box.getGraphicalCio());
		}

		container = new AbstractContainer();
		container.setId(getId());
		container.setName(getUsiXMLName());
		// Only a new dialog links its box here; a wrapped dialog gets that item from build through
		// addAio.
		if (!onlyAio) {
			AbstractContainerItem aci = new AbstractContainerItem();
			aci.setAbstractContainer((AbstractContainer) box.getAbstractAio());
			container.addAbstractContainerItem(aci);
		}
	}

	public void setChildBox(GraphicalCioType childBox) {

	}

	public GraphicalCioType getChildBox() {
		// Null until a box exists, which for a wrapped dialog means until build has run.
		if (box == null) {
			return null;
		}
		return box.getGraphicalCio();
	}

	public void setParentBox(GraphicalCioType parentBox) {

	}

	public GraphicalCioType getParentBox() {
		return null;
	}

	public void drawBox(BoxTypeType type) {
		panel.drawBoxImpl(this, type);
	}

	public void blink(final Rectangle area) {
		// Deferred to the Swing event thread with invokeLater, so callers on other threads can
		// request it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				panel.blink(area);
			}
		});
	}

	public AbstractContainer getAioBox() {
		return (AbstractContainer) box.getAbstractAio();
	}

	public void addAio(AioType aio) {
		AbstractContainerItem aci = new AbstractContainerItem();
		if (aio instanceof AbstractIndividualComponent) {
			aci.setAbstractIndividualComponent((AbstractIndividualComponent) aio);

		} else if ((Object) aio instanceof Control) {
			aci.setControl((Control) (Object) aio);
		} else if ((Object) aio instanceof Input) {
			aci.setInput((Input) (Object) aio);
		} else if (aio instanceof Output) {
			aci.setOutput((Output) aio);
		} else if ((Object) aio instanceof Navigation) {
			aci.setNavigation((Navigation) (Object) aio);
		} else {
			// Anything that is none of the five types above is cast to AbstractContainer, which
			// throws ClassCastException if it is not one.
			aci.setAbstractContainer((AbstractContainer) aio);
		}
		container.addAbstractContainerItem(aci);
	}

	public boolean contains(String id) {
		// No model or no box means nothing can be contained; a plain Box is searched before the
		// grid-bag box.
		if (window == null || (window.getBox() == null && window.getGridBagBox() == null)) {
			return false;
		} else if (window.getBox() != null) {
			return UsiXMLComponentUtilities.containsImpl(window.getBox(), id);
		} else {
			return UsiXMLComponentUtilities.containsImpl(window.getGridBagBox(), id);
		}
	}

	public void build() {
		build(window);
	}

	private void build(DialogBox dialogBox) {
		// Reuses the box already registered under the grid-bag box's id, so repeated builds do not
		// create a second one. A new box is registered and linked into the abstract container.
		box = goc.getBox(dialogBox.getGridBagBox().getId());
		if (box == null) {
			box = new BoxComponent(dialogBox.getGridBagBox(), projectName, getId());
			goc.addBox(box);
			addAio(box.getAbstractAio());
			// announced before its components, which hang under it
			ged.sendEvent(this, box, GrafiXMLEvents.BOX_IS_ADDED);
		}
		// Children are built with this dialog's id as their parent id, which
		// grafixmlEventPerformed later matches to pick them up.
		UsiXMLComponentUtilities.buildImpl(dialogBox.getGridBagBox(), projectName, getId());
	}

	public BoxComponent getBoxComponent() {
		return box;
	}

	//
	// ATTRIBUTES
	//
	private AbstractContainer container = null;
	private GrafiXMLEventDispatcher ged = null;
	private GraphicalObjectContainer goc = null;
	private DialogBox window = null;
	private String projectName = null;
	private JPanel designPanel = null;
	private JLabel imageLabel = null;
	private DrawPanel panel = null;
	private GraphicalOptionsPanel options = null;
	private BoxComponent box = null;
}
