// A small working stand-in for the outside UsiXML data binding class org.usixml.DialogBox.
package org.usixml;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Dialog box.
 */
public class DialogBox extends GraphicalCioType {

	private BorderBox borderBox;
	private Box box;
	private FlowBox flowBox;
	private GridBagBox gridBagBox;
	private GridBox gridBox;
	private int height;
	private boolean isAlwaysOnTop;
	private int repetition;
	private int width;

	public BorderBox getBorderBox() {
		return this.borderBox;
	}

	public void setBorderBox(BorderBox borderBox) {
		this.borderBox = borderBox;
	}

	public Box getBox() {
		return this.box;
	}

	public void setBox(Box box) {
		this.box = box;
	}

	public FlowBox getFlowBox() {
		return this.flowBox;
	}

	public void setFlowBox(FlowBox flowBox) {
		this.flowBox = flowBox;
	}

	public GridBagBox getGridBagBox() {
		return this.gridBagBox;
	}

	public void setGridBagBox(GridBagBox gridBagBox) {
		this.gridBagBox = gridBagBox;
	}

	public GridBox getGridBox() {
		return this.gridBox;
	}

	public void setGridBox(GridBox gridBox) {
		this.gridBox = gridBox;
	}

	public int getHeight() {
		return this.height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean getIsAlwaysOnTop() {
		return this.isAlwaysOnTop;
	}

	public void setIsAlwaysOnTop(boolean isAlwaysOnTop) {
		this.isAlwaysOnTop = isAlwaysOnTop;
	}

	public int getRepetition() {
		return this.repetition;
	}

	public void setRepetition(int repetition) {
		this.repetition = repetition;
	}

	public int getWidth() {
		return this.width;
	}

	public void setWidth(int width) {
		this.width = width;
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
