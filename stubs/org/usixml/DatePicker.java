// A small working stand-in for the outside UsiXML data binding class org.usixml.DatePicker.
package org.usixml;

/**
 * Date chooser.
 */
public class DatePicker extends GraphicalIndividualComponent {
}
