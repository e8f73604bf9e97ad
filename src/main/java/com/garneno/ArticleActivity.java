/*
 * Fetches the article list on a worker thread and shows it once ArticleThread reports back. The
 * callbacks only post a what code. mHandler, on the main thread, first dismisses the progress
 * dialog. On success it calls insertArticleData on the manager made in onCreate, then builds one
 * row per element of SharedData.mArticleData.
 */
package com.garneno;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.garneno.adapter.ArticlesAdapter;
import com.garneno.data.SharedData;
import com.garneno.database.CIADatabaseManager;
import com.garneno.thread.ArticleThread;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the server's articles, in the order of SharedData.mArticleData, and stores them in the
 * artical table.
 */
public class ArticleActivity extends SherlockActivity implements ArticleThread.ArticleThreadInterface {
	private static final int ARTICLE_DATA = 1;
	private static final int ARTICLE_ERROR = 2;

	ListView tList;
	ArticlesAdapter mAdapter;
	CIADatabaseManager mDB;
	private ProgressDialog mPD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.articles_list);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_title);
		((TextView) findViewById(R.id.mytext)).setText("Articles");
		mDB = new CIADatabaseManager(getApplicationContext());
		tList = (ListView) findViewById(R.id.article_list);
		mPD = ProgressDialog.show(ArticleActivity.this, null, "Getting Articles...", true, false);
		new ArticleThread(this).start();
	}

	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mPD.dismiss();
			switch (msg.what) {
			case ARTICLE_DATA:
				// Runs on the main thread before the rows are built, so a slow write delays the
				// list appearing.
				mDB.insertArticleData();
				ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
				// Row i comes from mArticleData[i], keeping list positions equal to array indexes,
				// the same indexing Invoice uses for its "position" extra.
				for (int i = 0; i < SharedData.mArticleData.length; i++) {
					HashMap<String, Object> hashmap = new HashMap<String, Object>();
					hashmap.put("article", SharedData.mArticleData[i].article_name);
					list.add(hashmap);
				}
				mAdapter = new ArticlesAdapter(ArticleActivity.this, R.layout.article_list_item, list);
				tList.setAdapter(mAdapter);
				break;
			case ARTICLE_ERROR:
				Toast.makeText(getApplicationContext(), "Failed to Get Articles.", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public void onArticleThreadDataReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(ARTICLE_DATA, null));
	}

	@Override
	public void onArticleThreadErrorReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(ARTICLE_ERROR, null));
	}
}
