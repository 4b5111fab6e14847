package be.ac.teltetia.isys.grafixml.ui;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.michotte.language.Text;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The title of a project's tab, with a small button that closes the project.
 */
public class ButtonTabComponent extends JPanel {

	/**
	 * @param title the project name shown in the tab
	 * @param pane the tabbed pane holding the tab (the project's own tab is found by its title)
	 */
	public ButtonTabComponent(final String title, JTabbedPane pane) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setOpaque(false);

		JLabel label = new JLabel(title);
		label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		add(label);

		JButton close = new JButton(new CloseTabIcon());
		close.setToolTipText(Text.get("project.close", new Object[] { title }));
		close.setPreferredSize(new Dimension(16, 16));
		close.setFocusable(false);
		close.setContentAreaFilled(false);
		close.setBorderPainted(false);
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closing goes through the main desktop, which closes the project (saving it if
				// asked), removes its tab and shows the blank screen after the last one.
				Main.getEditor().getBlankProject().remove(ProjectManager.get(title));
			}
		});
		add(close);
	}
}
