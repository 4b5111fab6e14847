package be.ac.teltetia.isys.grafixml.ui;

import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.michotte.language.Text;

import javax.swing.JButton;

/**
 * Toolbar button made from a text key, the push-button twin of <code>GToggleButton</code>.
 */
public class GButton extends JButton {

	/**
	 * With an icon for name, shows the icon and uses the localized text as tooltip; otherwise
	 * shows the localized text.
	 *
	 * @param name the key of the icon and of the text
	 */
	public GButton(String name) {
		if (ResourceLoader.getIcon(name) == null)
			setText(Text.get(name));
		else {
			setIcon(ResourceLoader.getIcon(name));
			setToolTipText(Text.get(name));
		}
		setFocusPainted(false);
		// Same 26x26 size as GToggleButton, so both kinds line up in a toolbar.
		setSize(GToggleButton.SIZE);
		setPreferredSize(GToggleButton.SIZE);
		setMaximumSize(GToggleButton.SIZE);
		setMinimumSize(GToggleButton.SIZE);
	}
}
