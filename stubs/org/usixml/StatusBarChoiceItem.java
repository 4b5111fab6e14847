// A small working stand-in for the outside UsiXML data binding class org.usixml.StatusBarChoiceItem.
package org.usixml;

/**
 * One item of a status bar.
 */
public class StatusBarChoiceItem {

	private ImageComponent imageComponent;
	private OutputText outputText;
	private ProgressionBar progressionBar;
	private Separator separator;

	public ImageComponent getImageComponent() {
		return this.imageComponent;
	}

	public void setImageComponent(ImageComponent imageComponent) {
		this.imageComponent = imageComponent;
	}

	public OutputText getOutputText() {
		return this.outputText;
	}

	public void setOutputText(OutputText outputText) {
		this.outputText = outputText;
	}

	public ProgressionBar getProgressionBar() {
		return this.progressionBar;
	}

	public void setProgressionBar(ProgressionBar progressionBar) {
		this.progressionBar = progressionBar;
	}

	public Separator getSeparator() {
		return this.separator;
	}

	public void setSeparator(Separator separator) {
		this.separator = separator;
	}
}
