/*
 * Shows the design palette as an internal frame: a grid toggle at the top, then groups of
 * drag-source buttons, one per "draw." type, with separators between them. The grid button flips
 * the project's grid flag, colors itself to match, and asks the project to repaint everything.
 * Each palette button starts a copy drag on press through an ImageDND transfer handler. Each move
 * of the frame is saved as the dock location in the options.
 */
package be.ac.teltetia.isys.grafixml.gui.editor;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.ui.ImageDND;
import be.ac.teltetia.isys.grafixml.ui.SmallButton;
import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.BaseInternalFrame;
import be.michotte.ui.SpringUtilities;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SpringLayout;
import javax.swing.TransferHandler;
import javax.swing.UIManager;

/**
 * Everything is built in the constructor, and the frame shows itself before the constructor
 * returns.
 */
public class ComponentToolbarDesign extends BaseInternalFrame {

    public ComponentToolbarDesign(final String projectName) {
        super("", false, false, false, false);
        // SpringLayout with the compact grid call at the end puts every child added to the content
        // pane on its own row.
        getContentPane().setLayout(new SpringLayout());

        // The state is read before it is flipped, so the color shows the new state: a grid that
        // was on is now off and gets the plain button background.
        SmallButton tb = new SmallButton("show.grid") {
            public void mousePressed(MouseEvent e) {
                boolean actualState = ProjectManager.get(projectName).showGrid();
                ProjectManager.get(projectName).setShowGrid(!actualState);
                if(actualState)
                    setBackground((Color) UIManager.get("Button.background"));
                else
                    setBackground((Color) UIManager.get("RadioButtonMenuItem.selectionBackground"));
                updateUI();
                // A null source and null data are sent; only the event type matters here.
                ProjectManager.get(projectName).getGrafiXMLEventDispatcher().sendEvent(null, null, GrafiXMLEvents.REPAINT_EVERYTHING);
            }
            // Clears the border and sets the color again from the current grid state, so the
            // button once more shows whether the grid is on when the pointer leaves.
            public void mouseExited(MouseEvent e) {
                setBorder(null);
                boolean actualState = ProjectManager.get(projectName).showGrid();
                if(!actualState)
                    setBackground((Color) UIManager.get("Button.background"));
                else
                    setBackground((Color) UIManager.get("RadioButtonMenuItem.selectionBackground"));
            }
        };
        // Sets the color from the project's state before any click, so a project opened with the
        // grid on shows the button as selected.
        if(!ProjectManager.get(projectName).showGrid())
            tb.setBackground((Color) UIManager.get("Button.background"));
        else
            tb.setBackground((Color) UIManager.get("RadioButtonMenuItem.selectionBackground"));
        tb.repaint();
        getContentPane().add(tb);
        // Empty box used as a filler row between the grid button and the first separator.
        getContentPane().add(Box.createHorizontalBox());
        getContentPane().add(new JSeparator());
        // The strings match the types StringToComponent.get compares. Each "---" closes the
        // current group; entries with no "---" between them, such as combobox through separator,
        // share one panel. The list must end with "---", because entries after the last one are
        // never added.
        String[] list = new String[] {
            "draw.button",
            "draw.togglebutton",
            "draw.checkbox",
            "draw.radiobutton",
            "---",
            "draw.textfield",
            "draw.textarea",
            "draw.passwordfield",

            "---",
            "draw.label",
            "draw.image",
            "draw.video",

            "---",
            "draw.combobox",
            "draw.list",
            "draw.tree",
            "draw.table",
            "draw.slider",
            "draw.spinner",

            "draw.groupbox",
            "draw.toolbar",
            "draw.tabbedpane",

            "draw.statusbar",
            "draw.progressbar",

            "draw.separator",

            "---",
            "draw.colorchooser",
            "draw.filechooser",
            "draw.fontchooser",
            "draw.datechooser",
            "draw.hourchooser",

            "---",
            "draw.dialogbox",
            "draw.window",

            "---"

        };
        JPanel p = new JPanel();
        int compNbr = 0;
        for(int i = 0 ; i < list.length ; i++) {
            if(list[i].equals("---")) {
                // Pads an odd group to an even count so the two-column grid fills; three text
                // entries become four cells, that is GridLayout(2, 2), and the five pickers become
                // six cells in 3 rows.
                if(compNbr % 2 != 0) {
                    p.add(Box.createHorizontalBox());
                    compNbr++;
                }
                // The layout is set once the group's size is known; GridLayout only places the
                // children already added when the panel is laid out.
                p.setLayout(new GridLayout(compNbr / 2, 2));
                getContentPane().add(p);
                // On the final "---" the filled panel is added, but no separator or new panel
                // follows it.
                if(i + 1 != list.length) {
                    getContentPane().add(new JSeparator());
                    p = new JPanel();
                    compNbr = 0;
                }
            }
            else {
                // Each button is its own drag source: a press hands the button and the mouse event
                // to its transfer handler as a COPY drag.
                SmallButton g = new SmallButton(list[i]) {
                    public void mousePressed(MouseEvent e) {
                        SmallButton c = (SmallButton) e.getSource();
                        TransferHandler handler = c.getTransferHandler();
                        handler.exportAsDrag(c, e, TransferHandler.COPY);
                    }
                };
                // The handler must be set before any press, since mousePressed uses it without a
                // null check.
                g.setTransferHandler(new ImageDND());
                p.add(g);
                compNbr++;
            }
        }

        addComponentListener(new ComponentListener() {
            public void componentResized(ComponentEvent e) {

            }
            // Errors from saving the location are printed, and the move still happens.
            public void componentMoved(ComponentEvent e) {
                try {
                    if(e.getID() == ComponentEvent.COMPONENT_MOVED)
                        GrafiXMLOptions.getInstance().setDockLocation(getLocation());
                } catch (GrafiXMLException e1) {
                    e1.printStackTrace();
                }
            }
            public void componentShown(ComponentEvent e) {
            }
            public void componentHidden(ComponentEvent e) {
            }
        });

        // Called after all children are added, since the row count is read from the content pane
        // at this point.
        SpringUtilities.makeCompactGrid(getContentPane(), getContentPane().getComponentCount(), 1, 2, 2, 2, 2);
        // pack sizes the frame to the compact grid before it is shown.
        pack();
        setVisible(true);
    }
}
