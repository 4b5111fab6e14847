/*
 * Final wizard page: it shows the closing text from the language resources and never holds back
 * the dialog's Next or Finish button, since isNextEnabled always returns true.
 */
package be.ac.teltetia.isys.grafixml.gui.wizard;

import be.michotte.language.Text;
import be.michotte.ui.wizard.WizardDialog;
import be.michotte.ui.wizard.WizardPanel;

public class End
    extends WizardPanel
{
    /**
     * Constructor.
     */
    public End(WizardDialog wizardDialog) {
        super(Text.get("wizard.end"), wizardDialog);
    }

    /**
     * Initializes the components.
     */
    protected void initComponents() {
        setText(Text.get("wizard.end.text"));
    }

    /**
     * Returns if the next button is enabled.
     */
    public boolean isNextEnabled() {
        return true;
    }
}
