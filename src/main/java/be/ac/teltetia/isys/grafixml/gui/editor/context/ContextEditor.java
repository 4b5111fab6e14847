package be.ac.teltetia.isys.grafixml.gui.editor.context;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.Block;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.OptionsPanel;
import be.ac.teltetia.isys.grafixml.gui.editor.context.gui.blocks.BlockContextModel;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;

import org.usixml.Context;
import org.usixml.ContextModel;
import org.usixml.util.UsiXMLUtilities;

/**
 * This panel is given in input a ContextModel and must display it.
 */
public class ContextEditor extends JSplitPane implements GrafiXMLListener {
    /**
     * Listens to the project's event dispatcher, so the project must already be known to
     * ProjectManager. The model is not drawn here. contextModel is always null during
     * construction, so needToRepaint ends up set, and the drawing of the project's model, or of
     * an empty one, waits for setVisible.
     */
    public ContextEditor(String projectName) {
        super(JSplitPane.HORIZONTAL_SPLIT, true);

        // All extra width goes to the left editor, and the options panel on the right keeps its
        // size.
        setResizeWeight(1.0);

        this.setName("contexteditor_" + projectName);

        this.projectName = projectName;

        ProjectManager.get(this.projectName).getGrafiXMLEventDispatcher()
                      .addListener(this);

        //
        // Create the center panel
        //
        JPanel center = new JPanel(new BorderLayout());

        this.centerPanel = new JPanel();
        this.centerPanel.setLayout(new OverlayLayout(this.centerPanel));
        this.centerPanel.setBackground(Color.WHITE);

        JScrollPane jsc = new JScrollPane(this.centerPanel,
                                          JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                          JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        center.add(jsc, BorderLayout.CENTER);

        //
        // Create the panel with the apply and delete buttons
        //
        JPanel t = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton b = new JButton(Text.get("editor.apply"));

        b.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    //
                    // Retrieve the contextModel and check if it is valid
                    //
                    ContextModel cm = ContextEditor.this.contextModel.getContextModel();

                    // An invalid model is ignored without notice: nothing is stored and no event
                    // is sent. The old model has to be read before setContextModel so that
                    // CONTEXT_MODEL_CHANGED carries the previous model, with this editor as
                    // source.
                    if (cm.isValid()) {
                        // Store the old one
                        ContextModel old = ProjectManager.get(ContextEditor.this.projectName)
                                                         .getContextContainer()
                                                         .getContextModel();

                        // Set the new one
                        ProjectManager.get(ContextEditor.this.projectName)
                                      .getContextContainer().setContextModel(cm);

                        // Send an event
                        ProjectManager.get(ContextEditor.this.projectName)
                                      .getGrafiXMLEventDispatcher()
                                      .sendEvent(ContextEditor.this, old,
                                                 GrafiXMLEvents.CONTEXT_MODEL_CHANGED);
                    }
                }
            });

        t.add(b);

        JButton d = new JButton(Text.get("editor.delete"));

        d.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Only an explicit OK clears the container. This handler itself sends no event,
                    // and the page then shows the empty model.
                    if (GuiUtilities.showConfirmDialog(ContextEditor.this,
                                "sure ?") == JOptionPane.OK_OPTION) {
                        ProjectManager.get(ContextEditor.this.projectName)
                                      .getContextContainer().removeAll();
                        addContextModel(null);
                    }
                }
            });

        t.add(d);

        center.add(t, BorderLayout.NORTH);

        //
        // Set the components
        //
        setLeftComponent(center);

        //
        // Initialize an empty right component sized to 250x50
        //
        JPanel p = new JPanel();
        // Minimum, maximum and preferred sizes are all equal, so the layout treats the right side
        // as a fixed 250x50 box.
        Dimension dim = new Dimension(250, 50);
        p.setMinimumSize(dim);
        p.setMaximumSize(dim);
        p.setPreferredSize(dim);

        setRightComponent(p);

        // Check if it is necessary to update the UI
        if (this.contextModel == null) {
            // The project's context model, or an empty one, is not displayed yet
            this.needToRepaint = true;
        }
    }

    /**
     * Set the options panel
     *
     * @param op
     */
    public void setOptionsPanel(OptionsPanel op) {
        // Create a component sized
        Dimension dim = new Dimension(250, 50);
        op.setMinimumSize(dim);
        op.setMaximumSize(dim);
        op.setPreferredSize(dim);
        // setSize as well, so the panel has this size before the split pane first lays it out.
        op.setSize(dim);

        setRightComponent(op);
    }

    /**
     * Set if the panel is visible.
     */
    public void setVisible(final boolean aFlag) {
        super.setVisible(aFlag);

        // Deferred with invokeLater so the check runs after pending layout work. isValid() keeps
        // the rebuild from running on a component that is not laid out, and hiding (aFlag false)
        // never rebuilds. Both flags stay set until a later setVisible(true) finds the editor
        // valid.
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // A full rebuild takes precedence over the partial one. needToRepaintPartial
                    // is not cleared in that branch.
                    if (ContextEditor.this.isValid() && aFlag) {
                        // Repaint if it is necessary
                        if (ContextEditor.this.needToRepaint) {
                            // Pick the values and replace them
                            addContextModel(ProjectManager.get(projectName)
                                                          .getContextContainer()
                                                          .getContextModel());

                            // Set the repaint flag to false
                            ContextEditor.this.needToRepaint = false;
                        }
                        // Repaint if necessary
                        else if (needToRepaintPartial) {
                            // Repaint only the new context
                            // Create a reference
                            ContextModel c = ProjectManager.get(projectName)
                                                           .getContextContainer()
                                                           .getContextModel();

                            // Loop over the old contexts to verify if the new should be added
                            if (contextModel != null) {
                                // Store the old model
                                ContextModel m = contextModel.getContextModel();

                                // Loop over the new model
                                for (int i = 0; i < c.getContextCount(); i++) {
                                    Context co = c.getContext(i);
                                    boolean addIt = true;

                                    // Loop over the old model
                                    for (int ii = 0; ii < m.getContextCount();
                                            ii++) {
                                        Context cc = m.getContext(ii);

                                        // Contexts are matched by id only. For example, with ids
                                        // {a, b} shown and {a, b, c} in the project, only c is
                                        // added.
                                        if (cc.getId().equals(co.getId())) {
                                            addIt = false;

                                            break;
                                        }
                                    }

                                    // Add the new one if necessary
                                    if (addIt) {
                                        // Contexts already shown are never removed or refreshed
                                        // here. Only ids missing from the display are added.
                                        contextModel.addContext(co);
                                    }
                                }
                            } else {
                                // Nothing is displayed yet, so the whole model is built as in a
                                // full rebuild.
                                addContextModel(ProjectManager.get(projectName)
                                                              .getContextContainer()
                                                              .getContextModel());
                            }

                            // Set the flag to false
                            needToRepaintPartial = false;
                        }
                    }
                }
            });
    }

    /**
     * Add the component to the center panel
     */
    private void addContextModel(ContextModel c) {
        // The old blocks are removed only if a model was shown before.
        if (this.contextModel != null) {
            // Remove all components
            this.centerPanel.removeAll();
        }

        // If the ContextModel is null, show an empty one, named as the container names a new
        // one, from which contexts can be added
        if (c == null) {
            c = new ContextModel();
            c.setName(this.projectName + "-context");
            c.setId(UsiXMLUtilities.getId(c.getName()));
        }

        // Create the component to add
        this.contextModel = new BlockContextModel(c.getName(), this,
                this.centerPanel, new Point(10, 100), Block.MODEL);

        // Add it to the main panel
        this.centerPanel.add(this.contextModel);

        // Set the inside ContextModel
        this.contextModel.setContextModel(c);

        // Repaint
        this.repaint();
    }

    /**
     * Manage the event
     */
    public void grafixmlEventPerformed(GrafiXMLEvent e) {
        // For NEED_TO_ADD_CONTEXT, the event object must be a Locale, or the cast throws
        // ClassCastException. The partial flag is set before CONTEXT_ADDED goes out, so the new
        // context appears at the next setVisible(true).
        GrafiXMLEvents event = e.getEvent();

        // A new ContextModel has been added
        if (event.equals(GrafiXMLEvents.CONTEXT_MODEL_ADDED) &&
                !e.getSource().equals(this)) {
            // Only marks the display as stale, and the rebuild happens at the next
            // setVisible(true). Events sent by this editor itself are ignored.
            this.needToRepaint = true;
        }
        // A new Context is asked for
        else if (event.equals(GrafiXMLEvents.NEED_TO_ADD_CONTEXT)) {
            // Create a new Context
            Context c = ProjectManager.get(this.projectName)
                                      .getContextContainer()
                                      .createDefaultContext((Locale) e.getObject());

            // Add it to the container
            ProjectManager.get(this.projectName).getContextContainer().add(c);

            // Set the repaint flag
            this.needToRepaintPartial = true;

            // Send the event
            ProjectManager.get(this.projectName).getGrafiXMLEventDispatcher()
                          .sendEvent(this, c, GrafiXMLEvents.CONTEXT_ADDED);
        }
        // A Context has been deleted
        else if (event.equals(GrafiXMLEvents.CONTEXT_REMOVED) &&
                !e.getSource().equals(this)) {
        }
    }

    //
    // Fields
    //
    private boolean needToRepaintPartial = false;

    // Boolean to know when to repaint the contextModel
    private boolean needToRepaint = false;

    // This is a constant String[]
    public static final String[] oneToFive = new String[] {
            "", "1", "2", "3", "4", "5"
        };

    // The projectName
    private String projectName = null;

    // The contextModel
    private BlockContextModel contextModel = null;

    // The centerPanel
    private JPanel centerPanel = null;
}
