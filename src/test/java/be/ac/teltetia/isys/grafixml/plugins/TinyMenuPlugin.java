package be.ac.teltetia.isys.grafixml.plugins;

import java.awt.event.ActionEvent;

/**
 * A menu plugin that PluginsUtilitiesTest puts into a jar of its own.
 */
public class TinyMenuPlugin extends MenuActionPlugin {

	public TinyMenuPlugin() {
		super("Tiny", TOOLS_MENU);
	}

	public void actionPerformed(ActionEvent e) {
	}

	public String getPluginName() {
		return "Tiny";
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
