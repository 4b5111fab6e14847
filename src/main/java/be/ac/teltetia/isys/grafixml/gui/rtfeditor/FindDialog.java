package be.ac.teltetia.isys.grafixml.gui.rtfeditor;

import be.michotte.language.Text;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.text.DefaultStyledDocument;

public class FindDialog
    extends JDialog
{
    /**
     * Constructor.
     */
    public FindDialog(RTFEditor owner, DefaultStyledDocument document, JEditorPane textPane) {
        setTitle(Text.get("editor.findreplace"));
        // Non-modal, so the editor window stays usable while this dialog is open.
        setModal(false);
        // TODO TO FINISH
    }
}
