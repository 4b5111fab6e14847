/*
 * Contract for plugins that load a file, each load reporting its success.
 */
package be.ac.teltetia.isys.grafixml.plugins;

import java.io.File;

public interface ImportPlugin extends ImportExportPlugin{
    public abstract boolean load(File filename);
    public abstract boolean loadFileContent(File filename);
}
