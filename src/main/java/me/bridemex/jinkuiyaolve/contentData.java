/*
 * Loads two UTF-8 resources once, in the static initializer, and publishes them as public static
 * arrays and lists that other classes read directly. content.txt is split into chapter titles and
 * per-chapter clause arrays. fang.txt becomes one flat array, also wrapped as a single-section
 * list so the same section-based code can show it. Every section gets a SpannableStringBuilder
 * copy, and the formula names are extracted once into fangNames, which getFangNameList matches
 * against any text.
 */
package me.bridemex.jinkuiyaolve;

import android.text.SpannableStringBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * The book's text and formulas, read when the class loads from content.txt (a chapter title, then
 * its clauses "N、…", a line each) and fang.txt (one entry "N、name …" a line, a space after the
 * name), both beside this class. The data is an excerpt of the book.
 */
public class contentData {

	public static String[] header;
	public static List<String[]> content = new ArrayList<String[]>();
	public static List<SpannableStringBuilder[]> contentAttrib;
	/**
	 * Gets one empty array per chapter, added as each title is seen, so it has exactly as many
	 * sections as header, and none of them has rows.
	 */
	public static List<SpannableStringBuilder[]> contentNull = new ArrayList<SpannableStringBuilder[]>();
	public static String[] fang;
	public static List<String[]> fangList;
	public static List<SpannableStringBuilder[]> fangAttrib;
	private static String[] fangNames;

	static {
		ArrayList<String> headers = new ArrayList<String>();
		ArrayList<ArrayList<String>> chapters = new ArrayList<ArrayList<String>>();
		for (String line : readLines("content.txt")) {
			if (line.length() == 0) {
				continue;
			}
			// The first non-empty line must be a title, because each clause goes into the chapter
			// list opened most recently.
			if (Character.isDigit(line.charAt(0))) {
				chapters.get(chapters.size() - 1).add(line);
			} else {
				headers.add(line);
				chapters.add(new ArrayList<String>());
				contentNull.add(new SpannableStringBuilder[0]);
			}
		}
		header = headers.toArray(new String[0]);
		for (ArrayList<String> chapter : chapters) {
			content.add(chapter.toArray(new String[0]));
		}
		// Unlike content.txt, blank lines are not skipped here, so every line of the file becomes
		// an entry.
		fang = readLines("fang.txt").toArray(new String[0]);
		// Wrapped as one section so the formulas can go through the same toAttrib step as the
		// chapters.
		fangList = Collections.singletonList(fang);
		contentAttrib = toAttrib(content);
		fangAttrib = toAttrib(fangList);
		fangNames = new String[fang.length];
		for (int i = 0; i < fang.length; i++) {
			// Each entry needs a space somewhere after its first 、, or indexOf returns -1,
			// substring throws, and the class fails to load.
			fangNames[i] = getFangName(fang[i]);
		}
	}

	private static List<String> readLines(String name) {
		ArrayList<String> lines = new ArrayList<String>();
		// getResourceAsStream resolves the bare name relative to this class's package, so both
		// files must sit in the matching resource folder.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				contentData.class.getResourceAsStream(name), StandardCharsets.UTF_8))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				lines.add(line);
			}
		} catch (IOException e) {
			// Turned into an unchecked exception; thrown from the static initializer, it surfaces
			// as ExceptionInInitializerError the first time the class is used.
			throw new IllegalStateException(name, e);
		}
		return lines;
	}

	private static List<SpannableStringBuilder[]> toAttrib(List<String[]> sections) {
		ArrayList<SpannableStringBuilder[]> res = new ArrayList<SpannableStringBuilder[]>();
		for (String[] section : sections) {
			SpannableStringBuilder[] rows = new SpannableStringBuilder[section.length];
			for (int i = 0; i < section.length; i++) {
				// Each row gets its own builder, so spans added to one row never show in another
				// row or in the plain strings.
				rows[i] = new SpannableStringBuilder(section[i]);
			}
			res.add(rows);
		}
		return res;
	}

	/** A formula entry's name: the text between the first "、" and the next space. */
	private static String getFangName(String entry) {
		// For "3、桂枝汤 方…", start is 2 and the name is 桂枝汤. With no 、, indexOf gives -1, start
		// becomes 0, and the name runs from the start of the line.
		int start = entry.indexOf("、") + 1;
		return entry.substring(start, entry.indexOf(" ", start));
	}

	/**
	 * The names of the formulas that text names, in the order of the entries. A name that stands
	 * only inside a longer name found in the text (桂枝汤 in 栝楼桂枝汤) is not counted. For a
	 * formula entry, its own name comes last.
	 */
	public static String[] getFangNameList(String text) {
		// Sorts a copy so that fangNames keeps file order for the output loop below.
		String[] longestFirst = fangNames.clone();
		Arrays.sort(longestFirst, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				// Longest first, so 栝楼桂枝汤 is found and cut out before 桂枝汤 is tried, and the
				// shorter name then no longer matches inside it; equal lengths keep file order
				// because Arrays.sort on objects is stable.
				return b.length() - a.length();
			}
		});
		HashSet<String> found = new HashSet<String>();
		String rest = text;
		for (String name : longestFirst) {
			if (rest.contains(name)) {
				found.add(name);
				// A newline instead of nothing keeps the text on either side of the cut from
				// joining into a name that was not in the text.
				rest = rest.replace(name, "\n");
			}
		}
		ArrayList<String> res = new ArrayList<String>();
		// Output follows file order, and a name that appears twice in fang.txt is listed twice.
		for (String name : fangNames) {
			if (found.contains(name)) {
				res.add(name);
			}
		}
		// Only an exact match with a whole entry counts. remove and add move its own name to the
		// end, or add it if it was not found, so fang[1] gives 桂枝汤 and then 葛根汤.
		if (Arrays.asList(fang).contains(text)) {
			String own = getFangName(text);
			res.remove(own);
			res.add(own);
		}
		return res.toArray(new String[0]);
	}
}
