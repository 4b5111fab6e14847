package be.ac.teltetia.isys.grafixml.gui.editor;

import be.ac.teltetia.isys.grafixml.gui.editor.component.ComponentsSize;
import be.ac.teltetia.isys.grafixml.gui.editor.component.GroupboxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLContainer;
import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.BaseInternalFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * <p>An internal frame in which the content of a tool bar, a status bar, a tabbed item or a group
 * box is edited: components are dropped from the palette onto it, moved, resized and deleted as in
 * a window.</p>
 * <p>Its title is the id of the edited component, which is how the hierarchy finds an open
 * editor again. Closing it only hides it.</p>
 */
public class ToolAndStatusBarEditor extends BaseInternalFrame
{
    /**
     * Edits a tool bar, a status bar or a tabbed item. These carry their own draw panel, so the
     * component itself becomes the content of the frame.
     *
     * @param projectName the project name
     * @param c           the edited component
     */
    public ToolAndStatusBarEditor(String projectName, UsiXMLContainer c)
    {
        this(c.getId(), (JComponent) c);
    }

    /**
     * Edits a group box, which has no draw panel of its own: the frame gets one for it.
     *
     * @param projectName the project name
     * @param c           the edited group box
     */
    public ToolAndStatusBarEditor(String projectName, GroupboxComponent c)
    {
        this(c.getId(), createDrawPanel(projectName, c));
    }

    private ToolAndStatusBarEditor(String id, JComponent content)
    {
        super(id, true, true, false, false);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        // The content keeps its size; the frame is sized around it.
        content.setPreferredSize(new Dimension(content.getSize()));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(content, BorderLayout.CENTER);
        pack();
        setLocation(ComponentsSize.WINDOW_PREFERRED_LOCATION);
    }

    private static DrawPanel createDrawPanel(String projectName, GroupboxComponent c)
    {
        DrawPanel panel = new DrawPanel(projectName, c);
        panel.setSize(c.getSize());
        return panel;
    }
}
