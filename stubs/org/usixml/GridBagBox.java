// A small working stand-in for the outside UsiXML data binding class org.usixml.GridBagBox.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid bag layout box.
 */
public class GridBagBox extends GraphicalCioType {

	private final List<Constraint> constraint = new ArrayList<Constraint>();
	private int gridHeight;
	private int gridWidth;

	public void addConstraint(Constraint vConstraint) {
		this.constraint.add(vConstraint);
	}

	public void addConstraint(int index, Constraint vConstraint) {
		this.constraint.add(index, vConstraint);
	}

	public Constraint[] getConstraint() {
		return this.constraint.toArray(new Constraint[this.constraint.size()]);
	}

	public Constraint getConstraint(int index) {
		return this.constraint.get(index);
	}

	public int getConstraintCount() {
		return this.constraint.size();
	}

	public Constraint removeConstraintAt(int index) {
		return this.constraint.remove(index);
	}

	public int getGridHeight() {
		return this.gridHeight;
	}

	public void setGridHeight(int gridHeight) {
		this.gridHeight = gridHeight;
	}

	public int getGridWidth() {
		return this.gridWidth;
	}

	public void setGridWidth(int gridWidth) {
		this.gridWidth = gridWidth;
	}
}
