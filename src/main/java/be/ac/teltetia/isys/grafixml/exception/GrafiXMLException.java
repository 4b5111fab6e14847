/*
 * Checked base exception for the program's errors; carries a message, a cause or both.
 */
package be.ac.teltetia.isys.grafixml.exception;

public class GrafiXMLException extends Exception
{	
	public GrafiXMLException(String s)
	{
		super(s);
	}
	
	public GrafiXMLException(String s, Throwable t)
	{
		super(s, t);
	}
	
	public GrafiXMLException(Throwable t)
	{
		super(t);
	}
}
