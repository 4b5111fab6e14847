// A small working stand-in for the outside UsiXML data binding class org.usixml.AbstractContainer.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Abstract container of the abstract user interface model.
 */
public class AbstractContainer extends AioType {

	private final List<AbstractContainerItem> abstractContainerItem = new ArrayList<AbstractContainerItem>();

	public void addAbstractContainerItem(AbstractContainerItem vAbstractContainerItem) {
		this.abstractContainerItem.add(vAbstractContainerItem);
	}

	public void addAbstractContainerItem(int index, AbstractContainerItem vAbstractContainerItem) {
		this.abstractContainerItem.add(index, vAbstractContainerItem);
	}

	public AbstractContainerItem[] getAbstractContainerItem() {
		return this.abstractContainerItem.toArray(new AbstractContainerItem[this.abstractContainerItem.size()]);
	}

	public AbstractContainerItem getAbstractContainerItem(int index) {
		return this.abstractContainerItem.get(index);
	}

	public int getAbstractContainerItemCount() {
		return this.abstractContainerItem.size();
	}

	public AbstractContainerItem removeAbstractContainerItemAt(int index) {
		return this.abstractContainerItem.remove(index);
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
