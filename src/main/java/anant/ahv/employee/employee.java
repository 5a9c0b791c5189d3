/*
 * Runs the employee administration screen: a paged employee list with filters, and an inline form
 * for adding or editing an employee. Each server call builds a query string for
 * webservices.getwapservice, then walks the returned XML pull parser and keeps the text of named
 * end tags in parallel arrays or fields. The list path is getemployeelist filling arrays, then
 * fun_displayemployeelist turning them into table rows. The form path is fun_addemployee inflating
 * the form, fun_getemployeedetail and fun_displayemployeedetail filling it in edit mode, and
 * fun_submit validating and posting it. mode_of_employee (0 add, 1 edit) and selectedid must be
 * set before fun_addemployee runs, and menu_role is reused for whichever popup panel is open.
 */
package anant.ahv.employee;

import anant.ahv.Ahv_mainActivity;
import anant.ahv.R;
import anant.ahv.activity_list;
import anant.ahv.alertdialogmanagment;
import anant.ahv.change_password;
import anant.ahv.patient.patient_global;
import anant.ahv.patient.webservices;
import anant.ahv.patient_health_record;
import anant.ahv.support;
import anant.ahv.veriable_file;

import android.app.ActionBar;
import android.app.ActionBar.LayoutParams;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class employee extends Activity{
	/**
	 * ps is the page size sent as PageSize, and current is the 1-based page number;
	 * fun_displayemployeelist compares ps * current with total to decide which paging buttons to
	 * show.
	 */
	int ps = 10, current = 1;
	/**
	 * Sent unchanged as the Status filter of every GetEmployeeList request; nothing in this class
	 * changes it.
	 */
	int status = 0;
	/**
	 * Number of rows parsed on the current page, counted by vFname end tags; it bounds the row
	 * loop in fun_displayemployeelist.
	 */
	public int emp_count = 0;
	int id = 0;
	EditText edtemployeesearch, edtdepartmentsearch;
	LinearLayout l;
	String EmployeeId, UserName, PhoneWork, PhoneHome, Status, PhoneMobile, Email, Password, FName, Mname, Lname, SecondaryEmail, DueDate, Addrss, State, City, Zip;
	int total = 0;
	/**
	 * Chooses the form behaviour: 0 (set by fun_newemployee) generates usernames, asks for
	 * passwords and offers the send-email checkbox; 1 (set by fun_optionaction) loads an existing
	 * employee and skips the password checks.
	 */
	int mode_of_employee;
	/**
	 * Sent as SortStatus; fun_sort replaces it with lower-case "asc" or "desc" on each toggle.
	 */
	String sort = "ASC";
	String employee;
	String JobTitle, JobTitleId;
	/**
	 * Ids of the employee and department picked from the search popups, sent as the Employee and
	 * Department filters; they change only through a popup pick, or are cleared when the matching
	 * box is empty at search time or Clear is pressed.
	 */
	String selectedemployeeid = "", selecteddepartmentid = "";
	String Dept_Id, UserRole, LocationID;
	EditText edtduedate, edtmedicalprotocol, edtaddress, edtcity, edtcountry, edtstate, edtzip, edtstatus;
	EditText edtconfrmpass, edtdept_admin, edtdepartment;
	/**
	 * Sort toggle state for fun_sort: false means the next toggle switches to descending.
	 */
	boolean flag = false;
	/**
	 * recordid of the row whose arrow button was tapped; it identifies the employee for the detail
	 * and department-admin lookups, and fun_submit blanks it in add mode so UserId is sent empty.
	 */
	String selectedid;
	String locationid, selected_deptid;
	String[] emp_name1, department, username, role, phone, emp_status, recordid, jobtitle;
	String[] countrydesc1;
	int country_count, country_count1;
	String departmentadminfor = "", selected_countryid, email, selected_medicalprotocolid;
	EditText edtemail, edtsecond_email;
	public String emp_h;
	public int popup_count = 0;
	int check_count = 0, temp;
	/**
	 * popup_data and popup_id hold the search popup's names and ids by the same index, 100 slots
	 * each; indexes past that throw inside the parse loop and the generic catch stops parsing
	 * there.
	 */
	public String[] popup_data = new String[100];
	public String[] popup_id = new String[100];
	XmlPullParser parser;
	/**
	 * Full department list from fun_displaydepartment: deptid1[i] and deptname1[i] describe the
	 * same department for i below dept_count1, with room for 200.
	 */
	String[] deptid1 = new String[200];
	String[] deptname1 = new String[200];
	String[] dept_id = new String [200];//for checkbox slected id  for particular employee 
	String[] dept_name = new String [200];//for checkbox slected dept name for particular eployee
	/**
	 * Country ids and names are stored from index 1 to country_count by fun_country; index 0 is
	 * never written there, and it is the fallback index when a name lookup finds nothing.
	 */
	String[] countryid = new String[500];
	String[] countryname1 = new String[500];
	TextView txtfooter;
	EditText edtemp_id;
	TableLayout t_share;
	EditText edtusername, edtempname_first, edtempname_middle, edtempname_last, edtpass, edtemp_role;
	FrameLayout frame_popup;
	LinearLayout menu_role;
	TableLayout tl, main_menu;
	FrameLayout frame_admin;
	EditText edtphone_work, edtphone_home, edtphone_mobile;
	/**
	 * Rows of the department-admin checkbox popup, one per department; each row's child 0 is the
	 * name and child 1 is the checkbox.
	 */
	TableRow[] tr;
	CheckBox chk;
	String gen_username;
	int dept_count1;
	ImageView im;
	TextView txtheader;
	int ch = 0;
    int check_count1 = 0;
    /**
     * Filled with the same ids as dept_id when an employee's admin-for departments are loaded.
     */
    String[] checkid = new String[100];
    /**
     * Count of departments the loaded employee administers, reset by fun_addemployee and
     * fun_getdepartmentadminfor.
     */
    int dept_admin;
    /**
     * Filled by the Done button of the admin-for popup: array_id gets the checked row indexes and
     * array_examination their department names, in list order.
     */
    int[] array_id= new int [200];
    String[] array_examination= new String [200]; 
    LinearLayout linear_dept_admin;
    Button btnclear, btnsearch,btnnext,btnprev;
	RelativeLayout rl;
    /**
     * Created fresh on each protocol lookup; only its count, medicalprotocol and medproid members
     * are read here, after fun_getmedicalprotocol_list has been called.
     */
    medical_protocol mp;
	/**
	 * Binds the list screen, wires the type-ahead search boxes, then loads and draws page 1 of the
	 * employee list or the no-record message.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.employee);
		
		//to display username which signed in
		txtfooter=(TextView)findViewById(R.id.txtfooter_username);
		// Shows the signed-in name kept in patient_global.txtfooter.
		txtfooter.setText(patient_global.txtfooter);
		main_menu=(TableLayout)findViewById(R.id.TableLayout_e);
		btnsearch=(Button)findViewById(R.id.btnSearch);
		rl=(RelativeLayout)findViewById(R.id.department_relative);
		im=(ImageView)findViewById(R.id.imgsort);
		im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowup1));
		dept_admin=0;
		check_count1=0;
		dept_count1=0;
		btnnext=(Button)findViewById(R.id.btnnext);
		btnprev=(Button)findViewById(R.id.btnprev);
		edtemployeesearch=(EditText)findViewById(R.id.edtemployee);
		edtdepartmentsearch=(EditText)findViewById(R.id.edtdepartment);
		frame_popup=(FrameLayout)findViewById(R.id.emp_popup);	
		
		// A tap on the background frame closes any open popup and hides the keyboard.
		FrameLayout fm=(FrameLayout)findViewById(R.id.FrameLayout1);
		fm.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View arg0)
			{
				fun_touch();
				fun_getc(arg0);
				
			}
		});
		employee.this.getCurrentFocus().clearFocus();// to clear focus from search eidt text 
		// Hides the soft keyboard at start, using the Next button only for its window token.
		fun_getc(btnnext);
		fun_touch();
		// The popup is hidden while the text is 3 characters or fewer and queried once it reaches
		// 3 or more; at exactly 3 characters, for example "Ann", onTextChanged hides it first and
		// afterTextChanged then queries and may show it again.
		edtemployeesearch.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				if(edtemployeesearch.length() <=3)
				{
					frame_popup.setVisibility(View.INVISIBLE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{

			}

			public void afterTextChanged(Editable arg0)
			{
				
				if(edtemployeesearch.length() >= 3)
				{
					fun_showemployee(edtemployeesearch);
				}
			}
		});
		
		// Same type-ahead rule as the employee box, but fun_showemployee picks the department
		// service from this view's id.
		edtdepartmentsearch.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				if(edtdepartmentsearch.length() <=3)
				{
					frame_popup.setVisibility(View.INVISIBLE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{

			}

			public void afterTextChanged(Editable arg0)
			{
				
				if(edtdepartmentsearch.length() >= 3)
				{
					fun_showemployee(edtdepartmentsearch);
				}
			}
		});
		// Starts on page 1 with ascending sort; getemployeelist returns true when the server
		// answers with a Message tag, meaning no rows.
		current=1;
		flag = false;
		if (getemployeelist())
		{
			fun_dataNotFound();
		}
		else
		{
			fun_displayemployeelist();
		}

		
	}

	/**
	 * Positions the shared search popup relative to the edit box that triggered it, sets its
	 * header and mode from the view id, and shows it only if the lookup produced results.
	 */
	public void fun_showemployee(View v)
	{
		int[] location=new int[2];
		v.getLocationOnScreen(location);
		// The popup is placed at an offset from the box's screen position; a box at (100, 400)
		// puts the popup at x 315, y 295.
		frame_popup.setY(location[1]-105);
		frame_popup.setX(location[0]-0+215);
		switch (v.getId()) {
		case R.id.edtemployee:
			emp_h="Employee";
			break;
		case R.id.edtdepartment:
			emp_h="Department";
			break;

		default:
			break;
		}
		t_share = (TableLayout) findViewById(R.id.emp_table);
		TextView temp_text=(TextView)findViewById(R.id.emp_header);
		temp_text.setText(emp_h);
		employee=edtemployeesearch.getText().toString();
		// fun_showpopup fills popup_data and popup_id; it returns false only when the reply
		// contains a Message tag.
		if(fun_showpopup())
		{
			frame_popup.setVisibility(View.VISIBLE);
			fun_emppoup();
		}
		else
		{
			frame_popup.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Queries the employee or department search service, chosen by emp_h, and loads the matches
	 * into popup_data and popup_id, with popup_count equal to the number of id tags.
	 */
	public boolean fun_showpopup() {
		String METHOD_NAME=null;
		// The typed text is URL-encoded so spaces and symbols survive in the query string.
		if(emp_h.equalsIgnoreCase("Employee"))
		{
			METHOD_NAME="GetEmployeeForSearch?EmployeeName="+ encodeParam(edtemployeesearch.getText().toString());
		}
		else if(emp_h.equalsIgnoreCase("Department"))
		{
			METHOD_NAME=	"GetDepartmentForSearch?department="+encodeParam(edtdepartmentsearch.getText().toString());
		}
		parser=null;
		parser=webservices.getwapservice(METHOD_NAME);
		int event;
		// Each tag kind keeps its own index, so names and ids pair up by order of appearance;
		// employee and department replies share popup_data and popup_id.
		int pd=0, pi=0,dp=0,di=0;
		popup_count=0; 
	
		String text = null;
		try {
			while (true) {
				// The first getEventType result is overwritten straight away; only the event after
				// next() is examined.
				event = parser.getEventType();
				parser.next();
				event = parser.getEventType();
				if (event == XmlPullParser.TEXT) {
					// text keeps the most recent TEXT event, so an end tag with no text of its own
					// reuses the previous element's text.
					text = parser.getText();
				}
				if (event == XmlPullParser.END_TAG) {
					String name = parser.getName();
					if (name.equals("Employee")) {
						popup_data[pd] = text.trim();
						pd++;
					} else if (name.equals("iUserId")) {
						popup_id[pi] = text.trim();
						pi++;
						popup_count++;
					}  else if (name.equals("Dept_Id")) {
							popup_id[di] = text.trim();
							di++;
							popup_count++;
						}
					 else if (name.equals("Department")) {
						popup_data[dp] = text.trim();
						dp++;
					} else if (name.equals("Message")) {
						// A Message element means no matches, and parsing stops there.
						return false;
					}
				}
				if (event == XmlPullParser.END_DOCUMENT) {
					break;
				}

			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// A malformed reply signs the user out through fun_pullparser.
			fun_pullparser();
		} catch (Exception e) {

		}
		// Also reached when an exception other than XmlPullParserException ends the loop early, so
		// a partly filled popup can still be shown.
		return true;
	}

	/**
	 * Draws the popup list: one row per match, each followed by a 1-pixel grey divider row, all
	 * inside a ScrollView that replaces the popup table's previous content.
	 */
	public void fun_emppoup()
	{
		t_share.setVisibility(View.VISIBLE);
		TableLayout t_share1 = new TableLayout(this);
		ScrollView sv = new ScrollView(this);
		t_share1.removeAllViews();
		t_share.removeAllViews();
		TableRow.LayoutParams lp = new TableRow.LayoutParams();
		TableRow.LayoutParams lp1 = new TableRow.LayoutParams();
		lp1.setMargins(0, 0, 0, 2);
		lp.setMargins(110, 0, 0, 0);
		int c = Color.rgb(191, 223, 251);
		for (int count = 0; count < popup_count; count++)
		{

			TableRow tr = new TableRow(this);
			tr.setId(count);
			TableRow.LayoutParams lpline = new TableRow.LayoutParams(350, 1);
			TableRow tr501 = new TableRow(this);// for display underline
			TextView tt = new TextView(this);
			tt.setLayoutParams(lpline);
			tt.setBackgroundColor(Color.LTGRAY);
			tt.setTextSize(1);
			tt.setText("");
			tr501.addView(tt);

			final TextView t = new TextView(this);
			// The TextView id is the match index, which the click handler uses to read the name
			// and id back from the popup arrays.
			t.setId(count);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(Color.WHITE);
			t.setTextSize(19);
			t.setHeight(40);
			t.setText(popup_data[count]);
			t.setPadding(6, 0, 0, 0);
			t.setGravity(Gravity.NO_GRAVITY);
			t.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v)
				{
					if(emp_h.equalsIgnoreCase("Employee"))
					{
						// setText fires the text watcher, which queries again and may show the
						// popup; hiding the popup after both branches keeps it closed once a pick
						// is made.
						edtemployeesearch.setText(popup_data[t.getId()]);
						edtemployeesearch.setSelection(edtemployeesearch.length());
						selectedemployeeid=popup_id[t.getId()];
						fun_getc(edtemployeesearch);	
					}
					else if(emp_h.equalsIgnoreCase("Department"))
					{
						edtdepartmentsearch.setText(popup_data[t.getId()]);
						edtdepartmentsearch.setSelection(edtdepartmentsearch.length());
						selecteddepartmentid=popup_id[t.getId()];
						fun_getc(edtdepartmentsearch);	
					}
					frame_popup.setVisibility(View.INVISIBLE);
				}
			});
			
			tr.addView(t);
			t_share1.addView(tr);
			t_share1.addView(tr501);
		}
		sv.addView(t_share1);
		t_share.addView(sv);	
	}

	/**
	 * Fetches one page of employees with the current paging, sort and filter state, and fills the
	 * per-column arrays; it returns true only when the reply holds a Message tag.
	 */
	public boolean getemployeelist()
	{
		try {
			// If the stored user id is not a number, id keeps its previous value, which is 0 on
			// first use.
			id = Integer.parseInt(veriable_file.userid);
		} catch (Exception e) {

		}
		String METHOD_NAME = "GetEmployeeList?userId=" + id + "&PageSize="
				+ ps + "&CurrentPage=" + current + "&SortColumn=vFname"
				+ "&SortStatus=" + sort + "&Employee=" + selectedemployeeid
				+ "&Department=" + selecteddepartmentid + "&Status=" + status;
		parser=null;
		parser=webservices.getwapservice(METHOD_NAME);
		int event;
		int nm = 0, un = 0, es = 0, ph = 0, ri = 0, jt = 0, rl = 0, dp = 0;
		emp_count = 0;
	
		try {
			String text = null;
			while (true) {
				event = parser.getEventType();
				parser.next();
				event = parser.getEventType();
				if (event == XmlPullParser.TEXT) {
					text = parser.getText();
				}
				if (event == XmlPullParser.END_TAG) {
					String name = parser.getName();
					// TotalNoofRecord must come before the row tags, because it sizes every column
					// array; if the number cannot be parsed, total keeps its last value.
					if (name.equals("TotalNoofRecord")) {
						Log.i("inside totalno", "|" + text + "|");
						try {
							total = Integer.valueOf(text.trim());
							Log.i("inside totalno", "" + total);
						} catch (Exception e) {

						}
						emp_name1 = new String[total];
						department = new String[total];
						username = new String[total];
						role = new String[total];
						phone=new String[total];
						recordid = new String[total];
						emp_status = new String[total];
						jobtitle = new String[total];
					} else if (name.equals("vFname")) {
						// Each column has its own counter, so a row missing one tag shifts that
						// column's later values to earlier rows.
						emp_name1[nm] = text.trim();
						emp_count++;
						nm++;
					} else if (name.equals("vUserName")) {
						username[un] = text.trim();
						un++;
					} else if (name.equals("Role")) {
						role[rl] = text.trim();
						rl++;
					} else if (name.equals("iUserId")) {
						recordid[ri] = text.trim();
						ri++;
					} else if (name.equals("MobilePhone")) {
						phone[ph] = text.trim();
						ph++;
					} 
					else if (name.equals("vStatus")) {
						emp_status[es] = text.trim();
						es++;
					} else if (name.equals("Department")) {
						department[dp] = text.trim();
						dp++;
					} else if (name.equals("JobTitleId")) {
						jobtitle[jt] = text.trim();
						jt++;

					} else if (name.equals("Message")) {
						return true;
					}
				}
				if (event == XmlPullParser.END_DOCUMENT) {
					break;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			fun_pullparser();
		} catch (Exception e) {
			Log.i("error", e.toString());
		}
		// Also returned after other exceptions, which are only logged; emp_count then reflects the
		// rows read so far.
		return false;
	}

	/**
	 * Sets the paging buttons from total, then rebuilds the table with one row per parsed
	 * employee: name, department, username, role, phone, status and a menu button.
	 */
	public void fun_displayemployeelist(){
		fun_getc(btnsearch);
		// With ps 10 and total 25: page 1 shows only Next, page 2 shows both, and page 3 (30 ≥ 25)
		// shows only Previous.
		if((ps * current) < total){
			Log.i("inside if", " "+total);
			btnnext.setVisibility(View.VISIBLE);
			if(current==1){
				btnprev.setVisibility(View.INVISIBLE);
			}else{
				btnprev.setVisibility(View.VISIBLE);
			}

		}
		else if((ps * current) >= total){
			btnnext.setVisibility(View.INVISIBLE);
			btnprev.setVisibility(View.VISIBLE);
			if(current==1){
				btnprev.setVisibility(View.INVISIBLE);
			}
		}
		 
		TableLayout l = (TableLayout) findViewById(R.id.patientlayout);
		l.setVisibility(View.VISIBLE);
		tl = (TableLayout) findViewById(R.id.tablelayout1);
		tl.removeAllViews();
		TableRow.LayoutParams lp1 = new TableRow.LayoutParams();
		lp1.setMargins(3, 0, 0, 0);
		int c = Color.rgb(191, 223, 251);
		for (int i = 0; i < emp_count; i++) {
			TableRow tr = new TableRow(this);
			tr.setId(i);
			tr.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			// c starts at the darker blue and flips before first use, so row 0 gets the lighter
			// blue and rows alternate from there.
			if (c == Color.rgb(191, 223, 251)) {
				c = Color.rgb(216, 235, 252);
			} else {
				c = Color.rgb(191, 223, 251);
			}
			final TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setText(emp_name1[i].toString());
			/***set ellipsize at textview***/
			t.setEllipsize(TruncateAt.END);
			t.setSingleLine();
			t.setHeight(40);
			t.setPadding(6, 7, 0, 0);
			t.setGravity(Gravity.NO_GRAVITY);
			t.setTextSize(21);
			t.setWidth(230);
			tr.addView(t);
			
			final TextView t1 = new TextView(this);
			t1.setTextColor(Color.BLACK);
			t1.setBackgroundColor(c);
			t1.setText(department[i].toString());
			t1.setGravity(Gravity.NO_GRAVITY);
			t1.setPadding(6, 7, 0, 0);
			t1.setWidth(230);
			t1.setTextSize(21);
			/***set ellipsize at textview***/
			t1.setEllipsize(TruncateAt.END);
			t1.setSingleLine();
			t1.setHeight(40);
			tr.addView(t1, lp1);
			
			final TextView t2 = new TextView(this);
			t2.setTextColor(Color.BLACK);
			t2.setBackgroundColor(c);
			t2.setText(username[i].toString());
			t2.setGravity(Gravity.NO_GRAVITY);
			t2.setPadding(6, 7, 0, 0);
			/***set ellipsize at textview***/
			t2.setEllipsize(TruncateAt.END);
			t2.setSingleLine();
			t2.setHeight(40);
			t2.setWidth(250);
			t2.setTextSize(21);
			tr.addView(t2, lp1);
			
			final TextView t3 = new TextView(this);
			t3.setTextColor(Color.BLACK);
			t3.setBackgroundColor(c);
			t3.setText(role[i].toString());
			t3.setGravity(Gravity.NO_GRAVITY);
			t3.setPadding(6, 7, 0, 0);
			/***set ellipsize at textview***/
			t3.setEllipsize(TruncateAt.END);
			t3.setSingleLine();
			t3.setHeight(40);
			t3.setWidth(142);
			t3.setTextSize(21);
			tr.addView(t3, lp1);
			
			final TextView t4 = new TextView(this);
			t4.setTextColor(Color.BLACK);
			t4.setBackgroundColor(c);
			t4.setText(phone[i].toString());
			t4.setGravity(Gravity.NO_GRAVITY);
			t4.setPadding(6, 7, 0, 0);
			/***set ellipsize at textview***/
			t4.setEllipsize(TruncateAt.END);
			t4.setSingleLine();
			t4.setHeight(40);
			t4.setWidth(170);
			t4.setTextSize(21);
			tr.addView(t4, lp1);
			
			final TextView t5 = new TextView(this);
			t5.setTextColor(Color.BLACK);
			t5.setBackgroundColor(c);
			t5.setText(emp_status[i].toString());
			// Disabled employees have their status drawn in red.
			if(t5.getText().toString().equalsIgnoreCase("disabled")){
				t5.setTextColor(Color.RED);
			}
			t5.setGravity(Gravity.NO_GRAVITY);
			t5.setPadding(6, 7, 0, 0);
			/***set ellipsize at textview***/
			t5.setEllipsize(TruncateAt.END);
			t5.setSingleLine();
			t5.setHeight(40);
			t5.setWidth(120);
			t5.setTextSize(21);
			tr.addView(t5, lp1);
			
			ImageButton menu = new ImageButton(this);
			menu.setBackgroundColor(c);
			// The button id is the row index, so the click handler can read that row's recordid
			// into selectedid before the option menu is used.
			menu.setId(i);
			menu.setLayoutParams(new LayoutParams(40, 40));
			menu.setImageDrawable(getResources().getDrawable(R.drawable.arw));
			menu.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					fun_touch();
					fun_getc(v);
					menu_role = (LinearLayout) findViewById(R.id.menu_option);
					int[] location=new int[2];
					v.getLocationOnScreen(location);
				    // The option menu is moved to the tapped button's vertical screen position.
				    menu_role.setY(location[1]);
					menu_role.setVisibility(View.VISIBLE);
					selectedid=recordid[v.getId()];
					
				}
			});
			tr.addView(menu, lp1);
			tl.addView(tr, new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Flips between ascending and descending, swaps the arrow image and reloads the list; the
	 * current page is kept.
	 */
	public void fun_sort(View v)
	{
		if (flag)
		{
			sort = "asc";
			im.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.arrowup1));
			flag = false;
		}
		else
		{
			sort = "desc";
			im.setBackgroundResource(0);
			im.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.arrowdown1));
			flag = true;
		}
		if (getemployeelist()) {
			fun_dataNotFound();
		} else
		{
			fun_displayemployeelist();
		}
	}

	/**
	 * Moves one page forward or back depending on which button was pressed; there is no bound
	 * check, so the button visibility set by fun_displayemployeelist is what keeps current between
	 * 1 and the last page.
	 */
	public void fun_next(View v)
	{
		fun_touch();
		fun_getc(v);
		if (v.getId() == R.id.btnnext)
		{
			current++;
		}
		else
		{
			current--;
		}
		
		// When the reply has no rows, the previous table stays on screen unchanged.
		if (!getemployeelist()) 
		{
			fun_displayemployeelist();
		}
	}
	
	/**
	 * Clears stored preferences, closes this screen and returns to the main activity; every parse
	 * routine here calls it on an XmlPullParserException.
	 */
	public void fun_pullparser()
	{
		Ahv_mainActivity.clearpref();
		finish();
		Intent i=new Intent(getApplicationContext(),Ahv_mainActivity.class);
		startActivity(i);
	}
	/**
	 * Hides the soft keyboard using v's window token, first giving v focus when nothing on screen
	 * holds it.
	 */
	public void fun_getc(View v)
	{
		InputMethodManager inputManager = (InputMethodManager)
			    getSystemService(Context.INPUT_METHOD_SERVICE);
		
		if(getCurrentFocus()==null)
		{
			v.requestFocus();
		}
		inputManager.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
	/**
	 * Resets both filters and their ids, returns to page 1 and reloads the list.
	 */
	public void fun_clear(View v)
	{
		edtemployeesearch.setText("");
		selecteddepartmentid = "";
		selectedemployeeid = "";
		edtdepartmentsearch.setText("");
		current = 1;
		fun_touch();
		fun_getc(v);
		if (!getemployeelist()) {
			fun_displayemployeelist();
		}
	}

	public void fun_department(View v)
	{
		Intent i = new Intent(getApplicationContext(), department.class);
		startActivity(i);
		finish();
	}

	public void fun_medicalprotocol(View v)
	{
		Intent i = new Intent(getApplicationContext(), medical_protocol.class);
		startActivity(i);
		finish();
	}

	/**
	 * Sets veriable_file.act to 2 before opening the health record screen and closing this one.
	 */
	public void fun_empviewrecord(View v) {
		veriable_file.act = 2;
		Intent i = new Intent(getApplicationContext(),
				patient_health_record.class);
		startActivity(i);
		finish();
	}
	public void fun_employee(View v) {
		Intent i = new Intent(getApplicationContext(), employeeprofile.class);
		startActivity(i);
		finish();
	}
	/**
	 * Hides every popup that is currently VISIBLE (visibility 0) and the keyboard; most click
	 * handlers call it first so that only one popup is open at a time.
	 */
	public void fun_touch() {
		if (frame_popup != null) {
			if(frame_popup.getVisibility()==0)
			{
				frame_popup.setVisibility(View.INVISIBLE);
			}
		}
		if (main_menu != null) {
			if(main_menu.getVisibility()==0)
			{
				main_menu.setVisibility(View.INVISIBLE);
			}
		}
		if (menu_role != null) {
			if(menu_role.getVisibility()==0)
			{
				menu_role.setVisibility(View.INVISIBLE);
			}
		}
		if (frame_admin != null) {
			if(frame_admin.getVisibility()==0)
			{
				frame_admin.setVisibility(View.INVISIBLE);
			}
		}
		if(getCurrentFocus()!=null)
		{
			InputMethodManager inputManager = (InputMethodManager)
		    getSystemService(Context.INPUT_METHOD_SERVICE);
					getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
	}

	/**
	 * Toggles the main menu: visibility 4 is INVISIBLE, so a hidden menu opens; any other state
	 * ends hidden, because fun_touch already hides it.
	 */
	public void display_menu(View v) {
		if (main_menu.getVisibility() == 4) {
			fun_touch();
			main_menu.setVisibility(View.VISIBLE);
		} else {
			fun_touch();
			main_menu.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Clears each filter id whose box is empty, returns to page 1 and reloads; typing text without
	 * picking from the popup does not change the ids.
	 */
	public void fun_searchEmployee(View v)
	{
		fun_touch();
		fun_getc(v);
		if(edtemployeesearch.length()<=0)
		{
			selectedemployeeid="";
		}
		if(edtdepartmentsearch.length()<=0)
		{
			selecteddepartmentid="";
		}
		current = 1;
		if(getemployeelist())
		{
			fun_dataNotFound();
		}
		else
		{
			fun_displayemployeelist();
		}
	}
	/**
	 * View-taking overload so layouts can bind fun_touch as an onClick handler.
	 */
	public void fun_touch(View v) {
		fun_touch();

	}
	
	/**
	 * Inflates the add or edit form into rl, binds its fields and listeners, then either loads the
	 * selected employee (mode 1) or the department list (mode 0).
	 */
	public void fun_addemployee(View v)
	{
		rl.setVisibility(View.VISIBLE);
		// Any form already in rl is removed first, so only one form exists at a time.
		rl.removeAllViews();
		fun_touch();
		fun_getc(v);
		Status="Act";
		selected_countryid="0";
		LayoutInflater inflater = getLayoutInflater();
		View hiddenInfo = (View) inflater.inflate(R.layout.add_employee,
				rl, false);
		rl.addView(hiddenInfo);
		Button fm=(Button)findViewById(R.id.touch);
		fm.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View arg0)
			{
				fun_touch();
				fun_getc(arg0);
				
			}
		});
		// The counters are reset so department-admin state from a previous form is not carried
		// over.
		dept_admin=0;
		check_count1=0;
		dept_count1=0;
		// These lookups must follow addView, since findViewById only searches views already
		// attached to the activity.
		edtemp_role=(EditText)findViewById(R.id.edtrole);
		edtemp_id=(EditText)findViewById(R.id.edtid);
		edtempname_first=(EditText)findViewById(R.id.edtfirstname);
		edtempname_middle=(EditText)findViewById(R.id.edtmiddlaename);
		edtempname_last=(EditText)findViewById(R.id.edtlastname);
		edtusername=(EditText)findViewById(R.id.edtusername);
		edtpass=(EditText)findViewById(R.id.edtpassword);
		edtconfrmpass=(EditText)findViewById(R.id.edtconfirmpassword);
		edtdepartment=(EditText)findViewById(R.id.edtdepartment1);
		edtdept_admin=(EditText)findViewById(R.id.edtdepartment_admin);
		edtmedicalprotocol=(EditText)findViewById(R.id.edtmedicalprotocol);
		edtduedate=(EditText)findViewById(R.id.edtduedate);
		edtphone_work=(EditText)findViewById(R.id.edtphone);
		edtphone_mobile=(EditText)findViewById(R.id.edtphonemobile);
		edtphone_home=(EditText)findViewById(R.id.edtphonehome);
		edtaddress=(EditText)findViewById(R.id.edtaddress);
		edtcountry=(EditText)findViewById(R.id.edtcountry);
		edtstate=(EditText)findViewById(R.id.edtstate);
		edtcity=(EditText)findViewById(R.id.edtcity);
		edtzip=(EditText)findViewById(R.id.edtzip);
		edtstatus=(EditText)findViewById(R.id.edtstatus);
		edtemail=(EditText)findViewById(R.id.edtemail);
		edtsecond_email=(EditText)findViewById(R.id.edtemailsecond);
		frame_admin=(FrameLayout)findViewById(R.id.share_search_r);
		menu_role=(LinearLayout)findViewById(R.id.menu_role);
		l=(LinearLayout)findViewById(R.id.l);
		linear_dept_admin=(LinearLayout)findViewById(R.id.linear_dept_admin);
		linear_dept_admin.setVisibility(View.GONE);
		LinearLayout chk_login=(LinearLayout)findViewById(R.id.chkLogin);
		chk=(CheckBox)findViewById(R.id.chkRememberLogin);
		
		FrameLayout f_s=(FrameLayout)findViewById(R.id.frmstatus);
		TextView t_s=(TextView)findViewById(R.id.txtstatus);
		// In add mode, leaving either name field with both names filled asks the server for a
		// generated username and puts it in the username field.
		edtempname_last.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(!hasFocus)
				{
					if(mode_of_employee==0 && edtempname_first.length()>0 && (edtempname_last.length()>0))
					{
						fun_getusername();
						edtusername.setText(gen_username);
					}
				}
				
			}
		});
		edtempname_first.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(!hasFocus)
				{
					if(mode_of_employee==0 && edtempname_last.length()>0 && (edtempname_first.length()>0))
					{
						fun_getusername();
						edtusername.setText(gen_username);
					}
				}
			}
		});
		// Choosing "Department Admin" reveals the admin-for row; this also fires when
		// fun_displayemployeedetail sets the role text.
		edtemp_role.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				if(edtemp_role.getText().toString().equalsIgnoreCase("Department Admin"))
				{
					linear_dept_admin.setVisibility(View.VISIBLE);
				}
				else
				{
					
					linear_dept_admin.setVisibility(View.GONE);
				}
				
			}
		});
		// A null event (a soft-keyboard action) or the Enter key moves focus to the next field,
		// down the form from the name fields to the zip code.
		edtempname_first.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if(event==null || event.getKeyCode()==event.KEYCODE_ENTER )
				{
					edtempname_middle.requestFocus();
					handled=true;
				}
				return handled;
				
			}
		});
		
		edtempname_middle.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if(event==null || event.getKeyCode()==event.KEYCODE_ENTER )
				{
					edtempname_last.requestFocus();
					handled=true;
				}
				return handled;
				
			}
		});
		
		edtempname_last.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if(event==null || event.getKeyCode()==event.KEYCODE_ENTER )
				{
					edtusername.requestFocus();
					handled=true;
				}
				return handled;
				
			}
		});
		edtusername.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if(event==null || event.getKeyCode()==event.KEYCODE_ENTER )
				{
					// Edit mode hides the password block, so focus skips ahead to the email field.
					if(mode_of_employee==0)
					{
						edtpass.requestFocus();
					}
					else
					{
						edtemail.requestFocus();
					}
					
					handled=true;
				}
				return handled;
				
			}
		});
		edtpass.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if(event==null || event.getKeyCode()==event.KEYCODE_ENTER )
				{
					edtconfrmpass.requestFocus();
					handled=true;
				}
				return handled;
				
			}
		});
		edtconfrmpass.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if(event==null || event.getKeyCode()==event.KEYCODE_ENTER )
				{
					edtemail.requestFocus();
					handled=true;
				}
				return handled;
		
			}
		});
		
		edtemail.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if(event==null || event.getKeyCode()==event.KEYCODE_ENTER )
				{
					edtsecond_email.requestFocus();
					handled=true;
				}
				return handled;
				
			}
		});
		edtsecond_email.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if(event==null || event.getKeyCode()==event.KEYCODE_ENTER )
				{
					edtphone_work.requestFocus();
					handled=true;
				}
				return handled;
			}
		});
		edtphone_work.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if(event==null || event.getKeyCode()==event.KEYCODE_ENTER )
				{
					edtphone_home.requestFocus();
					handled=true;
				}
				return handled;
			}
		});
		
		edtphone_home.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if(event==null || event.getKeyCode()==event.KEYCODE_ENTER )
				{
					edtphone_mobile.requestFocus();
					handled=true;
				}
				return handled;
				
			}
		});
		edtphone_mobile.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if(event==null || event.getKeyCode()==event.KEYCODE_ENTER )
				{
					edtaddress.requestFocus();
					handled=true;
				}
				return handled;
			}
		});
		edtstate.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if(event==null || event.getKeyCode()==event.KEYCODE_ENTER )
				{
					edtcity.requestFocus();
					handled=true;
				}
				return handled;
			}
		});
		// The action key on the zip field submits the form.
		edtzip.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if(event==null || event.getKeyCode()==event.KEYCODE_ENTER )
				{
					edtzip.requestFocus();
					fun_submit(v);
					handled=true;
				}
				return handled;
				
			}
		});
		edtcity.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=false;
				if(event==null || event.getKeyCode()==event.KEYCODE_ENTER )
				{
					edtzip.requestFocus();
					handled=true;
				}
				return handled;
			}
		});
		// Edit mode hides the password block and send-email checkbox and locks the due date; the
		// role check here sees an empty field, so the admin-for row stays hidden until the loaded
		// role is set.
		if(mode_of_employee==1)
		{
			l.setVisibility(View.GONE);
			chk_login.setVisibility(View.GONE);
			
			menu_role=(LinearLayout)findViewById(R.id.menu_role);
			menu_role.setVisibility(View.INVISIBLE);
			edtduedate.setEnabled(false);
			if(edtemp_role.getText().toString().equalsIgnoreCase("Department Admin"))
			{
				linear_dept_admin.setVisibility(View.VISIBLE);
			}
			else
			{
				linear_dept_admin.setVisibility(View.GONE);
			}
			fun_getemployeedetail();
			fun_displayemployeedetail();
		}
		else
		{
			// Add mode shows the role menu and hides the status controls, since fun_submit forces
			// new accounts to "Act".
			l.setVisibility(View.VISIBLE);
			menu_role=(LinearLayout)findViewById(R.id.menu_role);
			menu_role.setVisibility(View.VISIBLE);
			t_s.setVisibility(View.INVISIBLE);
			f_s.setVisibility(View.INVISIBLE);
			fun_displaydepartment();
		}
	}

	/**
	 * Loads the selected employee's fields into the string fields; Dept_Id is blanked first so a
	 * reply without it does not keep an older id; returns true on a Message reply.
	 */
	public boolean fun_getemployeedetail()
	{
		
		String METHOD_NAME="GetAHVEmployeeDetailForEdit?Id="+selectedid;
		parser=null;
		parser=webservices.getwapservice(METHOD_NAME);
		int event;
		Dept_Id="";
		try {
			String text=null;
			while(true){
				event=parser.getEventType();
				parser.next();
				event=parser.getEventType();
				if(event==XmlPullParser.TEXT){
					text=parser.getText();
				}
				if(event==XmlPullParser.END_TAG){
					String name=parser.getName();
					if(name.equals("iUserRole")){
						UserRole=text.trim();
						Log.i("fane", "role="+UserRole);
					}else if (name.equals("vFName")) {
						FName=text.trim();
						Log.i("fane", "fanre="+FName);
					}else if (name.equals("vEmail")) {
						Email=text.trim();
					}
					else if (name.equals("vState")) {
						State=text.trim();
					}
					else if (name.equals("vCity")) {
						City=text.trim();
					}
					else if (name.equals("DueDate")) {
						DueDate=text.trim();
					}
					else if (name.equals("vZip")) {
						Zip=text.trim();
					}
					else if (name.equals("vMname")) {
						Mname=text.trim();
					}
					else if (name.equals("vLname")) {
						Lname=text.trim();
					}
					else if (name.equals("vSecondaryEmail")) {
						SecondaryEmail=text.trim();
					}	
					else if (name.equals("vAddrss")) {
						Addrss=text.trim();
					}
					else if (name.equals("iLocationID")) {
						LocationID=text.trim();
					}
					else if (name.equals("vStatus")) {
						Status=text.trim();
					}
					 else if (name.equals("Dept_Id")) {
							Dept_Id=text.trim();
							Log.i("tag", "dept id=="+Dept_Id);
						}
					 else if (name.equals("EmployeeId")) {
						EmployeeId=text.trim();
						Log.i("tag", "employee id=="+EmployeeId);
					}
					else if (name.equals("vUserName")) {
						// The username is kept untrimmed, unlike the other fields.
						UserName=text;
					}
					else if (name.equals("vPhoneWork")) {
						PhoneWork=text.trim();
					}
					else if (name.equals("vPhoneHome")) {
						PhoneHome=text.trim();
					}
					else if (name.equals("JobTitle")) {
						JobTitle=text.trim();
					}
					else if (name.equals("JobTitleId")) {
						JobTitleId=text.trim();
					}
					else if (name.equals("vPhoneMobile")) {
						PhoneMobile=text.trim();
					}
					else if (name.equals("vPassword")) {
						Password=text.trim();
					}
					else if (name.equals("Message")) {
						return true;
					}
				}
				if (event == XmlPullParser.END_DOCUMENT) {
					break;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			fun_pullparser();
		}
		 catch (Exception e) {
				Log.i("error", e.toString());
			}
		return false;

}
	/**
	 * Copies the loaded employee into the form, turning stored codes into display text: department
	 * id to name, role code to role name, status code to Enabled or Disabled, and location id to
	 * country name.
	 */
	public void fun_displayemployeedetail()
	{
		// The department list must be loaded first, because the id-to-name lookup below searches
		// deptid1 and deptname1.
		fun_displaydepartment();
		Log.i("tag", "UserRole="+UserRole);
		edtemp_role.setText(UserRole);
		edtemp_id.setText(EmployeeId);
		edtempname_first.setText(FName);
		edtempname_middle.setText(Mname);
		edtempname_last.setText(Lname);
		edtusername.setText(UserName);
		edtpass.setText(Password);
		edtconfrmpass.setText(Password);
		edtdepartment.setText(Dept_Id);
		edtemail.setText(Email);
		edtsecond_email.setText(SecondaryEmail);
		Log.i("tag", "duedate="+DueDate);
		// A value of 10 or more characters is cut to its first 10, so a 19-character timestamp
		// keeps only its date part.
		if(DueDate.length()>=10)
		{
		DueDate=DueDate.substring(0, 10);
		}
		Log.i("tag", "duedate=="+DueDate);
		edtduedate.setText(DueDate);
		edtphone_home.setText(PhoneHome);
		edtphone_mobile.setText(PhoneMobile);
		edtphone_work.setText(PhoneWork);
		edtaddress.setText(Addrss);
		edtstate.setText(State);
		edtcity.setText(City);
		edtzip.setText(Zip);
		edtmedicalprotocol.setText(JobTitle);
		selected_deptid=Dept_Id;
		int p=0;
		Log.i("tag", "Deptid==="+Dept_Id);
		// p starts at 0, so an id not found in the list shows the first department's name.
		if(!Dept_Id.equalsIgnoreCase("0"))//To assign department for employee
		{
		for(int i=0;i<dept_count1;i++)
		{
			if(deptid1[i].equalsIgnoreCase(Dept_Id))
			{
				p=i;
			}
		}
		edtdepartment.setText(deptname1[p]);
		}
		else
		{
		    edtdepartment.setText("");
		}
		// Role codes map as 1 to Admin and 8 to Department Admin, and any other code to Viewer;
		// for 8, the admin-for departments are fetched and listed with commas.
		if(UserRole.equalsIgnoreCase("1"))//To assign role for particular employee
		{
			edtemp_role.setText("Admin");
		}
		else if(UserRole.equalsIgnoreCase("8"))
		{
			edtemp_role.setText("Department Admin");
			fun_getdepartmentadminfor();
			 for(int i=0;i<dept_admin;i++)
			    {
				 if(edtdept_admin.length()==0)
					{
					 edtdept_admin.setText(dept_name[i]);
					}
				 else
				 {
					 edtdept_admin.setText(edtdept_admin.getText().toString()+","+ dept_name[i]);
				 }
			     }
		}
		else
		{
			edtemp_role.setText("Viewer");
		}
		// Any status other than "act", compared ignoring case, is shown as Disabled.
		if(Status.equalsIgnoreCase("act"))//To assign status for particular employee
		{
			edtstatus.setText("Enabled");
		}
		else
		{
			edtstatus.setText("Disabled");
		}
		int pp = 0;
		// fun_country refills countryid and countryname1; the search starts at index 1, and pp
		// stays 0 when no id matches.
		fun_country();
		if(!LocationID.equals("0"))
		{
			for(int j = 1;j<=country_count;j++)
			{
				if(LocationID.equals(countryid[j]))
					{
						pp = j;
					}
			}
			edtcountry.setText(countryname1[pp]);
		}
		else
		{
		  edtcountry.setText("");
		}
    }

	/**
	 * Loads every department, sorted by name, into deptid1 and deptname1, with dept_count1 counted
	 * by DeptID tags.
	 */
	public void fun_displaydepartment()
	{
		String METHOD_NAME = "GetDeaprtmentList?SortColumn=dept_name&SortStatus=Asc";
		parser=null;
		parser=webservices.getwapservice(METHOD_NAME);
		int event, id = 0, nm = 0;
		dept_count1 = 0;
		try {
			String text = null;
			while (true) {
				event = parser.getEventType();
				parser.next();
				event = parser.getEventType();
				if (event == XmlPullParser.TEXT) {
					text = parser.getText();
				}
				if (event == XmlPullParser.END_TAG) {
					String name = parser.getName();
					if (name.equals("DeptID")) {
						deptid1[id] = text.trim();//To get dept id from dpetlist
						Log.i("dept id", deptid1[id]);
						dept_count1++;
						id++;
					} else if (name.equals("Department")) {
						deptname1[nm] = text.trim();//To get dept name from dpetlist
						nm++;
					} else if (name.equals("Message")) {
						// Only the local text changes here; the lists stay as parsed.
						text = "Failed..";
					}
				}
				if (event == XmlPullParser.END_DOCUMENT) {
					break;
				}

			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			fun_pullparser();
			finish();
		} catch (Exception e) {
			Log.i("error", e.toString());
		}
	}
	/**
	 * Discards the form by removing it from rl; nothing is sent.
	 */
	public void fun_cancel(View v)
	{
		fun_touch();
		fun_getc(v);
		rl.removeAllViews();
	}
	/**
	 * Loads the departments the selected employee administers into dept_id, dept_name and checkid;
	 * check_count1 is added to but not reset here, so it relies on fun_addemployee having zeroed
	 * it.
	 */
	public void fun_getdepartmentadminfor()
    {
       
    	String METHOD_NAME="GetDeptAdminFor?Id="+selectedid;
    	parser=null;
    	parser=webservices.getwapservice(METHOD_NAME);
    	int event,id=0,nm=0;
    	dept_admin=0;
    	try {
    		String text=null;
    		while(true)
    		{
    			event=parser.getEventType();
    			parser.next();
    			event=parser.getEventType();
    			if(event==XmlPullParser.TEXT){
    				text=parser.getText();
    			}
    			if(event==XmlPullParser.END_TAG){
    				String name=parser.getName();
    				if(name.equals("dept_id")){
    					dept_id[id]=text.trim();//To get dept id from department admin for page
    					Log.i("dept id", dept_id[id]);
                        dept_admin++;
                        checkid[id]=text.trim();//checkid is used for display check box selected
                        check_count1++;
    					id++;
    				
    				}
    				else if(name.equals("dept_name")){
    					dept_name[nm]=text.trim();//To get dept name from department admin for page
    					nm++;
    				}
    				
    				else if(name.equals("Message")){
    					text="Failed..";
    				}
    			}
    			if (event == XmlPullParser.END_DOCUMENT) {
    			break;
    			}
    			
    		}
    	} catch (XmlPullParserException e) {
    		e.printStackTrace();
    		fun_pullparser();
    		finish();
    	}catch (Exception e) {
    		Log.i("error", e.toString());
    	}
	
}
	/**
	 * Shows the department-admin popup with one checkbox per department, ticking those whose ids
	 * are in dept_id[0] to dept_id[check_count1 - 1].
	 */
	public void fun_displayadminfor(View v)/**display for department admin popup**/
    {

    	fun_touch();
    	fun_getc(v);
    	int[] location=new int[2];
        v.getLocationOnScreen(location);
		TableLayout t_list=(TableLayout)findViewById(R.id.share_table1);
	
		frame_admin.setY(location[1]-176);
		frame_admin.setVisibility(View.VISIBLE);
        ch=0;
		TableLayout t_share1 = new TableLayout(this);
	
		ScrollView sv = new ScrollView(this);
		t_share1.removeAllViews();
		t_list.removeAllViews();
		// Sized from dept_count1, so the departments must already be loaded; with none loaded the
		// popup is empty.
		tr = new TableRow[dept_count1];
		final Button btns=(Button)findViewById(R.id.btnshare_done1);
		btns.requestFocus();
		btns.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0)
			{
				// Done rebuilds the selection from scratch in list order; ticking rows 2 and 5
				// leaves dept_id holding deptid1[2] then deptid1[5], and check_count1 equal to 2.
				check_count1=0;
				View v;
				for (int i = 0; i < dept_count1; i++)
				{
					// Child 1 is the checkbox, because the name TextView is added to each row
					// first.
					v = tr[i].getChildAt(1);
					if (((CheckBox) v).isChecked())
					{
						array_id[check_count1]=i;
						array_examination[check_count1]=deptname1[i]; 
						dept_id[check_count1] = deptid1[i];
						check_count1++;
					}

				}
				/**for array setting in edtdepartmentadmin**/
				edtdept_admin.setText("");
			    for(int i = 0;i<check_count1;i++)
					{
					if(edtdept_admin.length()>0)
					{
						edtdept_admin.setText(edtdept_admin.getText().toString()+","
								+ array_examination[i]);
					}
					else
					{
						edtdept_admin.setText(array_examination[i]);
					}
					
				}
			     frame_admin.setVisibility(View.INVISIBLE);
			}
		});
		for (int j = 0; j < dept_count1; j++)
		{
			tr[j] = new TableRow(this);
			final TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(Color.WHITE);
			t.setTextSize(16);
			t.setWidth(245);
			t.setText(deptname1[j].toString());
			t.setPadding(6, 0, 0, 0);
			t.setGravity(Gravity.NO_GRAVITY);
			tr[j].addView(t);
			final CheckBox chk = new CheckBox(this);
			chk.setId(j);
			for (int i = 0; i < check_count1; i++)
			{
				if (dept_id[i].equals(deptid1[j]))
				{
					chk.setChecked(true);
				}
			}
			tr[j].addView(chk); 
			t_share1.addView(tr[j]);
		}
		sv.addView(t_share1);
		t_list.addView(sv);
	
}
	
	/**
	 * Opens the role menu; when called from one of the three role buttons it sets the role text,
	 * which the text watcher uses, closes the menu and moves focus and keyboard to the employee id
	 * field.
	 */
	public void fun_displayrole(View v) 
	{
		fun_touch();
		fun_getc(v);
		menu_role=(LinearLayout)findViewById(R.id.menu_role); 
		menu_role.setVisibility(View.VISIBLE);
		if (v.getId() == R.id.btnadmin)
		{
			edtemp_role.setText("Admin");
			menu_role.setVisibility(View.INVISIBLE);
			edtemp_id.requestFocus();
			fun_openkeyboeard(edtemp_id);
			
		}
		else if (v.getId() == R.id.btndepartmentadmin)
		{
			edtemp_role.setText("Department Admin");
			menu_role.setVisibility(View.INVISIBLE);
			edtemp_id.requestFocus();
			fun_openkeyboeard(edtemp_id);			
		}
		else if (v.getId() == R.id.btnviewer)
		{
			edtemp_role.setText("Viewer");
			menu_role.setVisibility(View.INVISIBLE);
			edtemp_id.requestFocus();
			fun_openkeyboeard(edtemp_id);			
		}
	
}
	 /**
	  * Moves the shared panel over the country field, shows it, and fills it through fun_country.
	  */
	 public void fun_getcountry(View v)
	    {
				menu_role=(LinearLayout)findViewById(R.id.table_country);
				fun_touch();
				fun_getc(v);
				int[] location=new int[2];
				v.getLocationOnScreen(location);
			    menu_role.setY(location[1]-340);
				menu_role.setX(location[0]-10);
				menu_role.setVisibility(View.VISIBLE);
				fun_country();
		}
	
	 /**
	  * Fetches all countries into countryid and countryname1 from index 1, copies the names into
	  * countrydesc1, and sets country_count1 to one past the last index as the display bound.
	  */
	 public void fun_country()
	    {
	      
	       
	    	String METHOD_NAME="GetCountry";
	    	parser=null;
	    	parser=webservices.getwapservice(METHOD_NAME);
	    	// Both indexes start at 1, so with 500 slots at most 499 countries fit.
	    	int event,id=1,desc=1;
	    	country_count=0;
	    	try {
	    		String text=null;
	    		while(true)
	    		{
	    			parser.next();
	    			event=parser.getEventType();
	    			if(event==XmlPullParser.TEXT){
	    				text=parser.getText();
	    			}
	    			if(event==XmlPullParser.END_TAG){
	    				String name=parser.getName();
	    				if(name.equals("LocationID")){
	    					countryid[id]=text.trim();
	    					Log.i("Count", "id"+countryid[id]);
	    					id++;
	                        country_count++;
	    				}
	    				else if(name.equals("LocationDesc")){
	    					countryname1[desc]=text.trim();
	    					desc++;
	    				}
	    			}
	    			if(event==XmlPullParser.END_DOCUMENT){
	    				break;
	    			}	
	    		}
	    		countrydesc1=new String[country_count+1];
	    		for(int i=1;i<=country_count;i++)
	    		{
	    			countrydesc1[i]=countryname1[i];
	    		}
	    		country_count1=country_count + 1;
	    		fun_countrydisplay(); 
	    	} catch (XmlPullParserException e) {
	    		e.printStackTrace();
	    		fun_pullparser();
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    	} 
	    	
	    	
	 }
		/**
		 * Rebuilds the country panel: a Done button and search box, then one row per entry of
		 * countrydesc1 from 1 to country_count1 - 1, each followed by a grey divider.
		 */
		public void fun_countrydisplay()
		{
			menu_role=(LinearLayout)findViewById(R.id.table_country);
			menu_role.removeAllViews();
			TableRow.LayoutParams lp1 = new TableRow.LayoutParams();
			lp1.setMargins(0, 0, 0, 2);
			final LinearLayout l1 = new LinearLayout(this);
			LayoutParams lp1a = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			l1.setOrientation(LinearLayout.VERTICAL);
			l1.setLayoutParams(lp1a);

			final EditText edts = new EditText(this);
			edts.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, 35));
			edts.requestFocus();
			edts.setHint("Search Country");
			edts.setTextSize(15);
			edts.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			
			Button btns = new Button(this);
			btns.setLayoutParams(new LayoutParams(80, 35));
			temp = 1;
			btns.setText("Done");
			edts.setOnEditorActionListener(new OnEditorActionListener() {
						@Override
						public boolean onEditorAction(TextView v, int actionId,
								KeyEvent event) {
							boolean handled = false;
							if (event == null
									|| event.getKeyCode() == event.KEYCODE_ENTER) {
								fun_search(edts.getText().toString());
								fun_getc(edts);
								handled=true;
							}
							return handled;

						}
					});

			btns.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							fun_search(edts.getText().toString());
							fun_getc(edts);

						}
					});
			l1.addView(btns);
			l1.addView(edts);
			Log.i("tag", "countcout="+country_count);
			TableRow.LayoutParams lpline = new TableRow.LayoutParams(300, 1);
	
			for (int i2 = 1; i2 < country_count1; i2++) {
				final TextView t = new TextView(this);
				// The row id is its index in countrydesc1; the click handler uses it to read
				// countryid and the name, while fun_submit later looks the id up again by the name
				// in the field.
				t.setId(i2);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(Color.WHITE);
				Log.i("tag", countrydesc1[i2].toString()+"length="+countrydesc1.length);
				t.setText(countrydesc1[i2].toString());
				t.setGravity(Gravity.NO_GRAVITY);
				t.setPadding(5, 0, 0, 0);
				t.setTextSize(21);
				t.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						
						LocationID = countryid[v.getId()];
						menu_role.setVisibility(View.INVISIBLE);
						edtcountry.setText(countrydesc1[v.getId()].toString());
						fun_touch();
						fun_getc (edts);
					}
				});
				TextView tt = new TextView(this);
				tt.setLayoutParams(lpline);
				tt.setBackgroundColor(Color.LTGRAY);
				tt.setTextSize(1);
				tt.setText("");
				l1.addView(t);
				l1.addView(tt);

			}

			ScrollView scroll = new ScrollView(this);
			scroll.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			scroll.addView(l1, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			menu_role.addView(scroll);
		}
		/**
		 * Case-insensitive prefix filter: typing "in" puts every name starting with those letters
		 * into countrydesc1 from index 1 and redraws the list; an empty string matches every name.
		 */
		public void fun_search(String edts) {
			fun_getc(edtcity);
			temp = 1;
			for (int j = 1; j <= country_count; j++) {
				String casp;
				int l = edts.length();
				if (countryname1[j].length() >= l) {
					casp = countryname1[j].substring(0, l);
					if (edts.equalsIgnoreCase(casp)) {
						countrydesc1[temp] = countryname1[j];
						temp++;
					}
				}
			}
			if (temp > 1) {
				country_count1 = temp;
				Log.d("tag", "temp=" + temp);
				Log.d("tag", "coutry_count1=" + country_count1);
				fun_countrydisplay();
			} else {
				country_count1 = country_count + 1;
			}
			
		}
	 
	 /**
	  * Shows the loaded departments in the shared panel; a tap stores that department's id in
	  * Dept_Id and its name in the department field.
	  */
	 public void fun_displaydept(View v) 
	    {
			fun_touch();
			fun_getc(v);
			int[] location=new int[2];
			v.getLocationOnScreen(location);
			menu_role=(LinearLayout)findViewById(R.id.table_country);
			menu_role.setY(location[1]-10);
			menu_role.setX(location[0]-10);
			menu_role.setVisibility(View.VISIBLE);
			menu_role.removeAllViews();
			TextView t1 = new TextView(this);
			t1.setTextColor(Color.BLACK);
			t1.setBackgroundColor(Color.rgb(159, 181, 214));
			t1.setText("Department");
			t1.setTypeface(null,Typeface.BOLD);
			t1.setGravity(Gravity.LEFT);
			t1.setPadding(5,0 , 0, 0);
			t1.setTextSize(21);
			menu_role.addView(t1);
			LinearLayout l1 = new LinearLayout(this);
			TableRow.LayoutParams lpline = new TableRow.LayoutParams(300, 1);

			LayoutParams lp1 = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			l1.setOrientation(LinearLayout.VERTICAL);
			l1.setLayoutParams(lp1);
			for(int i=0;i<dept_count1;i++)
			{

				final TextView t=new TextView(this);
				t.setId(i);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(Color.WHITE);
				t.setText(deptname1[i].toString());
				t.setGravity(Gravity.NO_GRAVITY);
				t.setPadding(5, 0, 0, 0);
				t.setTextSize(21);
				t.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
	                  Dept_Id=deptid1[v.getId()]; 
	                  menu_role.setVisibility(View.INVISIBLE);
	                  edtdepartment.setText(deptname1[v.getId()].toString());
	                  fun_touch();
	        		  fun_getc(v);
					}
				});
				TextView tt = new TextView(this);
				tt.setLayoutParams(lpline);
				tt.setBackgroundColor(Color.LTGRAY);
				tt.setTextSize(1);
				tt.setText("");
				
				l1.addView(t);
				l1.addView(tt);
			}
			ScrollView scroll = new ScrollView(this);
			scroll.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			scroll.addView(l1, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			menu_role.addView(scroll);
			
		}
	 /**
	  * Opens the status menu above the status field; the Enable and Disable buttons set the field
	  * text, which fun_submit maps to Act or Dis.
	  */
	 public void fun_showstatus(View v)
	 {
		 fun_touch();
			fun_getc(v);
		 menu_role=(LinearLayout)findViewById(R.id.menu_status); 
		 int[] location=new int[2];
			v.getLocationOnScreen(location);
		 menu_role.setY(location[1]-120);
		 menu_role.setVisibility(View.VISIBLE);
		 if (v.getId() == R.id.btnenable)
			{
				edtstatus.setText("Enabled");
				menu_role.setVisibility(View.INVISIBLE);
				
			}
			else if (v.getId() == R.id.btndisable)
			{
				edtstatus.setText("Disabled");
				menu_role.setVisibility(View.INVISIBLE);
				
			}
	 }
/**
 * Builds a medical_protocol object directly, loads its list, then positions the shared panel and
 * draws the list.
 */
public void getmedicalprotocol(View v)
{
	fun_touch();
	fun_getc(v);
	mp = new medical_protocol();
	mp.fun_getmedicalprotocol_list();
	menu_role=(LinearLayout)findViewById(R.id.table_country);
	int[] location=new int[2];
	v.getLocationOnScreen(location);
	menu_role.setY(location[1]-60);
	menu_role.setX(location[0]+30);
	menu_role.setVisibility(View.VISIBLE);
	fun_displaymedicalprotocol();
}
/**
 * Lists mp's protocol names in the shared panel; a tap sets the protocol field and stores the
 * matching mp.medproid entry in JobTitleId.
 */
public void fun_displaymedicalprotocol()
{
	menu_role.removeAllViews();
	TextView t1 = new TextView(this);
	t1.setTextColor(Color.BLACK);
	t1.setBackgroundColor(Color.rgb(159, 181, 214));
	t1.setText("Medical Protocol");
	t1.setTypeface(null,Typeface.BOLD);
	t1.setGravity(Gravity.LEFT);
	t1.setPadding(5,0 , 0, 0);
	t1.setTextSize(20);
	menu_role.addView(t1);
	LinearLayout l1 = new LinearLayout(this);
	TableRow.LayoutParams lpline = new TableRow.LayoutParams(300, 1);

	LayoutParams lp1 = new LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	l1.setOrientation(LinearLayout.VERTICAL);
	l1.setLayoutParams(lp1);
	for(int i=0;i<mp.count;i++)
	{

		final TextView t=new TextView(this);
		t.setId(i);
		t.setTextColor(Color.BLACK);
		t.setBackgroundColor(Color.WHITE);
		t.setText(mp.medicalprotocol[i].toString());
		/***set ellipsize at textview***/
		t.setEllipsize(TruncateAt.END);
		t.setSingleLine();
		t.setHeight(35);
		t.setPadding(6, 7, 0, 0);
		t.setGravity(Gravity.NO_GRAVITY);
		t.setTextSize(21);
		t.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
               menu_role.setVisibility(View.INVISIBLE);
               edtmedicalprotocol.setText(t.getText().toString());
               JobTitleId=mp.medproid[v.getId()];
               fun_touch();
     		   fun_getc(v);
			}
		});
		TextView tt = new TextView(this);
		tt.setLayoutParams(lpline);
		tt.setBackgroundColor(Color.LTGRAY);
		tt.setTextSize(1);
		tt.setText("");
		
		l1.addView(t);
		l1.addView(tt);
	}
	ScrollView scroll = new ScrollView(this);
	scroll.setLayoutParams(new LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	scroll.addView(l1, new LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	menu_role.addView(scroll);
}
/**
 * Validates the form, converts it into service codes, posts AddEditAHVUserAccounts, then closes
 * the form and reloads the employee list; after a validation failure nothing is sent.
 */
public void fun_submit(View v)
{
		if (fun_valid()) 
		{
			fun_touch ();
			fun_getc(v);
			UserName=edtusername.getText().toString();
			PhoneWork=edtphone_work.getText().toString();
			PhoneHome=edtphone_home.getText().toString();
			PhoneMobile=edtphone_mobile.getText().toString();
			Email=edtemail.getText().toString();
			Password=edtpass.getText().toString();
			FName=edtempname_first.getText().toString();
			Mname=edtempname_middle.getText().toString();
			Lname=edtempname_last.getText().toString();
			SecondaryEmail=edtsecond_email.getText().toString();
			Addrss=edtaddress.getText().toString();
			State=edtstate.getText().toString();
			City=edtcity.getText().toString();
			Zip=edtzip.getText().toString();
			DueDate=edtduedate.getText().toString();
			EmployeeId=edtemp_id.getText().toString();
			// An empty protocol field sends 0; otherwise JobTitleId keeps the id from the last
			// pick or from the loaded detail.
			if(edtmedicalprotocol.length()==0)
			{
				JobTitleId="0";
			}
			if(edtemp_role.getText().toString().equalsIgnoreCase("admin"))
			{
				UserRole="1";
				departmentadminfor="";
			}
			else if(edtemp_role.getText().toString().equalsIgnoreCase("department admin"))
			{
				// Department admins send their admin-for ids joined by commas, for example "3,7";
				// the other roles send an empty list.
				UserRole="8";
				departmentadminfor="";
				for(int i=0;i<check_count1;i++)
				{
					if(departmentadminfor.length()==0)
					{
						departmentadminfor=dept_id[i];
					}
					else
					{
						departmentadminfor=departmentadminfor+","+dept_id[i];
					}
				}
			}
			else
			{
				UserRole="9";
				departmentadminfor="";
			}
			if(edtstatus.getText().toString().equalsIgnoreCase("enabled"))
			{
				Status="Act";
			}
			else
			{
				Status="Dis";
			}
			// The country id is found again by name among indexes 1 to country_count; with no
			// match, t stays 0 and countryid[0] is sent.
			if(edtcountry.length()!=0)
			{
				int t=0;
				// country names are stored from index 1 up to country_count
				for(int j=1;j<=country_count;j++)
				{
					if(edtcountry.getText().toString().equalsIgnoreCase(countryname1[j]))
						{
							t=j;
						}
				}
				LocationID=countryid[t];
			}
			else
			{
				LocationID="0";
			}
			
			// A filled department field keeps whatever Dept_Id was last loaded or picked.
			if(edtdepartment.length()==0)
			{
			Dept_Id="0";
			}
			// New accounts are always sent as active, with an empty UserId, and SendEmail follows
			// the checkbox; edits never send email.
			if(mode_of_employee==0)
			{
				Status="Act";
				selectedid="";
				if (chk.isChecked())
				{
					email="1";
				}
				else
				{
					email="0";
				}
			}
			else
			{
				email="0";
			}
			// User-entered values go through encodeParam; UserRole, Status and SendEmail are built
			// from fixed codes above, and the veriable_file values are added as they are.
			String METHOD_NAME="AddEditAHVUserAccounts?LoginUserId="+veriable_file.userid+"&UserId="+encodeParam(selectedid)+"&UserRole="+UserRole+"&FirstName="+encodeParam(FName)+"&MiddleName="+encodeParam(Mname)+"&LastName="+encodeParam(Lname)+"&UserName="+encodeParam(UserName)+"&Password="+encodeParam(Password)+"&Email="+encodeParam(Email)+"&SecondaryEmail="+encodeParam(SecondaryEmail)+"&WorkPhone="+encodeParam(PhoneWork)+"&HomePhone="+encodeParam(PhoneHome)+"&MobilePhone="+encodeParam(PhoneMobile)+"&Address="+encodeParam(Addrss)+"&LocationId="+encodeParam(LocationID)+"&State="+encodeParam(State)+"&City="+encodeParam(City)+"&Zip="+encodeParam(Zip)+"&Status="+Status+"&CRegType="+veriable_file.cregtype+"&DeptAdminFor="+encodeParam(departmentadminfor)+"&EmployeeId="+encodeParam(EmployeeId)+"&Dept_ID="+encodeParam(Dept_Id)+"&JobTitleId="+encodeParam(JobTitleId)+"&Duedate="+encodeParam(DueDate)+"&AddEmployee=1&SendEmail="+email;
	    	parser=null;
	    	parser=webservices.getwapservice(METHOD_NAME);
	    	int event;
	    	try {
	    		// A missing parser is turned into an IOException so the user is signed out the
	    		// same way as for a bad reply.
	    		if(parser==null)
	    			throw new IOException("the request failed");
	    		String text=null;
	    		while(true)
	    		{
	    			parser.next();

	    			event=parser.getEventType();
	    			if(event==XmlPullParser.TEXT){
	    				text=parser.getText();
	    			}
	    			if(event==XmlPullParser.END_TAG){
	    				String name=parser.getName();
	    				// The reply's Message is only logged; the list reload below runs whatever
	    				// it says.
	    				if(name.equals("Message")){
	    					Log.i("un", "message="+text);
	    				}
	    				
	    			}
	    			if(event==XmlPullParser. END_DOCUMENT){
	    				break;
	    			}
	    		}
	    		
	    	} catch (XmlPullParserException e) {
	    		e.printStackTrace();
	    		fun_pullparser();
	    		return;
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    		fun_pullparser();
	    		return;
	    	}
	    	fun_cancel(v);
	    	if (getemployeelist()) {
				fun_dataNotFound();
			} else
			{
				fun_displayemployeelist();
			}
		}

		}
/**
 * Checks the form in a fixed order and stops at the first problem, showing an alert and usually
 * focusing that field with the keyboard; returns true only when every check passes.
 */
public boolean fun_valid()
{
	alertdialogmanagment alert = new alertdialogmanagment();
	boolean b=false;
	if(edtempname_first.length()==0)
	{
	  Log.i("ra", "inside first");
	  alert.showAlertDialog(employee.this,
				 "MESSAGE","Please enter firstname",false);
	  edtempname_first.requestFocus();
	  fun_openkeyboeard(this.getCurrentFocus());
	}
	 
	else if(edtempname_last.length()==0)
	{
	 Log.i("ra", "inside last");
	  alert.showAlertDialog(employee.this,
				 "MESSAGE","Please enter lastname",false);
	  edtempname_last.requestFocus();
	  fun_openkeyboeard(this.getCurrentFocus());
	 
	}
	else if(edtusername.length()==0)
	{
	 Log.i("ra", "inside username");
	  alert.showAlertDialog(employee.this,
				 "MESSAGE","Please enter username",false);
	  edtusername.requestFocus();
	  fun_openkeyboeard(this.getCurrentFocus());
	}
	// password checks apply only when adding a new employee
	else if(mode_of_employee==0 && edtpass.length()==0)
	{
		 Log.i("ra", "inside pass");
	   alert.showAlertDialog(employee.this,
				 "MESSAGE","Please enter password",false);
	   edtpass.requestFocus();
	   fun_openkeyboeard(this.getCurrentFocus());
	}
	 else if(mode_of_employee==0 && edtconfrmpass.length()==0)
	{
		 Log.i("ra", "inside confir pass");
		 alert.showAlertDialog(employee.this,
				 "MESSAGE","Please enter confirm password",false);
		 edtconfrmpass.requestFocus();
		 fun_openkeyboeard(this.getCurrentFocus());
	}
	else if(mode_of_employee==0 && !edtpass.getText().toString().equals(edtconfrmpass.getText().toString()))
	{
		Log.i("ra", "inside pass not match");
		alert.showAlertDialog(employee.this,
				"MESSAGE","Password and confirm password not match",false);
		edtpass.requestFocus();
		fun_openkeyboeard(this.getCurrentFocus());
		
	}
	else if(edtemp_role.getText().toString().equalsIgnoreCase("department admin") && (edtdept_admin.length()==0))
	{
		Log.i("ra", "inside depamenradmin");
		alert.showAlertDialog(employee.this,
				"MESSAGE","Please select department admin for",false);
	}
	else if((edtemail.length()>0) && !validEmail(edtemail.getText().toString()))
	{
		alert.showAlertDialog(employee.this,
				"MESSAGE","Please enter valid email format",false);
		edtemail.requestFocus();
		fun_openkeyboeard(this.getCurrentFocus());
		
	}
	else if((edtsecond_email.length()>0) && !validEmail(edtsecond_email.getText().toString()))
	{
		alert.showAlertDialog(employee.this,
				"MESSAGE","Please enter valid email format",false);
		edtsecond_email.requestFocus();
		fun_openkeyboeard(this.getCurrentFocus());
		
	}
	else
	{
		b=true;
	}
	return b;
}
/**
 * URL-encodes a query value as UTF-8; String.valueOf turns null into the text "null", so unset
 * fields are sent that way, and "a b&c" becomes "a+b%26c".
 */
private static String encodeParam(String value)
{
	try {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	} catch (UnsupportedEncodingException e) {
		return String.valueOf(value);
	}
}
/**
 * Requires the whole string to match Android's Patterns.EMAIL_ADDRESS.
 */
private boolean validEmail(String email)
{
	Pattern pattern = Patterns.EMAIL_ADDRESS;
	    return pattern.matcher(email).matches();
	
}
/**
 * Shows the date picker panel next to the due-date field.
 */
public void fun_displaydate(View v)
{
	fun_touch();
	fun_getc(v);
	menu_role=(LinearLayout)findViewById(R.id.lineardate);
	int[] location=new int[2];
	v.getLocationOnScreen(location);
    menu_role.setY(location[1]-5);
	menu_role.setX(location[0]-77);
	 menu_role.setVisibility(View.VISIBLE);
	
}
/**
 * Writes the picker's date as month/day/year without zero padding; getMonth is 0-based, so month
 * index 2 and day 5 give "3/5/" followed by the year.
 */
public void fun_setdate(View v)
{
	menu_role.setVisibility(View.INVISIBLE);
	String date;
	DatePicker dp=(DatePicker)findViewById(R.id.datePicker1);
	date=(dp.getMonth() + 1) +"/"+dp.getDayOfMonth()+"/" + dp.getYear();
	Log.i("tag", "month="+(dp.getMonth()+1));
	edtduedate.setText(date);
}
/**
 * Opens the form in add mode.
 */
public void fun_newemployee(View v)
{
	mode_of_employee=0;
	fun_addemployee(v);
}
/**
 * Replaces the list with a single "No Record Found" row and hides the header table and both paging
 * buttons.
 */
public void fun_dataNotFound() {
	btnprev.setVisibility(View.INVISIBLE);
	btnnext.setVisibility(View.INVISIBLE);
	TableLayout tl1 = (TableLayout) findViewById(R.id.patientlayout);
	TableLayout tl = (TableLayout) findViewById(R.id.tablelayout1);
	tl1.setVisibility(View.INVISIBLE);
	tl.removeAllViews();
	TableRow tr1 = new TableRow(this);
	tr1.setId(1);
	tr1.setLayoutParams(new ActionBar.LayoutParams(550, LayoutParams.FILL_PARENT));
	TextView tmsg = new TextView(this);
	tmsg.setLayoutParams(new android.widget.TableRow.LayoutParams(0, android.widget.TableRow.LayoutParams.WRAP_CONTENT, 4));
	tmsg.setTextColor(Color.BLACK);
	tmsg.setText("No Record Found");
	tmsg.setTextSize(21);
	tmsg.setGravity(Gravity.CENTER);
	tr1.addView(tmsg);
	tl.addView(tr1, new TableLayout.LayoutParams(500, LayoutParams.FILL_PARENT));
}
/**
 * Asks for the soft keyboard on v with SHOW_IMPLICIT.
 */
public void fun_openkeyboeard(View v)
{
	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	   imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
}
	/**
	 * Asks the server for a username built from the first and last names; gen_username keeps its
	 * previous value when the reply has no Username tag.
	 */
	public void fun_getusername()
	{
		String METHOD_NAME="GetFinalUserName?FirstName="+encodeParam(edtempname_first.getText().toString())+"&LastName="+encodeParam(edtempname_last.getText().toString());
    	parser=null;
    	parser=webservices.getwapservice(METHOD_NAME);
    	int event;
    	try {
    		
    		String text=null;
    		while(true)
    		{
    			parser.next();

    			event=parser.getEventType();
    			if(event==XmlPullParser.TEXT){
    				text=parser.getText();
    			}
    			if(event==XmlPullParser.END_TAG){
    				String name=parser.getName();
    				if(name.equals("Username")){
    					gen_username=text.trim();
    					Log.i("un", "username="+gen_username);
    				}
    				else if(name.equals("Message")){
    					Log.i("un", "message="+text);
    				}
    				
    			}
    			if(event==XmlPullParser. END_DOCUMENT){
    				break;
    			}
    		}
    		
    	} catch (XmlPullParserException e) {
    		e.printStackTrace();
    		fun_pullparser();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
		
	}
	/**
	 * The edit button opens the form in edit mode for selectedid; any other option opens the
	 * protocol assignment form.
	 */
	public void fun_optionaction(View v)
	{
		if(v.getId()==R.id.btnedit_e)
		{
			mode_of_employee=1;
			fun_addemployee(v);
		}
		else
		{
			fun_assignMedicalProtocol(v);
		}
	}
		/**
		 * Replaces rl's content with the protocol assignment layout and points edtduedate and
		 * edtmedicalprotocol at its fields, so later date and protocol picks write there.
		 */
		public void fun_assignMedicalProtocol(View v)
	  {
	    	rl.setVisibility(View.VISIBLE);
	    	rl.removeAllViews();
	    	fun_touch();
	    	fun_getc(v);
			LayoutInflater inflater = getLayoutInflater();
			View hiddenInfo = (View) inflater.inflate(R.layout.assign_medicalprotocol,
					rl, false);
			rl.addView(hiddenInfo);
			edtduedate=(EditText)findViewById(R.id.edtduedate);
			edtmedicalprotocol=(EditText)findViewById(R.id.edtmedicalexamination);
			
	    }
		/**
		 * Same protocol list as fun_displaymedicalprotocol, but a tap only sets the field text and
		 * leaves JobTitleId unchanged.
		 */
		public void fun_assignProtocolList(View v)
		{
			fun_touch();
			fun_getc(v);
			mp = new medical_protocol();
			mp.fun_getmedicalprotocol_list();
			menu_role=(LinearLayout)findViewById(R.id.table_country);
			menu_role.setVisibility(View.VISIBLE);
			menu_role.removeAllViews();
			TextView t1 = new TextView(this);
			t1.setTextColor(Color.BLACK);
			t1.setBackgroundColor(Color.rgb(159, 181, 214));
			t1.setText("Medical Protocol");
			t1.setTypeface(null,Typeface.BOLD);
			t1.setGravity(Gravity.LEFT);
			t1.setPadding(5,0 , 0, 0);
			t1.setTextSize(20);
			menu_role.addView(t1);
			LinearLayout l1 = new LinearLayout(this);
			TableRow.LayoutParams lpline = new TableRow.LayoutParams(300, 1);

			LayoutParams lp1 = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			l1.setOrientation(LinearLayout.VERTICAL);
			l1.setLayoutParams(lp1);
			for(int i=0;i<mp.count;i++)
			{

				final TextView t=new TextView(this);
				t.setId(i);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(Color.WHITE);
				t.setText(mp.medicalprotocol[i].toString());
				/***set ellipsize at textview***/
				t.setEllipsize(TruncateAt.END);
				t.setSingleLine();
				t.setHeight(35);
				t.setPadding(6, 7, 0, 0);
				t.setGravity(Gravity.NO_GRAVITY);
				t.setTextSize(21);
				t.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
		               menu_role.setVisibility(View.INVISIBLE);
		               edtmedicalprotocol.setText(t.getText().toString());
		               fun_touch();
		     		   fun_getc(v);
					}
				});
				TextView tt = new TextView(this);
				tt.setLayoutParams(lpline);
				tt.setBackgroundColor(Color.LTGRAY);
				tt.setTextSize(1);
				tt.setText("");
				
				l1.addView(t);
				l1.addView(tt);
			}
			ScrollView scroll = new ScrollView(this);
			scroll.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			scroll.addView(l1, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			menu_role.addView(scroll);
		}
		/**
		 * Shows the date panel wherever it was last positioned.
		 */
		public void fun_assignDate(View v)
		{
			fun_touch();
			fun_getc(v);
			menu_role=(LinearLayout)findViewById(R.id.lineardate);
			menu_role.setVisibility(View.VISIBLE);
			
		}
		
	/**
	 * Closes this screen, clears stored preferences and returns to the main activity.
	 */
	public void fun_signout(View v)
	{
		finish();
		Ahv_mainActivity.clearpref();
		Intent i=new Intent(getApplicationContext(),Ahv_mainActivity.class);
		startActivity(i);
	}
	
	public void fun_activitylist(View v)
	{
		finish();
		Intent i=new Intent(getApplicationContext(),activity_list.class);
		startActivity(i);
	}

	/**
	 * Same as fun_empviewrecord: sets veriable_file.act to 2 and opens the health record screen.
	 */
	public void fun_viewrecord(View v) {
		
		veriable_file.act = 2;
		Intent i = new Intent(getApplicationContext(),
				patient_health_record.class);
		startActivity(i);
		finish();
	}
	  /**
	   * Opens change password without finishing, so Back returns to this list.
	   */
	  public void fun_changepassword(View v)
    {
    	fun_touch();
    	Intent i =new Intent(getApplicationContext(),change_password.class);
    	startActivity(i);
    	
    }
    public void fun_support(View v)
    {
    	fun_touch();
    	Intent i =new Intent(getApplicationContext(),support.class);
    	startActivity(i);
    	
    }
    public void fun_medicalprofile(View v)
	{
		Intent i = new Intent(getApplicationContext(), medical_profile.class);
		startActivity(i);
		finish();
	}
		
    /**
     * Starts another instance of this screen on top of the current one, which is not finished.
     */
    public void fun_employees(View v)
    {
    	fun_touch();
    	Intent i =new Intent(getApplicationContext(),employee.class);
		startActivity(i);
    	}
}
