/*
 * A small working stand-in for the outside library class be.michotte.io.FileCopy, written from its
 * callers in this project.
 */
package be.michotte.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies files.
 */
public final class FileCopy {

	private FileCopy() {
	}

	/**
	 * Copies a file over <code>dest</code>, making its missing folders. Copying a file onto itself
	 * does nothing.
	 *
	 * @return false if the copy failed
	 */
	public static boolean copy(File src, File dest) {
		try {
			if (dest.exists() && src.getCanonicalFile().equals(dest.getCanonicalFile()))
				return true;
			File parent = dest.getAbsoluteFile().getParentFile();
			if (parent != null)
				parent.mkdirs();
			Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING,
					StandardCopyOption.COPY_ATTRIBUTES);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
