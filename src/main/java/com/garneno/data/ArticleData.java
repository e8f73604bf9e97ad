/*
 * Parses one article from a JSON object; the list shows article_name, and Invoice loads
 * article_pdf as a URL in a WebView.
 */
package com.garneno.data;

import com.garneno.utils.JSONUtils;

import org.json.JSONObject;

public class ArticleData {
	public int article_id;
	public String article_name;
	public String article_pdf;

	public void doParseJSONData(JSONObject obj, int index) {
		article_id = JSONUtils.getInt(obj, "article_id");
		article_name = JSONUtils.getString(obj, "article_name");
		article_pdf = JSONUtils.getString(obj, "article_pdf");
	}
}
