/*
 * Checks both start paths. With no stored user, the intro opens and the push id is stored only
 * once across two starts. With user 7, Home opens and each of its buttons starts the matching
 * screen.
 */
package com.garneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.garneno.configuration.ConfigBean;
import com.garneno.configuration.ConfigurationDBConnect;
import com.garneno.constant.Constants;
import com.garneno.data.NotificationScreen;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

	@Test
	public void firstStartShowsIntroAndStoresPushIdOnce() {
		startApp(0);
		next(ViewPagerActivity.class);
		ConfigurationDBConnect config = new ConfigurationDBConnect(RuntimeEnvironment.getApplication());
		waitFor("push id", () -> config.fetchConfigBeanByPropertyType(Constants.GCM_ID_VALUE) != null);
		ConfigBean bean = config.fetchConfigBeanByPropertyType(Constants.GCM_ID_VALUE);
		assertNotNull(bean.getValue());

		startApp(0);
		ViewPagerActivity intro = next(ViewPagerActivity.class);
		// A condition that is already true makes waitFor idle the main looper once, running the
		// second start's pending work.
		waitFor("second start", () -> true);
		// Still one configuration row, so the second start did not store another push id.
		assertEquals(1, rows("configuration"));

		// A failed registration's error text is not stored as an id.
		intro.new getGCMIdFromServer().onPostExecute(Constants.GCM_ERROR_MESSAGE + "SERVICE_NOT_AVAILABLE");
		assertEquals(1, rows("configuration"));
	}

	@Test
	public void storedUserStartsAtHomeWhoseButtonsOpenTheirScreens() {
		startApp(7);
		HomeActivity home = next(HomeActivity.class);
		int[] buttons = { R.id.btnProfile, R.id.btnTime, R.id.btnArticles, R.id.btnGallery, R.id.btnAbout,
				R.id.btnNotification };
		Class<?>[] screens = { ViewProfile.class, TimeTableActivity.class, ArticleActivity.class,
				AlbumActivity.class, AboutUsActivity.class, NotificationScreen.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			nextIntent(screens[i]);
		}
		// The Exam button is checked apart from the others because its screen starts only after
		// the exam list has downloaded.
		home.findViewById(R.id.btnExam).performClick();
		waitFor("exam list", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		next(SelectExamFirst.class);
	}
}
