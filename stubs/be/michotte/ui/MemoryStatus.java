/*
 * A small working stand-in for the outside library class be.michotte.ui.MemoryStatus, written from
 * its callers in this project.
 */
package be.michotte.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Shows the memory used by the program, refreshed every second while it is displayed. A click
 * runs the garbage collector.
 */
public class MemoryStatus extends JPanel {

	private final JProgressBar bar = new JProgressBar();

	private final Timer timer = new Timer(1000, new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			refresh();
		}
	});

	public MemoryStatus() {
		super(new BorderLayout());
		bar.setStringPainted(true);
		bar.setPreferredSize(new Dimension(120, 18));
		bar.setToolTipText("Memory used / total; click to free memory");
		bar.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				System.gc();
				refresh();
			}
		});
		add(bar, BorderLayout.CENTER);
		refresh();
	}

	public void addNotify() {
		super.addNotify();
		timer.start();
	}

	public void removeNotify() {
		timer.stop();
		super.removeNotify();
	}

	private void refresh() {
		Runtime r = Runtime.getRuntime();
		int total = (int) (r.totalMemory() >> 20);
		int used = (int) ((r.totalMemory() - r.freeMemory()) >> 20);
		bar.setMaximum(total);
		bar.setValue(used);
		bar.setString(used + " / " + total + " MB");
	}
}
