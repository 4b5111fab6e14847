// A small working stand-in for the outside UsiXML data binding class org.usixml.CioType.
package org.usixml;

/**
 * Base of the concrete interaction objects.
 */
public abstract class CioType extends UiModelType {

	protected CioType() {
	}
}
