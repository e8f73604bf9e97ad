/*
 * Parses one album from a JSON object into public fields, which AlbumActivity reads to build its
 * list and to pick the album id on a tap.
 */
package com.garneno.data;

import com.garneno.utils.JSONUtils;

import org.json.JSONObject;

public class AlbumData {
	public int album_id;
	public String album_name;
	public String album_image;

	public void doParseJSONData(JSONObject obj, int index) {
		album_id = JSONUtils.getInt(obj, "album_id");
		album_name = JSONUtils.getString(obj, "album_name");
		album_image = JSONUtils.getString(obj, "album_image");
	}
}
