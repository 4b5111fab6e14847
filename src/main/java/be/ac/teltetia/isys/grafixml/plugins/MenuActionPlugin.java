/*
 * A menu item plugin that acts as its own action listener, since the constructor registers it on
 * itself, and that records which menu it belongs to so the menu can be read back through getMenu.
 */
package be.ac.teltetia.isys.grafixml.plugins;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public abstract class MenuActionPlugin extends JMenuItem implements Plugins,Cloneable,ActionListener{
    //the name of the project
    protected String projectName=null;
    //menu where to place this menu item
    protected int menu=-1;
    
    /**
     * Menu codes to pass as the menu argument.
     */
    public static final int FILE_MENU=0;
    public static final int EDIT_MENU=1;
    public static final int TOOLS_MENU=2;
    public static final int OPTIONS_MENU=3;
    public static final int HELP_MENU=4;

    protected MenuActionPlugin(String name,int menu){
	super(name);
	this.menu=menu;
	addActionListener(this);
    }

    public Object clone(){
        return null;
    }
    
    public int getMenu(){
	return menu;
    }
}
