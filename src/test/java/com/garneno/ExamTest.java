/*
 * Walks the exam flow from Home. openExamList taps Exam, checks that the wait dialog shows and
 * then closes once SelectExamFirst is started, and waits until seven questions are stored in
 * ciaTable. Only then does it build the list screen. The tests check the listed exams and where
 * questions are stored. They take exam 1 answer by answer and read both analysis screens, open a
 * one-question exam, and run SelectExamThread directly. examOfOneQuestionIsShown calls
 * openExamList first, so the questions are stored before ExamActivity is built.
 */
package com.garneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garneno.database.CIADatabaseManager;
import com.garneno.thread.SelectExamThread;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ExamTest extends AppTest {

	/** From the stored user's Home, the Exam button: waits for the list and for every question. */
	private SelectExamFirst openExamList() {
		startApp(7);
		next(HomeActivity.class).findViewById(R.id.btnExam).performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		// peekNextStartedActivity leaves the intent queued, so next() at the end can still take
		// it.
		waitFor("exam list", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertFalse(wait.isShowing());
		// The list screen can start before every exam's questions are stored. Seven is the total
		// across the server's exams.
		waitFor("questions of all exams", () -> rows("ciaTable") == 7);
		return next(SelectExamFirst.class);
	}

	@Test
	public void examListShowsActiveExamsStoresQuestionsUnderTheirOwnExamAndBackClearsIt() {
		SelectExamFirst exams = openExamList();
		ListView list = (ListView) exams.findViewById(R.id.article_list);
		String[][] expected = { { "Physics", "Motion" }, { "Chemistry", "Atoms" } };
		assertEquals(expected.length, list.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.sub_tv)).getText().toString());
			assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.chapter_tv)).getText().toString());
		}
		// In the data each exam's questions carry its own id as subject_id.
		SQLiteDatabase db = new CIADatabaseManager(RuntimeEnvironment.getApplication()).getReadableDatabase();
		// A row whose exam_id differs from its subject_id would be a question filed under another
		// exam.
		Cursor misplaced = db.rawQuery("select * from ciaTable where exam_id != subject_id", null);
		assertEquals(0, misplaced.getCount());
		db.close();

		// Going back from the list empties the selectexam table and returns to Home.
		exams.onBackPressed();
		assertEquals(0, rows("selectexam"));
		nextIntent(HomeActivity.class);
	}

	@Test
	public void takingExamOneScoresAndColoursEachAnswer() {
		SelectExamFirst exams = openExamList();
		ListView list = (ListView) exams.findViewById(R.id.article_list);
		list.getAdapter().getView(0, null, list).findViewById(R.id.start_Btn).performClick();
		Intent start = nextIntent(ExamActivity.class);
		// Row 0 is exam 1, which is passed on as the "id" extra.
		assertEquals(1, start.getIntExtra("id", 0));
		ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, start).setup().get();
		RadioButton a = (RadioButton) exam.findViewById(R.id.radioA);
		RadioButton b = (RadioButton) exam.findViewById(R.id.radioB);

		// Q1: right answer A
		a.performClick();
		exam.findViewById(R.id.submit_btn).performClick();
		// A submitted answer disables the options, so it can no longer be changed.
		assertFalse(a.isEnabled());
		exam.findViewById(R.id.next_btn).performClick();

		// Q2 has no C and D; wrong answer B
		assertEquals("Q. 2", text(exam, R.id.textQues));
		assertEquals(View.GONE, exam.findViewById(R.id.radioC).getVisibility());
		assertEquals(View.INVISIBLE, exam.findViewById(R.id.radioD).getVisibility());
		b.performClick();
		exam.findViewById(R.id.submit_btn).performClick();

		// Previous and Next bring back the submitted answers, checked and locked
		exam.findViewById(R.id.previous_btn).performClick();
		// Moving back restores Q1's answer A as checked and disabled, and moving forward does the
		// same for Q2's answer B.
		assertTrue(a.isChecked());
		assertFalse(a.isEnabled());
		exam.findViewById(R.id.next_btn).performClick();
		assertTrue(b.isChecked());
		assertFalse(b.isEnabled());
		exam.findViewById(R.id.next_btn).performClick();

		// Q3: Submit with nothing checked is refused; the question is left and the exam ended
		assertEquals("Q. 3", text(exam, R.id.textQues));
		assertEquals(View.VISIBLE, exam.findViewById(R.id.radioC).getVisibility());
		exam.findViewById(R.id.submit_btn).performClick();
		assertEquals("Please select answer", ShadowToast.getTextOfLatestToast());
		// A refused submit leaves the options enabled.
		assertTrue(a.isEnabled());
		exam.findViewById(R.id.end_btn).performClick();

		TESTMockTestAnalysis analysis = next(TESTMockTestAnalysis.class);
		// Trace: Q1 is right, Q2 is wrong and Q3 is unanswered. That gives score 1, 2 of 3
		// attempted, 1 right against 1 wrong, and 1/3 shown as 33.33 percent.
		assertEquals("1", text(analysis, R.id.score_txt));
		assertEquals("33.33", text(analysis, R.id.percentage_txt));
		assertEquals("2/3", text(analysis, R.id.attempt_total_txt));
		assertEquals("1/1", text(analysis, R.id.right_wrong_txt));
		assertEquals("1", text(analysis, R.id.marks_secured_txt));

		analysis.findViewById(R.id.ques__analysis_btn).performClick();
		TableLayout sheet = (TableLayout) next(TESTQuestionAnalyticsActivity.class).findViewById(R.id.layans);
		// The answer sheet is one row of five cells. The first three are coloured by result: green
		// for right, red for wrong, grey for unanswered. The last two carry no text.
		assertEquals(1, sheet.getChildCount());
		TableRow row = (TableRow) sheet.getChildAt(0);
		assertEquals(5, row.getChildCount());
		int[] colours = { Color.GREEN, Color.RED, Color.GRAY };
		for (int i = 0; i < colours.length; i++) {
			assertEquals("Q" + (i + 1), colours[i], ((ColorDrawable) row.getChildAt(i).getBackground()).getColor());
		}
		assertEquals("", ((TextView) row.getChildAt(3)).getText().toString());
		assertEquals("", ((TextView) row.getChildAt(4)).getText().toString());
	}

	@Test
	public void examOfOneQuestionIsShown() {
		openExamList();
		// Builds ExamActivity directly with exam id 3, which has a single question.
		ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, new Intent().putExtra("id", 3)).setup().get();
		assertEquals(View.VISIBLE, exam.findViewById(R.id.garneno_exam_layout).getVisibility());
		assertEquals("Which organelle holds the cell's DNA?", text(exam, R.id.tv_question));
	}

	@Test
	public void examListThreadTellsHomeItIsDone() {
		startApp(7);
		HomeActivity home = next(HomeActivity.class);
		// run() is called on the test thread, not started as a thread, so the "Downloaded" toast
		// can be checked as soon as it returns. The stored questions are still waited for
		// separately.
		new SelectExamThread(home, home).run();
		assertEquals("Downloaded", ShadowToast.getTextOfLatestToast());
		waitFor("questions of all exams", () -> rows("ciaTable") == 7);
	}
}
