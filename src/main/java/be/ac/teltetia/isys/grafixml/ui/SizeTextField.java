package be.ac.teltetia.isys.grafixml.ui;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

public class SizeTextField extends JFormattedTextField {

    public SizeTextField(int x, int y) throws ParseException {
        // The mask is three digits, a literal x and three digits. Example: 640 and 480 give
        // "640x480".
        super(new MaskFormatter("###x###"));

        setText(x + "x" + y);
    }

    /*--------------------------------------------------[ toString ]------------------------------------------------*/
    public String toString() {
        java.lang.StringBuffer buffer = new java.lang.StringBuffer();
        buffer.append("[SizeTextField:");
        buffer.append("]");
        return buffer.toString();
    }
}
