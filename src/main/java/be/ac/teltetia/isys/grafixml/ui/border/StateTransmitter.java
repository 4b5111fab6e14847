package be.ac.teltetia.isys.grafixml.ui.border;

/**
 * Defines a component which transmits it's enabled state to its children
 * through the method setChildrenEnabled. 
 */


public interface StateTransmitter {
	
	/**
	 * Enables or disables the children and all it's sub-children to 
	 * the given state
	 * @param b the state wanted
	 */
	
	public void setChildrenEnabled( boolean b );

}
