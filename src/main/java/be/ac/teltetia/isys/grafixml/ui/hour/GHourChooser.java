package be.ac.teltetia.isys.grafixml.ui.hour;

import be.michotte.ui.GuiUtilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Let the user choose a time. It displays a clock and 
 * spinners to set the time.
 */
public class GHourChooser extends JPanel implements ChangeListener {
    
    /**
     * These static models are replaced by every new chooser. The OK handler reads those of the
     * last one built.
     */
    private static SpinnerNumberModel hourModel 	= null;
	private static SpinnerNumberModel minuteModel 	= null;
	private static SpinnerNumberModel secondModel 	= null;
    
    private Clock clock = null;
    private JSpinner hour   = null;
    private JSpinner minute = null;
    private JSpinner second = null;
    
    private static JDialog dialog 	= null;
    private static Date date 		= null;

	/**
	 * Pops up a dialog to let the user choose a time.
	 * 
	 * @param owner who owns this dialog
	 * @param initialDate date to set by default
	 * @return today's date with the time the user chose, or null if clicked on cancel.
	 */
	
	public static Date showDialog(Frame owner, Date initialDate) {
        dialog = new JDialog(owner, true);
        GHourChooser chooser = new GHourChooser(initialDate);
        
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(chooser,BorderLayout.CENTER);
        
        // Add ok
        JButton b = new JButton("ok");
        b.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                // Date and milliseconds come from the moment OK is pressed. Only hour, minute and
                // second are replaced.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY,((Integer)hourModel.getValue()).intValue());
                c.set(Calendar.MINUTE,((Integer)minuteModel.getValue()).intValue());
                c.set(Calendar.SECOND,((Integer)secondModel.getValue()).intValue());
                date = c.getTime();
                
                dialog.setVisible(false);
            }
        });
        
        // add cancel
        JButton c = new JButton("cancel");
        c.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                date = null;
                dialog.setVisible(false);
            }
        });
        
        JPanel p = new JPanel(new FlowLayout( FlowLayout.RIGHT ));
        p.add(b);
        p.add(c);
        dialog.getContentPane().add(p,BorderLayout.SOUTH);
        
        dialog.pack();
        dialog.setResizable( false );
        GuiUtilities.centerComponent(owner, dialog);
        
        // The dialog is modal, so this blocks until OK or cancel hides it. date is reset
        // first, so closing the window returns null.
        date = null;
        dialog.setVisible(true);
        dialog.dispose();
        return date;
	}
	
	public GHourChooser() {
		this(new Date());
	}
	
	/**
	 * Create a gui component with a clock and spinners
	 * to choose the hour from the user
	 * 
	 * @param initialDate the time shown initially
	 */
	
	public GHourChooser(Date initialDate) {
		super(new BorderLayout());
		clock = new Clock();
        
		add(clock, BorderLayout.CENTER);
        
        Calendar c = Calendar.getInstance();
        c.setTime(initialDate);
        int h = c.get(Calendar.HOUR_OF_DAY);
        int m = c.get(Calendar.MINUTE);
        int s = c.get(Calendar.SECOND);
        
		// Ranges follow a 24 hour clock: hours 0 to 23, minutes and seconds 0 to 59.
		hourModel = new SpinnerNumberModel(h, 0, 23, 1);
		hour = new JSpinner(hourModel);
		// The # pattern shows plain integers with no grouping separator.
		hour.setEditor(new JSpinner.NumberEditor(hour, "#"));
        
		minuteModel = new SpinnerNumberModel(m, 0, 59, 1);
		minute = new JSpinner(minuteModel);
		minute.setEditor(new JSpinner.NumberEditor(minute, "#"));
        
		secondModel = new SpinnerNumberModel(s, 0, 59, 1);
		second = new JSpinner(secondModel);
		second.setEditor(new JSpinner.NumberEditor(second, "#"));     
        
		JPanel p = new JPanel(new FlowLayout());
		p.add(hour);
		p.add(new JLabel(" : "));
		p.add(minute);
		p.add(new JLabel(" : "));
		p.add(second);
        
		add(p, BorderLayout.SOUTH);
        
		clock.start();
		// The Swing timer would set the spinners to the current time every 1000 ms on the event
		// thread. It is not started, so initialDate and manual edits are kept.
		new Timer(1000,new TimerListener());
	}
    
	public void stateChanged(ChangeEvent e) {
	}
	
	class TimerListener implements ActionListener {

		public void actionPerformed(ActionEvent evt) {
			Calendar c = Calendar.getInstance();
			hour.setValue(new Integer(c.get(Calendar.HOUR_OF_DAY)));
			minute.setValue(new Integer(c.get(Calendar.MINUTE)));
			second.setValue(new Integer(c.get(Calendar.SECOND)));
		}

	}
}
