/*
 * Turns the windows and dialog boxes of a UsiXML concrete UI model into editor components for one
 * project. The constructor looks up the project's object container and event dispatcher once. load
 * then walks every choice and every item of the model, handling a window and a dialog box held by
 * the same item in turn. With isForFileContent false, each element becomes a new component that is
 * announced, built and resized. With it true, an element whose id is already in the container only
 * triggers a moved event, and an unknown one is built without applying its saved size.
 */
package be.ac.teltetia.isys.grafixml.saveopen.usixml.importer;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.editor.component.DialogBoxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;

import org.usixml.CuiModel;
import org.usixml.CuiModelChoice;
import org.usixml.CuiModelChoiceItem;

public class CuiModelLoader {
	
    public CuiModelLoader(CuiModel cui, String projectName) {
        this.cui = cui;
        this.projectName = projectName;
        goc = ProjectManager.get(projectName).getObjectContainer();
        ged = ProjectManager.get(projectName).getGrafiXMLEventDispatcher();
    }

    public void load(boolean isForFileContent) {
        // A null or empty choice array means nothing to load. The loops then use the count
        // accessors, and null choices or items are skipped rather than failing.
        if (cui.getCuiModelChoice() != null && cui.getCuiModelChoice().length > 0) {
          for (int i = 0; i < cui.getCuiModelChoiceCount(); i++) {
            CuiModelChoice it = cui.getCuiModelChoice(i);
            if (it != null) {
              for (int ii = 0; ii < it.getCuiModelChoiceItemCount(); ii++) {
                CuiModelChoiceItem item = it.getCuiModelChoiceItem(ii);
                if (item != null) {
                  if (item.getWindow() != null) {
                	if (isForFileContent == false) {
                      // The saved width and height are read from the model first and applied as
                      // the last step, after the component has been announced, registered and
                      // built.
                      int w = item.getWindow().getWidth();
                      int h = item.getWindow().getHeight();
                      WindowComponent win = new WindowComponent(item.getWindow(), projectName);
                      ged.sendEvent(null, win, GrafiXMLEvents.WINDOW_IS_ADDED);
                      goc.add(win);
                      win.build();
                      System.out.println(w + " " + h);
                      win.setSize(w, h);
                	} else {
                		// Looks the window up by its model id to tell a window already in the
                		// project from a new one.
                		WindowComponent w = (WindowComponent)goc.get(item.getWindow().getId());
                		if (w == null) {
                          WindowComponent win = new WindowComponent(item.getWindow(), projectName);
                          ged.sendEvent(null, win, GrafiXMLEvents.WINDOW_IS_ADDED);
                          win.build();                			
                		} else {
                			// The event carries the model window, not the component found above.
                			ged.sendEvent(null, item.getWindow(), GrafiXMLEvents.WINDOW_HAS_MOVED);
                		}
                	}
                  }
                  if (item.getDialogBox() != null) {
                	if (isForFileContent == false) {
                      // As for a window, the saved size is read before the constructor sets the default.
                      int w = item.getDialogBox().getWidth();
                      int h = item.getDialogBox().getHeight();
                      DialogBoxComponent win = new DialogBoxComponent(item.getDialogBox(), projectName);
                      ged.sendEvent(null, win, GrafiXMLEvents.DIALOG_IS_ADDED);
                      win.build();
                      win.setSize(w, h);
                	} else {
                		// Same lookup by id as for windows, cast to a dialog box component.
                		DialogBoxComponent w = (DialogBoxComponent)goc.get(item.getDialogBox().getId());
                		if (w == null) {
                          DialogBoxComponent win = new DialogBoxComponent(item.getDialogBox(), projectName);
                          ged.sendEvent(null, win, GrafiXMLEvents.DIALOG_IS_ADDED);
                          win.build();                			
                		} else {
                			ged.sendEvent(null, item.getDialogBox(), GrafiXMLEvents.DIALOG_HAS_MOVED);
                		}
                	}
               
                  }                  
                }
              }
            }
          }
        }
    }

    private CuiModel cui = null;
    private String projectName = null;
    private GraphicalObjectContainer goc = null;
    private GrafiXMLEventDispatcher ged = null;
}
