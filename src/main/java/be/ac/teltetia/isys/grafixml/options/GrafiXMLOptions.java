package be.ac.teltetia.isys.grafixml.options;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.options.impl.Dock_location;
import be.ac.teltetia.isys.grafixml.options.impl.Hierarchy_float;
import be.ac.teltetia.isys.grafixml.options.impl.Options_float;
import be.ac.teltetia.isys.grafixml.options.impl.Properties;
import be.ac.teltetia.isys.grafixml.options.impl.Window_size;
import be.ac.teltetia.isys.grafixml.ui.Theme;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.michotte.ui.GuiUtilities;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Application options, stored in the configuration file.
 * 
 */
public class GrafiXMLOptions {

	/**
	 * Created on the first getInstance call and shared afterwards.
	 */
	private static GrafiXMLOptions instance = null;

	/**
	 * Parallel to REAL_LANGUAGE: index i holds the code for the name at index i. Keep both arrays
	 * the same length and order. Index 0 is the default language.
	 */
	private static final String[] LANGUAGE = { "en_US", "fr_FR", "es_ES", "pt_PT" };

	private static final String[] REAL_LANGUAGE = { "english", "french", "spanish",
			"portuguese" };

	/**
	 * Copied into new default options only. Changing it later does not touch options that are
	 * already loaded.
	 */
	public static int COMPONENT_GRID_SPACE = 20;

	private File file = null;

	private Properties props = null;

	/**
	 * Constructor
	 * 
	 */
	private GrafiXMLOptions() {
		// An old-format file is deleted rather than converted, and the user is asked to set the
		// options again.
		File f = new File(Constants.OLD_CONFIG_FILE);
		if (f.exists()) {
			GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.INFO, "old options file founded... deleting it...");
			f.delete();
			GuiUtilities.showInfoDialog("Options format change, please go to options Manager");
		}

		// Defaults are built only when no config file exists. Otherwise props stays null, and
		// every accessor throws GrafiXMLException until load() runs.
		file = new File(Constants.CONFIG_FILE);
		if (!file.exists())
			createDefaultFile();
	}

	/**
	 * singleton
	 * 
	 * @return instance of GrafiXMLOptions
	 */
	public static GrafiXMLOptions getInstance() {
		if (instance == null)
			instance = new GrafiXMLOptions();
		return instance;
	}

	/**
	 * Fills the options with their default values.
	 */
	private void createDefaultFile() {
		// Builds the defaults in memory only. Nothing reaches disk until save().
		props = new Properties();
		props.setDebug_file(Constants.USER_HOME + Constants.SEPARATOR + "grafixml.log");
		props.setTmp_dir(Constants.TMP_DIR);
		props.setProjects_dir(Constants.USER_HOME + Constants.SEPARATOR + "GrafiXMLProjects");
		props.setTheme(Theme.getDefaultTheme());
		Dock_location doc = new Dock_location();
		doc.setX(5);
		doc.setY(5);
		props.setDock_location(doc);
		// The current system user becomes the only author.
		props.addAuthor(System.getProperty("user.name"));
		props.setLanguage(LANGUAGE[0]);
		props.setGrid_space(GrafiXMLOptions.COMPONENT_GRID_SPACE);
		props.setDebug(false);
		props.setKeep_open(true);
		props.setUndo_limit(50);
		// Same literal that save() writes; keep the two in step.
		props.setVersiontag("1.2.0200612141408");
	}

	/**
	 * @return Returns the versiontag.
	 * @throws GrafiXMLException
	 */
	public String getVersionTag() throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		return props.getVersiontag();
	}

	/**
	 * Loads the options from the configuration file, or uses the defaults if
	 * it can't be read.
	 */
	public void load() {
		try {
			// Any failure, including a missing or malformed file, replaces all options with
			// defaults without reporting it.
			try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
				props = Properties.unmarshal(reader);
			}
		} catch (Exception e) {
			createDefaultFile();
		}
		return;
	}

	/**
	 * Writes the options to the configuration file.
	 * 
	 * @throws ValidationException
	 * @throws MarshalException
	 * @throws IOException
	 * @throws GrafiXMLException
	 */
	public void save() throws ValidationException, MarshalException, IOException,
			GrafiXMLException {
		// The tag is rewritten on every save, so a file read from another build gets this tag.
		props.setVersiontag("1.2.0200612141408");
		// Replaces the whole file. props must be non-null, so the constructor defaults or load()
		// must have run first.
		try (java.io.Writer out = new PrintWriter(new FileOutputStream(file), false, StandardCharsets.UTF_8)) {
			Marshaller m = new Marshaller(out);
			m.setEncoding("UTF-8");
			m.marshal(props);
		}
	}

	/**
	 * @return Returns the debug file.
	 * @throws GrafiXMLException
	 */
	public String getDebugFile() throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		if (props.getDebug_file() == null || props.getDebug_file().equals("")) {
			throw new GrafiXMLException("debug file is not set");
		}
		return props.getDebug_file();
	}

	/**
	 * @param f
	 *            The debug file to set.
	 * @throws GrafiXMLException
	 */
	public void setDebugFile(String f) throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		// An empty path is stored as null, which getDebugFile reports as unset. A null f throws
		// NullPointerException.
		if (f.equals("")) {
			f = null;
		}
		props.setDebug_file(f);
	}

	/**
	 * @return Returns the lang.
	 * @throws GrafiXMLException
	 */
	public String getLanguage() throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		if (props.getLanguage() == null || props.getLanguage().equals("")) {
			throw new GrafiXMLException("language is not set");
		}
		return props.getLanguage();
	}

	/**
	 * @param l
	 *            The lang to set.
	 * @throws GrafiXMLException
	 */
	public void setLanguage(String l) throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		// Upper-cases the part after the first underscore, so "fr_fr" becomes "fr_FR". Parts after
		// a second underscore are dropped: "a_b_c" becomes "a_B". Codes without an underscore are
		// stored unchanged.
		if (l.indexOf("_") != -1) {
			l = l.split("_")[0] + '_' + l.split("_")[1].toUpperCase();
		}
		props.setLanguage(l);
	}

	/**
	 * @return Returns the debug flag.
	 * @throws GrafiXMLException
	 */
	public boolean getDebug() throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		return props.getDebug();
	}

	/**
	 * @param b
	 *            The debug flag to set.
	 * @throws GrafiXMLException
	 */
	public void setDebug(boolean b) throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		props.setDebug(b);
	}

	/**
	 * @return Returns the keep open flag.
	 * @throws GrafiXMLException
	 */
	public boolean getKeepOpen() throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		return props.getKeep_open();
	}

	/**
	 * @param b
	 *            The keep open flag to set.
	 * @throws GrafiXMLException
	 */
	public void setKeepOpen(boolean b) throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		props.setKeep_open(b);
	}

	/**
	 * @return Returns the tmp.
	 * @throws GrafiXMLException
	 */
	public String getTmp() throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		if (props.getTmp_dir() == null || props.getTmp_dir().equals("")) {
			throw new GrafiXMLException("tmp dir is not set");
		}
		return props.getTmp_dir();
	}

	/**
	 * @param l
	 *            The tmp to set.
	 * @throws GrafiXMLException
	 */
	public void setTmp(String l) throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		// Stored as given, even empty; getTmp then throws "tmp dir is not set".
		props.setTmp_dir(l);
	}

	/**
	 * @return Returns the projects.
	 * @throws GrafiXMLException
	 */
	public String getProjects() throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		if (props.getProjects_dir() == null || props.getProjects_dir().equals("")) {
			throw new GrafiXMLException("projects dir is not set");
		}
		return props.getProjects_dir();
	}

	/**
	 * @param l
	 *            The projects to set.
	 * @throws GrafiXMLException
	 */
	public void setProjects(String l) throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		props.setProjects_dir(l);
	}

	/**
	 * @return Returns the theme.
	 * @throws GrafiXMLException
	 */
	public String getTheme() throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		if (props.getTheme() == null || props.getTheme().equals("")) {
			throw new GrafiXMLException("theme is not set");
		}
		return props.getTheme();
	}

	/**
	 * 
	 * @param l
	 *            The undo limit to set.
	 * @throws GrafiXMLException
	 */
	public void setUndoLimit(int l) throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		props.setUndo_limit(l);
	}

	/**
	 * 
	 * @return the undo limit
	 * @throws GrafiXMLException
	 */
	public int getUndoLimit() throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		return props.getUndo_limit();
	}

	/**
	 * @param l
	 *            The theme to set.
	 * @throws GrafiXMLException
	 */
	public void setTheme(String l) throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		props.setTheme(l);
	}

	/**
	 * 
	 * @return the saved window bounds, or null if not set
	 * @throws GrafiXMLException
	 */
	public Rectangle getWindowBounds() throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		if (props.getWindow_size() == null) {
			return null;
		}
		Window_size w = props.getWindow_size();
		return new Rectangle(w.getX(), w.getY(), w.getW(), w.getH());
	}

	/**
	 * 
	 * @return the current bounds of the editor window
	 */
	public static Rectangle getActualWindowSize() {
		// Reads the live editor window, not the stored options, so it works before load().
		return Main.getEditor().getBounds();
	}

	/**
	 * 
	 * @param r
	 *            the window bounds, or null to clear them
	 * @throws GrafiXMLException
	 */
	public void setWindowBounds(Rectangle r) throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		// Null removes the stored entry, so getWindowBounds returns null afterwards.
		if (r == null) {
			props.setWindow_size(null);
		} else {
			Window_size w = new Window_size();
			w.setX(r.x);
			w.setY(r.y);
			w.setW(r.width);
			w.setH(r.height);
			props.setWindow_size(w);
		}
	}

	/**
	 * 
	 * @return the saved options window bounds, or null if not set
	 * @throws GrafiXMLException
	 */
	public Rectangle getOptionsBounds() throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		if (props.getOptions_float() == null) {
			return null;
		}
		Options_float w = props.getOptions_float();
		return new Rectangle(w.getX(), w.getY(), w.getW(), w.getH());
	}

	/**
	 * 
	 * @param r
	 *            the options window bounds, or null to clear them
	 * @throws GrafiXMLException
	 */
	public void setOptionsBounds(Rectangle r) throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		if (r == null) {
			props.setOptions_float(null);
		} else {
			Options_float w = new Options_float();
			w.setX(r.x);
			w.setY(r.y);
			w.setW(r.width);
			w.setH(r.height);
			props.setOptions_float(w);
		}
	}

	/**
	 * 
	 * @return the saved hierarchy window bounds, or null if not set
	 * @throws GrafiXMLException
	 */
	public Rectangle getHierarchyBounds() throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		if (props.getHierarchy_float() == null) {
			return null;
		}
		Hierarchy_float w = props.getHierarchy_float();
		return new Rectangle(w.getX(), w.getY(), w.getW(), w.getH());
	}

	/**
	 * 
	 * @param r
	 *            the hierarchy window bounds, or null to clear them
	 * @throws GrafiXMLException
	 */
	public void setHierarchyBounds(Rectangle r) throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		if (r == null) {
			props.setHierarchy_float(null);
		} else {
			Hierarchy_float w = new Hierarchy_float();
			w.setX(r.x);
			w.setY(r.y);
			w.setW(r.width);
			w.setH(r.height);
			props.setHierarchy_float(w);
		}
	}

	/**
	 * 
	 * @return the saved dock location, or null if not set
	 * @throws GrafiXMLException
	 */
	public Point getDockLocation() throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		if (props.getDock_location() == null) {
			return null;
		}
		Dock_location d = props.getDock_location();
		return new Point(d.getX(), d.getY());
	}

	/**
	 * 
	 * @param p
	 *            the dock location, or null for the default one
	 * @throws GrafiXMLException
	 */
	public void setDockLocation(Point p) throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		// Reuses the existing entry. Null resets to 5,5, the same as the defaults.
		Dock_location d = props.getDock_location();
		if (d == null) {
			d = new Dock_location();
		}
		if (p == null) {
			d.setX(5);
			d.setY(5);
		} else {
			d.setX(p.x);
			d.setY(p.y);
		}
		props.setDock_location(d);
	}

	/**
	 * @return Returns the authors, separated by ';' when there are several.
	 * @throws GrafiXMLException
	 */
	public String getAuthors() throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		if (props.getAuthor() == null || props.getAuthorCount() == 0) {
			throw new GrafiXMLException("authors are not set");
		}
		// A single author comes back without a separator. Several authors each get a trailing one,
		// e.g. "a;b;".
		if (props.getAuthorCount() == 1)
			return props.getAuthor(0);
		String s = "";
		for (int i = 0; i < props.getAuthorCount(); i++) {
			s += props.getAuthor(i) + ";";
		}
		return s;
	}

	/**
	 * @param s
	 *            The authors to set, separated by ';'.
	 * @throws GrafiXMLException
	 */
	public void setAuthors(String s) throws GrafiXMLException {
		if (props == null)
			throw new GrafiXMLException("no instance of GrafiXMLOptions");
		props.removeAllAuthor();
		// split drops trailing empty strings, so "a;b;" from getAuthors gives back a and b. A
		// string without ';' is added whole, even when empty.
		if (s.indexOf(";") != -1) {
			String[] l = s.split(";");
			for (String author : l) {
				props.addAuthor(author);
			}
		} else {
			props.addAuthor(s);
		}
	}

	/**
	 * 
	 * @return the readable language names
	 */
	public String[] getLangs() {
		return REAL_LANGUAGE;
	}

	/**
	 * 
	 * @param i
	 *            index of the language
	 * @return the language code
	 */
	public String getLang(int i) {
		// i must be a valid index into LANGUAGE, 0 to 3. Other values throw
		// ArrayIndexOutOfBoundsException.
		return LANGUAGE[i];
	}

	/**
	 * 
	 * @param l
	 *            the language code
	 * @return the readable language name
	 */
	public String getLang(String l) {
		// Exact, case-sensitive match on the code: "fr_FR" gives "french", "fr_fr" throws.
		return getLangImpl(LANGUAGE, REAL_LANGUAGE, l);
	}

	/**
	 * Maps code from the values of codes to the value at the same index in names.
	 * 
	 * @param codes
	 * @param names
	 * @param code
	 * @return the matching value of names
	 */
	public String getLangImpl(String[] codes, String[] names, String code) {

		// codes and names must be parallel, and names at least as long as codes.
		for (int i = 0; i < codes.length; i++) {
			if (codes[i].equals(code)) {
				return names[i];
			}
		}
		// An Error is not caught by callers that catch only Exception or GrafiXMLException.
		throw new Error(code + " is not a valid language");
	}

}
