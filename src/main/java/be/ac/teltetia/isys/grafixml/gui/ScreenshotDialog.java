/*
 * A modal dialog that saves a screenshot to an image file. The user picks either the whole owner
 * window or one internal frame of a ProjectTab's drawer, and gives a path by typing it or through
 * a save chooser filtered to images. Every listener reads the same four fields to apply one rule:
 * take is enabled only when the path is non-empty and the frame option does not sit on the
 * placeholder. The combo lists the drawer's frames in array order, and the take handler indexes
 * that same array, so both must see the frames in the same order.
 */
package be.ac.teltetia.isys.grafixml.gui;

import be.ac.teltetia.isys.grafixml.project.ProjectTab;
import be.ac.teltetia.isys.grafixml.project.ProjectTabType;
import be.ac.teltetia.isys.grafixml.ui.GFileChooser;
import be.ac.teltetia.isys.grafixml.util.filter.ImageFileFilter;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ScreenshotDialog extends JDialog {
	public ScreenshotDialog(Container owner, ProjectTabType tab) {
		// The owner becomes the dialog's parent only when it is a JFrame; any other container
		// gives a null parent. The third argument makes the dialog modal.
		super((owner instanceof JFrame ? (JFrame) owner : null), Text.get("screenshot.title"), true);

		GridBagLayout gridbag = new GridBagLayout();
		getContentPane().setLayout(gridbag);

		// Index 0 captures the whole owner; index 1 captures one internal frame chosen in the
		// combo.
		whichOne = new JRadioButton[2];
		
        whichOne[0] = new JRadioButton();
        whichOne[0].setSelected(true);
        whichOne[1] = new JRadioButton();

        ButtonGroup group = new ButtonGroup();
        group.add(whichOne[0]);
        group.add(whichOne[1]);
        
        // A listener on button 1 alone covers both choices, because the ButtonGroup deselects
        // button 1 whenever button 0 is picked, and that also fires this event.
        whichOne[1].addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				combo.setEnabled(whichOne[1].isSelected());
				// For example, with path "a.png", the frame option and index 0, take stays
				// disabled; at index 2 it is enabled.
				take.setEnabled(!filename.getText().equals("")
						&& !(whichOne[1].isSelected() && combo.getSelectedIndex() == 0));
			}
        });

        // Index 0 holds the placeholder, so frame titles land at index 1 and up.
        combo = new JComboBox(new String[] {Text.get("screenshot.window")});
        combo.setEnabled(false);
        
        combo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if(filename.getText().equals("")
						|| (whichOne[1].isSelected() && combo.getSelectedIndex() == 0)) {
					take.setEnabled(false);
				} else
					take.setEnabled(true);
			}
        });
        
        // Without a tab only whole-owner capture is possible. A tab that is not a ProjectTab
        // leaves just the placeholder, so take never enables for the frame option.
        if(tab == null) {
            whichOne[1].setEnabled(false);
		} else {
			if(tab instanceof ProjectTab) {
				JInternalFrame jif[] = ((ProjectTab) tab).getDrawer().getInternalFrame();
				for(JInternalFrame t : jif)
					combo.addItem(t.getTitle());
			}
		}

		// c is reused, so each setting carries on until changed. REMAINDER ends a row, and
		// RELATIVE makes the path field the next-to-last cell.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		addImpl(whichOne[0], gridbag, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		addImpl(new JLabel(Text.get("screenshot.grafixml")), gridbag, c);
		c.gridwidth = 1;
		addImpl(whichOne[1], gridbag, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		addImpl(combo, gridbag, c);
		
		// gridwidth stays REMAINDER from here on, so take and close each fill a full row.
		c.gridwidth = GridBagConstraints.RELATIVE;
		filename = new JTextField(20);
		// Insert, remove and attribute changes all go through changedUpdate, so typing re-applies
		// the enable rule.
		filename.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent de) {
				changedUpdate(de);
			}

			public void removeUpdate(DocumentEvent de) {
				changedUpdate(de);
			}

			public void changedUpdate(DocumentEvent de) {
				if(filename.getText().equals("")
						|| (whichOne[1].isSelected() && combo.getSelectedIndex() == 0)) {
					take.setEnabled(false);
				} else
					take.setEnabled(true);
			}
		});
		addImpl(filename, gridbag, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		JButton file = new JButton(Text.get("editor.menu.file"));
		file.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				GFileChooser jc = new GFileChooser();
				jc.setFileFilter(new ImageFileFilter());
				int returnVal = jc.showSaveDialog(ScreenshotDialog.this);
				// Only an approved choice replaces the text; that change fires the document
				// listener, which re-evaluates take.
				if(returnVal == GFileChooser.APPROVE_OPTION) {
					filename.setText(jc.getSelectedFile().toString());
				}
			}
		});
		addImpl(file, gridbag, c);

		c.fill = GridBagConstraints.NONE;
		take = new JButton(Text.get("screenshot.take.it"));
		take.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				String path = filename.getText();
				// bounds stays null when the tab is not a ProjectTab or the frame is not showing,
				// and that leads to the failure message.
				Rectangle bounds = null;
				if(whichOne[0].isSelected())
					bounds = owner.getBounds();
				else {
					if(combo.getSelectedIndex() == 0) {
						// the first entry is only a placeholder, no frame selected
						return;
					} else {
						if(tab instanceof ProjectTab) {
							// The minus one skips the placeholder: combo index 2 selects array
							// element 1.
							JInternalFrame jif = ((ProjectTab) tab).getDrawer().
								getInternalFrame()[combo.getSelectedIndex() - 1];
							// Screen coordinates are needed for the capture; a frame that is not
							// showing has none, so bounds stay null.
							if(jif.isShowing()) {
								Point location = jif.getLocationOnScreen();
								bounds = new Rectangle(location, jif.getSize());
							}
						}
					}
				}
				
				// The dialog is hidden, and what it covered painted again, before the capture, so
				// the image shows the editor or the frame without it.
				setVisible(false);
				// paintImmediately repaints synchronously, so the area under the hidden dialog is
				// redrawn before the capture.
				if(owner instanceof RootPaneContainer) {
					JComponent root = ((RootPaneContainer) owner).getRootPane();
					root.paintImmediately(0, 0, root.getWidth(), root.getHeight());
				}
				// Flushes pending drawing to the screen so the capture sees the repaint.
				Toolkit.getDefaultToolkit().sync();
				// Short-circuit keeps takeScreenShot from running on null bounds; a false result
				// gives the same failure message, naming the path.
				if(bounds == null || !GuiUtilities.takeScreenShot(bounds, path)) {
					GuiUtilities.showInfoDialog(
							ScreenshotDialog.this,
							Text.get("screenshot.save.oops", new Object[] {
								path
							}));
				} else {
					GuiUtilities.showInfoDialog(
							ScreenshotDialog.this,
							Text.get("screenshot.save", new Object[] {
								path
							}));
				}
				// Shown again once the message is answered: the dialog is modal, so showing it
				// first would hold the message back until it is closed.
				setVisible(true);
			}
		});
		// The path starts empty, so take starts disabled.
		take.setEnabled(false);
		addImpl(take, gridbag, c);
		JButton close = new JButton(Text.get("editor.menu.close"));
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				setVisible(false);
				// Disposing releases the dialog for good, so it is not reused after close.
				dispose();
			}
		});
		addImpl(close, gridbag, c);

		// pack has to run first so the size is known when the dialog is centred on the owner.
		pack();
		GuiUtilities.centerComponent(owner, this);
	}

	private void addImpl(JComponent jc, GridBagLayout grid, GridBagConstraints c) {
		// The constraints are registered before the component is added, so the layout places it
		// with them.
		grid.setConstraints(jc, c);
		getContentPane().add(jc);
	}

	private JRadioButton[] whichOne = null;

	private JComboBox combo = null;

	private JTextField filename = null;

	private JButton take = null;
}
