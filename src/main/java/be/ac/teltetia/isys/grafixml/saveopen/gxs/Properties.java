package be.ac.teltetia.isys.grafixml.saveopen.gxs;

import java.util.Vector;

/**
 * Class Properties.
 */
public class Properties implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _project_optionList
     */
    private java.util.Vector _project_optionList;

    /**
     * Default language
     */
    private java.lang.String _default_language;


      //----------------/
     //- Constructors -/
    //----------------/

    public Properties() {
        super();
        // The list is created here, so the add, count and array methods never see null. A new
        // Properties has zero options.
        _project_optionList = new Vector();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vProject_option
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addProject_option(java.lang.String vProject_option)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Duplicates are kept, since Vector does not reject equal elements.
        _project_optionList.addElement(vProject_option);
    }

    /**
     * 
     * 
     * @param index
     * @param vProject_option
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addProject_option(int index, java.lang.String vProject_option)
    throws java.lang.IndexOutOfBoundsException {
        // Vector.add accepts index == size, which appends. A negative index or one past size
        // throws IndexOutOfBoundsException.
        _project_optionList.add(index, vProject_option);
    }

    /**
     * Method enumerateProject_option.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateProject_option() {
        // The Enumeration reads the live Vector, so changes made while enumerating show up in it.
        return _project_optionList.elements();
    }

    /**
     * Returns the value of field 'default_language'. The field
     * 'default_language' has the following description: Default
     * language
     * 
     * @return the value of field 'default_language'.
     */
    public java.lang.String getDefault_language() {
        return this._default_language;
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the element at the given index
     */
    public java.lang.String getProject_option(int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _project_optionList.size())) {
            // The range is checked here so the message names the method and the valid bounds. For
            // an empty list the range reads [0..-1].
            throw new IndexOutOfBoundsException("getProject_option: Index value '" + index + "' not in range [0.." + (_project_optionList.size() - 1) + "]");
        }
        
        return (String) _project_optionList.get(index);
    }

    /**
     * Method getProject_option.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public java.lang.String[] getProject_option() {
        // Returns a new array each call. Changing the array does not change the list.
        int size = _project_optionList.size();
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (java.lang.String) _project_optionList.get(index);
        }
        return mArray;
    }

    /**
     * Method getProject_optionCount.
     * 
     * @return the size of this collection
     */
    public int getProject_optionCount() {
        return _project_optionList.size();
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        // The ValidationException is swallowed, as in Grafixml.isValid. Call validate() for the
        // reason.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Removes all project options.
     */
    public void removeAllProject_option() {
        _project_optionList.clear();
    }

    /**
     * Method removeProject_option.
     * 
     * @param vProject_option
     * @return true if the object was removed from the collection.
     */
    public boolean removeProject_option(java.lang.String vProject_option) {
        // Removes only the first option equal to the argument. It returns false when none matches.
        boolean removed = _project_optionList.remove(vProject_option);
        return removed;
    }

    /**
     * Method removeProject_optionAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public java.lang.String removeProject_optionAt(int index) {
        // There is no bounds check here. A bad index gets Vector's own
        // ArrayIndexOutOfBoundsException instead of the message used by the getter and setter.
        java.lang.Object obj = _project_optionList.remove(index);
        return (java.lang.String) obj;
    }

    /**
     * Sets the value of field 'default_language'. The field
     * 'default_language' has the following description: Default
     * language
     * 
     * @param default_language the value of field 'default_language'
     */
    public void setDefault_language(java.lang.String default_language) {
        this._default_language = default_language;
    }

    /**
     * 
     * 
     * @param index
     * @param vProject_option
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setProject_option(int index, java.lang.String vProject_option)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _project_optionList.size())) {
            // set only replaces an existing entry and never grows the list. Use
            // addProject_option(int, String) to insert.
            throw new IndexOutOfBoundsException("setProject_option: Index value '" + index + "' not in range [0.." + (_project_optionList.size() - 1) + "]");
        }
        
        _project_optionList.set(index, vProject_option);
    }

    /**
     * 
     * 
     * @param vProject_optionArray
     */
    public void setProject_option(java.lang.String[] vProject_optionArray) {
        //-- copy array
        _project_optionList.clear();
        
        // The list is cleared before copying, so the array replaces all earlier options. A null
        // array throws NullPointerException with the list already emptied.
        for (int i = 0; i < vProject_optionArray.length; i++) {
                // Element references are copied into the list. Later changes to the array's slots
                // do not reach it.
                _project_optionList.add(vProject_optionArray[i]);
        }
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled be.ac.teltetia.isys.grafixml.saveopen.gxs.Properties
     */
    public static be.ac.teltetia.isys.grafixml.saveopen.gxs.Properties unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (be.ac.teltetia.isys.grafixml.saveopen.gxs.Properties) org.exolab.castor.xml.Unmarshaller.unmarshal(be.ac.teltetia.isys.grafixml.saveopen.gxs.Properties.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
