package be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks;

import be.ac.teltetia.isys.grafixml.gui.editor.context.BrowserUADefinition;
import be.ac.teltetia.isys.grafixml.gui.editor.context.ContextEditor;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.Block;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.OptionsPanel;

import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.usixml.BrowserUA;

/**
 * @class BlockBrowserUA
 *
 * This class represents a BrowserUA in the gui
 * 
 */

public class BlockBrowserUA extends Block {

  /**
   * @constructor
   */
  public BlockBrowserUA(BrowserUA b, ContextEditor ce, JPanel parent, Point p, int type) {
	// The widgets must exist before setBrowserUA writes into them, so the name-only constructor
	// runs first and b is copied in afterwards.
	this(b.getBrowserName(), ce, parent, p, type);
    setBrowserUA(b);
  }

  /**
   * @constructor
   */
  public BlockBrowserUA(String name, ContextEditor ce, JPanel parent, Point p, int type) {
    super(name, ce, parent, p, type);
    popup = new JPopupMenu();
    createPopup();
	
	// Each entry of v is a two-element Vector (label, editing widget), handed to OptionsPanel in
	// the order added here.
	Vector t, v = new Vector();
	
    // A fresh BrowserUA only supplies the starting values of the text fields and the Java
    // checkboxes below.
    browser = new BrowserUA();


	t = new Vector();
	t.addElement("browserName");
	 // BrowserUADefinition.getBrowserNames() must not be empty: getSelectedItem().toString() is
	 // called at once to seed the versions and capability boxes.
	 names = new JComboBox(BrowserUADefinition.getBrowserNames());
	  versions = new JComboBox(BrowserUADefinition.getBrowserVersions(names.getSelectedItem().toString()));
	  isFrameCapable = new JCheckBox("",BrowserUADefinition.isFrameCapable(names.getSelectedItem().toString()));
	  isTableCapable = new JCheckBox("",BrowserUADefinition.isTableCapable(names.getSelectedItem().toString()));
	 
	  // refresh the versions and capabilities when another browser is chosen
	  names.addItemListener(new ItemListener(){
                public void itemStateChanged(ItemEvent e) { 
                	// Old versions are cleared first so none from the previous browser remain,
                	// even when the chosen browser has no known versions.
                	versions.removeAllItems();
                	String bro=names.getSelectedItem().toString();
                	String[] s = BrowserUADefinition.getBrowserVersions(bro);
					// With no version list, the capability boxes keep their previous state.
					if (s==null) return;
                	for (int i=0;i<s.length;i++) versions.addItem(s[i]);
                	isFrameCapable.setSelected(BrowserUADefinition.isFrameCapable(bro));
                	isTableCapable.setSelected(BrowserUADefinition.isTableCapable(bro));
				 }});
	  // A reopened block takes its name from the browser name, so a typed name of the list is chosen.
	  if (name != null) names.setSelectedItem(name);

	t.addElement(names);
	v.add(t);

	t = new Vector();
	t.addElement("browserVersion");
	t.addElement(versions);
	v.add(t);

	t = new Vector();
	t.addElement("isFrameCapable");
	t.addElement(isFrameCapable);
	v.add(t);
	
	t = new Vector();
	t.addElement("isTableCapable");
	t.addElement(isTableCapable);
	v.add(t);
         
	t = new Vector();
	t.addElement("htmlVersion");
	t.addElement(htmlVersion = new JTextField(browser.getHtmlVersion()));
	v.add(t);
         
	t = new Vector();
	t.addElement("xhtmlVersion");
	t.addElement(xhtmlVersion = new JTextField(browser.getXhtmlVersion()));
	v.add(t);
         
	t = new Vector();
	t.addElement("xhtmlModules");
	t.addElement(xhtmlModules = new JTextField(browser.getXhtmlModules()));
	v.add(t);
	
	t = new Vector();
	t.addElement("isJavaAppletEnabled");
	t.addElement(isJavaAppletEnabled = new JCheckBox("",browser.getIsJavaAppletEnabled()));
	v.add(t);
	
	t = new Vector();
	t.addElement("isJavaScriptEnabled");
	t.addElement(isJavaScriptEnabled = new JCheckBox("",browser.getIsJavaScriptEnabled()));
	v.add(t);
	
	optionsPanel = new OptionsPanel(v);     	
    
  }

  
  /**
   * @method getBrowserUA
   *
   * Returns the logical representation of the boxes
   */
  public BrowserUA getBrowserUA() {
  	// Each call builds a new BrowserUA from the widgets. A blank text field leaves that attribute
  	// at its BrowserUA default instead of setting "".
  	browser = new BrowserUA();  	
  	browser.setBrowserName(names.getSelectedItem().toString());
  	// With no version selected, the version is left at its BrowserUA default.
  	if (versions.getSelectedItem() != null)
  	browser.setBrowserVersion(versions.getSelectedItem().toString());
  	if (!htmlVersion.getText().equals(""))
  	browser.setHtmlVersion(htmlVersion.getText());
  	if (!xhtmlVersion.getText().equals(""))
  	browser.setXhtmlVersion(xhtmlVersion.getText());
  	if (!xhtmlModules.getText().equals(""))
  	browser.setXhtmlModules(xhtmlModules.getText());
  	
  	browser.setIsFrameCapable(isFrameCapable.isSelected());
  	browser.setIsTablesCapable(isTableCapable.isSelected());
  		
  	browser.setIsJavaAppletEnabled(isJavaAppletEnabled.isSelected());
  	browser.setIsJavaScriptEnabled(isJavaScriptEnabled.isSelected());    	
    return browser;
  }

  
  /**
   * @method setBrowserUA
   *
   * Set the browser and modify the gui (names)
   *
   */

	public void setBrowserUA(BrowserUA b) {
		name=b.getBrowserName();
		// Selecting a new name fires the listener, which rebuilds the versions and resets both
		// capability boxes. The version and capabilities are therefore applied after this line. A
		// name or version absent from its list, or a missing name, leaves the selection unchanged.
		if (b.getBrowserName() != null) names.setSelectedItem(b.getBrowserName());
		versions.setSelectedItem(b.getBrowserVersion());
		
		// A null value clears the field, and getBrowserUA then treats it as unset.
		htmlVersion.setText(b.getHtmlVersion());
		xhtmlModules.setText(b.getXhtmlModules());
		xhtmlVersion.setText(b.getXhtmlVersion());

		isFrameCapable.setSelected(b.getIsFrameCapable());
		isTableCapable.setSelected(b.getIsTablesCapable());
		
		isJavaAppletEnabled.setSelected(b.getIsJavaAppletEnabled());
		isJavaScriptEnabled.setSelected(b.getIsJavaScriptEnabled());
		
	}

  /**
   * @method getTypeToString
   */
  
	public String getTypeToString() {
		return "BrowserUA";
	}

  private JCheckBox isJavaScriptEnabled = null;
  private JCheckBox isJavaAppletEnabled = null;  
  private JCheckBox isFrameCapable = null;
  private JCheckBox isTableCapable = null;
	
  private JComboBox names = null;
  private JComboBox versions = null;
  private JTextField htmlVersion = null;
  private JTextField xhtmlVersion = null;
  private JTextField xhtmlModules = null;

  private BrowserUA browser = null;
}
