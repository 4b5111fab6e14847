// A small working stand-in for the outside UsiXML data binding class org.usixml.Spin.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

import org.usixml.types.SpinTypeOrientationType;

/**
 * Spinner.
 */
public class Spin extends GraphicalIndividualComponent {

	private final List<Item> item = new ArrayList<Item>();
	private SpinTypeOrientationType orientation;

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

	public SpinTypeOrientationType getOrientation() {
		return this.orientation;
	}

	public void setOrientation(SpinTypeOrientationType orientation) {
		this.orientation = orientation;
	}
}
