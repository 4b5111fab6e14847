/*
 * Wizard page that collects the authors, project name and description of a new project in three
 * labelled text fields. Document listeners on the authors and project name fields turn the
 * dialog's Next or Finish button on only while both hold text, and isNextEnabled applies the same
 * rule when it is asked directly. The description never affects the button. ProjectWizard reads
 * the three values through the getters once the dialog has ended.
 */
package be.ac.teltetia.isys.grafixml.gui.wizard;

import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.michotte.language.Text;
import be.michotte.ui.wizard.WizardDialog;
import be.michotte.ui.wizard.WizardPanel;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class GeneralInformation
    extends WizardPanel
{
    /**
     * Constructor.
     */
    public GeneralInformation(WizardDialog wizardDialog) {
        super(Text.get("wizard.general"), wizardDialog);
    }

    /**
     * Initializes the components.
     */
    protected void initComponents() {
        setLayout(new GridLayout(4, 1));
        // Text
        JTextArea t = new JTextArea(Text.get("wizard.general.text"));
        t.setLineWrap(true);
        t.setWrapStyleWord(true);
        t.setEditable(false);
        add(t);
        // Authors
        JPanel panel = new JPanel(new GridLayout(3, 2));
        panel.setBackground(Color.WHITE);
        JLabel label = new JLabel(Text.get("wizard.general.authors"));
        label.setBackground(Color.WHITE);
        panel.add(label);
        authors = new JTextField(20);
        try {
            // The authors field starts with the value kept in the options. If reading them fails,
            // the field starts empty, so isNextEnabled returns false until something is typed.
            authors.setText(GrafiXMLOptions.getInstance().getAuthors());
        }
        catch (GrafiXMLException e) {
            authors.setText("");
        }
        // The listener is attached only after the default text is set, so it cannot run before
        // projectName is created further down. From then on it reads both fields on every edit.
        authors.getDocument().addDocumentListener(new DocumentListener(){
            public void insertUpdate(DocumentEvent e) {
                // Typing can only turn the button on, and only when both fields hold text. For
                // example, authors "A" with an empty project name leaves the button as it is.
                if (projectName.getText().equals(""))
                    return;
                if (authors.getText().equals(""))
                    return;
                wizardDialog.setNextFinishEnabled(true);
            }            
            public void removeUpdate(DocumentEvent e) {
                // Deleting can only turn the button off, and does so as soon as either field is
                // empty.
                if (authors.getText().equals("") || projectName.getText().equals(""))
                    wizardDialog.setNextFinishEnabled(false);                    
            }            
            // Attribute changes leave the text as it is, so they are ignored.
            public void changedUpdate(DocumentEvent e) {
            }
        });
        authors.setToolTipText(Text.get("wizard.general.authors.tooltip"));
        panel.add(authors);
        add(panel);
        
        // Project name
        label = new JLabel(Text.get("wizard.general.projectname"));
        label.setBackground(Color.WHITE);
        panel.add(label);
        projectName = new JTextField(20);
        // Same rules as the authors listener, with the two checks in the other order. The result
        // does not depend on that order.
        projectName.getDocument().addDocumentListener(new DocumentListener(){
            public void insertUpdate(DocumentEvent e) {
                if (authors.getText().equals(""))
                    return;
                if (projectName.getText().equals(""))
                    return;                
                wizardDialog.setNextFinishEnabled(true);
            }            
            public void removeUpdate(DocumentEvent e) {
                if (authors.getText().equals("") || projectName.getText().equals(""))
                    wizardDialog.setNextFinishEnabled(false);                    
            }            
            public void changedUpdate(DocumentEvent e) {
            }
        });
        projectName.setToolTipText(Text.get("wizard.general.projectname.tooltip"));
        panel.add(projectName);

        // Description
        label = new JLabel("description");
        label.setBackground(Color.WHITE);
        panel.add(label);
        description = new JTextField(20);
        panel.add(description);
        add(panel);
        add(Box.createVerticalGlue());
    }

    /**
     * Returns if the next button is enabled.
     */
    public boolean isNextEnabled() {
        // Authors and project name are both required, and the description may stay empty. For
        // example, authors "A" with project name "" gives false.
        return (!authors.getText().equals("") &&
                !projectName.getText().equals(""));
    }
    
    /**
     * Returns the authors which have been entered.
     */
    public String getAuthors() {
        return authors.getText();
    }
    
    /**
     * Returns the project name which has been entered.
     */
    public String getProjectName() {
        return projectName.getText();
    }    

    /**
     * Returns the description which has been entered.
     */
    public String getDescription() {
        return description.getText();
    }        
    
    /** Authors of the project. */
    private JTextField authors;

    /** Name of the project. */
    private JTextField projectName;

    /** Description of the project. */
    private JTextField description;
}
