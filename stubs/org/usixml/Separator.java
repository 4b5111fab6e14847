// A small working stand-in for the outside UsiXML data binding class org.usixml.Separator.
package org.usixml;

import org.usixml.types.SeparatorTypeTypeType;

/**
 * Separator.
 */
public class Separator extends GraphicalIndividualComponent {

	private SeparatorTypeTypeType type;

	public SeparatorTypeTypeType getType() {
		return this.type;
	}

	public void setType(SeparatorTypeTypeType type) {
		this.type = type;
	}
}
