package be.ac.teltetia.isys.grafixml.gui;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLSaveException;
import be.ac.teltetia.isys.grafixml.plugins.ComposePlugin;
import be.ac.teltetia.isys.grafixml.plugins.Plugins;
import be.ac.teltetia.isys.grafixml.plugins.PluginsUtilities;
import be.ac.teltetia.isys.grafixml.project.ProjectTab;
import be.ac.teltetia.isys.grafixml.project.ProjectType;
import be.ac.teltetia.isys.grafixml.ui.ButtonTabComponent;
import be.michotte.language.Text;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * <p>Description: Creates the main desktop</p>
 */

@SuppressWarnings("serial")
public class BlankProject extends JPanel
{
	/**
	 * A 1x1 grid makes the single child, either the blank panel or the tab pane, fill the whole
	 * area.
	 */
	public BlankProject()
	{
		super(new GridLayout(1,1));
		blank = new Blank();
		add(blank);
		repaint();
	}
	
	/**
	 * Built once and reused each time the last tab closes.
	 */
	private Blank blank = null;
	
	/**
	 * Null means no project is open; isClosed and add rely on this.
	 */
	private JTabbedPane tabbed = null;
	
	/**
	 * Remove a project from the main desktop
	 * @param p the project to be removed
	 */	
	public void remove(ProjectType p)
	{
		if (tabbed == null)
			return;
		
		// Tabs are found by their component, so two projects with the same name each resolve
		// to their own tab. A project already closed has no tab left and is found by its title.
		int index = p.getTab() != null ? tabbed.indexOfComponent(p.getTab()) : tabbed.indexOfTab(p.getName());
		if (index != -1)
		{
			try
			{
				// Close runs before the tab is removed. On a save failure the method returns early
				// and skips the empty check.
				p.close();
			}
			catch (GrafiXMLSaveException e)
			{
				// Closing failed, so the tab is kept open.
				return;
			}
			tabbed.remove(index);
		}
		
		// Also reached when the tab was not found; an empty pane reverts to the blank screen.
		if (tabbed.getTabCount() == 0)
		{
			setBlank();
		}
	}
	
	/**
	 * Add a project to the main desktop
	 * @param p the project to be added
	 */
	public void add(ProjectType p)
	{
		if (tabbed == null)
		{
			// Drops the blank panel before the new tab pane replaces it.
			removeAll();
			tabbed = new JTabbedPane();
			tabbed.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
			add(tabbed);
		}
		
		for (Plugins plugins : PluginsUtilities.getPlugins())
		{
			if (plugins instanceof ComposePlugin)
			{
				if (p.getTab() instanceof ProjectTab)
				{
					// Each project gets its own clone of every ComposePlugin, started with the
					// project name. Plugins attach only to ProjectTab tabs.
					ComposePlugin cp = (ComposePlugin) ((ComposePlugin) plugins).clone();
					if (cp != null)
					{
						cp.start(p.getName());
						((ProjectTab) p.getTab()).addComposePlugin(cp);
					}
				}
			}
		}
				
		tabbed.add(p.getName(),p.getTab());
		// The lookup is by component, so a duplicate name still puts the close button on the new tab.
		tabbed.setTabComponentAt(tabbed.indexOfComponent(p.getTab()), new ButtonTabComponent(p.getName(), tabbed));
	}
	
	/**
	 * Valid only while a project is open and a tab is selected; otherwise getTitleAt fails.
	 */
	public String getTab()
	{
		return tabbed.getTitleAt(tabbed.getSelectedIndex());
	}
	
	public String getTab(int i)
	{
		return tabbed.getTitleAt(i);
	}

	public boolean isClosed()
	{
		return (tabbed == null);
	}
	
	/**
	 * If no tab is open
	 */	
	public void setBlank()
	{
		removeAll();
		// Cleared so the next add builds a fresh tab pane.
		tabbed = null;
		add(blank);
		repaint();
	}
		
	// graphics panel
	private class Blank extends JPanel
	{
		public Blank()
		{
			super(new GridBagLayout());
			
			// Both icons share this 150x70 preferred size.
			Dimension size = new Dimension(150, 70);
			
			// icon "New project"
			final JLabel iconNew = new JLabel(Text.get("editor.menu.new")); 
			iconNew.setIcon(ResourceLoader.getIcon("editor.new.big"));
			iconNew.setPreferredSize(size);
			iconNew.setBackground(Color.WHITE);
			iconNew.setVerticalAlignment(SwingConstants.CENTER);
			iconNew.setVerticalTextPosition(SwingConstants.BOTTOM);
			iconNew.setHorizontalAlignment(SwingConstants.CENTER);
			iconNew.setHorizontalTextPosition(SwingConstants.CENTER);
			iconNew.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					Main.getEditor().openNew();
				}
				
				public void mouseEntered(MouseEvent e)
				{
					iconNew.setBorder(BorderFactory.createEtchedBorder());
				}
				
				public void mouseExited(MouseEvent e)
				{
					iconNew.setBorder(null);
				}
			});
			
			// icon "open project"
			final JLabel iconOpen = new JLabel(Text.get("editor.menu.open.project")); 
			iconOpen.setIcon(ResourceLoader.getIcon("editor.open.big"));
			iconOpen.setPreferredSize(size);
			iconOpen.setBackground(Color.WHITE);
			iconOpen.setVerticalAlignment(SwingConstants.CENTER);
			iconOpen.setVerticalTextPosition(SwingConstants.BOTTOM);
			iconOpen.setHorizontalAlignment(SwingConstants.CENTER);
			iconOpen.setHorizontalTextPosition(SwingConstants.CENTER);
			iconOpen.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					Main.getEditor().openProject();
				}
				
				public void mouseEntered(MouseEvent e)
				{
					iconOpen.setBorder(BorderFactory.createEtchedBorder());
				}
				
				public void mouseExited(MouseEvent e)
				{
					iconOpen.setBorder(null);
				}
			});
			
			setBackground(Color.white);
			add(iconNew);
			// Leaves a 40-pixel gap between the two icons.
			add(Box.createHorizontalStrut(40));
			add(iconOpen);
		}
	}
}
