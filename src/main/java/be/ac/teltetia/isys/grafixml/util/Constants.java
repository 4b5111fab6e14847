package be.ac.teltetia.isys.grafixml.util;

/**
 * Constants used by the system
 */
public interface Constants {

	/**
	 * Constant that indicates the character used to separated fields in a path
	 */
	public static final String SEPARATOR = System.getProperty( "file.separator" );

	/**
	 * Constant that indicates the character used to separated lines in a file
	 */
	public static final String LINE_SEPARATOR = System.getProperty( "line.separator" );

	/**
	 * Constant that indicates the current user home directory
	 */
	public static final String USER_HOME = System.getProperty( "user.home" );

	/**
	 * Constant that indicates GrafiXML home directory
	 */
	public static final String HOME = USER_HOME + SEPARATOR + ".grafixml";

	/**
	 * Constant that indicates GrafiXML plugins directory
	 */
	public static final String PLUGINS_DIR = HOME + SEPARATOR + "plugins" + SEPARATOR;

	/**
	 * Constant that indicates GrafiXML temporary directory
	 */
	public static final String TMP_DIR = HOME + SEPARATOR + "tmp" + SEPARATOR;

	/**
	 * Constant that indicates GrafiXML configuration file
	 */
	public static final String OLD_CONFIG_FILE = HOME + SEPARATOR + "grafixml.properties";
	/**
	 * The XML configuration file lives in the same home directory as OLD_CONFIG_FILE. The
	 * directory constants end with a separator so file names can be appended directly.
	 * PROJETS_FILE, by contrast, is a bare name that holds no directory.
	 */
	public static final String CONFIG_FILE = HOME + SEPARATOR + "grafixml.xml";

	/**
	 * Projects file list
	 */
	public static final String PROJETS_FILE = "projects.xml";

	/**
	 * Templates directory
	 */
	public static final String TEMPLATES_DIR = HOME + SEPARATOR + "templates" + SEPARATOR;

	/**
	 * Host of the plugin repository, set with -Dgrafixml.plugins.host=HOST
	 */
	public static final String PLUGINS_HOST = System.getProperty( "grafixml.plugins.host", "plugins.example" );

}
