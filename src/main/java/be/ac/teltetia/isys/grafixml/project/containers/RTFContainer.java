package be.ac.teltetia.isys.grafixml.project.containers;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

/**
 * This class plays the role of the RTF container for a given project.
 *
 * The container has a reference to a given file, and is indexed by project
 * name.
 */
public class RTFContainer
{
	/**
	 * The constructor of the class.
	 *
	 * @param projectName The project name, to allow the class to not mix up
	 * RTF files between projects.
	 */
	public RTFContainer(String projectName)
	{
		this.projectName = projectName;
		hash = new Hashtable();
	}

	/**
	 * Insert a RTF file into the container.
	 *
	 * Please note that the file is never copied into the container, only its
	 * reference is stored.
	 */
	public void put(File file)
	{
		if (file != null)
		{
			// Entries are keyed by bare file name, so a second file with the same name replaces
			// the first.
			hash.put(file.getName(), file);
			ProjectManager.get(projectName).getGrafiXMLEventDispatcher()
				.sendEvent(null, file, GrafiXMLEvents.RTF_IS_ADDED);
		}
	}

	/**
	 * Returns all stored RTF files.
	 */
	public Hashtable getAll()
	{
		return hash;
	}

	/**
	 * Deletes the stored file from the container and the disk.
	 */
	public void remove(String name)
	{
		File f = (File)(hash.remove(name));
		GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.INFO,
								   "deleting "+f);
		// Deletion failure is only logged, and the deletion event below is sent anyway.
		if(!f.delete())
		{
			GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.WARNING,
									   "error deleting "+f);
		}
		ProjectManager.get(projectName).getGrafiXMLEventDispatcher()
			.sendEvent(null, f, GrafiXMLEvents.RTF_IS_DELETED);
	}
	
	/**
	 * Removes all RTF files.
	 */
	public void removeAll()
	{
		Enumeration e =hash.keys();
		while(e.hasMoreElements())
		{
			String key = (String)e.nextElement();
			remove(key);
		}
	}
	
	/**
	 * Removes all RTF files for a given locale.
	 * @param l The Locale.
	 */
	public void removeAll(Locale l)
	{
		Enumeration e =hash.keys();
		while(e.hasMoreElements())
		{
			String key = (String)e.nextElement();	
			GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.INFO,key+" "+key.indexOf("-"+l.toString()));
			if(key.startsWith(l.toString()+"-"))
				remove(key);
		}		
	}


	/**
	 * Returns the RTF file associated with the locale and the id given in
	 * the parameters.
	 */
	public File get(Locale l, String name)
	{
		return (File)hash.get(l+"-"+name);
	}


	private Hashtable hash = null;
	private String projectName = null;


    /**
     * Identity is the project name only. The stored files play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RTFContainer)) return false;

        RTFContainer rtfContainer = (RTFContainer) o;

        if (projectName != null ? !projectName.equals(rtfContainer.projectName) : rtfContainer.projectName != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return (projectName != null ? projectName.hashCode() : 0);
    }

    public String toString() {
        return "RTFContainer[" +
                "projectName='" + projectName + "'" +
                "]";
    }
}
