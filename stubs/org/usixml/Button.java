// A small working stand-in for the outside UsiXML data binding class org.usixml.Button.
package org.usixml;

/**
 * Push button.
 */
public class Button extends GraphicalIndividualComponent {
}
