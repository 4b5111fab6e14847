package be.ac.teltetia.isys.grafixml.gui.editor.component.predefinedmenuitems.impl;

import java.io.Serializable;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Class Predefined_resources.
 */
public class Predefined_resources implements Serializable {

    // --------------------------/
    // - Class/Member Variables -
    // --------------------------/

    /**
     * Field _items
     */
    private Vector _items;

    // ----------------/
    // - Constructors -
    // ----------------/

    public Predefined_resources() {
        // _items is never null after construction, so count, enumerate and clear work on an empty
        // list.
        super();
        _items = new Vector();
    }

    // -----------/
    // - Methods -
    // -----------/

    /**
     * Method addPredefined_resourcesItem.
     * 
     * @param vPredefined_resourcesItem
     */
    public void addPredefined_resourcesItem(final Predefined_resourcesItem vPredefined_resourcesItem)
            throws IndexOutOfBoundsException {
        // Appends at the end; appending never raises the declared IndexOutOfBoundsException.
        _items.addElement(vPredefined_resourcesItem);
    }

    /**
     * Method addPredefined_resourcesItem.
     * 
     * @param index
     * @param vPredefined_resourcesItem
     */
    public void addPredefined_resourcesItem(final int index,
            final Predefined_resourcesItem vPredefined_resourcesItem)
            throws IndexOutOfBoundsException {
        // index may equal the current size to append; anything outside 0..size makes Vector throw.
        _items.add(index, vPredefined_resourcesItem);
    }

    /**
     * Method enumeratePredefined_resourcesItem.
     * 
     * @return an Enumeration over all
     * Predefined_resourcesItem elements
     */
    public java.util.Enumeration enumeratePredefined_resourcesItem() {
        // The Enumeration is backed by the live list, so changes made during iteration show
        // through.
        return _items.elements();
    }

    /**
     * Method getPredefined_resourcesItem.
     * 
     * @param index
     * @return the value of the
     * Predefined_resourcesItem at the given index
     */
    public Predefined_resourcesItem getPredefined_resourcesItem(final int index)
            throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _items.size()) {
            // For index 5 on three items the message gives range [0..2]; on an empty list it reads
            // [0..-1].
            throw new IndexOutOfBoundsException("getPredefined_resourcesItem: Index value '" + index
                    + "' not in range [0.."
                    + (_items.size() - 1) + "]");
        }

        return (Predefined_resourcesItem) _items.get(index);
    }

    /**
     * Method getPredefined_resourcesItem.Returns the contents of
     * the collection in an Array.
     * 
     * @return this collection as an Array
     */
    public Predefined_resourcesItem[] getPredefined_resourcesItem() {
        // The zero-length array only fixes the runtime type; toArray allocates one of the right
        // size.
        final Predefined_resourcesItem[] array = new Predefined_resourcesItem[0];
        return (Predefined_resourcesItem[]) _items.toArray(array);
    }

    /**
     * Method getPredefined_resourcesItemCount.
     * 
     * @return the size of this collection
     */
    public int getPredefined_resourcesItemCount() {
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
     * Method removeAllPredefined_resourcesItem.
     */
    public void removeAllPredefined_resourcesItem() {
        _items.clear();
    }

    /**
     * Method removePredefined_resourcesItem.
     * 
     * @param vPredefined_resourcesItem
     */
    public boolean removePredefined_resourcesItem(final Predefined_resourcesItem vPredefined_resourcesItem) {
        // Removes the first element equal to the argument and returns false when none matches.
        boolean removed = _items.remove(vPredefined_resourcesItem);
        return removed;
    }

    /**
     * Method removePredefined_resourcesItemAt.
     * 
     * @param index
     */
    public Predefined_resourcesItem removePredefined_resourcesItemAt(final int index) {
        // There is no bounds check of its own here, so a bad index raises Vector's exception
        // instead of the ranged message.
        final Object obj = _items.remove(index);
        return (Predefined_resourcesItem) obj;
    }

    /**
     * Method setPredefined_resourcesItem.
     * 
     * @param index
     * @param vPredefined_resourcesItem
     */
    public void setPredefined_resourcesItem(final int index,
            final Predefined_resourcesItem vPredefined_resourcesItem)
            throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _items.size()) {
            throw new IndexOutOfBoundsException("setPredefined_resourcesItem: Index value '" + index
                    + "' not in range [0.."
                    + (_items.size() - 1) + "]");
        }

        _items.set(index, vPredefined_resourcesItem);
    }

    /**
     * Method setPredefined_resourcesItem.
     * 
     * @param vPredefined_resourcesItemArray
     */
    public void setPredefined_resourcesItem(final Predefined_resourcesItem[] vPredefined_resourcesItemArray) {
        // -- copy array
        _items.clear();

        // Items are copied one by one, so later changes to the array do not reach the list. A null
        // array throws NullPointerException after the old items are already cleared.
        for (int i = 0; i < vPredefined_resourcesItemArray.length; i++) {
            _items.add(vPredefined_resourcesItemArray[i]);
        }
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     */
    public static Predefined_resources unmarshal(final java.io.Reader reader) throws MarshalException,
            ValidationException {
        return (Predefined_resources) Unmarshaller.unmarshal(Predefined_resources.class, reader);
    }

    /**
     * Method validate.
     */
    public void validate() throws ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
