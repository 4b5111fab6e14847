/*
 * Records a move or resize of a UsiXMLComponent as a Swing edit. Undo restores the old bounds and
 * redo the new ones, both through setBounds. The project name is used only by equals, hashCode and
 * toString.
 */
package be.ac.teltetia.isys.grafixml.project.containers.undo;

import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;

import java.awt.Rectangle;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class ResizeMoveUndoableEdit extends AbstractUndoableEdit
{
    //-- CONSTRUCTOR
    public ResizeMoveUndoableEdit(String projectName, UsiXMLComponent ux, Object oldValue, Object newValue)
    {
        this.projectName = projectName;
        this.ux = ux;
        // Both values are held as Object but must be Rectangle instances, because undo and redo
        // cast them before calling setBounds.
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public void undo() throws CannotUndoException
    {
        ux.setBounds((Rectangle)oldValue);
    }

    public void redo() throws CannotRedoException
    {
        ux.setBounds((Rectangle)newValue);
    }

    public boolean canUndo()
    {
        // Always true, since undo and redo do not call the superclass methods that track whether
        // the edit is done.
        return true;
    }

    public boolean canRedo()
    {
        return true;
    }

    public String getPresentationName()
    {
        // An id of "panel2" gives "panel2 : move/resize".
        return ux.getId() + " : move/resize";
    }

    //-- VARIABLES
    private UsiXMLComponent ux = null;
    private Object oldValue = null;
    private Object newValue = null;
    private String projectName = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResizeMoveUndoableEdit)) return false;

        ResizeMoveUndoableEdit resizeMoveUndoableEdit = (ResizeMoveUndoableEdit) o;

        // Rectangle equality compares x, y, width and height, so two edits on the same component
        // with the same bounds are equal. All four fields must be non-null here.
        if (!newValue.equals(resizeMoveUndoableEdit.newValue)) return false;
        if (!oldValue.equals(resizeMoveUndoableEdit.oldValue)) return false;
        if (!projectName.equals(resizeMoveUndoableEdit.projectName)) return false;
        if (!ux.equals(resizeMoveUndoableEdit.ux)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = ux.hashCode();
        result = 29 * result + oldValue.hashCode();
        result = 29 * result + newValue.hashCode();
        result = 29 * result + projectName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ResizeMoveUndoableEdit[" +
                "ux=" + ux +
                ", oldValue=" + oldValue +
                ", newValue=" + newValue +
                ", projectName='" + projectName + "'" +
                ']';
    }
}
