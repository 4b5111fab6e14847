/*
 * Ignores the container's own children and only pins the single component given at construction to
 * the origin. Every size query returns a fixed 15 by 15 dimension, alignment is 0 on both axes,
 * and adding, removing or invalidating does nothing, so no state is kept between calls.
 */
package be.ac.teltetia.isys.grafixml.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.io.Serializable;

import javax.swing.JComponent;

public class DrawLayout implements LayoutManager2, Serializable {
    
    public DrawLayout(JComponent comp) {
        this.comp = comp;
    }
  
    public float getLayoutAlignmentX(Container target) {
        return 0;
    }
  
    public float getLayoutAlignmentY(Container target) {
        return 0;
    }
  
    public void invalidateLayout(Container target) {
    }
    
    public void addLayoutComponent(Component comp, Object constraints) {
    }
    
    public void removeLayoutComponent(Component comp) {
    }
    
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(15,15);
    }
    
    public void layoutContainer(Container target) {
        // Moves the constructor's component, not the children of target, and leaves its size
        // untouched.
        comp.setLocation(new Point(0,0));
    }
  
    public void addLayoutComponent(String name, Component comp) {
        
    }
  
    public Dimension minimumLayoutSize(Container target) {
        return new Dimension(15,15);
    }
  
    public Dimension preferredLayoutSize(Container target) {
        return new Dimension(15,15);
    }
  
    
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[DrawLayout:");
        buffer.append(" comp: ");
        buffer.append(comp);
        buffer.append("]");
        return buffer.toString();
    }
  
    private JComponent comp = null;
}
