/*
 * Subtype of GrafiXMLException, so a catch of the base type also catches it.
 */
package be.ac.teltetia.isys.grafixml.exception;

public class GrafiXMLOpenException extends GrafiXMLException
{
	public GrafiXMLOpenException(String s)
	{
		super(s);
	}
	
	public GrafiXMLOpenException(String s, Throwable t)
	{
		super(s, t);
	}
	
	public GrafiXMLOpenException(Throwable t)
	{
		super(t);
	}
}
