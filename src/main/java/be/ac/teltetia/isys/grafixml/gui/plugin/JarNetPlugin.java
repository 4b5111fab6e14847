package be.ac.teltetia.isys.grafixml.gui.plugin;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.gui.EditorMenus;
import be.ac.teltetia.isys.grafixml.io.JARClassLoader;
import be.ac.teltetia.isys.grafixml.plugins.PluginsUtilities;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.michotte.ui.GuiUtilities;
import be.michotte.util.Utilities;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.SwingUtilities;

public class JarNetPlugin extends Thread
{
	public JarNetPlugin(String url, String name, int size, boolean alreadyInstalled) 
	{
		if(url == null)
			throw new NullPointerException();
		this.url = url;
		this.size = size;
		this.fileName = name;
		this.alreadyInstalled = alreadyInstalled;
	}
	
	public int getMaximum()
	{
		return this.size;
	}
	
	public boolean perform(PluginDownloader progress)
	{
		try
		{
			try
			{
				progress.downloading(fileName, Utilities.getTextualSize(0.0), Utilities.getTextualSize(size));
				
				String file = download(progress, fileName, url);
				
				if(file == null)
					return false;
				
				progress.installing(fileName);
				
				return install(progress);
			}
			catch(InterruptedIOException e) {}		
			catch(final java.io.FileNotFoundException e)
			{
				GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.SEVERE, "", e);
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						GuiUtilities.showErrorDialog(null, e.getMessage());
					}
				});
				return false;
			}
			catch(final IOException e)
			{
				GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.SEVERE, "", e);
				SwingUtilities.invokeLater(new Runnable(){
					public void run()
					{
						GuiUtilities.showErrorDialog(null, e.getMessage());
					}
				});
				return false;
			}
			catch(Exception e)
			{
				GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.SEVERE, "", e);
				return false;
			}
			return false;
		}
		finally
		{
			progress.close();
		}
	}

	private String download(PluginDownloader progress, String file, String link) 
		throws FileNotFoundException, IOException 
	{
		URLConnection conn = new URL(link).openConnection();
		
		String path = Constants.PLUGINS_DIR + file;
		InputStream in = conn.getInputStream();
		FileOutputStream out;
		try
		{
			out = new FileOutputStream(path);
		}
		catch(IOException e)
		{
			in.close();
			throw e;
		}
		if(!copy(progress, in, out, true, true))
		{
			// stopped: the partial jar is not a plugin
			new File(path).delete();
			return null;
		}
		return path;
	}
  
  	/**
  	 * Installs the downloaded plugin JAR. If a previous version is installed,
  	 * it is removed first. The JAR is then loaded, the plugins are initialised
  	 * and the plugin menus are rebuilt.
  	 * 
  	 * @param progress 
  	 * @return <code>true</code> once the plugin has been installed
  	 * @throws Exception any exception that occurs during the install
  	 */
	private boolean install(PluginDownloader progress) throws Exception
	{
		if (this.alreadyInstalled) //remove previous JAR file if there is one.
		{
			PluginsUtilities.removePlugin(PluginsUtilities.getPlugin(
				fileName.substring(0, fileName.indexOf("-"))));
		}
		
		new JARClassLoader(Constants.PLUGINS_DIR + this.fileName);
		
		JARClassLoader.initPlugins();

		((EditorMenus)Main.getEditor().getJMenuBar()).createPlugins();
		
		progress.setValue(1);
		
		return true;
	}

  /**
   * copies one inputStream to the outputStream and updates
   * the progress if doProgress is set. <p> If canStop is true then the copying
   * will stop as soon as it finds this Thread is interupted, at which
   * point the inputStream and outputStream are closed and false is returned.
   *
   * @param progress
   * @param in
   * @param out
   * @param canStop <code>true</code> if copy can be interrupt
   * @param doProgress <code>true</code> if progression is needed
   * @return <code>true</code> if successful, <code>false</code> otherwise
   * @throws IOException
   */
  	private boolean copy(PluginDownloader progress,
                           InputStream in,
                           OutputStream out,
                           boolean canStop,
                           boolean doProgress)
    throws IOException {
    	in = new BufferedInputStream(in);
    	out = new BufferedOutputStream(out);
    
	    int howMuch;
	    int copied = 0;
	    byte[] buf = new byte[4096];
	    try {
	    while (true)
	    {
	      howMuch = in.read(buf, 0, buf.length);
	      if (howMuch == -1)
	      {
	        in.close();
	        out.close();
	        return true;
	      }
	      
	      if (doProgress)
	      {
	        copied += howMuch;
	        progress.setValue(copied);
	        progress.downloading(this.fileName, Utilities.getTextualSize(copied), Utilities.getTextualSize(size));
	      }
	      
	      out.write(buf, 0, howMuch);
	      if ((canStop) && (Thread.interrupted()))
	      {
	        in.close();
	        out.close();
	        return false;
	      }
	    }
	    } catch (IOException e) {
	      try { in.close(); } catch (IOException ignored) {}
	      try { out.close(); } catch (IOException ignored) {}
	      throw e;
	    }
  }
  
  	int size;
  	private String url;
  	private String fileName;
  	private static File downloadDir;
  
   /**
   * Convert the object to a string.
   * 
   * @return the string representation of this object
   */
  	public String toString()
  	{
	    StringBuffer buffer = new StringBuffer();
	    buffer.append("[JarNetPlugin:");
	    buffer.append(" size: ");
	    buffer.append(size);
	    buffer.append(" url: ");
	    buffer.append(url);
	    buffer.append(" fileName: ");
	    buffer.append(fileName);
	    buffer.append(" downloadDir: ");
	    buffer.append(downloadDir);
	    buffer.append(" alreadyInstalled: ");
	    buffer.append(alreadyInstalled);
	    buffer.append("]");
	    return buffer.toString();
	}
	
	private boolean alreadyInstalled = false;
}
