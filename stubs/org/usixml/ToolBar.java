// A small working stand-in for the outside UsiXML data binding class org.usixml.ToolBar.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool bar.
 */
public class ToolBar extends GraphicalCioType {

	/**
	 * Unset flags read false with no has-flag, unlike Castor-generated classes, which record when
	 * a primitive was set.
	 */
	private boolean isFloat;
	private boolean isFloatable;
	private Menupopup menupopup;
	private final List<ToolBarChoice> toolBarChoice = new ArrayList<ToolBarChoice>();

	public boolean getIsFloat() {
		return this.isFloat;
	}

	public void setIsFloat(boolean isFloat) {
		this.isFloat = isFloat;
	}

	public boolean getIsFloatable() {
		return this.isFloatable;
	}

	public void setIsFloatable(boolean isFloatable) {
		this.isFloatable = isFloatable;
	}

	public Menupopup getMenupopup() {
		return this.menupopup;
	}

	public void setMenupopup(Menupopup menupopup) {
		this.menupopup = menupopup;
	}

	public void addToolBarChoice(ToolBarChoice vToolBarChoice) {
		this.toolBarChoice.add(vToolBarChoice);
	}

	public ToolBarChoice[] getToolBarChoice() {
		return this.toolBarChoice.toArray(new ToolBarChoice[this.toolBarChoice.size()]);
	}

	public ToolBarChoice getToolBarChoice(int index) {
		return this.toolBarChoice.get(index);
	}

	public int getToolBarChoiceCount() {
		return this.toolBarChoice.size();
	}

	public ToolBarChoice removeToolBarChoiceAt(int index) {
		return this.toolBarChoice.remove(index);
	}
}
