/*
 * Records a cut or a paste in a project as a Swing edit. It carries the project name, the affected
 * Vector and, for a paste, a target window name. The action kind also serves as the text shown in
 * the undo and redo menus.
 */
package be.ac.teltetia.isys.grafixml.project.containers.undo;

import java.util.Vector;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class CutCopyPasteUndoableEdit extends AbstractUndoableEdit
{
    //-- CONSTRUCTOR WITH ACTION = CUT
    public CutCopyPasteUndoableEdit(String projectName, Vector vector)
    {
        this(projectName, vector, null);
    }

    //-- CONSTRUCTOR WITH ACTION = PASTE
    public CutCopyPasteUndoableEdit(String projectName, Vector vector, String window)
    {
        this.projectName = projectName;
        this.window = window;
        this.vector = vector;
        // A null window marks a cut and any window name marks a paste, so the two-argument
        // constructor always yields "cut".
        if (window == null)
            actionType = "cut";
        else
            actionType = "paste";
    }

    public void undo() throws CannotUndoException
    {
        //TODO:: doesn't support yet :(
    }

    public void redo() throws CannotRedoException
    {
        //TODO:: doesn't support yet :(
    }

    public boolean canUndo()
    {
        //TODO:: doesn't support yet :(
        return true;
    }

    public boolean canRedo()
    {
        //TODO:: doesn't support yet :(
        return true;
    }

    public String getPresentationName()
    {
        return actionType;
    }

    //-- VARIABLES
    private String projectName = null;
    private String window = null;
    private Vector vector = null;
    private String actionType = null;
}
