/*
 * Takes the list and the start position from the intent, shows the list and plays that row.
 * Tapping a row plays it instead. The adapter's message 2600 removes the row at obj from this
 * playlist only, without touching the database. When that happens, index is moved so that the
 * marked row stays on the same video.
 */
package com.TOPhindisong.tube;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talnozo.tube.adapter.CommonListviewAdapter;
import com.talnozo.tube.data.VideoData;

import java.util.ArrayList;

/**
 * Plays the chart handed on by RankActivity. YouTube's player can't be had here: showing the
 * video's name as the screen's title is its plain stand-in for playback.
 */
public class YoutubePlayerActivity extends Activity implements AdapterView.OnItemClickListener {
	// The position after the one playing, wrapping to 0; -1 until something plays, marking no row.
	public static int index = -1;

	private ArrayList<VideoData> list;
	private CommonListviewAdapter adapter;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The position extra defaults to 0 when absent.
		list = (ArrayList<VideoData>)getIntent().getSerializableExtra("list");
		ListView listView = new ListView(this);
		adapter = new CommonListviewAdapter(this, list, listView);
		adapter.setHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 2600) {
					int position = (Integer)msg.obj;
					list.remove(position);
					// Removing a row above the playing one shifts it up by one. For example,
					// playing row 3 gives index 4; removing row 1 (1 < 3) makes index 3, so the
					// playing row, now row 2, keeps its mark.
					if (position < index - 1)
						index--;
					adapter.notifyDataSetChanged();
				}
			}
		});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		setContentView(listView);
		play(getIntent().getIntExtra("position", 0));
	}

	private void play(int position) {
		setTitle(list.get(position).getVideoName());
		// For example, with 6 rows, playing row 2 sets index to 3, and playing row 5 wraps it to
		// 0. The test sees row index-1 marked as playing.
		index = (position + 1) % list.size();
		adapter.notifyDataSetChanged();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		play(position);
	}
}
