// A small working stand-in for the outside UsiXML data binding class org.usixml.ProgressionBar.
package org.usixml;

import org.usixml.types.ProgressionBarTypeOrientationType;

/**
 * Progress bar.
 */
public class ProgressionBar extends GraphicalIndividualComponent {

	/**
	 * Unset reads false or 0 with no has-flag, unlike Castor-generated classes, which track set
	 * primitives.
	 */
	private boolean indeterminate;
	private int maxValue;
	private int minValue;
	private ProgressionBarTypeOrientationType orientation;

	public boolean getIndeterminate() {
		return this.indeterminate;
	}

	public void setIndeterminate(boolean indeterminate) {
		this.indeterminate = indeterminate;
	}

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

	public ProgressionBarTypeOrientationType getOrientation() {
		return this.orientation;
	}

	public void setOrientation(ProgressionBarTypeOrientationType orientation) {
		this.orientation = orientation;
	}
}
