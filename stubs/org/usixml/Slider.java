// A small working stand-in for the outside UsiXML data binding class org.usixml.Slider.
package org.usixml;

import org.usixml.types.SliderTypeOrientationType;

/**
 * Slider.
 */
public class Slider extends GraphicalIndividualComponent {

	/**
	 * Unset ints read 0 with no has-flag, unlike Castor-generated classes, which track set
	 * primitives.
	 */
	private int maxValue;
	private int minValue;
	private SliderTypeOrientationType orientation;
	private int step;

	public int getMaxValue() {
		return this.maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public int getMinValue() {
		return this.minValue;
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public SliderTypeOrientationType getOrientation() {
		return this.orientation;
	}

	public void setOrientation(SliderTypeOrientationType orientation) {
		this.orientation = orientation;
	}

	public int getStep() {
		return this.step;
	}

	public void setStep(int step) {
		this.step = step;
	}
}
