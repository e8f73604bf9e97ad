package com.garneno.data;

import com.garneno.utils.JSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The schedule of one class: its start and end time, and the day with its subjects where the
 * server sends them.
 */
public class ScheduleData {
	public String _start, _end;
	public String mDay;
	public ArrayList<SubjectData> mSubCat = new ArrayList<SubjectData>();

	public static class SubjectData {
		public String subject, start, end;
	}

	public void doParseJSONData(JSONObject obj) {
		_start = JSONUtils.getString(obj, "start_time");
		_end = JSONUtils.getString(obj, "end_time");
		mDay = JSONUtils.getString(obj, "day");
		JSONArray subjects = JSONUtils.getJSONArray(obj, "subjects");
		for (int i = 0; subjects != null && i < subjects.length(); i++) {
			JSONObject item = subjects.optJSONObject(i);
			SubjectData subjectData = new SubjectData();
			subjectData.subject = JSONUtils.getString(item, "subject");
			subjectData.start = JSONUtils.getString(item, "start_time");
			subjectData.end = JSONUtils.getString(item, "end_time");
			mSubCat.add(subjectData);
		}
	}
}
