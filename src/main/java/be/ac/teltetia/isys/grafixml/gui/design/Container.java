/*
 * Builds a design frame for a dialog box or window. The constructor creates the matching USIXML
 * object with a fresh project-wide id, designLayout attaches a layout box to it, and getCio
 * rebuilds that box's content from the layout's panels before returning the object. Calls must
 * follow that order, because getCio reads the layout that designLayout stores. For a grid or flow
 * box, each panel adds one content entry, in panel order, and an empty panel adds a Space.
 */
package be.ac.teltetia.isys.grafixml.gui.design;

import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.BaseInternalFrame;

import org.usixml.BorderBox;
import org.usixml.BoxContent;
import org.usixml.BoxContentChoice;
import org.usixml.BoxContentChoiceItem;
import org.usixml.Button;
import org.usixml.CheckBox;
import org.usixml.CioType;
import org.usixml.ComboBox;
import org.usixml.DialogBox;
import org.usixml.FlowBox;
import org.usixml.GridBox;
import org.usixml.ImageComponent;
import org.usixml.InputText;
import org.usixml.ListBox;
import org.usixml.OutputText;
import org.usixml.RadioButton;
import org.usixml.Space;
import org.usixml.Table;
import org.usixml.ToggleButton;
import org.usixml.Tree;
import org.usixml.VideoComponent;
import org.usixml.Window;
import org.usixml.WindowChoice;

public class Container extends BaseInternalFrame {
	/**
	 * The dialog box or window being designed; it is created in the constructor and returned by
	 * getCio.
	 */
	private CioType cio;
	private String projectName;
	/**
	 * Layout stored by designLayout; it stays null until then, and getCio reads it.
	 */
	private Layout l;
	private Boxes b;
	/**
	 * Drop token that chose the object kind; designLayout checks it again to decide how to attach
	 * the box.
	 */
	private String type;
	
	public Container(String projectName, String type) {
		super("",true,true,false,true);
		this.projectName = projectName;
		this.type = type;
		
		// type must be "draw.dialogbox" or "draw.window", because those are the only kinds the
		// branches below create.
		GraphicalObjectContainer goc = ProjectManager.get(projectName).getObjectContainer();
		
		if (type.equals("draw.dialogbox")) {
			cio = new DialogBox();
			cio.setId(goc.getNewId(DialogBox.class));
		} else if (type.equals("draw.window")) {
			cio = new Window();
			cio.setId(goc.getNewId(Window.class));
		}
		// Name and frame title both reuse the generated id, so a new frame shows its own id.
		cio.setName(cio.getId());
		setTitle(cio.getId());
		setSize(300,300);
	}
	
	public CioType getCio() {
		GraphicalObjectContainer goc = ProjectManager.get(projectName).getObjectContainer();
		
		try {
		// Clears the box's existing entries so a repeated call rebuilds the content instead of
		// appending duplicates; any exception here is ignored.
		if (l.getBox() instanceof GridBox) {
			((GridBox)l.getBox()).getBoxContent().removeAllBoxContentChoice();
		} else if (l.getBox() instanceof FlowBox) {
			((FlowBox)l.getBox()).getBoxContent().removeAllBoxContentChoice();
		} else if (l.getBox() instanceof BorderBox) {
			
		}
		} catch (Exception e) {}
		
		for (BoxPanel bx : l.getBoxes()) {
			CioType c = bx.getCio();
			
			CioType box = l.getBox();
			
			// A panel without a component still takes a slot: a Space of value 1 with its own id
			// keeps the entries lined up with the panels.
			if (c == null) {
				Space s = new Space();
				s.setId(goc.getNewId(s.getClass()));
				s.setName(s.getId());
				s.setValue(1);
				
				add(box,s);
				continue;
			}
			add(box,c);
		}
		return cio;
	}
	
	/**
	 * Appends obj to the box's content as one item inside one new choice, using the setter that
	 * matches its concrete class; a class not listed leaves the item empty but still appends it.
	 * The content comes from the box, or is created when the box has none.
	 */
	private void add(CioType box, CioType obj) {
		BoxContent bc = null;
		if (box instanceof GridBox) {
			bc = ((GridBox)box).getBoxContent();
		} else if (box instanceof FlowBox) {
			bc = ((FlowBox)box).getBoxContent();
		} else if (box instanceof BorderBox) {
			
		}
		if (bc == null)
			bc = new BoxContent();
		
		BoxContentChoice bcc = new BoxContentChoice();
		BoxContentChoiceItem bci = new BoxContentChoiceItem();
		
		if (obj instanceof org.usixml.Space)
			bci.setSpace((org.usixml.Space)obj);
		else if (obj instanceof org.usixml.Button)
			bci.setButton((org.usixml.Button)obj);
		else if (obj instanceof org.usixml.CheckBox)
			bci.setCheckBox((org.usixml.CheckBox)obj);
		else if (obj instanceof org.usixml.RadioButton)
			bci.setRadioButton((org.usixml.RadioButton)obj);
		else if (obj instanceof org.usixml.ToggleButton)
			bci.setToggleButton((org.usixml.ToggleButton)obj);
		else if (obj instanceof org.usixml.InputText)
			bci.setInputText((org.usixml.InputText)obj);
		else if (obj instanceof org.usixml.OutputText)
			bci.setOutputText((org.usixml.OutputText)obj);
		else if (obj instanceof org.usixml.ImageComponent)
			bci.setImageComponent((org.usixml.ImageComponent)obj);
		else if (obj instanceof org.usixml.VideoComponent)
			bci.setVideoComponent((org.usixml.VideoComponent)obj);
		else if (obj instanceof org.usixml.ComboBox)
			bci.setComboBox((org.usixml.ComboBox)obj);
		else if (obj instanceof org.usixml.ListBox)
			bci.setListBox((org.usixml.ListBox)obj);
		else if (obj instanceof org.usixml.Tree)
			bci.setTree((org.usixml.Tree)obj);
		else if (obj instanceof org.usixml.Table)
			bci.setTable((org.usixml.Table)obj);
		
		bcc.addBoxContentChoiceItem(bci);
		bc.addBoxContentChoice(bcc);
		// Writing the content back matters when it was newly created, since otherwise it would not
		// be attached to the box.
		if (box instanceof GridBox) {
			((GridBox)box).setBoxContent(bc);
		} else if (box instanceof FlowBox) {
			((FlowBox)box).setBoxContent(bc);
		} else if (box instanceof BorderBox) {
			
		}
	}
	
	/**
	 * Stores the layout, installs its layout manager on this frame and attaches the layout's box
	 * to the designed object; this must run before getCio.
	 */
	public void designLayout(Layout l) {
		this.l = l;
	
		setLayout(l.getLayoutManager());
		CioType box = l.getBox();
		if (type.equals("draw.dialogbox")) {
			if (box instanceof BorderBox) {
				((DialogBox)cio).setBorderBox((BorderBox)box);
			} else if (box instanceof FlowBox) {
				((DialogBox)cio).setFlowBox((FlowBox)box);
			} else if (box instanceof GridBox) {
				((DialogBox)cio).setGridBox((GridBox)box);
			}
		} else if (type.equals("draw.window")) {
			// A window holds its box through a fresh WindowChoice, which replaces any earlier
			// choice on each call.
			WindowChoice wc = new WindowChoice();
			if (box instanceof BorderBox) {
				wc.setBorderBox((BorderBox)box);
			} else if (box instanceof FlowBox) {
				wc.setFlowBox((FlowBox)box);
			} else if (box instanceof GridBox) {
				wc.setGridBox((GridBox)box);
			}
			((Window)cio).setWindowChoice(wc);
		}
	}
}
