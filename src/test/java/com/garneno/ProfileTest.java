/*
 * Opens ViewProfile from Home for a given user id and checks loading, saving and an unknown user
 * against the local server. User 1 exists there and user 999 does not.
 */
package com.garneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {

	private ViewProfile openProfile(int userId) {
		startApp(userId);
		next(HomeActivity.class).findViewById(R.id.btnProfile).performClick();
		return next(ViewProfile.class);
	}

	@Test
	public void userViewsEditsAndSavesTheProfile() {
		ViewProfile profile = openProfile(1);
		// A filled name field means the profile reply has been handled, and by then the wait
		// dialog must be closed.
		waitFor("profile", () -> !text(profile, R.id.edtName).isEmpty());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("student@example.com", text(profile, R.id.txtEmail));

		((EditText) profile.findViewById(R.id.edtCity)).setText("Pune");
		((EditText) profile.findViewById(R.id.edtDob)).setText("2001-02-03");
		profile.findViewById(R.id.btnSave).performClick();
		waitFor("saved", () -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));

		// Reopening fetches the profile from the server again, so the city and birth date shown
		// prove the server kept the saved values.
		ViewProfile again = openProfile(1);
		waitFor("profile again", () -> !text(again, R.id.edtName).isEmpty());
		assertEquals("Pune", text(again, R.id.edtCity));
		assertEquals("2001-02-03", text(again, R.id.edtDob));
	}

	@Test
	public void unknownUserShowsAMessageAndClosesTheDialog() {
		ViewProfile profile = openProfile(999);
		waitFor("message", () -> "Failed to Get Profile.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
