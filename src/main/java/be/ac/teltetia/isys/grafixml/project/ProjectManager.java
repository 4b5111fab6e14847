/*
 * Keeps a static registry of projects keyed by name, mirrored as nodes in the editor's project
 * tree, next to an in-memory model of projects.xml in the configured projects directory. init
 * starts a background thread that reads that file, registers one Project per entry and queues
 * reopening of entries flagged open. When the file is missing, it is rebuilt from the project
 * subdirectories and loading runs again. add, create and changeOptions copy project properties
 * into the model, and close records each project's open state, closes open projects and writes the
 * model back. The map and the model are static fields shared by every method, and the model stays
 * null until loading succeeds.
 */
package be.ac.teltetia.isys.grafixml.project;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLOpenException;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLSaveException;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.impl.GrafiXMLProject;
import be.ac.teltetia.isys.grafixml.project.impl.GrafiXMLProjects;
import be.ac.teltetia.isys.grafixml.project.impl.GrafiXMLProjectsItem;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.michotte.language.Text;
import be.michotte.util.Utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * GrafiXML - Project Manager - Manages all open and unopened projects
 * 
 * 
 */
public class ProjectManager
{
  /**
   * Registered projects keyed by name. add or remove create the map on first use, so readers treat
   * null as empty. Iteration order is the hashtable's, not insertion order.
   */
  private static Hashtable<String, ProjectType> projects = null;
  /**
   * Name of a marker file inside a project directory; this class only ever deletes it, once a
   * project has been queued for reopening.
   */
  private static final String OPEN_FLAG = ".project_is_open";
  /**
   * Set by the loading thread before it reads, so a second init does nothing until reload clears
   * it again.
   */
  private static boolean isInit = false;
  /**
   * Model of projects.xml, null until the loading thread unmarshals it. Some methods return early
   * on null; create and delete use it directly and need it loaded.
   */
  private static GrafiXMLProjects grafixmlProjects = null;
  /**
   * Each call to getNextDefaultProjectName consumes one value, so the first default name ends in
   * 0, the next in 1, and so on.
   */
  private static int nextDefaultProjectName = 0;

  private ProjectManager() {}

  public static String getNextDefaultProjectName()
  {
    return Text.get("default.noname") + nextDefaultProjectName++;
  }

  public static void init()
  {
    // Loading runs on its own thread, so this returns before any project is registered.
    new Init().start();
  }

  public static void reloadTree()
  {
    Main.getEditor().getProjectManagerPanel().repaintProjects();
  }

  public static void reload()
  {
    // Clearing the guard first is what lets the new thread load; with it still set, the thread
    // would exit at once.
    isInit = false;
    ProjectManager.init();
  }

  /**
   * A name already registered is ignored, so the first project with that name stays. Otherwise the
   * project gets a tree node and a map entry, and once projects.xml is loaded, an entry is
   * appended unless one with the same name exists.
   */
  public static void add(ProjectType p)
  {
    if (projects == null)
    {
      projects = new Hashtable<String, ProjectType>(0);
    }
    if (projects.containsKey(p.getName()))
    {
      return;
    }
    // The node goes into the tree model without a reload, so callers repaint afterwards.
    Main.getEditor().getProjectManagerPanel().addProject(p);
    projects.put(p.getName(), p);
    if (grafixmlProjects != null)
    {
      for (GrafiXMLProjectsItem g : grafixmlProjects.getGrafiXMLProjectsItem())
      {
        if (g.getGrafiXMLProject().getName().equals(p.getName()))
        {
          return;
        }
      }
      // The entry holds what the project was given so far, e.g. by the new project wizard.
      ProjectManager.create(p);
    }
  }

  public static void remove(String name)
  {
    // With no map yet, get returns null and nothing happens. With an unknown name, get first
    // registers a new Project, which is then taken out of the map and tree again.
    ProjectManager.remove(ProjectManager.get(name));
  }

  /**
   * Drops the map entry and tree node for the project's name; its projects.xml entry is left as it
   * is.
   */
  public static void remove(ProjectType p)
  {
    if (projects == null)
    {
      projects = new Hashtable<String, ProjectType>(0);
    }
    if (p == null)
    {
      return;
    }
    if (projects.containsKey(p.getName()))
    {
      Main.getEditor().getProjectManagerPanel().removeProject(p);
      projects.remove(p.getName());
    }
  }

  public static int getProjectCount()
  {
    if (projects == null)
    {
      return 0;
    }
    return projects.size();
  }

  public static int getProjectOpenCount()
  {
    int i = 0;
    if (projects != null)
    {
      for (Enumeration e = projects.elements();e.hasMoreElements();)
      {
        ProjectType p = (ProjectType) e.nextElement();
        if (p.isOpen())
        {
          i++;
        }
      }
    }
    return i;
  }

  /**
   * Walks the hashtable enumeration to position i, so positions follow hashtable order and shift
   * when the map changes. An index equal to the size, or a negative one, returns null. The map
   * must already exist.
   */
  public static ProjectType getProjectAt(int i)
  {
    if (i > projects.size())
    {
      throw new IllegalArgumentException("no such project at " + i);
    }
    int ii = 0;
    for (Enumeration e = projects.elements();e.hasMoreElements();ii++)
    {
      ProjectType p = (ProjectType) e.nextElement();
      if (i == ii)
      {
        return p;
      }
    }
    return null;
  }

  /**
   * Creates on a miss: an unknown name yields a new Project registered through add, which also
   * gets a projects.xml entry when the model is loaded. Null comes back only while no project has
   * ever been registered.
   */
  public static ProjectType get(String name)
  {
    if (projects == null)
    {
      return null;
    }
    ProjectType p = projects.get(name);
    if (p == null)
    {
      p = new Project(name);
      ProjectManager.add(p);
      return p;
    }
    return p;
  }

  public static void changeOptions(String p)
  {
    if (p == null || grafixmlProjects == null)
    {
      return;
    }
    ProjectManager.changeOptions(ProjectManager.get(p));
  }

  /**
   * Copies authors, creation date, last opening and description into the first model entry with
   * the project's name; no matching entry means no change.
   */
  public static void changeOptions(ProjectType p)
  {
    if (grafixmlProjects == null)
    {
      return;
    }
    for (int i = 0; i < grafixmlProjects.getGrafiXMLProjectsItemCount(); i++)
    {
      GrafiXMLProject gp = grafixmlProjects.getGrafiXMLProjectsItem(i)
          .getGrafiXMLProject();
      if (!gp.getName().equals(p.getName()))
      {
        continue;
      }
      gp.setAuthor(p.getProjectProperties().getAuthors());
      gp.setCreation_date(p.getProjectProperties().getCreationDate());
      gp.setLast_opening_date(p.getProjectProperties().getLastOpening());
      gp.setDescription(p.getProjectProperties().getDescription());
      break;
    }
  }

  /**
   * Sets each project's open flag, asks open projects to close through a close-starting event,
   * then writes projects.xml. Returns false when reading the keep-open option fails or a project
   * is still open after the event. Nothing is written unless every project closed.
   */
  public static boolean close() throws GrafiXMLSaveException
  {
    // Backwards, since closing a project that was never saved removes it from the list.
    for (int i = ProjectManager.getProjectCount() - 1; i >= 0; i--)
    {
      ProjectType p = ProjectManager.getProjectAt(i);
      if (p != null)
      {
        try
        {
          // The flag is true only if keep-open is enabled, the directory exists and the project is
          // open. It is taken before closing, so it records the state at exit.
          ProjectManager.addOpenFlag(p, GrafiXMLOptions.getInstance()
              .getKeepOpen()
              && p.getDir().exists() && p.isOpen());
        } catch (GrafiXMLException e)
        {
          e.printStackTrace();
          return false;
        }
        if (p.isOpen())
        {
          p.getGrafiXMLEventDispatcher().sendEvent(null, null,
              GrafiXMLEvents.FILE_IS_STARTING_CLOSE);
          // still open: the user cancelled the save prompt, so nothing more is closed
          if (p.isOpen())
            return false;
        }
      }
    }
    // An unloaded model, or one that fails its own validity check, leaves the file on disk
    // untouched.
    if (grafixmlProjects != null && grafixmlProjects.isValid())
    {
      String projectDir = null;
      try
      {
        projectDir = GrafiXMLOptions.getInstance().getProjects();
        try (FileWriter w = new FileWriter(new File(projectDir
            + Constants.SEPARATOR + "projects.xml"), StandardCharsets.UTF_8))
        {
          grafixmlProjects.marshal(w);
        }
      } catch (Exception e)
      {
        throw new GrafiXMLSaveException("oops", e);
      }
    }
    return true;
  }

  /**
   * Appends a model entry whose directory equals the name, with both dates set to now; the model
   * must be loaded.
   */
  public static void create(String name, String[] aut)
  {
    GrafiXMLProject g = new GrafiXMLProject();
    g.setName(name);
    g.setDir(name);
    g.setAuthor(aut);
    g.setCreation_date(new Date());
    g.setLast_opening_date(new Date());
    GrafiXMLProjectsItem gpi = new GrafiXMLProjectsItem();
    gpi.setGrafiXMLProject(g);
    grafixmlProjects.addGrafiXMLProjectsItem(gpi);
  }

  /**
   * Built from the project's properties; the last-opening date is set to the creation date, not to
   * the stored last opening.
   */
  public static void create(ProjectType p)
  {
    GrafiXMLProject g = new GrafiXMLProject();
    g.setName(p.getName());
    g.setDir(p.getName());
    g.setAuthor(p.getProjectProperties().getAuthors());
    g.setCreation_date(p.getProjectProperties().getCreationDate());
    g.setLast_opening_date(p.getProjectProperties().getCreationDate());
    g.setDescription(p.getProjectProperties().getDescription());
    GrafiXMLProjectsItem gpi = new GrafiXMLProjectsItem();
    gpi.setGrafiXMLProject(g);
    grafixmlProjects.addGrafiXMLProjectsItem(gpi);
  }

  /**
   * Sets is_open on the first model entry with the project's name; the file is only written later,
   * by close.
   */
  private static void addOpenFlag(ProjectType p, boolean b)
  {
    if (grafixmlProjects == null)
    {
      return;
    }
    for (int i = 0; i < grafixmlProjects.getGrafiXMLProjectsItemCount(); i++)
    {
      if (grafixmlProjects.getGrafiXMLProjectsItem(i).getGrafiXMLProject()
          .getName().equals(p.getName()))
      {
        grafixmlProjects.getGrafiXMLProjectsItem(i).getGrafiXMLProject()
            .setIs_open(b);
        break;
      }
    }
  }

  private static void removeOpenFlag(ProjectType p)
  {
    if (new File(p.getDir(), OPEN_FLAG).exists())
    {
      new File(p.getDir(), OPEN_FLAG).delete();
    }
  }

  /**
   * The project is registered before opening so that it is in place while opening; a project
   * already registered under that name is the one opened. On failure it is removed again and the
   * cause is wrapped.
   */
  public static void open(File f) throws GrafiXMLException
  {
    ProjectManager.add(new Project(f.getName()));
    ProjectType p = ProjectManager.get(f.getName());
    try
    {
      p.open(f);
    } catch (GrafiXMLOpenException e)
    {
      ProjectManager.remove(p);
      throw new GrafiXMLOpenException("", e);
    }
  }

  /**
   * True only when the directory holds at least one .gxs and one .usi entry, judged by name alone,
   * e.g. a.gxs and b.usi. A directory that cannot be listed is not valid.
   */
  public static boolean isValidProjectDir(File f)
  {
    boolean gxs = false;
    boolean usz = false;
    // list() reads the directory again on each call, here and in the loop.
    if (f.list() == null)
    {
      return false;
    }
    for (int i = 0; i < f.list().length; i++)
    {
      String fd = f.list()[i];
      if (fd.endsWith(".gxs"))
      {
        gxs = true;
      }
      if (fd.endsWith(".usi"))
      {
        usz = true;
      }
      if (usz && gxs)
      {
        break;
      }
    }
    return usz && gxs;
  }

  private static class Init extends Thread
  {
    /**
     * Only the first run after start or reload does any work.
     */
    public void run()
    {
      if (isInit == false)
      {
        isInit = true;
        GrafiXMLOptions options = GrafiXMLOptions.getInstance();
        String projectDir = null;
        try
        {
          projectDir = options.getProjects();
        } catch (GrafiXMLException e)
        {
          e.printStackTrace();
          // Without the projects directory nothing loads, and isInit stays true until reload.
          return;
        }
        try
        {
          try (FileReader r = new FileReader(new File(projectDir
              + Constants.SEPARATOR + "projects.xml"), StandardCharsets.UTF_8))
          {
            ProjectManager.grafixmlProjects = GrafiXMLProjects.unmarshal(r);
          }
          for (int i = 0; i < ProjectManager.grafixmlProjects
              .getGrafiXMLProjectsItemCount(); i++)
          {
            GrafiXMLProject g = ProjectManager.grafixmlProjects
                .getGrafiXMLProjectsItem(i).getGrafiXMLProject();
            // Each entry becomes a Project carrying its stored properties. When add runs, the
            // model already holds this entry, so no duplicate entry is appended; a name already
            // registered is skipped.
            Project p = new Project(g.getName());
            p.getProjectProperties().setAuthors(g.getAuthor());
            p.getProjectProperties().setCreationDate(g.getCreation_date());
            p.getProjectProperties().setDescription(g.getDescription());
            p.getProjectProperties().setLastOpening(g.getLast_opening_date());
            ProjectManager.add(p);
            boolean b = false;
            try
            {
              // The option is read again for each entry; if reading fails, it counts as off and
              // the project is not reopened.
              b = options.getKeepOpen();
            } catch (GrafiXMLException e)
            {
              e.printStackTrace();
            }
            if (b && g.getIs_open())
            {
              // Opening is queued on the event thread, one project after the other, so they share
              // one tab pane; the marker file is removed right away, without waiting for it.
              javax.swing.SwingUtilities.invokeLater(new Opener(p));
              ProjectManager.removeOpenFlag(p);
            }
          }
          // One reload of the tree model after all nodes were added.
          Main.getEditor().getProjectManagerPanel().repaintProjects();
        } catch (FileNotFoundException e)
        {
          e.printStackTrace();
          ProjectManager.createProjectsFile();
          return;
        } catch (Exception e)
        {
          e.printStackTrace();
          return;
        }
      }
    }
  }

  /**
   * Rebuilds projects.xml from the projects directory. Each entry aF becomes a project when
   * aF/aF.gxs exists, e.g. directory demo holding demo/demo.gxs, with the configured authors, both
   * dates set to now and not open. The file is written only when the new model reports valid.
   */
  private static void createProjectsFile()
  {
    GrafiXMLOptions options = GrafiXMLOptions.getInstance();
    String[] f;
    File d = null;
    try
    {
      d = new File(options.getProjects());
      f = d.list();
      if (f == null)
      {
        return;
      }
    } catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    GrafiXMLProjects gp = new GrafiXMLProjects();
    for (String aF : f)
    {
      GrafiXMLProject g = new GrafiXMLProject();
      File gxs = new File(d + Constants.SEPARATOR + aF, aF + ".gxs");
      if (gxs.exists())
      {
        g.setName(aF);
        g.setDir(aF);
        try
        {
          g.addAuthor(options.getAuthors());
        } catch (GrafiXMLException e)
        {
          e.printStackTrace();
          // Failing to read the authors skips only this directory.
          continue;
        }
        g.setCreation_date(new Date());
        g.setLast_opening_date(new Date());
        g.setIs_open(false);
        GrafiXMLProjectsItem gpi = new GrafiXMLProjectsItem();
        gpi.setGrafiXMLProject(g);
        gp.addGrafiXMLProjectsItem(gpi);
      }
    }
    String projectDir = null;
    try
    {
      projectDir = options.getProjects();
      if (gp.isValid())
      {
        try (FileWriter w = new FileWriter(new File(projectDir + Constants.SEPARATOR
            + "projects.xml"), StandardCharsets.UTF_8))
        {
          gp.marshal(w);
        }
      }
    } catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    // reload clears the guard and starts a new loading thread that reads the file just written.
    ProjectManager.reload();
  }

  /**
   * Opens one project when run on the event thread; failures are only printed.
   */
  private static class Opener extends Thread
  {
    private ProjectType p;

    public Opener(ProjectType p)
    {
      this.p = p;
    }

    /**
     * Passed to invokeLater as a Runnable, so this body runs on the event thread and not as a
     * separate thread.
     */
    public void run()
    {
      try
      {
        p.open();
      } catch (GrafiXMLOpenException e)
      {
        e.printStackTrace();
        return;
      }
    }
  }

  /**
   * Drops whatever is registered under name, with its tree node, then registers project through
   * add under project.getName(). If that name is still registered, add does nothing.
   */
  public static void changeName(ProjectType project, String name)
  {
    ProjectType old = (projects == null) ? null : projects.remove(name);
    if (old != null)
    {
      Main.getEditor().getProjectManagerPanel().removeProject(old);
    }
    ProjectManager.add(project);
  }

  /**
   * Closes the project if it is open, removes its projects.xml entries, and deletes its directory
   * recursively. The map and tree are left to the caller; the result is always true.
   */
  public static boolean delete(ProjectType p) throws GrafiXMLSaveException
  {
    if (p.isOpen())
    {
      // Closing comes first, while the project is still open and its directory still exists.
      p.close();
      // the main desktop drops the tab of the closed project
      Main.getEditor().getBlankProject().remove(p);
    }
    // Goes backwards so that removing at i does not shift entries still to be visited; every entry
    // with the name is removed.
    for (int i = grafixmlProjects.getGrafiXMLProjectsItemCount() - 1; i >= 0; i--)
    {
      GrafiXMLProjectsItem g = grafixmlProjects.getGrafiXMLProjectsItem(i);
      if (g.getGrafiXMLProject().getName().equals(p.getName()))
      {
        grafixmlProjects.removeGrafiXMLProjectsItemAt(i);
      }
    }
    // Deletes the whole project directory; the map entry and tree node are left for the caller to
    // remove.
    Utilities.deleteDirs(p.getDir());
    return true;
  }
}
