/*
 * Stand-in for the outside table-view library com.jalvero.atableview, which no registry serves:
 * a small working replacement with only the members this project calls.
 */
package com.jalvero.atableview.foundation;

/** A row in a section of an ATableView. */
public class NSIndexPath {

	private final int row;
	private final int section;

	private NSIndexPath(int row, int section) {
		this.row = row;
		this.section = section;
	}

	public static NSIndexPath indexPathForRowInSection(int row, int section) {
		return new NSIndexPath(row, section);
	}

	public int getRow() {
		return row;
	}

	public int getSection() {
		return section;
	}
}
