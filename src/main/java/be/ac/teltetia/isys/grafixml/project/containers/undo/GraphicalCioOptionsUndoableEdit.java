/*
 * Records one change of a named option on a UsiXMLComponent so Swing's undo machinery can reverse
 * and replay it. Undo and redo each pass the swap to UsiXMLComponentUtilities.setAction, then
 * store the target value in the component's options under the same name.
 */
package be.ac.teltetia.isys.grafixml.project.containers.undo;

import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponentUtilities;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class GraphicalCioOptionsUndoableEdit extends AbstractUndoableEdit
{
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GraphicalCioOptionsUndoableEdit)) return false;

        GraphicalCioOptionsUndoableEdit graphicalCioOptionsUndoableEdit = (GraphicalCioOptionsUndoableEdit) o;

        // Two edits are equal only when all five fields match. Each field is dereferenced, so none
        // may be null when equals or hashCode runs.
        if (!name.equals(graphicalCioOptionsUndoableEdit.name)) return false;
        if (!newValue.equals(graphicalCioOptionsUndoableEdit.newValue)) return false;
        if (!oldValue.equals(graphicalCioOptionsUndoableEdit.oldValue)) return false;
        if (!projectName.equals(graphicalCioOptionsUndoableEdit.projectName)) return false;
        if (!ux.equals(graphicalCioOptionsUndoableEdit.ux)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in with a factor of 29 in the order name, ux, oldValue, newValue,
        // projectName, covering the same five fields equals compares.
        int result = name.hashCode();
        result = 29 * result + ux.hashCode();
        result = 29 * result + oldValue.hashCode();
        result = 29 * result + newValue.hashCode();
        result = 29 * result + projectName.hashCode();
        return result;
    }

    //-- CONSTRUCTOR
    public GraphicalCioOptionsUndoableEdit(String projectName, String name, UsiXMLComponent ux, Object oldValue, Object newValue)
    {
        this.projectName = projectName;
        this.name = name;
        this.ux = ux;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public void undo() throws CannotUndoException
    {
        // The value being left comes before the value being restored, so undo passes newValue then
        // oldValue, and redo passes them the other way round.
        UsiXMLComponentUtilities.setAction(projectName, name, ux, newValue, oldValue);
        ux.getOptions().set(name, oldValue);
    }

    public void redo() throws CannotRedoException
    {
        UsiXMLComponentUtilities.setAction(projectName, name, ux, oldValue, newValue);
        ux.getOptions().set(name, newValue);
    }

    public boolean canUndo()
    {
        // Returns true whatever state the edit is in, since undo and redo here skip the superclass
        // tracking of done and undone.
        return true;
    }

    public boolean canRedo()
    {
        return true;
    }

    public String getPresentationName()
    {
        // A component with id "label1" and option "text" gives "label1 : text".
        return ux.getId()+" : "+name;
    }

    //-- VARIABLES
    private String name = null;
    private UsiXMLComponent ux = null;
    private Object oldValue = null;
    private Object newValue = null;
    private String projectName = null;

    @Override
    public String toString() {
        return "GraphicalCioOptionsUndoableEdit[" +
                "name='" + name + "'" +
                ", ux=" + ux +
                ", oldValue=" + oldValue +
                ", newValue=" + newValue +
                ", projectName='" + projectName + "'" +
                ']';
    }
}
