/*
 * Downloads the album list, parses each entry into an AlbumData and publishes the array as
 * SharedData.mAlbumData before notifying the listener on this worker thread. A false result flag
 * or any exception, including a parse failure partway through, leaves the shared field untouched
 * and triggers the error callback.
 */
package com.garneno.thread;

import com.garneno.data.AlbumData;
import com.garneno.data.SharedData;
import com.garneno.utils.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumThread extends Thread 
{
	private static String TAG = "AlbumThread";
	
	public interface AlbumThreadInterface
	{
		public void onAlbumThreadDataReturned();
		
		public void onAlbumThreadErrorReturned();
	}
	
	private AlbumThreadInterface mAlbumThreadInterface;

	public AlbumThread(AlbumThreadInterface listener) 
	{
		mAlbumThreadInterface = listener; 
	}
	
	public void run()
	{
		super.run();
		try {
			String result = HttpCalls.getJSONString(SharedData.SERVER_URL+"get_album.php");
			JSONObject object = new JSONObject(result);
			
			boolean isSuccess = object.getBoolean("result");
			if(isSuccess)
			{
				// The data array is copied through its string form, and each element's position is
				// passed to doParseJSONData as its index.
				JSONArray resultData = new JSONArray(object.getJSONArray("data").toString());
				
				AlbumData mData[] = new AlbumData[resultData.length()];
				
				for (int i = 0; i < resultData.length(); i++) 
				{
					mData[i] = new AlbumData();
					mData[i].doParseJSONData(resultData.getJSONObject(i), i);
				}
				
				// The field is replaced in one assignment only after every element has parsed.
				SharedData.mAlbumData = mData;
				
				mAlbumThreadInterface.onAlbumThreadDataReturned();
			}
			else
			{
				mAlbumThreadInterface.onAlbumThreadErrorReturned();
			}
		} catch (Exception e) {
			e.printStackTrace();
			mAlbumThreadInterface.onAlbumThreadErrorReturned();
		}

	}

}
