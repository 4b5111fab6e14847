/*
 * Builds a palette window of small buttons, one per palette name, each of which starts a copy drag
 * when pressed. Each "---" closes the current group as a two-column grid panel. Unless it is the
 * last entry, it also adds a separator and starts a new group. The groups and separators are
 * stacked in a single SpringLayout column, and each move of the window is saved as the dock
 * location.
 */
package be.ac.teltetia.isys.grafixml.gui.design;

import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.ui.ImageDND;
import be.ac.teltetia.isys.grafixml.ui.SmallButton;
import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.BaseInternalFrame;
import be.michotte.ui.SpringUtilities;

import java.awt.GridLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SpringLayout;
import javax.swing.TransferHandler;

/**
 * <p>Title: ComponentToolbar</p>
 * <p>Description: The Toolbar used for all standard components.</p>
 */
public class ComponentToolbar
	extends BaseInternalFrame{

	/**
	 * Creates a new ComponentToolbar.
	 *
	 */
	public ComponentToolbar(String project) {
		super("", false, false, false, false);
		getContentPane().setLayout(new SpringLayout());

		String [] list = {"draw.flowbox",
											"draw.borderbox",
											"draw.gridbox",
											"---",
											"draw.button",
											"draw.checkbox",
											"draw.radiobutton",
											"draw.togglebutton",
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
											"---"};

		JPanel p = new JPanel();
		int compNbr = 0;
		for (int i = 0; i < list.length; i++) {
			if (list[i].equals("---")) {
				if (compNbr % 2 != 0) { //add an empty filler to keep an even number of cells in the two-column grid
					p.add(Box.createHorizontalBox());
					compNbr++;
				}

				// Rows are half the count: for example, 5 buttons get one filler and become 6
				// cells in a 3 by 2 grid.
				p.setLayout(new GridLayout(compNbr / 2, 2));
				getContentPane().add(p);

				// The final "---" only closes its group, so no trailing separator or empty panel
				// is added.
				if (i + 1 != list.length) {
					getContentPane().add(new JSeparator());
					p = new JPanel();
					compNbr = 0;
				}
			}
			else {
                        // Pressing a button starts a COPY drag through the button's own transfer
                        // handler, which is set just below to ImageDND.
                        SmallButton g = new SmallButton(list[i]) {
                                       public void mousePressed(MouseEvent e) {
			                                    SmallButton c = (SmallButton)e.getSource();

			                                    TransferHandler th = c.getTransferHandler();
			                                    th.exportAsDrag(c, e, TransferHandler.COPY);
			                                    }
                                       };
                        g.setTransferHandler(new ImageDND());
				p.add(g);
				compNbr++;
			}

		}

        addComponentListener(new ComponentListener() {
            public void componentResized( ComponentEvent e ) {}
            public void componentMoved( ComponentEvent e ) {
                try {
                    // Only a real move event updates the stored dock location; a failure to save
                    // it is printed and otherwise ignored.
                    if (e.getID() == ComponentEvent.COMPONENT_MOVED) {
                            GrafiXMLOptions.getInstance().setDockLocation(getLocation());
                    }
                }
                catch (GrafiXMLException ex) {ex.printStackTrace();}
            }
            public void componentShown( ComponentEvent e ) {}
            public void componentHidden( ComponentEvent e ) {}
        });

        // Each group or separator gets one row in a single column, with 2-pixel margins and gaps.
        SpringUtilities.makeCompactGrid(getContentPane(),
                        getContentPane().getComponentCount(), 1,      //rows, cols
                        2, 2,        //initX, initY
                        2, 2);       //xPad, yPad
        pack();
        setVisible(true);

	}


}
