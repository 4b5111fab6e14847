/*
 * Describes to Castor how a Grafixml object maps to the root element grafixml, with two enumerated
 * attributes, interface_type and project_type, three text elements and a properties element. The
 * constructor builds one field descriptor per member. Each has a handler whose getValue and
 * setValue call the matching Grafixml accessor, so marshalling reads the object through getValue
 * and unmarshalling fills it through setValue. GrafiXMLOpen then uses the save_version, properties
 * and interface_type values that these handlers set.
 */
package be.ac.teltetia.isys.grafixml.saveopen.gxs;

import be.ac.teltetia.isys.grafixml.saveopen.gxs.types.GrafixmlInterface_typeType;
import be.ac.teltetia.isys.grafixml.saveopen.gxs.types.GrafixmlProject_typeType;

/**
 * Class GrafixmlDescriptor.
 * <p>
 * Castor uses it instead of introspecting Grafixml, which would drop the
 * enumerated interface_type and project_type. The element names are the ones
 * introspection gives, so files written before still open. The properties
 * element is still introspected.
 */
public class GrafixmlDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _elementDefinition.
     */
    private boolean _elementDefinition;

    /**
     * Field _nsPrefix.
     */
    private java.lang.String _nsPrefix;

    /**
     * Field _nsURI.
     */
    private java.lang.String _nsURI;

    /**
     * Field _xmlName.
     */
    private java.lang.String _xmlName;


      //----------------/
     //- Constructors -/
    //----------------/

    public GrafixmlDescriptor() {
        super();
        // The root element's name. Since _nsURI is never assigned, it is written without a
        // namespace.
        _xmlName = "grafixml";
        // Makes Castor treat grafixml as a global element of its own, not only as a type.
        _elementDefinition = true;
        // desc and handler are reused for each member in turn. Each pair is fully set up and added
        // with addFieldDescriptor before the variables are overwritten for the next member.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        //-- initialize attribute descriptors

        //-- _interface_type
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(GrafixmlInterface_typeType.class, "_interface_type", "interface_type", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for the raw value. It is wrapped below, so it only sees the enumerated object,
        // never the attribute text.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Grafixml target = (Grafixml) object;
                return target.getInterface_type();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure here, including a ClassCastException from a value of the wrong
                // class, is rethrown as an IllegalStateException that keeps only the original
                // exception's text.
                try {
                    Grafixml target = (Grafixml) object;
                    target.setInterface_type( (GrafixmlInterface_typeType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns no instance, because the enumerated value is created from the attribute text
            // by the wrapping handler.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        // The enumerated value is written with toString and read back with valueOf.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(GrafixmlInterface_typeType.class, handler);
        // Immutable because the value is a shared constant that is replaced as a whole, never
        // filled in.
        desc.setImmutable(true);
        desc.setHandler(handler);
        // Single valued, so at most one interface_type is read or written per file.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- _project_type
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(GrafixmlProject_typeType.class, "_project_type", "project_type", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Grafixml target = (Grafixml) object;
                return target.getProject_type();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Grafixml target = (Grafixml) object;
                    target.setProject_type( (GrafixmlProject_typeType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        // Wrapped the same way as interface_type. The text goes through
        // GrafixmlProject_typeType.valueOf, whose only key is grafixml_project, so any other text
        // fails to read, even Grafixml_Project, because the lookup is case-sensitive.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(GrafixmlProject_typeType.class, handler);
        desc.setImmutable(true);
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- initialize element descriptors

        //-- _grafixml_version
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_grafixml_version", "grafixml_version", org.exolab.castor.xml.NodeType.Element);
        // A string is immutable, so the element's text is turned straight into the value passed to
        // setValue and no instance is needed.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Grafixml target = (Grafixml) object;
                return target.getGrafixml_version();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Grafixml target = (Grafixml) object;
                    target.setGrafixml_version( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- _save_version
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_save_version", "save_version", org.exolab.castor.xml.NodeType.Element);
        // GrafiXMLOpen compares this value with the supported save version and refuses the file
        // when they differ. That includes a file with no save_version element, where the value
        // stays null.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Grafixml target = (Grafixml) object;
                return target.getSave_version();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Grafixml target = (Grafixml) object;
                    target.setSave_version( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- _template_name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_template_name", "template_name", org.exolab.castor.xml.NodeType.Element);
        // Read and written the same way as the two version strings. GrafiXMLOpen does not read it.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Grafixml target = (Grafixml) object;
                return target.getTemplate_name();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Grafixml target = (Grafixml) object;
                    target.setTemplate_name( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- _properties
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Properties.class, "_properties", "properties", org.exolab.castor.xml.NodeType.Element);
        // Unlike the text members, this one holds an object with child content, so its handler
        // must supply an instance.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Grafixml target = (Grafixml) object;
                return target.getProperties();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Grafixml target = (Grafixml) object;
                    target.setProperties( (Properties) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Castor fills this fresh Properties from the element's children and then hands it to
            // setValue.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Properties();
            }
        };
        // Not marked immutable, because the object is created first and filled afterwards.
        desc.setHandler(handler);
        desc.setMultivalued(false);
        // The element is optional. When it is absent, getProperties stays null, and GrafiXMLOpen
        // then leaves the grid off and the default language unchanged.
        addFieldDescriptor(desc);
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // Returns null because no access mode is declared for Grafixml.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // Defers to the superclass, since the constructor sets no identity descriptor.
        return super.getIdentity();
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass() {
        // Grafixml is the class that Castor instantiates for a grafixml element and whose
        // accessors the handlers call.
        return Grafixml.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix() {
        // Always null because _nsPrefix is never assigned, so no prefix is written.
        return _nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI() {
        // Also always null, so grafixml belongs to no namespace.
        return _nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor acts as the validator for Grafixml, checking values against the field
        // descriptors added in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName() {
        return _xmlName;
    }

    /**
     * Method isElementDefinition.
     * 
     * @return true if XML schema definition of this Class is that
     * of a global
     * element or element with anonymous type definition.
     */
    public boolean isElementDefinition() {
        return _elementDefinition;
    }

}
