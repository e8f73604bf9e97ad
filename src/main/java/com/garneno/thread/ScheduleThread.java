/*
 * Downloads the schedule of one class, parses the single data object into a ScheduleData and has
 * the database manager store it under the class id. The object reaches the manager through the
 * static SharedData.mSchData, which is set and stored under a lock on SharedData's class. The
 * listener is used only for the error callback on an exception and may be null. A false result
 * flag is silent, and no data callback is made.
 */
package com.garneno.thread;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garneno.data.ScheduleData;
import com.garneno.data.SharedData;
import com.garneno.database.CIADatabaseManager;
import com.garneno.utils.HttpCalls;

import org.json.JSONObject;

public class ScheduleThread extends Thread 
{
	private static String TAG = "ScheduleThread";
	
	public interface ScheduleThreadInterface
	{
		public void onScheduleThreadDataReturned();
		
		public void onScheduleThreadErrorReturned();
	}
	
	private ScheduleThreadInterface mScheduleThreadInterface;
	Context con;
    int mCId;
	CIADatabaseManager ciaDatabaseManager ;
	SQLiteDatabase db;

	public ScheduleThread(ScheduleThreadInterface listener, Context context, int class_id) 
	{
		mScheduleThreadInterface = listener; 
		con = context;
		mCId = class_id;
		
		ciaDatabaseManager = new CIADatabaseManager(con);
		// The database is opened on the constructing thread and released at the end of run.
		db = ciaDatabaseManager.getReadableDatabase();
	}
	
	public void run()
	{
		super.run();
		try {
			JSONObject obj = new JSONObject();
			
			// For class 3 the POST body is {"class_id":3}.
			obj.put("class_id", mCId);
			
			Log.i("Parameter :", obj.toString());
			
			String result = HttpCalls.getPOSTResponseString(SharedData.SERVER_URL + "get_schedule.php", obj.toString());
			
			JSONObject object = new JSONObject(result);
			boolean isSuccess = object.getBoolean("result");
			
			if(isSuccess)
			{
				// Here data is a single object, not an array as in the list threads.
				JSONObject resultData = object.getJSONObject("data");
				
				ScheduleData mSchData=new ScheduleData();
				mSchData.doParseJSONData(resultData);
				
				// This is a shared static field that insertScheduleData reads, so parallel
				// ScheduleThreads set and store it one at a time.
				synchronized (SharedData.class) {
					SharedData.mSchData = mSchData;
					ciaDatabaseManager.insertScheduleData(mCId);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// started without a listener from TimeTableThread
			if (mScheduleThreadInterface != null) {
				mScheduleThreadInterface.onScheduleThreadErrorReturned();
			}
		}
		// Releases the connection the constructor opened, whatever the outcome.
		ciaDatabaseManager.close();

	}

}
