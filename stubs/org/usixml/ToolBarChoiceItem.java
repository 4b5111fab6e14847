// A small working stand-in for the outside UsiXML data binding class org.usixml.ToolBarChoiceItem.
package org.usixml;

/**
 * One item of a tool bar.
 */
public class ToolBarChoiceItem {

	private Button button;
	private ComboBox comboBox;
	private InputText inputText;
	private Menu menu;
	private OutputText outputText;
	private Separator separator;

	public Button getButton() {
		return this.button;
	}

	public void setButton(Button button) {
		this.button = button;
	}

	public ComboBox getComboBox() {
		return this.comboBox;
	}

	public void setComboBox(ComboBox comboBox) {
		this.comboBox = comboBox;
	}

	public InputText getInputText() {
		return this.inputText;
	}

	public void setInputText(InputText inputText) {
		this.inputText = inputText;
	}

	public Menu getMenu() {
		return this.menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	public OutputText getOutputText() {
		return this.outputText;
	}

	public void setOutputText(OutputText outputText) {
		this.outputText = outputText;
	}

	public Separator getSeparator() {
		return this.separator;
	}

	public void setSeparator(Separator separator) {
		this.separator = separator;
	}
}
