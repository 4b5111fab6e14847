/*
 * Presents a platform as a block with id and name fields, and offers popup items for attaching
 * child blocks. getPlatform builds a new Platform from the fields and then follows each arrow in
 * the start collection to its stop block. It asks that block for its object, adding it when
 * isValid holds and showing an error dialog otherwise, and recurses through nested platform
 * blocks. setPlatform works in reverse, filling the fields and creating one child block per child
 * element. This makes the arrow tree mirror the nested Platform.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks;

import be.ac.teltetia.isys.grafixml.gui.editor.context.ContextEditor;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.Arrow;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.Block;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.OptionsPanel;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.awt.Point;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.usixml.BrowserUA;
import org.usixml.HardwarePlatform;
import org.usixml.NetworkCharacteristics;
import org.usixml.Platform;
import org.usixml.SoftwarePlatform;
import org.usixml.WapCharacteristics;
import org.usixml.util.UsiXMLUtilities;

/**
 * BlockPlatform.java :<BR>
 * Block of the ContextEditor editing a platform and its sub-blocks.
 */
public class BlockPlatform extends Block {

    /**
     * BlockPlatform :<BR>
     * Constructor of BlockPlatform in ContextEditor.
     *
     *@param pl the initial platform
     *@param ce the ContextEditor
     *@param parent the ContexteEditor top panel 
     *@param p the position of the block
     *@param type the type
     */
    public BlockPlatform(Platform pl, ContextEditor ce, JPanel parent, Point p, int type) {
        // The delegating constructor creates the fields and popup first, because setPlatform
        // writes to the fields and adds child blocks.
        this(pl.getName(), ce, parent, p, type);
        setPlatform(pl);
    }
    /**
     * BlockPlatform :<BR>
     * Constructor of BlockPlatform in ContextEditor.
     *
     *@param name the platform name
     *@param ce the ContextEditor
     *@param parent the ContexteEditor top panel 
     *@param p the position of the block
     *@param type the type
     */
    public BlockPlatform(String name, ContextEditor ce, JPanel parent, Point p, int type) {
        super(name, ce, parent, p, type);

        popup = new JPopupMenu();

        // The add* menu items are inherited fields, not declared in this class. They are placed in
        // the popup ahead of whatever createPopup() contributes.
        popup.add(addPlatform);


        popup.add(addBrowserUA);


        popup.add(addWap);


        popup.add(addNetwork);


        popup.add(addSoft);


        popup.add(addHard);

        createPopup();

        // OPTIONS
        Vector v = new Vector();

        // The default platform's id is derived from the name through UsiXMLUtilities.getId. The id
        // and name text fields are seeded from it.
        platform = new Platform();
        platform.setName(name);
        platform.setId(UsiXMLUtilities.getId(name));

        Vector t = new Vector();
        t.addElement("id");

        t.addElement(platformId = new JTextField(platform.getId()));
        v.add(t);

        t = new Vector();
        t.addElement("name");

        t.addElement(platformName = new JTextField(platform.getName()));
        v.add(t);


        optionsPanel = new OptionsPanel(v);
    }


    public Platform getPlatform() {
        // A new Platform is built on each call, so children gathered by earlier calls are never
        // kept.
        platform = new Platform();

        // When a text field is empty its setter is skipped, leaving that property at the new
        // object's default.
        if (!platformId.getText().equals("")) {
            platform.setId(platformId.getText());
        }

        if (!platformName.getText().equals("")) {
            platform.setName(platformName.getText());
        }

        // The children are the stop blocks of the arrows in the inherited start collection,
        // visited in iteration order.
        Iterator i = start.iterator();

        while (i.hasNext()) {
            Arrow a = (Arrow) i.next();

            Block b = a.getStop();

            if (b instanceof BlockPlatform) {
                // A nested BlockPlatform calls getPlatform itself, so the whole subtree below it
                // is built before the isValid check.
                Platform p = ((BlockPlatform) b).getPlatform();

                if(p.isValid()) {
                    platform.addPlatform(p);
                } else {
                    // An invalid child is left out and reported in a dialog, one dialog per
                    // invalid child. The parent platform is still returned.
                    GuiUtilities.showErrorDialog(ce, Text.get("context.platform.invalid"));
                }
            } else if (b instanceof BlockBrowserUA) {
                BrowserUA br = ((BlockBrowserUA) b).getBrowserUA();
                if(br.isValid()) {
                    platform.addBrowserUA(br);
                } else {
                    GuiUtilities.showErrorDialog(ce, Text.get("context.browser.invalid"));
                }
            } else if (b instanceof BlockWapCharacteristics) {
                WapCharacteristics w = ((BlockWapCharacteristics) b).getWapCharacteristics();
                if(w.isValid()) {
                    platform.addWapCharacteristics(w);
                } else {
                    GuiUtilities.showErrorDialog(ce, Text.get("context.wap.invalid"));
                }
            } else if (b instanceof BlockNetworkCharacteristics) {
                NetworkCharacteristics n = ((BlockNetworkCharacteristics) b).getNetworkCharacteristics();
                if(n.isValid()) {
                    platform.addNetworkCharacteristics(n);
                } else {
                    GuiUtilities.showErrorDialog(ce, Text.get("context.network.invalid"));
                }
            } else if (b instanceof BlockSoftwarePlatform) {
                SoftwarePlatform s = ((BlockSoftwarePlatform) b).getSoftwarePlatform();
                if(s.isValid()) {
                    platform.addSoftwarePlatform(s);
                } else {
                    GuiUtilities.showErrorDialog(ce, Text.get("context.software.invalid"));
                }
            } else if (b instanceof BlockHardwarePlatform) {
                HardwarePlatform h = ((BlockHardwarePlatform) b).getHardwarePlatform();
                if(h.isValid()) {
                    platform.addHardwarePlatform(h);
                } else {
                    GuiUtilities.showErrorDialog(ce, Text.get("context.hardware.invalid"));
                }
            }
        }

        // The returned platform may lack children that failed validation. It is also stored in the
        // platform field.
        return platform;
    }


    public void setPlatform(Platform p) {
        // The block name follows the platform name, matching the Platform constructor.
        name = p.getName();
        platformId.setText(p.getId());
        platformName.setText(p.getName());

        // Child blocks are recreated in a fixed order by kind: browser, hardware, software,
        // network, WAP, then nested platforms. Each one is placed at getNext() and attached
        // through addBlockImpl.
        for (int i = 0; i < p.getBrowserUACount(); i++) {
            addBlockImpl(new BlockBrowserUA(p.getBrowserUA(i), ce, parent, getNext(), BROWSER_UA));
        }
        for (int i = 0; i < p.getHardwarePlatformCount(); i++) {
            addBlockImpl(new BlockHardwarePlatform(p.getHardwarePlatform(i), ce, parent, getNext(), HARDWARE_PLATFORM));
        }
        for (int i = 0; i < p.getSoftwarePlatformCount(); i++) {
            addBlockImpl(new BlockSoftwarePlatform(p.getSoftwarePlatform(i), ce, parent, getNext(), SOFTWARE_PLATFORM));
        }
        for (int i = 0; i < p.getNetworkCharacteristicsCount(); i++) {
            addBlockImpl(new BlockNetworkCharacteristics(p.getNetworkCharacteristics(i), ce, parent, getNext(), NETWORK_CHARACTERISTICS));
        }
        for (int i = 0; i < p.getWapCharacteristicsCount(); i++) {
            addBlockImpl(new BlockWapCharacteristics(p.getWapCharacteristics(i), ce, parent, getNext(), WAP_CHARACTERISTICS));
        }
        for (int i = 0; i < p.getPlatformCount(); i++) {
            // The nested BlockPlatform constructor calls setPlatform in turn, so the entire
            // sub-platform tree is rebuilt recursively.
            addBlockImpl(new BlockPlatform(p.getPlatform(i), ce, parent, getNext(), PLATFORM));
        }
    }


    /**
     * This returns the fixed type tag for this block kind.
     */
    @Override
    public String getTypeToString() {
        return "platform";
    }


    // OPTIONS
    private JTextField platformId = null;
    /**
     * These text fields are the source getPlatform reads id and name from.
     */
    private JTextField platformName = null;

    /**
     * This field holds the default Platform from the constructor, or the last result of
     * getPlatform.
     */
    private Platform platform = null;
}
