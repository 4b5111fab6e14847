// A small working stand-in for the outside UsiXML data binding class org.usixml.Output.
package org.usixml;

/**
 * Output facet of an abstract object.
 */
public class Output extends AioType {
}
