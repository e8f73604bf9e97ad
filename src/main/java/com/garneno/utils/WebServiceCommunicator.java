/*
 * Downloads the exam list from the server, parses each entry into a SeletExamData and starts one
 * ExamThread per exam id. The finished array is stored in SharedData.mSelectExamData before
 * insertSelectExamData is called. The database opened by the constructor is closed when the fetch
 * ends.
 */
package com.garneno.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garneno.data.SeletExamData;
import com.garneno.data.SharedData;
import com.garneno.database.CIADatabaseManager;
import com.garneno.thread.ExamThread;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebServiceCommunicator {
	Context mContext;
	CIADatabaseManager ciaDatabaseManager ;
	SQLiteDatabase db;
	public WebServiceCommunicator(Context ctx) {
		mContext = ctx;
		 ciaDatabaseManager = new CIADatabaseManager(mContext);
		 db = ciaDatabaseManager.getReadableDatabase();
		
	}
	
	/**
	 * This is a blocking network call. Any failure, including a missing "result" key, is only
	 * printed, and SharedData.mSelectExamData is then left unchanged.
	 */
	public void getExamDetaFromServer() {
		try {
			final String URL = SharedData.SERVER_URL + "select_exam.php";
			String result = HttpCalls.getJSONString(URL);

			JSONObject obj = new JSONObject(result);
			boolean isSuccess = obj.getBoolean("result");
			// When result is false nothing is parsed, no thread starts and the shared array is not
			// replaced.
			if (isSuccess) {
				JSONArray resultData = new JSONArray(obj.getJSONArray("data")
						.toString());

				SeletExamData mData[] = new SeletExamData[resultData.length()];

				for (int i = 0; i < resultData.length(); i++) {
					mData[i] = new SeletExamData();
					mData[i].doParseJSONData(resultData.getJSONObject(i), i);
					// Each thread starts inside the loop and is not joined, so it runs alongside
					// the remaining parsing, the publish below and the close.
					ExamThread qt = new ExamThread(null, mContext, mData[i].exam_id);
					qt.start();
					Log.d("Data inExam thraed...",""+mData[i].exam_id);

				}
				SharedData.mSelectExamData = mData;
				ciaDatabaseManager.insertSelectExamData();

				Log.d("Data in thread",""+SharedData.mSelectExamData.length);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Releases the connection the constructor opened, whatever the outcome.
		ciaDatabaseManager.close();

	}
}
