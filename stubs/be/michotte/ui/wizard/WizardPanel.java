/*
 * A small working stand-in for the outside library class be.michotte.ui.wizard.WizardPanel,
 * written from its callers in this project.
 */
package be.michotte.ui.wizard;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A page of a {@link WizardDialog}. The constructor calls {@link #initComponents()}, which builds
 * the page.
 */
public abstract class WizardPanel extends JPanel {

	/** The dialog showing this page. */
	protected WizardDialog wizardDialog;

	/** An HTML pane, shown once {@link #setText(String)} is called. */
	protected JEditorPane jed;

	/** The title of the page. */
	final String title;

	public WizardPanel(String title, WizardDialog dialog) {
		super(new BorderLayout());
		this.title = title;
		this.wizardDialog = dialog;
		setBackground(Color.WHITE);
		jed = new JEditorPane("text/html", "");
		jed.setEditable(false);
		jed.setBackground(Color.WHITE);
		initComponents();
	}

	/** Builds the content of the page. */
	protected abstract void initComponents();

	/** Tells whether the user may go on from this page. */
	public abstract boolean isNextEnabled();

	/** Shows the HTML text in the page. */
	public void setText(String html) {
		jed.setText(html);
		if (jed.getParent() == null) {
			JScrollPane scroll = new JScrollPane(jed);
			scroll.setBorder(BorderFactory.createEmptyBorder());
			add(scroll, BorderLayout.CENTER);
		}
	}
}
