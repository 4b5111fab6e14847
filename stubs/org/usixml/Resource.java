// A small working stand-in for the outside UsiXML data binding class org.usixml.Resource.
package org.usixml;

/**
 * Texts and images of one object in one context.
 */
public class Resource {

	private String alternateContent;
	private String borderTitle;
	private String content;
	private String contextId;
	private String filter;
	private String hyperLinkTarget;
	private String icon;
	private String keyboardShortcut;
	private String mnemonic;
	private String statusBarContent;
	private String tooltip;

	public String getAlternateContent() {
		return this.alternateContent;
	}

	public void setAlternateContent(String alternateContent) {
		this.alternateContent = alternateContent;
	}

	public String getBorderTitle() {
		return this.borderTitle;
	}

	public void setBorderTitle(String borderTitle) {
		this.borderTitle = borderTitle;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContextId() {
		return this.contextId;
	}

	public void setContextId(String contextId) {
		this.contextId = contextId;
	}

	public String getFilter() {
		return this.filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getHyperLinkTarget() {
		return this.hyperLinkTarget;
	}

	public void setHyperLinkTarget(String hyperLinkTarget) {
		this.hyperLinkTarget = hyperLinkTarget;
	}

	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getKeyboardShortcut() {
		return this.keyboardShortcut;
	}

	public void setKeyboardShortcut(String keyboardShortcut) {
		this.keyboardShortcut = keyboardShortcut;
	}

	public String getMnemonic() {
		return this.mnemonic;
	}

	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}

	public String getStatusBarContent() {
		return this.statusBarContent;
	}

	public void setStatusBarContent(String statusBarContent) {
		this.statusBarContent = statusBarContent;
	}

	public String getTooltip() {
		return this.tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
}
