/*
 * Renders one list row per map in myData, filling txtClass from that map's "get_class" entry.
 */
package com.garneno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garneno.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per class, showing the "get_class" value of its map.
 */
public class TimeTableAdapter extends ArrayAdapter<HashMap<String, Object>> {
	ArrayList<HashMap<String, Object>> myData;
	Context con;

	public TimeTableAdapter(Context context, int textViewResourceId,
			ArrayList<HashMap<String, Object>> data) {
		super(context, textViewResourceId, data);
		this.myData = data;
		this.con = context;
	}

	/**
	 * Reuses convertView when given and otherwise inflates the row with a null parent; every map
	 * must hold a non-null "get_class" value, since toString() is called on it.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(con).inflate(
					R.layout.time_table_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.txtClass)).setText(myData
				.get(position).get("get_class").toString());
		return convertView;
	}
}
