// A small working stand-in for the outside UsiXML data binding class org.usixml.Version.
package org.usixml;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One version of a UsiXML model.
 */
public class Version {

	private BigDecimal content;
	private Date modifDate;

	public BigDecimal getContent() {
		return this.content;
	}

	public void setContent(BigDecimal content) {
		this.content = content;
	}

	public Date getModifDate() {
		return this.modifDate;
	}

	public void setModifDate(Date modifDate) {
		this.modifDate = modifDate;
	}
}
