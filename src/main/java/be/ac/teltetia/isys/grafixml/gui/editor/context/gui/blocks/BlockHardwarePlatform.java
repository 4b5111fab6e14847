/*
 * Presents a hardware platform as an editor block whose options panel holds one labelled text
 * field, number field or check box per hardware property. The constructor builds the widgets from
 * a default HardwarePlatform and hands the label/widget rows to an OptionsPanel.
 * getHardwarePlatform reads the widgets back into a new HardwarePlatform, and setHardwarePlatform
 * copies an existing one into them. Because both methods work on the same widget fields, the
 * constructor must have created every widget before either method is called.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks;

import be.ac.teltetia.isys.grafixml.gui.editor.context.ContextEditor;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.Block;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.OptionsPanel;
import be.ac.teltetia.isys.grafixml.ui.NumberTextField;

import java.awt.Point;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.usixml.HardwarePlatform;

/**
 * BlockHardwarePlatform.java :<BR>
 * Block of the ContextEditor editing a hardware platform.
 */
public class BlockHardwarePlatform extends Block {

    /**
     * BlockHardwarePlatform :<BR>
     * Constructor of BlockHardwarePlatform in ContextEditor.
     *
     *@param h the initial hardware platform
     *@param ce the ContextEditor
     *@param parent the ContexteEditor top panel 
     *@param p the position of the block
     *@param type the type
     */
    public BlockHardwarePlatform(HardwarePlatform h, ContextEditor ce, JPanel parent, Point p, int type) {
        // This delegating call builds all widgets, using the category as the block name. The next
        // line then overwrites the widgets with h's values. The order is required because
        // setHardwarePlatform dereferences the widget fields, which are null until the other
        // constructor has created them.
        this(h.getCategory(), ce, parent, p, type);
        setHardwarePlatform(h);
    }
    /**
     * BlockHardwarePlatform :<BR>
     * Constructor of BlockHardwarePlatform in ContextEditor.
     *
     *@param name the block name
     *@param ce the ContextEditor
     *@param parent the ContexteEditor top panel 
     *@param p the position of the block
     *@param type the type
     */
    public BlockHardwarePlatform(String name, ContextEditor ce, JPanel parent, Point p, int type) {
        super(name, ce, parent, p, type);

        // A fresh popup is assigned before createPopup() is called, and unlike BlockPlatform no
        // block-specific items are added to it first.
        popup = new JPopupMenu();

        createPopup();

        // OPTIONS
        Vector v = new Vector();

        // A default HardwarePlatform, used only to give each field its initial value;
        // getHardwarePlatform() replaces it. Its category is the block name, as a reopened block
        // takes its name from the category.
        hardware = new HardwarePlatform();
        hardware.setCategory(name);

        // Each option row is a two-element Vector holding the label string and then the editing
        // component. Rows are appended to v in the order written here, and that list is what
        // OptionsPanel receives.
        Vector t = new Vector();
        t.addElement("category");

        // Assigning inside addElement stores the same component both in the field and in the row.
        // That way getHardwarePlatform reads exactly the widget the panel displays.
        t.addElement(category = new JTextField(hardware.getCategory()));
        v.add(t);

        t = new Vector();
        t.addElement("isColorCapable");

        // The check box gets empty text because the row's first element already supplies its
        // label. Its initial state comes from the default platform's flag.
        t.addElement(isColorCapable = new JCheckBox("",hardware.getIsColorCapable()));
        v.add(t);

        t = new Vector();
        t.addElement("cpu");

        t.addElement(cpu = new JTextField(hardware.getCpu()));
        v.add(t);

        t = new Vector();
        t.addElement("isImageCapable");

        t.addElement(isImageCapable = new JCheckBox("",hardware.getIsImageCapable()));
        v.add(t);

        t = new Vector();
        t.addElement("inputCharset");

        t.addElement(inputCharset = new JTextField(hardware.getInputCharset()));
        v.add(t);

        t = new Vector();
        t.addElement("keyboard");

        t.addElement(keyboard = new JTextField(hardware.getKeyboard()));
        v.add(t);

        t = new Vector();
        t.addElement("model");

        t.addElement(model = new JTextField(hardware.getModel()));
        v.add(t);

        t = new Vector();
        t.addElement("numberOfColors");

        // Numeric options use NumberTextField, seeded from the default platform's numeric getter.
        // getHardwarePlatform later reads them back with getInt.
        t.addElement(numberOfColors = new NumberTextField(hardware.getNumberOfColors()));
        v.add(t);

        t = new Vector();
        t.addElement("numberOfGrayScale");

        t.addElement(numberOfGrayScale = new NumberTextField(hardware.getNumberOfGrayScale()));
        v.add(t);

        t = new Vector();
        t.addElement("numberOfSoftKeys");
        t.addElement(numberOfSoftKeys = new NumberTextField(hardware.getNumberOfSoftKeys()));
        v.add(t);

        t = new Vector();
        t.addElement("outputCharset");

        t.addElement( outputCharset = new JTextField( hardware.getOutputCharset()));
        v.add(t);

        t = new Vector();
        t.addElement("pointingDevice");
        t.addElement(pointingDevice = new JTextField(hardware.getPointingDevice()));
        v.add(t);

        t = new Vector();
        t.addElement("poitingResolution");

        t.addElement(pointingResolution = new JTextField(hardware.getPointingResolution()));
        v.add(t);

        t = new Vector();
        t.addElement("screenSize");

        t.addElement(screenSize = new JTextField(hardware.getScreenSize()));
        v.add(t);

        t = new Vector();
        t.addElement("screenSizeChar");

        t.addElement(screenSizeChar = new JTextField(hardware.getScreenSizeChar()));
        v.add(t);

        t = new Vector();
        t.addElement("isSoundOutputCapable");
        // Check boxes and text fields are interleaved in the same list, so their display order is
        // simply the order of these blocks.
        t.addElement(isSoundOutputCapable = new JCheckBox("",hardware.getIsSoundOutputCapable()));
        v.add(t);

        t = new Vector();
        t.addElement("storageCapacity");

        t.addElement(storageCapacity = new JTextField(hardware.getStorageCapacity()));
        v.add(t);

        t = new Vector();
        t.addElement("isTextInputCapable");

        t.addElement(isTextInputCapable = new JCheckBox("",hardware.getIsTextInputCapable()));
        v.add(t);

        t = new Vector();
        t.addElement("isTouchScreen");
        t.addElement(isTouchScreen = new JCheckBox("",hardware.getIsTouchScreen()));
        v.add(t);

        t = new Vector();
        t.addElement("vendor");

        t.addElement(vendor = new JTextField(hardware.getVendor()));
        v.add(t);

        t = new Vector();
        t.addElement("isVoiceInputCapable");
        t.addElement(isVoiceInputCapable = new JCheckBox("",hardware.getIsVoiceInputCapable()));
        v.add(t);

        // The options panel is built last, once every row, and therefore every widget field,
        // exists.
        optionsPanel = new OptionsPanel(v);
    }


    public HardwarePlatform getHardwarePlatform() {
        // Each call starts from a new HardwarePlatform and replaces the previous one in the field.
        // Nothing from an earlier call carries over.
        hardware = new HardwarePlatform();

        // An empty text field means "leave unset": the setter is skipped, so the new object keeps
        // its default. For example, cpu "" calls no setter, while vendor "X" calls setVendor("X").
        if (!category.getText().equals("")) {
            hardware.setCategory(category.getText());
        }
        // Check boxes are copied unconditionally, so an unticked box always yields false rather
        // than leaving the flag at its default.
        hardware.setIsColorCapable(isColorCapable.isSelected());
        if (!cpu.getText().equals("")) {
            hardware.setCpu(cpu.getText());
        }
         hardware.setIsImageCapable(isImageCapable.isSelected());
        if (!inputCharset.getText().equals("")) {
            hardware.setInputCharset(inputCharset.getText());
        }
        if (!keyboard.getText().equals("")) {
            hardware.setKeyboard(keyboard.getText());
        }
        if (!model.getText().equals("")) {
            hardware.setModel(model.getText());
        }
        // getInt is reached only when the field holds text, so an empty numeric field never gets
        // parsed and the property stays at its default.
        if (!numberOfColors.getText().equals("")) {
            hardware.setNumberOfColors(numberOfColors.getInt());
        }
        if (!numberOfGrayScale.getText().equals("")) {
            hardware.setNumberOfGrayScale(numberOfGrayScale.getInt());
        }
        if (!numberOfSoftKeys.getText().equals("")) {
            hardware.setNumberOfSoftKeys(numberOfSoftKeys.getInt());
        }
        if (!outputCharset.getText().equals("")) {
            hardware.setOutputCharset(outputCharset.getText());
        }
        if (!pointingDevice.getText().equals("")) {
            hardware.setPointingDevice(pointingDevice.getText());
        }
        if (!pointingResolution.getText().equals("")) {
            hardware.setPointingResolution(pointingResolution.getText());
        }
        if (!screenSize.getText().equals("")) {
            hardware.setScreenSize(screenSize.getText());
        }
        if (!screenSizeChar.getText().equals("")) {
            hardware.setScreenSizeChar(screenSizeChar.getText());
        }
         hardware.setIsSoundOutputCapable(isSoundOutputCapable.isSelected());
        if (!storageCapacity.getText().equals("")) {
            hardware.setStorageCapacity(storageCapacity.getText());
        }
         hardware.setIsTextInputCapable(isTextInputCapable.isSelected());
         hardware.setIsTouchScreen(isTouchScreen.isSelected());
        if (!vendor.getText().equals("")) {
            hardware.setVendor(vendor.getText());
        }
         hardware.setIsVoiceInputCapable(isVoiceInputCapable.isSelected());


        // The result is also kept in the hardware field. BlockPlatform, the caller shown here,
        // tests isValid on it and adds it only if that returns true.
        return hardware;
    }


    public void setHardwarePlatform(HardwarePlatform h) {
        // The block name is taken from the category, the same rule the HardwarePlatform
        // constructor uses.
        name=h.getCategory();
        // Only the widgets are updated here. The hardware field keeps its old object until
        // getHardwarePlatform rebuilds it from these widgets.
        category.setText(h.getCategory());
        cpu.setText(h.getCpu());
        isColorCapable.setSelected(h.getIsColorCapable());
        isImageCapable.setSelected(h.getIsImageCapable());
        inputCharset.setText(h.getInputCharset());
        keyboard.setText(h.getKeyboard());
        model.setText(h.getModel());
        // The three numeric values go through NumberTextField.setText, passing the getter's value
        // directly.
        numberOfColors.setText(h.getNumberOfColors());
        numberOfGrayScale.setText(h.getNumberOfGrayScale());
        numberOfSoftKeys.setText(h.getNumberOfSoftKeys());
        outputCharset.setText(h.getOutputCharset());
        pointingDevice.setText(h.getPointingDevice());
        pointingResolution.setText(h.getPointingResolution());
        screenSize.setText(h.getScreenSize());
        screenSizeChar.setText(h.getScreenSizeChar());
        isSoundOutputCapable.setSelected(h.getIsSoundOutputCapable());
        storageCapacity.setText(h.getStorageCapacity());
        isTextInputCapable.setSelected(h.getIsTextInputCapable());
        isTouchScreen.setSelected(h.getIsTouchScreen());
        vendor.setText(h.getVendor());
        isVoiceInputCapable.setSelected(h.getIsVoiceInputCapable());
    }

    /**
     * This returns the fixed type tag for this block kind.
     */
    @Override
    public String getTypeToString() {
        // Each block class returns its own distinct tag; BlockPlatform returns "platform".
        return "hardwarePlatform";
    }


    // OPTIONS
    private JTextField category = null;
    /**
     * One widget field per option, null until the constructor runs. After that, the widgets are
     * the only place the edited values live between calls.
     */
    private JCheckBox isColorCapable = null;
    private JTextField cpu = null;
    private JCheckBox isImageCapable = null;
    private JTextField inputCharset = null;
    private JTextField keyboard = null;
    private JTextField model = null;
    private NumberTextField numberOfColors = null;
    private NumberTextField numberOfGrayScale = null;
    private NumberTextField numberOfSoftKeys = null;
    private JTextField outputCharset = null;
    private JTextField pointingDevice = null;
    private JTextField pointingResolution = null;
    private JTextField screenSize = null;
    private JTextField screenSizeChar = null;
    private JCheckBox isSoundOutputCapable = null;
    private JTextField storageCapacity = null;
    private JCheckBox isTextInputCapable = null;
    private JCheckBox isTouchScreen = null;
    private JTextField vendor = null;
    private JCheckBox isVoiceInputCapable = null;

    /**
     * This field holds the most recently built HardwarePlatform, either the constructor's default
     * or the last result of getHardwarePlatform.
     */
    private HardwarePlatform hardware = null;
}
