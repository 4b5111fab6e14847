// A small working stand-in for the outside UsiXML data binding class org.usixml.BrowserUA.
package org.usixml;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Description of a browser.
 */
public class BrowserUA {

	private String browserName;
	private String browserVersion;
	private String htmlVersion;
	/**
	 * Unlike a Castor-generated class, these boolean setters set no "has" flag, so an unset value
	 * cannot be told apart from an explicit false.
	 */
	private boolean isFrameCapable;
	private boolean isJavaAppletEnabled;
	private boolean isJavaScriptEnabled;
	private boolean isTablesCapable;
	private String xhtmlModules;
	private String xhtmlVersion;

	public String getBrowserName() {
		return this.browserName;
	}

	public void setBrowserName(String browserName) {
		this.browserName = browserName;
	}

	public String getBrowserVersion() {
		return this.browserVersion;
	}

	public void setBrowserVersion(String browserVersion) {
		this.browserVersion = browserVersion;
	}

	public String getHtmlVersion() {
		return this.htmlVersion;
	}

	public void setHtmlVersion(String htmlVersion) {
		this.htmlVersion = htmlVersion;
	}

	public boolean getIsFrameCapable() {
		return this.isFrameCapable;
	}

	public void setIsFrameCapable(boolean isFrameCapable) {
		this.isFrameCapable = isFrameCapable;
	}

	public boolean getIsJavaAppletEnabled() {
		return this.isJavaAppletEnabled;
	}

	public void setIsJavaAppletEnabled(boolean isJavaAppletEnabled) {
		this.isJavaAppletEnabled = isJavaAppletEnabled;
	}

	public boolean getIsJavaScriptEnabled() {
		return this.isJavaScriptEnabled;
	}

	public void setIsJavaScriptEnabled(boolean isJavaScriptEnabled) {
		this.isJavaScriptEnabled = isJavaScriptEnabled;
	}

	public boolean getIsTablesCapable() {
		return this.isTablesCapable;
	}

	public void setIsTablesCapable(boolean isTablesCapable) {
		this.isTablesCapable = isTablesCapable;
	}

	public String getXhtmlModules() {
		return this.xhtmlModules;
	}

	public void setXhtmlModules(String xhtmlModules) {
		this.xhtmlModules = xhtmlModules;
	}

	public String getXhtmlVersion() {
		return this.xhtmlVersion;
	}

	public void setXhtmlVersion(String xhtmlVersion) {
		this.xhtmlVersion = xhtmlVersion;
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
