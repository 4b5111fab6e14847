/*
 * Builds a GrafiXML component for a design surface: a palette type string, or a box item read from
 * a saved model, becomes a model component paired with a Swing preview widget. The private get is
 * the one dispatcher: it compares the type against fixed "draw." strings, wraps the cio (or null
 * for a fresh one) in the matching component class, and builds the widget from that component. The
 * item overload only turns the item's filled cio into the same type string and calls the
 * dispatcher. A type with no matching branch, or one whose branch builds nothing, gives null to
 * every caller.
 */
package be.ac.teltetia.isys.grafixml.gui.design;

import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.ac.teltetia.isys.grafixml.gui.editor.component.ButtonComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.CheckboxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.ComboboxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.GroupboxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.ImageComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.InputTextComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.ListboxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.OutputTextComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.ProgressbarComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.RadiobuttonComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.SeparatorComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.SliderComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.SmallChooserComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.SpinnerComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.TabbedComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.TableComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.ToggleButtonComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.TreeComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponentUtilities;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.VideoComponent;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.michotte.ui.GTableModel;

import javax.swing.BorderFactory;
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
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JTree;

import org.usixml.BoxContentChoiceItem;
import org.usixml.Button;
import org.usixml.CheckBox;
import org.usixml.ColorPicker;
import org.usixml.ComboBox;
import org.usixml.DatePicker;
import org.usixml.FilePicker;
import org.usixml.FontPicker;
import org.usixml.GraphicalCioType;
import org.usixml.GroupBox;
import org.usixml.HourPicker;
import org.usixml.InputText;
import org.usixml.ListBox;
import org.usixml.OutputText;
import org.usixml.ProgressionBar;
import org.usixml.RadioButton;
import org.usixml.Separator;
import org.usixml.Slider;
import org.usixml.Spin;
import org.usixml.TabbedDialogBox;
import org.usixml.Table;
import org.usixml.ToggleButton;
import org.usixml.Tree;

/**
 * Holds only static factory methods, so it has no instances and keeps no state between calls.
 */
public class StringToComponent {

    /**
     * Palette form: the cio is null, so each branch's constructor gets null and builds its
     * component from scratch. The type must not be null, because the dispatcher calls type.equals
     * on it.
     */
    public static GrafiXMLComponent get(String projectName, String type, String parentId) {
        return get(projectName, type, null, parentId);
    }

    /**
     * The component held by an item of a box read from a saved model, built on its cio and shown
     * with the widget that a drop of its palette type shows. Null for a Space or an empty item.
     */
    public static GrafiXMLComponent get(String projectName, BoxContentChoiceItem item, String parentId) {
        // Read once so that its row can both be tested for null and pick a type; for example
        // isPassword false with 3 lines gives draw.textarea, and isPassword true gives
        // draw.passwordfield whatever the line count.
        InputText text = item.getInputText();
        // The kind of text field is read from the cio as the grid bag box loader reads it.
        Object[][] kinds = {{item.getButton(), "draw.button"}, {item.getCheckBox(), "draw.checkbox"},
            {item.getRadioButton(), "draw.radiobutton"}, {item.getToggleButton(), "draw.togglebutton"},
            {text, (text == null) ? null : (text.getIsPassword() ? "draw.passwordfield" : (text.getNumberOfLines() > 1 ? "draw.textarea" : "draw.textfield"))},
            {item.getOutputText(), "draw.label"}, {item.getImageComponent(), "draw.image"},
            {item.getVideoComponent(), "draw.video"}, {item.getComboBox(), "draw.combobox"},
            {item.getListBox(), "draw.list"}, {item.getTree(), "draw.tree"}, {item.getTable(), "draw.table"},
            {item.getSlider(), "draw.slider"}, {item.getSpin(), "draw.spinner"},
            {item.getTabbedDialogBox(), "draw.tabbedpane"}, {item.getProgressionBar(), "draw.progressbar"},
            {item.getSeparator(), "draw.separator"}, {item.getColorPicker(), "draw.colorchooser"},
            {item.getFilePicker(), "draw.filechooser"}, {item.getFontPicker(), "draw.fontchooser"},
            {item.getDatePicker(), "draw.datechooser"}, {item.getHourPicker(), "draw.hourchooser"}};
        // Rows are tried in array order and the first non-null cio wins, so an item with both a
        // button and a checkbox set would come back as a button.
        for (Object[] kind : kinds)
            if (kind[0] != null)
                return get(projectName, (String) kind[1], (GraphicalCioType) kind[0], parentId);
        // Reached when every listed getter returns null.
        return null;
    }

    /**
     * Same as get with a palette type, on a given cio; a null cio makes a new one.
     */
    private static GrafiXMLComponent get(String projectName, String type, GraphicalCioType cio, String parentId) {
        ProjectManager.get(projectName).getObjectContainer();

        UsiXMLGraphicalComponent component = null;
        JComponent comp = null;

        // Every widget that carries a text shows the model's name, so the preview reads as that
        // component.
        if(type.equals("draw.button")) {
            // A null cio passes through the cast unchanged, while a cio whose class does not match
            // the type string throws ClassCastException here.
            component = new ButtonComponent((Button) cio, projectName, parentId);
            comp = new JButton(component.getName());
        }
        else if(type.equals("draw.checkbox")) {
            component = new CheckboxComponent((CheckBox) cio, projectName, parentId);
            comp = new JCheckBox(component.getName());
        }
        else if(type.equals("draw.radiobutton")) {
            component = new RadiobuttonComponent((RadioButton) cio, projectName, parentId);
            comp = new JRadioButton(component.getName());
        }
        else if(type.equals("draw.togglebutton")) {
            component = new ToggleButtonComponent((ToggleButton) cio, projectName, parentId);
            comp = new JToggleButton(component.getName());
        }
        else if(type.equals("draw.textfield")) {
            // The three text kinds share InputTextComponent and differ only in the code passed
            // last: 1 for the field, 3 for the area, 2 for the password field.
            component = new InputTextComponent((InputText) cio, projectName, parentId, 1);
            comp = new JTextField(component.getName());
        }
        else if(type.equals("draw.textarea")) {
            component = new InputTextComponent((InputText) cio, projectName, parentId, 3);
            comp = new JTextArea(component.getName());
        }
        else if(type.equals("draw.passwordfield")) {
            component = new InputTextComponent((InputText) cio, projectName, parentId, 2);
            comp = new JPasswordField(component.getName());
        }
        else if(type.equals("draw.label")) {
            component = new OutputTextComponent((OutputText) cio, projectName, parentId);
            comp = new JLabel(component.getName());
        }
        else if(type.equals("draw.image")) {
            component = new ImageComponent((org.usixml.ImageComponent) cio, projectName, parentId);
            // Image and video carry no text, so their preview is a label showing the palette icon
            // for the same type string.
            comp = new JLabel(ResourceLoader.getIcon("draw.image"));
        }
        else if(type.equals("draw.video")) {
            component = new VideoComponent((org.usixml.VideoComponent) cio, projectName, parentId);
            comp = new JLabel(ResourceLoader.getIcon("draw.video"));
        }
        else if(type.equals("draw.combobox")) {
            component = new ComboboxComponent((ComboBox) cio, projectName, parentId);
            // Combo box, list and tree each preview a single entry holding the component's name.
            comp = new JComboBox(new String[] { component.getName() });
        }
        else if(type.equals("draw.list")) {
            component = new ListboxComponent((ListBox) cio, projectName, parentId);
            comp = new JList(new String[] { component.getName() });
        }
        else if(type.equals("draw.tree")) {
            component = new TreeComponent((Tree) cio, projectName, parentId);
            comp = new JTree(new String[] { component.getName() });
        }
        else if(type.equals("draw.table")) {
            component = new TableComponent((Table) cio, projectName, parentId);
            // JTable cannot take a plain array, so the name is wrapped in a GTableModel.
            comp = new JTable(new GTableModel(new String[] { component.getName() }));
        }
        else if(type.equals("draw.slider")) {
            component = new SliderComponent((Slider) cio, projectName, parentId);
            // With JSlider's default range of 0 to 100, these settings paint 11 major ticks (0,
            // 10, ... 100) and a minor tick halfway between each pair.
            comp = new JSlider();
            ((JSlider) comp).setPaintTicks(true);
            ((JSlider) comp).setMajorTickSpacing(10);
            ((JSlider) comp).setMinorTickSpacing(5);
        }
        else if(type.equals("draw.spinner")) {
            component = new SpinnerComponent((Spin) cio, projectName, parentId);
            comp = new JSpinner();
        }
        else if(type.equals("draw.groupbox")) {
            component = new GroupboxComponent((GroupBox) cio, projectName, parentId);
            comp = new JPanel();
            // The group box previews as an empty panel whose titled border shows the name.
            comp.setBorder(BorderFactory.createTitledBorder(component.getName()));
        }
        else if(type.equals("draw.toolbar")) {
        }
        else if(type.equals("draw.tabbedpane")) {
            component = new TabbedComponent((TabbedDialogBox) cio, projectName, parentId);
            comp = new JTabbedPane();
        }
        else if(type.equals("draw.statusbar")) {
        }
        else if(type.equals("draw.progressbar")) {
            component = new ProgressbarComponent((ProgressionBar) cio, projectName, parentId);
            comp = new JProgressBar();
        }
        else if(type.equals("draw.separator")) {
            component = new SeparatorComponent((Separator) cio, projectName, parentId);
            comp = new JSeparator();
        }
        // The five pickers share SmallChooserComponent, told apart by its type code, and preview
        // with the picker button the editor uses.
        else if(type.equals("draw.colorchooser")) {
            // With a cio, the picker kind is not passed; the constructor that takes the typed cio
            // gets it instead, and the cast must match the type string.
            component = (cio == null) ? new SmallChooserComponent(projectName, parentId, SmallChooserComponent.COLOR) : new SmallChooserComponent((ColorPicker) cio, projectName, parentId);
            // The preview comes from the component itself, not from a widget built here.
            comp = UsiXMLComponentUtilities.getJComponent(component);
        }
        else if(type.equals("draw.filechooser")) {
            component = (cio == null) ? new SmallChooserComponent(projectName, parentId, SmallChooserComponent.FILE) : new SmallChooserComponent((FilePicker) cio, projectName, parentId);
            comp = UsiXMLComponentUtilities.getJComponent(component);
        }
        else if(type.equals("draw.fontchooser")) {
            component = (cio == null) ? new SmallChooserComponent(projectName, parentId, SmallChooserComponent.FONT) : new SmallChooserComponent((FontPicker) cio, projectName, parentId);
            comp = UsiXMLComponentUtilities.getJComponent(component);
        }
        else if(type.equals("draw.datechooser")) {
            component = (cio == null) ? new SmallChooserComponent(projectName, parentId, SmallChooserComponent.DATE) : new SmallChooserComponent((DatePicker) cio, projectName, parentId);
            comp = UsiXMLComponentUtilities.getJComponent(component);
        }
        else if(type.equals("draw.hourchooser")) {
            component = (cio == null) ? new SmallChooserComponent(projectName, parentId, SmallChooserComponent.HOUR) : new SmallChooserComponent((HourPicker) cio, projectName, parentId);
            comp = UsiXMLComponentUtilities.getJComponent(component);
        }

        // Both halves are needed; draw.toolbar and draw.statusbar match a branch that sets
        // neither, and any other string matches none, so these all give null.
        if(component != null && comp != null) {
            // The type string is kept with the pair so that the result records which palette entry
            // produced it.
            return new GrafiXMLComponent(type, component, comp);
        }
        return null;
    }
}
