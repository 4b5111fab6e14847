/*
 * A Swing TransferHandler for copy-only drag and drop of plain strings. A SmallButton source
 * exports its getString value under the string flavor. Any JPanel target accepts data offered in
 * that flavor. Other components produce no transferable and are refused as targets.
 */
package be.ac.teltetia.isys.grafixml.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.TransferHandler;

public class ImageDND extends TransferHandler {

    public int getSourceActions(JComponent c) {
        return COPY;
    }

    public boolean canImport(JComponent comp, DataFlavor[] flavor) {
        if (!(comp instanceof JPanel))
            return false;

        // Returns true as soon as one offered flavor matches an entry in flavors. With the
        // single-entry array, this means the string flavor must be among those offered.
        for (int i = 0, flavorLength = flavor.length; i < flavorLength; i++) {
            for (int j = 0, flavorsLength = flavors.length; j < flavorsLength; j++) {
                if (flavor[i].equals(flavors[j])) {
                    return true;
                }
            }
        }

        return false;
    }

    public Transferable createTransferable(JComponent comp) {
        // Any component other than a SmallButton gets null, so only SmallButton sources produce
        // transferable data here.
        if (comp instanceof SmallButton) {
            final SmallButton label = (SmallButton) comp;
            return new Transferable() {
                public Object getTransferData(DataFlavor flavor) {
                    if (isDataFlavorSupported(flavor))
                        return label.getString();

                    return null;
                }

                public DataFlavor[] getTransferDataFlavors() {
                    return flavors;
                }

                public boolean isDataFlavorSupported(DataFlavor flavor) {
                    return flavor.equals(DataFlavor.stringFlavor);
                }
            };
        }

        return null;
    }

    public boolean importData(JComponent comp, Transferable t) {
        if (comp instanceof JPanel) {
            JPanel panel = (JPanel) comp;
            // Only the string flavor is read. An exception from getTransferData leads to the final
            // false.
            if (t.isDataFlavorSupported(flavors[0])) {
                try {
                    String s = (String) t.getTransferData(flavors[0]);

                    return true;
                } catch (UnsupportedFlavorException ignored) {
                } catch (IOException ignored) {
                }
            }
        }

        return false;
    }

    /**
     * canImport and the exported transferable both use this array. The transferable's
     * getTransferData still answers only DataFlavor.stringFlavor whatever is added here.
     */
    private static final DataFlavor flavors[] = {
            DataFlavor.stringFlavor
    };
}
