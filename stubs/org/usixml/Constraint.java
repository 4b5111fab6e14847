// A small working stand-in for the outside UsiXML data binding class org.usixml.Constraint.
package org.usixml;

import org.usixml.types.ConstraintAnchorType;
import org.usixml.types.ConstraintFillType;

/**
 * Place of one widget in a grid bag box.
 */
public class Constraint {

	private ConstraintAnchorType anchor;
	private Button button;
	private CheckBox checkBox;
	private ColorPicker colorPicker;
	private ComboBox comboBox;
	private DatePicker datePicker;
	private DrawingCanvas drawingCanvas;
	private FilePicker filePicker;
	private ConstraintFillType fill;
	private FontPicker fontPicker;
	/**
	 * Unlike Castor-generated code, these grid setters set no "has" flag, so a value left unset
	 * reads the same as an explicit 0.
	 */
	private int gridheight;
	private int gridwidth;
	private int gridx;
	private int gridy;
	private HourPicker hourPicker;
	private ImageComponent imageComponent;
	private InputText inputText;
	private String insets;
	private ListBox listBox;
	private OutputText outputText;
	private ProgressionBar progressionBar;
	private RadioButton radioButton;
	private Separator separator;
	private Slider slider;
	private Spin spin;
	private TabbedDialogBox tabbedDialogBox;
	private Table table;
	private ToggleButton toggleButton;
	private Tree tree;
	private VideoComponent videoComponent;

	public ConstraintAnchorType getAnchor() {
		return this.anchor;
	}

	public void setAnchor(ConstraintAnchorType anchor) {
		this.anchor = anchor;
	}

	public Button getButton() {
		return this.button;
	}

	public void setButton(Button button) {
		this.button = button;
	}

	public CheckBox getCheckBox() {
		return this.checkBox;
	}

	public void setCheckBox(CheckBox checkBox) {
		this.checkBox = checkBox;
	}

	public ColorPicker getColorPicker() {
		return this.colorPicker;
	}

	public void setColorPicker(ColorPicker colorPicker) {
		this.colorPicker = colorPicker;
	}

	public ComboBox getComboBox() {
		return this.comboBox;
	}

	public void setComboBox(ComboBox comboBox) {
		this.comboBox = comboBox;
	}

	public DatePicker getDatePicker() {
		return this.datePicker;
	}

	public void setDatePicker(DatePicker datePicker) {
		this.datePicker = datePicker;
	}

	public DrawingCanvas getDrawingCanvas() {
		return this.drawingCanvas;
	}

	public void setDrawingCanvas(DrawingCanvas drawingCanvas) {
		this.drawingCanvas = drawingCanvas;
	}

	public FilePicker getFilePicker() {
		return this.filePicker;
	}

	public void setFilePicker(FilePicker filePicker) {
		this.filePicker = filePicker;
	}

	public ConstraintFillType getFill() {
		return this.fill;
	}

	public void setFill(ConstraintFillType fill) {
		this.fill = fill;
	}

	public FontPicker getFontPicker() {
		return this.fontPicker;
	}

	public void setFontPicker(FontPicker fontPicker) {
		this.fontPicker = fontPicker;
	}

	public int getGridheight() {
		return this.gridheight;
	}

	public void setGridheight(int gridheight) {
		this.gridheight = gridheight;
	}

	public int getGridwidth() {
		return this.gridwidth;
	}

	public void setGridwidth(int gridwidth) {
		this.gridwidth = gridwidth;
	}

	public int getGridx() {
		return this.gridx;
	}

	public void setGridx(int gridx) {
		this.gridx = gridx;
	}

	public int getGridy() {
		return this.gridy;
	}

	public void setGridy(int gridy) {
		this.gridy = gridy;
	}

	public HourPicker getHourPicker() {
		return this.hourPicker;
	}

	public void setHourPicker(HourPicker hourPicker) {
		this.hourPicker = hourPicker;
	}

	public ImageComponent getImageComponent() {
		return this.imageComponent;
	}

	public void setImageComponent(ImageComponent imageComponent) {
		this.imageComponent = imageComponent;
	}

	public InputText getInputText() {
		return this.inputText;
	}

	public void setInputText(InputText inputText) {
		this.inputText = inputText;
	}

	public String getInsets() {
		return this.insets;
	}

	public void setInsets(String insets) {
		this.insets = insets;
	}

	public ListBox getListBox() {
		return this.listBox;
	}

	public void setListBox(ListBox listBox) {
		this.listBox = listBox;
	}

	public OutputText getOutputText() {
		return this.outputText;
	}

	public void setOutputText(OutputText outputText) {
		this.outputText = outputText;
	}

	public ProgressionBar getProgressionBar() {
		return this.progressionBar;
	}

	public void setProgressionBar(ProgressionBar progressionBar) {
		this.progressionBar = progressionBar;
	}

	public RadioButton getRadioButton() {
		return this.radioButton;
	}

	public void setRadioButton(RadioButton radioButton) {
		this.radioButton = radioButton;
	}

	public Separator getSeparator() {
		return this.separator;
	}

	public void setSeparator(Separator separator) {
		this.separator = separator;
	}

	public Slider getSlider() {
		return this.slider;
	}

	public void setSlider(Slider slider) {
		this.slider = slider;
	}

	public Spin getSpin() {
		return this.spin;
	}

	public void setSpin(Spin spin) {
		this.spin = spin;
	}

	public TabbedDialogBox getTabbedDialogBox() {
		return this.tabbedDialogBox;
	}

	public void setTabbedDialogBox(TabbedDialogBox tabbedDialogBox) {
		this.tabbedDialogBox = tabbedDialogBox;
	}

	public Table getTable() {
		return this.table;
	}

	public void setTable(Table table) {
		this.table = table;
	}

	public ToggleButton getToggleButton() {
		return this.toggleButton;
	}

	public void setToggleButton(ToggleButton toggleButton) {
		this.toggleButton = toggleButton;
	}

	public Tree getTree() {
		return this.tree;
	}

	public void setTree(Tree tree) {
		this.tree = tree;
	}

	public VideoComponent getVideoComponent() {
		return this.videoComponent;
	}

	public void setVideoComponent(VideoComponent videoComponent) {
		this.videoComponent = videoComponent;
	}

	/**
	 * @return the child object that is set, or null
	 */
	public CioType getChoiceValue() {
		// This stub tests the widget fields in a fixed order and returns the first non-null one,
		// so if several are set the earlier field wins. Castor-generated code instead returns the
		// object passed to the most recent choice setter.
		if (this.button != null)
			return this.button;
		if (this.checkBox != null)
			return this.checkBox;
		if (this.colorPicker != null)
			return this.colorPicker;
		if (this.comboBox != null)
			return this.comboBox;
		if (this.datePicker != null)
			return this.datePicker;
		if (this.drawingCanvas != null)
			return this.drawingCanvas;
		if (this.filePicker != null)
			return this.filePicker;
		if (this.fontPicker != null)
			return this.fontPicker;
		if (this.hourPicker != null)
			return this.hourPicker;
		if (this.imageComponent != null)
			return this.imageComponent;
		if (this.inputText != null)
			return this.inputText;
		if (this.listBox != null)
			return this.listBox;
		if (this.outputText != null)
			return this.outputText;
		if (this.progressionBar != null)
			return this.progressionBar;
		if (this.radioButton != null)
			return this.radioButton;
		if (this.separator != null)
			return this.separator;
		if (this.slider != null)
			return this.slider;
		if (this.spin != null)
			return this.spin;
		if (this.tabbedDialogBox != null)
			return this.tabbedDialogBox;
		if (this.table != null)
			return this.table;
		if (this.toggleButton != null)
			return this.toggleButton;
		if (this.tree != null)
			return this.tree;
		if (this.videoComponent != null)
			return this.videoComponent;
		return null;
	}
}
