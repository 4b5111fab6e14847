/*
 * Builds a small white titled panel holding one editing control for a single named property of a
 * UsiXML component, and turns user edits into undoable property changes. The constructor picks the
 * control from the property name (checkbox, number spinner, colour or font button, number field,
 * combo box, text field or a string spinner) and fills it with the initial value. Only then does
 * it attach a listener, so every later user change funnels into setAction. setAction reads the
 * control and compares the result with the value held in current; when they differ it posts a
 * GraphicalCioOptionsUndoableEdit, applies the change through UsiXMLComponentUtilities and sends
 * an event through the project's dispatcher. setValue refreshes the control from outside, and
 * GraphicalOptionsPanel keys these panels by name, routes its set calls to setValue and stacks
 * them in a one-column compact grid.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component.props;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.editor.component.ProgressbarComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.SeparatorComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.SliderComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.SmallChooserComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.SpinnerComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponentUtilities;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.undo.GraphicalCioOptionsUndoableEdit;
import be.ac.teltetia.isys.grafixml.ui.ColorButton;
import be.ac.teltetia.isys.grafixml.ui.FontButton;
import be.ac.teltetia.isys.grafixml.ui.GFont;
import be.ac.teltetia.isys.grafixml.ui.NumberTextField;
import be.michotte.util.Utilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.AbstractSpinnerModel;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SpringLayout;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

import org.usixml.CuiModel;
import org.usixml.CuiModelChoiceItem;
import org.usixml.DialogBox;
import org.usixml.GridBagBox;
import org.usixml.Window;

public class GraphicalCioOptions extends JPanel {
    /**
     * The name chooses the kind of control and becomes both the panel name and its border title.
     * The value is the starting value and must have the type that branch casts to. The projectName
     * is kept so that later calls can look up the project's groups, undo manager and event
     * dispatcher.
     */
    public GraphicalCioOptions(String name, UsiXMLComponent ux, Object value, String projectName) {
        this.projectName = projectName;

        SpringLayout layout = new SpringLayout();
        setLayout(layout);

        setName(name);

        setBorder(BorderFactory.createTitledBorder(name));
        setBackground(Color.WHITE);

        try {
            // Boolean properties: a null value fails on unboxing, and the catch below then shows a
            // label instead of a control.
            if (name.equals("isVisible")
                    || name.equals("isEnabled")
                    || name.equals("isWordWrapped")
                    || name.equals("forceWordWrapped")
                    || name.equals("isEditable")
                    || name.equals("defaultState")
                    || name.equals("isResizable")
                    || name.equals("isAlwaysOnTop")
                    || name.equals("mutuallyExclusive")
                    || name.equals("isFloat")
                    || name.equals("isFloatable")
                    || name.equals("indeterminate")
                    || name.equals("multiple_selection")
                    || name.equals("isMandatory")) {

                boolean b = (Boolean) value;
                jc = new JCheckBox(Boolean.toString(b), b);
                ((JCheckBox)jc).setBackground(Color.WHITE);
                ((JCheckBox) jc).addItemListener(new ItemListener() {
                    // Keeps the checkbox caption equal to its state, so it reads "true" or
                    // "false".
                    public void itemStateChanged(ItemEvent e) {
                        ((JCheckBox)jc).setText(Boolean.toString(((JCheckBox) jc).isSelected()));
                    }
                });

            }

            else if (name.equals("transparencyRate")) {
                // Range 0 to 255 in steps of 1; SpinnerNumberModel rejects a starting value
                // outside that range with an IllegalArgumentException, which lands in the catch
                // below.
                jc = new JSpinner(new SpinnerNumberModel(((Integer) value).intValue(), 0, 255, 1));
            }

            else if (name.equals("fgColor") || name.equals("bgColor")) {
                jc = new ColorButton((Color) value, false);
            }

            else if (name.equals("glueVertical")) {
                // The leading empty entry becomes the default selection of the combo's model. A
                // non-editable JComboBox ignores setSelectedItem for an item that is not in its
                // list, so a null or unknown value leaves "" selected. The same holds for the
                // other combo boxes here.
                jc = new JComboBox();
                ((JComboBox)jc).addItem("");
                ((JComboBox)jc).addItem(org.usixml.types.UiModelTypeGlueVerticalType.BOTTOM);
                ((JComboBox)jc).addItem(org.usixml.types.UiModelTypeGlueVerticalType.MIDDLE);
                ((JComboBox)jc).addItem(org.usixml.types.UiModelTypeGlueVerticalType.TOP);
                ((JComboBox)jc).setSelectedItem(value);

            }

            else if (name.equals("glueHorizontal")) {
                jc = new JComboBox();
                ((JComboBox)jc).addItem("");
                ((JComboBox)jc).addItem(org.usixml.types.UiModelTypeGlueHorizontalType.RIGHT);
                ((JComboBox)jc).addItem(org.usixml.types.UiModelTypeGlueHorizontalType.MIDDLE);
                ((JComboBox)jc).addItem(org.usixml.types.UiModelTypeGlueHorizontalType.LEFT);
                ((JComboBox)jc).setSelectedItem(value);

            }

            else if (name.equals("type")) {
                jc = new JComboBox();
                ((JComboBox)jc).addItem("");
                
                // The choices depend on the component class: file choosers get OPEN/SAVE,
                // separators get HORIZONTAL/VERTICAL, and any other component gets only the empty
                // entry.
                if (ux instanceof SmallChooserComponent) {
                    ((JComboBox)jc).addItem(org.usixml.types.FilePickerTypeTypeType.OPEN);
                    ((JComboBox)jc).addItem(org.usixml.types.FilePickerTypeTypeType.SAVE);
                    ((JComboBox)jc).setSelectedItem(value);
                }
                else if (ux instanceof SeparatorComponent) {
                    ((JComboBox)jc).addItem(org.usixml.types.SeparatorTypeTypeType.HORIZONTAL);
                    ((JComboBox)jc).addItem(org.usixml.types.SeparatorTypeTypeType.VERTICAL);
                    ((JComboBox)jc).setSelectedItem(value);
                }
            }

            else if (name.equals("font")) {
                jc = new FontButton((GFont) value, false);
            }

            else if (name.equals("textMargin")
                    || name.equals("numberOfLines")
                    || name.equals("numberOfColumns")
                    || name.equals("maxLength")
                    || name.equals("minValue")
                    || name.equals("maxValue")
                    || name.equals("step")
                    || name.equals("width")
                    || name.equals("height")
                    || name.equals("windowLeftMargin")
                    || name.equals("windowTopMargin")
                    || name.equals("repetition")
                    || name.equals("maxLineVisible")) {

                // Integer-valued properties; a null or non-Integer value fails here and reaches
                // the catch.
                jc = new NumberTextField(15, (Integer) value);
            }


            else if (name.equals("textHorizontalAlign")) {
                jc = new JComboBox();
                ((JComboBox)jc).addItem("");
                ((JComboBox)jc).addItem(org.usixml.types.TextHorizontalAlignType.LEFT);
                ((JComboBox)jc).addItem(org.usixml.types.TextHorizontalAlignType.MIDDLE);
                ((JComboBox)jc).addItem(org.usixml.types.TextHorizontalAlignType.RIGHT);
                ((JComboBox)jc).setSelectedItem(value);
            }

            else if (name.equals("textVerticalAlign")) {
                jc = new JComboBox();
                ((JComboBox)jc).addItem("");
                ((JComboBox)jc).addItem(org.usixml.types.TextVerticalAlignType.BOTTOM);
                ((JComboBox)jc).addItem(org.usixml.types.TextVerticalAlignType.MIDDLE);
                ((JComboBox)jc).addItem(org.usixml.types.TextVerticalAlignType.TOP);
                ((JComboBox)jc).setSelectedItem(value);

            }


            else if (name.equals("orientation")) {
                jc = new JComboBox();
                ((JComboBox)jc).addItem("");

                // Each of the three component classes has its own orientation enum; any other
                // component gets only the empty entry.
                if (ux instanceof SpinnerComponent) {
                    ((JComboBox)jc).addItem(org.usixml.types.SpinTypeOrientationType.HORIZONTAL);
                    ((JComboBox)jc).addItem(org.usixml.types.SpinTypeOrientationType.VERTICAL);
                    ((JComboBox)jc).setSelectedItem(value);
                }
                else if (ux instanceof SliderComponent) {
                    ((JComboBox)jc).addItem(org.usixml.types.SliderTypeOrientationType.HORIZONTAL);
                    ((JComboBox)jc).addItem(org.usixml.types.SliderTypeOrientationType.VERTICAL);
                    ((JComboBox)jc).setSelectedItem(value);
                }
                else if (ux instanceof ProgressbarComponent) {
                    ((JComboBox)jc).addItem(org.usixml.types.ProgressionBarTypeOrientationType.HORIZONTAL);
                    ((JComboBox)jc).addItem(org.usixml.types.ProgressionBarTypeOrientationType.VERTICAL);
                    ((JComboBox)jc).setSelectedItem(value);
                }
            }

            else if (name.equals("groupName")) {
                // Offers the project's existing groups, and is made editable so a new group name
                // can be typed.
                jc = new JComboBox(ProjectManager.get(projectName).getObjectContainer().getGroups());
                ((JComboBox)jc).setSelectedItem(value);
                ((JComboBox)jc).setEditable(true);
            }

            else if (name.equals("isIdentifiedBy")) {
                // A null value shows as empty text; the tooltip mirrors the text so a long
                // identifier can be read in full.
                jc = new JTextField(15);
                ((JTextField)jc).setText(value == null ? "" : (String) value);
                jc.setToolTipText(((JTextField)jc).getText());
                // Pressing the mouse on the field opens the identifier chooser instead of relying
                // on typing.
                jc.addMouseListener(new ViewLabelsAdapter((JTextField)jc, name, ux));
            }

             else if (name.equals("xSize")
                    || name.equals("ySize")
                    || name.equals("zSize")) {

                // String-valued spinner where -1 stands for "infinite"
                SpinnerModel model = new AbstractSpinnerModel() {
                    // Sentinel text shown for the stored number -1.
                    private String INF = "infinite";
                    // Holds the model's real state; it starts at -1, so a spinner given no value
                    // shows "infinite".
                    private int value = -1;
                 
                    public Object getValue() {
                        if (value == -1)
                            return INF;
                        return String.valueOf(value);
                    }
                 
                    public void setValue(Object v) {
                        // A string that does not parse, or a non-String value, falls back to -1
                        // (infinite). Passing "infinite" itself sets the stored number to -1.
                        value = -1;
                        if (!v.equals(INF)) {
                            try {
                                value = Integer.parseInt((String)v);
                            } catch (Exception ex) {
                                value = -1;
                            }
                        }  
                        fireStateChanged();                
                    }
                 
                    // Changes the stored number directly before returning it: from "infinite" it
                    // gives "1", and from "4" it gives "5". The spinner passes the returned string
                    // back through setValue, which fires the change.
                    public Object getNextValue() {
                        if (getValue().equals(INF))
                            value = 1;
                        else
                            value++;
                        return String.valueOf(value);
                    }

                    public Object getPreviousValue() {
                        // Stepping down from "1" or from "infinite" gives "infinite" (-1); from
                        // "3" it gives "2". So the visible sequence is infinite, 1, 2, 3.
                        if (getValue().equals("1") || value == -1) {
                            value = -1;
                            return INF;
                        }
                        value--;
                        return String.valueOf(value);
                    }
                };

                 
                jc = new JSpinner(model);
                // A null value skips this, keeping the model's initial -1.
                if (value != null)
                    ((JSpinner) jc).setValue(value);
            }


            // The value in force, recorded as the old value of the next edit (a colour as its HTML
            // string, as the edits carry it).
            current = (jc instanceof ColorButton) ? ((ColorButton) jc).getHTMLColor() : value;

            // Listeners are attached only after the control holds its starting value, so the
            // selection and value calls above never reach setAction.
            if (jc instanceof JCheckBox) {
                ((JCheckBox)jc).addActionListener(new AbstractAction() { public void actionPerformed(ActionEvent e) {
                    setAction(name, ux);
                }});
            }

            else if (jc instanceof JComboBox) {
                ((JComboBox)jc).addItemListener(new ItemListener() { public void itemStateChanged(ItemEvent e) {
                    // A combo fires both DESELECTED and SELECTED on each change; reacting only to
                    // SELECTED gives one setAction per change.
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        setAction(name, ux);
                    }
                }});
            }

            else if (jc instanceof JSpinner) {
                ((JSpinner)jc).addChangeListener(new ChangeListener() { public void stateChanged(ChangeEvent e) {
                    setAction(name, ux);
                }});
            }

            else if (jc instanceof NumberTextField) {
                ((NumberTextField)jc).addActionListener(new AbstractAction() { public void actionPerformed(ActionEvent e) {
                    setAction(name, ux);
                }});
            }

            else if (jc instanceof FontButton) {
                ((FontButton)jc).addActionListener(new AbstractAction() { public void actionPerformed(ActionEvent e) {
                    ((FontButton)jc).askFont();
                    // askFont runs first so setAction reads the chosen font. A dialog that leaves
                    // the font unchanged ends in the equality check there.
                    setAction(name, ux);
                }});
            }

            
            else if (jc instanceof ColorButton) {
                ((ColorButton)jc).addActionListener(new AbstractAction() { public void actionPerformed(ActionEvent e) {
                    ((ColorButton)jc).askColor();
                    setAction(name, ux);
                }});
            }
            
            // The same control is the one later read by setAction and setValue, so it is added
            // exactly once.
            add(jc);
            // Pins the control 2 pixels from the panel's west edge; nothing constrains its
            // vertical position.
            layout.putConstraint("West", jc, 2, "West", this);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building the control leaves this placeholder in its place, and jc
            // keeps whatever was assigned before the failure.
            add(new JLabel("oops"));
        }

        // All four sizes are fixed at 160 by 60, so every option panel takes the same cell size
        // when the container packs them into a grid.
        Dimension s = new Dimension(160, 60);
        setPreferredSize(s);
        setMaximumSize(s);
        setMinimumSize(s);
        setSize(s);




    }

    /**
     * Shows an externally changed value in the control. The value must match what this kind of
     * control holds: Boolean, Integer, GFont, an HTML colour string, or a String.
     */
    public void setValue(Object value) {
        // Set first, so the control's own listener sees no change and posts no edit.
        current = value;
        // The branches are tested in order, and the first instanceof that matches wins.
        if (jc instanceof JCheckBox) {
            ((JCheckBox)jc).setSelected((Boolean) value);
        }
        else if (jc instanceof NumberTextField) {
            ((NumberTextField)jc).setText((Integer) value);
        }
        else if (jc instanceof JComboBox) {
            ((JComboBox)jc).setSelectedItem(value);
        }
        else if (jc instanceof FontButton) {
            ((FontButton)jc).setRealFont((GFont) value);
        }
        else if (jc instanceof ColorButton) {
            ((ColorButton)jc).setColor(Utilities.convertHTMLColorToColor((String)value));
            ((ColorButton)jc).setText((String) value);
        }
        else if (jc instanceof JTextField) {
            ((JTextField)jc).setText(value == null ? "" : (String) value);
        }
        else if (jc instanceof JSpinner) {
            ((JSpinner)jc).setValue(value);
        }
        // Repaints the panel with its current look after the control changed.
        updateUI();
    }
    
    /**
     * Reads the new value from the control, records an undoable edit from the value in force to
     * it, applies the change to the component, and then notifies listeners.
     */
    private void setAction(String name, UsiXMLComponent ux) {
        // Stays null if no branch matches.
        Object newValue = null;

        if (jc instanceof JCheckBox) {
            newValue = ((JCheckBox)jc).isSelected();
        }
        else if (name.equals("xSize")
            || name.equals("ySize")
            || name.equals("zSize")) {

            // The size spinner yields "infinite" or a digit string, never a number, so the edit
            // carries a String.
            newValue = ((JSpinner)jc).getValue();
        }

        else if (jc instanceof JSpinner) {
            newValue = ((JSpinner)jc).getValue();
        }
        else if (jc instanceof ColorButton) {
            newValue = ((ColorButton)jc).getHTMLColor();
        }
        else if (jc instanceof FontButton) {
            newValue = ((FontButton)jc).getRealFont();
        }
        else if (jc instanceof NumberTextField) {
            newValue = ((NumberTextField)jc).getInt();
        }
        else if (name.equals("groupName")) {
            // The group combo is editable, so its editor text is read rather than the selected
            // item; this also picks up a typed name that is not yet in the list. Empty text
            // becomes null, meaning no group.
            JComboBox cc = (JComboBox)jc;
            // The cast relies on the combo's default editor being a text component.
            JTextComponent editor = (JTextComponent) cc.getEditor().getEditorComponent();
            String group = editor.getText();
            if (group == null || group.equals(""))
                newValue = null;
            else
                newValue = group;
        }
        else if (jc instanceof JComboBox) {
            try {
                newValue = ((JComboBox)jc).getSelectedItem();
            } catch (Exception ee) {
                newValue = null;
            }
        }
        else if (name.equals("isIdentifiedBy")) {
            // Reached only for the plain text field, since the other control kinds match an
            // earlier branch.
            newValue = ((JTextField)jc).getText();
        }
        // No change (a cancelled chooser, or setValue filling the control) posts no edit.
        Object oldValue = current;
        // Compares with null handled: toggling a checkbox from true to false gives old true and
        // new false, so an edit is posted. Choosing the same combo item again gives equal values
        // and returns.
        if (newValue == null ? oldValue == null : newValue.equals(oldValue))
            return;
        // Updated before the edit is posted, so the next change records this value as its old
        // value.
        current = newValue;
        GraphicalCioOptionsUndoableEdit undo = new GraphicalCioOptionsUndoableEdit(projectName, name, ux, oldValue, newValue);
        ProjectManager.get(projectName).getUndoRedoManager().postEdit(undo);

        // Applies the change to the component; the undo edit posted just above holds the same old
        // and new values.
        UsiXMLComponentUtilities.setAction(projectName, name, ux, oldValue, newValue);
        // Notifies the project's dispatcher listeners that ux changed, using the OBJECT_HAS_MOVED
        // event type.
        ProjectManager.get(projectName).getGrafiXMLEventDispatcher()
                .sendEvent(
                        null,
                        ux,
                        GrafiXMLEvents.OBJECT_HAS_MOVED);
    }

    /**
     * The single editing control; its runtime type selects the branch taken in setValue and
     * setAction.
     */
    private JComponent jc = null;
    private String projectName = null;
    /**
     * The value in force for this property, used as the old value of the next edit.
     */
    private Object current = null;

    /**
     * Opens the identifier chooser when its text field is pressed and writes the choice back as an
     * edit.
     */
    private class ViewLabelsAdapter extends MouseAdapter {
        public ViewLabelsAdapter(JTextField jc, String name, UsiXMLComponent ux) {
            this.jc = jc;
            this.name = name;
            this.ux = ux;
        }
        public void mousePressed(MouseEvent e) {
            // A new ViewLabels on each press, so the list reflects the model as it is now.
            String v = new ViewLabels(projectName).getSelected();
            // A cancelled dialog returns null and is ignored. Choosing "None" clears the field, so
            // the edit carries an empty string rather than null.
            if (v != null && !v.equals("")) {
                if (v.equals("None")) {
                    jc.setText("");
                    jc.setToolTipText("");
                    setAction(name, ux);
                }
                else {
                    jc.setText(v);
                    jc.setToolTipText(v);
                    setAction(name, ux);
                }
            }
        }

        private JTextField jc = null;
        private String name;
        private UsiXMLComponent ux;
    }

    /**
     * Collects the ids of output texts placed in the project's windows and dialog boxes, and lets
     * the user pick one.
     */
    private class ViewLabels {
        public ViewLabels(String projectName) {
            this.projectName = projectName;
        }

        private String getSelected() {
            Object[] v = getLabels();

            // The list always starts with "None", so v[0] exists and is the default choice.
            return (String) JOptionPane.showInputDialog(
                    null,
                    "Choose the selected identifier",
                    "isIdentifiedBy",
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    v,
                    v[0]);
        }

        /**
         * Walks every choice and every item of each choice, gathering labels from both the item's
         * window and its dialog box.
         */
        private Object[] getLabels() {
            CuiModel cui = ProjectManager.get(projectName).getObjectContainer().getCuiModel();

            // Built fresh on each call, with "None" first, so repeated calls do not accumulate
            // ids.
            labels = new ArrayList<String>(0);
            labels.add("None");

            for (int i = 0; i < cui.getCuiModelChoiceCount(); i++)
                for (int ii = 0; ii < cui.getCuiModelChoice(i).getCuiModelChoiceItemCount(); ii++) {
                    CuiModelChoiceItem ci = cui.getCuiModelChoice(i).getCuiModelChoiceItem(ii);
                    addLabels(ci.getWindow());
                    addLabels(ci.getDialogBox());
                }

            return labels.toArray();
        }

        private void addLabels(Window w) {
            if (w != null) {
                // A window's constraints are reached through its window choice's grid bag box.
                addLabels(w.getWindowChoice().getGridBagBox());
            }
        }

        private void addLabels(DialogBox d) {
            if (d != null) {
                addLabels(d.getGridBagBox());
            }
        }

        private void addLabels(GridBagBox b) {
            if (b == null) return;
            // Only constraints that carry an output text add an id; other constraints are skipped.
            for (org.usixml.Constraint c : b.getConstraint()) {
                if (c.getOutputText() != null) {
                    labels.add(c.getOutputText().getId());
                }
            }
        }

        private String projectName;
        private ArrayList<String> labels;
    }
}
