/*
 * Shows the start and end times of one class's schedule. They are read once in onCreate from the
 * shared database manager, using the class id passed in the launching intent. The id is first
 * written to the static SharedData.classId, and the lookup reads it from there. ScheduleThread
 * callbacks are posted to mHandler, which reacts only to errors, with a toast.
 */
package com.garneno;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.garneno.adapter.ScheduleAdapter;
import com.garneno.data.ScheduleData;
import com.garneno.data.SharedData;
import com.garneno.database.CIADatabaseManager;
import com.garneno.thread.ScheduleThread;

import java.util.ArrayList;
import java.util.HashMap;

public class ScheduleActivity extends SherlockActivity implements ScheduleThread.ScheduleThreadInterface{
	private TextView tvStart,tvEnd;
	ScheduleAdapter mAdapter;
	ScheduleAdapter mAdapter1,mCatAdapter;
	ListView tList;
	ArrayList<HashMap<String, Object>> mTimeArray = new ArrayList<HashMap<String,Object>>();
	HashMap<String, Object>map;
	CIADatabaseManager mDB;
	SQLiteDatabase _databaseManger;
	private ProgressDialog mPD;
	private final String TAG = "ScheduleActivity";
	ExpandableListView tList1;
	ArrayList<String> itemList;
	ScheduleData mSData;
	int classId;
	Cursor schCursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sch_demo);
		setActionBar();
		
		
		// A missing extra gives class id 0, which is then used as the lookup key.
		SharedData.classId = getIntent().getIntExtra("id", 0);
		
		mDB = new CIADatabaseManager(getApplicationContext());
		
		// The cursor is owned here and is closed once both columns have been read.
		schCursor = SharedData.getSharedDatabaseManager(getApplicationContext()).SchRecords(SharedData.classId);
		
		tvStart = (TextView) findViewById(R.id.tvStart1);
		// Columns are read at once with no move, so SchRecords must return a cursor already on a
		// row.
		String startT = schCursor.getString(schCursor.getColumnIndex("start_time"));
		tvStart.setText(startT);
		Log.d("startT", ""+startT);
		
		
		tvEnd = (TextView) findViewById(R.id.tvEnd1);
		String endT = schCursor.getString(schCursor.getColumnIndex("end_time"));
		tvEnd.setText(endT);
		Log.d("endT", ""+endT);
		// The strings were already copied out, so closing the cursor here does not affect the text
		// shown.
		schCursor.close();
	}
	
	private void setActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		// Only the custom view ends up displayed, as setDisplayOptions resets the display flags
		// set above.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_title);
		TextView mTitle = (TextView)findViewById(R.id.mytext);
		mTitle.setText("Time-Table");

	}
	
	private static final int TIME_TABLE_DATA = 1;
	private static final int TIME_TABLE_ERROR = 2;

	/**
	 * Runs on the main thread, so callbacks that may arrive on a worker thread post here before a
	 * toast is shown.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_TABLE_ERROR:
				Toast.makeText(getApplicationContext(), "Failed to Get Classes List.", Toast.LENGTH_SHORT).show();
				break;
			// TIME_TABLE_DATA lands here and does nothing; the times shown come from the local
			// database in onCreate.
			default:
				break;
			}
		}
	};
	@Override
	public void onScheduleThreadDataReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(
		TIME_TABLE_DATA, null));
	}
	@Override
	public void onScheduleThreadErrorReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(
				TIME_TABLE_ERROR, null));
	}
	
	/**
	 * Any earlier dialog is dismissed before a new non-cancellable one replaces mPD, so only one
	 * is on screen.
	 */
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
		// Only cancels a dialog that is showing; otherwise it just logs.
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

}
