package anant.ahv;

import static anant.ahv.RecordsTest.row;
import static anant.ahv.RecordsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import org.junit.Test;
import org.robolectric.Shadows;

public class ActivityListTest extends AppTest {

	/**
	 * Needs a fresh sign-in each time, since the list is opened from the menu that signIn returns.
	 */
	private Activity activities(String user, String password, String key) throws Exception {
		Activity menu = signIn(user, password, key);
		press(menu, "Activity List");
		return next(menu);
	}

	/** Taps the arrow (the last cell) of the activity row that shows the text. */
	static void open(Activity a, String shown) {
		int index = 0;
		// The loop has no bound and relies on some row containing the text.
		while (!row(a, R.id.activitylist_table, index).contains(shown)) {
			index++;
		}
		ViewGroup row = (ViewGroup) ((TableLayout) a.findViewById(R.id.activitylist_table)).getChildAt(index);
		// The last cell of a row is its open arrow.
		row.getChildAt(row.getChildCount() - 1).performClick();
	}

	@Test
	public void listIsPagedSearchedClearedAndSorted() throws Exception {
		Activity list = activities("clinic1", "cli123", "KEY-CLI");
		// clinic1 has 12 activities and a page holds 10, so page 2 shows 2 rows and hides the next
		// button.
		assertEquals(10, rows(list, R.id.activitylist_table));
		assertEquals("1/16/2026 9:30 AM|City Clinic|Paula Patient|Notes|Blood count", row(list, R.id.activitylist_table, 0));
		click(list, R.id.btnnext);
		assertEquals(2, rows(list, R.id.activitylist_table));
		assertEquals(View.INVISIBLE, list.findViewById(R.id.btnnext).getVisibility());
		click(list, R.id.btnprev);
		assertEquals(10, rows(list, R.id.activitylist_table));

		click(list, R.id.btnnext);
		type(list, R.id.edtactivity_find, "email");
		press(list, "Search");
		assertEquals(1, rows(list, R.id.activitylist_table));
		assertTrue(row(list, R.id.activitylist_table, 0).contains("|Email|Blood count"));
		type(list, R.id.edtactivity_find, "nothing like it");
		press(list, "Search");
		assertNoRecordFound(list, R.id.activitylist_table);
		// Clear brings back the unfiltered list of 10 rows after a search that found nothing.
		press(list, "Clear");
		assertEquals(10, rows(list, R.id.activitylist_table));

		// AppTest resets the static sort to "Asc", so this one tap reverses the order and puts the
		// Email activity first.
		press(list, "Date"); // the sort header
		assertTrue(row(list, R.id.activitylist_table, 0).contains("|Email|Blood count"));

		Activity employer = activities("employer1", "emp123", "KEY-EMP");
		assertEquals(1, rows(employer, R.id.activitylist_table));
		assertEquals("3/1/2026 11:00 AM|Acme Works|Paula Patient|View|Chest X-ray", row(employer, R.id.activitylist_table, 0));
		Activity none = activities("employer2", "emp234", "KEY-EMP");
		assertNoRecordFound(none, R.id.activitylist_table);
		press(none, "Clear");
		assertNoRecordFound(none, R.id.activitylist_table);
		// Clear on an empty list only refreshes the table and starts no other screen.
		assertNull("no other screen", Shadows.shadowOf(none).getNextStartedActivity());
		// Adds 11 copies of activity 3 for user 202 (ids 20 to 30). The 10 and 1 rows that follow
		// show that Clear fetches the list again.
		for (int id = 20; id < 31; id++) { // views made meanwhile, more than a page
			java.util.Map<String, String> view = new java.util.HashMap<>(service.find("activity", "id", "3"));
			view.put("id", "" + id);
			view.put("user", "202");
			service.table("activity").add(view);
		}
		press(none, "Clear");
		assertEquals(10, rows(none, R.id.activitylist_table));
		click(none, R.id.btnnext);
		assertEquals(1, rows(none, R.id.activitylist_table));
	}

	@Test
	public void viewNotesAndEmailActivitiesOpenWhatWasDone() throws Exception {
		Activity list = activities("patient1", "pat123", "KEY-PAT");
		// A "View" row opens the viewed record. This record has no attachment, so its attachment
		// image stays hidden.
		open(list, "|View|Amoxicillin course");
		assertEquals("Amoxicillin course", text(list, R.id.txttitledata1));
		assertEquals("Paula Patient (patient1)", text(list, R.id.txtiddata1));
		assertEquals(View.INVISIBLE, list.findViewById(R.id.imageView2).getVisibility()); // no attachment
		click(list, R.id.imgviewcancel);
		// Cancel removes the detail panel from activity_reletivelayout, leaving it with no
		// children.
		assertEquals(0, ((ViewGroup) list.findViewById(R.id.activity_reletivelayout)).getChildCount());

		open(list, "|Paula Patient|Paula Patient|Notes|");
		assertEquals("Question", text(list, R.id.edttitle));
		assertEquals("Should I fast before the next test?", text(list, R.id.edtdesc));
		assertEquals("Public", text(list, R.id.drptype));

		click(list, R.id.btnnext);
		open(list, "|Email|");
		assertEquals("doctor@mail.example", text(list, R.id.editText1));
		assertEquals("nurse@mail.example", text(list, R.id.editText2));
		assertEquals("audit@cityclinic.example", text(list, R.id.editText3));
		assertEquals("Blood count of Paula", text(list, R.id.editText4));
		assertEquals("Please see the attached blood count.", text(list, R.id.edtdesc1));

		// After note 2 is deleted, reopening its Notes row fetches nothing, and the screen shows
		// the deleted-record dialog.
		service.table("note").remove(service.find("note", "id", "2"));
		click(list, R.id.btnprev);
		open(list, "|Paula Patient|Paula Patient|Notes|");
		assertDialog("This record is deleted.");
	}

	@Test
	public void attachmentOpensFromTheRowMarkAndFromTheViewedRecord() throws Exception {
		java.util.Map<String, String> view = new java.util.HashMap<>(service.find("activity", "id", "3"));
		view.put("id", "15");
		// Makes a View activity point at record 1001, which has an attachment, so the viewed
		// record shows its attachment image.
		view.put("record", "1001"); // Blood count, which has an attachment
		service.table("activity").add(view);
		Activity list = activities("clinic1", "cli123", "KEY-CLI");
		ViewGroup note = (ViewGroup) ((TableLayout) list.findViewById(R.id.activitylist_table)).getChildAt(0);
		// The second-to-last cell of a row is its attachment mark. Tapping it asks a viewer app
		// for the PDF, with a content URI and read permission granted.
		note.getChildAt(note.getChildCount() - 2).performClick();
		assertPdfViewerOpened(list);

		click(list, R.id.btnnext);
		open(list, "|View|Blood count");
		assertEquals(View.VISIBLE, list.findViewById(R.id.imageView2).getVisibility());
		click(list, R.id.imageView2);
		assertPdfViewerOpened(list);
	}
}
