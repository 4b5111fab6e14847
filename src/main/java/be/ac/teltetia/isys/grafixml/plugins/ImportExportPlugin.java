/*
 * Gives the file extensions, and their shared name, that a plugin handles.
 */
package be.ac.teltetia.isys.grafixml.plugins;

public interface ImportExportPlugin extends Plugins{
    public abstract String[] getExtensions();
    public abstract String getExtensionName();
}
