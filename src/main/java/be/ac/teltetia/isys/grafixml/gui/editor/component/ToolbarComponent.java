package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.gui.editor.DrawPanel;
import be.ac.teltetia.isys.grafixml.gui.editor.component.props.GraphicalCioOptions;
import be.ac.teltetia.isys.grafixml.gui.editor.component.props.GraphicalOptionsPanel;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.ui.listener.ResizeMoveMouseListener;
import be.ac.teltetia.isys.grafixml.util.ComponentSize;
import be.michotte.util.Utilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

import org.usixml.AbstractContainer;
import org.usixml.AbstractContainerItem;
import org.usixml.AbstractIndividualComponent;
import org.usixml.AioType;
import org.usixml.Control;
import org.usixml.GraphicalCioType;
import org.usixml.Input;
import org.usixml.Menupopup;
import org.usixml.Navigation;
import org.usixml.Output;
import org.usixml.ToolBar;
import org.usixml.ToolBarChoiceItem;
import org.usixml.types.BoxTypeType;

/**
 * A toolbar component, used when the toolbar is a single element (filled with individual components)
 */

public class ToolbarComponent extends JLayeredPane implements UsiXMLContainer, GrafiXMLListener {


    /**
     * Constructor
     *
     * @param projectName the project name
     * @param parentId    the parent id
     */
    public ToolbarComponent(String projectName, String parentId) {
        // Passing null makes the main constructor create a new ToolBar cio with a fresh id.
        this(null, projectName, parentId);
    }

    /**
     * Constructor
     *
     * @param o           the graphical component
     * @param projectName the project name
     * @param parentId    the id of the parent
     */
    public ToolbarComponent(ToolBar o, String projectName, String parentId) {
        this.projectName = projectName;
        this.parentId = parentId;

        // goc must be set before _createCio, which asks it for a new id.
        this.goc = ProjectManager.get(projectName).getObjectContainer();
        this.ged = ProjectManager.get(projectName).getGrafiXMLEventDispatcher();
        // The toolbar is registered from the constructor, so it receives dispatcher events from
        // then on, including the ones build() sends.
        this.ged.addListener(this);

        //if the graphical cio doesn't exist yet
        if (o == null)
            _createCio();
        else
            this.cio = o;

        // The container copies the cio's id and name once. It must come after the cio exists, and
        // later calls to setId or setUsiXMLName do not update it.
        _createContainer();
        // The options read the cio and the id, so they must come after the cio is created. The
        // label keeps the id it had at this point.
        _createOptions();

        // draw stays null until here, so setId and setBounds must not reach it earlier.
        draw = new DrawPanel(projectName, this);
        add(draw);
        // Layer 1, position 1, puts the draw panel above the default layer.
        setLayer(draw, 1, 1);

        // The parent must already be in goc, or get(parentId) fails. For a parent 400 wide and a
        // size height of 20, the bounds are 0,0,402,22.
        Dimension size = ComponentSize.getSize(0, 1);
        setBounds(0, 0, goc.get(parentId).getSize().width + 2, size.height + 2);
        setVisible(true);
    }

    /**
     * This relies on draw being set. The constructor calls it only after creating draw.
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // The 1-pixel inset leaves room for the selection border. For a 402x22 toolbar, draw
        // covers 1,1,401,21.
        draw.setBounds(1, 1, width - 1, height - 1);
    }


    /**
     * Create the graphical cio
     */
    protected void _createCio() {
        // A new cio gets a fresh id from goc, and its UsiXML name defaults to that id.
        this.cio = new ToolBar();
        setId(goc.getNewId(getClass()));
        setUsiXMLName(getId());
        cio.setIsEnabled(true);
        cio.setIsVisible(true);
    }

    /*
     * (non-Javadoc)
     * @see java.awt.Component#getName()
     * Name is equals to id
     */
    public String getName() {
        // The AWT name always follows the cio id.
        return getId();
    }

    /*
     * (non-Javadoc)
     * @see java.awt.Component#setName(java.lang.String)
     */
    public void setName(String name) {
        // Any call to setName fails, so ids and names change only through setId and setUsiXMLName.
        throw new Error("you don't have the right to do this method\n" +
                "Use setId or setUsiXMLname instead");
    }

    /**
     * Builds the components contained in this toolbar
     */
    public void build() {

        //add the menu
        if (cio.getMenupopup() != null) {
            // Children are looked up by id in goc. If that id belongs to another kind of
            // component, the cast throws ClassCastException.
            MenuPopupComponent mc = (MenuPopupComponent) goc.get(cio.getMenupopup().getId());

            if (mc == null) {
                //the menu doesn't exist yet
                //instantiate a new Menu Component
                mc = new MenuPopupComponent(cio.getMenupopup(), projectName, getId());
                // Toolbar children have no parent box.
                mc.setParentBox(null);

                //add the new menu
                ged.sendEvent(null, mc, GrafiXMLEvents.MENUPOPUP_IS_ADDED);
            }

            //build the item in the menu
            mc.build();
        }

        //Build the toolbar choice items
        //for each tool bar choice
        for (int i = 0; i < cio.getToolBarChoiceCount(); i++) {
            //for each tool bar item
            for (int ii = 0; ii < cio.getToolBarChoice(i).getToolBarChoiceItemCount(); ii++) {
                //Get ToolBarChoice
                ToolBarChoiceItem tbi = cio.getToolBarChoice(i).getToolBarChoiceItem(ii);
                //either a button
                if (tbi.getButton() != null) {
                    // A button already in goc is left as it is. Only new ones are created and
                    // announced with OBJECT_IS_ADDED.
                    ButtonComponent bc = (ButtonComponent) goc.get(tbi.getButton().getId());

                    if (bc == null) {
                        //the button doesn't exist yet
                        //instantiate a new Button Component
                        bc = new ButtonComponent(tbi.getButton(), projectName, getId());
                        bc.setParentBox(null);

                        //add the new button
                        ged.sendEvent(null, bc, GrafiXMLEvents.OBJECT_IS_ADDED);
                    }
                }
                //either a combo box
                if (tbi.getComboBox() != null) {
                    ComboboxComponent bc = (ComboboxComponent) goc.get(tbi.getComboBox().getId());

                    if (bc == null) {
                        //the combo box doesn't exist yet
                        //instantiate a new Combobox Component
                        bc = new ComboboxComponent(tbi.getComboBox(), projectName, getId());
                        bc.setParentBox(null);

                        //add the new combo box
                        ged.sendEvent(null, bc, GrafiXMLEvents.OBJECT_IS_ADDED);
                    }
                }
                //either an output text box
                if (tbi.getOutputText() != null) {
                    OutputTextComponent bc = (OutputTextComponent) goc.get(tbi.getOutputText().getId());

                    if (bc == null) {
                        //the output text doesn't exist yet
                        //instantiate a new OutputText Component
                        bc = new OutputTextComponent(tbi.getOutputText(), projectName, getId());
                        bc.setParentBox(null);

                        //add the new output text
                        ged.sendEvent(null, bc, GrafiXMLEvents.OBJECT_IS_ADDED);
                    }
                }
                //either a separator
                if (tbi.getSeparator() != null) {
                    SeparatorComponent bc = (SeparatorComponent) goc.get(tbi.getSeparator().getId());

                    if (bc == null) {
                        //the separator doesn't exist yet
                        //instantiate a new Separator Component
                        bc = new SeparatorComponent(tbi.getSeparator(), projectName, getId());
                        bc.setParentBox(null);

                        //add the new separator
                        ged.sendEvent(null, bc, GrafiXMLEvents.OBJECT_IS_ADDED);
                    }
                }
                //either a menu
                if (tbi.getMenu() != null) {
                    //TODO add menu
                }
            }
        }

    }


    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLContainer#contains(java.lang.String)
     */
    public boolean contains(String id) {
        // The search covers the whole cio tree, not just the child components built so far.
        return UsiXMLComponentUtilities.containsImpl(cio, id);
    }

    /**
     * Creates the abstract container of this toolbar
     */
    private void _createContainer() {
        this.container = new AbstractContainer();
        container.setId(getId());
        container.setName(getUsiXMLName());
    }

    /**
     * Returns the abstract container of this toolbar
     *
     * @return the abstract container
     */
    public AbstractContainer getAioBox() {
        return container;
    }

    /* (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLContainer#addAio(org.usixml.AioType)
     */
    public void addAio(AioType aio) {
        // The first matching check wins, so the order of the branches decides how an aio that fits
        // several types is stored.
        AbstractContainerItem aci = new AbstractContainerItem();
        //set the right aio in the aci
        if (aio instanceof AbstractIndividualComponent) {
            aci.setAbstractIndividualComponent((AbstractIndividualComponent) aio);
        } else if ((Object) aio instanceof Control) {
            aci.setControl((Control) (Object) aio);
        } else if ((Object) aio instanceof Input) {
            aci.setInput((Input) (Object) aio);
        } else if (aio instanceof Output) {
            aci.setOutput((Output) aio);
        } else if ((Object) aio instanceof Navigation) {
            aci.setNavigation((Navigation) (Object) aio);
        } else {
            // Any other aio, null included, is stored as an AbstractContainer. A non-container
            // type throws ClassCastException here.
            aci.setAbstractContainer((AbstractContainer) aio);
        }
        // Items are appended without a duplicate check.
        container.addAbstractContainerItem(aci);
    }

    /* (non-Javadoc)
    * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLContainer#drawBox(org.usixml.types.BoxTypeType)
    */
    public void drawBox(BoxTypeType type) {
        //TODO draw box

    }


    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLContainer#blink(java.awt.Rectangle)
     */
    public void blink(Rectangle rect) {
        //TODO blink (if container == repetition ... )
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#setUsiXMLName(java.lang.String)
     */
    public void setUsiXMLName(String name) {
        // Only the cio's name changes, not the container's.
        cio.setName(name);
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#getUsiXMLName()
     */
    public String getUsiXMLName() {
        return cio.getName();
    }


    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#setId(java.lang.String)
     */
    public void setId(String id) {
        cio.setId(id);
        // _createCio calls setId before draw exists, so the draw panel's name is set only on later
        // calls.
        if (draw != null)
            draw.setName(id);
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#getId()
     */
    public String getId() {
        return cio.getId();
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#getParentId()
     */
    public String getParentId() {
        return parentId;
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#setParentId(java.lang.String)
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#setChildBox(org.usixml.GraphicalCioType)
     * Always null for a toolbar
     */
    public void setChildBox(GraphicalCioType box) {
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#getChildBox()
     * Always null for a toolbar
     */
    public GraphicalCioType getChildBox() {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#setParentBox(org.usixml.GraphicalCioType)
     * Always null for a toolbar
     */
    public void setParentBox(GraphicalCioType box) {
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#getParentBox()
     * Always null for a toolbar
     */
    public GraphicalCioType getParentBox() {
        return null;
    }


    /* (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#getGraphicalCio()
     */
    public GraphicalCioType getGraphicalCio() {
        return cio;
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#getAbstractAio()
     */
    public AioType getAbstractAio() {
        return container;
    }


    /**
     * Each option below takes its starting value from the cio.
     */
    private void _createOptions() {

        options = new GraphicalOptionsPanel();

        //prepare font for ID label
        javax.swing.JLabel labelName = new javax.swing.JLabel(getId(), JLabel.CENTER);
        Font font = labelName.getFont();
        labelName.setFont(font.deriveFont(Font.BOLD, 12.0f));
        // The id label uses RGB 0,102,153.
        labelName.setForeground(new java.awt.Color(0, 102, 153));

        // 5-pixel struts put space above and below the id label.
        options.add(Box.createVerticalStrut(5));
        options.add(labelName);
        options.add(Box.createVerticalStrut(5));

        //creates controls/options for the cio
        options.add(new GraphicalCioOptions("isVisible", this, new Boolean(cio.getIsVisible()), projectName));
        options.add(new GraphicalCioOptions("isEnabled", this, new Boolean(cio.getIsEnabled()), projectName));
        options.add(new GraphicalCioOptions("transparencyRate", this, new Integer(cio.getTransparencyRate()), projectName));

        // getForeground() always returns null in this class. A cio with no fgColor therefore gives
        // the option a null colour; the same holds for bgColor.
        Color color = cio.getFgColor() == null ? getForeground() : Utilities.convertHTMLColorToColor(cio
                .getFgColor());
        options.add(new GraphicalCioOptions("fgColor", this, color, projectName));

        color = cio.getBgColor() == null ? getBackground() : Utilities.convertHTMLColorToColor(cio
                .getBgColor());
        options.add(new GraphicalCioOptions("bgColor", this, color, projectName));
        options.add(new GraphicalCioOptions("isFloat", this, new Boolean(cio.getIsFloat()), projectName));
        options.add(new GraphicalCioOptions("isFloatable", this, new Boolean(cio.getIsFloatable()), projectName));
        // Pack runs only after every option has been added, so the panel is sized to all of them.
        options.pack();
    }

    /*
       * (non-Javadoc)
       * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#getOptions()
       */
    public GraphicalOptionsPanel getOptions() {
        return options;
    }


    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#getLocation()
     * always 0,0 for a toolbar
     */
    public Point getLocation() {
        // This is always 0,0, whatever x and y were passed to setBounds.
        return new Point(0, 0);
    }


    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#setForeground(java.awt.Color)
     * no foreground for a toolbar
     */
    public void setForeground(Color c) {
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#setBackground(java.awt.Color)
     * no background for a toolbar
     */
    public void setBackground(Color c) {
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#getForeground()
     * no foreground for a toolbar
     */
    public Color getForeground() {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#getBackground()
     * no background for a toolbar
     */
    public Color getBackground() {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#setEnabled(boolean)
     * does nothing for a toolbar
     */
    public void setEnabled(boolean b) {
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.event.GrafiXMLListener#grafixmlEventPerformed(be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent)
     */
    public void grafixmlEventPerformed(GrafiXMLEvent e) {
        //get the event type
        GrafiXMLEvents event = e.getEvent();

        // window moves are ignored
        if (event.equals(GrafiXMLEvents.WINDOW_HAS_MOVED)) {
        } else if (event.equals(GrafiXMLEvents.MENUPOPUP_IS_ADDED)) {
            // no menu given
            MenuPopupComponent mp = (MenuPopupComponent) e.getObject();
            // An event with no menu is ignored. A menu whose parent id is null throws
            // NullPointerException below.
            if (mp == null)
                return;
            // if the menu added is a child of this toolbar
            if (mp.getParentId().equals(this.getId())) {
                // if the menu is already child of this component, just return
                if (UsiXMLComponentUtilities.containsImpl(this.cio, mp.getId()))
                    return;
                // set the menu into the cio
                this.cio.setMenupopup((Menupopup) mp.getGraphicalCio());
            }
        } else if (event.equals(GrafiXMLEvents.MENUPOPUP_IS_DELETED)) {
            // no menu given
            MenuPopupComponent mp = (MenuPopupComponent) e.getObject();
            // Any deleted menu whose parent is this toolbar clears the cio's menupopup, whatever
            // its own id.
            if (mp == null)
                return;
            // else if the menu deleted is a child of this toolbar
            if (mp.getParentId().equals(this.getId())) {
                // remove menu
                this.cio.setMenupopup(null);
            }
        }

    }


    /**
     * Set the panel selected
     *
     * @param s true to select
     */
    protected void select(boolean s) {
        // The 1-pixel border fits the 1-pixel inset of draw.
        if (s)
            draw.setBorder(BorderFactory.createLineBorder(GrafiXMLProperties.SELECTED_COLOR, 1));
        else
            draw.setBorder(null);
    }

    /*
     * (non-Javadoc)
     * @see be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent#getBoxComponent()
     */
    public BoxComponent getBoxComponent() {
        return null;
    }

    private ToolBar cio = null;
    private AbstractContainer container = null;
    protected GraphicalObjectContainer goc = null;
    protected GrafiXMLEventDispatcher ged = null;
    protected String parentId = null;
    private GraphicalOptionsPanel options = null;
    private String projectName = null;
    /**
     * These initialisers run after the JLayeredPane constructor and before the constructor body.
     */
    private DrawPanel draw = null;

    protected ResizeMoveMouseListener mouseListener = null;

    public String toString() {
        return "ToolbarComponent[" +
                "cio=" + cio +
                ", parentId='" + parentId + "'" +
                ", projectName='" + projectName + "'" +
                "]";
    }
}
