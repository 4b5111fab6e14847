/*
 * Picks a file-chooser icon from a file's extension. Directories, files with no extension and
 * extensions ending in a tilde get fixed icons. Known extensions map, ignoring case, to icon keys
 * loaded through ResourceLoader. Anything else falls back to the default FileView behaviour.
 */
package be.ac.teltetia.isys.grafixml.util;

import be.ac.teltetia.isys.grafixml.ResourceLoader;
import be.michotte.util.Utilities;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

/**
 * Main FileView used in GrafiXML
 */
public class GFileView extends FileView {

	/**
	 * Returns the appropriate icon associated to the file's extension
	 *
	 * @param f	The file
	 * @return	A sexy icon
	 */
	public Icon getIcon( File f ) {
		// Directories are checked first, so a folder whose name has an extension still shows the
		// folder icon.
		if( f.isDirectory() ) {
			return ResourceLoader.getIcon( "icon.folder" );
		}

		String extension = Utilities.getExtension( f );
		// A null extension is handled before any string call below, which would otherwise throw
		// NullPointerException.
		if( extension == null ) {
			return ResourceLoader.getIcon( "icon.unknown" );
		}

		// This is checked before the type list, so an extension such as txt~ gets the recycled
		// icon rather than the text one.
		if( extension.endsWith( "~" ) ) {
			return ResourceLoader.getIcon( "icon.recycled" );
		}

		// Each branch compares ignoring case, so PNG and png share one icon. Several extensions
		// can map to one key, as the archive branch does for seven formats.
		if( extension.equalsIgnoreCase( "jpg" ) || extension.equalsIgnoreCase( "jpeg" ) || extension.equalsIgnoreCase( "gif" ) || extension.equalsIgnoreCase( "png" ) ) {
			return ResourceLoader.getIcon( "icon.image" );
		} else if( extension.equalsIgnoreCase( "rtf" ) || extension.equalsIgnoreCase( "doc" ) || extension.equalsIgnoreCase( "sxw" ) ) {
			return ResourceLoader.getIcon( "icon.rtf" );
		} else if( extension.equalsIgnoreCase( "txt" ) ) {
			return ResourceLoader.getIcon( "icon.txt" );
		} else if( extension.equalsIgnoreCase( "java" ) ) {
			return ResourceLoader.getIcon( "icon.java" );
		} else if( extension.equalsIgnoreCase( "html" ) || extension.equalsIgnoreCase( "htm" ) ) {
			return ResourceLoader.getIcon( "icon.html" );
		} else if( extension.equalsIgnoreCase( "avi" ) || extension.equalsIgnoreCase( "mpg" ) || extension.equalsIgnoreCase( "mpeg" ) ) {
			return ResourceLoader.getIcon( "icon.video" );
		} else if( extension.equalsIgnoreCase( "usi" ) || extension.equalsIgnoreCase( "usz" ) ) {
			return ResourceLoader.getIcon( "icon.usixml" );
		} else if( extension.equalsIgnoreCase( "gxs" ) ) {
			return ResourceLoader.getIcon( "image.icon" );
		} else if( extension.equalsIgnoreCase( "pdf" ) ) {
			return ResourceLoader.getIcon( "icon.pdf" );
		} else if( extension.equalsIgnoreCase( "ps" ) ) {
			return ResourceLoader.getIcon( "icon.ps" );
		} else if( extension.equalsIgnoreCase( "php" ) ) {
			return ResourceLoader.getIcon( "icon.php" );
		} else if( extension.equalsIgnoreCase( "tar" ) || extension.equalsIgnoreCase( "gz" ) || extension.equalsIgnoreCase( "tgz" ) || extension.equalsIgnoreCase( "tbz2" ) || extension.equalsIgnoreCase( "bz2" ) || extension.equalsIgnoreCase( "zip" ) || extension.equalsIgnoreCase( "jar" ) ) {
			return ResourceLoader.getIcon( "icon.tar" );
		} else if( extension.equalsIgnoreCase( "sh" ) || extension.equalsIgnoreCase( "csh" ) || extension.equalsIgnoreCase( "bat" ) ) {
			return ResourceLoader.getIcon( "icon.sh" );
		} else if( extension.equalsIgnoreCase( "dtd" ) || extension.equalsIgnoreCase( "xsd" ) || extension.equalsIgnoreCase( "xml" ) ) {
			return ResourceLoader.getIcon( "icon.xml" );
		} else if( extension.equalsIgnoreCase( "ggx" ) ) {
			return ResourceLoader.getIcon( "icon.agg" );
		}

		// Unmatched extensions return the inherited result, which in FileView itself is null.
		return super.getIcon( f );
	}

}
