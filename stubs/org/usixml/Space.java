// A small working stand-in for the outside UsiXML data binding class org.usixml.Space.
package org.usixml;

/**
 * Blank space.
 */
public class Space extends GraphicalCioType {

	private int value;

	public int getValue() {
		return this.value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
