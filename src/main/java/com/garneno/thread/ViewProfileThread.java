/*
 * Requests one user's profile by id, parses the data object into a ProfileData and hands it
 * straight to the listener instead of going through SharedData. A false result flag gives the
 * error callback. On an exception the progress dialog is cancelled first and then the error
 * callback runs.
 */
package com.garneno.thread;

import android.app.ProgressDialog;
import android.util.Log;

import com.garneno.data.ProfileData;
import com.garneno.data.SharedData;
import com.garneno.utils.HttpCalls;

import org.json.JSONObject;

public class ViewProfileThread extends Thread 
{
	private static String TAG = "ViewProfileThread";
	
	public interface ViewProfileThreadInterface
	{
		public void onViewProfileThreadDataReturned(ProfileData profileData);
		
		public void onViewProfileThreadErrorReturned();
	}

	private ViewProfileThreadInterface mViewProfileThreadInterface;
	private int mUserId;
	private ProgressDialog mPD;
	public ViewProfileThread(ViewProfileThreadInterface listener, int userId, ProgressDialog pd)
	{
		mViewProfileThreadInterface = listener;
		mUserId = userId;
		mPD = pd;
	}
	
	public void run()
	{
		super.run();
		try {
			JSONObject obj = new JSONObject();
			
			// For user 12 the POST body is {"user_id":12}.
			obj.put("user_id", mUserId);
			
			Log.i("Parameter :", obj.toString());
			
			String result = HttpCalls.getPOSTResponseString(SharedData.SERVER_URL + "view_profile.php", obj.toString());
			
			JSONObject object = new JSONObject(result);
			boolean resultVal = object.getBoolean("result");
			if(resultVal)
			{
				JSONObject data = object.getJSONObject("data");
				
				ProfileData mProfileData = new ProfileData();
				mProfileData.doParseJSONData(data);
				mViewProfileThreadInterface.onViewProfileThreadDataReturned(mProfileData);
			}
			else
			{
				mViewProfileThreadInterface.onViewProfileThreadErrorReturned();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// The dialog is cancelled only on this path; the other paths do not touch it here.
			mPD.cancel();
			mViewProfileThreadInterface.onViewProfileThreadErrorReturned();
		}

	}

}
