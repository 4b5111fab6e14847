/*
 * Shows a list box in the editor as a one-item JList wrapped in a scroll pane, set one pixel in
 * from the top and left edges. The constructor builds the scroll pane, then sizes it with
 * LIST_PREFERRED_SIZE; both setBounds overloads and setSize then move the scroll pane with the
 * outer component. Its cio is a new ListBox and its abstract side an AbstractIndividualComponent,
 * both with the same id from goc.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JList;
import javax.swing.JScrollPane;

import org.usixml.AbstractIndividualComponent;
import org.usixml.ListBox;

/**
 * A list box: the list sits in a scroll pane, inset by one pixel from the component's edges.
 */
public class ListboxComponent extends UsiXMLGraphicalComponent {

	public ListboxComponent(String projectName, String parentId) {
		this(null, projectName, parentId);
	}

	public ListboxComponent(ListBox listbox, String projectName, String parentId) {
		super(listbox, projectName, parentId);
		// The list shows one item, this component's UsiXML name, as the combo box does.
		this.list = new JList(new String[] { getUsiXMLName() });
		this.jsc = new JScrollPane(this.list);
		add(this.jsc);
		setLayer(this.jsc, 0, 0);
		// Runs after jsc exists, since the overridden setSize resizes it.
		setSize(ComponentsSize.LIST_PREFERRED_SIZE);
		setVisible(true);
	}

	@Override
	public void setBounds(Rectangle bounds) {
		setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// Bounds 0,0,120,60 put the scroll pane at 1,1,119,59, so it reaches the right and bottom
		// edges.
		this.jsc.setBounds(1, 1, width - 1, height - 1);
	}

	//
	// IMPLEMENTATION
	//

	@Override
	protected void _createCio(int type) {
		this.cio = new ListBox();
		setId(goc.getNewId(getClass()));
		setUsiXMLName(getId());
		this.cio.setIsEnabled(true);
		this.cio.setIsVisible(true);
	}

	@Override
	protected void _createAio() {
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
		super.setSize(new Dimension(dim.width + 1, dim.height + 1));
		this.jsc.setBounds(1, 1, dim.width - 1, dim.height - 1);
	}

	//
	// ATTRIBUTES
	//
	private JList list = null;
}
