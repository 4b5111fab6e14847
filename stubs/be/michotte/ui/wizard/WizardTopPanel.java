/*
 * A small working stand-in for the outside library class be.michotte.ui.wizard.WizardTopPanel,
 * written from its callers in this project.
 */
package be.michotte.ui.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The band above the pages of a {@link WizardDialog}: two icons around the title of the page.
 */
public class WizardTopPanel extends JPanel {

	private final JLabel title = new JLabel();

	/**
	 * @param left the icon on the left, or null
	 * @param right the icon on the right, or null
	 */
	public WizardTopPanel(Icon left, Icon right) {
		super(new BorderLayout(10, 0));
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY),
				BorderFactory.createEmptyBorder(4, 4, 4, 4)));
		title.setFont(title.getFont().deriveFont(Font.BOLD, 16f));
		add(new JLabel(left), BorderLayout.WEST);
		add(title, BorderLayout.CENTER);
		add(new JLabel(right), BorderLayout.EAST);
	}

	/** Shows the title of the current page. */
	void setTitle(String text) {
		title.setText(text);
	}
}
