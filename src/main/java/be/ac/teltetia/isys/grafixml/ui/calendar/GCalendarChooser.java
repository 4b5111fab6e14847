/*
 * Shows a month grid with month and year spinners and returns the day the user presses. The
 * constructor builds a 7x7 grid of DayLabel cells whose first row holds weekday names, and draw
 * fills the other 42 cells with trailing days of the previous month, the chosen month's days and
 * leading days of the next, leaving only the chosen month's days enabled. Both spinner listeners
 * redraw through getSelectedMonth and getSelectedYear. showDialog wraps a chooser in a modal
 * dialog, and a pressed day cell writes the static newDate and hides the dialog so showDialog can
 * return it. CAL, dialog and newDate are static, so all choosers share them and the latest
 * constructor's CAL is the one every instance uses.
 */
package be.ac.teltetia.isys.grafixml.ui.calendar;

import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.michotte.ui.GuiUtilities;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Let the user choose a date. It displays a calendar with
 * spinners to select the month and the year.
 */

public class GCalendarChooser extends JPanel {

    
    /** The labels of the calendar grid: 7 day names followed by the days */
    private DayLabel[] days  = null;
    
    private JSpinner           yearSpin   = null;
    private JSpinner           monthSpin  = null;
    
    /**
     * When true, draw disables the chosen month's days that fall before today; the two-argument
     * showDialog passes false.
     */
    private boolean            realUse    = true;

    private SpinnerListModel monthModel = null;
    private SpinnerModel       yearModel  = null;

    /**
     * Written by showDialog and read by the day cells' mousePressed, which hides it to end the
     * modal wait.
     */
    private static JDialog dialog = null;
    private static Date newDate = null; 
    
    /**
     * Replaced by each constructor; draw and mousePressed only work on clones, so CAL itself never
     * moves and its time of day carries into every returned Date.
     */
    private static Calendar CAL         = null;
    private static Locale   LOCALE      = null;
    
    private static String[] DAY_NAMES   = null;
    private static String[] MONTH_NAMES = null;

    
    /******************************************************************
     *                     STATIC METHODS                             *
     ******************************************************************/
    
    /**
     * Static initialization
     */
    
    static {
        // If the options cannot be read, the stack trace is printed and the default locale is used.
        try{
            LOCALE      = new Locale(GrafiXMLOptions.getInstance().getLanguage());
        }catch(GrafiXMLException e){
            e.printStackTrace();
            LOCALE      = Locale.getDefault();
        }
        // getShortWeekdays is indexed by Calendar.SUNDAY to SATURDAY (1 to 7) and getMonths by
        // Calendar.MONTH (0 for January), which the header loop and getSelectedMonth rely on.
        DAY_NAMES   = new DateFormatSymbols(LOCALE).getShortWeekdays();
        MONTH_NAMES = new DateFormatSymbols(LOCALE).getMonths();
    }
    
    
    /**
     * Pops up a dialog to let the user choose a date.
     */
    
    public static Date showDialog(Frame owner, Date initialDate) {
        // Past days stay selectable because realUse is false.
        return showDialog(owner, initialDate,false);
    }
    
    public static Date showDialog(Frame owner, Date initialDate,boolean realUse) {
        dialog = new JDialog(owner, true);
        GCalendarChooser chooser = new GCalendarChooser(realUse,initialDate);
        
        dialog.getContentPane().add(chooser);
        dialog.pack();
        dialog.setResizable( false );
        GuiUtilities.centerComponent(owner, dialog);
        
        // The dialog is modal, so this blocks until a day cell hides it. newDate is reset first,
        // so closing the window without a pick returns null.
        newDate = null;
        dialog.setVisible(true);
        dialog.dispose();
        return newDate;
    }

    
    
    /**
     * Create a gui component named CalendarChooser
     */
    
    public GCalendarChooser(boolean realUse) {
        this(realUse, new Date());
    }
    
    
    public GCalendarChooser(boolean realUse, Date initialDate) {
        super(new BorderLayout());

        this.realUse = realUse;
        // Calendar.getInstance uses the default locale, not LOCALE, so the first day of the week
        // that orders the header and grid comes from the default locale.
        CAL = Calendar.getInstance();
        CAL.setTime( initialDate );

        JPanel pp = new JPanel(new GridLayout(1, 2));
        
        monthModel = new SpinnerListModel( MONTH_NAMES );
        monthSpin = new JSpinner(monthModel);
        // The label replaces the spinner's editor, so the month cannot be typed; the listener
        // keeps its text equal to the spinner value.
        final JLabel monthLabel = new JLabel();
        monthSpin.setEditor(monthLabel);
        monthSpin.setValue(MONTH_NAMES[ CAL.get(Calendar.MONTH) ]);
        monthLabel.setText(MONTH_NAMES[ CAL.get(Calendar.MONTH) ]);
        monthSpin.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                draw( getSelectedMonth(), getSelectedYear() );
                monthLabel.setText((String)monthSpin.getValue());
            }
        });
        pp.add(monthSpin);

        int currentYear = CAL.get(Calendar.YEAR);        
        // Years run 100 either side of the initial year in steps of 1; the "#" pattern below
        // prints a year such as 2024 without a grouping separator.
        yearModel = new SpinnerNumberModel(currentYear, currentYear - 100, 
                                           currentYear + 100, 1); 
        yearSpin = new JSpinner( yearModel );
        yearSpin.setEditor(new JSpinner.NumberEditor(yearSpin, "#"));
        
        yearSpin.addChangeListener( new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                draw( getSelectedMonth(), getSelectedYear() );
            }
        });
        pp.add( yearSpin );
        add( pp, BorderLayout.NORTH);

        
        // Draw calendar
        days = new DayLabel[50];
        pp   = new JPanel(new GridLayout(7, 7));
        // Starts at the first day of the week (1 is Sunday, 7 Saturday) and wraps from 7 to 1, so
        // a Monday start (2) gives 2, 3, 4, 5, 6, 7, 1.
        int day = CAL.getFirstDayOfWeek();
        
        for (int i = 0; i < 7; i++) {
            // Headers get text through the String constructor, never setText(int), so they never
            // receive the mouse listener.
            pp.add(days[i] = new DayLabel(DAY_NAMES[day]));
            if ( day < 7 ) day++;
            else day -= 6;
        }
        
        // Cells 7 to 48 are six weeks of slots, enough for at most 6 leading days plus 31 days of
        // the month.
        for (int i = 7; i < 49; i++) {
            pp.add(days[i] = new DayLabel(){
                public void mousePressed(MouseEvent e) {
                    // Disabled days belong to other months or are not selectable
                    if (!isEnabled() || getText()==null || getText().equals(""))
                        return;
                    
                    // Calendar.set defers recomputation until getTime, so the three set calls only
                    // change the date and CAL's time of day is kept.
                    Calendar tmpCalendar = (Calendar)CAL.clone();
                    tmpCalendar.set( Calendar.MONTH, getSelectedMonth() );
                    tmpCalendar.set( Calendar.YEAR, getSelectedYear() );
                    tmpCalendar.set( Calendar.DAY_OF_MONTH, Integer.parseInt( getText() ) );
                    
                    newDate = tmpCalendar.getTime();
                    // Hiding the modal dialog lets the blocked setVisible call in showDialog
                    // return.
                    if (dialog != null) dialog.setVisible(false);
                }
            });
        }
        add(pp, BorderLayout.CENTER);

        draw( CAL.get(Calendar.MONTH),CAL.get(Calendar.YEAR) );
    }

    
    
    
    
    /******************************************************************
     *                  TOOL METHODS                                  *
     ******************************************************************/
    
    private int getSelectedMonth() {
        for ( int i = 0; i < MONTH_NAMES.length; i++ ) {
            String m = (String)monthModel.getValue();
            if ( MONTH_NAMES[i].equals( m ) )
                return i;
        }
        
        // Falls back to 0 (January) when the spinner value matches no name.
        return 0;
    }

    
    private int getSelectedYear() {
        // The model was built from int values, so it holds Integer objects.
        return ( (Integer) yearModel.getValue() ).intValue();        
    }
    

    
    private void draw(int currentMonth, int currentYear) {
        int i;
        
        Calendar tmpCalendar = (Calendar) CAL.clone();
        tmpCalendar.set( Calendar.MONTH, currentMonth );
        tmpCalendar.set( Calendar.YEAR, currentYear );
        
        int firstDayOfWeek = tmpCalendar.getFirstDayOfWeek();
        tmpCalendar.set( Calendar.DAY_OF_MONTH, 1 );
        // Counts the previous-month cells before the 1st: with weeks starting Monday (2) and the
        // 1st on a Sunday (1), 1 - 2 = -1 wraps to 6.
        int firstDay =tmpCalendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek;
        if (firstDay < 0) {
            firstDay += 7;
        }

        // Set to last month days
        tmpCalendar.set( Calendar.DAY_OF_MONTH, 1 );        
        tmpCalendar.add( Calendar.MONTH, -1);
        // First previous-month day shown: a 30-day previous month with firstDay 6 gives 30 - 6 + 1
        // = 25, so cells show 25 to 30.
        int howMany = tmpCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) - firstDay + 1;
        
        for (i = 0; i < firstDay; i++) {
            // setText(int) attaches the mouse listener, but hover and mousePressed both check
            // isEnabled, so the disabled cell stays inert.
            days[i+7].setText(howMany++);
            days[i+7].setEnabled(false);
        }
        
        // The first add returns to the chosen month and the second reaches the 1st of the next
        // month, the loop bound; the -1 after it puts day back on the 1st of the chosen month.
        tmpCalendar.add( Calendar.MONTH, 1);   
        tmpCalendar.add( Calendar.MONTH, 1);
        
        Date firstDayInNextMonth = tmpCalendar.getTime();
        tmpCalendar.add( Calendar.MONTH,-1);
        Date day = tmpCalendar.getTime();
        
        int n=0;
        Calendar cal_now = Calendar.getInstance(LOCALE);
        
        // Comparing against today at the time of day CAL carries keeps today enabled and disables
        // every earlier day.
        cal_now.set(Calendar.HOUR_OF_DAY, tmpCalendar.get(Calendar.HOUR_OF_DAY));
        cal_now.set(Calendar.MINUTE, tmpCalendar.get(Calendar.MINUTE));
        cal_now.set(Calendar.SECOND, tmpCalendar.get(Calendar.SECOND));
        cal_now.set(Calendar.MILLISECOND, tmpCalendar.get(Calendar.MILLISECOND));
        Date now = cal_now.getTime();
          
        // Both dates carry the same time of day, so the loop runs once per day of the month, and i
        // still equals firstDay here.
        while(day.before(firstDayInNextMonth)) {
    	    // Enabling first clears the disabled state a cell may keep from an earlier draw as a
    	    // leading or trailing day.
    	    days[n+i+7].setEnabled(true);
    	    days[n+i+7].setText(n+1);
    	    if (realUse) {
    	        if (!day.before(now)) {
    	            days[n+i+7].setEnabled(true);
    	        }else 
    	            days[n+i+7].setEnabled(false);
    	    }
    	    
    	    n++;
    	    tmpCalendar.add(Calendar.DATE,1);
    	    day=tmpCalendar.getTime();
        }
         
        // Fill the remaining cells with the (disabled) days of the next month
        
        tmpCalendar.add(Calendar.MONTH,1);
        int o=0;
        // Starts right after the month's last day: 6 leading plus 31 days end at cell 43, so cells
        // 44 to 48 show 1 to 5, and every cell from 7 to 48 is rewritten on each draw.
        for (int f = 7+i+n; f < 49;f++) {
    	    days[f].setEnabled(false);
    	    days[f].setText(++o);
        }
    }

}
