/*
 * Extends StyleContext to hold styles and acts as a ViewFactory whose create yields null for any
 * element.
 */
package be.ac.teltetia.isys.grafixml.gui.xmleditor.v2;

import javax.swing.text.Element;
import javax.swing.text.StyleContext;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * Stores styles for XML components
 * 
 */
public class XmlContext extends StyleContext implements ViewFactory {

	public View create(Element elem) {
		return null;
	}

}
