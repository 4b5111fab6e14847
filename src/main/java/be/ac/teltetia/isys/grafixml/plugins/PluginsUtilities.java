package be.ac.teltetia.isys.grafixml.plugins;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.io.JARClassLoader;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.ac.teltetia.isys.grafixml.util.SQLConnector;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.io.File;
import java.io.IOException;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * This utility class is used to manage the plugins.
 *
 */
public class PluginsUtilities{
    private PluginsUtilities(){
    }

    /**
     * verify if the grafixml release support the concerned plugins(s).
     * if not, the plugin is removed from the list of plugins.
     */
    public static synchronized void checkPluginsDepend(){
	// Keeps only plugins whose dependency string accepts GrafiXML 1.2.0. A null or malformed
	// string drops the plugin. loadPlugins must have run first, since plugins starts as null.
	Vector<Plugins> f=new Vector<Plugins>();
	for (Plugins plugin:plugins){
	    if (compareDependVersion("1.2.0" ,plugin.getPluginDepend()))
		f.addElement(plugin);
	}
	plugins=(Vector<Plugins>)f.clone();
    }
    
    /**
     * verify if a newer version of the concerned plugin(s) exist on the web.
     * @param p the concerned plugin
     * @return true if a newer version of the plugin is available
     */
    public static synchronized boolean checkForNewerVersion(Plugins p){	
	// When offline, no lookup happens and the result is false.
	if (Main.isConnectedToTheNet()){
	    String filename=getPluginFileName(p);
	    String version_plugin=p.getPluginVersion();
	    boolean isNewer=false;
	    try{
		// JDBC connections opened after this wait at most two seconds to log in.
		DriverManager.setLoginTimeout(2);
		ResultSet rs=getRepository().executeQuery("select * from plugins");
		 while(rs.next()){
		     String filename2=rs.getString("filename");
		     // Only the first row whose filename matches counts.
		     if (filename2.equals(filename)){
			 String version_sql=rs.getString("version");
			 isNewer=compareVersion(version_sql,version_plugin);
			 break;
		     }
		}	
		rs.close();
	    }
	    catch(Exception e){
		GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.SEVERE,"oops",e);
	    }
	    finally{
		// The connector is closed even after a failed query. Any error leaves isNewer false.
		try{
		    GrafiXMLProperties.sqlConnector.close();
		}
		catch(SQLException sql){
		    GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.SEVERE,"oops",sql);
		}
	    }
	    return isNewer;
	}
	else
	    return false;
    }
 
    /**
     * The plugin repository, a MySQL database on the host Constants.PLUGINS_HOST.
     */
    public static synchronized SQLConnector getRepository() throws ClassNotFoundException{
	if (GrafiXMLProperties.sqlConnector==null)
	    GrafiXMLProperties.sqlConnector=new SQLConnector(SQLConnector.MYSQL,Constants.PLUGINS_HOST,"grafixml","grafixml","");
	return GrafiXMLProperties.sqlConnector;
    }

    /**
     * True only when v1 is strictly newer than v2, both in MAJOR.MINOR form. For example, "1.10"
     * against "1.9" is true because parts compare as numbers, not text. Any other shape gives
     * false. A non-numeric part throws NumberFormatException.
     */
    public static boolean compareVersion(String v1,String v2){
	String[] v1T=v1.split("\\.");
	String[] v2T=v2.split("\\.");
	if (v1T.length==2 && v2T.length==2){
	    int major_v1=Integer.valueOf(v1T[0]);
	    int major_v2=Integer.valueOf(v2T[0]);
	    int minor_v1=Integer.valueOf(v1T[1]);	
	    int minor_v2=Integer.valueOf(v2T[1]);
	    int majDiff = compare(major_v1,major_v2);
	    int minDiff = compare(minor_v1,minor_v2);

	    if (majDiff == 0 && minDiff == 0)
		return false; // the same version
	    else if (majDiff==1 || (majDiff == 0 && minDiff == 1))
		return true; 
	}
	return false;	
    }
     
    /**
     * compare 2 version
     * @param plug the version of the plugin
     * @param graf the version of GrafiXML
     * @return true if the version of the plugin match the version of GrafiXML.
     */
    public static boolean compareDependVersion(String graf,String plug){
	// plug is operators followed by MAJOR.MINOR.RELEASE. '<' accepts a GrafiXML version above it,
	// '>' one below it, and '=' an equal one. For example, graf "1.2.0" with "<=1.1.5" is true,
	// and with ">1.1.5" is false.
	if (graf!=null && plug!=null){
	    char[] chars=plug.toCharArray();
	    boolean moreThan = false;
	    boolean lessThan = false;
	    boolean equalsTo = false;
	    int startVersion=0;
	    // startVersion counts operators wherever they appear and is then used as a prefix length,
	    // so all operators must lead the string.
	    for (char c:chars){
		switch(c){
		case '>':startVersion++;lessThan=true;break;
		case '<':startVersion++;moreThan=true;break;
		case '=':startVersion++;equalsTo=true;break;
		}
	    }	
	    // A string holding both '<' and '>' accepts no version.
	    if (lessThan && moreThan){
	    	return false;
	    }
	    
	    plug=plug.substring(startVersion);

	    String[] grafT=graf.split("\\.");
	    String[] plugT=plug.split("\\.");
	    if (grafT.length==3 && plugT.length==3){
		int major1=Integer.valueOf(grafT[0]);
		int major2=Integer.valueOf(plugT[0]);
		int minor1=Integer.valueOf(grafT[1]);	
		int minor2=Integer.valueOf(plugT[1]);
		// The release part may carry a suffix after '-'. For example, "3-rc" reads as 3.
		String rel=grafT[2].split("-")[0];
		int rel1=Integer.valueOf(rel);
		rel=plugT[2].split("-")[0];
		int rel2=Integer.valueOf(rel);
		int majDiff = compare(major1,major2);
		int minDiff = compare(minor1,minor2);
		int relDiff = compare(rel1,rel2);

		if (majDiff == 0 && minDiff == 0 && relDiff==0){
		    return equalsTo;  //the same version
		}
		else if (majDiff==-1 || (majDiff == 0 && minDiff == -1) || (majDiff==0 && minDiff==0 &&  relDiff==-1)){
		    return lessThan;//the plugin supports a newer version without (BIG) issues
		}
		else if (majDiff==1 || (majDiff == 0 && minDiff == 1) || (majDiff==0 && minDiff==0 &&  relDiff==1)){
		    return moreThan; //the plugin supports an older version without (BIG) issues
		}
	    }
	}//if
	return false;
    }
    
    private static int compare(int v1, int v2){
	if (v1 == v2)
	    return 0;
        if (v1 > v2) 
            return 1; 
        else 
            return -1;
    }

    /**
     * delete the plugin
     * @param p the plugin to delete
     */
    public static void delete(Plugins p){
	new File(Constants.PLUGINS_DIR+getPluginFileName(p)+"-"+p.getPluginVersion()+".jar").deleteOnExit();
    }

    public static String getPluginFileName(Plugins p){
	// Strips the package and lower-cases the rest. For example, a.b.MyPlugin gives "myplugin".
	return p.getClass().getName().replaceAll(p.getClass().getPackage().getName()+".","").toLowerCase();
    }

    /**
     * create a tmp file in the directory <i>GrafiXMLOptions.getInstance().getTmp()</i>
     * and with the extension ".tmp".
     * @param o the file name without the extension.
     * @throws GrafiXMLException
     * @throws IOException
     * @return a tmp file
     */
    public static File createTmpFile(Object o)throws GrafiXMLException,IOException{
	return PluginsUtilities.createTmpFile(o,".tmp");
    }
    
    /**
     * create a tmp file in the directory <i>GrafiXMLOptions.getInstance().getTmp()</i>.
     * @param o   the file name without the extension.
     * @param ext the extension of the file. A leading '.' is added if missing.
     * @return A File
     * @throws GrafiXMLException
     * @throws IOException
     */
    public static File createTmpFile(Object o, String ext)throws GrafiXMLException, IOException{
	if (!ext.startsWith("."))
	    ext="."+ext;
	// File.createTempFile rejects prefixes shorter than three characters, so short names are
	// padded. For example, "ab" becomes "ab_tmp_".
	if (o.toString().length()<3)
	    o=o.toString()+"_tmp_";
	// A generated part goes between prefix and extension, so each call creates a new file.
	return File.createTempFile(o.toString(),ext,new File(GrafiXMLOptions.getInstance().getTmp()));
    }

    public static void loadPlugins(){
	// The plugins directory must exist. File.list returns null if it is missing or unreadable.
	String[] plugs=new File(Constants.PLUGINS_DIR).list();
	// Resets the registry, so anything registered before this call is dropped.
	plugins=new Vector<Plugins>();
	ClassLoader loader=Main.class.getClassLoader();
	Thread.currentThread().setContextClassLoader(loader);
	System.setSecurityManager(null);

	for (String plug:plugs){
	    try{
		// A jar that fails to load is logged and skipped, and the remaining jars are still tried.
		new JARClassLoader(Constants.PLUGINS_DIR+plug,Main.class.getClassLoader());
	    }catch(Exception e){
		GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.SEVERE,"",e);	
	    }
	}
	if (!JARClassLoader.initPlugins()){
	    // The error dialog is queued on the Swing event thread rather than shown from this thread.
	    SwingUtilities.invokeLater(new Runnable(){
		    public void run(){
			GuiUtilities.showErrorDialog(Text.get("plugin.open.error",new Object[]{Constants.PLUGINS_DIR}));
		    }
		});
	}
    }

    /**
     * Null until loadPlugins runs. The add, remove and lookup methods all need it set.
     */
    private static Vector<Plugins> plugins=null;
    public static void addPlugin(Plugins p){
	plugins.addElement(p);
    }

    public static void removePlugin(Plugins p){
	delete(p);
	JARClassLoader.removeClassLoader(p.getClass().getPackage());
	plugins.removeElement(p);
    }
    
    /**
     * Returns the live list, not a copy, so callers see later additions and removals.
     */
    public static Vector<Plugins> getPlugins(){
	return plugins;
    }

    /**
     * Matches on getPluginFileName, not on the display name. Returns null when nothing matches.
     */
    public static Plugins getPlugin(String filename){
	for (Plugins o:getPlugins()){
	    if (getPluginFileName(o).equals(filename))
		return o;
	}
	return null;
    }

    public static Plugins getPluginByName(String name){
	for (Plugins o:getPlugins()){
	    if (o.getPluginName().equals(name))
		return o;
	}
	return null;
    }


    public static void afterSave(String projectName,String filename, String extension){
	GuiUtilities.showInfoDialog(filename+"."+extension+" saved.");
    }
}
