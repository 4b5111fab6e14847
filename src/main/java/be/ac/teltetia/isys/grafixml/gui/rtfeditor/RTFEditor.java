/*
 * Provides a Swing panel that edits RTF text in a scrolling editor pane under three toolbar rows:
 * file and edit actions, character style, and paragraph alignment. open reads a file through the
 * shared RTFEditorKit into a fresh DefaultStyledDocument built on one StyleContext, and save
 * writes the whole current document back out. Each formatting control builds a small attribute set
 * and hands it to setAttributeSet, which applies it to the selection, to the paragraphs touched,
 * or to the kit's input attributes when nothing is selected. Caret moves call showAttributes to
 * bring the controls in line with the text, and the skipUpdate flag stops that sync from writing
 * formatting back. A focus listener keeps the selection in start and finish while a toolbar
 * control holds focus, and each loaded document gets its own Undoer that keeps the undo and redo
 * buttons current.
 */
package be.ac.teltetia.isys.grafixml.gui.rtfeditor;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.ui.ColorMenu;
import be.ac.teltetia.isys.grafixml.ui.GButton;
import be.ac.teltetia.isys.grafixml.ui.GFileChooser;
import be.ac.teltetia.isys.grafixml.ui.GToggleButton;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.ac.teltetia.isys.grafixml.util.filter.ImageFileFilter;
import be.ac.teltetia.isys.grafixml.util.filter.RTFFileFilter;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.rtf.RTFEditorKit;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public class RTFEditor extends JPanel
{
    /**
     * Creates a new RTFEditor with an open button
     */
    public RTFEditor(final String projectName, final boolean saveBtnVisible)
    {
        // Construction order matters: the toolbars are built before the Undoer and before
        // showAttributes(0), because both use the undo and redo buttons, the combos and the
        // toggles that only createToolbar creates.
        super(new BorderLayout());

        this.projectName = projectName;

        // Creates editor pane
        textPane = new JEditorPane()
        {
            @Override
            public void paint(Graphics g)
            {
                GuiUtilities.antialias(g);
                super.paint(g);
            }
        };
        final JScrollPane jsc = new JScrollPane(textPane);

        add(jsc, BorderLayout.CENTER);

        // One grid row per toolbar type, stacked above the editor; saveBtnVisible is passed only
        // to the action row.
        final JPanel tools = new JPanel(new GridLayout(3, 1));
        tools.add(createToolbar(ACTION, saveBtnVisible));
        tools.add(createToolbar(STYLE));
        tools.add(createToolbar(PARAGRAPH));

        add(tools, BorderLayout.NORTH);

        textPane.setDoubleBuffered(true);
        textPane.setSelectionColor(Color.yellow);
        textPane.setSelectedTextColor(Color.red);
        textPane.setTransferHandler(new RTFTransferHandler(this));

        this.styleContext = new StyleContext();
        this.editorKit = new RTFEditorKit();
        // JEditorPane.setEditorKit installs the kit's own default document, so the styled document
        // on the shared StyleContext is only set on the pane afterwards, once the listeners are in
        // place.
        textPane.setEditorKit(editorKit);

        this.document = new DefaultStyledDocument(styleContext);
        // The Undoer constructor calls updateUndo at once, so both undo and redo start disabled on
        // the empty document.
        document.addUndoableEditListener(undo = new Undoer());

        textPane.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent e)
            {
                // Every caret move, by typing, clicking or arrow keys, re-reads the formatting at
                // the new dot, so the toggles and combos show the character there.
                showAttributes(e.getDot());
            }
        });

        textPane.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e)
            {
                // Both fields start at -1 and stay there until focus is lost once, so there is no
                // saved selection to restore before then.
                if (start < 0 || finish < 0)
                    return;

                // A caret sitting at start means the selection was made backwards; for start 3 and
                // finish 8, the caret goes to 8 and is then moved to 3, so the dot stays at 3 as
                // before.
                if (textPane.getCaretPosition() == start)
                {
                    textPane.setCaretPosition(finish);
                    textPane.moveCaretPosition(start);
                }
                else
                {
                    textPane.select(start, finish);
                }
            }

            @Override
            public void focusLost(FocusEvent e)
            {
                // The selection is kept here because clicking a combo or toolbar button takes
                // focus from the pane, and setAttributeSet then falls back to these values.
                start = textPane.getSelectionStart();
                finish = textPane.getSelectionEnd();
            }
        });
        textPane.setDocument(document);
        // Syncs the controls with the empty document before anything has been typed.
        showAttributes(0);
    }

    /**
     * Open a document in the rtf editor.
     * @param filename
     */
    public void open(String filename)
    {
        open(new File(filename));
    }

    /**
     * Open a document in the rtf editor.
     * @param f
     */
    public void open(File f)
    {
        // The file is remembered, so a later Save writes back to it without asking.
        file = f;
        try
        {
            // A missing or zero-length file is not read at all; the editor just switches to a new
            // blank document.
            if (!f.exists() || f.length() == 0)
            {
                document = new DefaultStyledDocument(styleContext);
                textPane.setDocument(document);
                textPane.setCaretPosition(0);
                showAttributes(0);

                document.addUndoableEditListener(undo = new Undoer());
                return;
            }

            final InputStream in = new FileInputStream(f);
            // The file is read into a document that is neither displayed nor watched by an Undoer,
            // so loading records no undoable edits and a failed read leaves the shown document as
            // it was.
            final DefaultStyledDocument doc = new DefaultStyledDocument(styleContext);
            try
            {
                editorKit.read(in, doc, 0);
            }
            finally
            {
                in.close();
            }
            // The loaded document replaces the current one, and the caret is reset to the top
            // before the controls are synced to it.
            this.document = doc;
            textPane.setDocument(document);
            textPane.setCaretPosition(0);

            showAttributes(0);

            // A new Undoer per document drops the undo history of the previous one; the old Undoer
            // stays attached only to the old document.
            document.addUndoableEditListener(undo = new Undoer());
        }
        catch (Exception ex)
        {
            // Any failure while opening, including a parse error, ends here with an error dialog,
            // and the file is forgotten so Save asks for a target.
            file = null;
            GuiUtilities.showErrorDialog(this, Text.get("rtf.open.oops"));
        }
    }

    /**
     * Save the document in the rtf editor.
     * @param filename
     */
    public File save(String filename)
    {
        return save(new File(filename));
    }

    /**
     * Save the document in the rtf editor.
     * @param f
     */
    public File save(File f)
    {
        try
        {
            // FileOutputStream creates the file or truncates an existing one before the RTF is
            // written.
            final OutputStream out = new FileOutputStream(f);
            try
            {
                // Writes the whole document, from offset 0 to its current length.
                editorKit.write(out, document, 0, document.getLength());
                out.flush();
            }
            finally
            {
                out.close();
            }
            // Callers tell success from failure by the result: the same File on success, null
            // after the error dialog.
            return f;
        }
        catch (Exception e)
        {
            GuiUtilities.showErrorDialog(this, Text.get("rtf.open.oops"));
            return null;
        }
    }

    private JToolBar createToolbar(int type)
    {
        // The short form passes true for saveBtnVisible, which only the ACTION row looks at.
        return createToolbar(type, true);
    }

    private JToolBar createToolbar(int type, boolean saveBtnVisible)
    {
        final JToolBar toolbar = new JToolBar(SwingConstants.HORIZONTAL);
        toolbar.setRollover(true);
        GButton button;
        // Each type fills the toolbar with its own controls and stores them in fields; an unknown
        // type gives an empty toolbar.
        switch (type)
        {
        case ACTION:
            button = new GButton("editor.menu.open");
            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The file chooser opens in a later event-queue task, after the button's
                    // action event has finished.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run()
                        {
                            final GFileChooser chooser = new GFileChooser();
                            chooser.setFileFilter(new RTFFileFilter());
                            if (chooser.showOpenDialog(RTFEditor.this) != JFileChooser.APPROVE_OPTION) return;

                            // The chosen file is stored before open runs; open sets it back to
                            // null if reading fails.
                            file = chooser.getSelectedFile();
                            if (file == null) return;

                            open(file);
                        }
                    });
                }
            });
            toolbar.add(button);
            if(saveBtnVisible == true){
	            button = new GButton("editor.menu.save");
	            button.addActionListener(new ActionListener() {
	                @Override
	                public void actionPerformed(ActionEvent e)
	                {
	                    SwingUtilities.invokeLater(new Runnable() {
	                        @Override
	                        public void run()
	                        {
	                            // Once a file is known, from an open or an earlier save, Save
	                            // writes to it without showing the chooser.
	                            if (file == null)
	                            {
	                                final GFileChooser chooser = new GFileChooser();
	                                chooser.setFileFilter(new RTFFileFilter());
	                                if (chooser.showSaveDialog(RTFEditor.this) != JFileChooser.APPROVE_OPTION) return;
	
	                                file = chooser.getSelectedFile();
	                                if (file == null) return;
	                            }
	                            // The project's RTF list holds the working copy of the file, kept in
	                            // the temporary folder, where the list's labels open it.
	                            if (save(file) != null)
	                            {
	                                try
	                                {
	                                    // A second save writes the same document under the same
	                                    // file name into the options' temporary folder, and the
	                                    // File it returns is put in the project's RTF container
	                                    // found by projectName; a GrafiXMLException from this
	                                    // chain is logged and leaves the first save in place.
	                                    ProjectManager.get(projectName).getRTFContainer().put(save(GrafiXMLOptions.getInstance().getTmp() + Constants.SEPARATOR + file.getName()));
	                                }
	                                catch (GrafiXMLException ex)
	                                {
	                                    GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.WARNING, "unable to keep a working copy", ex);
	                                }
	                            }
	                        }
	                    });
	                }
	            });
            }
            toolbar.add(button);
            button = new GButton("editor.menu.close");
            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // A missing file opens as an empty document. The file is then forgotten, so the
                    // next Save asks for a target.
                    open(new File(""));
                    file = null;
                }
            });
            toolbar.add(button);

            button = new GButton("editor.cut");
            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    textPane.cut();
                }
            });
            toolbar.add(button);

            button = new GButton("editor.copy");
            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    textPane.copy();
                }
            });
            toolbar.add(button);

            button = new GButton("editor.paste");
            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    textPane.paste();
                }
            });
            toolbar.add(button);

            button = new GButton("editor.find");
            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Both find buttons build a FindDialog on the current document and pane, and
                    // differ only in the flag passed to showDialog.
                    new FindDialog(RTFEditor.this, document, textPane).showDialog(false);
                }
            });
            toolbar.add(button);

            button = new GButton("editor.findreplace");
            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    new FindDialog(RTFEditor.this, document, textPane).showDialog(true);
                }
            });
            toolbar.add(button);

            undoButton = new GButton("editor.undo");
            undoButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    try
                    {
                        // UndoManager.undo throws CannotUndoException when there is nothing left
                        // to undo; it is logged, and the buttons are refreshed either way.
                        undo.undo();
                    }
                    catch (CannotUndoException ex)
                    {
                        GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.WARNING, "unable to undo", ex);
                    }
                    undo.updateUndo();
                }
            });
            toolbar.add(undoButton);

            redoButton = new GButton("editor.redo");
            redoButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    try
                    {
                        // The redo handler has the same shape as undo: log a failure, then refresh
                        // both buttons.
                        undo.redo();
                    }
                    catch (CannotUndoException ex)
                    {
                        GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.WARNING, "unable to redo", ex);
                    }
                    undo.updateUndo();
                }
            });
            toolbar.add(redoButton);

            break;
        case STYLE:
            // The combo lists the font family names installed on the local graphics environment.
            fontCombo = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
            // Capping the maximum size at the preferred size stops the toolbar layout from
            // stretching the combo.
            fontCombo.setMaximumSize(fontCombo.getPreferredSize());
            fontCombo.setEditable(false);
            fontCombo.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e)
                {
                    // A change of selection fires both a deselect and a select event; each applies
                    // whatever family is selected now, and during showAttributes the call is
                    // skipped.
                    final MutableAttributeSet attr = new SimpleAttributeSet();
                    StyleConstants.setFontFamily(attr, fontCombo.getSelectedItem().toString());
                    setAttributeSet(attr);
                    textPane.grabFocus();
                }
            });

            toolbar.add(fontCombo);

            sizeCombo = new JComboBox(
                    new String[] { "6", "7", "8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72" });
            sizeCombo.setMaximumSize(sizeCombo.getPreferredSize());
            // Editable, so the user can type any size, not only the listed ones.
            sizeCombo.setEditable(true);
            sizeCombo.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e)
                {
                    int fontSize = 12;
                    try
                    {
                        // Text such as "abc" fails to parse and the handler returns with no
                        // change; a typed "13" is applied as 13 even though it is not in the list.
                        fontSize = Integer.parseInt(sizeCombo.getSelectedItem().toString());
                    }
                    catch (NumberFormatException ex)
                    {
                        return;
                    }
                    final MutableAttributeSet attr = new SimpleAttributeSet();
                    StyleConstants.setFontSize(attr, fontSize);
                    setAttributeSet(attr);
                    textPane.grabFocus();
                }
            });
            toolbar.add(sizeCombo);
            toolbar.addSeparator();

            bold = new GToggleButton("editor.bold");
            bold.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    final MutableAttributeSet attr = new SimpleAttributeSet();
                    // The toggle has already changed state when the action fires, so isSelected
                    // gives the new value to apply.
                    StyleConstants.setBold(attr, bold.isSelected());
                    setAttributeSet(attr);
                    textPane.grabFocus();
                }
            });
            toolbar.add(bold);

            italic = new GToggleButton("editor.italic");
            italic.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    final MutableAttributeSet attr = new SimpleAttributeSet();
                    StyleConstants.setItalic(attr, italic.isSelected());
                    setAttributeSet(attr);
                    textPane.grabFocus();
                }
            });
            toolbar.add(italic);

            under = new GToggleButton("editor.under");
            under.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    final MutableAttributeSet attr = new SimpleAttributeSet();
                    StyleConstants.setUnderline(attr, under.isSelected());
                    setAttributeSet(attr);
                    textPane.grabFocus();
                }
            });
            toolbar.add(under);

            strike = new GToggleButton("editor.strike");
            strike.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    final MutableAttributeSet attr = new SimpleAttributeSet();
                    StyleConstants.setStrikeThrough(attr, strike.isSelected());
                    setAttributeSet(attr);
                    textPane.grabFocus();
                }
            });
            toolbar.add(strike);

            superscript = new GToggleButton("editor.super");
            superscript.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Turning superscript on also clears the subscript toggle, and the attribute
                    // set always writes subscript false, so the text never gets both.
                    if (!superscript.isSelected()) superscript.setSelected(false);
                    else
                    {
                        superscript.setSelected(true);
                        subscript.setSelected(false);
                    }
                    final MutableAttributeSet attr = new SimpleAttributeSet();
                    StyleConstants.setSuperscript(attr, superscript.isSelected());
                    StyleConstants.setSubscript(attr, false);
                    setAttributeSet(attr);
                    textPane.grabFocus();
                }
            });
            toolbar.add(superscript);

            subscript = new GToggleButton("editor.sub");
            subscript.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Mirror of the superscript handler: turning subscript on clears the
                    // superscript toggle and the set always writes superscript false.
                    if (!subscript.isSelected()) subscript.setSelected(false);
                    else
                    {
                        subscript.setSelected(true);
                        superscript.setSelected(false);
                    }
                    final MutableAttributeSet attr = new SimpleAttributeSet();
                    StyleConstants.setSubscript(attr, subscript.isSelected());
                    StyleConstants.setSuperscript(attr, false);
                    setAttributeSet(attr);
                    textPane.grabFocus();
                }
            });
            toolbar.add(subscript);
            toolbar.addSeparator();

            sizeup = new GButton("editor.sizeup");
            sizeup.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The current size is read from the character at the caret, not from the whole
                    // selection, and stepped one place along the preset list by getSize.
                    final AttributeSet attrs = document.getCharacterElement(textPane.getCaretPosition()).getAttributes();
                    final MutableAttributeSet attr = new SimpleAttributeSet();
                    StyleConstants.setFontSize(attr, getSize(StyleConstants.getFontSize(attrs), 1));
                    setAttributeSet(attr);
                    textPane.grabFocus();
                }
            });
            toolbar.add(sizeup);

            sizedown = new GButton("editor.sizedown");
            sizedown.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    final AttributeSet attrs = document.getCharacterElement(textPane.getCaretPosition()).getAttributes();
                    final MutableAttributeSet attr = new SimpleAttributeSet();
                    StyleConstants.setFontSize(attr, getSize(StyleConstants.getFontSize(attrs), -1));
                    setAttributeSet(attr);
                    textPane.grabFocus();
                }
            });
            toolbar.add(sizedown);

            textcolor = new GButton("editor.textcolor");
            textcolor.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The popup is preset with the pane's own foreground colour, not the colour of
                    // the character at the caret.
                    final ColorMenu popup = new ColorMenu("editor.textcolor");
                    popup.setColor(textPane.getForeground());
                    popup.show(textcolor, 5, 5);
                    popup.addPopupMenuListener(new PopupMenuListener() {
                        @Override
                        public void popupMenuWillBecomeVisible(PopupMenuEvent ee)
                        {}

                        @Override
                        public void popupMenuWillBecomeInvisible(PopupMenuEvent ee)
                        {
                            // The colour is applied when the popup becomes invisible; the cancel
                            // callback does nothing.
                            final MutableAttributeSet attr = new SimpleAttributeSet();
                            StyleConstants.setForeground(attr, popup.getColor());
                            setAttributeSet(attr);
                            textPane.grabFocus();
                        }

                        @Override
                        public void popupMenuCanceled(PopupMenuEvent ee)
                        {}

                    });
                }
            });
            toolbar.add(textcolor);

            backgroundcolor = new GButton("editor.bgcolor");
            backgroundcolor.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    final ColorMenu popup = new ColorMenu("editor.bgcolor");
                    popup.setColor(textPane.getBackground());
                    popup.show(backgroundcolor, 5, 5);
                    popup.addPopupMenuListener(new PopupMenuListener() {
                        @Override
                        public void popupMenuWillBecomeVisible(PopupMenuEvent ee)
                        {}

                        @Override
                        public void popupMenuWillBecomeInvisible(PopupMenuEvent ee)
                        {
                            final MutableAttributeSet attr = new SimpleAttributeSet();
                            StyleConstants.setBackground(attr, popup.getColor());
                            setAttributeSet(attr);
                            textPane.grabFocus();
                        }

                        @Override
                        public void popupMenuCanceled(PopupMenuEvent ee)
                        {}

                    });
                }
            });
            toolbar.add(backgroundcolor);

            image = new GButton("editor.image");
            image.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run()
                        {
                            final GFileChooser chooser = new GFileChooser();
                            chooser.setFileFilter(new ImageFileFilter());
                            if (chooser.showOpenDialog(RTFEditor.this) != JFileChooser.APPROVE_OPTION) return;

                            final File f = chooser.getSelectedFile();
                            if (f == null) return;

                            // The image is stored as an icon character attribute, so it goes onto
                            // the selected characters or, with no selection, into the input
                            // attributes for the next typed text.
                            final MutableAttributeSet attr = new SimpleAttributeSet();
                            StyleConstants.setIcon(attr, new ImageIcon(f.getAbsolutePath()));
                            setAttributeSet(attr);
                            textPane.grabFocus();
                        }
                    });
                }
            });
            toolbar.add(image);
            break;
        case PARAGRAPH:
            // The ButtonGroup makes the four alignment toggles exclusive; left is created already
            // selected.
            final ButtonGroup alignm = new ButtonGroup();
            left = new GToggleButton("editor.text.left", true);
            left.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    final MutableAttributeSet attr = new SimpleAttributeSet();
                    StyleConstants.setAlignment(attr, StyleConstants.ALIGN_LEFT);
                    // True selects paragraph attributes, so every paragraph the selection touches
                    // is realigned, even when the selection is empty.
                    setAttributeSet(attr, true);
                    // The toggles are re-synced right away because the caret has not moved and no
                    // caret event will do it.
                    showAttributes(textPane.getCaretPosition());
                    textPane.grabFocus();
                }
            });
            alignm.add(left);
            toolbar.add(left);

            center = new GToggleButton("editor.center");
            center.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    final MutableAttributeSet attr = new SimpleAttributeSet();
                    StyleConstants.setAlignment(attr, StyleConstants.ALIGN_CENTER);
                    setAttributeSet(attr, true);
                    showAttributes(textPane.getCaretPosition());
                    textPane.grabFocus();
                }
            });
            alignm.add(center);
            toolbar.add(center);

            right = new GToggleButton("editor.text.right");
            right.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    final MutableAttributeSet attr = new SimpleAttributeSet();
                    StyleConstants.setAlignment(attr, StyleConstants.ALIGN_RIGHT);
                    setAttributeSet(attr, true);
                    showAttributes(textPane.getCaretPosition());
                    textPane.grabFocus();
                }
            });
            alignm.add(right);
            toolbar.add(right);

            block = new GToggleButton("editor.block");
            block.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    final MutableAttributeSet attr = new SimpleAttributeSet();
                    StyleConstants.setAlignment(attr, StyleConstants.ALIGN_JUSTIFIED);
                    setAttributeSet(attr, true);
                    showAttributes(textPane.getCaretPosition());
                    textPane.grabFocus();
                }
            });
            alignm.add(block);
            toolbar.add(block);
            break;
        }

        return toolbar;
    }

    /**
     * Steps a font size one place along the preset list, with upOrDown +1 or -1: 12 up gives 14,
     * 36 down gives 28. The list ends are clamped, and a size not in the list, such as 13, is
     * returned unchanged.
     */
    private int getSize(int size, int upOrDown)
    {
        final int[] sizes = new int[] { 6, 7, 8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 26, 28, 36, 48, 72 };

        // These two guards keep i + upOrDown inside the array when the size is already at either
        // end.
        if (size == 6 && upOrDown == -1) return 6;
        if (size == 72 && upOrDown == 1) return 72;

        for (int i = 0; i < sizes.length; i++)
            if (sizes[i] == size) { return sizes[i + upOrDown]; }

        return size;
    }

    protected void showAttributes(int pos)
    {
        // Stops setAttributeSet while the controls are being set, so merely moving the caret never
        // rewrites the text's formatting.
        skipUpdate = true;
        // Attributes the character element lacks are looked up in its paragraph, which is how the
        // alignment below is found from the character at pos.
        final AttributeSet a = document.getCharacterElement(pos).getAttributes();
        String name = StyleConstants.getFontFamily(a);
        // setSelectedItem fires the combo's item listener, which reaches setAttributeSet and
        // returns at once because skipUpdate is set.
        fontCombo.setSelectedItem(name);
        int size = StyleConstants.getFontSize(a);
        sizeCombo.setSelectedItem(Integer.toString(size));
        bold.setSelected(StyleConstants.isBold(a));
        italic.setSelected(StyleConstants.isItalic(a));
        under.setSelected(StyleConstants.isUnderline(a));
        strike.setSelected(StyleConstants.isStrikeThrough(a));
        superscript.setSelected(StyleConstants.isSuperscript(a));
        subscript.setSelected(StyleConstants.isSubscript(a));
        int align = StyleConstants.getAlignment(a);
        switch (align)
        {
        case StyleConstants.ALIGN_LEFT:
            left.setSelected(true);
            break;
        case StyleConstants.ALIGN_CENTER:
            center.setSelected(true);
            break;
        case StyleConstants.ALIGN_RIGHT:
            right.setSelected(true);
            break;
        case StyleConstants.ALIGN_JUSTIFIED:
            block.setSelected(true);
            break;
        // Any other alignment value shows as left.
        default:
            left.setSelected(true);
        }
        skipUpdate = false;
    }

    protected void setAttributeSet(AttributeSet attr)
    {
        setAttributeSet(attr, false);
    }

    protected void setAttributeSet(AttributeSet attr, boolean setParagraphAttributes)
    {
        // True only while showAttributes is syncing the controls.
        if (skipUpdate) return;
        int xStart = textPane.getSelectionStart();
        int xFinish = textPane.getSelectionEnd();
        // When a toolbar control holds focus, the pane's live selection is not used; the range
        // saved at focus loss, or by setSelection, is used instead.
        if (!textPane.hasFocus())
        {
            xStart = start;
            xFinish = finish;
        }
        // With replace false, only the attributes in attr are changed; the paragraph's other
        // attributes are kept.
        if (setParagraphAttributes) document.setParagraphAttributes(xStart, xFinish - xStart, attr, false);
        else
        {
            // A selection from 4 to 10 becomes setCharacterAttributes(4, 6, ...), merged into the
            // existing character attributes.
            if (xStart != xFinish) document.setCharacterAttributes(xStart, xFinish - xStart, attr, false);
            else
            {
                // With no selection, the change goes into the kit's input attributes, so it
                // affects the text typed next at the caret rather than any existing text.
                final MutableAttributeSet inputAttributes = editorKit.getInputAttributes();
                inputAttributes.addAttributes(attr);
            }
        }
    }

    /**
     * Select the beginning and ending section of text in the rtf editor.
     * @param xStart
     * @param xFinish
     */
    public void setSelection(int xStart, int xFinish, boolean moveUp)
    {

        // With moveUp the caret ends at xStart, giving a backwards selection that the focus
        // listener later restores the same way.
        if (moveUp)
        {
            textPane.setCaretPosition(xFinish);
            textPane.moveCaretPosition(xStart);
        }
        else
        {
            textPane.select(xStart, xFinish);
        }
        // Records the range as the saved selection, so setAttributeSet and focusGained use it even
        // while another window holds focus.
        this.start = textPane.getSelectionStart();
        this.finish = textPane.getSelectionEnd();
    }

    @Override
    public void paint(Graphics g)
    {
        GuiUtilities.antialias(g);
        super.paint(g);
    }

    public JEditorPane getEditor()
    {
        return this.textPane;
    }

    // Undoer helper class
    protected class Undoer extends UndoManager implements UndoableEditListener
    {
        /**
         * updateUndo needs undoButton and redoButton, so an Undoer must not be built before the
         * ACTION toolbar exists.
         */
        public Undoer()
        {
            updateUndo();
        }

        @Override
        public void undoableEditHappened(UndoableEditEvent e)
        {
            e.getEdit();
            // Each document edit joins the undo history, and the buttons are refreshed so their
            // enabled state and tooltips follow it.
            addEdit(e.getEdit());
            updateUndo();
        }

        /**
         * Enables each button only when that step is possible and uses the manager's presentation
         * name as its tooltip; otherwise it disables the button and clears the tooltip.
         */
        protected void updateUndo()
        {
            if (canUndo())
            {
                undoButton.setEnabled(true);
                undoButton.setToolTipText(getUndoPresentationName());
                undoButton.repaint();
            }
            else
            {
                undoButton.setEnabled(false);
                undoButton.setToolTipText(null);
                undoButton.repaint();
            }

            if (canRedo())
            {
                redoButton.setEnabled(true);
                redoButton.setToolTipText(getRedoPresentationName());
                redoButton.repaint();
            }
            else
            {
                redoButton.setEnabled(false);
                redoButton.setToolTipText(null);
                redoButton.repaint();
            }
        }
    }

    private JEditorPane textPane      = null;
    /**
     * Shared by every document this editor creates, including each one built by open.
     */
    private StyleContext styleContext = null;

    /**
     * The document now shown; open replaces it, and the find dialogs and setAttributeSet always
     * act on this field.
     */
    private DefaultStyledDocument document = null;
    private RTFEditorKit         editorKit = null;

    /**
     * Saved selection bounds; -1 means none has been saved yet.
     */
    private int start            = -1;
    private int finish           = -1;
    private boolean skipUpdate   = false;
    /**
     * The Undoer of the current document; the undo and redo buttons always call this field, so
     * they follow each replacement.
     */
    private Undoer undo          = null;
    private GButton undoButton   = null;
    private GButton redoButton   = null;
    /**
     * Target for Save; null makes the Save button ask for a file first.
     */
    private File file            = null;
    /**
     * Key used to look up the project whose RTF container receives the temporary working copy.
     */
    private String projectName   = null;

    // Buttons
    private GToggleButton bold          = null;
    private GToggleButton italic        = null;
    private GToggleButton under         = null;
    private GToggleButton strike        = null;
    private GToggleButton left          = null;
    private GToggleButton right         = null;
    private GToggleButton block         = null;
    private GToggleButton center        = null;
    private GToggleButton superscript   = null;
    private GToggleButton subscript     = null;
    private GButton sizeup              = null;
    private GButton sizedown            = null;
    private GButton textcolor           = null;
    private GButton backgroundcolor     = null;
    private GButton image               = null;
    /**
     * Its preset entries are the same sizes getSize steps through.
     */
    private JComboBox sizeCombo         = null;
    private JComboBox fontCombo         = null;

    // The 3 types
    private static final int ACTION    = 1;
    private static final int STYLE     = 2;
    private static final int PARAGRAPH = 3;
}
