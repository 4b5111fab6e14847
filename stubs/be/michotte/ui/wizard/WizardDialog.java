/*
 * A small working stand-in for the outside library class be.michotte.ui.wizard.WizardDialog,
 * written from its callers in this project.
 */
package be.michotte.ui.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import be.michotte.ui.GuiUtilities;

/**
 * A modal dialog which leads the user through its registered pages with Back, Next/Finish and
 * Cancel buttons. {@link #getDialog()} shows it and tells how it was closed.
 */
public class WizardDialog extends JDialog {

	/** The user cancelled or closed the dialog. */
	public static final Object CANCEL = "cancel";

	/** The user asked for a default project. */
	public static final Object DEFAULT = "default";

	/** The user finished the last page. */
	private static final Object FINISH = "finish";

	private final List<WizardPanel> panels = new ArrayList<WizardPanel>();

	private final CardLayout cards = new CardLayout();

	private final JPanel pages = new JPanel(cards);

	private final JButton back = new JButton("< Back");

	private final JButton next = new JButton("Next >");

	private WizardTopPanel top = null;

	/** Index of the page shown. */
	private int current = 0;

	/** How the dialog was closed. */
	private Object result = CANCEL;

	public WizardDialog(Frame owner) {
		super(owner, true);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		JButton cancel = new JButton("Cancel");
		back.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showPage(current - 1);
			}
		});
		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (current < panels.size() - 1) {
					showPage(current + 1);
				} else {
					result = FINISH;
					setVisible(false);
				}
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(back);
		buttons.add(next);
		buttons.add(cancel);
		getContentPane().add(pages, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	/** Sets the band shown above the pages. */
	public void setTop(WizardTopPanel top) {
		if (this.top != null)
			getContentPane().remove(this.top);
		this.top = top;
		getContentPane().add(top, BorderLayout.NORTH);
	}

	/** Adds a page after the ones already registered. */
	public void registerPanel(WizardPanel p) {
		pages.add(p, String.valueOf(panels.size()));
		panels.add(p);
	}

	/**
	 * Shows the dialog from its first page and waits until it is closed.
	 *
	 * @return {CANCEL, null}, {DEFAULT, null}, or after Finish another value with a HashMap of the
	 *         registered pages keyed by their Integer index
	 */
	public Object[] getDialog() {
		result = CANCEL;
		if (!panels.isEmpty())
			showPage(0);
		setSize(640, 480);
		GuiUtilities.centerComponent(getOwner(), this);
		setVisible(true);
		if (result != FINISH)
			return new Object[] {result, null};
		HashMap<Integer, WizardPanel> map = new HashMap<Integer, WizardPanel>();
		for (int i = 0; i < panels.size(); i++)
			map.put(Integer.valueOf(i), panels.get(i));
		return new Object[] {result, map};
	}

	private void showPage(int i) {
		current = i;
		WizardPanel p = panels.get(i);
		cards.show(pages, String.valueOf(i));
		back.setEnabled(i > 0);
		next.setText(i == panels.size() - 1 ? "Finish" : "Next >");
		next.setEnabled(p.isNextEnabled());
		if (top != null)
			top.setTitle(p.title);
	}

	/** Closes the dialog, asking for a default project. */
	public void defaultProject() {
		result = DEFAULT;
		setVisible(false);
	}

	/** Enables or disables the Next/Finish button. */
	public void setNextFinishEnabled(boolean b) {
		next.setEnabled(b);
	}
}
