/*
 * Declares a class with no fields or methods for XML completion.
 */
package be.ac.teltetia.isys.grafixml.gui.xmleditor.completion;

public class XMLCompletion {

}
