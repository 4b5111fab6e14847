/*
 * Shows the colour, font, date, hour and file pickers in the editor as internal frames. Every
 * constructor leads to the eight-argument one. That constructor takes the first non-null picker in
 * the order colour, font, date, hour, file; with no picker, it builds a new cio from a type code.
 * A Layer then becomes the content pane, showing the matching chooser with a transparent panel
 * over it. The codes COLOR to HOUR are shared by _createCio and Layer, so both accept the same
 * values.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.gui.editor.component.props.GraphicalOptionsPanel;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.ui.FontChooser;
import be.ac.teltetia.isys.grafixml.ui.calendar.GCalendarChooser;
import be.ac.teltetia.isys.grafixml.ui.hour.GHourChooser;
import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.BaseInternalFrame;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;

import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import org.usixml.AioType;
import org.usixml.ColorPicker;
import org.usixml.DatePicker;
import org.usixml.FilePicker;
import org.usixml.FontPicker;
import org.usixml.GraphicalCioType;
import org.usixml.HourPicker;

public class ChooserComponent extends BaseInternalFrame implements UsiXMLComponent {
    public ChooserComponent(String projectName, String parentId, int type) {
        this(projectName, parentId, null, null, null, null, null, type);
    }

    public ChooserComponent(ColorPicker c, String projectName, String parentId) {
        this(projectName, parentId, c, null, null, null, null, -1);
    }

    public ChooserComponent(FontPicker c, String projectName, String parentId) {
        this(projectName, parentId, null, c, null, null, null, -1);
    }

    public ChooserComponent(DatePicker c, String projectName, String parentId) {
        this(projectName, parentId, null, null, c, null, null, -1);
    }

    public ChooserComponent(HourPicker c, String projectName, String parentId) {
        this(projectName, parentId, null, null, null, c, null, -1);
    }

    public ChooserComponent(FilePicker c, String projectName, String parentId) {
        this(projectName, parentId, null, null, null, null, c, -1);
    }

    /**
     * Callers must pass a picker or a code from 1 to 5. For any other code except -1, the Layer
     * constructor throws IllegalArgumentException before _createCio runs.
     */
    public ChooserComponent(String projectName, String parentId, ColorPicker c, FontPicker f, DatePicker d, HourPicker h, FilePicker fp, int type) {
        super("", true, false, false, true);
        this.projectName = projectName;
        this.parentId = parentId;
        if (c != null) {
            // Each Layer code matches its picker: colour 1, font 3, date 4, hour 5 and file 2.
            this.layer = new Layer(1);
            this.cio = c;
        } else if (f != null) {
            this.layer = new Layer(3);
            this.cio = f;
        } else if (d != null) {
            this.layer = new Layer(4);
            this.cio = d;
        } else if (h != null) {
            this.layer = new Layer(5);
            this.cio = h;
        } else if (fp != null) {
            this.layer = new Layer(2);
            this.cio = fp;
        } else if (type != -1) {
            this.layer = new Layer(type);
            _createCio(type);
        }

        setContentPane(this.layer);

        setSize(ComponentsSize.WINDOW_PREFERRED_SIZE);
        setVisible(true);
        setLocation(ComponentsSize.WINDOW_PREFERRED_LOCATION);
    }

    public void setBounds(Rectangle r) {
        setBounds(r.x, r.y, r.width, r.height);
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // The layer is stretched to fill the frame, but the chooser and overlay inside it keep
        // their fixed bounds.
        this.layer.setBounds(0, 0, width, height);
    }

    /**
     * Also sets the frame title, so the caption always shows the cio name.
     */
    public void setUsiXMLName(String name) {
        this.cio.setName(name);
        setTitle(name);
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

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setChildBox(GraphicalCioType b) {
    }

    public GraphicalCioType getChildBox() {
        return null;
    }

    public void setParentBox(GraphicalCioType b) {
    }

    public GraphicalCioType getParentBox() {
        return null;
    }

    public GraphicalCioType getGraphicalCio() {
        return this.cio;
    }

    /**
     * A picker has no abstract counterpart here, so this returns null.
     */
    public AioType getAbstractAio() {
        return null;
    }

    protected void _createAio() {
    }

    public String getName() {
        return getId();
    }

    public void setName(String name) {
        throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
    }

    public GraphicalOptionsPanel getOptions() {
        return null;
    }

    /**
     * Builds the cio for the code; for example, code 4 gives a DatePicker. The id is drawn for
     * ChooserComponent for all five kinds, and the name is set to that id.
     */
    private void _createCio(int type) {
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
                throw new IllegalArgumentException(type + " is not a valid type");
        }

        setId(ProjectManager.get(this.projectName).getObjectContainer().getNewId(getClass()));
        setUsiXMLName(getId());
    }

    private GraphicalCioType cio = null;
    private Layer layer = null;
    private String projectName = null;
    private String parentId = null;
    public static final int COLOR = 1;
    public static final int FILE = 2;
    public static final int FONT = 3;
    public static final int DATE = 4;
    public static final int HOUR = 5;

    /**
     * Layer 0 holds a real chooser and layer 1 a transparent JPanel with the same bounds. The
     * panel's empty mouse listener makes it receive mouse events over that area, so clicks in the
     * editor reach the panel rather than working the chooser.
     */
    private class Layer extends JLayeredPane {
        public Layer(int type) {
            JPanel p = null;
            Rectangle bounds = null;
            switch (type) {
                case COLOR:
                    JColorChooser jcc = new JColorChooser();
                    // Colour, file and font choosers use 400 x 400; date and hour choosers use 200
                    // x 200.
                    bounds = new Rectangle(0, 0, 400, 400);
                    jcc.setBounds(bounds);
                    add(jcc, new Integer(0));
                    break;
                case FILE:
                    JFileChooser jfc = new JFileChooser();
                    bounds = new Rectangle(0, 0, 400, 400);
                    jfc.setBounds(bounds);
                    add(jfc, new Integer(0));
                    break;
                case FONT:
                    FontChooser fc = new FontChooser();
                    bounds = new Rectangle(0, 0, 400, 400);
                    fc.setBounds(bounds);
                    add(fc, new Integer(0));
                    break;
                case DATE:
                    GCalendarChooser gc = new GCalendarChooser(false);
                    bounds = new Rectangle(0, 0, 200, 200);
                    gc.setBounds(bounds);
                    add(gc, new Integer(0));
                    break;
                case HOUR:
                    GHourChooser gc2 = new GHourChooser();
                    bounds = new Rectangle(0, 0, 200, 200);
                    gc2.setBounds(bounds);
                    add(gc2, new Integer(0));
                    break;
                default:
                    throw new IllegalArgumentException(type + " is not a valid type");
            }
            p = new JPanel();

            p.addMouseListener(new MouseAdapter() {
            });
            p.setBounds(bounds);
            p.setOpaque(false);
            add(p, new Integer(1));

            // The pane takes the chooser's size, so the overlay covers the pane exactly.
            setSize(bounds.getSize());
        }
    }

	/**
	 * A picker frame is not a box, so this returns null.
	 */
	@Override
	public BoxComponent getBoxComponent() {
		return null;
	}
}
