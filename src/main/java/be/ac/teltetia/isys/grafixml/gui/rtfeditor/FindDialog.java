package be.ac.teltetia.isys.grafixml.gui.rtfeditor;

import be.michotte.language.Text;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyledDocument;

public class FindDialog
    extends JDialog
{
    /**
     * Constructor. The searches read the document that textPane shows at the time, since Open and
     * Close of the editor give it a new one.
     */
    public FindDialog(RTFEditor owner, DefaultStyledDocument document, JEditorPane textPane) {
        super(SwingUtilities.getWindowAncestor(owner));
        setTitle(Text.get("editor.findreplace"));
        // Non-modal, so the editor window stays usable while this dialog is open.
        setModal(false);
        this.owner = owner;
        this.textPane = textPane;

        JButton find = new JButton(Text.get("editor.find"));
        find.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                find();
            }
        });
        JButton replace = new JButton(Text.get("find.find.replace"));
        replace.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                replace();
            }
        });
        JButton replaceAll = new JButton(Text.get("find.replace.all"));
        replaceAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                replaceAll();
            }
        });
        JButton close = new JButton(Text.get("editor.close"));
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        // One row per text field, each with its buttons.
        JPanel findRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        findRow.add(what = new JTextField(20));
        findRow.add(find);
        replaceRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        replaceRow.add(with = new JTextField(20));
        replaceRow.add(replace);
        replaceRow.add(replaceAll);
        JPanel closeRow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        closeRow.add(close);

        getContentPane().setLayout(new GridLayout(0, 1));
        getContentPane().add(findRow);
        getContentPane().add(replaceRow);
        getContentPane().add(closeRow);
        getRootPane().setDefaultButton(find);
    }

    /**
     * Shows the dialog beside the editor, with the replace row or, for a plain find, without it.
     */
    public void showDialog(boolean withReplace) {
        if (!withReplace) {
            setTitle(Text.get("editor.find"));
            getContentPane().remove(replaceRow);
        } else if (replaceRow.getParent() == null) {
            setTitle(Text.get("editor.findreplace"));
            getContentPane().add(replaceRow, 1);
        }
        pack();
        setLocationRelativeTo(owner);
        setVisible(true);
    }

    /**
     * Selects the next occurrence of the text looked for after the selection, going on from the
     * start of the document after its end. Beeps when there is none.
     */
    public boolean find() {
        String s = what.getText();
        String text = getText();
        int i = text.indexOf(s, textPane.getSelectionEnd());
        if (i == -1) {
            i = text.indexOf(s);
        }
        if (s.length() == 0 || i == -1) {
            Toolkit.getDefaultToolkit().beep();
            return false;
        }
        owner.setSelection(i, i + s.length(), false);
        // The selection stays shown while this dialog has the focus.
        textPane.getCaret().setSelectionVisible(true);
        return true;
    }

    /**
     * Replaces the selection if it is the text looked for, then selects the next occurrence.
     */
    public void replace() {
        if (what.getText().length() > 0 && what.getText().equals(textPane.getSelectedText())) {
            int i = textPane.getSelectionStart();
            replaceAt(i);
            owner.setSelection(i, i + with.getText().length(), false);
        }
        find();
    }

    /**
     * Replaces every occurrence of the text looked for, and returns how many there were.
     */
    public int replaceAll() {
        String s = what.getText();
        int n = 0;
        for (int i = getText().indexOf(s); s.length() > 0 && i != -1; i = getText().indexOf(s, i + with.getText().length())) {
            replaceAt(i);
            n++;
        }
        return n;
    }

    /**
     * Replaces the text looked for at this offset, in the formatting of its first character.
     */
    private void replaceAt(int i) {
        StyledDocument d = (StyledDocument) textPane.getDocument();
        try {
            d.insertString(i + what.getText().length(), with.getText(), d.getCharacterElement(i).getAttributes().copyAttributes());
            d.remove(i, what.getText().length());
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    private String getText() {
        try {
            return textPane.getDocument().getText(0, textPane.getDocument().getLength());
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    private RTFEditor owner = null;
    private JEditorPane textPane = null;
    private JTextField what = null;
    private JTextField with = null;
    private JPanel replaceRow = null;
}
