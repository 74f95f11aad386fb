/*
 * Turns each item of the recommended array into an image/subject pair. It wraps them with the
 * update-date string in a SettingInfo and shows that through SettingListviewAdapter as the
 * screen's only view.
 */
package com.TOPhindisong.tube;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.talnozo.tube.adapter.SettingListviewAdapter;
import com.talnozo.tube.data.Recommended;
import com.talnozo.tube.data.SettingInfo;

import java.util.ArrayList;

public class SettingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<Recommended> recommended = new ArrayList<Recommended>();
		for (String item : getResources().getStringArray(R.array.recommended)) {
			String[] f = item.split("\\|");
			// Field 0 is the image and field 1 is the subject; an item without a '|' throws.
			recommended.add(new Recommended(f[0], f[1]));
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new SettingListviewAdapter(this, new SettingInfo(getString(R.string.update_date), recommended)));
		setContentView(listView);
	}
}
