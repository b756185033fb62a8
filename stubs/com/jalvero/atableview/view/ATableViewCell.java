/*
 * Stand-in for the outside table-view library com.jalvero.atableview, which no registry serves:
 * a small working replacement with only the members this project calls.
 */
package com.jalvero.atableview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of an ATableView: its text, and for Value1 a detail text at the right. */
public class ATableViewCell extends LinearLayout {

	public enum ATableViewCellStyle { Default, Value1 }

	public enum ATableViewCellSelectionStyle { Blue }

	private final String reuseIdentifier;
	private final TextView textLabel;
	private final TextView detailTextLabel;

	public ATableViewCell(ATableViewCellStyle style, String reuseIdentifier, Context context) {
		super(context);
		this.reuseIdentifier = reuseIdentifier;
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.WHITE);
		textLabel = new TextView(context);
		textLabel.setTextColor(Color.BLACK);
		textLabel.setTextSize(17);
		addView(textLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		detailTextLabel = new TextView(context);
		detailTextLabel.setTextColor(Color.DKGRAY);
		detailTextLabel.setTextSize(15);
		detailTextLabel.setVisibility(style == ATableViewCellStyle.Value1 ? View.VISIBLE : View.GONE);
		addView(detailTextLabel);
	}

	public String getReuseIdentifier() {
		return reuseIdentifier;
	}

	public TextView getTextLabel() {
		return textLabel;
	}

	public TextView getDetailTextLabel() {
		return detailTextLabel;
	}

	/** Blue: the row shows blue while pressed, and while the list holds it checked. */
	public void setSelectionStyle(ATableViewCellSelectionStyle selectionStyle) {
		ColorDrawable blue = new ColorDrawable(0xFF7FB2EE);
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] {android.R.attr.state_pressed}, blue);
		background.addState(new int[] {android.R.attr.state_activated}, blue);
		background.addState(new int[0], new ColorDrawable(Color.WHITE));
		setBackground(background);
	}
}
