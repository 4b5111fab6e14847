/*
 * Builds live Swing previews of the windows and dialog boxes described by a user interface model,
 * so they can be seen as they would run. build() walks every choice item of the model, opens a
 * JFrame for each window and a JDialog for each dialog box, turns each container element into a
 * JPanel with the matching layout, and recursively fills it with one Swing widget per component
 * element. Every visible string goes through ContentSearcher, which looks up the resource model by
 * component id and the builder's context id and falls back to the element's defaults. doMethods
 * applies colours and fonts. Radio buttons that share a group name are joined through hashGroup,
 * which lives as long as the builder.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.preview;

import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.ui.ColorButton;
import be.ac.teltetia.isys.grafixml.ui.DateButton;
import be.ac.teltetia.isys.grafixml.ui.FileButton;
import be.ac.teltetia.isys.grafixml.ui.FontButton;
import be.ac.teltetia.isys.grafixml.ui.GFont;
import be.ac.teltetia.isys.grafixml.ui.HourButton;
import be.michotte.ui.GuiUtilities;
import be.michotte.util.Utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerListModel;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.usixml.BorderBox;
import org.usixml.BorderBoxContent;
import org.usixml.Box;
import org.usixml.BoxContent;
import org.usixml.BoxContentChoice;
import org.usixml.BoxContentChoiceItem;
import org.usixml.CioRef;
import org.usixml.Constraint;
import org.usixml.CuiModel;
import org.usixml.DialogBox;
import org.usixml.FlowBox;
import org.usixml.GraphicalCioType;
import org.usixml.GraphicalIndividualComponentType;
import org.usixml.GridBagBox;
import org.usixml.GridBox;
import org.usixml.ImageComponent;
import org.usixml.InputText;
import org.usixml.Item;
import org.usixml.Menu;
import org.usixml.MenuItem;
import org.usixml.MenuItemElement;
import org.usixml.Menubar;
import org.usixml.Resource;
import org.usixml.ResourceModel;
import org.usixml.TabbedItem;
import org.usixml.Tree;
import org.usixml.Window;
import org.usixml.WindowChoice;
import org.usixml.types.BoxTypeType;
import org.usixml.types.ConstraintAnchorType;
import org.usixml.types.ConstraintFillType;
import org.usixml.types.FlowBoxAlignmentType;
import org.usixml.types.MenuItemElementTypeType;
import org.usixml.types.SeparatorTypeTypeType;

public class PreviewBuilder {

	// //////////////////////////////////////////////////////////
	// CONSTRUCTOR //
	// //////////////////////////////////////////////////////////
	public PreviewBuilder(CuiModel cui, ResourceModel rm, String contextId, String projectName)
	{
		// rm may be null, and every lookup then falls back to the elements' default texts;
		// projectName may be null, and image components then show their alternate text instead of
		// a picture.
		this.cui = cui;
		this.rm = rm;
		this.contextId = contextId;
		this.projectName = projectName;
		this.cs = new ContentSearcher();
		// The map is never cleared, so calling build() twice on one instance puts the radio
		// buttons of both runs into the same groups.
		this.hashGroup = new HashMap< String, ButtonGroup>(0);
	}

	// //////////////////////////////////////////////////////////
	// PUBLIC METHODS //
	// //////////////////////////////////////////////////////////
	public void build()
	{
		// Each choice item is offered to both build overloads. Each overload returns at once on
		// null, so an item holding only a window opens one frame. Every window and dialog of the
		// model opens at once, each made visible as soon as it is built.
		for (int i = 0; i < this.cui.getCuiModelChoiceCount(); i++)
		{
			for (int ii = 0; ii < this.cui.getCuiModelChoice(i).getCuiModelChoiceItemCount(); ii++)
			{
				build(this.cui.getCuiModelChoice(i).getCuiModelChoiceItem(ii).getWindow());
				build(this.cui.getCuiModelChoice(i).getCuiModelChoiceItem(ii).getDialogBox());
			}
		}
	}

	// //////////////////////////////////////////////////////////
	// PRIVATE METHODS //
	// //////////////////////////////////////////////////////////
	private void build(DialogBox dialogBox)
	{
		// A choice item without a dialog box reaches here with null and produces nothing.
		if (dialogBox == null)
			return;

		JDialog f = new JDialog();
		f.setTitle(this.cs.getContent(dialogBox));
		f.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		JPanel p = null;

		// Only the first non-null container is used, tested in the order Box, BorderBox, FlowBox,
		// GridBox, GridBagBox; any other container set on the same element is ignored.
		if (dialogBox.getBox() != null)
		{
			p = createBoxPanel(dialogBox.getBox());
			build(p, dialogBox.getBox());
		}
		else if (dialogBox.getBorderBox() != null)
		{
			p = createBorderBoxPanel();
			build(p, dialogBox.getBorderBox());
		}
		else if (dialogBox.getFlowBox() != null)
		{
			p = createFlowBoxPanel(dialogBox.getFlowBox());
			build(p, dialogBox.getFlowBox());
		}
		else if (dialogBox.getGridBox() != null)
		{
			p = createGridBoxPanel(dialogBox.getGridBox());
			build(p, dialogBox.getGridBox());
		}
		else if (dialogBox.getGridBagBox() != null)
		{
			p = createGridBagBoxPanel(dialogBox.getGridBagBox());
			build(p, dialogBox.getGridBagBox());
		}

		// With no container, the dialog keeps its default empty content pane and packs to the size
		// of its decorations.
		if (p != null)
		{
			JScrollPane jsc = new JScrollPane(p, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// The scroll pane's fixed preferred size makes pack() give every dialog the same 600
			// by 600 content area, whatever the size of its content, with scroll bars when the
			// content is larger.
			Dimension d = new Dimension(600, 600);
			jsc.setPreferredSize(d);
			
			f.setContentPane(jsc);
		}

		// pack() must run before centring, because centering is computed from the frame's size and
		// an unpacked dialog has none.
		f.pack();
		GuiUtilities.centerComponent(f);
		f.setVisible(true);
	}

	private void build(Window window) {
		if (window == null)
			return;

		JFrame f = new JFrame(this.cs.getContent(window));
		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		// The menu bar is installed before the content so that pack() below counts its height.
		build(f, window.getMenubar());

		WindowChoice wc = window.getWindowChoice();
		JPanel p = null;

		// Same first-wins selection as for dialog boxes, though GridBox is tested before FlowBox
		// here; the order only matters when several containers are set.
		if (wc.getBox() != null)
		{
			p = createBoxPanel(wc.getBox());
			build(p, wc.getBox());
		}
		else if (wc.getBorderBox() != null)
		{
			p = createBorderBoxPanel();
			build(p, wc.getBorderBox());
		}
		else if (wc.getGridBox() != null)
		{
			p = createGridBoxPanel(wc.getGridBox());
			build(p, wc.getGridBox());
		}
		else if (wc.getFlowBox() != null)
		{
			p = createFlowBoxPanel(wc.getFlowBox());
			build(p, wc.getFlowBox());
		}
		else if (wc.getGridBagBox() != null)
		{
			p = createGridBagBoxPanel(wc.getGridBagBox());
			build(p, wc.getGridBagBox());
		}

		if (p != null)
		{
			// A window no larger than 500 in either direction is shown at its packed natural size.
			// Otherwise the content is wrapped in a scroll pane and each axis is capped at 500:
			// width 800 and height 300 give 500 by 300, width 300 and height 900 give 300 by 500,
			// and 800 by 900 give 500 by 500.
			if (window.getWidth() <= 500 && window.getHeight() <= 500)
			{
				f.setContentPane(p);
				f.pack();
			}
			else
			{
				JScrollPane jsc = new JScrollPane(p, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				// This empty size is always replaced below, since reaching this branch means at
				// least one side exceeds 500.
				Dimension d = new Dimension();

				f.setContentPane(jsc);
				if (window.getWidth() > 500 && window.getHeight() > 500)
					d = new Dimension(500, 500);
				else if (window.getWidth() > 500)
					d = new Dimension(500, window.getHeight());
				else if (window.getHeight() > 500)
					d = new Dimension(window.getWidth(), 500);

				jsc.setPreferredSize(d);
				// setSize is used instead of pack() so that the capped size wins over the
				// content's preferred size.
				f.setSize(d);
			}
		}

		GuiUtilities.centerComponent(f);
		f.setVisible(true);
	}

	private void build(JFrame f, Menubar menubar)
	{
		if (menubar == null)
			return;

		// One top-level menu is added per menu of the model, in model order.
		JMenuBar jm = new JMenuBar();
		for (int i = 0; i < menubar.getMenuCount(); i++)
			jm.add(createMenu(menubar.getMenu(i)));
		f.setJMenuBar(jm);
	}

	private JMenu createMenu(Menu me)
	{
		// Menus nest through recursion: a menu item that holds a menu becomes a submenu built by
		// this same method.
		JMenu m = new JMenu(this.cs.getContent(me));
		m.setToolTipText(this.cs.getTooltip(me));

		for (int ii = 0; ii < me.getMenuItemCount(); ii++)
		{
			MenuItem mi = me.getMenuItem(ii);

			// Each menu item is treated as exactly one of submenu, element or separator, checked
			// in that order, so only the first one present is used.
			if (mi.getMenu() != null)
				m.add(createMenu(mi.getMenu()));
			else if (mi.getMenuItemElement() != null)
			{
				MenuItemElement mie = mi.getMenuItemElement();
				MenuItemElementTypeType t = mie.getType();
				JMenuItem jmi = null;

				// COMMAND and DIALOG both give a plain item, RADIO a radio item and TOGGLE a check
				// item. Any other type leaves jmi null and the element adds nothing. Radio menu
				// items are not put into a ButtonGroup, so several can be selected together.
				if (t.equals(MenuItemElementTypeType.COMMAND) || t.equals(MenuItemElementTypeType.DIALOG))
					jmi = new JMenuItem(this.cs.getContent(mie));

				else if (t.equals(MenuItemElementTypeType.RADIO))
					jmi = new JRadioButtonMenuItem(this.cs.getContent(mie));
				else if (t.equals(MenuItemElementTypeType.TOGGLE))
					jmi = new JCheckBoxMenuItem(this.cs.getContent(mie));

				if (jmi != null)
				{
					jmi.setToolTipText(this.cs.getTooltip(mie));
					m.add(jmi);
				}
			}
			else if (mi.getSeparator() != null)
				m.addSeparator();
		}

		return m;
	}

	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	// Containers
	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	private void build(JPanel p, BorderBox borderBox)
	{
		// Each present region is built into its own panel and added under its BorderLayout name;
		// absent regions stay empty and take no space.
		if (borderBox.getTopBox() != null)
			build(p, borderBox.getTopBox().getBorderBoxContent(), "North");
		if (borderBox.getBottomBox() != null)
			build(p, borderBox.getBottomBox().getBorderBoxContent(), "South");
		if (borderBox.getLeftBox() != null)
			build(p, borderBox.getLeftBox().getBorderBoxContent(), "West");
		if (borderBox.getRightBox() != null)
			build(p, borderBox.getRightBox().getBorderBoxContent(), "East");
		if (borderBox.getCenterBox() != null)
			build(p, borderBox.getCenterBox().getBorderBoxContent(), "Center");
	}

	private void build(JPanel p, GridBagBox box) {
		// Each constraint is tested against every component kind with independent ifs, so a
		// constraint carrying several components adds all of them, each with the same grid
		// constraints and therefore in the same cells.
		for (int i = 0; i < box.getConstraintCount(); i++) {
			Constraint c = box.getConstraint(i);
			
			if (c.getButton() != null)
			{
				// The pattern for each kind is: create the widget with its text, set the tooltip,
				// apply colours and font through doMethods, then place it with add().
				JButton b = new JButton(this.cs.getContent(c.getButton()));
				b.setToolTipText(this.cs.getTooltip(c.getButton()));
				doMethods(c.getButton(), b);
				add(p, b, c);
			}

			if (c.getCheckBox() != null)
			{
				JCheckBox b = new JCheckBox(this.cs.getContent(c.getCheckBox()));
				b.setToolTipText(this.cs.getTooltip(c.getCheckBox()));
				doMethods(c.getCheckBox(), b);
				add(p, b, c);
			}

			if (c.getComboBox() != null)
			{
				// Items are added in model order. The number of rows shown before the popup
				// scrolls comes from maxLineVisible.
				JComboBox b = new JComboBox();

				for (int ii = 0; ii < c.getComboBox().getItemCount(); ii++)
				{
					Item it = c.getComboBox().getItem(ii);
					b.addItem(this.cs.getContent(it));
				}

				b.setMaximumRowCount(c.getComboBox().getMaxLineVisible());
				b.setToolTipText(this.cs.getTooltip(c.getComboBox()));
				add(p, b, c);
			}

			if (c.getColorPicker() != null)
			{
				// The picker widgets start on fixed sample values: blue for the colour picker, the
				// current moment for the date and hour pickers, a sample file name and the default
				// font.
				ColorButton b = new ColorButton(Color.BLUE);
				b.setToolTipText(this.cs.getTooltip(c.getColorPicker()));
				doMethods(c.getColorPicker(), b);
				add(p, b, c);
			}

			if (c.getDatePicker() != null)
			{
				DateButton b = new DateButton(new Date());
				b.setToolTipText(this.cs.getTooltip(c.getDatePicker()));
				doMethods(c.getDatePicker(), b);
				add(p, b, c);
			}

			if (c.getDrawingCanvas() != null)
			{
			}

			if (c.getFilePicker() != null)
			{
				FileButton b = new FileButton("file.txt");
				b.setToolTipText(this.cs.getTooltip(c.getFilePicker()));
				doMethods(c.getFilePicker(), b);
				add(p, b, c);
			}

			if (c.getFontPicker() != null)
			{
				FontButton b = new FontButton(GFont.DEFAULT_FONT);
				b.setToolTipText(this.cs.getTooltip(c.getFontPicker()));
				doMethods(c.getFontPicker(), b);
				add(p, b, c);
			}

			if (c.getHourPicker() != null)
			{
				HourButton b = new HourButton(new Date());
				b.setToolTipText(this.cs.getTooltip(c.getHourPicker()));
				doMethods(c.getHourPicker(), b);
				add(p, b, c);
			}

			if (c.getImageComponent() != null)
			{
				String cont = null;
				JLabel b;

				// The image content is appended to the project directory text as is, with no
				// separator inserted: a directory "/p" and a content "/img/a.png" give
				// "/p/img/a.png".
				if (this.projectName != null)
					cont = ProjectManager.get(this.projectName).getDir().toString() + this.cs.getContent(c.getImageComponent());

				// Without a project there is no path, and the label shows the alternate text
				// instead. In both cases the tooltip is the alternate text, not the tooltip
				// resource.
				if (cont == null)
					b = new JLabel(this.cs.getAlternate(c.getImageComponent()));
				else
					b = new JLabel(new ImageIcon(cont));

				b.setToolTipText(this.cs.getAlternate(c.getImageComponent()));
				doMethods(c.getImageComponent(), b);
				add(p, b, c);
			}

			if (c.getInputText() != null)
			{
				InputText in = c.getInputText();

				// A password field is always single-line, even when several lines are set;
				// otherwise 0 or 1 lines give a text field and more lines give a text area in a
				// scroll pane.
				if (in.getIsPassword() || in.getNumberOfLines() == 0 || in.getNumberOfLines() == 1)
				{
					JTextComponent jt;
					if (in.getIsPassword())
						jt = new JPasswordField(in.getNumberOfColumns());
					else
						jt = new JTextField(in.getNumberOfColumns());
					// The limited document is installed before setText, so the initial text is
					// also subject to the limit: with maxLength 5 a content of "Welcome" is
					// rejected whole, and the field starts empty after a beep.
					jt.setDocument(new LimitedDocumentSize(in.getMaxLength()));
					jt.setText(this.cs.getContent(in));
					jt.setToolTipText(this.cs.getTooltip(in));
					doMethods(c.getInputText(), jt);
					add(p, jt, c);
				}
				else
				{
					JTextArea jt = new JTextArea(in.getNumberOfLines(), in.getNumberOfColumns());
					jt.setDocument(new LimitedDocumentSize(in.getMaxLength()));
					jt.setToolTipText(this.cs.getTooltip(in));
					doMethods(c.getInputText(), jt);
					JScrollPane jsc = new JScrollPane(jt);
					add(p, jsc, c);
				}
			}

			if (c.getListBox() != null)
			{
				JList b = new JList();
				// Styling is applied before the model is set; the model holds one entry per item,
				// in model order.
				doMethods(c.getListBox(), b);
				DefaultListModel model = new DefaultListModel();

				for (int ii = 0; ii < c.getListBox().getItemCount(); ii++)
				{
					Item it = c.getListBox().getItem(ii);
					model.addElement(this.cs.getContent(it));
				}
				b.setModel(model);

				// The multiple-selection flag allows any set of rows, including gaps; without it,
				// at most one row is selected.
				if (c.getListBox().getMultiple_selection())
					b.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				else
					b.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

				b.setVisibleRowCount(c.getListBox().getMaxLineVisible());
				b.setToolTipText(this.cs.getTooltip(c.getListBox()));
				JScrollPane jsc = new JScrollPane(b);
				// add replaces this 60 by 60 preferred size of the scroll pane with the size of
				// its cells. The visible row count only shapes the list's own viewport size.
				jsc.setPreferredSize(new Dimension(60, 60));
				add(p, jsc, c);
			}

			if (c.getOutputText() != null)
			{
				JLabel b = new JLabel(this.cs.getContent(c.getOutputText()));
				b.setToolTipText(this.cs.getTooltip(c.getOutputText()));
				doMethods(c.getOutputText(), b);
				add(p, b, c);
			}

			if (c.getProgressionBar() != null)
			{
				JProgressBar js = new JProgressBar();
				doMethods(c.getProgressionBar(), js);

				// An indeterminate bar ignores the model's minimum and maximum; otherwise the
				// bar's range is taken from them and its value is left at JProgressBar's default.
				if (c.getProgressionBar().getIndeterminate())
				{
					js.setIndeterminate(true);
				}
				else
				{
					js.setMinimum(c.getProgressionBar().getMinValue());
					js.setMaximum(c.getProgressionBar().getMaxValue());
				}

				add(p, js, c);
			}

			if (c.getRadioButton() != null)
			{
				JRadioButton b = new JRadioButton(this.cs.getContent(c.getRadioButton()));
				b.setToolTipText(this.cs.getTooltip(c.getRadioButton()));

				// A null or empty group name leaves the button ungrouped, so it toggles on its
				// own. Buttons with the same name join the same group across all containers and
				// windows of this builder.
				String gr = c.getRadioButton().getGroupName();
				if (gr != null && !gr.equals(""))
				{
					addToGroup(gr, b);
				}

				doMethods(c.getRadioButton(), b);
				add(p, b, c);
			}

			if (c.getSeparator() != null)
			{
				SeparatorTypeTypeType s = c.getSeparator().getType();
				// Any separator type other than HORIZONTAL becomes a vertical separator.
				JSeparator js = new JSeparator((s.equals(SeparatorTypeTypeType.HORIZONTAL)) ? SwingConstants.HORIZONTAL : SwingConstants.VERTICAL);
				add(p, js, c);
			}

			if (c.getSlider() != null)
			{
				// Minor ticks fall every step. Major ticks and labels fall every 10 units
				// regardless of the range, so a range of 0 to 100 shows eleven labels.
				JSlider js = new JSlider(c.getSlider().getMinValue(), c.getSlider().getMaxValue());
				js.setMinorTickSpacing(c.getSlider().getStep());
				js.setMajorTickSpacing(10);
				js.setPaintLabels(true);
				js.setPaintTicks(true);
				doMethods(c.getSlider(), js);
				add(p, js, c);
			}

			if (c.getSpin() != null)
			{
				JSpinner sp = new JSpinner();
				doMethods(c.getSpin(), sp);

				// The spinner steps through the item texts in model order. With no items it keeps
				// JSpinner's default number model.
				String[] s = new String[c.getSpin().getItemCount()];
				for (int ii = 0; ii < c.getSpin().getItemCount(); ii++)
				{
					s[ii] = this.cs.getContent(c.getSpin().getItem(ii));
				}

				if (s.length != 0)
					sp.setModel(new SpinnerListModel(s));

				add(p, sp, c);
			}

			if (c.getTabbedDialogBox() != null)
			{
				JTabbedPane jp = new JTabbedPane();
				doMethods(c.getTabbedDialogBox(), jp);

				// Each tab is built from the first supported container of its item, in the same
				// order as for windows.
				for (int ii = 0; ii < c.getTabbedDialogBox().getTabbedItemCount(); ii++)
				{
					TabbedItem ti = c.getTabbedDialogBox().getTabbedItem(ii);
					JPanel pp = null;

					if (ti.getBox() != null)
					{
						pp = createBoxPanel(ti.getBox());
						build(pp, ti.getBox());
					}
					else if (ti.getBorderBox() != null)
					{
						pp = createBorderBoxPanel();
						build(pp, ti.getBorderBox());
					}
					else if (ti.getFlowBox() != null)
					{
						pp = createFlowBoxPanel(ti.getFlowBox());
						build(pp, ti.getFlowBox());
					}
					else if (ti.getGridBox() != null)
					{
						pp = createGridBoxPanel(ti.getGridBox());
						build(pp, ti.getGridBox());
					}
					else if (ti.getGridBagBox() != null)
					{
						// The cells start at the tab's top left corner, as the editor places the
						// item's components, and are not centred in the tab.
						JPanel cells = createGridBagBoxPanel(ti.getGridBagBox());
						build(cells, ti.getGridBagBox());
						pp = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
						pp.add(cells);
					}

					// An item without a supported container gets no tab, so tab indices can differ
					// from item indices.
					if (pp != null)
						jp.addTab(this.cs.getContent(ti), pp);
				}

				add(p, jp, c);
			}

			if (c.getTable() != null)
			{
				JLabel b = new JLabel("[TODO : table]");
				b.setToolTipText(this.cs.getTooltip(c.getTable()));
				doMethods(c.getTable(), b);
				add(p, b, c);
			}

			if (c.getToggleButton() != null)
			{
				JToggleButton b = new JToggleButton(this.cs.getContent(c.getToggleButton()));
				b.setToolTipText(this.cs.getTooltip(c.getToggleButton()));
				doMethods(c.getToggleButton(), b);
				add(p, b, c);
			}

			if (c.getTree() != null)
			{
				// The root node carries no text. Each top-level item becomes a child of it, and
				// initTree adds the deeper levels.
				DefaultMutableTreeNode root = new DefaultMutableTreeNode();

				for (int ii = 0; ii < c.getTree().getItemCount(); ii++)
				{
					Item it = c.getTree().getItem(ii);

					DefaultMutableTreeNode n = new DefaultMutableTreeNode(this.cs.getContent(it));
					initTree(n, it);
					root.add(n);
				}
				JTree t = new JTree(root);
				// The renderer reapplies the tree element's colours and font to every cell as it
				// is painted.
				t.setCellRenderer(new TreeRendererFontSize(c.getTree()));
				JScrollPane jsc = new JScrollPane(t);

				add(p, jsc, c);
			}

			if (c.getVideoComponent() != null)
			{
				JLabel b = new JLabel("[TODO : video]");
				b.setToolTipText(this.cs.getTooltip(c.getVideoComponent()));
				doMethods(c.getVideoComponent(), b);
				add(p, b, c);
			}
		}
	}

	private void add(JPanel p, JComponent o, Constraint c) {
		GridBagConstraints gb = new GridBagConstraints();
		// A component fills its cells, as in the editor, unless its constraint tells otherwise.
		gb.fill = GridBagConstraints.BOTH;
		// A null fill keeps BOTH. A fill value that none of the branches matches gives NONE, so
		// the component keeps its preferred size within its cells.
		if(c.getFill() != null){
			int v = GridBagConstraints.NONE;
    		if(c.getFill() == ConstraintFillType.BOTH)
    			v = GridBagConstraints.BOTH;
    		else if (c.getFill() == ConstraintFillType.HORIZONTAL)
    			v = GridBagConstraints.HORIZONTAL;
    		else if (c.getFill() == ConstraintFillType.VERTICAL)
    			v = GridBagConstraints.VERTICAL;
			gb.fill = v;
		}
			
		// Grid position and span are copied unchanged; a span of 0 would give the component a
		// preferred size of zero.
		gb.gridheight = c.getGridheight();
		gb.gridwidth = c.getGridwidth();
		gb.gridx = c.getGridx();
		gb.gridy = c.getGridy();
		
		// A cell is one grid space of the editor, the unit of the constraints: every column and
		// row, up to the box's size (createGridBagBoxPanel) and up to the far edge of each
		// component added, is that wide, and the component takes the size of its cells, so it
		// stands at the place and size it has in the editor. gridx and gridy must not be
		// negative.
		int space = GrafiXMLOptions.COMPONENT_GRID_SPACE;
		((GridBagLayout)p.getLayout()).columnWidths = cells(Math.max(((GridBagLayout)p.getLayout()).columnWidths.length, gb.gridx + gb.gridwidth));
		((GridBagLayout)p.getLayout()).rowHeights = cells(Math.max(((GridBagLayout)p.getLayout()).rowHeights.length, gb.gridy + gb.gridheight));
		// For example, in a box four columns wide, a constraint with gridx 3 and gridwidth 2 grows
		// columnWidths to five entries, and the component prefers 2 spaces by gridheight spaces.
		// The minimum is set to the same size because GridBagLayout falls back to minimum sizes
		// when the panel is smaller than its preferred layout, which would otherwise shrink the
		// component.
		o.setPreferredSize(new Dimension(gb.gridwidth * space, gb.gridheight * space));
		o.setMinimumSize(o.getPreferredSize());
		
		// A null anchor keeps GridBagConstraints' default CENTER. Each listed value maps to the
		// Swing constant of the same name, and an unmatched value also gives CENTER.
		if(c.getAnchor() != null){
			int v = GridBagConstraints.CENTER;
			if(c.getAnchor() == ConstraintAnchorType.EAST)
				v = GridBagConstraints.EAST;
			else if(c.getAnchor() == ConstraintAnchorType.NORTH)
				v = GridBagConstraints.NORTH;
			else if(c.getAnchor() == ConstraintAnchorType.NORTHEAST)
				v = GridBagConstraints.NORTHEAST;
			else if(c.getAnchor() == ConstraintAnchorType.NORTHWEST)
				v = GridBagConstraints.NORTHWEST;
			else if(c.getAnchor() == ConstraintAnchorType.WEST)
				v = GridBagConstraints.WEST;
			else if(c.getAnchor() == ConstraintAnchorType.SOUTH)
				v = GridBagConstraints.SOUTH;
			else if(c.getAnchor() == ConstraintAnchorType.SOUTHEAST)
				v = GridBagConstraints.SOUTHEAST;
			else if(c.getAnchor() == ConstraintAnchorType.SOUTHWEST)
				v = GridBagConstraints.SOUTHWEST;
			else if(c.getAnchor() == ConstraintAnchorType.PAGE_END)
				v = GridBagConstraints.PAGE_END;
			else if(c.getAnchor() == ConstraintAnchorType.PAGE_START)
				v = GridBagConstraints.PAGE_START;
			else if(c.getAnchor() == ConstraintAnchorType.FIRST_LINE_END)
				v = GridBagConstraints.FIRST_LINE_END;
			else if(c.getAnchor() == ConstraintAnchorType.FIRST_LINE_START)
				v = GridBagConstraints.FIRST_LINE_START;
			else if(c.getAnchor() == ConstraintAnchorType.LAST_LINE_END)
				v = GridBagConstraints.LAST_LINE_END;
			else if(c.getAnchor() == ConstraintAnchorType.LINE_END)
				v = GridBagConstraints.LINE_END;
			else if(c.getAnchor() == ConstraintAnchorType.LINE_START)
				v = GridBagConstraints.LINE_START;
			else if(c.getAnchor() == ConstraintAnchorType.LAST_LINE_END)
				v = GridBagConstraints.LAST_LINE_END;
			else if(c.getAnchor() == ConstraintAnchorType.LAST_LINE_START)
				v = GridBagConstraints.LAST_LINE_START;
			gb.anchor = v;
		}
		
		if(c.getInsets() != null){
			// Insets are read as four comma-separated integers in the order of the Insets
			// constructor: top, left, bottom, right. A text with any other number of parts is
			// ignored. A part that is not a plain integer, such as " 2" with a space, makes
			// parseInt throw NumberFormatException.
			String[] s = (c.getInsets().split(","));
			if (s.length == 4) {
				gb.insets = new Insets(Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]), Integer.parseInt(s[3]));
			}
		}
		
		// The layout copies the constraints, so a fresh GridBagConstraints per call is needed only
		// for clarity, not for correctness.
		p.add(o, gb);  
	}
	
	private void build(JPanel p, BorderBoxContent bbc, String place)
	{
		// A region is built from the first of Box, BorderBox, GridBox and FlowBox that is set;
		// with none of these the region is left empty.
		JPanel pp = null;

		if (bbc.getBox() != null)
		{
			pp = createBoxPanel(bbc.getBox());
			build(pp, bbc.getBox());
		}
		else if (bbc.getBorderBox() != null)
		{
			pp = createBorderBoxPanel();
			build(pp, bbc.getBorderBox());
		}
		else if (bbc.getGridBox() != null)
		{
			pp = createGridBoxPanel(bbc.getGridBox());
			build(pp, bbc.getGridBox());
		}
		else if (bbc.getFlowBox() != null)
		{
			pp = createFlowBoxPanel(bbc.getFlowBox());
			build(pp, bbc.getFlowBox());
		}

		if (pp != null)
			p.add(pp, place);
	}

	private void build(JPanel p, FlowBox box)
	{
		// Box, FlowBox and GridBox share the same content model, and an absent content leaves the
		// panel empty; the panel's own layout then places what buildImpl adds.
		if (box.getBoxContent() == null)
			return;

		buildImpl(p, box.getBoxContent());
	}

	private void build(JPanel p, GridBox box)
	{
		if (box.getBoxContent() == null)
			return;
		System.out.println("cerza");
		buildImpl(p, box.getBoxContent());
	}

	private void build(JPanel p, Box box)
	{
		if (box.getBoxContent() == null)
			return;

		buildImpl(p, box.getBoxContent());
	}

	private void buildImpl(JPanel p, BoxContent bc)
	{
		if (bc != null)
		{
			// Children are added in document order, which matters for these layouts: a GridLayout
			// fills its cells row by row in add order, and a FlowLayout places them left to right.
			for (BoxContentChoice bcc : bc.getBoxContentChoice())
			{
				for (BoxContentChoiceItem bci : bcc.getBoxContentChoiceItem())
				{
					build(p, bci);
				}
			}
		}
	}

	private void build(JPanel p, BoxContentChoiceItem bci)
	{
		// Tests are independent ifs here as well, so an item with several components adds each of
		// them in the order of these checks. Only a nested Box is supported as a nested container.
		if (bci.getBox() != null)
		{
			JPanel pp = createBoxPanel(bci.getBox());
			build(pp, bci.getBox());
			p.add(pp);
		}

		if (bci.getButton() != null)
		{
			JButton b = new JButton(this.cs.getContent(bci.getButton()));
			b.setToolTipText(this.cs.getTooltip(bci.getButton()));
			doMethods(bci.getButton(), b);
			p.add(b);
		}

		if (bci.getCheckBox() != null)
		{
			JCheckBox b = new JCheckBox(this.cs.getContent(bci.getCheckBox()));
			b.setToolTipText(this.cs.getTooltip(bci.getCheckBox()));
			doMethods(bci.getCheckBox(), b);
			p.add(b);
		}

		if (bci.getComboBox() != null)
		{
			JComboBox b = new JComboBox();

			for (int i = 0; i < bci.getComboBox().getItemCount(); i++)
			{
				Item it = bci.getComboBox().getItem(i);
				b.addItem(this.cs.getContent(it));
			}

			b.setMaximumRowCount(bci.getComboBox().getMaxLineVisible());
			b.setToolTipText(this.cs.getTooltip(bci.getComboBox()));
			p.add(b);
		}

		if (bci.getColorPicker() != null)
		{
		}

		if (bci.getDatePicker() != null)
		{
		}

		if (bci.getDrawingCanvas() != null)
		{
		}

		if (bci.getFilePicker() != null)
		{
		}

		if (bci.getFontPicker() != null)
		{
		}

		if (bci.getHourPicker() != null)
		{
		}

		if (bci.getImageComponent() != null)
		{
			String cont = null;
			JLabel b;

			if (this.projectName != null)
				cont = ProjectManager.get(this.projectName).getDir().toString() + this.cs.getContent(bci.getImageComponent());

			if (cont == null)
				b = new JLabel(this.cs.getAlternate(bci.getImageComponent()));
			else
				b = new JLabel(new ImageIcon(cont));

			b.setToolTipText(this.cs.getAlternate(bci.getImageComponent()));
			doMethods(bci.getImageComponent(), b);
			p.add(b);
		}

		if (bci.getInputText() != null)
		{
			InputText in = bci.getInputText();

			// Same choice of text widget as in the grid-bag branch: password or 0 to 1 lines give
			// a single-line field, and more lines give a scrolled text area.
			if (in.getIsPassword() || in.getNumberOfLines() == 0 || in.getNumberOfLines() == 1)
			{
				JTextComponent jt;
				if (in.getIsPassword())
					jt = new JPasswordField(in.getNumberOfColumns());
				else
					jt = new JTextField(in.getNumberOfColumns());
				jt.setDocument(new LimitedDocumentSize(in.getMaxLength()));
				jt.setText(this.cs.getContent(in));
				jt.setToolTipText(this.cs.getTooltip(in));
				doMethods(bci.getInputText(), jt);
				p.add(jt);
			}
			else
			{
				JTextArea jt = new JTextArea(in.getNumberOfLines(), in.getNumberOfColumns());
				jt.setDocument(new LimitedDocumentSize(in.getMaxLength()));
				jt.setToolTipText(this.cs.getTooltip(in));
				doMethods(bci.getInputText(), jt);
				JScrollPane jsc = new JScrollPane(jt);
				p.add(jsc);
			}
		}

		if (bci.getListBox() != null)
		{
			JList b = new JList();
			doMethods(bci.getListBox(), b);
			DefaultListModel model = new DefaultListModel();

			for (int i = 0; i < bci.getListBox().getItemCount(); i++)
			{
				Item it = bci.getListBox().getItem(i);
				model.addElement(this.cs.getContent(it));
			}
			b.setModel(model);

			if (bci.getListBox().getMultiple_selection())
				b.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			else
				b.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			b.setVisibleRowCount(bci.getListBox().getMaxLineVisible());
			b.setToolTipText(this.cs.getTooltip(bci.getListBox()));
			JScrollPane jsc = new JScrollPane(b);
			// The scroll pane's preferred size is fixed at 60 by 60 here, and the flow, box and
			// grid layouts honour it, so the list shows a 60 by 60 view whatever its visible row
			// count.
			jsc.setPreferredSize(new Dimension(60, 60));
			p.add(jsc);
		}

		if (bci.getOutputText() != null)
		{
			JLabel b = new JLabel(this.cs.getContent(bci.getOutputText()));
			b.setToolTipText(this.cs.getTooltip(bci.getOutputText()));
			doMethods(bci.getOutputText(), b);
			p.add(b);
		}

		if (bci.getProgressionBar() != null)
		{
			JProgressBar js = new JProgressBar();
			doMethods(bci.getProgressionBar(), js);

			if (bci.getProgressionBar().getIndeterminate())
			{
				js.setIndeterminate(true);
			}
			else
			{
				js.setMinimum(bci.getProgressionBar().getMinValue());
				js.setMaximum(bci.getProgressionBar().getMaxValue());
			}
			p.add(js);
		}

		if (bci.getRadioButton() != null)
		{
			JRadioButton b = new JRadioButton(this.cs.getContent(bci.getRadioButton()));
			b.setToolTipText(this.cs.getTooltip(bci.getRadioButton()));

			String gr = bci.getRadioButton().getGroupName();
			if (gr != null && !gr.equals(""))
			{
				addToGroup(gr, b);
			}

			doMethods(bci.getRadioButton(), b);
			p.add(b);
		}

		if (bci.getSeparator() != null)
		{
			SeparatorTypeTypeType s = bci.getSeparator().getType();
			JSeparator js = new JSeparator((s.equals(SeparatorTypeTypeType.HORIZONTAL)) ? SwingConstants.HORIZONTAL : SwingConstants.VERTICAL);
			p.add(js);
		}

		if (bci.getSlider() != null)
		{
			// Unlike the grid-bag branch, only minor tick spacing is set here, and no ticks or
			// labels are painted.
			JSlider js = new JSlider(bci.getSlider().getMinValue(), bci.getSlider().getMaxValue());
			js.setMinorTickSpacing(bci.getSlider().getStep());
			doMethods(bci.getSlider(), js);
			p.add(js);
		}

		if (bci.getSpin() != null)
		{
			JSpinner sp = new JSpinner();
			doMethods(bci.getSpin(), sp);

			String[] s = new String[bci.getSpin().getItemCount()];
			for (int i = 0; i < bci.getSpin().getItemCount(); i++)
			{
				s[i] = this.cs.getContent(bci.getSpin().getItem(i));
			}

			if (s.length != 0)
				sp.setModel(new SpinnerListModel(s));

			p.add(sp);
		}

		if (bci.getTabbedDialogBox() != null)
		{
			JTabbedPane jp = new JTabbedPane();
			doMethods(bci.getTabbedDialogBox(), jp);

			for (int i = 0; i < bci.getTabbedDialogBox().getTabbedItemCount(); i++)
			{
				TabbedItem ti = bci.getTabbedDialogBox().getTabbedItem(i);
				JPanel pp = null;

				// Tabs in this branch are built from Box, BorderBox, FlowBox or GridBox, tested in
				// that order; an item without one of these gets no tab.
				if (ti.getBox() != null)
				{
					pp = createBoxPanel(ti.getBox());
					build(pp, ti.getBox());
				}
				else if (ti.getBorderBox() != null)
				{
					pp = createBorderBoxPanel();
					build(pp, ti.getBorderBox());
				}
				else if (ti.getFlowBox() != null)
				{
					pp = createFlowBoxPanel(ti.getFlowBox());
					build(pp, ti.getFlowBox());
				}
				else if (ti.getGridBox() != null)
				{
					pp = createGridBoxPanel(ti.getGridBox());
					build(pp, ti.getGridBox());
				}

				if (pp != null)
					jp.addTab(this.cs.getContent(ti), pp);
			}

			p.add(jp);
		}

		if (bci.getTable() != null)
		{
			JLabel b = new JLabel("[TODO : table]");
			b.setToolTipText(this.cs.getTooltip(bci.getTable()));
			doMethods(bci.getTable(), b);
			p.add(b);
		}

		if (bci.getToggleButton() != null)
		{
			JToggleButton b = new JToggleButton(this.cs.getContent(bci.getToggleButton()));
			b.setToolTipText(this.cs.getTooltip(bci.getToggleButton()));
			doMethods(bci.getToggleButton(), b);
			p.add(b);
		}

		if (bci.getTree() != null)
		{
			DefaultMutableTreeNode root = new DefaultMutableTreeNode();

			for (int i = 0; i < bci.getTree().getItemCount(); i++)
			{
				Item it = bci.getTree().getItem(i);

				DefaultMutableTreeNode n = new DefaultMutableTreeNode(this.cs.getContent(it));
				initTree(n, it);
				root.add(n);
			}
			JTree t = new JTree(root);
			t.setCellRenderer(new TreeRendererFontSize(bci.getTree()));
			JScrollPane jsc = new JScrollPane(t);

			p.add(jsc);
		}

		if (bci.getVideoComponent() != null)
		{
			JLabel b = new JLabel("[TODO : video]");
			b.setToolTipText(this.cs.getTooltip(bci.getVideoComponent()));
			doMethods(bci.getVideoComponent(), b);
			p.add(b);
		}

		if (bci.getSpace() != null)
		{
			// An empty horizontal Box has no children, so its size is zero, and it only adds a
			// component slot to the panel's layout.
			p.add(javax.swing.Box.createHorizontalBox());
		}
	}

	private void initTree(DefaultMutableTreeNode node, Item it)
	{
		// Depth-first recursion: each child item becomes a child node in order, and its own
		// children are attached before it is added to the parent.
		for (int i = 0; i < it.getItemCount(); i++)
		{
			Item ite = it.getItem(i);
			DefaultMutableTreeNode n = new DefaultMutableTreeNode(this.cs.getContent(ite));
			initTree(n, ite);
			node.add(n);
		}
	}

	private void addToGroup(String gr, JRadioButton b)
	{
		ButtonGroup bg;

		// A group is created the first time its name is seen and reused afterwards. ButtonGroup
		// then keeps at most one of its buttons selected.
		if (this.hashGroup.get(gr) == null)
		{
			bg = new ButtonGroup();
			this.hashGroup.put(gr, bg);
		}
		else
			bg = this.hashGroup.get(gr);

		bg.add(b);
	}

	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	// Graphical methods
	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	private void doMethods(GraphicalCioType cio, JComponent c)
	{
		// Colours are applied before the font because setFont may set the foreground from the text
		// colour; for individual components the text colour therefore wins over fgColor.
		setColor(cio, c);
		if (cio instanceof GraphicalIndividualComponentType)
			setFont((GraphicalIndividualComponentType) cio, c);
	}

	private void setColor(GraphicalCioType cio, JComponent c)
	{
		// Opacity is switched on only when both colours are set. A component that is transparent
		// by default, such as a JLabel, given only a background colour keeps that colour but does
		// not paint it.
		if (cio.getFgColor() != null && !cio.getFgColor().equals("") && cio.getBgColor() != null && !cio.getBgColor().equals(""))
			c.setOpaque(true);

		if (cio.getFgColor() != null && !cio.getFgColor().equals(""))
			c.setForeground(Utilities.convertHTMLColorToColor(cio.getFgColor()));

		if (cio.getBgColor() != null && !cio.getBgColor().equals(""))
			c.setBackground(Utilities.convertHTMLColorToColor(cio.getBgColor()));
	}

	private void setFont(GraphicalIndividualComponentType gic, JComponent c)
	{
		GFont f;
		if (gic.getTextFont() != null && !gic.getTextFont().equals(""))
		{
			// The font is built from the model's name, style flags, text colour and size, which
			// the GFont constructor receives in this order.
			f = new GFont(gic.getTextFont(), gic.getIsBold(), gic.getIsItalic(), gic.getIsUnderline(), gic.getIsStrikethrough(), gic.getIsSubscript(), gic
					.getIsSuperscript(), Utilities.convertHTMLColorToColor(gic.getTextColor()), gic.getTextSize());
		}
		else
		{
			// Without a font name none was chosen, so the editor's default font is used.
			f = GFont.DEFAULT_FONT;
		}
		c.setFont(f);

		// Only a non-empty text colour changes the foreground; otherwise the fgColor set by
		// setColor, if any, remains.
		if (gic.getTextColor() != null && !gic.getTextColor().equals(""))
			c.setForeground(Utilities.convertHTMLColorToColor(gic.getTextColor()));
	}

	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	// Containers creation
	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	private JPanel createBoxPanel(Box box)
	{
		JPanel p = new JPanel();

		try
		{
			// HORIZONTAL gives a left-aligned FlowLayout and VERTICAL a top-to-bottom BoxLayout.
			// Any exception, such as a null type, falls back to the left-aligned FlowLayout. Any
			// other non-null type keeps JPanel's default centred FlowLayout.
			if (box.getType().equals(BoxTypeType.HORIZONTAL))
				p.setLayout(new FlowLayout(FlowLayout.LEFT));
			else if (box.getType().equals(BoxTypeType.VERTICAL))
				p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
		}
		catch (Exception e)
		{
			p.setLayout(new FlowLayout(FlowLayout.LEFT));
		}

		return p;
	}

	private JPanel createGridBagBoxPanel(GridBagBox box) {
		// add() casts this panel's layout to GridBagLayout, so the panel must keep it. Its
		// columns and rows start as many as the box has, each one grid space wide.
		GridBagLayout l = new GridBagLayout();
		// A box with a grid width of 3 starts with three columns, so empty trailing columns of the
		// box still take up space.
		l.columnWidths = cells(box.getGridWidth());
		l.rowHeights = cells(box.getGridHeight());
		return new JPanel(l);
	}

	/**
	 * The sizes of n columns or rows, each one grid space of the editor.
	 */
	private static int[] cells(int n) {
		// n must not be negative, or the array creation throws NegativeArraySizeException; 0 gives
		// an empty array, which add() later grows.
		int[] a = new int[n];
		Arrays.fill(a, GrafiXMLOptions.COMPONENT_GRID_SPACE);
		return a;
	}
	
	private JPanel createFlowBoxPanel(FlowBox box)
	{
		FlowBoxAlignmentType a = box.getAlignment();
		int type = FlowLayout.LEFT;

		// MIDDLE maps to CENTER. Any alignment other than the three listed keeps the LEFT set
		// above.
		if (a.equals(FlowBoxAlignmentType.LEFT))
			type = FlowLayout.LEFT;
		else if (a.equals(FlowBoxAlignmentType.MIDDLE))
			type = FlowLayout.CENTER;
		else if (a.equals(FlowBoxAlignmentType.RIGHT))
			type = FlowLayout.RIGHT;

		return new JPanel(new FlowLayout(type));
	}

	private JPanel createGridBoxPanel(GridBox box)
	{
		System.out.println(box.getRows() + " " + box.getCols());
		// GridLayout treats 0 rows or 0 columns as "as many as needed", for example 0 rows and 2
		// columns grows downward in pairs. If both are 0, the constructor throws
		// IllegalArgumentException.
		return new JPanel(new GridLayout(box.getRows(), box.getCols()));
	}

	private JPanel createBorderBoxPanel()
	{
		return new JPanel(new BorderLayout());
	}

	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	// Inner Classes
	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	private class TreeRendererFontSize extends DefaultTreeCellRenderer {
		public TreeRendererFontSize(Tree t)
		{
			this.gic = t;
		}
        
        @Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
        {
            // The super call first sets the cell's text, icon and selection colours. doMethods
            // then overrides colours and font, where set, on every call, so those colours apply to
            // selected cells as well.
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            doMethods(this.gic, this);

            return this;
        }
        
        private Tree gic = null;
    }
	
	private class ComboBoxRendererFontSize extends JLabel implements ListCellRenderer {
		public ComboBoxRendererFontSize(GraphicalIndividualComponentType gic)
		{
			this.gic = gic;
		}
        
        @Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            // The same label instance is returned for every cell and restyled each time; it takes
            // its colours and font from the element's settings.
            doMethods(this.gic, this);

            return this;
        }
        
        private GraphicalIndividualComponentType gic = null;
    }
	
	private class ContentSearcher {
		/**
		 * These codes select which resource field the private lookup returns.
		 */
		private static final int CONTENT = 0;
		private static final int TOOLTIP = 1;
		private static final int ALTERNATE = 2;

		public String getContent(GraphicalCioType cio)
		{
			// The resource text for this component in the builder's context wins. A null or empty
			// one falls back to the element's default, and a null default gives "", so callers
			// never receive null.
			String id = cio.getId();
			String s = getContent(id, CONTENT);

			if (s == null || s.equals(""))
				s = cio.getDefaultContent();
			if (s == null)
				s = "";

			return s;
		}

		public String getTooltip(GraphicalCioType cio)
		{
			String id = cio.getId();
			String s = getContent(id, TOOLTIP);

			if (s == null || s.equals(""))
				s = cio.getDefaultTooltip();
			if (s == null)
				s = "";

			return s;
		}

		public String getAlternate(ImageComponent cio)
		{
			String id = cio.getId();
			String s = getContent(id, ALTERNATE);

			if (s == null || s.equals(""))
				s = cio.getDefaultAlternateContent();
			if (s == null)
				s = "";

			return s;
		}

		private String getContent(String id, int type)
		{
			// Without a resource model, "" is returned, and the public getters then fall back to
			// the defaults.
			if (PreviewBuilder.this.rm == null)
				return "";

			// A linear scan: the first resource whose context matches, under a reference with the
			// component's id, is returned. If a matching reference has no resource for this
			// context, later references with the same id are still searched. null means nothing
			// matched.
			for (int i = 0; i < PreviewBuilder.this.rm.getCioRefCount(); i++)
			{
				CioRef cioR = PreviewBuilder.this.rm.getCioRef(i);
				if (cioR.getCioId().equals(id))
				{
					for (int ii = 0; ii < PreviewBuilder.this.rm.getCioRef(i).getResourceCount(); ii++)
					{
						Resource r = PreviewBuilder.this.rm.getCioRef(i).getResource(ii);
						if (r.getContextId().equals(PreviewBuilder.this.contextId))
						{
							// Once a matching resource is found, the method returns the requested
							// field even when it is null or empty, so later matches are never
							// consulted and the caller's default applies.
							if (type == CONTENT)
								return r.getContent();
							else if (type == TOOLTIP)
								return r.getTooltip();
							else if (type == ALTERNATE)
								return r.getAlternateContent();
						}
					}
				}
			}

			return null;
		}
	}

	private class LimitedDocumentSize extends PlainDocument {
		/**
		 * The limit counts characters of the whole document. A limit of 0 rejects any non-empty
		 * text, and a limit below the initial content leaves the field empty.
		 */
		public LimitedDocumentSize(int max)
		{
			this.maxCharacters = max;
		}

		@Override
		public void insertString(int offs, String str, AttributeSet attr) throws BadLocationException
		{
			// This rejects the entire insertion if it would make
			// the contents too long. Another option would be
			// to truncate the inserted string so the contents
			// would be exactly maxCharacters in length.
			if (getLength() + str.length() <= this.maxCharacters)
				super.insertString(offs, str, attr);
			else
				Toolkit.getDefaultToolkit().beep();
		}

		/**
		 * Set once by the constructor and read on every insertion.
		 */
		private int maxCharacters = 0;
	}

	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	// Attributes
	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////
	private CuiModel cui;
	/**
	 * Source of content, tooltip and alternate texts; may be null.
	 */
	private ResourceModel rm;
	private String projectName;
	/**
	 * Selects which resource of a component is shown; compared with each resource's context id.
	 */
	private String contextId;
	private ContentSearcher cs;
	private HashMap<String, ButtonGroup> hashGroup; // key : group name
}
