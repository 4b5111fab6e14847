/*
 * Base for project types that come as plugins: it builds and holds one project's containers, event
 * dispatcher, undo and clipboard managers, and its folder. init creates all of them under the
 * project name and registers both the project and its resource container as listeners on the new
 * dispatcher; the getters then hand out these shared objects. The no-argument constructor leaves
 * every field null, so init must run before any getter or close. close empties the containers and
 * drops every dispatcher listener.
 */
package be.ac.teltetia.isys.grafixml.plugins;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLSaveException;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.ProjectType;
import be.ac.teltetia.isys.grafixml.project.containers.ContextContainer;
import be.ac.teltetia.isys.grafixml.project.containers.CutCopyPasteManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.project.containers.MemoryContainer;
import be.ac.teltetia.isys.grafixml.project.containers.ProjectProperties;
import be.ac.teltetia.isys.grafixml.project.containers.RTFContainer;
import be.ac.teltetia.isys.grafixml.project.containers.ResourceContainer;
import be.ac.teltetia.isys.grafixml.project.containers.UndoRedoManager;
import be.ac.teltetia.isys.grafixml.util.Constants;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public abstract class ProjectPlugin implements ProjectType,Plugins{
    /**
     * Read by isSaved and isOpen; nothing in this class sets them.
     */
    protected boolean isSaved=false;
    protected boolean isOpen=false;
    protected ContextContainer cc=null;
    protected ProjectProperties pp=null;
    protected GraphicalObjectContainer goc=null;
    protected GrafiXMLEventDispatcher ged=null;
    protected RTFContainer rtf=null;
    protected MemoryContainer mc=null;
    protected ResourceContainer rc=null;
    protected CutCopyPasteManager ccp=null;
    protected UndoRedoManager urm=null;
    protected String name=null;
    protected File dir=null;
    protected boolean isRestricted=false;
    protected boolean showGrid=true;

    public ProjectPlugin(){
    }

    public String getProjectType() {
	return "grafixml_plugin";
    }

    public ProjectPlugin(String name){
	init(name);
    }
    
    /**
     * Calling it again replaces every container and the dispatcher with new ones; listeners on the
     * old dispatcher stay attached there.
     */
    public void init(String name){
	this.name=name;
	ged=new GrafiXMLEventDispatcher(name);
	ged.addListener(this);
	cc=new ContextContainer(name);
	pp=new ProjectProperties();
	goc=new GraphicalObjectContainer(name);
	rtf=new RTFContainer(name);
	mc=new MemoryContainer(name);
	rc=new ResourceContainer(name);
	urm=new UndoRedoManager(name);
	// Built last because it takes the dispatcher, undo manager and object container, which must
	// already exist.
	ccp=new CutCopyPasteManager(name,ged,urm,goc);
	ged.addListener(rc);
	
	// If the projects folder setting can't be read, the error is only printed and dir stays null,
	// which getProjectFiles treats as an empty project.
	try{
	    dir=new File(GrafiXMLOptions.getInstance().getProjects()+Constants.SEPARATOR+name);
	}
	catch(GrafiXMLException e){
	    e.printStackTrace();
	}
    }
    
    public String getName(){
	return name;
    }
    
    public GrafiXMLEventDispatcher getGrafiXMLEventDispatcher(){
	return ged;
    }
    
    public GraphicalObjectContainer getObjectContainer(){
	return goc;
    }
    
    public ResourceContainer getResourceContainer(){
	return rc;
    }
    
    public CutCopyPasteManager getCutCopyPasteManager(){
	return ccp;
    }
    
    public UndoRedoManager getUndoRedoManager(){
	return urm;
    }
    
    public void setDefaultLocale(Locale l){
	cc.setDefaultLanguage(l);
    }
    
    public Locale getDefaultLocale(){
	return cc.getDefaultLanguage();
    }
    
    /**
     * return the {@link be.ac.teltetia.isys.grafixml.project.containers.MemoryContainer MemoryContainer} of this project.
     * @return the {@link be.ac.teltetia.isys.grafixml.project.containers.MemoryContainer MemoryContainer} of this project.
     */
    public MemoryContainer getMemoryContainer(){
	return mc;
    }
    public ContextContainer getContextContainer(){
	return cc;
    }
    public ProjectProperties getProjectProperties(){
	return pp;
    }
    public RTFContainer getRTFContainer(){
	return rtf;
    }
    
    public File getDir(){
	return dir;
    }
    
    public boolean showGrid(){
	return showGrid;
    }
    /**
     * Only stored here; it starts on, so the grid shows until this is called with false.
     */
    public void setShowGrid(boolean b){
	showGrid=b;
    }
    
    /**
     * Returns a raw Vector of entry names, as strings and not File objects, skipping names that
     * start with a dot; an unset or missing folder gives an empty Vector. Example: entries a.xml,
     * .svn and img give a.xml and img.
     */
    public Vector getProjectFiles(){
	if (dir==null || !dir.exists())
	    return new Vector<File>();
	//return all files or dirs which don't start with a dot
	Vector v=new Vector();
	
	// The unmodifiable wrapper is only read by addAll, so the caller still gets a fresh Vector it
	// can change.
	List<String> list=Collections.unmodifiableList((Arrays.asList(dir.list(new FilenameFilter(){
		    public boolean accept(File dir,String name){
			if (name.startsWith(".")) return false;
			else return true;
		    }
		}
		))));
	
	v.addAll(list);
	return v;
    }
    
    public boolean isOpen(){
	return isOpen;
    }
    
    public boolean isSaved(){
	return isSaved;
    }
    
    /**
     * Any failure, even an Error, is printed and rethrown wrapped in GrafiXMLSaveException; the
     * steps after the failing one don't run, so later containers may keep their content.
     */
    public void close() throws GrafiXMLSaveException{
	try{
	    cc.removeAll();
	    goc.removeAll();
	    rtf.removeAll();
	    mc.removeAll();
	    rc.removeAll();
	    ged.removeAllListeners();//we don't need to fire an event because all listeners will be unregister!
	}
	catch(Throwable e){
	    e.printStackTrace();
	    throw new GrafiXMLSaveException("error while closing",e);
	}
    }
}
