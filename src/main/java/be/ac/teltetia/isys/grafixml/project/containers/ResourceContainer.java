/*
 * Keeps a project's UsiXML ResourceModel, which holds one CioRef per component id, each with
 * Resource entries tied to a context whose user stereotype language matches a Locale. Each Locale
 * lookup goes through getContextByLocale, which reads the project's context model via
 * ProjectManager, and then scans the CioRefs and their resources. put adds, replaces or drops
 * entries so that empty resources are never stored and a CioRef left with no resources is removed.
 * As a listener it remaps resource context ids when the context model changes, copies
 * default-language values onto graphical components, and deletes queued files on save or close.
 */
package be.ac.teltetia.isys.grafixml.project.containers;

import be.ac.teltetia.isys.grafixml.GrafiXMLProperties;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLListener;
import be.ac.teltetia.isys.grafixml.gui.editor.component.UsiXMLComponent;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.michotte.io.FileCopy;
import be.michotte.ui.GuiUtilities;

import java.io.File;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import org.usixml.CioRef;
import org.usixml.Context;
import org.usixml.ContextModel;
import org.usixml.GraphicalCioType;
import org.usixml.GraphicalIndividualComponent;
import org.usixml.InputText;
import org.usixml.MenuItemElement;
import org.usixml.OutputText;
import org.usixml.Resource;
import org.usixml.ResourceModel;
import org.usixml.util.UsiXMLUtilities;

/**
 * This class plays the role of the locale container for a given project.
 *
 * The container is a reference to the ResourceModel, and all events have to
 * dialog with this class.
 */
public class ResourceContainer implements GrafiXMLListener
{

	/**
	 * Selectors passed as getText's type argument to choose which Resource field is returned.
	 */
	public static final int TEXT = 0;
	public static final int TOOLTIP = 1;
	public static final int HYPERLINK = 2;
	public static final int FILTER = 3;
	public static final int MNEMONIC = 4;
	public static final int SHORTCUT = 5;
	public static final int ICON = 6;
	public static final int BORDER_TITLE = 7;
	public static final int TITLE = 8;
	public static final int ALTERNATE = 9;

	/**
	 * The constructor of the class.
	 *
	 * @param projectName The project name, to allow the class to not mix up
	 * ResourceModel from other projects.
	 */
	public ResourceContainer(String projectName)
	{
		this.projectName = projectName;
	}

	/**
	 * Gets the ResourceModel attached to this container.
	 */
	public ResourceModel getResourceModel()
	{
		return resourceModel;
	}

	/**
	 * Sets the ResourceModel attached to this container.
	 *
	 * @param rm The resource model to attach to this container.
	 */
	public void setResourceModel(ResourceModel rm)
	{
		// Default-language values are pushed to the components only when the project has a context
		// model with more than one language and a default language set; otherwise the model is
		// just stored.
		resourceModel = rm;
		ContextContainer cc =
			ProjectManager.get(projectName).getContextContainer();
		if(cc == null)
			return;
		if(cc.getContextModel() == null)
			return;
		if(cc.getLanguageCount() > 1)
		{
			Locale l = cc.getDefaultLanguage();
			if(l == null)
			{
				return;
			}
			update(l);
		}
	}

	/**
	 * For each CioRef, takes the resource for l's context and copies its non-null fields onto the
	 * component's graphical CIO. l must match a context, because the context id is read without a
	 * null check.
	 */
	private void update(Locale l)
	{

		GraphicalObjectContainer goc = ProjectManager.get(projectName).getObjectContainer();

		String contextId = getContextByLocale(l).getId();
		for(int i=0; i<resourceModel.getCioRefCount(); i++)
		{
			CioRef cio = resourceModel.getCioRef(i);
			Resource r = null;
			for(int ri=0; ri<cio.getResourceCount(); ri++)
			{
				if(cio.getResource(ri).getContextId().equals(contextId))
				{
					r = cio.getResource(ri);
					break;
				}
			}
			// A component with no resource for this context keeps its current values.
			if(r == null)
				continue;

			// Ids missing from the object container, or components without a graphical CIO, are
			// skipped.
			UsiXMLComponent uc = goc.get(cio.getCioId());
			if(uc == null)
				continue;
			GraphicalCioType c = uc.getGraphicalCio();
			if(c == null)
				continue;

			if(r.getContent() != null)
			{
				// The setter runs only when the value differs; for example, content "OK" on both
				// sides leaves the component untouched.
				if(c.getDefaultContent() == null ||
					!c.getDefaultContent().equals(r.getContent()))
				{
					c.setDefaultContent(r.getContent());
				}
			}
			if(r.getIcon() != null)
			{
				if(c.getDefaultIcon() == null ||
					!c.getDefaultIcon().equals(r.getIcon()))
				{
					c.setDefaultIcon(r.getIcon());
				}
			}
			if(r.getTooltip() != null)
			{
				if(c.getDefaultTooltip() == null ||
					!c.getDefaultTooltip().equals(r.getTooltip()))
				{
					c.setDefaultTooltip(r.getTooltip());
				}
			}
			// The remaining fields apply only to the component kinds that carry them: hyperlink
			// target, filter, mnemonic and keyboard shortcut.
			if(c instanceof OutputText)
			{
				if(r.getHyperLinkTarget() != null)
				{
					if(((OutputText)c).getDefaultHyperLinkTarget() == null ||
						!((OutputText)c).getDefaultHyperLinkTarget()
							.equals(r.getHyperLinkTarget()))
					{
						((OutputText)c).setDefaultHyperLinkTarget(
									r.getHyperLinkTarget());
					}
				}
			}
			if(c instanceof InputText)
			{
				if(r.getFilter() != null)
				{
					if(((InputText)c).getDefaultFilter() == null ||
						!((InputText)c).getDefaultFilter().equals(
									r.getFilter()))
					{
						((InputText)c).setDefaultFilter(r.getFilter());
					}
				}
			}
			// The test and the casts go through Object, so the compiler accepts them however
			// GraphicalCioType relates to GraphicalIndividualComponent.
			if((Object)c instanceof GraphicalIndividualComponent)
			{
				if(r.getMnemonic() != null)
				{
					if(((GraphicalIndividualComponent)(Object)c).getDefaultMnemonic()==null||
						!((GraphicalIndividualComponent)(Object)c).getDefaultMnemonic()
							.equals(r.getMnemonic()))
					{
						((GraphicalIndividualComponent)(Object)c).setDefaultMnemonic(r.getMnemonic());
					}
				}
			}
			if(c instanceof MenuItemElement)
			{
				if(r.getKeyboardShortcut() != null)
				{
					if(((MenuItemElement)c).getDefaultKeyboardShortcut() == null ||
						!((MenuItemElement)c).getDefaultKeyboardShortcut()
						.equals(r.getKeyboardShortcut()))
					{
						((MenuItemElement)c).setDefaultKeyboardShortcut(r.getKeyboardShortcut());
					}
				}
			}
		}
	}

	/**
	 * Matches the user stereotype language against Locale.toString() ignoring case, so Locale
	 * "fr_BE" matches "FR_be". The first match wins, and null means no context. Requires the
	 * project to have a context model.
	 */
	public Context getContextByLocale(Locale l)
	{
		ContextModel cm = ProjectManager.get(projectName).getContextContainer()
			.getContextModel();
		for(Context c : cm.getContext())
		{
			if(c.getUserStereotype().getLanguage().toLowerCase().equals(
								l.toString().toLowerCase()))
			{
				return c;
			}
		}
		return null;
	}

	/**
	 * Returns the resource given the parameters in argument.
	 *
	 * @param l The Locale of the resource.
	 * @param name The component's name.
	 */
	public Resource getResource(Locale l, String name)
	{
		// Returns null without a model. Otherwise returns the first resource of the CioRef named
		// name whose context id is that of l's context; the context is looked up again for each
		// resource.
		if(resourceModel == null)
			return null;
		for(CioRef c : resourceModel.getCioRef())
		{
			if(c.getCioId().equals(name))
			{
				for(Resource r : c.getResource())
				{
					Context ct = getContextByLocale(l);
					if(ct != null && r.getContextId().equals(ct.getId()))
						return r;
				}
			}
		}
		return null;
	}

	private boolean isEmptyResource(Resource r)
	{
		// True when all nine fields are null or "", so the resource carries nothing worth storing.
		return (r.getBorderTitle() == null || r.getBorderTitle().equals("")) &&
			(r.getContent() == null || r.getContent().equals("")) &&
			(r.getFilter() == null || r.getFilter().equals("")) &&
			(r.getHyperLinkTarget() == null || r.getHyperLinkTarget().equals("")) &&
			(r.getIcon() == null || r.getIcon().equals("")) &&
			(r.getKeyboardShortcut() == null || r.getKeyboardShortcut().equals("")) &&
			(r.getMnemonic() == null || r.getMnemonic().equals("")) &&
			(r.getTooltip() == null || r.getTooltip().equals("")) &&
			(r.getAlternateContent() == null || r.getAlternateContent().equals(""));
	}

	/**
	 * Adds a resource to a specific id. If id didn't exists, a new one
	 * is created, otherwise, the existing one is updated.
	 *
	 * @param cioId The component's id.
	 * @param r The Resource to add.
	 */
	public void put(String cioId, Resource r)
	{
		// cioPlace records the CioRef's index so the updated CioRef can be written back with
		// setCioRef.
		CioRef cio = null;
		int cioPlace = -1;
		if(resourceModel != null)
		{
			for(int i=0; i<resourceModel.getCioRefCount(); i++)
			{
				if(resourceModel.getCioRef(i).getCioId().equals(cioId))
				{
					cio = resourceModel.getCioRef(i);
					cioPlace = i;
					break;
				}
			}
		}
		else
		{
			// With no model there is nothing to search. removeAll creates an empty one, so the new
			// CioRef added below has somewhere to go.
			removeAll();
		}
		if(cio != null)
		{
			boolean addRes = false;
			int resourcePlace;
			// When the loop ends, resourcePlace is either the index of the resource with the same
			// context id or the resource count if there is none.
			for(resourcePlace=0; resourcePlace<cio.getResourceCount(); resourcePlace++)
			{
				if(cio.getResource(resourcePlace).getContextId().equals(r.getContextId()))
				{
					addRes = true;
					break;
				}
			}
			// A non-empty resource replaces the one for the same context, or is appended if there
			// is none.
			if(!isEmptyResource(r))
			{
				if(!addRes)
					cio.addResource(r);
				else
					cio.setResource(resourcePlace, r);
				resourceModel.setCioRef(cioPlace,cio);
			}
			else
			{
				// An empty resource acts as a deletion. For example, if a CioRef holds only an
				// "fr" resource, putting an empty "fr" resource removes the whole CioRef.
				if(addRes)
				{
					cio.removeResourceAt(resourcePlace);
					if(cio.getResourceCount() != 0)
						resourceModel.setCioRef(cioPlace,cio);
					else
						resourceModel.removeCioRefAt(cioPlace);
				}
			}
		}
		else
		{
			// An unknown id with an empty resource stores nothing.
			if(!isEmptyResource(r))
			{
				cio = new CioRef();
				cio.setCioId(cioId);
				cio.addResource(r);
				resourceModel.addCioRef(cio);
			}
		}
	}

	/**
	 * Returns the text of the resource, given the parameters in arguments.
	 *
	 * @param type Is the type of the resource.
	 * @param l Is the locale of the resource.
	 * @param name Is the name of the CioId in resourceModel.
	 */
	public String getText(int type, Locale l, String name)
	{
		// Returns "" without a locale or a model, and null when the locale has no context. It also
		// returns "" when the id, the context's resource or a matching case is missing. Otherwise
		// it returns the selected field, which may itself be null.
		if(l == null)
		{
			return "";
		}
		if(resourceModel == null)
		{
			return "";
		}
		Context c = getContextByLocale(l);
		if(c == null)
			return null;
		// find the good cio in the resourceModel
		for(int i=0; i<resourceModel.getCioRefCount(); i++)
		{
			if(resourceModel.getCioRef(i).getCioId().equals(name))
			{
				CioRef cio = resourceModel.getCioRef(i);
				for(int ii=0; ii<cio.getResourceCount(); ii++)
				{
					if(cio.getResource(ii).getContextId().equals(c.getId()))
					{
						Resource r = cio.getResource(ii);
						switch(type)
						{
							case TEXT:
								return r.getContent();
							case TOOLTIP:
								return r.getTooltip();
							case HYPERLINK:
								return r.getHyperLinkTarget();
							case FILTER:
								return r.getFilter();
							case MNEMONIC:
								return r.getMnemonic();
							case SHORTCUT:
								return r.getKeyboardShortcut();
							case ICON:
								return r.getIcon();
							case BORDER_TITLE:
								return r.getBorderTitle();
							case ALTERNATE:
								return r.getAlternateContent();

						}
					}
				}
			}
		}
		return "";
	}

	/**
	 * Removes the first resource of l's context from each CioRef named id, and drops any CioRef
	 * that is left empty. A model must be attached, since it is not checked for null here.
	 */
	public void remove(Locale l, String id)
	{
		for(int i=0; i<getResourceModel().getCioRefCount(); i++)
		{
			CioRef cr = getResourceModel().getCioRef(i);
			if(cr.getCioId().equals(id))
			{
				for(int ii=0; ii<cr.getResourceCount(); ii++)
				{
					Resource r = cr.getResource(ii);
					Context c = getContextByLocale(l);
					if(c != null && r.getContextId().equals(c.getId()))
					{
						cr.removeResourceAt(ii);
						break;
					}
				}
				if(cr.getResourceCount() == 0)
				{
					getResourceModel().removeCioRefAt(i);
				}
			}
		}
	}

	public void remove(String id)
	{
		// Without a model there is nothing to remove.
		if(getResourceModel() == null)
			return;
		// Removes the first CioRef with this id, together with all of its locales' resources.
		for(int i=0; i<getResourceModel().getCioRefCount(); i++)
		{
			CioRef cr = getResourceModel().getCioRef(i);
			if(cr.getCioId().equals(id))
			{
				getResourceModel().removeCioRefAt(i);
				break;
			}
		}
	}

	public boolean isEmpty()
	{
		// Only checks whether a model is attached; a model with no CioRefs still counts as not
		// empty.
		return resourceModel == null;
	}

	/**
	 * Removes all resources.
	 */
	public void removeAll()
	{
		// Replaces the model with a new empty one named projectName+"-res", whose id is derived
		// from that name by UsiXMLUtilities.getId.
		resourceModel = new ResourceModel();
		resourceModel.setName(projectName+"-res");
		resourceModel.setId(UsiXMLUtilities.getId(resourceModel.getName()));
	}

	/**
	 * Reacts to the project events.
	 *
	 * @param e The GrafiXMLEvent occuring.
	 *
	 */
	public void grafixmlEventPerformed(GrafiXMLEvent e)
	{
		if(e.getEvent().equals(GrafiXMLEvents.CONTEXT_MODEL_CHANGED))
		{
			ContextModel newCM =
			ProjectManager.get(projectName).getContextContainer().getContextModel();
			// The event carries the context model from before the change. After the contexts
			// were deleted there is none, and no old context to match a resource with.
			ContextModel oldCM = (ContextModel)e.getObject();
			if(resourceModel == null || oldCM == null)
				return;
			// Each resource whose context id no longer exists is traced to its old context by id,
			// then moved to a new context that shares the old one's name, environment, platform or
			// user stereotype.
			for(int i=0; i<resourceModel.getCioRefCount(); i++)
			{
				CioRef cio = resourceModel.getCioRef(i);
				resources:
				for(int ii=0; ii<cio.getResourceCount(); ii++)
				{
					Resource r = cio.getResource(ii);
					String id = r.getContextId();
					Context ct = ProjectManager.get(projectName).getContextContainer().get(id);
					if(ct == null)
					{
						Context oldCT = null;

						for(int oci=0; oci<oldCM.getContextCount(); oci++)
						{
							if(oldCM.getContext(oci).getId().equals(id))
							{
								oldCT = oldCM.getContext(oci);
								break;
							}
						}
						if(oldCT == null)
						{
							GrafiXMLProperties.LOG.log(
							GrafiXMLProperties.LevelLogger.SEVERE,
							"Cannot find the old context... "
									+"seems to be a bug");
							continue;
						}
						boolean find = false;
						// The loop does not stop at the first match, so when several new contexts
						// match, the last one's id is kept.
						for(int ci=0; ci<newCM.getContextCount(); ci++)
						{
							Context c = newCM.getContext(ci);
							// TODO : add better test...
							if(    c.getName().equals(oldCT.getName())
								|| c.getEnvironment().equals(oldCT.getEnvironment())
								|| c.getPlatform().equals(oldCT.getPlatform())
								|| c.getUserStereotype().equals(oldCT.getUserStereotype()))
							{
								r.setContextId(c.getId());
								find = true;
							}
						}
						// ds le cas où il existe une version ancienne du contexte,
						// mais que cette version ne se retrouve pas dans le nouveau
						// contexte, nous demandons à l'utilisateur d'indiquer
						// le nouveau contexte
						if(!find)
						{
							// When no new context matches, the user picks a new id from one radio
							// button per new context.
							JRadioButton[] jcb = new JRadioButton[newCM.getContextCount()];
							ButtonGroup bg = new ButtonGroup();
							for(int ci=0; ci<newCM.getContextCount(); ci++)
							{
								jcb[ci] = new JRadioButton(newCM.getContext(ci).getId());
								bg.add(jcb[ci]);
							}
							do
							{
								JOptionPane optionPane = new JOptionPane();
								optionPane.setMessage( new Object[]{ "Please choose the new context id for this old one "+oldCT.getId(), jcb } );
								optionPane.setMessageType(JOptionPane.QUESTION_MESSAGE );
								optionPane.setOptionType( JOptionPane.OK_CANCEL_OPTION );
								JDialog dialog = optionPane.createDialog( null, "Context ID" );
								dialog.setVisible( true );

								Integer value = (Integer) optionPane.getValue();

								// Cancel, close or a missing value leads to the delete
								// confirmation; answering anything but yes shows the choice again.
								if( value == null || value == JOptionPane.CANCEL_OPTION || value == JOptionPane.CLOSED_OPTION )
								{
									dialog.dispose();
								}
								else
								{
									// On OK the selected context's id is assigned. If no button is
									// selected the id stays unchanged, and the labelled continue
									// moves on to the next resource.
									for(int ci=0; ci<jcb.length; ci++)
									{
										if(jcb[ci].isSelected())
										{
											r.setContextId(newCM.getContext(ci).getId());
											break;
										}
									}
									continue resources;
								}
							}
							while(GuiUtilities.showConfirmDialog("If you continue, this resource will be deleted") != JOptionPane.YES_OPTION);
							// Once deletion is confirmed the resource is removed, and ii is
							// decremented so the resource that shifted into this index is not
							// skipped.
							cio.removeResourceAt(ii);
							ii--;
						}
					}
				}
			}
		}
		else if(e.getEvent().equals(GrafiXMLEvents.DEFAULT_LANGUAGE_CHANGE))
		{
			// This event carries the new default Locale.
			if(resourceModel != null)
				update((Locale)e.getObject());
		}
		else if(e.getEvent().equals(GrafiXMLEvents.FILE_IS_SAVED))
		{
			// After a save, the copied files belong to the project, so toSave is only cleared.
			// Files queued by removeFile are deleted from disk only at this point.
			if(toSave != null)
				toSave.removeAllElements();
			if(toDelete == null)
				return;
			for(File f : toDelete)
			{
				f.delete();
			}
			toDelete.removeAllElements();
		}
		else if(e.getEvent().equals(GrafiXMLEvents.FILE_IS_CLOSED))
		{
			// Closing deletes the copies made since the last save; the list itself is left as is.
			if(toSave != null)
			{
				for(File f : toSave)
				{
					f.delete();
				}
			}
		}
	}

	public void removeFile(String file)
	{

		// The name is resolved against the project directory. Only files that exist are queued,
		// and deletion waits for the save event.
		File f = new File(ProjectManager.get(projectName).getDir(),
							file );
System.out.println(f+" "+f.exists());
		if(f.exists())
		{
			if(toDelete == null)
				toDelete = new Vector<File>();
			toDelete.addElement(f);
		}
	}

	public void putFile(String file)
	{
		if(toSave == null)
			toSave = new Vector<File>();
		// First, copy the file to the ressource section

		File orig = new File(file);
		// The file is copied into resources/00 under the project directory right away. The copy is
		// tracked so that closing without a save deletes it again.
		File dest = new File(ProjectManager.get(projectName).getDir(),
								Constants.SEPARATOR+"resources"+
								Constants.SEPARATOR+"00"+Constants.SEPARATOR+
								orig.getName());
								
	
		FileCopy.copy(orig, dest);
		toSave.addElement(dest);
	}

	/**
	 * Remove all resources for this locale.
	 *
	 * @param l The locale to delete.
	 */
	public void remove(Locale l)
	{
		// Without resources or without a context for l the model is left unchanged.
		Context c = getContextByLocale(l);
		if(c == null || resourceModel == null)
		{
			return;
		}
		for(CioRef cr : resourceModel.getCioRef())
		{
			// i follows the current resource's index in the model as removals shift it. For
			// resources [fr, en, fr] and an fr locale, removing index 0 brings i back to 0, en
			// then moves it to 1, and the second fr is removed at index 1.
			int i=0;
			for(Resource r : cr.getResource())
			{
				if(r.getContextId().equals(c.getId()))
				{
					cr.removeResourceAt(i);
					i--;
				}
				i++;
			}
		}
	}

	private String projectName = null;
	private ResourceModel resourceModel = null;
	/**
	 * Files to delete on the next save; created on the first removeFile call.
	 */
	private Vector<File> toDelete = null;
	/**
	 * Copies made by putFile since the last save, which a close deletes; created on the first
	 * putFile call.
	 */
	private Vector<File> toSave = null;


    /**
     * Compares the project name, the model and both file queues.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceContainer)) return false;

        ResourceContainer resourceContainer = (ResourceContainer) o;

        if (projectName != null ? !projectName.equals(resourceContainer.projectName) : resourceContainer.projectName != null)
            return false;
        if (resourceModel != null ? !resourceModel.equals(resourceContainer.resourceModel) : resourceContainer.resourceModel != null)
            return false;
        if (toDelete != null ? !toDelete.equals(resourceContainer.toDelete) : resourceContainer.toDelete != null)
            return false;
        if (toSave != null ? !toSave.equals(resourceContainer.toSave) : resourceContainer.toSave != null)
            return false;

        return true;
    }

    /**
     * Combines the same four fields as equals, each step multiplying by 29, so equal containers
     * hash alike.
     */
    @Override
    public int hashCode() {
        int result = (projectName != null ? projectName.hashCode() : 0);
        result = 29 * result + (resourceModel != null ? resourceModel.hashCode() : 0);
        result = 29 * result + (toDelete != null ? toDelete.hashCode() : 0);
        result = 29 * result + (toSave != null ? toSave.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "ResourceContainer[" +
                "projectName='" + projectName + "'" +
                ", resourceModel=" + resourceModel +
                ", toDelete=" + toDelete +
                ", toSave=" + toSave +
                "]";
    }
}
