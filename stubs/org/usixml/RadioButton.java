// A small working stand-in for the outside UsiXML data binding class org.usixml.RadioButton.
package org.usixml;

/**
 * Radio button.
 */
public class RadioButton extends GraphicalIndividualComponent {

	private boolean defaultState;
	private String groupName;

	public boolean getDefaultState() {
		return this.defaultState;
	}

	public void setDefaultState(boolean defaultState) {
		this.defaultState = defaultState;
	}

	public String getGroupName() {
		return this.groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
