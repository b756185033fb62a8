/*
 * Hosts the reader's screens in one container and swaps in a fragment for each checked radio
 * button. onCreate either builds the three tab fragments once and shows the text tab, or, in the
 * extra-driven mode, shows a lone MainFragment and returns early. In that mode the tab fields stay
 * null and no listener is attached, so onCheckedChanged never runs.
 */
package me.bridemex.jinkuiyaolve;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

/**
 * The start: the tab bar over the text, the formulas and the settings. Started by MainFragment
 * with the extra "showMode" set to "true", it shows only one MainFragment, which reads the
 * extras itself, and no tab bar.
 */
public class MainActivity extends FragmentActivity implements OnCheckedChangeListener {

	private Fragment contentTab;
	private Fragment fangTab;
	private Fragment settingsTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabcontroller);
		RadioGroup tabs = findViewById(R.id.rg_tab);
		// Compared as a string, so only the exact text "true" selects this mode; a missing extra
		// gives null and the normal tabs.
		if ("true".equals(getIntent().getStringExtra("showMode"))) {
			tabs.setVisibility(View.GONE);
			showTab(new MainFragment());
			return;
		}
		// The tabs keep their fragments, so MainFragment reuses its view and its search.
		contentTab = new MainFragment();
		MainFragment fang = new MainFragment();
		fang.setFangMode();
		fangTab = fang;
		settingsTab = new SettingsFragment();
		// Checked before the listener is attached, so this does not trigger a second showTab call.
		tabs.check(R.id.firstContentTab);
		tabs.setOnCheckedChangeListener(this);
		showTab(contentTab);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.fangYaoTab) {
			showTab(fangTab);
		} else if (checkedId == R.id.settingsTab) {
			showTab(settingsTab);
		} else {
			showTab(contentTab);
		}
	}

	private void showTab(Fragment fragment) {
		// replace drops whatever fragment is in R.id.content, and commit is asynchronous, so the
		// new tab appears only after the main looper runs; the tests idle it after every tab
		// click.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, fragment).commit();
	}
}
