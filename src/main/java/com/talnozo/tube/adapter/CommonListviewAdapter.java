/*
 * Binds a list of VideoData to rank-style rows in a ListView, fetching thumbnails through
 * ImageLoader and star state from MyMusicDB. The constructor registers the adapter as the list's
 * scroll listener, and getView recycles rows through a ViewHolder that also handles star taps.
 * What a row shows depends on the exact class of the Context: RankActivity shows rank columns and
 * a favourite toggle, while YoutubePlayerActivity and MyPageActivity turn the star into a remove
 * button that posts to the Handler. For those two contexts, setHandler must be called before any
 * star is tapped.
 */
package com.talnozo.tube.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.TOPhindisong.tube.MyPageActivity;
import com.TOPhindisong.tube.R;
import com.TOPhindisong.tube.RankActivity;
import com.TOPhindisong.tube.YoutubePlayerActivity;
import com.talnozo.tube.data.VideoData;
import com.talnozo.tube.db.MyMusicDB;
import com.talnozo.tube.pub.ImageLoader;

import java.util.List;

public class CommonListviewAdapter extends BaseAdapter  implements AbsListView.OnScrollListener{
	private List<VideoData> videoList;
	private Context context;
	private ListView listview;
	
	private MyMusicDB myMusicDB;
	
	private Handler  handler;
    public void setHandler(Handler handler){
    	this.handler = handler;
    }
    private ImageLoader asyncImageLoader; 
    
	public CommonListviewAdapter(Context context, List<VideoData> videoList ,ListView listView){
		this.videoList = videoList;
		this.context = context;
		this.listview = listView;
		myMusicDB= new MyMusicDB(context);
		this.listview.setOnScrollListener(this);
	
		asyncImageLoader=new ImageLoader(context);
	}

	public int getCount() {
		return videoList.size();
	}

	public Object getItem(int position) {
		return videoList.get(position);
	}

	/**
	 * The position doubles as the id, so ids are not stable when the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled through the ViewHolder tag, so every bind must set each visibility and
	 * background it relies on.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder	viewHolder;
		
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_rank, null);

			viewHolder.llNumber = (LinearLayout)convertView.findViewById(R.id.llNumber);
			viewHolder.tvNumber = (TextView)convertView.findViewById(R.id.tv_number);
			viewHolder.ivPhoto = (ImageView)convertView.findViewById(R.id.iv_photo);
			viewHolder.tvRunTime = (TextView)convertView.findViewById(R.id.tv_run_time);
			viewHolder.tvTitle = (TextView)convertView.findViewById(R.id.tvTitle);
			viewHolder.tvSinger = (TextView)convertView.findViewById(R.id.tvSinger);
			viewHolder.ivStar = (ImageView)convertView.findViewById(R.id.iv_star);
			viewHolder.ivRecomm = (ImageView)convertView.findViewById(R.id.ivRecomm);
			
			viewHolder.llDown = (LinearLayout)convertView.findViewById(R.id.llDown);
			viewHolder.tvDown = (TextView)convertView.findViewById(R.id.tvDown);
			viewHolder.llUp = (LinearLayout)convertView.findViewById(R.id.llUp);
			viewHolder.tvUp = (TextView)convertView.findViewById(R.id.tvUp);
			viewHolder.llSame = (LinearLayout)convertView.findViewById(R.id.llSame);
			
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		VideoData video = videoList.get(position); 
		viewHolder.nPosition = position;
		
		// The highlighted row is the one before YoutubePlayerActivity.index, wrapping at zero. For
		// example, index 3 highlights row 2; index 0 on a 10-row list highlights row 9.
		int index = 0;
		
		if(YoutubePlayerActivity.index == 0)
			index = listview.getCount() - 1;
		else
			index = YoutubePlayerActivity.index - 1;
		
		if(position == index)
    		convertView.setBackgroundColor(context.getResources().getColor(R.color.item_on));
    	else
    		convertView.setBackgroundColor(0);
		
		// Checked rows get a dark fill on the inner rly_back view. This is separate from the
		// playing-row colour set on the row root just above.
		if (listview.isItemChecked(position)) {
    		convertView.findViewById(R.id.rly_back).setBackgroundColor(Color.parseColor("#383131"));
    	}
    	else {
    		convertView.findViewById(R.id.rly_back).setBackgroundColor(0);
    	}
		
		// Recommended rows replace the rank number and all three change indicators with the
		// recommendation icon.
		if(video.isRecommended()) {
			viewHolder.ivRecomm.setVisibility(View.VISIBLE);
			viewHolder.tvNumber.setVisibility(View.GONE);
			viewHolder.llUp.setVisibility(View.GONE);
			viewHolder.llDown.setVisibility(View.GONE);
			viewHolder.llSame.setVisibility(View.GONE);
		}
		else {
			viewHolder.ivRecomm.setVisibility(View.GONE);
			viewHolder.tvNumber.setVisibility(View.VISIBLE);
			viewHolder.tvNumber.setText(String.valueOf(video.getRank())); 
			
			// The sign of the rank change picks exactly one indicator. String.valueOf keeps the
			// minus sign, so a change of -2 shows "-2" in llDown, and +3 shows "3" in llUp.
			if(video.getRankChange() == 0) {
				viewHolder.llSame.setVisibility(View.VISIBLE);
				viewHolder.llDown.setVisibility(View.GONE);
				viewHolder.llUp.setVisibility(View.GONE);
			}
			else if(video.getRankChange() > 0) {
				viewHolder.llUp.setVisibility(View.VISIBLE);
				viewHolder.tvUp.setText(String.valueOf(video.getRankChange()));
				viewHolder.llDown.setVisibility(View.GONE);
				viewHolder.llSame.setVisibility(View.GONE);
			}
			else {
				viewHolder.llDown.setVisibility(View.VISIBLE);
				viewHolder.tvDown.setText(String.valueOf(video.getRankChange()));
				viewHolder.llUp.setVisibility(View.GONE);
				viewHolder.llSame.setVisibility(View.GONE);
			}
			
			
		}
		
		viewHolder.tvTitle.setText(video.getVideoName());
		viewHolder.tvSinger.setText(video.getArtistName());
		viewHolder.tvRunTime.setText(video.getRuntime());
		
		asyncImageLoader.DisplayImage(video.getImageUrl(), viewHolder.ivPhoto);
		
		// The class comparison is exact, so a subclass of RankActivity takes this branch. Outside
		// RankActivity the rank column is hidden and the photo gets a 10dp left margin. The star
		// icon is swapped only for the player and my-page screens.
		if(!context.getClass().equals(RankActivity.class)) {
			if(context.getClass().equals(YoutubePlayerActivity.class) || context.getClass().equals(MyPageActivity.class)) {
				viewHolder.ivStar.setImageResource(R.drawable.btn_remove_item);
			}
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)convertView.findViewById(R.id.rly_photo).getLayoutParams();
			llp.leftMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
			viewHolder.llNumber.setVisibility(View.GONE);
			viewHolder.tvNumber.setVisibility(View.GONE);
			viewHolder.llUp.setVisibility(View.GONE);
			viewHolder.llDown.setVisibility(View.GONE);
			viewHolder.llSame.setVisibility(View.GONE);
		}
		else {
			// The star is selected when MyMusicDB returns a positive id for the video, meaning it
			// is already saved.
			viewHolder.ivStar.setSelected(myMusicDB.getId(videoList.get(position).getVideoId()) > 0);
		}
		
		// The holder itself is the listener, so a click reads the nPosition stored by the latest
		// bind of this recycled row, not the position at inflation.
		viewHolder.ivStar.setOnClickListener(viewHolder);
		
		return convertView;
	}

	/**
	 * Caches the row's child views to avoid repeated findViewById calls, and acts as the star's
	 * click listener.
	 */
	private class ViewHolder implements View.OnClickListener{
		LinearLayout llNumber;
		TextView tvNumber;
		ImageView ivPhoto;
		TextView tvTitle;
		TextView tvSinger;
		TextView tvRunTime;
		ImageView	ivStar;
		ImageView	ivRecomm;
		int nPosition;
		TextView tvUp;
		TextView tvDown;
		LinearLayout llUp;
		LinearLayout llDown;
		LinearLayout llSame;
		@Override
		public void onClick(View v) {
			
			// On the player and my-page screens, removal is handed to the Handler as message 2600,
			// carrying the row position in obj. Elsewhere, the star toggles the video's presence
			// in MyMusicDB and mirrors the result in its selected state.
			if(context.getClass().equals(YoutubePlayerActivity.class) || context.getClass().equals(MyPageActivity.class)) {
				Message msg = Message.obtain();
		   		msg.what = 2600;
		   		msg.obj  = nPosition;
		   		handler.sendMessage(msg);
			}
			else {
				if (myMusicDB.getId(videoList.get(nPosition).getVideoId()) > 0) {
					myMusicDB.deleteItem(videoList.get(nPosition));
					ivStar.setSelected(false);
				}
				else {
					myMusicDB.addItem(videoList.get(nPosition));
					ivStar.setSelected(true);
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:	//scrolling quickly
			
			break;
			
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:	//no scrolling
			
			break;
			
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			
			break;
		}
	}
	
	@Override
	public void notifyDataSetChanged() {
		
		super.notifyDataSetChanged();
	}
	
}
