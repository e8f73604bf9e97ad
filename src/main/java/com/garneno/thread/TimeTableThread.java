/*
 * Fetches the class list, parses each entry into a TimeTData and starts a ScheduleThread for each
 * class to load its schedule. The list is then published as SharedData.mTimeData, stored through
 * insertTimeTableData and reported to the listener, while the schedule threads keep running
 * without being joined. A false result flag or any exception gives the error callback, and in
 * every case the manager opened by the constructor is closed.
 */
package com.garneno.thread;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garneno.data.SharedData;
import com.garneno.data.TimeTData;
import com.garneno.database.CIADatabaseManager;
import com.garneno.utils.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeTableThread extends Thread 
{
	private static String TAG = "TimeTableThread";
	
	public interface TimeTableThreadInterface
	{
		public void onTimeTableThreadDataReturned();
		
		public void onTimeTableThreadErrorReturned();
	}
	
	private TimeTableThreadInterface mTimeTableThreadInterface;
	
	Context mCon;
	CIADatabaseManager ciaDatabaseManager;
	SQLiteDatabase db;

	//Constructor
	public TimeTableThread(TimeTableThreadInterface listener, Context con) 
	{
		mTimeTableThreadInterface = listener; 
		mCon = con;
		ciaDatabaseManager = new CIADatabaseManager(con);
		// The database is opened on the constructing thread, before run starts.
		db = ciaDatabaseManager.getReadableDatabase();
	}
	
	public void run()
	{
		super.run();
		try {
			String result = HttpCalls.getJSONString(SharedData.SERVER_URL+"get_class.php");
			JSONObject object = new JSONObject(result);
			
			boolean isSuccess = object.getBoolean("result");
			if(isSuccess)
			{
				JSONArray resultData = new JSONArray(object.getJSONArray("data").toString());
				
				TimeTData mData[] = new TimeTData[resultData.length()];
				
				for (int i = 0; i < resultData.length(); i++) 
				{
					mData[i] = new TimeTData();
					// Each schedule request needs its entry to parse first. A parse exception
					// stops the loop, so later classes are not fetched while earlier schedule
					// threads keep running.
					mData[i].doParseJSONData(resultData.getJSONObject(i), i);
					// Schedule threads get a null listener and are not awaited, so their failures
					// are never reported here. They take turns on SharedData.mSchData.
					new ScheduleThread(null, mCon, mData[i].class_id).start();
					Log.d("Data in Schedule thraed...",""+mData[i].class_id);
				}
				
				// Assigned after the loop, so the field never holds a partly filled array.
				SharedData.mTimeData = mData;
				ciaDatabaseManager.insertTimeTableData();
				
				Log.d("Data in time table thread",""+SharedData.mTimeData.length);
				mTimeTableThreadInterface.onTimeTableThreadDataReturned();
			}
			else
			{
				mTimeTableThreadInterface.onTimeTableThreadErrorReturned();
			}
		} catch (Exception e) {
			e.printStackTrace();
			mTimeTableThreadInterface.onTimeTableThreadErrorReturned();
		}
		// Releases the connection the constructor opened, whatever the outcome.
		ciaDatabaseManager.close();

	}

}
