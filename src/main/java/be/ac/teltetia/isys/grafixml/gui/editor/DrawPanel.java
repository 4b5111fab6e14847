package be.ac.teltetia.isys.grafixml.gui.editor;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.gui.design.GrafiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.design.StringToComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.AbstractMenuComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.BoxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.GroupboxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.StatusbarComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.ToolbarComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponentUtilities;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLContainer;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.ui.listener.ResizeMoveMouseListener;
import be.ac.teltetia.isys.grafixml.util.ComponentSize;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.usixml.AbstractContainer;
import org.usixml.AbstractContainerItem;
import org.usixml.GraphicalCioType;
import org.usixml.GridBagBox;
import org.usixml.ImageComponent;
import org.usixml.OutputText;
import org.usixml.ProgressionBar;
import org.usixml.StatusBar;
import org.usixml.StatusBarChoice;
import org.usixml.StatusBarChoiceItem;
import org.usixml.ToolBar;
import org.usixml.ToolBarChoice;
import org.usixml.ToolBarChoiceItem;
import org.usixml.Window;
import org.usixml.types.BoxTypeType;

/** <p>The drawing area of a container (a window or dialog box laid out as a grid bag box, a tool
 *  bar, a status bar, a tabbed item or a group box).</p>
 *  <p>Palette items dropped on it become components of the container: they are drawn here at the
 *  drop point, registered in the project, written to the container's UsiXML model and announced
 *  with OBJECT_IS_ADDED. The components are moved and resized through one ResizeMoveMouseListener,
 *  and a right click on the empty area opens the container's ObjectPopupMenu.</p>
 */
public class DrawPanel extends JPanel implements GrafiXMLListener, DropTargetListener
{
    /** <p>Creates the drawing area of a container.</p>
     *
     *  @param projectName the project name
     *  @param container   the container whose components are drawn here
     */
    public DrawPanel(String projectName, UsiXMLContainer container)
    {
        super(null);
        this.projectName = projectName;
        this.container = container;
        this.goc = ProjectManager.get(projectName).getObjectContainer();
        this.ged = ProjectManager.get(projectName).getGrafiXMLEventDispatcher();
        // The mouse listener prints the panel's name, which is the container's id.
        setName(container.getId());
        rml = new ResizeMoveMouseListener(this, projectName);

        setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY, this, true));
        addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                if (SwingUtilities.isRightMouseButton(e))
                {
                    ObjectPopupMenu popup = new ObjectPopupMenu(DrawPanel.this.projectName, DrawPanel.this.container);
                    popup.setPoint(e.getPoint());
                    popup.show(DrawPanel.this, e.getX(), e.getY());
                }
            }
        });
        ged.addListener(this);
    }

    /** <p>Sets the grid bag box that this panel fills, for a grid bag region of a border
     *  layout. Otherwise the container's own grid bag box is filled.</p>
     *
     *  @param box the grid bag box
     */
    public void setBox(GridBagBox box)
    {
        this.box = box;
    }

    /** Returns the listener that moves and resizes the components of this panel. */
    public ResizeMoveMouseListener getResizeMoveMouseListener()
    {
        return rml;
    }

    /** <p>Makes an area of this panel flash a few times.</p>
     *
     *  @param area the area to flash, in this panel's coordinates
     */
    public void blink(Rectangle area)
    {
        blinkArea = area;
        blinkCount = 0;
        final Timer timer = new Timer(BLINK_DELAY, null);
        timer.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Six ticks: the area is shown, hidden, shown, hidden, shown, hidden.
                blinkCount++;
                if (blinkCount >= BLINK_TICKS)
                {
                    timer.stop();
                    blinkArea = null;
                }
                repaint();
            }
        });
        timer.start();
        repaint();
    }

    /** <p>Draws on this panel the components of the container that are not drawn yet: those
     *  registered in the project with the container as parent. Each keeps its own bounds, so the
     *  box type changes nothing here.</p>
     *
     *  @param c    the container
     *  @param type the box type
     */
    public void drawBoxImpl(UsiXMLContainer c, BoxTypeType type)
    {
        for (UsiXMLComponent ux : goc.gets())
            if (isChild(ux, c.getId()))
                addImpl((UsiXMLGraphicalComponent) ux);
    }

    /** Paints the grid when the project shows it, and the area that blinks. */
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        if (ProjectManager.get(projectName).showGrid())
        {
            int step = GrafiXMLOptions.COMPONENT_GRID_SPACE;
            g.setColor(Color.LIGHT_GRAY);
            for (int x = step; x < getWidth(); x += step)
                for (int y = step; y < getHeight(); y += step)
                    g.drawLine(x, y, x, y);
        }
        Rectangle area = blinkArea;
        if ((area != null) && (blinkCount % 2 == 0))
        {
            g.setColor(GrafiXMLProperties.SELECTED_COLOR);
            g.drawRect(area.x, area.y, area.width - 1, area.height - 1);
        }
    }

    public void grafixmlEventPerformed(GrafiXMLEvent e)
    {
        GrafiXMLEvents event = e.getEvent();
        String id = container.getId();

        if (event.equals(GrafiXMLEvents.OBJECT_IS_ADDED))
        {
            // Components built from a loaded model, or pasted here, come only through the event:
            // they are registered, and written to the model when they are not in it already.
            if (isChild(e.getObject(), id) && !(((UsiXMLGraphicalComponent) e.getObject()).getParent() instanceof DrawPanel))
            {
                UsiXMLGraphicalComponent gc = (UsiXMLGraphicalComponent) e.getObject();
                if (goc.get(gc.getId()) == null)
                    goc.add(gc);
                if (!isInModel(gc))
                {
                    addToModel(gc);
                    // A pasted component has just taken this panel's box, so its node in the
                    // hierarchy moves under that box.
                    ged.sendEvent(this, gc, GrafiXMLEvents.OBJECT_HAS_MOVED);
                }
                else if (gc.getParentBox() == null)
                    gc.setParentBox(getBox());
                addImpl(gc);
            }
        }
        else if (event.equals(GrafiXMLEvents.OBJECT_IS_DELETED))
        {
            // Deleting and cutting both end here; a cut component comes back through a paste. Tool
            // and status bars are deleted from the hierarchy.
            if (isChild(e.getObject(), id) && (((UsiXMLGraphicalComponent) e.getObject()).getParent() == this))
            {
                UsiXMLGraphicalComponent gc = (UsiXMLGraphicalComponent) e.getObject();
                remove(gc);
                rml.removeListener(gc);
                removeFromModel(gc);
                goc.remove(gc);
                repaint();
            }
            // A tool bar or status bar leaves the window it was dropped on.
            else if (((e.getObject() instanceof ToolbarComponent) || (e.getObject() instanceof StatusbarComponent))
                    && id.equals(((UsiXMLComponent) e.getObject()).getParentId()))
            {
                UsiXMLComponent ux = (UsiXMLComponent) e.getObject();
                if (ux instanceof ToolbarComponent)
                    ((Window) container.getGraphicalCio()).removeToolBar((ToolBar) ux.getGraphicalCio());
                else
                    ((Window) container.getGraphicalCio()).setStatusBar(null);
                goc.remove(ux);
            }
        }
        else if (event.equals(GrafiXMLEvents.OBJECT_HAS_MOVED) || event.equals(GrafiXMLEvents.REPAINT_EVERYTHING))
        {
            repaint();
        }
    }

    // DROP TARGET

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
        dragEnter(e);
    }

    public void dropActionChanged(DropTargetDragEvent e)
    {
        dragEnter(e);
    }

    public void dragExit(DropTargetEvent e)
    {
    }

    /**
     * A local string transfer from the palette is turned into a component at the drop point. Any
     * other transfer, and any palette item this container cannot hold, is refused.
     */
    public void drop(DropTargetDropEvent e)
    {
        if (!e.isLocalTransfer() || !e.isDataFlavorSupported(DataFlavor.stringFlavor)
                || ((e.getSourceActions() & DnDConstants.ACTION_COPY) == 0))
        {
            e.rejectDrop();
            return;
        }
        Object data = null;
        try
        {
            // Once acceptDrop has been called, every path must end in dropComplete.
            e.acceptDrop(DnDConstants.ACTION_COPY);
            data = e.getTransferable().getTransferData(DataFlavor.stringFlavor);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            e.dropComplete(false);
            return;
        }
        e.dropComplete((data instanceof String) && (addFromDrop((String) data, e.getLocation()) != null));
    }

    /** <p>Adds the component of a palette item at a point of this panel, as a drop does. With
     *  the grid shown, the point is snapped to it.</p>
     *
     *  @param type  the palette item, e.g. "draw.button"
     *  @param point the place of the component in this panel
     *  @return the new component, or null when this container cannot hold the item
     */
    public UsiXMLComponent addFromDrop(String type, Point point)
    {
        UsiXMLComponent ux = null;
        String id = container.getId();
        if (type.equals("draw.toolbar") || type.equals("draw.statusbar"))
        {
            // Tool and status bars belong to a window, not a dialog box (a Window too); a window
            // holds one status bar.
            if (!(container.getGraphicalCio() instanceof Window) || (container.getGraphicalCio() instanceof org.usixml.DialogBox))
                return null;
            Window w = (Window) container.getGraphicalCio();
            if (type.equals("draw.toolbar"))
            {
                ux = new ToolbarComponent(projectName, id);
                w.addToolBar((ToolBar) ux.getGraphicalCio());
            }
            else
            {
                if (w.getStatusBar() != null)
                    return null;
                ux = new StatusbarComponent(projectName, id);
                w.setStatusBar((StatusBar) ux.getGraphicalCio());
            }
            goc.add(ux);
        }
        else
        {
            if ((container instanceof ToolbarComponent) && !TOOLBAR_ITEMS.contains(type))
                return null;
            if ((container instanceof StatusbarComponent) && !STATUSBAR_ITEMS.contains(type))
                return null;
            GrafiXMLComponent gc = StringToComponent.get(projectName, type, id);
            if (gc == null)
                return null;
            ux = gc.getUsiXMLComponent();
            ux.setLocation(ProjectManager.get(projectName).showGrid() ? ComponentSize.getLocation(point) : point);
            // The component is registered before it is placed in the model, which reads its
            // bounds through the object container.
            goc.add(ux);
            addToModel(ux);
            addImpl((UsiXMLGraphicalComponent) ux);
        }
        ged.sendEvent(this, ux, GrafiXMLEvents.OBJECT_IS_ADDED);
        return ux;
    }

    // IMPLEMENTATION

    private boolean isDragOk(DropTargetDragEvent e)
    {
        return e.isDataFlavorSupported(DataFlavor.stringFlavor)
                && ((e.getSourceActions() & DnDConstants.ACTION_COPY) != 0);
    }

    /**
     * True for a graphical component of the container with this id. Menus are drawn by their own
     * menu bar or popup, not here.
     */
    private boolean isChild(Object o, String id)
    {
        return (o instanceof UsiXMLGraphicalComponent) && !(o instanceof AbstractMenuComponent)
                && id.equals(((UsiXMLGraphicalComponent) o).getParentId());
    }

    /**
     * Puts a component on this panel, under the panel's mouse listener. A component already
     * drawn, here or on another region of the container, is left where it is.
     */
    private void addImpl(UsiXMLGraphicalComponent gc)
    {
        if (gc.getParent() instanceof DrawPanel)
            return;
        add(gc);
        gc.addResizeMoveMouseListener(rml);
        rml.addListener(gc);
        repaint();
    }

    /**
     * The grid bag box this panel fills: the one given to setBox, or else the container's own
     * child box when it is a grid bag box. Null when there is none.
     */
    private GridBagBox getBox()
    {
        if (box != null)
            return box;
        GraphicalCioType child = container.getChildBox();
        return (child instanceof GridBagBox) ? (GridBagBox) child : null;
    }

    /**
     * A tool bar or status bar gets one more item holding the cio, and the aio. In a grid bag box
     * the cio gets a constraint and the aio joins the box's container; a group box has no place in
     * a grid bag constraint, so only its aio joins. Other containers have no grid bag box: only
     * the aio is added to the container.
     */
    private void addToModel(UsiXMLComponent ux)
    {
        GraphicalCioType cio = ux.getGraphicalCio();
        BoxComponent bx = goc.getBox(getBox());
        if (container instanceof ToolbarComponent)
        {
            ToolBarChoiceItem item = new ToolBarChoiceItem();
            if (cio instanceof org.usixml.Button)
                item.setButton((org.usixml.Button) cio);
            else if (cio instanceof org.usixml.ComboBox)
                item.setComboBox((org.usixml.ComboBox) cio);
            else if (cio instanceof org.usixml.InputText)
                item.setInputText((org.usixml.InputText) cio);
            else if (cio instanceof OutputText)
                item.setOutputText((OutputText) cio);
            else if (cio instanceof org.usixml.Separator)
                item.setSeparator((org.usixml.Separator) cio);
            ToolBarChoice choice = new ToolBarChoice();
            choice.addToolBarChoiceItem(item);
            ((ToolBar) container.getGraphicalCio()).addToolBarChoice(choice);
            container.addAio(ux.getAbstractAio());
        }
        else if (container instanceof StatusbarComponent)
        {
            StatusBarChoiceItem item = new StatusBarChoiceItem();
            if (cio instanceof ImageComponent)
                item.setImageComponent((ImageComponent) cio);
            else if (cio instanceof ProgressionBar)
                item.setProgressionBar((ProgressionBar) cio);
            else if (cio instanceof OutputText)
                item.setOutputText((OutputText) cio);
            else if (cio instanceof org.usixml.Separator)
                item.setSeparator((org.usixml.Separator) cio);
            StatusBarChoice choice = new StatusBarChoice();
            choice.addStatusBarChoiceItem(item);
            ((StatusBar) container.getGraphicalCio()).addStatusBarChoice(choice);
            container.addAio(ux.getAbstractAio());
        }
        else if (bx != null)
        {
            ux.setParentBox(getBox());
            if (!(ux instanceof GroupboxComponent))
                bx.add(cio);
            bx.add(ux.getAbstractAio());
        }
        else
        {
            container.addAio(ux.getAbstractAio());
        }
    }

    /**
     * True when the container's model already holds the component, as after a load or a cut
     * whose model entry stayed.
     */
    private boolean isInModel(UsiXMLComponent ux)
    {
        GridBagBox b = getBox();
        if (container instanceof ToolbarComponent)
            return UsiXMLComponentUtilities.containsImpl((ToolBar) container.getGraphicalCio(), ux.getId());
        if (container instanceof StatusbarComponent)
            return UsiXMLComponentUtilities.containsImpl((StatusBar) container.getGraphicalCio(), ux.getId());
        if ((b != null) && (ux instanceof GroupboxComponent) && (goc.getBox(b) != null))
        {
            // A group box has no constraint: only its aio is in the box's container.
            for (AbstractContainerItem item : ((AbstractContainer) goc.getBox(b).getAbstractAio()).getAbstractContainerItem())
                if (UsiXMLComponentUtilities.isItMe(item.getAbstractContainer(), ux.getAbstractAio().getId()))
                    return true;
            return false;
        }
        if ((b != null) && !(ux instanceof GroupboxComponent))
            return UsiXMLComponentUtilities.containsImpl(b, ux.getId());
        return container.contains(ux.getId());
    }

    /**
     * Takes the cio and the aio of a component out of its grid bag box, or the items holding them
     * out of the tool bar or status bar.
     */
    private void removeFromModel(UsiXMLComponent ux)
    {
        BoxComponent bx = goc.getBox(ux.getParentBox());
        if (bx != null)
        {
            bx.remove(ux.getGraphicalCio());
            bx.remove(ux.getAbstractAio());
        }
        else if (container instanceof ToolbarComponent)
        {
            ToolBar t = (ToolBar) container.getGraphicalCio();
            for (int i = 0; i < t.getToolBarChoiceCount(); i++)
                for (ToolBarChoiceItem item : t.getToolBarChoice(i).getToolBarChoiceItem())
                    if (Arrays.asList(item.getButton(), item.getComboBox(), item.getInputText(), item.getOutputText(), item.getSeparator()).contains(ux.getGraphicalCio()))
                    {
                        t.removeToolBarChoiceAt(i);
                        UsiXMLComponentUtilities.removeAio(((ToolbarComponent) container).getAioBox(), ux.getAbstractAio());
                        return;
                    }
        }
        else if (container instanceof StatusbarComponent)
        {
            StatusBar t = (StatusBar) container.getGraphicalCio();
            for (int i = 0; i < t.getStatusBarChoiceCount(); i++)
                for (StatusBarChoiceItem item : t.getStatusBarChoice(i).getStatusBarChoiceItem())
                    if (Arrays.asList(item.getImageComponent(), item.getProgressionBar(), item.getOutputText(), item.getSeparator()).contains(ux.getGraphicalCio()))
                    {
                        t.removeStatusBarChoiceAt(i);
                        UsiXMLComponentUtilities.removeAio(((StatusbarComponent) container).getAioBox(), ux.getAbstractAio());
                        return;
                    }
        }
    }

    /** The palette items a tool bar holds */
    private static final List<String> TOOLBAR_ITEMS = Arrays.asList("draw.button", "draw.combobox", "draw.label", "draw.separator");
    /** The palette items a status bar holds */
    private static final List<String> STATUSBAR_ITEMS = Arrays.asList("draw.image", "draw.progressbar", "draw.label", "draw.separator");
    /** Milliseconds between two blink ticks */
    private static final int BLINK_DELAY = 150;
    /** Number of blink ticks */
    private static final int BLINK_TICKS = 6;

    /** The project name */
    private String projectName = null;
    /** The container drawn on this panel */
    private UsiXMLContainer container = null;
    /** The grid bag box given by setBox, or null */
    private GridBagBox box = null;
    /** The object container of the project */
    private GraphicalObjectContainer goc = null;
    /** The GrafiXMLEventDispatcher */
    private GrafiXMLEventDispatcher ged = null;
    /** Moves and resizes the components of this panel */
    private ResizeMoveMouseListener rml = null;
    /** The area that blinks, or null */
    private Rectangle blinkArea = null;
    /** The blink ticks done so far */
    private int blinkCount = 0;
}
