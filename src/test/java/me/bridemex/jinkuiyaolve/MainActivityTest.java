/*
 * Starts MainActivity, drives it only through its views (tab buttons, the search field, table rows
 * and action-sheet buttons), and checks what the table, the result counter, the clipboard and the
 * next started activity show. Many expected values are computed from contentData itself, so the
 * tests follow the bundled text instead of fixed copies of it. Every helper that changes state
 * ends by idling the main looper, because fragment commits and posted work run there and would
 * otherwise not have happened when the assertion runs.
 */
package me.bridemex.jinkuiyaolve;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.clearedittext.ClearEditText;
import com.jalvero.atableview.view.ATableView;
import com.jalvero.atableview.view.ATableViewCell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the reader does, driven from MainActivity through its views, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String CHAPTER_2 = "痉湿暍病脉证治第二";
	private static final String CHAPTER_3 = "百合狐惑阴阳毒病脉证治第三";

	private MainActivity activity;

	private void start(Intent intent) {
		// setup runs create, start and resume and makes the window visible, so views have sizes
		// for the touch and scroll-position checks.
		activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		idle();
	}

	private void startMain() {
		start(new Intent(Intent.ACTION_MAIN));
	}

	private static void idle() {
		// Runs every task queued on the main looper, such as fragment transactions and list
		// updates.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ATableView table() {
		return activity.findViewById(R.id.tableview);
	}

	private ClearEditText field() {
		return activity.findViewById(R.id.searchEditText);
	}

	private String numTips() {
		return ((TextView) activity.findViewById(R.id.numTips)).getText().toString();
	}

	private View row(int position) {
		// Builds a fresh view with no recycled view, so it reflects the current data even for rows
		// scrolled off screen.
		return table().getAdapter().getView(position, null, table());
	}

	/** What the list shows: a header row as "# title", a row as its text. */
	private List<String> rows() {
		ArrayList<String> res = new ArrayList<String>();
		for (int p = 0; p < table().getCount(); p++) {
			View v = row(p);
			// Header rows are plain TextViews and data rows are ATableViewCells; the "# " prefix
			// lets assertions tell them apart.
			res.add(v instanceof ATableViewCell ? ((ATableViewCell) v).getTextLabel().getText().toString()
					: "# " + ((TextView) v).getText());
		}
		return res;
	}

	private int position(String part) {
		List<String> rows = rows();
		for (int p = 0; p < rows.size(); p++) {
			if (rows.get(p).contains(part)) {
				return p;
			}
		}
		// Fails the test and names the missing text, instead of returning -1.
		throw new AssertionError(part);
	}

	private void tap(int position) {
		// Goes straight to the item-click listener without touch events, so the pinned-header
		// touch handling is bypassed.
		table().performItemClick(row(position), position, position);
		idle();
	}

	private void type(String text) {
		// setText fires the field's text-change callbacks, which is how a search starts.
		field().setText(text);
		idle();
	}

	private static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point and time, the pair that both the clear icon and the
		// pinned header act on.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	private static void collect(View view, List<View> found) {
		found.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	/** The action sheet's buttons shown now (tab buttons aside). */
	private List<Button> sheetButtons() {
		ArrayList<View> views = new ArrayList<View>();
		collect(activity.getWindow().getDecorView(), views);
		ArrayList<Button> res = new ArrayList<Button>();
		for (View v : views) {
			// The CompoundButton check leaves out the RadioButton tabs, and isShown drops buttons
			// inside hidden views.
			if (v instanceof Button && !(v instanceof CompoundButton) && v.isShown()) {
				res.add((Button) v);
			}
		}
		return res;
	}

	private List<String> sheet() {
		ArrayList<String> res = new ArrayList<String>();
		for (Button b : sheetButtons()) {
			res.add(b.getText().toString());
		}
		return res;
	}

	private void tapSheet(String title) {
		// Looks up the button list by the label list built from it; an absent title gives index
		// -1, and get throws.
		sheetButtons().get(sheet().indexOf(title)).performClick();
		idle();
	}

	private String clip() {
		ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
		// Null when nothing was ever copied, which the cancel test relies on.
		return clip == null ? null : clip.getItemAt(0).getText().toString();
	}

	private void startNext() {
		// getNextStartedActivity removes the recorded Intent from the queue, so each started
		// activity can be read only once.
		start(shadowOf(activity).getNextStartedActivity());
	}

	/** The title that replaces the search field in a MainActivity started from a menu. */
	private String title() {
		FrameLayout bar = activity.findViewById(R.id.titlebar);
		// Takes the title to be the last child of the title bar.
		return ((TextView) bar.getChildAt(bar.getChildCount() - 1)).getText().toString();
	}

	private static List<String> fangWith(String part) {
		ArrayList<String> res = new ArrayList<String>();
		for (String entry : contentData.fang) {
			if (entry.contains(part)) {
				res.add(entry);
			}
		}
		return res;
	}

	private static String clause(int chapter, int number) {
		// Chapter and clause numbers are 1-based, like the menu labels such as 第2章第23条.
		return contentData.content.get(chapter - 1)[number - 1];
	}

	@Test
	public void startShowsTabBarAndChapterList() {
		startMain();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rg_tab).getVisibility());
		for (int tab : new int[] {R.id.firstContentTab, R.id.fangYaoTab, R.id.settingsTab}) {
			assertFalse(((TextView) activity.findViewById(tab)).getText().toString().isEmpty());
		}
		// The text tab starts as the chapter list: one header row per chapter and no clause rows.
		assertEquals(Arrays.asList("# 脏腑经络先后病脉证第一", "# " + CHAPTER_2, "# " + CHAPTER_3), rows());
		assertEquals("输入搜索词以搜索", field().getHint().toString());

		activity.findViewById(R.id.fangYaoTab).performClick();
		idle();
		assertEquals(Arrays.asList(contentData.fang), rows());

		activity.findViewById(R.id.settingsTab).performClick();
		idle();
		assertEquals("设置与帮助", title());

		activity.findViewById(R.id.firstContentTab).performClick();
		idle();
		assertEquals(3, rows().size());
	}

	@Test
	public void headerTapsSwitchBetweenChapterListAndFullText() {
		startMain();
		// Row 1 is chapter 2's header. Tapping it opens the full text scrolled to that header,
		// after chapter 1's header and clauses.
		tap(1);
		List<String> rows = rows();
		int header = 1 + contentData.content.get(0).length;
		assertEquals("# " + CHAPTER_2, rows.get(header));
		assertEquals(clause(2, 1), rows.get(header + 1));
		// The full text is the three headers plus every clause.
		assertEquals(3 + contentData.content.get(0).length + contentData.content.get(1).length
				+ contentData.content.get(2).length, rows.size());
		assertEquals(header, table().getFirstVisiblePosition());

		// The header pinned over the list's top edge goes back to the chapter list.
		touch(table(), 10, 5);
		assertEquals(3, rows().size());
		assertEquals(0, table().getFirstVisiblePosition());
	}

	@Test
	public void searchShowsOnlyHitsInRedAndEmptyingBringsTheListBack() {
		startMain();
		type("百合 知母");
		// Both words must occur in a clause. Only chapter 3 has such a clause, and the hit list
		// starts with just its header.
		assertEquals(Arrays.asList("# " + CHAPTER_3), rows());
		assertEquals("1个结果", numTips());
		tap(0);
		assertEquals(Arrays.asList("# " + CHAPTER_3, clause(3, 2)), rows());
		Spanned hit = (Spanned) ((ATableViewCell) row(1)).getTextLabel().getText();
		ForegroundColorSpan[] red = hit.getSpans(0, hit.length(), ForegroundColorSpan.class);
		// One red span per search word, the first covering 百合.
		assertEquals(2, red.length);
		assertEquals("百合", hit.subSequence(hit.getSpanStart(red[0]), hit.getSpanEnd(red[0])).toString());

		// The clear icon at the field's right end empties it.
		touch(field(), field().getWidth() - 2, field().getHeight() / 2);
		assertEquals("", field().getText().toString());
		assertEquals("", numTips());
		// The emptied field brings back the full text, with chapter 2's first clause right under
		// its header.
		assertEquals(position("# " + CHAPTER_2) + 1, position(clause(2, 1)));
		assertTrue(rows().size() > 50);
	}

	@Test
	public void searchWordsAllMatchExcludeWithHyphenAndTakeHashForOneCharacter() {
		startMain();
		activity.findViewById(R.id.fangYaoTab).performClick();
		idle();
		// Each case gives a query, a word every hit must contain, and a second rule: empty, a word
		// that is also required, or a word after - that must be absent. In 百合#黄, # stands for one
		// character.
		String[][] cases = {
			{"桂枝 芍药", "桂枝", "芍药"},
			{"桂枝  芍药 ", "桂枝", "芍药"},
			{"桂枝 -芍药", "桂枝", "-芍药"},
			{"百合#黄", "百合地黄", ""},
		};
		for (String[] c : cases) {
			type(c[0]);
			ArrayList<String> expected = new ArrayList<String>();
			for (String entry : fangWith(c[1])) {
				// Rebuilds the expected hits from contentData.fang with the same rules, so the
				// list must come out in file order.
				if (c[2].isEmpty() || (c[2].startsWith("-") ? !entry.contains(c[2].substring(1)) : entry.contains(c[2]))) {
					expected.add(entry);
				}
			}
			// Guards against a case that would pass vacuously on an empty list.
			assertFalse(c[0], expected.isEmpty());
			assertEquals(c[0], expected, rows());
			assertEquals(expected.size() + "个结果", numTips());
		}
		Spanned hit = (Spanned) ((ATableViewCell) row(0)).getTextLabel().getText();
		ForegroundColorSpan red = hit.getSpans(0, hit.length(), ForegroundColorSpan.class)[0];
		assertEquals("百合地黄", hit.subSequence(hit.getSpanStart(red), hit.getSpanEnd(red)).toString());
		type("桂枝 无此词");
		assertEquals(0, rows().size());
		assertEquals("0个结果", numTips());
		// A ( after # must not break the search; it ends with zero results.
		type("桂#(");
		assertEquals("0个结果", numTips());
	}

	@Test
	public void clauseTapHidesKeyboardAndCopiesFromTheMenu() {
		startMain();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown first so the clause tap can be seen to hide it.
		imm.showSoftInput(field(), 0);
		tap(1);
		// Chapter 2 is opened first so its 23rd clause, which names two formulas, is in the list.
		tap(position("去桂加白术汤主之"));
		assertFalse(shadowOf(imm).isSoftInputVisible());
		// The copy entries come first, then one 查看 entry per formula the clause names, in
		// getFangNameList order, then 取消.
		assertEquals(Arrays.asList("拷贝第2章第23条", "拷贝第2章全部结果", "拷贝全部结果",
				"查看\"桂枝附子汤\"", "查看\"去桂加白术汤\"", "取消"), sheet());
		tapSheet("拷贝第2章第23条");
		// The copied clause is the book title, two spaces, the chapter title, a newline, then the
		// clause.
		assertEquals("金匮要略  " + CHAPTER_2 + "\n" + clause(2, 23), clip());
		// Any sheet button closes the sheet.
		assertEquals(0, sheet().size());

		type("百合病 发汗");
		tap(1);
		tapSheet("拷贝第3章全部结果");
		// A chapter copy ends every hit with a newline; here the hits are clauses 3-2 and 3-5.
		assertEquals("金匮要略  " + CHAPTER_3 + "\n" + clause(3, 2) + "\n" + clause(3, 5) + "\n", clip());
		tap(1);
		tapSheet("拷贝全部结果");
		// A copy of all results is a heading with the query, a blank line, then for each chapter
		// its title, its hits one per line, and a blank line.
		assertEquals("金匮要略 搜索“百合病 发汗”结果如下：\n\n" + CHAPTER_3 + "\n" + clause(3, 2) + "\n"
				+ clause(3, 5) + "\n\n", clip());
	}

	@Test
	public void viewFormulaOpensItsEntriesUnderItsName() {
		startMain();
		// Row 2 is chapter 3's header.
		tap(2);
		tap(position("升麻鳖甲汤去雄黄"));
		tapSheet("查看\"升麻鳖甲汤\"");
		// Builds a new activity from the Intent the sheet tap started; later finds go to that
		// activity.
		startNext();
		assertEquals(View.GONE, activity.findViewById(R.id.rg_tab).getVisibility());
		assertEquals(View.GONE, field().getVisibility());
		assertEquals("升麻鳖甲汤", title());
		// The new list is every formula entry that contains the name, in file order.
		assertEquals(fangWith("升麻鳖甲汤"), rows());
	}

	@Test
	public void formulaTabSearchesAndJumpsToANumber() {
		startMain();
		activity.findViewById(R.id.fangYaoTab).performClick();
		idle();
		type("附子");
		assertEquals(fangWith("附子"), rows());
		assertEquals(fangWith("附子").size() + "个结果", numTips());

		int last = contentData.fang.length - 1;
		String count = contentData.fang.length + "个结果";
		type("999");
		assertEquals(Arrays.asList(contentData.fang), rows());
		// A number past the last entry shows all entries, scrolled to the end.
		assertEquals(last, table().getLastVisiblePosition());
		assertEquals(count, numTips());
		type("0");
		assertEquals(0, table().getFirstVisiblePosition());
		type("5");
		// Entry numbers are 1-based: 5 scrolls to index 4, 0 to the top, and past the end to the
		// last row; the count stays the total.
		assertEquals(4, table().getFirstVisiblePosition());
		assertEquals(count, numTips());
	}

	@Test
	public void formulaMenuCopiesEntriesAndNamesAndFindsClauses() {
		startMain();
		activity.findViewById(R.id.fangYaoTab).performClick();
		idle();
		// Row 1 of the formula tab is fang[1].
		tap(1);
		assertEquals(Arrays.asList("拷贝\"葛根汤\"内容", "拷贝全部结果", "仅拷贝\"葛根汤\"方名",
				"拷贝全部结果的方名", "查找\"葛根汤\"条文", "取消"), sheet());
		tapSheet("拷贝\"葛根汤\"内容");
		// The copied entry is the book title, a newline, then the entry, with no trailing newline.
		assertEquals("金匮要略\n" + contentData.fang[1], clip());
		tap(1);
		tapSheet("仅拷贝\"葛根汤\"方名");
		assertEquals("葛根汤", clip());

		type("附子");
		tap(0);
		tapSheet("拷贝全部结果的方名");
		// The names copy lists each hit's formula name followed by a newline, in list order.
		assertEquals("桂枝附子汤\n去桂加白术汤\n甘草附子汤\n", clip());
		tap(0);
		tapSheet("拷贝全部结果");
		assertEquals("金匮要略 搜索“附子”结果如下：\n\n" + contentData.fang[6] + "\n" + contentData.fang[7]
				+ "\n" + contentData.fang[8] + "\n\n", clip());
		tap(0);
		// Opens a new activity titled with the name that lists only the clauses naming it, under
		// their chapter headers.
		tapSheet("查找\"桂枝附子汤\"条文");
		startNext();
		assertEquals("桂枝附子汤", title());
		assertEquals(Arrays.asList("# " + CHAPTER_2, clause(2, 23)), rows());
	}

	@Test
	public void settingsTabShowsAboutAndHelpAndKeepsNoRowChecked() {
		startMain();
		activity.findViewById(R.id.settingsTab).performClick();
		idle();
		assertEquals("设置与帮助", title());
		List<String> rows = rows();
		assertEquals(Arrays.asList("# 关于", "当前版本", "请联系作者", "# 使用帮助:"), rows.subList(0, 4));
		assertEquals(7, rows.size());
		assertEquals("1.0", ((ATableViewCell) row(1)).getDetailTextLabel().getText().toString());
		// Checks only that a contact detail is shown, not its value.
		assertTrue(((ATableViewCell) row(2)).getDetailTextLabel().getText().toString().contains("@"));
		tap(1);
		// The list is single-choice, yet a settings tap leaves nothing checked.
		assertEquals(0, table().getCheckedItemCount());
	}

	@Test
	public void cancelOrATapOutsideClosesTheMenuAndCopiesNothing() {
		startMain();
		tap(1);
		tap(2);
		tapSheet("取消");
		assertEquals(0, sheet().size());
		// The sheet reopens. Its root is the button's grandparent (root, panel, button), so
		// clicking that root is a tap outside the panel.
		tap(2);
		((View) sheetButtons().get(0).getParent().getParent()).performClick();
		idle();
		assertEquals(0, sheet().size());
		// Neither way of closing may copy anything, so the clipboard is still empty.
		assertNull(clip());
	}

	@Test
	public void formulaNamesAreWholeNamesWithAnEntrysOwnNameLast() {
		// Called without an activity. Clause 2-23 gives two names in file order, 2-11 only the
		// longer name, fang[1] its own name last, and clause 1-1 none.
		assertArrayEquals(new String[] {"桂枝附子汤", "去桂加白术汤"}, contentData.getFangNameList(clause(2, 23)));
		assertArrayEquals(new String[] {"栝楼桂枝汤"}, contentData.getFangNameList(clause(2, 11)));
		assertArrayEquals(new String[] {"桂枝汤", "葛根汤"}, contentData.getFangNameList(contentData.fang[1]));
		assertArrayEquals(new String[0], contentData.getFangNameList(clause(1, 1)));
	}
}
