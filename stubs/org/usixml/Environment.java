// A small working stand-in for the outside UsiXML data binding class org.usixml.Environment.
package org.usixml;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Environment of a context of use.
 */
public class Environment {

	private String id;
	private boolean isNoisy;
	private boolean isStressing;
	private String lightingLevel;
	private String name;
	private String type;

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean getIsNoisy() {
		return this.isNoisy;
	}

	public void setIsNoisy(boolean isNoisy) {
		this.isNoisy = isNoisy;
	}

	public boolean getIsStressing() {
		return this.isStressing;
	}

	public void setIsStressing(boolean isStressing) {
		this.isStressing = isStressing;
	}

	public String getLightingLevel() {
		return this.lightingLevel;
	}

	public void setLightingLevel(String lightingLevel) {
		this.lightingLevel = lightingLevel;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Validates this object with Castor.
	 *
	 * @return false when Castor reports a validation error
	 */
	public boolean isValid() {
		try {
			new Validator().validate(this);
		} catch (ValidationException e) {
			return false;
		}
		return true;
	}
}
