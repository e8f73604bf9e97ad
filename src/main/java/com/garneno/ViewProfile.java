/*
 * Loads the stored user's profile into editable fields and sends edits back. onCreate shows a
 * progress dialog and starts ViewProfileThread for the id in SharedData.mMySharedPref. The Save
 * button starts EditProfileThread with the current field texts. Both threads report through
 * callbacks that post to mHandler. On the main thread the handler dismisses mPD, then fills the
 * fields, shows the server's message, or shows a failure toast.
 */
package com.garneno;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.garneno.data.ProfileData;
import com.garneno.data.SharedData;
import com.garneno.thread.EditProfileThread;
import com.garneno.thread.ViewProfileThread;

/**
 * Shows the stored user's profile from the server and saves the user's changes to it.
 */
public class ViewProfile extends SherlockActivity implements
		ViewProfileThread.ViewProfileThreadInterface, EditProfileThread.EditProfileThreadInterface {
	/**
	 * PROFILE codes answer the load and EDIT codes the save; msg.obj carries a ProfileData for
	 * PROFILE_DATA and the message String for EDIT_DATA, and is null otherwise.
	 */
	private static final int PROFILE_DATA = 1;
	private static final int PROFILE_ERROR = 2;
	private static final int EDIT_DATA = 3;
	private static final int EDIT_ERROR = 4;

	/**
	 * Email is shown as plain text; the six edit fields are the ones sent on save.
	 */
	private EditText edtName, edtPhone, edtAddress, edtCity, edtGender, edtDob;
	private TextView txtEmail;
	private ProgressDialog mPD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_profile);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.action_title);
		((TextView) findViewById(R.id.mytext)).setText("Profile");
		txtEmail = (TextView) findViewById(R.id.txtEmail);
		edtName = (EditText) findViewById(R.id.edtName);
		edtPhone = (EditText) findViewById(R.id.edtPhone);
		edtAddress = (EditText) findViewById(R.id.edtAddress);
		edtCity = (EditText) findViewById(R.id.edtCity);
		edtGender = (EditText) findViewById(R.id.edtGender);
		edtDob = (EditText) findViewById(R.id.edtDob);
		((Button) findViewById(R.id.btnSave)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPD = ProgressDialog.show(ViewProfile.this, null, "Saving...", true, false);
				// Arguments follow the thread's parameter order: user id, name, phone, gender,
				// address, city, dob. Gender comes before address here, unlike the field
				// declarations, so any reordering must keep to that order.
				new EditProfileThread(ViewProfile.this, SharedData.mMySharedPref.getUserId(),
						edtName.getText().toString(), edtPhone.getText().toString(),
						edtGender.getText().toString(), edtAddress.getText().toString(),
						edtCity.getText().toString(), edtDob.getText().toString()).start();
			}
		});
		mPD = ProgressDialog.show(this, null, "Getting Profile...", true, false);
		new ViewProfileThread(this, SharedData.mMySharedPref.getUserId(), mPD).start();
	}

	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mPD.dismiss();
			switch (msg.what) {
			case PROFILE_DATA:
				// The cast matches what onViewProfileThreadDataReturned posts; email goes to a
				// TextView, so it is shown but never sent back on save.
				ProfileData profile = (ProfileData) msg.obj;
				txtEmail.setText(profile.email);
				edtName.setText(profile.name);
				edtPhone.setText(profile.phone);
				edtAddress.setText(profile.address);
				edtCity.setText(profile.city);
				edtGender.setText(profile.gender);
				edtDob.setText(profile.dob);
				break;
			case PROFILE_ERROR:
				Toast.makeText(getApplicationContext(), "Failed to Get Profile.", Toast.LENGTH_SHORT).show();
				break;
			case EDIT_DATA:
				// Shown whether isSuccess was true or false, because only the message is posted;
				// the server's text itself tells the user the outcome.
				Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case EDIT_ERROR:
				Toast.makeText(getApplicationContext(), "Failed to Update Profile.", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public void onViewProfileThreadDataReturned(ProfileData profileData) {
		mHandler.sendMessage(mHandler.obtainMessage(PROFILE_DATA, profileData));
	}

	@Override
	public void onViewProfileThreadErrorReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(PROFILE_ERROR, null));
	}

	@Override
	public void onEditProfileThreadDataReturned(boolean isSuccess, String message) {
		mHandler.sendMessage(mHandler.obtainMessage(EDIT_DATA, message));
	}

	@Override
	public void onEditProfileThreadErrorReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(EDIT_ERROR, null));
	}
}
