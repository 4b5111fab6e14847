package be.ac.teltetia.isys.grafixml.gui.plugin;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.plugins.PluginsUtilities;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.ac.teltetia.isys.grafixml.util.SQLConnector;
import be.michotte.language.Text;
import be.michotte.ui.GTableModel;
import be.michotte.ui.GuiUtilities;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Lists the plugins that the plugin repository offers (its <code>plugins</code> table) and
 * installs the chosen ones in the plugins directory.
 */
public class PluginNetManager extends JDialog
{
	public PluginNetManager(final Container parent)
	{
		super(parent instanceof JFrame ? (JFrame)parent : (JFrame)null, Text.get("pluginmanager.title"), true);
		getContentPane().setLayout(new BorderLayout());
		model = new GTableModel(new String[] {
			Text.get("pluginmanager.name"), Text.get("plugininfo.version"), "url", "size"
		});
		table = new JTable(model);
		// the url and the size stay in the model, out of sight
		table.removeColumn(table.getColumnModel().getColumn(3));
		table.removeColumn(table.getColumnModel().getColumn(2));
		table.getTableHeader().setReorderingAllowed(false);
		getContentPane().add(new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER), BorderLayout.CENTER);
		JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton add = new JButton(Text.get("editor.add"));
		add.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				int[] rows = table.getSelectedRows();
				for(int i = 0; i < rows.length; i++)
					install(model.getDataVector().elementAt(rows[i]));
			}
		});
		p.add(add);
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
		addToTable();
		pack();
		GuiUtilities.addEscape(this, closeAct);
		GuiUtilities.centerComponent(parent, this);
	}

	/**
	 * Fills the table with the repository's plugins, one row each: file name, version, url and
	 * size in bytes.
	 */
	void addToTable()
	{
		model.removeAll();
		try
		{
			SQLConnector sql = PluginsUtilities.getRepository();
			try
			{
				ResultSet rs = sql.executeQuery("select filename, version, url, size from plugins order by filename");
				while(rs.next())
				{
					Vector<Object> v = new Vector<Object>();
					v.addElement(rs.getString("filename"));
					v.addElement(rs.getString("version"));
					v.addElement(rs.getString("url"));
					v.addElement(rs.getInt("size"));
					model.add(v);
				}
			}
			finally
			{
				sql.close();
			}
		}
		catch(Exception e)
		{
			GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.SEVERE, "", e);
			GuiUtilities.showErrorDialog(this, Text.get("plugin.open.error", new Object[] {Constants.PLUGINS_HOST}));
		}
	}

	/**
	 * Downloads and installs one plugin of the table, replacing the installed one of the same
	 * file name. The jar is saved as <code>filename-version.jar</code>, the name that
	 * <code>PluginsUtilities.delete</code> and <code>JarNetPlugin</code> expect.
	 */
	private void install(Vector row)
	{
		String filename = (String)row.elementAt(0);
		new PluginDownloader(this, new JarNetPlugin((String)row.elementAt(2), filename+"-"+row.elementAt(1)+".jar",
			((Integer)row.elementAt(3)).intValue(), PluginsUtilities.getPlugin(filename) != null));
	}

	private JTable table = null;
	GTableModel model = null;
}
