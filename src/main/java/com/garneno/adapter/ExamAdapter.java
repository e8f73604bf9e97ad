/*
 * Shows one row per exam with its subject and chapter from the map list, plus a start button that
 * opens ExamActivity for the exam at the same position in SharedData.mSelectExamData. The listener
 * is rebound on every getView call, so recycled rows always carry the position they currently
 * show.
 */
package com.garneno.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garneno.ExamActivity;
import com.garneno.R;
import com.garneno.data.SharedData;
import com.garneno.database.CIADatabaseManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamAdapter extends ArrayAdapter<HashMap<String, Object>> {

	SQLiteDatabase db;
	String filePath = null;
	CIADatabaseManager mDB;

	ArrayList<HashMap<String, Object>> myData;
	Context con;
	ViewHolder viewHolder;

	public ExamAdapter(Context context, int textViewResourceId,
			ArrayList<HashMap<String, Object>> data) {
		super(context, textViewResourceId, data);
		this.myData = data;
		this.con = context;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// Views are inflated once per row object, and the children found are kept in a ViewHolder
		// on the tag, so later binds only read the holder back.
		if (convertView == null) {
			convertView = LayoutInflater.from(con).inflate(
					R.layout.exams_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.sub = (TextView) convertView.findViewById(R.id.sub_tv);
			viewHolder.chapter = (TextView) convertView
					.findViewById(R.id.chapter_tv);
			viewHolder.startTest = (Button) convertView
					.findViewById(R.id.start_Btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The "subject" and "chapter" keys must be non-null at every position, because toString is
		// called on them directly.
		viewHolder.sub.setText(myData.get(position).get("subject").toString());
		viewHolder.chapter.setText(myData.get(position).get("chapter")
				.toString());
		viewHolder.startTest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null mSelectExamData means the exam data has not arrived yet, so the tap only
				// shows a toast.
				if (SharedData.mSelectExamData == null) {
					// getContext returns the context passed to the constructor, which is the same
					// one held in con.
					Toast.makeText(getContext(), "Downloading",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent i = new Intent(con, ExamActivity.class);
					Log.d("Exam Id ", "" + SharedData.mSelectExamData[position].exam_id);
					// position indexes SharedData.mSelectExamData, so it must follow the same order
					// as myData; ExamActivity reads the id under the "id" extra.
					i.putExtra("id", SharedData.mSelectExamData[position].exam_id);
					con.startActivity(i);
				}
			}
		});

		return convertView;
	}

	private class ViewHolder {
		TextView sub, chapter;
		Button startTest;
	}

}
