package be.ac.teltetia.isys.grafixml.ui;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

public class SizeTextField extends JFormattedTextField {

    public SizeTextField(int x, int y) throws ParseException {
        // The mask has as many digits as each given number, with a literal x between them. Example: 640 and 480 give
        // "640x480".
        super(new MaskFormatter(sizeMask(x, y)));

        setText(x + "x" + y);
    }

    private static String sizeMask(int x, int y) {
        return String.valueOf(x).replaceAll("[0-9]", "#") + "x" + String.valueOf(y).replaceAll("[0-9]", "#");
    }

    /*--------------------------------------------------[ toString ]------------------------------------------------*/
    public String toString() {
        java.lang.StringBuffer buffer = new java.lang.StringBuffer();
        buffer.append("[SizeTextField:");
        buffer.append("]");
        return buffer.toString();
    }
}
