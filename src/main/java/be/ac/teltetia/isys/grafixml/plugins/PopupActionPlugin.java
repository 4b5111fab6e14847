package be.ac.teltetia.isys.grafixml.plugins;

import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;

import javax.swing.JMenu;

public abstract class PopupActionPlugin extends JMenu implements Plugins,Cloneable{
    //the name of the project
    protected String projectName=null;
    protected UsiXMLComponent component;

    /**
     * The menu takes the look and feel in use; the theme's container is the editor's frame.
     */
    protected PopupActionPlugin(String name){
	super(name);
    }
    
    /**
     * A null array from getUseableClass means every component class. Matching uses exact class
     * equality, so subclasses are not accepted.
     */
    public boolean isUseableFor(Class c){
	Class[] classes=getUseableClass();
	//used for all components
	if (classes==null)
	    return true;
	else
	    //used only for ...
	    for (int i=0;i<classes.length;i++){
		if (c.equals(classes[i]))
		    return true;
	    }
	return false;
    }

    protected abstract Class[] getUseableClass(); 
    
    public void setObject(String projectName, UsiXMLComponent component){
	this.projectName=projectName;
	this.component=component;
    }


}
