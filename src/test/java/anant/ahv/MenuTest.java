/*
 * Checks, under Robolectric, that the menu shown after sign-in starts the right screen for each
 * item of the patient, employer and clinic accounts, and that the change-password and support
 * screens reached from it act on the stub service. Each test signs in with a user, password and
 * key, then drives screens by visible labels and view ids. The tests then read the resulting
 * dialogs, the started intents, or the rows the stub service recorded. assertOpens is the shared
 * step for the menu checks.
 */
package anant.ahv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import ahvstub.Service;

public class MenuTest extends AppTest {

	/**
	 * Takes the next started intent from the activity's shadow queue, so each call sees only the
	 * intent its own press produced. A press that starts nothing fails with the item label in the
	 * message, and a wrong target class also fails with that label.
	 */
	private static void assertOpens(Activity menu, String item, Class<?> screen) {
		press(menu, item);
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertNotNull(item + " opened nothing", started);
		assertEquals(item, screen.getName(), started.getComponent().getClassName());
	}

	@Test
	public void eachMenuItemOfEachKindOpensItsScreen() throws Exception {
		Activity patient = signIn("patient1", "pat123", "KEY-PAT");
		assertOpens(patient, "Trustees", anant.ahv.patient.trustee.class);
		assertOpens(patient, "Trusted Contacts", anant.ahv.patient.trusted_contact.class);
		assertOpens(patient, "My Profile", anant.ahv.patient.patient_profile.class);
		assertOpens(patient, "Medical Profile", Patient_Medical_List.class);
		assertOpens(patient, "Activity List", activity_list.class);
		assertOpens(patient, "Change Password", change_password.class);
		assertOpens(patient, "Support", support.class);
		// Health Records opens a submenu rather than a screen, so no intent is checked for it. Its
		// two entries open the same record screen and differ only in the static
		// veriable_file.menuid, which holds "3" after the Radiology entry.
		press(patient, "Health Records");
		assertOpens(patient, "All Medical Records", patient_health_record.class);
		assertOpens(patient, "Radiology", patient_health_record.class);
		assertEquals("3", veriable_file.menuid);

		// A new sign-in in the same test switches account kind. The employer and clinic menus use
		// their own labels, and the clinic's View Records opens the patient list instead of the
		// record screen.
		Activity employer = signIn("employer1", "emp123", "KEY-EMP");
		assertOpens(employer, "Profile", anant.ahv.employee.employeeprofile.class);
		assertOpens(employer, "Employees", anant.ahv.employee.employee.class);
		assertOpens(employer, "Departments", anant.ahv.employee.department.class);
		assertOpens(employer, "Medical Protocols", anant.ahv.employee.medical_protocol.class);
		assertOpens(employer, "View Records", patient_health_record.class);
		// The employer's View Records also leaves the static veriable_file.act at 2, a value
		// shared with the record screen it opened.
		assertEquals(2, veriable_file.act);
		assertOpens(employer, "Medical Profiles", anant.ahv.employee.medical_profile.class);

		Activity clinic = signIn("clinic1", "cli123", "KEY-CLI");
		assertOpens(clinic, "View Records", patient_list.class);
		assertOpens(clinic, "Users", user.class);
		assertOpens(clinic, "Profile", profile.class);
		assertOpens(clinic, "Schedule", schedule.class);
		assertOpens(clinic, "Activity List", activity_list.class);
	}

	@Test
	public void changedPasswordSignsInAndOldOneNoLonger() throws Exception {
		// Three submissions run the checks in order: mismatched confirmation, wrong current
		// password, then a valid change.
		Activity menu = signIn("patient1", "pat123", "KEY-PAT");
		press(menu, "Change Password");
		Activity change = next(menu);
		type(change, R.id.EditText03, "pat123");
		type(change, R.id.EditText02, "new456");
		type(change, R.id.EditText01, "other");
		click(change, R.id.Button02);
		assertDialog("New password and Confirm password does not match");
		// A mismatch empties the new password field, so each later attempt types it again.
		assertEquals("", ((EditText) change.findViewById(R.id.EditText02)).getText().toString());

		type(change, R.id.EditText03, "wrong");
		type(change, R.id.EditText02, "new456");
		type(change, R.id.EditText01, "new456");
		click(change, R.id.Button02);
		assertDialog("Current password is not correct.");

		type(change, R.id.EditText03, "pat123");
		type(change, R.id.EditText02, "new456");
		type(change, R.id.EditText01, "new456");
		click(change, R.id.Button02);
		assertEquals("Password Changed successfully.",
				String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

		// The new password must reach the menu. The old one is typed on a freshly started login
		// screen so that the rejection dialog itself can be asserted.
		assertTrue(signIn("patient1", "new456", "KEY-PAT") instanceof Ahv_menu);
		Ahv_mainActivity login = start(Ahv_mainActivity.class);
		type(login, R.id.edtUserName, "patient1");
		type(login, R.id.edtPassword, "pat123");
		type(login, R.id.edtKey, "KEY-PAT");
		click(login, R.id.btnSignIn);
		assertDialog("Username and password do not match.");
	}

	@Test
	public void supportScreenFillsFromAndKeepsTheMail() throws Exception {
		Activity menu = signIn("clinic1", "cli123", "KEY-CLI");
		press(menu, "Support");
		Activity support = next(menu);
		// The sender field is filled with the signed-in clinic's address before anything is typed,
		// and the empty subject is the first thing refused.
		assertEquals("clara@cityclinic.example", text(support, R.id.EditText03));
		click(support, R.id.Button02);
		assertDialog("Please enter subject");
		type(support, R.id.EditText02, "Printer & scanner");
		type(support, R.id.EditText01, "The report does not print.\nPlease help.");
		click(support, R.id.Button02);
		assertDialog("Your message has been sent to support.");
		// The stub service keeps sent mail in its "mail" table. The newest row must carry the
		// prefilled sender and the subject exactly as typed, with the ampersand unchanged.
		java.util.Map<String, String> mail = last(service.table("mail"));
		assertEquals("clara@cityclinic.example", mail.get("from"));
		assertEquals("Printer & scanner", mail.get("subject"));
	}
}
