// A small working stand-in for the outside UsiXML data binding class org.usixml.AuiModelChoiceItem.
package org.usixml;

/**
 * One abstract container of the abstract user interface model.
 */
public class AuiModelChoiceItem {

	private AbstractContainer abstractContainer;

	public AbstractContainer getAbstractContainer() {
		return this.abstractContainer;
	}

	public void setAbstractContainer(AbstractContainer abstractContainer) {
		this.abstractContainer = abstractContainer;
	}
}
