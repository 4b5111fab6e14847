/*
 * Popup-menu action that, when fired, opens and shows an AnnotationGUI dialog for the given
 * component's cio, passing true and the component's project name.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.component;

import be.ac.teltetia.isys.grafixml.gui.editor.language.AnnotationGUI;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AnnotationAction extends AbstractAction
{
    final UsiXMLGraphicalComponent component;

    AnnotationAction(UsiXMLGraphicalComponent component, String name)
    {
        super(name);
        this.component = component;
    }

    public void actionPerformed(ActionEvent e)
    {
        new AnnotationGUI(component.cio, true, component.projectName).setVisible(true);
    }
}
