/*
 * Modal dialog that loads the shared options object into eight label-and-control rows, lets the
 * user edit them, and saves them back on OK or Apply. The theme combo applies its theme as soon as
 * it changes, so Cancel restores the theme stored in the options before closing. Saving copies
 * every control into the options object. If the chosen language differs from the stored one, it
 * then asks whether to reload the application. Failures while reading or writing options are
 * printed or ignored and do not stop the dialog.
 */
package be.ac.teltetia.isys.grafixml.gui.options;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.ui.FileTextfield;
import be.ac.teltetia.isys.grafixml.ui.Theme;
import be.ac.teltetia.isys.grafixml.ui.ThemeName;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

/**
 * Class which is the user interface for the options, captures the write
 * operation.
 */
public class OptionsManager extends JDialog {

    private JCheckBox debug = null;
    private FileTextfield tmpDir = null;
    private JTextField author = null;
    private JComboBox themes = null;
    private JComboBox lang = null;
    /**
     * Set by the language combo listener whenever the selected entry differs from the stored
     * language; write reads it to decide whether to show the restart prompt.
     */
    private boolean hasLangChanged = false;
    private FileTextfield debugFile = null;
    private JCheckBox keepProject = null;
    private JCheckBox windowSize = null;
    private JSlider gridSpace = null;
    private boolean newVersionFirstView = true;
    /**
     * Shared options instance: every control is filled from it in createCenter and written back to
     * it in writeImpl.
     */
    private GrafiXMLOptions options = null;

    public OptionsManager(final Container parent) {
        // Only a JFrame parent becomes the owner; any other container gives a null owner but is
        // still used for centring at the end. The final true makes the dialog modal.
        super(parent instanceof JFrame ? (JFrame) parent : (JFrame) null, Text.get("options.title"), true);
        getContentPane().setLayout(new BorderLayout());
        options = GrafiXMLOptions.getInstance();
        getContentPane().add(createCenter(), BorderLayout.CENTER);

        // ok button
        JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton(Text.get("editor.ok"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Hides the dialog before writing, so it is no longer shown when write may ask
                // about a reload.
                OptionsManager.this.setVisible(false);
                OptionsManager.this.write();
            }
        });
        p.add(ok);

        // Apply button
        JButton apply = new JButton(Text.get("editor.apply"));
        apply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                OptionsManager.this.write();
            }
        });
        p.add(apply);

        // Cancel button
        JButton cancel = new JButton(Text.get("editor.cancel"));
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Cancel writes nothing, so any live theme preview is undone by reapplying the
                    // theme still stored in the options.
                    Theme.change(options.getTheme());
                } catch (GrafiXMLException e1) {
                    e1.printStackTrace();
                }
                OptionsManager.this.setVisible(false);
                OptionsManager.this.dispose();
            }
        });
        p.add(cancel);
        getContentPane().add(p, BorderLayout.SOUTH);
        setResizable(false);
        this.pack();
        GuiUtilities.centerComponent(parent, this);
    }

    /**
     * Create the layout of the window
     */
    private JPanel createCenter() {
        // Eight rows of label and control pairs: temporary directory, author, theme, language,
        // debug, debug file, keep project and window size.
        JPanel p = new JPanel(new GridLayout(8, 2));

        // Tmp directory
        p.add(new JLabel(Text.get("option.tmpdir")));
        p.add(tmpDir = new FileTextfield());
        try {
            tmpDir.setText(options.getTmp());
        } catch (GrafiXMLException e) {
            e.printStackTrace();
        }

        // Author name
        p.add(new JLabel(Text.get("option.author")));
        p.add(author = new JTextField());
        try {
            author.setText(options.getAuthors());
        } catch (GrafiXMLException e) {
            e.printStackTrace();
        }

        // Themes list
        p.add(new JLabel(Text.get("option.theme")));
        Vector<ThemeName> v = Theme.getThemes();
        themes = new JComboBox();
        for (ThemeName tn : v) {
            // Only available themes are listed. If the stored theme is not among them,
            // setSelectedItem below matches no item and the combo keeps its first entry.
            if (tn.isAvailable()) {
                themes.addItem(tn.getName());
            }
        }
        try {
            themes.setSelectedItem(Theme.getNameForClass(options.getTheme()));
        } catch (GrafiXMLException e) {
            e.printStackTrace();
        }
        themes.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Applies the chosen theme at once as a preview. The listener also fires for the
                // deselected item, but both events read the current selection.
                Theme.change(Theme.getClassForName(themes.getSelectedItem().toString()));
            }
        });
        p.add(themes);

        // Lang list
        p.add(new JLabel(Text.get("language.lang")));
        lang = new JComboBox();
        String[] langs = options.getLangs();
        // Entries follow the order of getLangs, and the selected index is later passed to
        // options.getLang to get back the language key.
        for (String lang1 : langs) {
            lang.addItem(Text.get(lang1));
        }
        try {
            lang.setSelectedItem(Text.get(options.getLang(options.getLanguage())));
        } catch (GrafiXMLException e) {
            e.printStackTrace();
        }
        lang.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                try {
                    // Recomputed on every item event from the current index, so selecting the
                    // original language again clears the flag.
                    hasLangChanged = !options.getLang(lang.getSelectedIndex()).equals(options.getLanguage());
                } catch (GrafiXMLException e1) {
                    e1.printStackTrace();
                }
            }
        });
        p.add(lang);

        // debug option
        p.add(new JLabel(Text.get("option.verbose")));
        p.add(debug = new JCheckBox());
        try {
            debug.setSelected(options.getDebug());
        } catch (GrafiXMLException e) {
            e.printStackTrace();
        }
        debug.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // The debug file path is editable only while debug output is switched on; its
                // initial state is set the same way just below.
                debugFile.setEnabled(debug.isSelected());
            }
        });
        p.add(new JLabel(Text.get("option.verbose.file")));
        p.add(debugFile = new FileTextfield());
        try {
            // Load failures for the debug file, keep project and window size rows are ignored,
            // which leaves those controls in their initial state.
            debugFile.setText(options.getDebugFile());
        } catch (GrafiXMLException e) {
        }
        try {
            debugFile.setEnabled(options.getDebug());
        } catch (GrafiXMLException e) {
        }

        // Keep open option
        p.add(new JLabel(Text.get("option.keep.project")));
        p.add(keepProject = new JCheckBox());
        try {
            // The box shows the opposite of the stored keep-open flag, and writeImpl inverts it
            // back, so both sides must change together.
            keepProject.setSelected(!options.getKeepOpen());
        } catch (GrafiXMLException e) {
        }

        // remember window size option
        p.add(new JLabel("remember window size"));
        p.add(windowSize = new JCheckBox());
        try {
            // Checked whenever window bounds are stored; writeImpl stores the current size when
            // the box is checked and null when it is not.
            windowSize.setSelected(options.getWindowBounds() != null);
        } catch (GrafiXMLException e) {
        }
        return p;
    }

    /**
     * Call the writeImpl method and write other stuff (like lang changing)
     */
    private void write() {
        // All options, including the new language, are stored before the prompt, so they are
        // already set if Main.reload runs.
        writeImpl();
        if (hasLangChanged) {
            int i = GuiUtilities.showConfirmDialog(this,
                    Text.get("option.lang.restart"));
            // Only a yes answer calls Main.reload; otherwise the stored language still changes.
            if (i == JOptionPane.YES_OPTION) {
                try {
                    Main.reload();
                } catch (GrafiXMLException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Write the options (with the GrafiXMLOptions method in order to capture all errors for saving options).
     * The source of options reading or writing is OptionManager, not GrafiXMLOptions. 
     * GrafiXMLOptions is the object where the options are stored (after each changing)
     */
    private void writeImpl() {
        try {
            // One try block covers all the setters, so if one throws, the setters after it are
            // skipped and the exception is only printed.
            options.setTheme(Theme.getClassForName(themes.getSelectedItem().toString()));
            options.setTmp(tmpDir.getText());
            options.setAuthors(author.getText());
            options.setDebug(debug.isSelected());
            options.setLanguage(options.getLang(lang.getSelectedIndex()));
            options.setDebugFile(debugFile.getText());
            options.setKeepOpen(!keepProject.isSelected());
            options.setWindowBounds(windowSize.isSelected() ? GrafiXMLOptions.getActualWindowSize() : null);
        } catch (GrafiXMLException e) {
            e.printStackTrace();
        }
    }

    protected void finalize() throws Throwable {
        super.finalize();
    }
}
