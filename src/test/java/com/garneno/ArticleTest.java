/*
 * Drives the article screens against the local server that AppTest starts. openArticles goes from
 * Home to ArticleActivity and waits for the list, and the tests then check titles, stored rows and
 * the download flow. finishDownloads lets a test wait for background downloads to end, and
 * storedPath reads the saved file path from the artical table. The download test therefore calls
 * finishDownloads before storedPath, or the path may not be stored yet.
 */
package com.garneno;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.garneno.data.SharedData;
import com.garneno.database.CIADatabaseManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

public class ArticleTest extends AppTest {

	/**
	 * User id 7 makes the splash screen go to Home rather than the intro. The list's adapter is
	 * set only once the server's list has arrived, hence the wait.
	 */
	private ListView openArticles() {
		startApp(7);
		next(HomeActivity.class).findViewById(R.id.btnArticles).performClick();
		ListView list = (ListView) next(ArticleActivity.class).findViewById(R.id.article_list);
		waitFor("article list", () -> list.getAdapter() != null);
		return list;
	}

	/** Waits until the download tasks started so far have ended and their results are handled. */
	private static void finishDownloads() {
		// AsyncTask's serial executor runs its tasks one at a time in the order they were queued.
		// The latch therefore opens only after every task queued before it has ended. The idle
		// afterwards runs the results those tasks posted to the main looper.
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		waitFor("downloads", () -> done.getCount() == 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String storedPath(int articleId) {
		Cursor c = new CIADatabaseManager(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("select artical_path from artical where article_id = ?",
						new String[] { String.valueOf(articleId) });
		// Assumes the article's row exists; on an empty result moveToFirst fails and getString
		// throws.
		c.moveToFirst();
		String path = c.getString(0);
		c.close();
		return path;
	}

	@Test
	public void listShowsServersArticlesAndStoresThem() {
		ListView list = openArticles();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("How to Prepare for Exams", text(list.getAdapter().getView(0, null, list), R.id.txtArticle));
		assertEquals("Healthy Study Habits", text(list.getAdapter().getView(1, null, list), R.id.txtArticle));
		assertEquals(2, rows("artical"));
	}

	@Test
	public void downloadKeepsPdfThenSecondTapOpensIt() throws Exception {
		ListView list = openArticles();
		View button = list.getAdapter().getView(1, null, list).findViewById(R.id.btnDownload);
		// The second list item is article 2, so its path is read under id 2 and from mArticleData
		// index 1.
		String link = SharedData.SERVER_URL + "files/article2.pdf";
		button.performClick();
		Invoice invoice = next(Invoice.class);
		assertEquals("Healthy Study Habits", text(invoice.getWindow().getDecorView(), R.id.txtInvoice));
		assertEquals(link, shadowOf((WebView) invoice.findViewById(R.id.webInvoice)).getLastLoadedUrl());

		finishDownloads();
		String path = storedPath(2);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Nihar"), new File(path).getParentFile());
		assertEquals("%PDF", new String(Files.readAllBytes(new File(path).toPath()), 0, 4, "US-ASCII"));
		assertEquals(path, SharedData.mArticleData[1].article_pdf);

		// With the file already kept, the same button now starts a PDF viewer instead of the
		// Invoice screen. The finishDownloads after it checks that no later download replaced the
		// stored path.
		button.performClick();
		Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("application/pdf", viewer.getType());
		assertEquals(Uri.fromFile(new File(path)), viewer.getData());
		finishDownloads();
		assertEquals("a tap on a downloaded article must keep its file", path, storedPath(2));
		assertEquals(path, SharedData.mArticleData[1].article_pdf);
	}
}
