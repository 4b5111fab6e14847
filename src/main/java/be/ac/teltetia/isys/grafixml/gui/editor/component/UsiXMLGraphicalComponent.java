/*
 * Abstract Swing base for editor widgets that stand for one UsiXML graphical cio and its aio
 * inside a named project. The constructor fetches the project's object container, event dispatcher
 * and cut/copy/paste manager, registers itself as a listener, has the subclass create or adopt the
 * cio and build the aio, then fills the options panel and the popup menu, in that order. Selection
 * is driven by dispatcher events and shown as a border on an inner label, and it is reported to
 * the shared ResizeMoveMouseListener. Pixel bounds are written back to the cio's grid constraint,
 * and box events decide which box component holds the cio and aio.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.gui.editor.Drawer;
import be.ac.teltetia.isys.grafixml.gui.editor.ScrollingLabel;
import be.ac.teltetia.isys.grafixml.gui.editor.component.props.GraphicalCioOptions;
import be.ac.teltetia.isys.grafixml.gui.editor.component.props.GraphicalOptionsPanel;
import be.ac.teltetia.isys.grafixml.gui.editor.language.ItemLanguage;
import be.ac.teltetia.isys.grafixml.gui.editor.language.LanguageFrame;
import be.ac.teltetia.isys.grafixml.gui.editor.language.TableLanguage;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.plugins.Plugins;
import be.ac.teltetia.isys.grafixml.plugins.PluginsUtilities;
import be.ac.teltetia.isys.grafixml.plugins.PopupActionPlugin;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.ProjectTab;
import be.ac.teltetia.isys.grafixml.project.containers.CutCopyPasteManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.ui.GFont;
import be.ac.teltetia.isys.grafixml.ui.listener.ResizeMoveMouseListener;
import be.ac.teltetia.isys.grafixml.util.ScrollingObject;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;
import be.michotte.util.Utilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import org.usixml.AioType;
import org.usixml.Box;
import org.usixml.BoxContent;
import org.usixml.CheckBox;
import org.usixml.ComboAndListBoxType;
import org.usixml.ComboBox;
import org.usixml.Constraint;
import org.usixml.FilePicker;
import org.usixml.FlowBox;
import org.usixml.GraphicalCioType;
import org.usixml.GraphicalIndividualComponentType;
import org.usixml.GridBagBox;
import org.usixml.GridBox;
import org.usixml.InputText;
import org.usixml.ListBox;
import org.usixml.OutputText;
import org.usixml.ProgressionBar;
import org.usixml.RadioButton;
import org.usixml.Separator;
import org.usixml.Slider;
import org.usixml.Spin;
import org.usixml.Table;
import org.usixml.UiModelType;

/**
 * Built on JLayeredPane so the inner label can sit on its own layer. Equality and hashing use the
 * UsiXML objects, project name and parent id, not position or Swing state.
 */
public abstract class UsiXMLGraphicalComponent extends JLayeredPane implements UsiXMLComponent, GrafiXMLListener
{
    /**
     * Create the component
     *
     * @param projectName the name of the project in which you place the component
     * @param parentId    the id of the parent (the cio must be include in the corresponding box
     */
    public UsiXMLGraphicalComponent(String projectName, String parentId)
    {
        // A null cio makes the four-argument constructor call _createCio, and both it and
        // _createOptions receive type -1.
        this(null, projectName, parentId);
    }

    /**
     * Create the component, but don't append the component into the box
     * This method is usefull to load components and insert them after.
     *
     * @param graphicalCio the cio corresponding to the component this cio is link with a box
     * @param projectName  the name of the project
     */
    public UsiXMLGraphicalComponent(GraphicalCioType graphicalCio, String projectName, String parentId)
    {
        // The type -1 reaches _createOptions, so a text input built this way gets none of the
        // options reserved for types 1, 2 and 3.
        this(graphicalCio, projectName, parentId, -1);
    }

    /**
     * @param graphicalCio the cio, insert or not inside a box
     * @param projectName  the project name
     * @param type         the kind of component, used to create the cio when none is given and to build the options
     */
    public UsiXMLGraphicalComponent(GraphicalCioType graphicalCio, String projectName, String parentId, int type)
    {
        super();

        // The project must already be registered in ProjectManager under projectName, or these
        // lookups fail before any field below is set.
        this.goc = ProjectManager.get(projectName).getObjectContainer();
        this.ged = ProjectManager.get(projectName).getGrafiXMLEventDispatcher();
        this.ccp = ProjectManager.get(projectName).getCutCopyPasteManager();

        // Registration comes before the cio exists, so from here on every event sent through this
        // project's dispatcher reaches grafixmlEventPerformed.
        ged.addListener(this);

        this.projectName = projectName;
        this.parentId = parentId;

        // The label covers the whole component (see setBounds) and carries the selection border,
        // the id as its Swing name and the mouse listener.
        this.panel = new JLabel();
        add(panel);
        // Layer 1, position 1 within that layer.
        setLayer(panel, 1, 1);

        // Either the subclass builds a new cio of the given type, or the given cio is adopted and
        // its id is copied onto the label through setId. _createOptions reads cio right after, so
        // _createCio must leave the cio field set.
        if (graphicalCio == null)
        {
            _createCio(type);
        }
        else
        {
            this.cio = graphicalCio;
            this.setId(graphicalCio.getId());
        }

        // The order matters: the aio is built once the cio exists, the options panel reads the
        // cio's properties, and the popup is built last because some of its entries depend on the
        // concrete subclass.
        _createAio();
        _createOptions(type);
        _createPopupMenu();
    }


    protected void paintComponent(Graphics g)
    {
        // Only switches antialiasing on for the graphics context; nothing is drawn here.
        GuiUtilities.antialias(g);
    }

    public void setBounds(Rectangle bounds)
    {
        // Goes through the four-int overload so the grid-constraint update below also runs for
        // Rectangle callers.
        setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);
        // The label and, when a subclass has set one, the scroll pane are resized to the new width
        // and height so they keep filling the component.
        if (panel != null) panel.setSize(width, height);
        if (jsc != null) jsc.setSize(width, height);

        try
        {
            // Pixel values are turned into grid cells by integer division by COMPONENT_GRID_SPACE,
            // which truncates: with a spacing of 10, x=57 and width=34 give gridx 5 and gridwidth
            // 3. Components without a constraint are left alone, and any exception thrown here is
            // swallowed.
            Constraint cc = goc.getConstraint(cio.getId());
            if (cc != null)
            {
                cc.setGridx(x / GrafiXMLOptions.COMPONENT_GRID_SPACE);
                cc.setGridy(y / GrafiXMLOptions.COMPONENT_GRID_SPACE);
                cc.setGridheight(height / GrafiXMLOptions.COMPONENT_GRID_SPACE);
                cc.setGridwidth(width / GrafiXMLOptions.COMPONENT_GRID_SPACE);
            }
        }
        catch (Exception e)
        {
        }
    }

    public void setSize(Dimension dim)
    {
        super.setSize(dim);
        // Unlike setBounds, this overload resizes only the label and updates neither the scroll
        // pane nor the grid constraint.
        panel.setSize(dim);
    }

    /**
     * Get the name of the component.
     * This name is different of the name of the usixml component.
     * This name is used to retrieve the component
     *
     * @return the name of the component
     */
    public String getName()
    {
        // The Swing name is the cio id, so looking a component up by name means looking it up by
        // id.
        return getId();
    }


    public void setName(String name)
    {
        // Always throws an Error, because the name is derived from the cio id; rename through
        // setId or setUsiXMLName.
        throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
    }

    /**
     * Set the name of the usixml component.
     * This name is used to link the javaclass with the usixml cio
     *
     * @param name the new name of the usixml component
     */
    public void setUsiXMLName(String name)
    {
        // Changes only the UsiXML name on the cio; the id and the label's Swing name stay as they
        // are.
        this.cio.setName(name);
    }

    public String getUsiXMLName()
    {
        return this.cio.getName();
    }

    public void setId(String id)
    {
        // Keeps the label's Swing name in step with the cio id; cio must be non-null here.
        cio.setId(id);
        if (panel != null) panel.setName(id);
    }

    public String getId()
    {
        // Dereferences cio, so getName and toString also throw while cio is null.
        return cio.getId();
    }

    public GraphicalCioType getGraphicalCio()
    {
        return cio;
    }

    public AioType getAbstractAio()
    {
        return aio;
    }

    public void setParentId(String parentId)
    {
        this.parentId = parentId;
    }

    public String getParentId()
    {
        return parentId;
    }

    /**
     * This method is redefined for the box. But this method return null
     *
     * @return null
     */
    public GraphicalCioType getChildBox()
    {
        return null;
    }

    public void setChildBox(GraphicalCioType childBox)
    {

    }

    public GraphicalCioType getParentBox()
    {
        // Null until setParentBox is called; while it is null, box-selection tests never select
        // this component and addToBox(GridBagBox) moves nothing.
        return box;
    }

    public void setParentBox(GraphicalCioType parentBox)
    {
        this.box = parentBox;
    }

    public void addResizeMoveMouseListener(ResizeMoveMouseListener listener)
    {
        // A pasted component leaves the listener of the panel it was cut from.
        panel.removeMouseListener(mouseListener);
        panel.removeMouseMotionListener(mouseListener);
        panel.removeMouseWheelListener(mouseListener);
        // Popup actions and getPopupMenu call the listener without null checks, so this method
        // must have run before the popup is used.
        this.mouseListener = listener;
        panel.addMouseListener(mouseListener);
        panel.addMouseMotionListener(mouseListener);
        panel.addMouseWheelListener(mouseListener);
    }

    public void _createPopupMenu()
    {
        // Built once, during construction; getPopupMenu later only enables or disables entries and
        // appends plugin items.
        popup = new JPopupMenu(Text.get("popup.options"));
        // Sliders, spinners and tabbed components get no language submenu, which leaves text null;
        // getPopupMenu checks for that.
        if (!((this instanceof SliderComponent) || (this instanceof SpinnerComponent) || (this instanceof TabbedComponent)))
        {
            text = new JMenu(Text.get("language.title"));
            text.add(new AbstractAction(Text.get("language.text"))
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Combo and list boxes open an item editor on the cio cast to
                    // ComboAndListBoxType, tables open a table editor, and every other kind opens
                    // the generic LanguageFrame.
                    if ((UsiXMLGraphicalComponent.this instanceof ComboboxComponent)
                            || (UsiXMLGraphicalComponent.this instanceof ListboxComponent))
                        new ItemLanguage(projectName, (ComboAndListBoxType) getGraphicalCio()).setVisible(true);
                    else if (UsiXMLGraphicalComponent.this instanceof TableComponent)
                        new TableLanguage(projectName, UsiXMLGraphicalComponent.this).setVisible(true);
                    else
                        new LanguageFrame(projectName, UsiXMLGraphicalComponent.this).setVisible(true);
                }
            });
            popup.add(text);
        }

        final JMenu menu = new JMenu(Text.get("editor.menu.edit"));
        menu.add(new AbstractAction(Text.get("editor.cut"))
        {
            public void actionPerformed(ActionEvent e)
            {
                // Cut, copy and delete act on the listener's whole current selection, not only on
                // this component; delete also passes this component's parent id.
                ccp.cut(mouseListener.getSelected());
            }
        });
        menu.add(new AbstractAction(Text.get("editor.copy"))
        {
            public void actionPerformed(ActionEvent e)
            {
                ccp.copy(mouseListener.getSelected());
            }
        });
        menu.addSeparator();
        menu.add(new AbstractAction(Text.get("editor.delete"))
        {
            public void actionPerformed(ActionEvent e)
            {
                ccp.delete(mouseListener.getSelected(), parentId);
            }
        });
        popup.add(menu);


        // Only output texts get the scrolling preview entry.
        if (this instanceof OutputTextComponent)
        {
            popup.add(new AbstractAction(Text.get("scroll.title"))
            {
                public void actionPerformed(ActionEvent e)
                {
                    ScrollingObject scrollObject = new ScrollingObject();
                    // The scroll area is one pixel larger than the component in each direction, so
                    // a 120x20 component scrolls in a 121x21 area.
                    scrollObject.scrollWidth = UsiXMLGraphicalComponent.this.getSize().width + 1;
                    scrollObject.scrollHeight = UsiXMLGraphicalComponent.this.getSize().height + 1;
                    // The preview uses this component's id, background and foreground colours and
                    // the default font, and it is started as soon as it is shown.
                    ScrollingLabel sc = new ScrollingLabel(getId(), getBackground(), getForeground(), GFont.DEFAULT_FONT, scrollObject);
                    sc.setVisible(true);
                    sc.start();
                    scrollObject = sc.getScrollObject();
                }
            });
        }

        // Each alignment entry passes one ALIGN_ constant to the mouse listener, which carries out
        // the alignment.
        align = new JMenu(Text.get("align.title"));
        align.add(new AbstractAction(Text.get("align.top"), ResourceLoader.getIcon("align.top"))
        {
            public void actionPerformed(ActionEvent e)
            {
                mouseListener.align(ResizeMoveMouseListener.ALIGN_TOP);
            }
        });

        align.add(new AbstractAction(Text.get("align.bottom"), ResourceLoader.getIcon("align.bottom"))
        {
            public void actionPerformed(ActionEvent e)
            {
                mouseListener.align(ResizeMoveMouseListener.ALIGN_BOTTOM);
            }
        });

        align.add(new AbstractAction(Text.get("align.vert.middle"), ResourceLoader.getIcon("align.vert.middle"))
        {
            public void actionPerformed(ActionEvent e)
            {
                mouseListener.align(ResizeMoveMouseListener.ALIGN_VERT_MIDDLE);
            }
        });

        align.add(new AbstractAction(Text.get("align.left"), ResourceLoader.getIcon("align.left"))
        {
            public void actionPerformed(ActionEvent e)
            {
                mouseListener.align(ResizeMoveMouseListener.ALIGN_LEFT);
            }
        });

        align.add(new AbstractAction(Text.get("align.right"), ResourceLoader.getIcon("align.right"))
        {
            public void actionPerformed(ActionEvent e)
            {
                mouseListener.align(ResizeMoveMouseListener.ALIGN_RIGHT);
            }
        });

        align.add(new AbstractAction(Text.get("align.horiz.middle"), ResourceLoader.getIcon("align.horiz.middle"))
        {
            public void actionPerformed(ActionEvent e)
            {
                mouseListener.align(ResizeMoveMouseListener.ALIGN_HORIZ_MIDDLE);
            }
        });
        popup.add(align);

        // Passes the cio to the project's drawer, reached by casting the project's tab to
        // ProjectTab and its drawer to Drawer; both casts must hold for this project.
        popup.add(new AbstractAction(Text.get("editor.annotation"))
        {
            public void actionPerformed(ActionEvent e)
            {
                ((Drawer) ((ProjectTab) ProjectManager.get(projectName).getTab()).getDrawer()).changeAnnotation(cio);
            }
        });
    }

    public JPopupMenu getPopupMenu()
    {
        // The language submenu edits one component, so it is disabled during a multiple selection,
        // while alignment needs several components and is enabled only then.
        if (text != null) text.setEnabled(!mouseListener.isMultipleSelection());
        align.setEnabled(mouseListener.isMultipleSelection());
        // Only PopupActionPlugins that accept this cio's concrete class are added. A plugin's menu
        // lives in one popup at a time, so each is given the project and this component and moved
        // into this popup when it is shown.
        for (Plugins p : PluginsUtilities.getPlugins())
            if ((p instanceof PopupActionPlugin) && ((PopupActionPlugin) p).isUseableFor(cio.getClass()))
            {
                PopupActionPlugin pl = (PopupActionPlugin) p;
                pl.setObject(projectName, this);
                popup.add(pl);
            }
        return popup;
    }

    public void grafixmlEventPerformed(GrafiXMLEvent e)
    {
        GrafiXMLEvents event = e.getEvent();

        // Selecting or adding an object selects this component only when it equals the event
        // object; every other component clears its own selection.
        if ((event.equals(GrafiXMLEvents.OBJECT_IS_SELECTED)) || (event.equals(GrafiXMLEvents.OBJECT_IS_ADDED)))
        {
            select((e.getObject() != null) && e.getObject().equals(this));
        }
        else if (event.equals(GrafiXMLEvents.WINDOW_IS_SELECTED) || event.equals(GrafiXMLEvents.SELECTION_IS_NULL) || event.equals(GrafiXMLEvents.DIALOG_IS_SELECTED))
        {
            // Selecting a window or a dialog, or selecting nothing, clears this component's
            // selection.
            select(false);
        }
        else if (event.equals(GrafiXMLEvents.SELECTION_IS_MULTIPLE))
        {
            // The event object is a Vector of UsiXMLComponent. This component is selected if it is
            // listed itself or if a listed box is, or contains, its parent box; otherwise,
            // including for an empty Vector, it is unselected. A null Vector leaves the state
            // unchanged.
            Vector selection = (Vector) e.getObject();
            if (selection == null) return;
            Iterator it = selection.iterator();
            while (it.hasNext())
            {
                UsiXMLComponent ux = (UsiXMLComponent) it.next();
                // Null entries are skipped, and the first match ends the scan so select(false) is
                // never reached.
                if (ux == null) continue;
                if (ux.equals(this))
                {
                    select(true);
                    return;
                }
                else if (ux instanceof BoxComponent)
                {
                    if (testBoxSelection((BoxComponent) ux))
                    {
                        select(true);
                        return;
                    }
                }
            }
            select(false);
        }
        else if (event.equals(GrafiXMLEvents.BOX_IS_SELECTED))
        {
            // Selecting a box selects this component when that box, or any box nested in it, is
            // this component's parent box.
            BoxComponent bx = (BoxComponent) e.getObject();
            select(testBoxSelection(bx));
        }
        else if (event.equals(GrafiXMLEvents.OBJECT_HAS_MOVED))
        {
            if ((e.getObject() != null) && e.getObject().equals(this)) addToBox();
        }
        else if (event.equals(GrafiXMLEvents.BOX_IS_ADDED) || event.equals(GrafiXMLEvents.BOX_HAS_MOVED))
        {
            BoxComponent b = (BoxComponent) e.getObject();
            // The box must share this component's parent, must itself have a parent box, and its
            // bounds must fully contain this component's bounds; only then do the cio and aio move
            // from the current parent box into it.
            if (b.getParentId().equals(getParentId()) && (b.getParentBox() != null) && b.getBounds().contains(this.getBounds()))
            {
                goc.getBox(this.getParentBox()).remove(cio);
                goc.getBox(this.getParentBox()).remove(aio);
                // The cast requires the containing box's cio to be a GridBagBox, or a
                // ClassCastException is thrown.
                this.setParentBox((GridBagBox) b.getGraphicalCio());
                b.add(this.cio);
                b.add(this.aio);
                // This component is both source and object of the event, so its own handler sees
                // itself as the moved object.
                ged.sendEvent(this, this, GrafiXMLEvents.OBJECT_HAS_MOVED);
            }
        }
        else if (event.equals(GrafiXMLEvents.BOX_IS_DELETED))
        {

        }
    }

    private void addToBox()
    {
    }

    private void addToBox(GridBagBox newBox)
    {
        // Nothing moves if the new box is already the parent or if there is no current parent.
        // Otherwise the cio and aio are removed from the old box component, the parent box is
        // updated, and both are appended to the new box component.
        if (!newBox.equals(box) && (box != null))
        {
            goc.getBox(box).remove(cio);
            goc.getBox(box).remove(aio);
            setParentBox(newBox);
            BoxComponent bx = goc.getBox(newBox);
            bx.add(cio);
            bx.add(aio);
        }
    }

    /**
     * Returns false for a null box, for a box with no registered box component, or when that
     * component's bounds do not fully contain this one's. Returns true after calling addToBox,
     * even when addToBox moved nothing because the box was already the parent.
     */
    private boolean addToBoxImpl(GridBagBox newBox)
    {
        if (newBox == null) return false;
        BoxComponent bx = goc.getBox(newBox);
        if (bx == null) return false;
        if (bx.getBounds().contains(this.getBounds()))
        {
            addToBox(newBox);
            return true;
        }
        return false;
    }

    /**
     * Depth-first search that succeeds when the given box, or any box reached through its content,
     * has the same id as this component's parent box; ids are compared, not objects. For example,
     * with parent box B2 nested in B1, testing B1 fails the id check and the recursive call on B2
     * matches.
     */
    private boolean testBoxSelection(BoxComponent boxComponent)
    {
        if (box == null) return false;
        if (boxComponent == null) return false;
        if (boxComponent.getId().equals(box.getId())) return true;
        // search the nested boxes recursively; flow, grid and plain boxes hold them in their
        // content, other box kinds have none
        GraphicalCioType b = boxComponent.getGraphicalCio();
        BoxContent content = null;
        if (b instanceof FlowBox)
            content = ((FlowBox) b).getBoxContent();
        else if (b instanceof GridBox)
            content = ((GridBox) b).getBoxContent();
        else if (b instanceof Box)
            content = ((Box) b).getBoxContent();
        // The outer loop walks the content's choices and the inner loop walks each choice's items.
        // An item whose box has no registered component gives null, which the recursive call
        // treats as no match.
        for (int i = 0; (content != null) && (i < content.getBoxContentChoiceCount()); i++)
        {
            for (int ii = 0; ii < content.getBoxContentChoice(i).getBoxContentChoiceItemCount(); ii++)
            {
                BoxComponent bx = goc.getBox(content.getBoxContentChoice(i).getBoxContentChoiceItem(ii).getBox());
                if (testBoxSelection(bx))
                    return true;
            }
        }
        return false;

    }

    protected boolean isItMe(UiModelType model, String id)
    {
        // False for a null model or a model with no id; otherwise true exactly when the model's id
        // equals id, so a null id gives false.
        if ((model == null) || (model.getId() == null)) return false;
        return model.getId().equals(id);
    }

    /**
     * Must assign cio when the constructor received none; type is the value given to the
     * four-argument constructor, or -1 from the shorter ones.
     */
    protected abstract void _createCio(int type);

    /**
     * Runs once the cio is set; aio is what the box-moving code removes and adds alongside the
     * cio.
     */
    protected abstract void _createAio();

    protected void _createOptions(int type)
    {
        // Fills the property panel with a bold id heading, then the properties every cio has, then
        // entries chosen by the concrete component class and, for text inputs, by type.
        options = new GraphicalOptionsPanel();
        JLabel labelName = new JLabel(getId(), JLabel.CENTER);
        Font f = labelName.getFont();
        labelName.setFont(f.deriveFont(Font.BOLD, 12f));
        labelName.setForeground(new Color(0, 102, 153));
        options.add(javax.swing.Box.createVerticalStrut(5));
        options.add(labelName);
        options.add(javax.swing.Box.createVerticalStrut(5));
        options.add(new GraphicalCioOptions("isVisible", this, cio.getIsVisible(), projectName));
        options.add(new GraphicalCioOptions("isEnabled", this, cio.getIsEnabled(), projectName));
        options.add(new GraphicalCioOptions("transparencyRate", this, cio.getTransparencyRate(), projectName));
        // When the cio stores no colour, the component's current Swing foreground or background is
        // shown instead; stored colours are HTML colour strings converted to Color.
        Color color = (cio.getFgColor() == null ? getForeground() : Utilities.convertHTMLColorToColor(cio.getFgColor()));
        options.add(new GraphicalCioOptions("fgColor", this, color, projectName));
        color = (cio.getBgColor() == null ? getBackground() : Utilities.convertHTMLColorToColor(cio.getBgColor()));
        options.add(new GraphicalCioOptions("bgColor", this, color, projectName));

        if (this instanceof SeparatorComponent)
            options.add(new GraphicalCioOptions("type", this, ((Separator) cio).getType(), projectName));

        if (cio instanceof GraphicalIndividualComponentType)
        {
            options.add(new GraphicalCioOptions("isMandatory", this, cio.getIsMandatory(), projectName));
            options.add(new GraphicalCioOptions("isIdentifiedBy", this, ((GraphicalIndividualComponentType) cio).getIsIdentifiedBy(), projectName));
            GFont font;
            // A non-empty font name builds a GFont from all the stored text attributes and the
            // text colour; a null or empty name falls back to a default GFont and ignores the
            // other stored attributes.
            if (((GraphicalIndividualComponentType) cio).getTextFont() != null && !((GraphicalIndividualComponentType) cio).getTextFont().equals(""))
            {
                String fontName = ((GraphicalIndividualComponentType) cio).getTextFont();
                int fontSize = ((GraphicalIndividualComponentType) cio).getTextSize();
                boolean bold = ((GraphicalIndividualComponentType) cio).getIsBold();
                boolean italic = ((GraphicalIndividualComponentType) cio).getIsItalic();
                boolean underline = ((GraphicalIndividualComponentType) cio).getIsUnderline();
                boolean strikethrough = ((GraphicalIndividualComponentType) cio).getIsStrikethrough();
                boolean subscript = ((GraphicalIndividualComponentType) cio).getIsSubscript();
                boolean superscript = ((GraphicalIndividualComponentType) cio).getIsSuperscript();
                Color textColor = Utilities.convertHTMLColorToColor(((GraphicalIndividualComponentType) cio).getTextColor());
                font = new GFont(fontName, bold, italic, underline, strikethrough, subscript, superscript, textColor, fontSize);
            }
            else font = new GFont();

            options.add(new GraphicalCioOptions("font", this, font, projectName));
            options.add(new GraphicalCioOptions("glueVertical", this, ((GraphicalIndividualComponentType) cio).getGlueVertical(), projectName));
            options.add(new GraphicalCioOptions("glueHorizontal", this, ((GraphicalIndividualComponentType) cio).getGlueHorizontal(), projectName));

            if (this instanceof InputTextComponent)
            {
                // Types 1, 2 and 3 get the editable, length and column options, and only type 3
                // adds the line and wrapping options; any other type, including -1, adds none of
                // them.
                if ((type == 1) || (type == 3) || (type == 2))
                {
                    options.add(new GraphicalCioOptions("isEditable", this, ((InputText) cio).getIsEditable(), projectName));
                    options.add(new GraphicalCioOptions("maxLength", this, ((InputText) cio).getMaxLength(), projectName));
                    // A stored column count of 0 is shown as 15, so a new input with no column
                    // count set displays 15.
                    int columns = (((InputText) cio).getNumberOfColumns() == 0 ? 15 : ((InputText) cio).getNumberOfColumns());
                    options.add(new GraphicalCioOptions("numberOfColumns", this, columns, projectName));
                }
                if (type == 3)
                {
                    options.add(new GraphicalCioOptions("numberOfLines", this, ((InputText) cio).getNumberOfLines(), projectName));
                    options.add(new GraphicalCioOptions("isWordWrapped", this, ((InputText) cio).getIsWordWrapped(), projectName));
                    options.add(new GraphicalCioOptions("forceWordWrapped", this, ((InputText) cio).getForceWordWrapped(), projectName));
                }
            }
            else if (this instanceof OutputTextComponent)
            {
                options.add(new GraphicalCioOptions("textMargin", this, ((OutputText) cio).getTextMargin(), projectName));
                options.add(new GraphicalCioOptions("textVerticalAlign", this, ((OutputText) cio).getTextVerticalAlign(), projectName));
                options.add(new GraphicalCioOptions("textHorizontalAlign", this, ((OutputText) cio).getTextHorizontalAlign(), projectName));
            }
            else if (this instanceof CheckboxComponent)
            {
                options.add(new GraphicalCioOptions("defaultState", this, ((CheckBox) cio).getDefaultState(), projectName));
                options.add(new GraphicalCioOptions("groupName", this, ((CheckBox) cio).getGroupName(), projectName));
            }
            else if (this instanceof RadiobuttonComponent)
            {
                options.add(new GraphicalCioOptions("defaultState", this, ((RadioButton) cio).getDefaultState(), projectName));
                options.add(new GraphicalCioOptions("groupName", this, ((RadioButton) cio).getGroupName(), projectName));
            }
            else if (this instanceof ComboboxComponent)
            {
                options.add(new GraphicalCioOptions("isEditable", this, ((ComboBox) cio).getIsEditable(), projectName));
                options.add(new GraphicalCioOptions("maxLineVisible", this, ((ComboBox) cio).getMaxLineVisible(), projectName));
            }
            else if (this instanceof ListboxComponent)
            {
                options.add(new GraphicalCioOptions("isEditable", this, ((ListBox) cio).getIsEditable(), projectName));
                options.add(new GraphicalCioOptions("maxLineVisible", this, ((ListBox) cio).getMaxLineVisible(), projectName));
                options.add(new GraphicalCioOptions("multiple_selection", this, ((ListBox) cio).getMultiple_selection(), projectName));
            }
            else if ((this instanceof SmallChooserComponent) && (((SmallChooserComponent) this).isFile()))
            {
                options.add(new GraphicalCioOptions("type", this, ((FilePicker) cio).getType(), projectName));
            }
            else if (this instanceof SpinnerComponent)
            {
                options.add(new GraphicalCioOptions("orientation", this, ((Spin) cio).getOrientation(), projectName));
            }
            else if (this instanceof SliderComponent)
            {
                options.add(new GraphicalCioOptions("orientation", this, ((Slider) cio).getOrientation(), projectName));
                options.add(new GraphicalCioOptions("minValue", this, ((Slider) cio).getMinValue(), projectName));
                options.add(new GraphicalCioOptions("maxValue", this, ((Slider) cio).getMaxValue(), projectName));
                options.add(new GraphicalCioOptions("step", this, ((Slider) cio).getStep(), projectName));
            }
            else if (this instanceof ProgressbarComponent)
            {
                options.add(new GraphicalCioOptions("orientation", this, ((ProgressionBar) cio).getOrientation(), projectName));
                options.add(new GraphicalCioOptions("minValue", this, ((ProgressionBar) cio).getMinValue(), projectName));
                options.add(new GraphicalCioOptions("maxValue", this, ((ProgressionBar) cio).getMaxValue(), projectName));
                options.add(new GraphicalCioOptions("indeterminate", this, ((ProgressionBar) cio).getIndeterminate(), projectName));
            }
        }
        // Tables are checked outside the individual-component branch, so their size options are
        // added whatever the cio's base type.
        if (this instanceof TableComponent)
        {
            options.add(new GraphicalCioOptions("xSize", this, ((Table) cio).getXSize(), projectName));
            options.add(new GraphicalCioOptions("ySize", this, ((Table) cio).getYSize(), projectName));
            options.add(new GraphicalCioOptions("zSize", this, ((Table) cio).getZSize(), projectName));
        }
        // Packing happens once, after every option has been added.
        options.pack();
    }

    public GraphicalOptionsPanel getOptions()
    {
        return options;
    }

    protected void select(boolean selected)
    {
        // Selection is shown as a one-pixel border in SELECTED_COLOR on the label and removed on
        // unselect; the mouse listener is told of each change only once one has been set.
        if (selected)
        {
            panel.setBorder(BorderFactory.createLineBorder(GrafiXMLProperties.SELECTED_COLOR, 1));
            if (mouseListener != null) mouseListener.select(this);
        }
        else
        {
            panel.setBorder(null);
            if (mouseListener != null) mouseListener.unselect(this);
        }
    }

    /**
     * Cio of the box currently holding this component, or null; testBoxSelection compares its id.
     */
    protected GraphicalCioType box = null;
    /**
     * Project services fetched in the constructor; goc resolves box cios to box components, and
     * ged carries the events this component sends and receives.
     */
    protected GraphicalObjectContainer goc = null;
    protected GrafiXMLEventDispatcher ged = null;
    protected CutCopyPasteManager ccp = null;
    /**
     * The UsiXML object this widget edits. getId and the other accessors dereference it without a
     * null check, so it must be set by the end of construction.
     */
    protected GraphicalCioType cio = null;
    protected AioType aio = null;
    protected String projectName = null;
    protected String parentId = null;
    /**
     * Child label that fills the component and carries the selection border, the Swing name and
     * the mouse listener.
     */
    protected JLabel panel = null;
    /**
     * Scroll pane a subclass may set; setBounds resizes it only when it is non-null.
     */
    protected JScrollPane jsc = null;
    /**
     * Set by addResizeMoveMouseListener; the popup actions and getPopupMenu use it without null
     * checks.
     */
    protected ResizeMoveMouseListener mouseListener = null;
    private JPopupMenu popup = null;
    /**
     * Null for sliders, spinners and tabbed components, which have no language submenu.
     */
    private JMenu text = null;
    private JMenu align = null;
    protected GraphicalOptionsPanel options = null;

    public String getProjectName()
    {
        return projectName;
    }

    public boolean equals(Object o)
    {
        // Ignores position, size and Swing state and compares aio, parent box, cio, parent id and
        // project name, each with null counting as equal to null.
        if (this == o) return true;
        if (!(o instanceof UsiXMLGraphicalComponent)) return false;

        UsiXMLGraphicalComponent usiXMLGraphicalComponent = (UsiXMLGraphicalComponent) o;

        if (aio != null ? !aio.equals(usiXMLGraphicalComponent.aio) : usiXMLGraphicalComponent.aio != null) return false;
        if (box != null ? !box.equals(usiXMLGraphicalComponent.box) : usiXMLGraphicalComponent.box != null)
            return false;
        if (cio != null ? !cio.equals(usiXMLGraphicalComponent.cio) : usiXMLGraphicalComponent.cio != null)
            return false;
        if (parentId != null ? !parentId.equals(usiXMLGraphicalComponent.parentId) : usiXMLGraphicalComponent.parentId != null)
            return false;
        if (projectName != null ? !projectName.equals(usiXMLGraphicalComponent.projectName) : usiXMLGraphicalComponent.projectName != null)
            return false;

        return true;
    }

    public int hashCode()
    {
        // Combines the same five fields as equals with multiplier 29, so equal components get
        // equal hashes; when all five are null the result is 0.
        int result;
        result = (box != null ? box.hashCode() : 0);
        result = 29 * result + (cio != null ? cio.hashCode() : 0);
        result = 29 * result + (aio != null ? aio.hashCode() : 0);
        result = 29 * result + (projectName != null ? projectName.hashCode() : 0);
        result = 29 * result + (parentId != null ? parentId.hashCode() : 0);
        return result;
    }

    public BoxComponent getBoxComponent()
    {
        return null;
    }

    public String toString()
    {
        // Calls getId, so it throws while cio is null.
        return "UsiXMLGraphicalComponent[" +
                "id=" + getId() +
                ", box=" + box +
                ", aio=" + aio +
                ", projectName='" + projectName + '\'' +
                ", parentId='" + parentId + '\'' +
                ", cio=" + cio +
                ']';
    }
}
