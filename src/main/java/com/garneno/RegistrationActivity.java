/*
 * Collects a name, email and mobile number, checks them, and starts a RegisterThread with them
 * plus a device id taken from the stored GCM id. The thread reports back through the
 * RegisterThreadInterface callbacks. Each callback only posts a message to mHandler, which runs on
 * the main thread. The handler closes the wait dialog, then either opens HomeActivity and finishes
 * or shows an alert. The wait dialog cannot be cancelled by the user, so it stays up until one of
 * those messages arrives.
 */
package com.garneno;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.garneno.configuration.ConfigBean;
import com.garneno.configuration.ConfigurationDBConnect;
import com.garneno.constant.Constants;
import com.garneno.data.SharedData;
import com.garneno.database.CIADatabaseManager;
import com.garneno.thread.RegisterThread;
import com.garneno.utils.MySharedPref;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistrationActivity extends SherlockActivity implements RegisterThread.RegisterThreadInterface {
	ConfigurationDBConnect configHelper;
	EditText name_editText=null,
			education_editext=null,
			mobileNo_editText=null,
			password_editText=null,
			district_ediText=null,
			state_editText=null,
			email_id_edittext=null;
	Button registration_Btn=null;
	CIADatabaseManager mDB;
	SQLiteDatabase db;
	private ProgressDialog mPD;
	private final String TAG = "RegistrationActivity";
	/**
	 * Filled on each click from the inputs; gcmId and deviceId are fields, so they keep their last
	 * values between clicks when no new GCM id is found.
	 */
	String userName,email,mobileNo,gcmId,deviceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_layout);
		setActionBar();
		SharedData.mMySharedPref = new MySharedPref(RegistrationActivity.this);
		mDB = new CIADatabaseManager(getApplicationContext());
		configHelper=new ConfigurationDBConnect(getApplicationContext());
		Log.d("In DB","");
		name_editText=(EditText)findViewById(R.id.name_editText);
		email_id_edittext=(EditText)findViewById(R.id.email_id_edittext);
		mobileNo_editText=(EditText)findViewById(R.id.mobileNo_editText);
		Log.d("DeviceId",""+deviceId);
		registration_Btn=(Button)findViewById(R.id.registration_Btn);
		registration_Btn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				userName = name_editText.getText().toString();
				email = email_id_edittext.getText().toString();
				mobileNo = mobileNo_editText.getText().toString();

				if(email.equals(""))
				{
					ShowSimpleDialog("Alert!", "Please Enter Email-id.");
					email_id_edittext.setText("");
				}
				else
				{
					// Only length is checked: empty text or fewer than 10 characters fails, so
					// 98765 is rejected while any 10-character text passes.
					if(mobileNo.equals("") || mobileNo.length()<10)
					{
						ShowSimpleDialog("Alert!", "Please Enter Mobile Number.");
						mobileNo_editText.setText("");
					}
					else
					{
						Pattern pattern = Pattern.compile(".+@.+\\.[a-z]+");
						Matcher matcher = pattern.matcher(email);

						if (matcher.matches()) 
						{
							// Shown before the config lookup so it covers the whole request;
							// mHandler hides it when the thread reports.
							showWait("Registering...");
							try
							{
								ConfigBean configBean=configHelper.fetchConfigBeanByPropertyType(Constants.GCM_ID_VALUE);
								// A null value leaves gcmId as it was, which may still be null or
								// a value from an earlier click.
								if(configBean.getValue()!=null)
								{
									gcmId=configBean.getValue();
								}

								if (gcmId != null) {
									
									// The GCM id is used as the device id and is saved to shared
									// prefs before the thread starts.
									deviceId = gcmId;
									SharedData.mMySharedPref.setDeviceId(deviceId);	
								}
							}
							catch (Exception e) 
							{
								e.printStackTrace();
							}
							// Started even when the lookup above threw, in which case deviceId may
							// still be null.
							new RegisterThread(RegistrationActivity.this,getApplicationContext(),userName,email,mobileNo,deviceId).start();
						}
						else
						{
							ShowSimpleDialog("Alert!", "Please Enter Valid Email-Id.");
							email_id_edittext.setText("");
						}
					}
				}

			}
		});

	}

	private void setActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		// setDisplayOptions with a single flag replaces all display options set above, so only the
		// custom view ends up shown.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		actionBar.setCustomView(R.layout.action_title);
		// The title view can be found only after setCustomView has put the action_title layout in
		// place.
		TextView mTitle = (TextView)findViewById(R.id.mytext);
		mTitle.setText("Registration");


	}

	protected void ShowSimpleDialog(String title,String message){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if(title != null){
			builder.setTitle(title);
		}
		builder.setMessage(message);
		builder.setPositiveButton("OK", null);
		builder.create().show();

	}

	public void showWait (String txt) {
		Log.i("ShowWait Called with ", txt);
		// Dismissing the earlier dialog before mPD is replaced keeps at most one wait dialog on
		// screen.
		if (mPD != null) mPD.dismiss();
		mPD = new ProgressDialog(this);
		mPD.setCancelable(false);
		mPD.setCanceledOnTouchOutside(false);
		mPD.setMessage(txt);
		
		mPD.show();
	}

	public void hideWait () {
		Log.i("HideWait", "called");
		if (mPD != null && mPD.isShowing()) {
			Log.d(TAG, "hideWait cancelling...");
			try {
				mPD.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else
			Log.d(TAG, "hideWait mPD failed to hide");
	}
	
	private static final int REGISTER_DATA_TRUE = 1;
	private static final int REGISTER_DATA_FALSE = 2;
	private static final int REGISTER_ERROR = 3;

	/**
	 * Created as a field on the main thread, so messages posted from the worker thread are handled
	 * on the UI thread, where dialogs and activity changes are allowed.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			hideWait();
			switch (msg.what) {
			case REGISTER_DATA_TRUE:
				hideWait();
				Toast.makeText(getApplicationContext(), "Registration Successful", Toast.LENGTH_SHORT).show();
				Intent i = new Intent(RegistrationActivity.this, HomeActivity.class);
				// NO_HISTORY keeps HomeActivity out of the back stack once the user leaves it, and
				// finish() removes this form so Back cannot return to it.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(i);
				finish();
				break;
			case REGISTER_DATA_FALSE:
				// msg.obj carries the text passed to onRegisterThreadDataReturned for a failed
				// registration.
				ShowSimpleDialog("Alert!", "Registration Failed : " + msg.obj.toString());
				break;
			case REGISTER_ERROR:
				hideWait();
				ShowSimpleDialog("Alert!", "App Server not reachable.");
				break;
			}
		}
	};

	@Override
	public void onRegisterThreadDataReturned(boolean isSuccess, String msg) {
		if (isSuccess) {
			mHandler.sendMessage(mHandler.obtainMessage(REGISTER_DATA_TRUE,
					null));
			
		} else {			
			mHandler.sendMessage(mHandler.obtainMessage(REGISTER_DATA_FALSE,
					msg));
		}
	}

	@Override
	public void onRegisterThreadErrorReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(REGISTER_ERROR,
				null));
	}
	/**
	 * Writes one row to the registration table from the current field values and the stored user
	 * id, opening and closing its own writable connection.
	 */
	public void insertRegisterData() {

		db=mDB.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("user_id", SharedData.mMySharedPref.getUserId());
		cv.put("name", userName);
		cv.put("email", email);
		cv.put("phone", mobileNo);
		db.insert("registration", null, cv);
		db.close();
	}

}
