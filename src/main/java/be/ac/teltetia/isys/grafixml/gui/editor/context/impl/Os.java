package be.ac.teltetia.isys.grafixml.gui.editor.context.impl;

import java.util.Vector;

/**
 * Class Os.
 */
public class Os implements java.io.Serializable {
    
      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/
    
    /**
     * Field _name
     */
    private java.lang.String _name;
    
    /**
     * Field _vendor
     */
    private java.lang.String _vendor;
    
    /**
     * Field _versionList
     */
    private java.util.Vector _versionList;
    
    /**
     * Field _archList
     */
    private java.util.Vector _archList;

    
      //----------------/
     //- Constructors -/
    //----------------/

    public Os() {
        super();
        // Both lists are created here and never reassigned, so neither is ever null and both start
        // empty.
        this._versionList = new Vector();
        this._archList = new Vector();
    }

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vArch
     */
    public void addArch(java.lang.String vArch)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends to the arch list only; arches and versions are kept in separate lists with no
        // pairing by index. The declared IndexOutOfBoundsException is never raised here.
        _archList.addElement(vArch);
    } //-- void addArch(java.lang.String) 

    /**
     * 
     * 
     * @param index
     * @param vArch
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addArch(int index, java.lang.String vArch)
        throws java.lang.IndexOutOfBoundsException
    {
        // The index may equal getArchCount() to append. Outside 0 up to the count, the Vector
        // throws.
        _archList.add(index, vArch);
    } //-- void addArch(int, java.lang.String) 

    /**
     * 
     * 
     * @param vVersion
     */
    public void addVersion(java.lang.String vVersion)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends to the version list only; duplicates and null are stored as given.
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
        // The same rule applies to the version list: the index may equal getVersionCount().
        _versionList.add(index, vVersion);
    } //-- void addVersion(int, java.lang.String) 

    /**
     * Method enumerateArch.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateArch()
    {
        // Enumerates the live arch list, not a copy.
        return _archList.elements();
    } //-- java.util.Enumeration enumerateArch() 

    /**
     * Method enumerateVersion.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateVersion()
    {
        return _versionList.elements();
    } //-- java.util.Enumeration enumerateVersion() 

    /**
     * Method getArch.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return String
     */
    public java.lang.String getArch(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _archList.size()) {
            // The range in the message comes from the arch list size. An empty list gives
            // "[0..-1]".
            throw new IndexOutOfBoundsException("getArch: Index value '" + index + "' not in range [0.." + (_archList.size() - 1) + "]");
        }
        
        return (String) _archList.get(index);
    } //-- java.lang.String getArch(int) 

    /**
     * Method getArch.Returns the contents of the collection in an
     * Array.
     * 
     * @return String[]
     */
    public java.lang.String[] getArch()
    {
        // Copies into a fresh array of arch strings. An empty list gives length zero, never null.
        int size = _archList.size();
        java.lang.String[] array = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            array[index] = (String) _archList.get(index);
        }
        return array;
    } //-- java.lang.String[] getArch() 

    /**
     * Method getArchCount.
     * 
     * @return int
     */
    public int getArchCount()
    {
        return _archList.size();
    } //-- int getArchCount() 

    /**
     * Returns the value of field 'name'.
     * 
     * @return String
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        // Null until setName is called; there is no has-flag.
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * Returns the value of field 'vendor'.
     * 
     * @return String
     * @return the value of field 'vendor'.
     */
    public java.lang.String getVendor()
    {
        // Null until setVendor is called; there is no has-flag.
        return this._vendor;
    } //-- java.lang.String getVendor() 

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
            // The bound is the version list size, which is independent of the arch count.
            throw new IndexOutOfBoundsException("getVersion: Index value '" + index + "' not in range [0.." + (_versionList.size() - 1) + "]");
        }
        
        return (String) _versionList.get(index);
    } //-- java.lang.String getVersion(int) 

    /**
     * Method getVersion.Returns the contents of the collection in
     * an Array.
     * 
     * @return String[]
     */
    public java.lang.String[] getVersion()
    {
        // Copies into a fresh array. Writes to it do not reach the version list.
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
     * Method isValid.
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException is turned into false; other exceptions propagate.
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

    public void removeAllArch()
    {
        // Clears arches only; versions are kept.
        _archList.clear();
    } //-- void removeAllArch() 

    public void removeAllVersion()
    {
        // Clears versions only; arches are kept.
        _versionList.clear();
    } //-- void removeAllVersion() 

    /**
     * 
     * 
     * @param vArch
     * @return boolean
     */
    public boolean removeArch(java.lang.String vArch)
    {
        // Matches with equals and removes the first occurrence only. Returns false if the value is
        // absent.
        boolean removed = _archList.remove(vArch);
        return removed;
    } //-- boolean removeArch(java.lang.String) 

    /**
     * Method removeArchAt.
     * 
     * @param index
     * @return String
     */
    public java.lang.String removeArchAt(int index)
    {
        // There is no bounds check of its own, so a bad index throws from the Vector.
        Object obj = _archList.remove(index);
        return (String) obj;
    } //-- java.lang.String removeArchAt(int) 

    /**
     * 
     * 
     * @param vVersion
     * @return boolean
     */
    public boolean removeVersion(java.lang.String vVersion)
    {
        // Matches with equals and removes the first occurrence only. Returns false if the value is
        // absent.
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
        // There is no bounds check of its own, so a bad index throws from the Vector.
        Object obj = _versionList.remove(index);
        return (String) obj;
    } //-- java.lang.String removeVersionAt(int) 

    /**
     * 
     * 
     * @param index
     * @param vArch
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setArch(int index, java.lang.String vArch)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _archList.size()) {
            // Rejects an index equal to the count, unlike addArch(int, String); this only
            // replaces.
            throw new IndexOutOfBoundsException("setArch: Index value '" + index + "' not in range [0.." + (_archList.size() - 1) + "]");
        }
        
        _archList.set(index, vArch);
    } //-- void setArch(int, java.lang.String) 

    /**
     * 
     * 
     * @param vArchArray
     */
    public void setArch(java.lang.String[] vArchArray)
    {
        //-- copy array
        _archList.clear();
        
        // The arch list is cleared before the array is read, so a null array throws
        // NullPointerException with the list already empty.
        for (int i = 0; i < vArchArray.length; i++) {
                _archList.add(vArchArray[i]);
        }
    } //-- void setArch(java.lang.String[]) 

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
     * Sets the value of field 'vendor'.
     * 
     * @param vendor the value of field 'vendor'.
     */
    public void setVendor(java.lang.String vendor)
    {
        this._vendor = vendor;
    } //-- void setVendor(java.lang.String) 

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
            // Rejects an index equal to the count, unlike addVersion(int, String); this only
            // replaces.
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
        
        // The version list is cleared before the array is read, so a null array throws
        // NullPointerException with the list already empty. Null elements are kept.
        for (int i = 0; i < vVersionArray.length; i++) {
                _versionList.add(vVersionArray[i]);
        }
    } //-- void setVersion(java.lang.String[]) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return Os
     */
    public static be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor returns Object for the requested class, hence the cast.
        return (be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os) org.exolab.castor.xml.Unmarshaller.unmarshal(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os.class, reader);
    } //-- Os unmarshal(java.io.Reader) 

    /**
     * Method validate.
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
