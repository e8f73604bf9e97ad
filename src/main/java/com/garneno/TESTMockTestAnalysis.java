/*
 * Scores the answers held in SharedData._mAnswerArrayList and fills the analysis screen with the
 * date, time, score, percentage, attempts and right/wrong counts. Every figure comes from one pass
 * that counts correct and skipped items; wrong answers are whatever remains. The button opens
 * TESTQuestionAnalyticsActivity.
 */
package com.garneno;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.garneno.data.SharedData;
import com.garneno.data.TESTAnswerData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TESTMockTestAnalysis extends SherlockActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_test_analysis_layout);
		setActionBar();
		ArrayList<TESTAnswerData> _testArrayList = SharedData._mAnswerArrayList;
		int correcrtAnswerCount = 0;
		int skippedCount = 0;
		int wrongCount = 0;
		
		//Time
		Calendar cal = Calendar.getInstance();
		Date currentLocalTime = cal.getTime();
		DateFormat date = new SimpleDateFormat("dd-MM-yyy HH:mm:ss z");
		String localTime = date.format(currentLocalTime);
		TextView test_analysis_date_txt = (TextView) findViewById(R.id.test_analysis_date_txt);
		TextView test_analysis_time_txt = (TextView) findViewById(R.id.test_analysis_time_txt);
		// The pattern has two spaces, so splitting gives date, time and zone; only the first two
		// are shown.
		String []timeArray = localTime.split(" ");		
		test_analysis_date_txt.setText(timeArray[0]);
		test_analysis_time_txt.setText(timeArray[1]);
		
		//Score
		for (int i = 0; i < _testArrayList.size(); i++) {
			// The wrong count below assumes no answer is marked both correct and skipped.
			if (_testArrayList.get(i).get_isCorrect()) {
				correcrtAnswerCount++;
			}
			if (_testArrayList.get(i).get_isSkipped()) {
				skippedCount++;
			}
			
		}
		
		TextView score_txt = (TextView) findViewById(R.id.score_txt);
		score_txt.setText(String.valueOf(correcrtAnswerCount));
		
		//Question Analysis Button
		Button ques__analysis_btn=(Button)findViewById(R.id.ques__analysis_btn);
		ques__analysis_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				moveToQuestionAnalyssActivity();
			}
		});
		
		
		//Percentage
		float percentage= (float)correcrtAnswerCount / _testArrayList.size() * 100;
		TextView percentage_txt = (TextView) findViewById(R.id.percentage_txt);
		percentage_txt.setText(String.format("%.02f", percentage));
		
		
		//Attempt
		wrongCount = _testArrayList.size()-correcrtAnswerCount-skippedCount;
		TextView attempt_total_txt = (TextView) findViewById(R.id.attempt_total_txt);
		// Attempted counts every answer not skipped: 10 answers with 1 skipped shows 9/10, and
		// with 6 correct the right/wrong line reads 6/3.
		attempt_total_txt.setText((_testArrayList.size() - skippedCount) + "/" + _testArrayList.size());
		
		//Right/Wrong 
		TextView right_wrong_txt = (TextView) findViewById(R.id.right_wrong_txt);
		right_wrong_txt.setText(correcrtAnswerCount + "/" + wrongCount);
		
		//Marks Secured
		TextView marks_secured_txt = (TextView) findViewById(R.id.marks_secured_txt);
		// Marks equal the correct count, so each right answer is worth one mark and wrong answers
		// cost nothing.
		marks_secured_txt.setText(String.valueOf(correcrtAnswerCount));
	}
	private void moveToQuestionAnalyssActivity() {
		Intent testAnalysisIntent = new Intent(TESTMockTestAnalysis.this,
				TESTQuestionAnalyticsActivity.class);
		startActivity(testAnalysisIntent);
		
		
	}

	private void setActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_title);
		TextView mTitle = (TextView) findViewById(R.id.mytext);
		mTitle.setText("Exam Analysis");
	}
}
