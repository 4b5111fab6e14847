/*
 * Keeps one static Hashtable that maps string keys such as "draw.button" or "language.fr_FR" to
 * ImageIcon objects, and hands them out through getIcon. The static initializer fills the table
 * once, when the class is first initialized. Every entry comes from one of four JarLoader methods,
 * each anchored on Main.class and chosen by group: loadImage for splash and logo images, loadIcon
 * with a true or false flag for component, box and project icons, loadSystemIcon for editor,
 * file-type and alignment icons, and loadLanguageIcon for language icons. No shown code writes to
 * the table after that, so callers only read it. The JVM finishes class initialization before any
 * static method runs, so a call to getIcon always sees the fully built table.
 */
package be.ac.teltetia.isys.grafixml;

import be.michotte.util.JarLoader;

import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * Loads images and icons for the application.
 */
public class ResourceLoader {
/**
 * Not instantiable; all access goes through the static methods.
 */
private ResourceLoader() {
	// The constructor is private, so no code outside this class can create an instance; super()
	// runs Object's constructor and does nothing else.
	super();
}
/**
 * Returns the icon registered under the given key, or null if there is none.
 * @return javax.swing.ImageIcon
 * @param name java.lang.String
 */
public static ImageIcon getIcon(String name) {
	// Hashtable.get returns null for a key that was never put, for example "draw.Button" with a
	// capital B, since matching is exact and case-sensitive. A null name throws
	// NullPointerException because Hashtable does not accept null keys. Callers that pass a key
	// built at run time should check for null before using the icon.
	return iconHash.get(name);
}
/**
 * Gets a string representation of this object.
 */
public String toString() {
	// Builds "[ResourceLoader: iconHash: ", then the table's own toString, which lists every
	// key=value pair inside braces, then a closing "]". The table is static, so the text is the
	// same for any instance.
	StringBuffer sb = new StringBuffer();

	sb.append("[");
	sb.append("ResourceLoader");
	sb.append(":");
	
	sb.append(" iconHash: ");
	sb.append(iconHash);

	sb.append("]");

	return sb.toString();
}




/**
 * Declared before the static block because static initializers run in textual order and the
 * block's puts need the table to exist; a block placed above this line could not refer to it by
 * simple name and would not compile. The capacity of 0 is only a starting size: the Hashtable
 * rehashes and grows as the block adds entries. Hashtable rejects null values, so if any loader
 * call below returned null, its put would throw. Class initialization would then fail with
 * ExceptionInInitializerError, and later uses of the class would also fail.
 */
private static Hashtable<String, ImageIcon> iconHash = new Hashtable<String, ImageIcon>(0);

static {

		//Splash Screen images

		iconHash.put("image.splash0",   JarLoader.loadImage(Main.class, "splash0"));
		
		// The splash images are keyed image.splash0 through image.splash5, so a caller can build
		// the key from an index. For example, "image.splash" + 3 gives the entry loaded from
		// "splash3", and an index outside 0 to 5 yields null from getIcon.
		iconHash.put("image.splash1",   JarLoader.loadImage(Main.class, "splash1"));
		
		iconHash.put("image.splash2",   JarLoader.loadImage(Main.class, "splash2"));
		
		iconHash.put("image.splash3",   JarLoader.loadImage(Main.class, "splash3"));
		
		iconHash.put("image.splash4",   JarLoader.loadImage(Main.class, "splash4"));

		iconHash.put("image.splash5",   JarLoader.loadImage(Main.class, "splash5"));
		
		// Key names and resource names do not always match: "image.logo.small" is loaded from
		// "smalllogo", so a new entry's key cannot be derived from its resource name or the other
		// way round.
		iconHash.put("image.logo", 			JarLoader.loadImage(Main.class, "logo"));

		iconHash.put("image.logo.small", 	JarLoader.loadImage(Main.class, "smalllogo"));

		iconHash.put("image.icon",			JarLoader.loadImage(Main.class, "icon"));

	
	
	
	
	
		//Form components

		iconHash.put("draw.button",  			JarLoader.loadIcon(Main.class, true, "button"));
		
		// Each "draw." entry passes true to loadIcon, and the later "small." entries request the
		// same resource names with false. The flag, not the name, is what tells the two variants
		// of a component icon apart.
		iconHash.put("draw.checkbox",  			JarLoader.loadIcon(Main.class, true, "checkbox"));
		
		iconHash.put("draw.video",   			JarLoader.loadIcon(Main.class, true, "video"));
		
		iconHash.put("draw.combobox",			JarLoader.loadIcon(Main.class, true, "combobox"));

		iconHash.put("draw.groupbox",			JarLoader.loadIcon(Main.class, true, "groupbox"));
		
		iconHash.put("draw.label", 				JarLoader.loadIcon(Main.class, true, "label"));
		
		iconHash.put("draw.list",				JarLoader.loadIcon(Main.class, true, "list"));
		
		iconHash.put("draw.menu", 				JarLoader.loadIcon(Main.class, true, "menu"));

		iconHash.put("draw.menubar", 			JarLoader.loadIcon(Main.class, true, "menubar"));

		iconHash.put("draw.menuseparator", 		JarLoader.loadIcon(Main.class, true, "menuseparator"));

		iconHash.put("draw.menuitem",			JarLoader.loadIcon(Main.class, true, "menuitem"));

		// The menu check box reuses the "checkbox" resource, and the menu radio button on the next
		// lines reuses "radiobutton". Two keys therefore hold icons loaded from one name, and
		// changing that resource changes both entries.
		iconHash.put("draw.menucheckbox",		JarLoader.loadIcon(Main.class, true, "checkbox"));

		iconHash.put("draw.menuradiobutton",	JarLoader.loadIcon(Main.class, true, "radiobutton"));
		
		iconHash.put("draw.radiobutton",		JarLoader.loadIcon(Main.class, true, "radiobutton"));
		
		iconHash.put("draw.passwordfield",		JarLoader.loadIcon(Main.class, true, "passwordfield"));
		
		iconHash.put("draw.progressbar",		JarLoader.loadIcon(Main.class, true, "progressbar"));
		
		iconHash.put("draw.separator",			JarLoader.loadIcon(Main.class, true, "separator"));
		
		iconHash.put("draw.slider",				JarLoader.loadIcon(Main.class, true, "slider"));

		iconHash.put("draw.spinner",			JarLoader.loadIcon(Main.class, true, "spinner"));

		iconHash.put("draw.splitpane",			JarLoader.loadIcon(Main.class, true, "splitpane"));

		iconHash.put("draw.textfield",			JarLoader.loadIcon(Main.class, true, "textfield"));
		
		iconHash.put("draw.textarea",			JarLoader.loadIcon(Main.class, true, "textarea"));

		iconHash.put("draw.table",				JarLoader.loadIcon(Main.class, true, "table"));

		iconHash.put("draw.tabbedpane",			JarLoader.loadIcon(Main.class, true, "tabbedpane"));
		
		iconHash.put("draw.tabbeditem",			JarLoader.loadIcon(Main.class, true, "tabbeditem"));
		
		iconHash.put("draw.toolbar",			JarLoader.loadIcon(Main.class, true, "toolbar"));
		
		iconHash.put("draw.statusbar",			JarLoader.loadIcon(Main.class, true, "statusbar"));

		// "draw.splitpane" was already put above. Hashtable.put replaces the value under an
		// existing key, so getIcon returns this later load and the table still holds a single
		// entry for the key.
		iconHash.put("draw.splitpane",			JarLoader.loadIcon(Main.class, true, "splitpane"));

		iconHash.put("draw.tree",				JarLoader.loadIcon(Main.class, true, "tree"));

		iconHash.put("draw.window",				JarLoader.loadIcon(Main.class, true, "window"));

		iconHash.put("draw.dialogbox",			JarLoader.loadIcon(Main.class, true, "dialog"));

		iconHash.put("draw.colorchooser",		JarLoader.loadIcon(Main.class, true, "colorchooser"));

		iconHash.put("draw.filechooser",		JarLoader.loadIcon(Main.class, true, "filechooser"));
		
		iconHash.put("draw.fontchooser",		JarLoader.loadIcon(Main.class, true, "fontchooser"));
		
		iconHash.put("draw.datechooser",		JarLoader.loadIcon(Main.class, true, "datechooser"));

		// The hour chooser has no resource name of its own here; it is loaded from "datechooser",
		// the same name as the date chooser entry above.
		iconHash.put("draw.hourchooser",		JarLoader.loadIcon(Main.class, true, "datechooser"));

		iconHash.put("draw.image",				JarLoader.loadIcon(Main.class, true, "image"));
		
		iconHash.put("draw.togglebutton",		JarLoader.loadIcon(Main.class, true, "togglebutton"));


		// flowbox, borderbox and gridbox keep the "draw." prefix and the true flag, while the
		// boxes that follow use a "box." prefix.
		iconHash.put("draw.flowbox",			JarLoader.loadIcon(Main.class, true, "flowbox"));
		
		iconHash.put("draw.borderbox",			JarLoader.loadIcon(Main.class, true, "borderbox"));
		
		iconHash.put("draw.gridbox",			JarLoader.loadIcon(Main.class, true, "gridbox"));




		// Key suffix and resource name differ in this group: "box.horiz" loads "horizbox" and
		// "box.vertgrid" loads "vertgridbox". The small variants near the end use the same
		// resource names with false.
		iconHash.put("box.horiz",				JarLoader.loadIcon(Main.class, true, "horizbox"));

		iconHash.put("box.vert",				JarLoader.loadIcon(Main.class, true, "vertbox"));

		iconHash.put("box.horizgrid",			JarLoader.loadIcon(Main.class, true, "horizgridbox"));

		iconHash.put("box.vertgrid",			JarLoader.loadIcon(Main.class, true, "vertgridbox"));

		iconHash.put("box.stack",				JarLoader.loadIcon(Main.class, true, "stackbox"));
		
		
		
		
		
		
		//Editor images and icons
		iconHash.put("editor.add",				JarLoader.loadSystemIcon(Main.class, "add"));
		
		// From here on, loadSystemIcon takes only the anchor class and a name, with no size flag,
		// so each of these keys has a single variant.
		iconHash.put("editor.remove",			JarLoader.loadSystemIcon(Main.class, "remove"));

		iconHash.put("editor.apply",			JarLoader.loadSystemIcon(Main.class, "apply"));

		iconHash.put("editor.cancel",			JarLoader.loadSystemIcon(Main.class, "cancel"));

		iconHash.put("editor.open.big",			JarLoader.loadSystemIcon(Main.class, "open_big"));
		
		iconHash.put("editor.new.big",			JarLoader.loadSystemIcon(Main.class, "new_big"));

		iconHash.put("editor.menu.open",		JarLoader.loadSystemIcon(Main.class, "open"));
		
		// "editor.menu.open" and "editor.menu.open.project" both load "open". Because the keys are
		// separate, changing the resource name on one line gives the two actions different icons
		// without touching callers.
		iconHash.put("editor.menu.open.project",	JarLoader.loadSystemIcon(Main.class, "open"));
		
		iconHash.put("editor.menu.new",			JarLoader.loadSystemIcon(Main.class, "new"));

		iconHash.put("editor.menu.save",		JarLoader.loadSystemIcon(Main.class, "save"));
		
		iconHash.put("editor.menu.saveall",		JarLoader.loadSystemIcon(Main.class, "save_all"));
		
		iconHash.put("editor.menu.saveas",		JarLoader.loadSystemIcon(Main.class, "saveas"));
		
		iconHash.put("editor.menu.close",		JarLoader.loadSystemIcon(Main.class, "close"));
		
		iconHash.put("editor.menu.export",		JarLoader.loadSystemIcon(Main.class, "export"));
		
		iconHash.put("editor.menu.exit",		JarLoader.loadSystemIcon(Main.class, "exit"));
		
		iconHash.put("editor.menu.preview",		JarLoader.loadSystemIcon(Main.class, "preview"));
		
		iconHash.put("editor.menu.options",		JarLoader.loadSystemIcon(Main.class, "options"));
		
		iconHash.put("editor.menu.help",		JarLoader.loadSystemIcon(Main.class, "help"));

		iconHash.put("editor.menu.fullscreen",	JarLoader.loadSystemIcon(Main.class, "fullscreen"));

		// "screenshot.title" and "wizard" do not follow the "editor." prefix but are loaded the
		// same way, so callers must use these exact keys.
		iconHash.put("screenshot.title",						JarLoader.loadSystemIcon(Main.class, "screenshot"));

		iconHash.put("wizard",									JarLoader.loadSystemIcon(Main.class, "wizard"));

		iconHash.put("editor.cut",				JarLoader.loadSystemIcon(Main.class, "cut"));
		
		iconHash.put("editor.copy",				JarLoader.loadSystemIcon(Main.class, "copy"));
		
		iconHash.put("editor.paste",			JarLoader.loadSystemIcon(Main.class, "paste"));
		

		iconHash.put("editor.sizeup",			JarLoader.loadSystemIcon(Main.class, "sizeup"));
		
		iconHash.put("editor.sizedown",			JarLoader.loadSystemIcon(Main.class, "sizedown"));
		
		iconHash.put("editor.bold",				JarLoader.loadSystemIcon(Main.class, "bold"));
		
		iconHash.put("editor.italic",			JarLoader.loadSystemIcon(Main.class, "italic"));
		
		iconHash.put("editor.strike",			JarLoader.loadSystemIcon(Main.class, "strike"));
		
		iconHash.put("editor.under",			JarLoader.loadSystemIcon(Main.class, "under"));
		
		iconHash.put("editor.find",				JarLoader.loadSystemIcon(Main.class, "find"));
		
		iconHash.put("editor.findreplace",		JarLoader.loadSystemIcon(Main.class, "findreplace"));
		
		iconHash.put("editor.image",			JarLoader.loadSystemIcon(Main.class, "image"));
		
		iconHash.put("editor.redo",				JarLoader.loadSystemIcon(Main.class, "redo"));
		
		iconHash.put("editor.undo",				JarLoader.loadSystemIcon(Main.class, "undo"));
		
		iconHash.put("editor.block",				JarLoader.loadSystemIcon(Main.class, "block"));

		iconHash.put("editor.center",				JarLoader.loadSystemIcon(Main.class, "center"));

		iconHash.put("editor.text.left",	JarLoader.loadSystemIcon(Main.class, "text_align_left"));

		iconHash.put("editor.text.right",	JarLoader.loadSystemIcon(Main.class, "text_align_right"));

		iconHash.put("editor.sub",	JarLoader.loadSystemIcon(Main.class, "sub"));

		iconHash.put("editor.super",	JarLoader.loadSystemIcon(Main.class, "super"));


		iconHash.put("editor.textcolor",			JarLoader.loadSystemIcon(Main.class, "textcolor"));
		
		iconHash.put("editor.bgcolor",				JarLoader.loadSystemIcon(Main.class, "bgcolor"));

		iconHash.put("editor.rtf_big",				JarLoader.loadSystemIcon(Main.class, "rtf_big"));
		
		iconHash.put("editor.left",					JarLoader.loadSystemIcon(Main.class, "left"));

		iconHash.put("editor.right",				JarLoader.loadSystemIcon(Main.class, "right"));
		
		// The direction keys end in an index: 0 top, 1 bottom, 2 left, 3 right. A caller can look
		// one up as "direction." + n; for example, n = 2 gives the icon loaded from "left", the
		// same resource as "editor.left". Any n outside 0 to 3 gives null.
		iconHash.put("direction.0",					JarLoader.loadSystemIcon(Main.class, "top"));

		iconHash.put("direction.1",					JarLoader.loadSystemIcon(Main.class, "bottom"));

		iconHash.put("direction.2",					JarLoader.loadSystemIcon(Main.class, "left"));

		iconHash.put("direction.3",					JarLoader.loadSystemIcon(Main.class, "right"));
		
		iconHash.put("show.grid",					JarLoader.loadSystemIcon(Main.class, "grid"));
		
		// File-type icons are keyed "icon." plus a short type name. Because getIcon returns null
		// for an absent key such as "icon.doc", a caller can fall back to "icon.unknown", which is
		// put at the end of this group.
		iconHash.put("icon.folder",					JarLoader.loadSystemIcon(Main.class, "folder"));

		iconHash.put("icon.image",					JarLoader.loadSystemIcon(Main.class, "image"));

		iconHash.put("icon.rtf",					JarLoader.loadSystemIcon(Main.class, "rtf"));

		iconHash.put("icon.video",					JarLoader.loadSystemIcon(Main.class, "video"));

		iconHash.put("icon.java",					JarLoader.loadSystemIcon(Main.class, "java"));

		iconHash.put("icon.txt",					JarLoader.loadSystemIcon(Main.class, "txt"));

		iconHash.put("icon.pdf",					JarLoader.loadSystemIcon(Main.class, "pdf"));

		iconHash.put("icon.php",					JarLoader.loadSystemIcon(Main.class, "php"));

		iconHash.put("icon.ps",						JarLoader.loadSystemIcon(Main.class, "ps"));

		iconHash.put("icon.usixml",					JarLoader.loadSystemIcon(Main.class, "usixml"));

		iconHash.put("icon.grafixml",				JarLoader.loadSystemIcon(Main.class, "grafixml"));
		
		iconHash.put("icon.tar",					JarLoader.loadSystemIcon(Main.class, "tar"));

		iconHash.put("icon.recycled",				JarLoader.loadSystemIcon(Main.class, "recycled"));
		
		iconHash.put("icon.html",					JarLoader.loadSystemIcon(Main.class, "html"));
		
		iconHash.put("icon.sh",						JarLoader.loadSystemIcon(Main.class, "sh"));
		
		iconHash.put("icon.agg",					JarLoader.loadSystemIcon(Main.class, "agg"));
		
		iconHash.put("icon.xml",					JarLoader.loadSystemIcon(Main.class, "xml"));
		
		iconHash.put("icon.unknown",				JarLoader.loadSystemIcon(Main.class, "unknown"));
		
		iconHash.put("align.top",				JarLoader.loadSystemIcon(Main.class, "align_top"));
		
		iconHash.put("align.bottom",			JarLoader.loadSystemIcon(Main.class, "align_bottom"));
		
		iconHash.put("align.vert.middle",		JarLoader.loadSystemIcon(Main.class, "align_vert_middle"));
		
		iconHash.put("align.left",				JarLoader.loadSystemIcon(Main.class, "align_left"));
		
		iconHash.put("align.right",				JarLoader.loadSystemIcon(Main.class, "align_right"));
		
		iconHash.put("align.horiz.middle",		JarLoader.loadSystemIcon(Main.class, "align_horiz_middle"));

		// The project icons go back to loadIcon with the true flag, not loadSystemIcon, even
		// though they sit among the editor entries.
		iconHash.put("project.open",			JarLoader.loadIcon(Main.class, true, "project_open"));

		iconHash.put("project.close",			JarLoader.loadIcon(Main.class, true, "project_close"));

		iconHash.put("project.root",			JarLoader.loadIcon(Main.class, true, "project_root"));

		// Language keys use a locale-style suffix while the loader gets a short code; for example,
		// "language.fr_FR" loads "fr".
		iconHash.put("language.de_DE",			JarLoader.loadLanguageIcon(Main.class, "de"));

		iconHash.put("language.es_ES",			JarLoader.loadLanguageIcon(Main.class, "es"));

		iconHash.put("language.fr_FR",			JarLoader.loadLanguageIcon(Main.class, "fr"));

		iconHash.put("language.it_IT",			JarLoader.loadLanguageIcon(Main.class, "it"));
		
		iconHash.put("language.ja_JA",			JarLoader.loadLanguageIcon(Main.class, "ja"));
		
		iconHash.put("language.nl_NL",			JarLoader.loadLanguageIcon(Main.class, "nl"));
		
		iconHash.put("language.pt_PT",			JarLoader.loadLanguageIcon(Main.class, "pt"));
		
		// "language.en_US" is the only language entry whose resource code is not the first part of
		// its key's suffix: it loads "uk". Here a key built from a locale string and one built
		// from a resource code differ.
		iconHash.put("language.en_US",			JarLoader.loadLanguageIcon(Main.class, "uk"));
		
		iconHash.put("language.zh_ZH",			JarLoader.loadLanguageIcon(Main.class, "zh"));


		//Small Form components

		iconHash.put("small.button",  			JarLoader.loadIcon(Main.class, false, "button"));
		
		// Each "small." entry mirrors a "draw." or "box." entry with the same resource name and
		// false in place of true; for example, "small.checkbox" and "draw.checkbox" both load
		// "checkbox".
		iconHash.put("small.checkbox",  		JarLoader.loadIcon(Main.class, false, "checkbox"));
		
		iconHash.put("small.video",   			JarLoader.loadIcon(Main.class, false, "video"));
		
		iconHash.put("small.combobox",			JarLoader.loadIcon(Main.class, false, "combobox"));

		iconHash.put("small.groupbox",			JarLoader.loadIcon(Main.class, false, "groupbox"));
		
		iconHash.put("small.label", 			JarLoader.loadIcon(Main.class, false, "label"));
		
		iconHash.put("small.list", 				JarLoader.loadIcon(Main.class, false, "list"));
		
		iconHash.put("small.menu", 				JarLoader.loadIcon(Main.class, false, "menu"));

		iconHash.put("small.menubar", 			JarLoader.loadIcon(Main.class, false, "menubar"));

		iconHash.put("small.menuseparator", 	JarLoader.loadIcon(Main.class, false, "menuseparator"));

		iconHash.put("small.menuitem",			JarLoader.loadIcon(Main.class, false, "menuitem"));

		iconHash.put("small.menucheckbox",		JarLoader.loadIcon(Main.class, false, "checkbox"));

		iconHash.put("small.menuradiobutton",	JarLoader.loadIcon(Main.class, false, "radiobutton"));
		
		iconHash.put("small.radiobutton",		JarLoader.loadIcon(Main.class, false, "radiobutton"));
		
		iconHash.put("small.passwordfield",		JarLoader.loadIcon(Main.class, false, "passwordfield"));
		
		iconHash.put("small.progressbar",		JarLoader.loadIcon(Main.class, false, "progressbar"));
		
		iconHash.put("small.slider",			JarLoader.loadIcon(Main.class, false, "slider"));

		iconHash.put("small.spinner",			JarLoader.loadIcon(Main.class, false, "spinner"));

		iconHash.put("small.splitpane",			JarLoader.loadIcon(Main.class, false, "splitpane"));

		iconHash.put("small.textfield",			JarLoader.loadIcon(Main.class, false, "textfield"));
		
		iconHash.put("small.textarea",			JarLoader.loadIcon(Main.class, false, "textarea"));

		iconHash.put("small.table",				JarLoader.loadIcon(Main.class, false, "table"));

		iconHash.put("small.tabbedpane",		JarLoader.loadIcon(Main.class, false, "tabbedpane"));
		
		iconHash.put("small.tabbeditem",		JarLoader.loadIcon(Main.class, false, "tabbeditem"));
		
		iconHash.put("small.toolbar",			JarLoader.loadIcon(Main.class, false, "toolbar"));
		
		iconHash.put("small.statusbar",			JarLoader.loadIcon(Main.class, false, "statusbar"));

		// "small.splitpane" is put a second time here and replaces the entry from above, just as
		// with "draw.splitpane".
		iconHash.put("small.splitpane",			JarLoader.loadIcon(Main.class, false, "splitpane"));

		iconHash.put("small.tree",				JarLoader.loadIcon(Main.class, false, "tree"));

		iconHash.put("small.window",			JarLoader.loadIcon(Main.class, false, "window"));

		iconHash.put("small.dialogbox",			JarLoader.loadIcon(Main.class, false, "dialog"));

		iconHash.put("small.separator",			JarLoader.loadIcon(Main.class, false, "separator"));
		
		iconHash.put("small.colorchooser",		JarLoader.loadIcon(Main.class, false, "colorchooser"));

		iconHash.put("small.filechooser",		JarLoader.loadIcon(Main.class, false, "filechooser"));
		
		iconHash.put("small.fontchooser",		JarLoader.loadIcon(Main.class, false, "fontchooser"));
		
		iconHash.put("small.datechooser",		JarLoader.loadIcon(Main.class, false, "datechooser"));
		
		// Like its "draw." counterpart, "small.hourchooser" loads "datechooser".
		iconHash.put("small.hourchooser",		JarLoader.loadIcon(Main.class, false, "datechooser"));

		iconHash.put("small.image",				JarLoader.loadIcon(Main.class, false, "image"));

		// The small box icons drop the "box." prefix: "small.horiz" pairs with "box.horiz", and
		// both load "horizbox".
		iconHash.put("small.horiz",				JarLoader.loadIcon(Main.class, false, "horizbox"));

		iconHash.put("small.vert",				JarLoader.loadIcon(Main.class, false, "vertbox"));

		iconHash.put("small.horizgrid",			JarLoader.loadIcon(Main.class, false, "horizgridbox"));

		iconHash.put("small.vertgrid",			JarLoader.loadIcon(Main.class, false, "vertgridbox"));

		// This is the last put. When the block ends, class initialization completes and getIcon
		// can be called, and no shown code adds or removes entries afterwards.
		iconHash.put("small.stack",				JarLoader.loadIcon(Main.class, false, "stackbox"));
}
}
