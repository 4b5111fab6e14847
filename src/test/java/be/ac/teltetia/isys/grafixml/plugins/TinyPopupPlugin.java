/*
 * A popup plugin with one "Act" item. On click, the item copies the inherited component field into
 * actedOn, which tests read afterwards.
 */
package be.ac.teltetia.isys.grafixml.plugins;

import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;

import javax.swing.JMenuItem;

/**
 * A popup plugin for every component; its one entry keeps the component it acted on.
 */
public class TinyPopupPlugin extends PopupActionPlugin {

	public UsiXMLComponent actedOn = null;

	public TinyPopupPlugin() {
		super("Tiny popup");
		JMenuItem item = new JMenuItem("Act");
		// component is read when the item is clicked, not when the listener is added, so actedOn
		// gets the component whose popup was open at that moment.
		item.addActionListener(e -> actedOn = component);
		add(item);
	}

	protected Class[] getUseableClass() {
		return null;
	}

	public String getPluginName() {
		return "Tiny popup";
	}

	public String getPluginAuthor() {
		return "tester";
	}

	public String getPluginVersion() {
		return "1.0";
	}

	public String getPluginDesc() {
		return "";
	}

	public String getPluginDepend() {
		return "<=1.2.0";
	}
}
