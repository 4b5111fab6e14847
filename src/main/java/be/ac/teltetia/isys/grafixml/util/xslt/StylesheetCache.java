/*
 * Caches compiled stylesheets by absolute path so repeated transformations reuse one Templates
 * object, while each caller gets its own Transformer. Every method is synchronized on the class,
 * so lookups, recompiles and flushes never interleave.
 */
package be.ac.teltetia.isys.grafixml.util.xslt;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

public class StylesheetCache {

    private StylesheetCache() {
    }


    /**
     * Keys are absolute paths; flush takes a bare file name and removes every entry with that name.
     */
    private static Map cache = new HashMap();

    public static synchronized void flushAll() {
        cache.clear();
    }

    public static synchronized void flush(String xsltFileName) {
        for (Iterator it = cache.keySet().iterator(); it.hasNext();) {
            if (new File((String) it.next()).getName().equals(xsltFileName))
                it.remove();
        }
    }

    public static synchronized Transformer newTransformer(File xsltFile) throws TransformerConfigurationException {
        // The time is read before any compile, and that same value is stored with the new entry.
        long xsltLastModified = xsltFile.lastModified();

        MapEntry entry = (MapEntry) cache.get(xsltFile.getAbsolutePath());
        // Recompile when the stylesheet changed on disk since it was cached
        if (entry != null) {
            // Only a strictly newer time forces a recompile: cached at 1000 and now 1500
            // recompiles, while 1000 reuses the entry.
            if (xsltLastModified > entry.lastModified)
                entry = null;
        }
        if (entry == null) {
            Source xslSource = new StreamSource(xsltFile);
            TransformerFactory tf = TransformerFactory.newInstance();
            Templates templates = tf.newTemplates(xslSource);
            entry = new MapEntry(xsltLastModified, templates);
            cache.put(xsltFile.getAbsolutePath(), entry);
        }
        // A fresh Transformer per call keeps callers from sharing one transformer's state.
        return entry.templates.newTransformer();
    }
}
