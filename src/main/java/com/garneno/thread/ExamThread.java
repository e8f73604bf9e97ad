/*
 * Downloads the entries of one exam, chosen by its id, parses them into ExamData objects and
 * stores them in the local database. The array reaches the database manager through the static
 * SharedData.mExamData. Setting that field and inserting happen together under a lock on
 * SharedData's class. No listener callback is made from run, so callers learn nothing of success
 * or failure. The manager opened in the constructor is closed at the end.
 */
package com.garneno.thread;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garneno.data.ExamData;
import com.garneno.data.SharedData;
import com.garneno.database.CIADatabaseManager;
import com.garneno.utils.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamThread extends Thread 
{
	private static String TAG = "ExamThread";
	
	public interface ExamThreadInterface
	{
		public void onExamThreadDataReturned();
		
		public void onExamThreadErrorReturned();
	}
	
	private ExamThreadInterface mExamThreadInterface;
	
	Context con;
	int mId;
	CIADatabaseManager ciaDatabaseManager ;
	SQLiteDatabase db;

	public ExamThread(ExamThreadInterface listener,Context context, int _id) 
	{
		mExamThreadInterface = listener;
		con = context;
		mId = _id;
		
		ciaDatabaseManager = new CIADatabaseManager(con);
		// The database is opened on the constructing thread, before the worker starts.
		db = ciaDatabaseManager.getReadableDatabase();
	}
	
	public void run()
	{
		super.run();
		try {
			JSONObject obj = new JSONObject();
			
			// For exam id 5 the POST body is {"exam_id":5}.
			obj.put("exam_id", mId);
			
			Log.i("Parameter :", obj.toString());
			
			String result = HttpCalls.getPOSTResponseString(SharedData.SERVER_URL + "get_exam_data.php", obj.toString());
			
			JSONObject object = new JSONObject(result);
			boolean isSuccess = object.getBoolean("result");
			
			// When result is false nothing is stored, and run goes straight on to closing the
			// manager.
			if(isSuccess)
			{
				JSONArray resultData = new JSONArray(object.getJSONArray("data").toString());
				
				ExamData mData[] = new ExamData[resultData.length()];
				
				for (int i = 0; i < resultData.length(); i++) 
				{
					mData[i] = new ExamData();
					// Each element's position in the response is passed along as its index.
					mData[i].doParseJSONData(resultData.getJSONObject(i), i);
				}
				
				// This is a single static field that insertExamDetailsData reads, so parallel
				// ExamThreads set and store it one at a time.
				synchronized (SharedData.class) {
					SharedData.mExamData = mData;
					ciaDatabaseManager.insertExamDetailsData(mId);
				}
				
				Log.d("in exam thread", "");
			}
		} catch (Exception e) {
			// Exceptions are only printed; no callback reports them.
			e.printStackTrace();
		}
		// Releases the connection the constructor opened, whatever the outcome.
		ciaDatabaseManager.close();

	}

}
