// A small working stand-in for the outside UsiXML data binding class org.usixml.Navigation.
package org.usixml;

/**
 * Navigation facet of an abstract object.
 */
public class Navigation extends AioType {
}
