/*
 * Builds a settings-and-help screen by reusing the main activity layout: the search box is hidden
 * and a centered white title takes its place. The table view then shows the two string arrays in
 * data as a grouped list. The data source maps each array in data to one section and takes that
 * section's header from headers at the same index, so both lists must keep the same order and
 * length. The delegate only clears the selection after a tap.
 */
package me.bridemex.jinkuiyaolve;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.clearedittext.ClearEditText;
import com.jalvero.atableview.foundation.NSIndexPath;
import com.jalvero.atableview.protocol.ATableViewDataSource;
import com.jalvero.atableview.protocol.ATableViewDelegate;
import com.jalvero.atableview.view.ATableView;
import com.jalvero.atableview.view.ATableView.ATableViewStyle;
import com.jalvero.atableview.view.ATableViewCell;
import com.jalvero.atableview.view.ATableViewCell.ATableViewCellSelectionStyle;
import com.jalvero.atableview.view.ATableViewCell.ATableViewCellStyle;

import java.util.ArrayList;

public class SettingsFragment extends Fragment{
	private ClearEditText searchEditText;
	private TextView numTips;
	private ATableView tableView;
	private String[] about = new String[] {"当前版本", "请联系作者"};
	private String[] teach = new String[] {"1.输入多个关键词，以空格隔开即可",
						"2.紧挨关键词前或后输入\"-\"，意为不包含该关键字。",
						"3.可用 # (英文符号)代替一个不好打的字",};
	private String[] headers = new String[] {"关于", "使用帮助:"};
	/**
	 * The order matters: section 0 is about and section 1 is teach, and cellForRowAtIndexPath
	 * fills detail text by section index, assuming section 0 is about.
	 */
	private ArrayList<String[]> data = new ArrayList<String[]>(2){
		{
			add(about);
			add(teach);
	}};
	private settingsDS ds;
	private settingsDelegate delegate;

	/**
	 * Needs searchEditText and numTips already looked up from v, so it may only run after those
	 * findViewById calls in onCreateView; otherwise searchEditText is null.
	 */
	protected void turnSearchBarToTitle(View v, String title){
		searchEditText.setNumTips(numTips);
		searchEditText.setVisibility(View.GONE);
		
		TextView titleBar = new TextView(this.getActivity().getApplicationContext());
		titleBar.setText(title);
		titleBar.setTextColor(Color.WHITE);
		titleBar.setTextSize(22);
		titleBar.setGravity(Gravity.CENTER);
		
		// The activity_main layout must give R.id.titlebar as a FrameLayout, or this line fails.
		FrameLayout frame = v.findViewById(R.id.titlebar);
		frame.addView(titleBar);
	}
	/**
	 * The data source and delegate are created once per fragment instance and reused each time
	 * onCreateView runs.
	 */
	public SettingsFragment(){
		this.ds = new settingsDS();
		this.delegate = new settingsDelegate();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_main, null);
        searchEditText = v.findViewById(R.id.searchEditText);
        numTips = v.findViewById(R.id.numTips);
		searchEditText.setNumTips(numTips);
		turnSearchBarToTitle(v, "设置与帮助");
		tableView = v.findViewById(R.id.tableview);
		tableView.setDataSource(ds);
		tableView.setDelegate(delegate);
		tableView.setStyle(ATableViewStyle.Grouped);
		return v;
	}
	protected class settingsDS extends ATableViewDataSource {

		@Override
		public int numberOfSectionsInTableView(ATableView tableView) {
			return data.size();
		}

		@Override
		public int numberOfRowsInSection(ATableView tableView, int section) {
			return data.get(section).length;
		}

		@Override
		public ATableViewCell cellForRowAtIndexPath(ATableView tableView, NSIndexPath indexPath) {
			ATableViewCellStyle style = ATableViewCellStyle.Value1;
			// A recycled cell keeps its style and selection style, so only new cells set them,
			// while the text below is set on every call.
			ATableViewCell cell = dequeueReusableCellWithIdentifier("CellIdentifier");
			if (cell == null) {
				cell = new ATableViewCell(style, "CellIdentifier", getActivity());
				cell.setSelectionStyle(ATableViewCellSelectionStyle.Blue);
			}
			cell.getTextLabel().setText(data.get(indexPath.getSection())[indexPath.getRow()]);
			// Allows up to ten lines so the longer help entries wrap instead of being cut off.
			cell.getTextLabel().setMaxLines(10);
			// For example, index path (0,1) is the contact row, so it gets the address as detail
			// text. Section 1 sets an empty detail so a recycled section 0 cell does not keep its
			// old value.
			if(indexPath.getSection() == 0){
				if(indexPath.getRow() == 0){
					cell.getDetailTextLabel().setText("1.0");
				}else{
					cell.getDetailTextLabel().setText("author@mail.example");
				}
			}else{
				cell.getDetailTextLabel().setText("");
			}
			return cell;
		}
		@Override
		public String titleForHeaderInSection(ATableView tableView, int section) {
			// The section count comes from data.size(), so headers needs an entry for every
			// section.
			return headers[section];
		}
	}
	protected class settingsDelegate extends ATableViewDelegate{
		@Override
		public int heightForRowAtIndexPath(ATableView tableView, NSIndexPath indexPath) {
			return -1;
		}

		@Override
		public void didSelectRowAtIndexPath(ATableView tableView, NSIndexPath indexPath) {
			// Rows trigger no action; a tap only clears the chosen row and re-lays out the table.
			tableView.clearChoices();
			tableView.requestLayout();
		}
	}
}
