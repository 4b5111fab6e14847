package be.ac.teltetia.isys.grafixml.gui.editor.context;

import be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Os;
import be.ac.teltetia.isys.grafixml.gui.editor.context.impl.Oses;

import java.io.IOException;
import java.io.InputStreamReader;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * This class must query a file that contains the detail of Operating Systems
 * and his chipsets
 */
public class OSDefinition {
    /**
     * private constructor to avoid instanciation
     *
     */
    private OSDefinition() {
        // Parse errors are only printed. os then stays null, and every static lookup depends on it
        // having been filled here.
        try {
            //
            // Unmarshall the xml to retrieve operating systems and their info
            //
            InputStreamReader reader = new InputStreamReader(
                        this.getClass().getResourceAsStream("/resources/xml/os.xml"));
            Oses o;
            try {
                o = Oses.unmarshal(reader);
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // For each one
            this.os = new OSImpl[o.getOsCount()];

            // Wrappers keep file order, which is the order getOSNames returns.
            for (int i = 0; i < o.getOsCount(); i++) {
                this.os[i] = new OSImpl(o.getOs(i));
            }
        } catch (MarshalException e) {
            e.printStackTrace();
        } catch (ValidationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Return the OSes names managed by this definition
     *
     */
    public static String[] getOSNames() {
        // For each OS, return the name
        String[] s = new String[instance.os.length];

        for (int i = 0; i < instance.os.length; i++) {
            s[i] = instance.os[i].getName();
        }

        return s;
    }

    /**
     * Return all the infos for a given OS
     *
     */
    private static OSImpl getInfo(String osName) {
        // Linear, case-sensitive exact match, and the first entry with that name wins. An unknown
        // or null name throws IllegalArgumentException, which getArch, getVersions and getVendor
        // pass on.
        for (int i = 0; i < instance.os.length; i++) {
            if (instance.os[i].getName().equals(osName)) {
                return instance.os[i];
            }
        }

        throw new IllegalArgumentException(osName + " is unknown");
    }

    /**
     * Return the arch for a given OS
     *
     */
    public static String[] getArch(String osName) {
        // Returns the stored array, with "Any arch" always at index 0. Changes made by the caller
        // persist.
        return getInfo(osName).getArch();
    }

    /**
     * Return the version(s) for a given OS
     *
     */
    public static String[] getVersions(String osName) {
        // Returns the stored array, with "Any version" always at index 0.
        return getInfo(osName).getVersion();
    }

    /**
     * Return the vendor for a given OS
     *
     */
    public static String getVendor(String osName) {
        return getInfo(osName).getVendor();
    }

    //
    // The private fields
    //
    private static OSImpl[] os = null;
    /**
     * Must stay declared after os. Static initializers run in text order, so moving it above would
     * let "os = null" erase the array the constructor filled.
     */
    private static OSDefinition instance = new OSDefinition();

    /**
     *
     * This one only purpose is to read the XML and to answer other objects
     * question about OS capabilities. It must then be private !!!
     *
     */
    private class OSImpl {
        public OSImpl(Os o) {
            this.name = o.getName();

            // One extra leading slot for the placeholder. For example, three arch values in the
            // XML give a length-4 array starting with "Any arch".
            this.arch = new String[o.getArchCount() + 1];
            this.arch[0] = "Any arch";

            for (int i = 0; i < o.getArchCount(); i++) {
                this.arch[1 + i] = o.getArch(i);
            }

            // The same layout applies to versions: n versions in the XML give n + 1 entries, with
            // "Any version" first.
            this.version = new String[o.getVersionCount() + 1];
            this.version[0] = "Any version";

            for (int i = 0; i < o.getVersionCount(); i++) {
                this.version[1 + i] = o.getVersion(i);
            }

            this.vendor = o.getVendor();
        }

        /**
         * @return the arch
         */
        public String[] getArch() {
            return this.arch;
        }

        /**
         * @param arch the arch to set
         */
        public void setArch(String[] arch) {
            this.arch = arch;
        }

        /**
         * @return the name
         */
        public String getName() {
            return this.name;
        }

        /**
         * @param name the name to set
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @return the version
         */
        public String[] getVersion() {
            return this.version;
        }

        /**
         * @param version the version to set
         */
        public void setVersion(String[] version) {
            this.version = version;
        }

        /**
         * @return the vendor
         */
        public String getVendor() {
            return this.vendor;
        }

        /**
         * @param vendor the vendor to set
         */
        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        // The OS name
        private String name = null;

        // The OS version
        private String[] version = null;

        // The MachineChipset
        private String[] arch = null;

        // The vendor
        private String vendor = null;
    }
}
