/*
 * Wraps a Swing JComboBox as an editor component backed by a UsiXML ComboBox model and an abstract
 * individual component. Both share one generated id, which also serves as the name. On every
 * resize, the inner combo box is kept one pixel inside the outer component.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComboBox;

import org.usixml.AbstractIndividualComponent;
import org.usixml.ComboBox;

public class ComboboxComponent extends UsiXMLGraphicalComponent {

	public ComboboxComponent(String projectName, String parentId) {
		this(null, projectName, parentId);
	}

	public ComboboxComponent(ComboBox combobox, String projectName, String parentId) {
		super(combobox, projectName, parentId);
		// The only item shown is the UsiXML name, so the preview displays the component's
		// identifier.
		this.combobox = new JComboBox(new String[] { getUsiXMLName() });
		add(this.combobox);
		setLayer(this.combobox, 0, 0);
		setSize(ComponentsSize.COMBOBOX_PREFERRED_SIZE);
		setVisible(true);
	}

	@Override
	public void setBounds(Rectangle bounds) {
		setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// For 100x20 bounds the inner box sits at (1,1) with size 99x19.
		this.combobox.setBounds(1, 1, width - 1, height - 1);
	}

	//
	// IMPLEMENTATION
	//

	@Override
	protected void _createCio(int largeur) {
		this.cio = new ComboBox();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(getId());
		this.cio.setIsEnabled(true);
		this.cio.setIsVisible(true);
	}

	@Override
	protected void _createAio() {
		// Copies the id and name, so the two models match only once _createCio has assigned them.
		this.aio = new AbstractIndividualComponent();
		this.aio.setId(getId());
		this.aio.setName(getUsiXMLName());
	}

	@Override
	public String getName() {
		return getId();
	}

	@Override
	public void setName(String name) {
		throw new Error("you don't have the right to do this method\nUse setId or setUsiXMLname instead");
	}

	@Override
	public void setSize(Dimension dim) {
		// For a 60x20 request the component becomes 61x21 and the combo box 59x19 at (1,1).
		super.setSize(new Dimension(dim.width + 1, dim.height + 1));
		this.combobox.setBounds(1, 1, dim.width - 1, dim.height - 1);
	}

	//
	// ATTRIBUTES
	//
	private JComboBox combobox = null;
}
