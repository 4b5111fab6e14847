/*
 * Mouse listener for a label that works as a new-file icon: a click asks the panel's editor to
 * open a new file, and moving the pointer onto or off the label draws or clears an etched border
 * as hover feedback.
 */
package be.ac.teltetia.isys.grafixml.project;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * GrafiXML - ProjectManagerPanelNewIconListener - Listener for ´New an empty file´
 * icon (import project functionalties panel)
 * 
 * 
 */
class ProjectManagerPanelNewIconListener extends MouseAdapter
{
  final JLabel iconNew;
  final ProjectManagerPanel panel;

  ProjectManagerPanelNewIconListener(ProjectManagerPanel panel, JLabel label)
  {
    super();
    this.panel = panel;
    this.iconNew = label;
  }

  public void mouseClicked(MouseEvent e)
  {
    panel.getEditor().openNew();
  }

  public void mouseEntered(MouseEvent e)
  {
    iconNew.setBorder(BorderFactory.createEtchedBorder());
  }

  public void mouseExited(MouseEvent e)
  {
    // Setting the border to null removes it entirely.
    iconNew.setBorder(null);
  }
}
