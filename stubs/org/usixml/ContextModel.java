// A small working stand-in for the outside UsiXML data binding class org.usixml.ContextModel.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Context model: the contexts of use.
 */
public class ContextModel {

	private final List<Context> context = new ArrayList<Context>();
	private String id;
	private String name;

	public void addContext(Context vContext) {
		this.context.add(vContext);
	}

	public Context[] getContext() {
		return this.context.toArray(new Context[this.context.size()]);
	}

	public Context getContext(int index) {
		return this.context.get(index);
	}

	public int getContextCount() {
		return this.context.size();
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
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
