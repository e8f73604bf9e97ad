/*
 * Covers classes and schedules. openClasses waits until two classes and two schedules are stored
 * before tapping Time Table, so the list is full when it opens. The tests check the class list and
 * a tapped class's times, and run TimeTableThread directly. They also give ScheduleAdapter
 * schedules fetched straight from the server's get_schedule.php through schedule(). The last test
 * replaces SharedData.mScheduleData to see how the adapter reuses a row view.
 */
package com.garneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garneno.adapter.ScheduleAdapter;
import com.garneno.data.ScheduleData;
import com.garneno.data.SharedData;
import com.garneno.thread.TimeTableThread;
import com.garneno.utils.HttpCalls;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

public class TimeTableTest extends AppTest {

	/** From the stored user's Home, once classes and schedules are stored, the Time Table button. */
	private TimeTableActivity openClasses() {
		startApp(7);
		HomeActivity home = next(HomeActivity.class);
		// The two tables fill in the background after Home opens. Tapping before both hold two
		// rows could show a short list.
		waitFor("classes and schedules", () -> rows("timetable") == 2 && rows("schedule_table") == 2);
		home.findViewById(R.id.btnTime).performClick();
		return next(TimeTableActivity.class);
	}

	@Test
	public void tappedClassShowsItsOwnTimesAndBackClearsTheTables() {
		TimeTableActivity classes = openClasses();
		ListView list = (ListView) classes.findViewById(R.id.time_list);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("Class 9", text(first, R.id.txtClass));
		assertEquals("Class 10", text(second, R.id.txtClass));
		// mTimeData index 1 holds class id 2, the "Class 10" row.
		assertEquals(2, SharedData.mTimeData[1].class_id);

		// Tapping the second row must show class 2's times, 13:00 to 15:30, rather than class 1's.
		list.performItemClick(second, 1, list.getAdapter().getItemId(1));
		ScheduleActivity schedule = next(ScheduleActivity.class);
		assertEquals("13:00", text(schedule.getWindow().getDecorView(), R.id.tvStart1));
		assertEquals("15:30", text(schedule.getWindow().getDecorView(), R.id.tvEnd1));

		// Going back from the class list empties both tables and returns to Home.
		classes.onBackPressed();
		assertEquals(0, rows("timetable"));
		assertEquals(0, rows("schedule_table"));
		nextIntent(HomeActivity.class);
	}

	private static ScheduleData schedule(int classId) throws Exception {
		// Posts the class id as a JSON body and parses the reply's "data" object into a
		// ScheduleData, as a test input.
		String reply = HttpCalls.getPOSTResponseString(SharedData.SERVER_URL + "get_schedule.php",
				"{\"class_id\":" + classId + "}");
		ScheduleData data = new ScheduleData();
		data.doParseJSONData(new JSONObject(reply).getJSONObject("data"));
		return data;
	}

	@Test
	public void classListThreadTellsItsListenerItIsDone() {
		startApp(7);
		boolean[] returned = new boolean[2];
		// run() is called on the test thread, so either callback has fired by the time it returns.
		// The two-element array records which one fired.
		new TimeTableThread(new TimeTableThread.TimeTableThreadInterface() {
			public void onTimeTableThreadDataReturned() {
				returned[0] = true;
			}

			public void onTimeTableThreadErrorReturned() {
				returned[1] = true;
			}
		}, RuntimeEnvironment.getApplication()).run();
		// Success must be reported and no error. The schedules are stored afterwards, hence the
		// wait below.
		assertTrue(returned[0]);
		assertFalse(returned[1]);
		waitFor("schedules", () -> rows("schedule_table") == 2);
	}

	@Test
	public void scheduleAdapterShowsTheDayAndOneRowPerSubject() throws Exception {
		// The adapter takes its day and subjects from SharedData.mScheduleData at the row's
		// position. The single empty map in items only gives the adapter one row.
		SharedData.mScheduleData = new ScheduleData[] { schedule(2) };
		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		items.add(new HashMap<String, Object>());

		ScheduleAdapter adapter = new ScheduleAdapter(RuntimeEnvironment.getApplication(),
				R.layout.schedule_list_item, items);
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		View view = adapter.getView(0, null, parent);

		assertEquals("Wednesday", text(view, R.id.tvDay));
		TableLayout table = (TableLayout) view.findViewById(R.id.tableLayout);
		// Class 2's schedule has three subjects, each a row of subject, start time and end time.
		String[][] expected = { { "Chemistry", "13:00", "14:00" }, { "Biology", "14:00", "14:45" },
				{ "English", "14:45", "15:30" } };
		assertEquals(expected.length, table.getChildCount());
		for (int r = 0; r < expected.length; r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			assertEquals(3, row.getChildCount());
			for (int c = 0; c < 3; c++) {
				assertEquals(expected[r][c], ((TextView) row.getChildAt(c)).getText().toString());
			}
		}

		// A recycled row view shows the day now at its position, not the one it showed before.
		SharedData.mScheduleData = new ScheduleData[] { schedule(1) };
		// The old view is passed back as convertView. Its table is the same object, so the drop
		// from three rows to two shows the old rows are removed before class 1's two are added.
		assertEquals("Monday", text(adapter.getView(0, view, parent), R.id.tvDay));
		assertEquals(2, table.getChildCount());
		assertEquals("Physics", ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(0)).getText().toString());
	}
}
