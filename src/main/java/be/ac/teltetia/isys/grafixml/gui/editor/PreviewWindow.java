package be.ac.teltetia.isys.grafixml.gui.editor;

/** <p>Class PreviewWindow.</p>
 */
public class PreviewWindow
{
}
