/*
 * Contract for plugins that save a project to a named file with an extension.
 */
package be.ac.teltetia.isys.grafixml.plugins;

import java.io.File;

public interface ExportPlugin extends ImportExportPlugin{
    public boolean save(String projectName,String filename,String extension);
    public File getFileContent(String filename);
    public void afterSave();
    public boolean preview();
}
