/*
 * Starts the application and can rebuild its window later. main parses the command-line options,
 * sets Castor XML properties and installs a shutdown hook, then builds a Main whose constructor
 * moves a splash screen through each startup step. On a first start it checks for another running
 * instance through a local socket, creates the working directories, loads the options, language
 * texts, resources and plugins, then shows the Editor and starts the ProjectManager. reload closes
 * and removes the open projects, disposes of the editor and runs the constructor again with
 * restart true, which skips the one-time steps. The editor, splash screen and shutdown hook live
 * in static fields shared by all these calls.
 */
package be.ac.teltetia.isys.grafixml;

import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLSaveException;
import be.ac.teltetia.isys.grafixml.gui.ChangeLogViewer;
import be.ac.teltetia.isys.grafixml.gui.Editor;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.plugins.PluginsUtilities;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.ContextContainer;
import be.ac.teltetia.isys.grafixml.saveopen.UnwrappedSerializerFactory;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;
import be.michotte.ui.Splashscreen;
import be.michotte.util.JarLoader;

import java.io.File;
import java.util.Random;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;

import org.exolab.castor.util.LocalConfiguration;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * The main class of GrafiXML<br>
 * It init the program and create the main <code>Editor</code>
 */
public class Main {
	
	/**
	 * Options that take a value consume the next argument with i++. A trailing --lang or --debug
	 * with no value shows the help message. A non-numeric debug level throws
	 * NumberFormatException.
	 */
	public static void main(String[] args) {
		String lang = null;
		// These Castor properties are set before any marshalling happens. The serializer factory
		// is given by class name, so Castor builds UnwrappedSerializerFactory instances.
		LocalConfiguration.getInstance().getProperties().setProperty("org.exolab.castor.indent", "true");
		LocalConfiguration.getInstance().getProperties().setProperty("org.exolab.castor.xml.serializer.factory", UnwrappedSerializerFactory.class.getName());
		LocalConfiguration.getInstance().getProperties().setProperty("org.exolab.castor.parser.namespaces", "true");
		LocalConfiguration.getInstance().getProperties().setProperty("org.exolab.castor.debug", "true");
		// Logging starts off. Either "--debug 1" or the saved debug option switches it to ALL
		// later.
		GrafiXMLProperties.LOG.setLevel(GrafiXMLProperties.LevelLogger.OFF);
		if (args.length != 0) {
			for (int i=0; i<args.length; i++) {
				if (args[i].equals("--lang") || args[i].equals("-l")) {
					// printHelp calls System.exit, so the args[i+1] read below is never reached
					// when the value is missing.
					if (i+1 >= args.length) { System.out.println("Invalid option : "+ args[i]); printHelp(1); }
					lang = args[i+1];
					i++;
				} else if (args[i].equals("--debug") || args[i].equals("-d")) {
					if (i+1 >= args.length) { System.out.println("Invalid option : "+ args[i]); printHelp(1); }
					// For example, "-d 1" sets ALL and i++ skips the "1". "-d 2" prints an error
					// and exits with status 1.
					int l = Integer.parseInt(args[i+1]);
					if (l == 0) {
						GrafiXMLProperties.LOG.setLevel(GrafiXMLProperties.LevelLogger.OFF);
						i++;
					} else if (l == 1) {
						GrafiXMLProperties.LOG.setLevel(GrafiXMLProperties.LevelLogger.ALL);
						i++;
					} else {
						System.out.println("Invalid option : "+ args[i]);
						printHelp(1);
					}
				} else if (args[i].equals("--help") || args[i].equals("-h")) {
					printHelp(0);
				} else {
					System.out.println("Invalid option : "+ args[i]);
					printHelp(1);
				}
			}
		}
		try {
			// The hook is kept in the shutdown field so exit(1) can remove it again.
			Runtime.getRuntime().addShutdownHook(shutdown = (new ShutdownHook()));
		} catch (Exception e) {
			GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.SEVERE, "", e);
		}
		// No project file is passed, so nothing is opened on top of the restored projects.
		new Main(lang, null);
	}	
	
	/**
	 * Create a new instance of Main and initiate it
	 * @param lang the desired language of the application
	 * @param input a project file to open, or null
	 */
	public Main(String lang, String input) {
		// The file is opened only after the whole startup, including ProjectManager.init, has
		// finished.
		this(lang, false);
		if (input != null) {
			try {
				ProjectManager.open(new File(input));
			} catch (GrafiXMLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Create a new instance of Main
	 * @param lang the desired language of the application
	 * @param restart true when the editor is rebuilt in a running application
	 */
	public Main(String lang, boolean restart) {
		// The splash screen is created once per JVM and reused by every reload.
		if (splash == null)
		{
		    // The remainder modulo 6 picks one of the six splash images.
		    splash = new Splashscreen(JarLoader.loadImage(this.getClass(), "splash"+(Math.abs(new Random().nextInt()) % 6)), false, GrafiXMLProperties.GRAFIXML_VERSION+" ("+GrafiXMLProperties.GRAFIXML_BUILD_ID+")");
		}
		splash.setVisible(true);
	    splash.setValue(0);
		if (!restart) {
			initJNLP();
			// This runs before any directory or options file is touched, so a second instance
			// exits without changing shared files.
			if (!checkMultipleInstance()) {
				GuiUtilities.showErrorDialog("GrafiXML already runs");
				exit(1);
			}
			splash.move("create home directory");
			File home = new File(Constants.HOME);
			GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.INFO, home.toString());
			if (!home.exists()) {
				if (!home.mkdir()) {
					System.out.println("Can not create home directory !!!");
					exit(1);
				}
			}
		}
		splash.move("loading options");
		GrafiXMLOptions op = GrafiXMLOptions.getInstance();
		if (!restart) {
			try {
				// A failed load is only printed, and startup goes on with whatever values op
				// holds.
				op.load();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			// The texts are loaded in the stored language. A --lang value is stored in the options
			// only after this call.
			Text.init("/resources/languages/", op.getLanguage(), this.getClass(), ContextContainer.AVAILABLE_LANGUAGES);
		} catch (MarshalException e) {
			e.printStackTrace();
		} catch (ValidationException e) {
			e.printStackTrace();
		} catch (GrafiXMLException e) {
			e.printStackTrace();
		}
		// On restart the lang argument is ignored here; reload passes the stored language.
		if (!restart && lang != null) {
			try {
				op.setLanguage(lang);
			} catch (GrafiXMLException e) {
				e.printStackTrace();
			}
		}
		if (!restart) {
			splash.move("setting debug level");
			try {
				if (op.getDebug()) 
					GrafiXMLProperties.LOG.setLevel(GrafiXMLProperties.LevelLogger.ALL);
			} catch (GrafiXMLException e) {
				e.printStackTrace();
			}
			try {
				// Startup stops if a directory cannot be created or the tmp path cannot be read.
				if (!initDirs(op.getTmp())) {
					System.out.println("Can not create directories !!!");
					exit(1);
				}
			} catch (GrafiXMLException e) {
				e.printStackTrace();
				System.out.println("Can not create directories !!!");
				exit(1);
			}
			splash.move("loading icons");
			try {
				// Class.forName loads and initialises the class, which runs its static
				// initialisers. A failure is only logged.
				Class.forName("be.ac.teltetia.isys.grafixml.ResourceLoader");
			} catch (ClassNotFoundException e) {
				GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.SEVERE, "cannot load resources", e);
			}
			splash.move("loading plugins");
			PluginsUtilities.loadPlugins();
		}
		splash.move("creating editor");
		editor = new Editor();
		splash.move("setting editor visible");
		editor.setVisible(true);
		editor.toFront();
		try {
			// The start message appears when the stored tag is missing or differs from the version
			// and build id joined together.
			if (op.getVersionTag() == null ||
					!op.getVersionTag().equals(GrafiXMLProperties.GRAFIXML_VERSION+GrafiXMLProperties.GRAFIXML_BUILD_ID))
				showStartMessage();
		} catch (GrafiXMLException e) {
			e.printStackTrace();
		}
		splash.move("starting project manager");		
		// A first start calls init. A restart from reload calls reload, which registers the
		// projects again.
		if (!restart) {
			ProjectManager.init();
		} else {
			ProjectManager.reload();
		}
		splash.move("loading finished");
		splash.setVisible(false);
	}

	/**
	 * Show a dialog box showing the changes between this version and the
	 * previous one
	 * @throws GrafiXMLException
	 */
	private void showStartMessage() throws GrafiXMLException {
		String notes = "This release is in test. Use with caution.";
		if (notes.equals(""))
			return;
		new ChangeLogViewer(notes).setVisible(true);
	}

	private void exit(int i)
	{
		// Only status 1 removes the hook, so a failed startup exits without running ShutdownHook.
		if (i == 1) {
			try {
				Runtime.getRuntime().removeShutdownHook(shutdown);
			} catch (Exception e) {
				GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.SEVERE, "", e);
			}
		}
		System.exit(i);
	}

	private void initJNLP() {
		splash.move("checking java web start options");
	}
	
	/**
	 * A GrafiXMLSaveException from close only shows a dialog, and the reload carries on.
	 */
	public static void reload() throws GrafiXMLException {
		try {
			ProjectManager.close();
		} catch (GrafiXMLSaveException e) {
			GuiUtilities
			.showErrorDialog("Ooopss... got a fatal error.<br>" +
					"Shutting down GrafiXML<br>" +
					e.getMessage());
		}
		// The new editor's tree starts empty: every project is registered anew from projects.xml.
		while (ProjectManager.getProjectCount() > 0)
			ProjectManager.remove(ProjectManager.getProjectAt(0));
		// The old window is hidden and disposed of before the new Main creates a replacement and
		// stores it in editor.
		editor.setVisible(false);
		editor.dispose();
		new Main(GrafiXMLOptions.getInstance().getLanguage(), true);
	}
	
	/**
	 * Always ends the JVM: status 0 for --help, 1 for any invalid option.
	 */
	private static void printHelp(int exit_status) {
		System.out.println("Available options are");
		System.out.println("       --lang or -l <LANG>         set language of the software (en_US, fr_FR or es_ES)");
		System.out.println("       --debug or -d <LEVEL>       set debug off/on (0-1)");
		System.out.println("       --help or -h                show this message");
		System.exit(exit_status);
	}

	/**
	 * Returns false at the first plugin, template or tmp directory that cannot be created. The
	 * projects directory's mkdir result is ignored, so it never makes startup fail.
	 */
	private boolean initDirs(String tmp) {
		File dir = new File(Constants.PLUGINS_DIR);
		GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.INFO, dir.toString());
		if (!dir.exists()) {
			if (!dir.mkdir()) {
				return false;
			}
		}
		splash.move("checking plugin dir");
		dir = new File(Constants.TEMPLATES_DIR);
		GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.INFO, dir.toString());
		if (!dir.exists()) {
			if (!dir.mkdir()) {
				return false;
			}
		}
		splash.move("checking tmp dir");
		dir = new File(tmp);
		GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.INFO, dir.toString());
		if (!dir.exists()) {
			if (!dir.mkdir()) {
				return false;
			}
		}
		splash.move("cleaning tmp dir");
		// Deletes the entries directly inside tmp and ignores each delete result.
		File files[] = dir.listFiles();
		for (int i=0; i<files.length; i++) {
			files[i].delete();
		}
		splash.move("checking projects dir");
		try {
			// If this throws, dir still points at the tmp dir, which already exists.
			dir = new File(GrafiXMLOptions.getInstance().getProjects());
		} catch (GrafiXMLException e) {
			e.printStackTrace();
		}
		GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.INFO, dir.toString());
		if (!dir.exists()) {
			dir.mkdir();
		}
		return true;
	}

	/**
	 * Outside Java Web Start the BasicService lookup throws, so the method reports no connection.
	 * Otherwise it returns the opposite of isOffline.
	 */
	public static boolean isConnectedToTheNet() {
		BasicService bs;
		try {
			bs = (BasicService) ServiceManager.lookup("javax.jnlp.BasicService");
			return (!bs.isOffline());
		} catch (UnavailableServiceException ue) {
			return false;
		}
	}
	
	/**
	 * Check if there is an other running instance of GrafiXML <br>
	 * 
	 * @return false if there is an other instance
	 */
	private boolean checkMultipleInstance() {
		splash.move("checking if GrafiXML is already started");
		try {
			// A successful connection means another instance is already listening on port 22222.
			new java.net.Socket("localhost", 22222);
			return false;
		} catch (Exception e) {
			// no instance answered: keep the port busy so later instances detect this one
			Thread appThread = new Thread() {
				public void run() {
					while (true) {
						try {
							// The backlog is 1. If the bind throws, the outer loop tries to create
							// the server socket again.
							java.net.ServerSocket appInstance = new java.net.ServerSocket(22222, 1);
							while (true) {
								try {
									// Each connection is closed right away, because the probing
									// instance only needs its connect to succeed.
									java.net.Socket appSock = appInstance.accept();
									appSock.close();
								} catch (Exception e) {
									GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.SEVERE, "", e);
								}
							}
						} catch (Exception e) {}
					}
				}
			};
			// As a daemon, the thread does not keep the JVM alive once the other threads end.
			appThread.setDaemon(true);
			appThread.start();
			return true;
		}
	}
	
	/**
	 * Returns null until the first constructor has created the editor.
	 */
	public static Editor getEditor() {
		return editor;
	}
	
	public String toString() {
		return "Main["+editor+"]";
	}

	/**
	 * Static so that main, both constructors and reload share one editor, splash screen and hook.
	 */
	private static Editor editor = null;
    private static Splashscreen splash = null;
    private static ShutdownHook shutdown = null;
}
