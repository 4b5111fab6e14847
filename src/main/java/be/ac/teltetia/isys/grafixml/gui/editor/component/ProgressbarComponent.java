/*
 * Shows a ProgressionBar model in the editor as a JProgressBar held one pixel inside the
 * component's bounds; a new model defaults to an enabled, visible, horizontal, determinate bar
 * from 0 to 100.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLayeredPane;
import javax.swing.JProgressBar;

import org.usixml.AbstractIndividualComponent;
import org.usixml.ProgressionBar;
import org.usixml.types.ProgressionBarTypeOrientationType;

public class ProgressbarComponent extends UsiXMLGraphicalComponent {
	public  ProgressbarComponent (String projectName, String parentId) {
		this(null, projectName, parentId);
	}
	
	public ProgressbarComponent (ProgressionBar r, String projectName, String parentId) {
		super(r, projectName, parentId);
		// The preview's 0 to 100 range matches the defaults _createCio writes; the value 50 is
		// only shown in the editor and is not stored in the model here.
		this.pb = new JProgressBar(0,100);
		this.pb.setValue(50);
		this.add(this.pb);
		setLayer(this.pb, JLayeredPane.DEFAULT_LAYER.intValue(), 0);
		// The bar is created before this call because the overridden setSize positions it.
		this.setSize(ComponentsSize.BUTTON_PREFERRED_SIZE);
		this.setVisible(true);
	}
	
	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		this.pb.setBounds(1, 1, width-1, height-1);
	}
	
    protected void _createCio(int type) {
		this.cio = new ProgressionBar();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(this.getId());
		this.cio.setIsEnabled(true);
		this.cio.setIsVisible(true);
		((ProgressionBar) this.cio).setMinValue(0);
		((ProgressionBar) this.cio).setMaxValue(100);
		((ProgressionBar) this.cio).setIndeterminate(false);
		((ProgressionBar) this.cio).setOrientation(ProgressionBarTypeOrientationType.HORIZONTAL);
	}

    protected void _createAio(){
		this.aio = new AbstractIndividualComponent();
		this.aio.setId(this.getId());
		this.aio.setName(getUsiXMLName());
	}

	public String getName() {
		return getId();
	}

    public void setName(String name) {
		throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
	}
    
    private JProgressBar pb = null;

	public void setSize(Dimension dim) {
		// An 80 x 20 request gives an 81 x 21 component and a 79 x 19 bar at (1, 1).
		super.setSize(new Dimension(dim.width + 1, dim.height + 1));
		this.pb.setBounds(1, 1, dim.width-1, dim.height-1);
	}
}
