// A small working stand-in for the outside UsiXML data binding class org.usixml.ColorPicker.
package org.usixml;

/**
 * Color chooser.
 */
public class ColorPicker extends GraphicalIndividualComponent {
}
