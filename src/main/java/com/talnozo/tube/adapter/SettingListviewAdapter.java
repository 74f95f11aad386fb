/*
 * Feeds a settings ListView with five fixed rows followed by one row per Recommended entry from
 * SettingInfo. Rows 0 and 4 are section headers, row 1 shows the update date, and rows 2 and 3 are
 * plain text rows. getItemViewType, getItem and getView all key off this same position layout, and
 * NUM_RESERVED_ITEMS ties the fixed part to the recommended part.
 */
package com.talnozo.tube.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.TOPhindisong.tube.R;
import com.talnozo.tube.data.Recommended;
import com.talnozo.tube.data.SettingInfo;
import com.talnozo.tube.pub.ImageLoader;

public class SettingListviewAdapter extends BaseAdapter {
	private Context context;
	private ImageLoader asyncImageLoader; 
	private SettingInfo info;

	public final int VIEWTYPE_SECTION = 0;
	public final int VIEWTYPE_ETC_ITEM_UPDATE = 1;
	public final int VIEWTYPE_ETC_ITEM_NORMAL = 2;
	public final int VIEWTYPE_RECOMMENDED_ITEM = 3;

	/**
	 * This is the number of fixed rows ahead of the recommended entries. getItem subtracts it, so
	 * position 7 maps to recommended index 2.
	 */
	public final int NUM_RESERVED_ITEMS = 5;
	
	public SettingListviewAdapter(Context context, SettingInfo info){
		this.info = info;
		this.context = context;
		asyncImageLoader=new ImageLoader(context);
	}

	/**
	 * Four types match the constants 0 to 3.
	 */
	public int getViewTypeCount() {
		return 4;
	}

	public int getItemViewType(int position) {
		switch (position) {

		case 0:
			return VIEWTYPE_SECTION;
			
		case 4:
			return VIEWTYPE_SECTION;
			
		case 1:
			return VIEWTYPE_ETC_ITEM_UPDATE;
			
		case 2:
			return VIEWTYPE_ETC_ITEM_NORMAL;
			
		case 3:
			return VIEWTYPE_ETC_ITEM_NORMAL;
			
		default:
			return VIEWTYPE_RECOMMENDED_ITEM;
		}
	}

	/**
	 * With 3 recommended entries, the list has 8 rows.
	 */
	public int getCount() {
		return info.getRecommendedSize() + NUM_RESERVED_ITEMS;
	}

	public Object getItem(int position) {
		
		if(position == 0) {
			return context.getString(R.string.etc);
		}
		else if(position == 1) {
			return context.getString(R.string.setting_etc_text1);
		}
		else if(position == 2) {
			return context.getString(R.string.setting_etc_text2);
		}
		else if(position == 3) {
			return context.getString(R.string.setting_etc_text3);
		}
		else if(position == 4) {
			return context.getString(R.string.recommend);
		}
		
		return info.getRecommendedAt(position-NUM_RESERVED_ITEMS);
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A new row is inflated on every call and convertView is ignored, so no state carries over
	 * between binds, at the cost of an inflation each time.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater li = LayoutInflater.from(context);
		if (getItemViewType(position) == VIEWTYPE_SECTION) {
			convertView = li.inflate(R.layout.item_listview_setting_section, null);
		}
		else if (getItemViewType(position) == VIEWTYPE_ETC_ITEM_UPDATE || getItemViewType(position) == VIEWTYPE_ETC_ITEM_NORMAL) {
			convertView = li.inflate(R.layout.item_listview_setting_etc, null);
		}
		else { // recommended item
			convertView = li.inflate(R.layout.item_listview_setting_recommend, null);
		}

		// These two lookups run for every row type, but their results are used only by the
		// recommended layout.
		ImageView ivPhoto= (ImageView) convertView.findViewById(R.id.iv_photo);
		TextView tvSubject = (TextView) convertView.findViewById(R.id.tv_subject);

		if (getItemViewType(position) == VIEWTYPE_SECTION) {
			TextView tv = (TextView) convertView.findViewById(R.id.tv_title);
			tv.setText((String)getItem(position));
		}
		else if (getItemViewType(position) == VIEWTYPE_ETC_ITEM_UPDATE) {
			TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			TextView tvValue = (TextView) convertView.findViewById(R.id.tv_value);
			
			// The update row hides the image and shows the value field filled with SettingInfo's
			// update date.
			ImageView imageView = (ImageView)convertView.findViewById(R.id.imageView1);
			imageView.setVisibility(View.GONE);
			tvValue.setVisibility(View.VISIBLE);
			
			tvTitle.setText((String)getItem(position));
			tvValue.setText(info.getUpdateDate());
		}
		else if (getItemViewType(position) == VIEWTYPE_ETC_ITEM_NORMAL) {
			TextView tv = (TextView) convertView.findViewById(R.id.tv_title);
			tv.setText((String)getItem(position));
		}
		else { // recommended item
			// This cast holds because every position from 5 upward falls to the default view type
			// and maps to a Recommended in getItem.
			Recommended recommended = (Recommended)getItem(position);

			asyncImageLoader.DisplayImage(recommended.getImg(),ivPhoto);
			tvSubject.setText(recommended.getSubject());
		}

		return convertView;
	}

}
