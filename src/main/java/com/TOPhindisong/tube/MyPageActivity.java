/*
 * Shows the videos saved in MyMusicDB, in the order they were saved, through the shared list
 * adapter. When the adapter sends message 2600 with a row position in obj, that row leaves both
 * the list and the database, and the list then redraws.
 */
package com.TOPhindisong.tube;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.talnozo.tube.adapter.CommonListviewAdapter;
import com.talnozo.tube.data.VideoData;
import com.talnozo.tube.db.MyMusicDB;

import java.util.ArrayList;

public class MyPageActivity extends Activity {
	private MyMusicDB myMusicDB;
	private ArrayList<VideoData> list;
	private CommonListviewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myMusicDB = new MyMusicDB(this);
		list = myMusicDB.getItems();
		ListView listView = new ListView(this);
		adapter = new CommonListviewAdapter(this, list, listView);
		adapter.setHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 2600) {
					// list.remove returns the removed VideoData, and deleteItem uses its videoId.
					// The list must shrink before the adapter is notified.
					myMusicDB.deleteItem(list.remove(((Integer)msg.obj).intValue()));
					adapter.notifyDataSetChanged();
				}
			}
		});
		listView.setAdapter(adapter);
		setContentView(listView);
	}
}
