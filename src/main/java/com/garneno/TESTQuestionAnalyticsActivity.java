/*
 * Builds an answer-sheet grid for a submitted test and shows today's date above it. onCreate reads
 * the shared answer list in SharedData and turns each answer into one coloured cell. It places
 * five cells per TableRow, using the row field tr and the remainder oddQuestions. When the last
 * row is short, addingDefaultTextview pads it with blank cells through those same fields, so it
 * must run while tr still holds that unfinished row.
 */
package com.garneno;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.garneno.data.SharedData;
import com.garneno.data.TESTAnswerData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/** TESTQuestionAnalyticsActivity is only for showing Answer sheet Summary of the submitted exam 
 *
 */

public class TESTQuestionAnalyticsActivity extends SherlockActivity {
	RelativeLayout LayoutToDisplayChart;
	/**
	 * Count of answers left over after the full rows of five; addingDefaultTextview uses it to
	 * size the padding.
	 */
	int oddQuestions = 0;
	/**
	 * The row currently being filled, shared by onCreate and addingDefaultTextview.
	 */
	TableRow tr;
        /*
         * Creating a calendar instance to get time
         * Retrieve records and display in a dynamic table layout
         */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_ques_analytics_layout);
		setActionBar();
		Calendar cal = Calendar.getInstance();
		Date currentLocalTime = cal.getTime();
		DateFormat date = new SimpleDateFormat("dd-MM-yyy HH:mm:ss z");
		String localTime = date.format(currentLocalTime);
		// Splits the formatted timestamp on spaces so that only its first, date-only token is
		// displayed.
		String timeArray[] = localTime.split(" ");
		TextView timeTxt_QuestionAnalysis = (TextView) findViewById(R.id.timeTxt_QuestionAnalysis);
		timeTxt_QuestionAnalysis.setText(timeArray[0]);

		ArrayList<TESTAnswerData> _testArrayList = SharedData._mAnswerArrayList;
		// For example, 12 answers give oddQuestions 2 and noOfRows 2.
		oddQuestions = _testArrayList.size() % 5;
		int noOfRows = _testArrayList.size() / 5;
		int count = 0;
		TableLayout ll = (TableLayout) findViewById(R.id.layans);
		int cnt = 0;
		tr = new TableRow(getApplicationContext());
		for (int index = 0; index < _testArrayList.size(); index++) {

			TextView tv = new TextView(getApplicationContext());
			tv.setTextColor(Color.WHITE);
			tv.setTextSize(13);
			tv.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
			tv.setPadding(2, 8, 2, 2);
			try {
				tv.setGravity(Gravity.CENTER);
			} catch (Exception e) {
				e.printStackTrace();
			}
			tv.setSingleLine(true);
			// The cell is green when the correct and selected values compare equal with ==. It is
			// red when they differ and the selection is not the single-space value, and gray
			// otherwise.
			if (_testArrayList.get(index).get_correct() == _testArrayList.get(
					index).get_isselected())
				tv.setBackgroundColor(Color.GREEN);
			else if (_testArrayList.get(index).get_correct() != _testArrayList
					.get(index).get_isselected()
					&& _testArrayList.get(index).get_isselected() != " ")
				tv.setBackgroundColor(Color.RED);
			else
				tv.setBackgroundColor(Color.GRAY);

			// Question ids are shown one-based, as Q<id+1>-<selected>-<correct>.
			tv.setText("Q"
					+ (_testArrayList.get(index).get_questionId() + 1) + "-"
					+ _testArrayList.get(index).get_isselected() + "-"
					+ _testArrayList.get(index).get_correct());

			TableRow.LayoutParams ps = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			ps.weight = 0.4f;
			ps.setMargins(2, 5, 5, 2);
			ps.height = 65;
			ps.width = 100;
			cnt++;

			tr.addView(tv, ps);

			// Tracing 12 answers: cells 0–4 and 5–9 each fill a row here and raise count to 2.
			// Cell 10 leaves cnt at 1, which does not match oddQuestions 2. Cell 11 matches, so
			// three blank cells are added and the row is flushed.
			if (cnt >= 5) {
				ps.height = 65;
				ll.addView(tr);
				tr = new TableRow(getApplicationContext());
				cnt = 0;
				count++;
			}

			else if (count == noOfRows) {
				// When the size is a multiple of five, oddQuestions is 0 and cnt is never 0 at
				// this point, so every row is flushed by the branch above instead.
				if (oddQuestions == cnt) {
					addingDefaultTextview();
					ps.height = 65;
					ps.width = ActionBar.LayoutParams.WRAP_CONTENT;
					ll.addView(tr);
					tr = new TableRow(getApplicationContext());
					cnt = 0;
					count = 0;
				}
			}
			Log.d("result:", _testArrayList.get(index).get_questionId() + "-"
					+ _testArrayList.get(index).get_isselected() + "-"
					+ _testArrayList.get(index).get_correct());

		}
	}
        
	/**
	 * Appends 5 minus oddQuestions empty cells to tr, for example 3 cells when 2 answers remain.
	 * They use the same layout values as answer cells so the short last row lines up with full
	 * rows.
	 */
	public void addingDefaultTextview() {
		int temp = 5 - oddQuestions;
                for (int i = 0; i < temp; i++) {
			TextView tv = new TextView(getApplicationContext());
			tv.setTextColor(Color.WHITE);
			tv.setTextSize(13);
			tv.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
			tv.setPadding(2, 8, 2, 2);
			TableRow.LayoutParams ps = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			ps.weight = 0.4f;
			ps.setMargins(2, 5, 5, 2);
			ps.height = 65;
			ps.width = 100;
			tr.addView(tv, ps);
		}

	}
        
        /**
         * Swaps the action bar title for the custom action_title view and writes the screen name
         * into its text field.
         */
        private void setActionBar() {
		com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayOptions(com.actionbarsherlock.app.ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_title);
		((TextView) findViewById(R.id.mytext)).setText("Answer-Sheet");
	}        
}
