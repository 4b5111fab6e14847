package be.ac.teltetia.isys.grafixml.gui.design;

import org.usixml.CioType;

/**
 * <p>Title: Boxes</p>
 * <p>Description: Interface qui doit &ecirc;tre impl&eacute;menter
 * par tous les classes qui représente une box.</p>
 */
public interface Boxes {

	void setAdd(CioType c);
	CioType getBox();

}
