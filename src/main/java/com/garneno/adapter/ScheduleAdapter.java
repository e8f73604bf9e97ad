/*
 * Shows one list item per schedule day. The list length comes from the map list, but each position
 * is read from SharedData.mScheduleData, which must hold at least that many days. Each item's
 * TableLayout is emptied and then refilled with one three-column row per subject entry, showing
 * subject, start time and end time. Each column is sized to a third of the screen width in pixels.
 */
package com.garneno.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garneno.R;
import com.garneno.data.SharedData;

import java.util.ArrayList;
import java.util.HashMap;

public class ScheduleAdapter extends ArrayAdapter<HashMap<String, Object>> {
	ArrayList<HashMap<String, Object>> myData;
	Context con;

	public ScheduleAdapter(Context context, int textViewResourceId,
			ArrayList<HashMap<String, Object>> data) {
		super(context, textViewResourceId, data);
		this.myData = data;
		this.con = context;
	}

	/**
	 * Table rows are built for the position each time, in a new item view or in the convertView
	 * passed in.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(con).inflate(
					R.layout.schedule_list_item, null);
		}
		// No holder is read back from the tag, so the table and the day label are looked up afresh
		// on every bind.
		TableLayout tableLayout = (TableLayout) convertView
				.findViewById(R.id.tableLayout);
		// A recycled view still holds the rows of the day it showed before.
		tableLayout.removeAllViews();

		Log.d("ScheduleAdapter",
				"mScheduleData Size : "
						+ SharedData.mScheduleData.length);
		Log.d("ScheduleAdapter", "position : " + position);

		// one table row per subject of the day
		for (int j = 0; j < SharedData.mScheduleData[position].mSubCat
				.size(); j++) {

			// A new holder and three new TextViews are created for every subject row, and none are
			// reused between binds.
			ViewHolder viewHolder = new ViewHolder();

			Log.d("Position : ", "" + position);
			TableRow tableRow = new TableRow(convertView.getContext());

			// The day label belongs to the inflated layout and is set only inside this loop, so it
			// is updated only when the day has at least one subject entry.
			viewHolder.day = (TextView) convertView.findViewById(R.id.tvDay);
			viewHolder.subject = new TextView(convertView.getContext());
			viewHolder.startT = new TextView(convertView.getContext());
			viewHolder.endT = new TextView(convertView.getContext());

			// scale converts dp to px with rounding to the nearest pixel: at density 2.0, 200 dp
			// gives (int)(400.5) = 400 px.
			float scale = getContext().getResources().getDisplayMetrics().density;

			int w, h, m;
			w = (int) (200 * scale + 0.5f);
			h = (int) (1 * scale + 0.5f);
			m = (int) (1 * scale + 0.5f);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);

			DisplayMetrics displaymetrics = con.getResources()
					.getDisplayMetrics();

			// width is the full display width, not the list's own width, so each of the three
			// columns gets width / 3; on a 1080 px screen that is 360 px per column.
			int width = displaymetrics.widthPixels;

			viewHolder.subject.setBackgroundColor(Color.WHITE);
			viewHolder.subject.setTextColor(Color.BLACK);
			viewHolder.subject.setGravity(Gravity.CENTER);
			viewHolder.subject.setWidth(width / 3);
			viewHolder.subject.setFadingEdgeLength(10);

			viewHolder.startT.setBackgroundColor(Color.WHITE);
			viewHolder.startT.setTextColor(Color.BLACK);
			viewHolder.startT.setGravity(Gravity.CENTER);

			viewHolder.startT.setWidth(width / 3);
			viewHolder.subject.setFadingEdgeLength(10);

			viewHolder.endT.setBackgroundColor(Color.WHITE);
			viewHolder.endT.setTextColor(Color.BLACK);
			viewHolder.endT.setGravity(Gravity.CENTER);

			viewHolder.endT.setWidth(width / 3);
			viewHolder.subject.setFadingEdgeLength(10);

			tableRow.addView(viewHolder.subject);
			tableRow.addView(viewHolder.startT);
			tableRow.addView(viewHolder.endT);

			tableLayout.addView(tableRow);

			viewHolder.tableLayout = tableLayout;
			viewHolder.tableRow = tableRow;
			// The tag is overwritten on each pass, so after the loop it holds the holder of the
			// last row, and for a day with no entries it keeps whatever tag the view already had.
			convertView.setTag(viewHolder);

			viewHolder.day.setText(SharedData.mScheduleData[position]
					.mDay);
			Log.d("day", "" + SharedData.mScheduleData[position].mDay);
			viewHolder.subject
					.setText(SharedData.mScheduleData[position].mSubCat
							.get(j).subject);
			Log.d("subject",
					""
							+ SharedData.mScheduleData[position].mSubCat
									.get(j).subject);
			viewHolder.startT
					.setText(SharedData.mScheduleData[position].mSubCat
							.get(j).start);
			Log.d("start",
					""
							+ SharedData.mScheduleData[position].mSubCat
									.get(j).start);
			viewHolder.endT
					.setText(SharedData.mScheduleData[position].mSubCat
							.get(j).end);
			Log.d("end",
					""
							+ SharedData.mScheduleData[position].mSubCat
									.get(j).end);

		}

		return convertView;
	}

	private class ViewHolder {
		TextView day;
		TextView subject, startT, endT;
		TableLayout tableLayout;
		TableRow tableRow;

	}

}
