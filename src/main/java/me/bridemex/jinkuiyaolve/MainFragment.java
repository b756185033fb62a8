/*
 * Shows a sectioned text collection (or a formula list when fangMode is set) in an ATableView,
 * with a search box that filters rows by space-separated keywords. Typed text goes through
 * onTextChanged into doSearch, which fills dataInSearchMode and the parallel realIndexPaths;
 * getData then picks which list becomes the shared data field that the data source reads. Tapping
 * a row records the selection in the cur* fields, builds an ActionSheet menu, and
 * onOtherButtonClick later reads those fields to copy text or open a new MainActivity. That new
 * activity receives string extras that put its fragment into a title-only mode, which shows the
 * results of a search for the given name.
 */
package me.bridemex.jinkuiyaolve;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.baoyz.actionsheet.ActionSheet.ActionSheetListener;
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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainFragment extends Fragment implements ActionSheetListener,
            TextWatcher {
    	
	/**
	 * Search hits grouped per section, holding only the sections that have at least one hit; rows
	 * may carry red highlight spans.
	 */
	private List<SpannableStringBuilder[]> dataInSearchMode = new ArrayList<SpannableStringBuilder[]>(); 
	/**
	 * Parallel to dataInSearchMode: for each displayed row, its row and section in the full list,
	 * so a shown position can be mapped back to the original chapter and text.
	 */
	private List<NSIndexPath[]> realIndexPaths = new ArrayList<NSIndexPath[]>();
	/**
	 * The list the table currently renders; it must be reassigned through getData and followed by
	 * reloadData whenever a mode or the search text changes.
	 */
	private List<SpannableStringBuilder[]> data;
	private List<SpannableStringBuilder[]> dataFull;
	private SampleATableViewDataSource ds = new SampleATableViewDataSource();
	private SampleATableViewDelegate delegate = new SampleATableViewDelegate();
	/**
	 * Selection state written by didSelectRowAtIndexPath and read later by the ActionSheet
	 * callback, so the set order there matters.
	 */
	private NSIndexPath curIndexPath;
	private String curItemString;
	private String[] curFangList;
	private String[] curMenuList;
		
    private ClearEditText searchEditText;
	private ATableView tableView;
	private TextView numTips;
	private View rootView = null;
	
	/**
	 * Set from the intent extras or setFangMode before onCreateView; it switches the source lists,
	 * the headers and the menu layout.
	 */
	private boolean fangMode = false;
	private boolean onlyShowMode = false;
	private String titleInOnlyShowMode = null;
	
	private String showModeKey = "showMode";
	private String titleKey = "title";
	private String fangModeKey = "fangMode";
	
	/**
	 * When true, sections are shown with empty row arrays, so only chapter headers appear; tapping
	 * a header flips it.
	 */
	private boolean chapterListMode = false;
	
	/**
	 * Wildcard character in search words; each one matches any single character.
	 */
	private String magic = "#";	
	
	public void setFangMode() {
		this.fangMode = true;
	}
	
	/**
	 * An all-digit entry in fangMode is a jump-to-row number rather than a search, so it does not
	 * count as searching.
	 */
	protected boolean isSearching() {
		return (searchEditText != null) && 
				(!onlyShowMode) && 
				(searchEditText.getText().toString().length() > 0) && 
				(!(isInteger(searchEditText.getText().toString()) && fangMode));
	}
	
	/**
	 * Gives as many empty row arrays as requested, so the table keeps its section headers but
	 * shows no rows.
	 */
	protected List<SpannableStringBuilder[]> getContentNull(int section) {
		ArrayList<SpannableStringBuilder[]> res = new ArrayList<SpannableStringBuilder[]>();
		for (int i = 0; i < section; i++) {
			res.add(new SpannableStringBuilder[0]);
		}
		return res;
	}
	
	protected List<String[]> getOriginData() {		
		return fangMode ? contentData.fangList : contentData.content;		
	}

	protected List<SpannableStringBuilder[]> getData() {
		// Without search: chapter list gives headers only, title-only mode gives the stored
		// results, and otherwise the full highlighted list. Searching: chapter list gives as many
		// empty sections as there are result sections, otherwise the results.
		return isSearching() ? (chapterListMode ? getContentNull(dataInSearchMode.size()) : dataInSearchMode) : 
			   (chapterListMode ? (onlyShowMode ? getContentNull(dataInSearchMode.size()) : contentData.contentNull) : 
			    (onlyShowMode ? dataInSearchMode : (fangMode ? contentData.fangAttrib : contentData.contentAttrib)));
	}
	
	protected List<SpannableStringBuilder[]> getDataFull() {		
		return fangMode ? contentData.fangAttrib : contentData.contentAttrib;		
	}
		
	protected String[] getHeaders() {		
		// Null in fangMode, which makes titleForHeaderInSection return no header titles.
		return fangMode ? null : contentData.header;		
	}
				
	public void setOnlyShowMode(String title) {
		this.onlyShowMode = true;
		this.titleInOnlyShowMode = title;
	}
	
	/**
	 * Replaces the search box with a centred white title added to the titlebar frame; no text
	 * listener is attached in this mode.
	 */
	protected void turnSearchBarToTitle(View view, String title) {
		searchEditText.setNumTips(numTips);
		searchEditText.setVisibility(View.GONE);
		TextView titleTxt = new TextView(getActivity().getApplicationContext());
		titleTxt.setText(title);
		titleTxt.setTextColor(Color.WHITE);
		titleTxt.setTextSize(22);
		titleTxt.setGravity(Gravity.CENTER);
		FrameLayout layout = view.findViewById(R.id.titlebar);
		layout.addView(titleTxt);
	}
	
	protected String[] getMenuList(String itemString) {
		// fangMode gives five entries: copy item, copy all, copy name, copy all names, look up
		// clauses. Otherwise three copy entries plus one "view" entry per formula name, e.g. two
		// names give five entries, with the names at indices 3 and 4.
		int topItemNum = fangMode ? 4 : 3;
		int itemNum = fangMode ? 1 : curFangList.length;
		String[] menu = new String[topItemNum + itemNum];
		int i = 0;
		String itemCopyAll = "拷贝全部结果";
		if (fangMode) {
			// The last name in curFangList is used as this row's formula name.
			String fang = curFangList[curFangList.length - 1];
			menu[i++] = String.format("拷贝\"%s\"内容", fang);
			menu[i++] = itemCopyAll;
			menu[i++] = String.format("仅拷贝\"%s\"方名", fang);
			menu[i++] = "拷贝全部结果的方名";
			menu[i++] = String.format("查找\"%s\"条文", fang);
		} else {
			// Chapter is 1-based, taken from the original section, so the label stays right while
			// filtered sections are renumbered.
			int chapter = getRealSection(curIndexPath.getSection()) + 1;
			// The clause number is the part of the row text before the first "、".
			String clause = itemString.substring(0, itemString.indexOf("、"));
			menu[i++] = String.format("拷贝第%d章第%s条", chapter, clause);
			menu[i++] = String.format("拷贝第%d章全部结果", chapter);
			menu[i++] = itemCopyAll;
			for (String fang : curFangList) {
				menu[i++] = String.format("查看\"%s\"", fang);
			}
		}
		return menu;
	}
	
	protected String[] getFangList() {
		// Maps the tapped position back to the unfiltered source strings before extracting formula
		// names from the raw text.
		NSIndexPath ip = getRealIndexPathInSearch(curIndexPath);
		String text = getOriginData().get(ip.getSection())[ip.getRow()];
		return contentData.getFangNameList(text);
	}
	
	protected NSIndexPath getRealIndexPathInSearch(NSIndexPath oldIndexPath) {
		// Only search results and title-only mode are re-indexed; otherwise displayed and original
		// positions coincide.
		return (isSearching() || onlyShowMode) ? realIndexPaths.get(oldIndexPath.getSection())[oldIndexPath.getRow()] : oldIndexPath;
	}
	
	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
		
	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		// Index 0 copies the tapped row, headed by its chapter title outside fangMode.
		if (index == 0) {
			StringBuilder sb = new StringBuilder(512);
			int section = getRealSection(curIndexPath.getSection());
			sb.append(fangMode ? "金匮要略" : String.format("金匮要略  %s", getHeaders()[section])).
					append("\n").append(curItemString);		
			putStringToClipboard(sb.toString());
		} else if (!fangMode && (index == 1)) {
			// Copies every displayed row of the tapped section, so during a search only its hits
			// are copied.
			StringBuilder sb = new StringBuilder(data.size() * 512);
			int section = getRealSection(curIndexPath.getSection());
			sb.append(String.format("金匮要略  %s", getHeaders()[section])).
					append("\n");
			SpannableStringBuilder[] s = data.get(curIndexPath.getSection());
			for (int j = 0; j < s.length; j++) {
				sb.append(s[j].toString()).append("\n");
			}
			putStringToClipboard(sb.toString());			
		} else if ((fangMode && (index == 1)) || (!fangMode && (index == 2))) {
			StringBuilder sb = new StringBuilder(data.size() * 512);
			sb.append("金匮要略");
			// When the list is filtered, the search text is added to the copied heading.
			if (isSearching()) {
				sb.append(String.format(" 搜索“%s”结果如下：", searchEditText.getText().toString()));
			}
			sb.append("\n\n");
			for (int i = 0; i < data.size(); i++) {
				SpannableStringBuilder[] s = data.get(i);
				if (!fangMode) {
					// Section headers are looked up through the original section, because
					// displayed section i may be a later chapter once empty sections are dropped.
					NSIndexPath ip = getRealIndexPathInSearch(NSIndexPath.indexPathForRowInSection(0, i));
					int section = ip.getSection();
					sb.append(getHeaders()[section]).append("\n");
				}
				for (int j = 0; j < s.length; j++) {
					sb.append(s[j].toString()).append("\n");
				}
				sb.append("\n");
			}
			putStringToClipboard(sb.toString());						
		} else if (fangMode) {
			// In fangMode the formula name is the text between the first pair of double quotes in
			// the first menu entry.
			String menuFang = curMenuList[0];
			menuFang = menuFang.substring(menuFang.indexOf("\"") + 1);
			menuFang = menuFang.substring(0, menuFang.indexOf("\""));
			if (index == 2) {
				putStringToClipboard(menuFang);
			} else if (index == 3) {
				StringBuilder sb = new StringBuilder(data.get(0).length * 32);
				for (SpannableStringBuilder s : data.get(0)) {
					String name = s.toString();
					// Each name is the text after the first "、" up to the next space; only the
					// first section of data is read.
					name = name.substring(name.indexOf("、") + 1);
					name = name.substring(0, name.indexOf(" "));
					sb.append(name).append("\n");
				}
				putStringToClipboard(sb.toString());				
			} else if (index == 4) {				
				// Opens a new screen in title-only, non-fang mode, whose fragment runs doSearch
				// with this name to list the clauses containing it.
				Intent intent = new Intent(getActivity(), MainActivity.class);
				intent.putExtra(showModeKey, "true");
				intent.putExtra(titleKey, menuFang);
				intent.putExtra(fangModeKey, "false");
				getActivity().startActivity(intent);
			}
		} else {
			// Remaining indices are the per-formula "view" entries; the quoted name opens a
			// title-only screen in fangMode.
			String menuFang = curMenuList[index];
			menuFang = menuFang.substring(menuFang.indexOf("\"") + 1);
			menuFang = menuFang.substring(0, menuFang.indexOf("\""));
			Intent intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra(showModeKey, "true");
			intent.putExtra(titleKey, menuFang);
			intent.putExtra(fangModeKey, "true");
			getActivity().startActivity(intent);				
		}
	}
	
	@Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState) {
		// The view is built once and cached; later calls only reuse it.
		if (rootView == null) {
			// 获取activity标签传递的参数
			try {
				// Missing extras throw here and are swallowed by the empty catch, leaving the
				// normal search screen.
				String showModeParam = getActivity().getIntent().getExtras().getString(showModeKey);
				String titleParam = getActivity().getIntent().getExtras().getString(titleKey);
				String fangModeParam = getActivity().getIntent().getExtras().getString(fangModeKey);
				if (showModeParam.equals("true")) {
					onlyShowMode = true;
					titleInOnlyShowMode = titleParam;
					fangMode = fangModeParam.equals("true");
					dataFull = getDataFull();
					// Fills dataInSearchMode and realIndexPaths up front; later getData calls in
					// this mode read those stored results.
					doSearch(titleInOnlyShowMode);
				}
			} catch (Exception ex) {				
			}
			// Only the main non-fang screen starts collapsed to the chapter list.
			if (!onlyShowMode && !fangMode) { // 主界面首次进入章节列表
				chapterListMode = true;
			}
			dataFull = getDataFull();
			data = getData();
			
			rootView = inflater.inflate(R.layout.activity_main, null);
			searchEditText = 
					rootView.findViewById(R.id.searchEditText);
			if (!fangMode) {
				searchEditText.setHint("输入搜索词以搜索");
			}
			numTips = rootView.findViewById(R.id.numTips);
	        searchEditText.setNumTips(numTips);
	        if (onlyShowMode) {
	        	turnSearchBarToTitle(rootView, titleInOnlyShowMode);
	        } else {
	        	searchEditText.addTextChangedListener(this);
	        }

	        tableView = rootView.findViewById(R.id.tableview);
	        tableView.init(ATableViewStyle.Plain);
	        tableView.setDataSource(ds);
	        tableView.setDelegate(delegate);
		}
        
		// A cached view still attached to an old parent cannot be added again, so it is detached
		// first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		
        return rootView;
    }
		
	@Override
	public void onResume() {
		super.onResume();
	}
	
	public void putStringToClipboard(String text) {
		ClipboardManager cbm = (ClipboardManager) getActivity().
				getSystemService(Context.CLIPBOARD_SERVICE);
		// Plain-text clip with a fixed label; it replaces the current primary clip.
		ClipData clipData = ClipData.newPlainText("jinGuiYaoLve", text);
		cbm.setPrimaryClip(clipData);		
	}
	
	public void hideKeyboard() {
		searchEditText.clearFocus();
		InputMethodManager imm = 
				(InputMethodManager)getActivity().
					getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the soft input needs the edit text's window token, so searchEditText must already
        // be inflated.
        imm.hideSoftInputFromWindow(
        		searchEditText.getWindowToken(), 0);		
	}

    public class SampleATableViewDataSource extends ATableViewDataSource {

        @Override
        public ATableViewCell cellForRowAtIndexPath(ATableView tableView,
                NSIndexPath indexPath) {
            ATableViewCellStyle style = ATableViewCellStyle.Default;
            String reuseIdentifier = "CellIdentifier2";
            // Cells are reused by identifier; only newly created cells get the selection style,
            // while the text is set on every call.
            ATableViewCell cell = 
            		dequeueReusableCellWithIdentifier(reuseIdentifier);
            if (cell == null) {
                cell = new ATableViewCell(style, reuseIdentifier,
                        getActivity());
                cell.setSelectionStyle(
                		ATableViewCellSelectionStyle.Blue);
            }
            cell.getTextLabel().setText(
                    data.get(indexPath.getSection())[indexPath.getRow()]);
            cell.getTextLabel().setMaxLines(60);
            return cell;
        }

        @Override
        public int numberOfRowsInSection(ATableView tableview, int section) {
            return data.get(section).length;
        }

		@Override
		public int numberOfSectionsInTableView(ATableView tableview) {
			return data.size();
		}
    	
		@Override
		public String titleForHeaderInSection(ATableView tableview,
				int section) {
			String[] headers = getHeaders(); 
			// Displayed sections are mapped to their original index so filtered results keep their
			// own chapter titles.
			return headers == null ? null : 
					headers[getRealSection(section)];
		}
		    	
    }
    
    public class SampleATableViewDelegate extends ATableViewDelegate {

		@Override
		public int heightForHeaderInSection(ATableView tableview, int section) {
			return fangMode ? -3 : 44;
		}

		@Override
		public int heightForRowAtIndexPath(ATableView tableView,
				NSIndexPath indexPath) {
			return -3;
		}

		@Override
		public void didSelectRowAtIndexPath(
				final ATableView tableView, NSIndexPath indexPath) {
			hideKeyboard();
			// Order matters: getFangList reads curIndexPath, and getMenuList reads curFangList and
			// curItemString, so these must be set first.
			curIndexPath = indexPath;
			curFangList = getFangList();
			curItemString = data.get(indexPath.getSection())
			        [indexPath.getRow()].toString();
			curMenuList = getMenuList(curItemString);
			ActionSheet.createBuilder(getActivity(), 
					getFragmentManager())
	          .setCancelButtonTitle("取消")
	          .setOtherButtonTitles(curMenuList)
	          .setCancelableOnTouchOutside(true).setListener(MainFragment.this).show();
			// Clears the tapped row's selected state so it does not stay highlighted behind the
			// menu.
			tableView.clearChoices();
			tableView.requestLayout();
		}

		@Override
		public void clickHeaderForSection(ATableView tableView, int section) {
			hideKeyboard();
			toggleContent(tableView);
			// data must be rebuilt after toggling so the reload shows either the headers-only or
			// the expanded list.
			data = getData();
			tableView.reloadData();
			if (!chapterListMode) {				
				// After expanding, scrolls to the tapped chapter's header in the flattened list.
				tableView.setSelection(getHeaderPosFromSection(section));
			} else {
				tableView.setSelection(0);
			}
		}
		
		protected void toggleContent(ATableView tableview) {
			chapterListMode = !chapterListMode;
			tableview.enableHeaderView(!chapterListMode);
		}
		
		private int getHeaderPosFromSection(int section) {
			int pos = 0;
			for (int s = 0; s < section; s++) {
				// Each earlier section takes its rows plus one header row, e.g. rows of 3 and 5
				// before section 2 give (3+1)+(5+1)=10.
				pos += data.get(s).length + 1;
			}
			return pos;
		}
		
    }    

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	
	public int getRealSection(int section) {
		// Uses row 0 of the section; doSearch only stores sections with at least one hit, so that
		// entry exists during a search.
		NSIndexPath ip = getRealIndexPathInSearch(
				NSIndexPath.indexPathForRowInSection(0, section));
		return ip.getSection();
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Ignores text changes that arrive before the table and its adapter are set up.
		if (tableView == null || tableView.getInternalAdapter() == null) return;		
		String text = s.toString();
		if (text.equals("")) {
			numTips.setText("");
			data = getData();
			tableView.reloadData();
		} else if (fangMode && isInteger(text)) {
			int num = Integer.valueOf(text);
			// The number is clamped to 1..length of contentData.fang, e.g. "0" selects row 0 and a
			// too-large number selects the last row; the full list is shown, not a filter.
			if (num == 0) num = 1;
			if (num > contentData.fang.length) {
				num = contentData.fang.length;
			}
			data = getData();
			tableView.reloadData();
			tableView.setSelection(num - 1);
			numTips.setText(String.format("%d个结果", contentData.fang.length));
		} else {
			// doSearch sets data to the full list, so data must be reassigned through getData
			// before reloading.
			int total = doSearch(text);
			numTips.setText(String.format("%d个结果", total));
			data = getData();
			tableView.reloadData();
		}
	}
	
	/**
	 * Returns true for an empty string, so callers check emptiness first.
	 */
	public boolean isInteger(String num) {  
	    for (int i = 0; i < num.length(); i++) {  
	    	if (!Character.isDigit(num.charAt(i))) {
	    		return false;
	    	}
	    }  
	    return true;  
	}
	
	protected int doSearch(String text) {
		// 在全部数据源搜索		
		data = dataFull;
		dataInSearchMode.clear();
		realIndexPaths.clear();
		// Words are split on single spaces; empty pieces from repeated spaces are skipped, and all
		// remaining words must hold for a row to match.
		String[] keyWords = text.split(" ");
		int total = 0;
		for (int i = 0; i < data.size(); i++) {
			SpannableStringBuilder[] sstr = data.get(i);
			ArrayList<SpannableStringBuilder> 
					hits = new ArrayList<SpannableStringBuilder>();
			ArrayList<NSIndexPath> hitPaths = new ArrayList<NSIndexPath>();
			int num = 0;
			for (int j = 0; j < sstr.length; j++) {
				boolean ok = true;
				SpannableStringBuilder res = sstr[j];
				String str = res.toString();
				for (String word : keyWords) {
					if (word.equals("")) continue;
					boolean include = true;
					// A word longer than one character that contains "-" is an exclusion: all
					// dashes are removed and the row passes only if it lacks the rest, e.g. "a -b"
					// keeps rows with a but without b; a lone "-" is matched literally.
					if ((word.length() > 1) && (word.contains("-"))) {
						include = false;
						word = word.replace("-", "");
					}					
					boolean matches = false;
					String subStr = "";
					if (word.contains(magic)) {
						subStr = matchesMagic(str, word);
						matches = !subStr.equals("");
					} else {
						matches = str.contains(word);
					}
					if ((include && matches) || (!include && !matches)) {
						if (include && !onlyShowMode) {
							// A wildcard word is highlighted where it matched, any other word
							// where it appears as typed; title-only mode adds no highlights.
							subStr = word.contains(magic) ? subStr : word;
					    	res = renderSearchText(res, subStr);
						}
					} else {
						ok = false;
						break;
					}
				}
				if (ok) {
					hits.add(res);
					// Records the original row and section so later lookups reach the unfiltered
					// text and headers.
					hitPaths.add(NSIndexPath.indexPathForRowInSection(j, i));
					num++;
				}
			}
			// Sections with no hits are dropped entirely, so displayed section numbers can differ
			// from chapter numbers.
			if (num > 0) {
				SpannableStringBuilder[] matched = new SpannableStringBuilder[num];
				NSIndexPath[] matchedPaths = new NSIndexPath[num];
				for (int j = 0; j < num; j++) {
					matched[j] = hits.get(j);
					matchedPaths[j] = hitPaths.get(j);
				}
				dataInSearchMode.add(matched);
				realIndexPaths.add(matchedPaths);
				total += num;
			}
		}
		return total;
	}

	// 支持通配符#的搜索算法
	public String matchesMagic(String text, String search) {
		// Each wildcard becomes a regex dot, so "桂#汤" matches "桂枝汤" and returns that substring;
		// other characters are quoted and match as typed.
		Pattern p = Pattern.compile(Pattern.quote(search).replace(magic, "\\E.\\Q"));
		Matcher m = p.matcher(text);
		// find takes the leftmost match; an empty result is read by doSearch as no match.
		return m.find() ? m.group() : "";
	}
	    	
    protected SpannableStringBuilder renderSearchText(
    		SpannableStringBuilder text, String search) {
    	String textString = text.toString();
    	// Only the first occurrence is coloured; the search string comes from a successful match,
    	// so it is present in the text.
    	int start = textString.indexOf(search);
    	ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
    	// A copy is coloured, so the lists in dataFull keep no red spans, while spans already on
    	// the input, such as earlier words' highlights, carry over.
    	SpannableStringBuilder res = new SpannableStringBuilder(text);
    	res.setSpan(redSpan, start, start + search.length(), 
    			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    	return res;
    }
    	
}
