package com.garneno.thread;

import android.util.Log;

import com.garneno.data.GalleryViewData;
import com.garneno.data.SharedData;
import com.garneno.utils.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the photos of one album. The constructor's class_id value is sent as "album_id".
 */
public class GalleryViewThread extends Thread 
{
	private static String TAG = "GalleryViewThread";

	public interface GalleryViewThreadInterface
	{
		public void onGalleryViewThreadDataReturned();
		
		public void onGalleryViewThreadErrorReturned();
	}
	
	private GalleryViewThreadInterface mGalleryViewThreadInterface;
	int mCId;
	public GalleryViewThread(GalleryViewThreadInterface listener, int class_id) 
	{
		mGalleryViewThreadInterface = listener; 
		mCId = class_id;
	}
	
	public void run()
	{
		super.run();
		try {
			JSONObject obj = new JSONObject();
			
			obj.put("album_id", mCId);
			
			Log.i("Parameter :", obj.toString());
			
			String result = HttpCalls.getPOSTResponseString(SharedData.SERVER_URL + "get_photo.php", obj.toString());
			
			JSONObject object = new JSONObject(result);
			boolean isSuccess = object.getBoolean("result");
			if(isSuccess)
			{
				// A bad "data" array or entry throws to the catch. SharedData.mGalleryData keeps
				// its old array and the error callback runs.
				JSONArray resultData = new JSONArray(object.getJSONArray("data").toString());
				
				GalleryViewData mCatData[] = new GalleryViewData[resultData.length()];
				
				for (int i = 0; i < resultData.length(); i++) 
				{
					mCatData[i] = new GalleryViewData();
					mCatData[i].doParseJSONData(resultData.getJSONObject(i), i);
				}
				
				// The array is replaced only after every entry has parsed, then the listener is
				// called on this worker thread.
				SharedData.mGalleryData = mCatData;
				mGalleryViewThreadInterface.onGalleryViewThreadDataReturned();
			}
			else
			{
				mGalleryViewThreadInterface.onGalleryViewThreadErrorReturned();
			}
		} catch (Exception e) {
			e.printStackTrace();
			mGalleryViewThreadInterface.onGalleryViewThreadErrorReturned();
		}

	}

}
