/*
 * Wraps a single GrafiXMLProject so it can be stored in a GrafiXMLProjects list; the project stays
 * null until setGrafiXMLProject is called.
 */
package be.ac.teltetia.isys.grafixml.project.impl;

public class GrafiXMLProjectsItem implements java.io.Serializable
{
    private GrafiXMLProject _grafiXMLProject;

    public GrafiXMLProjectsItem()
    {
        super();
    }

    public GrafiXMLProject getGrafiXMLProject()
    {
        return this._grafiXMLProject;
    }

    public void setGrafiXMLProject(GrafiXMLProject grafiXMLProject)
    {
        this._grafiXMLProject = grafiXMLProject;


    }
}
