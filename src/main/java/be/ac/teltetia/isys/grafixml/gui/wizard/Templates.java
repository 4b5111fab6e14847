/*
 * Wizard page for choosing a template. It shows the wizard.template.choose text followed by a
 * fixed note, and it never holds back Next, since isNextEnabled always returns true.
 */
package be.ac.teltetia.isys.grafixml.gui.wizard;

import be.michotte.language.Text;
import be.michotte.ui.wizard.WizardDialog;
import be.michotte.ui.wizard.WizardPanel;

// TODO not yet implemented.
public class Templates
    extends WizardPanel
{
    /**
     * Constructor.
     */
    public Templates(WizardDialog wizardDialog) {
        super(Text.get("wizard.template"), wizardDialog);
    }

    /**
     * Not yet implemented.
     */
    protected void initComponents() {
        setText(Text.get("wizard.template.choose") + "<br><br><br>This is not yet implemented");
    }

    /**
     * Always true.
     */
    public boolean isNextEnabled() {
        return true;
    }
}
