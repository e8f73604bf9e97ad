package com.garneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
		next(ViewPagerActivity.class);
		waitFor("second start", () -> true);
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
		home.findViewById(R.id.btnExam).performClick();
		waitFor("exam list", () -> rows("selectexam") > 0);
		next(SelectExamFirst.class);
	}
}
