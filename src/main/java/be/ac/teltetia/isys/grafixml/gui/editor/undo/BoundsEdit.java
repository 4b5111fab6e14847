/*
 * Records one change to a component's bounds for Swing's undo support. Undo reapplies the old
 * rectangle to the same component and redo reapplies the new one, and both are always reported as
 * possible.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.undo;

import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;

import java.awt.Rectangle;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * 
 * Undo for bounds
 *
 */
public class BoundsEdit extends AbstractUndoableEdit {

    // Member Declaration
    private UsiXMLComponent mc = null;
    private Rectangle oldBounds = null;
    private Rectangle newBounds = null;

    /**
     * The new bounds come before the old bounds in the argument list. Both rectangles are kept as
     * the references passed in, so later changes to them would change what undo and redo apply.
     */
    public BoundsEdit(UsiXMLComponent mc, Rectangle newBounds, Rectangle oldBounds) {
        super();
        this.mc = mc;
        this.oldBounds = oldBounds;
        this.newBounds = newBounds;
    }

    public void undo() throws CannotUndoException {
        mc.setBounds(oldBounds);
    }

    public void redo() throws CannotRedoException {
        mc.setBounds(newBounds);
    }

    public boolean canUndo() {
        return true;
    }

    public boolean canRedo() {
        return true;
    }

    public String getPresentationName() {
        return "Change size/location";
    }
}
