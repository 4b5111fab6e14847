/*
 * Tab pane that, when the icon of an options or hierarchy tab is clicked, opens that drawer panel
 * in a DesignToolbarWindow on the drawer's desktop, then shrinks itself once no tabs remain.
 */
package be.ac.teltetia.isys.grafixml.gui.editor;

import be.ac.teltetia.isys.grafixml.gui.editor.hierarchy.HierarchyPanel;
import be.ac.teltetia.isys.grafixml.ui.CloseTabIcon;
import be.ac.teltetia.isys.grafixml.ui.GTabbedPane;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

class DrawerTabbedPane extends GTabbedPane
{
    private final Drawer drawer;


	DrawerTabbedPane(Drawer drawer, int tabPlacement, int tabLayoutPolicy)
	{
		super(tabPlacement, tabLayoutPolicy);
        this.drawer = drawer;
	}

	@Override
    public void mouseClicked(MouseEvent e)
	{
	    // Tab index under the click, or a negative value when the click misses every tab.
	    int tabNumber = getUI().tabForCoordinate(this, e.getX(), e.getY());
	    if (tabNumber < 0)
	    {
	    	return;
	    }
	    // Every tab icon is expected to be a CloseTabIcon; its bounds are compared with the click
	    // point.
	    Rectangle rect = ((CloseTabIcon) this.getIconAt(tabNumber)).getBounds();
	    // a click on the close icon moves the panel out into a floating toolbar window
	    if (rect.contains(e.getX(), e.getY()))
	    {
	    	if(getComponent(tabNumber)==null) return; 
	    	if(getComponent(tabNumber) instanceof OptionsPanel)
    		{
	    		drawer.getDesktop().add(new DesignToolbarWindow(drawer.getOptionsPanel(), this));
	    	}
	    	else if(getComponent(tabNumber) instanceof HierarchyPanel)
	    	{
	    		drawer.getDesktop().add(new DesignToolbarWindow(drawer.getHierarchy(), this));
	    	}
	    	
	    	
	        // With no tabs left the pane is sized to zero so it takes no room.
	        if(getTabCount()==0){
	        	this.setSize(0,0);
	        }
	        
	        this.updateUI();
	        this.fireStateChanged();
	    }
	}
}
