/*
 * Shows a patient's medical profile list as a paged table, filtered by status, due-date range and
 * appointment-date range, and sends the screen's menu buttons to other activities. Start-up,
 * search, clear and next/previous each set the page counter and filters, then call
 * fun_getprofileList. That method builds a query from those fields, reads the XML returned by
 * webservices, and fills parallel string lists and the record total. If the reply holds a Message
 * element, fun_dataNotFound shows a single placeholder row; otherwise fun_displayScheduleList sets
 * the paging buttons from the total and rebuilds the rows from the lists. The lists, total,
 * current page and statusId are fields shared by these calls, so the fetch must run before the
 * display.
 */
package anant.ahv;

import anant.ahv.employee.employeeprofile;
import anant.ahv.patient.patient_global;
import anant.ahv.patient.patient_profile;
import anant.ahv.patient.trusted_contact;
import anant.ahv.patient.trustee;
import anant.ahv.patient.webservices;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Patient_Medical_List extends Activity {
	XmlPullParser parser;
	/**
	 * Parallel lists refilled on each fetch: index i in every list describes the same record, and
	 * fun_displayScheduleList walks them using the size of srno.
	 */
	ArrayList<String> srno, iuserrecordid, Dept_Name, Status, DueDate,
			vrecordsubdesc, jobtitle, CompletionDate,value;
	ArrayList<String> name, ClinicName, AppointmentDate, Frequency,
			AppointmentTime;
	TableLayout main_menu;
	EditText appointDateStart;
	EditText appointDateEnd;

	TableLayout tl, tl1;
	EditText edStatus;
	/**
	 * Status filter code sent as the Status parameter; fun_pickStatus maps All to 3, Completed to
	 * 1, Scheduled to 2 and Pending to 0.
	 */
	String statusId;
	/**
	 * ps is the page size sent to the service, total is the record count the service reports, and
	 * current is the one-based page being shown.
	 */
	int ps = 4, total, current = 1;
	EditText DueDateStart,DueDateEnd;

	/**
	 * Panels holding the four date pickers; fun_datePickUp shows one when its field is tapped and
	 * hides it again once a date is picked.
	 */
	LinearLayout lv,lv1,lv2,lv3;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patient_medicalprofie);

		TextView txtfooter = (TextView) findViewById(R.id.txtfooter_username);
		txtfooter.setText(patient_global.txtfooter);
		set_submenu();

		// The filter fields must be bound before the first fetch, because fun_getprofileList reads
		// their text to build the query.
		appointDateStart = (EditText) findViewById(R.id.AppointStartDate);
		appointDateEnd = (EditText) findViewById(R.id.AppointEndDate);
		
		 lv = (LinearLayout) findViewById(R.id.lineardate123AppointS);
		 lv1 = (LinearLayout) findViewById(R.id.lineardate123AppointEnd);
		 lv2 = (LinearLayout) findViewById(R.id.lineardate123DueDateStart);
		 lv3 = (LinearLayout) findViewById(R.id.lineardate123DueDateEnd);
		 
		DueDateStart = (EditText) findViewById(R.id.dueStartDtae);
		DueDateEnd = (EditText) findViewById(R.id.dueEndDaet);
		edStatus = (EditText) findViewById(R.id.edtstatus);

		// A true result means the service sent a Message element and no records, so the
		// placeholder row replaces the table.
		if (fun_getprofileList()) {
			Log.d("Alex", "Hello in False");
			fun_dataNotFound();
		}

		else {
			Log.d("Alex", "Hello in True");
			try {
				statusId = "3";
				fun_displayScheduleList();
			} catch (ParseException e) {
				e.printStackTrace();

			}
		}

	}

	/**
	 * Search button handler. It re-queries with the current filter fields from the first page.
	 */
	public void fun_search(View v) throws ParseException {

		// Restarts at page one because new filters may change the total, and staying on a later
		// page could ask for a page beyond it.
		current = 1;
		if (fun_getprofileList()) {
			Log.d("Alex", "Hello in False");
			fun_dataNotFound();
		}

		else {
			Log.d("Alex", "Hello in True");
			try {
				fun_displayScheduleList();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Tapping a date field shows its picker panel. Tapping a panel's confirm button writes the
	 * picked date into the matching field as month/day/year and hides the panel. The month needs
	 * plus one because DatePicker counts months from zero, so January reads as 0 and is written as
	 * 1.
	 */
	@SuppressLint("CutPasteId")
	public void fun_datePickUp(View v) {

		switch (v.getId()) {
		
		case R.id.AppointStartDate:
			lv.setVisibility(View.VISIBLE);
			break;
		
		case R.id.AppointEndDate:
			lv1.setVisibility(View.VISIBLE);
			break;
		case R.id.dueStartDtae:
			lv2.setVisibility(View.VISIBLE);
			break;
		case R.id.dueEndDaet:
			lv3.setVisibility(View.VISIBLE);
			break;

		case R.id.Appointstart:
			DatePicker dp = (DatePicker) findViewById(R.id.datePicker11);
			String date = (dp.getMonth() + 1) + "/" + dp.getDayOfMonth() + "/"
					+ dp.getYear();
			EditText et = (EditText) findViewById(R.id.AppointStartDate);
			et.setText(date);
			lv.setVisibility(View.INVISIBLE);
			break;
		case R.id.AppointEnd:
			DatePicker dp1 = (DatePicker) findViewById(R.id.datePicker22);
			String date1 = (dp1.getMonth() + 1) + "/" + dp1.getDayOfMonth()
					+ "/" + dp1.getYear();
			EditText et1 = (EditText) findViewById(R.id.AppointEndDate);
			et1.setText(date1);
			
			lv1.setVisibility(View.INVISIBLE);
			break;
			
		case R.id.Duestart:
			
			 DatePicker dp2 = (DatePicker) findViewById(R.id.datePicker33);
			 String date2 = (dp2.getMonth() + 1) + "/" + dp2.getDayOfMonth()
			 + "/" + dp2.getYear();
			 EditText et2 = (EditText) findViewById(R.id.dueStartDtae);
			 et2.setText(date2);
			 
			lv2.setVisibility(View.INVISIBLE);
			 
			break;
		case R.id.dueEnd:
			DatePicker dp3 = (DatePicker) findViewById(R.id.datePicker44);
			String date3 = (dp3.getMonth() + 1) + "/" + dp3.getDayOfMonth()
			+ "/" + dp3.getYear();
			EditText et3 = (EditText) findViewById(R.id.dueEndDaet);
			et3.setText(date3);
			lv3.setVisibility(View.INVISIBLE);
			break;

		}
	}

	// Loads one page of the medical profile list; returns true when the service reports no records
	public boolean fun_getprofileList() {
		// If a stored id fails to parse, the exception is swallowed and the ids not yet assigned
		// stay 0. Parsing stops at the first failure, so a bad userid also leaves deptid at 0.
		int id = 0, deptid = 0;
		int userrole_id;
		try {

			id = Integer.valueOf(veriable_file.userid);
			userrole_id = Integer.valueOf(veriable_file.userrole);
			deptid = Integer.valueOf(veriable_file.dept_id);

		} catch (Exception E) {
		}

		// Every list is recreated on each call, so each fetch replaces the previous page instead
		// of appending to it.
		srno = new ArrayList<String>();
		iuserrecordid = new ArrayList<String>();
		Dept_Name = new ArrayList<String>();
		Status = new ArrayList<String>();
		DueDate = new ArrayList<String>();
		vrecordsubdesc = new ArrayList<String>();
		jobtitle = new ArrayList<String>();
		value = new ArrayList<String>();
		ClinicName = new ArrayList<String>();
		AppointmentDate = new ArrayList<String>();
		Frequency = new ArrayList<String>();
		AppointmentTime = new ArrayList<String>();
		name = new ArrayList<String>();
		CompletionDate = new ArrayList<String>();

		int userrole_id1 = Integer.valueOf(veriable_file.userrole);

		// Falls back to All when no status has been picked yet.
		if(statusId==null) statusId = "3";
		
		String DueDateStartD = DueDateStart.getText().toString();
		
		String Dueenddate = DueDateEnd.getText().toString();
		
		String AppstartDate = appointDateStart.getText().toString();
		
		String AppenddateId = appointDateEnd.getText().toString();

			// Filter text goes into the query exactly as typed or picked, so an empty field sends
			// an empty parameter. The dates keep the month/day/year form written by
			// fun_datePickUp, and sorting by due date ascending is fixed.
			String method = "GetPatientMedicalProfileList?userId="+ id + "&DepartmentId="+ deptid + "&PageSize="+ ps+ "&CurrentPage="+ current + "&SortColumn=duedate&SortStatus=ASC"
							+ "&Status=" + statusId + "&startDate="+ DueDateStartD + "&EndDate=" + Dueenddate
							+ "&AppStartDate=" + AppstartDate + "&AppEndDate="+ AppenddateId;

			parser = null;
			parser = webservices.getwapservice(method);
			String text = null;
			try {
				int event;
				// Each end tag stores its element's text, emptied at each start tag, so an empty
				// element gives an empty field.
				do {
					parser.getEventType();
					parser.next();
					event = parser.getEventType();
					if (event == XmlPullParser.START_TAG)
						text = "";
					if (event == XmlPullParser.TEXT) {
						text = parser.getText();
						Log.d("ABC", "Text ==>" + text);
					}
					// Each end tag is matched by element name to one list, and unknown names are
					// ignored. A Message element ends the parse at once and reports no data,
					// leaving the lists as filled up to that point.
					if (event == XmlPullParser.END_TAG) {
						String name = parser.getName();
						// total changes only when this element arrives; if it is missing or not a
						// number, the value from the previous fetch stays and drives the paging
						// buttons.
						if (name.equals("TotalNoofRecord")) {
							Log.i("inside totalno", "|"+text+"|");
							try {
								total = Integer.valueOf(text.trim());
								Log.i("inside totalno", "" + total);
							} catch (Exception e) {
							}
						} else if (name.equals("srno"))
							srno.add(text);

						else if (name.equals("iuserrecordid"))

							iuserrecordid.add(text);

						else if (name.equals("Name"))

							this.name.add(text);

						else if (name.equals("Dept_Name"))

							Dept_Name.add(text);

						else if (name.equals("Status"))

							Status.add(text);

						else if (name.equals("DueDate"))

							DueDate.add(text);

						else if (name.equals("vrecordsubdesc"))

							vrecordsubdesc.add(text);
						else if (name.equals("CompletionDate"))

							CompletionDate.add(text);
						else if (name.equals("jobtitle"))

							jobtitle.add(text);
						else if (name.equals("value"))

							value.add(text);
						else if (name.equals("ClinicName"))

							ClinicName.add(text);
						else if (name.equals("AppointmentDate"))

							AppointmentDate.add(text);
						else if (name.equals("Frequency"))

							Frequency.add(text);
						else if (name.equals("AppointmentTime"))

							AppointmentTime.add(text);

						else if (name.equals("Message")) {
							/** if no data found then it will return true */
							return true;
						}

					}

				} while (event != XmlPullParser.END_DOCUMENT);

			} catch (XmlPullParserException e) {
				// Parse and I/O errors fall through to return false, so the display shows whatever
				// rows were read before the failure.
				e.printStackTrace();
			}

			catch (Exception e) {
				Log.i("error", e.toString());
			}

		return false;

	}

	/**
	 * Hides the paging buttons and the column header table, then replaces all rows with a single
	 * centred No Record Found row.
	 */
	public void fun_dataNotFound() {

		Button bt1 = (Button) findViewById(R.id.btnnext_emp);
		bt1.setVisibility(View.INVISIBLE);

		Button bt2 = (Button) findViewById(R.id.btnprev_emp);

		bt2.setVisibility(View.INVISIBLE);
		TableLayout tl1 = (TableLayout) findViewById(R.id.healthlayout);

		tl1.setVisibility(View.INVISIBLE);

		 TableLayout tl = (TableLayout) findViewById(R.id.tablelayout2);

		tl.removeAllViews();

		TableRow trr = new TableRow(this);
		trr.setId(1);
		trr.setLayoutParams(new ActionBar.LayoutParams(550, ActionBar.LayoutParams.FILL_PARENT));
		TextView tmsg = new TextView(this);
		tmsg.setLayoutParams(new TableRow.LayoutParams(0,
				TableRow.LayoutParams.WRAP_CONTENT, 4));
		tmsg.setTextColor(Color.BLACK);
		tmsg.setText("No Record Found");
		tmsg.setTextSize(21);
		tmsg.setGravity(Gravity.CENTER);
		trr.addView(tmsg);
		tl.addView(trr, new TableLayout.LayoutParams(500,
				TableLayout.LayoutParams.FILL_PARENT));

	}

	/**
	 * Sets the paging buttons from total and current, then builds one five-column row for each
	 * entry in srno. It returns false in every case.
	 */
	public boolean fun_displayScheduleList() throws ParseException {
		Button btnnext = (Button) findViewById(R.id.btnnext_emp);

		Button btnprev = (Button) findViewById(R.id.btnprev_emp);

		Log.d("Alex", "Total" + total);
		Log.d("Alex", "ps*current" + ps * current);
		Log.d("Alex", "Total" + total);

		// Next shows only while more records lie beyond this page, and previous only after page
		// one. With ps 4 and total 10, page 1 gives 4 < 10, so next is shown and previous hidden;
		// page 3 gives 12 >= 10, so next is hidden and previous shown.
		if (ps * current < total) {
			btnnext.setVisibility(View.VISIBLE);
			if (current == 1)
				btnprev.setVisibility(View.INVISIBLE);
			else
				btnprev.setVisibility(View.VISIBLE);
		} else if (ps * current >= total) {
			btnnext.setVisibility(View.INVISIBLE);
			btnprev.setVisibility(View.VISIBLE);
			if (current == 1)
				btnprev.setVisibility(View.INVISIBLE);
		}

		TableLayout tl1 = (TableLayout) findViewById(R.id.healthlayout);

		tl1.setVisibility(View.VISIBLE);

		 tl = (TableLayout) findViewById(R.id.tablelayout2);

		tl.setVisibility(View.VISIBLE);

		tl.removeAllViews();

		TableRow.LayoutParams lp = new TableRow.LayoutParams();
		lp.setMargins(3, 0, 0, 0);
		

		TextView t0, t, t1, t3, t4;
		TableRow tr;

		// Starts at the darker blue and flips before each row is coloured, so row 0 gets the
		// lighter shade and the rows alternate from there.
		int c = Color.rgb(191, 223, 251);

		// Row i reads index i from every list, so each list needs at least as many entries as srno
		// or get throws.
		for (int i = 0; i < srno.size(); i++) {

			tr = new TableRow(this);
			tr.setId(i);
			tr.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
					ActionBar.LayoutParams.WRAP_CONTENT));

			// alternate row background colours
			if (c == Color.rgb(191, 223, 251)) {
				c = Color.rgb(216, 235, 252);
			} else {
				c = Color.rgb(191, 223, 251);
			}

			// col1

			t0 = new TextView(this);
			t0.setTextColor(Color.BLACK);
			t0.setBackgroundColor(c);

			t0.setText(ClinicName.get(i));
			
			// ItoU needs a month/day/year date with a time. A ParseException here stops the loop
			// and passes to the caller, leaving the rows already added.
			String newDateString=ItoU(AppointmentDate.get(i));

			t0.append("\n" + newDateString);
			Log.d("Alex", "New Date Formate is " + newDateString);
			t0.setGravity(Gravity.NO_GRAVITY);
			t0.setPadding(6, 7, 0, 0);
			t0.setWidth(255);

			t0.setTextSize(21);
			t0.setEllipsize(TextUtils.TruncateAt.END);
			t0.setLines(2);

			t0.setHeight(90);

			tr.addView(t0, lp);

			// col2

			t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setText(Dept_Name.get(i));
			t.setEllipsize(TextUtils.TruncateAt.END);
			t.setSingleLine();
			t.setHeight(90);
			t.setPadding(6, 7, 0, 0);
			t.setGravity(Gravity.NO_GRAVITY);
			t.setTextSize(21);
			t.setWidth(207);

			tr.addView(t, lp);

			// col3

			t1 = new TextView(this);
			t1.setTextColor(Color.BLACK);
			t1.setBackgroundColor(c);
			t1.setText(vrecordsubdesc.get(i));
			t1.setGravity(Gravity.NO_GRAVITY);
			t1.setPadding(6, 7, 0, 0);
			t1.setWidth(350);
			t1.setHeight(90);
			t1.setTextSize(21);
			t1.setEllipsize(TextUtils.TruncateAt.END);

			tr.addView(t1, lp);

			// col4

			t3 = new TextView(this);
			t3.setTextColor(Color.BLACK);
			t3.setBackgroundColor(c);
			
			// The due date goes through the same conversion, with the frequency on the second of
			// the cell's two lines.
			String newDateString1=ItoU(DueDate.get(i));
			t3.setText(newDateString1);

			t3.append("\n" + Frequency.get(i));
			t3.setGravity(Gravity.NO_GRAVITY);
			t3.setPadding(6, 7, 0, 0);
			t3.setEllipsize(TextUtils.TruncateAt.END);
			t3.setLines(2);
			t3.setHeight(90);
			t3.setWidth(178);
			t3.setTextSize(21);
			tr.addView(t3, lp);

			// col5

			t4 = new TextView(this);
			t4.setTextColor(Color.BLACK);
			t4.setBackgroundColor(c);

			// Status and completion date share one two-line cell.
			t4.setText(Status.get(i));
			
			t4.append(" \n "+CompletionDate.get(i));
			t4.setGravity(Gravity.NO_GRAVITY);
			t4.setPadding(6, 7, 0, 0);
			t4.setEllipsize(TextUtils.TruncateAt.END);
			t4.setLines(2);
			t4.setHeight(90);
			t4.setWidth(200);
			t4.setTextSize(21);
			tr.addView(t4, lp);

			ImageButton menu = new ImageButton(this);
			menu.setBackgroundColor(c);
			menu.setId(i);
			tl.addView(tr, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));

		}

		return false;
	}

	/**
	 * Resets every filter to its default and reloads the list from its first page.
	 */
	public void fun_clear(View v) {
		appointDateStart.setText("");
		appointDateEnd.setText("");

		DueDateStart.setText("");
		DueDateEnd.setText("");
		
		// The status label and code are reset together, so the field matches what the next fetch
		// sends.
		edStatus.setText("All");
		statusId = "3";
		current = 1;
		
		if (fun_getprofileList()) {
			
			fun_dataNotFound();
		}

		else {
			
			try {
				fun_displayScheduleList();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Only opens the status menu; fun_pickStatus closes it after a choice.
	 */
	public void fun_setStatus(View v) {

		LinearLayout fw = (LinearLayout) findViewById(R.id.menu_status);

		fw.setVisibility(View.VISIBLE);

	}

	/**
	 * Each choice sets the shown label and the code later sent as Status. It does not reload, so
	 * the new filter applies on the next search.
	 */
	public void fun_pickStatus(View v) {
		LinearLayout lv1;
		switch (v.getId()) {
		case R.id.btnall:
			edStatus.setText("All");
			statusId = "3";
			lv1 = (LinearLayout) findViewById(R.id.menu_status);
			lv1.setVisibility(View.INVISIBLE);
			break;
		case R.id.btncompleted:
			edStatus.setText("Completed");
			statusId = "1";
			lv1 = (LinearLayout) findViewById(R.id.menu_status);
			lv1.setVisibility(View.INVISIBLE);
			break;
		case R.id.btnscheduled:
			edStatus.setText("Scheduled");
			statusId = "2";
			lv1 = (LinearLayout) findViewById(R.id.menu_status);
			lv1.setVisibility(View.INVISIBLE);
			break;
		case R.id.btnpending:
			edStatus.setText("Pending");
			statusId = "0";
			lv1 = (LinearLayout) findViewById(R.id.menu_status);
			lv1.setVisibility(View.INVISIBLE);
			break;
		}
	}
	/**
	 * Toggles the main menu and, if the submenu table is open, closes it.
	 */
	public void display_menu(View v) {

		TableLayout tr = (TableLayout) findViewById(R.id.main_menu);
		if (tr.getVisibility() == View.INVISIBLE) {
			tr.setVisibility(View.VISIBLE);
		} else {
			tr.setVisibility(View.INVISIBLE);
		}

		if (tl1 != null)
			if (tl1.getVisibility() == View.VISIBLE)
				tl1.setVisibility(View.INVISIBLE);

	}

	/**
	 * Opens the trustee screen and finishes this one, so back does not return here.
	 */
	public void fun_trustee(View v) {

		Intent i = new Intent(getApplicationContext(), trustee.class);
		startActivity(i);
		finish();
	}

	public void fun_employeeprofile(View v) {

		Intent i = new Intent(getApplicationContext(), employeeprofile.class);
		startActivity(i);
		finish();
	}

	/**
	 * Finishes this screen and opens the activity list.
	 */
	public void fun_activitylist(View v) {
		finish();
		Intent i = new Intent(getApplicationContext(), activity_list.class);
		startActivity(i);
	}

	public void fun_patientprofile(View v) {
		finish();
		Intent i = new Intent(getApplicationContext(),
				patient_profile.class);
		startActivity(i);
	}

	public void fun_trustedcontact(View v) {

		Intent i = new Intent(getApplicationContext(), trusted_contact.class);
		startActivity(i);
		finish();
	}

	/**
	 * Calls Ahv_mainActivity.clearpref before reopening the main activity, and ends this screen.
	 */
	public void fun_signout(View v) {
		finish();
		Ahv_mainActivity.clearpref();
		Intent i = new Intent(getApplicationContext(), Ahv_mainActivity.class);
		startActivity(i);

	}

	/**
	 * Leaves this screen on the stack, so back returns to it.
	 */
	public void fun_changepassword(View v) {
		Intent i = new Intent(getApplicationContext(), change_password.class);
		startActivity(i);
	}

	/**
	 * Finishes and returns to Ahv_mainActivity without the clearpref call that fun_signout makes.
	 */
	public void fun_pullparser() {
		finish();
		Intent i = new Intent(getApplicationContext(),
				Ahv_mainActivity.class);
		startActivity(i);

	}

	/**
	 * Reveals submenu entries from child 3 up to child (menu_count + 1) * 2 - 1, so a menu_count
	 * of 3 visits children 3 to 7. Each button found there gets the next recorddesc entry as its
	 * label. Its id is replaced by the running index p, which fun_submenuaction later uses to
	 * index menu_recordid and recorddesc.
	 */
	public void set_submenu() {

		// The first lookup is overwritten at once; tl1 ends up as the submenu table, which
		// display_menu also closes.
		tl1 = (TableLayout) findViewById(R.id.patientlayout);

		tl1 = (TableLayout) findViewById(R.id.submenu);

		int p = 0;
		for (int i = 3; i < (veriable_file.menu_count + 1) * 2; i++) {
			View v = tl1.getChildAt(i);
			android.util.Log.i("atg", "child count=" + tl1.getChildCount());
			if (v instanceof TextView) {
				TextView Tv = (TextView) v;
				Tv.setVisibility(View.VISIBLE);

			}

			if (v instanceof Button) {

				int id = v.getId();
				// The button is looked up by its layout id before setId renumbers it, after which
				// that layout id no longer finds it.
				Button b = (Button) findViewById(id);
				b.setVisibility(View.VISIBLE);

				b.setId(p);
				android.util.Log.d("atg", "inside button, recorddesc="
						+ veriable_file.recorddesc[p] + "p=" + p);
				b.setText(veriable_file.recorddesc[p].toString());
				p = p + 1;
			}
		}
	}

	/**
	 * Toggles the submenu's visibility.
	 */
	public void fun_submenu(View v) {

		tl1 = (TableLayout) findViewById(R.id.patientlayout);

		tl1 = (TableLayout) findViewById(R.id.submenu);
		if (tl1.getVisibility() == View.INVISIBLE) {
			tl1.setVisibility(View.VISIBLE);
		} else {
			tl1.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Sets veriable_file.act to 1 before opening patient_health_record. The medical button keeps
	 * its layout id and gets a fixed header. Any other button's id is the index set by
	 * set_submenu, used to pick its record id and header.
	 */
	public void fun_submenuaction(View v) {
		veriable_file.act = 1;
		switch (v.getId()) {
		case R.id.btnmedical:
			patient_global.txtheader = "All Medical Records";
			startActivity(new Intent(getApplicationContext(),
					patient_health_record.class));
			break;
		default:
			veriable_file.menuid = veriable_file.menu_recordid[v.getId()];
			patient_global.txtheader = veriable_file.recorddesc[v.getId()];
			startActivity(new Intent(getApplicationContext(),
					patient_health_record.class));
			break;
		}

	}
	/**
	 * Starts a new copy of this screen on top of the current one.
	 */
	public void fun_medicallist(View v) {

		Intent i = new Intent(getApplicationContext(),
				Patient_Medical_List.class);
		startActivity(i);
	}
	
	/**
	 * Parses month-name text in the form ItoU produces and writes it back as two-digit
	 * month/day/year.
	 */
	public String UtoI(String oldDate)throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd ,yyyy");
		Date d = sdf.parse(oldDate);
		sdf.applyPattern("MM/dd/yyy");
		String newDateString = sdf.format(d);
		return newDateString;
	}
	
	/**
	 * Parses a month/day/year date with a time and returns it as short month name, two-digit day,
	 * a space, a comma and the year, dropping the time. Throws ParseException when the text does
	 * not match.
	 */
	public String ItoU(String oldDate)throws ParseException{
		
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyy HH:mm:ss");
		Date d = sdf.parse(oldDate);
		sdf.applyPattern("MMM dd ,yyyy");
		String newDateString = sdf.format(d);
		return newDateString;
	}
	
	/**
	 * The next button moves forward one page; any other view routed here moves back one.
	 * fun_displayScheduleList only shows each paging button when its step stays in range.
	 */
	public void fun_next(View v)throws ParseException{
		if (v.getId() == R.id.btnnext_emp) {
			current = current + 1;
		} else {
			current = current - 1;
		}
		if (fun_getprofileList()) {
			Log.d("Alex", "Hello in False");
			fun_dataNotFound();
		}

		else {
			Log.d("Alex", "Hello in True");
			try {
				fun_displayScheduleList();
			} catch (ParseException e) {
				e.printStackTrace();

			}
		}
	}
	
}
