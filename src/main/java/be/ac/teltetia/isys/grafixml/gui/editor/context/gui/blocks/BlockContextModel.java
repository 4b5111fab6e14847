/*
 * Backs the root context-model node: an id and name form whose children are context blocks reached
 * through outgoing arrows. setContextModel copies a ContextModel into the form and adds one
 * BlockContext per contained context. getContextModel rebuilds a ContextModel from the form and
 * those connected blocks.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks;

import be.ac.teltetia.isys.grafixml.gui.editor.context.ContextEditor;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.Arrow;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.Block;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.OptionsPanel;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.awt.Point;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.usixml.Context;
import org.usixml.ContextModel;
import org.usixml.util.UsiXMLUtilities;

/**
 * @class BlockContextModel extends Block
 * 
 * This class represents a contextModel graphical block
 * 
 */

public class BlockContextModel extends Block {

	/**
	 * @constructor
	 */
	public BlockContextModel(String name, ContextEditor ce, JPanel parent,
			Point p, int type) {
		super(name, ce, parent, p, type);
		popup = new JPopupMenu();
		popup.add(addContext);
		
		contextModel = new ContextModel();
		contextModel.setName(name);
		contextModel.setId(UsiXMLUtilities.getId(name));
		
		Vector v = new Vector(), t;

		
		// This model only supplies the starting id, derived from the name by
		// UsiXMLUtilities.getId, and the name shown in the two fields.
		contextModel = new ContextModel();
		contextModel.setName(name);
		contextModel.setId(UsiXMLUtilities.getId(name));
		t = new Vector();
		t.addElement("id");
		t.addElement(id = new JTextField(contextModel.getId()));
		v.add(t);

		t = new Vector();
		t.addElement("name");
		t.addElement(conName = new JTextField(contextModel.getName()));
		v.add(t);

		optionsPanel = new OptionsPanel(v);
	}
	
	/**
	 * @method addContext
	 */
	public void addContext(Context c) {
		// The child is placed at the point getNext() returns, and the BlockContext constructor in
		// turn adds its own environment, user-stereotype and platform children.
		addBlockImpl(new BlockContext(c, ce, parent, getNext(), CONTEXT));
	}
	
	public void setContextModel(ContextModel c) {
		id.setText(c.getId());
		conName.setText(c.getName());
		name = c.getName();
		// Contexts are added in index order, so a model holding three contexts yields three child
		// blocks, each placed where getNext() points at that moment.
		for (int i = 0; i < c.getContextCount(); i++) {
			addContext(c.getContext(i));
		}
	}
	
	/**
	 * @method getContextModel
	 * 
	 * Returns the logical representation of the box
	 */
	public ContextModel getContextModel() {
		// Only arrow targets that are BlockContext count. A context failing isValid is dropped
		// with an error dialog while the others are still added, in arrow order.
		contextModel = new ContextModel();

		if (!id.getText().equals(""))
			contextModel.setId(id.getText());
		if (!conName.getText().equals(""))
			contextModel.setName(conName.getText());

		Iterator i = start.iterator();
		while (i.hasNext()) {
			Arrow a = (Arrow) i.next();
			Block b = a.getStop();
			if (b instanceof BlockContext) {
				Context c = ((BlockContext) b).getContext();
				if (c.isValid())
					contextModel.addContext(c);
				else
					GuiUtilities.showErrorDialog(ce, Text
							.get("context.context.invalid"));
			}
		}
		return contextModel;
	}

	/**
	 * @method getTypeToString
	 */

	public String getTypeToString() {
		return "contextModel";
	}

	private ContextModel contextModel = null;
	private JTextField id = null;
	private JTextField conName = null;
}
