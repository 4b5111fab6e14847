package be.ac.teltetia.isys.grafixml.saveopen;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLOpenException;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.ProjectType;
import be.ac.teltetia.isys.grafixml.project.containers.ContextContainer;
import be.ac.teltetia.isys.grafixml.saveopen.gxs.Grafixml;
import be.ac.teltetia.isys.grafixml.saveopen.gxs.Properties;
import be.ac.teltetia.isys.grafixml.saveopen.usixml.importer.ImportUsiXML;
import be.michotte.util.Utilities;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.usixml.util.UsiXMLUtilities;

/**
 * Opens a GXS file written by GrafiXMLSave into the project with this name: the
 * settings of the GXS file, then the UsiXML file saved next to it. The project
 * must already be registered with ProjectManager.
 */
public class GrafiXMLOpen {
	private String projectName = null;

	public GrafiXMLOpen(String aProjectName){
		projectName = aProjectName;
	}

	/**
	 * Restores the grid option, the default language and the platform type, and
	 * loads the UsiXML file with the same base name in the same directory, e.g.
	 * demo.usi next to demo.gxs.
	 */
	public void open(File file) throws GrafiXMLOpenException {
		Grafixml grafixml = null;
		try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			grafixml = Grafixml.unmarshal(reader);
		} catch (IOException e) {
			throw new GrafiXMLOpenException("IO error", e);
		} catch (ValidationException e) {
			throw new GrafiXMLOpenException("validation error", e);
		} catch (MarshalException e) {
			throw new GrafiXMLOpenException("unmarshalling error", e);
		}
		if (!GrafiXMLProperties.SAVE_OPEN_FORMAT_VERSION.equals(grafixml.getSave_version()))
			throw new GrafiXMLOpenException("can not open save version " + grafixml.getSave_version());

		ProjectType p = ProjectManager.get(projectName);
		Properties prop = grafixml.getProperties();
		boolean showGrid = false;
		if (prop != null) {
			for (String option : prop.getProject_option()) {
				if (option.equals(GrafiXMLProperties.SHOW_GRID))
					showGrid = true;
			}
			// The contexts come later, with the UsiXML file.
			if (prop.getDefault_language() != null)
				p.getContextContainer().setDefaultLanguage(ContextContainer.getLocaleForString(prop.getDefault_language()));
		}
		p.setShowGrid(showGrid);
		p.getProjectProperties().setProjectType(grafixml.getInterface_type().toString());

		new ImportUsiXML().load(projectName, new File(file.getParent(), Utilities.getFileName(file)+"."+UsiXMLUtilities.getExtension()[0]));
	}
}
