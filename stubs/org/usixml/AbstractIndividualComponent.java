// A small working stand-in for the outside UsiXML data binding class org.usixml.AbstractIndividualComponent.
package org.usixml;

/**
 * Abstract counterpart of a single widget.
 */
public class AbstractIndividualComponent extends AioType {
}
