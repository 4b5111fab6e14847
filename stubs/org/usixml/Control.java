// A small working stand-in for the outside UsiXML data binding class org.usixml.Control.
package org.usixml;

/**
 * Control facet of an abstract object.
 */
public class Control extends AioType {
}
