// A small working stand-in for the outside UsiXML data binding class org.usixml.AioType.
package org.usixml;

/**
 * Base of the abstract interaction objects.
 */
public abstract class AioType extends UiModelType {

	protected AioType() {
	}
}
