package be.ac.teltetia.isys.grafixml.gui.design;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.gui.DrawingInterface;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.ui.ImageDND;
import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.JScrollableDesktopPane;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

public class Designer extends JPanel implements GrafiXMLListener, DrawingInterface, DropTargetListener {
	
	public Designer(String projectName) {
		super(new BorderLayout());
		setName("designer_"+projectName);
		this.projectName = projectName;
		desktop = new JScrollableDesktopPane();
		desktop.setTransferHandler(new ImageDND());
		// Drops onto the desktop only offer copy; this panel checks each drag.
		desktop.setDropTarget(new DropTarget(desktop,DnDConstants.ACTION_COPY,this,true));
		
		add(desktop,BorderLayout.CENTER);
		
		Point p = null;
		// If the options can't be read, the toolbar docks at (5,5).
		try {
			p = GrafiXMLOptions.getInstance().getDockLocation();
		} catch (GrafiXMLException e) {
			e.printStackTrace();
			p = new Point(5,5);
		}
		ComponentToolbar ctd = new ComponentToolbar(projectName);
		ctd.setLocation(p);
		desktop.add(ctd);
	}
	
	//GrafiXMLListener
	public void grafixmlEventPerformed(GrafiXMLEvent e) {
		
	}
	
	public JScrollableDesktopPane getDesktop() { return this.desktop; }
	public JInternalFrame[] getInternalFrame() { return desktop.getAllFrames(); }
	
	private JScrollableDesktopPane desktop = null;
	private String projectName = null;
	
	//DndListener
	public void dragEnter(DropTargetDragEvent e) {
		if (!isDragOk(e)) { e.rejectDrag(); return; }
		e.acceptDrag(DnDConstants.ACTION_COPY);
	}
	
	public void dragOver(DropTargetDragEvent e) {
		if (!isDragOk(e)) { e.rejectDrag(); return; }
		e.acceptDrag(DnDConstants.ACTION_COPY);
	}
	
	public void dropActionChanged(DropTargetDragEvent e) {
		if (!isDragOk(e)) { e.rejectDrag(); return; }
		e.acceptDrag(DnDConstants.ACTION_COPY);
	}
	
	public void dragExit(DropTargetEvent e) { }
	
	public void drop(DropTargetDropEvent e) {
		DataFlavor[] flavors = { DataFlavor.stringFlavor };
		DataFlavor chosen = null;
		// Check the flavor of the data in the dropEvent and accept the first one that matches.
		if (e.isLocalTransfer()) {
			for (int i = 0 ; i < flavors.length; i++) {
				if (e.isDataFlavorSupported(flavors[i])) {
					chosen = flavors[i]; // This is the first one that matches
					break;
				}
			}
		} else chosen = DataFlavor.imageFlavor;

		if (chosen == null) {
			e.rejectDrop();
			return;
		}

		// Get the types of Drag Actions that are allowed.
		int sa = e.getSourceActions();

		// Reject the drop unless copy actions are allowed
		if ( (sa&DnDConstants.ACTION_COPY) == 0) {
			e.rejectDrop();
			return;
		}

		Object data = null;
		try {
			// Accept and transfer the data returned from getTransferable
			e.acceptDrop(DnDConstants.ACTION_COPY);
			data = e.getTransferable().getTransferData(chosen);

			// Null is not a valid return value
			if (data == null) throw new NullPointerException();

		} catch(Throwable t) {
			t.printStackTrace();
			// Any failure ends the drop as unsuccessful, so the source doesn't treat it as copied.
			e.dropComplete(false);
			return;
		}

		// Only the two design tokens are accepted; each opens a container of the dropped type.
		if (data instanceof String && (data.equals("draw.window") || data.equals("draw.dialogbox"))) {
			addFromDrop((String)data);
		} else {
			System.out.println("drop: rejecting");
			e.dropComplete(false);
			return;
		}
		e.dropComplete(true);
	}
	
	private void addFromDrop(String n) {
		if (n==null) return;
		
		// "---" is ignored.
		if (n.equals("---"))
			return;
		
		addWindow(n);
	}
	
	private void addWindow(String n) {
		Container w = new Container(projectName, n);
		desktop.add(w);
		w.setVisible(true);
		askLayout(w);
	}
	
	private void askLayout(Container w) {
	}
	
	/**
	 * Reads the transferred string during the drag and accepts only "draw.window" or
	 * "draw.dialogbox" with copy allowed.
	 */
	private boolean isDragOk(DropTargetDragEvent e) {
		DataFlavor[] flavors = { DataFlavor.stringFlavor };
		DataFlavor chosen = null;
		// Check the flavor of the data in the drag event and accept the first one that matches.
		for (int i = 0 ; i < flavors.length; i++) {
			if (e.isDataFlavorSupported(flavors[i])) {
				chosen = flavors[i]; // This is the first one that matches
				break;
			}
		}
		
		if (chosen == null) return false;
		
		try {
			if (!(e.getTransferable().getTransferData(chosen).equals("draw.window")) && !(e.getTransferable().getTransferData(chosen).equals("draw.dialogbox")))
				return false;
		} catch (Exception e1) {
			return false;
		}

		// Get the types of Drag Actions that are allowed.
		int sa = e.getSourceActions();

		// Reject the drag unless copy actions are allowed
		if ( (sa&DnDConstants.ACTION_COPY) == 0)
			return false;
		return true;
	}
}
