/*
 * Lists active exams from the local selectexam table in a ListView through ExamAdapter. getList
 * reads the rows once in onCreate, so the list stays the same while the screen is open. Pressing
 * Back clears a table through mDB and returns to HomeActivity. SelectExamThread callbacks reach
 * mHandler, and every one of its cases does nothing.
 */
package com.garneno;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.garneno.adapter.ExamAdapter;
import com.garneno.database.CIADatabaseManager;
import com.garneno.thread.SelectExamThread;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectExamFirst extends SherlockActivity implements SelectExamThread.SelectExamThreadInterface{
	ExamAdapter mAdapter;
	ListView tList;
	CIADatabaseManager mDB;
	SQLiteDatabase _databaseManger;
	ArrayList<HashMap<String, Object>> mTime;
	private ProgressDialog mPD;
	private final String TAG = "ArticleActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exams_list);
		mDB = new CIADatabaseManager(getApplicationContext());
		setActionBar();
		// mDB must be set before this call, as getList opens the database through it.
		mTime = getList();
		
		tList=(ListView)findViewById(R.id.article_list);
		mAdapter = new ExamAdapter(SelectExamFirst.this,R.layout.exams_list_item, mTime);
		tList.setAdapter(mAdapter);
		
	}
	private void setActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_title);
		TextView mTitle = (TextView)findViewById(R.id.mytext);
		mTitle.setText("Exams");

	}
	public void showWait (String txt) {
		Log.i("ShowWait Called with ", txt);
		if (mPD != null) mPD.dismiss();
		mPD = new ProgressDialog(this);
		mPD.setCancelable(false);
		mPD.setCanceledOnTouchOutside(false);
		mPD.setMessage(txt);

		mPD.show();
	}

	public void hideWait () {
		Log.i("HideWait", "called");
		if (mPD != null && mPD.isShowing()) {
			Log.d(TAG, "hideWait cancelling...");
			try {
				mPD.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else
			Log.d(TAG, "hideWait mPD failed to hide");
	}
	private static final int EXAMS_DATA = 1;
	private static final int EXAMS_ERROR = 2;

	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case EXAMS_DATA:
				break;
			case EXAMS_ERROR:
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity by default, but the rest of this method still
		// runs afterwards.
		super.onBackPressed();
		mDB.deletetable();
		Intent intent = new Intent(SelectExamFirst.this, HomeActivity.class);
		// CLEAR_TOP reuses an existing HomeActivity in the task and drops the screens above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	@Override
	public void onSelectExamThreadDataReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(
				EXAMS_DATA, null));
	}
	@Override
	public void onSelectExamThreadErrorReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(
				EXAMS_ERROR, null));
	}
	/**
	 * Builds one map per active row, storing subject_name under the key subject and chapter_name
	 * under chapter. No matching rows gives an empty list, since moveToFirst returns false.
	 */
	public ArrayList<HashMap<String, Object>> getList() {

		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		_databaseManger = mDB.getReadableDatabase();

		// SQLite compares text case-sensitively by default, so only a status of exactly Active is
		// selected.
		String query_select = "select * from selectexam where status = 'Active'";
		Cursor cursor = _databaseManger.rawQuery(query_select, null);

		if (cursor.moveToFirst()) {
			do {

				HashMap<String, Object> hashmap = new HashMap<String, Object>();

				hashmap.put("subject", cursor.getString(cursor.getColumnIndex("subject_name")));
				hashmap.put("chapter", cursor.getString(cursor.getColumnIndex("chapter_name")));
				list.add(hashmap);					
			} while (cursor.moveToNext());
		}
		Log.d("cursor list", ""+list);
		cursor.close();
		// Closing here means each getList call opens its own readable connection.
		_databaseManger.close();

		return list;
	}
}
