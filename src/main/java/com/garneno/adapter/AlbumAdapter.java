/*
 * Binds a list of maps to album rows, showing each map's "album" value as text and loading its
 * "image" value into the row's image view through Universal Image Loader. Each row view is
 * inflated once, and its children are kept in a holder stored in the view's tag for reuse.
 */
package com.garneno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumAdapter extends ArrayAdapter<HashMap<String, Object>> {
	ArrayList<HashMap<String, Object>> myData;
	Context con;
	ViewHolder viewHolder;
	private ImageLoader imageLoader;

	public AlbumAdapter(Context context, int textViewResourceId,
			ArrayList<HashMap<String, Object>> data) {
		super(context, textViewResourceId, data);
		this.myData = data;
		this.con = context;
		// ImageLoader.getInstance returns the library's shared singleton, and init is called on it
		// with the default configuration every time an adapter is constructed.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(con));
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(con).inflate(
					R.layout.album_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.imgUserPic = (ImageView) convertView
					.findViewById(R.id.imgAlbum);
			viewHolder.name = (TextView) convertView.findViewById(R.id.txtAlbum);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both "album" and "image" must be present and non-null in the map at this position,
		// because toString is called on each without a check.
		viewHolder.name.setText(myData.get(position).get("album").toString());
		imageLoader.displayImage(myData.get(position).get("image").toString(),
				viewHolder.imgUserPic);
		return convertView;
	}

	private class ViewHolder {
		ImageView imgUserPic;
		TextView name;
	}

}
