/*
 * Keeps the editor model of a layout box, which is never drawn as a Swing component: a graphical
 * USIXML cio describes the box, an AbstractContainer holds its abstract children, and a plain
 * Rectangle stores its position and size. The constructor takes the project's event dispatcher and
 * object container from ProjectManager, registers the box as a listener and builds the abstract
 * container. setLayout later picks or replaces the cio from the chosen layout manager and copies
 * its id and name into the container. Graphical children are stored as constraints only when the
 * cio is a GridBagBox. Abstract children are wrapped in AbstractContainerItem entries of the
 * container.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.gui.design.Layout;
import be.ac.teltetia.isys.grafixml.gui.editor.component.props.GraphicalOptionsPanel;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;

import org.usixml.AbstractContainer;
import org.usixml.AbstractContainerItem;
import org.usixml.AbstractIndividualComponent;
import org.usixml.AioType;
import org.usixml.BorderBox;
import org.usixml.BoxContentChoiceItem;
import org.usixml.Constraint;
import org.usixml.Control;
import org.usixml.FlowBox;
import org.usixml.GraphicalCioType;
import org.usixml.GridBagBox;
import org.usixml.Input;
import org.usixml.Navigation;
import org.usixml.Output;
import org.usixml.types.BoxTypeType;

public class BoxComponent implements UsiXMLContainer, GrafiXMLListener {
    /**
     * Creates a box without a cio. setLayout must assign one before setId, getId, setUsiXMLName or
     * getUsiXMLName are called, because all four go through the cio.
     */
    public BoxComponent(String projectName, String parentId) {
        this(null, projectName, parentId);
    }

    public BoxComponent(GraphicalCioType box, String projectName, String parentId) {
        this.cio = box;
        this.projectName = projectName;
        this.parentId = parentId;
        // The project name must resolve to a loaded project. The dispatcher and object container
        // are cached here for testRemove, addInsertImpl and setLayout.
        this.ged = ProjectManager.get(projectName).getGrafiXMLEventDispatcher();
        this.goc = ProjectManager.get(projectName).getObjectContainer();
        // From here on the box receives every event sent through this dispatcher, via
        // grafixmlEventPerformed.
        this.ged.addListener(this);
        this.bounds = new Rectangle();
        // The flag passed here is not read. The container is always created, and it gets an id and
        // name only when a cio already exists.
        _create(cio != null);
    }

    public void setUsiXMLName(String name) {
        this.cio.setName(name);
    }

    public String getUsiXMLName() {
        return this.cio.getName();
    }

    public void setId(String id) {
        this.cio.setId(id);
    }

    public String getId() {
        return this.cio.getId();
    }

    /**
     * Each call builds a new, empty container, so any abstract children added earlier are dropped.
     */
    private void _create(boolean onlyAio) {
        this.container = new AbstractContainer();
        if (this.cio != null) {
            this.container.setId(getId());
            this.container.setName(getUsiXMLName());
        }
    }

    public GraphicalCioType getGraphicalCio() {
        return this.cio;
    }

    public AioType getAbstractAio() {
        return this.container;
    }

    public GraphicalOptionsPanel getOptions() {
        return null;
    }

    /**
     * Grid cells come from integer division, so partial cells are cut off. With a grid spacing of
     * 10, for example, 95 x 42 gives 9 cells wide and 4 high.
     */
    public void setSize(int w, int h) {
        setSize(new Dimension(w, h));
        if (this.cio instanceof GridBagBox) {
            ((GridBagBox) this.cio).setGridHeight(h / GrafiXMLOptions.COMPONENT_GRID_SPACE);
            ((GridBagBox) this.cio).setGridWidth(w / GrafiXMLOptions.COMPONENT_GRID_SPACE);
        }
    }

    /**
     * Rectangle.getLocation and getSize return new objects, so changing the result does not move
     * or resize the box.
     */
    public Point getLocation() {
        return this.bounds.getLocation();
    }

    public Dimension getSize() {
        return this.bounds.getSize();
    }

    /**
     * Stores the caller's Rectangle itself, so later setSize and setLocation calls change that
     * object. GridBagBox cell counts are not recomputed here.
     */
    public void setBounds(Rectangle r) {
        this.bounds = r;
    }

    /**
     * Returns the live rectangle, not a copy.
     */
    public Rectangle getBounds() {
        return this.bounds;
    }

    public void setSize(Dimension s) {
        this.bounds.setSize(s);
        if (this.cio instanceof GridBagBox) {
            ((GridBagBox) this.cio).setGridHeight(s.height / GrafiXMLOptions.COMPONENT_GRID_SPACE);
            ((GridBagBox) this.cio).setGridWidth(s.width / GrafiXMLOptions.COMPONENT_GRID_SPACE);
        }
    }

    public void setLocation(Point p) {
        this.bounds.setLocation(p);
    }

    /**
     * A box has no colours or enabled state of its own. The setters ignore their argument and the
     * colour getters return null.
     */
    public void setForeground(Color c) {
    }

    public void setBackground(Color c) {
    }

    public Color getForeground() {
        return null;
    }

    public Color getBackground() {
        return null;
    }

    public void setEnabled(boolean b) {
    }

    /**
     * A child box is not stored, so getChildBox always returns null.
     */
    public void setChildBox(GraphicalCioType b) {
    }

    public GraphicalCioType getChildBox() {
        return null;
    }

    /**
     * The parent box is kept in its own field, apart from this box's cio.
     */
    public void setParentBox(GraphicalCioType b) {
        this.box = b;
    }

    public GraphicalCioType getParentBox() {
        return this.box;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String id) {
        this.parentId = id;
    }

    /**
     * Each branch casts the event object to the type that event carries, so an event of one of
     * these kinds carrying another type throws ClassCastException.
     */
    public void grafixmlEventPerformed(GrafiXMLEvent e) {
        GrafiXMLEvents ev = e.getEvent();
        if (ev.equals(GrafiXMLEvents.MENUPOPUP_IS_ADDED)) {
            MenuPopupComponent mp = (MenuPopupComponent) e.getObject();
            // Stops here for a missing popup or a box without a cio, since getId would read
            // through the cio.
            if (mp == null || this.cio == null) {
                return;
            }
            // Matches a popup whose parent is this box and which the cio tree already contains.
            if ((mp.getParentId().equals(getId())) && (UsiXMLComponentUtilities.containsImpl(this.cio, mp.getId()))) {
                return;
            }
        } else if (ev.equals(GrafiXMLEvents.MENUPOPUP_IS_DELETED)) {
            MenuPopupComponent mp = (MenuPopupComponent) e.getObject();
            if (mp == null || this.cio == null) {
                return;
            }
            if (mp.getParentId().equals(getId())) {
                return;
            }
        } else if (ev.equals(GrafiXMLEvents.BOX_IS_DELETED)) {
            BoxComponent c = (BoxComponent) e.getObject();
            // BoxComponent does not override equals, so this is an identity check against this
            // very box.
            if (c.equals(this)) {
                return;
            }
        } else if (ev.equals(GrafiXMLEvents.BOX_IS_SELECTED)) {
            BoxComponent c = (BoxComponent) e.getObject();
            if (c.equals(this)) {
                return;
            }
        }
    }

    /**
     * Announces the deletion as BOX_IS_DELETED, with this box as both source and object. The
     * removeChildren flag is not used here.
     */
    public void delete(boolean removeChildren) {
        ProjectManager.get(this.projectName).getGrafiXMLEventDispatcher().sendEvent(this, this, GrafiXMLEvents.BOX_IS_DELETED);
    }

    /**
     * Walks depth first: for each choice item of a nested box it recurses before checking the
     * widget getters of the item itself. Each getter returns the widget of that kind or null, and
     * testRemove skips nulls.
     */
    private void deleteImpl(BoxContentChoiceItem b, boolean removeChildren) {
        if (b.getBox() != null) {
            for (int i = 0; i < b.getBox().getBoxContent().getBoxContentChoiceCount(); i++) {
                for (int ii = 0; ii < b.getBox().getBoxContent().getBoxContentChoice(i).getBoxContentChoiceItemCount(); ii++) {
                    deleteImpl(b.getBox().getBoxContent().getBoxContentChoice(i).getBoxContentChoiceItem(ii), removeChildren);
                }
            }
        }
        testRemove(b.getButton(), removeChildren);
        testRemove(b.getCheckBox(), removeChildren);
        testRemove(b.getColorPicker(), removeChildren);
        testRemove(b.getComboBox(), removeChildren);
        testRemove(b.getDatePicker(), removeChildren);
        testRemove(b.getDrawingCanvas(), removeChildren);
        testRemove(b.getFilePicker(), removeChildren);
        testRemove(b.getFontPicker(), removeChildren);
        testRemove(b.getListBox(), removeChildren);
        testRemove(b.getHourPicker(), removeChildren);
        testRemove(b.getImageComponent(), removeChildren);
        testRemove(b.getProgressionBar(), removeChildren);
        testRemove(b.getRadioButton(), removeChildren);
        testRemove(b.getSlider(), removeChildren);
        testRemove(b.getSpin(), removeChildren);
        testRemove(b.getTabbedDialogBox(), removeChildren);
        testRemove(b.getTable(), removeChildren);
        testRemove(b.getInputText(), removeChildren);
        testRemove(b.getOutputText(), removeChildren);
        testRemove(b.getTree(), removeChildren);
        testRemove(b.getVideoComponent(), removeChildren);
    }

    /**
     * Looks up the editor component registered under the cio's id and sends either
     * OBJECT_IS_DELETED or OBJECT_HAS_MOVED for it, depending on removeChildren.
     */
    private void testRemove(GraphicalCioType cio, boolean removeChildren) {
        if (cio == null) {
            return;
        }
        UsiXMLComponent bc = this.goc.get(cio.getId());
        if (removeChildren) {
            this.ged.sendEvent(this, bc, GrafiXMLEvents.OBJECT_IS_DELETED);
        } else {
            System.out.println("TODO");
            this.ged.sendEvent(this, bc, GrafiXMLEvents.OBJECT_HAS_MOVED);
        }
    }

    /**
     * -1 tells addInsertImpl to append rather than insert at an index.
     */
    public void add(GraphicalCioType c) {
        addInsertImpl(c, -1);
    }

    public void insert(int pl, GraphicalCioType c) {
        addInsertImpl(c, pl);
    }

    /**
     * Graphical children are kept only when the cio is a GridBagBox. The constraint from
     * GridBagBoxConstraint is appended or inserted at pl and registered in the object container
     * under the child's id. For any other cio, including none, nothing happens. The method is
     * synchronized on this box.
     */
    private synchronized void addInsertImpl(GraphicalCioType c, int pl) {
        if ((this.cio instanceof GridBagBox)) {
            Constraint cc = GridBagBoxConstraint.addObject(this.projectName, this.parentId, c);
            if (pl == -1) {
                ((GridBagBox) this.cio).addConstraint(cc);
            } else {
                ((GridBagBox) this.cio).addConstraint(pl, cc);
            }
            this.goc.add(c.getId(), cc);
        }
    }

    public void add(AioType aio) {
        addInsertImpl(aio, -1);
    }

    public void insert(int pl, AioType aio) {
        addInsertImpl(aio, pl);
    }

    /**
     * Fills exactly one slot of a new item, testing the types in the order shown. Anything that
     * matches none of the tests is cast to AbstractContainer, which throws ClassCastException for
     * any other type. The casts through Object allow the tests where AioType and the target type
     * are not statically related.
     */
    private synchronized void addInsertImpl(AioType aio, int pl) {
        AbstractContainerItem aci = new AbstractContainerItem();
        if ((aio instanceof AbstractIndividualComponent)) {
            aci.setAbstractIndividualComponent((AbstractIndividualComponent) aio);
        } else if (((Object) aio instanceof Control)) {
            aci.setControl((Control) (Object) aio);
        } else if (((Object) aio instanceof Input)) {
            aci.setInput((Input) (Object) aio);
        } else if ((aio instanceof Output)) {
            aci.setOutput((Output) aio);
        } else if (((Object) aio instanceof Navigation)) {
            aci.setNavigation((Navigation) (Object) aio);
        } else {
            aci.setAbstractContainer((AbstractContainer) aio);
        }
        // An index other than -1 inserts at that position and shifts later items up by one.
        if (pl == -1) {
            this.container.addAbstractContainerItem(aci);
        } else {
            this.container.addAbstractContainerItem(pl, aci);
        }
    }

    /**
     * Only a GridBagBox holds cios: the first constraint that holds c is removed. If nothing
     * matches, or for any other box type, the box is left unchanged.
     */
    public void remove(GraphicalCioType c) {
        boolean find = false;
        // The GridBagBox test is part of the loop condition, so the loop runs zero times for any
        // other cio.
        for (int i = 0; (this.cio instanceof GridBagBox) && (i < ((GridBagBox) this.cio).getConstraintCount()); i++) {
            // getChoiceValue gives the child object held by constraint i, which is compared by id
            // with c.
            if (UsiXMLComponentUtilities.isItMe(((GridBagBox) this.cio).getConstraint(i).getChoiceValue(), c.getId())) {
                find = true;
            }
            if (find) {
                ((GridBagBox) this.cio).removeConstraintAt(i);
                break;
            }
        }
    }

    /**
     * Checks all six slots of each item against a's id, removes the first item that matches and
     * stops. If no item matches, the container is left unchanged.
     */
    public void remove(AioType a) {
        boolean find = false;
        for (int i = 0; i < this.container.getAbstractContainerItemCount(); i++) {
            if (UsiXMLComponentUtilities.isItMe(this.container.getAbstractContainerItem(i).getAbstractContainer(), a.getId())) {
                find = true;
            }
            if (UsiXMLComponentUtilities.isItMe(this.container.getAbstractContainerItem(i).getAbstractIndividualComponent(), a.getId())) {
                find = true;
            }
            if (UsiXMLComponentUtilities.isItMe(this.container.getAbstractContainerItem(i).getControl(), a.getId())) {
                find = true;
            }
            if (UsiXMLComponentUtilities.isItMe(this.container.getAbstractContainerItem(i).getInput(), a.getId())) {
                find = true;
            }
            if (UsiXMLComponentUtilities.isItMe(this.container.getAbstractContainerItem(i).getNavigation(), a.getId())) {
                find = true;
            }
            if (UsiXMLComponentUtilities.isItMe(this.container.getAbstractContainerItem(i).getOutput(), a.getId())) {
                find = true;
            }
            if (find) {
                this.container.removeAbstractContainerItemAt(i);
                break;
            }
        }
    }

    /**
     * The abstract counterpart of this box, rebuilt by _create and renamed by setLayout.
     */
    private AbstractContainer container = null;
    private GraphicalCioType cio = null;
    /**
     * The parent box set through setParentBox, separate from the box's own cio.
     */
    private GraphicalCioType box = null;
    private String projectName = null;
    private String parentId = null;
    /**
     * Position and size of the box in the editor, since no Swing component holds them.
     */
    private Rectangle bounds = null;
    private GrafiXMLEventDispatcher ged = null;
    private GraphicalObjectContainer goc = null;

    /**
     * Checks the cio before calling getId, so printing a box without a cio works.
     */
    public String toString() {
        return "BoxComponent[id=" + (this.cio == null ? null : getId()) + ", cio=" + this.cio + ", box=" + this.box + ", projectName='" + this.projectName + "'" + ", parentId='" + this.parentId + "'" + "]";
    }

    /**
     * For BorderLayout and FlowLayout, the cio is taken from the Layout and given a new id from
     * the object container for BorderBox or FlowBox. For GridBagLayout, a new GridBagBox is built
     * and given a new id. For GridLayout, the Layout's box is taken with its current id. Any other
     * manager leaves the cio as it was.
     */
    public void setLayout(Layout l) {
        System.out.println(l.getLayoutManager().getClass() + " " + this.parentId);
        if ((l.getLayoutManager() instanceof BorderLayout)) {
            this.cio = ((GraphicalCioType)l.getBox());
            this.cio.setId(this.goc.getNewId(BorderBox.class));
            // The name is set to the new id, so a box made here has matching id and name.
            this.cio.setName(getId());
        } else if ((l.getLayoutManager() instanceof GridLayout)) {
            this.cio = ((GraphicalCioType)l.getBox());
 
            System.out.println();
        } else if ((l.getLayoutManager() instanceof GridBagLayout)) {
            this.cio = new GridBagBox();
            this.cio.setId(this.goc.getNewId(GridBagBox.class));
            this.cio.setName(getId());
        } else if ((l.getLayoutManager() instanceof FlowLayout)) {
            this.cio = ((GraphicalCioType)l.getBox());
            this.cio.setId(this.goc.getNewId(FlowBox.class));
            this.cio.setName(getId());
        }
        // Copies id and name into the abstract container so that it follows the cio just chosen.
        if (this.cio != null) {
            this.container.setId(getId());
            this.container.setName(getUsiXMLName());
        }
    }

    /**
     * Swing-style stubs: the layout manager is ignored, add returns null and contains reports
     * false.
     */
    public void setLayout(LayoutManager l) {
    }

    public Component add(Component c) {
        return null;
    }

    /**
     * Lets a caller holding only the UsiXMLContainer view reach the box itself.
     */
    public BoxComponent getBoxComponent() {
        return this;
    }

    public boolean contains(String id) {
        return false;
    }

    /**
     * Does nothing; abstract children go through add(AioType) and insert.
     */
    @Override
    public void addAio(AioType a) {

    }

    @Override
    public void drawBox(BoxTypeType type) {
    }

    @Override
    public void blink(Rectangle r) {
    }
}
