// A small working stand-in for the outside UsiXML data binding class org.usixml.HourPicker.
package org.usixml;

/**
 * Hour chooser.
 */
public class HourPicker extends GraphicalIndividualComponent {
}
