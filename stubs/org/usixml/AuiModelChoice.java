// A small working stand-in for the outside UsiXML data binding class org.usixml.AuiModelChoice.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Group of abstract containers of the abstract user interface model.
 */
public class AuiModelChoice {

	private final List<AuiModelChoiceItem> auiModelChoiceItem = new ArrayList<AuiModelChoiceItem>();

	public void addAuiModelChoiceItem(AuiModelChoiceItem vAuiModelChoiceItem) {
		this.auiModelChoiceItem.add(vAuiModelChoiceItem);
	}

	public AuiModelChoiceItem[] getAuiModelChoiceItem() {
		return this.auiModelChoiceItem.toArray(new AuiModelChoiceItem[this.auiModelChoiceItem.size()]);
	}

	public AuiModelChoiceItem getAuiModelChoiceItem(int index) {
		return this.auiModelChoiceItem.get(index);
	}

	public int getAuiModelChoiceItemCount() {
		return this.auiModelChoiceItem.size();
	}

	public AuiModelChoiceItem removeAuiModelChoiceItemAt(int index) {
		return this.auiModelChoiceItem.remove(index);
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
