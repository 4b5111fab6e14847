// A small working stand-in for the outside UsiXML data binding class org.usixml.ComboAndListBoxType.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of combo boxes and list boxes: their items.
 */
public abstract class ComboAndListBoxType extends GraphicalIndividualComponent {

	private boolean isEditable;
	private final List<Item> item = new ArrayList<Item>();
	private int maxLineVisible;

	protected ComboAndListBoxType() {
	}

	public boolean getIsEditable() {
		return this.isEditable;
	}

	public void setIsEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	public void addItem(Item vItem) {
		this.item.add(vItem);
	}

	public Item[] getItem() {
		return this.item.toArray(new Item[this.item.size()]);
	}

	public Item getItem(int index) {
		return this.item.get(index);
	}

	public int getItemCount() {
		return this.item.size();
	}

	public void removeAllItem() {
		this.item.clear();
	}

	public int getMaxLineVisible() {
		return this.maxLineVisible;
	}

	public void setMaxLineVisible(int maxLineVisible) {
		this.maxLineVisible = maxLineVisible;
	}
}
