// A small working stand-in for the outside UsiXML data binding class org.usixml.AuiModel.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract user interface model.
 */
public class AuiModel {

	private final List<AuiModelChoice> auiModelChoice = new ArrayList<AuiModelChoice>();
	private String id;
	private String name;

	public void addAuiModelChoice(AuiModelChoice vAuiModelChoice) {
		this.auiModelChoice.add(vAuiModelChoice);
	}

	public AuiModelChoice[] getAuiModelChoice() {
		return this.auiModelChoice.toArray(new AuiModelChoice[this.auiModelChoice.size()]);
	}

	public AuiModelChoice getAuiModelChoice(int index) {
		return this.auiModelChoice.get(index);
	}

	public int getAuiModelChoiceCount() {
		return this.auiModelChoice.size();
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
