// A small working stand-in for the outside UsiXML data binding class org.usixml.CuiModelChoice.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Group of windows and dialog boxes of the concrete user interface model.
 */
public class CuiModelChoice {

	private final List<CuiModelChoiceItem> cuiModelChoiceItem = new ArrayList<CuiModelChoiceItem>();

	public void addCuiModelChoiceItem(CuiModelChoiceItem vCuiModelChoiceItem) {
		this.cuiModelChoiceItem.add(vCuiModelChoiceItem);
	}

	public CuiModelChoiceItem[] getCuiModelChoiceItem() {
		return this.cuiModelChoiceItem.toArray(new CuiModelChoiceItem[this.cuiModelChoiceItem.size()]);
	}

	public CuiModelChoiceItem getCuiModelChoiceItem(int index) {
		return this.cuiModelChoiceItem.get(index);
	}

	public int getCuiModelChoiceItemCount() {
		return this.cuiModelChoiceItem.size();
	}

	public CuiModelChoiceItem removeCuiModelChoiceItemAt(int index) {
		return this.cuiModelChoiceItem.remove(index);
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
