/*
 * A button that holds a Date and shows its time of day in square brackets, formatted in the
 * default locale's medium time style. Clicking opens GHourChooser with the current date. If a
 * non-null date comes back, the button stores it and redraws the label. getDate returns the latest
 * stored value.
 */
package be.ac.teltetia.isys.grafixml.ui;

import be.ac.teltetia.isys.grafixml.ui.hour.GHourChooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JButton;

public class HourButton extends JButton {

    public HourButton() {
        this(new Date());
    }

    /**
     * @param value La date a afficher.
     */
    public HourButton(Date value) {
        // The label is built from value inside the super call, before date is assigned.
        super("[" + DateFormat.getTimeInstance(DateFormat.MEDIUM).format(value) + "]");
        this.date = value;
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Date d = GHourChooser.showDialog(null, HourButton.this.date);
                // A null result from the chooser leaves both the stored date and the label
                // unchanged.
                if (d != null) {
                    HourButton.this.date = d;
                    HourButton.this.setText("[" + DateFormat.getTimeInstance(DateFormat.MEDIUM).format(HourButton.this.date) + "]");
                }
            }
        });
    }

    public Date getDate() {
        return date;
    }

    /*--------------------------------------------------[ finalizer ]-----------------------------------------------*/
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * This initializer runs right after the super call and before the constructor body assigns
     * value, so it does not undo that assignment.
     */
    private Date date = null;

    /*--------------------------------------------------[ toString ]------------------------------------------------*/
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("HourButton[");
        buffer.append("date=");
        buffer.append(date);
        buffer.append("]");
        return buffer.toString();
    }
}
