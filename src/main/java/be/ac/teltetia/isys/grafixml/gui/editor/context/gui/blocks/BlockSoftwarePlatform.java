/*
 * Builds an editor block for a software platform record: the constructor creates one labelled
 * Swing control per field, pairs each label with its control as a two-element row, and hands the
 * rows to an OptionsPanel. getSoftwarePlatform reads the controls back into a new
 * SoftwarePlatform, and setSoftwarePlatform pushes a record's values into them, so both need the
 * constructor to have run first. The OS name list drives the OS vendor and version controls
 * through an item listener, so the order in which those three are set matters.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks;

import be.ac.teltetia.isys.grafixml.gui.editor.context.ContextEditor;
import be.ac.teltetia.isys.grafixml.gui.editor.context.OSDefinition;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.Block;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.OptionsPanel;

import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.usixml.SoftwarePlatform;

public class BlockSoftwarePlatform extends Block {

    /**
     * Builds the controls with the record's OS name as the block name, then fills them from the
     * record; setSoftwarePlatform relies on the controls that this() has just created.
     */
    public BlockSoftwarePlatform(SoftwarePlatform s, ContextEditor ce, JPanel parent, Point p, int type) {
        this(s.getOSName(), ce, parent, p, type);
        setSoftwarePlatform(s);
    }

    public BlockSoftwarePlatform(String name, ContextEditor ce, JPanel parent, Point p, int type) {
        super(name, ce, parent, p, type);

        popup = new JPopupMenu();

        createPopup();

        // Each row is a Vector holding a label string and then its control; rows are added in
        // display order.
        Vector<Vector<Object>> v = new Vector<Vector<Object>>();

        // A blank record whose getters supply the starting text of each control.
        software = new SoftwarePlatform();

        Vector<Object> t = new Vector<Object>();

        t.addElement("audioInputEncoder");

        t.addElement(audioInputEncoder = new JTextField(software.getAudioInputEncoder()));

        v.add(t);

        t = new Vector<Object>();

        t.addElement("coppAccept");

        t.addElement(coppAccept = new JTextField(software.getCoppAccept()));

        v.add(t);

        t = new Vector<Object>();

        t.addElement("coppAcceptCharset");

        t.addElement(coppAcceptCharset = new JTextField(software.getCoppAcceptCharset()));

        v.add(t);        

        t = new Vector<Object>();

        t.addElement("handWritingRecognitionSoftware");

        t.addElement(handWritingRecognitionSoftware = new JTextField(software.getHandWritingRecognitionSoftware()));

        v.add(t);        

        t = new Vector<Object>();

        t.addElement("isJavaEnabled");

        t.addElement(isJavaEnabled = new JCheckBox("", software.getIsJavaEnabled()));

        v.add(t);        

        t = new Vector<Object>();

        t.addElement("javaPlatform");

        // The list has no empty entry, so some vendor is always selected, and getSoftwarePlatform
        // always writes it back.
        t.addElement(javaPlatform = new JComboBox(new String[] {"Any vendor", "Sun Microsystems, Inc.", "Blackdown Java-Linux Team"}));

        v.add(t);

        t = new Vector<Object>();

        t.addElement("jvmVersion");

        t.addElement(jvmVersion = new JComboBox(new String[] { "Any version", "1.0.2", "1.1.1", "1.1.2", "1.1.3", "1.1.5", "1.1.6", "1.1.7", "1.1.8", "1.2", "1.2.2", "1.3.0", "1.3.1", "1.4", "1.4.1", "1.4.2", "1.5.0" }));

        v.add(t);

        // Before any selection call, the first OS name is selected, and the vendor and version
        // controls below start from that entry.
        OSName = new JComboBox(OSDefinition.getOSNames());

        String osname = OSName.getSelectedItem().toString();

        OSVendor = new JTextField(OSDefinition.getVendor(osname));

        // The vendor comes only from OSDefinition for the chosen OS, so the user can't type it.
        OSVendor.setEditable(false);

        OSVersion = new JComboBox(OSDefinition.getVersions(osname));        

        // keep vendor and version list in step with the chosen OS
        OSName.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                String osname = OSName.getSelectedItem().toString();

                OSVendor.setText(OSDefinition.getVendor(osname));

                // Clearing first keeps versions of the previous OS from staying in the list.
                OSVersion.removeAllItems();

                String[] s = OSDefinition.getVersions(osname);

                for (int i = 0; i < s.length; i++) {
                    OSVersion.addItem(s[i]);
                }
            }
        });

        // A reopened block takes its name from the OS name, so a typed name of the list is chosen.
        if (name != null) OSName.setSelectedItem(name);

        t = new Vector<Object>();

        t.addElement("OSName");

        t.addElement(OSName);

        v.add(t);

        t = new Vector<Object>();

        t.addElement("OSVendor");

        t.addElement(OSVendor);

        v.add(t);

        t = new Vector<Object>();

        t.addElement("OSVersion");

        t.addElement(OSVersion);

        v.add(t);

        t = new Vector<Object>();

        t.addElement("speechRecognitionSoftware");

        t.addElement(speechRecognitionSoftware = new JTextField(software.getSpeechRecognitionSoftware()));

        v.add(t);

        t = new Vector<Object>();

        t.addElement("videoInputEncoder");

        t.addElement(videoInputEncoder = new JTextField(software.getVideoInputEncoder()));

        v.add(t);

        // The rows go to the options panel in the order built above.
        optionsPanel = new OptionsPanel(v);
    }

    /**
     * Builds a fresh record on every call and stores it in software. Fields left empty in the form
     * therefore stay unset rather than keeping values from an earlier record.
     */
    public SoftwarePlatform getSoftwarePlatform() {
        software = new SoftwarePlatform();

        if (!audioInputEncoder.getText().equals("")) software.setAudioInputEncoder(audioInputEncoder.getText());

        if (!coppAccept.getText().equals("")) software.setCoppAccept(coppAccept.getText());

        if (!coppAcceptCharset.getText().equals("")) software.setCoppAcceptCharset(coppAcceptCharset.getText());

        if (!handWritingRecognitionSoftware.getText().equals("")) software.setHandWritingRecognitionSoftware(handWritingRecognitionSoftware.getText());

        // The check box is always written, true or false, since it has no empty case.
        software.setIsJavaEnabled(isJavaEnabled.isSelected());

        if (!javaPlatform.getSelectedItem().toString().equals("")) software.setJavaPlatform(javaPlatform.getSelectedItem().toString());

        if (!jvmVersion.getSelectedItem().toString().equals("")) software.setJvmVersion(jvmVersion.getSelectedItem().toString());

        if (!OSName.getSelectedItem().toString().equals("")) software.setOSName(OSName.getSelectedItem().toString());

        if (!OSVersion.getSelectedItem().toString().equals("")) software.setOSVersion(OSVersion.getSelectedItem().toString());

        if (!OSVendor.getText().equals("")) software.setOSVendor(OSVendor.getText());

        if (!speechRecognitionSoftware.getText().equals("")) software.setSpeechRecognitionSoftware(speechRecognitionSoftware.getText());

        if (!videoInputEncoder.getText().equals("")) software.setVideoInputEncoder(videoInputEncoder.getText());        

        return software;
    }

    /**
     * Fills the controls from a record. A non-null combo value that is not in its list is ignored
     * by Swing, and the old selection stays.
     */
    public void setSoftwarePlatform(SoftwarePlatform s) {
        name = s.getOSName();

        audioInputEncoder.setText(s.getAudioInputEncoder());

        coppAccept.setText(s.getCoppAccept());

        coppAcceptCharset.setText(s.getCoppAcceptCharset());

        handWritingRecognitionSoftware.setText(s.getHandWritingRecognitionSoftware());

        isJavaEnabled.setSelected(s.getIsJavaEnabled());

        if (s.getJavaPlatform() != null) javaPlatform.setSelectedItem(s.getJavaPlatform());

        if (s.getJvmVersion() != null) jvmVersion.setSelectedItem(s.getJvmVersion());

        // OSName is set before OSVendor and OSVersion because selecting it fires the listener,
        // which refills the version list and overwrites the vendor. The record's own vendor and
        // version must be applied afterwards.
        if (s.getOSName() != null) OSName.setSelectedItem(s.getOSName());

        OSVendor.setText(s.getOSVendor());

        if (s.getOSVersion() != null) OSVersion.setSelectedItem(s.getOSVersion());

        speechRecognitionSoftware.setText(s.getSpeechRecognitionSoftware());

        videoInputEncoder.setText(s.getVideoInputEncoder());        
    }

    /**
     * Fixed tag naming this kind of block.
     */
    public String getTypeToString() {
        return "softwarePlatform";
    }

    private JTextField audioInputEncoder = null;

    private JTextField coppAccept = null;

    private JTextField coppAcceptCharset = null;

    private JTextField handWritingRecognitionSoftware = null;

    private JCheckBox isJavaEnabled = null;

    private JComboBox javaPlatform = null;

    private JComboBox jvmVersion = null;

    private JComboBox OSName = null;

    private JComboBox OSVersion = null;

    private JTextField OSVendor = null;

    private JTextField speechRecognitionSoftware = null;

    private JTextField videoInputEncoder = null;    

    /**
     * Holds the record last built by the constructor or by getSoftwarePlatform;
     * setSoftwarePlatform does not update it.
     */
    private SoftwarePlatform software = null;
}
