/*
 * Side panel that shows the registered projects as a tree, with a read-only properties text area
 * below, each in its own task pane. ProjectManager calls addProject, removeProject and
 * repaintProjects to keep the tree in step with its registry. update fills or empties a project's
 * node with its files and expands .usz packages into their entry paths. Clicks on the tree show
 * the selected project's properties. A right click or a double click opens a popup whose actions
 * depend on whether a project is selected and whether it is open.
 */
package be.ac.teltetia.isys.grafixml.project;

import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLOpenException;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLSaveException;
import be.ac.teltetia.isys.grafixml.gui.Editor;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.usixml.util.USZPackager;

/**
 * GrafiXML - ProjectManagerPanel - Panel for import projects functionalities
 * 
 * 
 */
public class ProjectManagerPanel extends JXTaskPaneContainer
{
  /**
   * Filled by the tree's mouse listener with the selected project's properties.
   */
  private JTextArea ta = null;
  private DefaultTreeModel treeModelProjects = null;
  /**
   * Hidden root; each direct child is one project's node.
   */
  private ProjectTreeNode rootProjects = null;
  private Editor editor = null;

  public ProjectManagerPanel(final Editor ed)
  {
    editor = ed;

    rootProjects = new ProjectTreeNode(Text.get("projects.projects"));
    treeModelProjects = new DefaultTreeModel(rootProjects);
    final JTree treeProjects = new JTree(treeModelProjects);
    // The icons reach the renderer as the tree's JTree.icons client property, keyed by name.
    Hashtable<String, ImageIcon> icons = new Hashtable<String, ImageIcon>(10);
    icons.put("project.open", ResourceLoader.getIcon("project.open"));
    icons.put("project.close", ResourceLoader.getIcon("project.close"));
    icons.put("icon.rtf", ResourceLoader.getIcon("icon.rtf"));
    icons.put("icon.usixml", ResourceLoader.getIcon("icon.usixml"));
    icons.put("icon.grafixml", ResourceLoader.getIcon("image.icon"));
    icons.put("icon.image", ResourceLoader.getIcon("icon.image"));
    icons.put("icon.folder", ResourceLoader.getIcon("icon.folder"));
    treeProjects.putClientProperty("JTree.icons", icons);
    treeProjects.setCellRenderer(new ProjectNodeRenderer());
    // With the root hidden, projects appear as top-level rows.
    treeProjects.setRootVisible(false);
    treeProjects.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // Both a right click and a double click open the same popup.
        if (SwingUtilities.isRightMouseButton(e)
            || e.getClickCount() == 2)
        {
          process(e);
        }
        // Runs on every click. The project is looked up by the node's text through get, which
        // registers a new project when none has that name.
        if (treeProjects.getLastSelectedPathComponent() instanceof ProjectTreeNode)
        {
          ProjectTreeNode node = (ProjectTreeNode) treeProjects
              .getLastSelectedPathComponent();
          ta.setText(ProjectManager.get(node.toString()).getProjectProperties()
              .toString());
        }
      }

      public void mousePressed(MouseEvent e)
      {
      }

      // With nothing selected, the popup offers open, open project and new. For a project node it
      // offers close and add-to-project when open, open when closed, and delete. Any exception
      // while building or showing it means no popup appears.
      private void process(MouseEvent e)
      {
        try
        {
          final ProjectTreeNode node = (ProjectTreeNode) treeProjects
              .getLastSelectedPathComponent();
          JPopupMenu popup = new JPopupMenu();
          if (node == null)
          {
            popup.add(new AbstractAction(Text.get("editor.menu.open"))
            {
              public void actionPerformed(ActionEvent e)
              {
                ed.open();
              }
            });
            popup.add(new AbstractAction(Text.get("editor.menu.open.project"))
            {
              public void actionPerformed(ActionEvent e)
              {
                ed.openProject();
              }
            });
            popup.add(new AbstractAction(Text.get("editor.menu.new"))
            {
              public void actionPerformed(ActionEvent e)
              {
                ed.openNew();
              }
            });
          } else
          {
            // A selected node without a project adds no items, so an empty popup is shown.
            if (node.getProject() != null)
            {
              final ProjectType p = node.getProject();
              if (p.isOpen())
              {
                popup.add(new AbstractAction(Text.get("project.close",
                    new Object[] { p.getName() }))
                {
                  public void actionPerformed(ActionEvent e)
                  {
                    // Closing goes through the editor's blank project, not through the project
                    // itself.
                    ed.getBlankProject().remove(p);
                  }
                });
                popup.add(new AbstractAction("Add to project")
                {
                  public void actionPerformed(ActionEvent e)
                  {
                    p.fake();
                  }
                });
              } else
              {
                popup.add(new AbstractAction(Text.get("project.open",
                    new Object[] { p.getName() }))
                {
                  public void actionPerformed(ActionEvent e)
                  {
                    try
                    {
                      p.open();
                    } catch (GrafiXMLOpenException e1)
                    {
                      GuiUtilities.showErrorDialog(ed, e1.getMessage());
                    }
                  }
                });
              }
              popup.add(new AbstractAction(Text.get("project.delete",
                  new Object[] { p.getName() }))
              {
                public void actionPerformed(ActionEvent e)
                {
                  // Anything but OK in the confirmation dialog cancels the delete.
                  if (GuiUtilities.showConfirmDialog(Text.get(
                      "project.delete.confirm", new Object[] { p.getName() })) != JOptionPane.OK_OPTION)
                  {
                    return;
                  }
                  try
                  {
                    // The project leaves the map and the tree only when delete reports success.
                    if (ProjectManager.delete(p))
                    {
                      ProjectManager.remove(p);
                    }
                  } catch (GrafiXMLSaveException e1)
                  {
                    GuiUtilities.showErrorDialog(ed, e1.getMessage());
                  }
                }
              });
            }
          }
          popup.show(treeProjects, e.getX(), e.getY());
        } catch (Exception ee)
        {
          return;
        }
      }
    });
    // Project tree pane sized 100 by 600, minimum and preferred alike.
    JScrollPane jsp1 = new JScrollPane(treeProjects);
    jsp1.setMinimumSize(new Dimension(100, 600));
    jsp1.setPreferredSize(new Dimension(100, 600));
    jsp1.setSize(new Dimension(100, 600));

    ta = new JTextArea();
    ta.setEditable(false);
    JScrollPane jsp2 = new JScrollPane(ta);
    jsp2.setMinimumSize(new Dimension(100, 100));
    jsp2.setPreferredSize(new Dimension(100, 100));
    jsp2.setSize(new Dimension(100, 100));

    JXTaskPane projects = new JXTaskPane();
    projects.setLayout(new BorderLayout());
    projects.setSpecial(true);
    projects.add(jsp1, java.awt.BorderLayout.CENTER);
    projects.setTitle(Text.get("projects.projects"));
    add(projects);

    // The properties pane starts collapsed.
    JXTaskPane projects_info = new JXTaskPane();
    projects_info.setSpecial(true);
    projects_info.setExpanded(false);
    projects_info.add(jsp2);
    add(projects_info);

    setMinimumSize(new Dimension(160, 100));
    setPreferredSize(new Dimension(160, 100));
    setSize(new Dimension(160, 100));

  }

  Editor getEditor()
  {
    return editor;
  }

  public void repaintProjects()
  {
    // Nodes are added straight to the root, which fires no model events, so a full reload is
    // needed to show them.
    treeModelProjects.reload();
  }

  /**
   * Appends without reloading, so callers must call repaintProjects to show the node.
   */
  public void addProject(ProjectType p)
  {
    ProjectTreeNode child = new ProjectTreeNode(p);
    rootProjects.add(child);
  }

  public void addProject(String n)
  {
    ProjectTreeNode child = new ProjectTreeNode(n);
    rootProjects.add(child);
  }

  /**
   * Linear search by equals over the root's children; null when no child holds p.
   */
  private ProjectTreeNode getTreeNode(ProjectType p)
  {
    for (Enumeration e = rootProjects.children();e.hasMoreElements();)
    {
      ProjectTreeNode child = (ProjectTreeNode) e.nextElement();
      if (child.getProject().equals(p))
      {
        return child;
      }
    }
    return null;
  }

  /**
   * Unlike addProject, this reloads the tree itself.
   */
  public void removeProject(ProjectType p)
  {
    ProjectTreeNode child = getTreeNode(p);
    if (child == null)
    {
      return;
    }
    rootProjects.remove(child);
    repaintProjects();
  }

  public void removeAll()
  {
    rootProjects.removeAllChildren();
  }

  /**
   * With open false, the node's children are cleared. With open true, one node per project file is
   * appended without clearing first, and each file ending in usz becomes a folder of its entries.
   * Entry names without a slash become leaves; paths go through addProjectContentFileImpl. The
   * project's node must exist.
   */
  public void update(ProjectType p, boolean open)
  {
    ProjectTreeNode ptn = getTreeNode(p);
    ProjectContentTreeNode pctn = null;
    if (!open)
    {
      ptn.removeAllChildren();
    } else
    {
      for (Iterator i = p.getProjectFiles().iterator();i.hasNext();)
      {
        String file = (String) i.next();
        if (file.endsWith("usz"))
        {
          pctn = new ProjectContentTreeNode(file, true);
          String[] l = USZPackager.list(p.getDir(), file);
          for (String aL : l)
          {
            if (aL.indexOf("/") == -1)
            {
              pctn.add(new ProjectContentTreeNode(aL, true));
            } else
            {
              pctn = addProjectContentFileImpl(pctn, aL);
            }
          }
          ptn.add(pctn);
        } else
        {
          ptn.add(new ProjectContentTreeNode(file, true));
        }
      }
    }
    treeModelProjects.reload();
  }

  /**
   * Adds the path below pa as a chain of new folder nodes ending in a leaf and returns pa. E.g.
   * a/b/c.png adds folder a holding folder b holding leaf c.png. Folders are not shared, so a/x
   * and a/y give two separate folders named a.
   */
  private ProjectContentTreeNode addProjectContentFileImpl(
      ProjectContentTreeNode pa, String file)
  {
    String p = file.substring(0, file.indexOf("/"));
    String a = file.substring(file.indexOf("/") + 1);
    if (a.indexOf("/") != -1)
    {
      pa.add(addProjectContentFileImpl(new ProjectContentTreeNode(p, false), a));
    } else
    {
      ProjectContentTreeNode ps = new ProjectContentTreeNode(p, false);
      ps.add(new ProjectContentTreeNode(a, true));
      pa.add(ps);
    }
    return pa;
  }

  /**
   * Empties the project's node and reloads the tree.
   */
  public void removeOpenProject(ProjectType p)
  {
    update(p, false);
    repaintProjects();
  }

}
