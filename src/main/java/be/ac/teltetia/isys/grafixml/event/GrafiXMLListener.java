/*
 * Callback contract: the dispatcher calls grafixmlEventPerformed once per sent event.
 */
package be.ac.teltetia.isys.grafixml.event;

import java.util.EventListener;

public interface GrafiXMLListener extends EventListener 
{
	void grafixmlEventPerformed(GrafiXMLEvent ev);
}
