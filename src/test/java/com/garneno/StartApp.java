package com.garneno;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app from SplashActivity in its host, Robolectric, and prints what each screen shows:
 * the intro pages, then the registration form that FragmentSplash3's button opens. Run as the
 * README says; it is not part of the test suite.
 */
public class StartApp extends AppTest {

	@Test
	public void start() {
		startApp(0);
		ViewPagerActivity pager = next(ViewPagerActivity.class);
		waitFor("intro pages", () -> pager.findViewById(R.id.btnRegister) != null);
		show("Intro pages (ViewPagerActivity)", pager.findViewById(R.id.myViewPager), "");
		System.out.println("\n> tap Register");
		pager.findViewById(R.id.btnRegister).performClick();
		RegistrationActivity form = next(RegistrationActivity.class);
		show("Registration (RegistrationActivity)", form.getWindow().getDecorView(), "");
	}

	private static void show(String title, View view, String indent) {
		if (title != null) {
			System.out.println("\n=== " + title + " ===");
		}
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof EditText) {
			System.out.println(indent + "[field: " + ((EditText) view).getHint() + "]");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String kind = view.isClickable() ? "[button] " : "";
			System.out.println(indent + kind + ((TextView) view).getText());
		} else if (view instanceof ImageView) {
			System.out.println(indent + "[image]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(null, ((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
