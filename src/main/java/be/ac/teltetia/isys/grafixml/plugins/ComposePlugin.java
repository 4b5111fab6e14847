/*
 * A desktop pane plugin that follows one project's events: start stores the project name and
 * registers this pane with that project's event dispatcher, and stop unregisters it, so start must
 * run first.
 */
package be.ac.teltetia.isys.grafixml.plugins;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;

import javax.swing.JDesktopPane;

public abstract class ComposePlugin extends JDesktopPane implements Plugins,GrafiXMLListener,Cloneable{
    protected String projectName=null;

    protected ComposePlugin(){}

    public Object clone(){
        return null;
    }
    
    public void start(String n){
	projectName=n;
	ProjectManager.get(projectName).getGrafiXMLEventDispatcher().addListener(this);
    }
    
    public void stop(){
	ProjectManager.get(projectName).getGrafiXMLEventDispatcher().removeListener(this);
    }
}
