/*
 * Wizard page for the display and language settings of a new project: a grid checkbox, ticked at
 * first, and one checkbox for each entry of ContextContainer.AVAILABLE_LANGUAGES. Next or Finish
 * is on only while at least one language is ticked. The item listeners keep the button in step,
 * and isNextEnabled applies the same test. getGrid and getLangs pass the choices on to
 * ProjectWizard.
 */
package be.ac.teltetia.isys.grafixml.gui.wizard;

import be.ac.teltetia.isys.grafixml.project.containers.ContextContainer;
import be.michotte.language.Text;
import be.michotte.ui.wizard.WizardDialog;
import be.michotte.ui.wizard.WizardPanel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class Options
    extends WizardPanel
{
    /**
     * Constructor.
     */
    public Options(WizardDialog wizardDialog) {
        super(Text.get("wizard.option"), wizardDialog);
    }

    /**
     * Initializes the components.
     */
    protected void initComponents() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // Text
        JTextArea t = new JTextArea(Text.get("wizard.option.text"));
        t.setLineWrap(true);
        t.setWrapStyleWord(true);
        t.setEditable(false);
        add(t);
        // General
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.setBackground(Color.WHITE);
        grid = new JCheckBox(Text.get("show.grid"), true);
        grid.setBackground(Color.WHITE);
        panel.add(grid);
        add(panel);
        // Languages
        langs = new JCheckBox[ContextContainer.AVAILABLE_LANGUAGES.size()];
        panel = new JPanel(new GridLayout(4, 4));
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK), Text.get("language.title")));
        panel.setBackground(Color.WHITE);
        boolean oneIsSelected = false;
        for (int i = 0; i < ContextContainer.AVAILABLE_LANGUAGES.size(); i++) {
            Locale l = ContextContainer.AVAILABLE_LANGUAGES.get(i);
            panel.add(langs[i] = new JCheckBox(ContextContainer.getStringForLocale(l)));
            langs[i].setBackground(Color.WHITE);
            // Each change scans every box again instead of keeping a count, and stops at the first
            // ticked one. Unticking the last ticked box turns the button off.
            langs[i].addItemListener(new ItemListener(){
                public void itemStateChanged(ItemEvent e) {
                    boolean oneSelected = false;
                    for (int si = 0; si < langs.length; si++)
                        if (langs[si].isSelected()) {
                            oneSelected = true;
                            break;
                        }
                    wizardDialog.setNextFinishEnabled(oneSelected);
                }                
            });
        }
        add(panel);
        add(Box.createVerticalGlue());
        add(Box.createVerticalGlue());
    }

    /**
     * Returns if the next button is enabled.
     */
    public boolean isNextEnabled() {
        // No language box is ticked when the page is built, so this returns false until the user
        // picks a language.
        for (int si = 0; si < langs.length; si++)
            if (langs[si].isSelected())
                return true;
        return false;
    }
    
    /**
     * Returns if the grid must be displayed.
     */
    public boolean getGrid() {
        return grid.isSelected();
    }    

    /**
     * Returns the default languages of the project.
     */
    public Locale[] getLangs() {
        // Each ticked box's label is turned back into its Locale with getLocaleForString, the
        // reverse of the getStringForLocale used for the labels. The order follows
        // AVAILABLE_LANGUAGES: ticking boxes 1 and 4 gives a two-element array in that order. With
        // none ticked the array is empty.
        ArrayList l = new ArrayList(0);
        for (int i = 0; i < langs.length; i++)
            if (langs[i].isSelected())
                l.add(ContextContainer.getLocaleForString(langs[i].getText()));
        Locale[] lo = new Locale[l.size()];
        for (int i = 0; i < l.size(); i++)
            lo[i] = (Locale)l.get(i);
        return lo;
    }    
    
    /** Display grid. */
    private JCheckBox grid;

    /** Different checkbox for languages. */
    private JCheckBox[] langs;
}
