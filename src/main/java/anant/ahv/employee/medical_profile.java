package anant.ahv.employee;

import anant.ahv.Ahv_mainActivity;
import anant.ahv.R;
import anant.ahv.activity_list;
import anant.ahv.change_password;
import anant.ahv.patient.patient_global;
import anant.ahv.patient.webservices;
import anant.ahv.patient_health_record;
import anant.ahv.support;
import anant.ahv.veriable_file;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * State lives in instance fields shared by the list fetch, the popups and the forms. Each web call
 * and its XML parse run inside the handler that starts them, and the views built replace whatever
 * the same container held before.
 */
public class medical_profile extends Activity {

	/**
	 * Parallel per-record arrays, allocated at the TotalNoofRecord size when that element is
	 * parsed and filled by fun_getMedical_profileList. Index i in these arrays describes the same
	 * row only if the reply lists each field once per record in the same order.
	 * fun_displayMedical_profileList reads indexes 0 to count-1.
	 */
	String[] userrecordid, EmpMedicalProtocolId, Name, Dept_Name, Status,
			DueDate, recordsubdesc, CompletionDate, jobtitle,
			ClinicName, value, AppointmentDate, Frequency, AppointmentTime,
			ServiceId, ClinicId, recordid;
	/**
	 * Entries of the type-ahead popup: fun_showpopup(String) writes names into popup_data and ids
	 * into popup_id from slot 0 on each call, and popup_count counts the ids. The arrays hold 100
	 * slots, so a 101st entry throws ArrayIndexOutOfBoundsException inside the parse; its
	 * catch-all absorbs that, leaving the first 100 entries.
	 */
	public String popup_data[] = new String[100];
	int popup_count;
	public String popup_id[] = new String[100];
	/**
	 * Paging and filter state for the list request: ps is sent as PageSize (4 rows), current is
	 * the 1-based CurrentPage, status_search is the Status code (3 stands for the All choice in
	 * fun_searchEmployee_profile), total holds TotalNoofRecord and count holds the number of
	 * records parsed from the last reply.
	 */
	int ps = 4;
	int current = 1;
	int clinic_search = 0;
	int status_search = 3;
	int total = 0;
	int count = 0, radioSelect;
	/**
	 * sort goes out as SortStatus, and no code in this class reassigns it. emp_search and
	 * dept_search hold the id picked in the employee or department popup, with empty meaning no
	 * filter. clinic123 holds the picked clinic id and is forced to "0" when the clinic field is
	 * empty. employee holds the employee text used by the no-argument fun_showpopup.
	 */
	String sort = "Desc";
	String emp_search = "";
	String dept_search = "";
	String employee = "";
	String clinic123 = "";
	int check_count1 = 0;
	/**
	 * Shared reply parser, replaced by every web call. Each parsing method walks it to the end or
	 * to an early return, so it only has meaning inside the method that just assigned it.
	 */
	XmlPullParser parser;
	/**
	 * Rows of the most recently opened checklist popup. The Done handlers read tr[i].getChildAt(1)
	 * as that row's CheckBox, so opening another checklist before pressing Done replaces the array
	 * that the earlier handler will read.
	 */
	TableRow tr[];
	TableLayout tl;
	String emp_name1[], emp_status[], phone[];
	String username[], role[];
	TableLayout main_menu, t_share;
	FrameLayout popup;
	Button btnnext, btnprev, btnschedule, btnreschedule, btnadd;
	LinearLayout lv, linear, menu_status, menu_status1;
	RadioButton radio1, radio2, radio3;
	ImageView aero2, aero3;

	/**
	 * Name and id lists for the form popups, kept in step by index: name i pairs with id i. They
	 * start null. employee1/employeeId1 are created in fun_getEmployee and
	 * fun_getScheduleEmployee, clinic/clinicId in the medical group methods, the examination lists
	 * in fun_getexaminationData and the department lists in fun_getDepartment, each time before
	 * the fetch that fills them.
	 */
	ArrayList<String> empName, empNameId, empNameSelect, employee1,
			employeeId1, examination, examinationId, clinic, clinicId,
			departName, departNameSelect, departId, EmpName, EmpNameSelect,
			Employer1Id;
	String[] department;
	TextView header, txtfooter, txtheader;
	EditText edtemp, edtstatus, edtdept, edtapp_start, edtdue_start,
			edtdue_end, edtapp_end, edClinic, edEmpName, edExamination,
			edMedicalGrp, etTime, edtclinic;

	/**
	 * Form selections read by the submit handlers. fExaminationId, fEmployeeId1, fdepartId and
	 * fClinicId hold comma-joined or single ids from the popups. scheDate, reCurrentDate,
	 * reAppointDate, AddDueDate and AddAppointment hold dates set in fun_datePickUp. A field that
	 * was never set is null, and Java string concatenation writes it into the request as the text
	 * null.
	 */
	String scheTime, scheDate, reCurrentDate, reAppointDate, fTime,
			AddDueDate, AddAppointment, AddTime, fClinic, fClinicId,
			fEmployeeId1, fExaminationId, fExamination, fdepart, fdepartId,
			femployee, femployeeId, fEmployee1, fEmployeer, fEmployeerId,
			fTime1, fDate1New, fTime1New, fDate1, fDate;

	/**
	 * Holder that the class writes popup state into. emp_h names the search the type-ahead popup
	 * was opened for, and the no-argument fun_showpopup fills its popup_data, popup_id and
	 * popup_count rather than this activity's own arrays.
	 */
	employee emp;
	/**
	 * Date field that fun_setDate last opened the picker for. fun_getDate and fun_getDate1 cast it
	 * to EditText, so fun_setDate must have run first, with an EditText.
	 */
	View click;
	DatePicker dt;
	RelativeLayout rl;

	/**
	 * Binds the views, loads page 1 of the list with empty filters and status 3, then attaches the
	 * three type-ahead watchers.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.employee_medicalprofile);
		txtfooter = (TextView) findViewById(R.id.txtfooter_username);
		txtfooter.setText(patient_global.txtfooter);
		main_menu = (TableLayout) findViewById(R.id.TableLayout_e);
		popup = (FrameLayout) findViewById(R.id.emp_popup);
		header = (TextView) findViewById(R.id.emp_header);
		edtemp = (EditText) findViewById(R.id.edtemployee);
		edtstatus = (EditText) findViewById(R.id.edtstatus);
		edtdept = (EditText) findViewById(R.id.edtdepartment);

		linear = (LinearLayout) findViewById(R.id.linearnotes);
		btnnext = (Button) findViewById(R.id.btnnext_emp);
		btnprev = (Button) findViewById(R.id.btnprev_emp);
		lv = (LinearLayout) findViewById(R.id.lineardate123);
		edtapp_start = (EditText) findViewById(R.id.edtApp_start);
		edEmpName = (EditText) findViewById(R.id.edtEmployeeName);
		edExamination = (EditText) findViewById(R.id.edservise);
		edMedicalGrp = (EditText) findViewById(R.id.edMedicalGrp);

		btnschedule = (Button) findViewById(R.id.btnschedule);
		btnreschedule = (Button) findViewById(R.id.btnreschedule);
		btnadd = (Button) findViewById(R.id.btnadd);
		etTime = (EditText) findViewById(R.id.edtimeAdd);
		edClinic = (EditText) findViewById(R.id.edtRecordtitle_emp);
		edtapp_end = (EditText) findViewById(R.id.edtApp_end);
		edtdue_start = (EditText) findViewById(R.id.edtDue_start);
		edtdue_end = (EditText) findViewById(R.id.edtDue_end);
		rl = (RelativeLayout) findViewById(R.id.medicalProfile_relative);

		current = 1;
		fun_keyboardclose();
		emp = new employee();
		// fun_getMedical_profileList returns true when the reply carried a Message element, which
		// this screen treats as no records. False means the arrays are filled and can be drawn.
		if (fun_getMedical_profileList()) {
			Log.d("Corvin", "Inside the 0 Data");
			fun_dataNotFound();
		} else {
			Log.d("Corvin", "Inside the 1 Data");
			fun_displayMedical_profileList();
		}
		// Searches employees as the user types. At three or more characters, header and emp.emp_h
		// are set to Employee and getDataForPopup fetches matches and shows them beside this
		// field; shorter text hides the popup. Each qualifying keystroke makes a fresh web call.
		edtemp.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

				// For example, typing S, m, i runs the search once the text reaches Smi, another
				// letter searches again with four letters, and deleting back to Sm hides the
				// popup.
				if (edtemp.length() >= 3) {

					header.setText("Employee");
					// emp_h records which search filled the popup, and the click handlers in
					// getDataForPopup branch on it.
					emp.emp_h = "Employee";
					Log.d("Corvin",
							"The Data" + edtemp.getText().toString());
					getDataForPopup(edtemp);

				} else {
					popup.setVisibility(View.INVISIBLE);
				}

			}

		});

		// Clinic search. The popup is anchored on the department field because edtdept is the view
		// passed, while the query text comes from edClinic inside fun_showpopup("clinic"). There
		// is no else branch, so shortening the text below three characters leaves the popup as it
		// was.
		edClinic.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if (edClinic.length() >= 3) {
					header.setText("Clinic");
					emp.emp_h = "Clinic";
					getDataForPopup(edtdept, "clinic");
				}

			}

		});

		// Department search, with the same three-character rule as the employee field; picking an
		// entry puts dept_search on the next list fetch.
		edtdept.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

				if (edtdept.length() >= 3) {

					header.setText("Department");
					emp.emp_h = "Department";
					getDataForPopup(edtdept, "department");
				} else {

					popup.setVisibility(View.INVISIBLE);
				}

			}

		});

	}

	// ***** MEDICAL PROFILE LIST *****

	public boolean fun_getMedical_profileList() {
		// The three ids are parsed in one try block. If userid is not a number, the role and
		// department parses are skipped and all three go out as 0; a bad role leaves the
		// department id at 0 as well.
		int id = 0, role = 0, deptid = 0;
		try {
			id = Integer.valueOf(veriable_file.userid);
			role = Integer.valueOf(veriable_file.userrole);
			deptid = Integer.valueOf(veriable_file.dept_id);
		} catch (Exception ex) {

		}
		// An emptied clinic field drops the clinic filter by sending ClinicSearch=0, even if
		// clinic123 still holds an id picked earlier.
		if (edClinic.getText().toString().equalsIgnoreCase("")) {
			clinic123 = "0";
		}
		String id1 = Integer.toString(id);
		String role1 = Integer.toString(role);
		String deptid1 = Integer.toString(deptid);

		String ps1 = Integer.toString(ps);
		String current1 = Integer.toString(current);

		// Filter values are appended to the query exactly as typed or picked. For example, page 2
		// with the default size gives PageSize=4&CurrentPage=2, and empty date fields give
		// startDate= with nothing after it. jobtitleSearch is always sent empty.
		String method = "GetEmployeeMedicalProfileList?userId=" + id1
				+ "&UserRole=" + role1 + "&DepartmentId=" + deptid1
				+ "&PageSize=" + ps1 + "&CurrentPage=" + current1
				+ "&SortColumn=DueDate" + "&SortStatus=" + sort
				+ "&EmployeeSearch=" + emp_search + "&DepartmentSearch="
				+ dept_search + "&jobtitleSearch=" + "&ClinicSearch="
				+ clinic123 + "&Status=" + status_search + "&startDate="
				+ edtdue_start.getText().toString() + "&EndDate="
				+ edtdue_end.getText().toString() + "&AppStartDate="
				+ edtapp_start.getText().toString() + "&AppEndDate="
				+ edtapp_end.getText().toString();
		parser = null;
		parser = webservices.getwapservice(method);

		// One write index per element name: each end tag stores its text in the next slot of its
		// own array, so a record's fields land at the same index only when every record carries
		// each element once.
		int ur_id = 0;
		int emp_medi_proto_id = 0;
		int dn = 0;
		int st = 0;
		int dd = 0;
		int rsd = 0;
		int jt = 0;
		int cd = 0;
		int cn = 0;

		int vl = 0;
		int ad = 0;
		int fc = 0;
		int at = 0;
		int si = 0;
		int ci = 0;
		int nm = 0;
		// count restarts at 0 and rises only on iuserrecordid, so it equals the number of rows
		// fun_displayMedical_profileList will draw.
		count = 0;
		try {
			int eventType;
			String nameofevent = null;
			// Each pass advances one event first. nameofevent keeps the last TEXT seen, so an end
			// tag reads the text of the element it closes. An empty element produces no TEXT event
			// and would pick up the previous element's text.
			do {
				eventType = parser.getEventType();
				parser.next();
				eventType = parser.getEventType();

				if (eventType == XmlPullParser.TEXT) {
					nameofevent = parser.getText();

				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();
					// TotalNoofRecord must arrive before any record element, because the arrays
					// are allocated here, sized by the overall total rather than the page. If its
					// text is not a number, total keeps its previous value. A record element
					// arriving before it would write into the arrays from the previous fetch, or
					// into null on the first one.
					if (name.equals("TotalNoofRecord")) {
						Log.i("inside totalno", "|" + nameofevent + "|");
						try {
							total = Integer.valueOf(nameofevent.trim()
									.toString());
							Log.i("inside totalno", total + "");
						} catch (Exception e) {

						}
						userrecordid = new String[total];
						EmpMedicalProtocolId = new String[total];
						Name = new String[total];
						Dept_Name = new String[total];
						Status = new String[total];
						DueDate = new String[total];
						recordsubdesc = new String[total];
						CompletionDate = new String[total];
						jobtitle = new String[total];
						ClinicName = new String[total];
						value = new String[total];
						AppointmentDate = new String[total];

						Frequency = new String[total];
						AppointmentTime = new String[total];
						ServiceId = new String[total];
						ClinicId = new String[total];

					} else if (name.equals("iuserrecordid")) {
						// iuserrecordid is the counted element: a record without it still fills
						// the other arrays but is not drawn.
						userrecordid[ur_id] = nameofevent.trim();
						count++;
						Log.i("Count", "" + count);
						ur_id++;

					} else if (name.equals("EmpMedicalProtocolId")) {
						EmpMedicalProtocolId[emp_medi_proto_id] = 
								nameofevent.trim();
						emp_medi_proto_id++;

					} else if (name.equals("Name")) {
						Name[nm] = nameofevent.trim();
						nm++;
					} else if (name.equals("Dept_Name")) {
						Dept_Name[dn] = nameofevent.trim();
						dn++;

					} else if (name.equals("Status")) {
						Status[st] = nameofevent.trim();
						st++;
					} else if (name.equals("DueDate")) {
						DueDate[dd] = nameofevent.trim();
						dd++;
					} else if (name.equals("vrecordsubdesc")) {
						recordsubdesc[rsd] = nameofevent.trim();

						rsd++;
					} else if (name.equals("CompletionDate")) {
						CompletionDate[cd] = nameofevent.trim();

						cd++;
					} else if (name.equals("ClinicName")) {
						ClinicName[cn] = nameofevent.trim();
						cn++;
					} else if (name.equals("jobtitle")) {
						jobtitle[jt] = nameofevent.trim();
						jt++;
					} else if (name.equals("value")) {
						value[vl] = nameofevent.trim();
						vl++;
					} else if (name.equals("AppointmentDate")) {
						AppointmentDate[ad] = nameofevent.trim();
						ad++;
					} else if (name.equals("Frequency")) {
						Frequency[fc] = nameofevent.trim();
						fc++;
					} else if (name.equals("AppointmentTime")) {
						AppointmentTime[at] = nameofevent.trim();
						at++;
					} else if (name.equals("ServiceId")) {
						ServiceId[si] = nameofevent.trim();
						Log.i("servi", ServiceId[si]);
						si++;

					} else if (name.equals("ClinicId")) {
						ClinicId[ci] = nameofevent.trim();

						ci++;
					} else if (name.equals("Message")) {

						return true;
					}
				}

			} while (eventType != XmlPullParser.END_DOCUMENT);

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			fun_pullparser();
		} catch (Exception e) {
			Log.i("error", e.toString());
		}

		// Reached at END_DOCUMENT or after a caught exception; callers treat false as records
		// ready to draw.
		return false;
	}

	// ***** BACK BUTTON *****

	public void fun_employee(View v) {
		// Returns to the employee screen and finishes this one, so it does not stay on the back
		// stack.
		Intent i = new Intent(getApplicationContext(), employee.class);
		startActivity(i);
		finish();
	}

	// ***** DISPLAY MEDICAL PROFILE LIST *****
	public void fun_displayMedical_profileList() {
		// Shows Next while more records lie beyond this page, and hides Previous on page 1. With
		// total 10 and ps 4: page 1 has 4<10, so Next is shown and Previous hidden; page 2 has
		// 8<10, so both are shown; page 3 has 12>=10, so Next is hidden and Previous shown. The
		// else-if is the exact complement, so exactly one branch runs.
		if (ps * current < total) {
			Log.i("inside if", " " + total);
			btnnext.setVisibility(View.VISIBLE);
			if (current == 1) {
				btnprev.setVisibility(View.INVISIBLE);
			} else {
				btnprev.setVisibility(View.VISIBLE);
			}

		} else if (ps * current >= total) {
			btnnext.setVisibility(View.INVISIBLE);
			btnprev.setVisibility(View.VISIBLE);
			if (current == 1) {
				btnprev.setVisibility(View.INVISIBLE);
			}
		}
		// The header table is made visible again here because fun_dataNotFound hides it. The rows
		// container is emptied before refilling so that pages do not accumulate.
		TableLayout tab = (TableLayout) findViewById(R.id.healthlayout);

		tab.setVisibility(View.VISIBLE);
		tl = (TableLayout) findViewById(R.id.tablelayout2);

		tl.setVisibility(View.VISIBLE);
		tl.removeAllViews();

		LayoutParams lp = new LayoutParams();
		lp.setMargins(3, 0, 0, 0);
		int c = Color.rgb(191, 223, 251);
		Log.i("tag", "count-" + count);
		// Draws count rows of six cells from the parallel arrays. Each array must hold a non-null
		// value at every index below count, since toString is called on it.
		for (int i = 0; i < count; i++) {
			TableRow tr = new TableRow(this);
			tr.setId(i);
			tr.setLayoutParams(new ActionBar.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// alternate the row background colour
			if (c == Color.rgb(191, 223, 251)) {
				// c starts at (191,223,251) and flips before use, so row 0 gets (216,235,252), row
				// 1 gets (191,223,251), and row 2 gets the first colour again.
				c = Color.rgb(216, 235, 252);
			} else {
				c = Color.rgb(191, 223, 251);
			}
			TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			// Cells in order: protocol id; name with department; examination description; clinic
			// with appointment date; due date with frequency; status with completion date. The
			// second value of each pair is appended after a run of spaces in the same cell.
			t.setText(EmpMedicalProtocolId[i].toString());
			t.setEllipsize(TextUtils.TruncateAt.END);
			t.setSingleLine();
			t.setHeight(90);
			t.setPadding(6, 7, 0, 0);
			t.setGravity(Gravity.NO_GRAVITY);
			t.setTextSize(21);
			t.setWidth(60);

			tr.addView(t, lp);

			t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setText(Name[i].toString());
			t.append("       " + Dept_Name[i].toString());
			t.setGravity(Gravity.NO_GRAVITY);
			t.setPadding(6, 7, 0, 0);
			t.setWidth(170);
			t.setTextSize(21);
			t.setEllipsize(TextUtils.TruncateAt.END);
			t.setHeight(90);
			tr.addView(t, lp);

			t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setText(recordsubdesc[i].toString());
			t.setGravity(Gravity.NO_GRAVITY);
			t.setPadding(6, 7, 0, 0);
			t.setEllipsize(TextUtils.TruncateAt.END);
			t.setSingleLine();
			t.setHeight(90);
			t.setWidth(365);
			t.setTextSize(21);
			tr.addView(t, lp);

			t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setText(ClinicName[i].toString());
			t.append("                               " + AppointmentDate[i].toString());
			t.setGravity(Gravity.NO_GRAVITY);
			t.setPadding(6, 7, 0, 0);
			t.setEllipsize(TextUtils.TruncateAt.END);
			t.setHeight(90);
			t.setWidth(235);
			t.setTextSize(21);
			tr.addView(t, lp);

			t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setText(DueDate[i].toString());
			t.append("                            " + Frequency[i].toString());
			t.setGravity(Gravity.NO_GRAVITY);
			t.setPadding(6, 7, 0, 0);
			t.setEllipsize(TextUtils.TruncateAt.END);
			t.setHeight(90);
			t.setWidth(148);
			t.setTextSize(21);
			tr.addView(t, lp);

			t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setText(Status[i].toString());
			t.append("                      " + CompletionDate[i].toString());
			t.setGravity(Gravity.NO_GRAVITY);
			t.setPadding(6, 7, 0, 0);
			t.setEllipsize(TextUtils.TruncateAt.END);
			t.setHeight(90);
			t.setWidth(200);
			t.setTextSize(21);
			tr.addView(t, lp);

			ImageButton lbm = new ImageButton(this);
			lbm.setBackgroundColor(c);
			lbm.setId(i);

			tl.addView(tr, new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

	}

	/**
	 * Employee variant of the popup builder. It fetches matches through fun_showpopup("employee"),
	 * whose return value is ignored, places the popup 105 px above and 255 px right of the
	 * anchor's screen position, and rebuilds emp_table with one clickable text row plus a grey 1
	 * px separator row per entry.
	 */
	public void getDataForPopup(final View v) {
		employee = edtemp.getText().toString();
		fun_showpopup("employee");
		Log.d("Corvin", "Id id " + v.getId());
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		popup.setY(location[1] - 105);
		popup.setX(location[0] + 255);
		popup.setVisibility(View.VISIBLE);

		t_share = (TableLayout) findViewById(R.id.emp_table);

		t_share.setVisibility(View.VISIBLE);
		TableLayout t_share1 = new TableLayout(this);

		ScrollView sv = new ScrollView(this);

		t_share1.removeAllViews();
		t_share.removeAllViews();
		LayoutParams lp = new LayoutParams();
		lp.setMargins(0, 0, 0, 2);

		LayoutParams lp1 = new LayoutParams();
		lp1.setMargins(110, 0, 0, 0);
		int c = Color.rgb(191, 223, 251);
		// One row for each entry this search filled.
		for (int i = 0; i < popup_count; i++) {

			final TableRow tr = new TableRow(this);
			tr.setId(i);

			LayoutParams lpline = new LayoutParams(350, 1);
			TableRow separatorRow = new TableRow(this);

			TextView tt = new TextView(this);

			tt.setLayoutParams(lpline);
			tt.setBackgroundColor(Color.LTGRAY);
			tt.setTextSize(1);
			tt.setText("");
			separatorRow.addView(tt);

			final TextView t = new TextView(this);

			// The TextView's id is its index, and the click handler reads t.getId() when clicked.
			// The entry taken is therefore whatever popup_data and popup_id hold at that index at
			// click time, not at build time.
			t.setId(i);

			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(Color.WHITE);
			t.setTextSize(19);
			t.setHeight(40);
			t.setText(popup_data[i]);
			t.setPadding(6, 0, 0, 0);
			t.setGravity(Gravity.NO_GRAVITY);
			Log.i("inside if", "afteone row");

			t.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The Employee test reads the header text, while the Department test reads
					// emp.emp_h; the watchers set both together. Setting the field text fires its
					// watcher, which searches again with the full name and reshows the popup; the
					// last line of this handler then hides it.
					if (header.getText().toString().equalsIgnoreCase("Employee")) {
						Log.d("Corvin", "Employee Click");
						edtemp.setText(popup_data[t.getId()]);
						edtemp.setSelection(edtemp.length());
						// The filter sent is the picked id, not the visible name.
						// fun_searchEmployee_profile clears it only when the field is emptied.
						emp_search = popup_id[t.getId()];
						Log.d("Corvin", "Employee Click" + emp_search);
						fun_getc(edtemp);
					} else if (emp.emp_h.equalsIgnoreCase("Department")) {
						edtdept.setText(popup_data[t.getId()]);
						edtdept.setSelection(edtdept.length());
						dept_search = popup_id[t.getId()];
						fun_getc(edtdept);
					}
					popup.setVisibility(View.INVISIBLE);

				}
			});

			tr.addView(t);
			t_share1.addView(tr);
			t_share1.addView(separatorRow);

		}
		sv.addView(t_share1);
		t_share.addView(sv);

	}

	/**
	 * getDataForPopup serves both the department and the clinic search. The data argument picks
	 * which web method fills popup_data and popup_id.
	 */
	public void getDataForPopup(final View v, String data) {
		// The query text is read from the field inside fun_showpopup, so the employee assignment
		// here does not affect this search.
		employee = edtemp.getText().toString();
		if (data.equalsIgnoreCase("department")) {
			fun_showpopup("Department");
		} else if (data.equalsIgnoreCase("clinic")) {
			fun_showpopup("clinic");
		}
		Log.d("Corvin", "Id id " + v.getId());
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		popup.setY(location[1] - 105);
		popup.setX(location[0] + 255);
		popup.setVisibility(View.VISIBLE);

		t_share = (TableLayout) findViewById(R.id.emp_table);

		t_share.setVisibility(View.VISIBLE);
		TableLayout t_share1 = new TableLayout(this);

		ScrollView sv = new ScrollView(this);

		t_share1.removeAllViews();
		t_share.removeAllViews();
		LayoutParams lp = new LayoutParams();
		lp.setMargins(0, 0, 0, 2);

		LayoutParams lp1 = new LayoutParams();
		lp1.setMargins(110, 0, 0, 0);
		int c = Color.rgb(191, 223, 251);
		for (int i = 0; i < popup_count; i++) {

			final TableRow tr = new TableRow(this);
			tr.setId(i);

			LayoutParams lpline = new LayoutParams(350, 1);
			TableRow separatorRow = new TableRow(this);

			TextView tt = new TextView(this);

			tt.setLayoutParams(lpline);
			tt.setBackgroundColor(Color.LTGRAY);
			tt.setTextSize(1);
			tt.setText("");
			separatorRow.addView(tt);

			final TextView t = new TextView(this);

			t.setId(i);

			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(Color.WHITE);
			t.setTextSize(19);
			t.setHeight(40);
			t.setText(popup_data[i]);
			t.setPadding(6, 0, 0, 0);
			t.setGravity(Gravity.NO_GRAVITY);
			Log.i("inside if", "afteone row");

			t.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clinic picks store the id in clinic123 without hiding the keyboard. Setting
					// edClinic's text fires the clinic watcher, which searches and shows the popup
					// again before the final line hides it.
					if (emp.emp_h.equalsIgnoreCase("Department")) {
						edtdept.setText(popup_data[t.getId()]);
						edtdept.setSelection(edtdept.length());
						dept_search = popup_id[t.getId()];
						fun_getc(edtdept);
					} else if (emp.emp_h.equalsIgnoreCase("clinic")) {
						edClinic = (EditText) findViewById(R.id.edtRecordtitle_emp);
						edClinic.setText(popup_data[t.getId()]);
						edClinic.setSelection(edClinic.length());
						clinic123 = popup_id[t.getId()];

					}
					popup.setVisibility(View.INVISIBLE);

				}
			});

			tr.addView(t);
			t_share1.addView(tr);
			t_share1.addView(separatorRow);

		}
		sv.addView(t_share1);
		t_share.addView(sv);

	}

	/**
	 * Dismisses floating UI before another action. It hides whichever FrameLayout popup currently
	 * refers to (several methods repoint it to share_search_r), hides the menu, and closes the
	 * soft keyboard if a view has focus.
	 */
	public void fun_touch() {

		if (popup != null && popup.getVisibility() == View.VISIBLE) {
			popup.setVisibility(View.INVISIBLE);
		}
		if (main_menu != null && main_menu.getVisibility() == View.VISIBLE) {
			main_menu.setVisibility(View.INVISIBLE);
		}
		if (getCurrentFocus() != null) {
			InputMethodManager inputManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			inputManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// OPEN AND CLOSE MENU BAR
	public void display_menu(View v) {

		// Toggles the menu. fun_touch runs first in both branches and itself hides the menu, so
		// the visibility set afterwards is what remains.
		if (main_menu.getVisibility() == View.INVISIBLE) {
			fun_touch();
			main_menu.setVisibility(View.VISIBLE);
		} else {
			fun_touch();
			main_menu.setVisibility(View.INVISIBLE);

		}
	}

	// ***** NEXT / PREVIOUS PAGE OF MEDICAL PROFILE LIST *****

	public void fun_next(View v) {
		fun_touch();
		fun_getc(v);

		// Any view other than the Next button counts as Previous. Previous is hidden on page 1, so
		// current is not expected to drop below 1. The new page is then fetched with the same
		// filters.
		if (v.getId() == R.id.btnnext_emp) {
			current++;
		} else {
			current--;
		}
		if (fun_getMedical_profileList()) {

			fun_dataNotFound();
		} else {
			fun_displayMedical_profileList();
		}

	}

	public void fun_dataNotFound() {
		// Hides both paging buttons and the column header, and replaces the rows with a single No
		// Record Found line; the views are looked up again rather than read from the fields.
		btnnext = (Button) findViewById(R.id.btnnext_emp);
		btnnext.setVisibility(View.INVISIBLE);

		btnprev = (Button) findViewById(R.id.btnprev_emp);
		btnprev.setVisibility(View.INVISIBLE);

		TableLayout tab = (TableLayout) findViewById(R.id.healthlayout);
		tab.setVisibility(View.INVISIBLE);

		TableLayout tl = (TableLayout) findViewById(R.id.tablelayout2);
		tl.removeAllViews();

		TableRow tr1 = new TableRow(this);
		tr1.setId(1);
		tr1.setLayoutParams(new ActionBar.LayoutParams(550, LayoutParams.FILL_PARENT));

		TextView tmsg = new TextView(this);
		tmsg.setLayoutParams(new TableRow.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 4.0f));
		tmsg.setTextColor(Color.BLACK);
		tmsg.setText("No Record Found");
		tmsg.setTextSize(21);
		tmsg.setGravity(Gravity.CENTER);

		tr1.addView(tmsg);
		tl.addView(tr1, new TableLayout.LayoutParams(500,
				LayoutParams.FILL_PARENT));

	}

	// ***** SEARCH MEDICAL PROFILE LIST *****

	public void fun_searchEmployee_profile(View v) {
		fun_touch();
		fun_getc(v);

		// Emptied text fields drop their picked ids. A non-empty field keeps the id from its last
		// popup pick, even if the text was edited afterwards.
		if (edtemp.length() <= 0) {

			emp_search = "";

		}

		if (edtdept.length() <= 0) {
			dept_search = "";
		}

		// clinic123 is checked as a string here; fun_getMedical_profileList separately sends 0
		// when the clinic field is empty.
		if (clinic123.length() <= 0) {
			clinic123 = "0";
		}

		// Status text maps to codes, ignoring case: Pending 0, Completed 1, Scheduled 2, All 3.
		// Any other text keeps the previous status_search. The search then restarts from page 1.
		if (edtstatus.getText().toString().equalsIgnoreCase("pending")) {
			status_search = 0;
		} else if (edtstatus.getText().toString().equalsIgnoreCase("completed")) {
			status_search = 1;
		} else if (edtstatus.getText().toString().equalsIgnoreCase("scheduled")) {
			status_search = 2;
		} else if (edtstatus.getText().toString().equalsIgnoreCase("all")) {
			status_search = 3;
		}

		current = 1;
		if (fun_getMedical_profileList()) {
			Log.d("Corvin", "Inside the 0 Data");
			fun_dataNotFound();
		} else {
			Log.d("Corvin", "Inside the 1 Data");
			fun_displayMedical_profileList();
		}
	}

	public void fun_pullparser() {
		// Recovery for unparsable replies: Ahv_mainActivity.clearpref is called, this instance
		// finishes and a new medical_profile starts.
		Ahv_mainActivity.clearpref();
		finish();
		Intent i = new Intent(getApplicationContext(), medical_profile.class);
		startActivity(i);
	}

	// ***** CLOSE KEYBOARD *****

	public void fun_getc(View v) {
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// When nothing has focus, v is focused first; the keyboard is then hidden using v's window
		// token.
		if (this.getCurrentFocus() == null) {
			v.requestFocus();
		}
		inputManager.hideSoftInputFromWindow(v.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	// ***** EMPLOYEE DATA *****

	public void fun_employeeData() {

		// Employee search by the employee field, appending names and ids to employee1 and
		// employeeId1. Those lists must already exist, because an add on null throws and the
		// catch-all ends the parse silently. It resets emp.popup_count but counts nothing.
		String method = "GetEmployeeForSearch?EmployeeName=" + employee;
		parser = null;
		parser = webservices.getwapservice(method);
		Log.d("Corvin", "Parser" + parser.toString());
		emp.popup_count = 0;

		try {
			int eventType;
			String nameofevent = null;
			do {
				eventType = parser.getEventType();
				parser.next();
				eventType = parser.getEventType();
				if (eventType == XmlPullParser.TEXT) {
					nameofevent = parser.getText();

				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();

					if (name.equals("Employee")) {

						employee1.add(nameofevent);
						Log.d("Corvin", "Data In parser ==>" + nameofevent);
					} else if (name.equals("iUserId")) {

						employeeId1.add(nameofevent);

					}
				}

			} while (eventType != XmlPullParser.END_DOCUMENT);

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			fun_pullparser();
		} catch (Exception e) {
		}

	}

	// ***** MEDICAL POPUP *****

	public boolean fun_showpopup() {
		// Chooses the request from the header text. Employee searches employees by the employee
		// field, and Medical requests clinics with an empty ClinicName. Any other header, such as
		// the Examination set by fun_getmedicalexamination, leaves method null when it is passed
		// to getwapservice.
		String method = null;
		String d = "";
		if (header.getText().toString().equalsIgnoreCase("Employee")) {
			method = "GetEmployeeForSearch?EmployeeName=" + employee;
		} else if (header.getText().toString().equalsIgnoreCase("Medical")) {
			method = "GetClinicForSearch?ClinicName=" + d;
		}
		parser = null;
		parser = webservices.getwapservice(method);
		Log.d("Corvin", "Parser" + parser.toString());

		int pd = 0;
		int pi = 0;
		int dp = 0;
		int di = 0;
		// Fills emp's popup arrays together with the employee and clinic lists. The lists are
		// appended to, so callers create fresh lists before calling, as fun_getEmployee and the
		// medical group methods do.
		emp.popup_count = 0;

		try {
			int eventType;
			String nameofevent = null;
			do {

				eventType = parser.getEventType();
				parser.next();
				eventType = parser.getEventType();
				if (eventType == XmlPullParser.TEXT) {
					nameofevent = parser.getText();

				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();

					if (name.equals("Employee")) {

						employee1.add(nameofevent);
						Log.d("Corvin", "Data In parser ==>" + nameofevent);
						// popup_count rises on iUserId, so emp.popup_count ends equal to the
						// number of ids. For example, three Employee/iUserId pairs fill slots 0 to
						// 2 and give a count of 3.
						emp.popup_data[pd] = nameofevent.trim();
						pd++;
					} else if (name.equals("iUserId")) {

						employeeId1.add(nameofevent);

						emp.popup_id[pi] = nameofevent.trim();

						pi++;
						emp.popup_count++;
					} else if (name.equalsIgnoreCase("ClinicId")) {
						clinicId.add(nameofevent);
					}

					else if (name.equalsIgnoreCase("ClinicName")) {
						Log.d("Corvin", "Clinic" + nameofevent);
						clinic.add(nameofevent);
					}

					else if (name.equals("Dept_Id")) {

						// Department ids and names use their own counters but share popup_count
						// with employee ids.
						emp.popup_id[di] = nameofevent.trim();
						di++;
						emp.popup_count++;
					} else if (name.equals("Department")) {

						emp.popup_data[dp] = nameofevent.trim();
						dp++;

					}

					else if (name.equals("Message")) {
						// A Message element returns false. fun_getmedicalexamination,
						// fun_getEmployee and fun_getScheduleEmployee take that as no entries and
						// skip building the list.
						return false;
					}
				}

			} while (eventType != XmlPullParser.END_DOCUMENT);

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			fun_pullparser();
		} catch (Exception e) {
		}

		// Also true after a caught exception, so callers draw whatever was parsed up to that
		// point.
		return true;

	}

	public void fun_getmedicalexamination(final View v) {

		fun_touch();
		fun_getc(v);
		// Repoints popup to share_search_r, so a later fun_touch hides this panel instead of the
		// type-ahead popup.
		popup = (FrameLayout) findViewById(R.id.share_search_r);
		header.setText("Examination");
		employee = "";
		if (fun_showpopup()) {

			int[] location = new int[2];
			v.getLocationOnScreen(location);

			// Placed 166 px above and 320 px left of the tapped view's screen position.
			popup.setY(location[1] - 166);
			popup.setX(location[0] - 320);
			popup.setVisibility(View.VISIBLE);

			TableLayout t_list = (TableLayout) findViewById(R.id.share_table1);

			TableLayout t_share1 = new TableLayout(this);

			ScrollView sv = new ScrollView(this);

			t_share1.removeAllViews();
			t_list.removeAllViews();

			// Rows are drawn from emp.popup_data, with a CheckBox per row whose id is its index.
			// This popup's Done handler only resets check_count1 and does not read the boxes.
			tr = new TableRow[emp.popup_count];

			Log.i("ta", "emp_count==" + emp.emp_count);
			Button btns = (Button) findViewById(R.id.btnshare_done1);
			btns.requestFocus();
			btns.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					check_count1 = 0;

				}
			});

			for (int i = 0; i < emp.popup_count; i++) {

				tr[i] = new TableRow(this);

				TextView t = new TextView(this);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(Color.WHITE);

				t.setTextSize(16);
				t.setWidth(245);
				t.setText(emp.popup_data[i].toString());
				t.setPadding(6, 0, 0, 0);
				t.setGravity(Gravity.NO_GRAVITY);

				tr[i].addView(t);

				CheckBox chk = new CheckBox(this);
				chk.setId(i);

				tr[i].addView(chk);
				t_share1.addView(tr[i]);

			}
			sv.addView(t_share1);
			t_list.addView(sv);

		} else {
			Log.i("tag", "inside no record");

		}
	}

	public void fun_setStatus(View v) {
		fun_touch();
		fun_getc(v);
		menu_status = (LinearLayout) findViewById(R.id.menu_status);
		menu_status.setVisibility(View.VISIBLE);

		// One handler both opens and answers the status menu. The menu is made visible first, and
		// only the four choice buttons set the text and hide it again, so a tap from any other
		// view leaves it open.
		switch (v.getId()) {
		case R.id.btnall:
			edtstatus.setText("All");
			menu_status.setVisibility(View.INVISIBLE);
			break;
		case R.id.btncompleted:
			edtstatus.setText("Completed");
			menu_status.setVisibility(View.INVISIBLE);
			break;
		case R.id.btnscheduled:
			edtstatus.setText("Scheduled");
			menu_status.setVisibility(View.INVISIBLE);
			break;
		case R.id.btnpending:

			edtstatus.setText("Pending");
			menu_status.setVisibility(View.INVISIBLE);
			break;

		}

	}

	public void fun_cancel(View v) {
		fun_keyboardclose();

		Log.i("open", "helloo");
		fun_touch();
		Log.i("open", "helloo11");

		// Removes the views under the medicalProfile_relative layout, then restarts this screen
		// through fun_medicalprofile, which finishes the current instance.
		rl.removeAllViews();
		Log.i("open", "helloo12");

		fun_medicalprofile(v);

	}

	// ***** OPEN CALENDAR *****
	public void fun_setDate(View v) {
		fun_touch();
		fun_getc(v);

		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// Remembers the tapped field for fun_getDate and opens the lineardate picker 35 px below
		// and 20 px right of it.
		click = v;
		menu_status = (LinearLayout) findViewById(R.id.lineardate);
		menu_status.setVisibility(View.VISIBLE);
		menu_status.setY(location[1] + 35);
		menu_status.setX(location[0] + 20);
	}

	// ***** GET DATE *****

	public void fun_getDate(View v) {
		menu_status.setVisibility(View.INVISIBLE);
		DatePicker dp = (DatePicker) findViewById(R.id.datePicker2);
		// DatePicker months count from 0, hence the +1. Parts are not zero-padded, so month index
		// 2 and day 7 come out as 3 and 7 joined by slashes before the year.
		String date = (dp.getMonth() + 1) + "/" + dp.getDayOfMonth() + "/"
				+ dp.getYear();
		Log.i("tag", "month=" + (dp.getMonth() + 1));
		((EditText) click).setText(date);
		((EditText) click).setSelection(date.length());

	}

	public void fun_getDate1(View v) {

		// datePicker1 sits in the schedule form's panel lineardate115.
		menu_status1 = (LinearLayout) findViewById(R.id.lineardate115);
		menu_status1.setVisibility(View.INVISIBLE);
		DatePicker dp = (DatePicker) findViewById(R.id.datePicker1);
		String date = (dp.getMonth() + 1) + "/" + dp.getDayOfMonth() + "/"
				+ dp.getYear();
		Log.i("tag", "month=" + (dp.getMonth() + 1));
		((EditText) click).setText(date);
		((EditText) click).setSelection(date.length());

	}

	// ***** CLEAR *****
	public void fun_clear(View v) {

		// Setting each field empty fires its watcher. The employee and department watchers hide
		// the popup at length 0, and the clinic watcher does nothing below three characters.
		edtemp.setText("");
		edtdept.setText("");
		edtapp_end.setText("");
		edtapp_start.setText("");
		edtdue_end.setText("");
		edtdue_start.setText("");
		edClinic.setText("");
		edtstatus.setText("All");
		// Clearing returns to page 1 and drops the picked ids and the status before the list is
		// fetched again.
		current = 1;
		emp_search = "";
		dept_search = "";
		status_search = 3;
		if (fun_getMedical_profileList()) {
			fun_dataNotFound();
		} else {
			fun_displayMedical_profileList();
		}

	}

	// ***** SET MEDICAL PROFILE *****

	public void fun_addMedicalProfile(View v) {

		// Toggles the options panel and installs the three button listeners on each call.
		// setOnClickListener replaces the earlier listener, so repeated taps do not stack
		// handlers.
		if (linear.getVisibility() == View.VISIBLE) {
			linear.setVisibility(View.INVISIBLE);
		} else {
			linear.setVisibility(View.VISIBLE);
		}

		btnschedule.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				fun_touch();
				fun_keyboardclose();
				Log.i("open", "hello");
				// Schedule form: inflates schedule_medprofile into FrameLayout1 and then looks up
				// its views by id, so the inflate must come before these findViewById calls. Taps
				// on the frame only dismiss popups and the keyboard.
				final FrameLayout fm = (FrameLayout) findViewById(R.id.FrameLayout1);
				final Builder adb = new Builder(medical_profile.this);
				adb.setTitle("Carewell Records");

				fm.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						fun_touch();
						fun_keyboardclose();

					}
				});
				fun_touch();
				getLayoutInflater().inflate(R.layout.schedule_medprofile, fm,
						true);

				radio1 = (RadioButton) findViewById(R.id.radioButtonA1);
				radio2 = (RadioButton) findViewById(R.id.radioButtonA2);
				radio3 = (RadioButton) findViewById(R.id.radioButtonA3);
				aero2 = (ImageView) findViewById(R.id.imageView_medical2She);
				aero3 = (ImageView) findViewById(R.id.imageView_medical3she);

				Button btnsubmit = (Button) findViewById(R.id.btnSubmit);
				final EditText et = (EditText) findViewById(R.id.edtTime);
				final EditText etDepart = (EditText) findViewById(R.id.edtdepartment11);
				final EditText etEmp = (EditText) findViewById(R.id.edtEmployee);
				// Initial state: with the All radio checked, the department and employee picker
				// arrows are made unclickable; the radio listeners below switch them afterwards.
				if (radio1.isChecked()) {

					aero2.setClickable(false);
					aero3.setClickable(false);
				}
				// flag4 gates automatic colon insertion in the time field. It is set by touching
				// the field or by text shorter than 2 characters, and cleared after a colon is
				// added.
				flag4 = false;
				btnsubmit.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Radio codes are All 1, Department 2, Employee 4. They are recomputed
						// from isChecked at submit time, because the radio listeners can overwrite
						// radioSelect while they uncheck one another. A missing department or
						// employee in those modes blocks the request.
						boolean flag = true;

						if (radio1.isChecked()) {
							radioSelect = 1;
						}
						if (radio2.isChecked()) {
							radioSelect = 2;
						}

						if (radio3.isChecked()) {
							radioSelect = 4;
						}
						String scheduleType = Integer.toString(radioSelect);

						// Only the field for the chosen mode is checked, so the All mode submits
						// without a department or employee.
						if (etDepart.getText().toString().equalsIgnoreCase("")
								&& radioSelect == 2) {
							adb.setMessage("Enter Department");
							flag = false;

						} else if (etEmp.getText().toString()
								.equalsIgnoreCase("")
								&& radioSelect == 4) {
							adb.setMessage("Enter Employee");
							flag = false;
						}
						if (flag) {
							final String time = et.getText().toString();
							// ServiceId, DepartmentId and EmployeeId come from the popup
							// selections, and AppointmentDate comes from scheDate; ClinicId and
							// UserId both carry veriable_file.userid.
							String method = "Schedule?ServiceId="
									+ fExaminationId + "&ScheduleType="
									+ radioSelect + "&DepartmentId="
									+ fdepartId + "&EmployeeId="
									+ fEmployeeId1 + "&AppointmentDate="
									+ scheDate + "&AppointmentTime=" + time
									+ "&ClinicId=" + veriable_file.userid
									+ "&UserId=" + veriable_file.userid;
							parser = null;
							parser = webservices.getwapservice(method);
							boolean f = replyData(parser);
							// On success, a new medical_profile is started without finishing this
							// one, and the dialog is still shown on this instance.
							if (f) {
								adb.setMessage("Employee Medical Examination Scheduled Successfully");
								Intent i = new Intent(medical_profile.this,
										medical_profile.class);
								startActivity(i);
							} else {
								adb.setMessage("Not Successfully ");
							}
						}
						adb.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int id) {
										Log.d("Corvin", "Press okay");
									}
								});

						// The dialog appears after every Submit tap, carrying either the
						// validation prompt or the request's outcome; its Yes button only logs.
						AlertDialog alert2 = adb.create();
						alert2.show();

					}
				});

				// Each radio listener unchecks the other two, which fires their listeners; those
				// set radioSelect to their own code, so radioSelect passes through other values
				// during one tap. Tapping Department makes aero2 clickable and aero3 not, enabling
				// only the department picker.
				radio1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					boolean flag = true;

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						Log.d("Corvin", "This is Radio All Employee called");
						radioSelect = 1;
						radio2.setChecked(false);
						radio3.setChecked(false);
						radio1.setChecked(isChecked);
						aero2.setClickable(false);
						aero3.setClickable(false);

					}
				});
				radio2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						Log.d("Corvin", "This is Radio Department 2 called");
						radioSelect = 2;
						radio1.setChecked(false);
						radio3.setChecked(false);
						radio2.setChecked(isChecked);
						aero3.setClickable(false);
						aero2.setClickable(true);
					}
				});
				radio3.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						Log.d("Corvin", "This is Radio Employee 3 called");
						radioSelect = 4;
						radio2.setChecked(false);
						radio1.setChecked(false);
						radio3.setChecked(isChecked);
						aero2.setClickable(false);
						aero3.setClickable(true);
					}
				});

				// Touching the time field forces the soft keyboard visible and arms colon
				// insertion. Returning false lets the touch continue to the EditText.
				et.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
						flag4 = true;
						return false;
					}
				});
				// onTextChanged records the current text and its length, and afterTextChanged uses
				// that stored text, so the colon logic depends on both callbacks running in that
				// order.
				et.addTextChangedListener(new TextWatcher() {
					String data;
					int l;

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						data = et.getText().toString();
						l = data.length();
						if (l < 2) {
							flag4 = true;
						}
						Log.d("Corvin", "The Lenght is " + l);

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						l = data.length();

						Log.d("Corvin", "The Lenght is 000000   " + l);
						// append ':' once the two hour digits are typed
						if (flag4) {
							if (l == 2) {
								// Trace: after a touch, typing 0 then 9 gives length 2, so the
								// text becomes 09: with the cursor after the colon, flag4 is
								// cleared, and fTime then holds 09:. The setText re-enters this
								// watcher with length 3, which changes nothing. Deleting to fewer
								// than 2 characters re-arms the flag.
								et.setText(data + ":");
								et.setSelection(3);
								flag4 = false;
							}
							fTime = et.getText().toString();
						}

					}
				});
				linear.setVisibility(View.INVISIBLE);

				rl.setVisibility(View.VISIBLE);

			}
		});

		btnreschedule.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reschedule form, built like the schedule form but on reschedule_medprofile. It
				// has two time fields, each with its own colon flag (flag2 for the current time,
				// flag3 for the new one), and its own arrow images for the department and employee
				// pickers.
				Log.i("open", "hello");
				fun_touch();
				fun_keyboardclose();
				FrameLayout fm = (FrameLayout) findViewById(R.id.FrameLayout1);

				fm.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						fun_touch();
						fun_keyboardclose();

					}
				});
				getLayoutInflater().inflate(R.layout.reschedule_medprofile, fm,
						true);
				Builder adb = new Builder(medical_profile.this);
				adb.setTitle("Carewell Records");
				radio1 = (RadioButton) findViewById(R.id.radioButtonA1);
				radio2 = (RadioButton) findViewById(R.id.radioButtonA2);
				radio3 = (RadioButton) findViewById(R.id.radioButtonA3);
				aero2 = (ImageView) findViewById(R.id.imageView_medical2Re);
				aero3 = (ImageView) findViewById(R.id.imageView_medical3Re);
				final EditText text = (EditText) findViewById(R.id.edtEmployer);
				final EditText etCtime = (EditText) findViewById(R.id.edtCurrentTime);
				final EditText etATime = (EditText) findViewById(R.id.edtNewTime);
				final EditText etDepart = (EditText) findViewById(R.id.edtdepartment11);
				final EditText etEmp = (EditText) findViewById(R.id.edtEmployeeName);
				final Builder adb2 = adb;
				Button btnSubmit = (Button) findViewById(R.id.btnSubmit);

				if (radio1.isChecked()) {

					aero2.setClickable(false);
					aero3.setClickable(false);
				}

				// FOR APPOINTMENT TIME
				flag2 = false;
				flag3 = false;
				btnSubmit.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						EditText etCurrent = (EditText) findViewById(R.id.edtCurrentTime);
						EditText etAppoint = (EditText) findViewById(R.id.edtNewTime);

						String curTime = etCurrent.getText().toString();
						String appoiTime = etAppoint.getText().toString();

						String ScheduleT = Integer.toString(radioSelect);

						// SearchType goes out fixed as 2. ScheduleType is taken from the radio
						// state read just below, not from the value read before it.
						String searchtype = "2";
						boolean flag = true;

						if (radio1.isChecked()) {
							radioSelect = 1;
						}
						if (radio2.isChecked()) {
							radioSelect = 2;
						}

						if (radio3.isChecked()) {
							radioSelect = 4;
						}
						String scheduleType = Integer.toString(radioSelect);
						if (etDepart.getText().toString()
								.equalsIgnoreCase("")
								&& radioSelect == 2) {
							adb2.setMessage("Enter Department");
							flag = false;

						} else if (etEmp.getText().toString()
								.equalsIgnoreCase("")
								&& radioSelect == 4) {
							adb2.setMessage("Enter Employee");
							flag = false;
						}
						if (flag) {
							// The current and new appointment dates come from reCurrentDate and
							// reAppointDate, set in fun_datePickUp; ClinicId, NewClinicId and
							// UserId all carry veriable_file.userid.
							String method = "ReSchedule?ServiceId="
									+ fExaminationId + "&ScheduleType="
									+ scheduleType + "&SearchType=" + searchtype
									+ "&DepartmentId=" + fdepartId
									+ "&EmployeeId=" + fEmployeeId1
									+ "&AppointmentDate=" + reCurrentDate
									+ "&NewAppointmentDate=" + reAppointDate
									+ "&AppointmentTime=" + curTime
									+ "&NewAppointmentTime=" + appoiTime
									+ "&ClinicId=" + veriable_file.userid
									+ "&NewClinicId=" + veriable_file.userid
									+ "&UserId=" + veriable_file.userid;
							Log.d("Corvin", "Reply Re  ==> " + method);
							parser = null;
							parser = webservices.getwapservice(method);
							boolean f = replyData(parser);
							if (f) {
								adb2.setMessage("Employee Medical Examination ReScheduled Successfully");
								Intent i = new Intent(medical_profile.this,
										medical_profile.class);
								startActivity(i);
							} else {
								adb2.setMessage("Not Successfully");
							}
						}
						adb2.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int id) {
										Log.d("Corvin", "Press okay");
									}
								});

						AlertDialog alert2 = adb2.create();
						alert2.show();

					}
				});

				radio1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					boolean flag = true;

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						Log.d("Corvin", "This is Radio All Employee called");
						radioSelect = 1;
						radio2.setChecked(false);
						radio3.setChecked(false);
						radio1.setChecked(isChecked);
						aero2.setClickable(false);
						aero3.setClickable(false);

					}
				});
				radio2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						Log.d("Corvin", "This is Radio Department 2 called");
						radioSelect = 2;
						radio1.setChecked(false);
						radio3.setChecked(false);
						radio2.setChecked(isChecked);
						aero3.setClickable(false);
						aero2.setClickable(true);
					}
				});
				radio3.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						Log.d("Corvin", "This is Radio Employee 3 called");
						radioSelect = 4;
						radio2.setChecked(false);
						radio1.setChecked(false);
						radio3.setChecked(isChecked);
						aero2.setClickable(false);
						aero3.setClickable(true);
					}
				});

				// FOR CURRENT TIME
				etCtime.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
						flag2 = true;
						return false;
					}
				});
				// Same colon insertion as the schedule time field, gated by flag2; the result is
				// not stored in a field, because the submit handler reads the text directly.
				etCtime.addTextChangedListener(new TextWatcher() {
					String data;
					int l;

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						data = etCtime.getText().toString();
						l = data.length();
						if (l < 2) {
							flag2 = true;
						}
						Log.d("Corvin", "The Lenght is " + l);

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						l = data.length();

						Log.d("Corvin", "The Lenght is 000000   " + l);
						if (flag2) {
							if (l == 2) {
								etCtime.setText(data + ":");
								etCtime.setSelection(3);
								flag2 = false;
							}
						}

					}
				});

				// FOR NEW APPOINTMENT TIME
				etATime.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
						flag3 = true;
						return false;
					}
				});
				// New-time field, gated by flag3 and otherwise identical to the current-time
				// field.
				etATime.addTextChangedListener(new TextWatcher() {
					String data;
					int l;

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						data = etATime.getText().toString();
						l = data.length();
						if (l < 2) {
							flag3 = true;
						}
						Log.d("Corvin", "The Lenght is " + l);

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						l = data.length();

						Log.d("Corvin", "The Lenght is 000000   " + l);
						if (flag3) {
							if (l == 2) {
								etATime.setText(data + ":");
								etATime.setSelection(3);
								flag3 = false;
							}
						}

					}
				});

				linear.setVisibility(View.INVISIBLE);
			}
		});

		btnadd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Add form: inflates add_medicalprofile, rebinds etTime to its time field, and
				// builds a request from the examination, employee and medical group picks plus the
				// due and appointment dates from fun_datePickUp.
				Log.i("open", "hello");
				fun_touch();
				fun_keyboardclose();
				FrameLayout fm = (FrameLayout) findViewById(R.id.FrameLayout1);

				// Tapping the frame dismisses popups and the keyboard and logs the current
				// selection ids.
				fm.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						fun_touch();
						fun_keyboardclose();
						Log.d("Corvin", "====>ServiseId" + fExaminationId);
						Log.d("Corvin", "====>EmployeeId" + femployeeId);
						Log.d("Corvin", "====>EmployeeId" + fEmployeeId1);
						Log.d("Corvin", "====>clientId" + fClinicId);

						Log.d("Corvin", "====>ServiseId" + fExaminationId);
						Log.d("Corvin", "====>ServiseId" + fExaminationId);
						Log.d("Corvin", "====>ServiseId" + fExaminationId);
						Log.d("Corvin", "====>ServiseId" + fExaminationId);

					}
				});
				getLayoutInflater().inflate(R.layout.add_medicalprofile, fm,
						true);
				etTime = (EditText) findViewById(R.id.edtimeAdd);
				final EditText etF = (EditText) findViewById(R.id.edtfrequence);
				Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
				flag1 = false;
				final Builder b = new Builder(medical_profile.this);
				b.setTitle("Carewell Records");
				btnSubmit.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String time = etTime.getText().toString();
						String feq = etF.getText().toString();
						// Unlike the schedule and reschedule forms, ClinicId here comes from the
						// medical group pick fClinicId, and Frequency comes from the frequency
						// field.
						String method = "EmployeeAddServicesToMedicalProfile?ServiceId="
								+ fExaminationId
								+ "&EmployeeId="
								+ fEmployeeId1
								+ "&AppointmentDate="
								+ AddAppointment
								+ "&AppointmentTime="
								+ time
								+ "&ClinicId="
								+ fClinicId
								+ "&Frequency="
								+ feq
								+ "&DueDate="
								+ AddDueDate
								+ "&UserId="
								+ veriable_file.userid
								+ " ";
						method.trim();
						Log.d("Corvin", "=======================>" + method);
						Log.d("Corvin", "Reply Re  ==> " + method);
						parser = null;
						parser = webservices.getwapservice(method);
						b.setMessage(replyData(parser) ? "Employee Medical Examination ReScheduled Successfully"
								: "Not Successfully");
						// Here the screen restarts only when Yes is pressed, whereas the schedule
						// and reschedule forms start the new instance before the dialog is
						// dismissed.
						b.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int id) {
										Log.d("Corvin", "Press okay");
										Intent i = new Intent(
												medical_profile.this,
												medical_profile.class);
										startActivity(i);
									}
								});

						AlertDialog alert2 = b.create();
						alert2.show();

					}
				});
				// TextWatcher Code
				etTime.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
						flag1 = true;
						return false;
					}
				});
				etTime.addTextChangedListener(new TextWatcher() {
					String data;
					int l;

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						data = etTime.getText().toString();
						l = data.length();
						if (l < 2) {
							flag1 = true;
						}
						Log.d("Corvin", "The Lenght is " + l);

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						Log.d("Corvin",
								"The Text length is "
										+ etTime.getText().toString().length());
						l = data.length();

						Log.d("Corvin", "The Lenght is 000000   " + l);
						if (flag1) {
							if (l == 2) {
								etTime.setText(data + ":");
								etTime.setSelection(3);
								flag1 = false;
							}
							String time = etTime.getText().toString();
						}

					}
				});
				linear.setVisibility(View.INVISIBLE);

			}

		});

	}

	/**
	 * Colon-insertion flags for the time fields: flag1 for the add form, flag2 for the reschedule
	 * current time, flag3 for the reschedule new time, flag4 for the schedule form.
	 */
	boolean flag1, flag2, flag3, flag4, flag5;

	public void fun_keyboardclose() {
		// Sets the window's soft input mode to always hidden; the time-field touch handlers switch
		// it to always visible.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	// ***** EXAMINATION POPUP *****

	public void fun_getexaminationData() {
		// Creates fresh lists on each call. Examination names come from Recordsubdesc and ids from
		// Recordsubid, matched ignoring case, and pair by index. This loop inspects the current
		// event before calling next, unlike the do-while parsers that advance first.
		examination = new ArrayList<String>();
		examinationId = new ArrayList<String>();
		String method = "GetMedicalExamination";
		parser = null;
		parser = webservices.getwapservice(method);
		try {
			int eventType;
			String nameofevent = null;
			eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				if (eventType == XmlPullParser.TEXT) {
					nameofevent = parser.getText();

				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();
					if (name.equalsIgnoreCase("Recordsubdesc")) {
						Log.d("Talbot", "The Data iis=====> " + nameofevent);
						Log.d("Talbot", "The Examination  ==>  "
								+ nameofevent);
						examination.add(nameofevent);
					}
					if (name.equalsIgnoreCase("Recordsubid")) {
						Log.d("Talbot", "The Data iis=====> " + nameofevent);
						Log.d("Talbot", "The Examination Id  ==>  "
								+ nameofevent);
						examinationId.add(nameofevent);
					}

				}
				eventType = parser.next();

			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	// ***** MEDICAL GROUP *****

	public void fun_getmedicalGroup(final View v) {
		// Single-choice clinic list for the form's medical group field. The Medical header makes
		// fun_showpopup request clinics into the fresh clinic and clinicId lists, and tapping a
		// name writes it to edMedicalGrp and stores fClinic and fClinicId.
		fun_touch();
		fun_getc(v);
		final FrameLayout popup1 = (FrameLayout) findViewById(R.id.share_search_r);
		clinic = new ArrayList<String>();
		clinicId = new ArrayList<String>();
		popup1.setVisibility(View.VISIBLE);
		header.setText("Medical");
		fun_showpopup();
		employee = "";

		int[] location = new int[2];
		switch (v.getId()) {
		case R.id.imageView_medicalGrpAdd:
			// location is not filled by getLocationOnScreen here, so it stays {0,0} and the panel
			// lands at fixed coordinates: x 850 with y 320 for the add form's arrow, and y 220
			// otherwise.
			popup1.setY(location[1] + 320);
			popup1.setX(location[0] + 850);
			break;

		default:
			popup1.setY(location[1] + 220);
			popup1.setX(location[0] + 850);
			break;
		}

		TableLayout t_list = (TableLayout) findViewById(R.id.share_table1);

		TableLayout t_share1 = new TableLayout(this);

		ScrollView sv2 = new ScrollView(this);

		t_share1.removeAllViews();
		t_list.removeAllViews();
		tr = new TableRow[clinic.size()];
		Log.i("ta", "clinic.size()==" + clinic.size());
		Button btns = (Button) findViewById(R.id.btnshare_done1);
		btns.requestFocus();
		Log.d("Corvin", "The Arraylist size is " + clinic.size());
		btns.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				popup1.setVisibility(View.GONE);

			}
		});

		for (int i = 0; i < clinic.size(); i++) {

			tr[i] = new TableRow(this);

			TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(Color.WHITE);

			t.setTextSize(24);
			t.setWidth(245);
			t.setText(clinic.get(i).toString());
			t.setPadding(6, 6, 0, 6);
			t.setGravity(Gravity.NO_GRAVITY);

			tr[i].addView(t);

			// The loop index is copied to a final local so that the click handler can read the
			// entry for its own row.
			final int value = i;
			t.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					EditText et = (EditText) findViewById(R.id.edMedicalGrp);
					et.setText(clinic.get(value).toString());
					fClinic = clinic.get(value).toString();
					fClinicId = clinicId.get(value).toString();
					popup1.setVisibility(View.GONE);

				}
			});

			CheckBox chk = new CheckBox(this);
			EditText et = (EditText) findViewById(R.id.edMedicalGrp);
			if (!et.getText().toString().equalsIgnoreCase("")) {
				String Data[] = et.getText().toString().split(",");
				for (int j = 0; j < Data.length; j++) {
					if (clinic.get(i).toString().equalsIgnoreCase(Data[j])) {
						chk.setChecked(true);
					}

				}
			}

			t_share1.addView(tr[i]);
		}
		sv2.addView(t_share1);
		t_list.addView(sv2);

	}

	/**
	 * Same clinic list as fun_getmedicalGroup, placed at the fixed position x 750, y 250 whichever
	 * view was tapped.
	 */
	public void fun_getmedicalGroup1(final View v) {
		fun_touch();
		fun_getc(v);
		final FrameLayout popup1 = (FrameLayout) findViewById(R.id.share_search_r);
		clinic = new ArrayList<String>();
		clinicId = new ArrayList<String>();
		popup1.setVisibility(View.VISIBLE);
		header.setText("Medical");
		fun_showpopup();
		employee = "";

		int[] location = new int[2];

		popup1.setY(location[1] + 250);
		popup1.setX(location[0] + 750);

		TableLayout t_list = (TableLayout) findViewById(R.id.share_table1);

		TableLayout t_share1 = new TableLayout(this);

		ScrollView sv2 = new ScrollView(this);

		t_share1.removeAllViews();
		t_list.removeAllViews();
		tr = new TableRow[clinic.size()];
		Log.i("ta", "clinic.size()==" + clinic.size());
		Button btns = (Button) findViewById(R.id.btnshare_done1);
		btns.requestFocus();
		Log.d("Corvin", "The Arraylist size is " + clinic.size());
		btns.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				popup1.setVisibility(View.GONE);

			}
		});

		for (int i = 0; i < clinic.size(); i++) {

			tr[i] = new TableRow(this);

			TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(Color.WHITE);

			t.setTextSize(24);
			t.setWidth(245);
			t.setText(clinic.get(i).toString());
			t.setPadding(6, 6, 0, 6);
			t.setGravity(Gravity.NO_GRAVITY);

			tr[i].addView(t);

			final int value = i;
			t.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					EditText et = (EditText) findViewById(R.id.edMedicalGrp);
					et.setText(clinic.get(value).toString());
					fClinic = clinic.get(value).toString();
					fClinicId = clinicId.get(value).toString();
					popup1.setVisibility(View.GONE);

				}
			});

			CheckBox chk = new CheckBox(this);
			EditText et = (EditText) findViewById(R.id.edMedicalGrp);
			if (!et.getText().toString().equalsIgnoreCase("")) {
				String Data[] = et.getText().toString().split(",");
				for (int j = 0; j < Data.length; j++) {
					if (clinic.get(i).toString().equalsIgnoreCase(Data[j])) {
						chk.setChecked(true);
					}

				}
			}

			t_share1.addView(tr[i]);
		}
		sv2.addView(t_share1);
		t_list.addView(sv2);

	}

	// ***** EXAMINATION DATA *****

	public void getScheduleExaminationpopUp(final View v) {
		// Multi-choice examination list for the schedule form, placed at fixed x 750, y 200. Boxes
		// start checked for names already in edservise, compared ignoring case after splitting on
		// commas.
		fun_touch();
		fun_getc(v);
		final FrameLayout popup1 = (FrameLayout) findViewById(R.id.share_search_r);
		popup1.setVisibility(View.VISIBLE);
		header.setText("Employee");
		fun_getexaminationData();

		employee = "";
		int[] location = new int[2];
		popup1.setY(location[1] + 200);
		popup1.setX(location[0] + 750);

		TableLayout t_list = (TableLayout) findViewById(R.id.share_table1);

		TableLayout t_share1 = new TableLayout(this);

		ScrollView sv2 = new ScrollView(this);

		t_share1.removeAllViews();
		t_list.removeAllViews();
		tr = new TableRow[examination.size()];
		Log.i("ta", "examination.size()==" + examination.size());
		Button btns = (Button) findViewById(R.id.btnshare_done1);
		btns.requestFocus();
		Log.d("Corvin", "The Arraylist size is " + examination.size());
		btns.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Done joins the checked names and ids in row order with commas. Checking rows 0
				// and 2, named A and C with ids 5 and 9, gives A,C in edservise and fExamination,
				// and 5,9 in fExaminationId, the ServiceId value the forms send. Nothing checked
				// gives empty strings.
				StringBuilder userEmp = new StringBuilder();
				StringBuilder userId = new StringBuilder();

				check_count1 = 0;

				for (int i = 0; i < examination.size(); i++) {
					// Child 1 is the CheckBox because each row adds its TextView first.
					View vv = (View) tr[i].getChildAt(1);
					if (((CheckBox) vv).isChecked()) {
						if (userEmp.toString().equalsIgnoreCase("")) {
							userEmp.append(examination.get(i).toString());
							userId.append(examinationId.get(i).toString());

						} else {
							userEmp.append("," + examination.get(i).toString());
							userId.append("," + examinationId.get(i).toString());
						}
						Log.d("Talbot", "Checked");
					}
				}
				EditText et = (EditText) findViewById(R.id.edservise);
				et.setText(userEmp.toString());
				fExamination = userEmp.toString();
				fExaminationId = userId.toString();
				Log.d("Talbot", "   " + userEmp.toString());
				popup1.setVisibility(View.GONE);

			}
		});

		for (int i = 0; i < examination.size(); i++) {

			tr[i] = new TableRow(this);

			TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(Color.WHITE);

			t.setTextSize(16);
			t.setWidth(245);
			t.setText(examination.get(i).toString());
			t.setPadding(6, 0, 0, 0);
			t.setGravity(Gravity.NO_GRAVITY);

			tr[i].addView(t);

			CheckBox chk = new CheckBox(this);
			chk.setId(i);
			EditText et = (EditText) findViewById(R.id.edservise);
			if (!et.getText().toString().equalsIgnoreCase("")) {
				String Data[] = et.getText().toString().split(",");
				for (int j = 0; j < Data.length; j++) {
					if (examination.get(i).toString()
							.equalsIgnoreCase(Data[j])) {
						chk.setChecked(true);
					}

				}
			}
			tr[i].addView(chk);

			t_share1.addView(tr[i]);

		}
		sv2.addView(t_share1);
		t_list.addView(sv2);

	}

	/**
	 * Same examination checklist as getScheduleExaminationpopUp, except that the fixed y depends
	 * on the tapped view: 250 for the add form's arrow and 150 otherwise, both at x 850.
	 */
	public void getExaminationpopUp(final View v) {
		fun_touch();
		fun_getc(v);
		final FrameLayout popup1 = (FrameLayout) findViewById(R.id.share_search_r);
		popup1.setVisibility(View.VISIBLE);
		header.setText("Employee");
		fun_getexaminationData();

		int[] location = new int[2];

		switch (v.getId()) {
		case R.id.imageView_ExamServAdd:
			popup1.setY(location[1] + 250);
			popup1.setX(location[0] + 850);
			break;

		default:
			popup1.setY(location[1] + 150);
			popup1.setX(location[0] + 850);
			break;
		}
		employee = "";

		TableLayout t_list = (TableLayout) findViewById(R.id.share_table1);

		TableLayout t_share1 = new TableLayout(this);

		ScrollView sv2 = new ScrollView(this);

		t_share1.removeAllViews();
		t_list.removeAllViews();
		tr = new TableRow[examination.size()];
		Log.i("ta", "examination.size()==" + examination.size());
		Button btns = (Button) findViewById(R.id.btnshare_done1);
		btns.requestFocus();
		Log.d("Corvin", "The Arraylist size is " + examination.size());
		btns.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StringBuilder userEmp = new StringBuilder();
				StringBuilder userId = new StringBuilder();

				check_count1 = 0;

				for (int i = 0; i < examination.size(); i++) {
					View vv = (View) tr[i].getChildAt(1);
					if (((CheckBox) vv).isChecked()) {
						if (userEmp.toString().equalsIgnoreCase("")) {
							userEmp.append(examination.get(i).toString());
							userId.append(examinationId.get(i).toString());

						} else {
							userEmp.append("," + examination.get(i).toString());
							userId.append("," + examinationId.get(i).toString());
						}
						Log.d("Talbot", "Checked");
					}
				}
				EditText et = (EditText) findViewById(R.id.edservise);
				et.setText(userEmp.toString());
				fExamination = userEmp.toString();
				fExaminationId = userId.toString();
				Log.d("Talbot", "   " + userEmp.toString());
				popup1.setVisibility(View.GONE);

			}
		});

		for (int i = 0; i < examination.size(); i++) {

			tr[i] = new TableRow(this);

			TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(Color.WHITE);

			t.setTextSize(16);
			t.setWidth(245);
			t.setText(examination.get(i).toString());
			t.setPadding(6, 0, 0, 0);
			t.setGravity(Gravity.NO_GRAVITY);

			tr[i].addView(t);

			CheckBox chk = new CheckBox(this);
			chk.setId(i);
			EditText et = (EditText) findViewById(R.id.edservise);
			if (!et.getText().toString().equalsIgnoreCase("")) {
				String Data[] = et.getText().toString().split(",");
				for (int j = 0; j < Data.length; j++) {
					if (examination.get(i).toString()
							.equalsIgnoreCase(Data[j])) {
						chk.setChecked(true);
					}

				}
			}
			tr[i].addView(chk);

			t_share1.addView(tr[i]);

		}
		sv2.addView(t_share1);
		t_list.addView(sv2);

	}

	// ***** DEPARTMENT DATA *****
	public void fun_getDepart1(final View v) {
		fun_touch();
		fun_getc(v);

		// Only repoints popup to share_search_r and sets the header; no list is fetched or drawn.
		popup = (FrameLayout) findViewById(R.id.share_search_r);
		header.setText("Employee");

	}

	// returns true once a Message element has been read
	public boolean replyData(XmlPullParser parser) {

		// Moves past the current event before testing, so the event the parser is on when passed
		// in is not examined. Any Message element counts as success whatever its text, the
		// opposite of its meaning in fun_getMedical_profileList, where Message means no records.
		String nameofevent = null;
		try {
			int eventType;
			do {

				parser.next();
				eventType = parser.getEventType();
				if (eventType == XmlPullParser.TEXT) {
					nameofevent = parser.getText();

					Log.d("Parser", "The Messabe is " + nameofevent);

				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();

					if (name.equals("Message")) {
						Log.i("Parser", "message=" + nameofevent);

						return true;

					}

				}
			} while (eventType != XmlPullParser.END_DOCUMENT);

		} catch (XmlPullParserException e) {
			// Parse and read errors are printed and reported as false, the same as a reply without
			// a Message element.
			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();
		}
		return false;

	}

	// ***** EMPLOYEE POPUP *****

	public void fun_getEmployee(final View v) {
		// Multi-choice employee list for the reschedule form. Fresh employee lists and the
		// Employee header make fun_showpopup search with an empty name, and Done writes the
		// checked names to edtEmployeeName and their ids to fEmployeeId1.
		fun_touch();
		fun_getc(v);
		employee1 = new ArrayList<String>();
		employeeId1 = new ArrayList<String>();
		popup = (FrameLayout) findViewById(R.id.share_search_r);
		header.setText("Employee");
		employee = "";
		ImageView aero1 = (ImageView) findViewById(R.id.imageView_medical);
		ImageView aero2 = (ImageView) findViewById(R.id.imageView_medical3);
		if (fun_showpopup()) {

			int[] location = new int[2];
			v.getLocationOnScreen(location);

			// Placed 320 px left of the tapped view, and 225 px above it for the reschedule arrow
			// or 135 px above otherwise.
			switch (v.getId()) {

			case R.id.imageView_medical3Re:
				popup.setY(location[1] - 225);
				popup.setX(location[0] - 320);
				break;
			default:
				popup.setY(location[1] - 135);
				popup.setX(location[0] - 320);
				break;
			}
			popup.setVisibility(View.VISIBLE);

			TableLayout t_list = (TableLayout) findViewById(R.id.share_table1);

			TableLayout t_share1 = new TableLayout(this);

			ScrollView sv = new ScrollView(this);

			t_share1.removeAllViews();
			t_list.removeAllViews();

			// Sized from employee1, which fun_showpopup filled. The Done loop walks the same size,
			// so the list must not change between drawing and Done.
			tr = new TableRow[employee1.size()];

			Log.i("ta", "employee1.size()==" + employee1.size());
			Button btns = (Button) findViewById(R.id.btnshare_done1);
			btns.requestFocus();
			btns.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					check_count1 = 0;
					StringBuilder userEmp = new StringBuilder();
					StringBuilder userId = new StringBuilder();
					for (int i = 0; i < employee1.size(); i++) {
						View v = (View) tr[i].getChildAt(1);
						if (((CheckBox) v).isChecked()) {
							Log.d("Talbot", "Checked");
							if (userEmp.toString().equalsIgnoreCase("")) {
								userEmp.append(employee1.get(i).toString());
								userId.append(employeeId1.get(i).toString());
							} else {
								userEmp.append("," + employee1.get(i).toString());
								userId.append("," + employeeId1.get(i)
										.toString());
							}
						}
					}
					edEmpName = (EditText) findViewById(R.id.edtEmployeeName);
					edEmpName.setText(userEmp.toString());
					fEmployeeId1 = userId.toString();
					popup.setVisibility(View.INVISIBLE);

				}
			});

			for (int i = 0; i < employee1.size(); i++) {

				tr[i] = new TableRow(this);

				TextView t = new TextView(this);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(Color.WHITE);

				t.setTextSize(16);
				t.setWidth(245);
				t.setText(employee1.get(i).toString());
				t.setPadding(6, 0, 0, 0);
				t.setGravity(Gravity.NO_GRAVITY);

				tr[i].addView(t);

				CheckBox chk = new CheckBox(this);
				chk.setId(i);
				EditText et = (EditText) findViewById(R.id.edtEmployeeName);
				if (!et.getText().toString().equalsIgnoreCase("")) {
					String Data[] = et.getText().toString().split(",");
					for (int j = 0; j < Data.length; j++) {
						if (employee1.get(i).toString()
								.equalsIgnoreCase(Data[j])) {
							chk.setChecked(true);
						}

					}
				}
				tr[i].addView(chk);

				t_share1.addView(tr[i]);

			}
			sv.addView(t_share1);
			t_list.addView(sv);

		} else {
			Log.i("tag", "inside no record");

		}
	}

	/**
	 * Schedule-form copy of fun_getEmployee. It writes to edtEmployee instead, uses the local
	 * popup1 so the popup field is left unchanged, and sits at fixed x 750, y 50 since location
	 * stays {0,0}.
	 */
	public void fun_getScheduleEmployee(View v) {
		fun_touch();
		fun_getc(v);
		employee1 = new ArrayList<String>();
		employeeId1 = new ArrayList<String>();

		final FrameLayout popup1 = (FrameLayout) findViewById(R.id.share_search_r);
		header.setText("Employee");
		employee = "";
		if (fun_showpopup()) {

			int[] location = new int[2];
			popup1.setY(location[1] + 50);
			popup1.setX(location[0] + 750);

			Log.d("ABC", "Inside Popo Up Employee 1");
			popup1.setVisibility(View.VISIBLE);

			TableLayout t_list = (TableLayout) findViewById(R.id.share_table1);

			TableLayout t_share1 = new TableLayout(this);

			ScrollView sv = new ScrollView(this);

			t_share1.removeAllViews();
			t_list.removeAllViews();

			tr = new TableRow[employee1.size()];

			Log.i("ta", "employee1.size()==" + employee1.size());
			Button btns = (Button) findViewById(R.id.btnshare_done1);
			btns.requestFocus();
			btns.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					check_count1 = 0;
					StringBuilder userEmp = new StringBuilder();
					StringBuilder userId = new StringBuilder();
					for (int i = 0; i < employee1.size(); i++) {
						View v = (View) tr[i].getChildAt(1);
						if (((CheckBox) v).isChecked()) {
							Log.d("Talbot", "Checked");
							if (userEmp.toString().equalsIgnoreCase("")) {
								userEmp.append(employee1.get(i).toString());
								userId.append(employeeId1.get(i).toString());
							} else {
								userEmp.append("," + employee1.get(i).toString());
								userId.append("," + employeeId1.get(i)
										.toString());
							}
						}
					}
					edEmpName = (EditText) findViewById(R.id.edtEmployee);
					edEmpName.setText(userEmp.toString());
					fEmployeeId1 = userId.toString();
					popup1.setVisibility(View.INVISIBLE);

				}
			});

			for (int i = 0; i < employee1.size(); i++) {

				tr[i] = new TableRow(this);

				TextView t = new TextView(this);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(Color.WHITE);

				t.setTextSize(16);
				t.setWidth(245);
				t.setText(employee1.get(i).toString());
				t.setPadding(6, 0, 0, 0);
				t.setGravity(Gravity.NO_GRAVITY);

				tr[i].addView(t);

				CheckBox chk = new CheckBox(this);
				chk.setId(i);
				EditText et = (EditText) findViewById(R.id.edtEmployee);
				if (!et.getText().toString().equalsIgnoreCase("")) {
					String Data[] = et.getText().toString().split(",");
					for (int j = 0; j < Data.length; j++) {
						if (employee1.get(i).toString()
								.equalsIgnoreCase(Data[j])) {
							chk.setChecked(true);
						}

					}
				}
				tr[i].addView(chk);

				t_share1.addView(tr[i]);

			}
			sv.addView(t_share1);
			t_list.addView(sv);

		}

		else {
			Log.i("tag", "inside no record");

		}
	}

	// ***** PAGE NAVIGATION *****

	public void fun_medicalprofile(View v) {

		// Restarts this screen, which returns all fields and filters to their initial values.
		Intent i = new Intent(getApplicationContext(), medical_profile.class);
		startActivity(i);
		finish();

	}

	public void fun_department(View v) {

		// Navigation handlers mostly finish this activity after starting the target; change
		// password and support keep it on the back stack.
		Intent i = new Intent(getApplicationContext(), department.class);
		startActivity(i);
		finish();

	}

	// LOG OUT
	public void fun_signout(View v) {
		// Finishes, calls Ahv_mainActivity.clearpref and returns to the main activity.
		finish();
		Ahv_mainActivity.clearpref();
		Intent i = new Intent(getApplicationContext(), Ahv_mainActivity.class);
		startActivity(i);

	}

	// Activity List
	public void fun_activitylist(View v) {
		finish();
		Intent i = new Intent(getApplicationContext(), activity_list.class);
		startActivity(i);
	}

	public void fun_viewrecord(View v) {
		// Sets the shared veriable_file.act to 2 before opening the health record screen.
		veriable_file.act = 2;
		Intent i = new Intent(getApplicationContext(),
				patient_health_record.class);
		startActivity(i);
		finish();
	}

	public void fun_changepassword(View v) {
		// Hides popups and the keyboard, then opens change password without finishing, so Back
		// returns here.
		fun_touch();
		Intent i = new Intent(getApplicationContext(), change_password.class);
		startActivity(i);

	}

	public void fun_support(View v) {
		fun_touch();
		Intent i = new Intent(getApplicationContext(), support.class);
		startActivity(i);

	}

	public void fun_medicalprotocol(View v) {
		Intent i = new Intent(getApplicationContext(), medical_protocol.class);
		startActivity(i);
		finish();
	}

	public void fun_employeeprofile(View v) {
		Intent i = new Intent(getApplicationContext(), employeeprofile.class);
		startActivity(i);
		finish();
	}

	public void fun_datePickUp(View v) {

		// One handler for the forms' date fields and picker Done buttons. A field id opens its
		// picker panel. A Done id reads its picker, closes the panel, writes month/day/year into
		// the field and copies it into the matching variable: AddDueDate, AddAppointment,
		// reCurrentDate, reAppointDate or scheDate. Unknown ids do nothing.
		switch (v.getId()) {

		case R.id.edTimeDue:
			lv = (LinearLayout) findViewById(R.id.lineardate123);
			lv.setVisibility(View.VISIBLE);
			break;
		case R.id.edDateApoint:
			lv = (LinearLayout) findViewById(R.id.lineardate123A);
			lv.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_done_emp: {
			// The braces give each Done case its own date and et locals; the month index from
			// DatePicker is raised by 1.
			dt = (DatePicker) findViewById(R.id.datePicker22);
			String date = (dt.getMonth() + 1) + "/" + dt.getDayOfMonth() + "/"
					+ dt.getYear();
			EditText et = (EditText) findViewById(R.id.edTimeDue);
			lv = (LinearLayout) findViewById(R.id.lineardate123);
			lv.setVisibility(View.INVISIBLE);
			et.setText(date);
			AddDueDate = et.getText().toString();
			break;
		}
		case R.id.btn_done_empA: {
			dt = (DatePicker) findViewById(R.id.datePicker22A);
			String date = (dt.getMonth() + 1) + "/" + dt.getDayOfMonth() + "/"
					+ dt.getYear();
			EditText et = (EditText) findViewById(R.id.edDateApoint);
			lv = (LinearLayout) findViewById(R.id.lineardate123A);
			lv.setVisibility(View.INVISIBLE);
			et.setText(date);
			AddAppointment = et.getText().toString();
			break;
		}
		case R.id.edreShedule1:
			lv = (LinearLayout) findViewById(R.id.lineardate11RE);
			lv.setVisibility(View.VISIBLE);
			break;
		case R.id.edreShedule2:
			lv = (LinearLayout) findViewById(R.id.lineardate11RE1);
			lv.setVisibility(View.VISIBLE);
			break;
		case R.id.Button01RE: {
			dt = (DatePicker) findViewById(R.id.datePicker1RE);
			String date = (dt.getMonth() + 1) + "/" + dt.getDayOfMonth() + "/"
					+ dt.getYear();
			EditText et = (EditText) findViewById(R.id.edreShedule1);
			lv = (LinearLayout) findViewById(R.id.lineardate11RE);
			lv.setVisibility(View.INVISIBLE);
			et.setText(date);
			reCurrentDate = et.getText().toString();
			break;
		}
		case R.id.Button01RE1: {
			dt = (DatePicker) findViewById(R.id.datePicker11);
			String date = (dt.getMonth() + 1) + "/" + dt.getDayOfMonth() + "/"
					+ dt.getYear();
			EditText et = (EditText) findViewById(R.id.edreShedule2);
			lv = (LinearLayout) findViewById(R.id.lineardate11RE1);
			lv.setVisibility(View.INVISIBLE);
			et.setText(date);
			reAppointDate = et.getText().toString();
			break;
		}
		case R.id.edDateShedule:
			lv = (LinearLayout) findViewById(R.id.lineardate115);
			lv.setVisibility(View.VISIBLE);
			break;
		case R.id.Button011: {
			dt = (DatePicker) findViewById(R.id.datePicker1);
			String date = (dt.getMonth() + 1) + "/" + dt.getDayOfMonth() + "/"
					+ dt.getYear();
			EditText et = (EditText) findViewById(R.id.edDateShedule);
			lv = (LinearLayout) findViewById(R.id.lineardate115);
			lv.setVisibility(View.INVISIBLE);
			et.setText(date);
			scheDate = et.getText().toString();
			break;
		}
		default:
			break;
		}

	}

	// ***** DEPARTMENT POPUP *****

	public void getDepartmentpopUp(final View v) {
		// Multi-choice department list used by the schedule and reschedule forms.
		// fun_getDepartment fills departName and departId, and departNameSelect starts empty again
		// on each opening.
		fun_touch();
		fun_getc(v);
		final FrameLayout popup1 = (FrameLayout) findViewById(R.id.share_search_r);
		popup1.setVisibility(View.VISIBLE);
		header.setText("Employee");
		fun_getDepartment();
		departNameSelect = new ArrayList<String>();
		employee = "";
		int[] location = new int[2];
		// location stays {0,0}, so placement is fixed: x 850, y 0 for the reschedule arrow; x 750,
		// y 80 for the schedule arrow; x 750, y 50 otherwise.
		switch (v.getId()) {
		case R.id.imageView_medical2Re:

			popup1.setY(location[1] + 0);
			popup1.setX(location[0] + 850);

			break;
		case R.id.imageView_medical2She:
			popup1.setY(location[1] + 80);
			popup1.setX(location[0] + 750);
			break;
		default:
			popup1.setY(location[1] + 50);
			popup1.setX(location[0] + 750);
			break;
		}

		TableLayout t_list = (TableLayout) findViewById(R.id.share_table1);

		TableLayout t_share1 = new TableLayout(this);

		ScrollView sv2 = new ScrollView(this);

		t_share1.removeAllViews();
		t_list.removeAllViews();

		tr = new TableRow[departName.size()];
		Log.i("ta", "departName.size()==" + departName.size());
		Button btns = (Button) findViewById(R.id.btnshare_done1);
		btns.requestFocus();
		Log.d("Corvin", "The Arraylist size is " + departName.size());
		btns.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StringBuilder userEmp = new StringBuilder();
				StringBuilder userId = new StringBuilder();

				check_count1 = 0;

				// Done joins the checked department names and ids with commas into
				// edtdepartment11, fdepart and fdepartId, and also adds each checked name to
				// departNameSelect.
				for (int i = 0; i < departName.size(); i++) {
					View vv = (View) tr[i].getChildAt(1);
					if (((CheckBox) vv).isChecked()) {
						if (userEmp.toString().equalsIgnoreCase("")) {
							userEmp.append(departName.get(i).toString());
							userId.append(departId.get(i).toString());
						} else {
							userEmp.append("," + departName.get(i).toString());
							userId.append("," + departId.get(i).toString());
						}
						departNameSelect.add(departName.get(i).toString());
						Log.d("Talbot", "Checked");
					}
				}
				EditText et = (EditText) findViewById(R.id.edtdepartment11);
				et.setText(userEmp.toString());
				fdepart = userEmp.toString();
				fdepartId = userId.toString();
				Log.d("Talbot", "   " + userEmp.toString());
				popup1.setVisibility(View.GONE);

			}
		});

		for (int i = 0; i < departName.size(); i++) {

			tr[i] = new TableRow(this);

			TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(Color.WHITE);

			t.setTextSize(16);
			t.setWidth(245);
			t.setText(departName.get(i).toString());
			t.setPadding(6, 0, 0, 0);
			t.setGravity(Gravity.NO_GRAVITY);

			tr[i].addView(t);
			CheckBox chk = new CheckBox(this);
			chk.setId(i);
			EditText et = (EditText) findViewById(R.id.edtdepartment11);
			if (!et.getText().toString().equalsIgnoreCase("")) {
				String Data[] = et.getText().toString().split(",");
				for (int j = 0; j < Data.length; j++) {
					if (departName.get(i).toString()
							.equalsIgnoreCase(Data[j])) {
						chk.setChecked(true);
					}

				}
			}
			tr[i].addView(chk);

			t_share1.addView(tr[i]);

		}
		sv2.addView(t_share1);
		t_list.addView(sv2);

	}

	public void fun_getDepartment() {

		// Fetches the departments of the employer identified by veriable_file.userid. Names come
		// from Dept_Name and ids from Dept_id, matched ignoring case, and pair by index.
		departName = new ArrayList<String>();
		departId = new ArrayList<String>();
		String method = "GetDepartmentByEmployer?EmployerId=" + veriable_file.userid;
		parser = null;
		parser = webservices.getwapservice(method);

		try {
			int eventType;
			String nameofevent = null;
			eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				if (eventType == XmlPullParser.TEXT) {
					nameofevent = parser.getText();

				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();
					if (name.equalsIgnoreCase("Dept_Name")) {
						Log.d("Talbot", "The Data iis=====> " + nameofevent);
						Log.d("Talbot", "The Department  ==>  " + nameofevent);
						departName.add(nameofevent);
					}
					if (name.equalsIgnoreCase("Dept_id")) {
						Log.d("Talbot", "The Data iis=====> " + nameofevent);
						Log.d("Talbot", "The departId  ==>  " + nameofevent);
						departId.add(nameofevent);
					}

				}
				eventType = parser.next();

			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	public void fun_showemployee(View v) {

		// Positions the type-ahead popup beside v and empties emp_table without adding rows. It
		// then runs the no-argument fun_showpopup with the employee text, whose results go into
		// emp's arrays rather than the arrays getDataForPopup draws from.
		int[] location = new int[2];
		v.getLocationOnScreen(location);

		popup.setY(location[1] - 105);
		popup.setX(location[0] + 255);
		popup.setVisibility(View.VISIBLE);

		t_share = (TableLayout) findViewById(R.id.emp_table);

		t_share.setVisibility(View.VISIBLE);
		TableLayout t_share1 = new TableLayout(this);

		ScrollView sv = new ScrollView(this);

		t_share1.removeAllViews();
		t_share.removeAllViews();
		LayoutParams lp = new LayoutParams();
		lp.setMargins(0, 0, 0, 2);

		LayoutParams lp1 = new LayoutParams();
		lp1.setMargins(110, 0, 0, 0);
		int c = Color.rgb(191, 223, 251);
		int id = v.getId();

		employee = edtemp.getText().toString();
		if (fun_showpopup()) {
			popup.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * fun_showpopup fills the activity's own popup_data and popup_id. Names use dp or pd and ids
	 * use di or pi, so a name pairs with its id only when both arrive in the same order.
	 */
	public boolean fun_showpopup(String data1) {
		// flag is not changed below, so the result is false only when a Message element is read; a
		// parse error or other exception still returns true with whatever was stored.
		boolean flag = true;
		String method = null;
		// Each source reads its own field: Employee from edtemp, Department from edtdept and
		// clinic from edClinic. Any other value leaves method null.
		if (data1.equalsIgnoreCase("Employee")) {
			Log.d("Corvin", "New Methods");
			method = "GetEmployeeForSearch?EmployeeName=" + edtemp.getText().toString();
		} else if (data1.equalsIgnoreCase("Department")) {
			method = "GetDepartmentForSearch?department=" + edtdept.getText().toString();

		} else if (data1.equalsIgnoreCase("clinic")) {
			method = "GetClinicForSearch?ClinicName=" + edClinic.getText().toString();

		}
		parser = null;
		parser = webservices.getwapservice(method);
		int pd = 0;
		int pi = 0;
		int dp = 0;
		int di = 0;
		// The counters and popup_count restart on every call, but slots beyond the new count keep
		// old text. getDataForPopup draws only popup_count rows, so those slots are not shown.
		popup_count = 0;

		try {
			int eventType;
			String nameofevent = null;
			do {

				eventType = parser.getEventType();
				parser.next();
				eventType = parser.getEventType();
				if (eventType == XmlPullParser.TEXT) {
					nameofevent = parser.getText();

				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();

					if (name.equals("Employee")) {

						Log.d("Corvin", "The Text is " + nameofevent);
						popup_data[pd] = nameofevent.trim();
						pd++;
					} else if (name.equals("iUserId")) {

						popup_id[pi] = nameofevent.trim();
						pi++;
						popup_count++;

					}

					else if (name.equals("Dept_Id")) {

						popup_id[di] = nameofevent.trim();
						di++;
						popup_count++;
					} else if (name.equals("Department")) {

						popup_data[dp] = nameofevent.trim();
						dp++;

					}

					else if (name.equals("ClinicName")) {
						// Clinic names and ids reuse the department counters dp and di, so a reply
						// mixing clinics and departments would interleave them in the same slots.
						Log.d("Corvin", "The Clinic name is " + nameofevent);
						popup_data[dp] = nameofevent.trim();

						dp++;

					} else if (name.equals("ClinicId")) {

						popup_id[di] = nameofevent.trim();
						popup_count++;
						di++;
					}

					else if (name.equals("Message")) {
						// Message means no matches: false is returned with popup_count holding any
						// ids stored before it, and getDataForPopup ignores the result and draws
						// that many rows.
						return false;
					}

				}

			} while (eventType != XmlPullParser.END_DOCUMENT);

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			fun_pullparser();
		} catch (Exception e) {
		}

		return flag;

	}

}
