// A small working stand-in for the outside UsiXML data binding class org.usixml.HardwarePlatform.
package org.usixml;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Description of a hardware platform.
 */
public class HardwarePlatform {

	private String category;
	private String cpu;
	private String inputCharset;
	private boolean isColorCapable;
	private boolean isImageCapable;
	private boolean isSoundOutputCapable;
	private boolean isTextInputCapable;
	private boolean isTouchScreen;
	private boolean isVoiceInputCapable;
	private String keyboard;
	private String model;
	private int numberOfColors;
	private int numberOfGrayScale;
	private int numberOfSoftKeys;
	private String outputCharset;
	private String pointingDevice;
	private String pointingResolution;
	private String screenSize;
	private String screenSizeChar;
	private String storageCapacity;
	private String vendor;

	public String getCategory() {
		return this.category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCpu() {
		return this.cpu;
	}

	public void setCpu(String cpu) {
		this.cpu = cpu;
	}

	public String getInputCharset() {
		return this.inputCharset;
	}

	public void setInputCharset(String inputCharset) {
		this.inputCharset = inputCharset;
	}

	public boolean getIsColorCapable() {
		return this.isColorCapable;
	}

	public void setIsColorCapable(boolean isColorCapable) {
		this.isColorCapable = isColorCapable;
	}

	public boolean getIsImageCapable() {
		return this.isImageCapable;
	}

	public void setIsImageCapable(boolean isImageCapable) {
		this.isImageCapable = isImageCapable;
	}

	public boolean getIsSoundOutputCapable() {
		return this.isSoundOutputCapable;
	}

	public void setIsSoundOutputCapable(boolean isSoundOutputCapable) {
		this.isSoundOutputCapable = isSoundOutputCapable;
	}

	public boolean getIsTextInputCapable() {
		return this.isTextInputCapable;
	}

	public void setIsTextInputCapable(boolean isTextInputCapable) {
		this.isTextInputCapable = isTextInputCapable;
	}

	public boolean getIsTouchScreen() {
		return this.isTouchScreen;
	}

	public void setIsTouchScreen(boolean isTouchScreen) {
		this.isTouchScreen = isTouchScreen;
	}

	public boolean getIsVoiceInputCapable() {
		return this.isVoiceInputCapable;
	}

	public void setIsVoiceInputCapable(boolean isVoiceInputCapable) {
		this.isVoiceInputCapable = isVoiceInputCapable;
	}

	public String getKeyboard() {
		return this.keyboard;
	}

	public void setKeyboard(String keyboard) {
		this.keyboard = keyboard;
	}

	public String getModel() {
		return this.model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public int getNumberOfColors() {
		return this.numberOfColors;
	}

	public void setNumberOfColors(int numberOfColors) {
		this.numberOfColors = numberOfColors;
	}

	public int getNumberOfGrayScale() {
		return this.numberOfGrayScale;
	}

	public void setNumberOfGrayScale(int numberOfGrayScale) {
		this.numberOfGrayScale = numberOfGrayScale;
	}

	public int getNumberOfSoftKeys() {
		return this.numberOfSoftKeys;
	}

	public void setNumberOfSoftKeys(int numberOfSoftKeys) {
		this.numberOfSoftKeys = numberOfSoftKeys;
	}

	public String getOutputCharset() {
		return this.outputCharset;
	}

	public void setOutputCharset(String outputCharset) {
		this.outputCharset = outputCharset;
	}

	public String getPointingDevice() {
		return this.pointingDevice;
	}

	public void setPointingDevice(String pointingDevice) {
		this.pointingDevice = pointingDevice;
	}

	public String getPointingResolution() {
		return this.pointingResolution;
	}

	public void setPointingResolution(String pointingResolution) {
		this.pointingResolution = pointingResolution;
	}

	public String getScreenSize() {
		return this.screenSize;
	}

	public void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}

	public String getScreenSizeChar() {
		return this.screenSizeChar;
	}

	public void setScreenSizeChar(String screenSizeChar) {
		this.screenSizeChar = screenSizeChar;
	}

	public String getStorageCapacity() {
		return this.storageCapacity;
	}

	public void setStorageCapacity(String storageCapacity) {
		this.storageCapacity = storageCapacity;
	}

	public String getVendor() {
		return this.vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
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
