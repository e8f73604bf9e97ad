/*
 * Reads one typed value from a JSONObject, returning a fixed default instead of throwing. Each
 * getter swallows every Exception, so a missing key, a wrongly typed value or a null obj all give
 * the default.
 */
package com.garneno.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtils {
	@SuppressWarnings("unused")
	private static String TAG = "JSONUtils";

	/**
	 * On failure this returns "", so an absent key looks the same as a stored empty string.
	 */
	public static String getString(JSONObject obj, String name) {
		String str = "";
		try {
			str = obj.getString(name);
		} catch (Exception e) {
		}
		return str;
	}

	public static int getInt(JSONObject obj, String name) {
		int ret_value = 0;
		try {
			ret_value = obj.getInt(name);
		} catch (Exception e) {
		}
		return ret_value;
	}
	
	public static double getDouble(JSONObject obj, String name) {
		double ret_value = 0;
		try {
			ret_value = obj.getDouble(name);
		} catch (Exception e) {
		}
		return ret_value;
	}

	public static boolean getBoolean(JSONObject obj, String name) {
		boolean ret_value = false;
		try {
			ret_value = obj.getBoolean(name);
		} catch (Exception e) {
		}
		return ret_value;
	}
	
	public static long getLong(JSONObject obj, String name) {
		long ret_value = 0L;
		try {
			ret_value = obj.getLong(name);
		} catch (Exception e) {
		}
		return ret_value;
	}

	/**
	 * Unlike the scalar getters, failure gives null here and in getJSONObject, so callers must
	 * check before use.
	 */
	public static JSONArray getJSONArray(JSONObject obj, String name) {
		JSONArray jsonArray = null;
		try {
			jsonArray = obj.getJSONArray(name);
		} catch (Exception e) {
		}
		return jsonArray;
	}
	
	public static JSONObject getJSONObject(JSONObject obj, String name) {
		JSONObject jsonObj = null;
		try {
			jsonObj = obj.getJSONObject(name);
		} catch (Exception e) {
		}
		return jsonObj;
	}
}
