package be.ac.teltetia.isys.grafixml.gui.editor.context.impl;

import java.util.Vector;

/**
 * Class Browser.
 */
public class Browser implements java.io.Serializable {
    
      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/
    
    /**
     * Field _name
     */
    private java.lang.String _name;
    
    /**
     * Field _user_agent
     */
    private java.lang.String _user_agent;
    
    /**
     * Field _frame_capable
     */
    private boolean _frame_capable = true;
    
    /**
     * keeps track of state for field: _frame_capable
     */
    private boolean _has_frame_capable;
    
    /**
     * Field _table_capable
     */
    private boolean _table_capable = true;
    
    /**
     * keeps track of state for field: _table_capable
     */
    private boolean _has_table_capable;
    
    /**
     * Field _versionList
     */
    private java.util.Vector _versionList;

    
      //----------------/
     //- Constructors -/
    //----------------/

    public Browser() {
        // The version list is created here and never reassigned, so it is never null and a new
        // Browser starts with zero versions.
        super();
        this._versionList = new Vector();
    }

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vVersion
     */
    public void addVersion(java.lang.String vVersion)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; duplicates and null are stored as given. The declared
        // IndexOutOfBoundsException is never raised on this path.
        _versionList.addElement(vVersion);
    } //-- void addVersion(java.lang.String) 

    /**
     * 
     * 
     * @param index
     * @param vVersion
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addVersion(int index, java.lang.String vVersion)
        throws java.lang.IndexOutOfBoundsException
    {
        // There is no bounds check of its own. The Vector accepts 0 up to the current count, so an
        // index equal to the count appends, and anything outside that range throws from the
        // Vector.
        _versionList.add(index, vVersion);
    } //-- void addVersion(int, java.lang.String) 

    /**
     * Marks field 'frame_capable' as unset; the value itself is kept.
     */
    public void deleteFrame_capable()
    {
        // Only the has-flag is cleared. getFrame_capable still returns the last value set, or true
        // if none was set, so callers must check hasFrame_capable to tell set from unset.
        this._has_frame_capable= false;
    } //-- void deleteFrame_capable() 

    /**
     * Marks field 'table_capable' as unset; the value itself is kept.
     */
    public void deleteTable_capable()
    {
        // Same rule as deleteFrame_capable: the stored value survives and only hasTable_capable
        // turns false.
        this._has_table_capable= false;
    } //-- void deleteTable_capable() 

    /**
     * Method enumerateVersion.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateVersion()
    {
        // Enumerates the live list, not a copy, so additions or removals made while enumerating
        // show through.
        return _versionList.elements();
    } //-- java.util.Enumeration enumerateVersion() 

    /**
     * Returns the value of field 'frame_capable'.
     * 
     * @return boolean
     * @return the value of field 'frame_capable'.
     */
    public boolean getFrame_capable()
    {
        // Returns true by default even when hasFrame_capable is false. The result is the same as
        // isFrame_capable.
        return this._frame_capable;
    } //-- boolean getFrame_capable() 

    /**
     * Returns the value of field 'name'.
     * 
     * @return String
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        // Null until setName is called. This field has no has-flag, so null is the only unset
        // marker.
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * Returns the value of field 'table_capable'.
     * 
     * @return boolean
     * @return the value of field 'table_capable'.
     */
    public boolean getTable_capable()
    {
        // Returns true by default when never set. The result is the same as isTable_capable.
        return this._table_capable;
    } //-- boolean getTable_capable() 

    /**
     * Returns the value of field 'user_agent'.
     * 
     * @return String
     * @return the value of field 'user_agent'.
     */
    public java.lang.String getUser_agent()
    {
        // Null until setUser_agent is called. There is no has-flag for this field.
        return this._user_agent;
    } //-- java.lang.String getUser_agent() 

    /**
     * Method getVersion.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return String
     */
    public java.lang.String getVersion(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _versionList.size()) {
            // The upper bound shown is size - 1, so for an empty list the message reads "[0..-1]".
            throw new IndexOutOfBoundsException("getVersion: Index value '" + index + "' not in range [0.." + (_versionList.size() - 1) + "]");
        }
        
        // The list is untyped, so the element is cast back to String here.
        return (String) _versionList.get(index);
    } //-- java.lang.String getVersion(int) 

    /**
     * Method getVersion.Returns the contents of the collection
     * in an Array.
     * 
     * @return String[]
     */
    public java.lang.String[] getVersion()
    {
        // Copies into a fresh array, so writing to the array leaves the list unchanged. An empty
        // list gives a zero-length array, never null.
        int size = _versionList.size();
        java.lang.String[] array = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            array[index] = (String) _versionList.get(index);
        }
        return array;
    } //-- java.lang.String[] getVersion() 

    /**
     * Method getVersionCount.
     * 
     * @return int
     */
    public int getVersionCount()
    {
        return _versionList.size();
    } //-- int getVersionCount() 

    /**
     * Method hasFrame_capable.
     * 
     * @return boolean
     */
    public boolean hasFrame_capable()
    {
        // False on a new object even though the value defaults to true. It becomes true only
        // through setFrame_capable and false again through deleteFrame_capable.
        return this._has_frame_capable;
    } //-- boolean hasFrame_capable() 

    /**
     * Method hasTable_capable.
     * 
     * @return boolean
     */
    public boolean hasTable_capable()
    {
        // False on a new object even though the value defaults to true. Only setTable_capable sets
        // it and only deleteTable_capable clears it.
        return this._has_table_capable;
    } //-- boolean hasTable_capable() 

    /**
     * Returns the value of field 'frame_capable'.
     * 
     * @return boolean
     * @return the value of field 'frame_capable'.
     */
    public boolean isFrame_capable()
    {
        return this._frame_capable;
    } //-- boolean isFrame_capable() 

    /**
     * Returns the value of field 'table_capable'.
     * 
     * @return boolean
     * @return the value of field 'table_capable'.
     */
    public boolean isTable_capable()
    {
        return this._table_capable;
    } //-- boolean isTable_capable() 

    /**
     * Method isValid.
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException is turned into false; any other exception from validate
            // still propagates.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Writes this object through the Castor Marshaller; a validation problem here arrives as
        // the declared exception rather than as a false result.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    public void removeAllVersion()
    {
        _versionList.clear();
    } //-- void removeAllVersion() 

    /**
     * 
     * 
     * @param vVersion
     * @return boolean
     */
    public boolean removeVersion(java.lang.String vVersion)
    {
        // Matches with equals and removes only the first occurrence, so later duplicates remain.
        // Returns false and leaves the list as it was if the value is absent.
        boolean removed = _versionList.remove(vVersion);
        return removed;
    } //-- boolean removeVersion(java.lang.String) 

    /**
     * Method removeVersionAt.
     * 
     * @param index
     * @return String
     */
    public java.lang.String removeVersionAt(int index)
    {
        // There is no bounds check of its own, so a bad index throws from the Vector, with a
        // message unlike the one in getVersion.
        Object obj = _versionList.remove(index);
        return (String) obj;
    } //-- java.lang.String removeVersionAt(int) 

    /**
     * Sets the value of field 'frame_capable'.
     * 
     * @param frame_capable the value of field 'frame_capable'.
     */
    public void setFrame_capable(boolean frame_capable)
    {
        this._frame_capable = frame_capable;
        // The flag is set together with the value, so hasFrame_capable reports true even when the
        // value given equals the default true.
        this._has_frame_capable = true;
    } //-- void setFrame_capable(boolean) 

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

    /**
     * Sets the value of field 'table_capable'.
     * 
     * @param table_capable the value of field 'table_capable'.
     */
    public void setTable_capable(boolean table_capable)
    {
        this._table_capable = table_capable;
        // The flag is set together with the value, so hasTable_capable reports true even when the
        // value given equals the default true.
        this._has_table_capable = true;
    } //-- void setTable_capable(boolean) 

    /**
     * Sets the value of field 'user_agent'.
     * 
     * @param user_agent the value of field 'user_agent'.
     */
    public void setUser_agent(java.lang.String user_agent)
    {
        this._user_agent = user_agent;
    } //-- void setUser_agent(java.lang.String) 

    /**
     * 
     * 
     * @param index
     * @param vVersion
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setVersion(int index, java.lang.String vVersion)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _versionList.size()) {
            // An index equal to the count is rejected here, unlike addVersion(int, String). This
            // method only replaces and never appends.
            throw new IndexOutOfBoundsException("setVersion: Index value '" + index + "' not in range [0.." + (_versionList.size() - 1) + "]");
        }
        
        _versionList.set(index, vVersion);
    } //-- void setVersion(int, java.lang.String) 

    /**
     * 
     * 
     * @param vVersionArray
     */
    public void setVersion(java.lang.String[] vVersionArray)
    {
        //-- copy array
        _versionList.clear();
        
        // The list is cleared before the array is read, so a null array throws
        // NullPointerException with the list already emptied. Null elements are copied as they
        // are.
        for (int i = 0; i < vVersionArray.length; i++) {
                _versionList.add(vVersionArray[i]);
        }
    } //-- void setVersion(java.lang.String[]) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return Browser
     */
    public static be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor returns Object for the requested class, hence the cast.
        return (be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser) org.exolab.castor.xml.Unmarshaller.unmarshal(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser.class, reader);
    } //-- Browser unmarshal(java.io.Reader) 

    /**
     * Method validate.
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A fresh Validator is made on every call. A failure arrives as ValidationException, which
        // isValid maps to false.
        validator.validate(this);
    } //-- void validate() 

}
