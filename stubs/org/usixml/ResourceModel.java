// A small working stand-in for the outside UsiXML data binding class org.usixml.ResourceModel.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Resource model: the resources of the objects, per context.
 */
public class ResourceModel {

	private final List<CioRef> cioRef = new ArrayList<CioRef>();
	private String id;
	private String name;

	public void addCioRef(CioRef vCioRef) {
		this.cioRef.add(vCioRef);
	}

	public CioRef[] getCioRef() {
		return this.cioRef.toArray(new CioRef[this.cioRef.size()]);
	}

	public CioRef getCioRef(int index) {
		return this.cioRef.get(index);
	}

	public int getCioRefCount() {
		return this.cioRef.size();
	}

	public CioRef removeCioRefAt(int index) {
		return this.cioRef.remove(index);
	}

	public void setCioRef(int index, CioRef vCioRef) {
		this.cioRef.set(index, vCioRef);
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
