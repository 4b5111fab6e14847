// A small working stand-in for the outside UsiXML data binding class org.usixml.GroupBox.
package org.usixml;

/**
 * Group box.
 */
public class GroupBox extends GraphicalCioType {
}
