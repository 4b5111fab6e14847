/*
 * Builds a non-modal dialog, owned by the editor window, that shows the release notes in a
 * read-only HTML pane above a right-aligned OK button that hides and disposes it.
 */
package be.ac.teltetia.isys.grafixml.gui;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.Main;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows the release notes of this version. The dialog is not modal, so the
 * start-up goes on while it is shown.
 */
public class ChangeLogViewer extends JDialog
{
	/**
	 * @param notes the release notes, plain text or HTML
	 */
	public ChangeLogViewer(String notes)
	{
		super(Main.getEditor());
		setTitle(Text.get("editor.name") + " " + GrafiXMLProperties.GRAFIXML_VERSION + " (" + GrafiXMLProperties.GRAFIXML_BUILD_ID + ")");
		setModal(false);
		getContentPane().setLayout(new BorderLayout());
		// The notes are wrapped in an HTML body, so plain text is shown as HTML and any tags in it
		// are rendered.
		JEditorPane text = new JEditorPane("text/html", "<html><head></head><body>" + notes + "</body></html>");
		text.setEditable(false);
		JScrollPane jsc = new JScrollPane(text);
		// Only the scroll pane gets a preferred size, so pack sizes the dialog around a 400 by 200
		// view.
		jsc.setPreferredSize(new Dimension(400, 200));
		getContentPane().add(jsc, BorderLayout.CENTER);
		JButton ok = new JButton(Text.get("editor.ok"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				setVisible(false);
				dispose();
			}
		});
		JPanel ps = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		ps.add(ok);
		getContentPane().add(ps, BorderLayout.SOUTH);
		// Packing comes before centering, which needs the dialog's final size.
		pack();
		GuiUtilities.centerComponent(getOwner(), this);
	}
}
