/*
 * Lets the user attach typed annotations to a graphical cio and browse, edit or delete them, all
 * inside one Swing panel. Button presses reach actionPerformed, which picks a layout by action
 * command. The add form's OK button calls apply, which writes type, file and text into an
 * Annotation and adds it to cio unless an existing one is being edited. The combo, file and area
 * fields are rebuilt by each form builder and read by the listeners and apply, so they hold the
 * widgets of the most recently built form. Choosing a type in the first combo box makes
 * itemStateChanged refill the second combo box from the types table.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.language;

import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.michotte.io.FileCopy;
import be.michotte.language.Text;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicButtonUI;

import org.jdesktop.swingx.border.DropShadowBorder;
import org.usixml.Annotation;
import org.usixml.GraphicalCioType;

/**
 * Switches among three layouts in one panel: the add/view buttons, a form that creates or edits an
 * annotation on cio, and a read-only browser of cio's annotations. Each switch removes all
 * children and builds a fresh layout.
 */
public class AnnotationPanel extends JPanel implements ActionListener, ItemListener {

    /**
     * Type and value boxes in the add form (length 2); the view layout adds a third box listing
     * cio's annotations, which getAnnotation, repaintCombo and the delete action depend on.
     */
    private JComboBox[] combo;
    private JTextField file;
    private JTextArea area;
    /**
     * Used only to look up the project directory that chosen files are copied into.
     */
    private String projectName;
    /**
     * The element whose annotation list every layout reads and changes.
     */
    private GraphicalCioType cio;
    /**
     * The annotation the add form edits, or null when the form adds a new one.
     */
    private Annotation edited;

    /**
     * Starts in the button layout; the forms are built only when a button is pressed.
     */
    public AnnotationPanel(GraphicalCioType cio, String projectName) {
        this.cio = cio;
        this.projectName = projectName;
        createAddViewPanel();
    }

    /**
     * The view button is disabled while cio has no annotations, so the browser is never opened on
     * an empty list. revalidate is needed after removeAll so the new children are laid out.
     */
    private void createAddViewPanel() {

        removeAll();
        setLayout(new GridLayout(1, 2));

        JButton add = new JButton(Text.get("editor.add"));
        add.setActionCommand("add");
        add.addActionListener(this);
        add(add);

        JButton view = new JButton(Text.get("editor.annotation.show_all"));
        view.setActionCommand("view");
        view.addActionListener(this);
        view.setEnabled(cio.getAnnotationCount() != 0);
        add(view);

        revalidate();
    }

    /**
     * Passing null opens an empty form for a new annotation; passing an annotation fills the form
     * from it and makes apply change that object.
     */
    private void createAddPanel(Annotation n) {

        removeAll();
        edited = n;

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);

        combo = new JComboBox[2];
        // The value box starts with the values of the first row, whose type is "---", so it holds
        // only "---" until a type is chosen.
        combo[0] = new JComboBox(getType());
        combo[1] = new JComboBox(getValues(getType()[0]));

        for (JComboBox c : combo) {
            c.setEditable(false);
        }

        // The listener must be attached before the stored type is selected below. Selecting the
        // type then refills the value box, and only after that can the stored value be found. For
        // example, "Specification#task" splits into "Specification" and "task"; selecting
        // "Specification" loads task through formula, and then "task" is selected. A stored
        // "Tools#BCHI#grafixml" yields "Tools" and "BCHI", and its third part is ignored.
        combo[0].addItemListener(this);

        if (n != null) {
            String[] an = n.getAnnotationType().split("#");
            combo[0].setSelectedItem(an[0]);
            combo[1].setSelectedItem(an[1]);
        }

        file = new JTextField();
        if (n != null) {
            file.setText(n.getFile());
        }
        JButton fileBtn = new JButton("...");
        fileBtn.setActionCommand("file");
        fileBtn.addActionListener(this);

        area = new JTextArea();
        area.setColumns(20);
        area.setLineWrap(true);
        area.setRows(5);
        area.setWrapStyleWord(true);
        if (n != null) {
            area.setText(n.getContent());
        }
        JScrollPane jsc = new JScrollPane(area);

        // The cancel and OK buttons show only an icon; the mouse listeners draw the drop-shadow
        // border only while the pointer is over the button.
        JButton cancel = new JButton(ResourceLoader.getIcon("editor.cancel"));
        cancel.setBorder(new DropShadowBorder());
        cancel.setBorderPainted(false);
        cancel.setUI(new BasicButtonUI());
        cancel.setContentAreaFilled(false);
        cancel.setFocusable(false);
        cancel.setRolloverEnabled(true);
        cancel.addMouseListener(new MouseAdapter() {

            public void mouseEntered(MouseEvent e) {
                super.mouseEntered(e);
                AbstractButton button = (AbstractButton) e.getComponent();
                button.setBorderPainted(true);
            }

            public void mouseExited(MouseEvent e) {
                super.mouseExited(e);
                AbstractButton button = (AbstractButton) e.getComponent();
                button.setBorderPainted(false);
            }
        });
        // Cancel discards the form without touching the annotation, even when one is being edited.
        cancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                createAddViewPanel();
            }
        });
        JButton ok = new JButton(ResourceLoader.getIcon("editor.apply"));
        ok.setBorder(new DropShadowBorder());
        ok.setBorderPainted(false);
        ok.setUI(new BasicButtonUI());
        ok.setContentAreaFilled(false);
        ok.setFocusable(false);
        ok.setRolloverEnabled(true);
        ok.addMouseListener(new MouseAdapter() {

            public void mouseEntered(MouseEvent e) {
                super.mouseEntered(e);
                AbstractButton button = (AbstractButton) e.getComponent();
                button.setBorderPainted(true);
            }

            public void mouseExited(MouseEvent e) {
                super.mouseExited(e);
                AbstractButton button = (AbstractButton) e.getComponent();
                button.setBorderPainted(false);
            }
        });
        ok.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                apply();
            }
        });
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jsc, javax.swing.GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(file).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(fileBtn, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addComponent(combo[0], GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(combo[1], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(ok, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancel, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        // Gives the two combo boxes one shared width, and the two icon buttons another.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{combo[0], combo[1]});
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{cancel, ok});
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(combo[0], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(combo[1], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(fileBtn).addComponent(file, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jsc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancel).addComponent(ok)).addContainerGap(25, Short.MAX_VALUE)));

        revalidate();
    }

    /**
     * If the type is still "---", nothing is saved and the panel simply returns to the buttons.
     * The stored type is "Type#Value", for example "Discussion#decision". Only "Tools#BCHI" gets
     * the extra "#grafixml" part. An empty file field is stored as null, not as an empty string.
     */
    private void apply() {
        if (!combo[0].getSelectedItem().equals("---")) {
            // An edited annotation is changed in place; otherwise a new one is added.
            Annotation an = (edited != null) ? edited : new Annotation();
            StringBuffer sb = new StringBuffer((String) combo[0].getSelectedItem());
            sb.append("#");
            sb.append(combo[1].getSelectedItem());
            if (sb.toString().equals("Tools#BCHI")) {
                sb.append("#grafixml");
            }
            an.setAnnotationType(sb.toString());
            an.setContent(area.getText());
            if (!file.getText().equals("")) {
                an.setFile(file.getText());
            } else {
                an.setFile(null);
            }
            // An edited annotation came from cio's own list through getAnnotation, so adding it
            // again is not needed.
            if (edited == null) {
                cio.addAnnotation(an);
            }
        }
        createAddViewPanel();
    }

    /**
     * Matches the selected list entry by annotation content, because the list shows content text.
     * With two annotations of equal content, the first one is always returned. This returns null
     * when nothing matches, which is the usual result for the "---" entry. It reads combo[2], so
     * it can be called only while the view layout is shown.
     */
    private Annotation getAnnotation() {
        String s = (String) combo[2].getSelectedItem();
        for (Annotation a : cio.getAnnotation()) {
            if (s.equals(a.getContent())) {
                return a;
            }
        }
        return null;
    }

    /**
     * "---" sits at index 0, so annotation i appears at list index i + 1; delete relies on this
     * offset. When this is called after a delete, the re-added "---" becomes the selection of the
     * now empty box, and the list listener resets the fields.
     */
    private void repaintCombo() {
        combo[2].removeAllItems();
        combo[2].addItem("---");
        for (Annotation a : cio.getAnnotation()) {
            combo[2].addItem(a.getContent());
        }
    }

    /**
     * The type, value, file and text widgets here only display the selected annotation; edit hands
     * that annotation to the add form.
     */
    private void createViewPanel() {

        removeAll();

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);

        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 162, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 51, Short.MAX_VALUE));

        // edit and delete are final because the list listener below enables and disables them.
        final JButton edit = new JButton(Text.get("editor.menu.edit"));
        edit.setActionCommand("edit");
        edit.addActionListener(this);

        final JButton delete = new JButton(Text.get("editor.delete"));
        delete.setActionCommand("delete");
        delete.addActionListener(this);

        combo = new JComboBox[3];
        combo[0] = new JComboBox(getType());
        // The shared listener is attached here too, so the list listener's setSelectedItem on the
        // type box refills the value box before the value is selected, even though the box is
        // disabled.
        combo[0].addItemListener(this);
        combo[1] = new JComboBox(getValues(getType()[0]));
        combo[2] = new JComboBox();
        // Called before the list listener is attached, so filling the list does not trigger it.
        repaintCombo();
        combo[2].addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    if (!combo[2].getSelectedItem().equals("---")) {
                        Annotation a = getAnnotation();
                        if (a != null) {
                            String[] an = a.getAnnotationType().split("#");
                            combo[0].setSelectedItem(an[0]);
                            combo[1].setSelectedItem(an[1]);
                            file.setText(a.getFile());
                            area.setText(a.getContent());
                            edit.setEnabled(true);
                            delete.setEnabled(true);
                        }
                    } else {
                        // Selecting "---" as the type reloads the value box with just "---", which
                        // is then selected.
                        combo[0].setSelectedItem("---");
                        combo[1].setSelectedItem("---");
                        file.setText("");
                        area.setText("");
                        edit.setEnabled(false);
                        delete.setEnabled(false);
                    }
                }
            }
        });

        // Only the annotation list stays usable, so the user picks an annotation and the other
        // widgets follow it.
        for (JComboBox c : combo) {
            c.setEditable(false);
            c.setEnabled(false);
        }
        combo[2].setEnabled(true);

        file = new JTextField();
        file.setEditable(false);

        area = new JTextArea();
        area.setColumns(20);
        area.setLineWrap(true);
        area.setRows(5);
        area.setWrapStyleWord(true);
        area.setEditable(false);
        JScrollPane jsc = new JScrollPane(area);

        JButton back = new JButton(Text.get("editor.cancel"));
        back.setActionCommand("back");
        back.addActionListener(this);

        // An empty panel that only takes up a row between the file field and the text area.
        JPanel viewPanel = new JPanel();

        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(file, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE)).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jsc, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE).addComponent(viewPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(combo[2], GroupLayout.Alignment.LEADING, 0, 164, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup().addComponent(combo[0], GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(combo[1], GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)))).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(42, 42, 42).addComponent(delete).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(edit)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(back, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{back, delete, edit});
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(combo[2], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(combo[0], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(combo[1], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(file, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(viewPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jsc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(edit).addComponent(delete)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(back).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("add")) {
            createAddPanel(null);
        } else if (e.getActionCommand().equals("view")) {
            createViewPanel();
        } else if (e.getActionCommand().equals("file")) {
            // The chosen file is copied into the project directory under its own name, and only
            // that name goes into the field. The annotation therefore stores a name relative to
            // the project directory, not the original path.
            JFileChooser jfc = new JFileChooser();
            if (jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                File f = jfc.getSelectedFile();
                FileCopy.copy(f, new File(ProjectManager.get(projectName).getDir(), f.getName()));
                file.setText(f.getName());
            }
        } else if (e.getActionCommand().equals("edit")) {
            Annotation a = getAnnotation();
            if (a != null) {
                createAddPanel(a);
            }
        } else if (e.getActionCommand().equals("delete")) {
            // The "---" placeholder has no annotation to remove.
            if (combo[2].getSelectedItem().equals("---")) {
                return;
            }
            // For example, list index 3 removes cio's annotation at index 2, because of the
            // placeholder at index 0.
            cio.removeAnnotationAt(combo[2].getSelectedIndex() - 1);
            repaintCombo();
        } else if (e.getActionCommand().equals("back")) {
            createAddViewPanel();
        }
    }

    /**
     * Only SELECTED events count, so the value box is refilled once per type change and not again
     * on the deselect event. getValues returns null for a type with no row, and iterating over
     * null throws NullPointerException. The catch swallows it, which leaves the value box empty.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            combo[1].removeAllItems();
            try {
                for (String a : getValues((String) combo[0].getSelectedItem())) {
                    combo[1].addItem(a);
                }
            } catch (NullPointerException np) {
            }
        }
    }
    /**
     * The first entry of each row is the type and the rest are its values. The "---" row is the
     * empty choice that apply treats as "save nothing".
     */
    private static final String[][] types = new String[][]{
        {"---", "---"},
        {"Presentation", "usage", "description"},
        {"Specification", "task", "domain", "user", "platform", "environment", "domain of values", "constraint", "formula"},
        {"Verification", "question", "answer", "comment", "options", "criteria"},
        {"Discussion", "proposition", "decision", "argumentation"},
        {"Tools", "INGI", "LIBD", "BCHI"}};

    /**
     * Returns the first column in table order, so index 0 is always "---".
     */
    private String[] getType() {
        String[] t = new String[types.length];
        int i = 0;
        for (String[] a : types) {
            t[i++] = a[0];
        }
        return t;
    }

    /**
     * Matches ignoring case and returns a copy of the row without its type. For example, "tools"
     * gives INGI, LIBD and BCHI, and "---" gives a one-entry array "---". Returns null when no row
     * matches.
     */
    private String[] getValues(String t) {
        for (String[] a : types) {
            if (a[0].equalsIgnoreCase(t)) {
                String[] ta = new String[a.length - 1];
                System.arraycopy(a, 1, ta, 0, a.length - 1);
                return ta;
            }
        }
        return null;
    }
}
