// A small working stand-in for the outside UsiXML data binding class org.usixml.TransformationModel.
package org.usixml;

/**
 * Transformation model.
 */
public class TransformationModel {
}
