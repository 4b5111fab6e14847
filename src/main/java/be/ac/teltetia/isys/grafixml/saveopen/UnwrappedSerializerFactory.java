package be.ac.teltetia.isys.grafixml.saveopen;

import org.exolab.castor.xml.OutputFormat;
import org.exolab.castor.xml.Serializer;
import org.exolab.castor.xml.XercesSerializer;
import org.exolab.castor.xml.XercesXMLSerializerFactory;

/**
 * Castor's Xerces serializer without a line width: the files stay indented, but no text is
 * wrapped, so every text reads back as it was written.
 */
public class UnwrappedSerializerFactory extends XercesXMLSerializerFactory {

	public Serializer getSerializer() {
		return new XercesSerializer() {
			public void setOutputFormat(OutputFormat format) {
				((org.apache.xml.serialize.OutputFormat) format.getFormat()).setLineWidth(0);
				super.setOutputFormat(format);
			}
		};
	}
}
