// A small working stand-in for the outside UsiXML data binding class org.usixml.GraphicalIndividualComponentType.
package org.usixml;

import org.usixml.types.UiModelTypeGlueHorizontalType;
import org.usixml.types.UiModelTypeGlueVerticalType;

/**
 * Base of the individual widgets: font, text and glue attributes.
 */
public abstract class GraphicalIndividualComponentType extends GraphicalCioType {

	private UiModelTypeGlueHorizontalType glueHorizontal;
	private UiModelTypeGlueVerticalType glueVertical;
	private boolean isBold;
	private String isIdentifiedBy;
	private boolean isItalic;
	private boolean isStrikethrough;
	private boolean isSubscript;
	private boolean isSuperscript;
	private boolean isUnderline;
	private String textColor;
	private String textFont;
	private int textSize;

	protected GraphicalIndividualComponentType() {
	}

	public UiModelTypeGlueHorizontalType getGlueHorizontal() {
		return this.glueHorizontal;
	}

	public void setGlueHorizontal(UiModelTypeGlueHorizontalType glueHorizontal) {
		this.glueHorizontal = glueHorizontal;
	}

	public UiModelTypeGlueVerticalType getGlueVertical() {
		return this.glueVertical;
	}

	public void setGlueVertical(UiModelTypeGlueVerticalType glueVertical) {
		this.glueVertical = glueVertical;
	}

	public boolean getIsBold() {
		return this.isBold;
	}

	public void setIsBold(boolean isBold) {
		this.isBold = isBold;
	}

	public String getIsIdentifiedBy() {
		return this.isIdentifiedBy;
	}

	public void setIsIdentifiedBy(String isIdentifiedBy) {
		this.isIdentifiedBy = isIdentifiedBy;
	}

	public boolean getIsItalic() {
		return this.isItalic;
	}

	public void setIsItalic(boolean isItalic) {
		this.isItalic = isItalic;
	}

	public boolean getIsStrikethrough() {
		return this.isStrikethrough;
	}

	public void setIsStrikethrough(boolean isStrikethrough) {
		this.isStrikethrough = isStrikethrough;
	}

	public boolean getIsSubscript() {
		return this.isSubscript;
	}

	public void setIsSubscript(boolean isSubscript) {
		this.isSubscript = isSubscript;
	}

	public boolean getIsSuperscript() {
		return this.isSuperscript;
	}

	public void setIsSuperscript(boolean isSuperscript) {
		this.isSuperscript = isSuperscript;
	}

	public boolean getIsUnderline() {
		return this.isUnderline;
	}

	public void setIsUnderline(boolean isUnderline) {
		this.isUnderline = isUnderline;
	}

	public String getTextColor() {
		return this.textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public String getTextFont() {
		return this.textFont;
	}

	public void setTextFont(String textFont) {
		this.textFont = textFont;
	}

	public int getTextSize() {
		return this.textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}
}
