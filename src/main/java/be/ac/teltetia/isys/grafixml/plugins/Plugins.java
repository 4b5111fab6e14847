package be.ac.teltetia.isys.grafixml.plugins;

/**
 * Every plugin kind implements this. getPluginVersion must be exactly two dot-separated integers,
 * and getPluginDepend exactly three after its leading operators. Otherwise the version checks in
 * PluginsUtilities return false.
 */
public interface Plugins{
    /**
     * Plugin kind codes, 0 to 6, one value per kind.
     */
    public static final int IMPORT=0;
    public static final int EXPORT=1;
    public static final int COMPOSE=2;
    public static final int PREVIEW=3;
    public static final int PROJECT=4;
    public static final int MENU=5;
    public static final int POPUP=6;

    /***********************************************
	     * Return the name of this plugin          *
	     ***********************************************/	
    public String getPluginName();

    /***************************************
     * Return the name of the author of    *
     * this plugin                         *
     ***************************************/	
    public String getPluginAuthor();

    /***************************************
     * Return the version of the plugin    *
     * MajorNumber.MinorNumber             *
     * with MajorNumber and MinorNumber    *
     * int. These number is used to check  *
     * for a newer version of the plugin   *
     ***************************************/	
    public String getPluginVersion();

    /******************************************************************
     * Return a description about this plugin                         *
     ******************************************************************/	
    public String getPluginDesc();
    
    /******************************************************************
     * Return the dependencies of this plugin                         *
     * ><= MajorNumber.MinorNumber.Release                            *
     * ex: <1.2.3, it means: this plugin need a version of GrafiXML	  *
     * greater than 1.2.3													*
     ******************************************************************/	
    public String getPluginDepend();
}
