/*
 * Stand-in for the outside table-view library com.jalvero.atableview, which no registry serves:
 * a small working replacement with only the members this project calls.
 */
package com.jalvero.atableview.protocol;

import com.jalvero.atableview.foundation.NSIndexPath;
import com.jalvero.atableview.view.ATableView;

/**
 * Heights and taps of an ATableView. A positive height is in dp; a negative one wraps the text.
 */
public abstract class ATableViewDelegate {

	public int heightForHeaderInSection(ATableView tableView, int section) {
		return -1;
	}

	public int heightForRowAtIndexPath(ATableView tableView, NSIndexPath indexPath) {
		return -1;
	}

	public void didSelectRowAtIndexPath(ATableView tableView, NSIndexPath indexPath) {
	}

	public void clickHeaderForSection(ATableView tableView, int section) {
	}
}
