/*
 * Builds a modal dialog that shows one plugin's name, author, version, description and required
 * GrafiXML version as read-only HTML, closed by an OK button that hides and disposes it.
 */
package be.ac.teltetia.isys.grafixml.gui.plugin;

import be.ac.teltetia.isys.grafixml.plugins.Plugins;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;
import be.michotte.util.Utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PluginInfo extends JDialog
{
	public PluginInfo(JDialog parent, Plugins p)
	{
		super(parent);
		setTitle(Text.get("plugininfo.title"));
		getContentPane().setLayout(new BorderLayout());
		setModal(true);
		// Localized labels from Text are concatenated straight into the markup.
		StringBuffer sb = new StringBuffer("<html><head></head><body>");
		sb.append("<h1>"+Text.get("plugininfo.info")+"</h1>");
		sb.append("<h2>"+p.getPluginName()+"</h2>");
		sb.append("<br><b>"+Text.get("plugininfo.author")+"</b> : "+p.getPluginAuthor());
		sb.append("<br><b>"+Text.get("plugininfo.version")+"</b> : "+p.getPluginVersion());
		sb.append("<br><b>"+Text.get("plugininfo.desc")+"</b> : "+p.getPluginDesc());		
		// Only the dependency value goes through Utilities.parseHTML; the other plugin values are
		// inserted into the HTML as they are.
		sb.append("<br><b>"+Text.get("plugininfo.depend")+"</b> : GrafiXML "+Text.get("plugininfo.version")+" "+Utilities.parseHTML(p.getPluginDepend()));
		sb.append("</body></html>");
		JEditorPane text = new JEditorPane("text/html", sb.toString());
		text.setEditable(false);
		text.setDoubleBuffered(true);
		JScrollPane jsc = new JScrollPane(text, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jsc.setDoubleBuffered(true);
		// The 600 by 400 preferred size of the scroll pane sets the dialog size that pack
		// computes.
		jsc.setPreferredSize(new Dimension(600, 400));
		jsc.scrollRectToVisible(new Rectangle(0, 0, 600, 400));
		getContentPane().add(jsc, java.awt.BorderLayout.CENTER);
		JButton ok = new JButton(Text.get("editor.ok"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				setVisible(false);
				dispose();
			}
		});
		JPanel ps = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		ps.add(ok);
		getContentPane().add(ps, java.awt.BorderLayout.SOUTH);
		pack();
		// Centering runs after pack so the final size is known.
		GuiUtilities.centerComponent(parent, this);
	}


    /**
     * String representation of this object
     *
     * @return a string representation of this object.
     */
    public String toString()
    {
        // No state is printed, so every instance gives the same text.
        StringBuffer buffer = new StringBuffer();
        buffer.append("[PluginInfo:");
        buffer.append("]");
        return buffer.toString();
    }
}
