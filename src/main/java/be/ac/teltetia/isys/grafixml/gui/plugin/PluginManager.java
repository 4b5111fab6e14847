/*
 * Shows a modal dialog listing installed plugins by type in a two-column table and lets the user
 * inspect, add or remove them. Double-clicking a row opens PluginInfo for the plugin named in
 * column 1; Add shows PluginNetManager and then refills the table from PluginsUtilities; Remove
 * deletes the selected plugin from PluginsUtilities and from the table and rebuilds the editor's
 * plugin menus. Close and the Escape key share one action that hides and disposes the dialog.
 */
package be.ac.teltetia.isys.grafixml.gui.plugin;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.gui.EditorMenus;
import be.ac.teltetia.isys.grafixml.plugins.ComposePlugin;
import be.ac.teltetia.isys.grafixml.plugins.ExportPlugin;
import be.ac.teltetia.isys.grafixml.plugins.ImportPlugin;
import be.ac.teltetia.isys.grafixml.plugins.MenuActionPlugin;
import be.ac.teltetia.isys.grafixml.plugins.Plugins;
import be.ac.teltetia.isys.grafixml.plugins.PluginsUtilities;
import be.ac.teltetia.isys.grafixml.plugins.PopupActionPlugin;
import be.ac.teltetia.isys.grafixml.plugins.ProjectPlugin;
import be.ac.teltetia.isys.grafixml.ui.tablemodel.PluginManagerTableModel;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class PluginManager extends JDialog
{
	public PluginManager(final Container parent)
	{
		// Only a JFrame parent becomes the owner; any other container gives an ownerless dialog,
		// though parent is still used for centering and for PluginNetManager.
		super(parent instanceof JFrame ? (JFrame)parent : (JFrame)null, Text.get("pluginmanager.title"), true);
		getContentPane().setLayout(new BorderLayout());
		model = new PluginManagerTableModel(new String[] {
			Text.get("pluginmanager.type"), Text.get("pluginmanager.name")
		});
		table = new JTable(model);
		table.setRowSelectionAllowed(false);
		table.setColumnSelectionAllowed(false);
		table.getTableHeader().setReorderingAllowed(false);
		table.addMouseListener(new MouseAdapter()
		{

			public void mouseClicked(MouseEvent e)
			{
				if(e.getClickCount() == 2)
				{
					int row = table.getSelectedRow();
					// No row is selected, so there is no plugin to show.
					if(row == -1)
						return;
					String elem = (String)model.getValueAt(row, 1);
					new PluginInfo(PluginManager.this, PluginsUtilities.getPluginByName(elem)).setVisible(true);
				}
			}

		});
		addToTable();
		JScrollPane sp = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		getContentPane().add(sp, BorderLayout.CENTER);
		JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton add = new JButton(Text.get("editor.add"));
		add.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				new PluginNetManager(parent).setVisible(true);
				// Refills the table once setVisible returns, so plugins added there appear.
				addToTable();
			}
		});
		p.add(add);
		JButton remove = new JButton(Text.get("editor.remove"));
		remove.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				int row = table.getSelectedRow();
				if(row != -1)
				{
					String name = (String)model.getValueAt(row, 1);
					// Rows with an empty name cell hold no plugin and are skipped.
					if(name.equals(""))
						return;
					PluginsUtilities.removePlugin(PluginsUtilities.getPluginByName(name));
					// Removes every row with this name from the model, and the plugin menus are
					// then rebuilt so the removed plugin's entries go away.
					model.removeAllElementByName(name);
					((EditorMenus)Main.getEditor().getJMenuBar()).createPlugins();
				}
			}
		});
		p.add(remove);
		JButton close = new JButton(Text.get("editor.close"));
		AbstractAction closeAct = new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				setVisible(false);
				dispose();
			}
		};
		close.addActionListener(closeAct);
		p.add(close);
		getContentPane().add(p, BorderLayout.SOUTH);
		pack();
		// Escape runs the same action as Close.
		GuiUtilities.addEscape(this, closeAct);
		GuiUtilities.centerComponent(parent, this);
	}


	/**
	 * Clears the model, registers the six type labels in a fixed order, then places each plugin
	 * under the type of the first interface it matches, testing ExportPlugin before ImportPlugin,
	 * ComposePlugin, ProjectPlugin, MenuActionPlugin and PopupActionPlugin. A plugin matching none
	 * of them is not listed, and with no plugins only the type labels remain.
	 */
	private void addToTable()
	{
		model.removeAll();
		model.setType(Text.get("pluginmanager.import"));
		model.setType(Text.get("pluginmanager.export"));
		model.setType(Text.get("pluginmanager.compose"));
		model.setType(Text.get("pluginmanager.project"));
		model.setType(Text.get("pluginmanager.menu"));
		model.setType(Text.get("pluginmanager.popup"));
		Iterator i = PluginsUtilities.getPlugins().iterator();
		// The loop ends at the break when the iterator is exhausted, so an empty plugin list is
		// handled.
		do
		{
			if(!i.hasNext())
				break;
			Plugins p = (Plugins)i.next();
			if(p instanceof ExportPlugin)
				model.setNameAtType(Plugins.EXPORT, p.getPluginName());
			else
			if(p instanceof ImportPlugin)
				model.setNameAtType(Plugins.IMPORT, p.getPluginName());
			else
			if(p instanceof ComposePlugin)
				model.setNameAtType(Plugins.COMPOSE, p.getPluginName());
			else
			if(p instanceof ProjectPlugin)
				model.setNameAtType(Plugins.PROJECT, p.getPluginName());
			else
			if(p instanceof MenuActionPlugin)
				model.setNameAtType(Plugins.MENU, p.getPluginName());
			else
			if(p instanceof PopupActionPlugin)
				model.setNameAtType(Plugins.POPUP, p.getPluginName());
		} while(true);
	}

	private JTable table = null;
	private PluginManagerTableModel model = null;


    /**
     * String representation of this object
     *
     * @return a string representation of this object.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[PluginManager:");
        buffer.append(" table: ");
        buffer.append(table);
        buffer.append("]");
        return buffer.toString();
    }
}
