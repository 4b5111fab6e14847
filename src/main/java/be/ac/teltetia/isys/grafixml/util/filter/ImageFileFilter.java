package be.ac.teltetia.isys.grafixml.util.filter;

import be.michotte.language.Text;
import be.michotte.util.filter.OpenSaveFileFilter;

/**
 * Shows the folders and the image files in a file chooser.
 */
public class ImageFileFilter extends OpenSaveFileFilter {

	public ImageFileFilter() {
		super(new String[] { "jpg", "jpeg", "png", "gif", "bmp" }, Text.get("draw.image"));
	}
}
