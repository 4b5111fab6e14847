/*
 * Describes one look-and-feel: its display name, its class name, the platform code it is meant
 * for, and whether it is a default. The constructor checks whether the class can be found. If it
 * cannot, the entry is marked NOT_AVAILABLE and its default flag is forced false. isAvailable then
 * reports false for that entry on every platform.
 */
package be.ac.teltetia.isys.grafixml.ui;

import be.ac.teltetia.isys.grafixml.Main;
import be.michotte.util.Utilities;

public class ThemeName {

    public ThemeName(String name, String classe, boolean isDefault) {
        this(name, classe, ALL, isDefault);
    }

    public ThemeName(String name, String classe, int available, boolean isDefault) {
        this.name = name;
        this.classe = classe;
        try {
            // Passing false for initialize checks only that the class is present through Main's
            // class loader, without running its static initializers.
            Class.forName(classe, false, Main.class.getClassLoader());//recherche dynamique des classes
            this.available = available;
            this.isDefault = isDefault;
        } catch (ClassNotFoundException e) {
            this.available = NOT_AVAILABLE;
            // A missing class can never be a default, which keeps Theme from recording or applying
            // it.
            this.isDefault = false;
        }
    }

    public String getName() {
        return this.name;
    }

    public String getClasse() {
        return this.classe;
    }

    public boolean isDefault() {
        return this.isDefault;
    }

    public boolean isAvailable() {
        // The codes are compared by equality. For example, a WIN32 entry on Linux gives false, ALL
        // gives true anywhere, and NOT_AVAILABLE matches none of the cases.
        return this.available == ALL
                || (this.available == WIN32 && Utilities.isWindows())
                || (this.available == MAC && Utilities.isMac())
                || (this.available == LINUX && Utilities.isLinux());
    }

    private String name = null;
    private String classe = null;
    private int available = ALL;
    private boolean isDefault = false;
    /**
     * These are distinct plain integers, not bit flags, so an entry has exactly one platform code.
     */
    public static final int ALL = 1;
    public static final int WIN32 = 2;
    public static final int MAC = 3;
    public static final int LINUX = 4;
    public static final int NOT_AVAILABLE = 5;

    /*--------------------------------------------------[ toString ]------------------------------------------------*/
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[ThemeName:");
        buffer.append(" name: ");
        buffer.append(this.name);
        buffer.append(" classe: ");
        buffer.append(this.classe);
        buffer.append(" available: ");
        buffer.append(this.available);
        buffer.append(" ALL: ");
        buffer.append(ALL);
        buffer.append(" WIN32: ");
        buffer.append(WIN32);
        buffer.append(" MAC: ");
        buffer.append(MAC);
        buffer.append(" LINUX: ");
        buffer.append(LINUX);
        buffer.append("]");
        return buffer.toString();
    }
}
