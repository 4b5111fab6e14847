package be.ac.teltetia.isys.grafixml.gui.xmleditor.v2;

import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.ViewFactory;

/**
 * An EditorKit contains all the configuration information for a particular pane
 * (or view). This is the sub-class for XML features.
 * 
 */
public class XmlEditorKit extends DefaultEditorKit {

	protected XmlContext preferences; // short-name for "StyleContext"

	public String getContentType() {
		return "text/xml";
	}

	/**
	 * Returns style preferences for this EditorKit. If the style preference
	 * hasn't yet been set, a new one will be created.
	 */
	public XmlContext getStylePreferences() {
		// Created lazily. A null passed to setStylePreferences is replaced by a fresh context on
		// the next call, so this never returns null.
		if (preferences == null) {
			preferences = new XmlContext();
		}
		return preferences;
	}

	/**
	 * Sets style preferences for EditorKit.
	 * 
	 * @param prefs
	 *            style context with preferences for syntax style, fonts and/or
	 *            colours.
	 */
	public void setStylePreferences(XmlContext prefs) {
		preferences = prefs;
	}

	/**
	 * Returns a new, empty document object
	 */
	public Document createDefaultDocument() {
		return new XmlDocument();
	}

	/**
	 * Overrided so we don't succumb to DefaultEditorKit's default implementation.
	 */
	public final ViewFactory getViewFactory() {
		// Final so that views always come from the style preferences object, which doubles as the
		// ViewFactory.
		return getStylePreferences();
	}

}
