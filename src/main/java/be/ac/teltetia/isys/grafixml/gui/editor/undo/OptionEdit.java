/*
 * Holds one change to a named option on a component, as the option name plus its new and old
 * values, for use by an undo manager. The option name also serves as the label shown for the edit.
 * The old value can be supplied at construction or later through the setOldValue overloads.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.undo;

import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * 
 * Undo an option edition.
 *
 */
public class OptionEdit extends AbstractUndoableEdit {

    private UsiXMLComponent mc = null;
    private String option = null;
    private Object newValue = null;
    private Object oldValue = null;

    /**
     * Leaves the old value null until setOldValue is called.
     */
    public OptionEdit(UsiXMLComponent mc, java.lang.String option, java.lang.Object newValue) {
        this(mc, option, newValue, null);
    }

    public OptionEdit(UsiXMLComponent mc, java.lang.String option,
            java.lang.Object newValue, java.lang.Object oldValue) {
        super();
        this.mc = mc;
        this.option = option;
        this.newValue = newValue;
        this.oldValue = oldValue;
    }

    /**
     * Primitive values are boxed and passed to the Object overload, so all three setters end in
     * the same field.
     */
    public void setOldValue(int oldValue) {
        setOldValue(new Integer(oldValue));
    }

    public void setOldValue(boolean oldValue) {
        setOldValue(Boolean.valueOf(oldValue));

    }

    public void setOldValue(Object oldValue) {
        this.oldValue = oldValue;
    }

    public void undo() throws CannotUndoException {

    }

    public void redo() throws CannotRedoException {
    }

    public boolean canUndo() {
        return true;
    }

    public boolean canRedo() {
        return true;
    }

    public String getPresentationName() {
        return option;
    }

}
