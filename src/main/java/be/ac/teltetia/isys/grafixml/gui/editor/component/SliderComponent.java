/*
 * Shows a slider cio in the editor as a JSlider with painted ticks, kept one pixel in from the
 * component's top and left edges. The constructor builds the JSlider, then sizes the component to
 * SLIDER_PREFERRED_SIZE; setSize and both setBounds overloads keep the slider's bounds in step
 * with the outer size. A newly created cio gets its range, step and orientation set, a fresh id
 * from goc, and that id as its UsiXML name and abstract id.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLayeredPane;
import javax.swing.JSlider;

import org.usixml.AbstractIndividualComponent;
import org.usixml.Slider;
import org.usixml.types.SliderTypeOrientationType;

/**
 * Slider preview using the same one-pixel inset as the other graphical components.
 */
public class SliderComponent extends UsiXMLGraphicalComponent {
	public SliderComponent (String projectName, String parentId) {
		this(null, projectName, parentId);
	}
	
	public SliderComponent (Slider s, String projectName, String parentId) {
		super(s, projectName, parentId);
		// The preview shows the ticks of the default 0-100 range: major every 10, minor every 5.
		this.slider = new JSlider();
		this.slider.setPaintTicks(true);
		this.slider.setMajorTickSpacing(10);
		this.slider.setMinorTickSpacing(5);
		this.add(this.slider);
		setLayer(this.slider, JLayeredPane.DEFAULT_LAYER.intValue(), 0);
		// Runs after the JSlider exists, because the overridden setSize resizes it.
		this.setSize(ComponentsSize.SLIDER_PREFERRED_SIZE);
		this.setVisible(true);
	}
	
	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// Bounds 10,10,150,40 put the slider at 1,1,149,39 inside this component.
		this.slider.setBounds(1, 1, width-1, height-1);
	}
	
    /**
     * A new slider runs horizontally from 0 to 100 in steps of 1.
     */
    protected void _createCio(int type) {
		this.cio = new Slider();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(this.getId());
		this.cio.setIsEnabled(true);
		this.cio.setIsVisible(true);
		((Slider) this.cio).setMinValue(0);
		((Slider) this.cio).setMaxValue(100);
		((Slider) this.cio).setStep(1);
		((Slider) this.cio).setOrientation(SliderTypeOrientationType.HORIZONTAL);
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
    
    private JSlider slider = null;

	public void setSize(Dimension dim) {
		super.setSize(new Dimension(dim.width + 1, dim.height + 1));
		// A dim of 200x40 gives a 201x41 component with a 199x39 slider at (1,1).
		this.slider.setBounds(1, 1, dim.width-1, dim.height-1);
	}
}
