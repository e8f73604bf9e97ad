/*
 * Sends one user's edited profile to the server as a JSON POST body and passes the server's result
 * flag and message to the listener. The data callback fires for both accepted and rejected
 * updates. The error callback is only for exceptions, such as a network failure or a response
 * missing result or msg.
 */
package com.garneno.thread;

import android.util.Log;

import com.garneno.data.SharedData;
import com.garneno.utils.HttpCalls;

import org.json.JSONObject;

public class EditProfileThread extends Thread 
{
	private static String TAG = "EditProfileThread";
	
	public interface EditProfileThreadInterface
	{
		public void onEditProfileThreadDataReturned(boolean isSuccess, String message);
		
		public void onEditProfileThreadErrorReturned();
	}

	private EditProfileThreadInterface mEditProfileThreadInterface;
	int mUserId;
	private String mName, mMobile, mGender, mAddress, mCity, mDob;
	/**
	 * Values are only stored here; nothing is sent until the thread is started.
	 */
	public EditProfileThread(EditProfileThreadInterface listener, int userId,
			String name, String mobile, String gender, String address,
			String city,String dob) 
	{
		mEditProfileThreadInterface = listener;
		mUserId = userId;
		mName = name;
		mMobile = mobile;
		mGender = gender;
		mAddress = address;
		mCity = city;
		mDob=dob;
	}
	
	public void run()
	{
		super.run();
		try {
			JSONObject obj = new JSONObject();
			
			obj.put("user_id", mUserId);
			obj.put("name", mName);
			// The mobile number goes out under the key phone, the name the server reads.
			obj.put("phone", mMobile);
			obj.put("address", mAddress);
			obj.put("city", mCity);
			obj.put("gender", mGender);
			obj.put("dob",mDob);
			
			Log.i("Parameter :", obj.toString());
			
			String result = HttpCalls.getPOSTResponseString(SharedData.SERVER_URL + "update_profile.php", obj.toString());
			
			JSONObject object = new JSONObject(result);
			boolean resultVal = object.getBoolean("result");
            // getString throws when msg is absent, which sends even a successful update to the
            // error callback.
            String msg = object.getString("msg");
            mEditProfileThreadInterface.onEditProfileThreadDataReturned(resultVal, msg);
		} catch (Exception e) {
			e.printStackTrace();
			mEditProfileThreadInterface.onEditProfileThreadErrorReturned();
		}

	}

	

}
