/*
 * SQLite helper for the saved videos, stored in a single music table of mymusic.db at version 1.
 * Each public method opens the database, runs one statement, closes any cursor and then calls
 * close(). Every call therefore stands alone, and callers never hold a connection.
 */
package com.talnozo.tube.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talnozo.tube.data.VideoData;

import java.util.ArrayList;

public class MyMusicDB extends SQLiteOpenHelper {
	public MyMusicDB(Context context) {
		super(context, "mymusic.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The UNIQUE constraint on videoId makes a second save of the same video throw from
		// execSQL. The recommended flag is stored as 0 or 1.
		db.execSQL("CREATE TABLE music (_id INTEGER PRIMARY KEY AUTOINCREMENT, videoId TEXT UNIQUE, videoName TEXT, artistName TEXT, runtime TEXT, imageUrl TEXT, rank INTEGER, rankChange INTEGER, recommended INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public int getId(String videoId) {
		Cursor c = getReadableDatabase().rawQuery("SELECT _id FROM music WHERE videoId = ?", new String[] {videoId});
		// Returns 0 when the video is not saved; AUTOINCREMENT ids start at 1, so tests read > 0
		// as saved.
		int id = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		close();
		return id;
	}

	public void addItem(VideoData video) {
		// NULL for _id lets SQLite assign the next id. The values follow the column order of the
		// CREATE statement.
		getWritableDatabase().execSQL("INSERT INTO music VALUES (NULL, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] {video.getVideoId(), video.getVideoName(), video.getArtistName(), video.getRuntime(), video.getImageUrl(), video.getRank(), video.getRankChange(), video.isRecommended() ? 1 : 0});
		close();
	}

	public void deleteItem(VideoData video) {
		// Deletes by videoId and does nothing if no row matches.
		getWritableDatabase().delete("music", "videoId = ?", new String[] {video.getVideoId()});
		close();
	}

	public ArrayList<VideoData> getItems() {
		ArrayList<VideoData> list = new ArrayList<VideoData>();
		// ORDER BY _id returns videos in the order they were saved. Column 0 is _id and is
		// skipped; columns 1 to 8 map to the constructor in the same order.
		Cursor c = getReadableDatabase().rawQuery("SELECT * FROM music ORDER BY _id", null);
		while (c.moveToNext())
			list.add(new VideoData(c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getInt(6), c.getInt(7), c.getInt(8) != 0));
		c.close();
		close();
		return list;
	}
}
