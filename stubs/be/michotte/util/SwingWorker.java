/*
 * A small working stand-in for the outside library class be.michotte.util.SwingWorker, written
 * from its callers in this project.
 */
package be.michotte.util;

/**
 * A computation meant to run away from the event thread. The subclass gives it in
 * {@link #construct()}; nothing runs at construction.
 */
public abstract class SwingWorker {

	public SwingWorker() {
	}

	/**
	 * Does the work.
	 *
	 * @return the result of the work
	 */
	public abstract Object construct();
}
