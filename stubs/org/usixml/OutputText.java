// A small working stand-in for the outside UsiXML data binding class org.usixml.OutputText.
package org.usixml;

import org.usixml.types.TextHorizontalAlignType;
import org.usixml.types.TextVerticalAlignType;

/**
 * Text label.
 */
public class OutputText extends GraphicalIndividualComponent {

	private String defaultHyperLinkTarget;
	private String hyperLinkTarget;
	/**
	 * Unset ints read 0 and no has-flag or hasX method exists, unlike Castor-generated classes,
	 * which record when a primitive was set.
	 */
	private int numberOfColumns;
	private int numberOfLines;
	private TextHorizontalAlignType textHorizontalAlign;
	private int textMargin;
	private TextVerticalAlignType textVerticalAlign;

	public String getDefaultHyperLinkTarget() {
		return this.defaultHyperLinkTarget;
	}

	public void setDefaultHyperLinkTarget(String defaultHyperLinkTarget) {
		this.defaultHyperLinkTarget = defaultHyperLinkTarget;
	}

	public String getHyperLinkTarget() {
		return this.hyperLinkTarget;
	}

	public void setHyperLinkTarget(String hyperLinkTarget) {
		this.hyperLinkTarget = hyperLinkTarget;
	}

	public int getNumberOfColumns() {
		return this.numberOfColumns;
	}

	public void setNumberOfColumns(int numberOfColumns) {
		this.numberOfColumns = numberOfColumns;
	}

	public int getNumberOfLines() {
		return this.numberOfLines;
	}

	public void setNumberOfLines(int numberOfLines) {
		this.numberOfLines = numberOfLines;
	}

	public TextHorizontalAlignType getTextHorizontalAlign() {
		return this.textHorizontalAlign;
	}

	public void setTextHorizontalAlign(TextHorizontalAlignType textHorizontalAlign) {
		this.textHorizontalAlign = textHorizontalAlign;
	}

	public int getTextMargin() {
		return this.textMargin;
	}

	public void setTextMargin(int textMargin) {
		this.textMargin = textMargin;
	}

	public TextVerticalAlignType getTextVerticalAlign() {
		return this.textVerticalAlign;
	}

	public void setTextVerticalAlign(TextVerticalAlignType textVerticalAlign) {
		this.textVerticalAlign = textVerticalAlign;
	}
}
