/*
 * Pairs a text field holding a path with an Open button that browses for a file or directory and
 * writes the chosen absolute path back into the field. getText and setText read and write that
 * field, so a typed path and a browsed one are handled the same way.
 */
package be.ac.teltetia.isys.grafixml.ui;

import be.michotte.language.Text;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FileTextfield extends JPanel { 
    
    public FileTextfield() {
        // The null argument resolves to the String constructor, so the field starts empty and only
        // directories can be picked.
        this(null);
    }
  
    public FileTextfield(boolean onlyDir) {
        this(null, onlyDir);
    }
  
    public FileTextfield(String dir) {
        this(dir, true);
    }
  
    public FileTextfield(String dir, final boolean onlyDir) {
        super(new BorderLayout(), true);
        text = new JTextField(10);
        if (dir != null) {
            text.setText(dir);
        }
        add(text, BorderLayout.CENTER);
        open = new JButton(Text.get("editor.menu.open"));
        open.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The chooser starts from whatever path the field currently holds.
                JFileChooser chooser = new JFileChooser(new File(text.getText()));
                if (onlyDir) {
                    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                }
                if (chooser.showOpenDialog(FileTextfield.this) == JFileChooser.APPROVE_OPTION) {
                    text.setText(chooser.getSelectedFile().getAbsolutePath());
                }
            }
        });
        add(open, BorderLayout.EAST);    
    }
    
    public void setFile(File f) {
        // A null file is ignored and the current text is kept.
        if (f != null) {
            setText(f.toString());   
        }    
    }
    
    public void setText(String t) {
        text.setText(t);    
    }
    
    /**
     * Enables or disables both the field and the button together.
     */
    public void setEnabled(boolean enabled) {
        text.setEnabled(enabled);
        open.setEnabled(enabled);
    }
    
    public String getText() {
        return text.getText();    
    }
  
    private JTextField text = null;
    private JButton open = null;
}
