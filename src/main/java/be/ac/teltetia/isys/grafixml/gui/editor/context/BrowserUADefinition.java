package be.ac.teltetia.isys.grafixml.gui.editor.context;

import be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browser;
import be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Browsers;

import java.io.IOException;
import java.io.InputStreamReader;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Loads the browser list once from /resources/xml/browsers.xml when the class is initialized and
 * answers lookups through static methods. The private constructor is called only by the instance
 * field at the bottom.
 */
public class BrowserUADefinition {
    private BrowserUADefinition() {
        // Parse errors are only printed. The array then keeps its null value, and every static
        // lookup below depends on it having been filled here.
        try {
            //
            // Unmarshall the xml to retrieve browsers and their info
            //
            InputStreamReader reader = new InputStreamReader(
                this.getClass().getResourceAsStream(
                    "/resources/xml/browsers.xml"));
            Browsers b;
            try {
                b = Browsers.unmarshal(reader);
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // For each one
            this.browsers = new BrowserUAImpl[b.getBrowserCount()];

            // One wrapper per browser element, kept in file order. getBrowserNames returns the
            // names in that same order.
            for (int i = 0; i < b.getBrowserCount(); i++) {
                // BrowserUAImpl is an inner class, so it needs this enclosing instance and can
                // only be created from instance code such as this constructor.
                this.browsers[i] = new BrowserUAImpl(b.getBrowser(i));
            }
        } catch (MarshalException e) {
            e.printStackTrace();
        } catch (ValidationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new array on each call. A name listed twice in the file appears twice here.
     */
    public static String[] getBrowserNames() {
        String[] s = new String[instance.browsers.length];

        for (int i = 0; i < instance.browsers.length; i++) {
            s[i] = instance.browsers[i].getName();
        }

        return s;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in later calls. Index
     * 0 is always "Any version".
     */
    public static String[] getBrowserVersions(String browserName) {
        return getInfo(browserName).getVersions();
    }

    /**
     * Linear, case-sensitive exact match, and the first entry with that name wins. An unknown or
     * null name ends in IllegalArgumentException, which the public lookups pass on.
     */
    private static BrowserUAImpl getInfo(String browserName) {
        for (int i = 0; i < instance.browsers.length; i++) {
            if (instance.browsers[i].getName().equals(browserName)) {
                return instance.browsers[i];
            }
        }

        throw new IllegalArgumentException(browserName + " is unknown");
    }

    public static boolean isFrameCapable(String browserName) {
        return getInfo(browserName).isFrameCapable();
    }

    public static boolean isTableCapable(String browserName) {
        return getInfo(browserName).isTableCapable();
    }

    //
    // Private fields
    //
    /**
     * The known browsers
     */
    private static BrowserUAImpl[] browsers = null;

    /**
     * Those part of the class are private because you can't instanciate a
     * Browser outside the class
     */
    private class BrowserUAImpl {
        public BrowserUAImpl(Browser b) {
            this.name = b.getName();
            this.ua = b.getUser_agent();
            this.isFrameCapable = b.getFrame_capable();

            // One extra slot for the placeholder. For example, two versions in the XML give {"Any
            // version", v1, v2}, length 3.
            this.versions = new String[b.getVersionCount() + 1];
            this.versions[0] = "Any version";

            for (int i = 0; i < b.getVersionCount(); i++) {
                this.versions[1 + i] = b.getVersion(i);
            }

            this.isTableCapable = b.getTable_capable();
        }

        /**
         * @return Returns the isFrameCapable.
         */
        public boolean isFrameCapable() {
            return this.isFrameCapable;
        }

        /**
         * @param isFrameCapable The isFrameCapable to set.
         */
        public void setFrameCapable(boolean isFrameCapable) {
            this.isFrameCapable = isFrameCapable;
        }

        /**
         * @return Returns the isTableCapable.
         */
        public boolean isTableCapable() {
            return this.isTableCapable;
        }

        /**
         * @param isTableCapable The isTableCapable to set.
         */
        public void setTableCapable(boolean isTableCapable) {
            this.isTableCapable = isTableCapable;
        }

        /**
         * @return Returns the name.
         */
        public String getName() {
            return this.name;
        }

        /**
         * @param name The name to set.
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @return Returns the ua.
         */
        public String getUa() {
            return this.ua;
        }

        /**
         * @param ua The ua to set.
         */
        public void setUa(String ua) {
            this.ua = ua;
        }

        /**
         * @return Returns the versions.
         */
        public String[] getVersions() {
            return this.versions;
        }

        /**
         * @param versions The versions to set.
         */
        public void setVersions(String[] versions) {
            this.versions = versions;
        }

        /**
         * @return Returns the htmlVersion.
         */
        public String getHtmlVersion() {
            return this.htmlVersion;
        }

        /**
         * @param htmlVersion The htmlVersion to set.
         */
        public void setHtmlVersion(String htmlVersion) {
            this.htmlVersion = htmlVersion;
        }

        /**
         * @return Returns the isJavaAppletEnabled.
         */
        public boolean isJavaAppletEnabled() {
            return this.isJavaAppletEnabled;
        }

        /**
         * @param isJavaAppletEnabled The isJavaAppletEnabled to set.
         */
        public void setJavaAppletEnabled(boolean isJavaAppletEnabled) {
            this.isJavaAppletEnabled = isJavaAppletEnabled;
        }

        /**
         * @return Returns the isJavaScriptEnabled.
         */
        public boolean isJavaScriptEnabled() {
            return this.isJavaScriptEnabled;
        }

        /**
         * @param isJavaScriptEnabled The isJavaScriptEnabled to set.
         */
        public void setJavaScriptEnabled(boolean isJavaScriptEnabled) {
            this.isJavaScriptEnabled = isJavaScriptEnabled;
        }

        /**
         * @return Returns the xhtmlModules.
         */
        public String getXhtmlModules() {
            return this.xhtmlModules;
        }

        /**
         * @param xhtmlModules The xhtmlModules to set.
         */
        public void setXhtmlModules(String xhtmlModules) {
            this.xhtmlModules = xhtmlModules;
        }

        /**
         * @return Returns the xhtmlVersion.
         */
        public String getXhtmlVersion() {
            return this.xhtmlVersion;
        }

        /**
         * @param xhtmlVersion The xhtmlVersion to set.
         */
        public void setXhtmlVersion(String xhtmlVersion) {
            this.xhtmlVersion = xhtmlVersion;
        }

        /**
         * Return the name by overriding the toString() method
         */
        public String toString() {
            return this.name;
        }

        //
        // Fields
        //
        // Name
        private String name = null;

        // The user agent string
        private String ua = null;

        // Can this UA manage frames ?
        private boolean isFrameCapable = false;

        // The browser version
        private String[] versions = null;

        // html version
        private String htmlVersion = null;

        // Know if java applet is enabled
        private boolean isJavaAppletEnabled = false;

        // Know if JavaScript is enabled
        private boolean isJavaScriptEnabled = false;

        //	 Can this UA manage tables ?
        private boolean isTableCapable = false;

        // XHTML version
        private String xhtmlVersion = null;

        //	XHTML module
        private String xhtmlModules = null;
    }

    /**
     * Must stay declared after browsers. Static initializers run in text order, so placing it
     * first would let "browsers = null" wipe out the array the constructor has just filled.
     */
    private static BrowserUADefinition instance = new BrowserUADefinition();
}
