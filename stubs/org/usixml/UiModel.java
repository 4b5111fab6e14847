// A small working stand-in for the outside UsiXML data binding class org.usixml.UiModel.
package org.usixml;

import java.io.Reader;
import java.util.Date;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Root of a UsiXML user interface model.
 */
public class UiModel {

	private AuiModel auiModel;
	private ContextModel contextModel;
	private Date creationDate;
	private CuiModel cuiModel;
	private DevelopmentLibrary developmentLibrary;
	private DomainModel domainModel;
	private Head head;
	private String id;
	private MappingModel mappingModel;
	private String name;
	private ResourceModel resourceModel;
	private String schemaVersion;
	private TaskModel taskModel;
	private TransformationModel transformationModel;

	public AuiModel getAuiModel() {
		return this.auiModel;
	}

	public void setAuiModel(AuiModel auiModel) {
		this.auiModel = auiModel;
	}

	public ContextModel getContextModel() {
		return this.contextModel;
	}

	public void setContextModel(ContextModel contextModel) {
		this.contextModel = contextModel;
	}

	public Date getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public CuiModel getCuiModel() {
		return this.cuiModel;
	}

	public void setCuiModel(CuiModel cuiModel) {
		this.cuiModel = cuiModel;
	}

	public DevelopmentLibrary getDevelopmentLibrary() {
		return this.developmentLibrary;
	}

	public void setDevelopmentLibrary(DevelopmentLibrary developmentLibrary) {
		this.developmentLibrary = developmentLibrary;
	}

	public DomainModel getDomainModel() {
		return this.domainModel;
	}

	public void setDomainModel(DomainModel domainModel) {
		this.domainModel = domainModel;
	}

	public Head getHead() {
		return this.head;
	}

	public void setHead(Head head) {
		this.head = head;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public MappingModel getMappingModel() {
		return this.mappingModel;
	}

	public void setMappingModel(MappingModel mappingModel) {
		this.mappingModel = mappingModel;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ResourceModel getResourceModel() {
		return this.resourceModel;
	}

	public void setResourceModel(ResourceModel resourceModel) {
		this.resourceModel = resourceModel;
	}

	public String getSchemaVersion() {
		return this.schemaVersion;
	}

	public void setSchemaVersion(String schemaVersion) {
		this.schemaVersion = schemaVersion;
	}

	public TaskModel getTaskModel() {
		return this.taskModel;
	}

	public void setTaskModel(TaskModel taskModel) {
		this.taskModel = taskModel;
	}

	public TransformationModel getTransformationModel() {
		return this.transformationModel;
	}

	public void setTransformationModel(TransformationModel transformationModel) {
		this.transformationModel = transformationModel;
	}

	/**
	 * Validates this object with Castor.
	 *
	 * @return false when Castor reports a validation error
	 */
	public boolean isValid() {
		try {
			new Validator().validate(this);
		} catch (ValidationException e) {
			return false;
		}
		return true;
	}

	/**
	 * Reads a UiModel written by Castor.
	 *
	 * @param reader the XML source
	 * @return the model read
	 */
	public static UiModel unmarshal(Reader reader) throws MarshalException, ValidationException {
		return (UiModel) Unmarshaller.unmarshal(UiModel.class, reader);
	}
}
