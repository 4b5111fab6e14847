/*
 * Edits one BorderType in a modal dialog with a type combo, a title-alignment combo, a width field
 * and a colour button, and shows a sample border on a label. The set method loads a BorderType
 * into the controls and keeps it. OK copies the controls back into that same object, and Cancel
 * drops it. Every control change goes through updateCenter, which enables only the controls that
 * apply to the selected type and rebuilds the preview with the static createBorder. createBorder
 * and setTitle map the UsiXML type and alignment values to Swing borders.
 */
package be.ac.teltetia.isys.grafixml.gui.editor.border;

import be.ac.teltetia.isys.grafixml.gui.editor.component.GroupboxComponent;
import be.ac.teltetia.isys.grafixml.ui.ColorButton;
import be.ac.teltetia.isys.grafixml.ui.NumberTextField;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;
import be.michotte.util.Utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.usixml.types.UiModelTypeBorderTitleAlignType;
import org.usixml.types.UiModelTypeBorderTypeType;

public class BorderDialog extends JDialog {

	public BorderDialog(GroupboxComponent gc) {

		setTitle(Text.get("border.title"));
		setModal(true);

		getContentPane().setLayout(new BorderLayout());

		// The first entry of BORDER_TYPES is a blank String, so selecting it makes every cast to
		// UiModelTypeBorderTypeType in this class throw, and that stands for no border.
		typeCombo = new JComboBox(BorderType.BORDER_TYPES);
		typeCombo.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				updateCenter();
			}
		});
		titleCombo = new JComboBox(BorderType.BORDER_ALIGN);
		titleCombo.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				updateCenter();
			}
		});

		width = new NumberTextField();
		width.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
			}

			public void removeUpdate(DocumentEvent e) {
			}

			public void changedUpdate(DocumentEvent e) {
				updateCenter();
			}
		});

		JPanel p = new JPanel(new GridLayout(4, 2));
		p.add(new JLabel(Text.get("border.title")));
		p.add(typeCombo);
		p.add(new JLabel(Text.get("border.atitle")));
		p.add(titleCombo);
		p.add(new JLabel(Text.get("border.width")));
		p.add(width);
		p.add(color = new ColorButton(Text.get("border.color")));
		color.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				updateCenter();
			}
		});
		getContentPane().add(p, BorderLayout.NORTH);

		// The label sits in a fixed 100x100 panel with 20-pixel struts above and below and
		// 40-pixel struts at the sides, so the sample border drawn on the label stays clear of the
		// panel edges.
		p = new JPanel(new BorderLayout());
		label = new JLabel(Text.get("border.preview"), SwingConstants.CENTER);
		p.setMinimumSize(new Dimension(100, 100));
		p.setMaximumSize(new Dimension(100, 100));
		p.setPreferredSize(new Dimension(100, 100));
		p.setSize(new Dimension(100, 100));
		p.add(Box.createVerticalStrut(20), BorderLayout.NORTH);
		p.add(Box.createVerticalStrut(20), BorderLayout.SOUTH);
		p.add(Box.createHorizontalStrut(40), BorderLayout.EAST);
		p.add(Box.createHorizontalStrut(40), BorderLayout.WEST);
		p.add(label, BorderLayout.CENTER);
		getContentPane().add(p);

		p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(Text.get("editor.ok"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Hiding the modal dialog lets the code that opened it resume. The values are then
				// written into border, which set must have filled before OK is pressed.
				setVisible(false);
				// A blank type selection is a String, so the cast throws and the catch resets
				// every field, leaving width 0.
				try {
					border.setBorderType((UiModelTypeBorderTypeType) typeCombo
							.getSelectedItem());
				} catch (Exception es) {
					// no border type selected: clear the whole border
					border.setBorderType(null);
					border.setBorderTitleAlign(null);
					border.setColor(null);
					border.setWidth(0);
					return;
				}
				// A blank alignment throws the same way but clears only the alignment; colour and
				// width are still stored.
				try {
					border
							.setBorderTitleAlign((UiModelTypeBorderTitleAlignType) titleCombo
									.getSelectedItem());
				} catch (Exception es) {
					border.setBorderTitleAlign(null);
				}
				border.setColor(color.getColor());
				border.setWidth(width.getInteger());
			}
		});
		p.add(ok);
		JButton cancel = new JButton(Text.get("editor.cancel"));
		cancel.addActionListener(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// After Cancel the dialog holds no BorderType, so set must be called again before
				// the next OK.
				setVisible(false);
				border = null;
			}
		});
		p.add(cancel);
		getContentPane().add(p, BorderLayout.SOUTH);

		// Runs once so the enabled state of the controls and the preview match the initial combo
		// selections before pack sizes the dialog.
		updateCenter();

		pack();
		setResizable(false);

		GuiUtilities.centerComponent(this);

		// Escape only hides the dialog; unlike Cancel it keeps the border reference.
		GuiUtilities.addEscape(this, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
	}

	/**
	 * Loads an existing BorderType into the controls and keeps it as the object that OK writes
	 * into; a null argument raises an Error.
	 */
	public void set(BorderType border) {
		if (border == null)
			throw new Error("border is null");
		this.border = border;

		width.setText(this.border.getWidth());

		// Changing a combo's selection fires its item listener, which refreshes the preview.
		typeCombo.setSelectedItem(this.border.getBorderType());
		titleCombo.setSelectedItem(this.border.getBorderTitleAlign());

		// When the border's HTML colour string is null, the colour button keeps its current
		// colour.
		if (this.border.getColor() != null)
			color.setColor(Utilities.convertHTMLColorToColor(this.border
					.getColor()));

	}

	/**
	 * Refreshes the preview border and enables the controls that apply to
	 * the selected border type.
	 */
	private void updateCenter() {

		UiModelTypeBorderTypeType type = null;
		// A failed cast from the blank entry is swallowed here, leaving type null.
		try {
			type = (UiModelTypeBorderTypeType) typeCombo.getSelectedItem();
		} catch (Exception e) {
		}
		UiModelTypeBorderTitleAlignType title = null;
		try {
			title = (UiModelTypeBorderTitleAlignType) titleCombo
					.getSelectedItem();
		} catch (Exception e) {
		}
		// A null type disables every option control. Bevel types disable the colour button because
		// createBorder builds bevels without a colour, while line and etched types enable all
		// three.
		if (type == null) {
			titleCombo.setEnabled(false);
			width.setEnabled(false);
			titleCombo.setEnabled(false);
			color.setEnabled(false);
		} else if (type.equals(UiModelTypeBorderTypeType.LINE)) {
			if (!titleCombo.isEnabled())
				titleCombo.setEnabled(true);
			if (!color.isEnabled())
				color.setEnabled(true);
			if (!width.isEnabled())
				width.setEnabled(true);
		} else if (type.equals(UiModelTypeBorderTypeType.LOWERED_BEVEL)) {
			if (!titleCombo.isEnabled())
				titleCombo.setEnabled(true);
			if (color.isEnabled())
				color.setEnabled(false);
			if (!width.isEnabled())
				width.setEnabled(true);
		} else if (type.equals(UiModelTypeBorderTypeType.LOWERED_ETCHED)) {
			if (!titleCombo.isEnabled())
				titleCombo.setEnabled(true);
			if (!color.isEnabled())
				color.setEnabled(true);
			if (!width.isEnabled())
				width.setEnabled(true);
		} else if (type.equals(UiModelTypeBorderTypeType.RAISED_BEVEL)) {
			if (!titleCombo.isEnabled())
				titleCombo.setEnabled(true);
			if (color.isEnabled())
				color.setEnabled(false);
			if (!width.isEnabled())
				width.setEnabled(true);
		} else if (type.equals(UiModelTypeBorderTypeType.RAISED_ETCHED)) {
			if (!titleCombo.isEnabled())
				titleCombo.setEnabled(true);
			if (!color.isEnabled())
				color.setEnabled(true);
			if (!width.isEnabled())
				width.setEnabled(true);
		}

		// The preview is drawn with a fixed line width of 1 and uses the border.atitle text as its
		// title.
		label.setBorder(createBorder(type, color.getColor(), 1, title, Text.get("border.atitle")));
		label.repaint();
	}

	/**
	 * The border of a type, in a colour, a line as thick as the width. A title is shown only when
	 * there is a border and a real alignment. No type gives no border.
	 */
	public static Border createBorder(UiModelTypeBorderTypeType type, Color c, int width,
			UiModelTypeBorderTitleAlignType t, String text) {
		// Only LINE uses width. Both etched types use c as highlight and shadow colour, and the
		// bevel types ignore c. Example: LINE, red, 3, MIDDLE gives a 3-pixel red line wrapped in
		// a centred titled border. A null or unlisted type returns null even when an alignment is
		// given.
		Border bord = null;
		if (UiModelTypeBorderTypeType.LINE.equals(type))
			bord = BorderFactory.createLineBorder(c, width);
		else if (UiModelTypeBorderTypeType.LOWERED_BEVEL.equals(type))
			bord = BorderFactory.createLoweredBevelBorder();
		else if (UiModelTypeBorderTypeType.LOWERED_ETCHED.equals(type))
			bord = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED, c, c);
		else if (UiModelTypeBorderTypeType.RAISED_BEVEL.equals(type))
			bord = BorderFactory.createRaisedBevelBorder();
		else if (UiModelTypeBorderTypeType.RAISED_ETCHED.equals(type))
			bord = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, c, c);
		if (bord != null && t != null)
			bord = setTitle(bord, t, text);
		return bord;
	}

	/**
	 * Wraps the given border in a titled border justified as requested.
	 */
	private static Border setTitle(Border b, UiModelTypeBorderTitleAlignType t, String text) {
		// An alignment other than the three listed keeps the default justification.
		int title = TitledBorder.DEFAULT_JUSTIFICATION;

		if (t.equals(UiModelTypeBorderTitleAlignType.LEFT))
			title = TitledBorder.LEFT;
		else if (t.equals(UiModelTypeBorderTitleAlignType.MIDDLE))
			title = TitledBorder.CENTER;
		else if (t.equals(UiModelTypeBorderTitleAlignType.RIGHT))
			title = TitledBorder.RIGHT;
		return BorderFactory.createTitledBorder(b, text,
				title, TitledBorder.DEFAULT_POSITION);
	}

	/**
	 * The BorderType being edited: filled by set, written by OK, cleared by Cancel.
	 */
	private BorderType border = null;
	private JComboBox typeCombo = null;
	private JComboBox titleCombo = null;
	private NumberTextField width = null;
	private JLabel label = null;
	private ColorButton color = null;
}
