// A small working stand-in for the outside UsiXML data binding class org.usixml.DomainModel.
package org.usixml;

/**
 * Domain model.
 */
public class DomainModel {
}
