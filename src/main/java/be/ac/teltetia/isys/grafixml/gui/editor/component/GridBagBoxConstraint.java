package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;

import java.awt.Rectangle;

import org.usixml.Button;
import org.usixml.CheckBox;
import org.usixml.ColorPicker;
import org.usixml.ComboBox;
import org.usixml.Constraint;
import org.usixml.DatePicker;
import org.usixml.DrawingCanvas;
import org.usixml.FilePicker;
import org.usixml.FontPicker;
import org.usixml.GraphicalCioType;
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
 * This class places the cios of a grid bag box: each one is held by a Constraint, which also
 * records its cell. It is the inverse of UsiXMLComponentUtilities.buildImpl(GridBagBox, ...).
 */
public class GridBagBoxConstraint
{
    private GridBagBoxConstraint()
    {
    }

    /**
     * Wraps a cio in a new Constraint.
     * The cell comes from the pixel bounds of the cio's editor component, divided by
     * COMPONENT_GRID_SPACE as UsiXMLGraphicalComponent.setBounds does: with a grid space of 10,
     * bounds 57,20,34,25 give gridx 5, gridy 2, gridwidth 3 and gridheight 2. A cio without a
     * registered component gets the cell 0,0,0,0.
     * @param projectName the project in which the box is.
     * @param parentId the id of the window or container holding the box.
     * @param c the cio to place.
     * @return the constraint, with the one slot that matches the class of c filled in.
     */
    public static Constraint addObject(String projectName, String parentId, GraphicalCioType c)
    {
        Constraint cc = new Constraint();

        // The first matching class decides the slot, as in buildImpl.
        if (c instanceof Button)
            cc.setButton((Button) c);
        else if (c instanceof CheckBox)
            cc.setCheckBox((CheckBox) c);
        else if (c instanceof ColorPicker)
            cc.setColorPicker((ColorPicker) c);
        else if (c instanceof ComboBox)
            cc.setComboBox((ComboBox) c);
        else if (c instanceof DatePicker)
            cc.setDatePicker((DatePicker) c);
        else if (c instanceof DrawingCanvas)
            cc.setDrawingCanvas((DrawingCanvas) c);
        else if (c instanceof FilePicker)
            cc.setFilePicker((FilePicker) c);
        else if (c instanceof FontPicker)
            cc.setFontPicker((FontPicker) c);
        else if (c instanceof HourPicker)
            cc.setHourPicker((HourPicker) c);
        else if (c instanceof org.usixml.ImageComponent)
            cc.setImageComponent((org.usixml.ImageComponent) c);
        else if (c instanceof InputText)
            cc.setInputText((InputText) c);
        else if (c instanceof ListBox)
            cc.setListBox((ListBox) c);
        else if (c instanceof OutputText)
            cc.setOutputText((OutputText) c);
        else if (c instanceof ProgressionBar)
            cc.setProgressionBar((ProgressionBar) c);
        else if (c instanceof RadioButton)
            cc.setRadioButton((RadioButton) c);
        else if (c instanceof Separator)
            cc.setSeparator((Separator) c);
        else if (c instanceof Slider)
            cc.setSlider((Slider) c);
        else if (c instanceof Spin)
            cc.setSpin((Spin) c);
        else if (c instanceof TabbedDialogBox)
            cc.setTabbedDialogBox((TabbedDialogBox) c);
        else if (c instanceof Table)
            cc.setTable((Table) c);
        else if (c instanceof ToggleButton)
            cc.setToggleButton((ToggleButton) c);
        else if (c instanceof Tree)
            cc.setTree((Tree) c);
        else if (c instanceof org.usixml.VideoComponent)
            cc.setVideoComponent((org.usixml.VideoComponent) c);

        UsiXMLComponent ux = ProjectManager.get(projectName).getObjectContainer().get(c.getId());
        if (ux != null)
        {
            Rectangle r = ux.getBounds();
            cc.setGridx(r.x / GrafiXMLOptions.COMPONENT_GRID_SPACE);
            cc.setGridy(r.y / GrafiXMLOptions.COMPONENT_GRID_SPACE);
            cc.setGridwidth(r.width / GrafiXMLOptions.COMPONENT_GRID_SPACE);
            cc.setGridheight(r.height / GrafiXMLOptions.COMPONENT_GRID_SPACE);
        }
        return cc;
    }
}
