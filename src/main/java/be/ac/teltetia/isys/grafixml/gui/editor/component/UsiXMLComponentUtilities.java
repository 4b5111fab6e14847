/*
 * Keeps the editor's components and the UsiXML model in step; every method is static and reaches
 * project-wide state through ProjectManager.get(projectName). Building walks a grid bag box's
 * constraints and creates one editor component per cio that is not yet registered. It registers
 * that component in the project's object container, places it on the grid and sends
 * OBJECT_IS_ADDED. Copying marshals a component's cio, gives every id in it a new value and feeds
 * the result back through that same building path. The containsImpl family and isItMe search model
 * trees for an id, setAction writes one edited property into a cio and requests a preview repaint,
 * and the removal methods take components out of the object and resource containers.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.project.containers.ResourceContainer;
import be.ac.teltetia.isys.grafixml.ui.ColorButton;
import be.ac.teltetia.isys.grafixml.ui.DateButton;
import be.ac.teltetia.isys.grafixml.ui.FileButton;
import be.ac.teltetia.isys.grafixml.ui.FontButton;
import be.ac.teltetia.isys.grafixml.ui.GFont;
import be.ac.teltetia.isys.grafixml.ui.HourButton;
import be.michotte.util.Utilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JTree;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.usixml.AbstractContainer;
import org.usixml.AbstractContainerItem;
import org.usixml.AioType;
import org.usixml.Box;
import org.usixml.BoxContentChoiceItem;
import org.usixml.Cell;
import org.usixml.CellChoice;
import org.usixml.CheckBox;
import org.usixml.CioType;
import org.usixml.ComboBox;
import org.usixml.Constraint;
import org.usixml.FilePicker;
import org.usixml.GraphicalCioType;
import org.usixml.GraphicalIndividualComponentType;
import org.usixml.GridBagBox;
import org.usixml.GroupBox;
import org.usixml.InputText;
import org.usixml.Item;
import org.usixml.ListBox;
import org.usixml.Menu;
import org.usixml.MenuItem;
import org.usixml.MenuItemElement;
import org.usixml.Menubar;
import org.usixml.MenupopupItem;
import org.usixml.OutputText;
import org.usixml.ProgressionBar;
import org.usixml.RadioButton;
import org.usixml.Separator;
import org.usixml.Slider;
import org.usixml.Spin;
import org.usixml.StatusBar;
import org.usixml.StatusBarChoiceItem;
import org.usixml.TabbedItem;
import org.usixml.Table;
import org.usixml.ToolBar;
import org.usixml.ToolBarChoiceItem;
import org.usixml.UiModelType;
import org.usixml.Window;
import org.usixml.types.FilePickerTypeTypeType;
import org.usixml.types.ProgressionBarTypeOrientationType;
import org.usixml.types.SeparatorTypeTypeType;
import org.usixml.types.SliderTypeOrientationType;
import org.usixml.types.SpinTypeOrientationType;
import org.usixml.types.TextHorizontalAlignType;
import org.usixml.types.TextVerticalAlignType;
import org.usixml.types.UiModelTypeGlueHorizontalType;
import org.usixml.types.UiModelTypeGlueVerticalType;

/**
 * This class provides some utility methods for the UsiXML components of the editor.
 */
public class UsiXMLComponentUtilities
{
    // ========== BUILDING METHODS ==========
    /**
     * This method is called when we create a new UI.
     * @param b
     * @param projectName
     * @param id
     */
    public static void buildImpl(Box b, String projectName, String id)
    {
        // Hands the box on to the four-argument form with a null parent box; this is the form used
        // when a new UI is created.
        buildImpl(null, b, projectName, id);
    }

    /**
     * We build the components of a grid bag box !
     * @param b The box to build.
     * @param projectName The project in which this box is.
     * @param id The id passed to the created components.
     */
    public static void buildImpl(GridBagBox b, String projectName, String id)
    {

        // Both containers come from the same project entry, so projectName must name a project
        // that ProjectManager knows. The object container is checked for every constraint and
        // receives each new component, and the dispatcher announces each one.
        GraphicalObjectContainer goc = ProjectManager.get(projectName).getObjectContainer();
        GrafiXMLEventDispatcher ged = ProjectManager.get(projectName).getGrafiXMLEventDispatcher();

        // we take all Constraints, containing cio to build.
        for (int i = 0; i < b.getConstraintCount(); i++)
        {
            // Each constraint pairs a grid cell position and span with one chosen cio. Position
            // and span are turned into pixels by multiplying each by COMPONENT_GRID_SPACE.
            Constraint c = b.getConstraint(i);
            // With a spacing of 10, a constraint at gridx 3 and gridy 1 spanning 2 by 1 cells
            // gives x 30, y 10, width 20 and height 10.
            int x = c.getGridx() * GrafiXMLOptions.COMPONENT_GRID_SPACE;
            int y = c.getGridy() * GrafiXMLOptions.COMPONENT_GRID_SPACE;
            int w = c.getGridwidth() * GrafiXMLOptions.COMPONENT_GRID_SPACE;
            int h = c.getGridheight() * GrafiXMLOptions.COMPONENT_GRID_SPACE;
            
            // We take the cio from the choice !
            CioType cc = (CioType) c.getChoiceValue();

            // Components are keyed by their cio id, so a constraint whose id is already registered
            // is skipped. Building the same box twice creates nothing the second time, and a copy
            // only appears when its renamed id is still free.
            if (goc.get(cc.getId()) == null) // if the component doesn't exist yet...
            {
                // Stays null for a drawing canvas, or a constraint with no kind set, so nothing is
                // registered for those.
                UsiXMLComponent bc = null;
                // creation of the UI, depending of the class of the cio.
                if (c.getButton() != null)
                    bc = new ButtonComponent(c.getButton(), projectName, id);
                else if (c.getCheckBox() != null)
                    bc = new CheckboxComponent(c.getCheckBox(), projectName, id);
                else if (c.getColorPicker() != null)
                    bc = new SmallChooserComponent(c.getColorPicker(), projectName, id);
                else if (c.getComboBox() != null)
                    bc = new ComboboxComponent(c.getComboBox(), projectName, id);
                else if (c.getDatePicker() != null)
                    bc = new SmallChooserComponent(c.getDatePicker(), projectName, id);
                else if (c.getDrawingCanvas() != null)
                {
                }
                else if (c.getFilePicker() != null)
                    bc = new SmallChooserComponent(c.getFilePicker(), projectName, id);
                else if (c.getFontPicker() != null)
                    bc = new SmallChooserComponent(c.getFontPicker(), projectName, id);
                else if (c.getHourPicker() != null)
                    bc = new SmallChooserComponent(c.getHourPicker(), projectName, id);
                else if (c.getImageComponent() != null)
                    bc = new ImageComponent(c.getImageComponent(), projectName, id);
                else if (c.getInputText() != null)
                {
                    // 2 = password field, 3 = text area, 1 = single line text
                    int type;
                    // The checks run in order, so the password flag wins over the line count. A
                    // password input with 4 lines still gets type 2, and only a non-password input
                    // with 2 or more lines gets type 3. getJComponent picks its Swing widget in
                    // this same order, so both agree on which kind of text field a cio stands for.
                    if (c.getInputText().getIsPassword())
                        type = 2;
                    else if (c.getInputText().getNumberOfLines() > 1)
                        type = 3;
                    else
                        type = 1;
                    bc = new InputTextComponent(c.getInputText(), projectName, id, type);
                } else if (c.getListBox() != null)
                    bc = new ListboxComponent(c.getListBox(), projectName, id);
                else if (c.getOutputText() != null)
                    bc = new OutputTextComponent(c.getOutputText(), projectName, id);
                else if (c.getProgressionBar() != null)
                    bc = new ProgressbarComponent(c.getProgressionBar(), projectName, id);
                else if (c.getRadioButton() != null)
                    bc = new RadiobuttonComponent(c.getRadioButton(), projectName, id);
                else if (c.getSeparator() != null)
                    bc = new SeparatorComponent(c.getSeparator(), projectName, id);
                else if (c.getSlider() != null)
                    bc = new SliderComponent(c.getSlider(), projectName, id);
                else if (c.getSpin() != null)
                    bc = new SpinnerComponent(c.getSpin(), projectName, id);
                else if (c.getTabbedDialogBox() != null)
                    bc = new TabbedComponent(c.getTabbedDialogBox(), projectName, id);
                else if (c.getTable() != null)
                    bc = new TableComponent(c.getTable(), projectName, id);
                else if (c.getToggleButton() != null)
                    bc = new ToggleButtonComponent(c.getToggleButton(), projectName, id);
                else if (c.getTree() != null)
                    bc = new TreeComponent(c.getTree(), projectName, id);
                else if (c.getVideoComponent() != null)
                    bc = new VideoComponent(c.getVideoComponent(), projectName, id);

                // The component is placed on its grid position before OBJECT_IS_ADDED, so the
                // listeners handling the event (the preview of a tab item) see it where it stands.
                if (bc!=null)
                {
                    // A registered box (not a copy's own) is known before the event, so the
                    // hierarchy puts the component in it.
                    if (goc.getBox(b) != null)
                        bc.setParentBox(b);
                    // The component is registered first, and its constraint is then filed under
                    // the cio id. From here on goc.get on that id finds the component, which is
                    // what copyImpl relies on when it looks the copy up after building to move it.
                    goc.add(bc);
                    // Registered as BoxComponent registers a new component's, so moves reach it.
                    goc.add(cc.getId(), c);
                    // The grid rectangle computed at the top of the loop is applied only now, once
                    // the component and its constraint are both registered.
                    bc.setBounds(new Rectangle(x, y , w, h));
                    // The event source is null and the new component is its subject; listeners
                    // receive the component already registered and at its grid position.
                    ged.sendEvent(null, bc, GrafiXMLEvents.OBJECT_IS_ADDED);
                    // A tabbed pane's items are built once it is registered and placed.
                    if (bc instanceof TabbedComponent)
                        ((TabbedComponent) bc).build();
                }
            }
        }
    }

    /**
     * We build a copy of a component in the container with the given id, at the same place. Its
     * cio is written and read back through the binding, with a new id for it and for every
     * object it holds (items, tabs and their components).
     * @param ux The component to copy.
     * @param projectName The project in which the container is.
     * @param id The id of the container.
     */
    public static void copyImpl(UsiXMLComponent ux, String projectName, String id)
    {
        // Fetched before the try, so ids are renamed through the same container that later
        // receives the copy and that buildImpl checks for existing ids.
        GraphicalObjectContainer goc = ProjectManager.get(projectName).getObjectContainer();
        try
        {
            // The cio is written out as XML text with the Castor marshaller. Reading that text
            // back builds a new object graph, so the copy's cio and its children are separate
            // objects from the original's.
            StringWriter w = new StringWriter();
            Marshaller.marshal(ux.getGraphicalCio(), w);
            StringBuffer xml = new StringBuffer();
            // The lazy group takes the text of each id element up to any trailing digits, and the
            // greedy \d* absorbs those digits. For <id>button12</id> group 1 is "button", and for
            // <id>a1b22</id> it is "a1b". Every id element in the text matches, so nested items,
            // tabs and their components are renamed as well as the cio itself.
            Matcher m = Pattern.compile("<id>(.*?)\\d*</id>").matcher(w.toString());
            // The stripped prefix goes to getNewId, and the result replaces the whole element.
            // quoteReplacement stops any $ or backslash in the new id from being read by
            // appendReplacement as a group reference.
            while (m.find())
                m.appendReplacement(xml, Matcher.quoteReplacement("<id>" + goc.getNewId(m.group(1)) + "</id>"));
            // appendTail adds the text after the last id element; without it the closing part of
            // the XML would be lost and unmarshalling would fail.
            m.appendTail(xml);
            // Unmarshalling into the original cio's own class gives an object of the same concrete
            // kind, so the cast to GraphicalCioType holds and buildImpl finds the same kind slot
            // filled.
            GraphicalCioType cio = (GraphicalCioType) Unmarshaller.unmarshal(ux.getGraphicalCio().getClass(), new StringReader(xml.toString()));
            // The copy's name is set to its new id, so it does not keep the original's name.
            cio.setName(cio.getId());

            // The copy is built as a loaded component is, from a grid bag box of its own.
            GridBagBox b = new GridBagBox();
            // A fresh grid bag box holding a single constraint around the renamed cio lets
            // buildImpl's usual path create, register, place and announce the component.
            b.addConstraint(GridBagBoxConstraint.addObject(projectName, id, cio));
            buildImpl(b, projectName, id);
            // The lookup gives null when buildImpl created nothing, for example for a drawing
            // canvas or an id that is already registered. Otherwise the grid-derived bounds set
            // during building are replaced with the original's bounds, so the copy lies exactly
            // over it.
            if (goc.get(cio.getId()) != null)
                goc.get(cio.getId()).setBounds(ux.getBounds());
        }
        catch (Exception e)
        {
            // Any exception from marshalling, unmarshalling, the cast or building ends the copy
            // here with a warning naming the original's id. Nothing is rethrown to the caller.
            GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.WARNING, "cannot copy " + ux.getId(), e);
        }
    }

    /**
     * We build a box !
     * @param parent The mother box. Can be equal to b is there is no mother.
     * @param b The box to build.
     * @param projectName The project in which this box is.
     * @param id The id passed to the created components.
     */
    public static void buildImpl(Box parent, Box b, String projectName, String id)
    {


    }

    private static void buildBox(Box parent, BoxContentChoiceItem b, String projectName, String id)
    {
       
       
    }

    /**
     * Get the javax.swing component corresponding to the Component
     * @param gc
     * @return the swing component, or null if there is none.
     */
    public static JComponent getJComponent(UsiXMLComponent gc)
    {
        // if there is a corresponding component, we return a new instance !
        if (gc instanceof ButtonComponent)
            return new JButton();
        else if (gc instanceof ToggleButtonComponent)
            return new JToggleButton();
        else if (gc instanceof CheckboxComponent)
            return new JCheckBox();
        else if (gc instanceof ComboboxComponent)
            return new JComboBox<>();
        else if (gc instanceof ListboxComponent)
            return new JScrollPane(new JList<>()); // the list is always in a scroll pane.
        else if (gc instanceof ImageComponent)
            return new JLabel();
        else if (gc instanceof VideoComponent)
            return new JLabel();
        else if (gc instanceof InputTextComponent)
        {
            // The input text's flags decide the widget, checked in the same order as buildImpl's
            // type choice: password first, then more than one line, then any style flag.
            InputText tc = (InputText) gc.getGraphicalCio();
            // A styled input (bold, italic, preformatted, strikethrough, subscript or superscript)
            // gets null, the same result as a kind with no Swing widget. Underline is not among
            // the style flags tested, so an input that is only underlined still gets a plain text
            // field.
            if (tc.getIsPassword())
                return new JPasswordField();
            else if (tc.getNumberOfLines() > 1)
                return new JScrollPane(new JTextArea());
            else if (tc.getIsBold() || tc.getIsItalic() || tc.getIsPreformatted() || tc.getIsStrikethrough() || tc.getIsSubscript() || tc.getIsSuperscript())
                return null; // for a styled text.
            else
                return new JTextField();
        }
        else if (gc instanceof OutputTextComponent)
            return new JLabel();
        else if (gc instanceof RadiobuttonComponent)
            return new JRadioButton();
        else if (gc instanceof SliderComponent)
            return new JSlider();
        else if (gc instanceof SpinnerComponent)
            return new JSpinner();
        else if (gc instanceof TableComponent)
            return new JScrollPane(new JTable());// the table is always in a scroll pane.
        else if (gc instanceof TreeComponent)
            return new JScrollPane(new JTree());
        else if (gc instanceof SmallChooserComponent)
        {
            // The chooser kinds are tested in the order file, font, date, hour, color, and the
            // first flag that is true wins. Each widget is given a fixed sample value; the date
            // and hour buttons get the current date and time.
            SmallChooserComponent cc = (SmallChooserComponent) gc;
            if (cc.isFile())
                return new FileButton("file.txt");
            if (cc.isFont())
                return new FontButton(GFont.DEFAULT_FONT);
            if (cc.isDate())
                return new DateButton(new Date());
            if (cc.isHour())
                return new HourButton(new Date());
            // A chooser with none of the five flags set yields null, just as an unknown component
            // class does at the end of the method.
            if (cc.isColor())
                return new ColorButton(Color.BLUE);
            else
                return null;
        }
        else if (gc instanceof ProgressbarComponent)
            return new JProgressBar();
        else if (gc instanceof TabbedComponent)
            return new JTabbedPane();
        else if (gc instanceof GroupboxComponent)
            return new JPanel();
        else
            return null;
    }

    // ================ EDIT / ACTIONS METHODS ==================

    
    public static boolean containsImpl(TabbedItem ti, String id)
    {
        // A tabbed item matches on its own id first; otherwise its box is searched.
        // containsImpl(Box) returns false for a null box, so an item without a box simply gives
        // false.
        if (isItMe(ti, id))
        {
            return true;
        }
        return containsImpl(ti.getBox(), id);
    }

    /**
     * Only the group box's own id is compared; nothing inside it is searched.
     */
    public static boolean containsImpl(GroupBox gb, String id)
    {
        if (isItMe(gb, id))
        {
            return true;
        }
        return false;
    }

    public static boolean containsImpl(ToolBar[] s, String id)
    {
        // A null toolbar array means there are no toolbars, which gives false rather than an
        // exception.
        if (s == null)
        {
            return false;
        }

        // Toolbars are checked in array order, and the search stops at the first one that matches.
        for (ToolBar value : s)
        {
            if (containsImpl(value, id))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean containsImpl(ToolBar t, String id)
    {
        // The toolbar itself is compared first, then its popup menu, then each item. isItMe
        // returns false on null, so empty popup and item slots need no separate check.
        if (isItMe(t, id))
        {
            return true;
        }
        if (isItMe(t.getMenupopup(), id))
        {
            return true;
        }

        // Items are grouped in choices, so the outer loop runs over the choices and the inner loop
        // over each choice's items.
        for (int i = 0; i < t.getToolBarChoiceCount(); i++)
        {
            for (int ii = 0; ii < t.getToolBarChoice(i).getToolBarChoiceItemCount(); ii++)
            {
                ToolBarChoiceItem tbi = t.getToolBarChoice(i).getToolBarChoiceItem(ii);

                if (isItMe(tbi.getButton(), id))
                {
                    return true;
                }
                if (isItMe(tbi.getComboBox(), id))
                {
                    return true;
                }
                // A menu inside a toolbar is compared by its own id only; its menu items are not
                // searched from here.
                if (isItMe(tbi.getMenu(), id))
                {
                    return true;
                }
                if (isItMe(tbi.getSeparator(), id))
                {
                    return true;
                }
                if (isItMe(tbi.getInputText(), id))
                {
                    return true;
                }
                if (isItMe(tbi.getOutputText(), id))
                {
                    return true;
                }
                
            }
        }
        return false;
    }

    public static boolean containsImpl(Menubar s, String id)
    {
        // A null menubar gives false, so callers can pass a window's menubar without checking it
        // first.
        if (s == null)
        {
            return false;
        }
        if (isItMe(s, id))
        {
            return true;
        }

        // Each menu is searched through containsImpl(Menu), which looks through that menu's items
        // and nested menus.
        for (int i = 0; i < s.getMenuCount(); i++)
        {
            if (containsImpl(s.getMenu(i), id))
            {
                return true;
            }
        }

        return false;
    }

    public static boolean containsImpl(StatusBar s, String id)
    {
        // Same layout as the toolbar search: the bar, then its popup, then every item of every
        // choice, with null slots giving false in isItMe.
        if (s == null)
        {
            return false;
        }
        if (isItMe(s, id))
        {
            return true;
        }
        if (isItMe(s.getMenupopup(), id))
        {
            return true;
        }

        for (int i = 0; i < s.getStatusBarChoiceCount(); i++)
        {
            for (int ii = 0; ii < s.getStatusBarChoice(i).getStatusBarChoiceItemCount(); ii++)
            {
                StatusBarChoiceItem tbi = s.getStatusBarChoice(i).getStatusBarChoiceItem(ii);

                if (isItMe(tbi.getImageComponent(), id))
                {
                    return true;
                }
                if (isItMe(tbi.getProgressionBar(), id))
                {
                    return true;
                }
                if (isItMe(tbi.getOutputText(), id))
                {
                    return true;
                }
                if (isItMe(tbi.getSeparator(), id))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean containsImpl(GraphicalCioType b, String id)
    {
        return false;
    }

    /**
     * Compares the cio of each constraint, not the box's own id. A null box gives false.
     */
    public static boolean containsImpl(GridBagBox b, String id)
    {
        if (b == null)
        {
            return false;
        }
        for (int i = 0; i < b.getConstraintCount(); i++)
        {
            // Each constraint's chosen cio is compared by id only; contents held inside that cio,
            // such as a tabbed box's tabs, are not searched.
            if (isItMe(b.getConstraint(i).getChoiceValue(), id))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the first item holding this aio, in any of its slots, out of an abstract container.
     */
    public static void removeAio(AbstractContainer ac, AioType aio)
    {
        // Items are scanned by index so that a match can be taken out with
        // removeAbstractContainerItemAt.
        for (int i = 0; i < ac.getAbstractContainerItemCount(); i++)
        {
            AbstractContainerItem item = ac.getAbstractContainerItem(i);
            // An item has six slots; they are gathered into one list and compared with equals
            // through contains, so a match in any slot counts. Because contains accepts null, a
            // null aio matches the first item that has any empty slot.
            if (Arrays.asList(item.getAbstractIndividualComponent(), item.getControl(), item.getInput(), item.getOutput(), item.getNavigation(), item.getAbstractContainer()).contains(aio))
            {
                ac.removeAbstractContainerItemAt(i);
                // Returning right after the removal stops the loop before the shifted indices are
                // read, so only the first item holding the aio is removed.
                return;
            }
        }
    }

   
    

    public static boolean containsImpl(Box b, String id)
    {
        // A box with no content holds nothing, so a null box and a null content both give false.
        if (b == null || b.getBoxContent() == null)
        {
            return false;
        }

        // The box's popup menu is compared by its own id, and then its items are searched through
        // containsImpl(MenupopupItem[]).
        if (b.getBoxContent().getMenupopup() != null)
        {
            if (isItMe(b.getBoxContent().getMenupopup(), id))
            {
                return true;
            }
            if (containsImpl(b.getBoxContent().getMenupopup().getMenupopupItem(), id))
            {
                return true;
            }
        }



        // Content is grouped in choices, each with several items. Every item is tested slot by
        // slot, and the search returns at the first match.
        for (int i = 0; i < b.getBoxContent().getBoxContentChoiceCount(); i++)
        {
            for (int ii = 0; ii < b.getBoxContent().getBoxContentChoice(i).getBoxContentChoiceItemCount(); ii++)
            {
                BoxContentChoiceItem bi = b.getBoxContent().getBoxContentChoice(i).getBoxContentChoiceItem(ii);

                // A nested box is compared itself and then searched recursively, so matches at any
                // depth of nesting are found.
                if (bi.getBox() != null)
                {
                    // the box itself
                    if (isItMe(bi.getBox(), id))
                    {
                        return true;
                    }

                    // the content of the box
                    if (containsImpl(bi.getBox(), id))
                    {
                        return true;
                    }
                }
                // Slots that hold no children are compared by id alone; isItMe gives false for
                // empty slots, so no null check is needed for them.
                if (isItMe(bi.getButton(), id))
                {
                    return true;
                }
                if (isItMe(bi.getCheckBox(), id))
                {
                    return true;
                }
                if (isItMe(bi.getColorPicker(), id))
                {
                    return true;
                }
                // A combo box is compared itself and then through its items, and
                // containsImpl(Item[]) also reaches nested items.
                if (bi.getComboBox() != null)
                {
                    if (isItMe(bi.getComboBox(), id))
                    {
                        return true;
                    }

                    if (containsImpl(bi.getComboBox().getItem(), id))
                    {
                        return true;
                    }
                }
                if (isItMe(bi.getDatePicker(), id))
                {
                    return true;
                }
                if (isItMe(bi.getDrawingCanvas(), id))
                {
                    return true;
                }
                if (isItMe(bi.getFilePicker(), id))
                {
                    return true;
                }
                if (isItMe(bi.getFontPicker(), id))
                {
                    return true;
                }
                if (isItMe(bi.getListBox(), id))
                {
                    return true;
                }
                if (isItMe(bi.getHourPicker(), id))
                {
                    return true;
                }
                if (isItMe(bi.getImageComponent(), id))
                {
                    return true;
                }
                if (isItMe(bi.getProgressionBar(), id))
                {
                    return true;
                }
                if (isItMe(bi.getRadioButton(), id))
                {
                    return true;
                }
                if (isItMe(bi.getSlider(), id))
                {
                    return true;
                }
                if (isItMe(bi.getSpin(), id))
                {
                    return true;
                }
                // The tabbed dialog box is compared by its own id; its tabs are not searched from
                // here.
                if (isItMe(bi.getTabbedDialogBox(), id))
                {
                    return true;
                }


                // A table is compared itself and then through its cells, which may hold further
                // tables that the cell search recurses into.
                if (bi.getTable() != null)
                {
                    if (isItMe(bi.getTable(), id))
                    {
                        return true;
                    }
                    if (containsImpl(bi.getTable().getCell(), id))
                    {
                        return true;
                    }

                }
                if (isItMe(bi.getToggleButton(), id))
                {
                    return true;
                }
                if (isItMe(bi.getInputText(), id))
                {
                    return true;
                }
                if (isItMe(bi.getOutputText(), id))
                {
                    return true;
                }
                // A tree is compared itself and then through its whole item hierarchy.
                if (bi.getTree() != null)
                {
                    if (isItMe(bi.getTree(), id))
                    {
                        return true;
                    }
                    if (containsImpl(bi.getTree().getItem(), id))
                    {
                        return true;
                    }

                }

        
            }
        }
        return false;
    }

    public static boolean containsImpl(Item[] it, String id)
    {
        // Depth-first: each item is compared before its children, and children are searched only
        // when the item has at least one.
        for (Item anIt : it)
        {
            if (isItMe(anIt, id))
            {
                return true;
            }
            if (anIt.getItemCount() != 0)
            {
                if (containsImpl(anIt.getItem(), id))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean containsImpl(Cell[] ce, String id)
    {
        // In each cell the popup menu and its items are searched first, then the single component
        // chosen for the cell, if there is one.
        for (Cell c : ce)
        {
            if (c.getMenupopup() != null)
            {
                if (isItMe(c.getMenupopup(), id))
                {
                    return true;
                }
                if (containsImpl(c.getMenupopup().getMenupopupItem(), id))
                {
                    return true;
                }
            }
            if (c.getCellChoice() != null)
            {
                CellChoice cc = c.getCellChoice();

                if (isItMe(cc.getButton(), id))
                {
                    return true;
                }
                if (isItMe(cc.getCheckBox(), id))
                {
                    return true;
                }
                if (isItMe(cc.getColorPicker(), id))
                {
                    return true;
                }
                // Combo boxes and trees inside a cell are searched down to their items, as they
                // are for box content.
                if (cc.getComboBox() != null)
                {
                    if (isItMe(cc.getComboBox(), id))
                    {
                        return true;
                    }
                    if (containsImpl(cc.getComboBox().getItem(), id))
                    {
                        return true;
                    }
                }
                if (isItMe(cc.getDatePicker(), id))
                {
                    return true;
                }
                if (isItMe(cc.getDrawingCanvas(), id))
                {
                    return true;
                }
                if (isItMe(cc.getFilePicker(), id))
                {
                    return true;
                }
                if (isItMe(cc.getFontPicker(), id))
                {
                    return true;
                }
                if (isItMe(cc.getHourPicker(), id))
                {
                    return true;
                }
                if (isItMe(cc.getImageComponent(), id))
                {
                    return true;
                }
                if (isItMe(cc.getProgressionBar(), id))
                {
                    return true;
                }
                if (isItMe(cc.getRadioButton(), id))
                {
                    return true;
                }
                if (isItMe(cc.getSlider(), id))
                {
                    return true;
                }
                if (isItMe(cc.getSpin(), id))
                {
                    return true;
                }
                // A table inside a cell is searched by recursing into this same method with that
                // table's cells.
                if (cc.getTable() != null)
                {
                    if (isItMe(cc.getTable(), id))
                    {
                        return true;
                    }
                    if (containsImpl(cc.getTable().getCell(), id))
                    {
                        return true;
                    }
                }
                if (isItMe(cc.getToggleButton(), id))
                {
                    return true;
                }
                if (isItMe(cc.getInputText(), id))
                {
                    return true;
                }
                if (isItMe(cc.getOutputText(), id))
                {
                    return true;
                }
                if (cc.getTree() != null)
                {
                    if (isItMe(cc.getTree(), id))
                    {
                        return true;
                    }
                    if (containsImpl(cc.getTree().getItem(), id))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean containsImpl(MenupopupItem[] mi, String id)
    {
        // Each popup item may hold a menu, a menu item element or a separator; all three slots are
        // looked at for every item.
        for (MenupopupItem m : mi)
        {
            if (m.getMenu() != null)
            {
                // The menu's own id is compared here because containsImpl(Menu) only looks at the
                // menu's contents.
                if (isItMe(m.getMenu(), id))
                {
                    return true;
                }
                if (containsImpl(m.getMenu(), id))
                {
                    return true;
                }
            }
            if (m.getMenuItemElement() != null)
            {
                if (containsImpl(m.getMenuItemElement(), id))
                {
                    return true;
                }
            }
            if (isItMe(m.getSeparator(), id))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean containsImpl(Menu m, String id)
    {
        // Nested menus are searched through their contents by recursion, and menu item elements
        // are compared by id.
        for (int i = 0; i < m.getMenuItemCount(); i++)
        {
            MenuItem mi = m.getMenuItem(i);

            if (mi.getMenu() != null)
            {
                if (containsImpl(mi.getMenu(), id))
                {
                    return true;
                }
            }
            if (mi.getMenuItemElement() != null)
            {
                if (containsImpl(mi.getMenuItemElement(), id))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean containsImpl(MenuItemElement mi, String id)
    {
        // A menu item element holds no children, so only its own id is compared.
        return (isItMe(mi, id));
    }

    /**
     * Say if the id corresponds to the component.
     * @param cio
     * @param id
     * @return
     */
    public static boolean isItMe(UiModelType cio, String id)
    {
        // A null cio never matches. A null id never matches either, since equals(null) is false.
        return ((cio != null) && (cio.getId().equals(id)));
    }

    /**
     * When we update a component, we update the Xml !
     * @param ux : component in which the property change.
     * @param name : name of the parameter.
     * @param oldValue : its old value.
     * @param newValue : its new value.
     */
    public static void setAction(String projectName, String name, UsiXMLComponent ux, Object oldValue, Object newValue)
    {

        // The cio is the model object behind the component; every branch below writes into it, and
        // the width and height branches also resize the component.
        GraphicalCioType cio = ux.getGraphicalCio();

        // The property name selects at most one branch. An unknown name changes nothing but still
        // triggers the repaint at the end of the method.
        if (name.equals("isVisible"))
        {
            cio.setIsVisible((Boolean) newValue);
        }
        else if (name.equals("isMandatory"))
        {
            cio.setIsMandatory((Boolean) newValue);
        }
        else if (name.equals("isEnabled"))
        {
            cio.setIsEnabled((Boolean) newValue);
        }
        else if (name.equals("transparencyRate"))
        {
            // A null transparency rate is stored as 0, so clearing the field writes 0 rather than
            // leaving the previous rate.
            Integer i = (Integer) newValue;
            int v;
            if (i == null)
            {
                v = 0;
            }
            else
            {
                v = i;
            }
            cio.setTransparencyRate(v);
        }
        else if (name.equals("fgColor"))
        {
            cio.setFgColor((String) newValue);
        }
        else if (name.equals("bgColor"))
        {
            cio.setBgColor((String) newValue);
        }
        else if (name.equals("isIdentifiedBy"))
        {
            ((GraphicalIndividualComponentType) (Object) cio).setIsIdentifiedBy((String) newValue);
        }
        else if (name.equals("glueVertical"))
        {
            // A value that is not of the enum type, such as a string, makes the cast throw, and
            // the catch then clears the glue rather than leaving the old value.
            try
            {
                ((GraphicalIndividualComponentType) (Object) cio).setGlueVertical((UiModelTypeGlueVerticalType) newValue);
            }
            catch (Exception ee)
            {
                ((GraphicalIndividualComponentType) (Object) cio).setGlueVertical(null);
            }
        }
        else if (name.equals("glueHorizontal"))
        {
            // Follows the same rule as glueVertical: a value of the wrong type sets the horizontal
            // glue to null.
            try
            {
                ((GraphicalIndividualComponentType) (Object) cio).setGlueHorizontal((UiModelTypeGlueHorizontalType) newValue);
            }
            catch (Exception ee)
            {
                ((GraphicalIndividualComponentType) (Object) cio).setGlueHorizontal(null);
            }
        }
        else if (name.equals("type"))
        {
            // Only file pickers and separators take a type, each with its own enum and the same
            // clear-on-failure rule; any other cio is left unchanged.
            if (cio instanceof FilePicker)
            {
                try
                {
                    ((FilePicker) cio).setType((FilePickerTypeTypeType) newValue);
                }
                catch (Exception ee)
                {
                    ((FilePicker) cio).setType(null);
                }
            }
            else if (cio instanceof Separator)
            {
                try
                {
                    ((Separator) cio).setType((SeparatorTypeTypeType) newValue);
                }
                catch (Exception ee)
                {
                    ((Separator) cio).setType(null);
                }
            }
        }
        else if (name.equals("font"))
        {
            // All font attributes are written in one step: name, size, the six style flags and the
            // color, converted to an HTML color string by Utilities.convertColorToHTMLColor.
            GFont f = (GFont) newValue;
            ((GraphicalIndividualComponentType) (Object) cio).setTextFont(f.getName());
            ((GraphicalIndividualComponentType) (Object) cio).setTextSize(f.getSize());
            ((GraphicalIndividualComponentType) (Object) cio).setIsBold(f.isBold());
            ((GraphicalIndividualComponentType) (Object) cio).setIsItalic(f.isItalic());
            ((GraphicalIndividualComponentType) (Object) cio).setIsUnderline(f.isUnderline());
            ((GraphicalIndividualComponentType) (Object) cio).setIsStrikethrough(f.isStrikeThrough());
            ((GraphicalIndividualComponentType) (Object) cio).setIsSubscript(f.isSubscript());
            ((GraphicalIndividualComponentType) (Object) cio).setIsSuperscript(f.isSuperscript());
            ((GraphicalIndividualComponentType) (Object) cio).setTextColor(Utilities.convertColorToHTMLColor(f.getColor()));
        }
        else if (name.equals("textMargin"))
        {
            // Text margin, line count and column count apply to input and output texts only; other
            // kinds ignore these names.
            if (cio instanceof InputText)
            {
                ((InputText) cio).setTextMargin((Integer) newValue);
            }
            else if (cio instanceof OutputText)
            {
                ((OutputText) cio).setTextMargin((Integer) newValue);
            }
        }
        else if (name.equals("textHorizontalAlign"))
        {
            // Alignment follows the clear-on-failure rule: a value of the wrong type sets the
            // alignment to null for either text kind.
            if (cio instanceof InputText)
            {
                try
                {
                    ((InputText) cio).setTextHorizontalAlign((TextHorizontalAlignType) newValue);
                }
                catch (Exception ee)
                {
                    ((InputText) cio).setTextHorizontalAlign(null);
                }
            }
            else if (cio instanceof OutputText)
            {
                try
                {
                    ((OutputText) cio).setTextHorizontalAlign((TextHorizontalAlignType) newValue);
                }
                catch (Exception ee)
                {
                    ((OutputText) cio).setTextHorizontalAlign(null);
                }
            }
        }
        else if (name.equals("textVerticalAlign"))
        {
            // Vertical alignment uses the same rule and the same two text kinds as horizontal
            // alignment.
            if (cio instanceof InputText)
            {
                try
                {
                    ((InputText) cio).setTextVerticalAlign((TextVerticalAlignType) newValue);
                }
                catch (Exception ee)
                {
                    ((InputText) cio).setTextVerticalAlign(null);
                }
            }
            else if (cio instanceof OutputText)
            {
                try
                {
                    ((OutputText) cio).setTextVerticalAlign((TextVerticalAlignType) newValue);
                }
                catch (Exception ee)
                {
                    ((OutputText) cio).setTextVerticalAlign(null);
                }
            }
        }
        else if (name.equals("numberOfLines"))
        {
            // buildImpl and getJComponent later read this stored line count to choose between a
            // single-line field and a text area for an input text.
            if (cio instanceof InputText)
            {
                ((InputText) cio).setNumberOfLines((Integer) newValue);
            }
            else if (cio instanceof OutputText)
            {
                ((OutputText) cio).setNumberOfLines((Integer) newValue);
            }
        }
        else if (name.equals("numberOfColumns"))
        {
            if (cio instanceof InputText)
            {
                ((InputText) cio).setNumberOfColumns((Integer) newValue);
            }
            else if (cio instanceof OutputText)
            {
                ((OutputText) cio).setNumberOfColumns((Integer) newValue);
            }
        }
        else if (name.equals("isWordWrapped"))
        {
            // Word wrapping, forced wrapping and maximum length are stored only for input texts.
            if (cio instanceof InputText)
            {
                ((InputText) cio).setIsWordWrapped((Boolean) newValue);
            }
        }
        else if (name.equals("forceWordWrapped"))
        {
            if (cio instanceof InputText)
            {
                ((InputText) cio).setForceWordWrapped((Boolean) newValue);
            }
        }
        else if (name.equals("isEditable"))
        {
            // Editability applies to input texts, combo boxes and list boxes; other kinds ignore
            // it.
            if (cio instanceof InputText)
            {
                ((InputText) cio).setIsEditable((Boolean) newValue);
            }
            else if (cio instanceof ComboBox)
            {
                ((ComboBox) cio).setIsEditable((Boolean) newValue);
            }
            else if (cio instanceof ListBox)
            {
                ((ListBox) cio).setIsEditable((Boolean) newValue);
            }
        }
        else if (name.equals("maxLineVisible"))
        {
            // The number of visible lines applies to combo boxes and list boxes only.
            if (cio instanceof ComboBox)
            {
                ((ComboBox) cio).setMaxLineVisible((Integer) newValue);
            }
            else if (cio instanceof ListBox)
            {
                ((ListBox) cio).setMaxLineVisible((Integer) newValue);
            }
        }
        else if (name.equals("maxLength"))
        {
            if (cio instanceof InputText)
            {
                ((InputText) cio).setMaxLength((Integer) newValue);
            }
        }
        else if (name.equals("multiple_selection"))
        {
            ((ListBox) cio).setMultiple_selection((Boolean) newValue);
        }
        else if (name.equals("defaultState"))
        {
            // Only a radio button component writes to a RadioButton; every other component's cio
            // is cast to CheckBox.
            if (ux instanceof RadiobuttonComponent)
            {
                ((RadioButton) cio).setDefaultState((Boolean) newValue);
            }
            else
            {
                ((CheckBox) cio).setDefaultState((Boolean) newValue);
            }
        }
        else if (name.equals("orientation"))
        {
            // Orientation is chosen by the editor component's class, not the cio's class. Each
            // kind takes its own enum type and follows the clear-on-failure rule.
            if (ux instanceof SpinnerComponent)
            {
                try
                {
                    ((Spin) cio).setOrientation((SpinTypeOrientationType) newValue);
                }
                catch (Exception ee)
                {
                    ((Spin) cio).setOrientation(null);
                }
            }
            else if (ux instanceof SliderComponent)
            {
                try
                {
                    ((Slider) cio).setOrientation((SliderTypeOrientationType) newValue);
                }
                catch (Exception ee)
                {
                    ((Slider) cio).setOrientation(null);
                }
            }
            else if (ux instanceof ProgressbarComponent)
            {
                try
                {
                    ((ProgressionBar) cio).setOrientation((ProgressionBarTypeOrientationType) newValue);
                }
                catch (Exception ee)
                {
                    ((ProgressionBar) cio).setOrientation(null);
                }
            }
        }
        else if (name.equals("minValue"))
        {
            // Minimum and maximum values are stored for sliders and progress bars, chosen by the
            // editor component's class.
            if (ux instanceof SliderComponent)
            {
                ((Slider) cio).setMinValue((Integer) newValue);
            }
            else if (ux instanceof ProgressbarComponent)
            {
                ((ProgressionBar) cio).setMinValue((Integer) newValue);
            }
        }
        else if (name.equals("maxValue"))
        {
            if (ux instanceof SliderComponent)
            {
                ((Slider) cio).setMaxValue((Integer) newValue);
            }
            else if (ux instanceof ProgressbarComponent)
            {
                ((ProgressionBar) cio).setMaxValue((Integer) newValue);
            }
        }
        else if (name.equals("step"))
        {
            ((Slider) cio).setStep((Integer) newValue);
        }
        else if (name.equals("indeterminate"))
        {
            // The indeterminate flag is stored only when the cio is a progression bar.
            if (cio instanceof ProgressionBar)
            {
                ((ProgressionBar) cio).setIndeterminate((Boolean) newValue);
            }
        }
        else if (name.equals("xSize"))
        {
            // The table's size on each of its three axes is kept as a string, exactly as given.
            System.out.println("xSize : " + newValue);
            ((Table) cio).setXSize((String) newValue);
        }
        else if (name.equals("ySize"))
        {
            System.out.println("ySize : " + newValue);
            ((Table) cio).setYSize((String) newValue);
        }
        else if (name.equals("zSize"))
        {
            System.out.println("zSize : " + newValue);
            ((Table) cio).setZSize((String) newValue);
        }
        else if (name.equals("isResizable"))
        {
            ((Window) cio).setIsResizable((Boolean) newValue);
        }
        else if (name.equals("isAlwaysOnTop"))
        {
            ((Window) cio).setIsAlwaysOnTop((Boolean) newValue);
        }
        else if (name.equals("width"))
        {
            // Besides storing the width, the component is resized to the new width and the
            // window's stored height, so the editor shows the change at once. For example, width
            // 400 with a stored height of 300 gives a size of 400 by 300.
            if (cio instanceof Window)
            {
                ((Window) cio).setWidth((Integer) newValue);
                Dimension s = new Dimension((Integer) newValue, ((Window) cio).getHeight());
                ux.setSize(s);
            }
        }
        else if (name.equals("height"))
        {
            // Mirrors the width branch: the stored width is kept and the component takes the new
            // height.
            if (cio instanceof Window)
            {
                ((Window) cio).setHeight((Integer) newValue);
                Dimension s = new Dimension(((Window) cio).getWidth(), (Integer) newValue);
                ux.setSize(s);
            }
        }
        else if (name.equals("windowLeftMargin"))
        {
            ((Window) cio).setWindowLeftMargin((Integer) newValue);
        }
        else if (name.equals("windowTopMargin"))
        {
            ((Window) cio).setWindowTopMargin((Integer) newValue);
        }
        else if (name.equals("groupName"))
        {
            String group = (String) newValue;
            // A non-empty name is registered as a group in the project's object container before
            // it is set. Null or the empty string clears the group name instead of storing an
            // empty one.
            if ((group != null) && (!group.equals("")))
            {
                ProjectManager.get(projectName).getObjectContainer().addGroup(group);
                if (ux instanceof RadiobuttonComponent)
                {
                    ((RadioButton) cio).setGroupName(group);
                }
                else
                {
                    ((CheckBox) cio).setGroupName(group);
                }
            }
            else
            {
                if (ux instanceof RadiobuttonComponent)
                {
                    ((RadioButton) cio).setGroupName(null);
                }
                else
                {
                    ((CheckBox) cio).setGroupName(null);
                }
            }
        }
        else if (name.equals("repetition"))
        {
            // Repetition is stored only when the cio is a window.
            if (cio instanceof Window)
            {
                ((Window) cio).setRepetition((Integer) newValue);
            }
        }
        // Sent after every call, whatever the name, with null source and subject, so the preview
        // redraws from the updated model.
        ProjectManager.get(projectName).getGrafiXMLEventDispatcher().sendEvent(null, null, GrafiXMLEvents.REPAINT_PREVIEW);
    }

    // ============ REMOVE METHODS ===============
    /**
     * call this to destroy the box
     * @param b
     * @param projectName
     */
    public static void removeImpl(Box b, String projectName)
    {

        // Each item of each choice is removed, and nested boxes are handled through the item
        // method. The box's own model content stays as it is.
        for (int i = 0; i < b.getBoxContent().getBoxContentChoiceCount(); i++)
        {
            for (int ii = 0; ii < b.getBoxContent().getBoxContentChoice(i).getBoxContentChoiceItemCount(); ii++)
            {
                removeImpl(b.getBoxContent().getBoxContentChoice(i).getBoxContentChoiceItem(ii), projectName);
            }
        }
    }

    /**
     * call this to destroy the components of a grid bag box
     * @param b
     * @param projectName
     */
    public static void removeImpl(GridBagBox b, String projectName)
    {
        // Components leave two registries: the object container that buildImpl filled and the
        // project's resource container.
        GraphicalObjectContainer goc = ProjectManager.get(projectName).getObjectContainer();
        ResourceContainer rc = ProjectManager.get(projectName).getResourceContainer();

        // As for a box, only the editor components and their resources are removed, and a
        // tabbed component's children are detached first.
        for (int i = 0; i < b.getConstraintCount(); i++)
        {
            // The editor component is found by the id of the constraint's cio. A constraint whose
            // cio was never built, such as a drawing canvas, gives null and is passed over.
            UsiXMLComponent bc = goc.get(b.getConstraint(i).getChoiceValue().getId());
            // A tabbed component's contents are cleared with removeAll before it leaves the
            // container.
            if (bc instanceof TabbedComponent)
                ((TabbedComponent) bc).removeAll();
            if (bc != null)
            {
                // The component is removed from the object container and from the resource
                // container, the latter keyed by the component's id.
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
    }

    /**
     * We remove all possible component.
     * @param b
     * @param projectName
     */
    private static void removeImpl(BoxContentChoiceItem b, String projectName)
    {
        // nested box first
        if (b.getBox() != null)
        {
            // A nested box's contents are removed before this item's own slots, so the innermost
            // components go first.
            removeImpl(b.getBox(), projectName);
        }

        // Looked up once per item, so every slot below works against the same project's
        // containers.
        GraphicalObjectContainer goc = ProjectManager.get(projectName).getObjectContainer();
        ResourceContainer rc = ProjectManager.get(projectName).getResourceContainer();

        // now we remove every component possible
        if (b.getButton() != null)
        {
            // Each slot's component is looked up by its cio id and cast to the class that
            // buildImpl creates for that kind. A missing entry is skipped.
            ButtonComponent bc = (ButtonComponent) goc.get(b.getButton().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getCheckBox() != null)
        {
            CheckboxComponent bc = (CheckboxComponent) goc.get(b.getCheckBox().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        // Color, date, file, font and hour pickers all map to SmallChooserComponent, as they do
        // when they are built.
        if (b.getColorPicker() != null)
        {
            SmallChooserComponent bc = (SmallChooserComponent) goc.get(b.getColorPicker().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getComboBox() != null)
        {
            ComboboxComponent bc = (ComboboxComponent) goc.get(b.getComboBox().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getDatePicker() != null)
        {
            SmallChooserComponent bc = (SmallChooserComponent) goc.get(b.getDatePicker().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getDrawingCanvas() != null)
        {
        }
        if (b.getFilePicker() != null)
        {
            SmallChooserComponent bc = (SmallChooserComponent) goc.get(b.getFilePicker().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getFontPicker() != null)
        {
            SmallChooserComponent bc = (SmallChooserComponent) goc.get(b.getFontPicker().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getListBox() != null)
        {
            ListboxComponent bc = (ListboxComponent) goc.get(b.getListBox().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getHourPicker() != null)
        {
            SmallChooserComponent bc = (SmallChooserComponent) goc.get(b.getHourPicker().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getImageComponent() != null)
        {
            ImageComponent bc = (ImageComponent) goc.get(b.getImageComponent().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getProgressionBar() != null)
        {
            ProgressbarComponent bc = (ProgressbarComponent) goc.get(b.getProgressionBar().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getRadioButton() != null)
        {
            RadiobuttonComponent bc = (RadiobuttonComponent) goc.get(b.getRadioButton().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getSlider() != null)
        {
            SliderComponent bc = (SliderComponent) goc.get(b.getSlider().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getSpin() != null)
        {
            SpinnerComponent bc = (SpinnerComponent) goc.get(b.getSpin().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getToggleButton() != null)
        {
            ToggleButtonComponent bc = (ToggleButtonComponent) goc.get(b.getToggleButton().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getTabbedDialogBox() != null)
        {
            // As in the grid bag removal, the tabbed component is emptied before it is removed.
            TabbedComponent bc = (TabbedComponent) goc.get(b.getTabbedDialogBox().getId());
            if (bc != null)
            {
                bc.removeAll();
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getTable() != null)
        {
            TableComponent bc = (TableComponent) goc.get(b.getTable().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getInputText() != null)
        {
            InputTextComponent bc = (InputTextComponent) goc.get(b.getInputText().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getOutputText() != null)
        {
            OutputTextComponent bc = (OutputTextComponent) goc.get(b.getOutputText().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getTree() != null)
        {
            TreeComponent bc = (TreeComponent) goc.get(b.getTree().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
        if (b.getVideoComponent() != null)
        {
            // Video components are handled last, after text and tree components.
            VideoComponent bc = (VideoComponent) goc.get(b.getVideoComponent().getId());
            if (bc != null)
            {
                goc.remove(bc);
                rc.remove(bc.getId());
            }
        }
    }
}
