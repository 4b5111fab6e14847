/*
 * Saves a project as a GXS file. The project-based save builds a Grafixml object from the
 * ProjectManager entry for the stored project name, validates it, and marshals it as UTF-8 XML
 * with Castor, then writes a UsiXML export beside it. saveTemplate first creates a new directory
 * under the templates folder and saves there, passing the directory name on as the template name.
 * The Grafixml overload writes an already built object and makes no export.
 */
package be.ac.teltetia.isys.grafixml.saveopen;

import be.ac.teltetia.isys.grafixml.exception.GrafiXMLSaveException;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.saveopen.gxs.Grafixml;
import be.ac.teltetia.isys.grafixml.saveopen.gxs.Properties;
import be.ac.teltetia.isys.grafixml.saveopen.gxs.types.GrafixmlInterface_typeType;
import be.ac.teltetia.isys.grafixml.saveopen.usixml.exporter.ExportUsiXML;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.michotte.util.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;
import org.usixml.util.UsiXMLUtilities;

public class GrafiXMLSave {
	private String projectName = null;
	/**
	 * Reassigned from the project's object container at the start of each project-based save.
	 */
	private GraphicalObjectContainer goc = null;
 	
	public GrafiXMLSave(String aProjectName){
		projectName = aProjectName;
	}
	
	public void saveTemplate(String templateDirPath) throws GrafiXMLSaveException{
		// Spaces become underscores for the directory name, and save turns them back, so "My form"
		// gives directory "My_form" and template_name "My form"; an underscore typed by the user
		// also comes back as a space.
		templateDirPath = Utilities.convertSpaceToUnderscore(templateDirPath);		
		// mkdir returns false when the directory already exists or its parent is missing, so an
		// existing template is never overwritten.
		if(!new File(Constants.TEMPLATES_DIR+templateDirPath).mkdir())
			throw new GrafiXMLSaveException("can not create template dir");
		
		save(new File(Constants.TEMPLATES_DIR + templateDirPath + Constants.SEPARATOR + "template.gxs"),templateDirPath);
	}
	
	public void save(File file) throws GrafiXMLSaveException {
		// The cast picks the String overload, since a bare null would also match the Grafixml one.
		save(file,(String) null);
	}
	
	public void save(File file,String templateName) throws GrafiXMLSaveException{
		
		goc = ProjectManager.get(projectName).getObjectContainer();
	
		
		Grafixml grafixml = new Grafixml();
		grafixml.setGrafixml_version("1.2.0");
		
		if (templateName!=null){
			grafixml.setTemplate_name(Utilities.convertUnderscoreToSpace(templateName));
		}
		
		Properties prop = new Properties();
		if (ProjectManager.get(projectName).showGrid())
			prop.addProject_option("show grid");
		
		if (ProjectManager.get(projectName).getContextContainer().getDefaultLanguage() != null)
			prop.setDefault_language(ProjectManager.get(projectName).getContextContainer().getDefaultLanguage().toString());

		// valueOf throws an unchecked IllegalArgumentException, not wrapped here, unless the
		// project type is "pc", "ipaq" or "nokia".
		grafixml.setInterface_type(GrafixmlInterface_typeType.valueOf(ProjectManager.get(projectName).getProjectProperties().getProjectType()));
		
		
		if (prop.isValid()){
			grafixml.setProperties(prop);
		}else throw new GrafiXMLSaveException("Properties are not valid");
		
		 
		if (grafixml.isValid()){

			// The target file is created or truncated only after both validity checks have passed.
			try (PrintWriter pw = new PrintWriter(new FileOutputStream(file), false, StandardCharsets.UTF_8)) {
				Marshaller m =new Marshaller(pw);
				m.setEncoding("UTF-8");
				m.marshal(grafixml);
			} catch (IOException e) {
				throw new GrafiXMLSaveException("IO error",e);
			} catch (ValidationException e) {
				throw new GrafiXMLSaveException("validation error",e);
			} catch (MarshalException e) {
				throw new GrafiXMLSaveException("marshalling error",e);
			}			
			// the UsiXML export is written next to the GXS file, with the same base name
			new ExportUsiXML().save(projectName, new File(file.getParent()+Constants.SEPARATOR+Utilities.getFileName(file)+"."+UsiXMLUtilities.getExtension()[0]),true);		
		}else throw new GrafiXMLSaveException("grafixml file is not valid");
		
	}
	
	/**
	 * Writes the given object as it is, with no version stamp and no UsiXML export.
	 */
	public void save(File file,Grafixml g) throws GrafiXMLSaveException {
		if (g.isValid()){
			try (PrintWriter pw = new PrintWriter(new FileOutputStream(file), false, StandardCharsets.UTF_8)) {
				Marshaller m =new Marshaller(pw);
				m.setEncoding("UTF-8");
				m.marshal(g);
			} catch (IOException e) {
				throw new GrafiXMLSaveException("IO error",e);
			} catch (ValidationException e) {
				throw new GrafiXMLSaveException("validation error",e);
			} catch (MarshalException e) {
				throw new GrafiXMLSaveException("marshalling error",e);
			}			
		}else throw new GrafiXMLSaveException("grafixml file is not valid");
		
	}
}
