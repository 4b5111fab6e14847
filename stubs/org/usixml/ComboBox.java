// A small working stand-in for the outside UsiXML data binding class org.usixml.ComboBox.
package org.usixml;

/**
 * Combo box.
 */
public class ComboBox extends ComboAndListBoxType {
}
