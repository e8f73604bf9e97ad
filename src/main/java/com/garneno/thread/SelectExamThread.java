/*
 * Fetches the list of exams, parses it into SeletExamData, and for each entry starts an ExamThread
 * that loads that exam's details in parallel. The list is then published as
 * SharedData.mSelectExamData and stored through insertSelectExamData, and after that the data
 * callback fires. The ExamThreads are not awaited, so their inserts may finish later. Only the
 * two-argument constructor sets the context and database manager that run and
 * deletePreviousExamDetails use.
 */
package com.garneno.thread;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garneno.data.SeletExamData;
import com.garneno.data.SharedData;
import com.garneno.database.CIADatabaseManager;
import com.garneno.utils.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the exam list, starts one ExamThread per exam, publishes the list as
 * SharedData.mSelectExamData, and stores it in the database.
 */
public class SelectExamThread extends Thread 
{
	private static String TAG = "SelectExamThread";
	
	public interface SelectExamThreadInterface
	{
		public void onSelectExamThreadDataReturned();
		
		public void onSelectExamThreadErrorReturned();
	}
	
	private SelectExamThreadInterface mSelectExamThreadInterface;
	
	Context con;
	CIADatabaseManager ciaDatabaseManager ;
	SQLiteDatabase db;

	//Constructor
	public SelectExamThread(SelectExamThreadInterface listener) 
	{
		mSelectExamThreadInterface = listener; 
		
	}
	
	//Constructor
		public SelectExamThread(SelectExamThreadInterface listener, Context context) 
		{
			con = context;
			mSelectExamThreadInterface = listener; 
			
			ciaDatabaseManager = new CIADatabaseManager(con);
			db = ciaDatabaseManager.getReadableDatabase();
			
		}
	
	public void run()
	{
		super.run();
		try {
			String result = HttpCalls.getJSONString(SharedData.SERVER_URL+"select_exam.php");
			JSONObject object = new JSONObject(result);
			
			boolean isSuccess = object.getBoolean("result");
			if(isSuccess)
			{
				JSONArray resultData = new JSONArray(object.getJSONArray("data").toString());
				
				SeletExamData mData[] = new SeletExamData[resultData.length()];
				
				for (int i = 0; i < resultData.length(); i++) 
				{
					mData[i] = new SeletExamData();
					mData[i].doParseJSONData(resultData.getJSONObject(i), i);
					// The exam id comes from the entry just parsed, so parsing must come before
					// the start. ExamThread gets no listener because it never calls one.
					new ExamThread(null,con, mData[i].exam_id).start();
					
					Log.d("Data inExam thraed...",""+mData[i].exam_id);
				}
				
				// Published only after the loop, so the field never holds a partly filled array.
				SharedData.mSelectExamData = mData;
				ciaDatabaseManager.insertSelectExamData();
				Log.d("Data in thread",""+SharedData.mSelectExamData.length);
				mSelectExamThreadInterface.onSelectExamThreadDataReturned();
			}
			else
			{
				mSelectExamThreadInterface.onSelectExamThreadErrorReturned();
			}
		} catch (Exception e) {
			e.printStackTrace();
			mSelectExamThreadInterface.onSelectExamThreadErrorReturned();
		}

	}
	
	/**
	 * Deletes every selectexam row whose status is Active, on the calling thread, and closes the
	 * database afterwards. run never calls it.
	 */
	public void deletePreviousExamDetails()
    {
    	db = ciaDatabaseManager.getWritableDatabase();
    	db.execSQL("DELETE FROM selectexam where status = 'Active'");
    	db.close();
    }


}
