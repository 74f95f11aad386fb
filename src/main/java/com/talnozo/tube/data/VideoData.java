/*
 * Holds one chart video. Its field order matches both the chart string fields and the columns of
 * the music table. It is Serializable, so an ArrayList of these can travel to the player as an
 * intent extra.
 */
package com.talnozo.tube.data;

import java.io.Serializable;

public class VideoData implements Serializable {
	private String videoId, videoName, artistName, runtime, imageUrl;
	private int rank, rankChange;
	/**
	 * The comparator puts recommended videos first, and the chart marks them with the ivRecomm
	 * view.
	 */
	private boolean recommended;

	public VideoData(String videoId, String videoName, String artistName, String runtime, String imageUrl, int rank, int rankChange, boolean recommended) {
		this.videoId = videoId;
		this.videoName = videoName;
		this.artistName = artistName;
		this.runtime = runtime;
		this.imageUrl = imageUrl;
		this.rank = rank;
		this.rankChange = rankChange;
		this.recommended = recommended;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getVideoName() {
		return videoName;
	}

	public String getArtistName() {
		return artistName;
	}

	public String getRuntime() {
		return runtime;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getRank() {
		return rank;
	}

	public int getRankChange() {
		return rankChange;
	}

	public boolean isRecommended() {
		return recommended;
	}
}
