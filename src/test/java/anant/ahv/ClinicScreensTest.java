/*
 * Drives the clinic user's Users, Profile and Schedule screens, each opened from the menu after
 * signing in as clinic1. The tests check paging and sorting, and which validation message the
 * forms show at each step. They also check the username made from the entered name and that
 * submitted values reach the service's tables, read back through service.find. Editing,
 * rescheduling and an unreachable service are covered too.
 */
package anant.ahv;

import static anant.ahv.RecordsTest.row;
import static anant.ahv.RecordsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TableLayout;

import org.junit.Test;

public class ClinicScreensTest extends AppTest {

	/**
	 * Signs in again each time, so every screen starts from a fresh menu.
	 */
	private Activity clinicScreen(String item) throws Exception {
		Activity menu = signIn("clinic1", "cli123", "KEY-CLI");
		press(menu, item);
		return next(menu);
	}

	/** Picks the role and types the name; leaving the last name asks for a username. */
	private static void nameNewUser(Activity users, String role, String first, String last) {
		click(users, R.id.edtrole);
		press(users, role);
		type(users, R.id.edtfirstname, first);
		type(users, R.id.edtlastname, last);
		((EditText) users.findViewById(R.id.edtlastname)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
	}

	@Test
	public void usersAreListedSortedPagedAddedAndEdited() throws Exception {
		Activity users = clinicScreen("Users");
		// 14 users at 13 a page: 13 rows, then 1 on page 2.
		assertEquals(13, rows(users, R.id.tablelayout1));
		assertTrue(row(users, R.id.tablelayout1, 0).startsWith("Alan Archer|aarcher|Doctor|"));
		click(users, R.id.btnnext);
		assertEquals(1, rows(users, R.id.tablelayout1));
		click(users, R.id.btnprev);
		// The textView1 header reverses the order, putting Nina Nash first. The second tap
		// restores it.
		click(users, R.id.textView1);
		assertTrue(row(users, R.id.tablelayout1, 0).startsWith("Nina Nash|"));
		click(users, R.id.textView1);

		// With no countries counted, opening a user's form has to load the country list before it
		// can show "USA".
		user.country_count = 0; // as in a new app process: no country list loaded yet
		ViewGroup alan = (ViewGroup) ((TableLayout) users.findViewById(R.id.tablelayout1)).getChildAt(0);
		alan.getChildAt(alan.getChildCount() - 1).performClick();
		assertEquals("USA", text(users, R.id.edtcountry));
		press(users, "Cancel");

		// The form checks the role first. It then checks each email's format (the primary, then a
		// non-empty secondary), and the password match last. An empty secondary email passes.
		press(users, "Create user");
		press(users, "Submit");
		assertDialog("Please enter userrole");
		nameNewUser(users, "Nurse", "Olive", "Archer");
		assertEquals("oarcher", text(users, R.id.edtusername));
		type(users, R.id.edtpassword, "secret1");
		type(users, R.id.edtconfirmpassword, "secret2");
		type(users, R.id.edtemail, "olive@cityclinic");
		press(users, "Submit");
		assertDialog("Please enter valid email format");
		type(users, R.id.edtemail, "olive@cityclinic.example");
		type(users, R.id.edtemailsecond, "olive@backup");
		press(users, "Submit");
		assertDialog("Please enter valid email format");
		type(users, R.id.edtemailsecond, "");
		press(users, "Submit");
		assertDialog("Password and confirm password not match");
		type(users, R.id.edtpassword, "secret1");
		type(users, R.id.edtconfirmpassword, "secret1");
		click(users, R.id.edtcountry);
		press(users, "Zimbabwe");
		press(users, "Submit");
		// The new user is the 15th, so it is the second row of page 2.
		click(users, R.id.btnnext);
		assertEquals(2, rows(users, R.id.tablelayout1));
		assertTrue(row(users, R.id.tablelayout1, 1).startsWith("Olive Archer|oarcher|Nurse|olive@cityclinic.example"));
		// The country picked in the form is what the service stores.
		assertEquals("Zimbabwe", service.find("user", "username", "oarcher").get("country"));

		ViewGroup olive = (ViewGroup) ((TableLayout) users.findViewById(R.id.tablelayout1)).getChildAt(1);
		olive.getChildAt(olive.getChildCount() - 1).performClick();
		assertEquals("Olive", text(users, R.id.edtfirstname));
		assertEquals("Enabled", text(users, R.id.edtstatus));
		type(users, R.id.edtphone, "217-555-0999");
		click(users, R.id.edtstatus);
		press(users, "Disabled");
		press(users, "Submit");
		// The edited row shows the new phone and the Disabled status on the same row.
		assertTrue(row(users, R.id.tablelayout1, 1).endsWith("|217-555-0999|Disabled"));

		// The next new user is stored active ("1") even though the last form was set to Disabled.
		press(users, "Create user"); // after a disabled one, a new user is enabled
		nameNewUser(users, "Doctor", "Adam", "De Luca");
		assertEquals("adeluca", text(users, R.id.edtusername));
		type(users, R.id.edtpassword, "secret1");
		type(users, R.id.edtconfirmpassword, "secret1");
		// The address holds '#' and ',', and the service stores it exactly as typed.
		type(users, R.id.edtaddress, "Suite #12, 5 Health Avenue");
		type(users, R.id.edtcity, "Springfield");
		press(users, "Submit");
		java.util.Map<String, String> adam = service.find("user", "username", "adeluca");
		assertEquals("1", adam.get("active"));
		assertEquals("Suite #12, 5 Health Avenue", adam.get("address"));
		assertEquals("Springfield", adam.get("city"));
	}

	@Test
	public void clinicProfileIsShownEditedAndSaved() throws Exception {
		Activity profile = clinicScreen("Profile");
		assertEquals("Clara", text(profile, R.id.editText2));
		assertEquals("5 Health Avenue", text(profile, R.id.editText12));
		type(profile, R.id.editText12, "7 Health Avenue");
		type(profile, R.id.editText7, "217-555-0333");
		type(profile, R.id.editText5, "clara+desk@clinic.example");
		click(profile, R.id.drptype8);
		press(profile, "O+");
		press(profile, "Save");
		// A successful Save returns to the menu. Starting the profile screen again shows the saved
		// values read back from the service.
		assertTrue(next(profile) instanceof Ahv_menu);
		Activity again = start(profile.class);
		assertEquals("7 Health Avenue", text(again, R.id.editText12));
		assertEquals("217-555-0333", text(again, R.id.editText7));
		assertEquals("USA", text(again, R.id.drptype1));
		assertEquals("clara+desk@clinic.example", text(again, R.id.editText5));
		assertEquals("O+", text(again, R.id.drptype8));
		// When the service cannot be reached, Save leads to the log-in screen instead.
		serviceUnreachable(); // not saved
		press(again, "Save");
		assertTrue(next(again) instanceof Ahv_mainActivity);
	}

	@Test
	public void scheduleIsListedPagedSortedAndFiltered() throws Exception {
		Activity schedule = clinicScreen("Schedule");
		// 6 schedule entries at 5 a page. btnnext_emp is hidden on page 2.
		assertEquals(5, rows(schedule, R.id.tablelayout2));
		assertTrue(row(schedule, R.id.tablelayout2, 0).startsWith("3||Beta Foods|Jack Jones   Kitchen|Blood Pressure|Jan 05 ,2026|Completed"));
		click(schedule, R.id.btnnext_emp);
		assertEquals(1, rows(schedule, R.id.tablelayout2));
		assertEquals(View.INVISIBLE, schedule.findViewById(R.id.btnnext_emp).getVisibility());
		// img_sort_emp sorts by employer from A to Z, putting Acme Works first.
		click(schedule, R.id.img_sort_emp); // Employer, A to Z
		assertEquals(5, rows(schedule, R.id.tablelayout2));
		assertTrue(row(schedule, R.id.tablelayout2, 0).startsWith("1||Acme Works|Paula Patient   Production|Eye Test|Feb 20 ,2026|Completed"));

		click(schedule, R.id.edtstatus);
		press(schedule, "Completed");
		// Status Completed matches 2 entries, and adding employer Beta Foods narrows them to 1.
		// Clear resets the status to All.
		press(schedule, "Search");
		assertEquals(2, rows(schedule, R.id.tablelayout2));
		type(schedule, R.id.edttypeofrecord, "Beta");
		press(schedule, "Beta Foods");
		press(schedule, "Search");
		assertEquals(1, rows(schedule, R.id.tablelayout2));
		assertTrue(row(schedule, R.id.tablelayout2, 0).contains("|Jack Jones   Kitchen|Blood Pressure|Jan 05 ,2026|Completed"));
		press(schedule, "Clear");
		assertEquals("All", text(schedule, R.id.edtstatus));
		assertEquals(5, rows(schedule, R.id.tablelayout2));

		// pickDate takes a month from 1, so 4 here is April. A start date of April 1, 2026 leaves
		// 3 entries, and January 1, 2027 leaves none.
		pickDate(schedule, R.id.edtStart_emp, R.id.datePicker2, 0, 2026, 4, 1);
		press(schedule, "Done");
		press(schedule, "Search");
		assertEquals(3, rows(schedule, R.id.tablelayout2));
		pickDate(schedule, R.id.edtStart_emp, R.id.datePicker2, 0, 2027, 1, 1);
		press(schedule, "Done");
		press(schedule, "Search");
		assertNoRecordFound(schedule, R.id.tablelayout2);
	}

	@Test
	public void anExaminationIsScheduledAndRescheduled() throws Exception {
		Activity schedule = clinicScreen("Schedule");
		click(schedule, R.id.imagenotes);
		press(schedule, "Schedule an examination");
		click(schedule, R.id.imagenotes);
		press(schedule, "Schedule an examination");
		// Opening the form twice still leaves one child in FrameLayout1, so the forms do not
		// stack.
		assertEquals(1, ((ViewGroup) schedule.findViewById(R.id.FrameLayout1)).getChildCount());
		press(schedule, "Submit");
		// Scheduling checks the employer, then the employee, then the date and time.
		assertDialog("Enter Employer");
		click(schedule, R.id.imageView_medical1);
		press(schedule, "Beta Foods");
		assertEquals("Beta Foods", text(schedule, R.id.edtEmployer));
		click(schedule, R.id.radioButtonA3);
		press(schedule, "Submit");
		assertDialog("Enter Employee");
		click(schedule, R.id.imageView_medical3);
		tick(schedule, "Ivy Irwin");
		click(schedule, R.id.btnshare_done1);
		assertEquals("Ivy Irwin", text(schedule, R.id.edtEmployee));
		click(schedule, R.id.imageView_medical4);
		tick(schedule, "Lung Function");
		click(schedule, R.id.btnshare_done1);
		press(schedule, "Submit");
		assertDialog("Enter Date and Time");
		pickDate(schedule, R.id.edtdepartmentname12, R.id.datePicker22, R.id.btn_done_emp, 2026, 7, 14);
		type(schedule, R.id.edtdepartmentnameTime, "10:30");
		press(schedule, "Submit");
		assertDialog("Employee Medical Examination Scheduled Successfully");
		Activity after = next(schedule);
		// After a successful schedule a new schedule screen opens, with the entry first as
		// Scheduled on Jul 14.
		assertTrue(row(after, R.id.tablelayout2, 0).contains("|Ivy Irwin   Kitchen|Lung Function|Jul 14 ,2026|Scheduled"));

		click(after, R.id.imagenotes);
		press(after, "Reschedule");
		click(after, R.id.imageView_medicalRe0);
		press(after, "Beta Foods");
		click(after, R.id.radioButton3R);
		click(after, R.id.imageView_medicalRe2);
		tick(after, "Ivy Irwin");
		click(after, R.id.btnshare_done1);
		click(after, R.id.imageView_medicalRe3);
		tick(after, "Lung Function");
		click(after, R.id.btnshare_done1);
		// Rescheduling needs the current date and time (Jul 14, 10:30) as well as the new one (Jul
		// 21, 11:15). The row then shows the new date.
		pickDate(after, R.id.edtdepartmentname_Date1R, R.id.datePicker11R, R.id.Button0112R, 2026, 7, 14);
		type(after, R.id.edtdepartmentnameCT, "10:30");
		pickDate(after, R.id.edtdepartmentname_date2R, R.id.datePicker11AR, R.id.Button011R, 2026, 7, 21);
		type(after, R.id.edtdepartmentnameAT, "11:15");
		press(after, "Submit");
		assertDialog("Employee Medical Examination ReScheduled Successfully");
		Activity moved = next(after);
		assertTrue(row(moved, R.id.tablelayout2, 0).contains("|Ivy Irwin   Kitchen|Lung Function|Jul 21 ,2026|Scheduled"));
	}
}
