/*
 * Keeps a static registry of Swing look-and-feels and switches the whole interface under one
 * container among them. A static block registers the known entries at class load and records the
 * last loadable entry flagged as default. Constructing a Theme stores the container in shared
 * static state and applies the system look-and-feel. change requires that container, so it throws
 * until a Theme has been constructed. change then sets the look-and-feel, refreshes the
 * container's component tree and remembers the class as current.
 */
package be.ac.teltetia.isys.grafixml.ui;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.michotte.util.Utilities;

import java.awt.Container;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class Theme {

    /**
     * Every field is static and shared by all instances, so constructing a second Theme replaces
     * the container that change refreshes.
     */
    private static Vector<ThemeName> themes = null;
    private static Container parent = null;
    private static String actualTheme = null;
    private static String defaultTheme = null;

    static {
        themes = new Vector<ThemeName>();
        // The last argument is the default flag. ThemeName clears it when the class cannot be
        // found, so only a loadable entry can become defaultTheme.
        add(new ThemeName("Metal", "javax.swing.plaf.metal.MetalLookAndFeel", Utilities.isLinux()));
        add(new ThemeName("Motif", "com.sun.java.swing.plaf.motif.MotifLookAndFeel", false));
        // The four-argument form restricts availability to one platform code, which
        // ThemeName.isAvailable checks against the running system.
        add(new ThemeName("Windows", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel", ThemeName.WIN32, Utilities.isWindows()));
        add(new ThemeName("Mac", "com.sun.java.swing.plaf.mac.MacLookAndFeel", ThemeName.MAC, Utilities.isMac()));
        add(new ThemeName("Kunststoff", "com.incors.plaf.kunststoff.KunststoffLookAndFeel", false));
        add(new ThemeName("Liquid", "com.birosoft.liquid.LiquidLookAndFeel", false));
        add(new ThemeName("Hippo", "se.diod.hippo.plaf.HippoLookAndFeel", false));
        add(new ThemeName("GTK", "com.sun.java.swing.plaf.gtk.GTKLookAndFeel", ThemeName.LINUX, false));
        add(new ThemeName("Metouia", "net.sourceforge.mlf.metouia.MetouiaLookAndFeel", false));
        add(new ThemeName("Tonic", "com.digitprop.tonic.TonicLookAndFeel", false));
        add(new ThemeName("ExtWindows", "com.jgoodies.plaf.windows.ExtWindowsLookAndFeel", false));
        add(new ThemeName("Plastic", "com.jgoodies.plaf.plastic.PlasticLookAndFeel", false));
        add(new ThemeName("Plastic3D", "com.jgoodies.plaf.plastic.Plastic3DLookAndFeel", false));
        add(new ThemeName("PlasticXP", "com.jgoodies.plaf.plastic.PlasticXPLookAndFeel", false));
    }

    public Theme(Container container) {
        Theme.parent = container;
        try {
            // A failure here is ignored, which leaves the previous look-and-feel in place and
            // actualTheme unset.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ignored) {
        }
    }

    public void changeToDefault() {
        // Applies the first entry flagged as default, in registration order. If no entry is
        // flagged, nothing changes.
        for (ThemeName tn : themes) {
            if (tn.isDefault()) {
                GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.INFO, tn.getClasse());
                change(tn.getClasse());
                break;
            }
        }
    }

    public String getTheme() {
        return actualTheme;
    }

    public static void add(ThemeName theme) {
        // A later default entry overwrites an earlier one, so defaultTheme holds the last one
        // registered.
        themes.add(theme);
        if (theme.isDefault())
            defaultTheme = theme.getClasse();
    }

    public static Vector<ThemeName> getThemes() {
        // Returns the live registry, so changes made by a caller alter what every other method
        // sees.
        return themes;
    }

    public static String getClassForName(String name) {
        for (ThemeName tn : themes) {
            if (tn.getName().equals(name))
                return tn.getClasse();
        }

        // Throws Error rather than an Exception, so callers that catch only Exception do not stop
        // it.
        throw new Error(name + " is unknown");
    }

    public static String getNameForClass(String className) {
        for (ThemeName tn : themes) {
            if (tn.getClasse().equals(className))
                return tn.getName();
        }

        throw new Error(className + " is unknown");
    }

    public static void change(String className) {
        if (parent == null)
            throw new Error("parent is not yet initialized");

        // On failure the error is logged, and actualTheme keeps the previous class.
        try {
            UIManager.setLookAndFeel(className);
            // Only the tree under the stored container is refreshed. Windows outside it keep their
            // old UI delegates.
            SwingUtilities.updateComponentTreeUI(parent);
            actualTheme = className;
        } catch (Exception e) {
            GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.SEVERE, "", e);
        }
    }

    public static String getDefaultTheme() {
        // Runs only when no registered entry was flagged default. It picks Metal on Linux, Mac on
        // Mac or Windows on Windows, caches the result, and returns null when none of these cases
        // matches.
        if (defaultTheme == null) {
            for (ThemeName tn : themes) {
                if ((Utilities.isLinux() && tn.getName().equals("Metal")) || (Utilities.isMac() && tn.getName().equals("Mac"))
                        || (Utilities.isWindows() && tn.getName().equals("Windows"))) {
                    defaultTheme = tn.getClasse();
                    break;
                }
            }
        }
        return defaultTheme;
    }

    /*--------------------------------------------------[ toString ]------------------------------------------------*/
    public String toString() {
        // Reads only static state, so every instance prints the same text.
        StringBuffer buffer = new StringBuffer();
        buffer.append("[Theme:");
        buffer.append(" themes: ");
        buffer.append(Theme.themes);
        buffer.append(" parent: ");
        buffer.append(Theme.parent);
        buffer.append(" actualTheme: ");
        buffer.append(Theme.actualTheme);
        buffer.append("]");
        return buffer.toString();
    }
}
