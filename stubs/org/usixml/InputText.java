// A small working stand-in for the outside UsiXML data binding class org.usixml.InputText.
package org.usixml;

import org.usixml.types.TextHorizontalAlignType;
import org.usixml.types.TextVerticalAlignType;

/**
 * Text input field.
 */
public class InputText extends GraphicalIndividualComponent {

	private String defaultFilter;
	private String filter;
	private boolean forceWordWrapped;
	private boolean isEditable;
	private boolean isPassword;
	private boolean isPreformatted;
	private boolean isWordWrapped;
	private int maxLength;
	private int numberOfColumns;
	private int numberOfLines;
	private TextHorizontalAlignType textHorizontalAlign;
	private int textMargin;
	private TextVerticalAlignType textVerticalAlign;

	public String getDefaultFilter() {
		return this.defaultFilter;
	}

	public void setDefaultFilter(String defaultFilter) {
		this.defaultFilter = defaultFilter;
	}

	public String getFilter() {
		return this.filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public boolean getForceWordWrapped() {
		return this.forceWordWrapped;
	}

	public void setForceWordWrapped(boolean forceWordWrapped) {
		this.forceWordWrapped = forceWordWrapped;
	}

	public boolean getIsEditable() {
		return this.isEditable;
	}

	public void setIsEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	public boolean getIsPassword() {
		return this.isPassword;
	}

	public void setIsPassword(boolean isPassword) {
		this.isPassword = isPassword;
	}

	public boolean getIsPreformatted() {
		return this.isPreformatted;
	}

	public void setIsPreformatted(boolean isPreformatted) {
		this.isPreformatted = isPreformatted;
	}

	public boolean getIsWordWrapped() {
		return this.isWordWrapped;
	}

	public void setIsWordWrapped(boolean isWordWrapped) {
		this.isWordWrapped = isWordWrapped;
	}

	public int getMaxLength() {
		return this.maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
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
