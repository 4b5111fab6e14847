/*
 * Modal dialog that either adds an annotation to a GraphicalCioType (editor mode) or lists, shows
 * and deletes its annotations (viewer mode). In editor mode two combos pick a type and a value
 * from the types table, a chosen file is copied into the project directory, and Ok stores a
 * "type#value" annotation type. In viewer mode a third combo lists the annotations by content;
 * selecting one splits its type back into the two combos, and View opens the attached file as an
 * image or a sound player. A sound reader kept in a field is stopped when the selection changes
 * and when the window is closing.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.language;

import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.michotte.io.FileCopy;
import be.michotte.sound.SoundReader;
import be.michotte.sound.SoundReaderImpl;
import be.michotte.ui.GuiUtilities;
import be.michotte.util.Utilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.usixml.Annotation;
import org.usixml.GraphicalCioType;

@Deprecated
public class AnnotationGUI extends JDialog {

	public AnnotationGUI(final GraphicalCioType cio, final String projectName) {
		this(cio, false, projectName);
	}
	
	public AnnotationGUI(final GraphicalCioType cio, final boolean viewer, final String projectName) {
		setTitle("Annotation");
		setModal(true);
		setResizable(false);
		
		this.cio = cio;
		this.projectName = projectName;
		
		// Index 2 exists only in viewer mode and lists the existing annotations.
		combos = new JComboBox[viewer ? 3 : 2];	
		 
		file = new JTextField();
		text = new JTextArea(6, 25);
		text.setWrapStyleWord(false);
		text.setLineWrap(true);
		
		JScrollPane jsc = new JScrollPane(text,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		getContentPane().setLayout(new BorderLayout());
		
		JPanel pl = new JPanel(new GridLayout(2, 1));
		JPanel p = new JPanel(new GridLayout(2, 1));
		JPanel pp = new JPanel(new GridLayout(1, 1));
		
		if(viewer) {
			// In viewer mode the type and value combos start empty and are filled from the
			// selected annotation.
			combos[0] = new JComboBox();
			combos[1] = new JComboBox();
			combos[2] = new JComboBox();
			combos[2].setEditable(false);
			// repaintCombo reads combos[2] and cio, so both must be set before this call.
			repaintCombo();
			pp.add(combos[2]);
			text.setEditable(false);
		}
		else {
		    combos[0] = new JComboBox(getTypeNames());
		    // The first type is "---", so the value combo starts with "---".
		    combos[1] = new JComboBox(getValues(getTypeNames()[0]));
		}
		    
		combos[0].setEditable(false);
		combos[1].setEditable(false);
		
		// This 1x1 panel holds the annotation list in viewer mode and stays empty in editor mode,
		// keeping the grid row either way.
		p.add(pp);
		

		// pp is reused for the next panel; the previous one is already added to p.
		pp = new JPanel(new GridLayout(1, 2));
		pp.add(combos[0]);
		pp.add(combos[1]);
		p.setBorder(BorderFactory.createTitledBorder("Type"));
		p.add(pp);
		pl.add(p);
		
		p = new JPanel(new BorderLayout());
		pp = new JPanel(new GridLayout(1, 2));
		pp.add(file);
		final JButton chooseFile = new JButton(viewer ? "View" : "File");
		pp.add(chooseFile);
		p.add(pp, BorderLayout.NORTH);
		
		// view() places the sound player here.
		final JPanel player = new JPanel(new GridLayout(1, 1));
		p.add(player, BorderLayout.CENTER);
		pl.add(p);
		
		getContentPane().add(pl, BorderLayout.NORTH);
		
		getContentPane().add(jsc, BorderLayout.CENTER);
		
		p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		if(!viewer) {
			combos[0].addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// A selection change fires a DESELECTED event as well, so only SELECTED
					// refills the value combo.
					if(e.getStateChange() == ItemEvent.SELECTED) {
						combos[1].removeAllItems();
						try {
							// getValues returns null for an unknown type; looping over null
							// throws, the catch swallows it, and the value combo stays empty.
							for(String value : getValues((String) combos[0].getSelectedItem())) {
							    combos[1].addItem(value);
							}
						}
						catch(NullPointerException np) {}
					} 
				}
			});
		
			chooseFile.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JFileChooser jfc = new JFileChooser();
					if(jfc.showOpenDialog(AnnotationGUI.this) == JFileChooser.APPROVE_OPTION) {
						final File f = jfc.getSelectedFile();
						// The copy into the project directory, under the same file name, runs
						// later on the event thread, while the field shows the name at once.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								FileCopy.copy(f, new File(ProjectManager.get(projectName).getDir(), f.getName()));
							}
						});
						file.setText(f.getName());
					}
				}
			});
			
			JButton ok = new JButton("Ok");
			p.add(ok);
			
			ok.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// With type "---" nothing is added and the dialog only hides.
					if(!combos[0].getSelectedItem().equals("---")) {
						Annotation annotation = new Annotation();
						StringBuffer sb = new StringBuffer((String) combos[0].getSelectedItem());
						sb.append("#");
						sb.append(combos[1].getSelectedItem());
						
						// For example "Tools" and "BCHI" give "Tools#BCHI#grafixml"; every other
						// pair stays two parts, such as "Discussion#decision".
						if(sb.toString().equals("Tools#BCHI"))
							sb.append("#grafixml");
						annotation.setAnnotationType(sb.toString());
						annotation.setContent(text.getText());
						// The file attribute is set only when the field is not empty.
						if(!file.getText().equals("")) {
						    annotation.setFile(file.getText());
						}
						cio.addAnnotation(annotation);
					}
					// The dialog is hidden here, not disposed.
					setVisible(false);
				}
			});
		} else {
			JButton del = new JButton("Delete");
		
			del.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(combos[2].getSelectedItem().equals("---"))
						return;
					// Entry 0 of the list is "---", so annotation index = selected index - 1; the
					// list is then rebuilt.
					cio.removeAnnotationAt(combos[2].getSelectedIndex() - 1);
					repaintCombo();
				}
			});
			p.add(del);
			
			combos[2].addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if(e.getStateChange() == ItemEvent.SELECTED) {
						combos[0].removeAllItems();
						combos[1].removeAllItems();
						player.removeAll();
						try {
						    // Same offset of one. Splitting "Tools#BCHI#grafixml" gives "Tools"
						    // and "BCHI"; the third part is not shown.
						    Annotation annotation = cio.getAnnotation(combos[2].getSelectedIndex() - 1);
						    String[] parts = annotation.getAnnotationType().split("#");
							combos[0].addItem(parts[0]);
							combos[1].addItem(parts[1]);
							text.setText(annotation.getContent());
							file.setText(annotation.getFile());
						}
						catch(Exception ee) {
						    // avoid a low threshold exception if you select "---"
							text.setText("");
							file.setText("");
						} finally {
							// Any sound still playing is stopped on every new selection.
							if(soundReader != null) {
								soundReader.stop();
								soundReader = null;
							}
						}
					} 
				}
			});
			
			chooseFile.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Opens the file named in the field, relative to the project directory.
					view(player, file.getText());
				}
			});	
		}
		
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closes as the window's close button does, so the sound stops.
				dispatchEvent(new WindowEvent(AnnotationGUI.this, WindowEvent.WINDOW_CLOSING));
			}
		});
		p.add(cancel);
		
		getContentPane().add(p, BorderLayout.SOUTH);
		pack();
		// Escape closes through the same window-closing event as Cancel.
		GuiUtilities.addEscape(AnnotationGUI.this, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				dispatchEvent(new WindowEvent(AnnotationGUI.this, WindowEvent.WINDOW_CLOSING));
			}
		}); 
		GuiUtilities.centerComponent(AnnotationGUI.this);
	}
	
	/**
	 * Rebuilds the list as "---" followed by one entry per annotation content, in annotation
	 * order, which gives the offset of one used above.
	 */
	private void repaintCombo() {
		combos[2].removeAllItems();
		combos[2].addItem("---");
		for(Annotation annotation : cio.getAnnotation()) {
			combos[2].addItem(annotation.getContent());
		}
	}
	
	private void view(JPanel p, String text) {
		// The file name is resolved inside the project directory.
		File f = new File(ProjectManager.get(projectName).getDir(), text);
		
	    String ext = Utilities.getExtension(f);
		// The extension is compared with lowercase names only; every other extension goes to the
		// sound reader.
		if(ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif")) {
		    // The image opens in a separate, non-modal child dialog.
		    JDialog d = new JDialog(AnnotationGUI.this, text, false);
		    d.getContentPane().add(new JLabel(new ImageIcon(f.getPath()))); 
		    d.pack();
		    GuiUtilities.centerComponent(d);
		    d.setVisible(true);
		}
		else 
		{
			// Only a SoundReaderImpl is kept, so that it can be stopped later.
			final JPanel reader = SoundReader.getSoundReader(f, true);
			if (reader instanceof SoundReaderImpl) {
				soundReader = (SoundReaderImpl) reader;
				// Stops playback when the dialog is closing, by its close button, Cancel or Escape.
				addWindowListener(new WindowListener() {
					public void windowOpened(WindowEvent e) {
					}

					public void windowClosing(WindowEvent e) {
						((SoundReaderImpl) reader).stop();
					}

					public void windowClosed(WindowEvent e) {
					}

					public void windowIconified(WindowEvent e) {
					}

					public void windowDeiconified(WindowEvent e) {
					}

					public void windowActivated(WindowEvent e) {
					}

					public void windowDeactivated(WindowEvent e) {
					}
				});
			}
			// The player is added to the player area and the dialog is repacked to fit it.
			p.add(reader);
		    pack();
		}
	}
	
	private String[] getTypeNames() {
		// Takes the first entry of each row: "---", "Presentation", …, "Tools".
		String[] t = new String[types.length];
		int i = 0;
		for(String[] row : types) {
		    t[i++] = row[0];
		}
		return t;
	}
	
	private String[] getValues(String type) {
		for(String[] row : types) {
		    // The match ignores case and returns the rest of the row, so "presentation" gives
		    // {"usage", "description"}.
		    if (row[0].equalsIgnoreCase(type)) {
			    String[] values = new String[row.length - 1];
			    System.arraycopy(row, 1, values, 0, row.length - 1);
		        return values;
		    }
		}
		// Returns null when no row matches.
		return null;
	}
	
	/**
	 * Each row starts with a type name, followed by that type's values.
	 */
	String[][] types = {
		{"---", "---"},
		{ "Presentation", "usage", "description" }, 
		{ 
			"Specification", 
			"task", 
			"domain", 
			"user", 
			"platform", 
			"environment", 
			"domain of values",
			"constraint",
			"formula"
		},
		{
			"Verification",
			"question",
			"answer",
			"comment",
			"options",
			"criteria"
		},
		{
			"Discussion",
			"proposition",
			"decision",
			"argumentation"
		},
		{ 
			"Tools", 
			"INGI", 
			"LIBD", 
			"BCHI" }
		};
		
		/**
		 * Index 0 holds the type, 1 the value and, in viewer mode, 2 the annotation list.
		 */
		JComboBox[] combos;
		JTextField file;
		JTextArea text;
		
		GraphicalCioType cio;
		
		String projectName;
		
		/**
		 * Set by view() when a SoundReaderImpl is made; cleared when the selection changes.
		 */
		SoundReaderImpl soundReader;
}
