/*
 * Holds a project's graphical components by id, with boxes and constraints in separate tables, the
 * project's abstract (AUI) and concrete (CUI) UsiXML models, a list of used ids and a list of
 * group names. A window or dialog box passed to its own add overload is registered by id and
 * wrapped in a choice item appended to the CUI model, and a dialog also adds its abstract
 * container to the AUI model; remove takes those entries out again. Each add records ids in
 * listId, and getNewId pairs that list with a counter so generated ids skip recorded ones. remove
 * never touches listId, so removed ids stay taken until removeAll resets models, tables, counter
 * and the project's resource container.
 */
package be.ac.teltetia.isys.grafixml.project.containers;

import be.ac.teltetia.isys.grafixml.gui.editor.component.BoxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.DialogBoxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponentUtilities;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.usixml.AbstractContainer;
import org.usixml.AuiModel;
import org.usixml.AuiModelChoice;
import org.usixml.AuiModelChoiceItem;
import org.usixml.Box;
import org.usixml.BoxContentChoiceItem;
import org.usixml.Constraint;
import org.usixml.CuiModel;
import org.usixml.CuiModelChoice;
import org.usixml.CuiModelChoiceItem;
import org.usixml.DialogBox;
import org.usixml.GraphicalCioType;
import org.usixml.GridBagBox;
import org.usixml.Window;
import org.usixml.WindowChoice;
import org.usixml.util.UsiXMLUtilities;

/**
 * Container for all the GraphicalObjects of the project
 */
public class GraphicalObjectContainer {
    /**
     * Ids recorded since the last removeAll; it only grows, may hold duplicates, and getNewId
     * searches it linearly.
     */
    private ArrayList<String> listId = null;
    private AuiModel auiModel = null;
    private CuiModel cuiModel = null;
    private String projectName = null;
    private Vector<String> groups = null;
    /**
     * Components by id. Hashtable throws NullPointerException for a null key or value, which is
     * why get and getBox wrap their lookups.
     */
    private Hashtable<String, UsiXMLComponent> hash = null;
    private Hashtable<String, BoxComponent> hashBox = null;
    private Hashtable<String, Constraint> hashConstraint = null;

    public GraphicalObjectContainer(String projectName) {
        this.projectName = projectName;
        this.hash = new Hashtable<String, UsiXMLComponent>(0);
        this.hashBox = new Hashtable<String, BoxComponent>(0);
        this.listId = new ArrayList<String>(0);
        this.hashConstraint = new Hashtable<String, Constraint>(0);
    }

    /**
     * Created lazily, named after the project with "-aui" and given an id derived from that name;
     * removeAll builds the same thing eagerly.
     */
    public AuiModel getAuiModel() {
        if (this.auiModel == null) {
            this.auiModel = new AuiModel();
            this.auiModel.setName(projectName + "-aui");
            this.auiModel.setId(UsiXMLUtilities.checkId(UsiXMLUtilities.getId(this.auiModel.getName())));
        }
        return this.auiModel;
    }

    public CuiModel getCuiModel() {
        if (this.cuiModel == null) {
            this.cuiModel = new CuiModel();
            this.cuiModel.setName(projectName + "-cui");
            this.cuiModel.setId(UsiXMLUtilities.checkId(UsiXMLUtilities.getId(this.cuiModel.getName())));
        }
        return this.cuiModel;
    }

    /**
     * @return true if no objects
     */
    public boolean isEmpty() {
        // Counts only components in hash; boxes and constraints are ignored.
        return hash.size() == 0;
    }

    /**
     * Remove everything from the container
     */
    public void removeAll() {

        // The models are rebuilt, not set to null, so remove, which reads cuiModel and auiModel
        // directly, still finds objects after a reset. The group list is not cleared here.
        cuiModel = new CuiModel();
        cuiModel.setName(projectName + "-cui");
        cuiModel.setId(UsiXMLUtilities.checkId(UsiXMLUtilities.getId(cuiModel.getName())));

        auiModel = new AuiModel();
        auiModel.setName(projectName + "-aui");
        auiModel.setId(UsiXMLUtilities.checkId(UsiXMLUtilities.getId(auiModel.getName())));

        // clean resource
        ProjectManager.get(projectName).getResourceContainer().removeAll();

        hash.clear();
        hashBox.clear();
        hashConstraint.clear();
        listId.clear();
        // Safe to restart suffixes at 0 because listId was just cleared too.
        id = 0;
    }

    /**
     * Add a new Window to the container
     *
     * @param w
     */
    public void add(WindowComponent w) {
        // Nothing is recorded unless both the window and the wrapping choice report valid; a
        // failed check is silent.
        Window wc = (Window) w.getGraphicalCio();
        if (wc.isValid()) {
            CuiModelChoice cmc = new CuiModelChoice();
            CuiModelChoiceItem cmci = new CuiModelChoiceItem();
            cmci.setWindow(wc);
            cmc.addCuiModelChoiceItem(cmci);
            if (cmc.isValid()) {
                getCuiModel().addCuiModelChoice(cmc);
                hash.put(wc.getId(), w);
                // Records the window id and the id of its one layout box, checking Box, BorderBox,
                // FlowBox and GridBox in that order and taking the first present.
                this.id(wc.getId());
                WindowChoice ww = wc.getWindowChoice();
                if (ww.getBox() != null) {
                    this.id(ww.getBox().getId());
                } else if (ww.getBorderBox() != null) {
                    this.id(ww.getBorderBox().getId());
                } else if (ww.getFlowBox() != null) {
                    this.id(ww.getFlowBox().getId());
                } else if (ww.getGridBox() != null) {
                    this.id(ww.getGridBox().getId());
                }
            }
        }
    }

    /**
     * Boxes live only in hashBox, so isEmpty, gets and contains never see them.
     */
    public void addBox(BoxComponent bx) {
        hashBox.put(bx.getId(), bx);
        this.id(bx.getId());
    }

    /**
     * These overloads return null for a null argument and otherwise look up the box by the
     * argument's id.
     */
    public BoxComponent getBox(GraphicalCioType b) {
        if (b == null) {
            return null;
        }
        return getBox(b.getId());
    }

    public BoxComponent getBox(Box b) {
        if (b == null) {
            return null;
        }
        return getBox(b.getId());
    }

    /**
     * No id is recorded in listId here, and a null id or constraint makes Hashtable throw.
     */
    public void add(String id, Constraint c) {
        hashConstraint.put(id, c);
    }

    public Constraint getConstraint(String id) {
        return hashConstraint.get(id);
    }

    public BoxComponent getBox(GridBagBox b) {
        if (b == null) {
            return null;
        }
        return getBox(b.getId());
    }

    /**
     * The catch turns the NullPointerException Hashtable throws for a null id into a null result.
     */
    public BoxComponent getBox(String id) {
        try {
            return hashBox.get(id);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Add a new Dialog box to the container
     *
     * @param w
     */
    public void add(DialogBoxComponent w) {
        // cuiModel
        DialogBox wc = (DialogBox) w.getGraphicalCio();
        if (wc.isValid()) {
            CuiModelChoice cmc = new CuiModelChoice();
            CuiModelChoiceItem cmci = new CuiModelChoiceItem();
            cmci.setDialogBox(wc);
            cmc.addCuiModelChoiceItem(cmci);
            // The dialog's own id and its box id are reserved; getGridBagBox() must not be null here.
            if (cmc.isValid()) {
                getCuiModel().addCuiModelChoice(cmc);
                hash.put(wc.getId(), w);
                this.id(wc.getId());
                this.id(wc.getGridBagBox().getId());


            }
        }
        //auiModel
        AbstractContainer ac = (AbstractContainer) w.getAbstractAio();
        // The AUI part runs whatever the CUI checks decided, so a dialog can reach one model
        // without the other.
        if (ac.isValid()) {
            AuiModelChoice amc = new AuiModelChoice();
            AuiModelChoiceItem amci = new AuiModelChoiceItem();
            amci.setAbstractContainer(ac);
            amc.addAuiModelChoiceItem(amci);
            if (amc.isValid()) {
                getAuiModel().addAuiModelChoice(amc);
            }
        }
    }

    /**
     * Add a new usixml component to the container
     *
     * @param uc
     */
    public void add(UsiXMLComponent uc) {
        // Java picks the overload by the argument's static type, so a window or dialog held in a
        // UsiXMLComponent variable lands here and skips both models. A repeated id replaces the
        // earlier entry in hash but is appended to listId again.
        hash.put(uc.getId(), uc);
        this.id(uc.getId());
    }

    /**
     * @return the list of graphicalObjects
     */
    public ArrayList<UsiXMLComponent> gets() {
        // A fresh list, so callers may change it freely; Hashtable gives no order.
        return new ArrayList<UsiXMLComponent>(hash.values());
    }

    /**
     * @param id
     * @return a usixml compoenent
     */
    public UsiXMLComponent get(String id) {
        try {
            return hash.get(id);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * see if the container contains a component with the id
     *
     * @param id
     * @return true if an object match
     */
    public boolean contains(String id) {
        // Unlike get, a null id throws here.
        return hash.get(id) != null;
    }

    public void id(String id) {
        listId.add(id);
    }

    /**
     * One counter for every prefix, so each prefix does not start again at 0.
     */
    private int id = 0;

    /**
     * @return a new id for an object
     */
    public String getNewId() {
        return getNewId("object_");
    }

    public String getNewId(Class c) {
        // The regex appends "_" after each capitalised word before lowercasing, e.g.
        // WindowComponent becomes "Window_Component_" and then "window_component_".
        return getNewId(c.getSimpleName().replaceAll("(\\p{Upper}\\p{Lower}*)", "$0_").toLowerCase());
    }

    /**
     * Tries prefix plus counter, bumping the counter on each try, until the candidate is not
     * recorded. With "object_0" and "object_1" recorded and the counter at 0 it returns "object_2"
     * and leaves the counter at 3. The result is not recorded; the advanced counter is what keeps
     * it from being handed out again.
     */
    public String getNewId(String s) {
        String s2;
        do {
            s2 = s + id++;
        } while (listId.contains(s2));

        return s2;
    }

    /**
     * Remove from the container a UsiXMLComponent
     *
     * @param uc
     */
    public void remove(UsiXMLComponent uc) {

        // Every type leaves hash first; boxes, constraints and recorded ids stay.
        hash.remove(uc.getId());

        if (uc instanceof WindowComponent) {
            Window wc = (Window) uc.getGraphicalCio();
            boolean ok = false;
            // Removes only the first CUI item whose window id matches; the ok flag breaks both
            // loops. The choice that held the item stays in the model.
            for (int i = 0; i < cuiModel.getCuiModelChoiceCount(); i++) {
                for (int ii = 0; ii < cuiModel.getCuiModelChoice(i).getCuiModelChoiceItemCount(); ii++) {
                    if (cuiModel.getCuiModelChoice(i).getCuiModelChoiceItem(ii).getWindow() != null && cuiModel.getCuiModelChoice(i).getCuiModelChoiceItem(ii).getWindow().getId().equals(wc.getId())) {
                        cuiModel.getCuiModelChoice(i).removeCuiModelChoiceItemAt(ii);
                        ok = true;
                        break;
                    }
                }
                if (ok == true) {
                    break;
                }
            }
            //au pire ca plante pas !
            try {
                // add(WindowComponent) puts nothing in the AUI model; this only drops an abstract
                // container whose id equals the window's, and any exception, such as a null
                // auiModel, is swallowed.
                ok = false;
                AuiModelChoice amc;
                AuiModelChoiceItem amci;
                for (Object o : auiModel.getAuiModelChoice()) {
                    amc = ((AuiModelChoice) o);
                    for (int i = 0; i < amc.getAuiModelChoiceItemCount(); i++) {
                        amci = amc.getAuiModelChoiceItem(i);
                        if (amci.getAbstractContainer() != null && amci.getAbstractContainer().getId().equals(wc.getId())) {
                            amc.removeAuiModelChoiceItemAt(i);
                            ok = true;
                            break;
                        }
                    }
                    if (ok == true) {
                        break;
                    }
                }
            } catch (Exception e) {
            }

            return;
        }
        // Same CUI search as for windows, then an AUI search by the dialog's id without a try, so
        // here a null auiModel throws.
        if (uc instanceof DialogBoxComponent) {
            DialogBox wc = (DialogBox) uc.getGraphicalCio();

            boolean ok = false;
            for (int i = 0; i < cuiModel.getCuiModelChoiceCount(); i++) {
                for (int ii = 0; ii < cuiModel.getCuiModelChoice(i).getCuiModelChoiceItemCount(); ii++) {
                    if (cuiModel.getCuiModelChoice(i).getCuiModelChoiceItem(ii).getDialogBox() != null && cuiModel.getCuiModelChoice(i).getCuiModelChoiceItem(ii).getDialogBox().getId().equals(wc.getId())) {
                        cuiModel.getCuiModelChoice(i).removeCuiModelChoiceItemAt(ii);
                        ok = true;
                        break;
                    }
                }
                if (ok == true) {
                    break;
                }
            }

            ok = false;
            for (int i = 0; i < auiModel.getAuiModelChoiceCount(); i++) {
                for (int ii = 0; ii < auiModel.getAuiModelChoice(i).getAuiModelChoiceItemCount(); ii++) {
                    if (auiModel.getAuiModelChoice(i).getAuiModelChoiceItem(ii).getAbstractContainer() != null && auiModel.getAuiModelChoice(i).getAuiModelChoiceItem(ii).getAbstractContainer().getId().equals(wc.getId())) {
                        auiModel.getAuiModelChoice(i).removeAuiModelChoiceItemAt(ii);
                        ok = true;
                        break;
                    }
                }
                if (ok == true) {
                    break;
                }
            }
            // Any other type is removed from hash only.
            return;
        }

    }

    /**
     * Created on first use with an empty-string entry, so the group list is never empty and ""
     * comes first.
     */
    private void testGroups() {
        if (this.groups == null) {
            this.groups = new Vector<String>(0);
            groups.addElement("");
        }
    }

    public Vector<String> getGroups() {
        testGroups();
        return this.groups;
    }

    public void addGroup(String name) {
        testGroups();
        if (!groups.contains(name)) {
            groups.add(name);
        }
    }

    /**
     * Returns the 1-based index of the content choice holding child, matched through
     * UsiXMLComponentUtilities.isItMe: child in the third choice gives 3. Null arguments or no
     * match give -1.
     */
    public int findBoxPlace(Box parent, Box child) {
        if (parent != null && child != null) {
            BoxContentChoiceItem bci;
            for (int i = 0; i < parent.getBoxContent().getBoxContentChoiceCount(); i++) {
                for (int ii = 0; ii < parent.getBoxContent().getBoxContentChoice(i).getBoxContentChoiceItemCount(); ii++) {
                    bci = parent.getBoxContent().getBoxContentChoice(i).getBoxContentChoiceItem(ii);
                    if (UsiXMLComponentUtilities.isItMe(bci.getBox(), child.getId())) {
                        return i + 1;
                    }
                }
            }
        }
        return -1;
    }


    /**
     * listId, hashConstraint and the id counter are left out; hashCode uses the same six fields,
     * so the two agree.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GraphicalObjectContainer)) return false;

        GraphicalObjectContainer graphicalObjectContainer = (GraphicalObjectContainer) o;

        if (auiModel != null ? !auiModel.equals(graphicalObjectContainer.auiModel) : graphicalObjectContainer.auiModel != null)
            return false;
        if (cuiModel != null ? !cuiModel.equals(graphicalObjectContainer.cuiModel) : graphicalObjectContainer.cuiModel != null)
            return false;
        if (groups != null ? !groups.equals(graphicalObjectContainer.groups) : graphicalObjectContainer.groups != null)
            return false;
        if (hash != null ? !hash.equals(graphicalObjectContainer.hash) : graphicalObjectContainer.hash != null)
            return false;
        if (hashBox != null ? !hashBox.equals(graphicalObjectContainer.hashBox) : graphicalObjectContainer.hashBox != null)
            return false;
        if (projectName != null ? !projectName.equals(graphicalObjectContainer.projectName) : graphicalObjectContainer.projectName != null)
            return false;

        return true;
    }


    public int hashCode() {
        int result;
        result = (auiModel != null ? auiModel.hashCode() : 0);
        result = 29 * result + (cuiModel != null ? cuiModel.hashCode() : 0);
        result = 29 * result + (projectName != null ? projectName.hashCode() : 0);
        result = 29 * result + (groups != null ? groups.hashCode() : 0);
        result = 29 * result + (hash != null ? hash.hashCode() : 0);
        result = 29 * result + (hashBox != null ? hashBox.hashCode() : 0);
        return result;
    }

    /**
     * Runs when the collector reclaims the object and only nulls fields, leaving the models
     * themselves as they were.
     */
    protected void finalize() throws Throwable {
        super.finalize();
        listId = null;
        auiModel = null;
        cuiModel = null;
        projectName = null;
        groups = null;
        hash = null;
        hashBox = null;
        id = 0;
    }


    public String toString() {
        return "GraphicalObjectContainer[" +
                "auiModel=" + auiModel +
                ", cuiModel=" + cuiModel +
                ", projectName='" + projectName + "'" +
                ", groups=" + groups +
                ", hash=" + hash +
                ", hashBox=" + hashBox +
                "]";
    }
}
