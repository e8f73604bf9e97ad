/*
 * Covers registration from a first start. openForm starts with no stored user and waits until the
 * intro's Register button exists and a push id is stored in the configuration table. Only then
 * does it open the form. fill types the three fields and taps Register. The tests then read toasts
 * and stored data, or the latest alert through alert(). They cover success, an email already
 * taken, an unreachable server, and field checks.
 */
package com.garneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.configuration.ConfigurationDBConnect;
import com.garneno.constant.Constants;
import com.garneno.data.SharedData;
import com.garneno.database.CIADatabaseManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends AppTest {

	/** From the first start through the intro's Register button to the form. */
	private RegistrationActivity openForm() {
		startApp(0);
		ViewPagerActivity pager = next(ViewPagerActivity.class);
		ConfigurationDBConnect config = new ConfigurationDBConnect(RuntimeEnvironment.getApplication());
		// The push id is waited for too, since a successful registration stores it as the device
		// id.
		waitFor("intro and push id", () -> pager.findViewById(R.id.btnRegister) != null
				&& config.fetchConfigBeanByPropertyType(Constants.GCM_ID_VALUE) != null);
		pager.findViewById(R.id.btnRegister).performClick();
		return next(RegistrationActivity.class);
	}

	private static void fill(RegistrationActivity form, String name, String email, String mobile) {
		((EditText) form.findViewById(R.id.name_editText)).setText(name);
		((EditText) form.findViewById(R.id.email_id_edittext)).setText(email);
		((EditText) form.findViewById(R.id.mobileNo_editText)).setText(mobile);
		form.findViewById(R.id.registration_Btn).performClick();
	}

	/** The message of the latest alert, the wait dialog aside. */
	private static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The progress dialog is also an AlertDialog. It is skipped so that null is returned while
		// it is the only dialog showing.
		return dialog == null || dialog instanceof ProgressDialog ? null
				: ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void newUserRegistersAndReachesHome() {
		RegistrationActivity form = openForm();
		fill(form, "Asha", "asha@example.com", "9876543210");
		assertEquals("Registering...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		waitFor("home", () -> form.isFinishing());
		next(HomeActivity.class);
		assertEquals("Registration Successful", ShadowToast.getTextOfLatestToast());

		// The server's new user id is kept in shared preferences; 0 would mean nothing was saved.
		int userId = SharedData.mMySharedPref.getUserId();
		assertNotEquals(0, userId);
		String pushId = new ConfigurationDBConnect(form).fetchConfigBeanByPropertyType(Constants.GCM_ID_VALUE)
				.getValue();
		assertEquals(pushId, SharedData.mMySharedPref.getDeviceId());
		waitFor("registration row", () -> rows("registration") == 1);
		// ViewProfileRecord's cursor is read without moveToFirst, so it is expected to be
		// positioned on the one row already.
		Cursor row = new CIADatabaseManager(form).ViewProfileRecord();
		assertEquals(userId, row.getInt(row.getColumnIndex("user_id")));
		assertEquals("asha@example.com", row.getString(row.getColumnIndex("email")));
		assertEquals("9876543210", row.getString(row.getColumnIndex("phone")));
	}

	@Test
	public void serverRefusesAnEmailAlreadyRegistered() {
		RegistrationActivity form = openForm();
		fill(form, "Someone", "student@example.com", "9876543210");
		waitFor("refusal", () -> alert() != null);
		assertEquals("Registration Failed : Email already registered", alert());
		assertEquals(0, SharedData.mMySharedPref.getUserId());
		assertEquals(0, rows("registration"));
	}

	@Test
	public void noServerIsReported() {
		RegistrationActivity form = openForm();
		// Nothing listens on port 1 of localhost, so the connection fails and the app reports the
		// server as not reachable.
		SharedData.SERVER_URL = "http://localhost:1/";
		fill(form, "Asha", "asha2@example.com", "9876543210");
		waitFor("error", () -> alert() != null);
		assertEquals("App Server not reachable.", alert());
	}

	@Test
	public void inputIsCheckedInOrderAndTheBadFieldCleared() {
		RegistrationActivity form = openForm();
		// The checks run in this order: email present, then mobile number, then email format. With
		// email "asha" and mobile "123", the mobile check fails first. Only the bad field is
		// cleared, so the email text stays.
		fill(form, "Asha", "", "123");
		assertEquals("Please Enter Email-id.", alert());
		fill(form, "Asha", "asha", "123");
		assertEquals("Please Enter Mobile Number.", alert());
		assertEquals("", ((EditText) form.findViewById(R.id.mobileNo_editText)).getText().toString());
		assertEquals("asha", ((EditText) form.findViewById(R.id.email_id_edittext)).getText().toString());
		fill(form, "Asha", "asha", "9876543210");
		assertEquals("Please Enter Valid Email-Id.", alert());
		assertEquals("", ((EditText) form.findViewById(R.id.email_id_edittext)).getText().toString());
	}
}
