// A small working stand-in for the outside UsiXML data binding class org.usixml.CuiModel.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete user interface model.
 */
public class CuiModel {

	private final List<CuiModelChoice> cuiModelChoice = new ArrayList<CuiModelChoice>();
	private String id;
	private String name;

	public void addCuiModelChoice(CuiModelChoice vCuiModelChoice) {
		this.cuiModelChoice.add(vCuiModelChoice);
	}

	public CuiModelChoice[] getCuiModelChoice() {
		return this.cuiModelChoice.toArray(new CuiModelChoice[this.cuiModelChoice.size()]);
	}

	public CuiModelChoice getCuiModelChoice(int index) {
		return this.cuiModelChoice.get(index);
	}

	public int getCuiModelChoiceCount() {
		return this.cuiModelChoice.size();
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
}
