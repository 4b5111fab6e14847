/*
 * Modal dialog that edits, for each installed language, the texts of the items of a combo or list
 * box and the box's tooltip. The constructor builds one ItemsPanel per Locale and stores it in
 * panels, and the language combo box swaps the visible panel through updateFields. Adding or
 * removing a language changes the context container, the resource container and panels together.
 * On OK, the rows of all panels are read first and the items of comb are rebuilt to the longest
 * row count. Each panel then writes its texts and tooltip back as resources, and a
 * RESOURCE_IS_ADDED event is sent.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.language;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.ContextContainer;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.project.containers.ResourceContainer;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.usixml.ComboAndListBoxType;
import org.usixml.Item;
import org.usixml.Resource;

/**
 * Language dialog for the items of combo and list boxes.
 */
public class ItemLanguage extends JDialog {

    /**
     * Builds the dialog from the project's containers. Panels for the languages already installed
     * are created before any listener can run. createCenter must run before the first
     * updateFields, because updateFields adds to jtp.
     */
    public ItemLanguage(String projectName, ComboAndListBoxType mc) {
        setTitle(Text.get("language.title"));
        setModal(true);
        setResizable(false);

        // comb must be set before the first ItemsPanel is built, because each panel reads comb's
        // id and items in its constructor.
        comb = mc;

        // Both tables must exist before the loop below builds panels, because each panel passes
        // hash to getText for its tooltip.
        hash = new Hashtable();
        panels = new Hashtable();

        // goc hands out ids for new items, rc holds the resources of each locale, and cc lists the
        // installed languages.
        goc = ProjectManager.get(projectName).getObjectContainer();
        rc = ProjectManager.get(projectName).getResourceContainer();
        cc = ProjectManager.get(projectName).getContextContainer();

        getContentPane().setLayout(new BorderLayout());

        JPanel pp = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pp.add(new JLabel(Text.get("language.title")));
        langBox = new JComboBox();
        // With no installed language, the combo box stays empty and no panel exists. The remove
        // button, the OK button and the first display then do nothing.
        Vector v = cc.getInstalledLanguage();
        if (v != null && !v.isEmpty()) {
            Iterator i = v.iterator();
            while (i.hasNext()) {
                Locale l = (Locale) i.next();
                // langBox holds this display string. Every later panel lookup turns it back into a
                // Locale with getLocaleForString, so the two mappings must agree.
                String s = ContextContainer.getStringForLocale(l);
                langBox.addItem(s);

                ItemsPanel it = new ItemsPanel(l);
                panels.put(l, it);
            }
        }
        // Only SELECTED events act, so the DESELECTED event of the previous language is ignored
        // and the panel switches once per change.
        langBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    updateFields(ContextContainer.getLocaleForString(langBox.getSelectedItem().toString()));
                }
            }
        });
        pp.add(langBox);
        JButton addALanguage = new JButton(ResourceLoader.getIcon("editor.add"));
        addALanguage.setToolTipText(Text.get("editor.add"));
        addALanguage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JOptionPane optionPane = new JOptionPane();
                List ls = ContextContainer.AVAILABLE_LANGUAGES;
                Vector langs = cc.getInstalledLanguage();

                // One slot for each language not yet installed: for example, 10 available and 3
                // installed give 7 slots. o counts the filled slots, and the outer loop stops once
                // all of them are filled.
                JCheckBox[] jr = new JCheckBox[ls.size() - langs.size()];
                int o = 0;
                for (int i = 0; i < ls.size() && o < jr.length; i++) {
                    boolean already = false;
                    Locale l = (Locale) ls.get(i);
                    for (int ii = 0; ii < langs.size(); ii++) {
                        // Locale strings are compared in lower case, so a difference in case alone
                        // still counts as installed.
                        if (langs.elementAt(ii).toString().toLowerCase().equals(l.toString().toLowerCase())) {
                            already = true;
                        }
                    }
                    if (!already) {
                        jr[o++] = new JCheckBox(ContextContainer.getStringForLocale(l));
                    }
                }

                optionPane.setMessage(new Object[]{Text.get("new.choose.lang.title"), jr});
                optionPane.setMessageType(JOptionPane.QUESTION_MESSAGE);
                optionPane.setOptionType(JOptionPane.OK_CANCEL_OPTION);
                JDialog dialog = optionPane.createDialog(null, Text.get("language.title"));
                dialog.setVisible(true);

                Integer value = (Integer) optionPane.getValue();

                // Cancel, a closed window, and null, which means the pane closed with no choice,
                // add nothing.
                if (value == null || value.intValue() == JOptionPane.CANCEL_OPTION || value.intValue() == JOptionPane.CLOSED_OPTION) {
                    dialog.dispose();
                } else {
                    dialog.dispose();
                    // The loop runs to o rather than jr.length, so slots that were never filled
                    // are not read.
                    for (int i = 0; i < o; i++) {
                        if (jr[i].isSelected()) {
                            // A checked language goes to the context container, a new panel and
                            // the combo box, all keyed through the same string-to-Locale mapping.
                            // The panel comes first: the first item added to an empty combo box is
                            // selected at once, and its listener shows that panel.
                            cc.addLanguage(ContextContainer.getLocaleForString(jr[i].getText()));

                            ItemsPanel it = new ItemsPanel(ContextContainer.getLocaleForString(jr[i].getText()));
                            panels.put(ContextContainer.getLocaleForString(jr[i].getText()), it);
                            langBox.addItem(jr[i].getText());
                        }
                    }
                }
            }
        }
        );
        pp.add(addALanguage);
        JButton removeALanguage = new JButton(ResourceLoader.getIcon("editor.remove"));
        removeALanguage.setToolTipText(Text.get("editor.remove"));
        removeALanguage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // As in LanguageFrame: the language leaves the dialog, rc and cc at once.
                if (langBox.getItemCount() != 0 && GuiUtilities.showConfirmDialog(Text.get("language.remove.confirm", new Object[]{langBox.getSelectedItem()}))
                        == JOptionPane.YES_OPTION) {
                    // The Locale is read before removeItemAt, because removing the item changes
                    // the selection.
                    Locale l = ContextContainer.getLocaleForString(langBox.getSelectedItem().toString());
                    langBox.removeItemAt(langBox.getSelectedIndex());
                    rc.remove(l);
                    cc.remove(l);
                    panels.remove(l);
                    hash.remove(l);
                    // Selecting the first remaining language shows its panel through the item
                    // listener when the selection changes.
                    if (langBox.getItemCount() != 0) {
                        langBox.setSelectedIndex(0);
                    }
                }
            }
        }
        );
        pp.add(removeALanguage);
        getContentPane().add(pp, BorderLayout.NORTH);

        pp = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton(Text.get("editor.ok"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Without a language there is no panel to read, so OK returns and the dialog stays
                // open.
                if (langBox.getItemCount() == 0) {
                    return;
                }
                // Row i of every language is item i of mc: the rows are read before anything
                // changes, the items are rebuilt once, then every language panel saves its texts.
                Hashtable texts = new Hashtable();
                // rows is the longest row count over all panels. For example, panels with 3 and 5
                // rows give 5 items, and save gives items 3 and 4 no content in the shorter
                // language.
                int rows = 0;
                Enumeration en = panels.elements();
                while (en.hasMoreElements()) {
                    ItemsPanel it = (ItemsPanel) en.nextElement();
                    texts.put(it, it.getTexts());
                    rows = Math.max(rows, ((Vector) texts.get(it)).size());
                }
                // old keeps the existing items, so row i reuses item i and its id. Only rows past
                // old.length get a new Item.
                Item[] old = comb.getItem();
                comb.removeAllItem();
                for (int i = 0; i < rows; i++) {
                    Item item = (i < old.length) ? old[i] : new Item();
                    if (i >= old.length) {
                        // The new id comes from goc for the Item class. The content is a path that
                        // embeds the same id, under which save later stores the item's resource.
                        item.setId(goc.getNewId(Item.class));
                        item.setContent("/uiModel/resourceModel/cioRef[@cioId='" + item.getId() + "']/resource/@content");
                    }
                    comb.addItem(item);
                }
                // Items dropped because the row count shrank have their resources removed from rc
                // by id.
                for (int i = rows; i < old.length; i++) {
                    rc.remove(old[i].getId());
                }
                // save runs only after comb holds its final items, because it walks comb's items
                // and uses their ids.
                en = panels.elements();
                while (en.hasMoreElements()) {
                    ItemsPanel it = (ItemsPanel) en.nextElement();
                    it.save((Vector) texts.get(it));
                }
                // Notifies the project that mc's resources changed, then closes the dialog.
                ProjectManager.get(projectName).getGrafiXMLEventDispatcher().sendEvent(null, mc, GrafiXMLEvents.RESOURCE_IS_ADDED);
                setVisible(false);
                dispose();
            }
        }
        );
        pp.add(ok);
        // Enter presses OK.
        getRootPane().setDefaultButton(ok);
        JButton cancel = new JButton(Text.get("editor.cancel"));
        // Row edits live only in the panels' list models until OK, so Cancel and Escape leave
        // comb's items unchanged. Languages added or removed have already been applied to cc and
        // rc.
        cancel.addActionListener(closeWindow);
        pp.add(cancel);
        getContentPane().add(pp, BorderLayout.SOUTH);

        createCenter();
        // Shows the first language's panel. An exception is printed, and the dialog still opens.
        if (langBox.getItemCount() != 0) {
            try {
                updateFields(ContextContainer.getLocaleForString(langBox.getItemAt(0).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        GuiUtilities.addEscape(this, closeWindow);
        pack();
        // Centers the dialog over the editor window.
        GuiUtilities.centerComponent(Main.getEditor(), this);
    }


    /**
     * jtp is the fixed holder in the content pane's center; only the language panel inside it is
     * swapped.
     */
    private void createCenter() {
        jtp = new JPanel(new BorderLayout());
        getContentPane().add(jtp);
    }

    /**
     * Replaces the panel in jtp with the one for l. pack resizes the dialog to fit that panel.
     */
    protected void updateFields(Locale l) {
        if (centerPanel != null) {
            jtp.remove(centerPanel);
        }
        centerPanel = (ItemsPanel) panels.get(l);
        jtp.add(centerPanel, BorderLayout.CENTER);
        pack();
        // A panel shown before comes back with the same bounds, which paints nothing by itself.
        jtp.repaint();
    }

    private JComboBox langBox = null;
    private JPanel jtp = null;

    private ComboAndListBoxType comb = null;
    private GraphicalObjectContainer goc = null;
    private ResourceContainer rc = null;
    private ContextContainer cc = null;

    /**
     * Maps each installed Locale to its ItemsPanel; an entry is added and removed together with
     * its language.
     */
    private Hashtable panels = null;

    private JPanel centerPanel = null;

    /**
     * Cache of Resources by Locale, passed to getText; its entry is dropped when a language is
     * removed.
     */
    private Hashtable hash = null;

    /**
     * Shared by the Cancel button and the Escape key; it only hides and disposes the dialog.
     */
    private AbstractAction closeWindow = new AbstractAction() {
        public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
            setVisible(false);
            dispose();
        }
    };

    /**
     * Returns one field of the Resource for l, chosen by a ResourceContainer type code up to
     * BORDER_TITLE; any other code gives "". A miss in h is looked up in rc by name and cached in
     * h before one recursive retry.
     */
    private String getText(Hashtable h, int type, Locale l, String name) {
        if (h != null && h.get(l) != null) {
            Resource r = (Resource) h.get(l);
            switch (type) {
                case ResourceContainer.TEXT:
                    return r.getContent();

                case ResourceContainer.TOOLTIP:
                    return r.getTooltip();

                case ResourceContainer.HYPERLINK:
                    return r.getHyperLinkTarget();

                case ResourceContainer.FILTER:
                    return r.getFilter();

                case ResourceContainer.MNEMONIC:
                    return r.getMnemonic();

                case ResourceContainer.SHORTCUT:
                    return r.getKeyboardShortcut();

                case ResourceContainer.ICON:
                    return r.getIcon();

                case ResourceContainer.BORDER_TITLE:
                    return r.getBorderTitle();
            }
            return "";
        }

        Resource r = rc.getResource(l, name);
        if (r == null) {
            return "";
        }

        // With a null h, a new table is made here, so the retry below finds r at once and recurses
        // only once.
        if (h == null) {
            h = new Hashtable();
        }

        h.put(l, r);
        return getText(h, type, l, name);
    }

    /**
     * Editor for the item list of one locale. Rows are either Item objects already in comb or
     * Strings typed by the user; both are saved as the text of the item at their row.
     */
    private class ItemsPanel extends JPanel {
        /**
         * Builds the tooltip field, the entry row with its add/replace button, the list and the
         * remove button, then fills the list with comb's current items.
         */
        public ItemsPanel(Locale locale) {
            super(new BorderLayout());
            this.locale = locale;

            JPanel p = new JPanel(new FlowLayout());
            p.add(new JLabel(Text.get("language.tooltip")));
            // The tooltip is read from the Resource stored under comb's id in this locale, the
            // same place save writes it.
            p.add(tooltip = new JTextField(getText(hash, ResourceContainer.TOOLTIP, locale, comb.getId()), 20));
            add(p, BorderLayout.NORTH);

            p = new JPanel(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.fill = GridBagConstraints.HORIZONTAL;

            text = new JTextField(20);
            // weightx 2.0 gives the text field the spare width; gridx 0 and 1 put the field and
            // the button side by side.
            c.weightx = 2.0;
            c.gridx = 0;
            c.gridy = 0;
            p.add(text, c);

            add = new JButton(Text.get("editor.add"));
            add.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (text.getText().equals("")) {
                        return;
                    }
                    // The button has two modes, told apart by its label. In add mode it appends a
                    // String row. Otherwise it replaces the selected row with a String and returns
                    // to add mode, so that row keeps its position and still maps to item i.
                    if (add.getText().equals(Text.get("editor.add"))) {
                        ((DefaultListModel) l.getModel()).addElement(text.getText());
                    } else {
                        ((DefaultListModel) l.getModel()).setElementAt(text.getText(), l.getSelectedIndex());
                        add.setText(Text.get("editor.add"));
                    }
                    text.setText("");
                }
            });
            c.gridx = 1;
            c.gridy = 0;
            p.add(add, c);

            l = new JList(new DefaultListModel());
            l.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // Selecting a row switches the button to replace mode and loads the row's text
                    // into the field for editing.
                    add.setText(Text.get("find.find.replace"));
                    text.setText(getRowText(l.getSelectedValue()));
                }
            });
            l.setCellRenderer(new ResourceRenderer());
            l.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            JScrollPane jsc = new JScrollPane(l);
            // ipady 60 makes the list taller, and gridwidth 3 lets it span the whole row below the
            // entry field.
            c.ipady = 60;
            c.weightx = 0.0;
            c.gridwidth = 3;
            c.gridx = 0;
            c.gridy = 1;
            p.add(jsc, c);

            remove = new JButton(Text.get("remove.selected"));
            remove.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (((DefaultListModel) l.getModel()).getSize() == 0 || l.getSelectedIndex() == -1) {
                        return;
                    }
                    // Row i of every language is item i, so the row leaves every language's list.
                    int row = l.getSelectedIndex();
                    Enumeration en = panels.elements();
                    while (en.hasMoreElements()) {
                        ItemsPanel it = (ItemsPanel) en.nextElement();
                        // A list shorter than row is skipped, so other languages lose a row only
                        // where they have one.
                        if (row < ((DefaultListModel) it.l.getModel()).getSize()) {
                            ((DefaultListModel) it.l.getModel()).removeElementAt(row);
                        }
                        // Every panel goes back to add mode with an empty field, since its
                        // selected index may now point to another row.
                        it.add.setText(Text.get("editor.add"));
                        it.text.setText("");
                    }
                }
            });
            // The constraints object is reused, so the list's extra height is reset before the
            // remove button is placed.
            c.ipady = 0;
            c.weighty = 1.0;
            c.anchor = GridBagConstraints.PAGE_END;
            c.insets = new Insets(10, 0, 0, 0);
            c.gridx = 1;
            c.gridy = 2;
            p.add(remove, c);

            add(p, BorderLayout.CENTER);

            // Existing items become rows as Item objects, so their text is read from rc in this
            // locale each time a row is shown or saved.
            for (int i = 0; i < comb.getItemCount(); i++) {
                Item it = (Item) comb.getItem(i);
                try {
                    ((DefaultListModel) l.getModel()).addElement(it);
                } catch (Exception e) {
                }
            }
        }

        /**
         * Strings and Items are drawn through getRowText, and Resources by their content. The
         * selected row gets GrafiXMLProperties.SELECTED_COLOR, and every other row gets white.
         */
        private class ResourceRenderer extends JLabel implements ListCellRenderer {

            public Component getListCellRendererComponent(JList list,
                                                          Object value,
                                                          int index,
                                                          boolean isSelected,
                                                          boolean cellHasFocus) {

                // A JLabel is not opaque by default; without this call, the background colors set
                // below would not be painted.
                setOpaque(true);
                if (value instanceof String || value instanceof Item) {
                    setText(getRowText(value));
                } else if (value instanceof Resource) {
                    Resource r = (Resource) value;
                    setText(r.getContent());
                }
                if (isSelected) {
                    setBackground(GrafiXMLProperties.SELECTED_COLOR);

                } else
                    setBackground(Color.WHITE);
                return this;
            }
        }

        /**
         * The text of a row in this panel's language: an existing Item shows its resource
         * content, a typed row its String.
         */
        private String getRowText(Object o) {
            if (o instanceof Item) {
                // The Item's text is looked up in rc by its id, in this panel's locale.
                return rc.getText(ResourceContainer.TEXT, locale, ((Item) o).getId());
            }
            return (String) o;
        }

        /**
         * The texts of the rows, in order.
         */
        public Vector getTexts() {
            Vector v = new Vector();
            for (int i = 0; i < ((DefaultListModel) l.getModel()).getSize(); i++) {
                v.addElement(getRowText(((DefaultListModel) l.getModel()).getElementAt(i)));
            }
            return v;
        }

        /**
         * Gives item i of comb the text of row i as its resource in this panel's locale; an item
         * beyond the last row loses that resource. The tooltip is stored in the resource of comb.
         */
        public void save(Vector texts) {
            for (int i = 0; i < comb.getItemCount(); i++) {
                Item item = comb.getItem(i);

                Resource r = new Resource();
                // The context id ties the Resource to this panel's locale.
                r.setContextId(rc.getContextByLocale(locale).getId());
                if (i < texts.size()) {
                    r.setContent((String) texts.elementAt(i));
                }

                // The resource is stored under the item's id, the same id its content path
                // refers to; an empty one is removed by put.
                rc.put(item.getId(), r);
            }
            // comb's existing resource is reused when present, so only its tooltip is replaced. An
            // empty field stores null.
            Resource r = rc.getResource(locale, comb.getId());
            if (r == null) {
                r = new Resource();
                r.setContextId(rc.getContextByLocale(locale).getId());
            }
            r.setTooltip(tooltip.getText().equals("") ? null : tooltip.getText());
            rc.put(comb.getId(), r);
        }

        /**
         * These fields are package-private so the remove handler of any panel can reach the list,
         * field and button of every other panel.
         */
        JList l = null;
        JTextField text = null;
        JButton add = null;
        JButton remove = null;
        Locale locale = null;

        private JTextField tooltip = null;


        /**
         * Lists the locale and then each row's own toString, so Item rows show the Item object and
         * not their text.
         */
        public String toString() {
            String s = locale.toString() + " : ";
            for (int i = 0; i < ((DefaultListModel) l.getModel()).getSize(); i++) {
                s += ((DefaultListModel) l.getModel()).getElementAt(i) + " ";
            }
            return s;
        }
    }
}
