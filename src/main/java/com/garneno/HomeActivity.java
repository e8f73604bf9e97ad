/*
 * Home menu screen. On creation it starts a timetable thread with this activity as its callback
 * target, then wires up seven image buttons. Six of them switch their background to a hover image
 * and open their screen with FLAG_ACTIVITY_CLEAR_TOP. The exam button instead fetches exam details
 * in an AsyncTask behind a progress dialog and opens the exam selection screen when the task
 * finishes. Of the thread callbacks, only the select-exam data callback does anything: it shows a
 * toast.
 */
package com.garneno;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.garneno.data.NotificationScreen;
import com.garneno.thread.SelectExamThread;
import com.garneno.thread.TimeTableThread;
import com.garneno.utils.WebServiceCommunicator;

public class HomeActivity extends SherlockActivity implements
		SelectExamThread.SelectExamThreadInterface,TimeTableThread.TimeTableThreadInterface{

	ImageButton btn_profile = null, btn_time, btn_Article, btn_gallery,
			btn_exam, btn_About, btn_notification;

	@Override
	public void onBackPressed() {
		// super finishes the activity; the home-category intent then sends the user to the device
		// launcher instead of a previous screen.
		super.onBackPressed();
		Intent exit = new Intent(Intent.ACTION_MAIN);
		exit.addCategory(Intent.CATEGORY_HOME);
		exit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(exit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout);
		setActionBar();
		// The thread receives this activity as its callback target and runs alongside the rest of
		// setup; both timetable callbacks are empty here.
		TimeTableThread mTimeTableThread = new TimeTableThread(HomeActivity.this,getApplicationContext());
		mTimeTableThread.start();
	
		btn_profile = (ImageButton) findViewById(R.id.btnProfile);
		btn_profile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The hover image is set on click, and nothing in this class restores the normal
				// image.
				btn_profile.setBackgroundResource(R.drawable.profile_hover);

				Intent i = new Intent(HomeActivity.this, ViewProfile.class);

				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

			}
		});

		btn_time = (ImageButton) findViewById(R.id.btnTime);
		btn_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_time.setBackgroundResource(R.drawable.timetable_hover);

				Intent i = new Intent(HomeActivity.this, TimeTableActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

			}
		});

		btn_Article = (ImageButton) findViewById(R.id.btnArticles);
		btn_Article.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_Article.setBackgroundResource(R.drawable.articles_hover);

				Intent i = new Intent(HomeActivity.this, ArticleActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

			}
		});

		btn_gallery = (ImageButton) findViewById(R.id.btnGallery);
		btn_gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_gallery.setBackgroundResource(R.drawable.gallery_hover);

				Intent i = new Intent(HomeActivity.this, AlbumActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

			}
		});

		btn_exam = (ImageButton) findViewById(R.id.btnExam);
		btn_exam.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_exam.setBackgroundResource(R.drawable.exam_hover);
				
				
				// A new task is created on each click, because an AsyncTask instance can be
				// executed only once.
				new getExamDetailsFromServer().execute();

				
			}
		});

		btn_About = (ImageButton) findViewById(R.id.btnAbout);
		btn_About.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_About.setBackgroundResource(R.drawable.about_hover);

				Intent i = new Intent(HomeActivity.this, AboutUsActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

			}
		});

		btn_notification = (ImageButton) findViewById(R.id.btnNotification);
		btn_notification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btn_notification
						.setBackgroundResource(R.drawable.notification_hover);

				Intent i = new Intent(HomeActivity.this,
						NotificationScreen.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

			}
		});
	}
	
	/**
	 * onPreExecute runs on the main thread to show the dialog and create the communicator,
	 * doInBackground makes the network call off the main thread, and onPostExecute returns to the
	 * main thread to dismiss the dialog and navigate.
	 */
	private class getExamDetailsFromServer extends AsyncTask<String, Void, String> {

		WebServiceCommunicator webServcieCommunicator;
		ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			dialog = new ProgressDialog(HomeActivity.this);
			dialog.setTitle("Wait...");
			dialog.setMessage("Getting Activted Exam from server");
			dialog.show();
			webServcieCommunicator = new WebServiceCommunicator(HomeActivity.this);
		}

		@Override
		protected String doInBackground(String... params) {
			// No result of the fetch is used and null is returned, so onPostExecute takes the same
			// path whatever the fetch did.
			webServcieCommunicator.getExamDetaFromServer();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			// The dialog is dismissed only if it is still showing.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			
			// The selection screen opens after every fetch, whether or not it succeeded.
			Intent i = new Intent(HomeActivity.this,SelectExamFirst.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
	}

	private void setActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_title);
		((TextView) findViewById(R.id.mytext)).setText("Home");
	}

	@Override
	public void onTimeTableThreadDataReturned() {
		
	}

	@Override
	public void onTimeTableThreadErrorReturned() {
		
	}

	@Override
	public void onSelectExamThreadDataReturned() {
		// The only callback that reacts: it shows a toast when exam data has been downloaded.
		Toast.makeText(getApplicationContext(), "Downloaded", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSelectExamThreadErrorReturned() {
		
	}
}
