// A small working stand-in for the outside UsiXML data binding class org.usixml.CioRef.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Resources of one concrete interaction object, per context.
 */
public class CioRef {

	private String cioId;
	private final List<Resource> resource = new ArrayList<Resource>();

	public String getCioId() {
		return this.cioId;
	}

	public void setCioId(String cioId) {
		this.cioId = cioId;
	}

	public void addResource(Resource vResource) {
		this.resource.add(vResource);
	}

	public Resource[] getResource() {
		return this.resource.toArray(new Resource[this.resource.size()]);
	}

	public Resource getResource(int index) {
		return this.resource.get(index);
	}

	public int getResourceCount() {
		return this.resource.size();
	}

	public Resource removeResourceAt(int index) {
		return this.resource.remove(index);
	}

	public void setResource(int index, Resource vResource) {
		this.resource.set(index, vResource);
	}
}
