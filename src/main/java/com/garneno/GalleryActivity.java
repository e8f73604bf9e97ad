/*
 * Shows the loaded album's photos in a grid. An ArrayAdapter over SharedData.mGalleryData recycles
 * item views and asks the shared ImageLoader to load each photo's address into its view.
 */
package com.garneno;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.garneno.data.GalleryViewData;
import com.garneno.data.SharedData;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the photos of the album that GalleryViewThread fetched into SharedData.mGalleryData.
 */
public class GalleryActivity extends SherlockActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_layout);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_title);
		((TextView) findViewById(R.id.mytext)).setText("Photos");
		// AlbumAdapter, which lists the albums this screen is opened from, has set up the loader.
		final ImageLoader imageLoader = ImageLoader.getInstance();
		((GridView) findViewById(R.id.gridGallery)).setAdapter(new ArrayAdapter<GalleryViewData>(this,
				R.layout.gallery_item, SharedData.mGalleryData) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled view when the grid offers one; the inflated gallery_item root
				// is cast to ImageView, so that layout's root must be an ImageView.
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.gallery_item, parent, false);
				}
				// Runs on every bind, reused views included, so each view is pointed at the photo
				// of its current position.
				imageLoader.displayImage(getItem(position).photo, (ImageView) convertView);
				return convertView;
			}
		});
	}
}
