// A small working stand-in for the outside UsiXML data binding class org.usixml.GraphicalCioType.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the graphical concrete interaction objects: presentation and resource attributes.
 */
public abstract class GraphicalCioType extends CioType {

	private final List<Annotation> annotation = new ArrayList<Annotation>();
	private String bgColor;
	private String content;
	private String defaultContent;
	private String defaultIcon;
	private String defaultTooltip;
	private String fgColor;
	private String icon;
	private boolean isEnabled;
	private boolean isMandatory;
	private boolean isVisible;
	private String tooltip;
	private int transparencyRate;

	protected GraphicalCioType() {
	}

	public void addAnnotation(Annotation vAnnotation) {
		this.annotation.add(vAnnotation);
	}

	public Annotation[] getAnnotation() {
		return this.annotation.toArray(new Annotation[this.annotation.size()]);
	}

	public Annotation getAnnotation(int index) {
		return this.annotation.get(index);
	}

	public int getAnnotationCount() {
		return this.annotation.size();
	}

	public Annotation removeAnnotationAt(int index) {
		return this.annotation.remove(index);
	}

	public String getBgColor() {
		return this.bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDefaultContent() {
		return this.defaultContent;
	}

	public void setDefaultContent(String defaultContent) {
		this.defaultContent = defaultContent;
	}

	public String getDefaultIcon() {
		return this.defaultIcon;
	}

	public void setDefaultIcon(String defaultIcon) {
		this.defaultIcon = defaultIcon;
	}

	public String getDefaultTooltip() {
		return this.defaultTooltip;
	}

	public void setDefaultTooltip(String defaultTooltip) {
		this.defaultTooltip = defaultTooltip;
	}

	public String getFgColor() {
		return this.fgColor;
	}

	public void setFgColor(String fgColor) {
		this.fgColor = fgColor;
	}

	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public boolean getIsEnabled() {
		return this.isEnabled;
	}

	public void setIsEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	public boolean getIsMandatory() {
		return this.isMandatory;
	}

	public void setIsMandatory(boolean isMandatory) {
		this.isMandatory = isMandatory;
	}

	public boolean getIsVisible() {
		return this.isVisible;
	}

	public void setIsVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public String getTooltip() {
		return this.tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public int getTransparencyRate() {
		return this.transparencyRate;
	}

	public void setTransparencyRate(int transparencyRate) {
		this.transparencyRate = transparencyRate;
	}
}
