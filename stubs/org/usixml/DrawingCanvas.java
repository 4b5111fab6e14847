// A small working stand-in for the outside UsiXML data binding class org.usixml.DrawingCanvas.
package org.usixml;

/**
 * Drawing canvas.
 */
public class DrawingCanvas extends GraphicalIndividualComponent {
}
