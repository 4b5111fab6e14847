/*
 * Backs one context node of the context editor: a form with id and name fields, plus outgoing
 * arrows to platform, user-stereotype and environment blocks. Building from a Context fills the
 * form and creates one child block per part through setContext. getContext reverses this by
 * reading the form and asking each arrow target for its own model. The form widgets are the state
 * read back, so edits made in the panel take effect on the next getContext call.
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
import org.usixml.Environment;
import org.usixml.Platform;
import org.usixml.UserStereotype;
import org.usixml.util.UsiXMLUtilities;

/**
 * @class BlockContext extends Block
 *
 * This class represents a context graphical block
 *
 */

public class BlockContext extends Block {

  
  /**
   * Delegates with the context's name, so the form and its name-derived defaults exist before
   * setContext overwrites them with the stored values.
   */
  public BlockContext(Context c, ContextEditor ce, JPanel parent, Point p, int type) {
 	this(c.getName(), ce, parent, p, type);
	setContext(c);
  }
	
  
  public BlockContext(String name, ContextEditor ce, JPanel parent, Point p, int type) {
    super(name, ce, parent, p, type);
    popup = new JPopupMenu();
    popup.add(addUser);
    popup.add(addPlatform);
    popup.add(addEnv);
	createPopup();    
	
    Vector v = new Vector(), t;
	
    
    // A fresh Context named after the block seeds the two fields, with the id derived from the
    // name by UsiXMLUtilities.getId; these are only the form's starting values.
    context = new Context();
    context.setName(name);
    context.setId(UsiXMLUtilities.getId(name));
    t = new Vector();
    t.addElement("id");
    t.addElement(id = new JTextField(context.getId()));
    v.add(t);
    
    t = new Vector();
    t.addElement("name");
    t.addElement(cName = new JTextField(context.getName()));
    v.add(t);
    
    optionsPanel = new OptionsPanel(v);
  }
	
	
	
	/**
	 * Builds a new Context on every call instead of returning the stored one, and an empty field
	 * leaves that attribute at the Context default. Each arrow target that is a platform,
	 * user-stereotype or environment block contributes its model if that model reports itself
	 * valid. An invalid part is left out with an error dialog, yet the context is still returned,
	 * and targets of other types are ignored.
	 */
	public Context getContext() {
		context = new Context();
		if (!id.getText().equals("")) context.setId(id.getText());
		if (!cName.getText().equals("")) context.setName(cName.getText());

		Iterator i = start.iterator();
		while(i.hasNext()) {
			Arrow a = (Arrow)i.next();
			Block b = a.getStop();
			if (b instanceof BlockPlatform)
			{
				Platform pl = ((BlockPlatform)b).getPlatform();
				if (pl.isValid()) 
					context.setPlatform(pl);
				else GuiUtilities.showErrorDialog(ce, Text.get("context.platform.invalid"));
			}
			else if (b instanceof BlockUserStereotype)
		    {
		    	UserStereotype us = ((BlockUserStereotype)b).getUserStereotype();
		    	if (us.isValid()) 
					context.setUserStereotype(us);
				else GuiUtilities.showErrorDialog(ce, Text.get("context.userstereotype.invalid"));
			}
			else if (b instanceof BlockEnvironment)
			{
		    	Environment en = ((BlockEnvironment)b).getEnvironment();
		    	if (en.isValid()) 
					context.setEnvironment(en);
				else GuiUtilities.showErrorDialog(ce, Text.get("context.environment.invalid"));
			}
		}
		return context;
	}
	
	public void setContext(Context c) {
		// Keeps the block's own name in step with the loaded context.
		name = c.getName();
		id.setText(c.getId());
		cName.setText(c.getName());
		// Each part is added as a child block placed at getNext(). A missing part is skipped,
		// because the child block constructors read its name.
		if (c.getEnvironment() != null) addBlockImpl(new BlockEnvironment(c.getEnvironment(), ce, parent, getNext(), ENVIRONMENT));
		if (c.getUserStereotype() != null) addBlockImpl(new BlockUserStereotype(c.getUserStereotype(), ce, parent, getNext(), USER_STEREOTYPE));
	    if (c.getPlatform() != null) addBlockImpl(new BlockPlatform(c.getPlatform(), ce, parent, getNext(), PLATFORM));
	}



	/**
	* @method getTypeToString
	* 
	* Returns the type of the block
	*/
  
	public String getTypeToString() {
		return "context";
	}

	
	private JTextField id = null;
	private JTextField cName = null;
	private Context context = null;
}
