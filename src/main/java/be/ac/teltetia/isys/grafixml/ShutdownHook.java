package be.ac.teltetia.isys.grafixml;

import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;

/**
 * Runs when the virtual machine ends and writes the options back to the
 * configuration file, so the next start finds them. Main removes it after a
 * failed start.
 */
class ShutdownHook extends Thread {

	public ShutdownHook() {
		super("GrafiXML shutdown hook");
	}

	/**
	 * Saves the options. Any failure is only logged: the program is ending.
	 */
	public void run() {
		try {
			GrafiXMLOptions.getInstance().save();
		} catch (Throwable e) {
			GrafiXMLProperties.LOG.log(GrafiXMLProperties.LevelLogger.SEVERE, "cannot save the options", e);
		}
	}
}
