package com.garneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garneno.data.SharedData;
import com.garneno.database.CIADatabaseManager;
import com.garneno.utils.MySharedPref;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the stand-in server from stubs/ runs on a free loopback port (started
 * once per JVM) and SharedData.SERVER_URL points at it. Tests walk the app from SplashActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void pointAtServer() throws Exception {
		synchronized (System.class) {
			if (System.getProperty("garneno.server") == null) {
				Process server = new ProcessBuilder("python3", new File("stubs/server.py").getAbsolutePath(), "0")
						.redirectError(ProcessBuilder.Redirect.INHERIT).start();
				String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
				Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
				System.setProperty("garneno.server", "http://127.0.0.1:" + line.replace("listening on ", "") + "/");
			}
		}
		SharedData.SERVER_URL = System.getProperty("garneno.server");
	}

	/** Starts the app from SplashActivity, with the given stored user id (0: none). */
	protected void startApp(int userId) {
		new MySharedPref(RuntimeEnvironment.getApplication()).setUserId(userId);
		Robolectric.buildActivity(SplashActivity.class).setup();
	}

	/** Builds the activity last started, which must be of the given class. */
	protected <T extends Activity> T next(Class<T> cls) {
		return Robolectric.buildActivity(cls, nextIntent(cls)).setup().get();
	}

	/** The intent of the activity last started, which must be of the given class. */
	protected Intent nextIntent(Class<?> cls) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity started, expected " + cls.getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Runs the main looper until the condition holds, while the app's threads work. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The text of a TextView in a view or an activity. */
	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Number of rows of a table of the app's database. */
	protected static int rows(String table) {
		Cursor cursor = new CIADatabaseManager(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("select * from " + table, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
}
