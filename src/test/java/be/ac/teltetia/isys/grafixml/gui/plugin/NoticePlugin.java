/*
 * Test plugin with a fixed name, Notice, an empty author and description, and a dependency of
 * <=1.2.0. Its version comes from the constructor, so tests can pose as any installed version.
 */
package be.ac.teltetia.isys.grafixml.gui.plugin;

import be.ac.teltetia.isys.grafixml.plugins.Plugins;

/**
 * An installed plugin whose file name, "noticeplugin", the test repository lists.
 */
public class NoticePlugin implements Plugins {
	private final String version;

	public NoticePlugin(String version) {
		this.version = version;
	}

	public String getPluginName() {
		return "Notice";
	}

	public String getPluginAuthor() {
		return "";
	}

	public String getPluginVersion() {
		return version;
	}

	public String getPluginDesc() {
		return "";
	}

	public String getPluginDepend() {
		return "<=1.2.0";
	}
}
