package be.ac.teltetia.isys.grafixml.gui.xmleditor.v2;

import javax.swing.text.PlainDocument;

/**
 * Manages text in the XML Editor
 */
public class XmlDocument extends PlainDocument {

}
