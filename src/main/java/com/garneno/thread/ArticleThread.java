/*
 * Downloads the article list, parses each entry into an ArticleData and publishes the array as
 * SharedData.mArticleData before calling the data callback on this worker thread. A false result
 * flag or any exception, including one from a single bad entry, skips the publish and triggers the
 * error callback.
 */
package com.garneno.thread;

import com.garneno.data.ArticleData;
import com.garneno.data.SharedData;
import com.garneno.utils.HttpCalls;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleThread extends Thread 
{
	private static String TAG = "ArticleThread";
	
	public interface ArticleThreadInterface
	{
		public void onArticleThreadDataReturned();
		
		public void onArticleThreadErrorReturned();
	}
	
	private ArticleThreadInterface mArticleThreadInterface;

	public ArticleThread(ArticleThreadInterface listener) 
	{
		mArticleThreadInterface = listener; 
	}
	
	public void run()
	{
		super.run();
		try {
			String result = HttpCalls.getJSONString(SharedData.SERVER_URL+"get_article.php");
			JSONObject object = new JSONObject(result);
			boolean isSuccess = object.getBoolean("result");
			if(isSuccess)
			{
				JSONArray resultData = new JSONArray(object.getJSONArray("data").toString());
				
				// An empty data array yields a zero-length ArticleData array, which is still
				// published and reported as success.
				ArticleData mData[] = new ArticleData[resultData.length()];
				
				for (int i = 0; i < resultData.length(); i++) 
				{
					mData[i] = new ArticleData();
					mData[i].doParseJSONData(resultData.getJSONObject(i), i);
				}
				
				// Readers see either the previous array or this complete one, never a partly
				// filled one.
				SharedData.mArticleData = mData;
				
				mArticleThreadInterface.onArticleThreadDataReturned();
			}
			else
			{
				mArticleThreadInterface.onArticleThreadErrorReturned();
			}
		} catch (Exception e) {
			e.printStackTrace();
			mArticleThreadInterface.onArticleThreadErrorReturned();
		}

	}

}
