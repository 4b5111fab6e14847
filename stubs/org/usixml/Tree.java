// A small working stand-in for the outside UsiXML data binding class org.usixml.Tree.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree.
 */
public class Tree extends GraphicalIndividualComponent {

	private final List<Item> item = new ArrayList<Item>();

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
}
