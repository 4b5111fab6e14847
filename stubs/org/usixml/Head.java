// A small working stand-in for the outside UsiXML data binding class org.usixml.Head.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of a UsiXML model: authors, comments and versions.
 */
public class Head {

	private final List<String> authorName = new ArrayList<String>();
	private final List<String> comment = new ArrayList<String>();
	private final List<Version> version = new ArrayList<Version>();

	public void addAuthorName(String vAuthorName) {
		this.authorName.add(vAuthorName);
	}

	public String[] getAuthorName() {
		return this.authorName.toArray(new String[this.authorName.size()]);
	}

	public String getAuthorName(int index) {
		return this.authorName.get(index);
	}

	public int getAuthorNameCount() {
		return this.authorName.size();
	}

	public void addComment(String vComment) {
		this.comment.add(vComment);
	}

	public String[] getComment() {
		return this.comment.toArray(new String[this.comment.size()]);
	}

	public void addVersion(Version vVersion) {
		this.version.add(vVersion);
	}

	public Version[] getVersion() {
		return this.version.toArray(new Version[this.version.size()]);
	}
}
