/*
 * Shows one box of the designed interface as a Swing panel and keeps the UsiXML box model in step
 * with the widgets it holds. A flow panel takes any number of components in a FlowLayout, and a
 * grid-cell panel takes at most one. drop turns a palette name into a component through
 * StringToComponent, or takes the single component of another dragged panel. addFromDrop then
 * mounts it, writes the model, announces OBJECT_IS_ADDED and registers it with the project.
 * Removal goes through takeOut, and deletions announced by other sources arrive through
 * grafixmlEventPerformed.
 */
package be.ac.teltetia.isys.grafixml.gui.design;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.ui.listener.ResizeMoveMouseListener;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.usixml.Box;
import org.usixml.BoxContentChoice;
import org.usixml.BoxContentChoiceItem;
import org.usixml.Button;
import org.usixml.CheckBox;
import org.usixml.CioType;
import org.usixml.ColorPicker;
import org.usixml.ComboBox;
import org.usixml.DatePicker;
import org.usixml.FilePicker;
import org.usixml.FlowBox;
import org.usixml.FontPicker;
import org.usixml.GraphicalCioType;
import org.usixml.GridBox;
import org.usixml.HourPicker;
import org.usixml.ImageComponent;
import org.usixml.InputText;
import org.usixml.ListBox;
import org.usixml.OutputText;
import org.usixml.ProgressionBar;
import org.usixml.RadioButton;
import org.usixml.Separator;
import org.usixml.Slider;
import org.usixml.Space;
import org.usixml.Spin;
import org.usixml.TabbedDialogBox;
import org.usixml.Table;
import org.usixml.ToggleButton;
import org.usixml.Tree;
import org.usixml.VideoComponent;

/**
 * <p>Title: BoxPanel.java</p>
 * <p>Description: Represents a Box in the draw area.</p>
 */
public class BoxPanel
	extends JPanel
	implements DropTargetListener,MouseListener,GrafiXMLListener {

	/**
	 * Creates a new BoxPanel.
	 *
	 */
	public BoxPanel(String project) {
		// The panel has no layout change, no model box, no content and no parent id; the alignment
		// of -1 is never used because only flow panels build a FlowLayout.
		this(project,false,-1,null,null);
	}

	/**
	 * Creates a new BoxPanel.
	 *
	 */
	public BoxPanel(String project,boolean isFlow,int align,CioType bi,String parentId) {
		// Passes zero columns and rows and no box content, so space stays null for such a panel.
		this(project,isFlow,align,0,0,bi,null,parentId);
	}

	/**
	 * When isFlow is false and b is given, b must hold at least one item, because its Space is
	 * read below. A flow panel gets a FlowLayout with the given alignment instead.
	 */
	public BoxPanel(String project,boolean isFlow,int align,int col, int row, CioType realBox,BoxContentChoice b,String parentId) {

		if (isFlow) {
			setLayout(new FlowLayout(align));
			setOpaque(true);
		}
		cols = col;
		rows = row;
		this.isFlow = isFlow;
		this.realBox = realBox;
		box = b;
		projectName = project;
		// The Space of the cell's first item is kept so that takeOut can put it back in the cell
		// when the cell's component leaves.
		if (!isFlow && box != null) space = box.getBoxContentChoiceItem(0).getSpace();
		this.parentId = parentId;

		setBorder(BorderFactory.createLineBorder(Color.GREEN));
		// The transfer handler lets a press on this panel export the panel itself as a move (see
		// mousePressed).
		setTransferHandler(new Transfer(this));
		// This panel is its own drop listener, so dragEnter, dragOver and drop arrive here for
		// copy or move actions.
		setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE,
									 this, true));
		addMouseListener(this);
		// The popups of the components dropped here read the selection through this listener, as
		// in a grid bag window.
		rml = new ResizeMoveMouseListener(this, projectName);
		// Subscribing to the project's dispatcher lets deletions made elsewhere reach
		// grafixmlEventPerformed.
		ProjectManager.get(projectName).getGrafiXMLEventDispatcher().addListener(this);

	}

	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
	}

	private boolean isFlow;

	/**
	 * A drag that offers the panel reference flavor is accepted at once. A string drag is accepted
	 * only if it names an entry of accept and its source allows copy or move. Any exception while
	 * reading the data rejects the drag.
	 */
	private boolean isDragOk(final DropTargetDragEvent e) {
		DataFlavor [] flavors = null;
		// stringFlavor is tried before the panel flavor, so a drag that offers both is judged by
		// its string.
		try {flavors = new DataFlavor [] {DataFlavor.stringFlavor, new DataFlavor (mimeType)};}
		catch (ClassNotFoundException ex) {return false;}
		DataFlavor chosen = null;
		for (DataFlavor flavor : flavors)
			if (e.isDataFlavorSupported(flavor)) {
				chosen = flavor;
				break;
		  }
		if (chosen == null) return false;
		try {
			if (chosen.equals(new DataFlavor (mimeType)))
				return true;
			String s = (String) e.getTransferable().getTransferData(chosen);
			if (!this.is(s))
				return false;
			return ((e.getSourceActions() & DnDConstants.ACTION_COPY_OR_MOVE) != 0);
		}
		catch (Exception ex) {return false;}
	}

	/**
	 * dragEnter, dragOver and dropActionChanged run the same check, so the drag is refused
	 * wherever isDragOk fails.
	 */
	public void dragEnter(final DropTargetDragEvent e) {
		if (!this.isDragOk(e)) {
		  e.rejectDrag();
		  return;
		}
		e.acceptDrag(e.getDropAction());
	}

	public void dragOver(final DropTargetDragEvent e) {
		if (!this.isDragOk(e)) {
		  e.rejectDrag();
		  return;
		}
		e.acceptDrag(e.getDropAction());
	}

	public void dropActionChanged(final DropTargetDragEvent e) {
		if (!this.isDragOk(e)) {
		  e.rejectDrag();
		  return;
		}
		e.acceptDrag(e.getDropAction());
	}


	public void dragExit(final DropTargetEvent e) {

	}

	/**
	 * Uses the same flavor order as isDragOk and ends in one of three ways: a palette name builds
	 * a new component, another panel hands over its component, and any other data fails the drop.
	 */
	public void drop(final DropTargetDropEvent e) {

		// Get the transfer which can provide the dropped item data
		DataFlavor[] flavors = null;
		try {flavors = new DataFlavor [] {DataFlavor.stringFlavor, new DataFlavor(mimeType)};}
		catch (ClassNotFoundException ex) {e.rejectDrop(); return;}
		// Get the first flavor matching a known drop target
		DataFlavor chosen = null;

		// Flavors are matched only for drops from within this JVM. Any other drop asks for
		// imageFlavor, and that data reaches the final rejecting branch unless it is a String or a
		// BoxPanel.
		if (e.isLocalTransfer()) {
			  for (DataFlavor flavor : flavors)
				if (e.isDataFlavorSupported(flavor)) {
					chosen = flavor;
					break;
			  }
		}
		else chosen = DataFlavor.imageFlavor;

		if (chosen == null) {
		  e.rejectDrop();
		  return;
		}

		// Accept or reject the drop
		final int sa = e.getSourceActions();
		if ((sa & DnDConstants.ACTION_COPY_OR_MOVE) == 0) {
		  e.rejectDrop();
		  return;
		}
		Object data = null;
		try {
			// Tell the drop agent we will provide the data transfer
			e.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);

			// Ask the transferable for the data
			data = e.getTransferable().getTransferData(chosen);
			if (data == null) {
				e.dropComplete(false);
				return;
			}

		}
		catch (final Throwable t) {
			t.printStackTrace();
			e.dropComplete(false); // problem: abort now
		  return;
		}

		// A String that is not in accept is neither a BoxPanel nor a palette name, so it falls to
		// the rejecting branch.
		if (data instanceof String && this.is((String) data))
			addFromDrop((String)data);
		else
			if (data instanceof BoxPanel) {
				BoxPanel p = (BoxPanel) data;
				// Dropping a panel on itself is refused. Otherwise the final removal in
				// addFromDrop would take the re-added component back out.
				if (p.equals(this)) {
					e.dropComplete(false);
					return;
				}
				else {
					// A dragged panel that is a flow panel, or empty, gives no component, and the
					// drop still completes as a success with nothing moved.
					if (p.getGrafiXMLComponent() != null)
						addFromDrop(p.getGrafiXMLComponent(),p);
				}
			}
			else {
				System.out.println("drop: rejecting : " + data);
            e.dropComplete(false);
            return;
			}
		e.dropComplete(true);
	}

	/**
	 * Only a non-flow panel offers its component for dragging, so a flow panel cannot be dragged
	 * out.
	 */
	private GrafiXMLComponent getGrafiXMLComponent() {
		if ((array == null) || (isFlow) || (array.size() == 0)) return null;
		else return array.get(0);
	}

	/**
	 * The entry is looked up by id, so gc only needs to share its id with a component held here.
	 * Precondition: such a component exists.
	 */
	public void removeGrafiXMLComponent(GrafiXMLComponent gc) {

		SwingUtilities.updateComponentTreeUI(this);
		GrafiXMLComponent gg = this.get(gc);
  		remove(gg);
  		takeOut(gg);
  		System.out.println("remove " +gg.getUsiXMLComponent());
	}

	/**
	 * Takes the widget of a component out of this panel, and the component out of the box; a
	 * grid cell gets its Space back.
	 */
	private void takeOut(GrafiXMLComponent gg) {
		remove(gg.getJComponent());
		// Dropping the popup listener stops a removed widget from opening popups against this
		// panel.
		gg.getJComponent().removeMouseListener(popupListener);
		removeFromBox(gg.getCio());
		// For a non-flow panel whose realBox is a GridBox, addToBox rewrites the cell to hold the
		// saved Space.
		if (!isFlow )
			addToBox(space);
	}

	private void remove(GrafiXMLComponent g) {

		array.remove(g);
		// The deletion is announced with this panel as source, so every BoxPanel's
		// grafixmlEventPerformed ignores it as already done.
		ProjectManager.get(projectName).getGrafiXMLEventDispatcher().sendEvent(this,
																	g.getUsiXMLComponent(),GrafiXMLEvents.OBJECT_IS_DELETED);
	}

	/**
	 * Delete or Cut in a component's popup, or in the hierarchy, takes the component out of this
	 * panel and its box. Removals by the panels themselves are announced with a panel as source
	 * and are already done.
	 */
	public void grafixmlEventPerformed(GrafiXMLEvent e) {
		// Returning right after the removal ends the loop before the changed list is iterated
		// again.
		if (e.getEvent().equals(GrafiXMLEvents.OBJECT_IS_DELETED) && !(e.getSource() instanceof BoxPanel) && (array != null))
			for (GrafiXMLComponent gc : array)
				if (gc.getUsiXMLComponent() == e.getObject()) {
					array.remove(gc);
					takeOut(gc);
					// Unlike removals started by a panel, this path also drops the component from
					// the project's object container.
					ProjectManager.get(projectName).getObjectContainer().remove(gc.getUsiXMLComponent());
					revalidate();
					repaint();
					return;
				}
	}

	/**
	 * Only a FlowBox's content is edited here. Each choice is searched and at most its first
	 * matching item is removed; a GridBox cell is instead rewritten by addToBox.
	 */
	private void removeFromBox(CioType cio) {
		if (realBox instanceof FlowBox) {
			FlowBox fb = (FlowBox) realBox;
			BoxContentChoice [] bo = fb.getBoxContent().getBoxContentChoice();
			for (BoxContentChoice bc : bo) {
				BoxContentChoiceItem [] bcc = bc.getBoxContentChoiceItem();
				int i = 0;
				for (BoxContentChoiceItem bci : bcc) {
					if (is(bci,cio)) {
						bc.removeBoxContentChoiceItemAt(i);
						break;
					}
					i++;
				}
			}
		}
	}

	/**
	 * Each widget slot of the item is compared through testRemove by class and id, while a nested
	 * Box matches only when it is the same object as cio.
	 */
	private boolean is(BoxContentChoiceItem bci,CioType cio) {

		if (this.testRemove(bci.getButton(),cio)) return true;
		if (this.testRemove(bci.getCheckBox(),cio)) return true;
		if (this.testRemove(bci.getColorPicker(),cio)) return true;
		if (this.testRemove(bci.getComboBox(),cio)) return true;
		if (this.testRemove(bci.getDatePicker(),cio)) return true;
		if (this.testRemove(bci.getDrawingCanvas(),cio)) return true;
		if (this.testRemove(bci.getFilePicker(),cio)) return true;
		if (this.testRemove(bci.getFontPicker(),cio)) return true;
		if (this.testRemove(bci.getHourPicker(),cio)) return true;
		if (this.testRemove(bci.getImageComponent(),cio)) return true;
		if (this.testRemove(bci.getInputText(),cio)) return true;
		if (this.testRemove(bci.getListBox(),cio)) return true;
		if (this.testRemove(bci.getOutputText(),cio)) return true;
		if (this.testRemove(bci.getProgressionBar(),cio)) return true;
		if (this.testRemove(bci.getRadioButton(),cio)) return true;
		if (this.testRemove(bci.getSeparator(),cio)) return true;
		if (this.testRemove(bci.getSlider(),cio)) return true;
		if (this.testRemove(bci.getSpace(),cio)) return true;
		if (this.testRemove(bci.getSpin(),cio)) return true;
		if (this.testRemove(bci.getVideoComponent(),cio)) return true;
		if (this.testRemove(bci.getTable(),cio)) return true;
		if (this.testRemove(bci.getTree(),cio)) return true;
		if (this.testRemove(bci.getToggleButton(),cio)) return true;
		if (this.testRemove(bci.getTabbedDialogBox(),cio)) return true;
		if (bci.getBox() != null && (Object) bci.getBox() == cio) return true;
		return false;
	}

	private boolean testRemove(GraphicalCioType cioType,CioType cio) {

		// A null slot never matches, and the runtime classes must be equal, not merely assignable,
		// before the ids are compared.
		return (cioType != null && cioType.getClass().equals(cio.getClass()) && cioType.getId().equals(cio
			.getId()));
	}

	/**
	 * The list is created on first use, so array stays null until a component arrives; that is why
	 * readers check it for null.
	 */
	private void add(GrafiXMLComponent g) {
		if (array == null)
			array = new ArrayList <GrafiXMLComponent> (0);
		array.add(g);
	}

	private void addFromDrop(String s) {
		// A null or empty name is ignored. Otherwise the component is built under this panel's
		// parent id, with no source panel to empty.
		if (s == null || s.equals("")) return;
		addFromDrop(StringToComponent.get(projectName,s,parentId),null);
	}

	/**
	 * Also puts back the components of a box read from a saved model, with a null p.
	 */
	void addFromDrop(GrafiXMLComponent gc,BoxPanel p) {

		if (gc == null) return;

		// A grid cell holds one component, so the current one is removed and announced as deleted
		// before the new one goes in.
		if (!isFlow && array != null && array.size() != 0)
			removeGrafiXMLComponent(array.get(0));

		UsiXMLGraphicalComponent c = gc.getUsiXMLComponent();
		// Records the model parents of the component. Precondition: realBox is a GraphicalCioType,
		// because it is cast here.
		c.setParentBox((GraphicalCioType) realBox);
		c.setParentId(parentId);
		System.out.println("add " +c);
		add (gc.getJComponent());
		// The widget carries the component's id, so that a right press on it opens its popup.
		gc.getJComponent().setName(c.getId());
		gc.getJComponent().addMouseListener(popupListener);
		c.addResizeMoveMouseListener(rml);

		SwingUtilities.updateComponentTreeUI(this);
  		// addToBox runs after the old component's takeOut, so a grid cell ends up holding the new
  		// component rather than the Space.
  		addToBox(gc.getCio());
  		add(gc);
  		ProjectManager.get(projectName).getGrafiXMLEventDispatcher().sendEvent(null,
																	gc.getUsiXMLComponent(),GrafiXMLEvents.OBJECT_IS_ADDED);
  		ProjectManager.get(projectName).getObjectContainer().add(c);
  		// On a move, the source panel loses the component only after it is mounted here. Its
  		// takeOut then restores its own cell content and announces OBJECT_IS_DELETED.
  		if (p != null) {
  			p.removeGrafiXMLComponent(gc);
  		}

	}

	protected boolean popupShown(MouseEvent e) {

		if ( SwingUtilities.isRightMouseButton( e ) ) {
			System.out.println(e.getComponent().getName());
			// The popup is looked up by the pressed widget's name, which addFromDrop set to the
			// component id. The point is converted into this panel's coordinates because the popup
			// is shown relative to the panel.
			showPopup(e.getComponent().getName(),SwingUtilities.convertPoint(e.getComponent(),e.getPoint(),this));
			return true;
		}
		return false;
	}

	/**
	 * The component alone is selected first, as a press selects it in a grid bag window, so that
	 * the popup acts on it. The popup shows once the press is handled: a widget that takes the
	 * focus brings its window to the front, which would close a popup shown before.
	 */
	protected void showPopup(String name,final Point p) {
			// No name, no list or an unknown id shows nothing.
			final UsiXMLGraphicalComponent c = (name == null || array == null) ? null : get(name);
			if (c != null) {
				if (rml.getSelected() != null)
					while (!rml.getSelected().isEmpty()) rml.unselect(rml.getSelected().firstElement());
				ProjectManager.get(projectName).getGrafiXMLEventDispatcher().sendEvent(null, c, GrafiXMLEvents.OBJECT_IS_SELECTED);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						c.getPopupMenu().show( BoxPanel.this, p.x, p.y );
					}
				});
			}
	}

	/**
	 * Linear search by id that returns the first entry whose id equals g's.
	 */
	private GrafiXMLComponent get(GrafiXMLComponent g) {
		for (GrafiXMLComponent gc : array) {
			if (gc.getUsiXMLComponent().getId().equals(g.getUsiXMLComponent().getId())) return gc;
		}
		return null;
	}

	private UsiXMLGraphicalComponent get(String name) {
		for (GrafiXMLComponent gc : array) {
			if (gc.getUsiXMLComponent().getId().equals(name)) return gc.getUsiXMLComponent();
		}
		return null;
	}

	/**
	 * For a GridBox, the cell's content choice is cleared and then holds only c. For a FlowBox, c
	 * is appended as a new choice of its own, which removeFromBox later searches. Any other
	 * realBox leaves the model unchanged.
	 */
	private void addToBox(CioType c) {
		if (realBox instanceof GridBox) {
			box.removeAllBoxContentChoiceItem();
			BoxContentChoiceItem bci = new BoxContentChoiceItem();
			this.add(bci,c);
			box.addBoxContentChoiceItem(bci);
		} else if (realBox instanceof FlowBox) {
			BoxContentChoice bc = new BoxContentChoice();
			BoxContentChoiceItem bci = new BoxContentChoiceItem();
			this.add(bci,c);
			bc.addBoxContentChoiceItem(bci);
			((FlowBox) realBox).getBoxContent().addBoxContentChoice(bc);
		}
	}

	private void add(BoxContentChoiceItem bi,CioType c) {
		// The first matching type wins, and a CioType that matches none leaves the item empty. The
		// casts through Object let a Box be tested and stored.
		if ((Object) c instanceof Box) bi.setBox((Box) (Object) c);
		else if (c instanceof Table) bi.setTable((Table) c);
		else if (c instanceof Button) bi.setButton((Button) c);
		else if (c instanceof CheckBox) bi.setCheckBox((CheckBox) c);
		else if (c instanceof ComboBox) bi.setComboBox((ComboBox) c);
		else if (c instanceof ImageComponent) bi.setImageComponent((ImageComponent) c);
		else if (c instanceof VideoComponent) bi.setVideoComponent((VideoComponent) c);
		else if (c instanceof ProgressionBar) bi.setProgressionBar((ProgressionBar) c);
		else if (c instanceof RadioButton) bi.setRadioButton((RadioButton) c);
		else if (c instanceof Spin) bi.setSpin((Spin) c);
		else if (c instanceof Slider) bi.setSlider((Slider) c);
		else if (c instanceof InputText) bi.setInputText((InputText) c);
		else if (c instanceof OutputText) bi.setOutputText((OutputText) c);
		else if (c instanceof ToggleButton) bi.setToggleButton((ToggleButton) c);
		else if (c instanceof Tree) bi.setTree((Tree) c);
		else if (c instanceof FilePicker) bi.setFilePicker((FilePicker) c);
		else if (c instanceof DatePicker) bi.setDatePicker((DatePicker) c);
		else if (c instanceof FontPicker) bi.setFontPicker((FontPicker) c);
		else if (c instanceof HourPicker) bi.setHourPicker((HourPicker) c);
		else if (c instanceof ColorPicker) bi.setColorPicker((ColorPicker) c);
		else if (c instanceof ListBox) bi.setListBox((ListBox) c);
		else if (c instanceof Space) bi.setSpace((Space) c);
		else if (c instanceof Separator) bi.setSeparator((Separator) c);
		else if (c instanceof TabbedDialogBox) bi.setTabbedDialogBox((TabbedDialogBox) c);
	}

	public CioType getCio() {
		// Returns the first component's model, which for a grid cell is its only one.
		if (array != null && array.size() != 0) return array.get(0).getCio();
		else return null;
	}


	/**
	 * Exports the panel itself for moves, and the panel reference is the only flavor offered.
	 */
	private class Transfer extends TransferHandler {

		private DataFlavor[] flavors = null;
		private BoxPanel bp;
		public Transfer(BoxPanel bp) {
			super();
			try {
				flavors = new DataFlavor[] {
					new DataFlavor(mimeType)};
			} catch (ClassNotFoundException e)  {
				e.printStackTrace();
			}
			this.bp = bp;
		}

		public int getSourceActions(JComponent c) {
			// Only moves are offered, matching the MOVE drag started in mousePressed.
			return MOVE;
		}

		/**
		 * Import is possible when any offered flavor equals the panel flavor.
		 */
		public boolean canImport(
				JComponent comp, DataFlavor [] flavor) {
		int n = flavor.length;
		int m = flavors.length;
		for (int i = 0; i < n; i++) {
		 for (int j = 0; j < m; j++) {
			if (flavor[i].equals(flavors[j])) {
					  return true;
				}
			}
		}
		return false;
		}

		public Transferable createTransferable(final JComponent comp) {
			if(comp instanceof BoxPanel){
				final BoxPanel panel = (BoxPanel)comp;
				// The data is the panel object itself, and only while that panel has a component;
				// drop then reads the component from it.
				return new Transferable(){

					public Object getTransferData(DataFlavor flavor) {
						if(isDataFlavorSupported(flavor)
								&& panel.getGrafiXMLComponent() != null){
							return panel;
						}
						return null;
					}

					public DataFlavor[] getTransferDataFlavors() {
						return flavors;
					}

					public boolean isDataFlavorSupported(DataFlavor flavor) {
						try {
							return flavor.equals(new DataFlavor(mimeType));
						} catch (ClassNotFoundException e) {
							return false;
						}
					}};
			}
			return null;
		}

		public boolean importData(final JComponent comp, final Transferable t) {
			if (! (comp instanceof JPanel)) {
				return false;
			}
			if (t.isDataFlavorSupported(flavors[0])) {
				String s;
				try {
					s = (String) t.getTransferData(flavors[0]);
				}
				catch (UnsupportedFlavorException ufe) {
					return false;
				}
				catch (IOException ioe) {
					return false;
				}
				return true;
			}
			return false;
		}
	}

	public void mouseClicked(MouseEvent e) {

	}

	public void mousePressed(MouseEvent e) {

		// A right press opens a popup instead; any other press starts moving this whole panel as a
		// drag.
		if (popupShown( e )) return;
		final TransferHandler th =getTransferHandler();
		th.exportAsDrag(this, e, TransferHandler.MOVE);

	}

	public void mouseReleased(MouseEvent e) {

	}

	public void mouseEntered(MouseEvent e) {

	}

	public void mouseExited(MouseEvent e) {

	}

	private boolean is(String d) {
	// Exact, case-sensitive match against the palette names this panel accepts.
	for (String anAccept : accept) if (anAccept.equals(d)) return true;
	return false;
	}

	/**
	 * These are the palette names a panel can receive. The toolbar's dialog box and window entries
	 * are not among them, so those cannot be dropped into a box.
	 */
	String [] accept = {"draw.flowbox",
										  "draw.borderbox",
										  "draw.gridbox",
										  "draw.button",
										  "draw.checkbox",
										  "draw.radiobutton",
										  "draw.togglebutton",
										  "draw.textfield",
										  "draw.textarea",
										  "draw.passwordfield",
										  "draw.label",
										  "draw.image",
										  "draw.video",
										  "draw.combobox",
										  "draw.list",
										  "draw.tree",
										  "draw.table",
										  "draw.slider",
										  "draw.spinner",
										  "draw.groupbox",
										  "draw.toolbar",
										  "draw.tabbedpane",
										  "draw.statusbar",
										  "draw.progressbar",
										  "draw.separator",
										  "draw.colorchooser",
										  "draw.filechooser",
										  "draw.fontchooser",
										  "draw.datechooser",
										  "draw.hourchooser"};

	/**
	 * The components shown, in the order they were added; a grid cell keeps at most one.
	 */
	private ArrayList <GrafiXMLComponent> array;
	/**
	 * Handed to each dropped component in addFromDrop, and read by showPopup to clear the
	 * selection.
	 */
	private ResizeMoveMouseListener rml;
	/**
	 * Opens the popup of a component on a right press on its widget.
	 */
	private MouseAdapter popupListener = new MouseAdapter() {
		public void mousePressed(MouseEvent e) {
			popupShown(e);
		}
	};
	/**
	 * A JVM-local object reference flavor, so a panel is transferred this way only within the same
	 * application.
	 */
	String mimeType = "application/x-java-jvm-local-objectref;class=be.ac.teltetia.isys.grafixml.gui.design.BoxPanel";
	int cols;
	int rows;
	private JPanel under;
	private JLabel upper;
	/**
	 * The cell's content choice, which addToBox rewrites; it is null for panels built without
	 * content.
	 */
	BoxContentChoice box;
	/**
	 * The model box this panel edits; whether it is a GridBox or a FlowBox decides how addToBox
	 * and removeFromBox write the model.
	 */
	CioType realBox;
	/**
	 * The cell's initial Space, restored whenever its component is removed.
	 */
	Space space;
	String projectName;
    String parentId;

}
