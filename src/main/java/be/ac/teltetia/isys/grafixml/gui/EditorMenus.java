/*
 * Builds the editor's main menu bar, with File, Edit, Tools, Options and Help menus kept in a
 * five-slot array at the positions named by the MenuActionPlugin menu constants, so plugins can
 * pick a menu by index. Most items are MenuAction subclasses that forward to the Editor passed in.
 * Undo and redo work on the current project's UndoRedoManager, and refreshUndoRedo keeps their
 * enabled state and tooltips in step with it. createPlugins fills the Import and Export submenus
 * and adds menu plugins. It needs the menus array and both submenus to exist, so it runs last in
 * the constructor, and it can be called again to rebuild the plugin entries after clearing the old
 * ones.
 */
package be.ac.teltetia.isys.grafixml.gui;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.ac.teltetia.isys.grafixml.gui.options.OptionsManager;
import be.ac.teltetia.isys.grafixml.gui.plugin.PluginManager;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.plugins.ExportPlugin;
import be.ac.teltetia.isys.grafixml.plugins.ImportPlugin;
import be.ac.teltetia.isys.grafixml.plugins.MenuActionPlugin;
import be.ac.teltetia.isys.grafixml.plugins.Plugins;
import be.ac.teltetia.isys.grafixml.plugins.PluginsUtilities;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.UndoRedoManager;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;
import be.michotte.util.JarLoader;
import be.michotte.util.Utilities;
import be.michotte.util.filter.OpenSaveFileFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class EditorMenus extends JMenuBar
{
  public EditorMenus(Editor ed)
  {
    this.ed = ed;

    // One slot per top-level menu; every plugin's getMenu() value is used as an index here and in
    // pluginsItems, so it must fall in 0..4.
    menus = new JMenu[5];

    // Menus are added to the bar in call order, so this order is the left-to-right order the user
    // sees.
    createFile(MenuActionPlugin.FILE_MENU);
    createEdit(MenuActionPlugin.EDIT_MENU);
    createTools(MenuActionPlugin.TOOLS_MENU);
    createOptions(MenuActionPlugin.OPTIONS_MENU);
    createHelp(MenuActionPlugin.HELP_MENU);
    // Must come after createFile, which creates importMenu and exportMenu; createPlugins calls
    // removeAll on both and would fail on null fields.
    createPlugins();
  }

  private void createFile(int pos)
  {
    menus[pos] = new JMenu(Text.get("editor.menu.file"));

    menus[pos].setMnemonic(KeyEvent.VK_F);

    menus[pos].add(new MenuAction(Text.get("editor.menu.open.project"),
                                  ResourceLoader.getIcon("editor.menu.open"),
                                  KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK))
    {
      public void actionPerformed(ActionEvent e)
      {
        ed.openProject();
      }
    });

    menus[pos].add(new MenuAction(Text.get("editor.menu.new"),
                                  ResourceLoader.getIcon("editor.menu.new"),
                                  KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK))
    {
      public void actionPerformed(ActionEvent e)
      {
        ed.openNew();
      }
    });
    menus[pos].addSeparator();

    menus[pos].add(new MenuAction(Text.get("editor.menu.close"),
                                  ResourceLoader.getIcon("editor.menu.close"),
                                  KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK))
    {
      public void actionPerformed(ActionEvent e)
      {
        ed.close();
      }
    });
    menus[pos].addSeparator();

    menus[pos].add(new MenuAction(Text.get("editor.menu.save"),
                                  ResourceLoader.getIcon("editor.menu.save"),
                                  KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK))
    {
      public void actionPerformed(ActionEvent e)
      {
        ed.save();
      }
    });
    menus[pos].add(new MenuAction(Text.get("editor.menu.saveall"),
                                  ResourceLoader.getIcon("editor.menu.saveall"),
                                  KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_MASK | InputEvent.CTRL_MASK))
    {
      public void actionPerformed(ActionEvent e)
      {
        ed.saveAll();
      }
    });
    menus[pos].addSeparator();

    // The four-argument constructor with false creates this item disabled, unlike the other File
    // entries.
    menus[pos].add(new MenuAction(Text.get("editor.menu.saveastemplate"),
                                  ResourceLoader.getIcon("editor.menu.save"),
                                  KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK),
                                  false)
    {
      public void actionPerformed(ActionEvent e)
      {
        ed.saveAsTemplate();
      }
    });

    // The Import and Export submenus start empty; createPlugins fills them and enables them only
    // if at least one plugin was added.
    importMenu = new JMenu(Text.get("editor.menu.import"));
    importMenu.setIcon(ResourceLoader.getIcon("editor.menu.open"));
    menus[pos].add(importMenu);

    exportMenu = new JMenu(Text.get("editor.menu.export"));
    exportMenu.setIcon(ResourceLoader.getIcon("editor.menu.export"));
    menus[pos].add(exportMenu);
    menus[pos].addSeparator();

    menus[pos].add(new MenuAction(Text.get("project.properties.title"),
                                  KeyStroke.getKeyStroke(KeyEvent.VK_F9, InputEvent.ALT_MASK))
    {
      public void actionPerformed(ActionEvent e)
      {
        ed.showProjectProperties();
      }
    });
    menus[pos].addSeparator();

    menus[pos].add(new MenuAction(Text.get("editor.menu.exit"),
                                  ResourceLoader.getIcon("editor.menu.exit"),
                                  KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK))
    {
      public void actionPerformed(ActionEvent e)
      {
        ed.exit();
      }
    });

    add(menus[pos]);
  }

  private void createEdit(int pos)
  {
    menus[pos] = new JMenu(Text.get("editor.menu.edit"));

    menus[pos].setMnemonic(KeyEvent.VK_E);

    undoAction = new JMenuItem(Text.get("editor.undo"),
                               ResourceLoader.getIcon("editor.undo"));

    // The current project is looked up each time the item fires rather than captured, so undo
    // always acts on whichever project is active then.
    undoAction.addActionListener(new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        String pn = Editor.getProject();

        if (pn != null)
        {
          ProjectManager.get(pn).getUndoRedoManager().undo();
          // Undoing changes what can be undone or redone next, so both items are refreshed
          // straight away to update their enabled state and tooltip text.
          refreshUndoRedo(pn);
        }
      }
    });
    undoAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
    menus[pos].add(undoAction);

    redoAction = new JMenuItem(Text.get("editor.redo"),
                               ResourceLoader.getIcon("editor.redo"));

    redoAction.addActionListener(new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        String pn = Editor.getProject();

        if (pn != null)
        {
          ProjectManager.get(pn).getUndoRedoManager().redo();
          refreshUndoRedo(pn);
        }
      }
    });

    redoAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK));
    menus[pos].add(redoAction);

    // With no project yet, passing null disables both items until a project's undo history is
    // available.
    refreshUndoRedo(null);

    menus[pos].add(new MenuAction(Text.get("editor.menu.preview"),
                                  ResourceLoader.getIcon("editor.menu.preview"),
                                  KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.SHIFT_MASK))
    {
      public void actionPerformed(ActionEvent e)
      {
        String pn = Editor.getProject();

        if (pn != null)
        {
          ProjectManager.get(pn).preview();
        }
      }
    });

    add(menus[pos]);
  }

  private void createTools(int pos)
  {
    menus[pos] = new JMenu(Text.get("editor.menu.tools"));

    menus[pos].setMnemonic(KeyEvent.VK_T);

    add(menus[pos]);
  }

  private void createOptions(int pos)
  {
    menus[pos] = new JMenu(Text.get("editor.menu.options"));

    menus[pos].setMnemonic(KeyEvent.VK_O);

    menus[pos].add(new MenuAction(Text.get("pluginmanager.title"),
                                  KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.ALT_MASK))
    {
      public void actionPerformed(ActionEvent e)
      {
        new PluginManager(ed).setVisible(true);
      }
    });

    menus[pos].add(new MenuAction(Text.get("options.title"),
                                  ResourceLoader.getIcon("editor.menu.options"))
    {
      public void actionPerformed(ActionEvent e)
      {
        new OptionsManager(ed).setVisible(true);
      }
    });

    // Declared final so the anonymous listener can read its selection state.
    final JCheckBoxMenuItem fullScreenItem = new JCheckBoxMenuItem(Text.get("editor.menu.fullscreen"),
                                                                   ResourceLoader.getIcon("editor.menu.fullscreen"));

    fullScreenItem.addItemListener(new ItemListener()
    {
      // An ItemListener fires on both check and uncheck, and each time passes the item's current
      // state, so the same handler both enters and leaves full screen.
      public void itemStateChanged(ItemEvent e)
      {
        GuiUtilities.setFullScreen(ed, fullScreenItem.isSelected());
      }
    });

    fullScreenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
    menus[pos].add(fullScreenItem);

    add(menus[pos]);
  }

  private void createHelp(int pos)
  {
    menus[pos] = new JMenu(Text.get("editor.menu.help"));

    menus[pos].setMnemonic(KeyEvent.VK_A);

    menus[pos].add(new MenuAction(Text.get("editor.menu.help"),
                                  ResourceLoader.getIcon("editor.menu.help"),
                                  KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0))
    {public void actionPerformed(ActionEvent e)
      {
        // Help is first tried in the user's configured language; any exception there, such as a
        // help set that cannot be loaded, falls back to the en_us help set.
        try
        {
          openHelp(GrafiXMLOptions.getInstance().getLanguage());
        }
        catch(Exception fallbackEx)
        {
          try
          {
            openHelp("en_us");
          }
          catch(Exception ignored) {}
        }
      }

      private void openHelp(String lang) throws Exception
      {
        // The resource path starts with a slash, so it is resolved from the classpath root, giving
        // for example /help/help_en_us.hs for the fallback.
        HelpSet hs = new HelpSet(getClass().getClassLoader(), getClass().getResource("/help/help_" + lang + ".hs"));
        HelpBroker hb = hs.createHelpBroker();

        // The help window is positioned before it is shown, so it opens centred on the editor.
        centerComponent(ed, hb);
        hb.setDisplayed(true);
      }
    });

    menus[pos].addSeparator();

    menus[pos].add(new AbstractAction(Text.get("editor.menu.about"),
                                      ResourceLoader.getIcon("icon.grafixml"))
    {public void actionPerformed(ActionEvent e)
      {
        // The dialog is modal, so setVisible(true) below blocks until the dialog is hidden.
        final JDialog dialog = new JDialog(ed, Text.get("editor.menu.about"), true);

        dialog.setResizable(false);
        // With no title bar there is no window close button; a mouse press on the text or the
        // Escape key is the way to close it.
        dialog.setUndecorated(true);
        dialog.getContentPane().setLayout(new BorderLayout());

        String versionName = "new road";

        String html = "<html><body>" +
                      "<center><img src=\"" +  JarLoader.getURL(Main.class, "logo") + "\"></center>" +
                      "<br><br>" +
                      "Alex Author <a href=\"mailto:author@mail.example?subject=about%20grafixml\">&lt;author@mail.example&gt;</a>" +
                      "<br>" +
                      Text.get("about.web", new Object[] {"http://www.project.example/index.php?view=page&idpage=10"}) + "<br>" +
                      Text.get("about.version", new Object[] {"1.2.0"}) +
                      (versionName.equals("") ? "" : ("<br>" + Text.get("about.version.name", new Object[] {versionName}))) + "<br>" +
                      Text.get("about.build_id", new Object[] {"200612141408"}) +
                      "<br><br>" +
                      "Thanks to <br><a href=\"mailto:designer@mail.example?subject=about%20grafixml%20logos\">Dana Designer</a> for the GrafiXML logo and splashscreens." +
                      "<br><a href=\"mailto:translator1@mail.example\">Sam Translator</a> and <a href=\"mailto:translator2@mail.example\">Robin Linguist</a>for spanish translation." +
                      "</body></html>";

        JEditorPane jed = new JEditorPane("text/html", html);

        jed.addHyperlinkListener(new HyperlinkListener()
        {
          public void hyperlinkUpdate(HyperlinkEvent event)
          {
            // Only clicks (ACTIVATED) open the link; hover enter and exit events are ignored.
            if(event.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED))
            {
              Utilities.startDefaultBrowser(event.getURL());
            }
          }
        });
        jed.setEditable(false);
        jed.setBackground(Color.white);
        jed.addMouseListener(new MouseAdapter()
        {
          public void mousePressed(MouseEvent e)
          {
            dialog.setVisible(false);
          }
        });
        dialog.getContentPane().add(jed, BorderLayout.CENTER);

        dialog.pack();
        GuiUtilities.centerComponent(ed, dialog);

        GuiUtilities.addEscape(dialog, new AbstractAction()
        {public void actionPerformed(ActionEvent e){dialog.setVisible(false);}});

        dialog.setVisible(true);
        // Runs once the modal dialog has been hidden, releasing its window resources, because a
        // new dialog is built on every click.
        dialog.dispose();
      }
    });

    try
    {
      // Swing's JMenuBar.setHelpMenu can throw an Error because help-menu placement is not
      // implemented; the catch then adds Help as an ordinary last menu.
      setHelpMenu(menus[pos]);
    }
    catch(Error e)
    {
      add(menus[pos]);
    }

  }

  // Places the help window in the middle of the given component.
  private static void centerComponent(Component p, HelpBroker hb)
  {
    // Only the help window's width and height are used from childBounds; its current location does
    // not affect the result.
    Rectangle parentBounds = p.getBounds();
    Rectangle childBounds = new Rectangle(hb.getLocation().x, hb.getLocation().y, hb.getSize().width, hb.getSize().height);

    // Shifting right by one halves the spare space, for example parent x 100, width 800 and help
    // width 400 give 100 + (400 >> 1) = 300. When the help window is larger the offset is negative
    // and the shift rounds down, for example -3 >> 1 = -2.
    hb.setLocation(new Point(parentBounds.x + ((parentBounds.width - childBounds.width) >> 1), parentBounds.y + ((parentBounds.height - childBounds.height) >> 1)));
  }

  /**
   * Pulls enabled state and tooltip text for undo and redo from the named project's
   * UndoRedoManager; a null name disables both and leaves the tooltips unchanged.
   */
  public void refreshUndoRedo(String projectName)
  {
    if(projectName != null)
    {
      UndoRedoManager undoManager = ProjectManager.get(projectName).getUndoRedoManager();

      undoAction.setEnabled(undoManager.canUndo());
      undoAction.setToolTipText(undoManager.getUndoPresentationName());
      redoAction.setEnabled(undoManager.canRedo());
      redoAction.setToolTipText(undoManager.getRedoPresentationName());
    }
    else
    {
      undoAction.setEnabled(false);
      redoAction.setEnabled(false);
    }

  }

  /**
   * Uses the lists saved by the previous createPlugins call to take each menu plugin out of the
   * top-level menu its getMenu() names; on the first call there is nothing recorded yet and it
   * returns at once.
   */
  private void removeAllPlugins()
  {
    if(pluginsItems == null) return;

    for (ArrayList items : (ArrayList<ArrayList>) pluginsItems)
    {
      // Empty or null slots are skipped, because most menus usually get no plugins.
      if (items == null || items.size() == 0) continue;

      for (MenuActionPlugin item : (ArrayList<MenuActionPlugin>) items)
      {
        if (item == null) continue;

        menus[ item.getMenu() ].remove(item);
      }
    }
  }

  /**
   * Rebuilds every plugin entry from PluginsUtilities.getPlugins(): import and export submenus are
   * cleared outright, while menu plugins are removed one by one so the fixed items in the same
   * menus stay.
   */
  public void createPlugins()
  {
    importMenu.removeAll();
    exportMenu.removeAll();

    removeAllPlugins();

    // A fresh list of five empty lists, one per top-level menu, replaces the old record only after
    // removeAllPlugins has used it.
    pluginsItems = new ArrayList(5);

    for (int index = 0; index < 5; index++) pluginsItems.add(new ArrayList(0));

    for (final Plugins plugins : PluginsUtilities.getPlugins())
    {
      GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.INFO, "import menu -> " + plugins.getPluginName());

      // The instanceof checks are an else-if chain, so a plugin matching more than one type is
      // placed only under the first match: import, then export, then menu action.
      if (plugins instanceof ImportPlugin)
      {
        // The anonymous action captures the final loop variable, so each menu entry calls its own
        // plugin.
        importMenu.add(new AbstractAction(plugins.getPluginName())
        {
          public void actionPerformed(ActionEvent e)
          {
            ImportPlugin importPlugin = (ImportPlugin) plugins;
            // The file chooser gets a single filter built from the plugin's own extensions and
            // their display name.
            OpenSaveFileFilter[] filters = new OpenSaveFileFilter[] {new OpenSaveFileFilter(importPlugin.getExtensions(), importPlugin.getExtensionName())};
            File f = ed.whichFile(filters, false);

            // A null file means no file was picked, so nothing is loaded.
            if (f == null) return;

            if (!importPlugin.load(f))
            {
              GuiUtilities.showErrorDialog("oooooooooops");
            }
          }
        });
      }
      else
      if (plugins instanceof ExportPlugin)
      {
        exportMenu.add(new AbstractAction(plugins.getPluginName(), ResourceLoader.getIcon("editor.menu.export"))
        {
          public void actionPerformed(ActionEvent e)
          {
            // Export needs an open project; with none the action returns without asking anything.
            String pn = Editor.getProject();

            if (pn == null)
            {
              return;
            }

            ExportPlugin exportPlugin = (ExportPlugin) plugins;

            if (exportPlugin == null)
            {
              return;
            }

            // The prefix is passed to the plugin's save call as the dialog returns it.
            String namePrefix = JOptionPane.showInputDialog(ed, "Choose file prefix");
            String nameSuffix;

            // With several extensions the user picks one from a list that defaults to the first;
            // with one it is used without a prompt.
            if (exportPlugin.getExtensions().length > 1)
            {
              Object choice = JOptionPane.showInputDialog(ed, "Choose file extension",
                                                          "Choose file extension", 1,
                                                          null, exportPlugin.getExtensions(),
                                                          exportPlugin.getExtensions()[0]);

              // the extension dialog was cancelled
              if (choice == null)
              {
                return;
              }

              nameSuffix = choice.toString();
            }
            else
            {
              nameSuffix = exportPlugin.getExtensions()[0];
            }

            // afterSave is called only when save reports success; a failure shows a localised
            // error instead.
            if (!exportPlugin.save(pn, namePrefix, nameSuffix))
            {
              GuiUtilities.showErrorDialog(ed, Text.get("export.save.oops"));
            }
            else
            {
              exportPlugin.afterSave();
            }
          }
        });
      }
      else
      if (plugins instanceof MenuActionPlugin)
      {
        MenuActionPlugin menuPlugin = (MenuActionPlugin) plugins;
        // The plugin's getMenu() value picks both the record list and the top-level menu, so each
        // plugin is logged for later removal from the same menu it was added to.
        ArrayList pluginList = (ArrayList) pluginsItems.get(menuPlugin.getMenu());

        pluginList.add(menuPlugin);
        menus[menuPlugin.getMenu()].add(menuPlugin);

        // Refreshes the menu's look-and-feel so the newly added plugin item matches the current
        // theme.
        SwingUtilities.updateComponentTreeUI(menus[menuPlugin.getMenu()]);
        pluginsItems.set(menuPlugin.getMenu(), pluginList);
      }
    }

    // A submenu with no plugins is disabled instead of opening empty.
    importMenu.setEnabled(importMenu.getItemCount() != 0);
    exportMenu.setEnabled(exportMenu.getItemCount() != 0);
  }

  private Editor ed = null;
  private JMenuItem undoAction = null;
  private JMenuItem redoAction = null;
  private JMenu[] menus = null;
  /**
   * Five lists indexed by menu position holding the menu plugins added by the last createPlugins
   * call; null until that first call.
   */
  private ArrayList pluginsItems = null;
  private JMenu importMenu = null;
  private JMenu exportMenu = null;

  /**
   * Shared base for fixed menu items: callers give the text, optional icon and shortcut, and only
   * write actionPerformed.
   */
  private abstract class MenuAction extends AbstractAction
  {
    public MenuAction(String name, Icon icon)
    {
      // Goes through the three-argument form, so the item has no shortcut and is enabled.
      this(name, icon, null);
    }

    public MenuAction(String name, KeyStroke k)
    {
      this(name, null, k, true);
    }

    public MenuAction(String name, Icon icon, KeyStroke k)
    {
      this(name, icon, k, true);
    }

    public MenuAction(String name, Icon icon, KeyStroke k, boolean enabled)
    {
      super(name, icon);
      // The shortcut is stored as the action's accelerator so a menu item built from it shows and
      // responds to the key; a null keystroke leaves it without one.
      putValue(ACCELERATOR_KEY, k);
      setEnabled(enabled);
    }
  }
}
