// A small working stand-in for the outside UsiXML data binding class org.usixml.MappingModel.
package org.usixml;

/**
 * Mapping model.
 */
public class MappingModel {
}
