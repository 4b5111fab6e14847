/*
 * Keeps one project's undo history. Edits enter through postEdit, pass through a Swing
 * UndoableEditSupport whose only listener is this object, and land in a Swing UndoManager. After
 * each edit arrives, the editor's menu bar is asked to refresh the undo and redo entries for this
 * project name. undo, redo and the getters all work on that same UndoManager.
 */
package be.ac.teltetia.isys.grafixml.project.containers;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.gui.EditorMenus;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;
import javax.swing.undo.UndoableEditSupport;

public class UndoRedoManager implements UndoableEditListener
{
    public UndoRedoManager(String projectName)
    {
        this.projectName = projectName;
        undoManager = new UndoManager();
        try
        {
            // The limit caps how many edits are kept. If reading the options fails, the trace is
            // printed and the manager keeps Swing's default limit.
            undoManager.setLimit(GrafiXMLOptions.getInstance().getUndoLimit());
        }
        catch (GrafiXMLException e)
        {
            e.printStackTrace();
        }
        undoSupport = new UndoableEditSupport();
        // Registering itself routes every posted edit back into undoableEditHappened; without
        // this, postEdit would reach no manager.
        undoSupport.addUndoableEditListener(this);
    }

    // LISTENER
    public void undoableEditHappened(UndoableEditEvent evt)
    {
        // Swing's addEdit discards edits that were undone but not redone, so posting after an undo
        // clears the redo history. The menu bar must be an EditorMenus or the cast on the next
        // line fails.
        undoManager.addEdit(evt.getEdit());
        ((EditorMenus)Main.getEditor().getJMenuBar()).refreshUndoRedo(projectName);
    }

    //-- allows GrafiXML to undo/redo/post actions
    public void undo()
    {
        // Swing throws CannotUndoException when nothing is left to undo, so callers check canUndo
        // first; the menus are not refreshed here.
        undoManager.undo();
    }

    public void redo()
    {
        undoManager.redo();
    }

    public void postEdit(UndoableEdit edit)
    {
        // No update is begun on this support object, so each edit reaches the listener at once
        // instead of being gathered into a compound edit.
        undoSupport.postEdit(edit);
    }

    //-- GETTERS
    public boolean canUndo()
    {
        return undoManager.canUndo();
    }

    public boolean canRedo()
    {
        return undoManager.canRedo();
    }

    public String getUndoPresentationName()
    {
        // Swing adds its undo label to the next edit's presentation name, for example "panel2 :
        // move/resize".
        return undoManager.getUndoPresentationName();
    }

    public String getRedoPresentationName()
    {
        return undoManager.getRedoPresentationName();
    }

    //-- VARIABLES
    private String projectName = null;
    private UndoableEditSupport undoSupport = null;
    private UndoManager undoManager = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UndoRedoManager)) return false;

        UndoRedoManager undoRedoManager = (UndoRedoManager) o;

        if (projectName != null ? !projectName.equals(undoRedoManager.projectName) : undoRedoManager.projectName != null)
            return false;
        if (undoManager != null ? !undoManager.equals(undoRedoManager.undoManager) : undoRedoManager.undoManager != null)
            return false;
        if (undoSupport != null ? !undoSupport.equals(undoRedoManager.undoSupport) : undoRedoManager.undoSupport != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = projectName != null ? projectName.hashCode() : 0;
        result = 29 * result + (undoSupport != null ? undoSupport.hashCode() : 0);
        result = 29 * result + (undoManager != null ? undoManager.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "UndoRedoManager[" +
                "projectName='" + projectName + "'" +
                ", undoSupport=" + undoSupport +
                ", undoManager=" + undoManager +
                ']';
    }
}
