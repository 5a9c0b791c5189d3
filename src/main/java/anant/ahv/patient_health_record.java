/*
 * Runs an Android screen that lists health records and lets the user open notes for a record, view
 * it, share it, email it, delete it and see its activity history. onCreate reads veriable_file.act
 * to pick one of three modes: 0 lists one patient's records through getAllXML, 2 lists an
 * employer's employee records through fun_getrecord with search popups, and any other value lists
 * medical records through medicalrecord. Each loader parses an XML reply into static parallel
 * arrays, a display method turns those arrays into table rows, and a row's menu button copies that
 * row's ids into veriable_file and shared fields before any action runs. Actions inflate overlay
 * layouts into the RelativeLayout rl, and most close buttons remove rl's last child, so each close
 * takes off the most recently added overlay. fun_touch hides every floating menu, and most
 * java_notes and attachment calls that return true lead to fun_pullparser, which finishes the
 * screen and returns to Ahv_mainActivity.
 */
package anant.ahv;

import anant.ahv.employee.department;
import anant.ahv.employee.employee;
import anant.ahv.employee.employeeprofile;
import anant.ahv.employee.medical_profile;
import anant.ahv.employee.medical_protocol;
import anant.ahv.patient.patient_global;
import anant.ahv.patient.patient_profile;
import anant.ahv.patient.trusted_contact;
import anant.ahv.patient.trustee;
import anant.ahv.patient.webservices;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Most fields are static, so their values are shared by every instance of this screen and outlive
 * it. fun_submenuaction and fun_empviewrecord start fresh instances, which see earlier static
 * values such as selected provider ids unless onCreate resets them. getAllXML is static and can
 * only reach the static fields.
 */
public class patient_health_record extends Activity {
	// variable declearation
	String emp_h;
	/**
	 * True means the next tap on the date header switches the employer list to ascending order;
	 * each tap flips it together with emp_sort and the arrow icon.
	 */
	boolean emp_flag;
	/**
	 * Set by getAllXML when the reply holds a Message tag instead of records. onCreate, fun_notes
	 * and fun_delete_record check it to show "No Record Found", and the patient-list paths put it
	 * back to false after doing so.
	 */
	static Boolean norecordfound = false;
	EditText clinic, pathology, employer, payer, radiology, pharmacy, edtrecordtitle;
	/**
	 * emp_sort is sent as SortStatus for the employer list and is only ever "asc" or "desc".
	 * email_att holds the attachment count text of the row whose menu was opened last;
	 * fun_send_email shows the attachment icon when it parses to more than zero.
	 */
	String emp_sort = "desc", email_att;
	/**
	 * Note id sent with add or edit requests: notes_add clears it for a new note, while edit_notes
	 * and the edit form's submit copy veriable_file.note_id into it.
	 */
	static String noteid = "";
	/**
	 * Rows on the current page of the patient or medical list. getAllXML counts srno tags and
	 * medicalrecord counts DateofRecord tags; fun_displayData and fun_displaylist draw exactly
	 * this many rows, so each counted row needs a value in every array the display reads.
	 */
	static int count = 0;
	static LinearLayout l_menu;
	/**
	 * Page size sent as PageSize to the patient and medical record services; onCreate also parses
	 * it into ps for the paging checks.
	 */
	static String pagesize = "10";
	/**
	 * One-based page of the patient record list; the next and previous buttons change it before
	 * refetching, and onCreate resets it to 1.
	 */
	static int current_page = 1;
	static Boolean msg1 = false;
	/**
	 * total is TotalNoofRecord from the latest list reply, used both to size the arrays and to
	 * decide whether a next page exists. total1 plays the same paging role for notes in
	 * fun_display_notes.
	 */
	static int total = 0, total1 = 0;
	/**
	 * Values for a note being added or edited: add_type is "1" when the type field reads Public
	 * and "2" otherwise, and add_title and add_disc hold the form text checked by fun_addnotes.
	 */
	static String add_type = "1", add_title, add_disc;
	/**
	 * mode is "Add" or "Edit" for the note request. note_pagesize is parsed into note_ps by
	 * fun_notes; with 7 per page, 15 notes make 3 pages.
	 */
	static String mode = "", message1 = "", note_pagesize = "7";
	static String patient_name, vphonehome, vphonemobile, vphonework,
			country, state, address, city, zip;
	/**
	 * 0 while every child of rl may be removed; fun_view sets 1 so removeallview keeps rl's first
	 * child, the view record layout, and view_close sets it back to 0.
	 */
	int check_share;
	/**
	 * Parallel arrays in which index i of every array describes one row. The record arrays among
	 * them are reallocated to length total at each TotalNoofRecord tag, so they are sized for the
	 * whole total but hold one page; title, name1, datetime, iuserid and type hold the note rows
	 * drawn by fun_display_notes.
	 */
	static String[] title, name1, datetime, iuserid, type, typeofrecord,
			recordtitle, createdby, srno, owneruser;
	/**
	 * More record columns indexed like the arrays above; recordid, providerid and filecount feed
	 * the row buttons.
	 */
	static String[] categoryofrecord, recordid, dateofrecord, providerid,
			filecount;
	String[] status, attachment_count;
	/**
	 * Share history rows drawn by fun_display_share_record_list, fixed at 100 slots;
	 * display_share_count says how many are filled.
	 */
	static String[] display_share_name = new String[100];
	static String[] display_share_date = new String[100];
	static String[] display_share_time = new String[100];
	static int display_share_count = 0;
	/**
	 * note_id[i] is the id of note row i; that row's menu button copies it to
	 * veriable_file.note_id.
	 */
	static String[] notes_srno, note_id;
	static String share_message;
	/**
	 * current is the one-based page of the medical record list. cp holds the page on which the
	 * previous button is hidden, set to 1 when a list opens. note_ps and note_cp are the notes
	 * page size and first page.
	 */
	int current, cp = 0, note_ps = 0, note_cp = 1;
	/**
	 * One-based notes page; reset to 1 whenever the notes overlay is opened from the screen or
	 * closed.
	 */
	static int note_currentpage = 1;
	FrameLayout l;
	/**
	 * Static strings shared across methods: url and curr are set by getAllXML, the view_* values
	 * are shown by fun_view after java_notes.fun_view_record, the selected_note_* values by
	 * fun_desplay_selected_note, and to, cc, bcc, subject and comment are filled by fun_send
	 * before java_notes.fun_sendmail.
	 */
	static String patient_id, curr, curr1, selected_userid,
			view_name, view_username, url,
			selected_note_type, share_search1 = "", view_typeofrecord,
			selected_note_title, selected_note_description, view_recordtitle,
			email_msg, bcc, to, cc, text, view_category,
			comment, subject, view_doctorname, view_attachment,
			view_orgname, view_recordremark, view_dateofrecord,
			activity_message, att_recordid, message,
			provider_name, patient_detail;
	EditText edtto, edtcc, edtbcc, edtsub, edtdata, edts1, edtemp, edtdept,
			edttypeofrecord, edtstart, edtend;
	Button btnprev, btnnext, btnclose_notes, btnadd_notes, btn,
			btnprev_patient, btnnext_patient, btnnote, btnview, btnview1,
			btnnext_emp, btnprev_emp, btnnext_note, btnprev_note;
	static Boolean add_tag = false;
	TextView txtpatientname, txtname, txtphone, txtheader, txtfooter,
			txtrecordtitle, txtusername;
	/**
	 * Page size used in the paging checks of the patient, medical and activity lists;
	 * fun_recordactivitylist overwrites it with r_pagesize.
	 */
	int ps = 0;
	ImageView im, email_img;
	LinearLayout main_menu;
	EditText note_title, note_desc, note_type, notes_type_menu;
	static int count1 = 0;
	static int email_userid;
	alertdialogmanagment alert;
	ScrollView sv;
	TableLayout tl, tl1, menu, notes_tl, t_share, activitylist_table, shareview_table;
	TableRow actvitylist_tablerow;
	RelativeLayout rl, rl1;
	FrameLayout fm, frame_share, frame_emp;
	static String share_c_selected_userid, share_p_selected_userid,
			share_o_selected_userid, share_f_selected_userid,
			share_k_selected_userid, share_h_selected_userid;
	LinearLayout menu_privte_public, view_record_menu;
	LinearLayout menu_edit_delete, l5, l_date;
	LinearLayout linear;
	String notes_mode;
	boolean menu_state = true;
	Boolean mode_flag = true;
	XmlPullParser parser;
	String record_title, m;
	boolean flag;

	/**
	 * Clinic choices for the share picker: row i across the share_c arrays is one provider, and
	 * share_count tells how many of the 100 slots are filled. The p, o, f, k and h groups below
	 * follow the same shape for the other pickers.
	 */
	static String[] share_c_uid = new String[100];
	static String[] share_c_uname = new String[100];
	static String[] share_c_name = new String[100];
	static String[] share_c_country = new String[100];
	static String[] share_c_city = new String[100];
	static String[] share_c_address = new String[100];
	static int share_count = 0;
	/**
	 * Reset to 0 each time the share form opens; fun_submitshare shows its confirmation only when
	 * q is above zero after its share calls.
	 */
	static int q = 0;

	/**
	 * Filled for the pathology picker, which calls java_notes.shared with type "r" rather than
	 * "p".
	 */
	static String[] share_p_uid = new String[100];
	static String[] share_p_uname = new String[100];
	static String[] share_p_name = new String[100];
	static String[] share_p_country = new String[100];
	static String[] share_p_city = new String[100];
	static String[] share_p_address = new String[100];
	static int share_p_count = 0;

	static String[] share_o_uid = new String[100];
	static String[] share_o_uname = new String[100];
	static String[] share_o_name = new String[100];
	static String[] share_o_country = new String[100];
	static String[] share_o_city = new String[100];
	static String[] share_o_address = new String[100];
	static int share_o_count = 0;

	static String[] share_f_uid = new String[100];
	static String[] share_f_uname = new String[100];
	static String[] share_f_name = new String[100];
	static String[] share_f_country = new String[100];
	static String[] share_f_city = new String[100];
	static String[] share_f_address = new String[100];
	static int share_f_count = 0;

	static String[] share_k_uid = new String[100];
	static String[] share_k_uname = new String[100];
	static String[] share_k_name = new String[100];
	static String[] share_k_country = new String[100];
	static String[] share_k_city = new String[100];
	static String[] share_k_address = new String[100];
	static int share_k_count = 0;

	static String[] share_h_uid = new String[100];
	static String[] share_h_uname = new String[100];
	static String[] share_h_name = new String[100];
	static String[] share_h_country = new String[100];
	static String[] share_h_city = new String[100];
	static String[] share_h_address = new String[100];
	static int share_h_count = 0;

	/**
	 * Filters sent to GetEmployeeHealthRecordsList. emp_search, dept_search and record_search hold
	 * ids picked from the search popups, not typed text; the title and date filters are read from
	 * their fields on each fetch.
	 */
	String emp_search = "", dept_search = "", job_search = "", recordtitle_search = "",
			record_search = "", startdate = "", enddate = "";

	/**
	 * Employee and department names for each employer list row, indexed like the record arrays.
	 */
	String[] emp_employee, emp_dept;
	/**
	 * emp_currentpage stays 1 and marks the page where the previous button is hidden; emp_current
	 * is the page being shown.
	 */
	int emp_pagesize = 10, emp_currentpage = 1;
	int emp_count = 0, emp_current = 1;
	/**
	 * Screen position of the button that last opened a share picker; the pickers place themselves
	 * relative to it.
	 */
	int[] location = new int[2];
	/**
	 * Paging and sort settings of the record activity list, set here before
	 * record_activity.fun_getrecordlist is called; r_status is "asc" or "desc".
	 */
	static String r_pagesize = "10", r_curr = "1", r_col = "activity_id",
			r_status = "desc";
	/**
	 * r_count is the number of activity rows to draw and r_current the one-based page of that
	 * list.
	 */
	static int r_count = 0, r_current = 1;
	static String r_recordid;
	/**
	 * Names and ids for the employer search popup, 200 slots each, filled by fun_showpopup;
	 * popup_count counts the ids read.
	 */
	String[] popup_data = new String[200];
	String[] popup_id = new String[200];
	int popup_count;
	/**
	 * Activity rows drawn by fun_displayrecordactivitylist; index i across these arrays is one
	 * activity.
	 */
	static String[] activity_srno, activity_title, activity_type,
			activity_patientname, activity_recorduserid, activity_providename,
			activity_att_name, activity_recordtitle, activity_id, activity_date,
			activity_userid;
	/**
	 * Details of the selected record shown at the top of the share history overlay.
	 */
	static String activity_view_dateofrecord, activity_view_category,
			activity_view_typeof, activity_view_doctorname,
			activity_view_attachmentcount, activity_view_name,
			activity_view_recordtitle, activity_view_message,
			activity_view_recordremark, activity_view_createdby,
			activity_view_username;
	/**
	 * Total activity count compared against ps times r_current to decide whether a next page
	 * exists.
	 */
	static int activity_total;

	// close button of notes popup
	View.OnClickListener notes_close = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Removes the topmost child of rl, which is the notes overlay while nothing is open
			// above it, then resets notes paging so the next opening starts on page 1.
			rl.removeViewAt(rl.getChildCount() - 1);
			fun_touch();
			note_currentpage = 1;
		}
	};

	// add button of notes popup
	View.OnClickListener notes_add = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The outer frame's click handler is set again here; it only hides floating menus.
			FrameLayout fm = (FrameLayout) findViewById(R.id.FrameLayout1);
			fm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					fun_touch();
				}
			});
			fun_touch();
			rl.setVisibility(View.VISIBLE);
			// An empty noteid marks this as a new note; the edit path fills noteid before reaching
			// the same fun_addnotes.
			noteid = "";
			// The add form is stacked on top of the notes overlay, so cancel removes it and leaves
			// the notes list visible.
			View hiddenInfo = getLayoutInflater().inflate(R.layout.add_notes, rl, false);
			rl.addView(hiddenInfo);
			note_title = (EditText) findViewById(R.id.edttitle);
			note_title.setFocusableInTouchMode(true);
			note_title.requestFocus();
			note_type = (EditText) findViewById(R.id.drptypeadd);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(note_title, InputMethodManager.SHOW_IMPLICIT);
			note_desc = (EditText) findViewById(R.id.edtdesc);
			note_desc.setScroller(new Scroller(getApplicationContext()));
			note_desc.setVerticalScrollBarEnabled(true);
			TextView submit = (TextView) findViewById(R.id.txtsubmit);
			TextView cancel = (TextView) findViewById(R.id.txtcancel);
			TextView notes_patient = (TextView) findViewById(R.id.txtpatient1);
			TextView notes_recordtitle = (TextView) findViewById(R.id.txtrecordtitle1);
			Log.i("tag", "add=" + txtname.getText().toString());
			notes_patient.setText(txtname.getText().toString());
			notes_recordtitle.setText(record_title);
			// Patient name and record title are copied into veriable_file, where other classes can
			// read them.
			veriable_file.txtname = txtname.getText().toString();
			veriable_file.recordtitle = record_title;
			btn = (Button) findViewById(R.id.touch);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					fun_touch();
				}
			});
			note_desc.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// The description box shrinks to 80 high while it has focus and returns to 240
					// when focus leaves, with the same 1065 width and margins both times.
					if (hasFocus) {
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								1065, 80);
						lp.setMargins(10, 10, 0, 0);
						note_desc.setLayoutParams(lp);
					} else {
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								1065, 240);
						lp.setMargins(10, 10, 0, 0);
						note_desc.setLayoutParams(lp);
					}
				}
			});
			// notes_type_menu is the same drptypeadd field as note_type: presspublic and
			// pressprivate write Public or Private into it, and submit reads it back through
			// note_type.
			notes_type_menu = (EditText) findViewById(R.id.drptypeadd);
			l_menu = (LinearLayout) findViewById(R.id.notetype);
			notes_type_menu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					fun_touch();
					fun_getc(v);
					l_menu.setVisibility(View.VISIBLE);
				}
			});
			submit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// fun_keyboardclose moves focus from the description to the title before
					// hiding the keyboard.
					fun_keyboardclose();
					mode = "Add";
					add_title = note_title.getText().toString();
					Log.i("title", note_title.getText().toString());
					add_disc = note_desc.getText().toString();
					add_disc.toString();
					// Only the text Public, in any case, gives type "1"; an empty field or Private
					// gives "2".
					if (note_type.getText().toString()
							.equalsIgnoreCase("Public"))
						add_type = "1";
					else
						add_type = "2";
					fun_addnotes(arg0);
				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// rl.removeView(sv) removes the ScrollView field only when it is a direct
					// child of rl; the next call removes the topmost child, the add form.
					fun_keyboardclose();
					Log.i("tad", "child in cancel" + rl.getChildCount());
					rl.removeView(sv);
					rl.removeViewAt(rl.getChildCount() - 1);
					Log.i("tag", "child=" + rl.getChildCount());
				}
			});
		}
	};

// android on create
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// veriable_file.act picks one of three layouts and data sources; the block after the
		// branches wires controls that every layout has.
		if (veriable_file.act == 0) {
			// patientid comes from the starting Intent and is sent with every getAllXML request.
			patient_id = getIntent().getStringExtra("patientid");
			setContentView(R.layout.health_record);

			l = (FrameLayout) findViewById(R.id.linear);
			main_menu = (LinearLayout) findViewById(R.id.main_menu);
			l.setVisibility(View.INVISIBLE);
			btnnote = (Button) findViewById(R.id.btnnote);
			btnview = (Button) findViewById(R.id.btnview);
			rl = (RelativeLayout) findViewById(R.id.reletivelayout);
			rl.setVisibility(View.VISIBLE);
			// Overlays left from an earlier use are removed, so rl starts empty.
			rl.removeAllViews();
			check_share = 0;
			btnnext = (Button) findViewById(R.id.btnnext);
			btnprev = (Button) findViewById(R.id.btnprev);
			norecordfound = false;
			current_page = 1;
			// ps is parsed from pagesize and cp marks page 1 as the page where Previous is hidden.
			ps = Integer.valueOf(pagesize);
			cp = current_page;
			TextView txtusername = (TextView) findViewById(R.id.textView9);
			txtusername.setText(patient_global.txtfooter);
			txtname = (TextView) findViewById(R.id.txtname);
			txtphone = (TextView) findViewById(R.id.txtphone);
			TextView tname = (TextView) findViewById(R.id.textView1);
			TextView tadd = (TextView) findViewById(R.id.textView2);
			TextView tcity = (TextView) findViewById(R.id.textView3);
			TextView tloc = (TextView) findViewById(R.id.txtLocation);
			TextView tcreated = (TextView) findViewById(R.id.CreatedBy);
			TextView tatt1 = (TextView) findViewById(R.id.attechment1);
			TextView tmenu1 = (TextView) findViewById(R.id.button1);

			tname.setTextColor(Color.BLACK);
			tname.setBackgroundColor(Color.rgb(159, 181, 214));
			tadd.setTextColor(Color.BLACK);
			tadd.setBackgroundColor(Color.rgb(159, 181, 214));
			tcity.setTextColor(Color.BLACK);
			tcity.setBackgroundColor(Color.rgb(159, 181, 214));
			tloc.setTextColor(Color.BLACK);
			tloc.setBackgroundColor(Color.rgb(159, 181, 214));
			tcreated.setTextColor(Color.BLACK);
			tcreated.setBackgroundColor(Color.rgb(159, 181, 214));
			tatt1.setTextColor(Color.BLACK);
			tatt1.setBackgroundColor(Color.rgb(159, 181, 214));
			tmenu1.setTextColor(Color.BLACK);
			tmenu1.setBackgroundColor(Color.rgb(159, 181, 214));

			// getAllXML returning true means a failed fetch or parse, and that still shows "No Record
			// Found". norecordfound separately marks a server Message reply.
			if (getAllXML()) {
				tl = (TableLayout) findViewById(R.id.healthlayout);
				fun_dataNotFound();
			} else if (norecordfound) {
				// For a Message reply tl is pointed at healthlayout, cleared, and fun_dataNotFound
				// adds the message row there with both paging buttons hidden.
				btnprev.setVisibility(View.INVISIBLE);
				btnnext.setVisibility(View.INVISIBLE);
				tl = (TableLayout) findViewById(R.id.healthlayout);
				tl.removeAllViews();
				norecordfound = false;
				fun_dataNotFound();
			} else {
				fun_displayData();
			}
			Button btnback = (Button) findViewById(R.id.btnback);
			btnback.setOnClickListener(new View.OnClickListener() { 

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			btnnext.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Next page: the record menu is hidden, current_page rises by one and the page
					// is refetched; a true result from getAllXML leaves through fun_pullparser.
					l.setVisibility(View.INVISIBLE);
					current_page++;
					if (getAllXML()) {
						fun_pullparser();
					} else
						fun_displayData();
				}
			});

			btnprev.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					l.setVisibility(View.INVISIBLE);
					// Previous mirrors Next; fun_displayData hides this button on page 1, which
					// keeps current_page from going below 1.
					current_page--;
					if (getAllXML())
						fun_pullparser();
					else {
						fun_displayData();
					}
				}
			});
			// Users with cregtype "a" also get the record-type submenu labelled from
			// veriable_file.recorddesc.
			if (veriable_file.cregtype.equalsIgnoreCase("a"))
				set_submenu();

		} else if (veriable_file.act == 2) {
			// Employer view: records of employees, filtered by employee, department, type of
			// record, title and dates.
			setContentView(R.layout.employee_view_record);
			txtfooter = (TextView) findViewById(R.id.txtfooter_username);
			txtfooter.setText(patient_global.txtfooter);	
			
			rl = (RelativeLayout) findViewById(R.id.reletivelayout1);
			rl.setVisibility(View.VISIBLE);
			rl.removeAllViews();
			l = (FrameLayout) findViewById(R.id.linear);
			btnnote = (Button) findViewById(R.id.btnnote);
			btnview = (Button) findViewById(R.id.btnview);
			txtname = (TextView) findViewById(R.id.txtname1);
			// The employer list starts on page 1 on every creation; the search filters are
			// instance fields and start empty.
			emp_current = 1;
			btnnext_emp = (Button) findViewById(R.id.btnnext_emp);
			btnprev_emp = (Button) findViewById(R.id.btnprev_emp);
			frame_emp = (FrameLayout) findViewById(R.id.emp_popup);
			edtemp = (EditText) findViewById(R.id.edtemployee);
			// The employee field takes focus, and fun_getc hides the keyboard for it.
			edtemp.requestFocus();
			if (edtemp.hasFocus())
				fun_getc(edtemp);
			edtdept = (EditText) findViewById(R.id.edtdepartment);
			edttypeofrecord = (EditText) findViewById(R.id.edttypeofrecord);

			im = (ImageView) findViewById(R.id.img_sort_emp);
			im.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.arrowdown1));
			 edtstart = (EditText) findViewById(R.id.edtStart_emp);
			 edtend = (EditText) findViewById(R.id.edtEnd_emp);
			main_menu = (LinearLayout) findViewById(R.id.TableLayout_e);
			 edtrecordtitle = (EditText) findViewById(R.id.edtRecordtitle_emp);

			if (fun_getrecord())
				fun_recordsNotFound();
			else
				fun_displayrecord();
			/**
			 * Setting search on type into edit text
			 */
			edtemp.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					// The popup is hidden before a change while the old length is 3 or less, and a
					// lookup runs after every change that leaves 3 or more characters. Typing a
					// third character hides then reopens it; each later character fetches again.
					if (edtemp.length() <= 3)
						frame_emp.setVisibility(View.INVISIBLE);

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (edtemp.length() >= 3) {

						fun_show(edtemp, edtemp.getText().toString());

					}
				}
			});

			edtdept.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Here the check runs in onTextChanged and sees the new length: at exactly 3
					// characters the popup is hidden and afterTextChanged then opens it again with
					// fresh matches.
					if (edtdept.length() <= 3)
						frame_emp.setVisibility(View.INVISIBLE);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (edtdept.length() >= 3) {

						fun_show(edtdept, edtdept.getText().toString());

					}
				}
			});
			edttypeofrecord.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					if (edttypeofrecord.length() <= 3)
						frame_emp.setVisibility(View.INVISIBLE);

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (edttypeofrecord.length() >= 3) {

						fun_show(edttypeofrecord, edttypeofrecord.getText()
								.toString());

					}
				}
			});
			TextView txtdate = (TextView) findViewById(R.id.txtdate_emp);
			txtdate.setClickable(true);
			emp_flag = true;
			txtdate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Each tap flips between ascending and descending date order, swaps the arrow
					// icon and refetches the current employer page in the new order.
					if (emp_flag == true) {

						emp_sort = "asc";

						im.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.arrowup1));

						emp_flag = false;
					} else if (emp_flag == false) {
						emp_sort = "desc";
					
						im.setBackgroundResource(0);
						im.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.arrowdown1));
						emp_flag = true;
					}
					if (fun_getrecord())
						fun_recordsNotFound();
					else
						fun_displayrecord();
				}
			});
		} else {
			// Any other act value shows the medical record list for the submenu entry chosen in
			// fun_submenuaction, titled with patient_global.txtheader.
			setContentView(R.layout.all_medical_record);
			l = (FrameLayout) findViewById(R.id.linear);
			main_menu = (LinearLayout) findViewById(R.id.main_menu1);
			l.setVisibility(View.INVISIBLE);
			btnnote = (Button) findViewById(R.id.btnnote);
			btnview = (Button) findViewById(R.id.btnview);
			rl = (RelativeLayout) findViewById(R.id.reletivelayout);
			rl.setVisibility(View.VISIBLE);
			rl.removeAllViews();
			// cp and current both end at 1, so the list opens on page 1 with Previous hidden.
			cp = 0;
			check_share = 0;

			btnnext_patient = (Button) findViewById(R.id.btnnext_patient);
			btnprev_patient = (Button) findViewById(R.id.btnprev_patient);
			norecordfound = false;
			current = 1;
			cp = current;
			ps = Integer.valueOf(pagesize);

			txtheader = (TextView) findViewById(R.id.txtHeader);
			txtfooter = (TextView) findViewById(R.id.txtfooter_username);
			txtheader.setText(patient_global.txtheader);
			txtfooter.setText(patient_global.txtfooter);
			menu = (TableLayout) findViewById(R.id.main_menu);
			txtname = (TextView) findViewById(R.id.txtname);
			tl = (TableLayout) findViewById(R.id.submenu);
			m = "";
			// medicalrecord returns true only for a Message reply, which shows "No Record Found";
			// otherwise the parsed page is drawn.
			if (medicalrecord())
				fun_patientsNotFound();
			else
				fun_displaylist();
			// In this mode the submenu buttons are labelled for every user, not only for cregtype
			// "a".
			set_submenu();
			}
		
			// FrameLayout1 is looked up for all three layouts; tapping it hides floating menus.
			fm = (FrameLayout) findViewById(R.id.FrameLayout1);
		fm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fun_touch();
			}
		});

		// permitAll lifts StrictMode checks for the main thread from here on, so the network
		// fetches run from click handlers do not raise StrictMode violations.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		btnnote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opening notes always starts at page 1, and note_cp matches it so Previous is
				// hidden there.
				note_currentpage = 1;
				note_cp = 0;
				note_cp = note_currentpage;
				// tl is pointed at the record table before fun_notes, which repoints it at the
				// notes table.
				tl = (TableLayout) findViewById(R.id.tablelayout2);
				fun_notes(v);
			}
		});
		btnview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				fun_view();
			}
		});
	}

	// patient list page
	public void fun_viewrecord(View v) {
		// The current screen finishes before the patient list starts, so Back from the list does
		// not return here.
		finish();
		Intent i = new Intent(getApplication(), patient_list.class);
		startActivity(i);
	}

	// record activity history
	public void fun_activitylist(View v) {
		finish();
		Intent i = new Intent(getApplicationContext(), activity_list.class);
		startActivity(i);
	}

	/**
	 * Loads one page of records for patient_id into the static arrays and fills the patient
	 * address and phone fields. It returns true only when the records cannot be fetched or parsed. A "Message"
	 * tag returns false with norecordfound set, and callers check that flag to show "No Record
	 * Found".
	 */
	public static boolean getAllXML() {
		try {

			// The page number and PageSize go into the GetAHVPatientInfo query for patient_id,
			// together with the login id and name from veriable_file.
			curr = String.valueOf(current_page);
			url = veriable_file.host + "GetAHVPatientInfo?LoginUserId="
					+ veriable_file.userid + "&LoginUserName="
					+ veriable_file.username + "&PatientId=" + patient_id
					+ "&PageSize=" + pagesize + "&CurrentPage=" + curr;

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// Namespace awareness makes getName return local tag names, so tags are matched
			// without prefixes.
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new InputStreamReader(getUrlData(url)));
			// Flag and row count are reset before parsing so values from the previous page never
			// carry over.
			norecordfound = false;
			count = 0;
			// Each array has its own index, so the i-th occurrence of a tag fills slot i; the
			// columns line up only when every record carries every tag. count follows srno only.
			int eventType, sr = 0, dr = 0, cr = 0, tr = 0, cb = 0, ri = 0, fc = 0, rt = 0, p = 0, ou = 0;
			parser.getEventType();
			do {
				parser.next();
				eventType = parser.getEventType();
				// text keeps the last TEXT event, so at an END_TAG it holds that element's
				// content; an element with no text leaves the previous value in place.
				if (eventType == XmlPullParser.TEXT)
					text = parser.getText();

				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();
					// TotalNoofRecord must come before any record tag, because the arrays only
					// exist once it is parsed; a record tag first makes the array access throw,
					// and the catch below returns true. If the total text is not a number, total
					// keeps its earlier value and the arrays take that size.
					if (name.equals("TotalNoofRecord")) {

						try {
							total = Integer.valueOf(text.trim());
							Log.i("inside totalno", "" + total);
						} catch (Exception e) {
						}
						srno = new String[total];
						dateofrecord = new String[total];
						typeofrecord = new String[total];
						categoryofrecord = new String[total];
						createdby = new String[total];
						recordid = new String[total];
						recordtitle = new String[total];
						filecount = new String[total];
						providerid = new String[total];
						owneruser = new String[total];
					} else if (name.equals("Name"))
						patient_name = text.trim();
					else if (name.equals("State")) {
						state = text.trim();
						Log.i("state", state);
					} else if (name.equals("Zip"))
						zip = text.trim();
					else if (name.equals("vPhoneWork"))
						vphonework = text.trim();
					else if (name.equals("vPhoneHome"))
						vphonehome = text.trim();
					else if (name.equals("City"))
						city = text.trim();
					else if (name.equals("address"))
						address = text.trim();
					else if (name.equals("vPhoneMobile"))
						vphonemobile = text.trim();
					else if (name.equals("Country")) {
						country = text.trim();
						Log.i("country", country);
					}

					else if (name.equals("srno")) {
						// Each srno closes a record row and adds one to count, which the display
						// loop uses as its row count.
						srno[sr] = text.trim();
						sr++;
						count++;
					} else if (name.equals("DateofRecord")) {
						dateofrecord[dr] = text.trim();
						Log.i("dateof record", dateofrecord[dr]);
						dr++;
					} else if (name.equals("vRecordDesc")) {
						categoryofrecord[cr] = text.trim();

						cr++;
					} else if (name.equals("vRecordSubDesc")) {
						typeofrecord[tr] = text.trim();

						tr++;
					} else if (name.equals("vorganizationname")) {
						createdby[cb] = text.trim();

						cb++;
					} else if (name.equals("FileCount")) {
						filecount[fc] = text.trim();

						fc++;
					} else if (name.equals("iUserRecordId")) {
						recordid[ri] = text.trim();

						ri++;
					} else if (name.equals("vRecordTitle")) {
						recordtitle[rt] = text.trim();

						rt++;
					} else if (name.equals("vOwnerUser")) {
						owneruser[ou] = text.trim();

						ou++;
					} else if (name.equals("ProviderId")) {
						providerid[p] = text.trim();

						p++;
					} else if (name.equals("Message")) {

						message1 = text;
						norecordfound = true;
						return false;
					}

				}

			} while (eventType != XmlPullParser.END_DOCUMENT);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return true;
		} catch (Exception e) {
			return true;
		}
		return false;

	}

	// get http metod function
	public static InputStream getUrlData(String url)
			throws URISyntaxException, ClientProtocolException, IOException {

		// The request goes through the shared Ahv_mainActivity.client, and only the response body
		// stream is returned for the parser to read.
		HttpGet method = new HttpGet(new URI(url));
		HttpResponse res = Ahv_mainActivity.client.execute(method);
		return res.getEntity().getContent();
	}

	// display xml data
	private static void fun_dispaly(HttpResponse res) {
		try {
			// Reads the whole entity into a String, which consumes it, and only logs that text.
			HttpEntity r = res.getEntity();
			String xmlString = EntityUtils.toString(r);

			Log.i("respose body", xmlString);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// display xml data on screen
	public void fun_displayData() {
		// The header line is the patient's name followed by each non-empty address part joined
		// with ", ": with address empty, city Springfield and the rest empty it reads "Name,
		// Springfield". The address and phone fields must already be set by getAllXML, since
		// length() is called on each.
		txtname.setText("");

		txtname.setText(veriable_file.patient_name);
	
		if (address.length() > 0)
			txtname.setText(txtname.getText().toString() + ", " + address);
		if (city.length() > 0)
			txtname.setText(txtname.getText().toString() + ", " + city);
		if (state.length() > 0)
			txtname.setText(txtname.getText().toString() + ", " + state);
		if (country.length() > 0)
			txtname.setText(txtname.getText().toString() + ", " + country);
		if (zip.length() > 0)
			txtname.setText(txtname.getText().toString() + ", " + zip);
		txtphone.setText("");
		// Home and mobile numbers are each shown with their label only when non-empty; the work
		// phone is parsed but not shown.
		if (vphonehome.length() > 0)
			txtphone.setText(txtphone.getText().toString() + "(Home)"
					+ vphonehome + " ");
		if (vphonemobile.length() > 0)
			txtphone.setText(txtphone.getText().toString() + "(cell)"
					+ vphonemobile);
		// Next shows while ps * current_page < total. With ps 10 and total 23: page 1 shows Next
		// only, page 2 shows both, page 3 (30 >= 23) shows only Previous. cp holds 1, so Previous
		// is hidden on page 1.
		if (ps * current_page < total) {
			Log.i("inside if", " " + total);
			btnnext.setVisibility(View.VISIBLE);
			if (cp == current_page) {
				btnprev.setVisibility(View.INVISIBLE);

			} else {

				btnprev.setVisibility(View.VISIBLE);
			}

		}

		else if (ps * current_page >= total) {
			
			btnnext.setVisibility(View.INVISIBLE);
			btnprev.setVisibility(View.VISIBLE);
			if (cp == current_page) {
				btnprev.setVisibility(View.INVISIBLE);

			}
		}
		// Rows go into tablelayout2, cleared first so a new page replaces the old one.
		tl = (TableLayout) findViewById(R.id.tablelayout2);

		tl.removeAllViews();
		TableRow.LayoutParams lp = new TableRow.LayoutParams();
		lp.setMargins(3, 0, 0, 0);
		int c;
		boolean attech = true;
		// c flips between two blues on every row, so the first row gets rgb(216, 235, 252) and
		// rows alternate from there.
		c = Color.rgb(191, 223, 251);
		for (int i = 0; i < count; i++) {
			Log.d("inside for", "inside for");
			TableRow tr = new TableRow(this);
			tr.setId(i);

			if (c == Color.rgb(191, 223, 251)) {
				c = Color.rgb(216, 235, 252);
			} else {
				c = Color.rgb(191, 223, 251);
			}

			TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setText(dateofrecord[i].toString());
			t.setSingleLine();
			t.setPadding(6, 7, 0, 0);
			t.setHeight(40);
			t.setGravity(Gravity.NO_GRAVITY);
			t.setTextSize(21);
			t.setWidth(160);
			tr.addView(t);

			TextView t1 = new TextView(this);
			t1.setTextColor(Color.BLACK);
			t1.setBackgroundColor(c);
			t1.setText(categoryofrecord[i].toString());
			t1.setEllipsize(TextUtils.TruncateAt.END);
			t1.setSingleLine();
			t1.setHeight(40);
			t1.setPadding(6, 7, 0, 0);
			t1.setGravity(Gravity.NO_GRAVITY);
			t1.setTextSize(21);
			t1.setWidth(240);
			tr.addView(t1, lp);

			TextView t2 = new TextView(this);
			t2.setTextColor(Color.BLACK);
			t2.setText(typeofrecord[i].toString());
			t2.setEllipsize(TextUtils.TruncateAt.END);
			t2.setSingleLine();
			t2.setBackgroundColor(c);
			t2.setPadding(6, 7, 0, 0);
			t2.setHeight(40);
			t2.setGravity(Gravity.NO_GRAVITY);
			t2.setTextSize(21);
			t2.setWidth(246);
			tr.addView(t2, lp);

			TextView t3 = new TextView(this);
			t3.setTextColor(Color.BLACK);
			t3.setText(recordtitle[i].toString());
			t3.setEllipsize(TextUtils.TruncateAt.END);
			t3.setSingleLine();
			t3.setPadding(6, 7, 0, 0);
			t3.setHeight(40);

			t3.setGravity(Gravity.NO_GRAVITY);
			t3.setTextSize(21);
			t3.setBackgroundColor(c);
			t3.setWidth(235);
			tr.addView(t3, lp);

			TextView t4 = new TextView(this);
			t4.setTextColor(Color.BLACK);
			t4.setTextSize(21);
			t4.setBackgroundColor(c);
			t4.setText(createdby[i].toString());
			t4.setEllipsize(TextUtils.TruncateAt.END);
			t4.setSingleLine();

			t4.setPadding(6, 7, 0, 0);
			t4.setHeight(40);
			t4.setGravity(Gravity.NO_GRAVITY);
			t4.setWidth(227);
			tr.addView(t4, lp);

			// The button id is the row index, which its click handler uses to find recordid.
			ImageButton att = new ImageButton(this);
			att.setId(i);
			att.setAdjustViewBounds(true);
			att.setLayoutParams(new ActionBar.LayoutParams(50, 60));
			att.setBackgroundColor(c);
			// A filecount above zero shows the attachment icon; otherwise att1 and att2 alternate.
			// attech flips on every row either way, so the blank icon stays in step with the row
			// shading. A filecount that is not a number throws here and leaves the button without
			// an image.
			try {
				if (Integer.valueOf(filecount[i]) > 0) {
					att.setImageDrawable(getResources().getDrawable(
							R.drawable.attachment4));
					if (attech == true)
						attech = false;
					else
						attech = true;

				} else {
					if (attech == true) {
						att.setImageDrawable(getResources().getDrawable(
								R.drawable.att1));
						attech = false;
					} else {
						att.setImageDrawable(getResources().getDrawable(
								R.drawable.att2));
						attech = true;
					}
				}
			} catch (Exception e) {
			}
			// Tapping the attachment button selects that row's record and opens its file through
			// fun_displayattachment.
			att.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("SetJavaScriptEnabled")
				@Override
				public void onClick(View arg0) {
					veriable_file.recordid = recordid[att.getId()];
					fun_displayattachment();

				}
			});
			tr.addView(att, lp);

			ImageButton menu = new ImageButton(this);

			menu.setBackgroundColor(c);
			menu.setId(i);

			menu.setImageDrawable(getResources().getDrawable(R.drawable.arw));

			menu.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("NewApi")
				@Override
				public void onClick(View arg0) {

					// The record menu l is moved to 120 above the button's screen y. fun_touch
					// first hides every floating menu, l included, so the check that follows finds
					// l hidden and shows it at this row.
					Log.i("v", "x=" + arg0.getTop());
					int location[] = new int[2];
					arg0.getLocationOnScreen(location);
					Log.i("v", "y=" + location[0]);
					Log.i("v", "x=" + location[1]);
					l.setY(location[1] - 120);

					fun_touch();

					fun_getc(arg0);
					if (l.getVisibility() == View.INVISIBLE) {
						l.setVisibility(View.VISIBLE);
					} else {
						l.setVisibility(View.INVISIBLE);

					}
					// The row's record id, attachment count, provider, owner and title become the
					// selection used by the notes, view, share, email, delete and activity
					// actions; open overlays are removed.
					veriable_file.recordid = recordid[menu.getId()];
					Log.i("ta", "id=" + recordid[menu.getId()]);
					email_att = filecount[menu.getId()];
					veriable_file.providerid = providerid[menu.getId()];
					veriable_file.owneruser = owneruser[menu.getId()];
					record_title = recordtitle[menu.getId()];
					rl.removeAllViews();
				}

			});
			tr.addView(menu, lp);
			
			tl.addView(tr, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));

		}

	}

	// if no recored found
	public void fun_dataNotFound() {
		// Adds one "No Record Found" row to whatever table tl points to, without clearing it;
		// callers point tl first and clear it where needed. It also puts
		// veriable_file.patient_name back into txtname.
		txtname.setText("");

		txtname.setText(veriable_file.patient_name);
		Log.i("norecord", " inside fundatanot found");
		Log.i("norecord", " message=" + message);
		new TableRow.LayoutParams();
		TableRow tr1 = new TableRow(this);
		tr1.setId(1);
		tr1.setLayoutParams(new ActionBar.LayoutParams(550,
				ActionBar.LayoutParams.MATCH_PARENT));
		TextView tmsg = new TextView(this);
		tmsg.setLayoutParams(new TableRow.LayoutParams(0,
				TableRow.LayoutParams.WRAP_CONTENT, 4));
		tmsg.setTextColor(Color.BLACK);
		tmsg.setText("No Record Found");
		tmsg.setTextSize(21);
		tmsg.setGravity(Gravity.CENTER);
		tr1.addView(tmsg);
		tl.addView(tr1, new TableLayout.LayoutParams(500,
				TableLayout.LayoutParams.FILL_PARENT));

	}

	// add notes function
	public void fun_addnotes(View v) {

		// The title is checked before the description; an empty field shows an alert, reopens the
		// keyboard on it and sends nothing.
		alert = new alertdialogmanagment();
		if (add_title.length() <= 0) {
			alert.showAlertDialog(this, "MESSAGE", "Please enter title", false);
			note_title.requestFocus();
			fun_openkeyboeard(note_title);
		} else if (add_disc.length() <= 0) {
			alert.showAlertDialog(this, "MESSAGE", "Please enter discription",
					false);
			note_desc.requestFocus();
			fun_openkeyboeard(note_desc);
		} else {
			// A false result from java_notes.addnotes is handled as success: every removable
			// overlay goes and the notes overlay is rebuilt so the list reloads. True leaves
			// through fun_pullparser.
			if (java_notes.addnotes())
				fun_pullparser();
			else {
				removeallview();
				fun_notes(v);
			}
		}
	}

	
	// display notes on screen
	@SuppressLint({"NewApi", "InflateParams"})
	public void fun_display_notes() {
		Log.i("inside ", "inside display notes");
		Log.i("note ps", " " + note_ps);
		Log.i("note currentpage", " " + note_currentpage);
		Log.i("ttoal1", " " + total1);
		Log.i("note_cp", " " + note_cp);
		// Same paging rule as the record list with note_ps and total1. With 7 per page and 15
		// notes: page 1 shows Next, page 2 both buttons, page 3 (21 >= 15) only Previous.
		if (note_ps * note_currentpage < total1) {
			Log.i("inside if", "inside if");
			Log.i("note ps", " " + note_ps);
			Log.i("note currentpage", " " + note_currentpage);
			Log.i("ttoal1", " " + total1);
			Log.i("note_cp", " " + note_cp);
			btnnext_note.setVisibility(View.VISIBLE);
			if (note_cp == note_currentpage) {
				btnprev_note.setVisibility(View.INVISIBLE);

			} else {

				btnprev_note.setVisibility(View.VISIBLE);
			}

		} else if (note_ps * note_currentpage >= total1) {
			Log.i("note ps", " " + note_ps);
			Log.i("note currentpage", " " + note_currentpage);
			btnnext_note.setVisibility(View.INVISIBLE);
			btnprev_note.setVisibility(View.VISIBLE);
			if (note_cp == note_currentpage) {
				btnprev_note.setVisibility(View.INVISIBLE);

			}
		}
		// notestable is rebuilt for count1 rows: type, title, and the author's name with its date
		// and time.
		notes_tl = (TableLayout) findViewById(R.id.notestable);
		notes_tl.removeAllViews();
		TableRow.LayoutParams lp = new TableRow.LayoutParams();
		lp.setMargins(3, 0, 0, 0);
		int c;
		c = Color.rgb(191, 223, 251);
		for (int i = 0; i < count1; i++) {
			Log.i("inside if", "inside for");

			TableRow tr = new TableRow(this);
			tr.setId(i);
			tr.setLayoutParams(new ActionBar.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			if (c == Color.rgb(191, 223, 251)) {
				c = Color.rgb(216, 235, 252);
			} else {
				c = Color.rgb(191, 223, 251);
			}

			TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setText(type[i].toString());
			t.setEllipsize(TextUtils.TruncateAt.END);
			t.setSingleLine();
			t.setPadding(6, 7, 0, 0);
			t.setHeight(40);
			t.setGravity(Gravity.NO_GRAVITY);
			t.setTextSize(21);

			t.setWidth(160);

			tr.addView(t);

			TextView t1 = new TextView(this);
			t1.setTextColor(Color.BLACK);
			t1.setBackgroundColor(c);
			t1.setText(title[i].toString());
			t1.setPadding(6, 7, 0, 0);

			t1.setEllipsize(TextUtils.TruncateAt.END);
			t1.setSingleLine();

			t1.setHeight(40);
			t1.setGravity(Gravity.NO_GRAVITY);
			t1.setTextSize(21);

			t1.setWidth(490);
			tr.addView(t1, lp);

			TextView t2 = new TextView(this);
			t2.setTextColor(Color.BLACK);
			t2.setText(name1[i].toString() + " " + datetime[i]);
			t2.setEllipsize(TextUtils.TruncateAt.END);
			t2.setSingleLine();

			t2.setBackgroundColor(c);
			t2.setPadding(6, 7, 0, 0);

			t2.setHeight(40);
			t2.setGravity(Gravity.NO_GRAVITY);
			t2.setTextSize(21);
			t2.setWidth(390);

			tr.addView(t2, lp);

			final ImageButton notes_menu = new ImageButton(this);
			
			notes_menu.setBackgroundColor(c);
			notes_menu.setId(i);

			notes_menu.setImageDrawable(getResources().getDrawable(
					R.drawable.arw));

			notes_menu.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("NewApi")
				boolean notes_menu_state = true;

				@Override
				public void onClick(View arg0) {
					// Opening a note's menu hides the notes header menu and moves menu_edit_delete
					// to 130 above the button. fun_touch hides it first, so it is then shown for
					// this note and the note's id and creator id are saved for edit_notes and
					// delete_notes.
					linear.setVisibility(View.INVISIBLE);
					Log.i("v", "x=" + arg0.getTop());
					int location[] = new int[2];
					arg0.getLocationOnScreen(location);
					Log.i("v", "y=" + location[0]);
					Log.i("v", "x=" + location[1]);
					menu_edit_delete.setY(location[1] - 130);
					fun_touch();

					if (menu_edit_delete.getVisibility() == View.INVISIBLE) {
						menu_edit_delete.setVisibility(View.VISIBLE);
						veriable_file.note_id = note_id[notes_menu.getId()];
						veriable_file.iuser_id = iuserid[notes_menu.getId()];

					} else if (menu_edit_delete.getVisibility() == View.VISIBLE) {
						menu_edit_delete.setVisibility(View.INVISIBLE);
					}

				}
			});
			tr.addView(notes_menu, lp);
			Log.i("inside if", "afteone row");
			notes_tl.addView(tr, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));

		}

	}

	// view notes function
	@SuppressLint({ "InflateParams", "NewApi" })
	public void fun_notes(View v) {


		Log.i("tag","call fun _note");
		// Every call inflates a new notes overlay on top of rl, so paths that reload notes first
		// remove the old one through removeallview.
		fun_touch();


			fun_getc(v);
			rl.setVisibility(View.VISIBLE);
			View hiddenInfo = getLayoutInflater().inflate(R.layout.notes, rl, false);
			rl.addView(hiddenInfo);
			Log.i("tad", "child in note=" + rl.getChildCount());

			linear = (LinearLayout) findViewById(R.id.linearnotes);
			im = (ImageView) findViewById(R.id.imagenotes);
			btnclose_notes = (Button) findViewById(R.id.btnclose);
			btnadd_notes = (Button) findViewById(R.id.btnadd);
			tl = (TableLayout) findViewById(R.id.notelayout);
			menu_edit_delete = (LinearLayout) findViewById(R.id.menu_of_notes);
			btnnext_note = (Button) findViewById(R.id.btnnext1);
			btnprev_note = (Button) findViewById(R.id.btnprev1);
			btnnext_note.setVisibility(View.INVISIBLE);
			btnprev_note.setVisibility(View.INVISIBLE);
			l.setVisibility(View.INVISIBLE);
			menu_state = true;
			TextView txtpatientname = (TextView) findViewById(R.id.txtpatient);
			TextView txtrecordtitle = (TextView) findViewById(R.id.txtrecordtitle);
			btn = (Button) findViewById(R.id.touch);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					fun_touch();
				}
			});
			try {
				// A page size that is not a number leaves note_ps at its previous value.
				note_ps = Integer.valueOf(note_pagesize);

				Log.i("inside page size", "" + note_ps);

			} catch (Exception e) {

			}
			// The notes header image toggles the linear menu and always hides the per-note menu.
			im.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("tag", "inside notes menu");
					menu_edit_delete.setVisibility(View.INVISIBLE);
					if (linear.getVisibility() == View.VISIBLE)
						linear.setVisibility(View.INVISIBLE);
					else {
						linear.setVisibility(View.VISIBLE);

					}

				}
			});

			btnclose_notes.setOnClickListener(notes_close);
			btnadd_notes.setOnClickListener(notes_add);
			// A true result from getAllXML1 leaves through fun_pullparser; otherwise the header
			// shows patient_detail for cregtype "a" or the selected employee's name for "k".
			if (java_notes.getAllXML1()) {
				fun_pullparser();
			} else {
			if (veriable_file.cregtype.equalsIgnoreCase("a")) 
				txtname.setText(patient_detail);
			else if(veriable_file.cregtype.equalsIgnoreCase("k"))
				txtname.setText(veriable_file.emp_name);

			txtpatientname.setText(txtname.getText().toString());

			txtrecordtitle.setText(record_title);
			// tl points at notelayout here, so the message row goes into the notes overlay.
			if (norecordfound) {
				Log.i("norecord", " inside norecordfound");
				btnnext_note.setVisibility(View.INVISIBLE);
				btnprev_note.setVisibility(View.INVISIBLE);
				tl.removeAllViews();
				fun_dataNotFound(); 
			} else {
				fun_display_notes();
			}
		}
	}

	// remove all child from relitive layout
	public void removeallview() {
		// With check_share 0 every child goes; with 1 the first child, the view record layout from
		// fun_view, is kept. Three children with check_share 1 leave one.
		if (check_share == 0) {
			Log.i("tag", "inside remove all view if" + rl.getChildCount());
			rl.removeViews(0, rl.getChildCount());
			Log.i("tag", "inside remove all view if after delete"
					+ rl.getChildCount());
		} else {
			rl.removeViews(1, rl.getChildCount() - 1);
		}
	}

	// next notes button click
	public void next_note(View v) {
		// Page bounds rely on fun_display_notes hiding Next on the last page and Previous on page
		// 1.
		fun_touch();
		note_currentpage++;
		if (java_notes.getAllXML1()) {
			fun_pullparser();
		} else
			fun_display_notes();

	}

	// prev notes button click
	public void prev_note(View v) {

		fun_touch();
		note_currentpage--;
		if (java_notes.getAllXML1()) {
			fun_pullparser();
		} else
			fun_display_notes();

	}

	// view button click
	public void view_notes(View v) {

		// View mode shows the note read-only; a true result from fun_view_notes leaves through
		// fun_pullparser.
		notes_mode = "view";
		rl.setVisibility(View.VISIBLE);
		if (java_notes.fun_view_notes())
			fun_pullparser();
		else
			fun_desplay_selected_note();

	}

	// edit button click
	public void edit_notes(View v) {

		notes_mode = "edit";
		mode = "Edit";
		alertdialogmanagment alert = new alertdialogmanagment();
		menu_edit_delete.setVisibility(View.INVISIBLE);
		noteid = veriable_file.note_id;

		Log.i(",inside", "inside edit");
		// Only the creator may edit: veriable_file.iuser_id, saved when the note menu opened, must
		// equal the login userid exactly.
		if (veriable_file.userid.equals(veriable_file.iuser_id)) {
			Log.i(",inside", "inside if of edit");

			if (java_notes.fun_view_notes()) {
				fun_pullparser();
			} else {
				fun_desplay_selected_note();
			}
		} else if (!veriable_file.userid.equals(veriable_file.iuser_id)) {
			alert.showAlertDialog(
					this,
					"MESSAGE",
					"You can not edit this Note as it is not created by you.",
					false);
		}
	}

	// delte button click
	public void delete_notes(View v) {
		menu_edit_delete.setVisibility(View.INVISIBLE);

		Log.i(",inside", "inside delete");
		alertdialogmanagment alert1 = new alertdialogmanagment();

		// Deletion needs the same creator check, then a confirmation dialog that cannot be
		// dismissed by tapping outside.
		if (veriable_file.userid.equals(veriable_file.iuser_id)) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			// Set title
			builder.setTitle("Message");

			builder.setMessage(
					"Are you sure to delete selected Record ? Press [OK] to proceed or [Cancel] to abort.")
					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {

									if (java_notes.fun_delete_notes()) {
										fun_pullparser();

									} else {
										// When the only note on a later page is deleted, the page
										// steps back one so the reload is not empty: deleting the
										// single note on page 3 reloads page 2. On page 1 the page
										// stays 1.
										if (count1 == 1
												&& note_currentpage != 1) {
											note_currentpage--;
										} else if (note_currentpage == 1)
											note_currentpage = 1;

										Log.i("tag", "inside delete"
												+ rl.getChildCount());

										// The notes overlay is removed and rebuilt from the server
										// with v, the view passed to delete_notes.
										removeallview();
										Log.i("tag", "inside delete"
												+ rl.getChildCount());
										fun_notes(v);
										menu_edit_delete
												.setVisibility(View.INVISIBLE);
									}
								}
							})

					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									menu_edit_delete
											.setVisibility(View.INVISIBLE);
									dialog.cancel();

								}
							});

			AlertDialog alert = builder.create();

			alert.show();

		} else {

			alert1.showAlertDialog(
					this,
					"MESSAGE",
					"You can not delete this record as it is not created by you.",
					false);
		}
	}

	public void presspublic(View v) {
		// Public and Private write into the type field and close the small type menu; submit maps
		// the text to "1" or "2".
		notes_type_menu.setText("Public");
		l_menu.setVisibility(View.INVISIBLE);
	}

	public void pressprivate(View v) {
		notes_type_menu.setText("Private");
		l_menu.setVisibility(View.INVISIBLE);
	}

	// viwe selected notes
	@SuppressLint({ "InflateParams", "NewApi" })
	public void fun_desplay_selected_note() {

		// Adds the view_notes layout and then an empty ScrollView on top, so this note form
		// occupies two children of rl; close_notes and cancel each remove both.
		rl.setVisibility(View.VISIBLE);
		View hiddenInfo = getLayoutInflater().inflate(R.layout.view_notes, rl, false);

		rl.addView(hiddenInfo);
	
		Log.i("tad", "child in selected record" + rl.getChildCount());

		note_title = (EditText) findViewById(R.id.edttitle);

		
		 note_desc = (EditText) findViewById(R.id.edtdesc);
		
		note_type = (EditText) findViewById(R.id.drptypeedit);
		LinearLayout ls = (LinearLayout) findViewById(R.id.linearsubmit);
		ImageView img1 = (ImageView) findViewById(R.id.imgviewnotes);
		final TextView tv = (TextView) findViewById(R.id.txtscrolldesc);
		// The read-only description is a scrolling TextView shown in view mode in place of the
		// EditText.
		tv.setMovementMethod(new ScrollingMovementMethod());

		TextView notes_patient = (TextView) findViewById(R.id.txtpatient1);
		TextView notes_recordtitle = (TextView) findViewById(R.id.txtrecordtitle1);
		notes_patient.setText(txtname.getText().toString());
		Log.i("tag", txtname.getText().toString());
		notes_recordtitle.setText(record_title);
		veriable_file.txtname = txtname.getText().toString();
		veriable_file.recordtitle = record_title;
		note_title.setFocusableInTouchMode(true);
		btn = (Button) findViewById(R.id.touch);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fun_touch();
			}
		});
		FrameLayout layout = (FrameLayout) findViewById(R.id.FrameLayout1);

		final ScrollView sv = new ScrollView(this);
		sv.setLayoutParams(new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT));

		rl.addView(sv);
		// The keyboard is requested for the title in both modes.
		fun_openkeyboeard(note_title);
		TextView cancel_notes = (TextView) findViewById(R.id.txtcancel);
		Log.i("mode", notes_mode);
		l5 = (LinearLayout) findViewById(R.id.view_edit_notes);
		notes_type_menu = (EditText) findViewById(R.id.drptypeedit);
		l_menu = (LinearLayout) findViewById(R.id.notetype);
		notes_type_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fun_getc(v);
				l_menu.setVisibility(View.VISIBLE);

			}
		});
		TextView submit = (TextView) findViewById(R.id.txtsubmit);
		// Edit submit takes the title and description, copies the note id, runs the same
		// title-then-description checks as fun_addnotes and sets add_type from the type field
		// before calling it.
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fun_keyboardclose();
				mode = "Edit";
				add_title = note_title.getText().toString();

				Log.i("title", note_title.getText().toString());
				add_disc = note_desc.getText().toString();
				noteid = veriable_file.note_id;
				Log.i("title", add_title);
				Log.i("desc", add_disc);

				alert = new alertdialogmanagment();
				if (add_title.length() <= 0) {
					alert.showAlertDialog(patient_health_record.this, "MESSAGE",
							"Please enter title", false);
					note_title.requestFocus();
					fun_openkeyboeard(note_title);
				} else if (add_disc.length() <= 0) {
					alert.showAlertDialog(patient_health_record.this, "MESSAGE",
							"Please enter discription", false);
					note_desc.requestFocus();
					fun_openkeyboeard(note_desc);
				} else {

					Log.i("tag", "notes_type=" + note_type);
					if (note_type.getText().toString()
							.equalsIgnoreCase("Public"))
						add_type = "1";
					else
						add_type = "2";

					fun_addnotes(v);

				}

			}
		});
		cancel_notes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fun_keyboardclose();
				Log.i("tad",
						"child in cancel" + rl.getChildCount());
				rl.removeView(sv);
				rl.removeViewAt(rl.getChildCount() - 1);
				Log.i("tad", "child in add" + rl.getChildCount());

			}
		});
		img1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (l5.getVisibility() == View.VISIBLE)
					l5.setVisibility(View.INVISIBLE);
				else
					l5.setVisibility(View.VISIBLE);
			}
		});
		// Edit mode shows the submit bar and editable fields; view mode hides the submit bar,
		// shows the description in the scroll text and locks title and type. selected_note_type
		// "1" reads Public, anything else Private.
		if (notes_mode.equals("edit")) {
			ls.setVisibility(View.VISIBLE);
			img1.setVisibility(View.INVISIBLE);
			tv.setVisibility(View.INVISIBLE);
			note_desc.setVisibility(View.VISIBLE);
			note_title.setEnabled(true);
			note_desc.setEnabled(true);
			notes_type_menu.setEnabled(true);
			if (selected_note_type.equals("1"))
				notes_type_menu.setText("Public");
			else
				notes_type_menu.setText("Private");
		}
		if (notes_mode.equals("view")) {
			ls.setVisibility(View.INVISIBLE);
			img1.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
			note_desc.setVisibility(View.INVISIBLE);
			tv.setText(selected_note_description);
			Log.i("selected note_desc11", selected_note_description);
			if (selected_note_type.equals("1"))
				notes_type_menu.setText("Public");
			else
				notes_type_menu.setText("Private");
			note_title.setEnabled(false);
			notes_type_menu.setEnabled(false);
		}

		// Each field's cursor is placed after its text.
		note_title.setText(selected_note_title);
		note_title.setSelection(note_title.getText().length());
		note_desc.setText(selected_note_description);
		note_desc.setSelection(note_desc.getText().length());

		// The focused description drops to 80 high and returns to 250 when focus leaves, with
		// FrameLayout params rather than the LinearLayout params of the add form.
		note_desc.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (hasFocus == true) {

					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
							1065, 80);
					lp.setMargins(10, 30, 0, 0);
					note_desc.setLayoutParams(lp);
				} else {
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
							1065, 250);
					lp.setMargins(10, 30, 0, 0);
					note_desc.setLayoutParams(lp);
				}

			}
		});

	}

	// edit selected notes on view mode
	public void view_edit(View v) {

		// Switches an open read-only note to edit mode in place, without a new request; the values
		// already on screen stay.
		fun_touch();
		LinearLayout ls = (LinearLayout) findViewById(R.id.linearsubmit);
		ls.setVisibility(View.VISIBLE);
		ImageView img1 = (ImageView) findViewById(R.id.imgviewnotes);
		img1.setVisibility(View.INVISIBLE);
		TextView tv = (TextView) findViewById(R.id.txtscrolldesc);
		tv.setVisibility(View.INVISIBLE);
		note_title.setEnabled(true);
		note_desc.setEnabled(true);
		note_desc.setVisibility(View.VISIBLE);
		fun_openkeyboeard(note_title);
		notes_type_menu.setEnabled(true);
		if (selected_note_type.equals("1"))
			notes_type_menu.setText("Public");
		else
			notes_type_menu.setText("Private");

	}

	// close button of selected note view
	public void close_notes(View v) {
		fun_touch();
		Log.i("tag",
				" closenote="
						+ rl.getChildCount());
		// Two removals take off the ScrollView and the view_notes layout added by
		// fun_desplay_selected_note.
		rl.removeViewAt(rl.getChildCount() - 1);
		rl.removeViewAt(rl.getChildCount() - 1);
		Log.i("tad", "child in close not" + rl.getChildCount());

	}

	// view record page on screen
	@SuppressLint({ "InflateParams", "NewApi" })
	public void fun_view() {
		// check_share 1 keeps this layout as rl's first child when removeallview runs; every older
		// overlay is cleared just below.
		check_share = 1;
		rl.setVisibility(View.VISIBLE);
		l.setVisibility(View.INVISIBLE);

		rl.removeAllViews();
		View hiddenInfo = getLayoutInflater().inflate(R.layout.view_record, rl,
				false);
		rl.addView(hiddenInfo);
		TextView txtid = (TextView) findViewById(R.id.txtiddata1);
		TextView txtcategory = (TextView) findViewById(R.id.txtcategorydata1);
		TextView txttitle = (TextView) findViewById(R.id.txttitledata1);
		TextView txtclinic = (TextView) findViewById(R.id.txtclinicdata1);
		TextView txttypeofrecord = (TextView) findViewById(R.id.txttypeofrecorddata1);
		TextView txtdate = (TextView) findViewById(R.id.txtdatedata);
		TextView txtremarks = (TextView) findViewById(R.id.edtdesc1);
		view_record_menu = (LinearLayout) findViewById(R.id.menu_of_viewrecord);
		ImageView view_cancel = (ImageView) findViewById(R.id.imgviewcancel);
		view_cancel.setVisibility(View.INVISIBLE);
		ImageView view_imageview = (ImageView) findViewById(R.id.imgviewrecord);
		view_imageview.setVisibility(View.VISIBLE);

		view_imageview.refreshDrawableState();
		view_imageview.setBackgroundResource(R.drawable.back_arw);
		ImageView view_attchment = (ImageView) findViewById(R.id.imageView2);
		btn = (Button) findViewById(R.id.touch);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fun_touch();
			}
		});

		// The view_* fields are read after java_notes.fun_view_record; a true result leaves
		// through fun_pullparser.
		if (java_notes.fun_view_record()) {
			fun_pullparser();
		} else {

			txtid.setText(view_name + " (" + view_username + ")");
			txtcategory.setText(view_category);
			txttitle.setText(view_recordtitle);
			txttypeofrecord.setText(view_typeofrecord);

			txtdate.setText(view_dateofrecord);
			// The clinic line shows the organisation name when present, otherwise the doctor's
			// name.
			if (view_orgname.length() > 0)
				txtclinic.setText(view_orgname);
			else
				txtclinic.setText(view_doctorname);
			int view_att = 0;
			// view_attachment text that is not a number counts as 0, which hides the attachment
			// icon.
			try {
				view_att = Integer.valueOf(view_attachment.toString());
				Log.i("inside totalno", "" + view_att);
			} catch (Exception e) {
			}
			if (view_att > 0) {
				view_attchment.setVisibility(View.VISIBLE);
			} else
				view_attchment.setVisibility(View.INVISIBLE);
			view_attchment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					fun_displayattachment();

				}
			});

			txtremarks.setText(view_recordremark.toString());

		}

	}

	public void fun_delete_record(View v) {
		l.setVisibility(View.INVISIBLE);
		Log.i("atg", "own=" + veriable_file.owneruser);
		// Only the record's owner may delete: the login username must equal
		// veriable_file.owneruser, saved by the row menu, ignoring case.
		if (veriable_file.username.equalsIgnoreCase(veriable_file.owneruser)) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			// Set title
			builder.setTitle("Message");

			builder.setMessage(
					"Are you sure to delete selected Record ? Press [OK] to proceed or [Cancel] to abort.")
					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {

									// A false result from delete_record is handled as success, and
									// the screen's own list is reloaded below.
									if (java_notes.delete_record()) {
										fun_pullparser();
									} else {
										if (count1 == 1
												&& note_currentpage != 1) {
											note_currentpage--;
										} else if (note_currentpage == 1)
											note_currentpage = 1;
										// After a delete, the current page of the screen's own
										// list is reloaded. If it is now empty, the list is
										// cleared and "No Record Found" is shown.
										if (veriable_file.act == 2) {
											if (fun_getrecord())
												fun_recordsNotFound();
											else
												fun_displayrecord();
										} else if (veriable_file.act != 0) {
											if (medicalrecord())
												fun_patientsNotFound();
											else
												fun_displaylist();
										} else if (getAllXML())
											fun_pullparser();
										else {
											if (norecordfound) {
												tl = (TableLayout) findViewById(R.id.healthlayout);
												tl.removeAllViews();
												norecordfound = false;
												TableLayout table = (TableLayout) findViewById(R.id.tablelayout2);
												table.removeAllViews();
												fun_dataNotFound();
											} else
												fun_displayData();
										}

									}
								}
							})

					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {

									dialog.cancel();

								}
							});

			AlertDialog alert = builder.create();

			alert.show();

		} else {
			alert = new alertdialogmanagment();

			alert.showAlertDialog(this, "MESSAGE",
					"You can not delete this record as it is not created by you.",
					false);
		}

	}

	public void fun_share(View v) {
		// Adds the share form on top of rl. The header name is the patient line, replaced by the
		// login username for cregtype "a" or the selected employee for "k".
		l.setVisibility(View.INVISIBLE);

		rl.setVisibility(View.VISIBLE);
		fun_touch();
		View hiddenInfo = getLayoutInflater().inflate(R.layout.share_record, rl,
				false);
		rl.addView(hiddenInfo);
		TextView txtpatientname = (TextView) findViewById(R.id.txtpatient);
		TextView txtrecordtitle = (TextView) findViewById(R.id.txtrecordtitle);
		frame_share = (FrameLayout) findViewById(R.id.share_search);

		txtpatientname.setText(txtname.getText().toString());

		if (veriable_file.cregtype.equalsIgnoreCase("a"))
			txtpatientname.setText(veriable_file.username);
		if (veriable_file.cregtype.equalsIgnoreCase("k"))
			txtpatientname.setText(veriable_file.emp_name);

		txtrecordtitle.setText(record_title);
		// Each of the six fields shows the provider picked for one kind; fun_submitshare shares
		// with each kind whose field is not empty.
		clinic = (EditText) findViewById(R.id.drptype);
		pathology = (EditText) findViewById(R.id.drptype_p);
		employer = (EditText) findViewById(R.id.drptype_k);
		payer = (EditText) findViewById(R.id.drptype_f);
		radiology = (EditText) findViewById(R.id.drptype_o);
		pharmacy = (EditText) findViewById(R.id.drptype_h);
		btn = (Button) findViewById(R.id.touch);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fun_touch();
			}
		});
		sv = (ScrollView) findViewById(R.id.scrollView1);
		// q starts at 0 for this share attempt.
		q = 0;

	}

	// view share function use for Clinic
	public void viewclinic(View v) {
		// Opening a picker clears the search text and remembers the tapped button's screen
		// position for placing the popup.
		share_search1 = "";
		v.getLocationOnScreen(location);
		Log.i("v", "y=" + location[0]);
		Log.i("v", "x=" + location[1]);
		fun_touch();
		EditText edts = (EditText) findViewById(R.id.edtshare_search);
		edts.setText("");
		frame_share = (FrameLayout) findViewById(R.id.share_search);
		clinic();
	}

	// Sorts the first count rows of a provider list by their names (the first column). Each
	// row's values in the other columns move with its name.
	static void sortByName(int count, String[]... columns) {
		// The index array is sorted by the first column with String.compareTo, which is
		// case-sensitive: names "b", "A", "a" give order 1, 2, 0 and read "A", "a", "b". Each
		// column is then rewritten from a clone so reads of old slots are unaffected by the
		// writes. The first count names must be non-null.
		Integer[] order = new Integer[count];
		for (int i = 0; i < count; i++)
			order[i] = i;
		Arrays.sort(order, (a, b) -> columns[0][a].compareTo(columns[0][b]));
		for (String[] column : columns) {
			String[] old = column.clone();
			for (int i = 0; i < count; i++)
				column[i] = old[order[i]];
		}
	}

	// clinic name desplay
	public void clinic() {

		// java_notes.shared is called with "c" and share_search1; true leaves through
		// fun_pullparser, otherwise the share_c arrays are drawn.
		if (java_notes.shared("c", share_search1))
			fun_pullparser();
		else {
			// The rows are sorted by name; each row's id, address, city and country move with it.
			sortByName(share_count, share_c_uname, share_c_uid, share_c_address, share_c_city,
					share_c_country);
			t_share = (TableLayout) findViewById(R.id.share_table);
			frame_share.setVisibility(View.VISIBLE);
			TableLayout t_share1 = new TableLayout(this);
			ScrollView sv = new ScrollView(this);
			t_share1.removeAllViews();
			t_share.removeAllViews();
			// The popup is placed 280 above and 330 right of the tapped button.
			frame_share.setY(location[1] - 280);
			frame_share.setX(location[0] + 330);

			TableRow.LayoutParams lp = new TableRow.LayoutParams();
			lp.setMargins(0, 0, 0, 2);

			TableRow.LayoutParams lp1 = new TableRow.LayoutParams();
			lp1.setMargins(110, 0, 0, 0);

			final EditText edts = (EditText) findViewById(R.id.edtshare_search);
			edts.requestFocus();
			Button btns = (Button) findViewById(R.id.btnshare_done);
			// Done stores the search text and calls clinic() again, which fetches and rebuilds the
			// whole popup.
			btns.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					share_search1 = edts.getText().toString();
					fun_getc(edts);
					clinic();

				}
			});
			String temp = "", substring = "";

			for (int i = 0; i < share_count; i++) {

				Log.i("inside if", "inside for");
				TableRow tr = new TableRow(this);
				tr.setId(i);

				TableRow.LayoutParams lpline = new TableRow.LayoutParams(350, 1);

				TableRow tr501 = new TableRow(this);
				TextView tt = new TextView(this);
				tt.setLayoutParams(lpline);
				tt.setBackgroundColor(Color.BLACK);
				tt.setTextSize(1);
				tt.setText("");
				tr501.addView(tt);

				// temp holds the previous row's first letter. A header row with the new letter is
				// inserted whenever it differs ignoring case: "Apex", "Avon", "Beta" give headers
				// A and B. An empty name makes substring throw.
				temp = substring;
				TextView t = new TextView(this);
				t.setId(i);
				t.setWidth(18);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(Color.WHITE);
				t.setTextSize(17);
				Log.i("inside if", "name=" + share_c_uname[i]);
				substring = share_c_uname[i].substring(0, 1);
				Log.i("inside if", "substring=" + substring);
				Log.i("inside if", "temp=" + temp);
				t.setText(share_c_uname[i].toString());
				String r = t.getText().toString();
				t.setTextSize(15);
				// The line is built as name, newline, then "address,city,country".
				t.setText("\n" + share_c_address[i].toString() + ","
						+ share_c_city[i].toString() + ","
						+ share_c_country[i].toString());
				r += t.getText().toString();
				t.setText(r);
				t.setPadding(6, 0, 0, 0);

				t.setGravity(Gravity.NO_GRAVITY);

				t.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Tapping a provider stores its uid as the clinic selection, shows its
						// name in the clinic field and hides the popup; the label's id is its row
						// index.
						share_c_selected_userid = share_c_uid[t.getId()];
						frame_share.setVisibility(View.INVISIBLE);
						clinic.setText(share_c_uname[t.getId()].toString());

						fun_getc(v);

					}
				});
				Log.i("atg:", "substring=" + substring);
				Log.i("atg:", "temp=" + temp);
				if (!substring.equalsIgnoreCase(temp)) {
					TableRow tr502 = new TableRow(this);
					TextView header = new TextView(this);
					header.setBackgroundColor(Color.rgb(171, 186, 171));
					header.setTextSize(18);
					header.setText(substring);
					header.setPadding(6, 0, 0, 0);
					header.setTextColor(Color.WHITE);
					header.setTypeface(null, Typeface.BOLD);
					tr502.addView(header);
					t_share1.addView(tr502);
				}

				tr.addView(t);
				t_share1.addView(tr);
				t_share1.addView(tr501);

			}
			// The rows sit in a new table inside a new ScrollView each time, added to share_table
			// after it is cleared.
			sv.addView(t_share1);
			t_share.addView(sv);

		}
	}

	// view share function by pathology
	public void viewpathology(View v) {
		share_search1 = "";
		v.getLocationOnScreen(location);
		Log.i("v", "y=" + location[0]);
		Log.i("v", "x=" + location[1]);
		fun_touch();
		EditText edts = (EditText) findViewById(R.id.edtshare_search);
		edts.setText("");
		frame_share = (FrameLayout) findViewById(R.id.share_search);
		pathology();
	}

	// pathology name display
	public void pathology() {

		// Pathology uses type "r" with the share_p arrays; otherwise it behaves like clinic().
		if (java_notes.shared("r", share_search1))
			fun_pullparser();
		else {
			sortByName(share_p_count, share_p_uname, share_p_uid, share_p_address, share_p_city,
					share_p_country);
			t_share = (TableLayout) findViewById(R.id.share_table);
			t_share.setVisibility(View.VISIBLE);
			frame_share.setVisibility(View.VISIBLE);
			t_share.removeAllViews();
			TableLayout t_share1 = new TableLayout(this);
			ScrollView sv = new ScrollView(this);
			t_share1.removeAllViews();

			TableRow.LayoutParams lp = new TableRow.LayoutParams();
			lp.setMargins(0, 0, 0, 2);

			TableRow.LayoutParams lp1 = new TableRow.LayoutParams();
			lp1.setMargins(110, 0, 0, 0);
			frame_share.setY(location[1] - 280);
			frame_share.setX(location[0] + 330);
			final EditText edts = (EditText) findViewById(R.id.edtshare_search);
			edts.requestFocus();
			Button btns = (Button) findViewById(R.id.btnshare_done);
			btns.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					share_search1 = edts.getText().toString();
					fun_getc(edts);
					pathology();
				}
			});
			String temp = "", substring = "";
			int c;
			c = Color.rgb(191, 223, 251);
			for (int i = 0; i < share_p_count; i++) {

				TableRow tr = new TableRow(this);
				tr.setId(i);
				TableRow.LayoutParams lpline = new TableRow.LayoutParams(350, 1);

				TableRow tr501 = new TableRow(this);
				TextView tt = new TextView(this);
				tt.setLayoutParams(lpline);
				tt.setBackgroundColor(Color.BLACK);
				tt.setTextSize(1);
				tt.setText("");
				tr501.addView(tt);
				TextView t = new TextView(this);
				t.setId(i);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(Color.WHITE);
				t.setTextSize(14);
				temp = substring;
				// Name and "address,city,country" are built in one string here.
				substring = share_p_uname[i].substring(0, 1);
				t.setText(share_p_uname[i].toString() + "\n"
						+ share_p_address[i].toString() + ","
						+ share_p_city[i].toString() + ","
						+ share_p_country[i].toString());

				t.setPadding(6, 0, 0, 0);

				t.setGravity(Gravity.NO_GRAVITY);
				Log.i("inside if", "afteone row");
				t.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						share_p_selected_userid = share_p_uid[t.getId()];
						frame_share.setVisibility(View.INVISIBLE);
						pathology.setText(share_p_uname[t.getId()].toString());
						fun_getc(v);
					}
				});
				if (!substring.equalsIgnoreCase(temp)) {
					TableRow tr502 = new TableRow(this);
					TextView header = new TextView(this);
					header.setBackgroundColor(Color.rgb(171, 186, 171));
					header.setTextSize(18);
					header.setText(substring);
					header.setPadding(6, 0, 0, 0);
					header.setTextColor(Color.WHITE);
					header.setTypeface(null, Typeface.BOLD);
					tr502.addView(header);
					t_share1.addView(tr502);
				}

				tr.addView(t);
				t_share1.addView(tr);
				t_share1.addView(tr501);

			}
			sv.addView(t_share1);
			t_share.addView(sv);

		}
	}

	// view share function by payer
	public void viewpayer(View v) {
		share_search1 = "";
		v.getLocationOnScreen(location);
		Log.i("v", "y=" + location[0]);
		Log.i("v", "x=" + location[1]);
		fun_touch();
		EditText edts = (EditText) findViewById(R.id.edtshare_search);
		edts.setText("");
		frame_share = (FrameLayout) findViewById(R.id.share_search);
		payer();
	}

	// payer name display
	public void payer() {

		// Payer uses type "f" with the share_f arrays; layout and search match clinic().
		if (java_notes.shared("f", share_search1))
			fun_pullparser();
		else {
			sortByName(share_f_count, share_f_uname, share_f_uid, share_f_address, share_f_city,
					share_f_country);
			t_share = (TableLayout) findViewById(R.id.share_table);
			t_share.setVisibility(View.VISIBLE);
			frame_share.setVisibility(View.VISIBLE);
			TableLayout t_share1 = new TableLayout(this);
			ScrollView sv = new ScrollView(this);
			t_share1.removeAllViews();
			t_share.removeAllViews();

			TableRow.LayoutParams lp = new TableRow.LayoutParams();
			lp.setMargins(0, 0, 0, 2);

			TableRow.LayoutParams lp1 = new TableRow.LayoutParams();
			lp1.setMargins(110, 0, 0, 0);
			frame_share.setY(location[1] - 280);
			frame_share.setX(location[0] + 330);
			final EditText edts = (EditText) findViewById(R.id.edtshare_search);
			edts.requestFocus();
			Button btns = (Button) findViewById(R.id.btnshare_done);
			btns.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					share_search1 = edts.getText().toString();
					fun_getc(edts);
					payer();
				}
			});
			int c;
			c = Color.rgb(191, 223, 251);
			String temp = "", substring = "";
			for (int i = 0; i < share_f_count; i++) {

				TableRow tr = new TableRow(this);
				tr.setId(i);
				TableRow.LayoutParams lpline = new TableRow.LayoutParams(350, 1);

				TableRow tr501 = new TableRow(this);
				TextView tt = new TextView(this);
				tt.setLayoutParams(lpline);
				tt.setBackgroundColor(Color.BLACK);
				tt.setTextSize(1);
				tt.setText("");
				tr501.addView(tt);

				TextView t = new TextView(this);
				t.setId(i);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(Color.WHITE);
				t.setTextSize(14);
				temp = substring;
				substring = share_f_uname[i].substring(0, 1);
				t.setText(share_f_uname[i].toString() + "\n"
						+ share_f_address[i].toString() + ","
						+ share_f_city[i].toString() + ","
						+ share_f_country[i].toString());
				t.setPadding(6, 0, 0, 0);

				t.setGravity(Gravity.NO_GRAVITY);
				Log.i("inside if", "afteone row");
				t.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						share_f_selected_userid = share_f_uid[t.getId()];
						frame_share.setVisibility(View.INVISIBLE);
						payer.setText(share_f_uname[t.getId()].toString());
						fun_getc(v);
					}
				});
				if (!substring.equalsIgnoreCase(temp)) {
					TableRow tr502 = new TableRow(this);
					TextView header = new TextView(this);
					header.setBackgroundColor(Color.rgb(171, 186, 171));
					header.setTextSize(18);
					header.setText(substring);
					header.setPadding(6, 0, 0, 0);
					header.setTextColor(Color.WHITE);
					header.setTypeface(null, Typeface.BOLD);
					tr502.addView(header);
					t_share1.addView(tr502);
				}
				tr.addView(t);
				t_share1.addView(tr);
				t_share1.addView(tr501);

			}
			sv.addView(t_share1);
			t_share.addView(sv);

		}
	}

	// view share function by radiology
	public void viewradiology(View v) {
		share_search1 = "";
		v.getLocationOnScreen(location);
		Log.i("v", "y=" + location[0]);
		Log.i("v", "x=" + location[1]);
		fun_touch();
		// Radiology, pharmacy and employer use a second popup, share_search_r, with its own search
		// box and table; this method hides the popup in use before switching.
		EditText edts = (EditText) findViewById(R.id.edtshare_search1);
		frame_share.setVisibility(View.INVISIBLE);
		frame_share = (FrameLayout) findViewById(R.id.share_search_r);
		edts.setText("");
		radiology();
	}

	// radiology name display
	public void radiology() {

		// Radiology uses type "o" with the share_o arrays.
		if (java_notes.shared("o", share_search1))
			fun_pullparser();
		else {
			sortByName(share_o_count, share_o_uname, share_o_uid, share_o_address, share_o_city,
					share_o_country);
			t_share = (TableLayout) findViewById(R.id.share_table1);
			t_share.setVisibility(View.VISIBLE);
			frame_share.setVisibility(View.VISIBLE);
			TableLayout t_share1 = new TableLayout(this);
			ScrollView sv = new ScrollView(this);
			t_share1.removeAllViews();
			t_share.removeAllViews();

			TableRow.LayoutParams lp = new TableRow.LayoutParams();
			lp.setMargins(0, 0, 0, 2);

			TableRow.LayoutParams lp1 = new TableRow.LayoutParams();
			lp1.setMargins(110, 0, 0, 0);
			frame_share.setY(location[1] - 280);
			// This popup opens 280 above and 350 left of the tapped button.
			frame_share.setX(location[0] - 350);
			final EditText edts = (EditText) findViewById(R.id.edtshare_search1);
			edts.requestFocus();
			Button btns = (Button) findViewById(R.id.btnshare_done1);
			btns.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					share_search1 = edts.getText().toString();
					// Done here fetches before hiding the keyboard, the reverse of clinic().
					radiology();

					fun_getc(edts);
				}
			});
			String temp = "", substring = "";
			int c;
			c = Color.rgb(191, 223, 251);
			for (int i = 0; i < share_o_count; i++) {

				TableRow tr = new TableRow(this);
				tr.setId(i);
				TableRow.LayoutParams lpline = new TableRow.LayoutParams(350, 1);

				TableRow tr501 = new TableRow(this);
				TextView tt = new TextView(this);
				tt.setLayoutParams(lpline);
				tt.setBackgroundColor(Color.BLACK);
				tt.setTextSize(1);
				tt.setText("");
				tr501.addView(tt);

				TextView t = new TextView(this);
				t.setId(i);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(Color.WHITE);
				t.setTextSize(14);
				temp = substring;
				substring = share_o_uname[i].substring(0, 1);
				t.setText(share_o_uname[i].toString() + "\n"
						+ share_o_address[i].toString() + ","
						+ share_o_city[i].toString() + ","
						+ share_o_country[i].toString());
				t.setPadding(6, 0, 0, 0);

				t.setGravity(Gravity.NO_GRAVITY);
				Log.i("inside if", "afteone row");
				t.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						share_o_selected_userid = share_o_uid[t.getId()];
						frame_share.setVisibility(View.INVISIBLE);
						radiology.setText(share_o_uname[t.getId()].toString());

						fun_getc(v);
					}
				});
				if (!substring.equalsIgnoreCase(temp)) {
					TableRow tr502 = new TableRow(this);
					TextView header = new TextView(this);
					header.setBackgroundColor(Color.rgb(171, 186, 171));
					header.setTextSize(18);
					header.setText(substring);
					header.setPadding(6, 0, 0, 0);
					header.setTextColor(Color.WHITE);
					header.setTypeface(null, Typeface.BOLD);
					tr502.addView(header);
					t_share1.addView(tr502);
				}
				tr.addView(t);
				t_share1.addView(tr);
				t_share1.addView(tr501);

			}
			sv.addView(t_share1);
			t_share.addView(sv);

		}
	}

	// view share function by pharmacy
	public void viewpharmacy(View v) {
		share_search1 = "";
		v.getLocationOnScreen(location);
		Log.i("v", "y=" + location[0]);
		Log.i("v", "x=" + location[1]);
		fun_touch();
		EditText edts = (EditText) findViewById(R.id.edtshare_search1);
		frame_share = (FrameLayout) findViewById(R.id.share_search_r);
		edts.setText("");
		pharmacy();
	}

	// pharmacy name display
	public void pharmacy() {

		// Pharmacy uses type "h" with the share_h arrays, in the second popup.
		if (java_notes.shared("h", share_search1))
			fun_pullparser();
		else {
			sortByName(share_h_count, share_h_uname, share_h_uid, share_h_address, share_h_city,
					share_h_country);
			t_share = (TableLayout) findViewById(R.id.share_table1);
			t_share.setVisibility(View.VISIBLE);
			frame_share.setVisibility(View.VISIBLE);
			TableLayout t_share1 = new TableLayout(this);
			ScrollView sv = new ScrollView(this);
			t_share1.removeAllViews();
			t_share.removeAllViews();

			TableRow.LayoutParams lp = new TableRow.LayoutParams();
			lp.setMargins(0, 0, 0, 2);

			TableRow.LayoutParams lp1 = new TableRow.LayoutParams();
			lp1.setMargins(110, 0, 0, 0);
			frame_share.setY(location[1] - 280);
			frame_share.setX(location[0] - 350);
			final EditText edts = (EditText) findViewById(R.id.edtshare_search1);
			edts.requestFocus();
			Button btns = (Button) findViewById(R.id.btnshare_done1);
			btns.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					share_search1 = edts.getText().toString();
					pharmacy();
					fun_getc(edts);
				}
			});
			String temp = "", substring = "";
			int c;
			c = Color.rgb(191, 223, 251);
			for (int i = 0; i < share_h_count; i++) {

				TableRow tr = new TableRow(this);
				tr.setId(i);
				TableRow.LayoutParams lpline = new TableRow.LayoutParams(350, 1);

				TableRow tr501 = new TableRow(this);
				TextView tt = new TextView(this);
				tt.setLayoutParams(lpline);
				tt.setBackgroundColor(Color.BLACK);
				tt.setTextSize(1);
				tt.setText("");
				tr501.addView(tt);

				TextView t = new TextView(this);
				t.setId(i);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(Color.WHITE);
				t.setTextSize(14);
				temp = substring;
				substring = share_h_uname[i].substring(0, 1);
				t.setText(share_h_uname[i].toString() + "\n"
						+ share_h_address[i].toString() + ","
						+ share_h_city[i].toString() + ","
						+ share_h_country[i].toString());
				t.setPadding(6, 0, 0, 0);

				t.setGravity(Gravity.NO_GRAVITY);
				Log.i("inside if", "afteone row");
				t.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						share_h_selected_userid = share_h_uid[t.getId()];
						frame_share.setVisibility(View.INVISIBLE);
						pharmacy.setText(share_h_uname[t.getId()].toString());

						fun_getc(v);
					}
				});
				if (!substring.equalsIgnoreCase(temp)) {
					TableRow tr502 = new TableRow(this);
					TextView header = new TextView(this);
					header.setBackgroundColor(Color.rgb(171, 186, 171));
					header.setTextSize(18);
					header.setText(substring);
					header.setPadding(6, 0, 0, 0);
					header.setTextColor(Color.WHITE);
					header.setTypeface(null, Typeface.BOLD);
					tr502.addView(header);
					t_share1.addView(tr502);
				}
				tr.addView(t);
				t_share1.addView(tr);
				t_share1.addView(tr501);

			}
			sv.addView(t_share1);
			t_share.addView(sv);

		}
	}

	// view share function by employer
	public void viewemployer(View v) {

		share_search1 = "";
		v.getLocationOnScreen(location);
		Log.i("v", "y=" + location[0]);
		Log.i("v", "x=" + location[1]);
		fun_touch();
		EditText edts = (EditText) findViewById(R.id.edtshare_search1);
		frame_share = (FrameLayout) findViewById(R.id.share_search_r);
		edts.setText("");
		employer();
	}

	// employer name display
	public void employer() {

		// Employer uses type "k" with the share_k arrays, in the second popup.
		if (java_notes.shared("k", share_search1))
			fun_pullparser();
		else {
			sortByName(share_k_count, share_k_uname, share_k_uid, share_k_address, share_k_city,
					share_k_country);
			t_share = (TableLayout) findViewById(R.id.share_table1);
			t_share.setVisibility(View.VISIBLE);
			TableLayout t_share1 = new TableLayout(this);
			frame_share.setVisibility(View.VISIBLE);
			ScrollView sv = new ScrollView(this);
			t_share1.removeAllViews();
			t_share.removeAllViews();

			TableRow.LayoutParams lp = new TableRow.LayoutParams();
			lp.setMargins(0, 0, 0, 2);

			TableRow.LayoutParams lp1 = new TableRow.LayoutParams();
			lp1.setMargins(110, 0, 0, 0);
			frame_share.setY(location[1] - 280);
			frame_share.setX(location[0] - 350);
			final EditText edts = (EditText) findViewById(R.id.edtshare_search1);
			edts.requestFocus();
			Button btns = (Button) findViewById(R.id.btnshare_done1);
			btns.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					share_search1 = edts.getText().toString();
					fun_getc(edts);
					employer();
				}
			});
			String temp = "", substring = "";
			int c;
			c = Color.rgb(191, 223, 251);
			for (int i = 0; i < share_k_count; i++) {

				TableRow tr = new TableRow(this);
				tr.setId(i);
				TableRow.LayoutParams lpline = new TableRow.LayoutParams(350, 1);

				TableRow tr501 = new TableRow(this);
				TextView tt = new TextView(this);
				tt.setLayoutParams(lpline);
				tt.setBackgroundColor(Color.BLACK);
				tt.setTextSize(1);
				tt.setText("");
				tr501.addView(tt);

				TextView t = new TextView(this);
				t.setId(i);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(Color.WHITE);
				t.setTextSize(14);
				temp = substring;
				t.setPadding(6, 0, 0, 0);
				substring = share_k_uname[i].substring(0, 1);
				t.setText(share_k_uname[i].toString() + "\n"
						+ share_k_address[i].toString() + ","
						+ share_k_city[i].toString() + ","
						+ share_k_country[i].toString());

				t.setGravity(Gravity.NO_GRAVITY);
				Log.i("inside if", "afteone row");
				t.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						share_k_selected_userid = share_k_uid[t.getId()];
						frame_share.setVisibility(View.INVISIBLE);
						employer.setText(share_k_uname[t.getId()].toString());

						fun_getc(v);

					}
				});
				if (!substring.equalsIgnoreCase(temp)) {
					TableRow tr502 = new TableRow(this);
					TextView header = new TextView(this);
					header.setBackgroundColor(Color.rgb(171, 186, 171));
					header.setTextSize(18);
					header.setText(substring);
					header.setPadding(6, 0, 0, 0);
					header.setTextColor(Color.WHITE);
					header.setTypeface(null, Typeface.BOLD);
					tr502.addView(header);
					t_share1.addView(tr502);
				}

				tr.addView(t);
				t_share1.addView(tr);
				t_share1.addView(tr501);

			}
			sv.addView(t_share1);
			t_share.addView(sv);

		}
	}

	// submit function for share all selected record
	public void fun_submitshare(View v) {
		fun_getc(v);

		fun_touch();
		// Each kind with text in its field is shared in turn with the uid last picked for it, and
		// provider_name carries that field's text. A field filled by typing alone keeps whatever
		// uid that kind's selection last held.
		if (clinic.length() > 0) {
			provider_name = clinic.getText().toString();
			// fun_pullparser finishes the screen but does not return, so the remaining kinds are
			// still tried.
			if (java_notes.sharerecord(share_c_selected_userid))
				fun_pullparser();
		}

		if (pathology.length() > 0) {
			provider_name = pathology.getText().toString();
			if (java_notes.sharerecord(share_p_selected_userid))
				fun_pullparser();
		}

		if (payer.length() > 0) {
			provider_name = payer.getText().toString();
			if (java_notes.sharerecord(share_f_selected_userid))
				fun_pullparser();
		}

		if (pharmacy.length() > 0) {
			provider_name = pharmacy.getText().toString();
			if (java_notes.sharerecord(share_h_selected_userid))
				fun_pullparser();
		}

		if (employer.length() > 0) {
			provider_name = employer.getText().toString();
			if (java_notes.sharerecord(share_k_selected_userid))
				fun_pullparser();
		}
		if (radiology.length() > 0) {
			provider_name = radiology.getText().toString();
			if (java_notes.sharerecord(share_o_selected_userid))
				fun_pullparser();
		}

		// q above zero after the calls shows one confirmation for all kinds; the share form is
		// closed either way.
		if (q > 0) {
			alert = new alertdialogmanagment();
			alert.showAlertDialog(this, "MESSAGE",
					"Record is shared with selected users.", false);

		}
		share_close(v);

	}

	// hide all view on view record page on close
	public void view_close(View v) {

		Log.i("tag",
				" shareclos=" + rl.getChildCount());
		// Clears every overlay including the view record layout and resets check_share so later
		// removals clear rl fully.
		rl.removeAllViews();
		check_share = 0;
		fun_touch();
	}

	// hide last child from relative layout
	public void share_close(View v) {

		Log.i("tag",
				" shareclos=" + rl.getChildCount());
		// Removes only the topmost overlay, leaving any view record layout under it.
		rl.removeViewAt(rl.getChildCount() - 1);
		fun_touch();
	}

	// show menu on view record page
	public void display_recordmenu(View v) {
		// Toggles the menu on the view record layout.
		if (view_record_menu.getVisibility() == View.INVISIBLE) {
			fun_touch();
			view_record_menu.setVisibility(View.VISIBLE);

		} else {
			view_record_menu.setVisibility(View.INVISIBLE);
			fun_touch();

		}

	}

	// display menu
	public void display_menu(View v) {

		v.requestFocus();
		// The menu table depends on the user kind: main_menu1 for "a", TableLayout_e for "k",
		// main_menu otherwise. Each is a TableLayout, which extends LinearLayout, so it fits the
		// main_menu field.
		if (veriable_file.cregtype.equalsIgnoreCase("a")) {
			main_menu = (TableLayout) findViewById(R.id.main_menu1);
		} else if (veriable_file.cregtype.equalsIgnoreCase("k")) {
			main_menu = (TableLayout) findViewById(R.id.TableLayout_e);
		} else
			main_menu = (TableLayout) findViewById(R.id.main_menu);
		if (main_menu.getVisibility() == View.INVISIBLE) {
			fun_touch();
			main_menu.setVisibility(View.VISIBLE);

			fun_getc(v);
		} else {

			fun_touch();
			fun_getc(v);
			main_menu.setVisibility(View.INVISIBLE);
		}
	}

	// view reecord share history page
	public void fun_viewshare(View v) {
		// Share history: adds the view_share overlay, shows the selected record's details and then
		// its list of shares.
		fun_touch();
		l.setVisibility(View.INVISIBLE);
		rl.setVisibility(View.VISIBLE);
		View hiddenInfo = getLayoutInflater().inflate(R.layout.view_share, rl, false);
		rl.addView(hiddenInfo);
		TextView txtid = (TextView) findViewById(R.id.txtiddata);
		TextView txtcategory = (TextView) findViewById(R.id.txtcategorydata);
		TextView txttitle = (TextView) findViewById(R.id.txttitledata);
		TextView txtclinic = (TextView) findViewById(R.id.txtclinicdata);
		TextView txttypeofrecord = (TextView) findViewById(R.id.txttypeofrecorddata);
		TextView txtdate = (TextView) findViewById(R.id.txtdatedata);
		
		btn = (Button) findViewById(R.id.touch);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fun_touch();
			}
		});
		// The activity_view_* fields below are read after java_notes.fun_view_activity; a true
		// result calls fun_pullparser and the fields are still set afterwards.
		if( java_notes.fun_view_activity())
			fun_pullparser();		
		txtid.setText(activity_view_name + " (" + activity_view_username + ")");
		txtcategory.setText(activity_view_category);
		txttitle.setText(activity_view_recordtitle);
		txttypeofrecord.setText(activity_view_typeof);
		txtdate.setText(activity_view_dateofrecord);
		// The clinic line shows the creator when present, otherwise the doctor.
		if (activity_view_createdby.length() > 0)
			txtclinic.setText(activity_view_createdby);
		else
			txtclinic.setText(activity_view_doctorname);
		// A true result from sharerecordlist shows "No Record Found" in place of the list.
		if(java_notes.sharerecordlist()){			
			fun_shareDataNotFound();		
	}
		else{
			fun_display_share_record_list();
	}
		
	}
	public void fun_display_share_record_list(){
		TableLayout tl=(TableLayout)findViewById(R.id.viewshare);
		tl.setVisibility(View.VISIBLE);
		shareview_table=(TableLayout)findViewById(R.id.viewsharetable);
		shareview_table.removeAllViews();
		TableRow.LayoutParams lp = new TableRow.LayoutParams();
		lp.setMargins(3, 0, 0, 0);
		int c;		
		c = Color.rgb(191, 223, 251);	
		// display_share_count rows are drawn with name, date, time and an empty fourth cell that
		// carries only the row colour.
		for (int i = 0; i < display_share_count; i++) {
			TableRow tr = new TableRow(this);
			tr.setId(i);
			tr.setLayoutParams(new ActionBar.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					40));

			if (c == Color.rgb(191, 223, 251)) {
				c = Color.rgb(216, 235, 252);
			} else {
				c = Color.rgb(191, 223, 251);
			}

			TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setText(display_share_name[i].toString());
			t.setPadding(6, 7, 0, 0);
			t.setHeight(40);
			t.setGravity(Gravity.NO_GRAVITY);
			t.setTextSize(21);
			t.setWidth(410);
			tr.addView(t);

			TextView t1 = new TextView(this);
			t1.setTextColor(Color.BLACK);
			t1.setBackgroundColor(c);
			t1.setText(display_share_date[i].toString());
			t1.setPadding(6, 7, 0, 0);
			t1.setHeight(40);
			t1.setGravity(Gravity.NO_GRAVITY);
			t1.setTextSize(21);
			t1.setWidth(300);
			tr.addView(t1, lp);
			
			
			TextView t2 = new TextView(this);
			t2.setTextColor(Color.BLACK);
			t2.setText(display_share_time[i].toString());
					t2.setBackgroundColor(c);
			t2.setPadding(6, 7, 0, 0);
			t2.setHeight(40);
			t2.setGravity(Gravity.NO_GRAVITY);
			t2.setTextSize(21);
			t2.setWidth(300);
			
			tr.addView(t2, lp);
			
			TextView t3 = new TextView(this);
			t3.setTextColor(Color.BLACK);
			
					t3.setBackgroundColor(c);
			t3.setPadding(6, 7, 0, 0);
			t3.setHeight(40);
			t3.setGravity(Gravity.NO_GRAVITY);
			t3.setTextSize(21);
			t3.setWidth(140);
			
			tr.addView(t3, lp);
			shareview_table.addView(tr, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));
			
		}
			
		
		
}

	// sign out
	public void fun_signout(View v) {
		// Finishes the screen, clears stored preferences through Ahv_mainActivity.clearpref and
		// opens Ahv_mainActivity.
		finish();
		Ahv_mainActivity.clearpref();
		startActivity(new Intent(getApplicationContext(),
				Ahv_mainActivity.class));

	}

	// support page
	public void fun_support(View v) {
		fun_touch();
		Intent i = new Intent(getApplicationContext(), support.class);
		startActivity(i);

	}

	// change password page
	public void fun_changepassword(View v) {
		fun_touch();
		Intent i = new Intent(getApplicationContext(), change_password.class);
		startActivity(i);

	}

	// send email page
	public void fun_send_email(View v) {
		// Adds the send_email overlay on top of rl with the To field focused and the keyboard
		// shown.
		fun_touch();
		l.setVisibility(View.INVISIBLE);
		rl.setVisibility(View.VISIBLE);
		View hiddenInfo = getLayoutInflater().inflate(R.layout.send_email, rl, false);
		rl.addView(hiddenInfo);
		FrameLayout fl22 = (FrameLayout) findViewById(R.id.FrameLayout22);
		int location[] = new int[2];

		fl22.getLocationOnScreen(location);
		Log.i("v", "xx=" + location[0]);
		Log.i("v", "xx=" + location[1]);
		int y = location[1] - 110;
		Log.i("v", "[y]=" + y);

		btn = (Button) findViewById(R.id.touch);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fun_touch();
			}
		});
		edtto = (EditText) findViewById(R.id.editText1);
		edtcc = (EditText) findViewById(R.id.editText2);
		edtbcc = (EditText) findViewById(R.id.editText3);
		edtsub = (EditText) findViewById(R.id.editText4);
		edtdata = (EditText) findViewById(R.id.edtdesc1);
		edtto.setFocusableInTouchMode(true);
		edtto.requestFocus();
		fun_openkeyboeard(edtto);
		email_img = (ImageView) findViewById(R.id.imageView2);
		// The attachment icon shows when email_att, the attachment count of the selected row,
		// parses above zero; text that is not a number leaves the icon as the layout set it.
		try {
			if( Integer.parseInt(email_att)>0)
				email_img.setVisibility(View.VISIBLE);			
			else
				email_img.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}

		// The body is 75 high while focused and 210 when not, at width 1069.
		edtdata.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {

					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							1069, 75);
					lp.setMargins(25, 10, 0, 0);
					edtdata.setLayoutParams(lp);
				} else {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							1069, 210);
					lp.setMargins(25, 10, 0, 0);
					edtdata.setLayoutParams(lp);
				}

			}
		});

	}

	// send email send button function
	public void fun_send(View v) {
		try {
			// email_userid keeps its previous value when the login id is not a number.
			email_userid = Integer.parseInt(veriable_file.userid);
		} catch (Exception e) {
		}
		fun_touch();
		to = edtto.getText().toString();
		cc = edtcc.getText().toString();
		bcc = edtbcc.getText().toString();
		comment = edtdata.getText().toString();
		subject = edtsub.getText().toString();
		alertdialogmanagment alert = new alertdialogmanagment();
		// Checks run in order: To empty, subject empty, then the To format; cc and bcc are sent as
		// typed.
		if (edtto.getText().length() <= 0) {
			alert.showAlertDialog(this, "MESSAGE", "Please enter email", false);
			edtto.requestFocus();
			fun_openkeyboeard(edtto);
		}

		else if (edtsub.getText().length() <= 0) {
			alert.showAlertDialog(this, "MESSAGE", "Please enter subject",
					false);
			edtsub.requestFocus();
			fun_openkeyboeard(edtsub);
		}

		else if (validEmail(to)) {

			// A false result from fun_sendmail shows the service's email_msg and closes the form.
			if (java_notes.fun_sendmail())
				fun_pullparser();
			else {

				alert.showAlertDialog(this, "MESSAGE", email_msg, false);
				email_close(v);
			}
		}

		else {
			alert.showAlertDialog(this, "MESSAGE",
					"Please enter valid email format", false);
			edtto.requestFocus();
			fun_openkeyboeard(edtto);

		}

	}

	// send email cancel button function
	public void email_close(View v) {
		fun_touch();
		edtdata = (EditText) findViewById(R.id.edtdesc1);
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// hide virtual keyboard

		if (getCurrentFocus() == null) {

			edtdata.requestFocus();
		}
		inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		Log.i("tag:", "email cancel" + rl.getChildCount());
		rl.removeViewAt(rl.getChildCount() - 1);
		Log.i("tag:", "email cancel after cancel" + rl.getChildCount());

	}

	// email id vilation
	private boolean validEmail(String email) {
		Pattern pattern = Patterns.EMAIL_ADDRESS;
		return pattern.matcher(email).matches();

	}

	// function call on screen touch
	public MotionEvent fun_touch() {

		// Every floating menu and popup that exists and is visible is hidden; each field stays
		// null until its overlay or screen sets it, hence the checks. The return value is always
		// null.
		if (main_menu != null && main_menu.getVisibility() == View.VISIBLE)
			main_menu.setVisibility(View.INVISIBLE);
		if (l != null && l.getVisibility() == View.VISIBLE)
			l.setVisibility(View.INVISIBLE);
		if (menu_edit_delete != null
				&& menu_edit_delete.getVisibility() == View.VISIBLE)
			menu_edit_delete.setVisibility(View.INVISIBLE);
		if (linear != null && linear.getVisibility() == View.VISIBLE)
			linear.setVisibility(View.INVISIBLE);
		if (l_menu != null && l_menu.getVisibility() == View.VISIBLE)
			l_menu.setVisibility(View.INVISIBLE);
		if (l5 != null && l5.getVisibility() == View.VISIBLE)
			l5.setVisibility(View.INVISIBLE);
		if (view_record_menu != null
				&& view_record_menu.getVisibility() == View.VISIBLE)
			view_record_menu.setVisibility(View.INVISIBLE);
		if (frame_share != null
				&& frame_share.getVisibility() == View.VISIBLE)
			frame_share.setVisibility(View.INVISIBLE);
		if (frame_emp != null && frame_emp.getVisibility() == View.VISIBLE)
			frame_emp.setVisibility(View.INVISIBLE);
		if (tl1 != null && tl1.getVisibility() == View.VISIBLE)
			tl1.setVisibility(View.INVISIBLE);
		if (l_date != null && l_date.getVisibility() == View.VISIBLE)
			l_date.setVisibility(View.INVISIBLE);

		return null;
	}

	// outside touch then keyboard close and focuse change on edttitle
	public void fun_keyboardclose() {
		// Focus moves from the description to the title before hiding, so the description returns
		// to its tall size through its focus listener. A view must have focus for getCurrentFocus
		// to give a window token.
		if (note_desc.hasFocus())
			note_title.requestFocus();

		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

	}

	public void fun_openkeyboeard(View v) {
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);

	}

	// use menu button click
	public void fun_user(View v) {
		finish();
		Intent i = new Intent(getApplicationContext(), user.class);
		startActivity(i);

	}

	// profile menu button click
	public void fun_profile(View v) {
		finish();
		Intent i = new Intent(getApplicationContext(), profile.class);
		startActivity(i);

	}

	// display attachment in view reocrd page
	public void fun_displayattachment(View v) {
		fun_displayattachment();
	}

	public void fun_displayattachment() {
		// attachment.getAllXML(this) works on veriable_file.recordid, set by the row that was
		// tapped; true leaves through fun_pullparser.
		if (attachment.getAllXML(this))
			fun_pullparser();
		else {

			// attachment.getAllXML() has just saved the attachment in the private cache, and
			// attachment_provider lets the viewer read it.
			Uri path = attachment_provider.uri;

			try {

				// ACTION_VIEW gets the provider uri and veriable_file.type as MIME type;
				// FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the uri.
				final Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(path, veriable_file.type);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(intent);
			} catch (Exception e) {
				// startActivity throws when no app can view the type, and an alert is shown
				// instead.
				if (alert == null)
					alert = new alertdialogmanagment();
				alert.showAlertDialog(getApplicationContext(), "Mesaage",
						"No application available to view attachment", false);
			}
		}

	}

	// hide keyboard
	public void fun_getc(View v) {
		// Hides the soft keyboard for v's window; when nothing has focus v takes it first.
		InputMethodManager inputManager = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// hide virtual keyboard

		if (getCurrentFocus() == null) {

			v.requestFocus();
		}
		inputManager.hideSoftInputFromWindow(v.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

	}

	// get all medical records from web service
	public boolean medicalrecord() {

		// A header of "all medical records", in any case, calls the all-records list; any other
		// header lists reports for veriable_file.menuid, the submenu entry chosen in
		// fun_submenuaction.
		curr = String.valueOf(current);
		String method = "";
		// to check all medical record and display all medical record list
		if (patient_global.txtheader
				.equalsIgnoreCase("all medical records")) {
			method = "GetAHVPatientAllMedicalRecordList?LoginUserId="
					+ veriable_file.userid + "&PageSize=" + pagesize
					+ "&CurrentPage=" + curr;
		} else {
			method = "GetAHVPatientMedicalReportsList?LoginUserId="
					+ veriable_file.userid + "&iRecordId="
					+ veriable_file.menuid + "&PageSize=" + pagesize
					+ "&CurrentPage=" + curr;
		}
		// flag is reset here too, so its value is shared with the activity list sort toggle.
		parser = null;
		parser = webservices.getwapservice(method);
		int eventType, dr = 0, rt = 0, st = 0, att = 0, ri = 0, cb = 0;
		count = 0;
		flag = false;
		String text = null;
		try {
			do {
				parser.getEventType();
				parser.next();
				eventType = parser.getEventType();
				if (eventType == XmlPullParser.TEXT)
					text = parser.getText();

				if (eventType == XmlPullParser.END_TAG) {

					String name = parser.getName();

					// TotalNoofRecord must come first, as in getAllXML; count here follows
					// DateofRecord tags.
					if (name.equals("TotalNoofRecord")) {
						Log.i("inside totalno", "|" + text + "|");
						try {
							total = Integer.valueOf(text.trim());

							Log.i("inside totalno", "" + total);
						} catch (Exception e) {
						}

						dateofrecord = new String[total];
						recordtitle = new String[total];
						createdby = new String[total];
						status = new String[total];
						attachment_count = new String[total];
						recordid = new String[total];
					} else if (name.equals("DateofRecord")) {
						dateofrecord[dr] = text.trim();

						Log.i("patient id", dateofrecord[dr]);
						count++;
						Log.i("Count", count + "");

						dr++;
					} else if (name.equals("vRecordTitle")) {
						recordtitle[rt] = text.trim();

						rt++;
					} else if (name.equals("FileCount")) {
						attachment_count[att] = text.trim();

						att++;
					} else if (name.equals("iUserRecordId")) {
						recordid[ri] = text.trim();

						ri++;
					} else if (name.equals("cActive")) {
						status[st] = text.trim();
						st++;
					} else if (name.equals("vOwnerUser")) {
						createdby[cb] = text.trim();

						cb++;
					} else if (name.equals("Message")) {
						message = text;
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
		return false;
	}

	// diaplay list as per medical record
	public void fun_displaylist() {

		TableLayout tl = (TableLayout) findViewById(R.id.tablelayout1);

		l = (FrameLayout) findViewById(R.id.linear);

		tl.removeAllViews();

		// ps is the page size, set when the screen starts.
		if (ps * current < total) {
			// Same paging rule as fun_displayData, using current and total.
			btnnext_patient.setVisibility(View.VISIBLE);
			if (cp == current) {
				btnprev_patient.setVisibility(View.INVISIBLE);

			} else {

				btnprev_patient.setVisibility(View.VISIBLE);
			}

		}

		else if (ps * current >= total) {
			btnnext_patient.setVisibility(View.INVISIBLE);
			btnprev_patient.setVisibility(View.VISIBLE);
			if (cp == current) {
				btnprev_patient.setVisibility(View.INVISIBLE);

			}
		}

		TableRow.LayoutParams lp = new TableRow.LayoutParams();
		lp.setMargins(3, 0, 0, 0);
		int c;
		boolean attech = true;
		c = Color.rgb(191, 223, 251);
		// Columns are date, title, owner and status, then attachment and menu buttons; the
		// attachment icons follow the same rule as fun_displayData.
		for (int i = 0; i < count; i++) {
			TableRow tr = new TableRow(this);
			tr.setId(i);
			tr.setLayoutParams(new ActionBar.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			if (c == Color.rgb(191, 223, 251)) {
				c = Color.rgb(216, 235, 252);
			} else {
				c = Color.rgb(191, 223, 251);
			}

			TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setMaxLines(1);
			t.setText(dateofrecord[i].toString());
			Log.i("tag", "dateof" + dateofrecord[i]);
			t.setPadding(6, 7, 0, 0);
			t.setHeight(40);
			t.setGravity(Gravity.NO_GRAVITY);
			t.setTextSize(21);
			t.setWidth(200);
			tr.addView(t);

			TextView t1 = new TextView(this);
			t1.setTextColor(Color.BLACK);
			t1.setBackgroundColor(c);
			t1.setText(recordtitle[i].toString());

			t1.setGravity(Gravity.NO_GRAVITY);
			t1.setPadding(6, 7, 0, 0);

			t1.setHeight(40);

			t1.setWidth(455);
			t1.setTextSize(21);

			tr.addView(t1, lp);

			TextView t2 = new TextView(this);
			t2.setTextColor(Color.BLACK);
			t2.setText(createdby[i].toString());
			t2.setTextSize(21);
			t2.setBackgroundColor(c);
			t2.setPadding(6, 7, 0, 0);

			t2.setHeight(40);
			t2.setGravity(Gravity.NO_GRAVITY);

			t2.setWidth(244);

			tr.addView(t2, lp);

			TextView t3 = new TextView(this);
			t3.setTextColor(Color.BLACK);
			t3.setPadding(6, 7, 0, 0);

			t3.setHeight(40);
			t3.setTextSize(21);
			t3.setBackgroundColor(c);
			t3.setGravity(Gravity.NO_GRAVITY);
			t3.setText(status[i].toString());
			t3.setWidth(200);
			tr.addView(t3, lp);

			ImageButton att = new ImageButton(this);
			att.setId(i);
			att.setAdjustViewBounds(true);
			att.setLayoutParams(new ActionBar.LayoutParams(50, 60));
			att.setBackgroundColor(c);
			try {
				if (Integer.valueOf(attachment_count[i]) > 0) {
					att.setImageDrawable(getResources().getDrawable(
							R.drawable.attachment4));
					if (attech == true)
						attech = false;
					else
						attech = true;
				} else {
					if (attech == true) {
						att.setImageDrawable(getResources().getDrawable(
								R.drawable.att1));
						attech = false;
					} else {
						att.setImageDrawable(getResources().getDrawable(
								R.drawable.att2));
						attech = true;
					}
				}
			} catch (Exception e) {
			}
			att.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("SetJavaScriptEnabled")
				@Override
				public void onClick(View arg0) {
					veriable_file.recordid = recordid[att.getId()];
					fun_displayattachment();
				}
			});
			tr.addView(att, lp);

			ImageButton menu = new ImageButton(this);

			menu.setBackgroundColor(c);
			menu.setId(i);
			menu.setImageDrawable(getResources().getDrawable(R.drawable.arw));
			// This menu always shows l at the row and saves the row's id, attachment count, owner
			// and title; veriable_file.providerid is not changed here.
			menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					Log.i("v", "x=" + arg0.getTop());
					int[] location = new int[2];
					arg0.getLocationOnScreen(location);
					Log.i("v", "y=" + location[0]);
					Log.i("v", "x=" + location[1]);
					l.setY(location[1] - 120);

					l.setVisibility(View.VISIBLE);
					veriable_file.recordid = recordid[menu.getId()];
					email_att = attachment_count[menu.getId()];
					veriable_file.owneruser = createdby[menu.getId()];
					record_title = recordtitle[menu.getId()];

					rl.removeAllViews();
				}
			});
			tr.addView(menu, lp);

			tl.addView(tr, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));

		}

	}

	// submenu selectio function
	public void fun_submenuaction(View v) {
		tl1 = (TableLayout) findViewById(R.id.submenu);

		// act 1 makes the new instance start in medical record mode. btnmedical opens all records;
		// any other submenu button's id is its index from set_submenu, used to read menu_recordid
		// and recorddesc. The new instance starts without finishing this one.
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
		fun_touch();

	}

	// nect button call as per page
	public void fun_next(View v) {

		// The next button raises current and any other lowers it; the list is refetched and
		// redrawn whatever medicalrecord returns.
		if (v.getId() == R.id.btnnext_patient)
			current++;
		else
			current--;
		medicalrecord();
		fun_displaylist();
	}

	// display submenu name on submenu button at above of screen
	public void set_submenu() {
		// get sub menu table
		tl1 = (TableLayout) findViewById(R.id.submenu);

		// p =0 for display button text from array
		int p = 0;

		// start from 3 as it is Hard code in XML (submenu)
		for (int i = 3; i < (veriable_file.menu_count + 1) * 2; i++) {
			// get child of menu table
			View v = tl1.getChildAt(i);

			// Children 3 through (menu_count + 1) * 2 - 1 are visited: with menu_count 3 that is
			// children 3 to 7. getChildAt gives null past the last child, and null fails both
			// instanceof checks.
			Log.i("atg", "child count=" + tl1.getChildCount());

			// set text view visible
			if (v instanceof TextView) {
				v.setVisibility(View.VISIBLE);
			}
			// if v is instance of button then show button with record name
			if (v instanceof Button) {
				// Button extends TextView, so it was already made visible above. Its id is
				// replaced by its index p, which fun_submenuaction uses to read menu_recordid and
				// recorddesc; recorddesc needs one entry per button reached.
				int id = v.getId();
				Button b = (Button) findViewById(id);
				b.setVisibility(View.VISIBLE);
				b.setId(p);
				Log.d("atg", "inside button, recorddesc="
						+ veriable_file.recorddesc[p] + "p=" + p);
				b.setText(veriable_file.recorddesc[p].toString());
				p++;
			}
		}
	}

	// no record found page call as per function
	public void fun_patientsNotFound() {
		// Hides paging and the header table, clears tablelayout1 and adds the message row.
		btnprev_patient.setVisibility(View.INVISIBLE);
		btnnext_patient.setVisibility(View.INVISIBLE);

		TableLayout tl1 = (TableLayout) findViewById(R.id.patientlayout);
		tl1.setVisibility(View.INVISIBLE);
		TableLayout tl = (TableLayout) findViewById(R.id.tablelayout1);
		tl.removeAllViews();
		TableRow tr1 = new TableRow(this);
		tr1.setId(1);
		tr1.setLayoutParams(new ActionBar.LayoutParams(550,
				ActionBar.LayoutParams.MATCH_PARENT));
		TextView tmsg = new TextView(this);
		tmsg.setLayoutParams(new TableRow.LayoutParams(0,
				TableRow.LayoutParams.WRAP_CONTENT, 4));
		tmsg.setTextColor(Color.BLACK);
		tmsg.setText("No Record Found");
		tmsg.setTextSize(21);
		tmsg.setGravity(Gravity.CENTER);
		tr1.addView(tmsg);
		tl.addView(tr1, new TableLayout.LayoutParams(500,
				TableLayout.LayoutParams.FILL_PARENT));
	}

	// no record found page call as per function in employee
	public void fun_recordsNotFound() {
		// Employer version: hides paging, hides the healthlayout header and puts the message in
		// tablelayout2.
		btnprev_emp.setVisibility(View.INVISIBLE);
		btnnext_emp.setVisibility(View.INVISIBLE);

		TableLayout tl1 = (TableLayout) findViewById(R.id.healthlayout);
		TableLayout tl = (TableLayout) findViewById(R.id.tablelayout2);
		tl1.setVisibility(View.INVISIBLE);
		tl.removeAllViews();
		TableRow tr1 = new TableRow(this);
		tr1.setId(1);
		tr1.setLayoutParams(new ActionBar.LayoutParams(550,
				ActionBar.LayoutParams.MATCH_PARENT));
		TextView tmsg = new TextView(this);
		tmsg.setLayoutParams(new TableRow.LayoutParams(0,
				TableRow.LayoutParams.WRAP_CONTENT, 4));
		tmsg.setTextColor(Color.BLACK);
		tmsg.setText("No Record Found");
		tmsg.setTextSize(21);
		tmsg.setGravity(Gravity.CENTER);
		tr1.addView(tmsg);
		tl.addView(tr1, new TableLayout.LayoutParams(500,
				TableLayout.LayoutParams.FILL_PARENT));
	}

	// trustee button click
	public void fun_trustee(View v) {

		Intent i = new Intent(getApplicationContext(), trustee.class);

		startActivity(i);
		finish();

	}

	// submenu show and hide function call when click on record button
	public void fun_submenu(View v) {
		tl1 = (TableLayout) findViewById(R.id.submenu);

		// Toggles the submenu table between shown and hidden.
		if (tl1.getVisibility() == View.INVISIBLE)
			tl1.setVisibility(View.VISIBLE);
		else
			tl1.setVisibility(View.INVISIBLE);
	}

	// trustted contact button click function
	public void fun_trustedcontact(View v) {

		Intent i = new Intent(getApplicationContext(), trusted_contact.class);

		startActivity(i);
		finish();

	}

	// patient profile button click functon
	public void fun_patientprofile(View v) {

		Intent i = new Intent(getApplicationContext(), patient_profile.class);

		startActivity(i);
		finish();

	}

	// record activity button cicl function
	public void fun_recordactivity(View v) {
		fun_recordactivitylist();
	}

	public void fun_recordactivitylist() {
		// Opens the activity list for the selected record with descending sort, page 1, cp 1 and
		// ps from r_pagesize. btnnext and btnprev are pointed at this overlay's buttons, replacing
		// the record list's buttons in those fields.
		l.setVisibility(View.INVISIBLE);
		rl.setVisibility(View.VISIBLE);
		fun_touch();
		View hiddenInfo = getLayoutInflater().inflate(R.layout.record_activity_ist,
				rl, false);
		rl.addView(hiddenInfo);
		ImageView im = (ImageView) findViewById(R.id.imgsort);
		im.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.arrowdown1));
		record_activity ra = new record_activity();
		Log.i("tag===", veriable_file.recordid);
		btnnext = (Button) findViewById(R.id.btnnext_a);
		btnprev = (Button) findViewById(R.id.btnprev_a);
		r_recordid = veriable_file.recordid;
		flag = true;
		r_status = "desc";
		r_curr = "1";
		r_current = 1;
		cp =1;
		try {
			ps = Integer.valueOf(r_pagesize);

			Log.i("inside page size", "" + ps);

		} catch (Exception e) {

		}

		// fun_getrecordlist is called on a new record_activity object, then the static activity
		// arrays and r_count are drawn.
		ra.fun_getrecordlist();
		fun_displayrecordactivitylist();

	}

	public void sorting(View v) {
		ImageView im = (ImageView) findViewById(R.id.imgsort);
		Log.i("tag", "inside soring");
		// Each tap flips r_status and the arrow, then refetches page r_current in the new order.
		if (flag == true) {
			r_status = "asc";
			im.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.arrowup1));

			flag = false;
		} else {
			r_status = "desc";
			im.setBackgroundResource(0);
			im.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.arrowdown1));
			flag = true;
		}

		record_activity ra = new record_activity();
		ra.fun_getrecordlist();

		fun_displayrecordactivitylist();
	}
	public void fun_displayrecordactivitylist(){
		Log.i("r_cuur"," "+r_current);
		Log.i("cp"," "+cp);
		// Paging uses ps, r_current and activity_total with the same rule as the record lists.
		if (ps * r_current < activity_total) {
			Log.i("inside if", " " + total);
			btnnext.setVisibility(View.VISIBLE);
			if (cp == r_current) {
				btnprev.setVisibility(View.INVISIBLE);

			} else {

				btnprev.setVisibility(View.VISIBLE);
			}

		}

		else if (ps * r_current >= activity_total) {
			
			btnnext.setVisibility(View.INVISIBLE);
			btnprev.setVisibility(View.VISIBLE);
			if (cp == r_current) {
				btnprev.setVisibility(View.INVISIBLE);

			}
		}
		activitylist_table = (TableLayout) findViewById(R.id.activitylist_table);
		activitylist_table.removeAllViews();
		Log.i("tag", "inside activity display");
		TableRow.LayoutParams lp = new TableRow.LayoutParams();
		lp.setMargins(3, 0, 0, 0);
		Log.i("tag", "r_co" + r_count);
		int c;
		boolean attech = true;
		c = Color.rgb(191, 223, 251);
		for (int i = 0; i < r_count; i++) {
			Log.i("tag", "inside if");

			actvitylist_tablerow = new TableRow(this);
			actvitylist_tablerow.setId(i);
			actvitylist_tablerow.setLayoutParams(new ActionBar.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			if (c == Color.rgb(191, 223, 251)) {
				c = Color.rgb(216, 235, 252);
			} else {
				c = Color.rgb(191, 223, 251);
			}

			TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setText(activity_date[i].toString());
			Log.i("tag", "activty id=" + activity_date[i]);
			t.setPadding(6, 7, 0, 0);
			t.setHeight(40);
			t.setGravity(Gravity.NO_GRAVITY);
			t.setTextSize(21);
			t.setWidth(235);
			actvitylist_tablerow.addView(t);
			TextView t1 = new TextView(this);
			t1.setTextColor(Color.BLACK);
			t1.setBackgroundColor(c);
			t1.setText(activity_providename[i].toString());
			t1.setGravity(Gravity.NO_GRAVITY);
			t1.setPadding(6, 7, 0, 0);
			t1.setHeight(40);
			t1.setWidth(220);
			t1.setTextSize(21);
			actvitylist_tablerow.addView(t1, lp);
			TextView t2 = new TextView(this);
			t2.setTextColor(Color.BLACK);
			t2.setText(activity_patientname[i].toString());
			t2.setTextSize(21);
			t2.setBackgroundColor(c);
			t2.setPadding(6, 7, 0, 0);
			t2.setHeight(40);
			t2.setGravity(Gravity.NO_GRAVITY);
			t2.setWidth(215);

			actvitylist_tablerow.addView(t2, lp);
			TextView t3 = new TextView(this);
			t3.setId(i);
			t3.setTextColor(Color.BLACK);
			t3.setPadding(6, 7, 0, 0);

			t3.setHeight(40);
			t3.setTextSize(21);
			t3.setBackgroundColor(c);
			t3.setGravity(Gravity.NO_GRAVITY);
			t3.setText(activity_type[i].toString());
			t3.setWidth(90);
			actvitylist_tablerow.addView(t3, lp);
			TextView t4 = new TextView(this);
			t4.setTextColor(Color.BLACK);
			t4.setPadding(6, 7, 0, 0);
			t4.setHeight(40);
			t4.setTextSize(21);
			t4.setBackgroundColor(c);
			t4.setGravity(Gravity.NO_GRAVITY);
			t4.setText(activity_recordtitle[i].toString());
			t4.setWidth(287);
			actvitylist_tablerow.addView(t4, lp);

			ImageButton att = new ImageButton(this);
			att.setId(i);
			att.setAdjustViewBounds(true);
			att.setLayoutParams(new ActionBar.LayoutParams(50, 60));
			att.setBackgroundColor(c);
			Log.i("view att", "view_att=" + activity_att_name[i].toString());
			// A non-empty attachment name shows the attachment icon; the button's click reads
			// activity_recorduserid by the button's own id.
			if (activity_att_name[i].length() > 0) {
				att.setImageDrawable(getResources().getDrawable(
						R.drawable.attachment4));

				if (attech == true)
					attech = false;
				else
					attech = true;
			} else {
				if (attech == true) {
					att.setImageDrawable(getResources().getDrawable(
							R.drawable.att1));
					attech = false;
				} else {
					att.setImageDrawable(getResources().getDrawable(
							R.drawable.att2));
					attech = true;
				}
			}
			att.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("SetJavaScriptEnabled")
				@Override
				public void onClick(View arg0) {
					veriable_file.recordid = activity_recorduserid[arg0.getId()];
					fun_displayattachment();

				}
			});
			actvitylist_tablerow.addView(att, lp);

			ImageButton menu = new ImageButton(this);

			menu.setBackgroundColor(c);
			menu.setId(i);
			menu.setImageDrawable(getResources().getDrawable(R.drawable.arw));
			// These menu buttons have no click handler.
			actvitylist_tablerow.addView(menu, lp);
			activitylist_table.addView(actvitylist_tablerow,
					new TableLayout.LayoutParams(
							TableLayout.LayoutParams.MATCH_PARENT,
							TableLayout.LayoutParams.WRAP_CONTENT));

		}

	}

	// on cancel button click in view reocrd page call
	public void fun_closeactivity(View v) {
		// Removes the topmost overlay, which is the activity list when nothing was opened over it.
		rl.removeViewAt(rl.getChildCount() - 1);

	}

	public void fun_nextactivity(View v) {

		// r_current changes and the list is refetched with the current sort.
		if (v.getId() == R.id.btnnext_a)
			r_current++;
		else
			r_current--;
		record_activity ra = new record_activity();
		ra.fun_getrecordlist();
		fun_displayrecordactivitylist();

	
	}

	public boolean fun_getrecord() {
		// Title and date filters are read from their fields on every fetch; the id filters come
		// from popup picks.
		recordtitle_search = edtrecordtitle.getText().toString();
		startdate = edtstart.getText().toString();
		enddate = edtend.getText().toString();

		// Sorting is always by date of record; emp_sort gives the direction, and each value is
		// placed into the query as it stands.
		String method = "GetEmployeeHealthRecordsList?userId="
				+ veriable_file.userid + "&PageSize=" + emp_pagesize
				+ "&CurrentPage=" + emp_current
				+ "&SortColumn=ddateofrecord&SortStatus=" + emp_sort
				+ "&EmployeeSearch=" + emp_search + "&DepartmentSearch="
				+ dept_search + "&jobtitleSearch=" + job_search
				+ "&RecordTypeSearch=" + record_search + "&RecordTitleSearch="
				+ recordtitle_search + "&startDate=" + startdate + "&EndDate="
				+ enddate;
		parser = null;
		parser = webservices.getwapservice(method);
		int eventType, dr = 0, tr = 0, fc = 0, rt = 0, emp = 0, dept = 0, ri = 0, ou = 0;
		emp_count = 0;
		flag = false;
		try {
			String text = null;
			do {
				parser.getEventType();
				parser.next();
				eventType = parser.getEventType();
				if (eventType == XmlPullParser.TEXT)
					text = parser.getText();
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();
					// Tag names differ from the patient list: DateOfRecord, filecount and
					// iuserrecordid. emp_count follows DateOfRecord.
					if (name.equals("TotalNoofRecord")) {
						try {
							total = Integer.valueOf(text.trim());
							Log.i("inside totalno", "" + total);
						} catch (Exception e) {
						}

						dateofrecord = new String[total];
						typeofrecord = new String[total];
						emp_employee = new String[total];
						emp_dept = new String[total];
						recordid = new String[total];
						recordtitle = new String[total];
						filecount = new String[total];
						owneruser = new String[total];
					} else if (name.equals("DateOfRecord")) {
						dateofrecord[dr] = text.trim();
						Log.i("dateof record", dateofrecord[dr]);
						emp_count++;

						dr++;
					} else if (name.equals("vRecordSubDesc")) {
						typeofrecord[tr] = text.trim();
						tr++;
					} else if (name.equals("filecount")) {
						filecount[fc] = text.trim();
						fc++;
					} else if (name.equals("iuserrecordid")) {
						recordid[ri] = text.trim();
						ri++;
					} else if (name.equals("vRecordTitle")) {
						recordtitle[rt] = text.trim();
						rt++;
					} else if (name.equals("EmpName")) {
						emp_employee[emp] = text.trim();
						emp++;
					} else if (name.equals("DeptName")) {
						emp_dept[dept] = text.trim();
						dept++;
					} else if (name.equals("vOwnerUser")) {
						owneruser[ou] = text.trim();
						ou++;
					} else if (name.equals("Message")) {
						// A Message reply returns true, shown as "No Record Found". Parse errors
						// leave through fun_pullparser and return false; other errors return true.
						return true;
					}
				}

			} while (eventType != XmlPullParser.END_DOCUMENT);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			fun_pullparser();
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
		return false;
	}

	// on find button click record find as per search
	public void fun_displayrecord() {
		fun_getc(btnprev_emp);
		// Paging uses emp_pagesize and emp_current; emp_currentpage is 1, so Previous is hidden on
		// page 1. With 10 per page and 7 records both buttons are hidden.
		if (emp_pagesize * emp_current < total) {
			Log.i("inside if", " " + total);
			btnnext_emp.setVisibility(View.VISIBLE);
			if (emp_current == emp_currentpage) {
				btnprev_emp.setVisibility(View.INVISIBLE);

			} else {

				btnprev_emp.setVisibility(View.VISIBLE);
			}

		}

		else if (emp_pagesize * emp_current >= total) {
			Log.i("inside else", " " + current_page);
			btnnext_emp.setVisibility(View.INVISIBLE);
			btnprev_emp.setVisibility(View.VISIBLE);
			if (emp_current == emp_currentpage) {
				btnprev_emp.setVisibility(View.INVISIBLE);

			}
		}
		TableLayout tl1 = (TableLayout) findViewById(R.id.healthlayout);
		tl1.setVisibility(View.VISIBLE);

		tl = (TableLayout) findViewById(R.id.tablelayout2);
		tl.removeAllViews();
		TableRow.LayoutParams lp = new TableRow.LayoutParams();
		lp.setMargins(3, 0, 0, 0);
		int c;boolean attech = true;
		c = Color.rgb(191, 223, 251);
		for (int i = 0; i < emp_count; i++) {

			TableRow tr = new TableRow(this);
			tr.setId(i);
			tr.setLayoutParams(new ActionBar.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT, 40));

			if (c == Color.rgb(191, 223, 251)) {
				c = Color.rgb(216, 235, 252);
			} else {
				c = Color.rgb(191, 223, 251);
			}

			TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setText(dateofrecord[i].toString());
			t.setEllipsize(TextUtils.TruncateAt.END);
			t.setSingleLine();
			t.setPadding(6, 7, 0, 0);
			t.setHeight(40);
			t.setGravity(Gravity.NO_GRAVITY);
			t.setTextSize(21);
			t.setWidth(160);
			tr.addView(t);

			TextView t1 = new TextView(this);
			t1.setTextColor(Color.BLACK);
			t1.setBackgroundColor(c);
			t1.setText(emp_employee[i].toString());
			t1.setEllipsize(TextUtils.TruncateAt.END);
			t1.setSingleLine(true);
			t1.setPadding(6, 7, 0, 0);
			t1.setHeight(40);
			t1.setGravity(Gravity.NO_GRAVITY);
			t1.setTextSize(21);
			t1.setWidth(200);
			tr.addView(t1, lp);
			
			
			TextView t4 = new TextView(this);
			t4.setTextColor(Color.BLACK);
			t4.setPadding(6, 7, 0, 0);
			t4.setEllipsize(TextUtils.TruncateAt.END);
			t4.setSingleLine(true);
			t4.setHeight(40);
			t4.setGravity(Gravity.NO_GRAVITY);
			t4.setTextSize(21);
			t4.setBackgroundColor(c);
			t4.setText(emp_dept[i].toString());
			t4.setWidth(200);
			tr.addView(t4, lp);

			TextView t2 = new TextView(this);
			t2.setTextColor(Color.BLACK);
			t2.setText(typeofrecord[i].toString());
			t2.setSingleLine(true);
			t2.setBackgroundColor(c);
			t2.setPadding(6, 7, 0, 0);
			t2.setEllipsize(TextUtils.TruncateAt.END);
			t2.setSingleLine();
			t2.setHeight(40);
			t2.setGravity(Gravity.NO_GRAVITY);
			t2.setTextSize(21);
			t2.setWidth(260);
			tr.addView(t2, lp);

			TextView t3 = new TextView(this);
			t3.setTextColor(Color.BLACK);
			t3.setGravity(Gravity.NO_GRAVITY);
			t3.setTextSize(21);
			t3.setBackgroundColor(c);
			t3.setText(recordtitle[i].toString());
			t3.setEllipsize(TextUtils.TruncateAt.END);
			t3.setSingleLine();
			t3.setPadding(6, 7, 0, 0);
			t3.setHeight(40);
			t3.setWidth(290);
			tr.addView(t3, lp);

			ImageButton att = new ImageButton(this);
			att.setId(i);
			att.setAdjustViewBounds(true);
			att.setLayoutParams(new ActionBar.LayoutParams(50, 60));
			att.setBackgroundColor(c);
			try {
				Log.i("tag", "filecount=" + filecount[i].length());
				// Unlike the patient list, any non-empty filecount text picks the attachment icon.
				if (filecount[i].length() > 0) {
					att.setImageDrawable(getResources().getDrawable(
							R.drawable.attachment4));
					if (attech == true)
						attech = false;
					else
						attech = true;

				} else {
					if (attech == true) {
						Log.i("tag", "inside false");
						att.setImageDrawable(getResources().getDrawable(
								R.drawable.att1));
						attech = false;
					} else {
						Log.i("tag", "inside true");
						att.setImageDrawable(getResources().getDrawable(
								R.drawable.att2));
						attech = true;
					}
				}
			} catch (Exception e) {
			}
			att.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("SetJavaScriptEnabled")
				@Override
				public void onClick(View arg0) {
					veriable_file.recordid = recordid[att.getId()];
					fun_displayattachment();
				}
			});
			tr.addView(att, lp);

			ImageButton menu = new ImageButton(this);
			
			menu.setBackgroundColor(c);
			menu.setId(i);
			menu.setImageDrawable(getResources().getDrawable(R.drawable.arw));
			menu.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
				@Override
				public void onClick(View arg0) {

					Log.i("v", "x=" + arg0.getTop());
					int location[] = new int[2];
					arg0.getLocationOnScreen(location);
					Log.i("v", "y=" + location[0]);
					Log.i("v", "x=" + location[1]);
					// Like the patient list menu, but it also saves the row's employee name, which
					// fun_notes and fun_share show for cregtype "k".
					l.setY(location[1] - 120);

					fun_touch();
					fun_getc(arg0);
					if (l.getVisibility() == View.INVISIBLE) {
						l.setVisibility(View.VISIBLE);
					} else {
						l.setVisibility(View.INVISIBLE);

					}
					veriable_file.recordid = recordid[menu.getId()];
					Log.i("ta", "id=" + recordid[menu.getId()]);
					email_att = filecount[menu.getId()];
					veriable_file.owneruser = owneruser[menu.getId()];
					veriable_file.emp_name = emp_employee[menu.getId()];
					record_title = recordtitle[menu.getId()];
					rl.removeAllViews();
				}

			});
			tr.addView(menu, lp);

			tl.addView(tr, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));
		

		}
	}

	// on next button click next reocrd id get from server
	public void fun_nextemployee(View v) {
		fun_touch();
		fun_getc(v);

		// The next button raises emp_current and any other lowers it; refetch and redraw follow
		// without checking the result.
		if (v.getId() == R.id.btnnext_emp)
			emp_current++;
		else
			emp_current--;

		fun_getrecord();
		fun_displayrecord();
	}

	public void fun_show(View v, String s) {
		fun_touch();
		int location[] = new int[2];
		v.getLocationOnScreen(location);
		// Each search field sets the popup header and places the popup 105 above and 215 right of
		// the field; any other id leaves emp_h as it was.
		switch (v.getId()) {
		case R.id.edtemployee:
			emp_h = "Employee";
			frame_emp.setY(location[1] - 105);
			frame_emp.setX(location[0] + 215);
			break;
		case R.id.edtdepartment:
			emp_h = "Department";
			frame_emp.setY(location[1] - 105);
			frame_emp.setX(location[0] + 215);
			break;
		case R.id.edttypeofrecord:
			emp_h = "Type of Record";
			frame_emp.setY(location[1] - 105);
			frame_emp.setX(location[0] + 215);
			break;
		}
		TextView temp_text = (TextView) findViewById(R.id.emp_header);
		temp_text.setText(emp_h);

		if (fun_showpopup(s))
			fun_emppoup();
	}
	public void fun_emppoup(){
		// Draws popup_count rows of popup_data; a tap writes the name into the field named by
		// emp_h, stores the matching id as that filter and closes the popup.
		frame_emp.setVisibility(View.VISIBLE);
		t_share = (TableLayout) findViewById(R.id.emp_table);
		t_share.setVisibility(View.VISIBLE);
		TableLayout t_share1 = new TableLayout(this);
		ScrollView sv = new ScrollView(this);
		t_share1.removeAllViews();
		t_share.removeAllViews();

		TableRow.LayoutParams lp = new TableRow.LayoutParams();
		lp.setMargins(0, 0, 0, 2);

		TableRow.LayoutParams lp1 = new TableRow.LayoutParams();
		lp1.setMargins(110, 0, 0, 0);
		int c;
		c = Color.rgb(191, 223, 251);
		for (int i = 0; i < popup_count; i++) {

			TableRow tr = new TableRow(this);
			tr.setId(i);
			TableRow.LayoutParams lpline = new TableRow.LayoutParams(350, 1);

			TableRow tr501 = new TableRow(this);
			TextView tt = new TextView(this);
			tt.setLayoutParams(lpline);
			tt.setBackgroundColor(Color.LTGRAY);
			tt.setTextSize(1);
			tt.setText("");
			tr501.addView(tt);

			TextView t = new TextView(this);
			t.setId(i);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(Color.WHITE);
			t.setTextSize(19);
			t.setHeight(40);
			t.setText(popup_data[i]);
			t.setPadding(6, 0, 0, 0);

			t.setGravity(Gravity.NO_GRAVITY);
			Log.i("inside if", "afteone row");
			t.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (emp_h.equalsIgnoreCase("Employee")) {
						edtemp.setText(popup_data[t.getId()]);
						edtemp.setSelection(edtemp.length());
						emp_search = popup_id[t.getId()];
						fun_getc(edtemp);
					} else if (emp_h.equalsIgnoreCase("Department")) {
						edtdept.setText(popup_data[t.getId()]);
						edtdept.setSelection(edtdept.length());
						dept_search = popup_id[t.getId()];
						fun_getc(edtdept);
					} else if (emp_h.equalsIgnoreCase("Type of Record")) {
						edttypeofrecord.setText(popup_data[t.getId()]);
						edttypeofrecord.setSelection(edttypeofrecord
								.length());
						record_search = popup_id[t.getId()];
						fun_getc(edttypeofrecord);
					}
					frame_emp.setVisibility(View.INVISIBLE);
				}
			});
			tr.addView(t);
			t_share1.addView(tr);
			t_share1.addView(tr501);

		}
		sv.addView(t_share1);
		t_share.addView(sv);

	}

	public boolean fun_showpopup(String s) {
		String method = null;
		// emp_h selects the lookup service and s is appended as the search text.
		if (emp_h.equalsIgnoreCase("Employee"))
			method = "GetEmployeeForSearch?EmployeeName=" + s;
		else if (emp_h.equalsIgnoreCase("Department"))
			method = "GetDepartmentForSearch?department=" + s;
		else if (emp_h.equalsIgnoreCase("Type of Record"))
			method = "GetRecordTypeForSearch?RecordType=" + s;
		parser = null;
		parser = webservices.getwapservice(method);
		int eventType, pd = 0, pi = 0, dp = 0, di = 0;

		popup_count = 0;
		String text = null;
		try {
			do {
				parser.getEventType();
				parser.next();
				eventType = parser.getEventType();
				if (eventType == XmlPullParser.TEXT)
					text = parser.getText();

				// Ids drive popup_count: iUserId, Dept_Id and irecordsubid each add one. Names
				// fill popup_data in order, so name i pairs with id i. Each array has 200 slots; a
				// 201st entry throws, and the catch returns true with the rows read so far.
				if (eventType == XmlPullParser.END_TAG) {

					String name = parser.getName();
					if (name.equals("Employee")) {
						popup_data[pd] = text.trim();
						pd++;
					} else if (name.equals("iUserId")) {
						popup_id[pi] = text.trim();
						pi++;
						popup_count++;
					} else if (name.equals("Dept_Id")) {
						popup_id[di] = text.trim();
						di++;
						popup_count++;
					} else if (name.equals("Department")) {
						popup_data[dp] = text.trim();
						dp++;
					} else if (name.equals("irecordsubid")) {
						popup_id[di] = text.trim();
						di++;
						popup_count++;
					} else if (name.equals("TypeofRecord")) {
						popup_data[dp] = text.trim();
						dp++;
					} else if (name.equals("Message")) {
						Log.i("fail", text);
						return false;
					}
				}
			} while (eventType != XmlPullParser.END_DOCUMENT);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			fun_pullparser();
		} catch (Exception e) {
		}
		return true;
	}

	// search function for eplyee page
	public void fun_searchEmployee(View v) {
		fun_touch();
		fun_getc(v);

		// An empty field drops its id filter; text typed without picking from the popup does not
		// change the filter. Search always restarts at page 1.
		if (edtemp.length() <= 0)
			emp_search = "";
		if (edtdept.length() <= 0)
			dept_search = "";
		if (edttypeofrecord.length() <= 0)
			record_search = "";
		emp_current = 1;
		if (fun_getrecord())
			fun_recordsNotFound();
		else
			fun_displayrecord();
	}

	// clear function for employee sreach option
	public void fun_clear(View v) {
		// Clears every filter field and id, then reloads page 1.
		edtemp.setText("");emp_search="";
		edtdept.setText("");dept_search="";
		edttypeofrecord.setText("");record_search="";
		
		edtrecordtitle.setText("");
		edtstart.setText("");
		edtend.setText("");
		fun_touch();
		fun_getc(v);
		emp_current = 1;
		if (fun_getrecord())
			fun_recordsNotFound();
		else
			fun_displayrecord();

	}

	// department list
	public void fun_department(View v) {

		Intent i = new Intent(getApplicationContext(), department.class);

		startActivity(i);
		finish();

	}

	// medical protocol of employe page
	public void fun_medicalprotocol(View v) {

		Intent i = new Intent(getApplicationContext(), medical_protocol.class);

		startActivity(i);
		finish();

	}

	// view record click
	public void fun_empviewrecord(View v) {

		// act 2 makes the new instance open in employer mode; this one finishes.
		veriable_file.act = 2;
		Intent i = new Intent(getApplicationContext(),
				patient_health_record.class);

		startActivity(i);
		finish();

	}

	public void fun_getdate(View v) {
		// The date picker opens 20 left of and 36 below the tapped field. Done writes
		// month/day/year into that field, adding 1 to the zero-based month so index 0 becomes 1;
		// the field must be an EditText.
		l_date = (LinearLayout) findViewById(R.id.lineardate);
		fun_touch();
		if (l_date.getVisibility() == View.VISIBLE) {
			fun_touch();
		} else {
			fun_touch();
			l_date.setVisibility(View.VISIBLE);
			int location[] = new int[2];
			v.getLocationOnScreen(location);
			l_date.setX(location[0] - 20);
			l_date.setY(location[1] + 36);
			Button btndone = (Button) findViewById(R.id.btn_done_emp);
			final DatePicker dp = (DatePicker) findViewById(R.id.datePicker2);
			btndone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					l_date.setVisibility(View.INVISIBLE);
					String date = (dp.getMonth() + 1) + "/"
							+ dp.getDayOfMonth() + "/" + dp.getYear();
					((EditText) v).setText(date);

				}
			});

		}
	}

	/**
	 * Form of fun_touch that a layout can name as an onClick handler.
	 */
	public void fun_touch(View v) {
		fun_touch();
	}

	public void fun_pullparser() {
		// Used on the failure paths: this screen finishes and Ahv_mainActivity starts.
		finish();
		Intent i = new Intent(getApplicationContext(), Ahv_mainActivity.class);
		startActivity(i);
	}
	public void fun_employee(View v){
		Intent i = new Intent(getApplicationContext(), employee.class);
		startActivity(i);
		finish();		
	}

	public void fun_medicalprofile(View v){
		Intent i = new Intent(getApplicationContext(), medical_profile.class);
		startActivity(i);
		finish();		
	}
	public void fun_shareDataNotFound() {
		
				// viewshare is cleared and replaced by one message row.
				TableLayout tl = (TableLayout) findViewById(R.id.viewshare);
				tl.removeAllViews();
		
				TableRow tr1 = new TableRow(this);
				tr1.setId(1);
				tr1.setLayoutParams(new ActionBar.LayoutParams(550,
						ActionBar.LayoutParams.MATCH_PARENT));
				TextView tmsg = new TextView(this);
				tmsg.setLayoutParams(new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT, 4));
		
				tmsg.setTextColor(Color.BLACK);
				tmsg.setText("No Record Found");
				tmsg.setTextSize(21);
				tmsg.setGravity(Gravity.CENTER);
				tr1.addView(tmsg);
				tl.addView(tr1, new TableLayout.LayoutParams(500,
						TableLayout.LayoutParams.FILL_PARENT));
	}
 
	public void fun_schedule(View v){
		Intent i = new Intent(getApplicationContext(), schedule.class);
		startActivity(i);
		finish();		
	}
	
	public void fun_MedicalProfile(View v){
		Intent i = new Intent(getApplicationContext(), Patient_Medical_List.class);
		startActivity(i);
		finish();		
	}
	public void fun_profilepatient(View v){
		Intent i = new Intent(getApplicationContext(), employeeprofile.class);
		startActivity(i);
		finish();		
	}
	}
