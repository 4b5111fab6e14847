/*
 * Applies an XSLT stylesheet read from a stream to an input file and writes the output to a file,
 * reporting success as a boolean rather than throwing. The three-argument form passes no
 * parameters to the four-argument form, which compiles the stylesheet again on each call.
 */
package be.ac.teltetia.isys.grafixml.util.xslt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class GrafiXMLXsltTransformer
{

	public static boolean transform(File inputFile, File outputFile, InputStream xsltUrl)
    {
        return transform( inputFile, outputFile, xsltUrl, (String[][])null );
    }
    public static boolean transform( File inputFile, File outputFile, InputStream xsltURL, String[][] args )
    {
        try
        {
            Source xslt = new StreamSource( xsltURL );
            Source source = new StreamSource( inputFile );
            FileOutputStream ous = new FileOutputStream( outputFile );
            try
            {
                Result result = new StreamResult( ous );
                Transformer transformer = TransformerFactory.newInstance().newTransformer( xslt );
                if ( args != null )
                {
                    for ( int i = 0; i < args.length; i++ )
                    {
                        // Each row is a name/value pair: index 0 is the parameter name and index 1
                        // its value; a row shorter than two throws, and the method then returns
                        // false.
                        transformer.setParameter( args[i][0], args[i][1] );
                    }
                }
                transformer.transform( source, result );
                ous.flush();
            }
            finally
            {
                // Closing here runs whether or not the transformation succeeded.
                ous.close();
            }
            return true;
        }
        catch ( Exception e )
        {
            // Any failure is printed and collapsed into false, so callers cannot tell its cause.
            e.printStackTrace();
            return false;
        }
    }
}
