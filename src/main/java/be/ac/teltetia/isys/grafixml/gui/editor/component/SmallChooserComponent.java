/*
 * Shows a color, file, font, date or hour picker in the editor, using the same widget that
 * UsiXMLComponentUtilities.getJComponent gives the preview, kept one pixel in from the top and
 * left edges. A new picker is chosen by a type code from the constants at the end; an existing
 * picker comes through a typed constructor, which passes -1 so no code is needed. The constructor
 * sizes the component by the kind of cio, and setSize and both setBounds overloads keep the
 * widget's bounds in step with the outer size.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;

import org.usixml.AbstractIndividualComponent;
import org.usixml.ColorPicker;
import org.usixml.DatePicker;
import org.usixml.FilePicker;
import org.usixml.FontPicker;
import org.usixml.GraphicalCioType;
import org.usixml.HourPicker;

/**
 * A picker placed in a box: color, file, font, date or hour. The type codes match the public
 * constants below (the same codes as ChooserComponent). The kind is read from the cio, so the
 * predicates work while the superclass constructor runs.
 */
public class SmallChooserComponent extends UsiXMLGraphicalComponent {
    public SmallChooserComponent(String projectName, String parentId, int type) {
        this(null, projectName, parentId, type);
    }

    public SmallChooserComponent(ColorPicker c, String projectName, String parentId) {
        // Each typed constructor accepts only its own picker class, so a caller cannot pair a cio
        // with the wrong kind.
        this(c, projectName, parentId, -1);
    }

    public SmallChooserComponent(FontPicker c, String projectName, String parentId) {
        this(c, projectName, parentId, -1);
    }

    public SmallChooserComponent(DatePicker c, String projectName, String parentId) {
        this(c, projectName, parentId, -1);
    }

    public SmallChooserComponent(HourPicker c, String projectName, String parentId) {
        this(c, projectName, parentId, -1);
    }

    public SmallChooserComponent(FilePicker c, String projectName, String parentId) {
        this(c, projectName, parentId, -1);
    }

    /**
     * Either a picker or a type other than -1 must be given.
     */
    private SmallChooserComponent(GraphicalCioType c, String projectName, String parentId, int type) {
        super(c, projectName, parentId, type);

        // The widget is the one the preview uses for this kind of picker.
        this.button = UsiXMLComponentUtilities.getJComponent(this);
        add(this.button);
        setLayer(this.button, 0, 0);
        // The checks run file, font, date, hour; anything else, a ColorPicker included, gets the
        // color size.
        if (isFile()) {
            setSize(ComponentsSize.FILE_PREFERRED_SIZE);
        } else if (isFont()) {
            setSize(ComponentsSize.FONT_PREFERRED_SIZE);
        } else if (isDate()) {
            setSize(ComponentsSize.DATE_PREFERRED_SIZE);
        } else if (isHour()) {
            setSize(ComponentsSize.HOUR_PREFERRED_SIZE);
        } else {
            setSize(ComponentsSize.COLOR_PREFERRED_SIZE);
        }
        setVisible(true);
    }

    public void setBounds(Rectangle r) {
        setBounds(r.x, r.y, r.width, r.height);
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // Bounds 0,0,80,30 put the widget at 1,1,79,29.
        this.button.setBounds(1, 1, width - 1, height - 1);
    }

    /**
     * The id is drawn for this class, so all five kinds share one id sequence. The name starts
     * equal to the id.
     */
    protected void _createCio(int type) {
        switch (type) {
            case COLOR:
                this.cio = new ColorPicker();
                break;
            case FILE:
                this.cio = new FilePicker();
                break;
            case FONT:
                this.cio = new FontPicker();
                break;
            case DATE:
                this.cio = new DatePicker();
                break;
            case HOUR:
                this.cio = new HourPicker();
                break;
            default:
                // Any code outside 1 to 5, -1 included, stops creation with an
                // IllegalArgumentException before an id is drawn.
                throw new IllegalArgumentException(type + " is not a valid type");
        }
        setId(this.goc.getNewId(getClass()));
        setUsiXMLName(getId());
        this.cio.setIsEnabled(true);
        this.cio.setIsVisible(true);
    }

    protected void _createAio() {
        this.aio = new AbstractIndividualComponent();
        this.aio.setId(getId());
        this.aio.setName(getUsiXMLName());
    }

    /**
     * Each predicate tests the class of the cio, so the answer follows the picker held, not the
     * type code passed in.
     */
    public boolean isColor() {
        return this.cio instanceof ColorPicker;
    }

    public boolean isFile() {
        return this.cio instanceof FilePicker;
    }

    public boolean isFont() {
        return this.cio instanceof FontPicker;
    }

    public boolean isDate() {
        return this.cio instanceof DatePicker;
    }

    public boolean isHour() {
        return this.cio instanceof HourPicker;
    }

    public String getName() {
        return getId();
    }

    public void setName(String name) {
        throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
    }

    public void setSize(Dimension dim) {
        super.setSize(new Dimension(dim.width + 1, dim.height + 1));
        // A dim of 60x25 gives a 61x26 component with a 59x24 widget at (1,1).
        this.button.setBounds(1, 1, dim.width - 1, dim.height - 1);
    }

    private JComponent button = null;
    /**
     * These codes are what the public type constructor and _createCio accept.
     */
    public static final int COLOR = 1;
    public static final int FILE = 2;
    public static final int FONT = 3;
    public static final int DATE = 4;
    public static final int HOUR = 5;
}
