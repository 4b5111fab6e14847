// A small working stand-in for the outside UsiXML data binding class org.usixml.ToggleButton.
package org.usixml;

/**
 * Toggle button.
 */
public class ToggleButton extends GraphicalIndividualComponent {
}
