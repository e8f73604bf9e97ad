/*
 * Checks the album and photo screens and the About Us text against the local server. Image loading
 * is checked through Universal Image Loader's record of the URI each ImageView is loading, not
 * through drawn pixels.
 */
package com.garneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.data.GalleryViewData;
import com.garneno.data.SharedData;
import com.garneno.utils.MySharedPref;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;

public class GalleryTest extends AppTest {

	private HomeActivity home() {
		startApp(7);
		return next(HomeActivity.class);
	}

	/** Whether the image view is loading the given link, going by Universal Image Loader. */
	private static boolean loads(View image, String link) {
		// The loader's URI for a view begins with the link followed by "_". Matching on that
		// prefix checks the link without depending on what comes after it.
		return ImageLoader.getInstance().getLoadingUriForView((ImageView) image).startsWith(link + "_");
	}

	@Test
	public void albumsListedAndTappedAlbumsPhotosShown() {
		home().findViewById(R.id.btnGallery).performClick();
		ListView list = (ListView) next(AlbumActivity.class).findViewById(R.id.album_list);
		waitFor("album list", () -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Sports Day", ((TextView) row.findViewById(R.id.txtAlbum)).getText().toString());
		assertTrue(loads(row.findViewById(R.id.imgAlbum), SharedData.SERVER_URL + "files/album2.png"));

		// Cleared first, so the wait below passes only when the tapped album's photos have been
		// fetched.
		SharedData.mGalleryData = null;
		// Tapping album 2 should fill the grid with photos 2 and 3.
		list.performItemClick(row, 1, 1);
		waitFor("photos", () -> SharedData.mGalleryData != null);
		GridView grid = (GridView) next(GalleryActivity.class).findViewById(R.id.gridGallery);
		ListAdapter photos = grid.getAdapter();
		assertEquals(2, photos.getCount());
		for (int i = 0; i < 2; i++) {
			String photo = SharedData.SERVER_URL + "files/photo" + (i + 2) + ".png";
			assertEquals(photo, ((GalleryViewData) photos.getItem(i)).photo);
			assertTrue(loads(photos.getView(i, null, grid), photo));
		}
	}

	@Test
	public void aboutUsShowsServersText() {
		HomeActivity home = home();
		new MySharedPref(home).setAbout("old");
		// The thread's store waits until the screen has handled all it was told before, so a call
		// back ahead of the store always shows "old".
		SharedData.mMySharedPref = new MySharedPref(home) {
			@Override
			public void setAbout(String text) {
				// The latch opens only when the main looper runs the posted task, which happens
				// during waitFor's idle. The store therefore blocks the worker thread until the
				// screen has caught up.
				CountDownLatch handled = new CountDownLatch(1);
				new Handler(Looper.getMainLooper()).post(handled::countDown);
				try {
					handled.await();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
				super.setAbout(text);
			}
		};
		home.findViewById(R.id.btnAbout).performClick();
		TextView about = (TextView) next(AboutUsActivity.class).findViewById(R.id.txtAbout);
		// The text arrives from a background thread, so an empty text means it has not been shown
		// yet.
		waitFor("about text", () -> about.getText().length() > 0);
		assertEquals("The institute coaches school students: daily classes, practice exams, study articles and"
				+ " photo albums from its events, all in one app.", about.getText().toString());
	}
}
