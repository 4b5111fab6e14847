/*
 * Lets the user pick a file through a GFileChooser limited by an ImageFileFilter, and shows on the
 * button either the chosen file's name or a bracketed placeholder text.
 */
package be.ac.teltetia.isys.grafixml.ui;

import be.ac.teltetia.isys.grafixml.util.Constants;
import be.ac.teltetia.isys.grafixml.util.filter.ImageFileFilter;
import be.michotte.language.Text;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;

public class FileButton extends JButton {
    
    public FileButton() {
        this(Text.get("file.none"));
    }
    
    public FileButton(String value) {
        super("[" + value + "]");
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                GFileChooser chooser = new GFileChooser();
                chooser.setFileFilter(new ImageFileFilter());
                // Any outcome other than approval, such as cancelling, clears the file chosen
                // earlier.
                if (chooser.showOpenDialog(FileButton.this) == GFileChooser.APPROVE_OPTION) {
                    file = chooser.getSelectedFile();
                    // toString supplies the label, so an accepted file shows its bare name without
                    // brackets.
                    FileButton.this.setText(FileButton.this.toString());
                } else {
                    file = null;
                    FileButton.this.setText("[" + Text.get("file.none") + "]");
                }
            }
        });
    }
    
    public String toString() {
        if (file != null) {
            String f = file.toString();
            // Keeps only the part after the last Constants.SEPARATOR; with no separator,
            // lastIndexOf gives -1 and the whole string is kept.
            return f.substring(f.lastIndexOf(Constants.SEPARATOR) + 1);
        }    
        return "[" + Text.get("file.none") + "]";
    }
    
    public String getRealFile() {
        if (file == null) {
            return null;
        }
        return file.getAbsolutePath();
    }
    
    protected void finalize() throws Throwable {
        super.finalize();
    }
    
    private File file = null;
    
}
