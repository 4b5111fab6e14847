/*
 * Shows a modal dialog that edits, per installed language, the localized values of one UI
 * component: its text or image path, tooltip, icon, hyperlink, input filter, mnemonic, keyboard
 * shortcut and alternate text. The constructor builds the language combo and the OK and Cancel
 * buttons, lets createCenter build the fields the component kind needs, then loads the first
 * language with updateFields. Edits are cached per Locale in the resources table: switching
 * language saves the deselected language's fields and then loads the newly selected one. OK saves
 * the shown language, writes every cached Resource to the resource container, points the
 * component's cio at the default language's values and dispatches a change event. createCenter,
 * updateFields and save test the component kind with the same conditions, so a field read or
 * written by one must have been created by another.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.language;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.editor.component.AbstractMenuComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.ButtonComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.CheckboxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.InputTextComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.OutputTextComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.RadiobuttonComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.gui.rtfeditor.RTFEditor;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.ContextContainer;
import be.ac.teltetia.isys.grafixml.project.containers.ResourceContainer;
import be.ac.teltetia.isys.grafixml.ui.FileTextfield;
import be.ac.teltetia.isys.grafixml.ui.KeyField;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;
import be.michotte.ui.SpringUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.usixml.DialogBox;
import org.usixml.GraphicalCioType;
import org.usixml.GraphicalIndividualComponent;
import org.usixml.ImageComponent;
import org.usixml.InputText;
import org.usixml.MenuItemElement;
import org.usixml.OutputText;
import org.usixml.Resource;
import org.usixml.Window;

/**
 * Window where someone can change all the resources of a component that may
 * depend on the language
 */
public class LanguageFrame extends JDialog {

    /**
     * Create the window
     *
     * @param project the name of the project
     * @param mc      the component of the project
     */
    public LanguageFrame(String project, UsiXMLComponent mc) {
        super();
        setTitle(Text.get("language.title") + " " + mc.getId());
        setModal(true);
        setResizable(false);
        projectName = project;
        this.mc = mc;
        // The resource and context containers are looked up once by project name and shared by
        // every handler in the dialog.
        rc = ProjectManager.get(project).getResourceContainer();
        cc = ProjectManager.get(project).getContextContainer();

        getContentPane().setLayout(new BorderLayout());
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(new JLabel(Text.get("language.title")));
        langBox = new JComboBox();
        // When no language is installed the combo stays empty; updateFields is then never called
        // and OK returns at once.
        Vector<Locale> installed = cc.getInstalledLanguage();
        if (installed != null && !installed.isEmpty()) {
            for (Locale locale : installed) {
                langBox.addItem(ContextContainer.getStringForLocale(locale));
            }
        }
        // The listener is attached only after the items are added: adding the first item to an
        // empty combo selects it, which would otherwise fire changeLanguage before createCenter
        // has built any field.
        langBox.addItemListener(changeLanguage);
        panel.add(langBox);
        JButton addALanguage = new JButton(ResourceLoader.getIcon("editor.add"));
        addALanguage.setToolTipText(Text.get("editor.add"));
        addALanguage.addActionListener(addLanguage);
        panel.add(addALanguage);
        JButton removeALanguage = new JButton(ResourceLoader.getIcon("editor.remove"));
        removeALanguage.setToolTipText(Text.get("editor.remove"));
        removeALanguage.addActionListener(removeLanguage);
        panel.add(removeALanguage);
        getContentPane().add(panel, BorderLayout.NORTH);

        panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton(Text.get("editor.ok"));
        ok.addActionListener(new ActionListener() {
            /**
             * Main function executing the action
             *
             * @param e the event provoked by the user
             */
            public void actionPerformed(ActionEvent e) {
                // With no language there is nothing to save, so the dialog simply stays open.
                if (langBox.getItemCount() == 0) {
                    return;
                }
                // The shown language must be saved here, because its fields reach the resources
                // table only when the user switches away from it.
                save(ContextContainer.getLocaleForString(langBox.getSelectedItem().toString()));
                // Each flag becomes true when at least one language holds a value of that kind;
                // below, a cio attribute is cleared only when its flag is still false.
                boolean content = false;
                boolean tooltip = false;
                boolean icon = false;
                boolean hyperlink = false;
                boolean filter = false;
                boolean mnemonic = false;
                boolean shortcut = false;
                boolean alternate = false;
                // resources is not null at this point, since save(Locale) always stores at least
                // the TEXT value and so creates the table.
                for (Enumeration keys = resources.keys(); keys.hasMoreElements();) {
                    Locale l = (Locale) keys.nextElement();
                    Resource r = resources.get(l);
                    // Every language visited in the dialog is written back, including those the
                    // user only viewed.
                    rc.put(mc.getId(), r);

                    // check if null : will be deleted
                    if (r.getContent() != null) {
                        content = true;
                    }
                    if (r.getTooltip() != null) {
                        tooltip = true;
                    }
                    if (r.getIcon() != null) {
                        icon = true;
                    }
                    if (r.getHyperLinkTarget() != null) {
                        hyperlink = true;
                    }
                    if (r.getFilter() != null) {
                        filter = true;
                    }
                    if (r.getMnemonic() != null) {
                        mnemonic = true;
                    }
                    if (r.getKeyboardShortcut() != null) {
                        shortcut = true;
                    }
                    if (r.getAlternateContent() != null) {
                        alternate = true;
                    }
                }

                // update also the associated resource in USIXML
                try {
                    // The cio refers to the default language's resource; if that language has
                    // none, a fresh Resource is used, so each attribute falls back to its flag. An
                    // exception anywhere in this block leaves the remaining attributes as they
                    // were, and the event and closing below still run.
                    Resource r = rc.getResource(cc.getDefaultLanguage(), mc.getId());
                    if (r == null) {
                        r = new Resource();
                    }
                    GraphicalCioType cio = mc.getGraphicalCio();
                    // Example: for id "btn1" with default content "Save", content becomes
                    // "/uiModel/resourceModel/cioRef[@cioId='btn1']/resource/@content" and the
                    // default content "Save". If only another language has content, neither branch
                    // runs and the cio keeps its old values.
                    if (r.getContent() != null) {
                        cio.setContent("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId() + "']/resource/@content");
                        cio.setDefaultContent(r.getContent());
                    } else if (!content) {
                        cio.setContent(null);
                        cio.setDefaultContent(null);
                    }

                    if (r.getTooltip() != null) {
                        cio.setTooltip("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId() + "']/resource/@tooltip");
                        cio.setDefaultTooltip(r.getTooltip());
                    } else if (!tooltip) {
                        cio.setTooltip(null);
                        cio.setDefaultTooltip(null);
                    }
                    // Alternate text exists only on image cios, so both branches also test the cio
                    // type.
                    if (r.getAlternateContent() != null && cio instanceof ImageComponent) {
                        ImageComponent img = (ImageComponent) cio;
                        img.setAlternateContent("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId()
                                + "']/resource/@alternateContent");
                        img.setDefaultAlternateContent(r.getAlternateContent());
                    } else if (!alternate && cio instanceof ImageComponent) {
                        ImageComponent img = (ImageComponent) cio;
                        img.setAlternateContent(null);
                        img.setDefaultAlternateContent(null);
                    }
                    if (r.getIcon() != null) {
                        cio.setIcon("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId() + "']/resource/@icon");
                        cio.setDefaultIcon(r.getIcon());
                    } else if (!icon) {
                        cio.setIcon(null);
                        cio.setDefaultIcon(null);
                    }

                    // and specific caracteristics
                    if (cio instanceof OutputText) {
                        if (r.getHyperLinkTarget() != null) {
                            ((OutputText) cio).setHyperLinkTarget("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId()
                                    + "']/resource/@hyperLinkTarget");
                            ((OutputText) cio).setDefaultHyperLinkTarget(r.getHyperLinkTarget());
                        } else if (!hyperlink) {
                            ((OutputText) cio).setHyperLinkTarget(null);
                            ((OutputText) cio).setDefaultHyperLinkTarget(null);
                        }
                    }
                    if (cio instanceof InputText) {
                        if (r.getFilter() != null) {
                            ((InputText) cio).setFilter("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId()
                                    + "']/resource/@filter");
                            ((InputText) cio).setDefaultFilter(r.getFilter());
                        } else if (!filter) {
                            ((InputText) cio).setFilter(null);
                            ((InputText) cio).setDefaultFilter(null);
                        }
                    }
                    // The detour through Object lets the instanceof test and the casts compile
                    // whatever the static relation between GraphicalCioType and
                    // GraphicalIndividualComponent.
                    if ((Object) cio instanceof GraphicalIndividualComponent) {
                        if (r.getMnemonic() != null) {
                            ((GraphicalIndividualComponent) (Object) cio).setMnemonic("/uiModel/resourceModel/cioRef[@cioId='"
                                    + mc.getId() + "']/resource/@mnemonic");
                            ((GraphicalIndividualComponent) (Object) cio).setDefaultMnemonic(r.getMnemonic());
                        } else if (!mnemonic) {
                            ((GraphicalIndividualComponent) (Object) cio).setMnemonic(null);
                            ((GraphicalIndividualComponent) (Object) cio).setDefaultMnemonic(null);
                        }
                    }
                    if (cio instanceof MenuItemElement) {
                        if (r.getKeyboardShortcut() != null) {
                            ((MenuItemElement) cio)
                                    .setKeyboardShortcut("/uiModel/resourceModel/cioRef[@cioId='" + mc.getId() + "']/resource/@keyboardShortcut");
                            ((MenuItemElement) cio).setDefaultKeyboardShortcut(r.getKeyboardShortcut());
                        } else if (!shortcut) {
                            ((MenuItemElement) cio).setKeyboardShortcut(null);
                            ((MenuItemElement) cio).setDefaultKeyboardShortcut(null);
                        }
                    }

                } catch (Exception ex) {
                }


                // tell other that something changed
                ProjectManager.get(projectName).getGrafiXMLEventDispatcher().sendEvent(null, mc, GrafiXMLEvents.RESOURCE_IS_ADDED);
                // The event above is sent whether or not the cio update threw; the dialog is then
                // hidden and its resources released.
                setVisible(false);
                dispose();
            }
        });
        panel.add(ok);
        // Pressing Enter anywhere in the dialog triggers OK.
        getRootPane().setDefaultButton(ok);
        JButton cancel = new JButton(Text.get("editor.cancel"));
        // Cancel only drops the cached edits in resources; languages added or removed meanwhile
        // stay changed, since those actions write to the containers at once.
        cancel.addActionListener(closeWindow);
        panel.add(cancel);
        getContentPane().add(panel, BorderLayout.SOUTH);

        // The fields must exist before updateFields fills them, so the center is built before the
        // first language is loaded.
        createCenter();

        if (langBox.getItemCount() != 0) {
            try {
                // The combo selects its first added item, so loading item 0 shows the values of
                // the language that is actually selected.
                updateFields(ContextContainer.getLocaleForString(langBox.getItemAt(0).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Escape runs the same action as Cancel.
        GuiUtilities.addEscape(this, closeWindow);
        pack();
        GuiUtilities.centerComponent(Main.getEditor(), this);
    }

    /**
     * Create the center part of the window depending on the number of element
     * the component has
     */
    private void createCenter() {
        // A panel from an earlier call is removed first, so calling this again does not stack two
        // center panels.
        if (jtp != null) {
            getContentPane().remove(jtp);
        }
        jtp = new JPanel();
        SpringLayout layout = new SpringLayout();
        jtp.setLayout(layout);

        // These tests compare exact classes, so a subclass of Window or DialogBox does not count
        // as one.
        Class cioClass = mc.getGraphicalCio().getClass();
        // Components are added as label and field pairs; the grid at the end relies on that
        // pairing.
        if (cioClass.equals(Window.class)) {
            jtp.add(new JLabel(Text.get("language.title")));
        } else if (cioClass.equals(org.usixml.ImageComponent.class)) {
            jtp.add(new JLabel(Text.get("language.icon")));
        } else {
            jtp.add(new JLabel(Text.get("language.text")));
        }
        // A text-area input edits its text in an RTF editor; an image edits its path in a file
        // field, which is why its TEXT value lives in icon rather than content.
        if (mc instanceof InputTextComponent && ((InputTextComponent) mc).isTextArea()) {
            rtfEditor = new RTFEditor(projectName, false);
            rtfEditor.setPreferredSize(new Dimension(550, 400));
            jtp.add(rtfEditor);
        } else if (mc instanceof be.ac.teltetia.isys.grafixml.gui.editor.component.ImageComponent) {
            jtp.add(icon = new FileTextfield(false));
        } else {
            jtp.add(content = new JTextField());
        }
        // For an image, content holds the alternate text instead of the main text.
        if (mc instanceof be.ac.teltetia.isys.grafixml.gui.editor.component.ImageComponent) {
            jtp.add(new JLabel(Text.get("text.alternate")));
            jtp.add(content = new JTextField());
        }
        if (mc instanceof InputTextComponent) {
            InputText inputText = (InputText) mc.getGraphicalCio();
            // Only a plain single-line input with no password, styling or line count gets a
            // filter; updateFields and save repeat this exact condition, since filter stays null
            // otherwise.
            if (!inputText.getIsPassword() && inputText.getNumberOfLines() == 0 && !inputText.getIsBold()
                    && !inputText.getIsItalic() && !inputText.getIsPreformatted() && !inputText.getIsStrikethrough()
                    && !inputText.getIsSubscript() && !inputText.getIsSuperscript()) {
                jtp.add(new JLabel(Text.get("language.filter")));
                jtp.add(filter = new RegExpTextField());
            }
        }
        if (mc instanceof OutputTextComponent) {
            jtp.add(new JLabel(Text.get("language.hyperlink")));
            jtp.add(hyperlink = new JTextField());
        }
        // All five kinds get an icon field; windows get no mnemonic, and only menu components get
        // a shortcut.
        if (mc instanceof ButtonComponent || mc instanceof CheckboxComponent || mc instanceof RadiobuttonComponent
                || mc instanceof AbstractMenuComponent || mc instanceof WindowComponent) {
            jtp.add(new JLabel(Text.get("language.icon")));
            jtp.add(icon = new FileTextfield(false));
            if (mc instanceof ButtonComponent || mc instanceof CheckboxComponent || mc instanceof RadiobuttonComponent
                    || mc instanceof AbstractMenuComponent) {
                jtp.add(new JLabel(Text.get("language.mnemonic")));
                jtp.add(mnemonic = new KeyField());
            }
            if (mc instanceof AbstractMenuComponent) {
                jtp.add(new JLabel(Text.get("language.shortcut")));
                jtp.add(shortcut = new KeyField());
            }
        }
        // Windows and dialog boxes get no tooltip; an image also gets its hyperlink field here.
        if (!cioClass.equals(Window.class) && !cioClass.equals(DialogBox.class)) {
            jtp.add(new JLabel(Text.get("language.tooltip")));
            jtp.add(tooltip = new JTextField());
            if (mc instanceof be.ac.teltetia.isys.grafixml.gui.editor.component.ImageComponent) {
                jtp.add(new JLabel(Text.get("language.hyperlink")));
                jtp.add(hyperlink = new JTextField());
            }
        }

        // Rows are components divided by two, one label and one field each. Example: a button has
        // text, icon, mnemonic and tooltip pairs, 8 components, so 4 rows with 6 pixels of offset
        // and padding.
        SpringUtilities.makeCompactGrid(jtp, jtp.getComponentCount() / 2, 2, 6, 6, 6, 6); //init x,init y, padx, pady
        getContentPane().add(jtp, BorderLayout.CENTER);
    }

    /**
     * Update the fields with the resources of the given language
     *
     * @param l the local
     */
    protected void updateFields(Locale l) {
        Class cioClass = mc.getGraphicalCio().getClass();
        String name = mc.getId();
        String s;
        // A text-area input has no content field: its type 0 is the text of the RTF editor, kept
        // as plain text, because the saved files keep no line break and RTF markup needs them.
        if (!(mc instanceof InputTextComponent) || !((InputTextComponent) mc).isTextArea()) {
            // getText fills the resources cache for this language on its first read.
            s = getText(ResourceContainer.TEXT, l, name);
            if (mc instanceof be.ac.teltetia.isys.grafixml.gui.editor.component.ImageComponent) {
                // An image's TEXT value is its path, shown in the file field.
                icon.setText(s);
            } else {
                content.setText(s);
            }
        } else {
            rtfEditor.getEditor().selectAll();
            rtfEditor.getEditor().replaceSelection(getText(ResourceContainer.TEXT, l, name));
        }
        // Same condition as in createCenter; without it filter would be null here.
        if (mc instanceof InputTextComponent) {
            InputText inputText = (InputText) mc.getGraphicalCio();
            if (!inputText.getIsPassword() && inputText.getNumberOfLines() == 0 && !inputText.getIsBold()
                    && !inputText.getIsItalic() && !inputText.getIsPreformatted() && !inputText.getIsStrikethrough()
                    && !inputText.getIsSubscript() && !inputText.getIsSuperscript()) {
                s = getText(ResourceContainer.FILTER, l, name);
                filter.setText(s);
            }
        }
        // Each block below mirrors the one in createCenter that created the field it fills.
        if (mc instanceof OutputTextComponent) {
            s = getText(ResourceContainer.HYPERLINK, l, name);
            hyperlink.setText(s);
        }
        if (mc instanceof ButtonComponent || mc instanceof CheckboxComponent || mc instanceof RadiobuttonComponent
                || mc instanceof AbstractMenuComponent || mc instanceof WindowComponent) {
            s = getText(ResourceContainer.ICON, l, name);
            icon.setText(s);
            if (mc instanceof ButtonComponent || mc instanceof CheckboxComponent || mc instanceof RadiobuttonComponent
                    || mc instanceof AbstractMenuComponent) {
                s = getText(ResourceContainer.MNEMONIC, l, name);
                mnemonic.setText(s);
            }
            if (mc instanceof AbstractMenuComponent) {
                s = getText(ResourceContainer.SHORTCUT, l, name);
                shortcut.setText(s);
            }
        }
        // For an image, the hyperlink and the alternate text, shown in content, are also loaded.
        if (!cioClass.equals(Window.class) && !cioClass.equals(DialogBox.class)) {
            s = getText(ResourceContainer.TOOLTIP, l, name);
            tooltip.setText(s);
            if (mc instanceof be.ac.teltetia.isys.grafixml.gui.editor.component.ImageComponent) {
                s = getText(ResourceContainer.HYPERLINK, l, name);
                hyperlink.setText(s);
                s = getText(ResourceContainer.ALTERNATE, l, name);
                content.setText(s);
            }
        }
    }

    /**
     * Returns the text
     *
     * @param type the type
     * @param l    the local
     * @param name the name of the resource
     */
    private String getText(int type, Locale l, String name) {
        // The type is one of the ResourceContainer codes. Any other code gives "".
        if (resources != null && resources.get(l) != null) {
            // Once cached, values come from the table, so edits saved there win over the
            // container's copy.
            Resource r = resources.get(l);
            // A getter may return null; the fields treat a null text as empty.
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
                case ResourceContainer.ALTERNATE:
                    return r.getAlternateContent();
            }
            return "";
        } else {
            // Not cached yet: the container's resource is stored in the table and the call repeats
            // once, now hitting the branch above. Example: a first TOOLTIP read for French caches
            // French's resource and returns its tooltip. With no resource in the container, "" is
            // returned and nothing is cached.
            Resource r = rc.getResource(l, name);
            if (r == null) {
                return "";
            } else {
                if (resources == null) {
                    resources = new Hashtable<Locale, Resource>();
                }
                resources.put(l, r);
                return getText(type, l, name);
            }
        }
    }

    /**
     * Action that must be done when the user confirm his input
     *
     * @param l the local language
     */
    protected void save(Locale l) {
        Class cioClass = mc.getGraphicalCio().getClass();
        String s;
        // The TEXT value comes from the text field, the image file field, or the RTF document's
        // plain text.
        if (!(mc instanceof InputTextComponent) || !((InputTextComponent) mc).isTextArea()) {
            if (mc instanceof be.ac.teltetia.isys.grafixml.gui.editor.component.ImageComponent) {
                s = icon.getText();
                // A new image path is passed to rc.putFile and rewritten to its file name under
                // "/resources/00/". Example: with "/" as separator, "dir/logo.png" becomes
                // "/resources/00/logo.png". A path already under "/resources/00" is kept, so
                // saving twice does not register it again.
                if (s != null && !s.equals("") && !s.startsWith("/resources/00")) {
                    rc.putFile(s);
                    s = s.substring(s.lastIndexOf(Constants.SEPARATOR) + 1);
                    s = "/resources/00/" + s;
                }
                // An empty path is passed on as "" and becomes null in save, which clears the
                // content.
                save(l, s, ResourceContainer.TEXT);
            } else {
                save(l, content.getText(), ResourceContainer.TEXT);
            }
        } else {
            // The whole document is read from offset 0 to its length, so only plain text is
            // stored.
            Document d = rtfEditor.getEditor().getDocument();
            try {
                save(l, d.getText(0, d.getLength()), ResourceContainer.TEXT);
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
        // Each block below uses the same condition as createCenter, so only fields that exist are
        // read.
        if (mc instanceof InputTextComponent) {
            InputText inputText = (InputText) mc.getGraphicalCio();
            if (!inputText.getIsPassword() && inputText.getNumberOfLines() == 0 && !inputText.getIsBold()
                    && !inputText.getIsItalic() && !inputText.getIsPreformatted() && !inputText.getIsStrikethrough()
                    && !inputText.getIsSubscript() && !inputText.getIsSuperscript()) {
                save(l, filter.getText(), ResourceContainer.FILTER);
            }
        }
        if (mc instanceof OutputTextComponent) {
            save(l, hyperlink.getText(), ResourceContainer.HYPERLINK);
        }
        if (mc instanceof ButtonComponent || mc instanceof CheckboxComponent || mc instanceof RadiobuttonComponent
                || mc instanceof AbstractMenuComponent || mc instanceof WindowComponent) {
            save(l, icon.getText(), ResourceContainer.ICON);
            if (mc instanceof ButtonComponent || mc instanceof CheckboxComponent || mc instanceof RadiobuttonComponent
                    || mc instanceof AbstractMenuComponent) {
                save(l, mnemonic.getText(), ResourceContainer.MNEMONIC);
            }
            if (mc instanceof AbstractMenuComponent) {
                save(l, shortcut.getText(), ResourceContainer.SHORTCUT);
            }
        }
        if (!cioClass.equals(Window.class) && !cioClass.equals(DialogBox.class)) {
            save(l, tooltip.getText(), ResourceContainer.TOOLTIP);
            // For an image, content holds the alternate text, not the TEXT value saved above.
            if (mc instanceof be.ac.teltetia.isys.grafixml.gui.editor.component.ImageComponent) {
                save(l, content.getText(), ResourceContainer.ALTERNATE);
                save(l, hyperlink.getText(), ResourceContainer.HYPERLINK);
            }
        }
    }

    /**
     * Save the resource
     *
     * @param l    the language
     * @param text the text with the resource
     * @param type the type
     */
    private void save(Locale l, String text, int type) {
        // An empty text is stored as null, so the attribute is removed rather than kept empty; the
        // flags in the OK handler count only non-null values.
        if (text.equals("")) {
            text = null;
        }
        // The table is created lazily, by whichever of getText or save runs first.
        if (resources == null) {
            resources = new Hashtable<Locale, Resource>();
        }
        Resource r;
        if (resources.get(l) != null) {
            r = resources.get(l);
        } else {
            // A language with no cached resource gets a new one, tied to the id of that language's
            // context in the resource container.
            r = new Resource();
            r.setContextId(rc.getContextByLocale(l).getId());
        }
        // The updated resource is put back, so a new one joins the table even if it was not cached
        // before.
        r = saveResource(r, text, type);
        resources.put(l, r);
    }

    /**
     * Save the value for the resource given as argument
     *
     * @param r    the resource
     * @param text the new value for the resource
     * @param type the type
     */
    private Resource saveResource(Resource r, String text, int type) {
        // Each ResourceContainer code sets one attribute; any other code leaves the resource
        // unchanged.
        switch (type) {
            case ResourceContainer.TEXT:
                r.setContent(text);
                break;
            case ResourceContainer.TOOLTIP:
                r.setTooltip(text);
                break;
            case ResourceContainer.HYPERLINK:
                r.setHyperLinkTarget(text);
                break;
            case ResourceContainer.FILTER:
                r.setFilter(text);
                break;
            case ResourceContainer.MNEMONIC:
                r.setMnemonic(text);
                break;
            case ResourceContainer.SHORTCUT:
                r.setKeyboardShortcut(text);
                break;
            case ResourceContainer.ICON:
                // Clearing an existing icon calls rc.removeFile with its path before dropping it;
                // clearing an absent icon does nothing.
                if (text == null && r.getIcon() != null) {
                    rc.removeFile(r.getIcon());
                    r.setIcon(null);
                } else if (text != null) {
                    // A new icon path is handled like an image path in save(Locale): passed to
                    // rc.putFile and rewritten to "/resources/00/" plus its file name.
                    if (!text.startsWith("/resources/00")) {
                        rc.putFile(text);
                        text = text.substring(text.lastIndexOf(Constants.SEPARATOR) + 1);
                        r.setIcon("/resources/00/" + text);
                    } else {
                        r.setIcon(text);
                    }
                }
                break;
            case ResourceContainer.BORDER_TITLE:
                r.setBorderTitle(text);
                break;
            case ResourceContainer.ALTERNATE:
                r.setAlternateContent(text);
                break;
        }
        return r;
    }

    /**
     * A textfield for edit the regular expressions
     */
    private static class RegExpTextField extends JComboBox {

        /**
         * The constructor
         */
        public RegExpTextField() {
            super();
            // Editable, so the user may type an expression that is not among the presets.
            setEditable(true);
            setRenderer(new RegExpRenderer());
            // items is an instance field, filled right after super() returns, so its presets are
            // available here even though it is declared further down.
            for (String[] item : items) {
                addItem(item[0]);
            }
        }

        /**
         * This method allows you to update the text of the element. If the
         * regexp does not exist, then it is automatically added
         *
         * @param s the new regexp
         */
        public void setText(String s) {
            // The preset and already listed expressions are checked. Any other non-null value is
            // added as a new entry before it is selected.
            boolean add = true;
            for (String[] item : items) {
                if (item[0].equals(s)) {
                    add = false;
                }
            }
            // A null s matches nothing here, is not added, and clears the selection below.
            for (int i = 0; i < getItemCount(); i++) {
                if (getItemAt(i).equals(s)) {
                    add = false;
                }
            }
            if (add && s != null) {
                addItem(s);
            }
            setSelectedItem(s);
        }

        /**
         * This method returns the current text of the element
         *
         * @return the current text of the element
         */
        public String getText() {
            // This returns the selected item's text, or "" when nothing is selected.
            Object selected = getSelectedItem();
            return selected == null ? "" : selected.toString();
        }

        /**
         * A renderer for the regular expressions. If the description of the
         * regular expression exist, then this there is a tooltip
         */
        private class RegExpRenderer extends BasicComboBoxRenderer {

            /**
             * {@inheritDoc}
             */
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                // When an entry is highlighted, the list's tooltip becomes that preset's
                // description, or "" for an expression typed by the user.
                if (isSelected) {
                    setBackground(list.getSelectionBackground());
                    setForeground(list.getSelectionForeground());
                    // An index of -1 is the combo's own display area rather than a popup row, so
                    // no tooltip is looked up for it.
                    if (-1 < index) {
                        list.setToolTipText(find(index));
                    }
                } else {
                    setBackground(list.getBackground());
                    setForeground(list.getForeground());
                }

                setFont(list.getFont());
                // A null value renders as an empty cell.
                setText((value == null) ? "" : value.toString());

                return this;
            }
        }

        /**
         * Try to find a tooltip
         *
         * @param index the current elemnt
         * @return the tooltip
         */
        private String find(int index) {
            // The entry at index is matched against the preset patterns; any exception while
            // reading it also yields "".
            try {
                for (String[] item : items) {
                    if (item[0].equals(getItemAt(index).toString())) {
                        return item[1];
                    }
                }
                return "";
            } catch (Exception e) {
                return "";
            }
        }
        /**
         * Each row pairs a pattern, the text shown and stored, with a description used only as a
         * tooltip.
         */
        private String[][] items = {
            {"\\+[0-9]+/([0-9]+\\.?)+", "telephone"},
            {"^[0-9]{3}-[0-9]{7}-[0-9]{2}", "bank number"},
            {"([0-9]{4}){4}", "visa/mastercard"}
        };
    }
    /**
     * The combo box with all the language available in the context container
     */
    private JComboBox langBox = null;
    /**
     * The name of the project
     */
    private String projectName = null;
    /**
     * The panel used to add all the information
     */
    private JPanel jtp = null;
    /**
     * The UsiXML component that will be edited
     */
    private UsiXMLComponent mc = null;
    /**
     * The resource container of the project
     */
    private ResourceContainer rc = null;
    /**
     * The context container of the project
     */
    private ContextContainer cc = null;
    /**
     * The content of a text area, edited in an RTFEditor and kept as plain text
     */
    private RTFEditor rtfEditor = null;
    /**
     * The content of the component
     */
    private JTextField content = null;
    /**
     * The icon of the component
     */
    private FileTextfield icon = null;
    /**
     * The tooltip of the component
     */
    private JTextField tooltip = null;
    /**
     * The filter of the component
     */
    private RegExpTextField filter = null;
    /**
     * The hyperlink of the component
     */
    private JTextField hyperlink = null;
    /**
     * The mnemonic of the component
     */
    private KeyField mnemonic = null;
    /**
     * The shortcut of the component
     */
    private KeyField shortcut = null;
    /**
     * The resources of the component, per language
     */
    private Hashtable<Locale, Resource> resources = null;
    /**
     * The action executed when the user asks to close the window
     */
    private AbstractAction closeWindow = new AbstractAction() {

        /**
         * Main function executing the action
         *
         * @param actionEvent the event provoked by the user
         */
        public void actionPerformed(ActionEvent actionEvent) {
            // Hiding and disposing without saving discards any edits cached in resources.
            setVisible(false);
            dispose();
        }
    };
    /**
     * The action executed when the user asks to add a language
     */
    private ActionListener addLanguage = new ActionListener() {

        /**
         * Main function executing the action
         *
         * @param e the event provoked by the user
         */
        public void actionPerformed(ActionEvent e) {
            JOptionPane optionPane = new JOptionPane();

            // The choice offered is every available language not yet installed.
            List available = ContextContainer.AVAILABLE_LANGUAGES;
            java.util.Vector langs = cc.getInstalledLanguage();

            // The array has one slot per language not yet installed; selectedCount counts the
            // slots filled so far.
            JCheckBox[] boxes = new JCheckBox[available.size() - langs.size()];
            int selectedCount = 0;


            // The loop stops as soon as every slot holds a checkbox.
            for (int i = 0; i < available.size() && selectedCount < boxes.length; i++) {
                boolean already = false;
                Locale l = (Locale) available.get(i);

                for (int j = 0; j < langs.size(); j++) {
                    // Locales are compared through their lower-cased strings, so a difference only
                    // in case still counts as installed.
                    if (langs.elementAt(j).toString().toLowerCase().equals(l.toString().toLowerCase())) {
                        already = true;
                    }
                }
                if (!already) {
                    boxes[selectedCount++] = new JCheckBox(ContextContainer.getStringForLocale(l));
                }
            }

            // JOptionPane shows each element of the message array, so the title label appears
            // above the checkboxes.
            optionPane.setMessage(new Object[]{Text.get("new.choose.lang.title"), boxes});
            optionPane.setMessageType(JOptionPane.QUESTION_MESSAGE);
            optionPane.setOptionType(JOptionPane.OK_CANCEL_OPTION);
            JDialog dialog = optionPane.createDialog(null, Text.get("language.title"));
            dialog.setVisible(true);
            Integer value = (Integer) optionPane.getValue();
            // A dialog closed through its window gives a null value, handled like Cancel.
            if (value == null || value == JOptionPane.CANCEL_OPTION || value == JOptionPane.CLOSED_OPTION) {
                dialog.dispose();
                return;
            }
            dialog.dispose();
            // Each checked language is added to the context container and to the combo; adding to
            // an empty combo selects it, which fires changeLanguage and loads its fields.
            for (int i = 0; i < selectedCount; i++) {
                if (boxes[i].isSelected()) {
                    cc.addLanguage(ContextContainer.getLocaleForString(boxes[i].getText()));
                    langBox.addItem(boxes[i].getText());
                }
            }
        }
    };
    /**
     * The action executed if the user change the language
     */
    private ItemListener changeLanguage = new ItemListener() {

        /**
         * Main function executing the action
         *
         * @param e an event describing the action
         */
        @Override
        public void itemStateChanged(ItemEvent e) {
            // Switching fires DESELECTED for the old item before SELECTED for the new one, so the
            // old language's fields are saved before they are overwritten.
            if (e.getStateChange() == ItemEvent.DESELECTED) {//save
                save(ContextContainer.getLocaleForString(e.getItem().toString()));
            } else { //update
                // The newly selected language's values are loaded from the cache or the resource
                // container.
                updateFields(ContextContainer.getLocaleForString(langBox.getSelectedItem().toString()));
            }
        }
    };
    /**
     * The action executed when the user asks to delete a language
     */
    private ActionListener removeLanguage = new ActionListener() {

        /**
         * Main function executing the action
         *
         * @param e the event provoked by the user
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // With no language selected there is nothing to remove.
            if (langBox.getSelectedItem() == null) {
                return;
            }
            // The confirmation message names the selected language.
            if (GuiUtilities.showConfirmDialog(Text.get("language.remove.confirm", new Object[]{langBox.getSelectedItem()}))
                    == JOptionPane.YES_OPTION) {
                Locale l = ContextContainer.getLocaleForString(langBox.getSelectedItem().toString());
                // Removing the selected item changes the selection, which fires changeLanguage and
                // saves the removed language into resources, so its context must still exist. That
                // entry is dropped just below, so the removal from resources must come after this
                // line.
                langBox.removeItemAt(langBox.getSelectedIndex());
                // The language is removed from both containers at once, so Cancel does not undo
                // it.
                rc.remove(l);
                cc.remove(l);
                if (resources != null) {
                    // Dropping the cached entry keeps OK from writing the removed language back to
                    // the container.
                    resources.remove(l);
                }
                if (langBox.getItemCount() > 0) {
                    // Selecting the first remaining language may fire changeLanguage again, saving
                    // the language shown after the removal and loading item 0.
                    langBox.setSelectedIndex(0);
                }
            }
        }
    };
}
