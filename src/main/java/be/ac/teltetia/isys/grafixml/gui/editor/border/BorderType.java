/*
 * Holds one border setting (type, title alignment, colour and width), which BorderDialog edits and
 * get builds from stored values. Colour is kept as a Color but read back as an HTML colour string
 * through Utilities, so get and getColor convert in opposite directions. The two static arrays
 * fill the dialog's combo boxes.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.border;

import be.michotte.util.Utilities;

import java.awt.Color;

import org.usixml.types.UiModelTypeBorderTitleAlignType;
import org.usixml.types.UiModelTypeBorderTypeType;

public class BorderType {

	/**
	 * A fresh instance is a left-aligned line border of width 1 with no colour.
	 */
	public BorderType() {
		setBorderTitleAlign(UiModelTypeBorderTitleAlignType.LEFT);
		setBorderType(UiModelTypeBorderTypeType.LINE);
	}

	public UiModelTypeBorderTypeType getBorderType() {
		return borderType;
	}

	public UiModelTypeBorderTitleAlignType getBorderTitleAlign() {
		return borderTitleAlign;
	}

	public void setBorderType(UiModelTypeBorderTypeType borderType) {
		this.borderType = borderType;
	}

	public void setBorderTitleAlign(UiModelTypeBorderTitleAlignType borderTitleAlign) {
		this.borderTitleAlign = borderTitleAlign;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @return the color as an HTML color string
	 */
	public String getColor() {
		return Utilities.convertColorToHTMLColor(color);
	}

	public static BorderType get(UiModelTypeBorderTypeType borderType,
			UiModelTypeBorderTitleAlignType borderTitleAlign,
			String borderColor, int borderWidth) {
		// The arguments overwrite the constructor defaults, including when they are null.
		BorderType b = new BorderType();
		b.setBorderType(borderType);
		b.setBorderTitleAlign(borderTitleAlign);
		b.setColor(Utilities.convertHTMLColorToColor(borderColor));
		b.setWidth(borderWidth);
		return b;
	}

	/**
	 * The leading blank String is the no-border entry; it is not a UiModelTypeBorderTypeType, and
	 * that is how BorderDialog tells it apart. BORDER_ALIGN uses the same blank entry for no
	 * title.
	 */
	public static final Object[] BORDER_TYPES = {
		"",
		UiModelTypeBorderTypeType.LOWERED_BEVEL,
		UiModelTypeBorderTypeType.LOWERED_ETCHED,
		UiModelTypeBorderTypeType.LINE,
		UiModelTypeBorderTypeType.RAISED_BEVEL,
		UiModelTypeBorderTypeType.RAISED_ETCHED
	};
	
	public static final Object[] BORDER_ALIGN = {
		"",
		UiModelTypeBorderTitleAlignType.LEFT,
		UiModelTypeBorderTitleAlignType.MIDDLE,
		UiModelTypeBorderTitleAlignType.RIGHT
	};
	
	private UiModelTypeBorderTypeType borderType      = null;
	private int width                  = 1;
	private UiModelTypeBorderTitleAlignType borderTitleAlign = null;
	private Color color                = null;
}
