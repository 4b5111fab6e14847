// A small working stand-in for the outside UsiXML data binding class org.usixml.TaskModel.
package org.usixml;

/**
 * Task model.
 */
public class TaskModel {
}
