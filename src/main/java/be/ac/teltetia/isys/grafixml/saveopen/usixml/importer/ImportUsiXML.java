/*
 * Opens a UsiXML file or a .usz package into a named project. For a package, load first swaps in a
 * temporary copy of the UsiXML file it holds. It then converts the file in place, one schema
 * version per pass, until it is at the latest version, warning the user once before the first
 * conversion. loadImpl then unmarshals the file and copies its header data and each present model
 * into the project's properties and memory container. It hands the concrete UI model to
 * CuiModelLoader and defers the context and resource models to the Swing event thread.
 */
package be.ac.teltetia.isys.grafixml.saveopen.usixml.importer;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLOpenException;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;
import be.michotte.util.Utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.SwingUtilities;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.usixml.AuiModel;
import org.usixml.ContextModel;
import org.usixml.CuiModel;
import org.usixml.DevelopmentLibrary;
import org.usixml.DomainModel;
import org.usixml.MappingModel;
import org.usixml.ResourceModel;
import org.usixml.TaskModel;
import org.usixml.TransformationModel;
import org.usixml.UiModel;
import org.usixml.util.UsiXMLUtilities;

public class ImportUsiXML {

	/**
	 * Loads with isForFileContent true, so windows and dialog boxes whose ids already exist in the
	 * project are only reported as moved.
	 */
	public void loadFileContent(String projectName, File file) throws GrafiXMLOpenException {
		load(projectName, file, true);
	}
	
	/**
	 * Loads with isForFileContent false, so every window and dialog box is added as a new
	 * component.
	 */
	public void load(String projectName, File file) throws GrafiXMLOpenException {
		load(projectName, file, false);
	}

	public void load(String projectName, File file, boolean isForFileContent) throws GrafiXMLOpenException {
		// a UsiXML package is read through the UsiXML file it holds
		if ("usz".equals(Utilities.getExtension(file)))
			file = unpack(file);
		// For a package, file now names the temporary copy, so the conversions below rewrite that
		// copy and leave the .usz unchanged.
		String version;
		// Set on the first conversion so the warning dialog appears at most once per load, however
		// many version steps are needed; a file already at the latest version shows no dialog.
		boolean firstTime = false;
		// converts the file step by step until it matches the latest schema version
		while (true) {
			version = UsiXMLUtilities.getVersionFromFile(file);
			// A missing file, or a missing or unknown version, aborts the load. Conversion rewrites
			// the file itself, one step per pass, until its version equals the latest.
			if (version == null || UsiXMLUtilities.exists(version) == false)
				throw new GrafiXMLOpenException(file.exists() ? "can not find version" : "can not find file");
			if (UsiXMLUtilities.getLastestVersion().equals(version))
				break;
			
			if (firstTime == false) {
				firstTime = true;
				// The message is filled with the latest version and the file's current version, in
				// that order.
				GuiUtilities.showInfoDialog(Text.get("load.delete.warning", new Object[]{UsiXMLUtilities.getLastestVersion(), version}));
			}
			UsiXMLUtilities.convert(file, version);
		}
		loadImpl(projectName, file, isForFileContent);
		
	}
		
	/**
	 * Copies the UsiXML file of a package (.usz) to the temporary directory and returns the copy.
	 */
	private File unpack(File usz) throws GrafiXMLOpenException {
		try (ZipFile zip = new ZipFile(usz)) {
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				// Only top-level entries (names without '/') with a UsiXML extension qualify, and
				// the first one in entry order is used.
				if (entry.getName().indexOf('/') == -1 && UsiXMLUtilities.isUsiXMLExtension(Utilities.getExtension(new File(entry.getName())))) {
					// The copy keeps the entry name under Constants.TMP_DIR and replaces any
					// earlier copy of that name, so opening the same package twice overwrites the
					// first copy.
					File usi = new File(Constants.TMP_DIR + entry.getName());
					Files.copy(zip.getInputStream(entry), usi.toPath(), StandardCopyOption.REPLACE_EXISTING);
					return usi;
				}
			}
		} catch (IOException e) {
			throw new GrafiXMLOpenException("can not read package", e);
		}
		// Reached when the archive is read without error but no entry qualified.
		throw new GrafiXMLOpenException("no UsiXML file in package");
	}

	/**
	 * Reads the file as UTF-8 and unmarshals it; each failure is printed and rethrown with its
	 * cause. FileNotFoundException is caught before its superclass IOException so it keeps its own
	 * message.
	 */
	public void loadImpl(String projectName, File file, boolean isForFileContent) throws GrafiXMLOpenException {
		UiModel uiModel;
		try (InputStreamReader reader = new InputStreamReader(new 
			        FileInputStream(file), StandardCharsets.UTF_8)) {
			uiModel = (UiModel)UiModel.unmarshal(reader);
		} catch (MarshalException e) {
			e.printStackTrace();
			throw new GrafiXMLOpenException("can not unmarshal file", e);
		} catch (ValidationException e) {
			e.printStackTrace();
			throw new GrafiXMLOpenException("can not validate file", e);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new GrafiXMLOpenException("can not find file", e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new GrafiXMLOpenException("can not read file", e);
		}

		for (int i = 0; i < uiModel.getHead().getAuthorNameCount(); i++) {
			ProjectManager.get(projectName).getProjectProperties().addAuthor(uiModel.getHead().getAuthorName(i));
		}
		ProjectManager.get(projectName).getProjectProperties().setCreationDate(uiModel.getCreationDate());
		ProjectManager.get(projectName).getProjectProperties().setLastOpening(new Date());
		ProjectManager.changeOptions(ProjectManager.get(projectName));
		// Header values go under fixed usixml.* keys even when null, unlike the models below,
		// which are stored only when present.
		ProjectManager.get(projectName).getMemoryContainer().put("usixml.id", uiModel.getId(), true);
		ProjectManager.get(projectName).getMemoryContainer().put("usixml.name", uiModel.getName(), true);
		ProjectManager.get(projectName).getMemoryContainer().put("usixml.comments", uiModel.getHead().getComment(), true);
		ProjectManager.get(projectName).getMemoryContainer().put("usixml.creation_date", uiModel.getCreationDate(), true);
		ProjectManager.get(projectName).getMemoryContainer().put("usixml.version", uiModel.getHead().getVersion(), true);
		
		TransformationModel tm = uiModel.getTransformationModel();
		if (tm != null)
			ProjectManager.get(projectName).getMemoryContainer().put("usixml_transformation_model", tm, true);
		TaskModel tsm = uiModel.getTaskModel();
		if (tsm != null)
			ProjectManager.get(projectName).getMemoryContainer().put("usixml_task_model", tsm, true);
		MappingModel mm = uiModel.getMappingModel();
		if (mm != null)
			ProjectManager.get(projectName).getMemoryContainer().put("usixml_mapping_model", mm, true);
		DomainModel dm = uiModel.getDomainModel();
		if (dm != null)
			ProjectManager.get(projectName).getMemoryContainer().put("usixml_domain_model", dm, true);
        AuiModel aui = uiModel.getAuiModel();
        if (aui != null)
        	ProjectManager.get(projectName).getMemoryContainer().put("usixml_aui_model", aui, true);
		
        DevelopmentLibrary dl = uiModel.getDevelopmentLibrary();
        if (dl != null)
        	ProjectManager.get(projectName).getMemoryContainer().put("usixml_development_library", dl, true);
        
        // The concrete UI model is loaded on the calling thread before the deferred task is
        // scheduled, so its components exist before that task runs.
        CuiModel cuiModel = uiModel.getCuiModel();
        if (cuiModel != null) {
        	CuiModelLoader cml = new CuiModelLoader(cuiModel, projectName);      
        	cml.load(isForFileContent);
        }
			
	    	// The context and resource models are applied later, on the Swing event thread, so
	    	// listeners of their events run there.
	    	SwingUtilities.invokeLater(new Runnable() {
                public void run() {					
            		ContextModel co = uiModel.getContextModel();
            		if (co != null) {
            			ProjectManager.get(projectName).getContextContainer().setContextModel(co);
            			ProjectManager.get(projectName).getGrafiXMLEventDispatcher().sendEvent(null, co, GrafiXMLEvents.CONTEXT_MODEL_ADDED);
            		}
            		ResourceModel rm = uiModel.getResourceModel();
            		if (rm != null) {
            			ProjectManager.get(projectName).getResourceContainer().setResourceModel(rm);
            			// This event carries no payload; listeners find the model in the resource
            			// container set just above.
            			ProjectManager.get(projectName).getGrafiXMLEventDispatcher().sendEvent(null, null, GrafiXMLEvents.RESOURCES_ARE_ADDED);
            		}
            	}
	    	});
	}  
}
