/*
 * A SwingWorker whose construct resets the opener's progress fields and then builds an ActualTask,
 * whose constructor performs the load.
 */
package be.ac.teltetia.isys.grafixml.project;

import be.michotte.util.SwingWorker;

class ProjectOpenerWorker extends SwingWorker {
   final Project.Opener opener;

    ProjectOpenerWorker(Project.Opener opener) {
        this.opener = opener;
    }

    public Object construct() {
        opener.current = 0;
        opener.done = false;
        opener.canceled = false;
        opener.statMessage = null;
        return  opener.new ActualTask();
    }

   
}
