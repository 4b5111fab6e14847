package be.ac.teltetia.isys.grafixml.project;

import javax.swing.JPanel;

/**
 * The component that shows an open project in the editor's tabs. Project gives
 * a ProjectTab; a project plugin may give its own kind.
 */
public abstract class ProjectTabType extends JPanel {
}
