/*
 * Drives the employer user's Employees, Departments, Profile, Medical Protocols and Medical
 * Profiles screens, each opened from the menu after signing in as employer1. The tests check
 * lists, paging, sorting and search with suggestion picks. They also check the validation
 * messages, and that added or edited entries reach the service's tables as the ids or values it
 * stores. Medical protocols are added and edited on separate screens, so those steps move to the
 * next started screen with next or start a new list screen. The medical profile steps schedule,
 * reschedule and add a service, checking the service's rows after each.
 */
package anant.ahv;

import static anant.ahv.RecordsTest.row;
import static anant.ahv.RecordsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import java.util.Map;

import org.junit.Test;

public class EmployerScreensTest extends AppTest {

	/**
	 * Signs in again each time, so every screen starts from a fresh menu.
	 */
	private Activity employerScreen(String item) throws Exception {
		Activity menu = signIn("employer1", "emp123", "KEY-EMP");
		press(menu, item);
		return next(menu);
	}

	/** Taps the last cell (the row's button) of a row of tablelayout1. */
	private static void rowButton(Activity a, int index) {
		ViewGroup row = (ViewGroup) ((TableLayout) a.findViewById(R.id.tablelayout1)).getChildAt(index);
		row.getChildAt(row.getChildCount() - 1).performClick();
	}

	@Test
	public void employeesAreListedSearchedAddedAndEdited() throws Exception {
		Activity employees = employerScreen("Employees");
		// 11 employees at 10 a page: 10 rows, then 1.
		assertEquals(10, rows(employees, R.id.tablelayout1));
		assertTrue(row(employees, R.id.tablelayout1, 0).startsWith("Aaron Adams|Production|aarona|Admin|555-0200|Enabled"));
		click(employees, R.id.btnnext);
		assertEquals(1, rows(employees, R.id.tablelayout1));
		click(employees, R.id.btnprev);
		// The Name header reverses the order, putting Pete Price first.
		press(employees, "Name");
		assertTrue(row(employees, R.id.tablelayout1, 0).startsWith("Pete Price|"));
		click(employees, R.id.btnnext);
		press(employees, "Clear"); // Clear and a new search start at page 1
		assertEquals(10, rows(employees, R.id.tablelayout1));
		click(employees, R.id.btnnext);

		// Typing "Sal" offers "Sales" as a suggestion, and picking it filters to the 5 Sales
		// employees.
		type(employees, R.id.edtdepartment, "Sal");
		press(employees, "Sales");
		press(employees, "Search");
		assertEquals(5, rows(employees, R.id.tablelayout1));
		press(employees, "Clear");
		assertEquals(10, rows(employees, R.id.tablelayout1));

		press(employees, "Add employee");
		// The employee form checks the first name first and the password match later. The username
		// is already filled by the time the password is typed, without an editor action.
		press(employees, "Submit");
		assertDialog("Please enter firstname");
		click(employees, R.id.edtrole);
		press(employees, "Viewer");
		type(employees, R.id.edtfirstname, "Quinn");
		type(employees, R.id.edtlastname, "Quill");
		type(employees, R.id.edtpassword, "pw1");
		assertEquals("qquill", text(employees, R.id.edtusername));
		type(employees, R.id.edtconfirmpassword, "pw2");
		press(employees, "Submit");
		assertDialog("Password and confirm password not match");
		type(employees, R.id.edtconfirmpassword, "pw1");
		type(employees, R.id.edtid, "E130");
		click(employees, R.id.edtdepartment1);
		press(employees, "Sales");
		click(employees, R.id.edtmedicalprotocol);
		press(employees, "Office");
		// Month 11 goes to the picker as 10. "Set" writes the date as month/day/year, here
		// 11/30/2026.
		pickDate(employees, R.id.edtduedate, R.id.datePicker1, 0, 2026, 11, 30);
		press(employees, "Set");
		assertEquals("11/30/2026", text(employees, R.id.edtduedate));
		click(employees, R.id.edtcountry);
		press(employees, "Zimbabwe");
		press(employees, "Submit");
		Map<String, String> quinn = service.find("user", "username", "qquill");
		assertEquals("Zimbabwe", quinn.get("country"));
		// The service stores department and protocol as ids: Sales is stored as "2", and the
		// Office protocol as job title "2".
		assertEquals("2", quinn.get("dept"));
		assertEquals("2", quinn.get("jobtitle"));
		type(employees, R.id.edtemployee, "Qui");
		press(employees, "Quinn Quill");
		press(employees, "Search");
		assertEquals(1, rows(employees, R.id.tablelayout1));
		assertTrue(row(employees, R.id.tablelayout1, 0).startsWith("Quinn Quill|Sales|qquill|Viewer|"));

		rowButton(employees, 0);
		press(employees, "Edit");
		assertEquals("Quinn", text(employees, R.id.edtfirstname));
		assertEquals("Sales", text(employees, R.id.edtdepartment1));
		type(employees, R.id.edtphonemobile, "555-0999");
		type(employees, R.id.edtfirstname, "Quincy");
		click(employees, R.id.edtrole);
		press(employees, "Department Admin");
		// Choosing the Department Admin role shows the department picker row.
		assertEquals(View.VISIBLE, employees.findViewById(R.id.linear_dept_admin).getVisibility());
		click(employees, R.id.edtdepartment_admin);
		tick(employees, "Production");
		tick(employees, "Sales");
		click(employees, R.id.btnshare_done1);
		// The ticked departments are joined with commas in the field, "Production,Sales", and
		// stored as their ids, "1,2".
		assertEquals("Production,Sales", text(employees, R.id.edtdepartment_admin));
		click(employees, R.id.edtstatus);
		press(employees, "Disabled");
		type(employees, R.id.edtzip, "12345");
		assertEquals("qquill", text(employees, R.id.edtusername));
		press(employees, "Submit");
		assertTrue(row(employees, R.id.tablelayout1, 0).startsWith("Quincy Quill|Sales|qquill|Department Admin|555-0999|Disabled"));
		assertEquals("1,2", service.find("user", "username", "qquill").get("adminfor"));

		rowButton(employees, 0);
		press(employees, "Edit");
		type(employees, R.id.edtphonemobile, "555-0111");
		// When the service cannot be reached, submitting an edit leads to the log-in screen.
		serviceUnreachable();
		press(employees, "Submit");
		assertTrue(next(employees) instanceof Ahv_mainActivity);
	}

	@Test
	public void departmentsAreListedSortedAddedAndEdited() throws Exception {
		Activity departments = employerScreen("Departments");
		assertEquals(2, rows(departments, R.id.tablelayout1));
		assertEquals("Production|Enabled", row(departments, R.id.tablelayout1, 0));
		click(departments, R.id.dept_name);
		// The dept_name header reverses the order, putting Sales before Production.
		assertEquals("Sales|Enabled", row(departments, R.id.tablelayout1, 0));

		press(departments, "Add department");
		press(departments, "Submit");
		// Submitting an empty name shows the txtforgotdepartment warning and adds nothing.
		assertEquals(View.VISIBLE, departments.findViewById(R.id.txtforgotdepartment).getVisibility());
		type(departments, R.id.edtdepartmentname, "Research & Development");
		press(departments, "Submit");
		assertEquals(3, rows(departments, R.id.tablelayout1));
		// The list keeps its reversed order after the add: Sales, then Research & Development,
		// then Production.
		assertEquals("Research & Development|Enabled", row(departments, R.id.tablelayout1, 1));

		rowButton(departments, 0); // Sales
		type(departments, R.id.edtdepartmentname, "Sales and Marketing");
		click(departments, R.id.edtdepartmentstatus);
		press(departments, "Disabled");
		press(departments, "Submit");
		// The edited name and status replace row 0 rather than adding a row.
		assertEquals("Sales and Marketing|Disabled", row(departments, R.id.tablelayout1, 0));
	}

	@Test
	public void employerProfileShowsTheSignedInUser() throws Exception {
		Activity profile = employerScreen("Profile");
		assertEquals("Eric Employer", text(profile, R.id.edtname));
		assertEquals("employer1", text(profile, R.id.edtusername));
		assertEquals("Admin", text(profile, R.id.edtrole));
		assertEquals("Production", text(profile, R.id.edtdepartment));
		// The profile shows the signed-in user's own details, with employee id 201.
		assertEquals("201", text(profile, R.id.edtempid));
	}

	@Test
	public void medicalProtocolsAreListedAddedAndEdited() throws Exception {
		Activity protocols = employerScreen("Medical Protocols");
		assertEquals(2, rows(protocols, R.id.tablelayout1));
		assertEquals("Factory Floor|Eye Test,Hearing Test,Lung Function|Yearly|Enabled", row(protocols, R.id.tablelayout1, 0));
		click(protocols, R.id.dept_name);
		assertTrue(row(protocols, R.id.tablelayout1, 0).startsWith("Office|"));

		press(protocols, "Add protocol");
		// Adding a protocol happens on its own screen. A newly started list then shows it in row
		// 0.
		Activity add = next(protocols);
		type(add, R.id.edTitle, "Drivers");
		type(add, R.id.edtfrequence, "Every 2 years");
		click(add, R.id.imageView_medical);
		tick(add, "Eye Test");
		tick(add, "Hearing Test");
		click(add, R.id.btnshare_done1);
		assertEquals("Eye Test,Hearing Test", text(add, R.id.edtmedicalexamination));
		press(add, "Save");
		next(add);
		Activity list = start(anant.ahv.employee.medical_protocol.class);
		assertEquals("Drivers|Eye Test,Hearing Test|Every 2 years|Enabled", row(list, R.id.tablelayout1, 0));

		rowButton(list, 0);
		Activity edit = next(list);
		assertEquals("Drivers", text(edit, R.id.edTitle));
		assertEquals("Enabled", text(edit, R.id.edtmedicalprotocolstatus));
		click(edit, R.id.imageView_medical);
		android.widget.CheckBox eye = (android.widget.CheckBox) ((ViewGroup) find(edit.findViewById(R.id.share_table1), "Eye Test", false).getParent()).getChildAt(1);
		// The edit picker opens with the protocol's saved exams already ticked. Box 1 is the
		// checkbox cell of the Eye Test row.
		assertTrue(eye.isChecked());
		tick(edit, "Blood Pressure");
		click(edit, R.id.btnshare_done1);
		click(edit, R.id.edtmedicalprotocolstatus);
		press(edit, "Disabled");
		press(edit, "Save");
		Activity after = next(edit);
		// A newly ticked exam is appended after those already saved.
		assertEquals("Drivers|Eye Test,Hearing Test,Blood Pressure|Every 2 years|Disabled", row(after, R.id.tablelayout1, 0));
	}

	@Test
	public void medicalProfilesAreListedFilteredScheduledRescheduledAndAdded() throws Exception {
		Activity profiles = employerScreen("Medical Profiles");
		// 7 profile entries at 4 a page: 4 rows, then 3.
		assertEquals(4, rows(profiles, R.id.tablelayout2));
		// Checks that each row has as many cells as the healthlayout header has labels.
		assertEquals("a header label over each column", ((ViewGroup) ((TableLayout) profiles.findViewById(R.id.healthlayout)).getChildAt(0)).getChildCount(),
				((ViewGroup) ((TableLayout) profiles.findViewById(R.id.tablelayout2)).getChildAt(0)).getChildCount());
		click(profiles, R.id.btnnext_emp);
		assertEquals(3, rows(profiles, R.id.tablelayout2));
		click(profiles, R.id.edtstatus);
		press(profiles, "Pending");
		press(profiles, "Search");
		// Status Pending matches 4 entries, and the employee pick Bella Brown narrows them to 1.
		assertEquals(4, rows(profiles, R.id.tablelayout2));
		type(profiles, R.id.edtemployee, "Bel");
		press(profiles, "Bella Brown");
		press(profiles, "Search");
		assertEquals(1, rows(profiles, R.id.tablelayout2));
		assertTrue(row(profiles, R.id.tablelayout2, 0).contains("Blood Pressure"));
		type(profiles, R.id.edtRecordtitle_emp, "Cit");
		press(profiles, "City Clinic");
		press(profiles, "Search");
		press(profiles, "Clear"); // no filter is left: all 7 entries, 4 a page
		assertEquals("All", text(profiles, R.id.edtstatus));
		assertEquals("", text(profiles, R.id.edtRecordtitle_emp));
		assertEquals(4, rows(profiles, R.id.tablelayout2));
		assertEquals(View.VISIBLE, profiles.findViewById(R.id.btnnext_emp).getVisibility());

		press(profiles, "Actions");
		press(profiles, "Schedule");
		click(profiles, R.id.radioButtonA3);
		click(profiles, R.id.imageView_medical3she);
		tick(profiles, "Bella Brown");
		click(profiles, R.id.btnshare_done1);
		click(profiles, R.id.imageView_ExamServ);
		tick(profiles, "Blood Pressure");
		click(profiles, R.id.btnshare_done1);
		pickDate(profiles, R.id.edDateShedule, R.id.datePicker1, R.id.Button011, 2026, 5, 4);
		type(profiles, R.id.edtTime, "09:15");
		press(profiles, "Submit");
		assertDialog("Employee Medical Examination Scheduled Successfully");
		// Scheduling sets entry 7's status to "2" and its appointment date to 5/4/2026, stored
		// without leading zeros.
		Map<String, String> bella = service.find("medprofile", "id", "7");
		assertEquals("2", bella.get("status"));
		assertEquals("5/4/2026", bella.get("appdate"));

		Activity after = next(profiles);
		press(after, "Actions");
		press(after, "Reschedule");
		click(after, R.id.radioButtonA3);
		click(after, R.id.imageView_medical3Re);
		tick(after, "Bella Brown");
		click(after, R.id.btnshare_done1);
		click(after, R.id.imageView_ExamServRe);
		tick(after, "Blood Pressure");
		click(after, R.id.btnshare_done1);
		pickDate(after, R.id.edreShedule1, R.id.datePicker1RE, R.id.Button01RE, 2026, 5, 4);
		type(after, R.id.edtCurrentTime, "09:15");
		pickDate(after, R.id.edreShedule2, R.id.datePicker11, R.id.Button01RE1, 2026, 5, 11);
		type(after, R.id.edtNewTime, "10:00");
		press(after, "Submit");
		assertDialog("Employee Medical Examination ReScheduled Successfully");
		// bella is read again without a new find, so the check relies on service.find returning
		// the stored row itself.
		assertEquals("5/11/2026", bella.get("appdate"));

		Activity again = next(after);
		press(again, "Actions");
		press(again, "Add a service");
		click(again, R.id.imageView_medical);
		tick(again, "Mia Mills");
		click(again, R.id.btnshare_done1);
		click(again, R.id.imageView_ExamServAdd);
		tick(again, "Hearing Test");
		click(again, R.id.btnshare_done1);
		type(again, R.id.edtfrequence, "Yearly");
		pickDate(again, R.id.edTimeDue, R.id.datePicker22, R.id.btn_done_emp, 2026, 12, 1);
		press(again, "Submit");
		dialog();
		// Adding a service appends a row with employee 121, exam 2 and status "0". A newly started
		// list finds it through the Mia Mills suggestion.
		Map<String, String> mia = last(service.table("medprofile"));
		assertEquals("121", mia.get("employee"));
		assertEquals("2", mia.get("exam"));
		assertEquals("0", mia.get("status"));
		Activity list = start(anant.ahv.employee.medical_profile.class);
		type(list, R.id.edtemployee, "Mia");
		press(list, "Mia Mills");
		press(list, "Search");
		assertEquals(1, rows(list, R.id.tablelayout2));
		assertTrue(row(list, R.id.tablelayout2, 0).contains("Hearing Test"));
	}
}
