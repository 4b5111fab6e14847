/*
 * Holds one project's descriptive data (name, directory, open state, authors, description and
 * dates) as a Castor-bound bean that can be written to XML and read back. Authors live in a Vector
 * that the add, get, set and remove methods address by position; only the single-index get and set
 * check bounds themselves. The open state has a companion flag recording whether it was ever set,
 * so an explicit false can be told apart from an unset value. marshal, unmarshal and validate hand
 * the whole object to Castor.
 */
package be.ac.teltetia.isys.grafixml.project.impl;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

public class GrafiXMLProject implements java.io.Serializable
{
    private String _name;
    private String _dir;
    private boolean _is_open;
    /**
     * True only after setIs_open; deleteIs_open clears it without touching _is_open.
     */
    private boolean _has_is_open;
    private java.util.Vector _authorList;
    private String _description;
    private java.util.Date _creation_date;
    private java.util.Date _last_opening_date;

    public GrafiXMLProject()
    {
        super();
        _authorList = new Vector();
    }

    public void addAuthor(String vAuthor) throws java.lang.IndexOutOfBoundsException
    {
        _authorList.addElement(vAuthor);


    }

    /**
     * Vector.add accepts indexes 0 through size, so with two authors index 2 appends and index 3
     * throws.
     */
    public void addAuthor(int index, String vAuthor) throws java.lang.IndexOutOfBoundsException
    {
        _authorList.add(index, vAuthor);


    }

    public void deleteIs_open()
    {
        this._has_is_open = false;
    }

    public java.util.Enumeration enumerateAuthor()
    {
        // The enumeration walks the live Vector, not a copy.
        return _authorList.elements();
    }

    public String getAuthor(int index) throws java.lang.IndexOutOfBoundsException
    {
        if ((index < 0) || (index >= _authorList.size()))
        {
            // With two authors, index 2 fails with the range [0..1]; an empty list reports
            // [0..-1].
            throw new IndexOutOfBoundsException("getAuthor: Index value '" + index + "' not in range [0.." + (_authorList.size() - 1) + "]");
        }

        return (String) _authorList.get(index);
    }

    public String[] getAuthor()
    {
        int size = _authorList.size();
        // The returned array is new, so changing it leaves the author list as it was.
        String[] mArray = new String[size];

        for (int index = 0; index < size; index++)
        {
            mArray[index] = (String) _authorList.get(index);
        }

        return mArray;
    }

    public int getAuthorCount()
    {
        return _authorList.size();
    }

    public java.util.Date getCreation_date()
    {
        return this._creation_date;
    }

    public String getDescription()
    {
        return this._description;
    }

    public String getDir()
    {
        return this._dir;
    }

    /**
     * Returns the same value as isIs_open. Neither checks hasIs_open, so an unset state reads as
     * false.
     */
    public boolean getIs_open()
    {
        return this._is_open;
    }

    public java.util.Date getLast_opening_date()
    {
        return this._last_opening_date;
    }

    public String getName()
    {
        return this._name;
    }

    public boolean hasIs_open()
    {
        return this._has_is_open;
    }

    public boolean isIs_open()
    {
        return this._is_open;
    }

    public boolean isValid()
    {
        try
        {
            // Castor reports a constraint failure as ValidationException, which becomes false
            // here; other exceptions still propagate.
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

    public void removeAllAuthor()
    {
        _authorList.clear();
    }

    public boolean removeAuthor(String vAuthor)
    {
        // Removes the first author equal to the argument and returns false when none matches.
        boolean removed = _authorList.remove(vAuthor);


        return removed;
    }

    public String removeAuthorAt(int index)
    {
        Object obj = _authorList.remove(index);
        return (String) obj;
    }

    public void setAuthor(int index, String vAuthor) throws java.lang.IndexOutOfBoundsException
    {
                // check bounds for index
        if ((index < 0) || (index >= _authorList.size()))
        {
            throw new IndexOutOfBoundsException("setAuthor: Index value '" + index + "' not in range [0.." + (_authorList.size() - 1) + "]");
        }

        // Only an existing position can be replaced, so on an empty list every index throws; new
        // authors go through addAuthor.
        _authorList.set(index, vAuthor);


    }

    /**
     * Replaces all authors. The list is cleared before the array is read, so a null array (a
     * project with no author) leaves it empty.
     */
    public void setAuthor(String[] vAuthorArray)
    {
        //-- copy array
        _authorList.clear();

        for (int i = 0; vAuthorArray != null && i < vAuthorArray.length; i++)
        {
            _authorList.add(vAuthorArray[i]);
        }

    }

    public void setCreation_date(java.util.Date creation_date)
    {
        this._creation_date = creation_date;


    }

    public void setDescription(String description)
    {
        this._description = description;


    }

    public void setDir(String dir)
    {
        this._dir = dir;


    }

    public void setIs_open(boolean is_open)
    {
        this._is_open = is_open;
        // Setting the value also marks it as present, which hasIs_open then reports.
        this._has_is_open = true;


    }

    public void setLast_opening_date(java.util.Date last_opening_date)
    {
        this._last_opening_date = last_opening_date;


    }

    public void setName(String name)
    {
        this._name = name;


    }

    public static GrafiXMLProject unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds a new GrafiXMLProject from the XML the reader supplies, and the cast
        // relies on the requested class.
        return (GrafiXMLProject) Unmarshaller.unmarshal(GrafiXMLProject.class, reader);
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
