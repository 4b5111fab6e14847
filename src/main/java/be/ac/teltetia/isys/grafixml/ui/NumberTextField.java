/*
 * A formatted text field for integers. The default locale's NumberFormat drives its formatter, and
 * getInteger parses the raw text after stripping the locale's grouping separator. The constructors
 * default to 10 columns and the value 0.
 */
package be.ac.teltetia.isys.grafixml.ui;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.text.NumberFormatter;

public class NumberTextField extends JFormattedTextField {

    public NumberTextField() {
        this(0);
    }

    /**
     * Unboxes the argument, so a null Integer throws NullPointerException.
     */
    public NumberTextField(Integer value) {
        this(10, value.intValue());
    }

    public NumberTextField(int size, Integer value) {
        this(size, value.intValue());
    }

    public NumberTextField(int value) {
        this(10, value);
    }

    public NumberTextField(int size, int value) {
        super(new NumberFormatter(NumberFormat.getInstance()));

        setColumns(size);
        // The text is set as plain digits from String.valueOf, with no grouping separators.
        setText(String.valueOf(value));
    }

    public Integer getInteger() {
        String s = getText();
        if (s == null)
            s = "1";
        // For example, in a locale whose grouping separator is a comma, "1,234" becomes "1234" and
        // parses to 1234. The decimal separator is not removed, so a text such as "1.5" still
        // throws NumberFormatException.
        s = s.replace(String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator()), "");
        // Parses the text without grouping separators. Empty text throws
        // NumberFormatException; a null text reads as 1.
        return new Integer(s);
    }

    public int getInt() {
        // Auto-unboxes the result, so it throws whatever getInteger throws.
        return getInteger();
    }

    public void setText(int i) {
        setText(String.valueOf(i));
    }

    public void setText(Integer i) {
        // Unboxes, so a null Integer throws NullPointerException.
        setText(i.intValue());
    }

    /*--------------------------------------------------[ toString ]------------------------------------------------*/
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[NumberTextField:");
        buffer.append("]");
        return buffer.toString();
    }
}
