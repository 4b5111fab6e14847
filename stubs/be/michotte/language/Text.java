/*
 * A small working stand-in for the outside library class be.michotte.language.Text, written from
 * its callers in this project.
 */
package be.michotte.language;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds the texts of the user interface in the current language. Each language has one UTF-8
 * file, <code>path + lang + ".xml"</code>, of the form
 * <pre>
 * &lt;language code="en_US"&gt;
 *   &lt;text key="editor.ok"&gt;OK&lt;/text&gt;
 * &lt;/language&gt;
 * </pre>
 * A key missing from the chosen language is taken from en_US; an unknown key gives the key itself.
 */
public final class Text {

	/** The language used when the chosen one has no file or lacks a key. */
	private static final String DEFAULT_LANGUAGE = "en_US";

	/** Texts of the chosen language. */
	private static Map<String, String> texts = new HashMap<String, String>();

	/** Texts of the default language. */
	private static Map<String, String> defaults = new HashMap<String, String>();

	private Text() {
	}

	/**
	 * Reads the language file of <code>lang</code>, and the en_US file as fallback. The previous
	 * texts are replaced.
	 *
	 * @param path the class-path folder of the language files, ending with '/'
	 * @param lang the language code, e.g. en_US
	 * @param c the class whose resources hold the files
	 * @param languages the content languages of the application; the lookups do not need them
	 * @throws MarshalException if no file can be read or a file is not well-formed XML
	 * @throws ValidationException if a file does not follow the format
	 */
	public static void init(String path, String lang, Class<?> c, List<?> languages)
			throws MarshalException, ValidationException {
		texts = new HashMap<String, String>();
		defaults = texts;
		Map<String, String> def = read(c, path + DEFAULT_LANGUAGE + ".xml");
		if (def != null) {
			defaults = def;
			texts = def;
		}
		Map<String, String> chosen = def;
		if (lang != null && !lang.equals(DEFAULT_LANGUAGE))
			chosen = read(c, path + lang + ".xml");
		if (chosen != null)
			texts = chosen;
		else if (def == null)
			throw new MarshalException("no language file " + path + lang + ".xml nor " + path + DEFAULT_LANGUAGE + ".xml");
	}

	/**
	 * Reads one language file.
	 *
	 * @return its texts, or null if there is no such file
	 */
	private static Map<String, String> read(Class<?> c, String name)
			throws MarshalException, ValidationException {
		InputStream in = c.getResourceAsStream(name);
		if (in == null)
			return null;
		Document doc;
		try {
			// The JDK's own parser: the old Xerces on the class path knows no getTextContent.
			DocumentBuilder builder = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder();
			doc = builder.parse(in);
		} catch (Exception e) {
			throw new MarshalException("cannot read " + name, e);
		} finally {
			try {
				in.close();
			} catch (java.io.IOException e) {
				// nothing left to do with this stream
			}
		}
		Element root = doc.getDocumentElement();
		if (!root.getTagName().equals("language"))
			throw new ValidationException(name + ": the root element must be <language>");
		Map<String, String> map = new HashMap<String, String>();
		NodeList list = root.getElementsByTagName("text");
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			String key = e.getAttribute("key");
			if (key.equals(""))
				throw new ValidationException(name + ": a <text> element has no key");
			if (map.containsKey(key))
				throw new ValidationException(name + ": the key " + key + " is defined twice");
			map.put(key, e.getTextContent());
		}
		return map;
	}

	/**
	 * Returns the text of a key.
	 *
	 * @param key the key
	 * @return the text, the key itself if it is unknown, or null for a null key
	 */
	public static String get(String key) {
		if (key == null)
			return null;
		String s = texts.get(key);
		if (s == null)
			s = defaults.get(key);
		return s == null ? key : s;
	}

	/**
	 * Returns the text of a key with its {0}, {1}... replaced by the arguments.
	 *
	 * @param key the key
	 * @param args the arguments; a null one is written "null"
	 * @return the filled text
	 */
	public static String get(String key, Object[] args) {
		String s = get(key);
		if (s == null || args == null)
			return s;
		for (int i = 0; i < args.length; i++)
			s = s.replace("{" + i + "}", String.valueOf(args[i]));
		return s;
	}
}
