/*
 * Builds the chart from the chart string array, sorts it and shows it. Tapping a row opens the
 * player at that position. The options menu opens either the saved-videos screen or the settings
 * screen. onResume redraws the list, so saves changed on another screen show up when the chart
 * returns.
 */
package com.TOPhindisong.tube;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talnozo.tube.adapter.CommonListviewAdapter;
import com.talnozo.tube.data.VideoComparator;
import com.talnozo.tube.data.VideoData;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The chart, from the shipped string-array: one video an item, fields joined by '|'.
 */
public class RankActivity extends Activity implements AdapterView.OnItemClickListener {
	private ArrayList<VideoData> list = new ArrayList<VideoData>();
	private CommonListviewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (String item : getResources().getStringArray(R.array.chart)) {
			String[] f = item.split("\\|");
			// Fields are id, name, artist, runtime, image URL, rank, rank change and recommended
			// flag. Fewer than eight fields, or a non-numeric rank, throws. Any flag other than
			// "true" (case ignored) reads as false.
			list.add(new VideoData(f[0], f[1], f[2], f[3], f[4], Integer.parseInt(f[5]), Integer.parseInt(f[6]), Boolean.parseBoolean(f[7])));
		}
		// Collections.sort is stable, so rows the comparator calls equal keep their order from the
		// string array.
		Collections.sort(list, new VideoComparator());
		ListView listView = new ListView(this);
		adapter = new CommonListviewAdapter(this, list, listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, R.string.my_page);
		menu.add(0, 2, 0, R.string.settings);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item id 1 opens MyPageActivity; every other id, here only 2, opens SettingActivity.
		startActivity(new Intent(this, item.getItemId() == 1 ? MyPageActivity.class : SettingActivity.class));
		return true;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A copy is passed, so removals in the player never shrink this list; the test checks that
		// the chart still has 6 rows.
		startActivity(new Intent(this, YoutubePlayerActivity.class).putExtra("list", new ArrayList<VideoData>(list)).putExtra("position", position));
	}
}
