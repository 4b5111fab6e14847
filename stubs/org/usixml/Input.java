// A small working stand-in for the outside UsiXML data binding class org.usixml.Input.
package org.usixml;

/**
 * Input facet of an abstract object.
 */
public class Input extends AioType {
}
