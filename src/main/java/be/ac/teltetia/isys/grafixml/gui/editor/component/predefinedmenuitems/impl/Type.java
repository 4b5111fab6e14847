package be.ac.teltetia.isys.grafixml.gui.editor.component.predefinedmenuitems.impl;

import be.ac.teltetia.isys.grafixml.gui.editor.component.predefinedmenuitems.impl.types.TypeItemTypeType;

import java.io.Serializable;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Class Type.
 */
public class Type implements Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    /**
     * Field _name
     */
    private String _name;

    /**
     * Field _type
     */
    private TypeItemTypeType _type;

    /**
     * Field _items
     */
    private Vector _items;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Type() {
        // Holds the entry name shown in the menu, its kind (menu item or menu) and one TypeItem
        // per language resource. _items is never null after construction.
        super();
        _items = new Vector();
    }

    // -----------/
    // - Methods -
    // -----------/

    /**
     * Method addTypeItem.
     * 
     * @param vTypeItem
     */
    public void addTypeItem(final TypeItem vTypeItem) throws IndexOutOfBoundsException {
        // Appends at the end; appending never raises the declared exception.
        _items.addElement(vTypeItem);
    }

    /**
     * Method addTypeItem.
     * 
     * @param index
     * @param vTypeItem
     */
    public void addTypeItem(final int index, final TypeItem vTypeItem) throws IndexOutOfBoundsException {
        // index may equal the current size to append; anything outside 0..size makes Vector throw.
        _items.add(index, vTypeItem);
    }

    /**
     * Method enumerateTypeItem.
     * 
     * @return an Enumeration over all
     * TypeItem elements
     */
    public java.util.Enumeration enumerateTypeItem() {
        // Backed by the live list, so changes made during iteration show through.
        return _items.elements();
    }

    /**
     * Method getName.
     * 
     * @return the value of field 'Name'.
     */
    public String getName() {
        return this._name;
    }

    /**
     * Method getType.
     * 
     * @return the value of field 'Type'.
     */
    public TypeItemTypeType getType() {
        // The menu code compares this with equals, so a null kind throws there.
        return this._type;
    }

    /**
     * Method getTypeItem.
     * 
     * @param index
     * @return the value of the TypeItem at the given index
     */
    public TypeItem getTypeItem(final int index) throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _items.size()) {
            throw new IndexOutOfBoundsException("getTypeItem: Index value '" + index
                    + "' not in range [0.."
                    + (_items.size() - 1) + "]");
        }

        // For index 2 on two items the message gives range [0..1]; on an empty list it reads
        // [0..-1].
        return (TypeItem) _items.get(index);
    }

    /**
     * Method getTypeItem.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public TypeItem[] getTypeItem() {
        // The zero-length array only fixes the runtime type; toArray allocates one of the right
        // size.
        final TypeItem[] array = new TypeItem[0];
        return (TypeItem[]) _items.toArray(array);
    }

    /**
     * Method getTypeItemCount.
     * 
     * @return the size of this collection
     */
    public int getTypeItemCount() {
        return _items.size();
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(final java.io.Writer out) throws MarshalException, ValidationException {
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException,
            MarshalException, ValidationException {
        Marshaller.marshal(this, handler);
    }

    /**
     * Method removeAllTypeItem.
     */
    public void removeAllTypeItem() {
        _items.clear();
    }

    /**
     * Method removeTypeItem.
     * 
     * @param vTypeItem
     */
    public boolean removeTypeItem(final TypeItem vTypeItem) {
        // Removes the first equal element and returns false when none matches.
        boolean removed = _items.remove(vTypeItem);
        return removed;
    }

    /**
     * Method removeTypeItemAt.
     * 
     * @param index
     */
    public TypeItem removeTypeItemAt(final int index) {
        // No ranged message here; a bad index raises Vector's own exception.
        final Object obj = _items.remove(index);
        return (TypeItem) obj;
    }

    /**
     * Method setName.
     * 
     * @param name the value of field 'Name'.
     */
    public void setName(final String name) {
        this._name = name;
    }

    /**
     * Method setType.
     * 
     * @param type the value of field 'Type'.
     */
    public void setType(final TypeItemTypeType type) {
        this._type = type;
    }

    /**
     * Method setTypeItem.
     * 
     * @param index
     * @param vTypeItem
     */
    public void setTypeItem(final int index, final TypeItem vTypeItem) throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _items.size()) {
            throw new IndexOutOfBoundsException("setTypeItem: Index value '" + index
                    + "' not in range [0.."
                    + (_items.size() - 1) + "]");
        }

        _items.set(index, vTypeItem);
    }

    /**
     * Method setTypeItem.
     * 
     * @param vTypeItemArray
     */
    public void setTypeItem(final TypeItem[] vTypeItemArray) {
        // -- copy array
        _items.clear();

        // Items are copied one by one. A null array throws NullPointerException after the old
        // items are already cleared.
        for (int i = 0; i < vTypeItemArray.length; i++) {
            _items.add(vTypeItemArray[i]);
        }
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     */
    public static Type unmarshal(final java.io.Reader reader) throws MarshalException,
            ValidationException {
        return (Type) Unmarshaller.unmarshal(Type.class, reader);
    }

    /**
     * Method validate.
     */
    public void validate() throws ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
