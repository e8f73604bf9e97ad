/*
 * Parses a whole profile JSON object into public fields; ViewProfile copies each string field into
 * its form.
 */
package com.garneno.data;

import com.garneno.utils.JSONUtils;

import org.json.JSONObject;

/**
 * A user's profile as view_profile.php sends it.
 */
public class ProfileData {
	public int user_id;
	/**
	 * dob stays the server's text; no date parsing happens here.
	 */
	public String name, email, phone, address, city, gender, dob;

	public void doParseJSONData(JSONObject obj) {
		user_id = JSONUtils.getInt(obj, "user_id");
		name = JSONUtils.getString(obj, "name");
		email = JSONUtils.getString(obj, "email");
		phone = JSONUtils.getString(obj, "phone");
		address = JSONUtils.getString(obj, "address");
		city = JSONUtils.getString(obj, "city");
		gender = JSONUtils.getString(obj, "gender");
		dob = JSONUtils.getString(obj, "dob");
	}
}
