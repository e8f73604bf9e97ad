package com.garneno.data;

import android.content.Context;

import com.garneno.database.CIADatabaseManager;
import com.garneno.utils.MySharedPref;

import java.util.ArrayList;

/**
 * State shared between the screens and the threads that fill it.
 */
public class SharedData {
	/**
	 * Base address of the app's server, ending in "/". It points at this machine; the system
	 * property "garneno.server" overrides it.
	 */
	public static String SERVER_URL = System.getProperty("garneno.server", "http://localhost:8080/");

	public static MySharedPref mMySharedPref;
	public static int classId;
	public static int examId;

	public static ArticleData[] mArticleData;
	public static ExamData[] mExamData;
	public static SeletExamData[] mSelectExamData;
	public static TimeTData[] mTimeData;
	public static ScheduleData mSchData;
	public static ScheduleData[] mScheduleData;
	public static AlbumData[] mAlbumData;
	public static GalleryViewData[] mGalleryData;
	public static ArrayList<TESTAnswerData> _mAnswerArrayList;

	/**
	 * Each CIADatabaseManager method opens and closes its own connection, so every caller gets a
	 * manager of its own and no thread closes another's connection.
	 */
	public static CIADatabaseManager getSharedDatabaseManager(Context context) {
		return new CIADatabaseManager(context);
	}
}
