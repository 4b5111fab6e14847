package be.ac.teltetia.isys.grafixml.project.containers;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.ProjectType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.usixml.Context;
import org.usixml.ContextModel;
import org.usixml.Environment;
import org.usixml.Platform;
import org.usixml.UserStereotype;
import org.usixml.util.UsiXMLUtilities;

/**
 * Holds the context model of a project. The languages of the project are the
 * languages of its contexts' user stereotypes, one context for each language,
 * plus a default language.
 * <p>
 * It is built while the project is built, before the project is known to
 * ProjectManager, so it never calls ProjectManager.get.
 */
public class ContextContainer
{
	/**
	 * The languages a project can be given, also the languages of the user
	 * interface.
	 */
	public static final List<Locale> AVAILABLE_LANGUAGES = new Vector<Locale>(Arrays.asList(new Locale[] {
			new Locale("en", "US"), new Locale("fr", "FR"), new Locale("es", "ES"), new Locale("pt", "PT") }));

	public ContextContainer(String projectName)
	{
		this.projectName = projectName;
	}

	/**
	 * Returns the text that shows a locale, e.g. "fr_FR". getLocaleForString
	 * turns it back into the locale.
	 */
	public static String getStringForLocale(Locale l)
	{
		return l.toString();
	}

	/**
	 * Returns the locale of a text such as "fr_FR", "fr_fr" or "fr", or null for
	 * null.
	 */
	public static Locale getLocaleForString(String s)
	{
		if (s == null)
			return null;
		String[] p = s.trim().split("_");
		if (p.length == 1)
			return new Locale(p[0]);
		if (p.length == 2)
			return new Locale(p[0], p[1].toUpperCase());
		return new Locale(p[0], p[1].toUpperCase(), p[2]);
	}

	/**
	 * Adds the languages that are not there yet.
	 *
	 * @param langs the languages, possibly none
	 * @param b true to make the first one the default language
	 */
	public void addLanguages(Locale[] langs, boolean b)
	{
		if (langs == null)
			return;
		for (Locale l : langs)
			addLanguage(l);
		if (b && langs.length > 0)
			setDefaultLanguage(langs[0]);
	}

	/**
	 * Adds a language, that is a default context for it, unless the project has
	 * it. Once the project is registered, its context editor is asked to add the
	 * context, so that it shows it; otherwise the context is added here.
	 */
	public void addLanguage(Locale l)
	{
		if (getInstalledLanguage().contains(l))
			return;
		ProjectType p = getProject();
		if (p != null)
			p.getGrafiXMLEventDispatcher().sendEvent(null, l, GrafiXMLEvents.NEED_TO_ADD_CONTEXT);
		if (!getInstalledLanguage().contains(l))
			add(createDefaultContext(l));
		if (defaultLanguage == null)
			defaultLanguage = l;
	}

	/**
	 * Removes the contexts of a language. If it was the default language, the
	 * first language left becomes the default one.
	 */
	public void remove(Locale l)
	{
		if (contextModel == null)
			return;
		ContextModel m = new ContextModel();
		m.setId(contextModel.getId());
		m.setName(contextModel.getName());
		for (int i = 0; i < contextModel.getContextCount(); i++)
		{
			Context c = contextModel.getContext(i);
			if (!l.equals(getLanguage(c)))
				m.addContext(c);
		}
		contextModel = m;
		if (l.equals(defaultLanguage))
			defaultLanguage = getLanguageCount() > 0 ? getLanguageAt(0) : null;
	}

	/**
	 * Removes the context model and the default language.
	 */
	public void removeAll()
	{
		contextModel = null;
		defaultLanguage = null;
	}

	/**
	 * Returns the languages of the contexts, each once, in the contexts' order.
	 */
	public Vector<Locale> getInstalledLanguage()
	{
		Vector<Locale> v = new Vector<Locale>();
		if (contextModel == null)
			return v;
		for (int i = 0; i < contextModel.getContextCount(); i++)
		{
			Locale l = getLanguage(contextModel.getContext(i));
			if (l != null && !v.contains(l))
				v.addElement(l);
		}
		return v;
	}

	public int getLanguageCount()
	{
		return getInstalledLanguage().size();
	}

	public Locale getLanguageAt(int i)
	{
		return getInstalledLanguage().elementAt(i);
	}

	/**
	 * Returns the default language, null while the project has no language.
	 */
	public Locale getDefaultLanguage()
	{
		return defaultLanguage;
	}

	/**
	 * The default language may be set before the contexts exist, as when a
	 * project is opened.
	 */
	public void setDefaultLanguage(Locale l)
	{
		defaultLanguage = l;
	}

	/**
	 * Returns the context model, null until a language or a model is added.
	 */
	public ContextModel getContextModel()
	{
		return contextModel;
	}

	public void setContextModel(ContextModel cm)
	{
		contextModel = cm;
		if (defaultLanguage == null && getLanguageCount() > 0)
			defaultLanguage = getLanguageAt(0);
	}

	/**
	 * Returns the context with this id, or null.
	 */
	public Context get(String contextId)
	{
		if (contextModel == null)
			return null;
		for (int i = 0; i < contextModel.getContextCount(); i++)
		{
			if (contextModel.getContext(i).getId().equals(contextId))
				return contextModel.getContext(i);
		}
		return null;
	}

	/**
	 * Adds a context, creating the context model if there is none.
	 */
	public void add(Context c)
	{
		if (contextModel == null)
		{
			// Named after the project, as the resource model is.
			contextModel = new ContextModel();
			contextModel.setName(projectName + "-context");
			contextModel.setId(UsiXMLUtilities.getId(contextModel.getName()));
		}
		contextModel.addContext(c);
		if (defaultLanguage == null)
			defaultLanguage = getLanguage(c);
	}

	/**
	 * Creates, without adding it, a context for a language: its user stereotype
	 * has that language, and it has an empty platform and environment. Its id is
	 * not used by any context of the project.
	 */
	public Context createDefaultContext(Locale l)
	{
		String name = "context_" + l.toString();
		String id = UsiXMLUtilities.getId(name);
		for (int i = 1; get(id) != null; i++)
			id = UsiXMLUtilities.getId(name + "_" + i);
		Context c = new Context();
		c.setId(id);
		c.setName(name);
		UserStereotype us = new UserStereotype();
		us.setId(UsiXMLUtilities.getId("user_" + id));
		us.setStereotypeName("user_" + l.toString());
		us.setLanguage(l.toString());
		c.setUserStereotype(us);
		Platform p = new Platform();
		p.setId(UsiXMLUtilities.getId("platform_" + id));
		p.setName("platform_" + l.toString());
		c.setPlatform(p);
		Environment e = new Environment();
		e.setId(UsiXMLUtilities.getId("environment_" + id));
		e.setName("environment_" + l.toString());
		c.setEnvironment(e);
		return c;
	}

	/**
	 * True when there is no context.
	 */
	public boolean isEmpty()
	{
		return contextModel == null || contextModel.getContextCount() == 0;
	}

	/**
	 * Returns the language of a context's user stereotype, or null.
	 */
	private static Locale getLanguage(Context c)
	{
		if (c.getUserStereotype() == null || c.getUserStereotype().getLanguage() == null)
			return null;
		return getLocaleForString(c.getUserStereotype().getLanguage());
	}

	/**
	 * Returns the registered project that owns this container, or null, without
	 * registering anything.
	 */
	private ProjectType getProject()
	{
		for (int i = 0; i < ProjectManager.getProjectCount(); i++)
		{
			ProjectType p = ProjectManager.getProjectAt(i);
			if (p != null && p.getContextContainer() == this)
				return p;
		}
		return null;
	}

	private String projectName = null;
	private ContextModel contextModel = null;
	private Locale defaultLanguage = null;
}
