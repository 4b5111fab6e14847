package be.ac.teltetia.isys.grafixml;

import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.gui.design.Layout;
import be.ac.teltetia.isys.grafixml.gui.design.LayoutAsk;
import be.ac.teltetia.isys.grafixml.gui.editor.Drawer;
import be.ac.teltetia.isys.grafixml.gui.editor.component.WindowComponent;
import be.ac.teltetia.isys.grafixml.project.Project;
import be.ac.teltetia.isys.grafixml.project.ProjectManager;
import be.ac.teltetia.isys.grafixml.project.ProjectTab;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

/**
 * Projects and windows made in the running editor as its own jobs make them: a project set up as
 * ProjectWizard does and opened empty, a window dropped on the desktop and given a grid bag box in
 * LayoutAsk. Call them on the Swing thread, through onEdt.
 */
public final class EditorProjects {

	private EditorProjects() {
	}

	public static Project newProject(String name) {
		RunningEditor.get();
		Project project = new Project(name);
		project.getProjectProperties().setAuthors("tester");
		project.getProjectProperties().setProjectType("pc");
		project.getProjectProperties().setDescription("a test project");
		project.getProjectProperties().setCreationDate(new Date());
		project.getMemoryContainer().put("usixml.name", name, true);
		project.getMemoryContainer().put("usixml.id", name, true);
		project.getContextContainer().addLanguages(new Locale[] {Locale.US}, true);
		ProjectManager.add(project);
		project.openEmpty();
		return project;
	}

	public static Drawer drawer(Project project) {
		return (Drawer) ((ProjectTab) project.getTab()).getDrawer();
	}

	public static WindowComponent newWindow(Project project) {
		Drawer drawer = drawer(project);
		WindowComponent window = new WindowComponent(project.getName());
		project.getGrafiXMLEventDispatcher().sendEvent(drawer, window, GrafiXMLEvents.WINDOW_IS_ADDED);
		for (LayoutAsk ask : findAll(drawer.getDesktop(), LayoutAsk.class))
			ask.dispose();
		window.designLayout(new Layout(Layout.TYPES[3], project.getName()));
		return window;
	}

	/** Saves the project, closes it and opens it again from its folder, as File > Open does. */
	public static void reopen(Project project) throws Exception {
		project.save();
		Main.getEditor().getBlankProject().remove(project);
		ProjectManager.open(project.getDir());
	}

	/** The components of a type in a container, depth first. */
	public static <T> List<T> findAll(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(findAll((Container) child, type));
		}
		return found;
	}

	/** Runs a job on the Swing thread and hands back its result or its failure. */
	public static <T> T onEdt(final Callable<T> job) throws Exception {
		if (SwingUtilities.isEventDispatchThread())
			return job.call();
		final Object[] result = new Object[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					result[0] = job.call();
				} catch (Throwable t) {
					result[1] = t;
				}
			}
		});
		if (result[1] instanceof Exception)
			throw (Exception) result[1];
		if (result[1] instanceof Error)
			throw (Error) result[1];
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}
}
