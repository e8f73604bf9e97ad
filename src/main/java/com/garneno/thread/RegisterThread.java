/*
 * Registers a user with the server, then records the returned user id in shared preferences and in
 * a local registration row. On success the id is saved first, the listener is told next and the
 * row is written last, so the row carries the saved id. On rejection the listener gets the
 * server's msg. Exceptions go to the error callback.
 */
package com.garneno.thread;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garneno.data.SharedData;
import com.garneno.utils.HttpCalls;

import org.json.JSONObject;

public class RegisterThread extends Thread 
{
	private static String TAG = "RegisterThread";
	
	public interface RegisterThreadInterface
	{
		public void onRegisterThreadDataReturned(boolean isSuccess, String message);
		
		public void onRegisterThreadErrorReturned();
	}
	
	private RegisterThreadInterface mRegisterThreadInterface;
	private String mName, mEMail, mMobileNo, mDeviceId;
	Context mCon;
	SQLiteDatabase db;
	public RegisterThread(RegisterThreadInterface listener, Context con, String name, String eMail, String mobileNo, String deviceId) 
	{
		mCon=con;
		mRegisterThreadInterface = listener;
		mName = name;
		mEMail = eMail;
		mMobileNo = mobileNo;
		mDeviceId = deviceId;
	}

	public void run()
	{
		super.run();
		try {
			JSONObject obj = new JSONObject();
			
			obj.put("name", mName);
			obj.put("email", mEMail);
			obj.put("phone", mMobileNo);
			obj.put("current_device", mDeviceId);
			
			Log.i("Parameter :", obj.toString());
			
			String result = HttpCalls.getPOSTResponseString(SharedData.SERVER_URL + "registration.php", obj.toString());
			
			JSONObject object = new JSONObject(result);
			boolean resultVal = object.getBoolean("result");
			if(resultVal)
			{
				// user_id is read as a string and parsed, so "42" becomes the int 42; a
				// non-numeric value throws before any callback runs.
				SharedData.mMySharedPref.setUserId(Integer.parseInt(object.getString("user_id")));
				mRegisterThreadInterface.onRegisterThreadDataReturned(resultVal, null);
				// The row is written on this worker thread after the listener has already been
				// called.
				insertRegisterData();
			}
			else
			{
				mRegisterThreadInterface.onRegisterThreadDataReturned(resultVal, object.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mRegisterThreadInterface.onRegisterThreadErrorReturned();
		}

	}
	
	public void insertRegisterData()
	{
		// Uses the manager shared through SharedData and closes the database after the single
		// insert.
		db = SharedData.getSharedDatabaseManager(mCon).getWritableDatabase();
		ContentValues values = new ContentValues();
	    // Reads the id back from preferences, so it matches what run has just stored.
	    values.put("user_id", SharedData.mMySharedPref.getUserId());
	    values.put("name", mName);
	    values.put("email", mEMail);
	    values.put("phone", mMobileNo);
	    
	    db.insert("registration", null, values);
		db.close();
	}

}
