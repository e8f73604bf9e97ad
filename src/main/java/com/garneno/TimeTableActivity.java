package com.garneno;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.garneno.adapter.TimeTableAdapter;
import com.garneno.data.SharedData;
import com.garneno.database.CIADatabaseManager;
import com.garneno.thread.TimeTableThread;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * This Activity is to display the list of all the classes.
 * While clicking the 'Back' button all the old sqlite database records will get deleted
 * On clicking any of the items the ScheduleActivity of that class is opened
 */
public class TimeTableActivity extends SherlockActivity implements TimeTableThread.TimeTableThreadInterface{
	/**
	 * TIME_TABLE_DATA falls into the default case, so only TIME_TABLE_ERROR gives visible
	 * feedback.
	 */
	private static final int TIME_TABLE_DATA = 1;
	private static final int TIME_TABLE_ERROR = 2;
	SQLiteDatabase _databaseManger;
	ListView tList;
	TimeTableAdapter mAdapter;
	ArrayList<HashMap<String, Object>> mTime = null;
	private final String TAG = "TimeTableActivity";
	private ProgressDialog mPD;
	CIADatabaseManager mDB;
	Cursor mockTestCursor;
	boolean isConnected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_table_list);
		setActionBar();
		mDB = new CIADatabaseManager(getApplicationContext());
		// mDB must be created before this call, because getList opens its database.
		mTime = getList();
		tList = (ListView) findViewById(R.id.time_list);
		Log.d("Time table", "" + mTime);
		mAdapter = new TimeTableAdapter(TimeTableActivity.this,
				R.layout.time_table_list_item, mTime);
		tList.setAdapter(mAdapter);
		tList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Click positions index SharedData.mTimeData, not mTime, so both must list classes
				// in the same order. Any failure here, such as a missing array or an out-of-range
				// position, only shows a toast.
				try {
					Intent intent = new Intent(TimeTableActivity.this,
							ScheduleActivity.class);
					// putting the class_id in the Intent which redirects to ScheduleActivity
					intent.putExtra("id", SharedData.mTimeData[position].class_id);
					Log.d("class id", ""+SharedData.mTimeData[position].class_id);
					// If ScheduleActivity is already on the back stack, the activities above it
					// are finished instead of stacking a new copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Please Restart Application", Toast.LENGTH_SHORT).show();
				}
			 }
		  });
		}
	/*
	 * Sets the Action Bar Title 
	 */ 
	private void setActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_title);
		((TextView) findViewById(R.id.mytext)).setText("Classes");
	}

	/**
	 * The thread callbacks post here so the toast is shown on the thread that created the handler.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_TABLE_ERROR:
				Toast.makeText(getApplicationContext(),"Failed to Get Classes List.",Toast.LENGTH_SHORT).show();
				break;
			default:
	          break;
			}
		}
	};

        // when time table thread data returned
	public void onTimeTableThreadDataReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(TIME_TABLE_DATA, null));
	}

	public void onTimeTableThreadErrorReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(TIME_TABLE_ERROR, null));
	}

        // shows a progress dialog with the given message
	public void showWait(String msg) {
		Log.i("ShowWait Called with ", msg);
		if (mPD != null)
			mPD.dismiss();
		// Any earlier dialog is dismissed first, so at most one wait dialog is tracked in mPD.
		mPD = new ProgressDialog(this);
		// The user cannot dismiss the dialog; only hideWait closes it.
		mPD.setCancelable(false);
		mPD.setCanceledOnTouchOutside(false);
		mPD.setMessage(msg);
		mPD.show();
	}

	/** Hides the wait */
	public void hideWait() {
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
        
        /*When user clicks on 'Back' button this event gets called
	 * It deletes the old schedule and timetable records in sqlite database and opens HomeActivity
	 */
	public void onBackPressed() {
		// The call to super.onBackPressed() finishes this activity first. The table deletions and
		// the launch of HomeActivity still run synchronously afterwards.
		super.onBackPressed();
		mDB.deletetableshedule();
		mDB.deletetabletimetable();
		Intent intent = new Intent(this, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
        //get list of classes form the table time table
        public ArrayList<HashMap<String, Object>> getList() {
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		_databaseManger = mDB.getReadableDatabase();
		String query_select = "select * from timetable";
		Cursor cursor = _databaseManger.rawQuery(query_select, null);
		// An empty timetable table gives an empty list, because moveToFirst returns false.
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, Object> hashmap = new HashMap<String, Object>();
				hashmap.put("get_class",cursor.getString(cursor.getColumnIndex("class_name")));
				data.add(hashmap);
			} while (cursor.moveToNext());
		}
		Log.d("cursor list", "" + data);
		// Both the cursor and the database are closed before returning, so the caller gets plain
		// maps keyed "get_class".
		cursor.close();
		_databaseManger.close();
		return data;
	}
}
