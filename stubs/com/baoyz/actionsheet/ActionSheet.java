/*
 * Stand-in for the outside action-sheet library com.baoyz.actionsheet, which Maven Central does
 * not serve: a small working replacement with only the members this project calls.
 */
package com.baoyz.actionsheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A menu over the activity, at the bottom on a dimmed background: one button per title in order,
 * then the cancel button. A tap on a button closes the sheet and tells the listener.
 */
public class ActionSheet extends Fragment {

	public interface ActionSheetListener {
		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	private String cancelButtonTitle;
	private String[] otherButtonTitles = new String[0];
	private boolean cancelableOnTouchOutside;
	private ActionSheetListener listener;

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		// The context is ignored in this stub, unlike the library, whose builder keeps it to
		// instantiate the sheet fragment when show is called.
		return new Builder(fragmentManager);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(getActivity());
		root.setBackgroundColor(0x88000000);
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelableOnTouchOutside) {
					dismiss(true);
				}
			}
		});
		LinearLayout panel = new LinearLayout(getActivity());
		panel.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		panel.setPadding(padding, padding, padding, padding);
		panel.setClickable(true);
		for (int i = 0; i < otherButtonTitles.length; i++) {
			final int index = i;
			panel.addView(newButton(otherButtonTitles[i], 0xFF1A5FB4, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss(false);
					listener.onOtherButtonClick(ActionSheet.this, index);
					listener.onDismiss(ActionSheet.this, false);
				}
			}));
		}
		Button cancel = newButton(cancelButtonTitle, 0xFFC01C28, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss(true);
			}
		});
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		cancelParams.topMargin = padding;
		panel.addView(cancel, cancelParams);
		root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		return root;
	}

	private Button newButton(String title, int textColor, View.OnClickListener onClick) {
		Button button = new Button(getActivity());
		button.setText(title);
		button.setAllCaps(false);
		button.setTextColor(textColor);
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(0xFFCCCCCC));
		background.addState(new int[0], new ColorDrawable(Color.WHITE));
		button.setBackground(background);
		button.setOnClickListener(onClick);
		return button;
	}

	private void dismiss(boolean isCancel) {
		getFragmentManager().beginTransaction().remove(this).commit();
		if (isCancel) {
			listener.onDismiss(this, true);
		}
	}

	public static class Builder {

		private final FragmentManager fragmentManager;
		private final ActionSheet sheet = new ActionSheet();

		Builder(FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			sheet.cancelButtonTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			sheet.otherButtonTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			sheet.cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			sheet.listener = listener;
			return this;
		}

		public ActionSheet show() {
			fragmentManager.beginTransaction().add(android.R.id.content, sheet, "actionSheet").commit();
			return sheet;
		}
	}
}
