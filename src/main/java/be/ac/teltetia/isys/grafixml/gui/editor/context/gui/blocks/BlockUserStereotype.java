/*
 * Builds an editor block for a user stereotype, whose form holds an id, a language, a name and
 * four ratings chosen from ContextEditor.oneToFive. The constructor creates the controls as
 * label-and-control rows for an OptionsPanel. getUserStereotype reads them into a new
 * UserStereotype, and setUserStereotype writes a record into them and adds a child block for each
 * nested stereotype.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks;

import be.ac.teltetia.isys.grafixml.gui.editor.context.ContextEditor;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.Block;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.OptionsPanel;
import be.ac.teltetia.isys.grafixml.project.containers.ContextContainer;

import java.awt.Point;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.usixml.UserStereotype;
import org.usixml.util.UsiXMLUtilities;

public class BlockUserStereotype extends Block {

    /**
     * Passes the name and language so the language list is preselected during construction, then
     * setUserStereotype fills the rest and builds the nested children.
     */
    public BlockUserStereotype(UserStereotype us, ContextEditor ce, JPanel parent, Point p, int type) {
        this(us.getStereotypeName(), us.getLanguage(), ce, parent, p, type);

        setUserStereotype(us);
    }

    /**
     * A null locale leaves the language list at its default selection.
     */
    public BlockUserStereotype(String name, ContextEditor ce, JPanel parent, Point p, int type) {
        this(name, null, ce, parent, p, type);
    }

    public BlockUserStereotype(String name, String locale, ContextEditor ce, JPanel parent, Point p, int type) {
        super(name, ce, parent, p, type);

        popup = new JPopupMenu();

        // The addUser entry is placed in the popup before createPopup runs.
        popup.add(addUser);

        createPopup();

        Vector<Vector<Object>> v = new Vector<Vector<Object>>();

        // A starter record seeds the id and name fields; its id is derived from the block name by
        // UsiXMLUtilities.getId.
        userStereotype = new UserStereotype();

        userStereotype.setStereotypeName(name);

        userStereotype.setId(UsiXMLUtilities.getId(name));

        Vector<Object> t = new Vector<Object>();

        t.addElement("id");

        t.addElement(userId = new JTextField(userStereotype.getId()));

        v.add(t);

        t = new Vector<Object>();

        t.addElement("userLanguage");
        
        userLanguage = new JComboBox(ContextContainer.AVAILABLE_LANGUAGES.toArray());            

        if (locale != null) {
            Locale l = null;

            // a locale string is either "language" or "language_country"
            if (locale.indexOf("_") != -1) {
                // For example, "fr_be" gives language "fr" and country "BE"; any parts after a
                // second underscore are dropped.
                l = new Locale(locale.split("_")[0], locale.split("_")[1].toUpperCase());
            } else {
                l = new Locale(locale);
            }            

            // The selection changes only if the list holds an item equal to this Locale; otherwise
            // the default stays.
            userLanguage.setSelectedItem(l);
        }

        t.addElement(userLanguage);

        v.add(t);

        t = new Vector<Object>();

        t.addElement("stereotypename");

        t.addElement(stereotypeName = new JTextField(userStereotype.getStereotypeName()));

        v.add(t);

        t = new Vector<Object>();

        t.addElement("taskExperience");

        t.addElement(taskExperience = new JComboBox(ContextEditor.oneToFive));

        v.add(t);

        t = new Vector<Object>();

        t.addElement("taskMotivation");

        t.addElement(taskMotivation = new JComboBox(ContextEditor.oneToFive));

        v.add(t);

        t = new Vector<Object>();

        t.addElement("deviceExperience");

        t.addElement(deviceExperience = new JComboBox(ContextEditor.oneToFive));

        v.add(t);

        t = new Vector<Object>();

        t.addElement("systemExperience");

        t.addElement(systemExperience = new JComboBox(ContextEditor.oneToFive));

        v.add(t);

        optionsPanel = new OptionsPanel(v);
    }

    /**
     * Builds a fresh record on each call, so an empty id or name stays unset. The language is
     * always written as the selected item's text. Each rating must parse as an int, or parseInt
     * throws NumberFormatException.
     */
    public UserStereotype getUserStereotype() {
        userStereotype = new UserStereotype();

        if (!userId.getText().equals("")) userStereotype.setId(userId.getText());

        userStereotype.setLanguage(userLanguage.getSelectedItem().toString());

        if (!stereotypeName.getText().equals("")) userStereotype.setStereotypeName(stereotypeName.getText());

        if (!taskExperience.getSelectedItem().toString().equals("")) userStereotype.setTaskExperience(Integer.parseInt(taskExperience.getSelectedItem().toString()));

        if (!taskMotivation.getSelectedItem().toString().equals("")) userStereotype.setTaskMotivation(Integer.parseInt(taskMotivation.getSelectedItem().toString()));

        if (!deviceExperience.getSelectedItem().toString().equals("")) userStereotype.setDeviceExperience(Integer.parseInt(deviceExperience.getSelectedItem().toString()));

        if (!systemExperience.getSelectedItem().toString().equals("")) userStereotype.setSystemExperience(Integer.parseInt(systemExperience.getSelectedItem().toString()));

        return userStereotype;
    }

    public void setUserStereotype(UserStereotype u) {
        userId.setText(u.getId());

        name = u.getStereotypeName();

        // The stored language string is selected only if the list holds an item equal to it.
        userLanguage.setSelectedItem(u.getLanguage());

        stereotypeName.setText(u.getStereotypeName());

        // Each rating is turned into its text, so 3 becomes "3", and is selected only if oneToFive
        // holds an equal item.
        taskExperience.setSelectedItem(String.valueOf(u.getTaskExperience()));

        taskMotivation.setSelectedItem(String.valueOf(u.getTaskMotivation()));

        deviceExperience.setSelectedItem(String.valueOf(u.getDeviceExperience()));

        systemExperience.setSelectedItem(String.valueOf(u.getSystemExperience()));

        // Each child block's constructor calls setUserStereotype again, so the whole nested tree
        // is built recursively. The children are created as USER_STEREOTYPE at getNext().
        for (int i = 0; i < u.getUserStereotypeCount(); i++) {
            addBlockImpl(new BlockUserStereotype(u.getUserStereotype(i), ce, parent, getNext(), USER_STEREOTYPE));
        }
    }

    public String getTypeToString() {
        return "userStereotype";
    }

    private JTextField userId = null;

    private JComboBox userLanguage = null;

    private JTextField stereotypeName = null;

    private JComboBox taskExperience = null;

    private JComboBox systemExperience = null;

    private JComboBox deviceExperience = null;

    private JComboBox taskMotivation = null;

    /**
     * Record last built by the constructor or by getUserStereotype.
     */
    private UserStereotype userStereotype = null;
}
