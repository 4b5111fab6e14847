// A small working stand-in for the outside UsiXML data binding class org.usixml.Context.
package org.usixml;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Context of use: a user stereotype, a platform and an environment.
 */
public class Context {

	private Environment environment;
	private String id;
	private String name;
	private Platform platform;
	private UserStereotype userStereotype;

	public Environment getEnvironment() {
		return this.environment;
	}

	public void setEnvironment(Environment environment) {
		this.environment = environment;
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

	public Platform getPlatform() {
		return this.platform;
	}

	public void setPlatform(Platform platform) {
		this.platform = platform;
	}

	public UserStereotype getUserStereotype() {
		return this.userStereotype;
	}

	public void setUserStereotype(UserStereotype userStereotype) {
		this.userStereotype = userStereotype;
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
