/*
 * Lets the user select, move and resize graphical components on an editor panel with the mouse,
 * and aligns the current selection on request. A press on a component updates the selection and,
 * depending on the resize direction last chosen by mouse movement over that component, starts
 * either a resize or a move. Drags change the bounds live, and the release posts one undo edit per
 * selected component and announces the change through the project's event dispatcher. The
 * selection and its saved bounds are static and shared by every instance, while each instance
 * keeps its own panel, project name and drag state.
 */
package be.ac.teltetia.isys.grafixml.ui.listener;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.project.containers.undo.ResizeMoveUndoableEdit;
import be.ac.teltetia.isys.grafixml.util.ComponentSize;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * ResizeMoveMouseListener
 * <p/>
 * This Class implements the MouseListener, the MouseMotionListener and the
 * MouseWheelListener.
 * It is intended to provide move and resize capabilities to a
 * UsiXMLGraphicalComponent.
 *
 */
public class ResizeMoveMouseListener implements MouseListener, MouseMotionListener, MouseWheelListener {

    /**
     * Looks up the project once and keeps its event dispatcher and object container, so
     * ProjectManager.get(projectName) must already return the project when a listener is built.
     */
    public ResizeMoveMouseListener(JComponent panel, String projectName) {
        this.panel = panel;
        this.projectName = projectName;
        // Starts with room for one element; addListener and removeListener are the only methods
        // here that change this list.
        this.listeners = new Vector<>(1);
        // The dispatcher and container are fetched once here and reused by every handler, so later
        // changes to the project's registry are not seen by this instance.
        this.ged = ProjectManager.get(projectName).getGrafiXMLEventDispatcher();
        this.goc = ProjectManager.get(projectName).getObjectContainer();
    }

    /**
     * Gets a component by name from the project's object container.
     */
    private UsiXMLGraphicalComponent getComponent(String id) {
        // Each mouse handler finds its component by the event source's name, so every component
        // that carries this listener must be stored in the container under that same name, or the
        // cast result will be null.
        return (UsiXMLGraphicalComponent) this.goc.get(id);
    }

    /**
     * Selection and dragging rely on press and release alone, so a click adds nothing.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {

        // Each handler first writes a trace of the event to the editor status line; later status
        // writes during the same event replace it.
        this.print("mousePressed", e);

        // mouse pressed event is intercepted by an instance
        // of an UsiXMLGraphicalComponent
        UsiXMLGraphicalComponent
                ux = this.getComponent(e.getComponent().getName());

        /*
           Test behavior:
            - Can the current component be added to the selected components ?
            - Is there a component already selected or not ?
            - Is the shift key pressed or not ?
            
           Resulting behavior:
            - Is there no component selected and the shift key is not pressed ?
                -> select the current UsiXMLGraphicalComponent (UXG in logic)
            - Is there at least one already selected  UXG
                -> and the shift key is pressed and the current UXG can be added
                    to the selected ones
                -> and the shift key is pressed and the current UXG is already
                    selected and can then be released (results in releasing the
                    currently selected one
         */

        if (!this.isMultipleSelection() ||
                (e.isShiftDown() ||
                        !this.selectedComponents.contains(ux)
                )
            ) {

            // This block runs when at most one component is selected, when Shift is held, or when
            // the pressed component is not yet selected. Pressing an already selected member of a
            // multiple selection without Shift skips it, so the whole group stays selected and can
            // be dragged together.
            if (e.isShiftDown()) {
                if (this.selectedComponents.contains(ux)) {
                    // The oldBounds entry is removed first because its index is looked up in
                    // selectedComponents, which must still contain ux at that moment.
                    this.oldBounds.removeElementAt(this.
                            selectedComponents.indexOf(ux));
                    this.selectedComponents.removeElement(ux);
                } else {
                    // Adding to both vectors in the same step keeps the two at the same size and
                    // index order.
                    this.selectedComponents.addElement(ux);
                    this.oldBounds.addElement(ux.getBounds());
                }

                //multiple selection ?
                if (this.selectedComponents.size() > 1) {
                    // With more than one component selected, the whole selection is sent;
                    // otherwise the first element, if there is one, is sent, else SELECTION_IS_NULL.
                    this.ged.sendEvent(null, this.
                            selectedComponents, GrafiXMLEvents.
                            SELECTION_IS_MULTIPLE);
                } else if (!this.selectedComponents.isEmpty()) {
                    this.ged.sendEvent(null, this.
                            selectedComponents.
                            elementAt(0), GrafiXMLEvents.OBJECT_IS_SELECTED);
                } else {
                    this.ged.sendEvent(null, null, GrafiXMLEvents.SELECTION_IS_NULL);
                }
            } else {
                // Without Shift a press replaces the whole selection with the pressed component
                // alone and announces it as the single selected object.
                this.selectedComponents.removeAllElements();
                this.selectedComponents.addElement(ux);

                // Cleared together with the selection, so the two vectors stay paired after the
                // replacement.
                this.oldBounds.removeAllElements();
                this.oldBounds.addElement(ux.getBounds());
                this.ged
                        .sendEvent(null, ux, GrafiXMLEvents.OBJECT_IS_SELECTED);
            }
        }

        // The saved bounds are taken again at each press, so the edit posted on release spans this
        // drag alone, even after an align or an undo moved a selected component.
        for (int i = 0; i < this.selectedComponents.size(); i++)
            this.oldBounds.setElementAt(this.selectedComponents.elementAt(i).getBounds(), i);

        // resizeDirection was set by updateCursor during the last mouse movement; it is null over
        // the inner area and whenever several components are selected, so in those cases the press
        // always starts a move.
        if (this.resizeDirection != null)
            this.resizing = true;
        else
            this.moving = true;

        // A right-button press also opens the component's popup menu, after the selection has
        // already been updated by this press.
        this.popupShown(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {

        this.print("mouseReleased", e);

        // Only a press that started a move or resize produces edits; both flags are cleared at the
        // end of every release.
        if (this.resizing || this.moving) {
            try {
                // Index i pairs each selected component with its entry in oldBounds, so the edit
                // spans from the press to this release.
                for (int i = 0; i < this.selectedComponents.size(); i++) {
                    // The selection holds UsiXMLComponent values, so each one is cast back to the
                    // graphical type to read its current bounds.
                    UsiXMLGraphicalComponent
                            gc = (UsiXMLGraphicalComponent) this.
                            selectedComponents.elementAt(i);
                    if (gc != null) {
                        // Listeners hear of the new position first, then the undo manager receives
                        // an edit from the bounds saved at press time to the bounds the component
                        // has now.
                        this.ged.sendEvent(null,
                                gc,
                                GrafiXMLEvents.OBJECT_HAS_MOVED);
                        ResizeMoveUndoableEdit undo =
                                new ResizeMoveUndoableEdit(this.projectName,
                                        gc,
                                        this.oldBounds.elementAt(i),
                                        gc.getBounds());
                        // One edit is posted per selected component, so undoing a group move takes
                        // one undo step per component.
                        ProjectManager.get(this.projectName).getUndoRedoManager().
                                postEdit(undo);
                    }
                }
            } catch (Exception ee) {
                // Any failure while posting edits is logged at SEVERE with an empty message; the
                // flags below are still cleared, so the next press starts from a clean state.
                GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.SEVERE,
                        "",
                        ee);
            }
        }

        // Clearing both flags here makes later drags do nothing until the next press.
        this.resizing = false;
        this.moving = false;

    }

    @Override
    public void mouseEntered(MouseEvent e) {
        this.print("mouseEntered", e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        this.print("mouseExited", e);
        // Leaving a component restores the default cursor and clears the status line.
        e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        Main
                .getEditor().setStatus("");
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        this.print("mouseDragged", e);
        UsiXMLGraphicalComponent g;
        Rectangle r;

        // Resizing changes only one component; with a multiple selection a press always starts a
        // move, because updateCursor leaves no resize direction.
        if (this.resizing) {
            if (this.selectedComponents.isEmpty()) {
                return;
            }

            //resize only if one and only one component is selected
            if (this.selectedComponents.size() == 1) {
                // The resized component is the event source, not the element stored in the
                // selection.
                g = this.getComponent(e.getComponent().getName());
                r = this.resize(e, g);
                if (r != null) {
                    // While resizing, each drag step only applies the new bounds; the undo edit
                    // for the whole resize is posted on release.
                    g.setBounds(r);
                    // A null result from resize leaves the bounds as they were for this drag step.
                    g.revalidate();
                }
            }
        } else if (this.moving) {
            if (this.selectedComponents.isEmpty()) {
                return;
            }

            // Moving uses the event source as the reference component.
            g = this.getComponent(e.getComponent().getName());
            // The mouse point is converted into panel coordinates. The offset below is location
            // minus pointer, and each component's new location is its location minus that offset,
            // so the reference component's top-left lands on the pointer. For example, with the
            // component at (100,50) and the pointer at (110,55) in panel space, the offset is
            // (-10,-5) and the component moves to (110,55).
            Point actualPoint =
                    SwingUtilities.convertPoint(g, e.getPoint(), panel);
            Point componentPoint = g.getLocation();

            // Every selected component shifts by the same amount, so the members of a group keep
            // their positions relative to one another.
            int x = componentPoint.x - actualPoint.x;
            int y = componentPoint.y - actualPoint.y;
            // Shows the pointer, the reference location and the offset, replacing the trace
            // written at the start of this handler.
            Main.getEditor().setStatus(actualPoint.toString() + " " + componentPoint.toString() + " " + x + " " + y);

            for (UsiXMLComponent selectedComponent : this.selectedComponents) {
                g = (UsiXMLGraphicalComponent) selectedComponent;
                // With the grid shown, each new location is passed through
                // ComponentSize.getLocation before it is applied; otherwise the exact shifted
                // point is used.
                if (ProjectManager.get(this.projectName).showGrid()) {
                    g.setLocation(ComponentSize.
                            getLocation(new Point(g.getLocation().x -
                                    x,
                                    g.getLocation().y -
                                            y)));
                } else {
                    g.setLocation(g.getLocation().x - x,
                            g.getLocation().y - y);
                }

            }
        }

    }

    @Override
    public void mouseMoved(MouseEvent e) {
        this.print("mouseMoved", e);
        // Mouse movement only updates the cursor and resizeDirection, and that choice decides on
        // the next press whether a drag resizes or moves.
        this.updateCursor(e.getComponent(), e.getPoint());
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        // The wheel only writes its trace to the status line.
        this.print("mouseWheelMoved", e);

    }

    /**
     * Shows the popup for the event source when the right button is involved and reports whether
     * it was.
     */
    private boolean popupShown(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            UsiXMLGraphicalComponent gc = this.getComponent(e.getComponent().getName());
            // Components without a popup menu return null here and nothing is shown, yet the
            // method still returns true for the right button.
            JPopupMenu popup = gc.getPopupMenu();

            if (popup != null) {
                popup.show(gc, e.getPoint().x, e.getPoint().y);
            }
            return true;
        }
        return false;
    }

    /**
     * Computes the bounds that a resize drag would give gc, based on its current bounds and the
     * event position, in one of two ways depending on whether the grid is shown. It returns null
     * for an unknown direction or when the result has a zero width, height, x or y.
     */
    private Rectangle resize(MouseEvent e, JComponent gc) {
        Rectangle newBounds = new Rectangle(0, 0, 0, 0);

        // These are the component's bounds before this drag step, in panel coordinates.
        int x = gc.getBounds().x;
        int y = gc.getBounds().y;
        int width = gc.getBounds().width;
        int height = gc.getBounds().height;

        // Event coordinates are relative to the component itself, so a negative value means the
        // pointer is left of or above it.
        int mouseX = e.getX();
        int mouseY = e.getY();

        // In grid mode the moving top or left edge is taken from the pointer in panel space, and
        // widths and heights come from the local pointer position; both go through
        // ComponentSize.convertWithGrid.
        if (ProjectManager.get(this.projectName).showGrid()) {
            float grid = GrafiXMLOptions.COMPONENT_GRID_SPACE;

            // Converted once here, this point is used for every top or left edge case below.
            Point componentPoint = SwingUtilities.convertPoint(gc, e.getPoint(), panel);

            // For a north or west edge the size grows by how far the edge moved. For example,
            // x=40, width=100 and a converted left edge xx=30 give newWidth = 100 + (40 - 30) =
            // 110.
            if (this.resizeDirection.equals(Resizer.NORTHWEST)) {
                int yy = ComponentSize.convertWithGrid(componentPoint.y, false);
                int newHeight = height + (y - yy);
                int xx = ComponentSize.convertWithGrid(componentPoint.x, false);
                int newWidth = width + (x - xx);

                // When the dragged edge passes the opposite side, so the size is 0 or less, the
                // edge stays at its old position and the size falls back to one grid space.
                newBounds.setRect(newWidth <= 0 ? x : xx,
                        newHeight <= 0 ? y : yy,
                        newWidth <= 0 ? grid : newWidth,
                        newHeight <= 0 ? grid : newHeight);
            } else if (this.resizeDirection.equals(Resizer.NORTHEAST)) {
                int yy = ComponentSize.convertWithGrid(componentPoint.y, false);
                int newHeight = height + (y - yy);
                // East and south sizes come from the local pointer position; a position at or left
                // of the component's own origin uses the minimum size instead.
                int newWidth = ComponentSize.convertWithGrid((mouseX <= 0 ?
                                gc.getMinimumSize().width : mouseX),
                        true);

                newBounds.setRect(x,
                        newHeight <= 0 ? y : yy,
                        newWidth,
                        newHeight <= 0 ? grid : newHeight);
            } else if (this.resizeDirection.equals(Resizer.NORTH)) {
                int yy = ComponentSize.convertWithGrid(componentPoint.y, false);
                int newHeight = height + (y - yy);

                newBounds.setRect(x,
                        newHeight <= 0 ? y : yy,
                        width,
                        newHeight <= 0 ? grid : newHeight);
            } else if (this.resizeDirection.equals(Resizer.WEST)) {
                int xx = ComponentSize.convertWithGrid(componentPoint.x, false);
                int newWidth = width + (x - xx);

                newBounds.setRect(newWidth <= 0 ? x : xx,
                        y,
                        newWidth <= 0 ? grid : newWidth,
                        height);
            } else if (this.resizeDirection.equals(Resizer.SOUTHWEST)) {
                int xx = ComponentSize.convertWithGrid(componentPoint.x, false);
                int newWidth = width + (x - xx);
                // Southwest combines the west-edge rule for x and width with the south rule for
                // height.
                int newHeight = ComponentSize.convertWithGrid((mouseY <= 0 ?
                                gc.getMinimumSize().height : mouseY),
                        true);

                newBounds.setRect(newWidth <= 0 ? x : xx,
                        y,
                        newWidth <= 0 ? grid : newWidth,
                        newHeight);
            } else if (this.resizeDirection.equals(Resizer.SOUTHEAST)) {
                // Southeast keeps the origin and sets both width and height from the pointer.
                int newWidth = ComponentSize.convertWithGrid((mouseX <= 0 ?
                                gc.getMinimumSize().width : mouseX),
                        true);
                int newHeight = ComponentSize.convertWithGrid((mouseY <= 0 ?
                                gc.getMinimumSize().height : mouseY),
                        true);
                newBounds.setRect(x,
                        y,
                        newWidth,
                        newHeight);
            } else if (this.resizeDirection.equals(Resizer.SOUTH)) {
                int newHeight = ComponentSize.convertWithGrid((mouseY <= 0 ?
                                gc.getMinimumSize().height : mouseY),
                        true);
                newBounds.setRect(x,
                        y,
                        width,
                        newHeight);
            } else if (this.resizeDirection.equals(Resizer.EAST)) {
                int newWidth = ComponentSize.convertWithGrid((mouseX <= 0 ?
                                gc.getMinimumSize().width : mouseX),
                        true);
                newBounds.setRect(x,
                        y,
                        newWidth,
                        height);
            } else {
                // No known direction matches, so no new bounds are produced.
                return null;
            }

        } else {
            // Without the grid the local pointer offset is applied directly. A west or north edge
            // moves by mouseX or mouseY and the size shrinks by the same amount: x=40, width=100,
            // mouseX=-20 gives x=20, width=120.
            if (this.resizeDirection.equals(Resizer.NORTHWEST)) {
                int newWidth = (mouseX <= 0 ?
                        width - mouseX : width - mouseX);
                int newHeight = (mouseY <= 0 ?
                        height - mouseY : height - mouseY);

                newBounds.setRect(x + mouseX,
                        y + mouseY,
                        newWidth,
                        newHeight);
            } else if (this.resizeDirection.equals(Resizer.NORTHEAST)) {
                // Northeast takes its width from the pointer, or the minimum width when the
                // pointer is at or left of the origin, and moves the top edge like north.
                int newWidth = (mouseX <= 0 ?
                        gc.getMinimumSize().width : mouseX);
                int newHeight = (mouseY <= 0 ?
                        height - mouseY : height - mouseY);

                newBounds.setRect(x,
                        y + mouseY,
                        newWidth,
                        newHeight);
            } else if (this.resizeDirection.equals(Resizer.NORTH)) {

                int newHeight = (mouseY <= 0 ?
                        height - mouseY : height - mouseY);

                newBounds.setRect(x,
                        y + mouseY,
                        width,
                        newHeight);
            } else if (this.resizeDirection.equals(Resizer.WEST)) {
                int newWidth = (mouseX <= 0 ?
                        width - mouseX : width - mouseX);

                newBounds.setRect(x + mouseX,
                        y,
                        newWidth,
                        height);
            } else if (this.resizeDirection.equals(Resizer.EAST)) {

                // For example, a component 100 wide dragged to local x=130 becomes 130 wide, and a
                // drag to x=0 or less gives the minimum width.
                int newWidth = (mouseX <= 0 ?
                        gc.getMinimumSize().width : mouseX);

                newBounds.setRect(x,
                        y,
                        newWidth,
                        height);
            } else if (this.resizeDirection.equals(Resizer.SOUTHWEST)) {

                // Southwest moves the left edge like west and sizes the height like south.
                int newWidth = (mouseX <= 0 ?
                        width - mouseX : width - mouseX);
                int newHeight = (mouseY <= 0 ?
                        gc.getMinimumSize().height : mouseY);

                newBounds.setRect(x + mouseX,
                        y,
                        newWidth,
                        newHeight);
            } else if (this.resizeDirection.equals(Resizer.SOUTHEAST)) {

                int newWidth = (mouseX <= 0 ?
                        gc.getMinimumSize().width : mouseX);

                int newHeight = (mouseY <= 0 ?
                        gc.getMinimumSize().height : mouseY);

                newBounds.setRect(x,
                        y,
                        newWidth,
                        newHeight);
            } else if (this.resizeDirection.equals(Resizer.SOUTH)) {
                // South keeps x, y and width, and only the height follows the pointer.
                int newHeight = (mouseY <= 0 ?
                        gc.getMinimumSize().height : mouseY);
                newBounds.setRect(x,
                        y,
                        width,
                        newHeight);
            } else {
                // Reached only when resizeDirection matches none of the eight edges.
                return null;
            }
        }

        // A zero width or height, or an origin exactly on either panel axis, makes the whole step
        // be rejected, and mouseDragged then leaves the bounds as they were.
        if ((newBounds.height == 0) ||
                (newBounds.width == 0) ||
                (newBounds.x == 0) ||
                (newBounds.y == 0))
            return null;

        return newBounds;
    }

    /**
     * Keeps each component at most once; adding one that is already present moves it to the end of
     * the list.
     */
    public void addListener(UsiXMLGraphicalComponent gc) {
        if (!this.listeners.contains(gc))
            this.listeners.addElement(gc);
        else {
            //replace and move to the end
            this.listeners.removeElement(gc);
            this.listeners.addElement(gc);
        }
    }

    /**
     * Removing a component also drops it from the shared selection, together with its saved
     * bounds.
     */
    public void removeListener(UsiXMLGraphicalComponent gc) {
        if (this.listeners.contains(gc)) this.listeners.removeElement(gc);
        if (this.selectedComponents.contains(gc)) {
            // The bounds entry goes first, while indexOf can still find gc in the selection.
            this.oldBounds.removeElementAt(this.selectedComponents.indexOf(gc));
            this.selectedComponents.removeElement(gc);
        }
    }

    /**
     * Writes a one-line trace of a mouse event to the editor status bar, using the panel name and
     * the event source name.
     */
    private void print(String s, MouseEvent e) {
        Main.
                getEditor().
                setStatus("[Mouse:" +
                        s +
                        ";Panel=" +
                        this.panel.getName() +
                        ";Object=" +
                        e.getComponent().getName() +
                        ";X=" +
                        e.getX() +
                        ",Y=" +
                        e.getY() +
                        ";Button=" +
                        e.getButton() +
                        ";Click=" +
                        e.getClickCount() +
                        ";isRightButton=" +
                        SwingUtilities.isRightMouseButton(e) +
                        "]");
    }

    /**
     * The wheel variant adds the scroll amount, scroll type, rotation and units to scroll to the
     * same trace.
     */
    private void print(String s, MouseWheelEvent e) {
        Main.
                getEditor().
                setStatus("[Mouse:" +
                        s +
                        ";Panel=" +
                        this.panel.getName() +
                        ";Object=" +
                        e.getComponent().getName() +
                        ";X=" +
                        e.getX() +
                        ",Y=" +
                        e.getY() +
                        ";Button=" +
                        e.getButton() +
                        ";Click=" +
                        e.getClickCount() +
                        ";isRightButton=" +
                        SwingUtilities.isRightMouseButton(e) +
                        ";ScrollAmount=" +
                        e.getScrollAmount() +
                        ";ScrollType=" +
                        e.getScrollType() +
                        ";WheelRotation=" +
                        e.getWheelRotation() +
                        ";UnitsToScroll=" +
                        e.getUnitsToScroll() +
                        "]");
    }


    /**
     * Picks the cursor and resize direction from where the pointer sits inside the component: a
     * band RESIZE_EDGE_SIZE pixels wide along each edge and corner selects a resize, and anything
     * else selects a move.
     */
    protected void updateCursor(Component component, Point mousePoint) {
        Dimension size = component.getSize();

        Cursor cursor;
        int cursorType;

        // With several components selected, resizing is disabled by clearing the direction, and
        // the move cursor is always shown.
        if (this.selectedComponents.size() > 1) {
            this.resizeDirection = null;
            cursorType = Cursor.MOVE_CURSOR;
        } else if (this.isMouseAtNorth(mousePoint, size)) {
            // Edge tests exclude the corner squares and corner tests cover only those squares, so
            // at most one test matches for a component at least twice the band size in each
            // dimension.
            cursorType = Cursor.N_RESIZE_CURSOR;
            this.resizeDirection = Resizer.NORTH;
        } else if (this.isMouseAtNorthWest(mousePoint, size)) {
            cursorType = Cursor.NW_RESIZE_CURSOR;
            this.resizeDirection = Resizer.NORTHWEST;
        } else if (this.isMouseAtNorthEast(mousePoint, size)) {
            cursorType = Cursor.NE_RESIZE_CURSOR;
            this.resizeDirection = Resizer.NORTHEAST;
        } else if (this.isMouseAtWest(mousePoint, size)) {
            cursorType = Cursor.W_RESIZE_CURSOR;
            this.resizeDirection = Resizer.WEST;
        } else if (this.isMouseAtEast(mousePoint, size)) {
            cursorType = Cursor.E_RESIZE_CURSOR;
            this.resizeDirection = Resizer.EAST;
        } else if (this.isMouseAtSouth(mousePoint, size)) {
            cursorType = Cursor.S_RESIZE_CURSOR;
            this.resizeDirection = Resizer.SOUTH;
        } else if (this.isMouseAtSouthWest(mousePoint, size)) {
            cursorType = Cursor.SW_RESIZE_CURSOR;
            this.resizeDirection = Resizer.SOUTHWEST;
        } else if (this.isMouseAtSouthEast(mousePoint, size)) {
            cursorType = Cursor.SE_RESIZE_CURSOR;
            this.resizeDirection = Resizer.SOUTHEAST;
        } else {
            // The inner area clears the direction, so a press there starts a move.
            this.resizeDirection = null;
            cursorType = Cursor.MOVE_CURSOR;
        }

        cursor = Cursor.getPredefinedCursor(cursorType);
        // The cursor is set on the component under the pointer, not on the panel.
        component.setCursor(cursor);
    }

    /**
     * Top-left square: x and y both in [0, RESIZE_EDGE_SIZE).
     */
    protected boolean isMouseAtNorthWest(Point p, Dimension size) {
        return (p.x >= 0) && (p.x < RESIZE_EDGE_SIZE) &&
                (p.y >= 0) && (p.y < RESIZE_EDGE_SIZE);
    }

    /**
     * Top-right square: for a width of 100 and a band of 3, x in 97..99 and y in 0..2.
     */
    protected boolean isMouseAtNorthEast(Point p, Dimension size) {
        return (p.x >= 0) && (p.x < size.width) &&
                (p.x >= size.width - RESIZE_EDGE_SIZE) &&
                (p.y >= 0) && (p.y < RESIZE_EDGE_SIZE);
    }

    /**
     * Top edge between the two top corners: x in [band, width - band) and y in [0, band).
     */
    protected boolean isMouseAtNorth(Point p, Dimension size) {
        return (p.x >= RESIZE_EDGE_SIZE) &&
                (p.x < size.width - RESIZE_EDGE_SIZE) &&
                (p.y >= 0) && (p.y < RESIZE_EDGE_SIZE);
    }

    /**
     * Left edge between the two left corners.
     */
    protected boolean isMouseAtWest(Point p, Dimension size) {
        return (p.x >= 0) && (p.x < RESIZE_EDGE_SIZE) &&
                (p.y >= RESIZE_EDGE_SIZE) &&
                (p.y < size.height - RESIZE_EDGE_SIZE);
    }

    /**
     * Right edge between the two right corners: x in [width - band, width).
     */
    protected boolean isMouseAtEast(Point p, Dimension size) {
        return (p.x >= size.width - RESIZE_EDGE_SIZE) &&
                (p.x < size.width) &&
                (p.y >= RESIZE_EDGE_SIZE) &&
                (p.y < size.height - RESIZE_EDGE_SIZE);
    }

    /**
     * Bottom-left square.
     */
    protected boolean isMouseAtSouthWest(Point p, Dimension size) {
        return (p.x >= 0) && (p.x < RESIZE_EDGE_SIZE) &&
                (p.y >= size.height - RESIZE_EDGE_SIZE) && (p.y < size.height);
    }

    /**
     * Bottom-right square.
     */
    protected boolean isMouseAtSouthEast(Point p, Dimension size) {
        return (p.x >= size.width - RESIZE_EDGE_SIZE) && (p.x < size.width) &&
                (p.y >= size.height - RESIZE_EDGE_SIZE) && (p.y < size.height);
    }

    /**
     * Bottom edge between the two bottom corners.
     */
    protected boolean isMouseAtSouth(Point p, Dimension size) {
        return (p.x >= RESIZE_EDGE_SIZE) &&
                (p.x < size.width - RESIZE_EDGE_SIZE) &&
                (p.y >= size.height - RESIZE_EDGE_SIZE) &&
                (p.y < size.height);
    }

    /**
     * Adds gc to the shared selection with its current bounds, ignoring null and duplicates; no
     * selection event is sent.
     */
    public void select(UsiXMLComponent gc) {
        if (gc == null) return;

        if (!this.selectedComponents.contains(gc)) {
            this.selectedComponents.addElement(gc);
            this.oldBounds.addElement(gc.getBounds());
        }
    }

    /**
     * Removes gc and its saved bounds at the same index, keeping the two vectors paired; no event
     * is sent.
     */
    public void unselect(UsiXMLComponent gc) {
        if (gc == null) return;

        if (this.selectedComponents.contains(gc)) {
            this.oldBounds.removeElementAt(this.selectedComponents.indexOf(gc));
            this.selectedComponents.removeElement(gc);
        }
    }


    /**
     * True only for two or more selected components.
     */
    public boolean isMultipleSelection() {
        return this.selectedComponents.size() > 1;
    }

    /**
     * Returns the shared static vector itself, so callers see, and can change, the live selection.
     */
    public Vector<UsiXMLComponent> getSelected() {
        return this.selectedComponents;
    }

    /**
     * Moves every selected component along one axis to a common line. Each move posts an undo edit
     * from the current bounds to the target bounds before the location changes, then sends
     * OBJECT_HAS_MOVED and repaints the component.
     */
    public void align(int alignType) {
        int y;
        int x;
        int m;

        switch (alignType) {
            case ALIGN_TOP:
                // Top alignment uses the smallest y in the selection.
                y = this.getTop();
                for (UsiXMLComponent selectedComponent : this.selectedComponents) {
                    UsiXMLGraphicalComponent g = (UsiXMLGraphicalComponent) selectedComponent;
                    Rectangle r = new Rectangle(g.getBounds());
                    // The edit is built from the bounds before setLocation, so undo returns the
                    // component to where it was.
                    r.y = y;
                    ResizeMoveUndoableEdit undo =
                            new ResizeMoveUndoableEdit(this.projectName,
                                    g, g.getBounds(), r);
                    ProjectManager.get(this.projectName).getUndoRedoManager().
                            postEdit(undo);
                    g.setLocation(g.getLocation().x, y);
                    this.ged.sendEvent(null, g, GrafiXMLEvents.
                            OBJECT_HAS_MOVED);
                    g.repaint();
                }
                break;
            case ALIGN_BOTTOM:
                y = this.getBottom();
                for (UsiXMLComponent selectedComponent : this.selectedComponents) {
                    UsiXMLGraphicalComponent g = (UsiXMLGraphicalComponent) selectedComponent;
                    Rectangle r = new Rectangle(g.getBounds());
                    // Bottom edges meet at the lowest bottom: with bottoms at 120 and 200, a
                    // component 50 high moves to y = 200 - 50 = 150.
                    r.y = y - r.height;
                    ResizeMoveUndoableEdit undo =
                            new ResizeMoveUndoableEdit(this.projectName,
                                    g, g.getBounds(), r);
                    ProjectManager.get(this.projectName).getUndoRedoManager().
                            postEdit(undo);
                    g.setLocation(g.getLocation().x, r.y);
                    this.ged.sendEvent(null, g, GrafiXMLEvents.
                            OBJECT_HAS_MOVED);
                    g.repaint();
                }
                break;
            case ALIGN_VERT_MIDDLE:
                // The middle line is the panel's vertical centre, not the centre of the selection.
                m = this.getVertMiddle();
                for (UsiXMLComponent selectedComponent : this.selectedComponents) {
                    UsiXMLGraphicalComponent g = (UsiXMLGraphicalComponent) selectedComponent;
                    if (ProjectManager.get(this.projectName).showGrid()) {
                        // With the grid shown, integer division rounds the top down to a multiple
                        // of the grid space. For example, a centre of 300 and a height of 50 give
                        // 275, which a grid space of 10 would turn into 270.
                        y = (m - (g.getSize()).height / 2) /
                                GrafiXMLOptions.COMPONENT_GRID_SPACE *
                                GrafiXMLOptions.COMPONENT_GRID_SPACE;
                    } else {
                        y = m - (g.getSize()).height / 2;
                    }
                    Rectangle r = new Rectangle(g.getBounds());
                    r.y = y;
                    ResizeMoveUndoableEdit undo =
                            new ResizeMoveUndoableEdit(this.projectName,
                                    g, g.getBounds(), r);
                    ProjectManager.get(this.projectName).getUndoRedoManager().
                            postEdit(undo);
                    g.setLocation(g.getLocation().x, y);
                    this.ged.sendEvent(null, g, GrafiXMLEvents.
                            OBJECT_HAS_MOVED);
                    g.repaint();
                }
                break;
            case ALIGN_LEFT:
                // Left alignment uses the smallest x in the selection.
                x = this.getLeft();
                for (UsiXMLComponent selectedComponent : this.selectedComponents) {
                    UsiXMLGraphicalComponent g = (UsiXMLGraphicalComponent) selectedComponent;
                    Rectangle r = new Rectangle(g.getBounds());
                    r.x = x;
                    ResizeMoveUndoableEdit undo =
                            new ResizeMoveUndoableEdit(this.projectName,
                                    g, g.getBounds(), r);
                    ProjectManager.get(this.projectName).getUndoRedoManager().
                            postEdit(undo);
                    g.setLocation(x, g.getLocation().y);
                    this.ged.sendEvent(null, g, GrafiXMLEvents.
                            OBJECT_HAS_MOVED);
                    g.repaint();
                }
                break;
            case ALIGN_RIGHT:
                x = this.getRight();
                for (UsiXMLComponent selectedComponent : this.selectedComponents) {
                    UsiXMLGraphicalComponent g = (UsiXMLGraphicalComponent) selectedComponent;
                    Rectangle r = new Rectangle(g.getBounds());
                    // Right edges meet at the rightmost edge, so each x becomes that edge minus
                    // the component's own width.
                    r.x = x - r.width;
                    ResizeMoveUndoableEdit undo =
                            new ResizeMoveUndoableEdit(this.projectName,
                                    g, g.getBounds(), r);
                    ProjectManager.get(this.projectName).getUndoRedoManager().
                            postEdit(undo);
                    g.setLocation(r.x, g.getLocation().y);
                    this.ged.sendEvent(null, g, GrafiXMLEvents.
                            OBJECT_HAS_MOVED);
                    g.repaint();
                }
                break;
            case ALIGN_HORIZ_MIDDLE:
                // Each component is centred horizontally on the panel's midpoint, with the same
                // grid rounding as the vertical case.
                m = this.getHorizMiddle();
                for (UsiXMLComponent selectedComponent : this.selectedComponents) {
                    UsiXMLGraphicalComponent g = (UsiXMLGraphicalComponent) selectedComponent;
                    if (ProjectManager.get(this.projectName).showGrid()) {
                        x = (m - (g.getSize()).width / 2) /
                                GrafiXMLOptions.COMPONENT_GRID_SPACE *
                                GrafiXMLOptions.COMPONENT_GRID_SPACE;
                    } else {
                        x = m - (g.getSize()).width / 2;
                    }
                    Rectangle r = new Rectangle(g.getBounds());
                    r.x = x;
                    ResizeMoveUndoableEdit undo =
                            new ResizeMoveUndoableEdit(this.projectName,
                                    g, g.getBounds(), r);
                    ProjectManager.get(this.projectName).getUndoRedoManager().
                            postEdit(undo);
                    g.setLocation(x, g.getLocation().y);
                    this.ged.sendEvent(null, g, GrafiXMLEvents.
                            OBJECT_HAS_MOVED);
                    g.repaint();
                }
                break;
            default:
                // Only the six ALIGN constants are accepted.
                throw new IllegalArgumentException(alignType +
                        " is an unknown alignment type");
        }
    }

    /**
     * Starts from the panel width, so with nothing selected the result is the panel width;
     * otherwise it is the smallest x in the selection.
     */
    private int getLeft() {
        int x = this.panel.getSize().width;
        for (UsiXMLComponent selectedComponent : this.selectedComponents) {
            UsiXMLGraphicalComponent g = (UsiXMLGraphicalComponent) selectedComponent;
            if (g.getLocation().x < x) x = g.getLocation().x;
        }
        return x;
    }

    /**
     * Returns the largest right edge (x + width) among the selected components, so ALIGN_RIGHT
     * lines up their right edges at the rightmost one. With nothing selected the result is 0.
     */
    private int getRight() {
        int x = 0;
        for (UsiXMLComponent selectedComponent : this.selectedComponents) {
            UsiXMLGraphicalComponent g = (UsiXMLGraphicalComponent) selectedComponent;
            if (g.getLocation().x + g.getSize().width > x) x = g.getLocation().x + g.getSize().width;
        }
        return x;
    }

    /**
     * Half the panel width, whatever is selected.
     */
    private int getHorizMiddle() {
        return this.panel.getSize().width / 2;
    }

    /**
     * Starts from the panel height, so with nothing selected the result is the panel height;
     * otherwise it is the smallest y in the selection.
     */
    private int getTop() {
        int y = this.panel.getSize().height;
        for (UsiXMLComponent selectedComponent : this.selectedComponents) {
            UsiXMLGraphicalComponent g = (UsiXMLGraphicalComponent) selectedComponent;
            if (g.getLocation().y < y) y = g.getLocation().y;
        }
        return y;
    }

    /**
     * Returns the largest bottom edge (y + height) among the selected components, so ALIGN_BOTTOM
     * lines up their bottom edges at the lowest one. With nothing selected the result is 0.
     */
    private int getBottom() {
        int y = 0;
        for (UsiXMLComponent selectedComponent : this.selectedComponents) {
            UsiXMLGraphicalComponent g = (UsiXMLGraphicalComponent) selectedComponent;
            if (g.getLocation().y + g.getSize().height > y) y = g.getLocation().y + g.getSize().height;
        }
        return y;
    }

    /**
     * Half the panel height, whatever is selected.
     */
    private int getVertMiddle() {
        return this.panel.getSize().height / 2;
    }


    /**
     * The panel whose coordinate space drag and resize points are converted into, and whose size
     * bounds the alignment lines.
     */
    private JComponent panel = null;
    /**
     * Components registered through addListener, kept without duplicates.
     */
    private Vector<UsiXMLGraphicalComponent> listeners = null;
    /**
     * Width in pixels of the edge bands that select a resize direction.
     */
    private static final int RESIZE_EDGE_SIZE = 3;
    /**
     * Set by updateCursor on each mouse move and read on press and during a resize; null means a
     * move.
     */
    private Resizer resizeDirection = null;
    /**
     * The selection is static, so every instance of this listener, across all panels and projects,
     * shares one selection list. It is created empty when the class is loaded; the mouse handlers
     * use it directly.
     */
    private static Vector<UsiXMLComponent> selectedComponents = new Vector<>(1);
    /**
     * Per-instance drag mode, set on press and cleared on release.
     */
    private boolean moving = false;
    private boolean resizing = false;
    /**
     * Key for every ProjectManager lookup, including the undo manager and the grid setting.
     */
    private String projectName = null;

    /**
     * Values accepted by align.
     */
    public static final int ALIGN_TOP = 0;
    public static final int ALIGN_BOTTOM = 1;
    public static final int ALIGN_VERT_MIDDLE = 2;
    public static final int ALIGN_LEFT = 3;
    public static final int ALIGN_RIGHT = 4;
    public static final int ALIGN_HORIZ_MIDDLE = 5;

    /**
     * Both are taken from the project when the listener is built.
     */
    private GrafiXMLEventDispatcher ged = null;
    private GraphicalObjectContainer goc = null;

    /**
     * Runs parallel to selectedComponents. Element i holds the bounds that selected component i
     * had at the last press, and these become the "before" bounds of the undo edit posted on
     * release. Every add or remove on the selection must make the same change here at the same
     * index.
     */
    private static Vector<Rectangle> oldBounds = new Vector<>(1);

    @Override
    public String toString() {
        // Lists the per-instance state and the shared saved bounds.
        return "ResizeMoveMouseListener[" +
                "panel=" + panel +
                ", listeners=" + listeners +
                ", resizeDirection=" + resizeDirection +
                ", moving=" + moving +
                ", resizing=" + resizing +
                ", projectName='" + projectName + '\'' +
                ", ged=" + ged +
                ", goc=" + goc +
                ", oldBounds=" + oldBounds +
                ']';
    }
}
