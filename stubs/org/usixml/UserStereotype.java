// A small working stand-in for the outside UsiXML data binding class org.usixml.UserStereotype.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * User stereotype of a context of use.
 */
public class UserStereotype {

	/**
	 * An int never set reads 0 in this stub, which keeps no has-flag; the classes Castor generates
	 * record each set primitive, so hasDeviceExperience() tells an unset field from an explicit 0.
	 */
	private int deviceExperience;
	private String id;
	private String language;
	private String stereotypeName;
	private int systemExperience;
	private int taskExperience;
	private int taskMotivation;
	private final List<UserStereotype> userStereotype = new ArrayList<UserStereotype>();

	public int getDeviceExperience() {
		return this.deviceExperience;
	}

	public void setDeviceExperience(int deviceExperience) {
		this.deviceExperience = deviceExperience;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLanguage() {
		return this.language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getStereotypeName() {
		return this.stereotypeName;
	}

	public void setStereotypeName(String stereotypeName) {
		this.stereotypeName = stereotypeName;
	}

	public int getSystemExperience() {
		return this.systemExperience;
	}

	public void setSystemExperience(int systemExperience) {
		this.systemExperience = systemExperience;
	}

	public int getTaskExperience() {
		return this.taskExperience;
	}

	public void setTaskExperience(int taskExperience) {
		this.taskExperience = taskExperience;
	}

	public int getTaskMotivation() {
		return this.taskMotivation;
	}

	public void setTaskMotivation(int taskMotivation) {
		this.taskMotivation = taskMotivation;
	}

	public void addUserStereotype(UserStereotype vUserStereotype) {
		this.userStereotype.add(vUserStereotype);
	}

	public UserStereotype[] getUserStereotype() {
		return this.userStereotype.toArray(new UserStereotype[this.userStereotype.size()]);
	}

	public UserStereotype getUserStereotype(int index) {
		return this.userStereotype.get(index);
	}

	public int getUserStereotypeCount() {
		return this.userStereotype.size();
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
