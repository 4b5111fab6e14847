/*
 * Builds an editor block for WAP characteristics, with one text field per property and a
 * NumberTextField for the WML deck size, laid out as label-and-control rows for an OptionsPanel.
 * getWapCharacteristics copies the non-empty fields into a new WapCharacteristics.
 * setWapCharacteristics writes a record into the fields and renames the block after its pictogram
 * set.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks;

import be.ac.teltetia.isys.grafixml.gui.editor.context.ContextEditor;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.Block;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.OptionsPanel;
import be.ac.teltetia.isys.grafixml.ui.NumberTextField;

import java.awt.Point;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.usixml.WapCharacteristics;

public class BlockWapCharacteristics extends Block {

    /**
     * The pictogram set doubles as the block name; setWapCharacteristics then overwrites every
     * field with the record's values.
     */
    public BlockWapCharacteristics(WapCharacteristics w, ContextEditor ce, JPanel parent, Point p, int type) {
        this(w.getSupportedPictogramSet(), ce, parent, p, type);

        setWapCharacteristics(w);
    }

    public BlockWapCharacteristics(String name, ContextEditor ce, JPanel parent, Point p, int type) {
        super(name, ce, parent, p, type);

        popup = new JPopupMenu();

        createPopup();

        Vector<Vector<Object>> v = new Vector<Vector<Object>>();

        // The pictogram set starts as the block name, as a reopened block takes its name from it.
        wap = new WapCharacteristics();
        wap.setSupportedPictogramSet(name);

        Vector<Object> t = new Vector<Object>();

        t.addElement("supportedPictogramSet");

        t.addElement(supportedPictogramSet = new JTextField(wap.getSupportedPictogramSet()));

        v.add(t);

        t = new Vector<Object>();

        t.addElement("wapDeviceClass");

        t.addElement(wapDeviceClass = new JTextField(wap.getWapDeviceClass()));

        v.add(t);

        t = new Vector<Object>();

        t.addElement("wmlDeckSize");

        // The deck size gets a numeric control, which getWapCharacteristics reads back with
        // getInt.
        t.addElement(wmlDeckSize = new NumberTextField(wap.getWmlDeckSize()));

        v.add(t);

        t = new Vector<Object>();

        t.addElement("wmlScriptLibraries");

        t.addElement(wmlScriptLibraries = new JTextField(wap.getWmlScriptLibraries()));

        v.add(t);

        t = new Vector<Object>();

        t.addElement("wmlScriptVersion");

        t.addElement(wmlScriptVersion = new JTextField(wap.getWmlScriptVersion()));

        v.add(t);

        t = new Vector<Object>();

        t.addElement("wmlVersion");

        t.addElement(wmlVersion = new JTextField(wap.getWmlVersion()));

        v.add(t);

        optionsPanel = new OptionsPanel(v);
    }

    /**
     * Builds a fresh record on each call and replaces wap with it, so an emptied field leaves that
     * property unset.
     */
    public WapCharacteristics getWapCharacteristics() {
        wap = new WapCharacteristics();

        if (!supportedPictogramSet.getText().equals("")) wap.setSupportedPictogramSet(supportedPictogramSet.getText());

        if (!wapDeviceClass.getText().equals("")) wap.setWapDeviceClass(wapDeviceClass.getText());

        // Only a non-empty deck size is read, so an empty field never reaches getInt.
        if (!wmlDeckSize.getText().equals("")) wap.setWmlDeckSize(wmlDeckSize.getInt());

        if (!wmlScriptLibraries.getText().equals("")) wap.setWmlScriptLibraries(wmlScriptLibraries.getText());

        if (!wmlScriptVersion.getText().equals("")) wap.setWmlScriptVersion(wmlScriptVersion.getText());

        if (!wmlVersion.getText().equals("")) wap.setWmlVersion(wmlVersion.getText());

        return wap;
    }

    public void setWapCharacteristics(WapCharacteristics w) {
        // Renames the block before filling the fields, keeping the name in step with the pictogram
        // set shown.
        name = w.getSupportedPictogramSet();

        supportedPictogramSet.setText(w.getSupportedPictogramSet());

        wmlDeckSize.setText(w.getWmlDeckSize());

        wapDeviceClass.setText(w.getWapDeviceClass());

        wmlScriptLibraries.setText(w.getWmlScriptLibraries());

        wmlScriptVersion.setText(w.getWmlScriptVersion());

        wmlVersion.setText(w.getWmlVersion());
    }

    public String getTypeToString() {
        return "wapCharacteristics";
    }

    private JTextField supportedPictogramSet = null;

    private NumberTextField wmlDeckSize = null;

    private JTextField wapDeviceClass = null;

    private JTextField wmlScriptLibraries = null;

    private JTextField wmlScriptVersion = null;

    private JTextField wmlVersion = null;

    /**
     * Record last built by the constructor or by getWapCharacteristics.
     */
    private WapCharacteristics wap = null;
}
