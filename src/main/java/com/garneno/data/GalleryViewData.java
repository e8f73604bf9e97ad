/*
 * Parses one photo's id and image address; GalleryActivity hands photo to the image loader.
 */
package com.garneno.data;

import com.garneno.utils.JSONUtils;

import org.json.JSONObject;

public class GalleryViewData {
	public int photo_id;
	public String photo;

	public void doParseJSONData(JSONObject obj, int index) {
		photo_id = JSONUtils.getInt(obj, "photo_id");
		photo = JSONUtils.getString(obj, "photo");
	}
}
