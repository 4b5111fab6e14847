/*
 * Subtype of GrafiXMLException; BlankProject.remove catches it from a project's close and keeps
 * that tab.
 */
package be.ac.teltetia.isys.grafixml.exception;

public class GrafiXMLSaveException extends GrafiXMLException
{
	public GrafiXMLSaveException(String s)
	{
		super(s);
	}
	
	public GrafiXMLSaveException(String s, Throwable t)
	{
		super(s, t);
	}
	
	public GrafiXMLSaveException(Throwable t)
	{
		super(t);
	}
}
