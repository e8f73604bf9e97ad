/*
 * Shows the album list and, on each tap, loads that album's photos before opening GalleryActivity.
 * Both loads run on worker threads whose callbacks only post a what code to mHandler; no data
 * travels in the messages. On the main thread the handler dismisses whichever dialog mPD currently
 * holds. It then builds the list from SharedData.mAlbumData, starts the gallery screen, or shows a
 * toast.
 */
package com.garneno;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.garneno.adapter.AlbumAdapter;
import com.garneno.data.SharedData;
import com.garneno.thread.AlbumThread;
import com.garneno.thread.GalleryViewThread;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the photo albums; tapping one fetches its photos and opens them in GalleryActivity.
 */
public class AlbumActivity extends SherlockActivity implements
		AlbumThread.AlbumThreadInterface, GalleryViewThread.GalleryViewThreadInterface {
	/**
	 * Codes 1 and 2 answer the album load, 3 and 4 the photo load; one handler serves both, so the
	 * values must not overlap.
	 */
	private static final int ALBUM_DATA = 1;
	private static final int ALBUM_ERROR = 2;
	private static final int GALLERY_DATA = 3;
	private static final int GALLERY_ERROR = 4;

	ListView tList;
	AlbumAdapter mAdapter;
	private ProgressDialog mPD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_list);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_title);
		((TextView) findViewById(R.id.mytext)).setText("Gallery");
		tList = (ListView) findViewById(R.id.album_list);
		tList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Replaces the reference to the finished album dialog; the handler later dismisses
				// whatever mPD points at when a reply arrives.
				mPD = ProgressDialog.show(AlbumActivity.this, null, "Getting Photos...", true, false);
				// position indexes mAlbumData directly, which holds because row i of the adapter
				// is built from element i of that array.
				new GalleryViewThread(AlbumActivity.this, SharedData.mAlbumData[position].album_id).start();
			}
		});
		mPD = ProgressDialog.show(AlbumActivity.this, null, "Getting Albums...", true, false);
		new AlbumThread(this).start();
	}

	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mPD.dismiss();
			switch (msg.what) {
			case ALBUM_DATA:
				// Each row is a map with keys "album" (the name) and "image" (the image address),
				// the keys AlbumAdapter is given; an empty array yields an empty list.
				ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
				for (int i = 0; i < SharedData.mAlbumData.length; i++) {
					HashMap<String, Object> hashmap = new HashMap<String, Object>();
					hashmap.put("album", SharedData.mAlbumData[i].album_name);
					hashmap.put("image", SharedData.mAlbumData[i].album_image);
					list.add(hashmap);
				}
				mAdapter = new AlbumAdapter(AlbumActivity.this, R.layout.album_list_item, list);
				tList.setAdapter(mAdapter);
				break;
			case GALLERY_DATA:
				// GalleryActivity takes no extras and reads SharedData.mGalleryData itself, so
				// nothing is put in the intent.
				startActivity(new Intent(AlbumActivity.this, GalleryActivity.class));
				break;
			case ALBUM_ERROR:
				Toast.makeText(getApplicationContext(), "Failed to Get Albums.", Toast.LENGTH_SHORT).show();
				break;
			case GALLERY_ERROR:
				Toast.makeText(getApplicationContext(), "Failed to Get Photos.", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public void onAlbumThreadDataReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(ALBUM_DATA, null));
	}

	@Override
	public void onAlbumThreadErrorReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(ALBUM_ERROR, null));
	}

	@Override
	public void onGalleryViewThreadDataReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(GALLERY_DATA, null));
	}

	@Override
	public void onGalleryViewThreadErrorReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(GALLERY_ERROR, null));
	}
}
