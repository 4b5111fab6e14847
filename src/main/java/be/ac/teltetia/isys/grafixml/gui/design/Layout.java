/*
 * Builds one layout of a window being designed: a UsiXML box model (flow, grid or border box) kept
 * in step with the Swing panels that show it. Constructors take either the user's choices for a
 * new box or a box read from a saved model, and derive type, rows, cols, align and, for a border
 * box, the region specs in values. draw then fills the WindowComponent with panels. For a new box
 * it also gives the box a fresh id from the project's object container and completes its content.
 * Saved cells are first emptied out of the box with take, then put back through the panels' drop
 * handling with fill, so the model ends up holding what the panels show.
 */
package be.ac.teltetia.isys.grafixml.gui.design;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.editor.DrawPanel;
import be.ac.teltetia.isys.grafixml.gui.editor.component.BoxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.TabbedComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponentUtilities;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLContainer;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.usixml.BorderBox;
import org.usixml.BorderBoxContent;
import org.usixml.BottomBox;
import org.usixml.BoxContent;
import org.usixml.BoxContentChoice;
import org.usixml.BoxContentChoiceItem;
import org.usixml.CenterBox;
import org.usixml.CioType;
import org.usixml.Constraint;
import org.usixml.FlowBox;
import org.usixml.GraphicalCioType;
import org.usixml.GridBagBox;
import org.usixml.GridBox;
import org.usixml.LeftBox;
import org.usixml.RightBox;
import org.usixml.Space;
import org.usixml.TopBox;
import org.usixml.types.FlowBoxAlignmentType;

@SuppressWarnings("rawtypes")
public class Layout {

    /**
     * One of the strings in TYPES, compared with equals in draw, so it must match an entry
     * exactly, case included.
     */
    String type;
    /**
     * Used only for a grid box; draw makes rows times cols cells in row-major order.
     */
    int cols;
    int rows;
    /**
     * A FlowLayout constant: LEFT, CENTER or RIGHT.
     */
    int align;

    /**
     * Returned by getLayoutManager; draw sets its own layouts on the window rather than this one.
     */
    LayoutManager lm;
    private String projectName;
    /**
     * The model box that draw completes and that getBox hands out.
     */
    CioType box;
    /**
     * Five region specs in the order top, bottom, right, left, center, such as "gridBox#2#3",
     * "flowBox#Left", "gridBagBox" or "none".
     */
    private String[] values;
    /**
     * For a box read from a saved model: saved is true, and regions holds its border regions in
     * the order of values, null for a region it lacks. A new box has only nulls there.
     */
    private boolean saved;
    private BorderBoxContent[] regions = new BorderBoxContent[5];

    /**
     * The GridBox gets an empty BoxContent here; its id is given in draw and its cells are made
     * there.
     */
    public Layout(String type, int rows, int cols, String projectName) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        this.projectName = projectName;

        lm = new GridLayout(rows, cols);
        box = new GridBox();
        ((GridBox)box).setBoxContent(new BoxContent());
        ((GridBox)box).setCols(cols);
        ((GridBox)box).setRows(rows);




    }

    public Layout(String type, String align, String projectName) {
        this.type = type;
        this.projectName = projectName;

        // Case is ignored: "left" gives LEFT, "middle" gives CENTER, and any other string, "Right"
        // included, gives RIGHT.
        if (align.equalsIgnoreCase("left"))
            this.align = FlowLayout.LEFT;
        else if (align.equalsIgnoreCase("middle"))
            this.align = FlowLayout.CENTER;
        else
            this.align = FlowLayout.RIGHT;

        lm = new FlowLayout(this.align);
        box = new FlowBox();
        ((FlowBox)box).setAlignment(this.align == FlowLayout.LEFT ? FlowBoxAlignmentType.LEFT : (this.align == FlowLayout.CENTER ? FlowBoxAlignmentType.MIDDLE : FlowBoxAlignmentType.RIGHT ));
        ((FlowBox)box).setBoxContent(new BoxContent());
    }

    /**
     * values must hold five specs in region order; regions stays all null here, so draw builds
     * every region as new.
     */
    public Layout(String type, String projectName, String[] values) {
        this.type = type;
        this.projectName = projectName;
        this.values = values;

        lm = new BorderLayout();
        box = new BorderBox();

    }

    /**
     * Flow, grid or border box read from a saved model. draw() builds it again as it builds a new
     * one, keeping its id, its regions and its components.
     */
    public Layout(CioType box, String projectName) {
        this.projectName = projectName;
        this.box = box;
        saved = true;
        // The kind of box decides type; anything that is neither a FlowBox nor a GridBox is read
        // as a BorderBox.
        if (box instanceof FlowBox) {
            type = TYPES[0];
            // MIDDLE becomes CENTER, LEFT becomes LEFT, and anything else becomes RIGHT, as in the
            // string constructor.
            align = (((FlowBox) box).getAlignment() == FlowBoxAlignmentType.LEFT) ? FlowLayout.LEFT
                    : ((((FlowBox) box).getAlignment() == FlowBoxAlignmentType.MIDDLE) ? FlowLayout.CENTER : FlowLayout.RIGHT);
            lm = new FlowLayout(align);
        } else if (box instanceof GridBox) {
            type = TYPES[1];
            rows = ((GridBox) box).getRows();
            cols = ((GridBox) box).getCols();
            lm = new GridLayout(rows, cols);
        } else {
            type = TYPES[2];
            lm = new BorderLayout();
            BorderBox b = (BorderBox) box;
            // The order top, bottom, right, left, center must match the order of values, since
            // draw reads both at the same index.
            regions = new BorderBoxContent[] {(b.getTopBox() == null) ? null : b.getTopBox().getBorderBoxContent(),
                    (b.getBottomBox() == null) ? null : b.getBottomBox().getBorderBoxContent(),
                    (b.getRightBox() == null) ? null : b.getRightBox().getBorderBoxContent(),
                    (b.getLeftBox() == null) ? null : b.getLeftBox().getBorderBoxContent(),
                    (b.getCenterBox() == null) ? null : b.getCenterBox().getBorderBoxContent()};
            values = new String[5];
            // the region specs that LayoutAsk would have made for these regions
            for (int i = 0; i < values.length; i++) {
                // A saved 2 by 3 grid region gives "gridBox#2#3" and a MIDDLE flow region gives
                // "flowBox#Middle", which createBorderPanel parses back to the same kind and
                // alignment.
                BorderBoxContent r = regions[i];
                if (r == null)
                    values[i] = "none";
                else if (r.getGridBagBox() != null)
                    values[i] = "gridBagBox";
                else if (r.getGridBox() != null)
                    values[i] = "gridBox#" + r.getGridBox().getRows() + "#" + r.getGridBox().getCols();
                else if (r.getFlowBox() != null)
                    values[i] = "flowBox#" + ((r.getFlowBox().getAlignment() == FlowBoxAlignmentType.LEFT) ? "Left"
                            : ((r.getFlowBox().getAlignment() == FlowBoxAlignmentType.MIDDLE) ? "Middle" : "Right"));
                else
                    values[i] = "none";
            }
        }
    }

    /**
     * No model box is made here; only a GridBagLayout is set up.
     */
    public Layout(String type, String projectName) {
        this.type = type;
        this.projectName = projectName;

        lm = new GridBagLayout();
    }

    public LayoutManager getLayoutManager() {
        return lm;
    }

    /**
     * Lays out c for this box and completes the model box; every BoxPanel made for a flow or grid
     * box is recorded in boxes.
     */
    public void draw(WindowComponent c) {
        GraphicalObjectContainer goc = ProjectManager.get(projectName).getObjectContainer();

        // A saved box keeps its id; a new one gets an id from the container, keyed by its class,
        // and its name is set to that id.
        if (!saved) {
            box.setId(goc.getNewId(box.getClass()));
            box.setName(box.getId());
        }

        if (type.equals(TYPES[0])) {
                // A single flow panel fills the whole window through a 1 by 1 grid; its parent id
                // is the id of the window's own box component.
                BoxPanel p = new BoxPanel(projectName, true, align, box, c.getBoxComponent().getId());
                boxes.add(p);
                c.setLayout(new GridLayout(1, 1));
                c.add(p);
                fill(p, take(((FlowBox) box).getBoxContent()));
        } else if (type.equals(TYPES[1])) {
            c.setLayout(new GridLayout(rows, cols));
            // Saved cells are taken out before the loop, which appends a fresh choice per cell, so
            // the content never holds old and new cells together.
            BoxContentChoice[] cells = take(((GridBox) box).getBoxContent());


            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < cols; col++) {
                    // Each cell starts as a choice holding one Space with a fresh id and is
                    // appended to the box content, so the content ends with rows times cols
                    // choices.
                    BoxContentChoice bcc = new BoxContentChoice();
                    BoxContentChoiceItem bci = new BoxContentChoiceItem();
                    Space s = new Space();
                    s.setId(ProjectManager.get(projectName).getObjectContainer().getNewId(s.getClass()));
                    s.setName(s.getId());
                    bci.setSpace(s);
                    bcc.addBoxContentChoiceItem(bci);
                    ((GridBox)box).getBoxContent().addBoxContentChoice(bcc);

                    BoxPanel p = new BoxPanel(projectName, false,-1, col, row, box, bcc, c.getBoxComponent().getId());
                    boxes.add(p);
                    c.add(p);
                    // Row-major index: in a 2 by 3 grid, cell row 1, col 2 maps to saved cell
                    // 1*3+2 = 5; cells with no saved counterpart stay empty.
                    if (row * cols + col < cells.length)
                        fill(p, cells[row * cols + col]);
                }
            }
        } else if (type.equals(TYPES[2])) {

            // The center panel asks for most of the window, and each side panel for a fifteenth of
            // its width and height.
            JPanel centerPanel = new JPanel(new GridLayout(1, 1));
            setMinimumSize(c.getSize(), centerPanel, true);

            JPanel leftPanel = new JPanel(new GridLayout(1, 1));
            setMinimumSize(c.getSize(), leftPanel, false);
            JPanel rightPanel = new JPanel(new GridLayout(1, 1));
            setMinimumSize(c.getSize(), rightPanel, false);
            JPanel topPanel = new JPanel(new GridLayout(1, 1));
            setMinimumSize(c.getSize(), topPanel, false);
            JPanel bottomPanel = new JPanel(new GridLayout(1, 1));
            setMinimumSize(c.getSize(), bottomPanel, false);

            // Each region follows the same steps: a null result means the spec named no known
            // kind, so the region is not set on the box and its panel is set to null, which
            // createLayout then leaves out.
            Object[] p = createBorderPanel(values[0], c, regions[0]);
            if (p != null) {
                TopBox top = new TopBox();
                top.setBorderBoxContent((BorderBoxContent) p[0]);
                ((BorderBox)box).setTopBox(top);
            }
            if (p != null && p[1] != null) {
                topPanel.add((JPanel) p[1]);
            }
            else
                topPanel = null;
            p = createBorderPanel(values[1], c, regions[1]);
            if (p != null) {
                BottomBox bot = new BottomBox();
                bot.setBorderBoxContent((BorderBoxContent) p[0]);
                ((BorderBox)box).setBottomBox(bot);
            }
            if (p != null && p[1] != null)
                bottomPanel.add((JPanel) p[1]);
            else
                bottomPanel = null;
            p = createBorderPanel(values[2], c, regions[2]);
            if (p != null) {
                RightBox r = new RightBox();
                r.setBorderBoxContent((BorderBoxContent) p[0]);
                ((BorderBox)box).setRightBox(r);
            }
            if (p != null && p[1] != null)
                rightPanel.add((JPanel) p[1]);
            else
                rightPanel = null;
            p = createBorderPanel(values[3], c, regions[3]);
            if (p != null) {
                LeftBox l = new LeftBox();
                l.setBorderBoxContent((BorderBoxContent) p[0]);
                ((BorderBox)box).setLeftBox(l);
            }
            if (p != null && p[1] != null)
                leftPanel.add((JPanel) p[1]);
            else
                leftPanel = null;
            p = createBorderPanel(values[4], c, regions[4]);
            if (p != null) {
                CenterBox ce = new CenterBox();
                ce.setBorderBoxContent((BorderBoxContent) p[0]);
                ((BorderBox)box).setCenterBox(ce);
            }
            if (p != null && p[1] != null)
                centerPanel.add((JPanel) p[1]);
            else
                centerPanel = null;

            // Only the regions whose panels are still non-null take part in the nesting.
            createLayout(bottomPanel, topPanel, leftPanel, rightPanel, centerPanel, c);
        }

    }

    /**
     * Nests the region panels in split panes: left beside center, then right beside that, then
     * bottom below it, then top above it. With all five regions this gives top over ((left |
     * center) | right) over bottom.
     */
    private void createLayout(JPanel bottomPanel, JPanel topPanel, JPanel leftPanel, JPanel rightPanel, JPanel centerPanel, WindowComponent c) {
        boolean haveBottom = (bottomPanel != null);
        boolean haveTop = (topPanel != null);
        boolean haveCenter = (centerPanel != null);
        boolean haveLeft = (leftPanel != null);
        boolean haveRight = (rightPanel != null);


        JComponent cc;
        if ( haveLeft && haveCenter) {
            cc = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPanel, centerPanel);
        } else if (!haveLeft) {
            cc = centerPanel;
        } else { //not center
            cc = leftPanel;
        }

        if (haveRight) {
            cc = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, cc, rightPanel);
        }

        if (haveBottom) {
            cc = new JSplitPane(JSplitPane.VERTICAL_SPLIT, cc, bottomPanel);
        }

        if (haveTop) {
            cc = new JSplitPane(JSplitPane.VERTICAL_SPLIT, topPanel, cc);
        }

        // The outermost component goes into the window as its only added child from this method.
        c.add(cc);
    }

    /**
     * size is the window's current size, and integer division is used. For a 600 by 450 window, a
     * side panel gets 40 by 30, and the center (b true) gets 600-80-5 = 515 by 450-60-5 = 385. The
     * same size is set as both minimum and preferred.
     */
    private void setMinimumSize(Dimension size, JPanel panel, boolean b) {
        int percent = 15;
        int h = size.height / percent;
        int w = size.width / percent;
        if (b) {
            h = size.height - h*2 - 5;
            w = size.width - w*2 - 5;
        }
        System.out.println(w + " " + h);
        panel.setMinimumSize(new Dimension(w, h));
        panel.setPreferredSize(new Dimension(w, h));



    }

    /**
     * Wraps the box in the BorderBoxContent field that matches its class; any other object gives
     * an empty content.
     */
    private BorderBoxContent getBoxContent(Object o) {
        BorderBoxContent bc = new BorderBoxContent();
        if (o instanceof GridBagBox)
            bc.setGridBagBox((GridBagBox)o);
        else if (o instanceof GridBox)
            bc.setGridBox((GridBox)o);
        else if (o instanceof FlowBox)
            bc.setFlowBox((FlowBox)o);
        return bc;
    }

    /**
     * Builds a free-placement area for a grid bag region. A DrawPanel is laid over a panel holding
     * an image label inside a layered pane, and that pane sits in a design panel.
     */
    private JComponent[] createGridBagPanel(UsiXMLContainer co) {

        final DrawPanel panel_grid = new DrawPanel(projectName, co);
        panel_grid.setOpaque(false);

        JPanel p = new JPanel();
        final JLabel imageLabel = new JLabel();

        p.add(imageLabel);
        JPanel designPanel = new JPanel(new BorderLayout());
        designPanel.add(panel_grid, BorderLayout.CENTER);

        // JLayeredPane lays nothing out itself, so this repaint override sizes the label and the
        // DrawPanel to the design panel before painting them.
        final JLayeredPane jlp = new JLayeredPane() {
            @Override
            public void repaint() {
                imageLabel.setSize(designPanel.getSize());
                panel_grid.setSize(designPanel.getSize());
                imageLabel.repaint();
                panel_grid.repaint();
                super.repaint();
            }
        };

        jlp.add(p, -1);
        // AWT takes a component out of its old parent when it is added to a new one, so panel_grid
        // leaves designPanel here and lives only in jlp.
        jlp.add(panel_grid, 0);
        jlp.setLayer(p, JLayeredPane.FRAME_CONTENT_LAYER);
        // DRAG_LAYER is above FRAME_CONTENT_LAYER, so the DrawPanel is painted over the label
        // panel.
        jlp.setLayer(panel_grid, JLayeredPane.DRAG_LAYER);
        
        

         designPanel.add(jlp, BorderLayout.CENTER);

        // The order matters: createBorderPanel places element 0 in the region and casts element 1
        // to DrawPanel.
        return new JComponent[] {designPanel, panel_grid};

    }

    /**
     * Same as the flow branch of draw, but for a border region. The region box's own id is the
     * panel's parent id, and the panel is not recorded in boxes.
     */
    private JPanel createFlowPanel(int align, FlowBox box){

         JPanel c = new JPanel(new GridLayout(1, 1));
        BoxPanel p = new BoxPanel(projectName, true, align, box, box.getId());
         c.setLayout(new GridLayout(1, 1));
         c.add(p);
         fill(p, take(box.getBoxContent()));

        return c;
    }


    /**
     * Same as the grid branch of draw, but sized from the region box. Its cells are parented to
     * the region box's id and are not recorded in boxes.
     */
    private JPanel createGridBoxPanel(GridBox box) {
        JPanel c = new JPanel(new GridLayout(box.getRows(), box.getCols()));
        BoxContentChoice[] cells = take(box.getBoxContent());
         for (int row = 0; row < box.getRows(); row++) {
            for (int col = 0; col < box.getCols(); col++) {
                BoxContentChoice bcc = new BoxContentChoice();
                BoxContentChoiceItem bci = new BoxContentChoiceItem();
                Space s = new Space();

                 s.setId(ProjectManager.get(projectName).getObjectContainer().getNewId(s.getClass()));
                 s.setName(s.getId());
                bci.setSpace(s);
                bcc.addBoxContentChoiceItem(bci);
                 box.getBoxContent().addBoxContentChoice(bcc);
                BoxPanel p = new BoxPanel(projectName, false,-1, col, row, box, bcc, box.getId());
                c.add(p);
                if (row * box.getCols() + col < cells.length)
                    fill(p, cells[row * box.getCols() + col]);
            }
        }
        return c;
    }

    /**
     * Parses one region spec split on "#". The returned array holds {BorderBoxContent, panel}, or
     * is null when the first field names no known kind. For a gridBox spec, v[1] is rows and v[2]
     * is cols. For a flowBox spec, v[1] is the alignment, and anything other than Middle or Left
     * means Right. A region read from a saved model is given as saved, and is drawn again with its
     * box and components. Each region's box is announced under the window.
     */
    private Object[] createBorderPanel(String s, WindowComponent wc, BorderBoxContent saved) {

        // "gridBox#2#3" splits into {"gridBox", "2", "3"}; "gridBagBox" and "none" give a single
        // field.
        String[] v = s.split("#");
        GraphicalObjectContainer goc = ProjectManager.get(projectName).getObjectContainer();

        Object[] o = new Object[2];

        if (v[0].equalsIgnoreCase("gridBagBox")) {
            // A saved region reuses its own box, id and content; only a new one gets an id here.
            GridBagBox b = (saved == null) ? new GridBagBox() : saved.getGridBagBox();
            if (saved == null) {
                b.setId(goc.getNewId(b.getClass()));
                b.setName(b.getId());
            }
            BoxComponent bc = addRegion(b, wc);

            o[0] = getBoxContent(b);

            JComponent[] cc = createGridBagPanel(wc);
            o[1] = cc[0];
            ((DrawPanel)cc[1]).setBox(b);
            if (saved != null) {
                // Built with the region's id as parent, so that only this region's panel draws
                // them, then given to the window as the components dropped there are.
                UsiXMLComponentUtilities.buildImpl(b, projectName, b.getId());
                ((DrawPanel)cc[1]).drawBoxImpl(bc, null);
                // Each constraint names a placed component by id. Components found in the
                // container are moved under the window and tied to this region's box.
                for (Constraint k : b.getConstraint()) {
                    UsiXMLComponent ux = goc.get(k.getChoiceValue().getId());
                    if (ux != null) {
                        ux.setParentId(wc.getId());
                        ux.setParentBox(b);
                    }
                }
            }
        } else if (v[0].equalsIgnoreCase("gridBox")) {
            GridBox b = (saved == null) ? new GridBox() : saved.getGridBox();
            if (saved == null) {
            b.setId(goc.getNewId(b.getClass()));
             b.setName(b.getId());
            b.setBoxContent(new BoxContent());
            // new Integer parses the spec text; the spinners in LayoutAsk supply values from 1 to
            // 50.
            b.setRows(new Integer(v[1]));
            b.setCols(new Integer(v[2]));
            }
            addRegion(b, wc);

            o[0] = getBoxContent(b);

            o[1] = createGridBoxPanel(b);
        } else if (v[0].equalsIgnoreCase("flowBox")) {
            FlowBox b = (saved == null) ? new FlowBox() : saved.getFlowBox();
            if (saved == null) {
              b.setBoxContent(new BoxContent());

            b.setId(goc.getNewId(b.getClass()));
             b.setName(b.getId());
            b.setAlignment(v[1].equalsIgnoreCase("Middle")? FlowBoxAlignmentType.MIDDLE :  (v[1].equalsIgnoreCase("Left")? FlowBoxAlignmentType.LEFT : FlowBoxAlignmentType.RIGHT  ));
            }
            addRegion(b, wc);

            o[0] = getBoxContent(b);

            // The panel's alignment is read from the spec even for a saved box, whose spec the
            // CioType constructor built from that box's own alignment.
            int al = v[1].equalsIgnoreCase("Middle")? FlowLayout.CENTER :  (v[1].equalsIgnoreCase("Left")? FlowLayout.LEFT : FlowLayout.RIGHT );
            o[1] = createFlowPanel(al, b);
        } else
            return null;
        return o;
    }

    /**
     * Registers the box of a border region and announces it, under the window, so that the
     * hierarchy shows it there and what is dropped into it under it.
     */
    private BoxComponent addRegion(GraphicalCioType b, WindowComponent wc) {
        BoxComponent bc = new BoxComponent(b, projectName, wc.getId());
        ProjectManager.get(projectName).getObjectContainer().addBox(bc);
        ProjectManager.get(projectName).getGrafiXMLEventDispatcher().sendEvent(wc, bc, GrafiXMLEvents.BOX_IS_ADDED);
        return bc;
    }

    /**
     * Empties the content of a box and hands back its cells, or the choices of a flow box, so that
     * the panels drawn for it put back what they held. A new box hands back none.
     */
    private BoxContentChoice[] take(BoxContent content) {
        BoxContentChoice[] cells = content.getBoxContentChoice();
        content.removeAllBoxContentChoice();
        return cells;
    }

    /**
     * Puts into a panel the components that saved cells held, as drops put new ones.
     */
    private void fill(BoxPanel p, BoxContentChoice... cells) {
        for (BoxContentChoice cell : cells)
            for (BoxContentChoiceItem item : cell.getBoxContentChoiceItem()) {
                GrafiXMLComponent gc = StringToComponent.get(projectName, item, p.parentId);
                p.addFromDrop(gc, null);
                // A tabbed pane's items are built once it is placed, as in a grid bag box.
                if ((gc != null) && (gc.getUsiXMLComponent() instanceof TabbedComponent))
                    ((TabbedComponent) gc.getUsiXMLComponent()).build();
            }
    }

    /**
     * Returns the list itself, so callers see panels that later draws add.
     */
    public ArrayList<BoxPanel> getBoxes() {
        return  boxes;
    }

    /**
     * Filled only by draw for a flow or grid box; border regions add nothing here.
     */
    ArrayList<BoxPanel> boxes = new ArrayList<BoxPanel>(0);
    /**
     * Indexes are relied on: 0 flow, 1 grid, 2 border, 3 grid bag. LayoutAsk also compares the
     * literal names "GridBagBox", "GridBox" and "FlowBox", so renaming an entry breaks those
     * checks.
     */
    public static final String[] TYPES = new String[]{"FlowBox", "GridBox","BorderBox", "GridBagBox"};

    public CioType getBox() {
        return box;
    }
}
