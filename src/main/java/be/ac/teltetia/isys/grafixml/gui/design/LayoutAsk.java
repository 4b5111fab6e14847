package be.ac.teltetia.isys.grafixml.gui.design;

import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.BaseInternalFrame;
import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.JScrollableDesktopPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Internal frame that collects the options for a new Layout. On OK it passes the Layout to the
 * window's designLayout.
 */
public class LayoutAsk extends BaseInternalFrame {
    JPanel centerPanel;

    /**
     * Create an internal frame that asks values for a new Layout.
     * @param w reference to a WindowComponent
     * @param desktop the desktop the frame is added to
     */
    public LayoutAsk(final WindowComponent w, JScrollableDesktopPane desktop, final String projectName) {
        super("Layout", false, false, false, false);
        setLayout(new BorderLayout());


        // The dialog opens showing the options for the first type, which matches the combo box's
        // initial selection.
        centerPanel = createCenter(Layout.TYPES[0]);

        add(centerPanel, BorderLayout.CENTER);
        JButton ok = new JButton("OK");
        final JComboBox combo = new JComboBox(Layout.TYPES);

        combo.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                // A selection change also fires a DESELECTED event for the previous item. Acting
                // only on SELECTED rebuilds the options panel once.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    LayoutAsk.this.remove(centerPanel);
                    centerPanel = createCenter((String) e.getItem());
                    add(centerPanel, BorderLayout.CENTER);
                    pack();
                }
            }
        });

        JPanel p = new JPanel(new FlowLayout());
        p.add(new JLabel("Layout type"));
        p.add(combo);

        add(p, BorderLayout.NORTH);
        p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        ok.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The frame is hidden and removed before the layout is designed, so each dialog
                // produces at most one layout.
                LayoutAsk.this.setVisible(false);
                desktop.remove(LayoutAsk.this);
                Layout l = null;

                // infos and spins are reassigned each time createCenter runs, so they always refer
                // to the options panel currently shown.
                if (combo.getSelectedItem().equals(Layout.TYPES[0]))
                    l = new Layout(Layout.TYPES[0], (String) infos[0].getSelectedItem(), projectName);
                else if (combo.getSelectedItem().equals(Layout.TYPES[1])) {
                    l = new Layout(Layout.TYPES[1], ((Integer) spins[0].getValue()).intValue(), ((Integer) spins[1].getValue()).intValue(), projectName);
                } else if (combo.getSelectedItem().equals(Layout.TYPES[2])) {
                    // This order must match the values indexes read in Layout.draw.
                    String[] values = new String[5];
                    values[0] = doValue(top);
                    values[1] = doValue(bottom);
                    values[2] = doValue(right);
                    values[3] = doValue(left);
                    values[4] = doValue(center);
                    l = new Layout(Layout.TYPES[2], projectName, values);
                } else if (combo.getSelectedItem().equals(Layout.TYPES[3]))
                    l = new Layout(Layout.TYPES[3], projectName);

                w.designLayout(l);
            }
        });


        p.add(ok);

        add(p, BorderLayout.SOUTH);
        pack();
        // Above the frames' layer, so the new window, added and selected after this, stays behind it.
        setLayer(javax.swing.JLayeredPane.MODAL_LAYER);
        desktop.add(this);
    }

    /**
     *  Private method to serialize the selected values in BorderPanel instances.
     * @param p the BorderPanel instance
     * @return the serialized value
     */
    private String doValue(LayoutAsk.BorderPanel p) {
        if (p.isFlowBox())
            return "flowBox#" + p.getFlowBoxAlign();
        if (p.isGridBox())
            return "gridBox#" + p.getGridValues()[0] + "#" + p.getGridValues()[1];
        if (p.isGridBagBox())
            return "gridBagBox";
        return "none";
    }

    /**
     * Method to create the center panel which contains the options for a type of layout.
     * @param type the type to use
     */
    private JPanel createCenter(String type) {
        JPanel p = new JPanel();
        p.setBorder(BorderFactory.createTitledBorder(type));
        if (type.equals(Layout.TYPES[0])) {
            p.add(new JLabel("Alignment"));
            infos = new JComboBox[1];
            p.add(infos[0] = new JComboBox(new String[]{"Left", "Middle", "Right"}));
        } else if (type.equals(Layout.TYPES[1])) {
            p.setLayout(new GridLayout(2,2));
            p.add(new JLabel("Rows"));
            // The spinners start at 1 and are bounded to 1..50, so a GridBox always has at least
            // one row and one column.
            p.add(spins[0] = new JSpinner(new SpinnerNumberModel(1,1,50,1)));
            p.add(new JLabel("Cols"));
            p.add(spins[1] = new JSpinner(new SpinnerNumberModel(1,1,50,1)));
        } else if(type.equals(Layout.TYPES[2])) {
            p.setLayout(new BorderLayout());
            infos = new JComboBox[5];
            p.add(top = new BorderPanel("Top"), BorderLayout.NORTH);

            p.add(bottom = new BorderPanel("Bottom"), BorderLayout.SOUTH);

            p.add(right = new BorderPanel("Right"), BorderLayout.EAST);

            p.add(left = new BorderPanel("Left"), BorderLayout.WEST);

            p.add(center = new BorderPanel("Center"), BorderLayout.CENTER);
        } else if(type.equals(Layout.TYPES[3]))
            p.add(new JLabel("No options"));
        return p;

    }

    /**
     * Panel which holds the options for one region of a BorderBox.
     */
    private class BorderPanel extends JPanel {
        private JComboBox cb;


        public BorderPanel(String o) {
            super(new BorderLayout());
            setBorder(BorderFactory.createTitledBorder(o));
            add(cb = new JComboBox(new String[]{"None", Layout.TYPES[3], Layout.TYPES[1], Layout.TYPES[0]}), BorderLayout.CENTER);
            final JPanel rightPanel = new JPanel();

            cb.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        rightPanel.removeAll();
                        // The combo box starts on "None" and no event fires for that, so
                        // rightPanel starts empty until another kind is chosen.
                        if (!cb.getSelectedItem().equals("None")) {
                            if (cb.getSelectedItem().equals("GridBagBox"))
                                rightPanel.add(new JLabel("No options"));
                            else if (cb.getSelectedItem().equals("GridBox")) {
                                rightPanel.setLayout(new GridLayout(2,2));
                                rightPanel.add(new JLabel("Rows"));
                                rightPanel.add(spins[0] = new JSpinner(new SpinnerNumberModel(1,1,50,1)));
                                rightPanel.add(new JLabel("Cols"));
                                rightPanel.add(spins[1] = new JSpinner(new SpinnerNumberModel(1,1,50,1)));
                            } else if (cb.getSelectedItem().equals("FlowBox")) {
                                rightPanel.add(infos = new JComboBox(new String[]{"Left", "Middle", "Right"}));
                            }
                    }
                       SwingUtilities.updateComponentTreeUI(BorderPanel.this);
                       LayoutAsk.this.pack();
                    }
                }
            });

            add(rightPanel, BorderLayout.EAST);
        }

        /**
         * Check if the value of the combo box is 'None'.
         * @return Value of the combo box is 'None'
         */
        public boolean isNone() {
            return cb.getSelectedItem().equals("None");
        }

        /**
         * Check if the value of the combo box is 'GridBagBox'.
         * @return Value of the combo box is 'GridBagBox'
         */
        public boolean isGridBagBox() {
            return cb.getSelectedItem().equals("GridBagBox");
        }

        /**
         * Check if the value of the combo box is 'GridBox'.
         * @return Value of the combo box is 'GridBox'
         */
        public boolean isGridBox() {
            return cb.getSelectedItem().equals("GridBox");
        }

        /**
         * Check if the value of the combo box is 'FlowBox'.
         * @return Value of the combo box is 'FlowBox'
         */
        public boolean isFlowBox() {
            return cb.getSelectedItem().equals("FlowBox");
        }

        /**
         * Method to get the selected flow alignment.
         * @return the alignment: "Left", "Middle" or "Right"
         */
        public String getFlowBoxAlign() {
            return (String) infos.getSelectedItem();

        }

        /**
         * Get the row and col value
         * @return the row and col value
         */
         public int[] getGridValues() {
            return new int[]{(Integer)spins[0].getValue(), (Integer)spins[1].getValue()};
        }


        private JSpinner[] spins = new JSpinner[2];
        private JComboBox infos;
    }

        private JComboBox[] infos;
        private JSpinner[] spins = new JSpinner[2];
        private BorderPanel left;
        private BorderPanel right;
        private BorderPanel top;
        private BorderPanel bottom;
        private BorderPanel center;

   }
