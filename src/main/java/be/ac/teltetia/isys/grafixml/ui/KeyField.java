/*
 * A panel that captures a keyboard shortcut. Its inner text field consumes every key event, and on
 * each accepted key press it shows the modifier text, a plus sign and the key text, then remembers
 * that KeyEvent for getEvent. A small button beside the field clears the shown text on mouse
 * press. The panel's text, document and editable methods all delegate to that inner field.
 */
package be.ac.teltetia.isys.grafixml.ui;

import be.ac.teltetia.isys.grafixml.ResourceLoader;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

public class KeyField extends JPanel implements Serializable {
    /*---------------------------------------------------( constructor )---------------------------------------------*/

    public KeyField() {
        // Passes through KeyField(String, boolean), ending in the three-argument constructor with
        // a null name and a null value.
        this(null, true);
    }

    public KeyField(String name) {
        this(name, null, true);
    }

    public KeyField(String name, boolean mask) {
        this(name, null, mask);
    }
    /**
     * @param name  le nom.
     * @param value La valeur a afficher.
     */
    public KeyField(String name, Object value, boolean mask) {
        super(new FlowLayout(FlowLayout.LEFT));
        // With a null name, neither the field nor the component name is set, so both stay at their
        // defaults.
        if (name != null) {
            this.name = name;
            setName(this.name);
        }
        enableEvents(AWTEvent.KEY_EVENT_MASK);
        // The field is created and assigned before the clear button, whose handler reads it from
        // this instance when pressed.
        add(field = new KeysField(mask));
        if (value != null)
            field.setText(value.toString());

        // Implements SmallButton's abstract mousePressed. Clearing the text does not reset event,
        // so getEvent still returns the last captured key.
        SmallButton label = new SmallButton(ResourceLoader.getIcon("editor.cancel"), "editor.delete") {
            public void mousePressed(MouseEvent e) {
                field.setText("");
            }
        };
        add(label);
    }


    /*--------------------------------------------------[ getDocument ]---------------------------------------------*/
    /**
     * @return Le document de champs.
     */
    public Document getDocument() {
        return field.getDocument();
    }

    public void setText(String s) {
        field.setText(s);
    }

    public void setEditable(boolean b) {
        field.setEditable(b);
    }

    public String getText() {
        // field is null until the constructor assigns it, so a call before then returns an empty
        // string instead of failing.
        if (field == null)
            return "";
        return field.getText();
    }

    /**
     * Returns the last key-press event that produced text, or null if none has. setText and the
     * clear button leave it unchanged.
     */
    public KeyEvent getEvent() {
        return event;
    }

    private class KeysField extends JTextField {
        /*---------------------------------------------------( constructor )---------------------------------------------*/
        /**
         * Construit le champ de saisie des touches.
         *
         * @param mask non utilise.
         */
        public KeysField(boolean mask) {
            super(7);
        }

        /*--------------------------------------------------[ getFocusTraversalKeysEnabled ]----------------------------*/
        public boolean getFocusTraversalKeysEnabled() {
            // Returning false keeps focus-traversal keys such as Tab from moving focus, so they
            // reach processKeyEvent and can be captured like any other key.
            return false;
        }

        /*---------------------------------------------[ processKeyEvent ]---------------------------------------------*/
        /**
         * Focntion appeler lorsque l'utilisateur tape au clavier.
         *
         * @param evt l'evenement clavier
         */
        protected void processKeyEvent(KeyEvent evt) {
            // Every event is consumed first, so the text field's own editing never inserts typed
            // characters and only the setText below changes the content. Typed and released events
            // are otherwise ignored.
            evt.consume();
            if (evt.getID() == KeyEvent.KEY_TYPED) {
            } else if (evt.getID() == KeyEvent.KEY_PRESSED) {
                if (evt.getKeyCode() == 0) //softkey
                    return;
                // ignore les touches de modification pressees seules
                if ((evt.getModifiers() == 2 && evt.getKeyCode() == 17) ||
                        (evt.getModifiers() == 8 && evt.getKeyCode() == 18) ||
                        (evt.getModifiers() == 1 && evt.getKeyCode() == 16) ||
                        (evt.getModifiers() == 10 && evt.getKeyCode() == 18) ||
                        (evt.getModifiers() == 3 && evt.getKeyCode() == 17) ||
                        (evt.getModifiers() == 9 && evt.getKeyCode() == 18) ||
                        (evt.getModifiers() == 9 && evt.getKeyCode() == 16) ||
                        (evt.getModifiers() == 11 && evt.getKeyCode() == 16) ||
                        (evt.getModifiers() == 11 && evt.getKeyCode() == 17) ||
                        (evt.getModifiers() == 0 && evt.getKeyCode() == 10) ||
                        (evt.getModifiers() == 3) && evt.getKeyCode() == 16 ||
                        (evt.getModifiers() == 11 && evt.getKeyCode() == 18) ||
                        (evt.getModifiers() == 10 && evt.getKeyCode() == 17)
                        )
                    return;
                // Reached only for presses outside the listed modifier and key-code pairs; those
                // return early and leave the text and event as they were. With no modifiers, mod
                // stays empty and only the key text is shown, without a plus sign.
                String mod = KeyEvent.getKeyModifiersText(evt.getModifiers());
                String key = KeyEvent.getKeyText(evt.getKeyCode());
                if (!mod.equals(""))
                    mod += "+";
                setText(mod + key);
                // Stored after the text is set, so event always matches the last text produced by
                // a key press.
                event = evt;
            } else if (evt.getID() == KeyEvent.KEY_RELEASED) {
            }
        }

        protected void finalize() throws Throwable {
            super.finalize();
        }
    }

    private String name = null;
    private KeysField field = null;
    private KeyEvent event = null;

    /*--------------------------------------------------[ toString ]------------------------------------------------*/
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[KeyField:");
        buffer.append(" name: ");
        buffer.append(this.name);
        buffer.append(" field: ");
        buffer.append(this.field);
        buffer.append("]");
        return buffer.toString();
    }
}
