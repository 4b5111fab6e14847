package be.ac.teltetia.isys.grafixml.gui.editor.component.predefinedmenuitems.impl;

import java.io.Serializable;

/**
 * Class Predefined_resourcesItem.
 */
public class Predefined_resourcesItem implements Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    /**
     * Field _type
     */
    private Type _type;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Predefined_resourcesItem() {
        // Wraps a single Type, null until set. The menu code reads it for every item without a
        // check, so each item needs one.
        super();
    }

    // -----------/
    // - Methods -
    // -----------/

    /**
     * Method getType.
     * 
     * @return the value of field 'Type'.
     */
    public Type getType() {
        return this._type;
    }

    /**
     * Method setType.
     * 
     * @param type the value of field 'Type'.
     */
    public void setType(final Type type) {
        this._type = type;
    }

}
