/*
 * Drives the record screens through their views as a clinic, a patient and an employer would,
 * checking row counts, cell texts and button visibility after searches, sorts, page turns, row
 * menus, views and deletes. The helpers row, rows and openRowMenu read or tap a TableLayout by id
 * and row index. The inherited signIn, press, click and type act on the current screen, and next
 * gives the screen a step started, so each assertion is made on the activity that the step before
 * it opened. paulasRecords packs the clinic's path to the patient's record list, which three of
 * the tests start from. Every expected count and text comes from the service's seed data, so a
 * change to the seed means changing these numbers.
 */
package anant.ahv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;

public class RecordsTest extends AppTest {

	/** The texts of one row of a table, column by column. */
	static String row(Activity a, int table, int index) {
		// The child at index must be a ViewGroup, or the cast throws. An index past the last row
		// makes getChildAt return null, and the loop below then throws a NullPointerException.
		ViewGroup row = (ViewGroup) ((TableLayout) a.findViewById(table)).getChildAt(index);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			View v = row.getChildAt(i);
			// Button extends TextView, so it must be excluded by name, or button captions would
			// enter the joined text. Views that are not TextViews, such as image cells, are
			// skipped. For example, cells "Aaron Adams", "10 Main Street" and "Chicago" followed
			// by a button give "Aaron Adams|10 Main Street|Chicago".
			if (v instanceof TextView && !(v instanceof android.widget.Button)) {
				// The bar goes in only once something has been appended. An empty first cell
				// therefore adds no bar, but an empty cell in the middle gives two bars in a row,
				// as in "a||c".
				b.append(b.length() > 0 ? "|" : "").append(((TextView) v).getText());
			}
		}
		return b.toString();
	}

	/**
	 * Counts every child of the table, so a header row kept inside a table would count as a row as
	 * well.
	 */
	static int rows(Activity a, int table) {
		return ((TableLayout) a.findViewById(table)).getChildCount();
	}

	@Test
	public void patientListSearchesSortsPagesAndOpensAPatient() throws Exception {
		Activity menu = signIn("clinic1", "cli123", "KEY-CLI");
		press(menu, "View Records");
		Activity list = next(menu);
		// Ten rows here and two on the next page mean pages of ten over twelve patients.
		assertEquals(10, rows(list, R.id.tablelayout1));
		assertTrue(row(list, R.id.tablelayout1, 0).startsWith("Aaron Adams|10 Main Street|Chicago"));
		assertEquals(View.VISIBLE, list.findViewById(R.id.btnnext).getVisibility());
		click(list, R.id.btnnext);
		assertEquals(2, rows(list, R.id.tablelayout1));
		assertTrue(row(list, R.id.tablelayout1, 1).startsWith("Paula Patient"));
		// The last page hides Next with INVISIBLE rather than GONE, so the assertion must name
		// that exact constant.
		assertEquals(View.INVISIBLE, list.findViewById(R.id.btnnext).getVisibility());
		click(list, R.id.btnprev);
		assertEquals(10, rows(list, R.id.tablelayout1));

		// Paula Patient was the last row of page 2 in ascending order, so she is expected first
		// once the order is reversed.
		click(list, R.id.textView1); // sort by name, descending
		assertTrue(row(list, R.id.tablelayout1, 0).startsWith("Paula Patient"));

		// Page 2 is selected on purpose. With only three matches, a search that kept page 2 would
		// show no rows, so the count of 3 proves the reset to page 1.
		click(list, R.id.btnnext); // a new search starts at page 1, by Find or by Enter
		type(list, R.id.edtFind, "An");
		click(list, R.id.btnFind);
		assertEquals(3, rows(list, R.id.tablelayout1));
		// An empty search brings back the whole list, and Next then moves to page 2 again so the
		// Enter-key search below can show the same reset.
		type(list, R.id.edtFind, "");
		click(list, R.id.btnFind);
		click(list, R.id.btnnext);
		type(list, R.id.edtFind, "kate");
		((android.widget.EditText) list.findViewById(R.id.edtFind)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		assertEquals(1, rows(list, R.id.tablelayout1));
		type(list, R.id.edtFind, "nobody");
		click(list, R.id.btnFind);
		assertNoRecordFound(list, R.id.tablelayout1);

		type(list, R.id.edtFind, "paula");
		click(list, R.id.btnFind);
		((TableRow) ((TableLayout) list.findViewById(R.id.tablelayout1)).getChildAt(0)).performClick();
		Activity records = next(list);
		assertTrue(text(records, R.id.txtname).startsWith("Paula Patient"));
		assertEquals(10, rows(records, R.id.tablelayout2));
		// Cells read date, category, type, title and creator, newest record first.
		assertEquals("8/8/2026|Prescriptions|Painkiller|Paracetamol|Paula Patient", row(records, R.id.tablelayout2, 0));
		// Twelve records give two pages: ten rows here and two on the next.
		click(records, R.id.btnnext);
		assertEquals(2, rows(records, R.id.tablelayout2));
		assertEquals(View.INVISIBLE, records.findViewById(R.id.btnnext).getVisibility());

		// From here on, service calls fail. Asking for the previous page must then send the app
		// back to the sign-in screen rather than leave the records screen open.
		serviceUnreachable();
		click(records, R.id.btnprev);
		assertTrue(next(records) instanceof Ahv_mainActivity);
		((TableRow) ((TableLayout) list.findViewById(R.id.tablelayout1)).getChildAt(0)).performClick();
		assertEquals("No Record Found", row(next(list), R.id.healthlayout, 1)); // under the header
	}

	/** Taps the row menu arrow (the last cell) of a record row. */
	static void openRowMenu(Activity a, int table, int index) {
		ViewGroup row = (ViewGroup) ((TableLayout) a.findViewById(table)).getChildAt(index);
		// The last cell of a row is the menu arrow. The attachment cell is the one before it,
		// which is why the attachment check below uses getChildCount() - 2.
		row.getChildAt(row.getChildCount() - 1).performClick();
	}

	@Test
	public void patientRecordCategoriesListTheirRecordsPaged() throws Exception {
		Activity menu = signIn("patient1", "pat123", "KEY-PAT");
		press(menu, "Health Records");
		press(menu, "All Medical Records");
		Activity all = next(menu);
		// Each category opens the same list screen with the category name as its header.
		assertEquals("All Medical Records", text(all, R.id.txtHeader));
		assertEquals(10, rows(all, R.id.tablelayout1));
		assertEquals("8/8/2026|Paracetamol|patient1|Active", row(all, R.id.tablelayout1, 0));
		// The patient's list has its own page buttons, btnnext_patient and btnprev_patient, not
		// btnnext.
		click(all, R.id.btnnext_patient);
		assertEquals(2, rows(all, R.id.tablelayout1));
		assertEquals(View.INVISIBLE, all.findViewById(R.id.btnnext_patient).getVisibility());

		// These labels are pressed on the list screen, whose menu reopens the Health Records
		// submenu, so no return to the main menu is needed.
		press(all, "Menu");
		press(all, "Health Records");
		press(all, "Radiology");
		Activity radiology = next(all);
		assertEquals("Radiology", text(radiology, R.id.txtHeader));
		// Three Radiology records fit on one page, so no page turn is needed.
		assertEquals(3, rows(radiology, R.id.tablelayout1));
		assertEquals("7/1/2026|Wrist X-ray|clinic1|Active", row(radiology, R.id.tablelayout1, 0));
	}

	@Test
	public void employerSearchesEmployeeRecordsWithPickersDatesSortAndPaging() throws Exception {
		Activity menu = signIn("employer1", "emp123", "KEY-EMP");
		press(menu, "View Records");
		Activity search = next(menu);
		assertEquals(10, rows(search, R.id.tablelayout2));
		assertEquals("8/8/2026|Paula Patient|Production|Painkiller|Paracetamol", row(search, R.id.tablelayout2, 0));
		click(search, R.id.btnnext_emp);
		// Ten rows and then seven mean seventeen records for this employer. On the last page Next
		// hides while Prev stays visible.
		assertEquals(7, rows(search, R.id.tablelayout2));
		assertEquals(View.INVISIBLE, search.findViewById(R.id.btnnext_emp).getVisibility());
		assertEquals(View.VISIBLE, search.findViewById(R.id.btnprev_emp).getVisibility());
		click(search, R.id.btnclear); // Clear and a new search start at page 1
		// Ten rows again show that Clear returned to page 1 from page 2.
		assertEquals(10, rows(search, R.id.tablelayout2));
		click(search, R.id.btnnext_emp);
		// Typing part of a name fills the picker, and pressing the full text picks that entry. The
		// same pattern is used for employee and record type below.
		type(search, R.id.edtdepartment, "Sal");
		press(search, "Sales");
		click(search, R.id.btnsearch);
		assertEquals(2, rows(search, R.id.tablelayout2)); // Bella's and Dana's records
		// An emptied department field must drop the department filter on the next search.
		type(search, R.id.edtdepartment, "");
		click(search, R.id.btnsearch);

		// One tap on the date header turns the order to oldest first. This order then holds
		// through the later searches, which is why Chest X-ray on 3/9 is listed before Wrist X-ray
		// on 7/1.
		click(search, R.id.txtdate_emp); // oldest first
		assertEquals("1/10/2026|Aaron Adams|Production|Blood Test|Blood count Aaron", row(search, R.id.tablelayout2, 0));

		type(search, R.id.edtemployee, "Irw"); // another employer's employee is not offered
		// The popup must hold no entry with this text, because the picker offers only the
		// signed-in employer's people and departments.
		assertNull(find(search.findViewById(R.id.emp_popup), "Ivy Irwin", false));
		type(search, R.id.edtdepartment, "Kit"); // nor its department
		assertNull(find(search.findViewById(R.id.emp_popup), "Kitchen", false));
		type(search, R.id.edtdepartment, "");
		type(search, R.id.edtemployee, "Pau");
		assertEquals(View.VISIBLE, search.findViewById(R.id.emp_popup).getVisibility());
		assertEquals("Employee", text(search, R.id.emp_header));
		press(search, "Paula Patient");
		type(search, R.id.edttypeofrecord, "X-R");
		press(search, "X-Ray");
		click(search, R.id.btnsearch);
		// Employee and record type combine: Paula's X-Ray records number two.
		assertEquals(2, rows(search, R.id.tablelayout2));
		assertEquals("3/9/2026|Paula Patient|Production|X-Ray|Chest X-ray", row(search, R.id.tablelayout2, 0));

		click(search, R.id.edtStart_emp);
		((android.widget.DatePicker) search.findViewById(R.id.datePicker2)).updateDate(2026, 5, 1);
		click(search, R.id.btn_done_emp);
		assertEquals("6/1/2026", text(search, R.id.edtStart_emp));
		click(search, R.id.btnsearch);
		// A start date of 6/1/2026 leaves out the 3/9/2026 Chest X-ray and keeps only the 7/1/2026
		// Wrist X-ray.
		assertEquals(1, rows(search, R.id.tablelayout2));
		assertEquals("7/1/2026|Paula Patient|Production|X-Ray|Wrist X-ray", row(search, R.id.tablelayout2, 0));

		// The title filter adds to the employee, type and date filters already set, and no X-Ray
		// of Paula's after June matches "knee".
		type(search, R.id.edtRecordtitle_emp, "knee");
		click(search, R.id.btnsearch);
		assertNoRecordFound(search, R.id.tablelayout2);

		click(search, R.id.btnclear);
		// Clear must empty the picker text fields as well as reset the results to the full first
		// page.
		assertEquals("", text(search, R.id.edtemployee));
		assertEquals(10, rows(search, R.id.tablelayout2));
	}

	/** Signs in as the clinic and opens the seeded patient's records (newest first). */
	private Activity paulasRecords() throws Exception {
		Activity menu = signIn("clinic1", "cli123", "KEY-CLI");
		press(menu, "View Records");
		Activity list = next(menu);
		type(list, R.id.edtFind, "paula");
		click(list, R.id.btnFind);
		((TableRow) ((TableLayout) list.findViewById(R.id.tablelayout1)).getChildAt(0)).performClick();
		return next(list);
	}

	@Test
	public void viewingARecordShowsItsDetailsAndKeepsAnActivity() throws Exception {
		Activity records = paulasRecords();
		// In newest-first order, row 0 is Paracetamol and row 1 is Kidney panel.
		openRowMenu(records, R.id.tablelayout2, 1); // Kidney panel
		// The row menu is the linear layout that the arrow makes visible.
		assertEquals(View.VISIBLE, records.findViewById(R.id.linear).getVisibility());
		press(records, "View");
		assertEquals("Paula Patient (patient1)", text(records, R.id.txtiddata1));
		assertEquals("Kidney panel", text(records, R.id.txttitledata1));
		assertEquals("Lab Reports", text(records, R.id.txtcategorydata1));
		assertEquals("Urine Test", text(records, R.id.txttypeofrecorddata1));
		assertEquals("City Clinic", text(records, R.id.txtclinicdata1));
		assertEquals("Normal", text(records, R.id.edtdesc1));
		// imageView2 stays INVISIBLE when the record has no attachment.
		assertEquals(View.INVISIBLE, records.findViewById(R.id.imageView2).getVisibility()); // no attachment

		click(records, R.id.imgviewrecord); // the panel's menu
		press(records, "Close");
		// Close must remove the details panel from reletivelayout entirely, not just hide it.
		assertEquals(0, ((ViewGroup) records.findViewById(R.id.reletivelayout)).getChildCount());
		openRowMenu(records, R.id.tablelayout2, 1);
		press(records, "Record Activity");
		assertEquals(2, rows(records, R.id.activitylist_table)); // a seeded view and this one
		assertTrue(row(records, R.id.activitylist_table, 0).contains("City Clinic|Paula Patient|View|Kidney panel"));
		assertTrue(row(records, R.id.activitylist_table, 1).contains("City Clinic|Paula Patient|View|Kidney panel"));
		click(records, R.id.sortframe);
		// One tap on sortframe puts the older seeded entry, dated in month 2, first.
		assertTrue(row(records, R.id.activitylist_table, 0).startsWith("2/"));

		press(records, "Close"); // reopened, the list is newest first again, as its arrow shows
		openRowMenu(records, R.id.tablelayout2, 1);
		press(records, "Record Activity");
		// A list that kept the earlier sort would still start with "2/" here, so this line proves
		// the order resets when the panel is reopened.
		assertTrue(!row(records, R.id.activitylist_table, 0).startsWith("2/"));
		click(records, R.id.sortframe);
		assertTrue(row(records, R.id.activitylist_table, 0).startsWith("2/"));
	}

	@Test
	public void ownerDeletesARecordAndOthersAreRefused() throws Exception {
		Activity records = paulasRecords();
		openRowMenu(records, R.id.tablelayout2, 0); // Paracetamol, made by the patient
		press(records, "Delete");
		// The clinic may delete only records it created. Paracetamol was created by the patient,
		// so a refusal message comes instead of a confirmation.
		assertDialog("You can not delete this record as it is not created by you.");

		openRowMenu(records, R.id.tablelayout2, 1); // Kidney panel, made by the clinic
		press(records, "Delete");
		// getLatestAlertDialog fetches the confirmation that Delete opened, and its positive
		// button runs the delete.
		android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted after the delete, so the table is refreshed
		// before the rows are counted.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		// Twelve records less one still fill the first page of ten, so the count stays at 10 and
		// only the absence of Kidney panel shows the delete.
		assertEquals(10, rows(records, R.id.tablelayout2));
		for (int i = 0; i < 10; i++) {
			assertTrue(!row(records, R.id.tablelayout2, i).contains("Kidney panel"));
		}
		// The record must be gone from the service's own table, not only from the screen.
		assertEquals(null, service.find("record", "id", "1011"));
	}

	@Test
	public void attachmentIsWrittenAndOpenedWithItsType() throws Exception {
		Activity records = paulasRecords();
		click(records, R.id.btnnext);
		ViewGroup bloodCount = (ViewGroup) ((TableLayout) records.findViewById(R.id.tablelayout2)).getChildAt(1);
		// On page 2, row 1 is the blood count record. The cell before the menu arrow is its
		// attachment, and tapping it must hand the file to a PDF viewer.
		bloodCount.getChildAt(bloodCount.getChildCount() - 2).performClick();
		android.content.Intent viewer = assertPdfViewerOpened(records);
		try (java.io.InputStream document = records.getContentResolver().openInputStream(viewer.getData())) {
			// The content written for the viewer's URI must begin with the PDF header, which shows
			// the attachment bytes were stored under a PDF type.
			assertTrue(new String(document.readAllBytes()).startsWith("%PDF-1.1"));
		}
	}

	@Test
	public void patientViewsAndDeletesOwnRecordFromCategoryList() throws Exception {
		Activity menu = signIn("patient1", "pat123", "KEY-PAT");
		press(menu, "Health Records");
		press(menu, "Prescriptions");
		Activity list = next(menu);
		// The patient has four Prescriptions, Paracetamol being the newest and the patient's own,
		// so deleting it is allowed.
		assertEquals(4, rows(list, R.id.tablelayout1));
		openRowMenu(list, R.id.tablelayout1, 0); // Paracetamol, the patient's own
		press(list, "View");
		assertEquals("Paracetamol", text(list, R.id.txttitledata1));
		click(list, R.id.imgviewrecord);
		press(list, "Close");
		openRowMenu(list, R.id.tablelayout1, 0);
		press(list, "Delete");
		android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		// With Paracetamol deleted, the next newest prescription moves up to row 0.
		assertEquals(3, rows(list, R.id.tablelayout1));
		assertEquals("5/22/2026|Penicillin course|clinic1|Active", row(list, R.id.tablelayout1, 0));

		// the view of the deleted record stays in the activity list and opens with no details
		activity_list.activity_view_createdby = null; // as in a new app process
		press(list, "Menu");
		press(list, "Activity List");
		Activity activities = next(list);
		type(activities, R.id.edtactivity_find, "paracetamol");
		press(activities, "Search");
		// The view of the deleted record is still listed, with the patient as both clinic column
		// and patient.
		assertTrue(row(activities, R.id.activitylist_table, 0).endsWith("|Paula Patient|Paula Patient|View|Paracetamol"));
		openRowMenu(activities, R.id.activitylist_table, 0);
		// On this screen the row arrow opens the details directly. With the record deleted, the
		// title is empty and no attachment icon shows.
		assertEquals("", text(activities, R.id.txttitledata1));
		assertEquals(View.INVISIBLE, activities.findViewById(R.id.imageView2).getVisibility());
		press(activities, "Clear");
		// Another record is opened first, so a details panel that kept old values would show its
		// title for the deleted record.
		ActivityListTest.open(activities, "|View|Amoxicillin course");
		assertEquals("Amoxicillin course", text(activities, R.id.txttitledata1));
		type(activities, R.id.edtactivity_find, "paracetamol");
		press(activities, "Search");
		openRowMenu(activities, R.id.activitylist_table, 0);
		assertEquals("", text(activities, R.id.txttitledata1)); // not the record viewed before
	}
}
