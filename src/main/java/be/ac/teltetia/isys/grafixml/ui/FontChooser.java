/*
 * Builds a panel where the user sets a font family, a size, six style toggles and a colour, and
 * shows a sample line in that font. Each control's listener calls updatePreview, which reads every
 * control through getSelectedFont and turns the result into an AWT Font with TextAttribute effects
 * on the preview label. showDialog places the panel in a confirm dialog and reads the font back
 * only when OK is pressed. The controls are fields assigned once in the constructor, and
 * updatePreview needs all of them to exist.
 */
package be.ac.teltetia.isys.grafixml.ui;

import be.michotte.language.Text;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lets the user choose a font: its family, size, style, effects and colour, with a preview.
 */
public class FontChooser extends JPanel {

	/**
	 * Pops up a modal dialog to let the user choose a font.
	 *
	 * @param owner the component the dialog is centred on
	 * @param title the title of the dialog
	 * @param initial the font shown first; null stands for SansSerif plain 12
	 * @return the chosen font, or null if the dialog was cancelled or closed
	 */
	public static GFont showDialog(Component owner, String title, GFont initial) {
		FontChooser chooser = new FontChooser(initial);
		int answer = JOptionPane.showConfirmDialog(owner, chooser, title,
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		// Cancel and closing the dialog both give an answer other than OK_OPTION, so both return
		// null.
		return answer == JOptionPane.OK_OPTION ? chooser.getSelectedFont() : null;
	}

	public FontChooser() {
		this(null);
	}

	private FontChooser(GFont initial) {
		super(new BorderLayout(5, 5));
		if (initial == null)
			initial = new GFont("SansSerif", GFont.PLAIN, 12);

		family = new JList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
		family.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Passing false skips scrolling here, because the list has no size yet. A family that is
		// not installed leaves the index at -1, so the next line falls back to the first name.
		family.setSelectedValue(initial.getFamily(), false);
		if (family.getSelectedIndex() < 0)
			family.setSelectedIndex(0);
		// The list can only scroll to the chosen family once it has its size.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				family.ensureIndexIsVisible(family.getSelectedIndex());
			}
		});
		// The listener is attached after the initial selection is set. Attached earlier, it would
		// run updatePreview while size and the toggles are still null.
		family.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				updatePreview();
			}
		});
		add(new JScrollPane(family), BorderLayout.CENTER);

		// The initial size must lie between 1 and 200, or the SpinnerNumberModel constructor
		// throws IllegalArgumentException.
		size = new JSpinner(new SpinnerNumberModel(initial.getSize(), 1, 200, 1));
		size.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				updatePreview();
			}
		});

		// The same keys, icons and tooltips as the style buttons of the RTF editor.
		bold = new GToggleButton("editor.bold", initial.isBold());
		italic = new GToggleButton("editor.italic", initial.isItalic());
		underline = new GToggleButton("editor.under", initial.isUnderline());
		strike = new GToggleButton("editor.strike", initial.isStrikeThrough());
		superscript = new GToggleButton("editor.super", initial.isSuperscript());
		subscript = new GToggleButton("editor.sub", initial.isSubscript());
		color = new ColorButton(Text.get("editor.textcolor"),
				initial.getColor() == null ? Color.BLACK : initial.getColor());

		// One listener serves all six toggles. For example, pressing superscript while subscript
		// is on clears subscript before the preview is redrawn.
		ActionListener update = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Superscript and subscript exclude each other.
				if (e.getSource() == superscript && superscript.isSelected())
					subscript.setSelected(false);
				else if (e.getSource() == subscript && subscript.isSelected())
					superscript.setSelected(false);
				updatePreview();
			}
		};
		JPanel tools = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tools.add(size);
		AbstractButton[] buttons = { bold, italic, underline, strike, superscript, subscript };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addActionListener(update);
			tools.add(buttons[i]);
		}
		// The colour button reports changes through a ChangeListener, not an ActionListener, so it
		// gets its own listener.
		color.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				updatePreview();
			}
		});
		add(tools, BorderLayout.NORTH);

		JPanel bottom = new JPanel(new BorderLayout(5, 5));
		JPanel colorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		colorPanel.add(color);
		bottom.add(colorPanel, BorderLayout.NORTH);
		preview = new JLabel("AaBbCcXxYyZz 0123", SwingConstants.CENTER);
		preview.setBorder(BorderFactory.createEtchedBorder());
		preview.setPreferredSize(new Dimension(300, 60));
		bottom.add(preview, BorderLayout.CENTER);
		add(bottom, BorderLayout.SOUTH);

		// Draws the first preview, so the label already matches the initial font when the panel is
		// shown.
		updatePreview();
	}

	/**
	 * The font as currently set in the chooser.
	 */
	private GFont getSelectedFont() {
		// The list is raw, so its value comes back as Object; it holds the family names from
		// getAvailableFontFamilyNames.
		String name = (String) family.getSelectedValue();
		return new GFont(name, bold.isSelected(), italic.isSelected(), underline.isSelected(),
				strike.isSelected(), subscript.isSelected(), superscript.isSelected(),
				color.getColor(), ((Integer) size.getValue()).intValue());
	}

	/**
	 * Underline and strikethrough map to their TextAttribute constants. Superscript wins over
	 * subscript if both are set, though the toggle listener normally keeps only one on. With no
	 * effects the map is empty and deriveFont leaves the font unchanged.
	 */
	private void updatePreview() {
		GFont f = getSelectedFont();
		Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
		if (f.isUnderline())
			attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		if (f.isStrikeThrough())
			attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
		if (f.isSuperscript())
			attributes.put(TextAttribute.SUPERSCRIPT, TextAttribute.SUPERSCRIPT_SUPER);
		else if (f.isSubscript())
			attributes.put(TextAttribute.SUPERSCRIPT, TextAttribute.SUPERSCRIPT_SUB);
		preview.setFont(new Font(f.getName(), f.getStyle(), f.getSize()).deriveFont(attributes));
		preview.setForeground(f.getColor());
	}

	private JList family = null;
	private JSpinner size = null;
	private GToggleButton bold = null;
	private GToggleButton italic = null;
	private GToggleButton underline = null;
	private GToggleButton strike = null;
	private GToggleButton superscript = null;
	private GToggleButton subscript = null;
	private ColorButton color = null;
	private JLabel preview = null;
}
