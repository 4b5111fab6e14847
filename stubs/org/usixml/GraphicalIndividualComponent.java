// A small working stand-in for the outside UsiXML data binding class org.usixml.GraphicalIndividualComponent.
package org.usixml;

/**
 * Base of the individual widgets: mnemonics.
 */
public abstract class GraphicalIndividualComponent extends GraphicalIndividualComponentType {

	private String defaultMnemonic;
	private String mnemonic;

	protected GraphicalIndividualComponent() {
	}

	public String getDefaultMnemonic() {
		return this.defaultMnemonic;
	}

	public void setDefaultMnemonic(String defaultMnemonic) {
		this.defaultMnemonic = defaultMnemonic;
	}

	public String getMnemonic() {
		return this.mnemonic;
	}

	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}
}
