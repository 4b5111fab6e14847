/*
 * A panel that owns one BorderBox and attaches it to a Window or DialogBox given to setAdd; getBox
 * returns that same instance.
 */
package be.ac.teltetia.isys.grafixml.gui.design;

import javax.swing.JPanel;

import org.usixml.BorderBox;
import org.usixml.CioType;
import org.usixml.DialogBox;
import org.usixml.Window;
import org.usixml.WindowChoice;

public class BorderBoxPanel extends JPanel implements Boxes {
	@Override
	public CioType getBox() {
		return box;
	}

	@Override
	public void setAdd(CioType cio) {
		// Any other CioType is left unchanged.
		if(cio instanceof Window) {
			// A Window takes its BorderBox through a WindowChoice
			WindowChoice wc = new WindowChoice();
			wc.setBorderBox(box);
			((Window) cio).setWindowChoice(wc);
		} else if(cio instanceof DialogBox) {
			((DialogBox) cio).setBorderBox(box);
		}
	}
	
	/**
	 * Created with the panel and never replaced, so every target attached by setAdd shares this
	 * one box.
	 */
	private BorderBox box = new BorderBox();
}
