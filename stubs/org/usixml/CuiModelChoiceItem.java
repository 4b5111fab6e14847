// A small working stand-in for the outside UsiXML data binding class org.usixml.CuiModelChoiceItem.
package org.usixml;

/**
 * One window or dialog box of the concrete user interface model.
 */
public class CuiModelChoiceItem {

	private DialogBox dialogBox;
	private Window window;

	public DialogBox getDialogBox() {
		return this.dialogBox;
	}

	public void setDialogBox(DialogBox dialogBox) {
		this.dialogBox = dialogBox;
	}

	public Window getWindow() {
		return this.window;
	}

	public void setWindow(Window window) {
		this.window = window;
	}
}
