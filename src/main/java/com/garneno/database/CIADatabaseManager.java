/*
 * Provides access to a SQLite database that ships as an app asset named cia_db. The caller checks
 * for an existing copy with checkDataBase, and calls createDataBase to copy the asset into the
 * app's database directory when none exists. Each insert method takes rows from the static arrays
 * in SharedData or from a passed bean. Before inserting a row it runs a select on the row's key
 * columns and skips the insert if a match exists. Every query and insert method gets its own
 * handle from the helper and stores it in the shared _databaseManger field, then closes it before
 * returning. The helper creates no tables itself, so the schema comes from the copied file.
 */
package com.garneno.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.garneno.configuration.ConfigBean;
import com.garneno.data.ArticleData;
import com.garneno.data.ExamData;
import com.garneno.data.ScheduleData;
import com.garneno.data.SeletExamData;
import com.garneno.data.SharedData;
import com.garneno.data.TimeTData;
import com.garneno.notification.NotificationBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.xml.sax.SAXException;

/**
 * Opens at schema version 1, and its onCreate and onUpgrade are empty.
 */
public class CIADatabaseManager extends SQLiteOpenHelper {

	/**
	 * Used as the asset name, the database file name and the helper's database name, so all three
	 * must stay identical.
	 */
	public static String DICT_DATABASE_NAME = "cia_db";
	private Context _context = null;
	/**
	 * Shared by every method, so each call replaces the handle left by the previous one.
	 */
	private SQLiteDatabase _databaseManger = null;
	/**
	 * Holds the database directory with a trailing slash, so appending the file name gives the
	 * full path.
	 */
	private String _DICT_DB_PATH = "";

	public CIADatabaseManager(Context context) {
		// Passes a null cursor factory, which selects the default cursor, and a fixed version of
		// 1.
		super(context, DICT_DATABASE_NAME, null, 1);
		// copyDataBase and openDatabase use this directory and checkDataBase uses getDatabasePath,
		// so it is taken from getDatabasePath for all three to reach the same file.
		_DICT_DB_PATH = context.getDatabasePath(DICT_DATABASE_NAME).getParent() + "/";
		this._context = context;

	}

	/**
	 * Left empty, so a database the helper creates from scratch has no tables until copyDataBase
	 * overwrites it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * Left empty, and with the version fixed at 1 there is no higher version to upgrade from.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	/**
	 * Create a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException, SAXException {

		// getReadableDatabase creates the empty database file and its directory so the copy has a
		// target to overwrite; the handle is closed so no open connection sees the file replaced.
		SQLiteDatabase db_Read = this.getReadableDatabase();
		// Closing here means no open connection still uses the file while it is being replaced.
		db_Read.close();

		// Runs only after the empty file exists, so the target directory is already in place.
		copyDataBase();

	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring byte stream.
	 * */
	private void copyDataBase() throws IOException {
		try {
			InputStream myInputStream = _context.getAssets().open(
					DICT_DATABASE_NAME);

			String outFileName = _DICT_DB_PATH + DICT_DATABASE_NAME;

			// FileOutputStream truncates the existing file, so the asset replaces the empty
			// database entirely.
			OutputStream myOutPutStream = new FileOutputStream(outFileName);

			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[512];
			int length;

			// Copies in 512-byte chunks; for example, a 1300-byte asset is written as 512, 512 and
			// 276 bytes, and the loop ends when read returns -1.
			while ((length = myInputStream.read(buffer)) > 0) {
				myOutPutStream.write(buffer, 0, length);
			}

			// Close the streams
			myOutPutStream.flush();
			myOutPutStream.close();
			myInputStream.close();

		} catch (FileNotFoundException e) {

			// Copy errors are printed and rethrown to the caller of createDataBase.
			e.printStackTrace();
			// Rethrown so createDataBase reports the failure to its caller.
			throw e;

		} catch (IOException e) {

			System.out.println("" + e.toString());
			throw e;

		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 */
	public boolean checkDataBase() throws SQLException {

		// Stays false if opening throws before the result is assigned.
		boolean returnValue = false;

		try {

			String myPath = _context.getDatabasePath(DICT_DATABASE_NAME)
					.getPath();

			File databaseFile = new File(myPath);

			// Opens the file only when it exists and is a regular file, not a directory.
			if (databaseFile.exists() && !databaseFile.isDirectory()) {
				_databaseManger = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READWRITE);
			}

			// The result depends on the field, so a handle stored there by an earlier call also
			// gives true.
			returnValue = _databaseManger != null;

		} catch (SQLException sqle)
		{
		}

		// An SQLException from openDatabase is caught, and the value computed before it, normally
		// false, is returned.
		return returnValue;
	}

	public void closeDatabase() {
		try {
			// Closes the handle only when it is still open, so a second call does nothing.
			if (_databaseManger.isOpen())
				_databaseManger.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void openDatabase() {
		// Uses the same path that copyDataBase wrote to.
		String myPath = this._DICT_DB_PATH + DICT_DATABASE_NAME;
		_databaseManger = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	
	/**
	 * Returns every registration row, with the cursor placed on its first row. getCount makes the
	 * cursor run the query before the handle is closed.
	 */
	public Cursor ViewProfileRecord() 
	{
		this._databaseManger = this.getReadableDatabase();
		String qry = "select * from registration";
		Cursor acCurs =this._databaseManger.rawQuery(qry, null);
		acCurs.getCount();
		acCurs.moveToFirst();
		this._databaseManger.close();
		return acCurs;
	}
	  
	/**
	 * For each article in SharedData, inserts it only when no artical row has its article_id. Any
	 * exception stops the loop and shows a short toast.
	 */
	public void insertArticleData() {
		this._databaseManger = this.getWritableDatabase();
		try {
			ArticleData[] mArticleData = SharedData.mArticleData;
			for (int i = 0; i < mArticleData.length; i++) {

				ContentValues values = new ContentValues();
				String sQuery = "select * from artical where article_id = ?";
				Cursor cursorQuery = this._databaseManger.rawQuery(sQuery,
						new String[] { String.valueOf(SharedData.mArticleData[i].article_id) });
				// When the array repeats an id, the second copy finds the row inserted moments
				// earlier and is skipped.
				if (cursorQuery != null && cursorQuery.getCount() <= 0) {

					values.put("article_id", mArticleData[i].article_id);
					values.put("article_name", mArticleData[i].article_name);
					// The column is named artical_path, and it receives the article's article_pdf
					// value.
					values.put("artical_path", mArticleData[i].article_pdf);
					Log.d("Database insertArticleData ", ": "
							+ SharedData.mArticleData[i].article_id);
					this._databaseManger.insert("artical", null, values);
				} else {
					Log.d("Database Insert ", "Already existing record for id : "
							+ SharedData.mArticleData[i].article_id);
				}
				cursorQuery.close();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			// Any exception in the loop shows this message, whatever its cause.
			Toast.makeText(
					_context,
					"There is problem with getting details from server !"
							+ " Please check internet Connection.",
					Toast.LENGTH_SHORT).show();

		}

		// Runs after the loop and after a caught exception alike.
		this._databaseManger.close();

	}

	/**
	 * Inserts timetable classes keyed by class_id, storing tClass as class_name. Exceptions
	 * propagate to the caller.
	 */
	public void insertTimeTableData() {
		this._databaseManger = this.getWritableDatabase();
		TimeTData[] mData = SharedData.mTimeData;
		for (int i = 0; i < mData.length; i++) {
			String sQuery = "select * from timetable where class_id = ?";
			Cursor cursorQuery = this._databaseManger.rawQuery(sQuery,
					new String[] { String.valueOf(SharedData.mTimeData[i].class_id) });
			if (cursorQuery != null && cursorQuery.getCount() <= 0) {
				ContentValues values = new ContentValues();

				values.put("class_id", mData[i].class_id);
				values.put("class_name", mData[i].tClass);

				this._databaseManger.insert("timetable", null, values);

			} else {
				Log.d("Database Insert ", "Already existing record for id : "
						+ SharedData.mTimeData[i].class_id);
			}
			cursorQuery.close();
		}

		this._databaseManger.close();

	}
	
	/**
	 * Inserts the single SharedData.mSchData entry for class schId. The key is class id, start and
	 * end together, so an entry for class 4 with a new end time is added, while one matching all
	 * three values is skipped.
	 */
	public void insertScheduleData(int schId) {
		this._databaseManger = this.getWritableDatabase();
		ScheduleData mCData = SharedData.mSchData;
			String sQuery = "select * from schedule_table where class_id = ? AND start_time=?"
					+ "  AND end_time=?";
			Cursor cursorQuery = this._databaseManger.rawQuery(sQuery, new String[] {
					String.valueOf(schId), String.valueOf(mCData._start),
					String.valueOf(mCData._end) });
			if (cursorQuery != null && cursorQuery.getCount() <= 0) {
				ContentValues values = new ContentValues();

				values.put("class_id", schId);
				values.put("start_time", mCData._start);
				values.put("end_time", mCData._end);
				this._databaseManger.insert("schedule_table", null, values);
				Log.d("Schedule insertion",""+ values);
			} else {
				Log.d("Database Insert ", "Already existing record for id : "
						+ schId);
			}
			cursorQuery.close();

		this._databaseManger.close();

	}

	/**
	 * Returns every schedule row for the class, with the cursor on its first row, or an empty
	 * cursor if the class has none.
	 */
	public Cursor SchRecords(int classId) {

		this._databaseManger = this.getReadableDatabase();
		String qry = "select * from schedule_table where class_id = ?";

		Cursor acCurs = this._databaseManger.rawQuery(qry,
				new String[] { String.valueOf(classId) });
		acCurs.getCount();
		acCurs.moveToFirst();
		this._databaseManger.close();

		return acCurs;
	}

	
	/**
	 * Inserts selectable exams keyed by exam_id, storing status, subject name and chapter name
	 * with each.
	 */
	public void insertSelectExamData() {
		this._databaseManger = this.getWritableDatabase();
		SeletExamData[] mData = SharedData.mSelectExamData;
		for (int i = 0; i < mData.length; i++) {
			String sQuery = "select * from selectexam where exam_id = ?";
			Cursor cursorQuery = this._databaseManger.rawQuery(sQuery,
					new String[] { String.valueOf(SharedData.mSelectExamData[i].exam_id) });
			if (cursorQuery != null && cursorQuery.getCount() <= 0) {
				ContentValues values = new ContentValues();

				values.put("exam_id", mData[i].exam_id);

				values.put("status", mData[i].status);
				values.put("subject_name", mData[i].sub_name);
				values.put("chapter_name", mData[i].chap_name);

				this._databaseManger.insert("selectexam", null, values);

				Log.d("select data", "" + values);
			} else {
				Log.d("Database Insert ", "Already existing record for id : "
						+ SharedData.mSelectExamData[i].exam_id);
			}
			cursorQuery.close();
		}
		this._databaseManger.close();
	}

	
	/**
	 * Empties only selectexam; the other tables keep their rows.
	 */
	public void deletetable(){
		this._databaseManger = this.getWritableDatabase();
		this._databaseManger.execSQL("DELETE FROM selectexam");
		this._databaseManger.close();
	}
	
	public void deletetableshedule(){
		this._databaseManger = this.getWritableDatabase();
		this._databaseManger.execSQL("DELETE FROM schedule_table");
		this._databaseManger.close();
	}
	
	public void deletetabletimetable(){
		this._databaseManger = this.getWritableDatabase();
		this._databaseManger.execSQL("DELETE FROM timetable");
		this._databaseManger.close();
	}

	/**
	 * Inserts the questions in SharedData.mExamData under exam examId. A row counts as a duplicate
	 * when exam, subject id, subject name, chapter and question text all match. Options, answer,
	 * marks and hints are not compared, so a stored question with changed options stays unchanged.
	 */
	public void insertExamDetailsData(int examId) {
		this._databaseManger = this.getWritableDatabase();
		ExamData[] mExamData = SharedData.mExamData;
		for (int i = 0; i < mExamData.length; i++) {
			ContentValues values = new ContentValues();
			String sQuery = "select * from ciaTable where exam_id = ?"
					+ " AND subject_id=?"
					+ " AND subject_name=?  AND chapter_name=?"
					+ " AND question=?";
			Cursor cursorQuery = this._databaseManger.rawQuery(sQuery, new String[] {
					String.valueOf(examId),
					String.valueOf(mExamData[i]._sub_id),
					String.valueOf(mExamData[i]._subname),
					String.valueOf(mExamData[i]._chapter_name),
					String.valueOf(mExamData[i]._question) });
			if (cursorQuery != null && cursorQuery.getCount() <= 0) {

				values.put("exam_id", examId);
				values.put("subject_id", mExamData[i]._sub_id);
				values.put("subject_name", mExamData[i]._subname);
				values.put("chapter_name", mExamData[i]._chapter_name);
				values.put("question", mExamData[i]._question);
				values.put("A", mExamData[i]._optionA);
				values.put("B", mExamData[i]._optionB);
				values.put("C", mExamData[i]._optionC);
				values.put("D", mExamData[i]._optionD);
				values.put("ans", mExamData[i]._ans);
				values.put("marks", mExamData[i]._marks);
				values.put("hints", mExamData[i]._hints);
				
				this._databaseManger.insert("ciaTable", null, values);

				Log.d("Database Insert for exam  ", " : " + values);
			} else {
				// Only the subject id is logged, although the match used five columns.
				Log.d("Database Insert ", "Already existing record for sub_id : "
						+ SharedData.mExamData[i]._sub_id);
			}
			cursorQuery.close();
		}
		this._databaseManger.close();

	}

	/**
	 * Returns all ciaTable questions for the exam, with the cursor on its first row.
	 */
	public Cursor ExamTestRecords(int examId) {

		this._databaseManger = this.getReadableDatabase();

		String sQuery = "select * from ciaTable where exam_id = ?";
		Cursor cursor = this._databaseManger.rawQuery(sQuery,
				new String[] { String.valueOf(examId) });
		cursor.getCount();
		cursor.moveToFirst();
		this._databaseManger.close();

		return cursor;
	}

	 /**
	  * Does no duplicate check, so each call adds a new configuration row.
	  */
	 public void insertConfigData(ConfigBean configBean) {
	        this._databaseManger = this.getWritableDatabase();
	        ContentValues cv = new ContentValues();
	        cv.put("property", configBean.getProperty());
	        cv.put("value", configBean.getValue());
	        cv.put("propertytype", configBean.getPropertyType());
	        this._databaseManger.insert("configuration", null, cv);
	        this._databaseManger.close();
	    }

	    /**
	     * String.valueOf on a null argument gives the text "null", so a null type matches only
	     * rows whose propertytype is that literal text.
	     */
	    public Cursor getConfigByPropertyType(String propertyTypeValue) {
	        this._databaseManger = this.getReadableDatabase();
	        String qry = "select * from configuration where propertytype = ?";
	        Cursor acCurs = this._databaseManger.rawQuery(qry,
	                new String[] { String.valueOf(propertyTypeValue) });
	        acCurs.getCount();
	        acCurs.moveToFirst();
	        this._databaseManger.close();
	        return acCurs;
	    }

	    /**
	     * Does no duplicate check, so the same notificationId can be stored more than once.
	     */
	    public void insertNotification(NotificationBean notificationBean) {
	        this._databaseManger = this.getWritableDatabase();
	        ContentValues cv = new ContentValues();
	        cv.put("notificationId", notificationBean.getNotificationId());
	        cv.put("notificationMessage", notificationBean.getNotificationDetails());
	        cv.put("notificationType", notificationBean.getNotificationType());
	        cv.put("notificationTitle", notificationBean.getNotificationTitle());
	        cv.put("notificationDTTM", notificationBean.getReceivedDTTM());
	        this._databaseManger.insert("notification", null, cv);
	        this._databaseManger.close();
	    }

	    /**
	     * The query has no ORDER BY, so SQLite decides the row order.
	     */
	    public Cursor getAllNotifications() {
	        this._databaseManger = this.getReadableDatabase();
	        String qry = "select * from notification ";
	        Cursor acCurs = this._databaseManger.rawQuery(qry, null);
	        acCurs.getCount();
	        acCurs.moveToFirst();
	        this._databaseManger.close();
	        return acCurs;
	    }
	   
	
}
