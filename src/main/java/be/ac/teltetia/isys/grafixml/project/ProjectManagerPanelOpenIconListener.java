/*
 * Mouse listener for a label that works as an open-project icon: a click asks the panel's editor
 * to open a project, and moving the pointer onto or off the label draws or clears an etched border
 * as hover feedback.
 */
package be.ac.teltetia.isys.grafixml.project;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * GrafiXML - ProjectManagerPanelOpenIconListener - Listener for ´Open´ icon
 * (import project functionalties panel)
 * 
 * 
 */
class ProjectManagerPanelOpenIconListener extends MouseAdapter
{
  final JLabel iconOpen;
  final ProjectManagerPanel panel;

  ProjectManagerPanelOpenIconListener(ProjectManagerPanel panel, JLabel label)
  {
    super();
    this.panel = panel;
    this.iconOpen = label;
  }

  public void mouseClicked(MouseEvent e)
  {
    panel.getEditor().openProject();
  }

  public void mouseEntered(MouseEvent e)
  {
    iconOpen.setBorder(BorderFactory.createEtchedBorder());
  }

  public void mouseExited(MouseEvent e)
  {
    // Setting the border to null removes it entirely.
    iconOpen.setBorder(null);
  }
}
