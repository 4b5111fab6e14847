package be.ac.teltetia.isys.grafixml.gui.editor.context.impl;

import java.util.Vector;

/**
 * Class Browsers.
 */
public class Browsers implements java.io.Serializable {
    
      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/
    
    /**
     * Field _browserList
     */
    private java.util.Vector _browserList;

    
      //----------------/
     //- Constructors -/
    //----------------/

    public Browsers() {
        super();
        // The list is created once and never reassigned, so it is never null and a new Browsers
        // holds zero entries.
        this._browserList = new Vector();
    }

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vBrowser
     */
    public void addBrowser(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser vBrowser)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; the same Browser instance, or null, may be added more than once. The
        // declared IndexOutOfBoundsException is never raised here.
        _browserList.addElement(vBrowser);
    } //-- void addBrowser(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser) 

    /**
     * 
     * 
     * @param index
     * @param vBrowser
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addBrowser(int index, be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser vBrowser)
        throws java.lang.IndexOutOfBoundsException
    {
        // The index may equal getBrowserCount() to append. Outside 0 up to the count, the Vector
        // itself throws.
        _browserList.add(index, vBrowser);
    } //-- void addBrowser(int, be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser) 

    /**
     * Method enumerateBrowser.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateBrowser()
    {
        // Enumerates the live list, not a snapshot.
        return _browserList.elements();
    } //-- java.util.Enumeration enumerateBrowser() 

    /**
     * Method getBrowser.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return Browser
     */
    public be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser getBrowser(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _browserList.size()) {
            // For an empty list the message reads "[0..-1]", since the upper bound is size - 1.
            throw new IndexOutOfBoundsException("getBrowser: Index value '" + index + "' not in range [0.." + (_browserList.size() - 1) + "]");
        }
        
        // Returns the stored instance itself, so changes made to it are seen through this
        // collection.
        return (be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser) _browserList.get(index);
    } //-- be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser getBrowser(int) 

    /**
     * Method getBrowser.Returns the contents of the collection in
     * an Array.
     * 
     * @return Browser[]
     */
    public be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser[] getBrowser()
    {
        // The array is new, but the Browser objects are shared with the list. Replacing an array
        // slot leaves the list alone; editing a Browser through the array changes the stored one.
        int size = _browserList.size();
        be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser[] array = new be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser[size];
        for (int index = 0; index < size; index++) {
            array[index] = (be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser) _browserList.get(index);
        }
        return array;
    } //-- be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser[] getBrowser() 

    /**
     * Method getBrowserCount.
     * 
     * @return int
     */
    public int getBrowserCount()
    {
        return _browserList.size();
    } //-- int getBrowserCount() 

    /**
     * Method isValid.
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException maps to false; other exceptions pass through.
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

    public void removeAllBrowser()
    {
        _browserList.clear();
    } //-- void removeAllBrowser() 

    /**
     * 
     * 
     * @param vBrowser
     * @return boolean
     */
    public boolean removeBrowser(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser vBrowser)
    {
        // Browser does not override equals, so this removes the first entry that is the very same
        // instance. A separate Browser with the same fields is not removed, and false is returned.
        boolean removed = _browserList.remove(vBrowser);
        return removed;
    } //-- boolean removeBrowser(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser) 

    /**
     * Method removeBrowserAt.
     * 
     * @param index
     * @return Browser
     */
    public be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser removeBrowserAt(int index)
    {
        // There is no bounds check of its own, so a bad index throws from the Vector.
        Object obj = _browserList.remove(index);
        return (be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser) obj;
    } //-- be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser removeBrowserAt(int) 

    /**
     * 
     * 
     * @param index
     * @param vBrowser
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setBrowser(int index, be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser vBrowser)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index >= _browserList.size()) {
            // Rejects an index equal to the count, unlike addBrowser(int, Browser); this is
            // replacement only.
            throw new IndexOutOfBoundsException("setBrowser: Index value '" + index + "' not in range [0.." + (_browserList.size() - 1) + "]");
        }
        
        _browserList.set(index, vBrowser);
    } //-- void setBrowser(int, be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser) 

    /**
     * 
     * 
     * @param vBrowserArray
     */
    public void setBrowser(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser[] vBrowserArray)
    {
        //-- copy array
        _browserList.clear();
        
        // The list is cleared before the array is read, so a null argument throws
        // NullPointerException after emptying the list. Elements are stored by reference, not
        // copied.
        for (int i = 0; i < vBrowserArray.length; i++) {
                _browserList.add(vBrowserArray[i]);
        }
    } //-- void setBrowser(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser[]) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return Browsers
     */
    public static be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browsers unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor returns Object for the requested class, hence the cast.
        return (be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browsers) org.exolab.castor.xml.Unmarshaller.unmarshal(be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browsers.class, reader);
    } //-- Browsers unmarshal(java.io.Reader) 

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
