/*
 * Loads the about text in the background and shows it. onCreate shows a progress dialog and starts
 * AboutUsThread. Its success or error callback runs on that worker thread and only posts a what
 * code to mHandler. On the main thread the handler dismisses the dialog, then either reads the
 * text from SharedData.mMySharedPref or shows a toast.
 */
package com.garneno;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.garneno.data.SharedData;
import com.garneno.thread.AboutUsThread;

/**
 * Shows the institute's about text, fetched by AboutUsThread into the shared preferences.
 */
public class AboutUsActivity extends SherlockActivity implements AboutUsThread.AboutUsThreadInterface {
	/**
	 * What codes of the messages the thread callbacks post; handleMessage switches on them, so
	 * they must stay distinct.
	 */
	private static final int ABOUT_DATA = 1;
	private static final int ABOUT_ERROR = 2;

	private TextView txtAbout;
	private ProgressDialog mPD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_title);
		((TextView) findViewById(R.id.mytext)).setText("About Us");
		txtAbout = (TextView) findViewById(R.id.txtAbout);
		// The last two arguments make the dialog indeterminate and not cancelable, so the screen
		// stays blocked until the handler dismisses it; the same dialog is also handed to the
		// thread.
		mPD = ProgressDialog.show(this, null, "Getting About Us...", true, false);
		new AboutUsThread(this, mPD).start();
	}

	/**
	 * Built with the activity on the main thread, so it binds to the main looper and handleMessage
	 * runs where views may be touched.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mPD.dismiss();
			switch (msg.what) {
			case ABOUT_DATA:
				txtAbout.setText(SharedData.mMySharedPref.getAbout());
				break;
			case ABOUT_ERROR:
				Toast.makeText(getApplicationContext(), "Failed to Get About Us.", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public void onAboutUsThreadDataReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(ABOUT_DATA, null));
	}

	@Override
	public void onAboutUsThreadErrorReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(ABOUT_ERROR, null));
	}
}
