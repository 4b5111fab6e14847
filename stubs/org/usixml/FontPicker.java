// A small working stand-in for the outside UsiXML data binding class org.usixml.FontPicker.
package org.usixml;

/**
 * Font chooser.
 */
public class FontPicker extends GraphicalIndividualComponent {
}
