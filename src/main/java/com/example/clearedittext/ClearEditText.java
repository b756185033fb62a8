/*
 * Shows the platform's clear icon as the right compound drawable whenever the field holds text;
 * onTouchEvent reads that same drawable slot back to decide whether a touch hit it, so the two
 * methods must keep using index 2, the right end.
 */
package com.example.clearedittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The search field: a clear icon shows at its right end while it holds text, and a tap on the
 * icon empties it. The result-count view set by setNumTips is hidden and shown with the field.
 */
public class ClearEditText extends EditText {

	/**
	 * Null until setNumTips is called, and setVisibility then skips it.
	 */
	private TextView numTips;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNumTips(TextView numTips) {
		this.numTips = numTips;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (numTips != null) {
			numTips.setVisibility(visibility);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Resource id 0 removes the drawable, so the icon disappears as soon as the text is empty,
		// for example after the clear tap's setText("").
		setCompoundDrawablesWithIntrinsicBounds(0, 0,
				text.length() > 0 ? android.R.drawable.ic_menu_close_clear_cancel : 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Drawable clear = getCompoundDrawables()[2];
		// The hit zone runs from the icon's left edge to the view's right edge, counted inward
		// past the right padding; the y coordinate is not checked.
		if (clear != null && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				setText("");
			}
			// Down and move events inside the zone are consumed too, so they never reach the
			// editor and never move the cursor; only the up event clears the text.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
