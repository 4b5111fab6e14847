package be.ac.teltetia.isys.grafixml.io;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.DateFormatter;

/**
 * LoggerText - logger writing its messages to a debug window, which can be
 * saved to the debug file.
 * 
 */
public class LoggerText {

	public LoggerText() {
		logWindow = new JDialog();
		logWindow.setTitle("Debug window");
		logWindow.getContentPane().setLayout(new BorderLayout());
		JScrollPane jsc = new JScrollPane(text = new JTextArea());
		text.setEditable(false);
		logWindow.getContentPane().add(jsc, BorderLayout.CENTER);
		JButton write = new JButton("save");
		write.addActionListener(new ActionListener() {

			// implements java.awt.event.ActionListener
			public void actionPerformed(ActionEvent e) {

				FileWriter fw = null;
				try {
					// Each save overwrites the debug file with the whole window text. An unset
					// path throws GrafiXMLException, which is only printed.
					fw = new FileWriter(GrafiXMLOptions.getInstance().getDebugFile());
					fw.write(text.getText());
					fw.flush();
				} catch (Exception ee) {
					ee.printStackTrace();
				} finally {
					if (fw != null) {
						try {
							fw.close();
						} catch (Exception ce) {
							ce.printStackTrace();
						}
					}
				}

			}
		});
		JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		p.add(write);
		logWindow.getContentPane().add(p, BorderLayout.SOUTH);
		logWindow.setSize(400, 300);
	}

	/**
	 * Shows the debug window only for the ALL level.
	 * 
	 * @param l
	 *            the log level
	 */
	public void setLevel(GrafiXMLProperties.LevelLogger l) {
		// Any level other than ALL hides the window. Messages keep accumulating either way.
		logWindow.setVisible(l == GrafiXMLProperties.LevelLogger.ALL);
	}

	/**
	 * log a message to the debug window. With a throwable
	 * 
	 * @param l
	 *            the log level
	 * @param s
	 *            the message
	 * @param e
	 *            the cause
	 */
	public void log(GrafiXMLProperties.LevelLogger l, Object s, Throwable e) {
		// e must not be null. Its stack trace goes to standard error; only its message reaches the
		// window.
		e.printStackTrace();
		log(l, s + " \nCaused by " + e.getLocalizedMessage());
	}

	/**
	 * log a message to the debug window.
	 * 
	 * @param l
	 *            the log level
	 * @param s
	 *            the message
	 */
	public void log(GrafiXMLProperties.LevelLogger l, Object s) {
		try {
			// Refreshes the caller class and method, which prefix the message when known.
			release();
			// kk is hour of day 1-24, so five past midnight prints as 24:05.
			DateFormatter df = new DateFormatter(new SimpleDateFormat("dd/MM/yyyy kk:mm"));
			String cd = "";
			if (classname != null) {
				cd = "\nFrom : " + classname + " ";
			}

			if (method != null) {
				cd += "in method : " + method + "\n";
			}

			String t = df.valueToString(new Date()) + " [" + l + "] " + cd + s.toString();
			String old = text.getText();
			// Entries are joined with a newline; the first entry gets no leading newline.
			text.setText((old != null && !old.equals("")) ? old + "\n" + t : t);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * From trace release the method name and the classname which calling log
	 */
	private void release() {
		// The first loop stops at the first frame of the named class. If none matches, ix ends at
		// stack.length, the second loop does nothing, and the previous classname and method
		// remain.
		StackTraceElement stack[] = new Throwable().getStackTrace();
		int ix;
		for (ix = 0; ix < stack.length; ix++) {
			StackTraceElement frame = stack[ix];
			String cname = frame.getClassName();
			if (cname.equals(LoggerText.class.getName())) {
				break;
			}
		}
		// The first frame after that run of matching frames is taken as the caller.
		for (; ix < stack.length; ix++) {
			StackTraceElement frame = stack[ix];
			String cname = frame.getClassName();
			if (!cname.equals(LoggerText.class.getName())) {
				classname = cname;
				method = frame.getMethodName();
				return;
			}
		}
	}

	private String method = null;

	private String classname = null;

	private JDialog logWindow = null;

	private JTextArea text = null;
}
