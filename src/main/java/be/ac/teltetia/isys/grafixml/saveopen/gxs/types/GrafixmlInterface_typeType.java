package be.ac.teltetia.isys.grafixml.saveopen.gxs.types;

import java.util.Hashtable;

/**
 * Class GrafixmlInterface_typeType.
 */
public class GrafixmlInterface_typeType implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * PC interface
     */
    public static final int PC_TYPE = 0;

    /**
     * PC interface
     */
    public static final GrafixmlInterface_typeType PC = new GrafixmlInterface_typeType(PC_TYPE, "pc");

    /**
     * PDA interface
     */
    public static final int IPAQ_TYPE = 1;

    /**
     * PDA interface
     */
    public static final GrafixmlInterface_typeType IPAQ = new GrafixmlInterface_typeType(IPAQ_TYPE, "ipaq");

    /**
     * Nokia interface
     */
    public static final int NOKIA_TYPE = 2;

    /**
     * Nokia interface
     */
    public static final GrafixmlInterface_typeType NOKIA = new GrafixmlInterface_typeType(NOKIA_TYPE, "nokia");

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

    private GrafixmlInterface_typeType(int type, java.lang.String value) {
        // The constructor is private, so PC, IPAQ and NOKIA are the only instances and can be
        // compared with ==. readResolve keeps this true across deserialization.
        super();
        this.type = type;
        this.stringValue = value;
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method enumerate.Returns an enumeration of all possible
     * instances of GrafixmlInterface_typeType
     * 
     * @return an Enumeration over all possible instances of
     * GrafixmlInterface_typeType
     */
    public static java.util.Enumeration enumerate() {
        // Hashtable order is not defined, so the elements need not come back in PC, IPAQ, NOKIA
        // order.
        return _memberTable.elements();
    }

    /**
     * Method getType.Returns the type of this
     * GrafixmlInterface_typeType
     * 
     * @return the type of this GrafixmlInterface_typeType
     */
    public int getType() {
        // 0, 1 or 2, matching PC_TYPE, IPAQ_TYPE and NOKIA_TYPE.
        return this.type;
    }

    /**
     * Method init.
     * 
     * @return the initialized Hashtable for the member table
     */
    private static java.util.Hashtable init() {
        // This runs during static initialization, after the three constants above it. If
        // _memberTable were declared before them, put would get null and Hashtable would throw
        // NullPointerException. Keys must equal each constant's string value.
        Hashtable members = new Hashtable();
        members.put("pc", PC);
        members.put("ipaq", IPAQ);
        members.put("nokia", NOKIA);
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
        // Swaps the deserialized copy for the shared constant with the same string value.
        return valueOf(this.stringValue);
    }

    /**
     * Method toString.Returns the String representation of this
     * GrafixmlInterface_typeType
     * 
     * @return the String representation of this
     * GrafixmlInterface_typeType
     */
    public java.lang.String toString() {
        return this.stringValue;
    }

    /**
     * Method valueOf.Returns the GrafixmlInterface_typeType
     * matching the given String value.
     * 
     * @param string
     * @return the GrafixmlInterface_typeType value of parameter
     * 'string'
     */
    public static be.ac.teltetia.isys.grafixml.saveopen.gxs.types.GrafixmlInterface_typeType valueOf(java.lang.String string) {
        java.lang.Object obj = null;
        // The lookup is exact and case-sensitive. A null or unknown string, such as "PC", ends in
        // IllegalArgumentException.
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            String err = "'" + string + "' is not a valid GrafixmlInterface_typeType";
            throw new IllegalArgumentException(err);
        }
        return (GrafixmlInterface_typeType) obj;
    }

}
