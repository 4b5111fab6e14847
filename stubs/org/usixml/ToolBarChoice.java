// A small working stand-in for the outside UsiXML data binding class org.usixml.ToolBarChoice.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Group of items of a tool bar.
 */
public class ToolBarChoice {

	private final List<ToolBarChoiceItem> toolBarChoiceItem = new ArrayList<ToolBarChoiceItem>();

	public void addToolBarChoiceItem(ToolBarChoiceItem vToolBarChoiceItem) {
		this.toolBarChoiceItem.add(vToolBarChoiceItem);
	}

	public ToolBarChoiceItem[] getToolBarChoiceItem() {
		return this.toolBarChoiceItem.toArray(new ToolBarChoiceItem[this.toolBarChoiceItem.size()]);
	}

	public ToolBarChoiceItem getToolBarChoiceItem(int index) {
		return this.toolBarChoiceItem.get(index);
	}

	public int getToolBarChoiceItemCount() {
		return this.toolBarChoiceItem.size();
	}
}
