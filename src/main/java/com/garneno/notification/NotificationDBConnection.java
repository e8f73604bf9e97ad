/*
 * Wraps a CIADatabaseManager to store notifications and read them back as NotificationBean
 * objects. The constructor makes sure the database exists before any other call, creating it when
 * the check reports it missing. Each read walks a cursor row by row and maps the columns onto a
 * fresh bean through getBeanFromCursor.
 */
package com.garneno.notification;

import android.content.Context;
import android.database.Cursor;

import com.garneno.database.CIADatabaseManager;

import java.io.IOException;
import java.util.ArrayList;

import org.xml.sax.SAXException;

public class NotificationDBConnection {

	Context mContext;
	CIADatabaseManager myDbHelper;

	public NotificationDBConnection(Context context) {
		this.mContext = context;
		
		myDbHelper = new CIADatabaseManager(mContext);

		try {

			// Creation runs only when checkDataBase returns false, so an existing database is left
			// as it is.
			if (!(myDbHelper.checkDataBase())) {

				myDbHelper.createDataBase();

			}

		} catch (IOException ioe) {

			// An IOException ends construction with an Error rather than leaving the helper
			// without a database.
			throw new Error("Unable to create database");

		} catch (SAXException e) {
			
			// A SAXException is only printed, so the object is still built.
			e.printStackTrace();
		}

	}

	public void insertNotificationInDB(NotificationBean notificationBean) {

		myDbHelper.insertNotification(notificationBean);

	}

	public ArrayList<NotificationBean> getAllNotificationDetaile() {

		ArrayList<NotificationBean> notificationDetails = new ArrayList<NotificationBean>();

		Cursor cursor = myDbHelper.getAllNotifications();

		if (cursor != null) {
			// With zero rows isAfterLast is already true, so the loop adds nothing and an empty
			// list comes back, the same as for a null cursor.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				notificationDetails.add(getBeanFromCursor(cursor));
				cursor.moveToNext();
			}
			cursor.close();
		}

		return notificationDetails;
	}

	/**
	 * Columns are looked up by name on each call, so the cursor must carry notificationId,
	 * notificationMessage, notificationTitle, notificationType and notificationDTTM. The message
	 * column fills the bean's details and the DTTM column fills its received time.
	 */
	public NotificationBean getBeanFromCursor(Cursor cursor) {
		NotificationBean notificationBean = new NotificationBean();

		notificationBean.setNotificationId(cursor.getInt(cursor
				.getColumnIndex("notificationId")));
		notificationBean.setNotificationDetails(cursor.getString(cursor
				.getColumnIndex("notificationMessage")));
		notificationBean.setNotificationTitle(cursor.getString(cursor
				.getColumnIndex("notificationTitle")));
		notificationBean.setNotificationType(cursor.getString(cursor
				.getColumnIndex("notificationType")));
		notificationBean.setReceivedDTTM(cursor.getString(cursor
				.getColumnIndex("notificationDTTM")));
		
		return notificationBean;
	}
	

}
