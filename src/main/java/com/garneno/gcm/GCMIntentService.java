package com.garneno.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.garneno.HomeActivity;
import com.garneno.R;
import com.garneno.notification.NotificationBean;
import com.garneno.notification.NotificationDBConnection;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Handles intents from the wakeful GCM receiver on the IntentService worker thread; only data
 * messages are saved and shown.
 */
public class GCMIntentService extends IntentService {

	private NotificationManager mNotificationManager;
	NotificationCompat.Builder builder;
	public static final String TAG = "GCMNotificationIntentService";

	NotificationDBConnection notificationhelper;
	NotificationBean notificationbean;

	public GCMIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you
		// received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);

		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			/*
			 * Filter messages based on message type. Since it is likely that
			 * GCM will be extended in the future with new message types, just
			 * ignore any message types you're not interested in, or that you
			 * don't recognize.
			 */
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {

			// If it's a regular GCM message, do some work.
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {

				// This loop represents the service doing some work.
				for (int i = 0; i < 3; i++) {
					// Delays saving by about three seconds (3 × 1000 ms) on the worker thread.
					Log.i(TAG, "Working... " + (i + 1) + "/5 @ "
							+ SystemClock.elapsedRealtime());
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
					}
				}
				Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());
				// Post notification of received message.
				saveNotification(intent);
			}
			// Logged for every non-empty bundle, whatever its message type.
			Log.i(TAG, "Received: " + extras.toString());
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GCMBroadcatReceiver.completeWakefulIntent(intent);
	}

	/**
	 * Expects the string extras id, text, title, type and datetime. A missing or non-numeric id
	 * throws, is caught below, and nothing is stored or shown. The database insert runs before
	 * posting, so a failed insert also suppresses the notification.
	 */
	private void saveNotification(Intent intent) {
		try {
			notificationhelper = new NotificationDBConnection(
					getApplicationContext());
			notificationbean = new NotificationBean();
			notificationbean.setNotificationId(Integer.parseInt(intent
					.getExtras().getString("id")));
			notificationbean.setNotificationDetails(intent.getExtras()
					.getString("text"));
			notificationbean.setNotificationTitle("DDSBC "
					+ intent.getExtras().getString("title") + " Notification");
			int userId = -404;
			notificationbean.setNotificationType(intent.getExtras().getString(
					"type"));
			notificationbean.setUserId(String.valueOf(userId));
			notificationbean.setReceivedDTTM(intent.getExtras().getString(
					"datetime"));
			// A new message is stored unread.
			notificationbean.setIsRead(0);
			notificationhelper.insertNotificationInDB(notificationbean);
			sendNotification(notificationbean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Put the message into a notification and post it.
	private void sendNotification(NotificationBean notificationbean) {
		Log.d(TAG,"Preparing to send notification...: " + notificationbean.getNotificationDetails());
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationID mNotificationID=new NotificationID();
		int notifciationId = mNotificationID.getID();
		Intent i = new Intent(getApplicationContext(), HomeActivity.class);
		i.putExtra("USER_ID",notificationbean.getUserId());
		i.putExtra("FROM_GCM","GCM_MESSAGE");
		// Required when starting an activity from a service context.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	
		// Used as the request code; with flags 0, a PendingIntent that has an equal code and
		// intent is reused along with its old extras.
		PendingIntent contentIntent = PendingIntent.getActivity(this,
				notifciationId, i, 0);

		int imageId = R.drawable.ic_launcher;
		NotificationCompat.Builder mBuilder = createNotification(imageId);

		mBuilder.setContentIntent(contentIntent);
		// Vibrating needs the VIBRATE permission.
		Vibrator v = (Vibrator) this
				.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrate for 2000 milliseconds
		v.vibrate(2000);
		// Keyed by the fixed icon resource id, so each new message replaces the previous one
		// instead of stacking.
		mNotificationManager.notify(imageId, mBuilder.build());
		Log.d(TAG, "Notification sent successfully.");
	}

	/**
	 * Reads title and text from the notificationbean field, not from a parameter, so
	 * saveNotification must set that field first.
	 */
	public NotificationCompat.Builder createNotification(int imageId) {
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this)

				.setSmallIcon(imageId).setContentTitle(
						notificationbean.getNotificationTitle())
				.setStyle(
						new NotificationCompat.BigTextStyle()
								.bigText(notificationbean
										.getNotificationDetails()))
				.setAutoCancel(true).setContentText(
						notificationbean.getNotificationDetails());

		return mBuilder;

	}
	
}
