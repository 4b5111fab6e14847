// A small working stand-in for the outside UsiXML data binding class org.usixml.BoxContentChoiceItem.
package org.usixml;

/**
 * One child of a box.
 */
public class BoxContentChoiceItem {

	private Box box;
	private Button button;
	private CheckBox checkBox;
	private ColorPicker colorPicker;
	private ComboBox comboBox;
	private DatePicker datePicker;
	private DrawingCanvas drawingCanvas;
	private FilePicker filePicker;
	private FontPicker fontPicker;
	private HourPicker hourPicker;
	private ImageComponent imageComponent;
	private InputText inputText;
	private ListBox listBox;
	private OutputText outputText;
	private ProgressionBar progressionBar;
	private RadioButton radioButton;
	private Separator separator;
	private Slider slider;
	private Space space;
	private Spin spin;
	private TabbedDialogBox tabbedDialogBox;
	private Table table;
	private ToggleButton toggleButton;
	private Tree tree;
	private VideoComponent videoComponent;

	public Box getBox() {
		return this.box;
	}

	public void setBox(Box box) {
		this.box = box;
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

	public FontPicker getFontPicker() {
		return this.fontPicker;
	}

	public void setFontPicker(FontPicker fontPicker) {
		this.fontPicker = fontPicker;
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

	public Space getSpace() {
		return this.space;
	}

	public void setSpace(Space space) {
		this.space = space;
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
}
