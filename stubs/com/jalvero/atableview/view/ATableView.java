/*
 * Stand-in for the outside table-view library com.jalvero.atableview, which no registry serves:
 * a small working replacement with only the members this project calls.
 */
package com.jalvero.atableview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvero.atableview.foundation.NSIndexPath;
import com.jalvero.atableview.protocol.ATableViewDataSource;
import com.jalvero.atableview.protocol.ATableViewDelegate;

/**
 * A list of sections: a section with a title starts with a header row of its own, then its rows.
 * Taps on rows and headers go to the delegate; with enableHeaderView(true) the header of the
 * section at the top stays pinned over the list's top edge, and a tap on it goes to the delegate.
 */
public class ATableView extends ListView {

	public enum ATableViewStyle { Plain, Grouped }

	private static final int GROUPED_BACKGROUND = 0xFFEFEFF4;

	private ATableViewStyle style = ATableViewStyle.Plain;
	private ATableViewDataSource dataSource;
	private ATableViewDelegate delegate = new ATableViewDelegate() { };
	private SectionAdapter adapter;
	private boolean headerViewEnabled = false;
	private TextView pinnedHeader;

	public ATableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setChoiceMode(CHOICE_MODE_SINGLE);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int section = adapter.sectionAt(position);
				int row = adapter.rowAt(position);
				if (row < 0) {
					delegate.clickHeaderForSection(ATableView.this, section);
				} else {
					delegate.didSelectRowAtIndexPath(ATableView.this,
							NSIndexPath.indexPathForRowInSection(row, section));
				}
			}
		});
		setStyle(style);
	}

	public void init(ATableViewStyle style) {
		setStyle(style);
	}

	public void setStyle(ATableViewStyle style) {
		this.style = style;
		setBackgroundColor(style == ATableViewStyle.Grouped ? GROUPED_BACKGROUND : Color.WHITE);
		pinnedHeader = null;
		if (adapter != null) {
			reloadData();
		}
	}

	public void setDataSource(ATableViewDataSource dataSource) {
		this.dataSource = dataSource;
		adapter = new SectionAdapter();
		adapter.refresh();
		setAdapter(adapter);
	}

	public void setDelegate(ATableViewDelegate delegate) {
		this.delegate = delegate;
	}

	public BaseAdapter getInternalAdapter() {
		return adapter;
	}

	/** Reads sections, rows and titles from the data source again. */
	public void reloadData() {
		clearChoices();
		adapter.notifyDataSetChanged();
	}

	public void enableHeaderView(boolean enable) {
		headerViewEnabled = enable;
		invalidate();
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	private TextView newHeader() {
		TextView header = new TextView(getContext());
		boolean grouped = style == ATableViewStyle.Grouped;
		header.setGravity(Gravity.CENTER_VERTICAL);
		header.setPadding(dp(12), dp(grouped ? 20 : 4), dp(12), dp(grouped ? 6 : 4));
		header.setTextSize(grouped ? 15 : 17);
		header.setTypeface(Typeface.DEFAULT_BOLD);
		header.setTextColor(grouped ? Color.DKGRAY : Color.WHITE);
		header.setBackgroundColor(grouped ? GROUPED_BACKGROUND : 0xFF4F6F8F);
		return header;
	}

	private int sizeFor(int height) {
		return height > 0 ? dp(height) : ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	/** The section whose header is pinned now, or -1; lays out its header view. */
	private int layoutPinnedHeader() {
		if (!headerViewEnabled || adapter == null || adapter.getCount() == 0) {
			return -1;
		}
		int section = adapter.sectionAt(getFirstVisiblePosition());
		String title = dataSource.titleForHeaderInSection(this, section);
		if (title == null) {
			return -1;
		}
		if (pinnedHeader == null) {
			pinnedHeader = newHeader();
			pinnedHeader.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		pinnedHeader.setText(title);
		int height = sizeFor(delegate.heightForHeaderInSection(this, section));
		pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		pinnedHeader.layout(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
		return section;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (layoutPinnedHeader() >= 0) {
			pinnedHeader.draw(canvas);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int section = layoutPinnedHeader();
		if (section >= 0 && event.getY() < pinnedHeader.getHeight()) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				delegate.clickHeaderForSection(this, section);
			}
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	/** Maps list positions to sections, their header rows (row -1) and their rows. */
	private class SectionAdapter extends BaseAdapter {

		private int[] starts = new int[0];
		private boolean[] titled = new boolean[0];
		private int count;

		void refresh() {
			int sections = dataSource.numberOfSectionsInTableView(ATableView.this);
			starts = new int[sections];
			titled = new boolean[sections];
			count = 0;
			for (int s = 0; s < sections; s++) {
				starts[s] = count;
				titled[s] = dataSource.titleForHeaderInSection(ATableView.this, s) != null;
				count += (titled[s] ? 1 : 0) + dataSource.numberOfRowsInSection(ATableView.this, s);
			}
		}

		@Override
		public void notifyDataSetChanged() {
			refresh();
			super.notifyDataSetChanged();
		}

		int sectionAt(int position) {
			int s = starts.length - 1;
			while (s > 0 && starts[s] > position) {
				s--;
			}
			return s;
		}

		int rowAt(int position) {
			int s = sectionAt(position);
			return position - starts[s] - (titled[s] ? 1 : 0);
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return rowAt(position) < 0 ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int section = sectionAt(position);
			int row = rowAt(position);
			View view;
			int height;
			if (row < 0) {
				TextView header = convertView != null ? (TextView) convertView : newHeader();
				header.setText(dataSource.titleForHeaderInSection(ATableView.this, section));
				view = header;
				height = delegate.heightForHeaderInSection(ATableView.this, section);
			} else {
				NSIndexPath indexPath = NSIndexPath.indexPathForRowInSection(row, section);
				dataSource.setReusableCell((ATableViewCell) convertView);
				view = dataSource.cellForRowAtIndexPath(ATableView.this, indexPath);
				height = delegate.heightForRowAtIndexPath(ATableView.this, indexPath);
			}
			view.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, sizeFor(height)));
			return view;
		}
	}
}
