/*
 * Shows a date in square brackets, in the default locale's short format, and opens a calendar
 * dialog on click to replace that date; getDate returns the last accepted value.
 */
package be.ac.teltetia.isys.grafixml.ui;

import be.ac.teltetia.isys.grafixml.ui.calendar.GCalendarChooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JButton;

public class DateButton extends JButton {
    
    public DateButton() {
        this(new Date());
    }
    
    public DateButton(final Date value) {
        super("[" + DateFormat.getDateInstance(DateFormat.SHORT).format(value) + "]");
        date = value;
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The dialog has no parent and opens on the current date; a null result keeps the
                // old date and label.
                Date d = GCalendarChooser.showDialog(null,date);
                if (d != null) {
                    date = d;
                    setText("[" + DateFormat.getDateInstance(DateFormat.SHORT).format(date) + "]");
                }
            }
        });
    }
    
    public Date getDate() {
        return date;
    }
    
    protected void finalize() throws Throwable {
        super.finalize();
    }
    
    private Date date = null;
    
    public String toString() {
        return "DateButton[date=" + date + "]";
    }
}
