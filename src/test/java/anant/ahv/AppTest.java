package anant.ahv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import ahvstub.Service;

/** Runs the app's screens under Robolectric against a fresh web-service stand-in for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Service service;

	@Before
	public void startService() throws Exception {
		// Each test gets a new seeded service, so changes made by one test never reach another.
		service = Service.fromSeed();
		veriable_file.host = service.start();
		// sort is static and outlives a test that runs in the same process.
		activity_list.sort = "Asc"; // as in a new app process
	}

	@After
	public void stopService() {
		service.stop();
	}

	/** Points the app at a closed loopback port, as when the service cannot be reached. */
	protected static void serviceUnreachable() {
		// Nothing listens on loopback port 1, so the connection fails at once.
		veriable_file.host = "http://127.0.0.1:1/service.asmx/";
	}

	protected static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent());
	}

	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(screen, intent);
		return c.setup().get();
	}

	/** Starts the screen that the given one asked for last. */
	protected static Activity next(Activity from) throws Exception {
		// Robolectric removes the intent it returns, so each call sees the next screen that was
		// started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// The same intent is passed on, so its extras reach the new screen.
		return start(screen, intent);
	}

	/** Taps the field, as a user does before typing, and types the text. */
	protected static void type(Activity a, int id, String text) {
		EditText field = a.findViewById(id);
		// Focus moves here first, so work the app does when another field loses focus (such as
		// filling the username from the names) runs as it would on a phone.
		field.requestFocus();
		field.setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
		// This runs the work posted to the main thread, so the screen has answered before the test
		// looks.
		ShadowLooper.idleMainLooper();
	}

	/** Taps the control that shows the given word: the word's view, or the row that holds it. */
	protected static void press(Activity a, String word) {
		// A clickable view showing the word wins. Otherwise the search takes the matching text and
		// climbs to its nearest clickable parent, such as a table row.
		View v = find(a.getWindow().getDecorView(), word, true);
		if (v == null) {
			v = find(a.getWindow().getDecorView(), word, false);
		}
		assertNotNull("no control shows " + word, v);
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
		ShadowLooper.idleMainLooper();
	}

	protected static View find(View v, String word, boolean clickable) {
		// The whole text must match, and hidden views are skipped. The first match found
		// depth-first wins.
		if (v instanceof TextView && word.contentEquals(((TextView) v).getText()) && v.isShown()
				&& (v.isClickable() || !clickable)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = find(g.getChildAt(i), word, clickable);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The message of the dialog shown last, and the dialog is closed. */
	protected static String dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog was shown", d);
		// A dialog without a message gives "null" here.
		String message = String.valueOf(shadowOf(d).getMessage());
		d.dismiss();
		// This forgets the dialog, so the next call fails unless a new one is shown.
		ShadowAlertDialog.reset();
		return message;
	}

	protected static void assertDialog(String expected) {
		assertEquals(expected, dialog());
	}

	/** Asserts that the screen asked a viewer app to show a PDF; returns that request. */
	protected static Intent assertPdfViewerOpened(Activity a) {
		Intent viewer = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("application/pdf", viewer.getType());
		assertEquals("content", viewer.getData().getScheme()); // a private file the viewer may read
		assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		return viewer;
	}

	/** Asserts that the table shows only "No Record Found", drawn wider than 0 px. */
	protected static void assertNoRecordFound(Activity a, int table) {
		assertEquals("No Record Found", RecordsTest.row(a, table, 0));
		View message = ((ViewGroup) ((ViewGroup) a.findViewById(table)).getChildAt(0)).getChildAt(0);
		assertTrue("the message is 0 px wide", message.getWidth() > 0);
	}

	protected static <T> T last(java.util.List<T> rows) {
		return rows.get(rows.size() - 1);
	}

	/** Ticks the box of the picker row that shows the name. */
	protected static void tick(Activity a, String name) {
		View label = find(a.findViewById(R.id.share_table1), name, false);
		// The checkbox is the last cell of the row that holds the name.
		ViewGroup row = (ViewGroup) label.getParent();
		((android.widget.CheckBox) row.getChildAt(row.getChildCount() - 1)).setChecked(true);
	}

	protected static void pickDate(Activity a, int field, int picker, int done, int year, int month, int day) {
		click(a, field);
		((android.widget.DatePicker) a.findViewById(picker)).updateDate(year, month - 1, day);
		// done is 0 when the picker has no button of its own; the caller then presses one by its
		// text.
		if (done != 0) {
			click(a, done);
		}
	}

	/** Signs in through the log-in screen and returns the menu it opens. */
	protected static Activity signIn(String user, String password, String key) throws Exception {
		Ahv_mainActivity login = start(Ahv_mainActivity.class);
		type(login, R.id.edtUserName, user);
		type(login, R.id.edtPassword, password);
		type(login, R.id.edtKey, key);
		click(login, R.id.btnSignIn);
		return next(login);
	}
}
