/*
 * Broadcasts events to registered listeners: sendEvent builds one GrafiXMLEvent and hands it to
 * each non-null listener in registration order, on the caller's thread. addListener skips a
 * listener already present, compared by equals.
 */
package be.ac.teltetia.isys.grafixml.event;

import java.util.Iterator;
import java.util.Vector;

public class GrafiXMLEventDispatcher 
{
	public GrafiXMLEventDispatcher(String projectName)
	{
		listeners = new Vector<GrafiXMLListener>();
	}
	
	private void notifyEvent(GrafiXMLListener src, Object object, GrafiXMLEvents ev)
	{
		Vector l = null;
		GrafiXMLEvent e = new GrafiXMLEvent(src, object,ev);
		synchronized(this)
		{
			// Dispatch runs over a copy, so a listener may add or remove listeners during its
			// callback without a ConcurrentModificationException.
			l = (Vector)listeners.clone();
		}
		for(Iterator i = l.iterator(); i.hasNext();)
		{
			GrafiXMLListener g = (GrafiXMLListener)i.next();
			if (g != null)
				g.grafixmlEventPerformed(e); 
		}
	}
	
	public synchronized void sendEvent(GrafiXMLListener src, Object object, GrafiXMLEvents ev)
	{
		notifyEvent(src, object,ev);
	}
	
	public void addListener(GrafiXMLListener obj)
	{
		if(!listeners.contains(obj))
			listeners.addElement(obj);
	}
	
	public void removeListener(GrafiXMLListener obj)
	{
		if(listeners.contains(obj))
			listeners.removeElement(obj);
	}	
	
	public void removeAllListeners()
	{
		listeners.clear();
	}
	
	private Vector<GrafiXMLListener> listeners = null;
}
