// A small working stand-in for the outside UsiXML data binding class org.usixml.AbstractContainerItem.
package org.usixml;

/**
 * One child of an abstract container: a container, an individual component or a facet.
 */
public class AbstractContainerItem {

	private AbstractContainer abstractContainer;
	private AbstractIndividualComponent abstractIndividualComponent;
	private Control control;
	private Input input;
	private Navigation navigation;
	private Output output;

	public AbstractContainer getAbstractContainer() {
		return this.abstractContainer;
	}

	public void setAbstractContainer(AbstractContainer abstractContainer) {
		this.abstractContainer = abstractContainer;
	}

	public AbstractIndividualComponent getAbstractIndividualComponent() {
		return this.abstractIndividualComponent;
	}

	public void setAbstractIndividualComponent(AbstractIndividualComponent abstractIndividualComponent) {
		this.abstractIndividualComponent = abstractIndividualComponent;
	}

	public Control getControl() {
		return this.control;
	}

	public void setControl(Control control) {
		this.control = control;
	}

	public Input getInput() {
		return this.input;
	}

	public void setInput(Input input) {
		this.input = input;
	}

	public Navigation getNavigation() {
		return this.navigation;
	}

	public void setNavigation(Navigation navigation) {
		this.navigation = navigation;
	}

	public Output getOutput() {
		return this.output;
	}

	public void setOutput(Output output) {
		this.output = output;
	}
}
