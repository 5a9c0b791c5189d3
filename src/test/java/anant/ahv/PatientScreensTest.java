/*
 * Drives the patient's own screens from the menu against the stub service's tables: profile,
 * trusted contacts, trustees and medical profile. patientScreen signs in as the seeded patient and
 * returns the screen one menu item opened. Tests then check seeded rows, header sorting, pickers,
 * paging and filters. Several tests add or remove service rows to reach empty or multi-page
 * states. Deletes are confirmed through the latest dialog's positive button followed by idling the
 * main looper.
 */
package anant.ahv;

import static anant.ahv.RecordsTest.row;
import static anant.ahv.RecordsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class PatientScreensTest extends AppTest {

	/**
	 * Returns what next(menu) yields after the press, so it fits only items that open a screen.
	 */
	private Activity patientScreen(String item) throws Exception {
		Activity menu = signIn("patient1", "pat123", "KEY-PAT");
		press(menu, item);
		return next(menu);
	}

	@Test
	public void profileIsShownEditedWithThePickersAndSaved() throws Exception {
		Activity profile = patientScreen("My Profile");
		assertEquals("patient1", text(profile, R.id.editText1));
		assertEquals("Paula", text(profile, R.id.editText2));
		assertEquals("USA", text(profile, R.id.drptype1));

		// An empty first name stops Save with a dialog.
		type(profile, R.id.editText2, "");
		press(profile, "Save");
		assertDialog("Please enter firstname");

		type(profile, R.id.editText2, "Paulina");
		type(profile, R.id.edtssn, "987");
		// Digits are appended in chunks so the field's formatting is checked as typing goes on:
		// "987", then "65", then "4321".
		android.widget.EditText ssn = profile.findViewById(R.id.edtssn);
		ssn.append("65");
		ssn.append("4321");
		assertEquals("987-65-4321", text(profile, R.id.edtssn)); // the separators are kept
		click(profile, R.id.drptype1);
		press(profile, "Zimbabwe"); // the last country
		assertEquals("Zimbabwe", text(profile, R.id.drptype1));
		click(profile, R.id.drptype3);
		((DatePicker) profile.findViewById(R.id.datePicker2)).updateDate(1991, 6, 4);
		press(profile, "Set");
		assertEquals("7/4/1991", text(profile, R.id.drptype3));
		click(profile, R.id.drptype4);
		press(profile, "Female");
		// Each pair of unit buttons is pressed in turn, and the last one pressed is what gets
		// saved.
		press(profile, "Inches");
		press(profile, "Centimeters");
		type(profile, R.id.drptype5, "168");
		press(profile, "Kgs.");
		press(profile, "Lbs");
		click(profile, R.id.drptype8);
		press(profile, "O+");
		press(profile, "Save");
		assertTrue(next(profile) instanceof Ahv_menu);

		// A newly started profile screen loads from the service again, so every edited field,
		// including the formatted number, must come back.
		Activity again = start(anant.ahv.patient.patient_profile.class);
		assertEquals("Paulina", text(again, R.id.editText2));
		assertEquals("Zimbabwe", text(again, R.id.drptype1));
		assertEquals("7/4/1991", text(again, R.id.drptype3));
		assertEquals("Female", text(again, R.id.drptype4));
		assertEquals("168", text(again, R.id.drptype5));
		assertEquals("Centimeters", text(again, R.id.btnheight));
		assertEquals("Lbs", text(again, R.id.btnw));
		assertEquals("O+", text(again, R.id.drptype8));
		assertEquals("987-65-4321", text(again, R.id.edtssn));

		// With the service unreachable, Save leads to the login screen, and a profile screen
		// started afterwards is already finishing.
		serviceUnreachable();
		press(again, "Save");
		assertTrue(next(again) instanceof Ahv_mainActivity); // not shown as saved
		assertTrue(start(anant.ahv.patient.patient_profile.class).isFinishing());
	}

	@Test
	public void trustedContactsAreListedSortedAddedAndDeleted() throws Exception {
		Activity contacts = patientScreen("Trusted Contacts");
		// Two contacts are seeded. Clicking the txtcontact header re-sorts the list so the other
		// one comes first.
		assertEquals(2, rows(contacts, R.id.tablelayout1));
		assertTrue(row(contacts, R.id.tablelayout1, 0).startsWith("Bella Brown|bella@mail.example|Boston"));
		click(contacts, R.id.txtcontact);
		assertTrue(row(contacts, R.id.tablelayout1, 0).startsWith("Carl Clark|"));

		press(contacts, "Add contact");
		// Text1 opens a user search. Typing filters the names, and pressing one fills Text1 before
		// Save.
		click(contacts, R.id.Text1);
		type(contacts, R.id.edtsearch, "kat");
		press(contacts, "katek");
		assertEquals("katek", text(contacts, R.id.Text1));
		press(contacts, "Save");
		assertDialog("Trusted contact saved successfully.");
		assertEquals(3, rows(contacts, R.id.tablelayout1));

		// The first row's name is read before deleting it through its last cell. Afterwards 3 rows
		// drop to 2, and the first row no longer holds that name.
		ViewGroup first = (ViewGroup) ((TableLayout) contacts.findViewById(R.id.tablelayout1)).getChildAt(0);
		String name = row(contacts, R.id.tablelayout1, 0).split("\\|")[0];
		first.getChildAt(first.getChildCount() - 1).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, rows(contacts, R.id.tablelayout1));
		assertTrue(!row(contacts, R.id.tablelayout1, 0).startsWith(name + "|"));
	}

	@Test
	public void emptyContactListShowsNoRecordFoundAndItsHeaderComesBack() throws Exception {
		// Keeping only contact id 1 leaves a single row. Deleting it shows the no-record message
		// and hides the patientlayout header, and adding a contact back makes the header visible
		// again.
		service.table("contact").removeIf(c -> !c.get("id").equals("1"));
		Activity contacts = patientScreen("Trusted Contacts");
		ViewGroup only = (ViewGroup) ((TableLayout) contacts.findViewById(R.id.tablelayout1)).getChildAt(0);
		only.getChildAt(only.getChildCount() - 1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNoRecordFound(contacts, R.id.tablelayout1);
		assertEquals(View.INVISIBLE, contacts.findViewById(R.id.patientlayout).getVisibility());

		press(contacts, "Add contact");
		click(contacts, R.id.Text1);
		type(contacts, R.id.edtsearch, "bella");
		press(contacts, "bellab");
		press(contacts, "Save");
		assertDialog("Trusted contact saved successfully.");
		assertEquals(1, rows(contacts, R.id.tablelayout1));
		assertEquals(View.VISIBLE, contacts.findViewById(R.id.patientlayout).getVisibility());
	}

	@Test
	public void trusteesAreListedAndOpenThatPatientsRecords() throws Exception {
		Activity trustees = patientScreen("Trustees");
		assertEquals(2, rows(trustees, R.id.tablelayout1));
		assertTrue(row(trustees, R.id.tablelayout1, 0).startsWith("Dana Davis|dana@mail.example|Austin"));
		click(trustees, R.id.txtcontact);
		assertTrue(row(trustees, R.id.tablelayout1, 0).startsWith("Evan Evans|"));
		((TableRow) ((TableLayout) trustees.findViewById(R.id.tablelayout1)).getChildAt(1)).performClick();
		Activity records = next(trustees);
		assertTrue(text(records, R.id.txtname).startsWith("Dana Davis, 13 Main Street"));
		assertEquals(1, rows(records, R.id.tablelayout2));
		assertTrue(row(records, R.id.tablelayout2, 0).contains("Blood count Dana"));

		// A newly started trustee screen reads the service again, so with those contact rows gone
		// it shows the no-record message.
		service.table("contact").removeIf(c -> c.get("contact").equals("101")); // nobody trusts the patient now
		assertNoRecordFound(start(anant.ahv.patient.trustee.class), R.id.tablelayout1);
	}

	@Test
	public void medicalProfileIsPagedAndFilteredByStatusAndDates() throws Exception {
		Activity list = patientScreen("Medical Profile");
		// Pages hold 4 entries: the first page shows 4 and the next shows the remaining 1.
		assertEquals(4, rows(list, R.id.tablelayout2));
		assertEquals("City Clinic\nFeb 20 ,2026", row(list, R.id.tablelayout2, 0).split("\\|")[0]);
		click(list, R.id.btnnext_emp);
		assertEquals(1, rows(list, R.id.tablelayout2));

		// The Pending status filter gives 3 rows. A due start date, with month index 9, narrows
		// them to 2. An appointment start date then leaves none and hides the next button.
		click(list, R.id.edtstatus);
		press(list, "Pending");
		press(list, "Search"); // from page 2: a new search starts at page 1
		assertEquals(3, rows(list, R.id.tablelayout2));

		click(list, R.id.dueStartDtae);
		((DatePicker) list.findViewById(R.id.datePicker33)).updateDate(2026, 9, 1);
		click(list, R.id.Duestart);
		press(list, "Search");
		assertEquals(2, rows(list, R.id.tablelayout2));

		click(list, R.id.AppointStartDate);
		((DatePicker) list.findViewById(R.id.datePicker11)).updateDate(2026, 0, 1);
		click(list, R.id.Appointstart);
		press(list, "Search");
		assertNoRecordFound(list, R.id.tablelayout2);
		assertEquals(View.INVISIBLE, list.findViewById(R.id.btnnext_emp).getVisibility());

		// Clear drops the status and both dates, so the first page shows 4 rows again.
		press(list, "Clear");
		assertEquals(4, rows(list, R.id.tablelayout2));

		// Copies entry 5 three times under ids 20, 21 and 22, so the Pending search finds 3 plus
		// 3, or 6. The first page then holds 4 and the second holds 2.
		for (int i = 0; i < 3; i++) { // more pending entries than a page holds
			java.util.Map<String, String> entry = new java.util.LinkedHashMap<>(service.find("medprofile", "id", "5"));
			entry.put("id", String.valueOf(20 + i));
			service.table("medprofile").add(entry);
		}
		click(list, R.id.edtstatus);
		press(list, "Pending");
		press(list, "Search");
		click(list, R.id.btnnext_emp);
		assertEquals(2, rows(list, R.id.tablelayout2));
		click(list, R.id.btnprev_emp); // the filter stays on every page
		for (int i = 0; i < 4; i++) {
			assertTrue(row(list, R.id.tablelayout2, i).contains("Pending"));
		}
		click(list, R.id.btnnext_emp);
		// Clear pressed on the second page brings back the first seeded entry as row 0.
		press(list, "Clear"); // from page 2: Clear starts at page 1
		assertEquals("City Clinic\nFeb 20 ,2026", row(list, R.id.tablelayout2, 0).split("\\|")[0]);
	}
}
