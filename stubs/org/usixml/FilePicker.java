// A small working stand-in for the outside UsiXML data binding class org.usixml.FilePicker.
package org.usixml;

import org.usixml.types.FilePickerTypeTypeType;

/**
 * File chooser.
 */
public class FilePicker extends GraphicalIndividualComponent {

	private FilePickerTypeTypeType type;

	public FilePickerTypeTypeType getType() {
		return this.type;
	}

	public void setType(FilePickerTypeTypeType type) {
		this.type = type;
	}
}
