package be.ac.teltetia.isys.grafixml.ui;

import be.ac.teltetia.isys.grafixml.util.GFileView;

import javax.swing.JFileChooser;

/**
 * File chooser showing the files with the icons of <code>GFileView</code>.
 */
public class GFileChooser extends JFileChooser {

	public GFileChooser() {
		super();
		setFileView(new GFileView());
	}
}
