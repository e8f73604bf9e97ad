/*
 * Runs a multiple-choice exam one question at a time over a database cursor of exam rows, then
 * hands the collected answers to the analysis screen. The cursor row, the 1-based counter
 * countQues and the list of answer records move together. Next and Previous first save the current
 * question through storeAnswerDetails, then shift the cursor and the counter, and setQuestion
 * redraws the screen from the cursor and restores any locked answer. Submit locks the choice for
 * the current question. End records every question not yet reached, publishes the list through
 * SharedData and opens the analysis screen.
 */
package com.garneno;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.garneno.data.SharedData;
import com.garneno.data.TESTAnswerData;
import com.garneno.database.CIADatabaseManager;
import com.garneno.thread.ExamThread;

import java.util.ArrayList;

public class ExamActivity extends SherlockActivity implements
		ExamThread.ExamThreadInterface {
	/**
	 * Message codes posted to mHandler by the exam thread callbacks; only EXAM_DATA is acted on.
	 */
	private static final int EXAM_DATA = 1;

	private static final int EXAM_ERROR = 2;

	private TextView txtSubject, txtChapter, txtQuesNo, txtQues;

	private Button btnNext, btnPre;

	Button btnSubmit, btnEnd;

	private RadioButton radioA, radioB, radioC, radioD;

	private RelativeLayout mainLayout;

	Cursor mockTestCursor;

	CIADatabaseManager mDB;

	/**
	 * 1-based number of the question on screen, kept one ahead of its record's index in
	 * _tsetAnswerList, e.g. Q. 3 is stored at index 2.
	 */
	private int countQues = 1;

	private TESTAnswerData _testAnswers;

	/**
	 * True only after Submit on the current question; setQuestion clears it, and
	 * storeAnswerDetails records an unsubmitted choice as skipped.
	 */
	private boolean _isSubmitClicked = false;

	private RadioGroup radioGroup1 = null;

	/**
	 * One record per question reached, indexed by countQues - 1; it becomes the result list handed
	 * on at the end.
	 */
	private ArrayList<TESTAnswerData> _tsetAnswerList = null;

	/**
	 * Created while the activity is constructed, so messages from the exam thread callbacks are
	 * handled on the main thread; EXAM_DATA only logs and any other code is ignored.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case EXAM_DATA:
				Log.d("in EXAM ACTIVITY", "");
				break;

			default:
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_layout);
		setActionBar();

		try {

			// The exam id comes from the launching intent, is 0 when the extra is absent, and is
			// kept in static shared state before the query uses it.
			SharedData.examId = getIntent().getIntExtra("id", 0);

			mockTestCursor = SharedData.getSharedDatabaseManager(
					getApplicationContext()).ExamTestRecords(
					SharedData.examId);

			mDB = new CIADatabaseManager(getApplicationContext());

			mainLayout = (RelativeLayout) findViewById(R.id.garneno_exam_layout);

			txtQuesNo = (TextView) findViewById(R.id.textQues);
			txtQues = (TextView) findViewById(R.id.tv_question);
			txtSubject = (TextView) findViewById(R.id.textSubject);
			txtChapter = (TextView) findViewById(R.id.textChapter);

			radioA = (RadioButton) findViewById(R.id.radioA);
			radioB = (RadioButton) findViewById(R.id.radioB);
			radioC = (RadioButton) findViewById(R.id.radioC);
			radioD = (RadioButton) findViewById(R.id.radioD);

			radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);

			btnSubmit = (Button) findViewById(R.id.submit_btn);
			btnSubmit.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// A choice is required; once it is accepted, all four options are disabled and
					// the answer is saved with _isSubmitClicked already true, so it is recorded as
					// answered rather than skipped.
					if (radioA.isChecked() || radioB.isChecked()
							|| radioC.isChecked() || radioD.isChecked()) {
						Toast.makeText(getApplicationContext(),
								"Answer is submitted", Toast.LENGTH_SHORT)
								.show();
						radioA.setEnabled(false);
						radioB.setEnabled(false);
						radioC.setEnabled(false);
						radioD.setEnabled(false);

						_isSubmitClicked = true;

						storeAnswerDetails();

					} else {
						Toast.makeText(getApplicationContext(),
								"Please select answer", Toast.LENGTH_SHORT)
								.show();
					}

				}
			});

			btnPre = (Button) findViewById(R.id.previous_btn);
			btnPre.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// The current question is saved before moving, so an answer submitted here is
					// kept when going back.
					storeAnswerDetails();

					countQues--;

					// Stepping back from Q. 1 lands on 0; the counter is restored to 1 and the
					// cursor is not moved.
					if (countQues == 0) {
						countQues = 1;
						Toast.makeText(getApplicationContext(),
								"You have been reached at first question.",
								Toast.LENGTH_SHORT).show();

					} else {
						mockTestCursor.moveToPrevious();
						setQuestion();

					}

				}

			});
			btnNext = (Button) findViewById(R.id.next_btn);
			btnNext.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {

						storeAnswerDetails();

						// A later row exists only while the row count exceeds the counter, e.g.
						// with 10 rows, Q. 10 shows the last-question message instead of moving.
						if (mockTestCursor.getCount() > countQues) {
							mockTestCursor.moveToNext();
							countQues++;

							setQuestion();

						} else {
							Toast.makeText(getApplicationContext(),
									"You have been reached at last question.",
									Toast.LENGTH_SHORT).show();

						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			});

			btnEnd = (Button) findViewById(R.id.end_btn);
			btnEnd.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					moveToNextActivity();

				}

			});

			_testAnswers = new TESTAnswerData();
			_tsetAnswerList = new ArrayList<TESTAnswerData>();

			// Needs at least one row. With none, the layout is hidden and only a message is shown.
			if (mockTestCursor.getCount() > 0) {
				setQuestion();
			} else {
				mainLayout.setVisibility(View.INVISIBLE);
				Toast.makeText(
						getApplicationContext(),
						"Sorry,No Question added in the exam,Please contact to admin !",
						Toast.LENGTH_SHORT).show();
			}

			// Clicking an option does nothing extra; it only changes the group's checked id, which
			// Submit and storeAnswerDetails read.
			radioA.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			radioB.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
			radioC.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
			radioD.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

		} catch (Exception e1) {

			// Any exception during setup is caught here and the user only sees a retry message.
			Toast.makeText(getApplicationContext(), "Please Try Again...",
					Toast.LENGTH_LONG).show();
		}

	}

	private void setActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_title);
		((TextView) findViewById(R.id.mytext)).setText("Exam");
	}

	/**
	 * The exam thread callbacks do not touch views; they only post a message to mHandler.
	 */
	@Override
	public void onExamThreadDataReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(EXAM_DATA, null));
	}

	@Override
	public void onExamThreadErrorReturned() {
		mHandler.sendMessage(mHandler.obtainMessage(EXAM_ERROR, null));
	}

	/**
	 * Redraws the screen from the cursor's current row: resets the submit flag, re-enables the
	 * options, fills in the question and option texts, and hides empty options. An empty option C
	 * is removed from the layout with GONE, while an empty D is made INVISIBLE and still takes up
	 * space.
	 */
	private void setQuestion() {
		try {

			_isSubmitClicked = false;
			radioA.setEnabled(true);
			radioB.setEnabled(true);
			radioC.setEnabled(true);
			radioD.setEnabled(true);

			txtQuesNo.setText("Q. " + countQues);
			String ques = mockTestCursor.getString(mockTestCursor
					.getColumnIndex("question"));
			txtQues.setText(ques);

			String radio1 = mockTestCursor.getString(mockTestCursor
					.getColumnIndex("A"));
			radioA.setText(radio1);

			String radio2 = mockTestCursor.getString(mockTestCursor
					.getColumnIndex("B"));
			radioB.setText(radio2);

			String radio3 = mockTestCursor.getString(mockTestCursor
					.getColumnIndex("C"));
			radioC.setText(radio3);

			String radio4 = mockTestCursor.getString(mockTestCursor
					.getColumnIndex("D"));
			radioD.setText(radio4);

			if (radioC.getText().toString().equals("") || radio3.equals("")) {
				radioC.setVisibility(View.GONE);
			} else {
				radioC.setVisibility(View.VISIBLE);
			}

			if (radioD.getText().toString().equals("") || radio4.equals("")) {
				radioD.setVisibility(View.INVISIBLE);
			} else {
				radioD.setVisibility(View.VISIBLE);
			}

			// The check is cleared before restoring so that a choice left on the previous question
			// does not carry over.
			radioGroup1.clearCheck();

			// Restore and lock an answer that was already submitted for this question
			if (_tsetAnswerList.size() > countQues - 1) {

				// A stored radio id of 0 marks a skipped or unsubmitted question; any other value
				// is the view id of the submitted option, which is checked again and locked.
				if (!(_tsetAnswerList.get(countQues - 1).get_radioSelected() == 0)) {

					((RadioButton) findViewById(_tsetAnswerList.get(
							countQues - 1).get_radioSelected()))
							.setChecked(true);

					radioGroup1.check(_tsetAnswerList.get(countQues - 1)
							.get_radioSelected());

					radioA.setEnabled(false);
					radioB.setEnabled(false);
					radioC.setEnabled(false);
					radioD.setEnabled(false);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a record for the current question from the ans column of the cursor row and the
	 * group's checked id. A choice that matches ans sets both the selected and the correct letter
	 * and marks the answer correct; otherwise the chosen letter, if any, and the real answer are
	 * stored with correctness false. The text of the correct option is copied from the cursor
	 * column named by ans.
	 */
	private void storeAnswerDetails() {

		// _testAnswers is set in onCreate, so each call replaces it with a new object, and the
		// records already in the list are not altered.
		if (_testAnswers != null) {
			_testAnswers = new TESTAnswerData();
		}

		_testAnswers.set_questionId(countQues - 1);

		String correctAns = mockTestCursor.getString(mockTestCursor
				.getColumnIndex("ans"));
		Log.d("correctAns", ":" + correctAns);

		// Returns -1 when nothing is checked, and findViewById then returns null; tempRadioBtn is
		// read only in the submitted branch, where an option is checked.
		int id = radioGroup1.getCheckedRadioButtonId();

		final RadioButton tempRadioBtn = (RadioButton) findViewById(id);

		if (correctAns.equals("A") && id == R.id.radioA) {

			_testAnswers.set_selectedAnswerText(radioA.getText().toString());

			_testAnswers.set_isselected("A");
			_testAnswers.set_correct("A");
			_testAnswers.set_isCorrect(true);

		} else if (correctAns.equals("B") && id == R.id.radioB) {
			_testAnswers.set_selectedAnswerText(radioB.getText().toString());

			_testAnswers.set_isselected("B");
			_testAnswers.set_correct("B");
			_testAnswers.set_isCorrect(true);

		} else if (correctAns.equals("C") && id == R.id.radioC) {
			_testAnswers.set_selectedAnswerText(radioC.getText().toString());

			_testAnswers.set_isselected("C");
			_testAnswers.set_correct("C");
			_testAnswers.set_isCorrect(true);

		} else if (correctAns.equals("D") && id == R.id.radioD) {
			_testAnswers.set_selectedAnswerText(radioD.getText().toString());

			_testAnswers.set_isselected("D");
			_testAnswers.set_correct("D");
			_testAnswers.set_isCorrect(true);

		} else {
			_testAnswers.set_isCorrect(false);
			if (id == R.id.radioA) {
				_testAnswers.set_isselected("A");
			} else if (id == R.id.radioB) {
				_testAnswers.set_isselected("B");
			} else if (id == R.id.radioC) {
				_testAnswers.set_isselected("C");
			} else if (id == R.id.radioD) {

				_testAnswers.set_isselected("D");
			}
			_testAnswers.set_correct(correctAns);
		}

		if (correctAns.equals("A")) {
			_testAnswers.set_correctAnswerText(mockTestCursor
					.getString(mockTestCursor.getColumnIndex("A")));
		} else if (correctAns.equals("B")) {
			_testAnswers.set_correctAnswerText(mockTestCursor
					.getString(mockTestCursor.getColumnIndex("B")));
		} else if (correctAns.equals("C")) {
			_testAnswers.set_correctAnswerText(mockTestCursor
					.getString(mockTestCursor.getColumnIndex("C")));
		} else if (correctAns.equals("D")) {
			_testAnswers.set_correctAnswerText(mockTestCursor
					.getString(mockTestCursor.getColumnIndex("D")));
		}

		// An answer only counts once it has been submitted
		if (radioGroup1.getCheckedRadioButtonId() == -1 || !_isSubmitClicked) {
			// Example: option B checked without pressing Submit gives skipped, not correct, radio
			// id 0 and a blank selection, whatever the comparison above found.
			_testAnswers.set_selectedAnswerText("");
			_testAnswers.set_isSkipped(true);
			_testAnswers.set_isCorrect(false);
			_testAnswers.set_radioSelected(0);
			_testAnswers.set_isselected(" ");
			_testAnswers.set_correct(correctAns);
		} else {
			_isSubmitClicked = true;
			_testAnswers.set_isSkipped(false);
			_testAnswers.set_selectedAnswerText(tempRadioBtn.getText()
					.toString());
			_testAnswers.set_radioSelected(id);
		}

		// An existing record is replaced only if it was skipped, so a submitted answer is not
		// overwritten by a later visit. The add needs countQues - 1 to equal the list size, which
		// holds because questions are reached one step at a time from the first.
		if (_tsetAnswerList.size() > countQues - 1) {
			if (_tsetAnswerList.get(countQues - 1).get_isSkipped()) {
				_tsetAnswerList.set(countQues - 1, _testAnswers);
			}
		} else {
			_tsetAnswerList.add(countQues - 1, _testAnswers);
		}

	}

	private void moveToNextActivity() {

		// Records each question from the current one to the last, e.g. on Q. 3 of 5 it stores 3, 4
		// and 5. The check is cleared after each store, so every question after the current one is
		// recorded as skipped.
		for (int i = countQues; mockTestCursor.getCount() >= i; i++) {
			storeAnswerDetails();
			mockTestCursor.moveToNext();
			countQues++;
			radioGroup1.clearCheck();
		}
		// The result list is passed on through shared static state rather than the intent, and
		// this activity finishes so that Back does not return to the exam.
		SharedData._mAnswerArrayList = _tsetAnswerList;
		Intent mockTestQuestionIntent = new Intent(this,
				TESTMockTestAnalysis.class);
		startActivity(mockTestQuestionIntent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The question cursor is closed here, after its last use.
		if (mockTestCursor != null) {
			mockTestCursor.close();
		}
	}

	@Override
	public void onBackPressed() {
		// super finishes this activity, and the exam selection screen is then opened again.
		super.onBackPressed();
		Intent i = new Intent(this, SelectExamFirst.class);
		startActivity(i);
	}

}
