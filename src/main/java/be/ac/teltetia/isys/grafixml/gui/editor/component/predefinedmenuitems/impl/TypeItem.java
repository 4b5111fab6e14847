package be.ac.teltetia.isys.grafixml.gui.editor.component.predefinedmenuitems.impl;

import java.io.Serializable;

/**
 * Class TypeItem.
 */
public class TypeItem implements Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    /**
     * Field _predefined_resource
     */
    private Predefined_resource _predefined_resource;

    // ----------------/
    // - Constructors -
    // ----------------/

    public TypeItem() {
        // Wraps one Predefined_resource. The menu code reads its language for every item without a
        // null check, so the resource must be set.
        super();
    }

    // -----------/
    // - Methods -
    // -----------/

    /**
     * Method getPredefined_resource.
     * 
     * @return the value of field 'Predefined_resource'.
     */
    public Predefined_resource getPredefined_resource() {
        return this._predefined_resource;
    }

    /**
     * Method setPredefined_resource.
     * 
     * @param predefined_resource the value of field
     * 'Predefined_resource'.
     */
    public void setPredefined_resource(final Predefined_resource predefined_resource) {
        this._predefined_resource = predefined_resource;
    }

}
