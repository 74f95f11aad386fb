/*
 * Bundles the update-date text with the recommended entries for the settings list. The list is
 * kept by reference and read by index, from 0 to getRecommendedSize() - 1.
 */
package com.talnozo.tube.data;

import java.util.List;

public class SettingInfo {
	private String updateDate;
	private List<Recommended> recommendedList;

	public SettingInfo(String updateDate, List<Recommended> recommendedList) {
		this.updateDate = updateDate;
		this.recommendedList = recommendedList;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public int getRecommendedSize() {
		return recommendedList.size();
	}

	public Recommended getRecommendedAt(int position) {
		return recommendedList.get(position);
	}
}
