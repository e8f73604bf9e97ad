/*
 * Feeds push messages through the app's receiver and GCMIntentService, then checks the
 * notification table, the posted system notification and the NotificationScreen list. push sends a
 * RECEIVE broadcast and idles the looper so the receiver starts the service. It then builds that
 * service from the started intent and runs handleIntent on the test thread.
 */
package com.garneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.garneno.data.NotificationScreen;
import com.garneno.gcm.GCMIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class NotificationTest extends AppTest {

	/** Delivers a message as the push service would and lets the started service handle it. */
	private static void push(String id) {
		Application app = RuntimeEnvironment.getApplication();
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("id", id).putExtra("text", "Exams start Monday").putExtra("title", "Exam")
				.putExtra("type", "info").putExtra("datetime", "2026-12-16 10:00");
		app.sendBroadcast(message);
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric only records the receiver's service start, so the intent is taken here and
		// the service is run by hand.
		Intent started = shadowOf(app).getNextStartedService();
		Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
	}

	private static List<Notification> posted() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications();
	}

	@Test
	public void pushedMessageIsStoredNotifiedAndListed() {
		push("5");
		assertEquals(1, rows("notification"));
		assertEquals(1, posted().size());
		Notification shown = posted().get(0);
		// The title shown is set by the app and differs from the message's "title" extra.
		assertEquals("DDSBC Exam Notification", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Exams start Monday", shown.extras.getString(Notification.EXTRA_TEXT));
		// Tapping the notification leads to Home.
		assertEquals(HomeActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		startApp(7);
		next(HomeActivity.class).findViewById(R.id.btnNotification).performClick();
		ListView list = (ListView) next(NotificationScreen.class).findViewById(R.id.notification_list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("DDSBC Exam Notification", text(row, R.id.txtTitle));
		assertEquals("Exams start Monday", text(row, R.id.txtMessage));
		assertEquals("2026-12-16 10:00", text(row, R.id.txtDate));
	}

	@Test
	public void messageWithNonNumericIdIsDropped() {
		startApp(7);
		// An id that is not a number must leave no stored row and post no notification.
		push("x5");
		assertEquals(0, rows("notification"));
		assertEquals(0, posted().size());
	}
}
