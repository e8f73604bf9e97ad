package com.garneno;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.garneno.data.ArticleData;
import com.garneno.data.SharedData;

/**
 * Shows the article at the "position" extra while it is still online: its name, and its PDF link
 * loaded in a WebView.
 */
public class Invoice extends SherlockActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoice);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_title);
		((TextView) findViewById(R.id.mytext)).setText("Article");
		ArticleData article = SharedData.mArticleData[getIntent().getIntExtra("position", 0)];
		((TextView) findViewById(R.id.txtInvoice)).setText(article.article_name);
		((WebView) findViewById(R.id.webInvoice)).loadUrl(article.article_pdf);
	}
}
