/*
 * Checks the sign-in screen and what it leads to. It covers the menu header and menu tables for
 * each account kind, the validation and refusal dialogs, Remember me across new starts of the
 * screen, the forgot-password, forgot-username and support popups, and what happens when the
 * service cannot be reached. Each refused case asserts that no next activity was started, through
 * Robolectric's getNextStartedActivity, which takes the next queued intent off the queue.
 */
package anant.ahv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;

import org.junit.Test;

public class SignInTest extends AppTest {

	@Test
	public void patientSignInOpensPatientMenuWithRecordCategories() throws Exception {
		Activity menu = signIn("patient1", "pat123", "KEY-PAT");
		assertTrue(menu instanceof Ahv_menu);
		// The header reads "username (Role)" for a patient and "username (Organisation, Role)" for
		// employer and clinic accounts, as the next test shows.
		assertEquals("patient1 (Patient)", text(menu, R.id.textView9));
		TableLayout submenu = menu.findViewById(R.id.submenu);
		press(menu, "Health Records");
		assertEquals(View.VISIBLE, submenu.getVisibility());
		// the seeded patient has records in three categories
		assertEquals("Lab Reports", ((Button) submenu.getChildAt(3)).getText().toString());
		assertEquals("Prescriptions", ((Button) submenu.getChildAt(5)).getText().toString());
		assertEquals("Radiology", ((Button) submenu.getChildAt(7)).getText().toString());
		// Category buttons sit at every second child from index 3. The slot after the third
		// category, index 9, is GONE because no fourth category has records.
		assertEquals(View.GONE, submenu.getChildAt(9).getVisibility());
	}

	@Test
	public void employerAndClinicSignInOpenTheirMenus() throws Exception {
		Activity employer = signIn("employer1", "emp123", "KEY-EMP");
		assertEquals("employer1 (Acme Works, Employer)", text(employer, R.id.textView9));
		assertEquals(View.VISIBLE, employer.findViewById(R.id.TableLayout_e).getVisibility());
		// Employer and clinic accounts each get their own menu table, and the other account kind's
		// table is GONE.
		assertEquals(View.GONE, employer.findViewById(R.id.TableLayout1).getVisibility());

		Activity clinic = signIn("clinic1", "cli123", "KEY-CLI");
		assertEquals("clinic1 (City Clinic, Clinic)", text(clinic, R.id.textView9));
		assertEquals(View.VISIBLE, clinic.findViewById(R.id.TableLayout1).getVisibility());
	}

	@Test
	public void wrongPasswordOrKeyShowsMessageAndClearsFields() throws Exception {
		// Each attempt holds a password, a key and the expected message. A wrong password and a
		// wrong key give different texts.
		for (String[] attempt : new String[][] { { "pat999", "KEY-PAT", "Username and password do not match." },
				{ "pat123", "KEY-XXX", "Username, password and key do not match." } }) {
			// A new sign-in screen for each attempt means the check on the next started activity
			// covers only that attempt.
			Ahv_mainActivity login = start(Ahv_mainActivity.class);
			type(login, R.id.edtUserName, "patient1");
			type(login, R.id.edtPassword, attempt[0]);
			type(login, R.id.edtKey, attempt[1]);
			click(login, R.id.btnSignIn);
			assertDialog(attempt[2]);
			// All three fields are emptied after a refused sign-in, not only the one that was
			// wrong.
			assertEquals("", text(login, R.id.edtUserName));
			assertEquals("", text(login, R.id.edtPassword));
			assertEquals("", text(login, R.id.edtKey));
			assertNull(shadowOf(login).getNextStartedActivity());
		}
	}

	@Test
	public void inactiveAndExpiredAccountsAreRefused() throws Exception {
		Ahv_mainActivity login = start(Ahv_mainActivity.class);
		type(login, R.id.edtUserName, "inactive1");
		type(login, R.id.edtPassword, "ina123");
		type(login, R.id.edtKey, "KEY-PAT");
		click(login, R.id.btnSignIn);
		assertDialog("Your Sample Care Account is not yet activated");
		// The key is not typed again. It must still hold KEY-PAT after the inactive refusal, or
		// the second click would ask for the key instead of giving the expiry message.
		type(login, R.id.edtUserName, "expired1");
		type(login, R.id.edtPassword, "exp123");
		click(login, R.id.btnSignIn);
		assertDialog("Trial duration expired.Contact support@samplecare.example");
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyFieldAsksForItAndSendsNothing() {
		Ahv_mainActivity login = start(Ahv_mainActivity.class);
		// Fields are checked in the order username, password, key, and each click reports only the
		// first one that is empty.
		click(login, R.id.btnSignIn);
		assertDialog("Please enter username");
		type(login, R.id.edtUserName, "patient1");
		click(login, R.id.btnSignIn);
		assertDialog("Please enter password");
		type(login, R.id.edtPassword, "pat123");
		click(login, R.id.btnSignIn);
		assertDialog("Please enter key");
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** Signs clinic1 in with Remember me ticked; returns the sign-in screen. */
	private static Ahv_mainActivity signInRemembered() {
		Ahv_mainActivity login = start(Ahv_mainActivity.class);
		type(login, R.id.edtUserName, "clinic1");
		type(login, R.id.edtPassword, "cli123");
		type(login, R.id.edtKey, "KEY-CLI");
		((CheckBox) login.findViewById(R.id.chkRememberLogin)).setChecked(true);
		click(login, R.id.btnSignIn);
		return login;
	}

	/** Asks for patient1's password from the sign-in screen's popup. */
	private static void askForPassword(Activity login) {
		click(login, R.id.txtForgotPassword);
		type(login, R.id.edtforgot_key, "KEY-PAT");
		type(login, R.id.edtforgot_username, "patient1");
		press(login, "Submit");
	}

	@Test
	public void rememberMeSignsInAtNextStartUntilSignOut() throws Exception {
		Ahv_mainActivity login = signInRemembered();
		Activity menu = next(login);

		Ahv_mainActivity again = start(Ahv_mainActivity.class);
		// A new start with a saved sign-in finishes itself at once and opens the menu, so the
		// sign-in screen is never left on screen.
		assertTrue(again.isFinishing());
		assertTrue(next(again) instanceof Ahv_menu);

		press(menu, "Sign Out");
		assertTrue(next(menu) instanceof Ahv_mainActivity);
		Ahv_mainActivity afterSignOut = start(Ahv_mainActivity.class);
		// Sign Out must clear the saved sign-in, so the next start stays on the sign-in screen and
		// starts nothing.
		assertFalse(afterSignOut.isFinishing());
		assertNull(shadowOf(afterSignOut).getNextStartedActivity());
	}

	@Test
	public void forgotPasswordUsernameAndSupportPopupsSendAndShowReply() {
		Ahv_mainActivity login = start(Ahv_mainActivity.class);
		click(login, R.id.txtForgotPassword);
		// With both fields empty, the key is asked for first.
		press(login, "Submit");
		assertDialog("Please enter key");
		type(login, R.id.edtforgot_key, "KEY-PAT");
		type(login, R.id.edtforgot_username, "patient1");
		press(login, "Submit");
		assertDialog("Your password has been sent to your e-mail address.");

		click(login, R.id.txtForgotUserName);
		type(login, R.id.edtforgot_key, "KEY-PAT");
		// The forgot-username popup reuses the username field for an e-mail address and checks its
		// format before sending.
		type(login, R.id.edtforgot_username, "not-an-email");
		press(login, "Submit");
		assertDialog("Please enter valid email format");
		type(login, R.id.edtforgot_username, "paula@mail.example");
		press(login, "Submit");
		assertDialog("Your username has been sent to your e-mail address.");

		click(login, R.id.txtSupport);
		type(login, R.id.edtforgot_key, "KEY-PAT");
		type(login, R.id.edtforgot_username, "paula@mail.example");
		press(login, "Send");
		// Key and address are not enough for support: a subject is required.
		assertDialog("Please enter subject");
		type(login, R.id.edtsubject, "Cannot sign in & more");
		type(login, R.id.edtmessage, "Help please");
		press(login, "Send");
		assertDialog("Your message has been sent to support.");
		// The ampersand is escaped into the SOAP request and must come back unchanged in the
		// stored mail, which checks the round trip through XML.
		assertEquals("Cannot sign in & more", last(service.table("mail")).get("subject"));
	}

	@Test
	public void withTheServiceUnreachableTheSavedSignInAndTheForgotPasswordReplyStayOnTheSignInScreen() throws Exception {
		Ahv_mainActivity login = signInRemembered();
		// Taking the started menu intent off the queue here proves the saved sign-in worked while
		// the service was reachable.
		assertNotNull(shadowOf(login).getNextStartedActivity());
		askForPassword(login);
		assertDialog("Your password has been sent to your e-mail address.");

		serviceUnreachable();
		Ahv_mainActivity again = start(Ahv_mainActivity.class);
		// With the service down, the saved sign-in cannot be checked, so the new screen stays open
		// and starts no menu.
		assertFalse(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
		askForPassword(again);
		assertDialog("error");
	}
}
