/*
 * Backs an environment node: a form of four text fields (id, name, type, lightingLevel) and two
 * check boxes (isNoisy, isStressing). setEnvironment copies an Environment into those widgets, and
 * getEnvironment builds a new Environment back from them, so the widgets carry edits between the
 * two calls. The Environment-taking constructor runs the name-based constructor first and then
 * setEnvironment, so the widgets exist before they are filled.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks;

import be.ac.teltetia.isys.grafixml.gui.editor.context.ContextEditor;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.Block;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.OptionsPanel;

import java.awt.Point;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.usixml.Environment;
import org.usixml.util.UsiXMLUtilities;

/**
 * @class BlockEnvironment extends Block
 * 
 * This class represents an environment graphical block
 *  
 */

public class BlockEnvironment extends Block {

	/**
	 * @constructor
	 */
	public BlockEnvironment(Environment e, ContextEditor ce, JPanel parent, Point p, int type) {
		this(e.getName(),  ce, parent, p, type);
		setEnvironment(e);		
	}

	public BlockEnvironment(String name, ContextEditor ce, JPanel parent,
			Point p, int type) {
		super(name, ce, parent, p, type);
		popup = new JPopupMenu();
		createPopup();
		
		Vector v = new Vector(), t;
		
	    // A fresh Environment named after the block gives the form its defaults, including an id
	    // derived from the name by UsiXMLUtilities.getId.
	    environment = new Environment();
	    environment.setName(name);
	    environment.setId(UsiXMLUtilities.getId(name));
	    
		t = new Vector();
		t.addElement("id");
		t.addElement(envId = new JTextField(environment.getId()));
		v.add(t);

		t = new Vector();
		t.addElement("name");
		t.addElement(envName = new JTextField(environment.getName()));
		v.add(t);
		
		t = new Vector();
		t.addElement("type");
		t.addElement(envType = new JTextField(environment.getType()));
		v.add(t);
		
		t = new Vector();
		t.addElement("lightingLevel");
		t.addElement(envLightingLevel = new JTextField(environment.getLightingLevel()));
		v.add(t);
	
		t = new Vector();
		t.addElement("isNoisy");
		t.addElement(envIsNoisy = new JCheckBox("",environment.getIsNoisy()));	
		v.add(t);
		t = new Vector();
		t.addElement("isStressing");
		t.addElement(envIsStressing = new JCheckBox("",environment.getIsStressing()));
		v.add(t);

		optionsPanel = new OptionsPanel(v);		
	}

	/**
	 * @method getEnvironment
	 * 
	 * Returns the logical representation of the box
	 */
	public Environment getEnvironment() {
		// Each call replaces the stored environment with a new one. Text fields left empty skip
		// their setter, so those attributes keep the defaults of a new Environment, while both
		// flags are always copied from the check boxes.
		environment = new Environment();
		
		if (!envId.getText().equals("")) environment.setId(envId.getText());
		if (!envName.getText().equals("")) environment.setName(envName.getText());
		if (!envType.getText().equals("")) environment.setType(envType.getText());
		if (!envLightingLevel.getText().equals("")) environment.setLightingLevel(envLightingLevel.getText());	
		
		environment.setIsNoisy(envIsNoisy.isSelected());
		environment.setIsStressing(envIsStressing.isSelected());
		return environment;
	}
	
	public void setEnvironment(Environment e) {
		// Updates the block's own name as well as the name field.
		name=e.getName();
		envId.setText(e.getId());
		envName.setText(e.getName());
		envType.setText(e.getType());
		envLightingLevel.setText(e.getLightingLevel());	
		envIsNoisy.setSelected(e.getIsNoisy());
		envIsStressing.setSelected(e.getIsStressing());
	}

	/**
	 * @method getTypeToString
	 */

	public String getTypeToString() {
		return "environment";
	}
	
	private Environment environment = null;	

	private JTextField envId = null;
	private JTextField envName = null;
	private JTextField envType = null;
	private JTextField envLightingLevel = null;
	private JCheckBox envIsNoisy = null;
	private JCheckBox envIsStressing = null;
}
