/*
 * A java.awt.Font that also carries text decorations (strike-through, subscript, superscript,
 * underline) and a color, none of which the base Font style holds. The boolean-flag constructors
 * fold bold and italic into the AWT style bitmask through getStyle and keep the rest in mutable
 * fields that the setters can change later. equals and hashCode extend Font's comparison with
 * these extra fields. Two fonts with the same face, style and size but a different color or
 * decoration are therefore unequal.
 */
package be.ac.teltetia.isys.grafixml.ui;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class GFont extends Font implements Serializable {

    public GFont() {
        // Style 0 is Font.PLAIN. Color and decorations come from the field initializers: black,
        // with every flag false.
        super(null, 0, 10);
    }

    /**
     * Only the Font part is set here, so the color stays black and every decoration flag stays
     * false.
     */
    public GFont(String name, int style, int size) {
        super(name, style, size);
    }

    public GFont(String fontName, boolean bold, boolean italic,
                 boolean underline, boolean strikeThrough, boolean subScript, boolean superScript, int size) {
        // Passing Color.BLACK explicitly makes a font built here equal to one built by the
        // nine-argument constructor with black.
        this(fontName, bold, italic, underline, strikeThrough, subScript, superScript, Color.BLACK, size);
    }

    public GFont(String fontName, boolean bold, boolean italic,
                 boolean underline, boolean strikeThrough, boolean subScript, boolean superScript, Color c, int size) {
        // getStyle has to be static because it is called inside the super call, before the
        // instance exists.
        super(fontName, GFont.getStyle(bold, italic), size);
        this.isStrikeThrough = strikeThrough;
        this.isSubscript = subScript;
        this.isSuperscript = superScript;
        this.isUnderline = underline;
        // A null color is accepted. equals treats two null colors as equal, and hashCode gives a
        // null color 0.
        this.color = c;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GFont)) return false;
        // Compares the Font part first, so the decoration and color checks below run only for
        // fonts with the same face, style and size.
        if (!super.equals(o)) return false;

        final GFont gFont = (GFont) o;

        if (isStrikeThrough != gFont.isStrikeThrough) return false;
        if (isSubscript != gFont.isSubscript) return false;
        if (isSuperscript != gFont.isSuperscript) return false;
        if (isUnderline != gFont.isUnderline) return false;
        // This is a null-safe comparison: null against null matches, and null against any color
        // does not.
        if (color != null ? !color.equals(gFont.color) : gFont.color != null) return false;

        return true;
    }

    public int hashCode() {
        // The same fields feed equals and hashCode, so equal fonts hash alike. Because the setters
        // change these fields, the hash changes with them while a font sits in a hashed
        // collection.
        int result = super.hashCode();
        result = 29 * result + (color != null ? color.hashCode() : 0);
        result = 29 * result + (isStrikeThrough ? 1 : 0);
        result = 29 * result + (isSubscript ? 1 : 0);
        result = 29 * result + (isSuperscript ? 1 : 0);
        result = 29 * result + (isUnderline ? 1 : 0);
        return result;
    }

    /**
     * Builds the style by OR-ing AWT style bits. For example, bold and italic give PLAIN(0) |
     * BOLD(1) | ITALIC(2) = 3.
     */
    private static int getStyle(boolean bold, boolean italic) {
        int style = Font.PLAIN;
        if (bold) style = style | Font.BOLD;
        if (italic) style = style | Font.ITALIC;
        return style;
    }

    public boolean isStrikeThrough() {
        return this.isStrikeThrough;
    }

    public boolean isSubscript() {
        return this.isSubscript;
    }

    public boolean isSuperscript() {
        return this.isSuperscript;
    }

    public boolean isUnderline() {
        return this.isUnderline;
    }

    /**
     * The setters change the instance in place. Calling them on the shared DEFAULT_FONT changes it
     * for every holder.
     */
    public void setStrikeThrough(boolean b) {
        this.isStrikeThrough = b;
    }

    public void setSubscript(boolean b) {
        this.isSubscript = b;
    }

    public void setSuperscript(boolean b) {
        this.isSuperscript = b;
    }

    public void setUnderline(boolean b) {
        this.isUnderline = b;
    }

    public Color getColor() {
        return this.color;
    }

    public void setColor(Color c) {
        this.color = c;
    }

    /**
     * Goes through the (name, style, size) constructor, so the result is a bold Dialog font in
     * black with no decorations.
     */
    public static GFont createFont(int textSize) {
        return new GFont(DEFAULT_FONT_NAME, Font.BOLD, textSize);
    }

    /**
     * These initializers run after the super call returns and before any constructor body. The
     * nine-argument constructor's assignments therefore override them.
     */
    private Color color = Color.BLACK;
    private boolean isStrikeThrough = false;
    private boolean isSubscript = false;
    private boolean isSuperscript = false;
    private boolean isUnderline = false;

    private static final String DEFAULT_FONT_NAME = "Dialog";

    /**
     * This single static instance is shared and mutable through the setters.
     */
    public static final GFont DEFAULT_FONT = new GFont(DEFAULT_FONT_NAME, Font.BOLD, 12);

    /**
     * Prints only the four decoration flags, so fonts with different faces, sizes or colors can
     * print alike.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[GFont:");
        buffer.append(" isStrikeThrough: ");
        buffer.append(this.isStrikeThrough);
        buffer.append(" isSubscript: ");
        buffer.append(this.isSubscript);
        buffer.append(" isSuperscript: ");
        buffer.append(this.isSuperscript);
        buffer.append(" isUnderline: ");
        buffer.append(this.isUnderline);
        buffer.append("]");
        return buffer.toString();
    }
}
