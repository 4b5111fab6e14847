/*
 * Holds one flow box created with the panel and attaches it to a window, through a new
 * WindowChoice, or directly to a dialog box; any other object is left unchanged.
 */
package be.ac.teltetia.isys.grafixml.gui.design;

import javax.swing.JPanel;

import org.usixml.CioType;
import org.usixml.DialogBox;
import org.usixml.FlowBox;
import org.usixml.Window;
import org.usixml.WindowChoice;

public class FlowBoxPanel extends JPanel implements Boxes {
	private FlowBox box = new FlowBox();
	
	public CioType getBox() { return box; }
	public void setAdd(CioType cio) {
		if (cio instanceof Window) {
			WindowChoice wc = new WindowChoice();
			wc.setFlowBox(box);
			((Window)cio).setWindowChoice(wc);
		} else if (cio instanceof DialogBox) {
			((DialogBox)cio).setFlowBox(box);
		}
	}
}
