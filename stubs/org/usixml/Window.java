// A small working stand-in for the outside UsiXML data binding class org.usixml.Window.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Window.
 */
public class Window extends GraphicalCioType {

	/**
	 * Unset int and boolean fields read 0 or false in this stub, which keeps no has-flags; the
	 * classes Castor generates track each set primitive, so hasHeight() tells unset from an
	 * explicit 0.
	 */
	private int height;
	private boolean isAlwaysOnTop;
	private boolean isResizable;
	private Menubar menubar;
	private int repetition;
	private StatusBar statusBar;
	private final List<ToolBar> toolBar = new ArrayList<ToolBar>();
	private int width;
	private WindowChoice windowChoice;
	private int windowLeftMargin;
	private int windowTopMargin;

	public int getHeight() {
		return this.height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean getIsAlwaysOnTop() {
		return this.isAlwaysOnTop;
	}

	public void setIsAlwaysOnTop(boolean isAlwaysOnTop) {
		this.isAlwaysOnTop = isAlwaysOnTop;
	}

	public boolean getIsResizable() {
		return this.isResizable;
	}

	public void setIsResizable(boolean isResizable) {
		this.isResizable = isResizable;
	}

	public Menubar getMenubar() {
		return this.menubar;
	}

	public void setMenubar(Menubar menubar) {
		this.menubar = menubar;
	}

	public int getRepetition() {
		return this.repetition;
	}

	public void setRepetition(int repetition) {
		this.repetition = repetition;
	}

	public StatusBar getStatusBar() {
		return this.statusBar;
	}

	public void setStatusBar(StatusBar statusBar) {
		this.statusBar = statusBar;
	}

	public void addToolBar(ToolBar vToolBar) {
		this.toolBar.add(vToolBar);
	}

	public ToolBar[] getToolBar() {
		return this.toolBar.toArray(new ToolBar[this.toolBar.size()]);
	}

	public boolean removeToolBar(ToolBar vToolBar) {
		return this.toolBar.remove(vToolBar);
	}

	public int getWidth() {
		return this.width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public WindowChoice getWindowChoice() {
		return this.windowChoice;
	}

	public void setWindowChoice(WindowChoice windowChoice) {
		this.windowChoice = windowChoice;
	}

	public int getWindowLeftMargin() {
		return this.windowLeftMargin;
	}

	public void setWindowLeftMargin(int windowLeftMargin) {
		this.windowLeftMargin = windowLeftMargin;
	}

	public int getWindowTopMargin() {
		return this.windowTopMargin;
	}

	public void setWindowTopMargin(int windowTopMargin) {
		this.windowTopMargin = windowTopMargin;
	}

	/**
	 * Validates this object with Castor.
	 *
	 * @return false when Castor reports a validation error
	 */
	public boolean isValid() {
		try {
			new Validator().validate(this);
		} catch (ValidationException e) {
			return false;
		}
		return true;
	}
}
