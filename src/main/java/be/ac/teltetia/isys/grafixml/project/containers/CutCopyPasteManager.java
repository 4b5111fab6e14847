/*
 * Keeps a clipboard of UsiXML components for one project and turns cut, copy, paste and delete
 * into dispatcher events plus undoable edits posted to the undo manager. copy and cut store a
 * shallow clone of the selection. cut also sends delete events through deleteImpl. paste walks the
 * stored vector: after a cut it re-adds the same component objects under the target window, and
 * after a copy it hands each one to UsiXMLComponentUtilities.copyImpl. The isCut flag ties these
 * calls together and is cleared by every paste that finds a stored vector.
 */
package be.ac.teltetia.isys.grafixml.project.containers;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.editor.component.DialogBoxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponentUtilities;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.project.containers.undo.CutCopyPasteUndoableEdit;

import java.util.Iterator;
import java.util.Vector;

public class CutCopyPasteManager {

    /**
     * Only stores the collaborators; cut, paste and delete dereference urm and ged, and a paste
     * after a cut also uses goc.
     */
    public CutCopyPasteManager(String projectName, GrafiXMLEventDispatcher ged, UndoRedoManager urm, GraphicalObjectContainer goc) {
        this.projectName = projectName;
        this.ged = ged;
        this.urm = urm;
        this.goc = goc;
    }

    public void copy(Vector v) {
        // The clone is shallow: later adds or removals on the caller's vector leave the clipboard
        // alone, but the component objects are shared.
        vector = (Vector) v.clone();
        isCut = false;
    }

    public void cut(Vector v) {
        vector = (Vector) v.clone();
        // The clipboard is cloned before any delete event is sent, so it holds the selection as it
        // was before those events are handled.
        deleteImpl(v);
        isCut = true;
        CutCopyPasteUndoableEdit undo = new CutCopyPasteUndoableEdit(projectName, v);
        urm.postEdit(undo);
    }

    public void paste(String window) {
        // Nothing was ever copied or cut, so no event is sent and no edit is posted; an emptied
        // vector after removeAll still passes and posts an edit.
        if (vector == null) {
            return;
        }

        Iterator i = vector.iterator();
        while (i.hasNext()) {
            UsiXMLComponent ux = (UsiXMLComponent) i.next();
            // Cut components are re-added; copied ones are pasted as new copies.
            if (isCut) {
                // The id is still registered in the container, so a fresh one is drawn; for a
                // WindowComponent that is "window_component_" plus the shared counter, and the
                // UsiXML name is set to the same string.
                if (goc.get(ux.getId()) != null) {
                    ux.setId(goc.getNewId(ux.getClass()));
                    ux.setUsiXMLName(ux.getId());
                }
                ux.setParentId(window);
                ged.sendEvent(null, ux, GrafiXMLEvents.OBJECT_IS_ADDED);
            } else {
                UsiXMLComponentUtilities.copyImpl(ux, projectName, window);
            }
        }
        // A cut is pasted once: the next paste copies the pasted components, as after copy.
        isCut = false;

        CutCopyPasteUndoableEdit undo = new CutCopyPasteUndoableEdit(projectName, vector, window);
        urm.postEdit(undo);
    }

    /**
     * Iterates over its own clone, so changes made to v while the events are handled do not break
     * the fail-fast Vector iteration. Windows and dialog boxes get their own delete events and
     * everything else gets OBJECT_IS_DELETED. It posts no edit itself; cut and delete do that.
     */
    public void deleteImpl(Vector<UsiXMLComponent> v) {
        @SuppressWarnings("unchecked")
        Vector<UsiXMLComponent> vv = (Vector) v.clone();
        for (UsiXMLComponent gc : vv) {
            if (gc instanceof WindowComponent) {
                ged.sendEvent(null, gc, GrafiXMLEvents.WINDOW_IS_DELETED);
            } else if (gc instanceof DialogBoxComponent) {
                ged.sendEvent(null, gc, GrafiXMLEvents.DIALOG_IS_DELETED);
            } else {
                ged.sendEvent(null, gc, GrafiXMLEvents.OBJECT_IS_DELETED);
            }
        }
    }

    public void delete(Vector<UsiXMLComponent> v, String window) {

        deleteImpl(v);

        CutCopyPasteUndoableEdit undo = new CutCopyPasteUndoableEdit(projectName, v, window);
        urm.postEdit(undo);
    }

    /**
     * True only after a copy or cut of a non-empty selection, and only until removeAll empties it.
     */
    public boolean isPasteAvailable() {
        return (vector != null && vector.size() != 0);
    }

    private Vector vector = null;
    private boolean isCut;

    private String projectName = null;
    private GrafiXMLEventDispatcher ged = null;
    private UndoRedoManager urm = null;
    private GraphicalObjectContainer goc = null;

    /**
     * Empties the stored vector in place rather than dropping it, so isPasteAvailable turns false
     * while the caller's vector, a separate clone, is untouched.
     */
    public void removeAll() {
        if (vector != null) {
            vector.removeAllElements();
        }
    }


    /**
     * Compares every field, the clipboard element by element through Vector.equals; hashCode below
     * folds in the same six fields with multiplier 29, so the two stay consistent.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CutCopyPasteManager)) return false;

        CutCopyPasteManager cutCopyPasteManager = (CutCopyPasteManager) o;

        if (isCut != cutCopyPasteManager.isCut) return false;
        if (ged != null ? !ged.equals(cutCopyPasteManager.ged) : cutCopyPasteManager.ged != null) return false;
        if (goc != null ? !goc.equals(cutCopyPasteManager.goc) : cutCopyPasteManager.goc != null) return false;
        if (projectName != null ? !projectName.equals(cutCopyPasteManager.projectName) : cutCopyPasteManager.projectName != null)
            return false;
        if (urm != null ? !urm.equals(cutCopyPasteManager.urm) : cutCopyPasteManager.urm != null) return false;
        if (vector != null ? !vector.equals(cutCopyPasteManager.vector) : cutCopyPasteManager.vector != null)
            return false;

        return true;
    }


    public int hashCode() {
        int result;
        result = (vector != null ? vector.hashCode() : 0);
        result = 29 * result + (isCut ? 1 : 0);
        result = 29 * result + (projectName != null ? projectName.hashCode() : 0);
        result = 29 * result + (ged != null ? ged.hashCode() : 0);
        result = 29 * result + (urm != null ? urm.hashCode() : 0);
        result = 29 * result + (goc != null ? goc.hashCode() : 0);
        return result;
    }


    public String toString() {
        return "CutCopyPasteManager[" +
                "vector=" + vector +
                ", isCut=" + isCut +
                ", projectName='" + projectName + "'" +
                ", ged=" + ged +
                ", urm=" + urm +
                ", goc=" + goc +
                "]";
    }
}
