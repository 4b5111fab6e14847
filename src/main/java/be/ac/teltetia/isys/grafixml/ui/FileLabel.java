/*
 * Stands for one named RTF document of a project, drawn as a large icon with the name centered
 * below it. Dragging the label exports the name as plain text, while drops onto it are refused. A
 * right-button press opens a popup menu. Its Open entry loads the document from the options'
 * temporary directory into the given RTFEditor. Its Delete entry asks for confirmation and then
 * removes the name from the project's RTF container.
 */
package be.ac.teltetia.isys.grafixml.ui;

import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.gui.rtfeditor.RTFEditor;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.ProjectType;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

public class FileLabel extends JLabel {
    
    public FileLabel(final String name,final RTFEditor editor, final String projectName) {
        super(name);
        setOpaque(false);
        setIcon(ResourceLoader.getIcon("editor.rtf_big"));
        setVerticalAlignment(JLabel.CENTER);
        setVerticalTextPosition(JLabel.BOTTOM);
        setHorizontalAlignment(JLabel.CENTER);
        setHorizontalTextPosition(JLabel.CENTER);
        setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        // The handler is built on the text property, but createTransferable is overridden to
        // return the constructor name directly.
        setTransferHandler(new TransferHandler("text") {
            protected Transferable createTransferable(JComponent c) {
                return new StringSelection(name);
            }
            
            // Returning false for every flavor makes the label reject all drops.
            public boolean canImport(JComponent comp,DataFlavor[] transferFlavors) {
                return false;
            }
        });
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent e) {
                // Only the right button opens the popup; other presses do nothing here.
                if (popupShown(e)) return;
            }
            
            protected boolean popupShown(java.awt.event.MouseEvent e) {
                if (SwingUtilities.isRightMouseButton(e)) {
                    showPopup(e.getPoint());
                    return true;
                }    
                return false;
            }
            
            protected void showPopup(java.awt.Point p) {
                JPopupMenu popup = new JPopupMenu();
                popup.add(new AbstractAction(Text.get("editor.menu.open")) {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            // The file is looked up in the temporary directory under its name. An
                            // open failure is printed and shown to the user.
                            editor.open(GrafiXMLOptions.getInstance().getTmp() + Constants.SEPARATOR + name);
                        } catch (GrafiXMLException e1) {
                            e1.printStackTrace();    
                            JOptionPane.showMessageDialog(FileLabel.this, e1.getMessage(), Text.get("editor.menu.open"), JOptionPane.ERROR_MESSAGE);
                        }
                    }
                });
                popup.add(new AbstractAction(Text.get("editor.delete")) {
                    public void actionPerformed(ActionEvent e) {
                        // The confirmation message is the rtf.delete text with the document name
                        // filled in, and the dialog is parented to the editor.
                        if (GuiUtilities.showConfirmDialog(editor, Text.get("rtf.delete", new Object[] { name })) == JOptionPane.YES_OPTION) {
                            // The project is looked up by the name fixed at construction; a
                            // missing entry, or a ProjectType that is not a Project, makes the
                            // deletion do nothing.
                            ProjectType pt = ProjectManager.get(projectName);
                            if (pt instanceof Project) {
                                ((Project)pt).getRTFContainer().remove(name);
                            }    
                        }
                    }
                });
                // The popup appears at the press position, in the label's coordinates.
                popup.show(FileLabel.this, p.x, p.y);
            }
        });
    } 
}
