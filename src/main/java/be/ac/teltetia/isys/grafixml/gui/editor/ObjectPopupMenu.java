/*
 * Context menu for one container in the editor. It offers a language submenu opening a
 * LanguageFrame, an edit submenu with paste into the container and a disabled delete item, and an
 * annotation action that shows the element's annotation in the project's Drawer. It also holds
 * actions from plugins that accept the element's class. A popup listener refreshes whether paste
 * is enabled each time the menu opens.
 */
package be.ac.teltetia.isys.grafixml.gui.editor;

import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLContainer;
import be.ac.teltetia.isys.grafixml.gui.editor.language.LanguageFrame;
import be.ac.teltetia.isys.grafixml.plugins.Plugins;
import be.ac.teltetia.isys.grafixml.plugins.PluginsUtilities;
import be.ac.teltetia.isys.grafixml.plugins.PopupActionPlugin;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.ProjectTab;
import be.ac.teltetia.isys.grafixml.project.containers.CutCopyPasteManager;
import be.michotte.language.Text;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class ObjectPopupMenu extends JPopupMenu
{
    public ObjectPopupMenu(final String projectName, final UsiXMLContainer container)
    {
        // The manager fetched here serves the paste action; the enable check on opening asks the
        // project again.
        ccp = ProjectManager.get(projectName).getCutCopyPasteManager();
    
    	JMenu menu = new JMenu (Text.get("language.title"));
    	menu.add ( new AbstractAction (Text.get("language.title")) {
	        public void actionPerformed(ActionEvent e) {
	        	new LanguageFrame(projectName,container).setVisible(true);
	        }
	    });
        add(menu);
        
        menu = new JMenu(Text.get("editor.menu.edit"));
        final JMenuItem paste = new JMenuItem(Text.get("editor.paste"));
        paste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ccp.paste(container.getId());
            }
        });
        menu.add(paste);
        menu.addSeparator();
        menu.add(new AbstractAction (Text.get("editor.delete")) {
            public void actionPerformed(ActionEvent e) {
            }
        });
        // Index 2 is the delete item: paste is 0 and the separator 1.
        menu.getItem(2).setEnabled(false);
        add(menu);

        // Assumes the project's tab is a ProjectTab whose drawer is a Drawer; the casts fail
        // otherwise.
        add(new AbstractAction (Text.get("editor.annotation")) {
            public void actionPerformed(ActionEvent e) {
            	((Drawer)((ProjectTab)ProjectManager.get(projectName).getTab()).getDrawer()).changeAnnotation(container.getGraphicalCio());
            }
        });
		// Each PopupActionPlugin that accepts the element's class is bound to this project and
		// container, then added as a menu entry; other plugins are skipped.
		for(Plugins p : PluginsUtilities.getPlugins() )
		{
       		if(p instanceof PopupActionPlugin)
    		{
				PopupActionPlugin pl = (PopupActionPlugin)p;
           		if(pl.isUseableFor(container.getGraphicalCio().getClass()))
				{
					pl.setObject(projectName,container);
					add(pl);
				}
               
			}    	
		}

        addPopupMenuListener(new PopupMenuListener() {


            public void popupMenuCanceled(PopupMenuEvent e) {
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            // Paste is enabled only if the manager reports content available at the moment the
            // menu opens.
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                paste.setEnabled(ProjectManager.get(projectName).getCutCopyPasteManager().isPasteAvailable());
            }
        });
    }
    
    
    
    /** <p>Sets the point of this menu.</p>
     *
     *  @param point the point to use
     */
    public void setPoint(Point point){ this.point = point; }




    /** THE POINT */
    private Point point = null;
    private CutCopyPasteManager ccp = null;



    @Override
    public String toString() {
        // Prints only the point set by setPoint.
        StringBuffer sb = new StringBuffer();
        sb.append("[ObjectPopupMenu:");
        sb.append(" point: ");
        sb.append(point);
        sb.append("]");
        return sb.toString();
    }
}
