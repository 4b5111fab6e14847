/*
 * An abstract holder for a function's name and sign, set once in the constructor and read only by
 * toString.
 */
package be.ac.teltetia.isys.grafixml.gui.behavior.impl;

public abstract class MathematicFunction {
	public MathematicFunction(String name, String sign) {
		this.name = name;
		this.sign = sign;
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Fields
	///////////////////////////////////////////////////////////////////////////
	
	private String name = null;
	
	private String sign = null;
	
	///////////////////////////////////////////////////////////////////////////
	// Object methods
	///////////////////////////////////////////////////////////////////////////
	
	@Override
	public String toString() {
		// For example, name "sum" and sign "+" give MathematicFunction[name='sum', sign='+']; a
		// null prints as null.
		return "MathematicFunction[name='" + name + "'" + ", sign='" + sign + "'" + "]";
	}
}
