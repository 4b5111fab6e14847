/*
 * Holds an ordered list of GrafiXMLProjectsItem entries, each wrapping one project, and lets
 * Castor write the whole list to XML, read it back and validate it. Every add, get, set and remove
 * method works on a single Vector, either by position or by equality. The single-index get and set
 * check the index against the current size themselves; the others leave range errors to Vector.
 * isValid wraps validate and turns a validation failure into false.
 */
package be.ac.teltetia.isys.grafixml.project.impl;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

public class GrafiXMLProjects implements java.io.Serializable
{
    private java.util.Vector _items;

    public GrafiXMLProjects()
    {
        super();
        _items = new Vector();
    }

    public void addGrafiXMLProjectsItem(GrafiXMLProjectsItem vGrafiXMLProjectsItem) throws java.lang.IndexOutOfBoundsException
    {
        _items.addElement(vGrafiXMLProjectsItem);


    }

    public void addGrafiXMLProjectsItem(int index, GrafiXMLProjectsItem vGrafiXMLProjectsItem) throws java.lang.IndexOutOfBoundsException
    {
        // Index 0 inserts at the front and index size appends; any index beyond size makes Vector
        // throw.
        _items.add(index, vGrafiXMLProjectsItem);


    }

    public java.util.Enumeration enumerateGrafiXMLProjectsItem()
    {
        return _items.elements();
    }

    public GrafiXMLProjectsItem getGrafiXMLProjectsItem(int index) throws java.lang.IndexOutOfBoundsException
    {
        if ((index < 0) || (index >= _items.size()))
        {
            // With three items, index 3 gives the range [0..2]; with no items every index fails
            // and the message shows [0..-1].
            throw new IndexOutOfBoundsException("getGrafiXMLProjectsItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }

        return (GrafiXMLProjectsItem) _items.get(index);
    }

    public GrafiXMLProjectsItem[] getGrafiXMLProjectsItem()
    {
        int size = _items.size();
        // A fresh array is filled in list order, so the caller can alter it without affecting the
        // stored items.
        GrafiXMLProjectsItem[] mArray = new GrafiXMLProjectsItem[size];

        for (int index = 0; index < size; index++)
        {
            mArray[index] = (GrafiXMLProjectsItem) _items.get(index);
        }

        return mArray;
    }

    public int getGrafiXMLProjectsItemCount()
    {
        return _items.size();
    }

    public boolean isValid()
    {
        try
        {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex)
        {
            return false;
        }

        return true;
    }

    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    public void removeAllGrafiXMLProjectsItem()
    {
        _items.clear();
    }

    public boolean removeGrafiXMLProjectsItem(GrafiXMLProjectsItem vGrafiXMLProjectsItem)
    {
        // Vector.remove matches by equals. GrafiXMLProjectsItem does not override equals, so the
        // item is found by identity, and only its first occurrence is removed.
        boolean removed = _items.remove(vGrafiXMLProjectsItem);


        return removed;
    }

    public GrafiXMLProjectsItem removeGrafiXMLProjectsItemAt(int index)
    {
        Object obj = _items.remove(index);
        return (GrafiXMLProjectsItem) obj;
    }

    public void setGrafiXMLProjectsItem(int index, GrafiXMLProjectsItem vGrafiXMLProjectsItem) throws java.lang.IndexOutOfBoundsException
    {
                // check bounds for index
        if ((index < 0) || (index >= _items.size()))
        {
            throw new IndexOutOfBoundsException("setGrafiXMLProjectsItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }

        _items.set(index, vGrafiXMLProjectsItem);


    }

    public void setGrafiXMLProjectsItem(GrafiXMLProjectsItem[] vGrafiXMLProjectsItemArray)
    {
        //-- copy array
        _items.clear();

        // The list is emptied first, so the array replaces the items rather than adding to them,
        // in the array's order.
        for (int i = 0; i < vGrafiXMLProjectsItemArray.length; i++)
        {
            _items.add(vGrafiXMLProjectsItemArray[i]);
        }

    }

    public static GrafiXMLProjects unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (GrafiXMLProjects) Unmarshaller.unmarshal(GrafiXMLProjects.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
