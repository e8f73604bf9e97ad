/*
 * Parses one class's id and name; class_id is an int and tClass comes from the "class_name" key.
 */
package com.garneno.data;

import com.garneno.utils.JSONUtils;

import org.json.JSONObject;

public class TimeTData {
	public int class_id;
	public String tClass;

	public void doParseJSONData(JSONObject obj, int index) {
		class_id = JSONUtils.getInt(obj, "class_id");
		tClass = JSONUtils.getString(obj, "class_name");
	}
}
