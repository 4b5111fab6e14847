/*
 * Builds a modal dialog that shows one project's properties and writes the edits back. The
 * constructor stores the project name, createCenter fetches the project's ProjectProperties from
 * ProjectManager to fill the fields, and the button row goes below. OK and Apply both call write,
 * which copies the fields into that same ProjectProperties, calls ProjectManager.changeOptions and
 * sends a modified event. OK then closes the dialog, and Cancel closes it without writing.
 */
package be.ac.teltetia.isys.grafixml.gui.project;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.ProjectType;
import be.ac.teltetia.isys.grafixml.project.containers.ProjectProperties;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Shows and changes the properties of a project: its authors, description and
 * platform, with its creation and last opening dates.
 */
public class PropertiesGui extends JDialog {

    /**
     * The fields and the OK and Apply buttons are kept so that write can read the fields and the
     * authors listener can enable or disable both buttons.
     */
    private JTextField authors = null;
    private JTextField description = null;
    private JComboBox platform = null;
    private JButton ok = null;
    private JButton apply = null;
    /**
     * This is the key for ProjectManager.get in both createCenter and write, so the project is
     * looked up again each time rather than held.
     */
    private String projectName = null;

    public PropertiesGui(final Container parent, String projectName) {
        // A parent that is not a JFrame gives a modal dialog with no owner frame.
        super(parent instanceof JFrame ? (JFrame) parent : (JFrame) null, Text.get("project.properties.title"), true);
        // This must be set before createCenter runs two lines below, because createCenter finds
        // the project by this name.
        this.projectName = projectName;
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(createCenter(), BorderLayout.CENTER);

        JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        ok = new JButton(Text.get("editor.ok"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                write();
                PropertiesGui.this.setVisible(false);
                PropertiesGui.this.dispose();
            }
        });
        p.add(ok);

        apply = new JButton(Text.get("editor.apply"));
        apply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Apply writes but keeps the dialog open, so later edits can be written again.
                write();
            }
        });
        p.add(apply);

        JButton cancel = new JButton(Text.get("editor.cancel"));
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Nothing is written here, so any edits made since the last Apply are dropped.
                PropertiesGui.this.setVisible(false);
                PropertiesGui.this.dispose();
            }
        });
        p.add(cancel);
        getContentPane().add(p, BorderLayout.SOUTH);
        setResizable(false);
        // The dialog is packed before centering, so centerComponent works with its final size.
        pack();
        GuiUtilities.centerComponent(parent, this);
    }

    private JPanel createCenter() {
        ProjectProperties pp = ProjectManager.get(projectName).getProjectProperties();
        JPanel center = new JPanel(new BorderLayout());
        // Five rows of label and value: name, authors, description, creation date and last
        // opening.
        JPanel p = new JPanel(new GridLayout(5, 2));

        p.add(new JLabel(Text.get("wizard.general.projectname")));
        p.add(new JLabel(projectName));

        p.add(new JLabel(Text.get("wizard.general.authors")));
        p.add(authors = new JTextField(20));
        // Joins the non-null authors with ", ", so Ann, null, Bob gives "Ann, Bob", and a null
        // array leaves the field empty.
        String s = "";
        if (pp.getAuthors() != null) {
            for (String author : pp.getAuthors()) {
                if (author != null)
                    s += (s.equals("") ? "" : ", ") + author;
            }
        }
        // The text is set before the listener below is added, so this first fill fires no update.
        authors.setText(s);
        authors.setToolTipText(Text.get("wizard.general.authors.tooltip"));
        // As in the wizard, a project keeps at least one author.
        authors.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                changedUpdate(e);
            }
            public void removeUpdate(DocumentEvent e) {
                changedUpdate(e);
            }
            public void changedUpdate(DocumentEvent e) {
                // Text that is blank or only spaces disables OK, and any other text enables it
                // again; Apply simply follows OK's state.
                ok.setEnabled(!authors.getText().trim().equals(""));
                apply.setEnabled(ok.isEnabled());
            }
        });

        p.add(new JLabel("description"));
        p.add(description = new JTextField(20));
        description.setText(pp.getDescription());

        p.add(new JLabel("Creation date"));
        p.add(new JLabel(format(pp.getCreationDate())));
        p.add(new JLabel("Last opening"));
        p.add(new JLabel(format(pp.getLastOpening())));
        center.add(p, BorderLayout.NORTH);

        // The platform: pc, nokia or ipaq.
        JPanel type = new JPanel(new BorderLayout());
        JEditorPane jed = new JEditorPane("text/html", Text.get("project.properties.project.type"));
        jed.setEditable(false);
        type.add(jed, BorderLayout.CENTER);
        platform = new JComboBox(GrafiXMLProperties.PROJECT_TYPE.toArray());
        // The combo box's default choice stays when the project has no stored type.
        if (pp.getProjectType() != null)
            platform.setSelectedItem(pp.getProjectType());
        type.add(platform, BorderLayout.SOUTH);
        center.add(type, BorderLayout.CENTER);
        return center;
    }

    private String format(Date d) {
        // A missing date shows as an empty label, and any other date uses the pattern held in the
        // language text date.format.
        if (d == null)
            return "";
        return new SimpleDateFormat(Text.get("date.format")).format(d);
    }

    /**
     * Writes the fields into the project's properties and its entry of the
     * project list. The project counts as modified, since the platform is saved
     * with it.
     */
    private void write() {
        ProjectType p = ProjectManager.get(projectName);
        ProjectProperties pp = p.getProjectProperties();
        // Splits on commas and trims each name, so "Ann, Bob" becomes Ann and Bob. "Ann,,Bob"
        // keeps an empty middle entry, while a trailing comma adds nothing because split drops
        // trailing empty strings.
        String[] a = authors.getText().split(",");
        for (int i = 0; i < a.length; i++)
            a[i] = a[i].trim();
        pp.setAuthors(a);
        pp.setDescription(description.getText());
        pp.setProjectType(platform.getSelectedItem().toString());
        ProjectManager.changeOptions(projectName);
        p.getGrafiXMLEventDispatcher().sendEvent(null, pp, GrafiXMLEvents.FILE_IS_MODYFIED);
    }
}
