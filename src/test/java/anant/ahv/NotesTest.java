/*
 * Exercises the per-record actions of the records screen on one seeded record that already has
 * notes: notes, sharing, share history, mailing and record activity. bloodCount reaches that
 * record's row menu along a clinic path or a patient path, and each test then presses items of
 * that menu. Row helpers from RecordsTest read a table row as its cell texts joined by "|", as the
 * expected strings show. Some tests change the stub service's tables directly, before or after
 * sign-in, to seed data, empty it, or make the service unreachable.
 */
package anant.ahv;

import static anant.ahv.RecordsTest.openRowMenu;
import static anant.ahv.RecordsTest.row;
import static anant.ahv.RecordsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class NotesTest extends AppTest {

	/** Signs in and opens the row menu of the seeded record with notes and an attachment (Blood count). */
	private Activity bloodCount(String user, String password) throws Exception {
		// The key follows the user-name prefix: names starting with "clinic" get the clinic key
		// and every other name gets the patient key, so only clinic and patient users fit here.
		Activity menu = signIn(user, password, "KEY-" + (user.startsWith("clinic") ? "CLI" : "PAT"));
		Activity records;
		// A clinic finds the patient by name, opens the first search result, and presses btnnext
		// before the record is row 1 of tablelayout2. A patient reaches it through the Lab Reports
		// submenu, where it is row 4 of tablelayout1.
		if (user.startsWith("clinic")) {
			press(menu, "View Records");
			Activity list = next(menu);
			type(list, R.id.edtFind, "paula");
			click(list, R.id.btnFind);
			((TableRow) ((TableLayout) list.findViewById(R.id.tablelayout1)).getChildAt(0)).performClick();
			records = next(list);
			click(records, R.id.btnnext);
			openRowMenu(records, R.id.tablelayout2, 1);
		} else {
			press(menu, "Health Records");
			press(menu, "Lab Reports");
			records = next(menu);
			openRowMenu(records, R.id.tablelayout1, 4);
		}
		return records;
	}

	/**
	 * Opens a note's menu by clicking the last cell of its row in notestable; index counts
	 * displayed rows from 0.
	 */
	private static void openNoteMenu(Activity a, int index) {
		ViewGroup note = (ViewGroup) ((TableLayout) a.findViewById(R.id.notestable)).getChildAt(index);
		note.getChildAt(note.getChildCount() - 1).performClick();
	}

	/**
	 * Presses the positive button of the most recent dialog, then runs the main looper's pending
	 * tasks so work posted by the confirmation finishes before the next assertion.
	 */
	private static void confirm() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void notesAreListedAddedViewedEditedAndDeleted() throws Exception {
		Activity records = bloodCount("clinic1", "cli123");
		press(records, "Notes");
		assertEquals(2, rows(records, R.id.notestable));
		assertEquals("Public|Follow-up|Clara Clinic 1/16/2026 9:30 AM", row(records, R.id.notestable, 0));

		// Validation checks the title before the description. The type is switched to Private
		// before the valid submit, and the new note is appended as the third row.
		click(records, R.id.imagenotes);
		press(records, "Add note");
		click(records, R.id.txtsubmit);
		assertDialog("Please enter title");
		type(records, R.id.edttitle, "Lab call");
		click(records, R.id.txtsubmit);
		assertDialog("Please enter discription");
		click(records, R.id.drptypeadd);
		press(records, "Private");
		type(records, R.id.edtdesc, "Called the lab & asked for a copy.");
		click(records, R.id.txtsubmit);
		assertEquals(3, rows(records, R.id.notestable));
		assertTrue(row(records, R.id.notestable, 2).startsWith("Private|Lab call|Clara Clinic"));

		openNoteMenu(records, 2);
		press(records, "View");
		assertEquals("Lab call", text(records, R.id.edttitle));
		assertEquals("Private", text(records, R.id.drptypeedit));
		assertEquals("Called the lab & asked for a copy.", text(records, R.id.txtscrolldesc));
		// Closing the viewer must leave the list as it was.
		click(records, R.id.imgviewnotes);
		press(records, "Close");
		assertEquals(3, rows(records, R.id.notestable));

		openNoteMenu(records, 2);
		press(records, "Edit");
		type(records, R.id.edttitle, "Lab called back");
		click(records, R.id.txtsubmit);
		assertTrue(row(records, R.id.notestable, 2).startsWith("Private|Lab called back|"));

		// Row 1 was written by another user, so both edit and delete are refused with a dialog.
		openNoteMenu(records, 1); // the patient's note
		press(records, "Edit");
		assertDialog("You can not edit this Note as it is not created by you.");
		openNoteMenu(records, 1);
		press(records, "Delete");
		assertDialog("You can not delete this record as it is not created by you.");

		openNoteMenu(records, 2);
		press(records, "Delete");
		confirm();
		assertEquals(2, rows(records, R.id.notestable));

		// With the service unreachable, submitting a note leads back to the login screen instead
		// of adding a row.
		click(records, R.id.imagenotes);
		press(records, "Add note");
		type(records, R.id.edttitle, "Lost");
		type(records, R.id.edtdesc, "Not sent");
		serviceUnreachable();
		click(records, R.id.txtsubmit);
		assertTrue(next(records) instanceof Ahv_mainActivity);
	}

	@Test
	public void aRecordWithoutNotesShowsNoRecordFound() throws Exception {
		// Emptying the note table before sign-in makes the notes panel show its no-record message.
		service.table("note").clear();
		Activity records = bloodCount("clinic1", "cli123");
		press(records, "Notes");
		assertNoRecordFound(records, R.id.notelayout);
	}

	@Test
	public void notesArePagedBySevenAndPrivateNotesStayWithTheirAuthor() throws Exception {
		// Adds seven notes to the seeded record, all by user 301, with type "2" only for the first
		// and "1" for the rest. Worked count for the patient: 2 seeded plus 7 added is 9, and the
		// type "2" note is hidden, leaving 8. The first page holds 7, so the second page holds 1,
		// the last added note.
		for (int i = 0; i < 7; i++) {
			java.util.Map<String, String> note = new java.util.LinkedHashMap<>();
			note.put("id", String.valueOf(100 + i));
			note.put("record", "1001");
			note.put("user", "301");
			note.put("type", i == 0 ? "2" : "1");
			note.put("title", "Note " + i);
			note.put("desc", "Text " + i);
			note.put("date", "2/1/2026 10:00 AM");
			service.table("note").add(note);
		}
		Activity records = bloodCount("patient1", "pat123");
		press(records, "Notes");
		assertEquals(7, rows(records, R.id.notestable));
		click(records, R.id.btnnext1);
		assertEquals(1, rows(records, R.id.notestable)); // 8 notes: the clinic's private one is not shown
		assertTrue(row(records, R.id.notestable, 0).startsWith("Public|Note 6|"));
	}

	/** A picker drawn outside the share panel is cut off or off screen. */
	private static void assertInsideThePanel(android.view.View picker) {
		// Compares the picker's position and size with its direct parent's width and height. It
		// passes only when all four edges lie inside the parent, and the failure message gives the
		// picker's x and y.
		android.view.View panel = (android.view.View) picker.getParent();
		assertTrue("picker at " + picker.getX() + "," + picker.getY(), picker.getX() >= 0 && picker.getY() >= 0
				&& picker.getX() + picker.getWidth() <= panel.getWidth() && picker.getY() + picker.getHeight() <= panel.getHeight());
	}

	@Test
	public void recordIsSharedWithChosenProvidersAndItsHistoryListsThem() throws Exception {
		Activity records = bloodCount("clinic1", "cli123");
		// Before any share, the history shows the no-record message.
		press(records, "Share History");
		assertNoRecordFound(records, R.id.viewshare);
		press(records, "Close");

		openRowMenu(records, R.id.tablelayout2, 1);
		press(records, "Share");
		assertEquals("Paula Patient, 12 Elm Street, Springfield, IL, USA, 62701", text(records, R.id.txtpatient));
		click(records, R.id.drptype);
		assertInsideThePanel(records.findViewById(R.id.share_search));
		// A search runs only when its done button is pressed. A matching query hides a provider
		// that does not match, and a query matching nothing hides the matching provider as well;
		// the search is then repeated so that provider can be picked.
		type(records, R.id.edtshare_search, "bay clinic");
		click(records, R.id.btnshare_done);
		assertEquals(null, find(records.findViewById(R.id.share_table), "City Clinic\n5 Health Avenue,Springfield,USA", false));
		type(records, R.id.edtshare_search, "zzz");
		click(records, R.id.btnshare_done);
		assertEquals(null, find(records.findViewById(R.id.share_table), "Bay Clinic\n7 Bay Road,Monterey,USA", false));
		type(records, R.id.edtshare_search, "bay clinic");
		click(records, R.id.btnshare_done);
		press(records, "Bay Clinic\n7 Bay Road,Monterey,USA");
		assertEquals("Bay Clinic", text(records, R.id.drptype));
		// The second picker uses the right-hand panel share_search_r, with its own search field
		// and done button.
		click(records, R.id.drptype_o);
		assertInsideThePanel(records.findViewById(R.id.share_search_r));
		type(records, R.id.edtshare_search1, "clear");
		click(records, R.id.btnshare_done1);
		press(records, "Clear Radiology\n6 Beam Road,Springfield,USA");
		// Pickers p and f open the left panel, and h and k the right one. Each must fit inside its
		// panel and list at least two rows in the table held by the ScrollView inside share_table
		// or share_table1. The touch view closes it before the next picker.
		for (int[] picker : new int[][] { { R.id.drptype_p }, { R.id.drptype_f }, { R.id.drptype_h }, { R.id.drptype_k } }) {
			click(records, picker[0]);
			boolean left = picker[0] == R.id.drptype_p || picker[0] == R.id.drptype_f;
			assertInsideThePanel(records.findViewById(left ? R.id.share_search : R.id.share_search_r));
			assertTrue(((TableLayout) ((android.widget.ScrollView) ((TableLayout) records.findViewById(
					left ? R.id.share_table : R.id.share_table1)).getChildAt(0)).getChildAt(0)).getChildCount() >= 2);
			click(records, R.id.touch);
		}
		press(records, "Share");
		assertDialog("Record is shared with selected users.");

		// The history shows the share date and lists the two chosen providers in the order they
		// were picked.
		openRowMenu(records, R.id.tablelayout2, 1);
		press(records, "Share History");
		assertEquals("1/15/2026", text(records, R.id.txtdatedata));
		assertEquals(2, rows(records, R.id.viewsharetable));
		assertTrue(row(records, R.id.viewsharetable, 0).startsWith("Bay Clinic|"));
		assertTrue(row(records, R.id.viewsharetable, 1).startsWith("Clear Radiology|"));
	}

	@Test
	public void recordIsMailedAfterTheClientChecksAndTheMailIsKept() throws Exception {
		Activity records = bloodCount("clinic1", "cli123");
		press(records, "E-mail");
		// imageView2 is visible as soon as the mail form opens.
		assertEquals(android.view.View.VISIBLE, records.findViewById(R.id.imageView2).getVisibility());
		press(records, "Send");
		// Checks run in the order address, subject, then address format. With the address filled
		// but no subject, the subject is refused first; a malformed address is reported only once
		// a subject is present.
		assertDialog("Please enter email");
		type(records, R.id.editText1, "doctor@mail.example");
		press(records, "Send");
		assertDialog("Please enter subject");
		type(records, R.id.editText1, "not an address");
		type(records, R.id.editText4, "Blood count & advice");
		press(records, "Send");
		assertDialog("Please enter valid email format");
		type(records, R.id.editText1, "doctor@mail.example");
		type(records, R.id.editText2, "nurse@mail.example");
		type(records, R.id.edtdesc1, "Please have a look.");
		press(records, "Send");
		assertDialog("Mail sent successfully.");
		// The stub's newest "mail" row keeps the to, cc and subject fields as typed.
		java.util.Map<String, String> mail = last(service.table("mail"));
		assertEquals("doctor@mail.example", mail.get("to"));
		assertEquals("nurse@mail.example", mail.get("cc"));
		assertEquals("Blood count & advice", mail.get("subject"));

		openRowMenu(records, R.id.tablelayout2, 1);
		press(records, "Record Activity");
		assertEquals(4, rows(records, R.id.activitylist_table));
		// The activity list has 4 rows and the mail entry is at one end of it, so the first and
		// last rows are joined and searched together.
		String activities = row(records, R.id.activitylist_table, 0) + row(records, R.id.activitylist_table, 3);
		assertTrue(activities, activities.contains("|Email|Blood count"));
	}
}
