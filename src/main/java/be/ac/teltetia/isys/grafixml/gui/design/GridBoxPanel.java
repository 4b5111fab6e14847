/*
 * Creates a grid box sized by the given columns and rows, with a fresh project-wide id that serves
 * as its name, and attaches that box to a window or dialog box on request.
 */
package be.ac.teltetia.isys.grafixml.gui.design;

import be.ac.teltetia.isys.grafixml.project.ProjectManager;

import javax.swing.JPanel;

import org.usixml.CioType;
import org.usixml.DialogBox;
import org.usixml.GridBox;
import org.usixml.Window;
import org.usixml.WindowChoice;

public class GridBoxPanel extends JPanel implements Boxes  {
	private int cols, rows;
	private GridBox box;
	
	public GridBoxPanel(String projectName, int cols, int rows) {
		box = new GridBox();
		box.setId(ProjectManager.get(projectName).getObjectContainer().getNewId(GridBox.class));
		box.setName(box.getId());
		box.setCols(cols);
		box.setRows(rows);
		
		// The panel name joins the box id and the project name; for example, id g1 in project demo
		// gives g1_demo.
		setName(box.getId()+"_"+projectName);
		init(rows,cols);
	}
	
	/**
	 * Takes rows before cols, the reverse of the constructor's order, and the constructor passes
	 * them that way.
	 */
	private void init(int rows, int cols) {
		this.rows = rows;
		this.cols = cols;
	}
	
	/**
	 * A window gets a new WindowChoice holding the box, which replaces any previous one; a dialog
	 * box takes the box directly; other objects are ignored.
	 */
	public void setAdd(CioType cio) {
		if (cio instanceof Window) {
			WindowChoice wc = new WindowChoice();
			wc.setGridBox(box);
			((Window)cio).setWindowChoice(wc);
		} else if (cio instanceof DialogBox) {
			((DialogBox)cio).setGridBox(box);
		}
	}
	
	public CioType getBox() { return box; }
}
