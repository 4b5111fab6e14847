/*
 * Holds one named project: its directory under the projects root, its containers, its event
 * dispatcher, its open and saved flags and its editor tab. init builds the containers once for
 * each instance, each keyed by the project name. The open methods create the tab and hand a file
 * to openImpl, which loads it on the event thread; they also register the project with the editor
 * and send open events. The project listens to its own dispatcher, and grafixmlEventPerformed
 * turns the events it receives into the saved and open flags. close asks about unsaved work,
 * empties the containers, deletes temporary files and unregisters a project that has no directory.
 */
package be.ac.teltetia.isys.grafixml.project;

import be.ac.teltetia.isys.grafixml.Main;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvent;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEventDispatcher;
import be.ac.teltetia.isys.grafixml.event.GrafiXMLEvents;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLException;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLOpenException;
import be.ac.teltetia.isys.grafixml.exception.GrafiXMLSaveException;
import be.ac.teltetia.isys.grafixml.gui.editor.preview.Previewer;
import be.ac.teltetia.isys.grafixml.options.GrafiXMLOptions;
import be.ac.teltetia.isys.grafixml.project.containers.ContextContainer;
import be.ac.teltetia.isys.grafixml.project.containers.CutCopyPasteManager;
import be.ac.teltetia.isys.grafixml.project.containers.GraphicalObjectContainer;
import be.ac.teltetia.isys.grafixml.project.containers.MemoryContainer;
import be.ac.teltetia.isys.grafixml.project.containers.ProjectProperties;
import be.ac.teltetia.isys.grafixml.project.containers.RTFContainer;
import be.ac.teltetia.isys.grafixml.project.containers.ResourceContainer;
import be.ac.teltetia.isys.grafixml.project.containers.UndoRedoManager;
import be.ac.teltetia.isys.grafixml.saveopen.GrafiXMLOpen;
import be.ac.teltetia.isys.grafixml.saveopen.GrafiXMLSave;
import be.ac.teltetia.isys.grafixml.saveopen.usixml.importer.ImportUsiXML;
import be.ac.teltetia.isys.grafixml.ui.GFileChooser;
import be.ac.teltetia.isys.grafixml.ui.ImageDND;
import be.ac.teltetia.isys.grafixml.ui.SmallButton;
import be.ac.teltetia.isys.grafixml.ui.scrollabledesktop.BaseInternalFrame;
import be.ac.teltetia.isys.grafixml.util.Constants;
import be.michotte.language.Text;
import be.michotte.ui.GuiUtilities;
import be.michotte.util.Utilities;
import be.michotte.util.filter.OpenSaveFileFilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.TransferHandler;

import net.java.swingfx.waitwithstyle.InfiniteProgressPanel;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.usixml.util.UsiXMLUtilities;

public class Project implements ProjectType {

    /**
     * All setup happens in init. tab stays null until one of the open methods runs, so fake and
     * getTab need an open first.
     */
    public Project(String name) {
        init(name);
    }

    /**
     * Lets the user pick a .usi file, starting in the projects root, and adds a FakedImport frame
     * for it to this project's desktop. It reads tab, so a project must be opened before this is
     * called. If the options cannot be read, the chooser keeps its default directory.
     */
    public void fake() {

        OpenSaveFileFilter usiFilter = new OpenSaveFileFilter(new String[]{"usi"}, "UsiXML Files");
        GFileChooser chooser;
        chooser = new GFileChooser();

        try {
            chooser.setCurrentDirectory(new File(GrafiXMLOptions.getInstance().getProjects()));
        } catch (GrafiXMLException e) {
            e.printStackTrace();
        }

        chooser.addChoosableFileFilter(usiFilter);


        int returnVal = chooser.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            FakedImport fake = new FakedImport(chooser.getSelectedFile());
            tab.getDrawer().getDesktop().add(fake);
            fake.setVisible(true);
        }
    }

    /**
     * An internal frame that unmarshals the chosen file as a UsiXML UiModel and stores it in the
     * memory container under imported_file. It shows one button that can be dragged out through
     * ImageDND. A parse or file error only prints a stack trace: the frame is still built and
     * nothing is stored.
     */
    private class FakedImport extends BaseInternalFrame {
        public FakedImport(File file) {
            super("Import", false, false, false, false);
            setSize(70, 70);
            org.usixml.UiModel uiModel = null;
            InputStreamReader reader = null;
            try {
                reader = new InputStreamReader(new FileInputStream(file));
                uiModel = (org.usixml.UiModel) org.usixml.UiModel.unmarshal(reader);
                getMemoryContainer().put("imported_file", uiModel);

            } catch (MarshalException e) {
                e.printStackTrace();
            } catch (ValidationException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The null check covers a missing file, where the reader was never created;
                // otherwise the reader is closed on every path, parse failures included.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            SmallButton label = new SmallButton("icon.unknown", "File : " + file.getName(), "FAKED...YOU...ARE...OWNED"
            ) {
                // Pressing the button starts a copy drag at once. It relies on the event source
                // being this SmallButton with the ImageDND handler set on it just below.
                public void mousePressed(MouseEvent e) {

                    SmallButton c = (SmallButton) e.getSource();
                    TransferHandler handler = c.getTransferHandler();
                    handler.exportAsDrag(c, e, TransferHandler.COPY);
                }
            };


            label.setTransferHandler(new ImageDND());
            getContentPane().add(label);
        }


    }


    /**
     * Builds state in dependency order: the dispatcher first, with this project as its first
     * listener, then the directory, then the containers. The cut-copy-paste manager takes the
     * dispatcher, the undo manager and the object container, so all three must exist before it is
     * made.
     */
    private void init(String name) {
        this.name = name;
        ged = new GrafiXMLEventDispatcher(name);
        ged.addListener(this);

        try {
            // For name demo, dir is demo inside the projects root. If the options cannot be read,
            // dir stays null.
            dir = new File(GrafiXMLOptions.getInstance().getProjects() + Constants.SEPARATOR + name);
        } catch (GrafiXMLException e) {
            e.printStackTrace();
        }

        cc = new ContextContainer(name);
        pp = new ProjectProperties();
        goc = new GraphicalObjectContainer(name);
        rtf = new RTFContainer(name);
        mc = new MemoryContainer(name);
        rc = new ResourceContainer(name);
        urm = new UndoRedoManager(name);
        ccp = new CutCopyPasteManager(name, ged, urm, goc);
        ged.addListener(rc);
    }

    /**
     * With exactly one language, the previewer runs on it without asking. Otherwise each locale is
     * listed by its display string in a dialog, with the first one preselected, and the chosen
     * string is mapped back to a Locale. Cancelling gives null, and then nothing is previewed.
     */
    public void preview() {
        
        if( cc.getLanguageCount() == 1) {
            System.out.println( cc.getLanguageAt(0));	
            new Previewer(name).preview( cc.getLanguageAt(0));
        }
        else {
                String s[] = new String[cc.getLanguageCount()];
                for (int i=0; i<cc.getLanguageCount(); i++) {
                    s[i] = ContextContainer.getStringForLocale(cc.getLanguageAt(i));
                }
                String v = (String) JOptionPane.showInputDialog( tab.getDrawer().getDesktop(), "Choose language for the preview", "Language",JOptionPane.QUESTION_MESSAGE,null,s,s[0]);
                if(v!=null) {
                    new Previewer(name).preview( ContextContainer.getLocaleForString(v));
                }
        }
        



    }

    public String getProjectType() {
        return "grafixml_project";
    }

    public String getName() {
        return name;
    }

    /**
     * Starts a project with no file. STARTING_OPEN goes out before the tab exists, and OPENED goes
     * out after the editor has registered the project; the OPENED handler marks the project open
     * and saved. It always returns true.
     */
    public boolean openEmpty() {
        ged.sendEvent(this, name, GrafiXMLEvents.FILE_IS_STARTING_OPEN);
        tab = new ProjectTab(name);
        Main.getEditor().addOpenProject(this);
        ged.sendEvent(this, name, GrafiXMLEvents.FILE_IS_OPENED);
        return true;
    }

    /**
     * Loads f into this project. openImpl only queues the load, so when this is called on the
     * event thread, the editor registration and the OPENED event happen before the file is read. A
     * later load failure then sends STARTING_CLOSE. The method returns true whatever the load's
     * outcome.
     */
    public boolean importFile(File f) {
    ged.sendEvent(this, name, GrafiXMLEvents.FILE_IS_STARTING_OPEN);
    tab = new ProjectTab(name);
    file = f;
    openImpl();
    Main.getEditor().addOpenProject(this);
    ged.sendEvent(this, name, GrafiXMLEvents.FILE_IS_OPENED);
        return true;
    }

    public void open() {
        open(dir);
    }

    /**
     * Unlike openEmpty, this creates the tab before STARTING_OPEN is sent. If f cannot be listed,
     * for example because it is not a directory, the method returns after making the tab but
     * before registering the project.
     */
    public void open(File f) {
        tab = new ProjectTab(name);
        ged.sendEvent(this, name, GrafiXMLEvents.FILE_IS_STARTING_OPEN);

        String[] entries = f.list();
        if (entries == null) return;
        for (int i = 0; i < entries.length; i++) {
            // Only the first .gxs entry is loaded. File.list promises no order, so when a folder
            // holds two .gxs files, which one is read is not fixed. With no .gxs file, nothing is
            // loaded, but the project still opens.
            if (entries[i].endsWith(".gxs")) {
                file = new File(f, entries[i]);
                openImpl();
                break;
            }
        }
        // Open once the folder is read: a project whose folder is gone stays closed.
        isOpen = true;

        // The name and the id derived from it are stored on every open, even when no .gxs file was
        // found.
        mc.put("usixml.name",name,true);
        mc.put("usixml.id",UsiXMLUtilities.getId(name),true);
        Main.getEditor().addOpenProject(this);
    }

    /**
     * Reads the file field, so callers set it first. The wait veil is created once and reused. The
     * load then runs from a queued runnable on the event thread, so the dialogs it shows can be
     * answered, and the veil is stopped once it ends.
     */
    private void openImpl() {
         // veil is static, so one panel serves every project. It becomes the editor's glass pane
         // on the first call only.
         if (veil == null) {
            veil = new InfiniteProgressPanel(Text.get("editor.wait"));
            Main.getEditor().getRootPane().setGlassPane(veil.getComponent());
            Main.getEditor().getRootPane().revalidate();
        }
        veil.start();
        // Opener is a Thread, but it is not started here: its run is called directly inside the
        // queued runnable, so the load, its dialogs and its events all happen on the event thread.
        final Opener task = new Opener();
        Runnable doFinished = new Runnable() {
            public void run() {
                task.run();
                // stop runs after both outcomes, because run returns normally after showing a load
                // error.
                veil.stop();
            }
        };

        SwingUtilities.invokeLater(doFinished);
    }
    private static InfiniteProgressPanel veil = null;


    /**
     * Performs the load that openImpl queues, choosing the reader by the file's extension. It
     * reads the outer project's file, name, tab and dispatcher, so file must be set before run is
     * called.
     */
    class Opener extends Thread {
        /**
         * Set in finally blocks so isDone reports the end of the load on both success and failure.
         */
        volatile boolean done = false;
        // Progress state, reset by ProjectOpenerWorker
        int current = 0;
        boolean canceled = false;
        String statMessage = null;

        private Opener() {
        }

        /**
         * A file with a UsiXML extension, or with usz, goes to ImportUsiXML; anything else goes to
         * GrafiXMLOpen. On success the file name becomes tabName and OPENED is sent with the file
         * as data. On failure an error dialog naming the file and the message appears over the
         * tab, and STARTING_CLOSE is sent instead.
         */
        public void run() {
                // A UsiXML package (.usz) goes to the UsiXML importer too.
                if( UsiXMLUtilities.isUsiXMLExtension(Utilities.getExtension(file)) || "usz".equals(Utilities.getExtension(file))) {
                    ImportUsiXML importUsiXML = new ImportUsiXML();
                    try {
                        importUsiXML.load(name,file);
                        tabName = file.getName();
                        ged.sendEvent(Project.this, file, GrafiXMLEvents.FILE_IS_OPENED);
                    } catch (GrafiXMLOpenException e) {
                        GuiUtilities.showErrorDialog(tab, Text.get("open.oops", new Object[]{file.getName(), e.getMessage()}));
                        ged.sendEvent(Project.this, file, GrafiXMLEvents.FILE_IS_STARTING_CLOSE);
                        return;
                    }
                    finally {
                        done = true;
                    }

                }
                else  {
                    GrafiXMLOpen opener = new GrafiXMLOpen(name);

                    try {
                        opener.open(file);
                        tabName = file.getName();
                        ged.sendEvent(Project.this, file, GrafiXMLEvents.FILE_IS_OPENED);
                    }
                    catch (GrafiXMLOpenException e) {
                        GuiUtilities.showErrorDialog(tab, Text.get("open.oops", new Object[]{file.getName(), e.getMessage()}));
                        ged.sendEvent(Project.this, file, GrafiXMLEvents.FILE_IS_STARTING_CLOSE);
                        return;
                    } finally {
                        done = true;
                    }

                }


                
           

        }
        public int getCurrent() {
            return current;
        }
        public boolean isDone() {
            return done;
        }
         /**
          * Does the same load as run, from its constructor, with three differences. It sets isOpen
          * before loading, only the isUsiXMLExtension test sends a file to ImportUsiXML, and after
          * a failure it goes on to set the progress note and done.
          */
         class ActualTask{
            ActualTask() {
                isOpen = true;

              if( UsiXMLUtilities.isUsiXMLExtension(Utilities.getExtension(file))) {
                    ImportUsiXML importUsiXML = new ImportUsiXML();
                    try {
                        importUsiXML.load(name,file);
                        tabName = file.getName();
                        ged.sendEvent(Project.this, file, GrafiXMLEvents.FILE_IS_OPENED);
                    } catch (GrafiXMLOpenException e) {
                        GuiUtilities.showErrorDialog(tab, Text.get("open.oops", new Object[]{file.getName(), e.getMessage()}));
                        ged.sendEvent(Project.this, file, GrafiXMLEvents.FILE_IS_STARTING_CLOSE);
                    }

                }  else  {
                    GrafiXMLOpen opener1 = new GrafiXMLOpen(name);

                    try {
                        opener1.open(file);
                        tabName = file.getName();
                        ged.sendEvent(Project.this, file, GrafiXMLEvents.FILE_IS_OPENED);
                    }
                    catch (GrafiXMLOpenException e) {
                        GuiUtilities.showErrorDialog(tab, Text.get("open.oops", new Object[]{file.getName(), e.getMessage()}));
                        ged.sendEvent(Project.this, file, GrafiXMLEvents.FILE_IS_STARTING_CLOSE);
                    }

                }


                infiniteProgressPanel.setNote(Text.get("editor.ok"));
                done = true;
            }
         }
    }

    /**
     * Null until an open method runs, and null again after close.
     */
    public ProjectTabType getTab() {
        return tab;
    }

    /**
     * The first save creates the directory; ProjectManager.add has already recorded the project.
     * The target is redirected to dir/name.gxs when file is unset or its path does not contain dir.
     * For example, name "demo" with file "/tmp/x.usi" saves to dir/demo.gxs.
     */
    public void save() throws GrafiXMLSaveException {
        if (!dir.exists()) {
            // mkdir makes only the last level, so the projects root must already exist.
            dir.mkdir();
        }
        GrafiXMLSave saver = new GrafiXMLSave(name);
        // This is a plain substring test on the path text. A file at sub/a.gxs inside dir keeps
        // its path, because the path contains dir.
        if (file == null || file.toString().indexOf(dir.toString()) == -1)
            file = new File(dir.toString() + Constants.SEPARATOR + name + ".gxs");
        saver.save(file);
        // The SAVED event is what clears the unsaved state, through grafixmlEventPerformed.
        ged.sendEvent(this, file, GrafiXMLEvents.FILE_IS_SAVED);
    }

    /**
     * Unlike save, this does not use dir and sends no event itself, so the saved flag is left as
     * it was.
     */
    public void saveAsTemplate(String n) throws GrafiXMLSaveException {
        GrafiXMLSave saver = new GrafiXMLSave(name);
        saver.saveTemplate(n);
    }

    public File getDir() {
        return dir;
    }

    /**
     * Aborts by exception, before any state changes: a cancel answer throws GrafiXMLSaveException,
     * and a failed save passes its own exception on. Any answer other than yes or cancel closes
     * without saving.
     */
    public void close() throws GrafiXMLSaveException {
        if (!isSaved) {
        	int i = GuiUtilities.showConfirmDialog(Main.getEditor(), Text.get("save.force", new Object[]{name}), true);
                if (i == JOptionPane.YES_OPTION) save();
                else if (i == JOptionPane.CANCEL_OPTION) throw new GrafiXMLSaveException("don't want to exit");
            }
        isOpen = false;
        Main.getEditor().getProjectManagerPanel().removeOpenProject(this);
        // Throwable is caught so that a failing container still lets the temporary files be
        // deleted and the close finish, though the steps after the failure in this block are
        // skipped.
        try {
            cc.removeAll();
            goc.removeAll();
            rtf.removeAll();
            mc.removeAll();
            rc.removeAll();
            ccp.removeAll();
            isSaved = true;
            isOpen = false;
            ged.removeAllListeners();
            // The project and its resources keep listening, as after init, for a later open.
            ged.addListener(this);
            ged.addListener(rc);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }

        // Remove the tmp files
        File[] tmpFile = (new File(Constants.TMP_DIR)).listFiles( new FilenameFilter() {
            // Files are matched by prefix: with name demo, every file in TMP_DIR whose name starts
            // with demo is deleted, such as demo_1.png.
            public boolean accept(File dir, String n){
                if(n.startsWith(name)) return true;
                else return false;
            }
        });

        // listFiles returns null when TMP_DIR is missing or unreadable, which is why the null
        // check is needed. Failed deletes go unreported.
        if (tmpFile != null) {
            for(int i=0; i<tmpFile.length; i++) {
                tmpFile[i].delete();
            }
        }

        // A project that was never saved has no directory: it is unregistered here, and its
        // projects.xml entry is dropped.
        if (!dir.exists()) {
            ProjectManager.delete(this);
            ProjectManager.remove(this);
        }
        // The tab is dropped before CLOSED is sent with null data; the CLOSED handler leaves the
        // project closed and saved.
        tab = null;
        ged.sendEvent(this, null, GrafiXMLEvents.FILE_IS_CLOSED);
    }

    /**
     * Maps each event to the flags. SAVED and OPENED mark the project open and saved, both here
     * and in the editor; CLOSED marks it closed and saved; STARTING_CLOSE hands it to the blank
     * project. Every other event marks it unsaved, STARTING_OPEN and DEFAULT_LANGUAGE_CHANGE
     * included, so openEmpty leaves the project marked unsaved between its two events until OPENED
     * resets the flag.
     */
    public void grafixmlEventPerformed(GrafiXMLEvent e) {
        GrafiXMLEvents event = e.getEvent();

        if (event.equals(GrafiXMLEvents.FILE_IS_SAVED) || event.equals(GrafiXMLEvents.FILE_IS_OPENED)) {
            isSaved = true;
            isOpen = true;
            Main.getEditor().setProjectSaved(this, true);
        } else if (event.equals(GrafiXMLEvents.FILE_IS_STARTING_CLOSE)) {
            // The main desktop closes the project and removes its tab; if the user cancels the
            // save prompt, the project stays open.
            Main.getEditor().getBlankProject().remove(this);
        } else if (event.equals(GrafiXMLEvents.FILE_IS_CLOSED)) {
            isOpen = false;
            isSaved = true;
        } else {
            isSaved = false;
            Main.getEditor().setProjectSaved(this, false);            
        }
    }

    public GrafiXMLEventDispatcher getGrafiXMLEventDispatcher() {
        return ged;
    }

    public GraphicalObjectContainer getObjectContainer() {
        return goc;
    }

    public ResourceContainer getResourceContainer() {
        return rc;
    }

    public MemoryContainer getMemoryContainer() {
        return mc;
    }

    public ContextContainer getContextContainer() {
        return cc;
    }

    public ProjectProperties getProjectProperties() {
        return pp;
    }

    public RTFContainer getRTFContainer() {
        return rtf;
    }

    public CutCopyPasteManager getCutCopyPasteManager() {
        return ccp;
    }

    public UndoRedoManager getUndoRedoManager() {
        return urm;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isSaved() {
        return isSaved;
    }


    /**
     * On each tick it copies the worker's current count to the progress panel. Once the worker is
     * done, it hides the panel and stops both the worker and the timer.
     */
    class TimerListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            infiniteProgressPanel.setProgress(theWorker.getCurrent());
            if (theWorker.isDone()) {
                infiniteProgressPanel.setVisible(false);
                theWorker.stop();
                timer.stop();
            }
        }
    }

    /**
     * Returns bare entry names, not paths, leaving out any that start with a dot: a folder holding
     * .hidden and demo.gxs gives just demo.gxs. The result is a new Vector the caller may change,
     * and it is empty when dir is null or missing.
     */
    public Vector getProjectFiles() {
        if (dir == null || !dir.exists()) return new Vector();

        String files[] = dir.list(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return !name.startsWith(".");
            }
        });
        Vector v = new Vector();
        v.addAll(Collections.unmodifiableList(Arrays.asList(files)));
        return v;
    }

    public boolean showGrid() {
        return showGrid;
    }

    public void setShowGrid(boolean b) {
        showGrid = b;
    }

    public void setDefaultLocale(Locale l) {
        cc.setDefaultLanguage(l);
        // This event marks the project unsaved through grafixmlEventPerformed.
        ged.sendEvent(this, l, GrafiXMLEvents.DEFAULT_LANGUAGE_CHANGE);
    }

    public Locale getDefaultLocale() {
        return cc.getDefaultLanguage();
    }

    private ContextContainer cc = null;
    private ProjectProperties pp = null;
    private GraphicalObjectContainer goc = null;
    /**
     * Created in init with this project and rc as its listeners; close re-adds both after clearing
     * the listeners.
     */
    private GrafiXMLEventDispatcher ged = null;
    private RTFContainer rtf = null;
    private MemoryContainer mc = null;
    private ResourceContainer rc = null;
    private CutCopyPasteManager ccp = null;
    private UndoRedoManager urm = null;

    private String tabName = null;
    private String name = null;
    private ProjectTab tab = null;
    /**
     * Null when the options could not be read in init.
     */
    private File dir = null;
    /**
     * The file last loaded or saved. importFile and open set it before openImpl reads it, and save
     * may replace it.
     */
    private File file = null;
    /**
     * Starts true, so closing a new project that was never touched asks nothing.
     */
    private boolean isSaved = true;
    private boolean isOpen = false;
    private boolean showGrid = true;
    private InfiniteProgressPanel infiniteProgressPanel = null;
    private Opener theWorker = null;
    private Timer timer = null;

}
