package be.ac.teltetia.isys.grafixml.gui.xmleditor.v2;

import java.io.Serializable;

/**
 * A Token represents something in the XML structure. For example, it may be an
 * element name, attribute name, start tag, etc... The element may be
 * thematically related to neighboring tokens and will be style with the same
 * colour as its neighbours.
 * 
 */
public class Token implements Serializable {

}
