/*
 * Opening wizard page that shows the introduction text. Activating a link in that text calls the
 * dialog's defaultProject, and Next is always enabled.
 */
package be.ac.teltetia.isys.grafixml.gui.wizard;

import be.michotte.language.Text;
import be.michotte.ui.wizard.WizardDialog;
import be.michotte.ui.wizard.WizardPanel;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class Introduction
    extends WizardPanel
{
    /**
     * Constructor.
     */
    public Introduction(WizardDialog wizardDialog) {
        super(Text.get("wizard.introduction"), wizardDialog);
    }

    /**
     * Initializes the components.
     */
    protected void initComponents() {
        setText(Text.get("wizard.introduction.text"));
        jed.addHyperlinkListener(new HyperlinkListener(){
            public void hyperlinkUpdate(HyperlinkEvent e) {
                // Only activation reacts. Entering or leaving a link fires events of other types,
                // and those are ignored.
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                    wizardDialog.defaultProject();
            }
        });
    }

    /**
     * Returns if the next button is enabled.
     */
    public boolean isNextEnabled() {
        return true;
    }
}
