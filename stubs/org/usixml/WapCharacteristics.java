// A small working stand-in for the outside UsiXML data binding class org.usixml.WapCharacteristics.
package org.usixml;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Description of WAP capabilities.
 */
public class WapCharacteristics {

	private String supportedPictogramSet;
	private String wapDeviceClass;
	/**
	 * Unset, this reads 0 in this stub, which keeps no has-flag, unlike the class Castor
	 * generates, whose hasWmlDeckSize() tells an unset value from an explicit 0.
	 */
	private int wmlDeckSize;
	private String wmlScriptLibraries;
	private String wmlScriptVersion;
	private String wmlVersion;

	public String getSupportedPictogramSet() {
		return this.supportedPictogramSet;
	}

	public void setSupportedPictogramSet(String supportedPictogramSet) {
		this.supportedPictogramSet = supportedPictogramSet;
	}

	public String getWapDeviceClass() {
		return this.wapDeviceClass;
	}

	public void setWapDeviceClass(String wapDeviceClass) {
		this.wapDeviceClass = wapDeviceClass;
	}

	public int getWmlDeckSize() {
		return this.wmlDeckSize;
	}

	public void setWmlDeckSize(int wmlDeckSize) {
		this.wmlDeckSize = wmlDeckSize;
	}

	public String getWmlScriptLibraries() {
		return this.wmlScriptLibraries;
	}

	public void setWmlScriptLibraries(String wmlScriptLibraries) {
		this.wmlScriptLibraries = wmlScriptLibraries;
	}

	public String getWmlScriptVersion() {
		return this.wmlScriptVersion;
	}

	public void setWmlScriptVersion(String wmlScriptVersion) {
		this.wmlScriptVersion = wmlScriptVersion;
	}

	public String getWmlVersion() {
		return this.wmlVersion;
	}

	public void setWmlVersion(String wmlVersion) {
		this.wmlVersion = wmlVersion;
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
