/*
 * Builds the editing area for one project: a left column of collapsible task panes (options, a
 * hidden annotation pane and a collapsed hierarchy) and, in the centre, a scrollable desktop that
 * holds the design toolbar and the window and dialog frames. Drops on the desktop do not add
 * frames directly. A recognised string key creates a component and sends an added event through
 * the project's event dispatcher. This panel, registered as a listener on that same dispatcher,
 * reacts by putting the frame on the desktop, selecting it and announcing its box. The constructor
 * registers the listener last, once every field it relies on is set.
 */
package be.ac.teltetia.isys.grafixml.gui.editor;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.gui.DrawingInterface;
import be.ac.teltetia.isys.grafixml.gui.editor.component.BoxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.DialogBoxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.hierarchy.HierarchyPanel;
import be.ac.teltetia.isys.grafixml.gui.editor.language.AnnotationPanel;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.ui.ImageDND;
import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.JScrollableDesktopPane;
import be.michotte.language.Text;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.usixml.DialogBox;
import org.usixml.GraphicalCioType;
import org.usixml.Window;

/** <p>This class represents the drawing panel of a edition tab.</p>
 *  <p>It defines drag and drop events, and displays properly the "design tool bar".</p>
 *
 *  @see DrawingInterface
 */
public class Drawer extends JPanel implements GrafiXMLListener, DropTargetListener, DrawingInterface
{
    /** <p>Default and unique constructor of the drawer class.</p>
     *  <p>It initiates the OptionsPanel and the HierarchyPanel</p>
     *
     *  @param projectName the project name ID
     */
    public Drawer(String projectName)
    {
        // The component name carries the project name, e.g. project "demo" gives "drawer_demo".
        this.setName("drawer_" + projectName);
        this.projectName = projectName;
        // ProjectManager must already know this project; the dispatcher it returns is the one
        // OptionsPanel and other listeners of the project also register on, so events sent here
        // reach them too.
        ged = ProjectManager.get(projectName).getGrafiXMLEventDispatcher();

        this.setLayout(new BorderLayout());
        GrafiXMLOptions options = GrafiXMLOptions.getInstance();

        desktop = new JScrollableDesktopPane();
        Point p = null;
        try
        {
            // If the options cannot supply a dock location, the stack trace is printed and the
            // toolbar falls back to (5,5).
            p = options.getDockLocation();
        }
        catch (GrafiXMLException e)
        {
            e.printStackTrace();
            p = new Point(5,5);
        }

        ComponentToolbarDesign ctd = new ComponentToolbarDesign(projectName);
        ctd.setLocation(p);
        desktop.add(ctd);

        this.desktop.setTransferHandler(new ImageDND());
        // Drops on the desktop are routed to this object's DropTargetListener methods below, with
        // copy as the default action and the target active from the start.
        this.desktop.setDropTarget(new DropTarget(this.desktop, DnDConstants.ACTION_COPY, this, true));

        optionsPanel = new OptionsPanel(projectName);

        JXTaskPaneContainer left = new JXTaskPaneContainer();
        JXTaskPane option = new JXTaskPane();
        option.setTitle(Text.get("optionspanel.title"));
        option.add(optionsPanel);
        option.setSpecial(true);

        left.add(option);

        
        // The annotation pane starts empty and hidden; changeAnnotation gives it a title and
        // content and makes it visible on first use.
        languageAnnotation = new JXTaskPane();
        languageAnnotation.setSpecial(true);
        left.add(languageAnnotation);
        languageAnnotation.setVisible(false);


        hierarchy = new HierarchyPanel(projectName);
        JXTaskPane hier = new JXTaskPane();
        // The hierarchy pane starts collapsed.
        hier.setExpanded(false);
        hier.setTitle(Text.get("hierarchy.title"));
        hier.add(hierarchy);
        hier.setSpecial(true);
        left.add(hier);

        this.add(left,BorderLayout.WEST);
        this.add(desktop,BorderLayout.CENTER);


        // Registered only after all fields are assigned, since grafixmlEventPerformed uses
        // desktop, projectName and ged.
        ged.addListener(this);
    }


    /**
     * The three drag callbacks share isDragOk, so a drag stays accepted as copy only while the
     * payload offers a string and the source allows copying; otherwise it is rejected at each
     * step.
     */
    public void dragEnter(DropTargetDragEvent e)
    {
        if (!isDragOk(e))
        {
            e.rejectDrag();
            return;
        }
        e.acceptDrag(DnDConstants.ACTION_COPY);
    }
    public void dragOver(DropTargetDragEvent e)
    {
        if (!isDragOk(e))
        {
            e.rejectDrag();
            return;
        }
        e.acceptDrag(DnDConstants.ACTION_COPY);
    }
    public void dropActionChanged(DropTargetDragEvent e)
    {
        if (!isDragOk(e))
        {
            e.rejectDrag();
            return;
        }
        e.acceptDrag(DnDConstants.ACTION_COPY);
    }
    /**
     * Nothing is held during a drag, so leaving the target needs no cleanup.
     */
    public void dragExit(DropTargetEvent e){}
    public void drop(DropTargetDropEvent e)
    {
        // Local transfers must offer a string; a transfer from outside the application is read as
        // an image instead, and since that result is not a String it ends in the rejecting branch
        // below.
        DataFlavor[] flavors = { DataFlavor.stringFlavor };
        DataFlavor chosen = null;
        if (e.isLocalTransfer())
        {
            for (DataFlavor flavor : flavors)
            {
                if (e.isDataFlavorSupported(flavor))
                {
                    chosen = flavor;
                    break;
                }
            }
        }
        else
        {
            chosen = DataFlavor.imageFlavor;
        }
        if (chosen == null) {
            e.rejectDrop();
            return;
        }
        // Besides a usable flavour, the source must allow copying, e.g. a move-only source is
        // rejected here.
        int sa = e.getSourceActions();
        if ((sa & DnDConstants.ACTION_COPY) == 0 )
        {
            e.rejectDrop();
            return;
        }
        Object data = null;
        try
        {
            // The drop has to be accepted before its data can be read; a null payload is turned
            // into an exception so it takes the same failure path, which closes the drop as
            // incomplete.
            e.acceptDrop(DnDConstants.ACTION_COPY);
            data = e.getTransferable().getTransferData(chosen);
            if (data==null) throw new NullPointerException();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            e.dropComplete(false);
            return;
        }
        System.out.println("data : " + data);
        if (data instanceof String)
        {
            // Only the two palette keys are handled, e.g. "draw.window" goes to addFromDrop, which
            // raises WINDOW_IS_ADDED; any other string or object falls through and the drop is
            // completed as failed.
            if( data.equals("draw.window") || data.equals("draw.dialogbox"))
            {
                String s = (String)data;
                addFromDrop( s );
                e.dropComplete(true);
                return;
            }
        }
        System.out.println("drop: rejecting");
        e.dropComplete(false);
    }
	/**
	 * Checks only for a string flavour, whether the transfer is local or not, then requires the
	 * copy action among the source actions.
	 */
	private boolean isDragOk(DropTargetDragEvent e)
    {
        DataFlavor[] flavors = { DataFlavor.stringFlavor };
        DataFlavor chosen = null;
        for (DataFlavor flavor : flavors)
        {
            if (e.isDataFlavorSupported(flavor))
            {
                chosen = flavor;
                break;
            }
        }
        if (chosen == null) return false;
        int sa = e.getSourceActions();
        return ((sa & DnDConstants.ACTION_COPY) != 0);
    }
    
    /**
     * Creates the component for a palette key and announces it; the frame reaches the desktop only
     * through grafixmlEventPerformed handling that event. Null, "---" and unknown keys do nothing.
     */
    private void addFromDrop(String n)
    {
        if(n==null) return;
        if(n.equals("---")) return;
        UsiXMLComponent ux = null;
        if (n.equals("draw.window")){
            ux = new WindowComponent(projectName);
            ged.sendEvent(this,ux,GrafiXMLEvents.WINDOW_IS_ADDED);
        }
        if (n.equals("draw.dialogbox")){
            ux = new DialogBoxComponent(projectName);
            ged.sendEvent(this,ux,GrafiXMLEvents.DIALOG_IS_ADDED);
        }
    }
    /**
     * Handles the added events that this panel and others send through the project dispatcher; any
     * other event is ignored here.
     */
    public void grafixmlEventPerformed(GrafiXMLEvent e)
    {
        GrafiXMLEvents event = e.getEvent();

        if(event.equals(GrafiXMLEvents.WINDOW_IS_ADDED))
        {
            // A window is added to the desktop and selected; a vetoed selection is only logged,
            // and the window stays on the desktop unselected.
            WindowComponent wc = (WindowComponent)e.getObject();
            desktop.add(wc);
            try
            {
                wc.setSelected(true);
            }
            catch (PropertyVetoException pve)
            {
                GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.WARNING,
                        "cannot select this window",pve);
            }
            try
            {
                // Looks up the object container's box for the window's grid-bag box id and
                // announces it. Any exception during this lookup is swallowed, leaving the window
                // added without a box event. The window itself is registered in the container only
                // on OBJECT_IS_ADDED.
                Window actual = (Window)wc.getGraphicalCio();
                BoxComponent bx =
                    ProjectManager.get(projectName).getObjectContainer().getBox(actual.getWindowChoice().getGridBagBox().getId());
                if(bx!=null)
                    ged.sendEvent(this,bx,GrafiXMLEvents.BOX_IS_ADDED);            
            }
            catch(Exception ee){}
        }
        else if(event.equals(GrafiXMLEvents.OBJECT_IS_ADDED))
        {
            // Only window components are registered in the project's object container on this
            // event; other component kinds are left unchanged here.
            UsiXMLComponent ux = (UsiXMLComponent)e.getObject();
            if(ux instanceof WindowComponent)
                ProjectManager.get(projectName).getObjectContainer().add((WindowComponent)ux);
        }
        else if(event.equals(GrafiXMLEvents.DIALOG_IS_ADDED))
        {
            // Unlike a window, a dialog box is registered in the object container on its own added
            // event.
            DialogBoxComponent wc = (DialogBoxComponent)e.getObject();
            desktop.add(wc);
            try
            {
                wc.setSelected(true);
            }
            catch (PropertyVetoException pve)
            {
                GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.WARNING,
                        "cannot select this dialogbox",pve);
            }
            ProjectManager.get(projectName).getObjectContainer().add(wc);
            // This lookup is not wrapped in a try, so an exception here is not caught in this
            // method; a null box simply sends no BOX_IS_ADDED.
            BoxComponent bx =
                ProjectManager.get(projectName).getObjectContainer().getBox(((DialogBox)wc.getGraphicalCio()).getGridBagBox().getId());
            if(bx!=null)
                    ged.sendEvent(this,bx,GrafiXMLEvents.BOX_IS_ADDED);
        }
    }
    /** <p>Gives the JInternalFrame which name is the name given.</p>
     *
     *  @param name a JInterframe name
     *  @return the JInternalFrame or null of none
     */
    public JInternalFrame getFrame(String name)
    {
        // Scans the desktop's frames in order and returns the first whose component name equals
        // name, or null when none matches.
        JInternalFrame[] jif = getInternalFrame();
        for(int i=0;i<jif.length;i++)
            if(jif[i].getName().equals(name))
                return jif[i];

        return null;
    }
    /** <p>Returns all the internal frames inside this drawer.</p>
     *
     *  @return an array of JInternalFrame.
     */
    public JInternalFrame[] getInternalFrame()
    {
        return desktop.getAllFrames();
    }
    public JScrollableDesktopPane getDesktop(){ return desktop; }

    /** Returns the options panel of this drawer. */
    OptionsPanel getOptionsPanel(){ return optionsPanel; }

    /** Returns the hierarchy panel of this drawer. */
    HierarchyPanel getHierarchy(){ return hierarchy; }


    /**
     * Replaces the annotation pane's content with a fresh AnnotationPanel for the given element,
     * making the pane visible the first time; revalidate lets the left column lay out the new
     * content.
     */
    public void changeAnnotation(GraphicalCioType cio)
    {
    	if(!languageAnnotation.isVisible()) languageAnnotation.setVisible(true);
    	languageAnnotation.setTitle(Text.get("editor.annotation"));
    	languageAnnotation.removeAll();
    	languageAnnotation.add(new AnnotationPanel(cio, projectName));
    	languageAnnotation.revalidate();
    }
    
    
    /** THE OPTIONS PANEL */
    private OptionsPanel optionsPanel = null;
    /** THE HIERARCHY PANEL */
    private HierarchyPanel hierarchy = null;
    /** THE LANGUAGE ANNOTATION */
    private JXTaskPane languageAnnotation = null;
    /** THE SCROLLABLE DESKTOP */
    private JScrollableDesktopPane desktop = null;
    /** The project name */
    private String projectName = null;
    /** The GrafiXMLEventDispatcher */
    private GrafiXMLEventDispatcher ged = null;



    
    /** <p>Returns the string representation of this drawer class.</p>
	 *
	 * @return the string representation of this class
	 */
	public String toString()
	{
		// Only the options panel, hierarchy and desktop are printed; project name and dispatcher
		// are left out.
		StringBuffer buffer = new StringBuffer();
        buffer.append("[Drawer:");
        buffer.append(" optionsPanel: ");
        buffer.append(optionsPanel);
        buffer.append(" hierarchy: ");
        buffer.append(hierarchy);
        buffer.append(" desktop: ");
        buffer.append(desktop);
        buffer.append("]");
        return buffer.toString();
	}
}
