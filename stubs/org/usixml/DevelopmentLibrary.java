// A small working stand-in for the outside UsiXML data binding class org.usixml.DevelopmentLibrary.
package org.usixml;

/**
 * Development library model.
 */
public class DevelopmentLibrary {
}
