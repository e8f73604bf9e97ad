/*
 * Parses one exam entry from a JSON object: its id, its status text, and the subject and chapter
 * names sent as "subject_name" and "chapter_name".
 */
package com.garneno.data;

import com.garneno.utils.JSONUtils;

import org.json.JSONObject;

public class SeletExamData {
	public int exam_id;
	public String status;
	public String sub_name;
	public String chap_name;

	public void doParseJSONData(JSONObject obj, int index) {
		exam_id = JSONUtils.getInt(obj, "exam_id");
		status = JSONUtils.getString(obj, "status");
		sub_name = JSONUtils.getString(obj, "subject_name");
		chap_name = JSONUtils.getString(obj, "chapter_name");
	}
}
