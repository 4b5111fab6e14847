/*
 * Bundles a type string with a UsiXML graphical component and its Swing component. getCio asks the
 * graphical component on every call, so it returns whatever CIO that component holds at that
 * moment.
 */
package be.ac.teltetia.isys.grafixml.gui.design;

import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLGraphicalComponent;

import javax.swing.JComponent;

import org.usixml.CioType;

public class GrafiXMLComponent {
	private String type;
	private UsiXMLGraphicalComponent jcomp;
	private JComponent comp;
		
	public GrafiXMLComponent(String type, UsiXMLGraphicalComponent jcomp, JComponent comp) {
		this.type = type;
		this.jcomp = jcomp;
		this.comp = comp;
	}
	
	public CioType getCio() { return jcomp.getGraphicalCio(); }
	public UsiXMLGraphicalComponent getUsiXMLComponent() { return jcomp; }
	public JComponent getJComponent() { return comp; }
	public String getType() { return type; }
}
