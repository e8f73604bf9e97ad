/*
 * Lists articles by their "article" text and gives each row a button that either downloads the
 * article's PDF or opens a saved copy. The row text comes from the map list, but the button reads
 * SharedData.mArticleData at the same position, so both must keep the same order. A download runs
 * in downloadFile, which saves the stream under a "Nihar" folder on external storage. On success
 * it writes the saved path into the artical table and back into SharedData, so a later tap opens
 * the local file.
 */
package com.garneno.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garneno.Invoice;
import com.garneno.R;
import com.garneno.data.SharedData;
import com.garneno.database.CIADatabaseManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ArticlesAdapter extends ArrayAdapter<HashMap<String, Object>> {

	/**
	 * Assigned anew on each successful download in onPostExecute and closed there after the
	 * update.
	 */
	SQLiteDatabase db;
	String filePath = null;
	CIADatabaseManager mDB;

	ArrayList<HashMap<String, Object>> myData;
	Context con;
	ViewHolder viewHolder;

	public ArticlesAdapter(Context context, int textViewResourceId,
			ArrayList<HashMap<String, Object>> data) {
		super(context, textViewResourceId, data);
		this.myData = data;
		this.con = context;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(con).inflate(
					R.layout.article_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.article = (TextView) convertView
					.findViewById(R.id.txtArticle);
			viewHolder.download = (Button) convertView
					.findViewById(R.id.btnDownload);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.article.setText(myData.get(position).get("article")
				.toString());
		// A new listener is set on every bind, so a recycled button always acts on the position it
		// currently shows.
		viewHolder.download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("Article Path", ""
						+ SharedData.mArticleData[position].article_pdf);
				// An article_pdf starting with "http" is treated as remote: it is downloaded and
				// Invoice opens with the position; anything else is taken as a local file path and
				// handed to a PDF viewer.
				if (SharedData.mArticleData[position].article_pdf
						.startsWith("http")) {
					// The download task runs in the background, and Invoice is started straight
					// away with the position, without waiting for the task to finish.
					downloadFile download = new downloadFile(position);
					download.execute(SharedData.mArticleData[position].article_pdf);
					Log.d("download file", "");
					Intent i = new Intent(con, Invoice.class);
					i.putExtra("position", position);
					con.startActivity(i);
				} else {
					((Button) v).setText("View");
					Log.d("View file", "");
					Intent intent = new Intent(
							android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(
							Uri.fromFile(new File(
									SharedData.mArticleData[position].article_pdf)),
							"application/pdf");
					con.startActivity(intent);
				}

			}
		});

		return convertView;
	}

	private class ViewHolder {
		TextView article;
		Button download;
	}

	/**
	 * Downloads one URL to a new file and records that file's path against the article at the
	 * position given to the constructor.
	 */
	protected class downloadFile extends AsyncTask<String, Integer, String> {
		private int position;

		downloadFile(int position) {
			this.position = position;

		}

		@Override
		protected String doInBackground(String... sUrl) {
			try {
				File cacheDir = new File(
						Environment.getExternalStorageDirectory(), "Nihar");
				if (!cacheDir.exists())
					cacheDir.mkdirs();
				Random r = new Random();
				File f = null;
				String fileName = "pdf_";
				// pick a random file name that is not taken yet
				do {
					fileName += r.nextInt(999999) + ".pdf";
					f = new File(cacheDir, fileName);
				} while (f != null && f.exists());

				URL url = new URL(sUrl[0]);

				// This is a plain GET, and the response body is copied to the file in 1024-byte
				// chunks until read returns a count that is not positive.
				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();
				FileOutputStream f1 = new FileOutputStream(f);
				InputStream in = c.getInputStream();
				byte[] buffer = new byte[1024];
				int len1 = 0;
				while ((len1 = in.read(buffer)) > 0) {
					f1.write(buffer, 0, len1);
				}
				f1.flush();
				f1.close();
				in.close();
				// The saved file's path is returned on success and null on every caught failure,
				// so onPostExecute stores a path only for a finished download.
				return f.getAbsolutePath();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (ProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(String filePath) {
			super.onPostExecute(filePath);
			// A failed download leaves both the table and SharedData unchanged.
			if (filePath == null)
				return;

			try {
				mDB = new CIADatabaseManager(con);
				String updateQuery = "update artical set artical_path=? where article_id=?";

				db = mDB.getWritableDatabase();
				Log.d("Query", updateQuery);
				// The saved path and the article id are bound, in that order, to the two ?
				// placeholders in the update.
				Cursor cursorUpdate = db.rawQuery(updateQuery, new String[] {
						String.valueOf(filePath),
						String.valueOf(SharedData.mArticleData[position].article_id) });
				cursorUpdate.moveToFirst();
				if (cursorUpdate != null && !cursorUpdate.isClosed()) {
					cursorUpdate.close();
				}

				// After this, article_pdf holds an absolute path that does not start with "http",
				// so the next tap on this row takes the local-view branch.
				SharedData.mArticleData[position].article_pdf = filePath;
				Log.d("Article pdf of filepath",
						""
								+ SharedData.mArticleData[position].article_pdf);
				db.close();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
