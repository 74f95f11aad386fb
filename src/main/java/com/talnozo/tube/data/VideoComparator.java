/*
 * Orders VideoData so that a recommended video comes before a non-recommended one, and two
 * recommended videos compare by rank. Two non-recommended videos compare equal, so a stable sort
 * keeps their existing order.
 */
package com.talnozo.tube.data;

import java.util.Comparator;

public class VideoComparator implements Comparator<VideoData> {

	@Override
	public int compare(VideoData lhs, VideoData rhs) {
		int res = -1;
		
		// Recommended items come first, ordered by descending rank

		if(lhs.isRecommended() && !rhs.isRecommended()) {
			res = -1;
		}
		else if(lhs.isRecommended() && rhs.isRecommended()) {
			
			if(lhs.getRank() > rhs.getRank())
				res = -1;
			else if(lhs.getRank() == rhs.getRank())
				res = 0;
			else
				res = 1;
		}
		else if(!lhs.isRecommended() && !rhs.isRecommended()) {
			res = 0;
		}
		else {
			res = 1;
		}
		
		return res;
		
	}
}
