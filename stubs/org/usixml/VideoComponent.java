// A small working stand-in for the outside UsiXML data binding class org.usixml.VideoComponent.
package org.usixml;

/**
 * Video.
 */
public class VideoComponent extends GraphicalIndividualComponent {
}
