package be.ac.teltetia.isys.grafixml.gui.editor.context.impl;

import java.util.Vector;

/**
 * Class Oses.
 */
public class Oses implements java.io.Serializable {
    
      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/
    
    /**
     * Field _osList
     */
    private java.util.Vector _osList;

    
      //----------------/
     //- Constructors -/
    //----------------/

    public Oses() {
        super();
        // The list is created once and never reassigned, so it is never null and starts empty.
        this._osList = new Vector();
    }

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vOs
     */
    public void addOs(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os vOs)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; duplicates and null are accepted. The declared
        // IndexOutOfBoundsException is never raised here.
        _osList.addElement(vOs);
    } //-- void addOs(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os) 

    /**
     * 
     * 
     * @param index
     * @param vOs
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addOs(int index, be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os vOs)
        throws java.lang.IndexOutOfBoundsException
    {
        // The index may equal getOsCount() to append. Outside 0 up to the count, the Vector
        // throws.
        _osList.add(index, vOs);
    } //-- void addOs(int, be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os) 

    /**
     * Method enumerateOs.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateOs()
    {
        // Enumerates the live list, not a snapshot.
        return _osList.elements();
    } //-- java.util.Enumeration enumerateOs() 

    /**
     * Method getOs.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return Os
     */
    public be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os getOs(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _osList.size()) {
            // For an empty list the message reads "[0..-1]".
            throw new IndexOutOfBoundsException("getOs: Index value '" + index + "' not in range [0.." + (_osList.size() - 1) + "]");
        }
        
        // Returns the stored instance, so edits made to it are seen through this collection.
        return (be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os) _osList.get(index);
    } //-- be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os getOs(int) 

    /**
     * Method getOs.Returns the contents of the collection in an
     * Array.
     * 
     * @return Os[]
     */
    public be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os[] getOs()
    {
        // The array is new, but the Os objects in it are shared with the list.
        int size = _osList.size();
        be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os[] array = new be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os[size];
        for (int index = 0; index < size; index++) {
            array[index] = (be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os) _osList.get(index);
        }
        return array;
    } //-- be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os[] getOs() 

    /**
     * Method getOsCount.
     * 
     * @return int
     */
    public int getOsCount()
    {
        return _osList.size();
    } //-- int getOsCount() 

    /**
     * Method isValid.
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException maps to false; other exceptions pass through.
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

    public void removeAllOs()
    {
        _osList.clear();
    } //-- void removeAllOs() 

    /**
     * 
     * 
     * @param vOs
     * @return boolean
     */
    public boolean removeOs(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os vOs)
    {
        // Os does not override equals, so only the first entry that is the same instance is
        // removed. An Os with the same fields is not removed.
        boolean removed = _osList.remove(vOs);
        return removed;
    } //-- boolean removeOs(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os) 

    /**
     * Method removeOsAt.
     * 
     * @param index
     * @return Os
     */
    public be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os removeOsAt(int index)
    {
        // There is no bounds check of its own, so a bad index throws from the Vector.
        Object obj = _osList.remove(index);
        return (be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os) obj;
    } //-- be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os removeOsAt(int) 

    /**
     * 
     * 
     * @param index
     * @param vOs
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setOs(int index, be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os vOs)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _osList.size()) {
            // Rejects an index equal to the count, unlike addOs(int, Os); this is replacement
            // only.
            throw new IndexOutOfBoundsException("setOs: Index value '" + index + "' not in range [0.." + (_osList.size() - 1) + "]");
        }
        
        _osList.set(index, vOs);
    } //-- void setOs(int, be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os) 

    /**
     * 
     * 
     * @param vOsArray
     */
    public void setOs(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os[] vOsArray)
    {
        //-- copy array
        _osList.clear();
        
        // The list is cleared before the array is read, so a null argument throws
        // NullPointerException after emptying it. Elements are stored by reference.
        for (int i = 0; i < vOsArray.length; i++) {
                _osList.add(vOsArray[i]);
        }
    } //-- void setOs(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os[]) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return Oses
     */
    public static be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Oses unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor returns Object for the requested class, hence the cast.
        return (be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Oses) org.exolab.castor.xml.Unmarshaller.unmarshal(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Oses.class, reader);
    } //-- Oses unmarshal(java.io.Reader) 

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
