package be.ac.teltetia.isys.grafixml.gui.editor.component.predefinedmenuitems.impl.types;

/**
 * Enum TypeItemTypeType: the kind of a predefined menu entry, a menu item or a menu.
 * In the XML file the value is the constant name (<code>&lt;type&gt;MENU&lt;/type&gt;</code>).
 */
public enum TypeItemTypeType {

    /**
     * A menu item
     */
    MENUITEM,

    /**
     * A menu
     */
    MENU
}
