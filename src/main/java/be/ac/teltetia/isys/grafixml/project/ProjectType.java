package be.ac.teltetia.isys.grafixml.project;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLOpenException;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLSaveException;
import be.ac.teltetia.isys.grafixml.project.containers.ContextContainer;
import be.ac.teltetia.isys.grafixml.project.containers.CutCopyPasteManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.project.containers.MemoryContainer;
import be.ac.teltetia.isys.grafixml.project.containers.ProjectProperties;
import be.ac.teltetia.isys.grafixml.project.containers.RTFContainer;
import be.ac.teltetia.isys.grafixml.project.containers.ResourceContainer;
import be.ac.teltetia.isys.grafixml.project.containers.UndoRedoManager;

import java.io.File;
import java.util.Vector;

/**
 * A project as the rest of the program sees it: a name, a directory, its
 * containers and event dispatcher, and the open, save and close actions.
 * Implemented by Project and by the project plugins. A project listens to its
 * own dispatcher.
 */
public interface ProjectType extends GrafiXMLListener {

    public String getName();

    /**
     * The workspace of the project, null while it is closed.
     */
    public ProjectTabType getTab();

    public void open() throws GrafiXMLOpenException;

    public void open(File f) throws GrafiXMLOpenException;

    public boolean openEmpty();

    public void save() throws GrafiXMLSaveException;

    public void saveAsTemplate(String name) throws GrafiXMLSaveException;

    public void close() throws GrafiXMLSaveException;

    public void fake();

    public void preview();

    public File getDir();

    public boolean isOpen();

    public boolean showGrid();

    public void setShowGrid(boolean b);

    /**
     * The names of the files in the project directory.
     */
    public Vector getProjectFiles();

    public GrafiXMLEventDispatcher getGrafiXMLEventDispatcher();

    public GraphicalObjectContainer getObjectContainer();

    public ResourceContainer getResourceContainer();

    public MemoryContainer getMemoryContainer();

    public ContextContainer getContextContainer();

    public ProjectProperties getProjectProperties();

    public RTFContainer getRTFContainer();

    public CutCopyPasteManager getCutCopyPasteManager();

    public UndoRedoManager getUndoRedoManager();
}
