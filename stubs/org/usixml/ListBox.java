// A small working stand-in for the outside UsiXML data binding class org.usixml.ListBox.
package org.usixml;

/**
 * List box.
 */
public class ListBox extends ComboAndListBoxType {

	private boolean multiple_selection;

	public boolean getMultiple_selection() {
		return this.multiple_selection;
	}

	public void setMultiple_selection(boolean multiple_selection) {
		this.multiple_selection = multiple_selection;
	}
}
