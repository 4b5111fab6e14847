// A small working stand-in for the outside UsiXML data binding class org.usixml.SoftwarePlatform.
package org.usixml;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Description of a software platform.
 */
public class SoftwarePlatform {

	private String audioInputEncoder;
	private String coppAccept;
	private String coppAcceptCharset;
	private String handWritingRecognitionSoftware;
	/**
	 * Unset reads false with no has-flag, unlike Castor-generated classes, which record when a
	 * primitive was set.
	 */
	private boolean isJavaEnabled;
	private String javaPlatform;
	private String jvmVersion;
	private String osName;
	private String osVendor;
	private String osVersion;
	private String speechRecognitionSoftware;
	private String videoInputEncoder;

	public String getAudioInputEncoder() {
		return this.audioInputEncoder;
	}

	public void setAudioInputEncoder(String audioInputEncoder) {
		this.audioInputEncoder = audioInputEncoder;
	}

	public String getCoppAccept() {
		return this.coppAccept;
	}

	public void setCoppAccept(String coppAccept) {
		this.coppAccept = coppAccept;
	}

	public String getCoppAcceptCharset() {
		return this.coppAcceptCharset;
	}

	public void setCoppAcceptCharset(String coppAcceptCharset) {
		this.coppAcceptCharset = coppAcceptCharset;
	}

	public String getHandWritingRecognitionSoftware() {
		return this.handWritingRecognitionSoftware;
	}

	public void setHandWritingRecognitionSoftware(String handWritingRecognitionSoftware) {
		this.handWritingRecognitionSoftware = handWritingRecognitionSoftware;
	}

	public boolean getIsJavaEnabled() {
		return this.isJavaEnabled;
	}

	public void setIsJavaEnabled(boolean isJavaEnabled) {
		this.isJavaEnabled = isJavaEnabled;
	}

	public String getJavaPlatform() {
		return this.javaPlatform;
	}

	public void setJavaPlatform(String javaPlatform) {
		this.javaPlatform = javaPlatform;
	}

	public String getJvmVersion() {
		return this.jvmVersion;
	}

	public void setJvmVersion(String jvmVersion) {
		this.jvmVersion = jvmVersion;
	}

	public String getOSName() {
		return this.osName;
	}

	public void setOSName(String osName) {
		this.osName = osName;
	}

	public String getOSVendor() {
		return this.osVendor;
	}

	public void setOSVendor(String osVendor) {
		this.osVendor = osVendor;
	}

	public String getOSVersion() {
		return this.osVersion;
	}

	public void setOSVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getSpeechRecognitionSoftware() {
		return this.speechRecognitionSoftware;
	}

	public void setSpeechRecognitionSoftware(String speechRecognitionSoftware) {
		this.speechRecognitionSoftware = speechRecognitionSoftware;
	}

	public String getVideoInputEncoder() {
		return this.videoInputEncoder;
	}

	public void setVideoInputEncoder(String videoInputEncoder) {
		this.videoInputEncoder = videoInputEncoder;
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
