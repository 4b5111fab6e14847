// A small working stand-in for the outside UsiXML data binding class org.usixml.NetworkCharacteristics.
package org.usixml;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Description of a network.
 */
public class NetworkCharacteristics {

	private int capacity;
	private String costPerTime;
	private String costPerVolume;

	public int getCapacity() {
		return this.capacity;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public String getCostPerTime() {
		return this.costPerTime;
	}

	public void setCostPerTime(String costPerTime) {
		this.costPerTime = costPerTime;
	}

	public String getCostPerVolume() {
		return this.costPerVolume;
	}

	public void setCostPerVolume(String costPerVolume) {
		this.costPerVolume = costPerVolume;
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
