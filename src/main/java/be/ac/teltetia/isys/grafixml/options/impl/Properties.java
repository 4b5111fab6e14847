/*
 * Holds the program options read from XML: string and numeric settings, two flags, an ordered list
 * of author names, and four optional window-place holders. The static unmarshal has Castor's
 * Unmarshaller build an instance from a Reader, and the rest of the program reads it through the
 * getters. The author list is the only collection, and its methods keep it in insertion order.
 */
package be.ac.teltetia.isys.grafixml.options.impl;

import java.util.Vector;

import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor-bound root of the options file: directories, theme, language, authors,
 * flags, and the saved window places. Marshals to and from XML.
 */
public class Properties implements java.io.Serializable
{
    /**
     * Each string setting stays null until it is set.
     */
    private String _debug_file;
    private String _tmp_dir;
    private String _projects_dir;
    private String _theme;
    /**
     * The constructor creates this list empty, so the author methods never meet a null list.
     * Duplicates and null names are kept exactly as added.
     */
    private java.util.Vector _authorList;
    private String _language;
    /**
     * The primitive settings read 0 or false until they are set.
     */
    private int _grid_space;
    private boolean _debug;
    private boolean _keep_open;
    private int _undo_limit;
    private String _versiontag;
    private Dock_location _dock_location;
    /**
     * The window places stay null until they are set, and a null one is not written.
     */
    private Window_size _window_size;
    private Options_float _options_float;
    private Hierarchy_float _hierarchy_float;

    public Properties()
    {
        super();
        _authorList = new Vector();
    }

    public void addAuthor(String vAuthor) throws java.lang.IndexOutOfBoundsException
    {
        _authorList.addElement(vAuthor);
    }

    public String getAuthor(int index) throws java.lang.IndexOutOfBoundsException
    {
        // Valid indices run from 0 to size minus 1. With two authors, index 2 throws with the
        // range [0..1], and an empty list reports [0..-1].
        if ((index < 0) || (index >= _authorList.size()))
        {
            throw new IndexOutOfBoundsException("getAuthor: Index value '" + index + "' not in range [0.." + (_authorList.size() - 1) + "]");
        }

        return (String) _authorList.get(index);
    }

    /**
     * Returns a new array, so changing it leaves the list untouched.
     */
    public String[] getAuthor()
    {
        int size = _authorList.size();
        String[] mArray = new String[size];

        // Copies in list order; an empty list gives a zero-length array, never null.
        for (int index = 0; index < size; index++)
        {
            mArray[index] = (String) _authorList.get(index);
        }

        return mArray;
    }

    public int getAuthorCount()
    {
        return _authorList.size();
    }

    public boolean getDebug()
    {
        return this._debug;
    }

    public String getDebug_file()
    {
        return this._debug_file;
    }

    public Dock_location getDock_location()
    {
        return this._dock_location;
    }

    public int getGrid_space()
    {
        return this._grid_space;
    }

    public Hierarchy_float getHierarchy_float()
    {
        return this._hierarchy_float;
    }

    public boolean getKeep_open()
    {
        return this._keep_open;
    }

    public String getLanguage()
    {
        return this._language;
    }

    public Options_float getOptions_float()
    {
        return this._options_float;
    }

    public String getProjects_dir()
    {
        return this._projects_dir;
    }

    public String getTheme()
    {
        return this._theme;
    }

    public String getTmp_dir()
    {
        return this._tmp_dir;
    }

    public int getUndo_limit()
    {
        return this._undo_limit;
    }

    public String getVersiontag()
    {
        return this._versiontag;
    }

    public Window_size getWindow_size()
    {
        return this._window_size;
    }

    public void removeAllAuthor()
    {
        // After this, getAuthorCount is 0 and getAuthor() returns an empty array.
        _authorList.clear();
    }

    public void setDebug(boolean debug)
    {
        this._debug = debug;
    }

    public void setDebug_file(String debug_file)
    {
        this._debug_file = debug_file;
    }

    public void setDock_location(Dock_location dock_location)
    {
        this._dock_location = dock_location;
    }

    public void setGrid_space(int grid_space)
    {
        this._grid_space = grid_space;
    }

    public void setHierarchy_float(Hierarchy_float hierarchy_float)
    {
        this._hierarchy_float = hierarchy_float;
    }

    public void setKeep_open(boolean keep_open)
    {
        this._keep_open = keep_open;
    }

    public void setLanguage(String language)
    {
        this._language = language;
    }

    public void setOptions_float(Options_float options_float)
    {
        this._options_float = options_float;
    }

    public void setProjects_dir(String projects_dir)
    {
        this._projects_dir = projects_dir;
    }

    public void setTheme(String theme)
    {
        this._theme = theme;
    }

    public void setTmp_dir(String tmp_dir)
    {
        this._tmp_dir = tmp_dir;
    }

    public void setUndo_limit(int undo_limit)
    {
        this._undo_limit = undo_limit;
    }

    public void setVersiontag(String versiontag)
    {
        this._versiontag = versiontag;
    }

    public void setWindow_size(Window_size window_size)
    {
        this._window_size = window_size;
    }

    public static Properties unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds the Properties from the reader's XML, and a parse or validation failure
        // surfaces as MarshalException or ValidationException.
        return (Properties) Unmarshaller.unmarshal(Properties.class, reader);
    }
}
