// A small working stand-in for the outside UsiXML data binding class org.usixml.UiModelType.
package org.usixml;

/**
 * Base of the interaction objects: id and name.
 */
public abstract class UiModelType {

	private String id;
	private String name;

	protected UiModelType() {
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
