/*
 * Builds a live Swing preview of a UsiXML interface. Widgets are registered by name on a panel
 * with no layout manager, and redraw walks them: it reads each widget's UsiXML description from
 * the project's graphical object container and its localized text, tooltip and icon from the
 * resource container. The panel listens on the project's event dispatcher and redraws on
 * preview-repaint and object-moved events while it is visible. Tabbed dialog boxes hold nested
 * Previewers, which are redrawn with the same locale and added as tabs.
 */
package be.ac.teltetia.isys.grafixml.gui.editor;

import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.gui.editor.component.GroupboxComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.InputTextComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.TabbedItemComponent;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.project.containers.ResourceContainer;
import be.ac.teltetia.isys.grafixml.ui.GFont;
import be.michotte.ui.GuiUtilities;
import be.michotte.util.Utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import org.usixml.CheckBox;
import org.usixml.ComboBox;
import org.usixml.GraphicalIndividualComponentType;
import org.usixml.InputText;
import org.usixml.Item;
import org.usixml.ListBox;
import org.usixml.ProgressionBar;
import org.usixml.RadioButton;
import org.usixml.TabbedDialogBox;
import org.usixml.TabbedItem;
import org.usixml.types.TextHorizontalAlignType;
import org.usixml.types.TextVerticalAlignType;

public class Previewer extends JPanel implements GrafiXMLListener
{
	/**
	 * Passing null to super gives a panel with no layout manager, so each child keeps the bounds
	 * set on it by the caller. The listener registered here stays on the project's dispatcher, and
	 * nothing in this class removes it.
	 */
	public Previewer(String projectName,UsiXMLComponent ux)
	{
		super(null);
		setName("previewer_"+projectName+"_"+ux.getId());
		this.projectName=projectName;
		hash=new Hashtable();	
		rc=ProjectManager.get(projectName).getResourceContainer();
		goc=ProjectManager.get(projectName).getObjectContainer();
		
		ProjectManager.get(projectName).getGrafiXMLEventDispatcher().addListener(this);		
	}
	
	public void paint(Graphics g)
	{
		GuiUtilities.antialias(g);
		super.paint(g);
	}
	
	/**
	 * Removes the child stored under name, not jc itself. An unknown name only makes hash.remove
	 * do nothing.
	 */
	public void remove(JComponent jc,String name)
	{
		if(hash.get(name)!=null)
			super.remove((JComponent) hash.get(name));
		
		hash.remove(name);
	}
	
	/**
	 * Because add appends to the container's child list, a moved component ends up last among the
	 * children, and the hash entry for name is replaced.
	 */
	public void move(JComponent jc,String name)
	{
		remove(jc,name);
		add(jc,name);
	}
	
	/**
	 * Hashtable rejects null keys and values, so a null name or component throws
	 * NullPointerException here, after super.add has already attached the component.
	 */
	public void add(JComponent jc,String name)
	{
		super.add(jc);
		hash.put(name,jc);
	}
	
	public boolean contains(String id)
	{
		return hash.get(id)!=null;
	}
	
	/**
	 * Only two event kinds trigger a redraw, and hidden previews ignore even those.
	 */
	public void grafixmlEventPerformed(GrafiXMLEvent e)
	{
		if(isVisible() && (e.getEvent().equals(GrafiXMLEvents.REPAINT_PREVIEW) || e.getEvent().equals(GrafiXMLEvents.OBJECT_HAS_MOVED)))
			redraw();
	}
	
	/**
	 * Reuses the locale of the last redraw(Locale) call, which is null until one has been made.
	 */
	public void redraw()
	{
		redraw(myLocale);
	}
	
	/**
	 * The locale is stored before any check, so a later redraw() uses it even when this call draws
	 * nothing.
	 */
	public void redraw(Locale locale)
	{
		myLocale=locale;
		
		File resourceDir=ProjectManager.get(projectName).getDir();
		
		// Nothing is drawn until the project has a default language.
		if(hash!=null && isVisible() && ProjectManager.get(projectName).getContextContainer().getDefaultLanguage()!=null)
		{
			// Hashtable key order is unspecified, so widgets are restyled in no fixed order.
			Enumeration e=hash.keys();
			while(e.hasMoreElements())
			{
				String k=(String) e.nextElement();
				JComponent jc=(JComponent) hash.get(k);
				// The lookup uses the component's own name, not the hash key. One unmatched
				// component ends the whole redraw with return, so widgets not yet reached keep
				// their old state.
				if(jc==null || goc.get(jc.getName())==null)
					return;
			
				UsiXMLComponent ux=goc.get(jc.getName());
				
				String textColor=null;
				// Any exception while reading or converting the colors is swallowed, leaving that
				// widget's current colors as they were.
				try
				{	
					textColor=goc.get(jc.getName()).getGraphicalCio().getFgColor();
					if(textColor!=null && !textColor.equals(""))
					{	
						jc.setForeground(Utilities.convertHTMLColorToColor(textColor));
					}
					String bgColor=goc.get(jc.getName()).getGraphicalCio().getBgColor();
					if(bgColor!=null && !bgColor.equals(""))
					{
						// Standard Swing components fill their background only when opaque, so a
						// background color has no visible effect without this call.
						jc.setOpaque(true);
						jc.setBackground(Utilities.convertHTMLColorToColor(bgColor));
					}
				}
				catch(Exception ee)
				{}
				
				if((Object) ux.getGraphicalCio() instanceof GraphicalIndividualComponentType)
				{
					GraphicalIndividualComponentType gic=(GraphicalIndividualComponentType) (Object) ux.getGraphicalCio();
					GFont f;
					// An empty font name falls back to the default font. The foreground set next
					// overrides any fgColor applied above.
					if(gic.getTextFont()!=null && !gic.getTextFont().equals(""))
						f=new GFont(gic.getTextFont(),gic.getIsBold(),gic.getIsItalic(),gic.getIsUnderline(),gic.getIsStrikethrough(),gic.getIsSubscript(),gic.getIsSuperscript(),Utilities.convertHTMLColorToColor(textColor),gic.getTextSize());
					else 				
						f=GFont.DEFAULT_FONT;
				
					jc.setFont(f);
					jc.setForeground(Utilities.convertHTMLColorToColor(gic.getTextColor()));
				}
					
				// JPasswordField extends JTextField, so both pass the cast below.
				if(jc instanceof JTextField ||jc instanceof JPasswordField)
				{
					final InputText gc=(InputText) goc.get(jc.getName()).getGraphicalCio();
					final JTextField jtf=(JTextField) jc;
					// The new document must be in place before textComponentImpl sets the resource
					// text, because setText goes through insertString. With a max length of 5, a
					// resource text of "abcdef" is refused with a beep and the field stays empty.
					jtf.setDocument(new LimitedDocumentSize(gc.getMaxLength()));
					textComponentImpl((JTextComponent) jc,locale);
					// The client property holds the listener from the previous redraw so that it
					// can be removed here. Without this, every redraw would stack one more focus
					// listener.
					Object oldListener=jc.getClientProperty("previewer.filterListener");
					if(oldListener instanceof FocusListener)
						jc.removeFocusListener((FocusListener) oldListener);
					jc.putClientProperty("previewer.filterListener",null);
					if(gc.getDefaultFilter()!=null && !gc.getDefaultFilter().equals(""))
					{
						// clears the field when its content does not match the filter
						FocusListener filterListener=new FocusListener()
						{
							public void focusGained(FocusEvent e){}
							
							public void focusLost(FocusEvent e)
							{
								// matches() needs the whole text to fit the pattern. With the
								// filter "[0-9]+", "123" is kept and "12a" is cleared when focus
								// leaves.
								Pattern p = Pattern.compile(gc.getDefaultFilter());
								Matcher m = p.matcher(jtf.getText());
								
								if(!m.matches())
									jtf.setText("");
							}
						};
						jc.addFocusListener(filterListener);
						jc.putClientProperty("previewer.filterListener",filterListener);
					}
				}
				else if(jc instanceof JLabel)
				{
					// Labels serve three UsiXML kinds. Output text takes its icon from the ICON
					// slot, an image takes its picture path from the TEXT slot, and a video shows
					// a fixed icon whenever a TEXT entry exists.
					if(ux.getGraphicalCio() instanceof org.usixml.OutputText)
					{
						org.usixml.OutputText gc=(org.usixml.OutputText) ux.getGraphicalCio();
										
						if(rc.getText(ResourceContainer.TEXT,locale,jc.getName())!=null)
							((JLabel) jc).setText(rc.getText(ResourceContainer.TEXT,locale,jc.getName()));
						
						if(rc.getText(ResourceContainer.TOOLTIP,locale,jc.getName())!=null)
							((JLabel) jc).setToolTipText(rc.getText(ResourceContainer.TOOLTIP,locale,jc.getName()));
						
						if(rc.getText(ResourceContainer.ICON,locale,jc.getName())!=null && !rc.getText(ResourceContainer.ICON,locale,jc.getName()).equals(""))
							((JLabel) jc).setIcon(new ImageIcon(resourceDir+rc.getText(ResourceContainer.ICON,locale,jc.getName())));
						
						if(gc.getTextHorizontalAlign()!=null)
							((JLabel) jc).setHorizontalAlignment(SwingAlignForUsiXMLAlign(gc.getTextHorizontalAlign()));
						
						if(gc.getTextVerticalAlign()!=null)
							((JLabel) jc).setVerticalAlignment(SwingAlignForUsiXMLAlign(gc.getTextVerticalAlign()));
					}
					else if(ux.getGraphicalCio() instanceof org.usixml.ImageComponent)
					{
						if(rc.getText(ResourceContainer.TEXT,locale,jc.getName())!=null && !rc.getText(ResourceContainer.TEXT,locale,jc.getName()).equals(""))
							((JLabel) jc).setIcon(new ImageIcon(resourceDir+rc.getText(ResourceContainer.TEXT,locale,jc.getName())));
						
						if(rc.getText(ResourceContainer.TOOLTIP,locale,jc.getName())!=null)
							((JLabel) jc).setToolTipText(rc.getText(ResourceContainer.TOOLTIP,locale,jc.getName()));
					}
					else if(ux.getGraphicalCio() instanceof org.usixml.VideoComponent)
					{
						if(rc.getText(ResourceContainer.TEXT,locale,jc.getName())!=null)
							((JLabel) jc).setIcon(ResourceLoader.getIcon("draw.video"));
						
						if(rc.getText(ResourceContainer.TOOLTIP,locale,jc.getName())!=null)
							((JLabel) jc).setToolTipText(rc.getText(ResourceContainer.TOOLTIP,locale,jc.getName()));
					}
				}
				else if(jc instanceof AbstractButton)
				{
					// Text slot 0 gives the caption, slot 1 the tooltip and slot 6 an icon path
					// under the project directory. getText gives "" when there is no resource: that
					// is no icon, or the directory itself would replace the box of a check box.
					if(rc.getText(ResourceContainer.TEXT,locale,jc.getName())!=null)
						((AbstractButton) jc).setText(rc.getText(ResourceContainer.TEXT,locale,jc.getName()));
					
					if(rc.getText(ResourceContainer.TOOLTIP,locale,jc.getName())!=null)
						((AbstractButton) jc).setToolTipText(rc.getText(ResourceContainer.TOOLTIP,locale,jc.getName()));
					
					if(rc.getText(ResourceContainer.ICON,locale,jc.getName())!=null && !rc.getText(ResourceContainer.ICON,locale,jc.getName()).equals(""))
						((AbstractButton) jc).setIcon(new ImageIcon(resourceDir+rc.getText(ResourceContainer.ICON,locale,jc.getName())));
					
					// The default state is read through the project's CheckBox or RadioButton
					// object, matched by widget type.
					GraphicalIndividualComponentType gc=(GraphicalIndividualComponentType) (Object) goc.get(jc.getName()).getGraphicalCio();
					if(jc instanceof JCheckBox)
					{
						((JCheckBox) jc).setSelected(((CheckBox) (Object) gc).getDefaultState());
					}
					else if(jc instanceof JRadioButton)
					{
						((JRadioButton) jc).setSelected(((RadioButton) (Object) gc).getDefaultState());				
					}
				}
				else if(jc instanceof JComboBox)
				{
					((JComboBox) jc).removeAllItems();
					ComboBox cb=(ComboBox) goc.get(jc.getName()).getGraphicalCio();			
					for(int i=0;i<cb.getItemCount();i++)
					{
						Item it=cb.getItem(i);
						if(rc.getText(ResourceContainer.TEXT,locale,it.getId())!=null)
							((JComboBox) jc).addItem(rc.getText(ResourceContainer.TEXT,locale,it.getId()));
					}
					
					if(rc.getText(ResourceContainer.TOOLTIP,locale,jc.getName())!=null)
						((JComboBox) jc).setToolTipText(rc.getText(ResourceContainer.TOOLTIP,locale,jc.getName()));
				
					((JComboBox) jc).setMaximumRowCount(cb.getMaxLineVisible());	
				}
				else if(jc instanceof JScrollPane)
				{
					// A list box is registered as its scroll pane, so the JList is taken from the
					// viewport, and both the object lookup and the tooltip use the scroll pane's
					// name.
					JComponent jcc=(JComponent) ((JScrollPane) jc).getViewport().getView();
					if(jcc instanceof JList)
					{
						// A fresh model replaces the old one, so selections made in the preview
						// are lost on each redraw.
						DefaultListModel model=new DefaultListModel();
						ListBox cb=(ListBox) goc.get(jc.getName()).getGraphicalCio();			
						for(int i=0;i<cb.getItemCount();i++)
						{
							Item it=cb.getItem(i);
							if(rc.getText(ResourceContainer.TEXT,locale,it.getId())!=null)
								model.addElement(rc.getText(ResourceContainer.TEXT,locale,it.getId()));
						}
					
						((JList) jcc).setModel(model);
						if(rc.getText(ResourceContainer.TOOLTIP,locale,jc.getName())!=null)
							((JList) jcc).setToolTipText(rc.getText(ResourceContainer.TOOLTIP,locale,jc.getName()));
				
						if(cb.getMultiple_selection())
							((JList) jcc).setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
						else
							((JList) jcc).setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					
						((JList) jcc).setVisibleRowCount(cb.getMaxLineVisible());
					}
				}
				else if(jc instanceof JPanel)
				{
					// Any non-null text, even an empty one, gives a titled border. Only a missing
					// text falls back to a plain black line.
					if(rc.getText(ResourceContainer.TEXT,locale,jc.getName())!=null)
						((JPanel) jc).setBorder(BorderFactory.createTitledBorder(rc.getText(ResourceContainer.TEXT,locale,jc.getName())));
					else
						((JPanel) jc).setBorder(BorderFactory.createLineBorder(Color.BLACK));
			
					GroupboxComponent gbc=(GroupboxComponent) ux;
					((JPanel) jc).setLayout(new BorderLayout());
				}
				else if(jc instanceof JProgressBar)
				{
					((JProgressBar) jc).setMinimum(0);
					((JProgressBar) jc).setMaximum(100);
			
					ProgressionBar pb=(ProgressionBar) goc.get(jc.getName()).getGraphicalCio();
					((JProgressBar) jc).setIndeterminate(pb.getIndeterminate());
					// The label is painted only when a text resource exists. Otherwise the bar
					// keeps whatever string settings it already had.
					if(rc.getText(ResourceContainer.TEXT,locale,jc.getName())!=null)
					{
						((JProgressBar) jc).setString(rc.getText(ResourceContainer.TEXT,locale,jc.getName()));
						((JProgressBar) jc).setStringPainted(true);
					}
					if(rc.getText(ResourceContainer.TOOLTIP,locale,jc.getName())!=null)
						((JProgressBar) jc).setToolTipText(rc.getText(ResourceContainer.TOOLTIP,locale,jc.getName()));
				}
				else if(jc instanceof JTabbedPane)
				{
					TabbedDialogBox tdb=(TabbedDialogBox) goc.get(jc.getName()).getGraphicalCio();
					((JTabbedPane) jc).removeAll();
					for(int i=0;i<tdb.getTabbedItemCount();i++)
					{
						TabbedItem ti=tdb.getTabbedItem(i);
						TabbedItemComponent tbi=(TabbedItemComponent) goc.get(ti.getId());
						Previewer pre=tbi.getPreview();
						// The child redraws with this locale, subject to its own visibility and
						// language checks.
						pre.redraw(locale);
						// The tab title falls back to the item id when its text is missing or
						// empty.
						String title=ti.getId();
						if(rc.getText(ResourceContainer.TEXT,locale,ti.getId())!=null && !rc.getText(ResourceContainer.TEXT,locale,ti.getId()).equals(""))
							title=rc.getText(ResourceContainer.TEXT,locale,ti.getId());
						((JTabbedPane) jc).addTab(title,pre);
					}
				}
			}
		}
	}
	
	/**
	 * Maps a UsiXML horizontal or vertical alignment to a SwingConstants value. Any other object,
	 * or an unmatched constant, falls through to JLabel.LEFT.
	 */
	private int SwingAlignForUsiXMLAlign(Object align)
	{
		if(align instanceof TextHorizontalAlignType)
		{
			if(align.equals(TextHorizontalAlignType.LEFT))
				return JLabel.LEFT;
			else if(align.equals(TextHorizontalAlignType.MIDDLE))
				return JLabel.CENTER;
			else if(align.equals(TextHorizontalAlignType.RIGHT))
				return JLabel.RIGHT;
		}
		else if(align instanceof TextVerticalAlignType)
		{
			if(align.equals(TextVerticalAlignType.BOTTOM))
				return JLabel.BOTTOM;
			else if(align.equals(TextVerticalAlignType.MIDDLE))
				return JLabel.CENTER;
			else if(align.equals(TextVerticalAlignType.TOP))
				return JLabel.TOP;
		}
		
		return JLabel.LEFT;
	}
	
	/**
	 * Editable and enabled flags are copied only when the object container holds this component's
	 * name. Text and tooltip are set whenever their resources are non-null.
	 */
	private void textComponentImpl(JTextComponent component,Locale locale)
	{
		InputTextComponent tx=(InputTextComponent) goc.get(component.getName());
		if(tx!=null)
		{
			InputText inputText=(InputText) tx.getGraphicalCio();
			component.setEditable(inputText.getIsEditable());
			component.setEnabled(inputText.getIsEnabled());
		}
				
		String text=rc.getText(ResourceContainer.TEXT,locale,component.getName());
		if(text!=null)
			component.setText(text);
		
		text=rc.getText(ResourceContainer.TOOLTIP,locale,component.getName());
		if(text!=null)
			component.setToolTipText(text);
	}
	
	/**
	 * A document that refuses whole inserts instead of truncating them. With a limit of 5 and 3
	 * characters present, pasting "abc" gives 6 > 5, so nothing is inserted and the toolkit beeps.
	 */
	private class LimitedDocumentSize extends PlainDocument
	{
		/**
		 * A limit of 0 refuses every non-empty insert.
		 */
		private int maxCharacters=0;
		
		public LimitedDocumentSize(int  maxSize)
		{
			maxCharacters = maxSize;
		}
		
		public void insertString(int offs, String text, AttributeSet attributes)throws BadLocationException
		{
			if(getLength()+text.length() <=maxCharacters)
				super.insertString(offs, text, attributes);
			else
				Toolkit.getDefaultToolkit().beep();
		}
	}
	
	private String projectName=null;
	/**
	 * Maps the names given to add to their components. redraw looks each component up by its
	 * getName(), so that name should match an object id in the project.
	 */
	private Hashtable hash=null;
	private ResourceContainer rc=null;
	private GraphicalObjectContainer goc=null;
	/**
	 * The locale of the last redraw(Locale) call, reused by redraw().
	 */
	private Locale myLocale=null;
}
