package be.ac.teltetia.isys.grafixml.gui.xmleditor.v2;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.swingx.JXEditorPane;

/**
 * The XML Editor is based on Swing's JEditorPane class.
 */
public class XmlEditor extends JPanel {

	public XmlEditor() {
		super(new BorderLayout());

		JXEditorPane jed = new JXEditorPane();
		// Installing the kit makes the pane build its document with
		// XmlEditorKit.createDefaultDocument, so it holds an XmlDocument.
		jed.setEditorKit(new XmlEditorKit());
		add(new JScrollPane(jed), BorderLayout.CENTER);
	}
}
