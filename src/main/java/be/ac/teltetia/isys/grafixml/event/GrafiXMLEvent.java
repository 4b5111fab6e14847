/*
 * Wraps an event kind and a payload object in a java.util.EventObject for listeners; the
 * constructor swaps a null source for a shared placeholder, and toString reports kind, payload and
 * source.
 */
package be.ac.teltetia.isys.grafixml.event;

import java.util.EventObject;

public class GrafiXMLEvent extends EventObject
{
	static final long serialVersionUID = 8384385788926046662L;
	
	public GrafiXMLEvent(Object src, Object object, GrafiXMLEvents event)
	{
		// EventObject rejects a null source with IllegalArgumentException, so the placeholder
		// stands in.
		super((src == null)? NULL_OBJECT : src);
		this.event = event;
		this.object = object;
	}
	
	public Object getObject()
	{
		return object; 
	}
	
	public GrafiXMLEvents getEvent()
	{
		return event;
	}
	
	private Object object = null;
	private GrafiXMLEvents event = null;
	private static Object NULL_OBJECT = new Object()
	{
		
		public String toString()
		{
			return "null faked object";
		}
			
	};
	
	public String toString()
	{
		return "GrafiXMLEvent[" +
				"event=" + event + ", " +
				"object=" + object + 
				", src=" + source + "]";
	}
}
