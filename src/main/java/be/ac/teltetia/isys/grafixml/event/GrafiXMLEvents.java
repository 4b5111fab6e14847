/*
 * Defines the event kinds as shared constants in the type-safe enumeration style: each kind is one
 * instance held in a static final field. Since equals is not overridden, listeners compare kinds
 * by identity, for example ev.getEvent() == GrafiXMLEvents.GLOBAL_ZOOM. The name string is used
 * only by toString, which GrafiXMLEvent.toString also prints.
 */
package be.ac.teltetia.isys.grafixml.event;

public final class GrafiXMLEvents
{
	/**
	 * Public, so other code can create further kinds; an instance made with an existing name is
	 * still a different kind, because identity and not the name decides equality.
	 */
	public GrafiXMLEvents(String name)
	{
		this.name = name;
	}
	
	/**
	 * Each constant below is built with its own field name, so printing one yields that name, e.g.
	 * FILE_IS_MODYFIED prints "FILE_IS_MODYFIED".
	 */
	public String toString()
	{
		return name;
	}
	
	/**
	 * Set once by the constructor; if it was given null, toString returns null.
	 */
	private String name = null;
	
	/**
	 * Kinds are grouped by the thing they concern; the payload passed with each is chosen by the
	 * sender, not fixed here.
	 */
	public static final GrafiXMLEvents IMPORT_FILE = new GrafiXMLEvents("IMPORT_FILE");
	
	/**
	 * File lifecycle kinds: separate kinds for the start and the end of an open or a close, plus
	 * saved and modified.
	 */
	public static final GrafiXMLEvents FILE_IS_STARTING_OPEN = new GrafiXMLEvents("FILE_IS_STARTING_OPEN");
	public static final GrafiXMLEvents FILE_IS_OPENED = new GrafiXMLEvents("FILE_IS_OPENED");
	public static final GrafiXMLEvents FILE_IS_STARTING_CLOSE = new GrafiXMLEvents("FILE_IS_STARTING_CLOSE");	
	public static final GrafiXMLEvents FILE_IS_CLOSED = new GrafiXMLEvents("FILE_IS_CLOSED");
	public static final GrafiXMLEvents FILE_IS_SAVED = new GrafiXMLEvents("FILE_IS_SAVED");
	public static final GrafiXMLEvents FILE_IS_MODYFIED = new GrafiXMLEvents("FILE_IS_MODYFIED");
	
	/**
	 * Generic object kinds; windows, dialogs and boxes below have their own matching kinds, so a
	 * listener wanting every move must compare against all four moved kinds.
	 */
	public static final GrafiXMLEvents OBJECT_IS_ADDED = new GrafiXMLEvents("OBJECT_IS_ADDED");
	public static final GrafiXMLEvents OBJECT_IS_SELECTED = new GrafiXMLEvents("OBJECT_IS_SELECTED");
	public static final GrafiXMLEvents OBJECT_IS_DELETED = new GrafiXMLEvents("OBJECT_IS_DELETED");
	public static final GrafiXMLEvents OBJECT_HAS_MOVED = new GrafiXMLEvents("OBJECT_HAS_MOVED");
	public static final GrafiXMLEvents OBJECT_CALL_REPAINT = new GrafiXMLEvents("OBJECT_CALL_REPAINT");
	
	/**
	 * Tab kinds cover only adding and deleting.
	 */
	public static final GrafiXMLEvents TABBED_ITEM_IS_ADDED = new GrafiXMLEvents("TABBED_ITEM_IS_ADDED");
	public static final GrafiXMLEvents TABBED_ITEM_IS_DELETED = new GrafiXMLEvents("TABBED_ITEM_IS_DELETED");

	/**
	 * Menu structure kinds: added and deleted, each for bar, menu and item.
	 */
	public static final GrafiXMLEvents MENUBAR_IS_ADDED = new GrafiXMLEvents("MENUBAR_IS_ADDED");
	public static final GrafiXMLEvents MENU_IS_ADDED = new GrafiXMLEvents("MENU_IS_ADDED");
	public static final GrafiXMLEvents MENUITEM_IS_ADDED = new GrafiXMLEvents("MENUITEM_IS_ADDED");
	public static final GrafiXMLEvents MENUBAR_IS_DELETED = new GrafiXMLEvents("MENUBAR_IS_DELETED");
	public static final GrafiXMLEvents MENU_IS_DELETED = new GrafiXMLEvents("MENU_IS_DELETED");
	public static final GrafiXMLEvents MENUITEM_IS_DELETED = new GrafiXMLEvents("MENUITEM_IS_DELETED");		
	
	public static final GrafiXMLEvents MENUPOPUP_IS_ADDED = new GrafiXMLEvents("MENUPOPUP_IS_ADDED");
	public static final GrafiXMLEvents MENUPOPUP_IS_DELETED = new GrafiXMLEvents("MENUPOPUP_IS_DELETED");
		
	public static final GrafiXMLEvents WINDOW_IS_ADDED = new GrafiXMLEvents("WINDOW_IS_ADDED");
	public static final GrafiXMLEvents WINDOW_IS_SELECTED = new GrafiXMLEvents("WINDOW_IS_SELECTED");
	public static final GrafiXMLEvents WINDOW_IS_DELETED = new GrafiXMLEvents("WINDOW_IS_DELETED");
	public static final GrafiXMLEvents WINDOW_HAS_MOVED = new GrafiXMLEvents("WINDOW_HAS_MOVED");
	public static final GrafiXMLEvents WINDOW_CALL_REPAINT = new GrafiXMLEvents("WINDOW_CALL_REPAINT");	
	
	public static final GrafiXMLEvents DIALOG_IS_ADDED = new GrafiXMLEvents("DIALOG_IS_ADDED");
	public static final GrafiXMLEvents DIALOG_IS_SELECTED = new GrafiXMLEvents("DIALOG_IS_SELECTED");
	public static final GrafiXMLEvents DIALOG_IS_DELETED = new GrafiXMLEvents("DIALOG_IS_DELETED");
	public static final GrafiXMLEvents DIALOG_HAS_MOVED = new GrafiXMLEvents("DIALOG_HAS_MOVED");
	public static final GrafiXMLEvents DIALOG_CALL_REPAINT = new GrafiXMLEvents("DIALOG_CALL_REPAINT");
	
	/**
	 * Three kinds by selection size, none, one or several, rather than one kind carrying a count.
	 */
	public static final GrafiXMLEvents SELECTION_IS_NULL = new GrafiXMLEvents("SELECTION_IS_NULL");
	public static final GrafiXMLEvents SELECTION_IS_SINGLE = new GrafiXMLEvents("SELECTION_IS_SINGLE");
	public static final GrafiXMLEvents SELECTION_IS_MULTIPLE = new GrafiXMLEvents("SELECTION_IS_MULTIPLE");
	
	public static final GrafiXMLEvents REPAINT_EVERYTHING = new GrafiXMLEvents("REPAINT_EVERYTHING");
	/**
	 * The plural RESOURCES_ARE_ADDED and the singular RESOURCE_IS_ADDED are distinct kinds; a
	 * listener checking one does not see the other.
	 */
	public static final GrafiXMLEvents RESOURCES_ARE_ADDED = new GrafiXMLEvents("RESOURCES_ARE_ADDED");
	public static final GrafiXMLEvents RESOURCE_IS_ADDED = new GrafiXMLEvents("RESOURCE_IS_ADDED");
	
	public static final GrafiXMLEvents BOX_IS_ADDED = new GrafiXMLEvents("BOX_IS_ADDED");
	public static final GrafiXMLEvents BOX_HAS_MOVED = new GrafiXMLEvents("BOX_HAS_MOVED");
	public static final GrafiXMLEvents BOX_IS_DELETED = new GrafiXMLEvents("BOX_IS_DELETED");
	public static final GrafiXMLEvents BOX_IS_SELECTED = new GrafiXMLEvents("BOX_IS_SELECTED");
	
	public static final GrafiXMLEvents RTF_IS_ADDED = new GrafiXMLEvents("RTF_IS_ADDED");
	public static final GrafiXMLEvents RTF_IS_DELETED = new GrafiXMLEvents("RTF_IS_DELETED");
	
	public static final GrafiXMLEvents GLOBAL_ZOOM = new GrafiXMLEvents("GLOBAL_ZOOM");
	
	/**
	 * Context model kinds cover add, change and remove, while the context kinds after them have no
	 * change kind.
	 */
	public static final GrafiXMLEvents CONTEXT_MODEL_ADDED = new GrafiXMLEvents("CONTEXT_MODEL_ADDED");
	public static final GrafiXMLEvents CONTEXT_MODEL_CHANGED = new GrafiXMLEvents("CONTEXT_MODEL_CHANGED");
	public static final GrafiXMLEvents CONTEXT_MODEL_REMOVED = new GrafiXMLEvents("CONTEXT_MODEL_REMOVED");
	
	public static final GrafiXMLEvents CONTEXT_ADDED = new GrafiXMLEvents("CONTEXT_ADDED");
	public static final GrafiXMLEvents CONTEXT_REMOVED = new GrafiXMLEvents("CONTEXT_REMOVED");
	
	public static final GrafiXMLEvents NEED_TO_ADD_CONTEXT = new GrafiXMLEvents("NEED_TO_ADD_CONTEXT");
	
	public static final GrafiXMLEvents DEFAULT_LANGUAGE_CHANGE = new GrafiXMLEvents("DEFAULT_LANGUAGE_CHANGE");
	public static final GrafiXMLEvents REPAINT_PREVIEW = new GrafiXMLEvents("REPAINT_PREVIEW");
}
