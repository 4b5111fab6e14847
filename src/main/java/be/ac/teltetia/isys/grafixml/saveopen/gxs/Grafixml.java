package be.ac.teltetia.isys.grafixml.saveopen.gxs;

import be.ac.teltetia.isys.grafixml.saveopen.gxs.types.GrafixmlInterface_typeType;
import be.ac.teltetia.isys.grafixml.saveopen.gxs.types.GrafixmlProject_typeType;

/**
 * Class Grafixml.
 */
public class Grafixml implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * template name
     */
    private String _template_name;

    /**
     * project type
     */
    private GrafixmlProject_typeType _project_type;

    /**
     * GrafiXML version
     */
    private java.lang.String _grafixml_version;

    /**
     * save version
     */
    private java.lang.String _save_version;

    /**
     * interface type
     */
    private GrafixmlInterface_typeType _interface_type;

    /**
     * Properties
     */
    private Properties _properties;


      //----------------/
     //- Constructors -/
    //----------------/

    public Grafixml() {
        super();
        // Every new instance starts with project_type "grafixml_project", save_version "1.6" and
        // interface_type "pc". save(File, String) then replaces interface_type with the project's
        // own type.
        setProject_type(GrafixmlProject_typeType.valueOf("grafixml_project"));
        // save_version is fixed here, while grafixml_version is left null until a caller sets it.
        setSave_version("1.6");
        setInterface_type(GrafixmlInterface_typeType.valueOf("pc"));
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'grafixml_version'. The field
     * 'grafixml_version' has the following description: GrafiXML
     * version
     * 
     * @return the value of field 'grafixml_version'.
     */
    public java.lang.String getGrafixml_version() {
        return this._grafixml_version;
    }

    /**
     * Returns the value of field 'interface_type'. The field
     * 'interface_type' has the following description: interface
     * type
     * 
     * @return the value of field 'interface_type'.
     */
    public GrafixmlInterface_typeType getInterface_type() {
        return this._interface_type;
    }

    /**
     * Returns the value of field 'project_type'. The field
     * 'project_type' has the following description: project type
     * 
     * @return the value of field 'project_type'.
     */
    public GrafixmlProject_typeType getProject_type() {
        return this._project_type;
    }

    /**
     * Returns the value of field 'properties'. The field
     * 'properties' has the following description: Properties
     * 
     * @return the value of field 'properties'.
     */
    public Properties getProperties() {
        return this._properties;
    }

    /**
     * Returns the value of field 'save_version'. The field
     * 'save_version' has the following description: save version
     * 
     * @return the value of field 'save_version'.
     */
    public java.lang.String getSave_version() {
        return this._save_version;
    }

    /**
     * Returns the value of field 'template_name'.
     * 
     * @return the value of field 'template_name'.
     */
    public String getTemplate_name() {
        return this._template_name;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        // The ValidationException is swallowed, so its reason is lost. Call validate() directly to
        // see which constraint failed.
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
        // This uses Castor's static marshal with its default settings. GrafiXMLSave instead builds
        // its own Marshaller so it can set the UTF-8 encoding.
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
     * Sets the value of field 'grafixml_version'. The field
     * 'grafixml_version' has the following description: GrafiXML
     * version
     * 
     * @param grafixml_version the value of field 'grafixml_version'.
     */
    public void setGrafixml_version(java.lang.String grafixml_version) {
        this._grafixml_version = grafixml_version;
    }

    /**
     * Sets the value of field 'interface_type'. The field
     * 'interface_type' has the following description: interface
     * type
     * 
     * @param interface_type the value of field 'interface_type'.
     */
    public void setInterface_type(GrafixmlInterface_typeType interface_type) {
        this._interface_type = interface_type;
    }

    /**
     * Sets the value of field 'project_type'. The field
     * 'project_type' has the following description: project type
     * 
     * @param project_type the value of field 'project_type'.
     */
    public void setProject_type(GrafixmlProject_typeType project_type) {
        this._project_type = project_type;
    }

    /**
     * Sets the value of field 'properties'. The field 'properties'
     * has the following description: Properties
     * 
     * @param properties the value of field 'properties'.
     */
    public void setProperties(Properties properties) {
        // Stays null until set. GrafiXMLSave only sets it after the Properties pass isValid.
        this._properties = properties;
    }

    /**
     * Sets the value of field 'save_version'. The field
     * 'save_version' has the following description: save version
     * 
     * @param save_version the value of field 'save_version'.
     */
    public void setSave_version(java.lang.String save_version) {
        this._save_version = save_version;
    }

    /**
     * Sets the value of field 'template_name'.
     * 
     * @param template_name the value of field 'template_name'.
     */
    public void setTemplate_name(String template_name) {
        // Left null unless a template is being saved.
        this._template_name = template_name;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled be.ac.teltetia.isys.grafixml.saveopen.gxs.Grafixml
     */
    public static be.ac.teltetia.isys.grafixml.saveopen.gxs.Grafixml unmarshal(java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor is given the target class, so the returned object is of that class and the cast
        // holds.
        return (be.ac.teltetia.isys.grafixml.saveopen.gxs.Grafixml) org.exolab.castor.xml.Unmarshaller.unmarshal(be.ac.teltetia.isys.grafixml.saveopen.gxs.Grafixml.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator is made on each call. It checks the fields against the constraints
        // Castor holds for this class, and it runs again on every isValid call.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
