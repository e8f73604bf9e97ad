/*
 * Reads every stored notification through NotificationDBConnection when the screen is created and
 * lists them. Each bean becomes a map keyed title, message and date, and a SimpleAdapter binds
 * those keys to the row's text views.
 */
package com.garneno.data;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.garneno.R;
import com.garneno.notification.NotificationBean;
import com.garneno.notification.NotificationDBConnection;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the pushed messages stored in the notification table: title, message and date.
 */
public class NotificationScreen extends SherlockActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_list);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_title);
		((TextView) findViewById(R.id.mytext)).setText("Notifications");
		// The from-keys and to-ids given to SimpleAdapter pair up by position (title to txtTitle,
		// message to txtMessage, date to txtDate), so a new column must go into both arrays at the
		// same place.
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		// The list is built once, so notifications stored while the screen is open appear only
		// after it is reopened.
		for (NotificationBean bean : new NotificationDBConnection(this).getAllNotificationDetaile()) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("title", bean.getNotificationTitle());
			row.put("message", bean.getNotificationDetails());
			row.put("date", bean.getReceivedDTTM());
			list.add(row);
		}
		((ListView) findViewById(R.id.notification_list)).setAdapter(new SimpleAdapter(this, list,
				R.layout.notification_list_item, new String[] { "title", "message", "date" },
				new int[] { R.id.txtTitle, R.id.txtMessage, R.id.txtDate }));
	}
}
