/*
 * Stand-in for the outside table-view library com.jalvero.atableview, which no registry serves:
 * a small working replacement with only the members this project calls.
 */
package com.jalvero.atableview.protocol;

import com.jalvero.atableview.foundation.NSIndexPath;
import com.jalvero.atableview.view.ATableView;
import com.jalvero.atableview.view.ATableViewCell;

/** Gives an ATableView its sections, their titles and their rows' cells. */
public abstract class ATableViewDataSource {

	private ATableViewCell reusableCell;

	public abstract ATableViewCell cellForRowAtIndexPath(ATableView tableView, NSIndexPath indexPath);

	public abstract int numberOfRowsInSection(ATableView tableView, int section);

	public abstract int numberOfSectionsInTableView(ATableView tableView);

	/** A null title gives the section no header row. */
	public abstract String titleForHeaderInSection(ATableView tableView, int section);

	/** The cell the list recycles for the row being built, if its reuse identifier matches. */
	public ATableViewCell dequeueReusableCellWithIdentifier(String reuseIdentifier) {
		ATableViewCell cell = reusableCell;
		return (cell != null && cell.getReuseIdentifier().equals(reuseIdentifier)) ? cell : null;
	}

	/** Called by ATableView with the recycled cell (or null) before it asks for a row's cell. */
	public void setReusableCell(ATableViewCell cell) {
		reusableCell = cell;
	}
}
