/*
 * Requests the photos of one album with a POST body carrying its id, parses each photo into a
 * GalleryViewData and publishes the array as SharedData.mGalleryData before calling the data
 * callback. Each successful run replaces the previous album's array, so readers see whichever
 * album finished last. A false result flag or any exception goes to the error callback without
 * touching the field.
 */
package com.garneno.thread;

import android.util.Log;

import com.garneno.data.GalleryViewData;
import com.garneno.data.SharedData;
import com.garneno.utils.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the photos of one album.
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
	int mAlbumId;
	public GalleryViewThread(GalleryViewThreadInterface listener, int album_id) 
	{
		mGalleryViewThreadInterface = listener; 
		mAlbumId = album_id;
	}
	
	public void run()
	{
		super.run();
		try {
			JSONObject obj = new JSONObject();
			
			// album_id is the only request field; for album 7 the body is {"album_id":7}.
			obj.put("album_id", mAlbumId);
			
			Log.i("Parameter :", obj.toString());
			
			String result = HttpCalls.getPOSTResponseString(SharedData.SERVER_URL + "get_photo.php", obj.toString());
			
			JSONObject object = new JSONObject(result);
			boolean isSuccess = object.getBoolean("result");
			if(isSuccess)
			{
				JSONArray resultData = new JSONArray(object.getJSONArray("data").toString());
				
				GalleryViewData mData[] = new GalleryViewData[resultData.length()];
				
				for (int i = 0; i < resultData.length(); i++) 
				{
					mData[i] = new GalleryViewData();
					mData[i].doParseJSONData(resultData.getJSONObject(i), i);
				}
				
				SharedData.mGalleryData = mData;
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
