/*
 * Shows a modal progress dialog for one JarNetPlugin and runs its download and install on a worker
 * thread that starts when the window first opens, with this dialog passed in as the progress sink.
 * The worker calls downloading, setValue and installing off the event thread, and each of them
 * hands its Swing update to the event thread. Stop and closing the window both interrupt the
 * worker, and the worker's finally hides the dialog.
 */
package be.ac.teltetia.isys.grafixml.gui.plugin;

import be.michotte.language.Text;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class PluginDownloader extends JDialog 
{
	public PluginDownloader(PluginNetManager parent, final JarNetPlugin jp)
	{
		super(parent, Text.get("plugin.installation"), true);
		
		this.jp = jp;
		
		JPanel p = new JPanel(new BorderLayout(12, 12));
		p.setBorder(new EmptyBorder(12, 12, 12, 12));
		setContentPane(p);
		
		progress = new JProgressBar();
		
		progress.setStringPainted(true);
		progress.setString(Text.get("progress.note"));
		// A maximum of -1 means the size is unknown, so the bar only animates; otherwise its range
		// is the byte count that setValue later reports.
		int maximum = jp.getMaximum();
		if(maximum == -1)
			progress.setIndeterminate(true);
		else
			progress.setMaximum(maximum);
		
		p.add(BorderLayout.CENTER, progress);
		
		stop = new JButton(Text.get("editor.stop"));
		stop.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					if(evt.getSource() == PluginDownloader.this.stop)
					{
						PluginDownloader.this.thread.interrupt();
						dispose();
					}
				}
			});
		
		JPanel ps = new JPanel();
		ps.setLayout(new BoxLayout(ps, BoxLayout.X_AXIS));
		ps.add(Box.createGlue());
		ps.add(stop);
		ps.add(Box.createGlue());
		p.add(BorderLayout.SOUTH, ps);
		
		addWindowListener(new WindowAdapter()
			{		
				// Guards against starting a second worker if windowOpened fires again.
				boolean d = false;
		
				public void windowOpened(WindowEvent evt)
				{
					if(d)
						return;
			  
					d = true;
					thread = new DownloaderThread();
					thread.start();
				}
		
				public void windowClosing(WindowEvent evt)
				{
					thread.interrupt();
					dispose();
				}
			});
		pack();
		
		Dimension size = getSize();
		size.width = Math.max(size.width, 500);
		setSize(size);
		setLocationRelativeTo(parent);
		// The dialog is modal, so this call blocks until the worker hides it or it is disposed.
		setVisible(true);
	}
	
	public void close()
	{
		setVisible(false);
	}
	
	public void downloading(String plugin, String where, String size)
	{
		showMessage(Text.get("progress.download.value", new Object[] {plugin, where, size}));
		if(!stop.isEnabled()) 
			stop.setEnabled(true);
	}
	
	public void installing(String plugin)
	{
		showMessage(Text.get("progress.install.value", new Object[] {plugin}));
		// The bar is reused with a range of 0 to 1, which install fills by calling setValue(1);
		// Stop stays disabled from here, since only downloading re-enables it.
		progress.setMaximum(1);
		progress.setValue(0);
		if(stop.isEnabled())
			stop.setEnabled(false);
	}

	private void showMessage(final String msg)
	{
		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						progress.setString(msg);
					}
				});
		}
		catch(InterruptedException e)
		{
			// keeps a stop for the copy loop, which checks it after each block
			Thread.currentThread().interrupt();
		}
		catch(Exception e)
		{
		}
		Thread.yield();
	}

	/**
	 * Success is sticky across calls: once any call has passed true, each call moves the bar to
	 * valueSoFar and counts one more in done until done equals count, and otherwise the dialog is
	 * disposed; event-thread exceptions are ignored.
	 */
	public void done(boolean success)
	{
		ok |= success;
		try
		{
			if(ok && done != count)
			{
				SwingUtilities.invokeAndWait(new Runnable()
					{
						public void run()
						{
							progress.setValue(valueSoFar);
							done++;
						}
					});
			}
			else
			{
				SwingUtilities.invokeAndWait(new Runnable()
					{
						public void run()
						{
							dispose();
							if(ok)
							{
							}
						}
					});
			}
		}
		catch(Exception e)
		{
		}
	}
  
	public void setValue(final int value)
	{
		SwingUtilities.invokeLater(new Runnable() 
		{
			public void run()
			{
				// value is relative; with valueSoFar at 0 and a size of 8192, two 4096-byte blocks
				// report 8192 and fill the bar.
				progress.setValue(valueSoFar + value);
			}
		});
	}

	class DownloaderThread extends Thread
	{
		DownloaderThread()
		{
			super("Plugin manager thread");
		}

		public void run()
		{
			jp.perform(PluginDownloader.this);
		}
	}
	
	/** Reference to the plugin being downloaded and installed. */
	private JarNetPlugin jp = null;
	
	/** Reference to the progress bar component that show download progression. */
	private JProgressBar progress = null;
	
	/** Reference to the stop button component that stop downloading of plugin. */
	private JButton stop = null;
	/**
	 * Worker running jp.perform, created on first open and interrupted by Stop or window close.
	 */
	private Thread thread = null;
	private boolean ok;
	private int count;
	private int done = 1;
	private int valueSoFar;
}
