/*
 * Holds the editor's default size for each kind of component and the starting point for windows
 * and dialogs. Windows and dialogs use fixed pixel sizes. Every other size is computed once, at
 * class load, by ComponentSize.getSize from two small counts, so changing getSize rescales all of
 * those defaults together.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.util.ComponentSize;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Every field is a public static final Dimension or Point, and both classes are mutable, so a
 * caller that changes one in place alters the default for every later user.
 */
public class ComponentsSize {

	// window
	public static final Dimension WINDOW_PREFERRED_SIZE = new Dimension(400, 350);
	/**
	 * Windows and dialogs both open at (25,25), so a new one lands exactly over an earlier one
	 * left at that spot.
	 */
	public static final Point WINDOW_PREFERRED_LOCATION = new Point(25, 25);

	// dialog
	public static final Dimension DIALOG_PREFERRED_SIZE = new Dimension(300, 250);
	public static final Point DIALOG_PREFERRED_LOCATION = new Point(25, 25);

	// button
	public static final Dimension BUTTON_PREFERRED_SIZE = ComponentSize.getSize(5, 1);
	/**
	 * The toolbar button uses the smallest counts, (1,1), as do the status-bar image and the
	 * separator.
	 */
	public static final Dimension BUTTON_TOOLBAR_PREFERRED_SIZE = ComponentSize.getSize(1, 1);

	// checkbox
	public static final Dimension CHECKBOX_PREFERRED_SIZE = ComponentSize.getSize(5, 1);

	// radiobutton
	public static final Dimension RADIOBUTTON_PREFERRED_SIZE = ComponentSize.getSize(5, 1);

	// textfield
	public static final Dimension TEXTFIELD_PREFERRED_SIZE = ComponentSize.getSize(6, 1);

	// password
	public static final Dimension PASSWORDFIELD_PREFERRED_SIZE = ComponentSize.getSize(6, 1);

	// textarea
	public static final Dimension TEXTAREA_PREFERRED_SIZE = ComponentSize.getSize(6, 4);

	// label
	public static final Dimension LABEL_PREFERRED_SIZE = ComponentSize.getSize(4, 1);

	// image
	public static final Dimension IMAGE_PREFERRED_SIZE = ComponentSize.getSize(6, 4);
	public static final Dimension IMAGE_STATUSBAR_PREFERRED_SIZE = ComponentSize.getSize(1, 1);

	// tree
	public static final Dimension TREE_PREFERRED_SIZE = ComponentSize.getSize(6, 5);

	// combobox
	public static final Dimension COMBOBOX_PREFERRED_SIZE = ComponentSize.getSize(6, 1);

	// list
	public static final Dimension LIST_PREFERRED_SIZE = ComponentSize.getSize(6, 4);

	// table
	public static final Dimension TABLE_PREFERRED_SIZE = ComponentSize.getSize(6, 4);

	// spinner
	public static final Dimension SPINNER_PREFERRED_SIZE = ComponentSize.getSize(3, 1);

	// slider
	public static final Dimension SLIDER_PREFERRED_SIZE = ComponentSize.getSize(6, 1);

	// date
	public static final Dimension DATE_PREFERRED_SIZE = ComponentSize.getSize(5, 1);

	// font
	public static final Dimension FONT_PREFERRED_SIZE = ComponentSize.getSize(5, 1);
	
	// file
	public static final Dimension FILE_PREFERRED_SIZE = ComponentSize.getSize(5, 1);
	
	// hour
	public static final Dimension HOUR_PREFERRED_SIZE = ComponentSize.getSize(5, 1);

	// color
	public static final Dimension COLOR_PREFERRED_SIZE = ComponentSize.getSize(5, 1);

	// groupbox
	public static final Dimension GROUPBOX_PREFERRED_SIZE = ComponentSize.getSize(7, 4);

	// separator
	public static final Dimension SEPARATOR_PREFERRED_SIZE = ComponentSize.getSize(1, 1);

	// tabbed panel
	public static final Dimension TABBED_PREFERRED_SIZE = ComponentSize.getSize(8, 6);

}
