package be.ac.teltetia.isys.grafixml.saveopen.gxs.types;

import java.util.Hashtable;

/**
 * Class GrafixmlProject_typeType.
 */
public class GrafixmlProject_typeType implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * GrafiXML project
     */
    public static final int GRAFIXML_PROJECT_TYPE = 0;

    /**
     * GrafiXML project
     */
    public static final GrafixmlProject_typeType GRAFIXML_PROJECT = new GrafixmlProject_typeType(GRAFIXML_PROJECT_TYPE, "grafixml_project");

    /**
     * Field _memberTable
     */
    private static java.util.Hashtable _memberTable = init();

    /**
     * Field type
     */
    private int type = -1;

    /**
     * Field stringValue
     */
    private java.lang.String stringValue = null;


      //----------------/
     //- Constructors -/
    //----------------/

    private GrafixmlProject_typeType(int type, java.lang.String value) {
        super();
        this.type = type;
        this.stringValue = value;
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method enumerate.Returns an enumeration of all possible
     * instances of GrafixmlProject_typeType
     * 
     * @return an Enumeration over all possible instances of
     * GrafixmlProject_typeType
     */
    public static java.util.Enumeration enumerate() {
        return _memberTable.elements();
    }

    /**
     * Method getType.Returns the type of this
     * GrafixmlProject_typeType
     * 
     * @return the type of this GrafixmlProject_typeType
     */
    public int getType() {
        return this.type;
    }

    /**
     * Method init.
     * 
     * @return the initialized Hashtable for the member table
     */
    private static java.util.Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("grafixml_project", GRAFIXML_PROJECT);
        return members;
    }

    /**
     * Method readResolve.will be called during deserialization to
     * replace the deserialized object with the correct constant
     * instance.
     * 
     * @return the matching constant instance
     */
    private java.lang.Object readResolve() {
        return valueOf(this.stringValue);
    }

    /**
     * Method toString.Returns the String representation of this
     * GrafixmlProject_typeType
     * 
     * @return the String representation of this
     * GrafixmlProject_typeType
     */
    public java.lang.String toString() {
        return this.stringValue;
    }

    /**
     * Method valueOf.Returns the GrafixmlProject_typeType
     * matching the given String value.
     * 
     * @param string
     * @return the GrafixmlProject_typeType value of parameter
     * 'string'
     */
    public static be.ac.teltetia.isys.grafixml.saveopen.gxs.types.GrafixmlProject_typeType valueOf(java.lang.String string) {
        java.lang.Object obj = null;
        // Exact, case-sensitive lookup; a null or unknown string throws IllegalArgumentException.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            String err = "'" + string + "' is not a valid GrafixmlProject_typeType";
            throw new IllegalArgumentException(err);
        }
        return (GrafixmlProject_typeType) obj;
    }

}
