package be.ac.teltetia.isys.grafixml.project.containers;

import be.michotte.language.Text;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * This class represents the multi-value properties of the Project element
 * of the xml file.
 */
public class ProjectProperties
{

	/**
	 * Default constructor.
	 */
	public ProjectProperties() { }

	/**
	 * Authors come first, then the creation date, last opening and description, each only when
	 * set. Dates use the pattern stored under "date.format".
	 */
	public String toString()
	{
		String s = "Authors : ";
		String[] authorList = getAuthors();
		for (String author : authorList == null ? new String[0] : authorList)
		{
			if (author != null)
			{
				s += author;
				s += ", ";
			}
		}
		// Drops the ", " left after the last author written, if any.
		if (s.endsWith(", "))
			s = s.substring(0, s.length() - 2);
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(Text.get("date.format"));
		if (creationDate != null)
		{
			s += "\nCreation date : ";
			calendar.setTime(creationDate);
			s += sdf.format(calendar.getTime());
		}
		if (lastOpening != null)
		{
			s += "\nLast opening : ";
			calendar.setTime(lastOpening);
			// A second formatter is built from the same pattern, so both dates print alike.
			sdf = new SimpleDateFormat(Text.get("date.format"));
			s += sdf.format(calendar.getTime());
		}
		if (description != null && !description.equals(""))
		{
			s += "\nDescription : " + description;
		}
		return s;
	}

	/**
	 * Adds an author name to the authors list.
	 *
	 * @param author The author name.
	 */
	public void addAuthor(String author)
	{
		if (authors == null)
		{
			authors = new String[5];
			authors[0] = author;
		}
		else
		{
			if (alreadyAdded(author))
			{
				return;
			}
			for (int i = 0; i < authors.length; i++)
			{
				if (authors[i] == null)
				{
					authors[i] = author;
					return;
				}
			}
			int len = authors.length;
			// Growth by half plus one, e.g. 5 -> 8 -> 13 slots.
			int newlen = (len * 3) / 2 + 1;
			String[] tmp = authors;
			authors = new String[newlen];
			System.arraycopy(tmp, 0, authors, 0, len);
			addAuthor(author);
		}
	}

	private boolean alreadyAdded(String s)
	{
		for (String author : authors)
		{
			if (author != null)
			{
				if (author.equals(s))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Keeps the earliest copy of each name and nulls every later copy in place. The array keeps
	 * its length, so null holes stay and callers must skip nulls.
	 */
	private void testDuplicate()
	{
		if (authors == null)
		{
			return;
		}
		for (int i = 0; i < authors.length; i++)
		{
			String s = authors[i];
			if (s != null)
			{
				for (int ii = 0; ii < authors.length; ii++)
				{
					if (authors[ii] != null && authors[ii].equals(s) && i != ii)
					{
						authors[ii] = null;
					}
				}
			}
		}
	}

	/**
	 * returns an array of authors names.
	 *
	 * @return The authors names.
	 */
	public String[] getAuthors()
	{
		testDuplicate();
		return authors;
	}

	/**
	 * Sets the author name. If the given parameter is separated by
	 * commas, the method parses the string and create an authors list.
	 *
	 * @param author The authors names.
	 */
	public void setAuthors(String author)
	{
		// "A, B" yields "A" and "B", both trimmed. A name without a comma is added untrimmed.
		// These names are appended to the current ones and do not replace them.
		if (author.indexOf(",") != -1)
		{
			String[] authorNames = author.split(",");
			for (String authorName : authorNames)
			{
				addAuthor(authorName.trim());
			}
		}
		else
		{
			addAuthor(author);
		}
	}

	/**
	 * Sets the authors names.
	 *
	 * @param authors The authors names.
	 */
	public void setAuthors(String[] authors)
	{
		// Replaces the whole list as given, without the duplicate check done by addAuthor.
		this.authors = authors;
	}

	/**
	 * Returns the best choice for the usi file.
	 */
	public String getProjectType()
	{
		return projectType;
	}

	/**
	 * Sets the best file type for this project.
	 */
	public void setProjectType(String projectType)
	{
		this.projectType = projectType;
	}

	/**
	 * Returns the creation date of the project.
	 */
	public Date getCreationDate()
	{
		return creationDate;
	}

	/**
	 * Sets the creation date.
	 */
	public void setCreationDate(Date cd)
	{
		creationDate = cd;
	}

	/**
	 * Returns the project description.
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * Sets the project description.
	 *
	 * @param desc The description.
	 */
	public void setDescription(String desc)
	{
		description= desc;
	}

	/**
	 * Returns the last opening date.
	 */
	public Date getLastOpening()
	{
		return lastOpening;
	}

	/**
	 * Sets the last opening date.
	 *
	 * @param date The last opening date.
	 */
	public void setLastOpening(Date date)
	{
		lastOpening = date;

	}

	private String[] authors = null;
	private Date creationDate = null;
	private String description = null;
	private Date lastOpening = null;
	/**
	 * The wizard's default platform, also kept by projects imported from a UsiXML file.
	 */
	private String projectType = "pc";


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProjectProperties)) return false;

        ProjectProperties that = (ProjectProperties) o;

        // Compares slot by slot, so null holes and array length count. The same names in arrays of
        // 5 and 8 slots are not equal.
        if (!Arrays.equals(authors, that.authors)) return false;
        if (creationDate != null ? !creationDate.equals(that.creationDate) : that.creationDate != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if (lastOpening != null ? !lastOpening.equals(that.lastOpening) : that.lastOpening != null) return false;
        if (projectType != null ? !projectType.equals(that.projectType) : that.projectType != null) return false;

        return true;
    }

    /**
     * Authors are left out of the hash. Objects equal by equals still hash alike.
     */
    @Override
    public int hashCode() {
        int result = creationDate != null ? creationDate.hashCode() : 0;
        result = 29 * result + (description != null ? description.hashCode() : 0);
        result = 29 * result + (lastOpening != null ? lastOpening.hashCode() : 0);
        result = 29 * result + (projectType != null ? projectType.hashCode() : 0);
        return result;
    }
}
