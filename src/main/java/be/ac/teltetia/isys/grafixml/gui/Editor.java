/*
 * Builds and runs the main editor window: a menu bar, a toolbar, a project panel on the west, a
 * tabbed project area in the centre and a status bar with a memory monitor. It also adds a tray
 * icon when the platform supports one. Window bounds come from the stored options, and moving or
 * resizing the window writes them back. Opening, saving and closing are passed on to
 * ProjectManager, keyed by the name of the current tab. The tab area, status label, options and
 * the editor itself sit in static fields filled during construction, so the static helpers work
 * only after an Editor has been built.
 */
package be.ac.teltetia.isys.grafixml.gui;

import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLSaveException;
import be.ac.teltetia.isys.grafixml.gui.options.OptionsManager;
import be.ac.teltetia.isys.grafixml.gui.plugin.PluginManager;
import be.ac.teltetia.isys.grafixml.gui.project.PropertiesGui;
import be.ac.teltetia.isys.grafixml.gui.wizard.ProjectWizard;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.plugins.Plugins;
import be.ac.teltetia.isys.grafixml.plugins.PluginsUtilities;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.ProjectManagerPanel;
import be.ac.teltetia.isys.grafixml.project.ProjectType;
import be.ac.teltetia.isys.grafixml.ui.GButton;
import be.ac.teltetia.isys.grafixml.ui.GFileChooser;
import be.ac.teltetia.isys.grafixml.ui.Theme;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;
import be.michotte.ui.MemoryStatus;
import be.michotte.util.Utilities;
import be.michotte.util.filter.OpenSaveFileFilter;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileFilter;

import org.usixml.util.UsiXMLUtilities;

public final class Editor extends JFrame implements Serializable  {

	/**
	 * Creates a new GrafiXML user interface.
	 */
	public Editor() {
		// The title comes from the text bundle, and the whole GUI is built before the tray icon.
		// The static editor field is set last, so it is still null while createGui runs.
		super(Text.get("editor.name"));
		createGui();
		createSystray();
		
		editor = this;
	}

	//===========================================================================
	private void createSystray() {

		//Check the SystemTray is supported
		if (SystemTray.isSupported()) {
			// When the platform has no system tray, this whole block is skipped and the editor
			// runs without a tray icon.
			SystemTray tray = SystemTray.getSystemTray();
			Image image = ResourceLoader.getIcon("icon.usixml").getImage();
			//PopupMenu
			PopupMenu popup = new PopupMenu();

			//Options
			MenuItem mi = new MenuItem(Text.get("options.title"));
			// Each click creates a new dialog owned by this frame, so repeated clicks open
			// separate dialogs.
			mi.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					new OptionsManager(Editor.this).setVisible(true);
				}
			});

			popup.add(mi);
			//Plugins
			mi = new MenuItem(Text.get("pluginmanager.title"));
			mi.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					new PluginManager(Editor.this).setVisible(true);
				}
			});

			popup.add(mi);
			// A separator is added after the two items.
			popup.addSeparator();

			//Create a trayIcon
			TrayIcon trayIcon = new TrayIcon(image, "GrafiXML "+ "1.2.0", popup);

			//Adding trayIcon
			try {
				// If adding the icon fails, the error is only printed and startup continues
				// without a tray icon.
				tray.add(trayIcon);
			} catch (AWTException e) {
				e.printStackTrace();
			}
		}
	}

	//===========================================================================

	private void createGui() {

		// Icon
		setIconImage(ResourceLoader.getIcon("image.icon").getImage());

		// set name
		setName("editor");
		// The options singleton goes into a static field, which the component listeners below read
		// and write.
		options = GrafiXMLOptions.getInstance();
		try {	
			// The system look and feel is set before any component below is created, so those
			// components use it. On any failure the stack trace is printed and the default look
			// and feel stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (UnsupportedLookAndFeelException e1) {
			e1.printStackTrace();
		}
		// The editor is the theme's container, and starts with the stored theme.
		Theme theme = new Theme(this);
		try {
			// The stored theme is applied through the static change method. If that throws, the
			// Theme instance built just above falls back to its default theme.
			Theme.change(options.getTheme());
		} catch (GrafiXMLException e1) {
			e1.printStackTrace();
			theme.changeToDefault();
		}
		// Swing's UIDefaults reads the "ClassLoader" entry when it loads UI delegate classes, so
		// this makes them load through this class's loader.
		UIManager.getLookAndFeelDefaults().put("ClassLoader", this.getClass().getClassLoader());
		
		//===========================================================================
		
		// menu
		this.setJMenuBar(new EditorMenus(this));

		//===========================================================================

		getContentPane().setLayout(new BorderLayout());

		// createBottomPanel assigns the static status label, so setStatus has a label to write to
		// only after this line has run.
		getContentPane().add(createToolBar(), BorderLayout.NORTH);

		projectManagerPanel = new ProjectManagerPanel(this);
		getContentPane().add(projectManagerPanel, BorderLayout.WEST);

		// The static blankProject is assigned here. Every action that checks isClosed() depends on
		// this having happened.
		getContentPane().add(blankProject = new BlankProject(), BorderLayout.CENTER);

		getContentPane().add(createBottomPanel(), BorderLayout.SOUTH);

		//===========================================================================
		//parameters
		//===========================================================================
		
		try {
			Rectangle rect;
			// Saved bounds are restored exactly. Without them the size depends on the screen:
			// 1920x1080 meets both limits and gives 1200x800, while 1280x800 fails the height test
			// and gives 1000x600.
			rect = options.getWindowBounds();
			if(rect != null)
				this.setBounds(rect);
			else {
				
				Dimension size = GuiUtilities.getScreenDimension();
				if(size.width >= 1280 && size.height >= 1024) {
					this.setSize(new Dimension(1200, 800));
				} else {
					this.setSize(new Dimension(1000,600));
				}
				
				
				GuiUtilities.centerComponent(this);
			}
		} catch (GrafiXMLException e) {
			// If the options cannot be read, the same screen-based size and centring is used.
			e.printStackTrace();
			Dimension size = GuiUtilities.getScreenDimension();
			if(size.width >= 1280 && size.height >= 1024) {
				this.setSize(new Dimension(1200, 800));
			} else {
				this.setSize(new Dimension(1000,600));
			}
			
			GuiUtilities.centerComponent(this);
		}
		
		
		//Closing the window is handled by exit()
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// Because the default close does nothing, closing the window goes through exit(). The
		// window stays open when ProjectManager refuses to close.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});
		addComponentListener(new ComponentListener() {

			@Override
			public void componentResized(ComponentEvent e) {
				// Only width and height of the stored rectangle are updated here. While
				// getWindowBounds returns null, neither listener stores anything.
				Rectangle r = null;
				try {
					r = options.getWindowBounds();
					// The event ID is checked so that only a real resize event updates the stored
					// size.
					if(r != null && e.getID() == ComponentEvent.COMPONENT_RESIZED) {
						r.width = getSize().width;
						r.height = getSize().height;
						options.setWindowBounds(r);
					}
				} catch (GrafiXMLException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void componentHidden(ComponentEvent e) {
			}

			@Override
			public void componentMoved(ComponentEvent e) {
				// A move updates only x and y of the stored rectangle and leaves the size as it
				// was.
				Rectangle r = null;
				try {
					r = options.getWindowBounds();
					if(r != null && e.getID() == ComponentEvent.COMPONENT_MOVED) {
						r.x = getBounds().x;
						r.y = getBounds().y;
						options.setWindowBounds(r);
					}
				} catch (GrafiXMLException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void componentShown(ComponentEvent e) {
			}
		});
		
		
		//The old CUI plug-ins are removed.
		//We also check if a new version of a plug-in is available
		Vector plugins = (Vector) PluginsUtilities.getPlugins().clone();
		// The loop runs over a clone of the plugin list, so removePlugin can change the original
		// list without disturbing the iteration.
		for(Object obj : plugins) {
			Plugins p = (Plugins)obj;
			// The two named plugins are removed. Every other plugin is checked, and each one with
			// a newer version shows its own info dialog during startup.
			if(p.getPluginName().equals("Import CUI") || p.getPluginName().equals("Export CUI")) {
				PluginsUtilities.removePlugin(p);
			} else {
				if(PluginsUtilities.checkForNewerVersion(p)) {
					GuiUtilities.showInfoDialog(this, Text.get("plugin.new.version", new Object[]{p.getPluginName()}));
				}
			}
		}
	}

	//===========================================================================

	private JToolBar createToolBar() {
		// Each toolbar button simply calls the public action method of the same purpose, so the
		// menu and the toolbar share one implementation.
		JToolBar toolbar = new JToolBar(SwingConstants.HORIZONTAL);
		// remove the line below to see a flat toolbar
		toolbar.setRollover(true);
		
		GButton openBtn;

		// GButton is built from a text key. The openBtn variable is reused for the second open
		// button.
		openBtn = new GButton("editor.menu.open");
		openBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				open();
			}
		});
		toolbar.add(openBtn);

		openBtn = new GButton("editor.menu.open.project");
		openBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openProject();
			}
		});
		toolbar.add(openBtn);

		GButton newBtn = new GButton("editor.menu.new");
		newBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openNew();
			}
		});
		toolbar.add(newBtn);

		GButton saveBtn = new GButton("editor.menu.save");
		saveBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				save();
			}
		});
		toolbar.add(saveBtn);

		saveBtn = new GButton("editor.menu.saveall");
		saveBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				saveAll();
			}
		});
		toolbar.add(saveBtn);

		GButton shot = new GButton("screenshot.title");
		shot.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A screenshot is possible only when a tab is open. The project is found by the
				// current tab's name and its own tab is what gets captured.
				if (!blankProject.isClosed()) {
					ProjectType pt = ProjectManager.get(blankProject.getTab());
					new ScreenshotDialog(Editor.this, pt.getTab()).setVisible(true);
				}
			}
		});
		toolbar.add(shot);

		// The toolbar cannot be dragged out of the frame.
		toolbar.setFloatable(false);
		return toolbar;
	}

	//===========================================================================

	public void setProjectSaved(ProjectType p, boolean saved) {
	}

	/**
	 * Add an already processed project to the editor.
	 * 
	 * @param p
	 *            project
	 */
	public void addOpenProject(ProjectType p) {
		// The project is added to the tab area first, then the side panel is refreshed with the
		// flag set to true.
		blankProject.add(p);
		projectManagerPanel.update(p, true);
	}

	//===========================================================================

	private JPanel createBottomPanel() {
		JPanel bar = new JPanel(new BorderLayout());
		
		// The label starts with a single space because an empty JLabel has no preferred height,
		// which would collapse the status bar.
		bottom = new JLabel();
		bottom.setAlignmentX(LEFT_ALIGNMENT);
		bottom.setBorder(BorderFactory.createLoweredBevelBorder());
		bottom.setText(" ");
		bar.add(bottom, BorderLayout.CENTER);

		JPanel p = new JPanel(new FlowLayout());
		p.setBorder(BorderFactory.createLoweredBevelBorder());
		// The memory monitor sits in its own bevelled panel to the right of the status text.
		MemoryStatus gc = new MemoryStatus();
		p.add(gc);
		bar.add(p, BorderLayout.EAST);

		return bar;
	}

	/**
	 * Show a message in the status bar.
	 * 
	 * @param txt
	 *            status text
	 */
	public void setStatus(String txt) {
		// The null check lets setStatus be called before the bottom panel exists.
		if (bottom != null)
			bottom.setText(txt);
	}

	//===========================================================================

	/**
	 * Open an USX/USZ file.
	 */
	public void open() {

		// The .gxs filter is passed on with the UsiXML filters, and whichFile is called in open
		// mode, so the file chooser asks no overwrite question.
		OpenSaveFileFilter gxs = new OpenSaveFileFilter(new String[] { "gxs" }, Text.get("editor.save.filename"));

		File file = whichFile(UsiXMLUtilities.getFileFilter(gxs, false), false);
		// A null file means the user cancelled or no filter was available.
		if (file == null)
			return;
		
		setStatus("opening " + file);
		// The project name is the file name, and it is used both to create and to look up the
		// project.
		String pn = Utilities.getFileName(file);
		
		// With no tab open, a project is created and registered. It is then fetched again by name,
		// so the file is imported into whatever project ProjectManager holds under that name.
		if (blankProject.isClosed()) {
			Project p = new Project(pn);
			ProjectManager.add(p);
			// a project already registered under that name is the one opened
			p = (Project) ProjectManager.get(pn);
			p.importFile(file);
		} else {
			
			// Index 0 means a new project, and each registered project gets a further entry. With
			// two projects the array has three entries.
			String possibleValues[] = new String[ProjectManager.getProjectCount() + 1];
			possibleValues[0] = Text.get("import.new");
			for (int i = 0; i < ProjectManager.getProjectCount(); i++)
				possibleValues[i + 1] = Text.get("import.add", new Object[]{ProjectManager.getProjectAt(i).getName()});

			// showInputDialog returns null when the dialog is cancelled, and otherwise returns the
			// chosen string.
			Object selectedValue = JOptionPane.showInputDialog(null, Text.get("import.choose"), Text
					.get("import.choose"), JOptionPane.QUESTION_MESSAGE, null, possibleValues, possibleValues[0]);

			// dialog cancelled
			if (selectedValue == null) {
				setStatus("");
				return;
			}

			// Choosing the first entry follows the same create, register and re-fetch steps as the
			// no-tab case.
			if (selectedValue.equals(possibleValues[0])) {

				Project p = new Project(pn);
				ProjectManager.add(p);
				p = (Project) ProjectManager.get(pn);
				p.importFile(file);
			} else {
				GuiUtilities.showErrorDialog("not yet implemented");
			}
		}
		setStatus("");
	}

	//===========================================================================

	public void openNew() {
		
		// The wizard returns the name of a registered project, or null when it is cancelled.
		String pt = new ProjectWizard(this).show();
		
		if(pt != null)
			ProjectManager.get(pt).openEmpty();
	}

	//===========================================================================

	public void openProject() {
		GFileChooser chooser = new GFileChooser();
		
		// The filter accepts only directories, which matches the directories-only selection mode
		// set below.
		FileFilter ff = new FileFilter() {
			@Override
			public boolean accept(File f) {
				return f.isDirectory();
			}

			@Override
			public String getDescription() {
				return Text.get("editor.save.projects");
			}
		};
		
		//Filtering
		chooser.setFileFilter(ff);
		try {
			// Browsing starts in the projects directory from the options. If that cannot be read,
			// the method returns without showing anything.
			chooser.setCurrentDirectory(new File(GrafiXMLOptions.getInstance().getProjects()));
		} catch (GrafiXMLException e) {
			e.printStackTrace();
			return;
		}
		
		//When choosing a file we only allows a directory to be chosen
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		//Open a dialog to select a file, asking which one
		int returnVal = chooser.showOpenDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File f = chooser.getSelectedFile();

			setStatus("opening " + f);

			// The directory is checked before opening. Both an invalid directory and a failed open
			// are reported by name in an error dialog.
			if (ProjectManager.isValidProjectDir(f)) {
				try {
					ProjectManager.open(f);
				} catch (GrafiXMLException e) {
					GuiUtilities.showErrorDialog(editor, Text.get("open.oops", new Object[]{f.getName(), e.getMessage()}));
				}
			} else {
				GuiUtilities.showErrorDialog(editor,  Text.get("invalid.project.dir", new Object[]{f.getName()}));
			}
			setStatus("");
		}
	}

	//===========================================================================

	public void saveAsTemplate() {
		// The template name is asked for first. Cancelling the prompt, or having no open tab, ends
		// the method without saving.
		String value = JOptionPane.showInputDialog(Text.get("template.name"));
		if (value == null || blankProject.isClosed())
			return;
		setStatus("saving " + blankProject.getTab() + " as template " + value);
		try {
			// A template save error is only printed, whereas save() also shows a dialog.
			ProjectManager.get(blankProject.getTab()).saveAsTemplate(value);
		} catch (GrafiXMLSaveException e) {
			e.printStackTrace();
		}
		setStatus("");
	}

	public void saveAll() {
		if (blankProject.isClosed())
			return;
		// The tabs are walked by index up to the open-project count. A failure on one project is
		// printed and the loop moves on to the next.
		for (int i = 0; i < ProjectManager.getProjectOpenCount(); i++) {
			try {
				setStatus("saving " + blankProject.getTab(i));
				ProjectManager.get(blankProject.getTab(i)).save();
			} catch (GrafiXMLSaveException e) {
				e.printStackTrace();
			}
		}
		setStatus("");
	}

	public void save() {
		if (blankProject.isClosed())
			return;
		setStatus("saving " + blankProject.getTab());
		try {
			// Only the project of the current tab is saved, and any save error is shown to the
			// user.
			ProjectManager.get(blankProject.getTab()).save();
		} catch (GrafiXMLSaveException e) {
			e.printStackTrace();
			GuiUtilities.showErrorDialog(this, e.getMessage());
		}
		setStatus("");
	}

	public void exit() {
		try {
			// The JVM exits only when ProjectManager.close() returns true. A save exception keeps
			// the application running.
			if (ProjectManager.close())
				System.exit(0);
		} catch (GrafiXMLSaveException e) {
			e.printStackTrace();
		}
	}

	public void close() {
		if (blankProject.isClosed())
			return;
		// The main desktop closes the project and removes its tab.
		blankProject.remove(ProjectManager.get(blankProject.getTab()));
	}

	public void showProjectProperties() {
		if (blankProject.isClosed())
			return;
		// The properties dialog receives the current tab's name, not a project object.
		new PropertiesGui(this, blankProject.getTab()).setVisible(true);
	}

	//===========================================================================

	public static String getProject() {
		// This static method returns null when no project is open, and otherwise the name of the
		// current tab in the shared tab area.
		if (ProjectManager.getProjectOpenCount() == 0)
			return null;
		return blankProject.getTab();
	}

	public ProjectManagerPanel getProjectManagerPanel() {
		return projectManagerPanel;
	}

	/**
	 * Returns null when no filters are given, when the dialog is cancelled, or when the user
	 * declines to overwrite an existing file.
	 */
	public File whichFile(OpenSaveFileFilter[] fil, boolean save) {
		
		GFileChooser chooser = new GFileChooser();

		if (fil == null || fil.length == 0)
			return null;

		for (OpenSaveFileFilter filter : fil)
			chooser.addChoosableFileFilter(filter);
	
	    // The first filter is selected by default, and its extension is used when the user types
	    // no extension.
	    chooser.setFileFilter(fil[0]);
		
	    // open the dialig proper based on the requested operation
		int returnVal;
		if (save)
			returnVal = chooser.showSaveDialog(null);
		else
			returnVal = chooser.showOpenDialog(null);
		
		
		if (returnVal == JFileChooser.APPROVE_OPTION) {

			File f = chooser.getSelectedFile();

			//if the user has entered a name without the extension
			//we append the extension
			if (Utilities.getExtension(f) == null || Utilities.getExtension(f).equals("")) 
				f = new File(f.getAbsolutePath() + ((OpenSaveFileFilter) chooser.getFileFilter()).getExtension());
				
			// In open mode the chosen file is returned even if it does not exist. In save mode,
			// only an existing file triggers the overwrite question.
			if (!f.exists() || !save) 
				return f;
			
			int i = GuiUtilities.showConfirmDialog(this, Text.get("editor.overwrite", new Object[]{f.getName()}));
			
			// Only the OK answer accepts the overwrite. Any other answer falls through to return
			// null.
			if (i == JOptionPane.OK_OPTION) 
				return f;
			
		}
		return null;
	}

	/**
	 * These static fields are shared by every Editor instance, so building a second editor
	 * replaces the references the static methods use.
	 */
	private static JLabel bottom = null;
	private static BlankProject blankProject = null;
	private static GrafiXMLOptions options = null; 
	/**
	 * The editor field is set at the end of the constructor and is used as the parent of the error
	 * dialogs in openProject.
	 */
	private static Editor editor = null;
	private ProjectManagerPanel projectManagerPanel = null;

	public BlankProject getBlankProject() {
		// Returns the static tab area, which is shared with getProject().
		return blankProject;
	}
}
