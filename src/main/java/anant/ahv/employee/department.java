/*
 * Shows a list of departments loaded from a web service and lets the user add a department or edit
 * one's name and status. fun_getdepartment_list parses the XML reply into three parallel arrays
 * and a count. Then either fun_displaydepartment_list draws one table row per record, or
 * fun_dataNotFound shows a single message row. Each row's edit button copies its record into the
 * selected_* fields and opens the edit form, while fun_adddepartment opens the same form empty.
 * fun_submitdepartment sends the add/edit request and then reloads the list. fun_touch hides the
 * open menus and the keyboard, and the remaining handlers move to other screens.
 */
package anant.ahv.employee;

import android.net.Uri;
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

import android.app.ActionBar.LayoutParams;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class department extends Activity {
	FrameLayout f,fm;
	/**
	 * count is the number of records read by the last parse and bounds the display loop;
	 * selectedid is the DeptID sent with an add/edit request, 0 when adding.
	 */
	int count = 0,selectedid;
	TextView txtfooter,txtheader,txtforgot;
	LinearLayout status_menu,l;
	TableLayout tl,main_menu;
	RelativeLayout rl;
	EditText edtdept_name,edtdept_status;
	/**
	 * mode is "Add" or "Edit"; it decides which status number is sent and whether the form closes
	 * or reopens after submit.
	 */
	String selected_deptname,selected_status,mode;
	/**
	 * Sent as SortStatus with every list request; flag1 records which arrow is showing so each tap
	 * on the name header flips the direction.
	 */
	String status="asc";
	/**
	 * Parallel arrays filled in reply order, so index i of each describes the same department; row
	 * and edit-button ids are these indexes.
	 */
	String []deptid=new String[200];
	String []deptname=new String[200];
	String []deptstatus=new String[200];
	XmlPullParser parser;
	boolean flag1=true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.department);
		txtfooter=(TextView)findViewById(R.id.txtfooter_username);
		txtfooter.setText(patient_global.txtfooter);
		main_menu=(TableLayout)findViewById(R.id.TableLayout_e);	
		rl=(RelativeLayout)findViewById(R.id.department_relative);
		final ImageView im=(ImageView)findViewById(R.id.imgsort);
		fm=(FrameLayout)findViewById(R.id.FrameLayout1);
		fm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				department.this.fun_touch();
			}
		});
		
		im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowup1));
		// The first load uses the initial "asc" direction, with the up arrow already shown.
		if(fun_getdepartment_list())
		{
			fun_dataNotFound();
		}
		else
		{
			fun_displaydepartment_list();
		}
		TextView txtname=(TextView)findViewById(R.id.dept_name);
		// With flag1 false, the first tap on the name header takes the else branch and switches to
		// "desc".
		flag1=false;	
		txtname.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// toggles the sort order of the department list
				if(department.this.flag1)
				{
					department.this.status="asc";
					im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowup1));
					department.this.flag1=false;
				}
				else
				{
					department.this.status="desc";
					im.setBackgroundResource(0);
					im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowdown1));
					department.this.flag1=true;
				}
				// The list is fetched again from the service with the new direction, not re-sorted
				// locally.
				if(department.this.fun_getdepartment_list())
				{
					department.this.fun_dataNotFound();
				}
				else
				{
					department.this.fun_displaydepartment_list();
				}
			}
		});
	}	
	// Returns true when the service answers with a message instead of department data.
	public boolean fun_getdepartment_list()
	{
		boolean result = false;
		final String method="GetDeaprtmentList?SortColumn=dept_name&SortStatus="+status;
		parser =null;
		parser=webservices.getwapservice(method);
		int id=0,ds=0,nm=0;
		// Resetting count lets a reload overwrite the arrays from index 0 instead of appending
		// after the old records.
		count=0;
		String text=null;
		try {
			while(true)
			{
				int tableDataEventType=parser.getEventType();
				// The value from getEventType is replaced at once, so the loop always advances
				// before examining an event.
				tableDataEventType = parser.next();
				if (tableDataEventType == XmlPullParser.TEXT) 
				{
					// text holds the most recent character data and is read when the next END_TAG
					// arrives.
					text = parser.getText();
				}
				if (tableDataEventType == XmlPullParser.END_TAG)
				{
					String name=parser.getName();
					// Example:
					// <DeptID>3</DeptID><Department>ICU</Department><status>Enabled</status> gives
					// deptid[0]="3", deptname[0]="ICU", deptstatus[0]="Enabled" and count=1.
					if(name.equals("DeptID"))
					{
						deptid[id]=text.trim();
						Log.i("dept id",deptid[id]);
						// Only DeptID tags advance count, so the display loop runs once per DeptID
						// seen.
						count++;
						id++;
					}
					else if(name.equals("Department"))
					{
						deptname[nm]=text.trim();
						nm++;
					}
					else if(name.equals("status"))
					{
						deptstatus[ds]=text.trim();
						ds++;
					}
					else if(name.equals("Message"))
					{
						// A Message tag stops parsing and returns true, which the callers answer
						// by showing the no-record row.
						result=true;
						break;
					}								
				}
			if(tableDataEventType==XmlPullParser.END_DOCUMENT)
			{
				// Reaching the end of the document without a Message tag returns false, so the
				// callers draw the parsed rows.
				result=false;
				break;
			}
			}
		}	
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
			// Malformed XML sends the user back to the main screen and closes this one.
			fun_pullparser();
			finish();
		}
		catch (Exception e) 
		{
			// Any other exception is only logged; false is returned with count at however many
			// records were read.
			Log.i("error",e.toString());	
			
		}
		return result;
	}
	
	public void fun_displaydepartment_list()
	{
		tl=(TableLayout)findViewById(R.id.tablelayout1);
		// Earlier rows are removed so that a reload replaces the table instead of appending to it.
		tl.removeAllViews();
		android.widget.TableRow.LayoutParams lp = new TableRow.LayoutParams();
		lp.setMargins(3, 0, 0, 0);
		int color= Color.rgb(191, 223, 251);
		for(int i=0;i<count;i++)
		{
			TableRow tr=new TableRow(this);
			// Row and button ids equal i, and the click listener uses them to index the arrays.
			tr.setId(i);
			tr.setLayoutParams(new LayoutParams(
		            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// alternate the row background colour
			if(color==Color.rgb(191, 223, 251))
			{
				color=Color.rgb(216, 235, 252);
			}
			else
			{
				color=Color.rgb(191, 223, 251);
			}
		
			TextView t=new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(color);
			t.setMaxLines(1);
			t.setText(deptname[i].toString());
			t.setPadding(6, 7, 0, 0);
			t.setHeight(40);
			t.setGravity(Gravity.NO_GRAVITY);
			t.setTextSize(21 );
			t.setWidth(572);
			tr.addView(t);
			
			TextView t1=new TextView(this);
			t1.setTextColor(Color.BLACK);
			t1.setBackgroundColor(color);
			t1.setText(deptstatus[i].toString());
			Log.i("tag","dept_sta="+deptstatus[i]);
			// Only the exact text "Disabled" turns the status red.
			if(deptstatus[i].equals("Disabled"))
			{
				Log.i("tag","inside red");
				t1.setTextColor(Color.RED);
			}
			t1.setGravity(Gravity.NO_GRAVITY);
			t1.setPadding(6, 7, 0, 0);
			t1.setHeight(40);
			t1.setWidth(571);
			t1.setTextSize(21 );
			tr.addView(t1,lp);
			
			ImageButton menu=new ImageButton(this);
			menu.setBackgroundColor(color);
			menu.setId(i);
			menu.setLayoutParams(new LayoutParams(40, 40));
			menu.setImageDrawable(getResources().getDrawable(R.drawable.edit));
			menu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				  try{
					  // If the DeptID text is not an integer, selectedid keeps whatever value it
					  // had before.
					  selectedid=Integer.parseInt(deptid[v.getId()]);
				  }catch(Exception e) 
				  {
				  }
					selected_status=deptstatus[v.getId()];
					Log.i("atg","status="+selected_status);
					selected_deptname=deptname[v.getId()];
					// edit_department reads the selected_* fields set just above to prefill the
					// form.
					edit_department(v);
					
				}
			});
			tr.addView(menu,lp);
			tl.addView(tr,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			
		}
	}
	public void fun_dataNotFound()
	{
	 TableLayout tlayout=(TableLayout) findViewById(R.id.patientlayout);
	 // The header table is hidden while the no-record message is shown.
	 tlayout.setVisibility(View.INVISIBLE);
	 TableLayout tl=(TableLayout) findViewById(R.id.tablelayout1);
	 tl.removeAllViews();
	 TableRow tr1=new TableRow(this);
	 tr1.setId(1);
	 tr1.setLayoutParams(new LayoutParams(550,LayoutParams.FILL_PARENT));
	 TextView tmsg=new TextView(this);
	 TableRow.LayoutParams param=new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 4.0f);
	 tmsg.setLayoutParams(param);
	 tmsg.setTextColor(Color.BLACK);
	 tmsg.setText("No Record Found");
	 tmsg.setTextSize(21);
	 tmsg.setGravity(Gravity.CENTER);
	 tr1.addView(tmsg);
	 tl.addView(tr1,new TableLayout.LayoutParams(500, LayoutParams.FILL_PARENT));
	}
	public void fun_adddepartment(View v) {
		// The form is inflated into rl, and removeAllViews first discards any earlier form.
		rl.setVisibility(View.VISIBLE);
		rl.removeAllViews();
		fun_touch();
		mode="";
		mode="Add";
		// An id of 0 is sent as DeptID for new departments.
		selectedid=0;
		LayoutInflater hideInflater = getLayoutInflater();
		View hiddenInfo = hideInflater.inflate(R.layout.add_department, rl,
				false);
		rl.addView(hiddenInfo);
		
		// These lookups find the views of the form just added to rl, so they must come after
		// addView.
		edtdept_name=(EditText)findViewById(R.id.edtdepartmentname);
		edtdept_status=(EditText)findViewById(R.id.edtdepartmentstatus);		
		status_menu=(LinearLayout)findViewById(R.id.menu_status);
		txtforgot=(TextView)findViewById(R.id.txtforgotdepartment);
		InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		edtdept_name.requestFocus();
		inputManager.showSoftInput(edtdept_name, 0);	
		l=(LinearLayout)findViewById(R.id.linearstatus);
		// The status row stays hidden because an added department is always sent with status 1.
		l.setVisibility(View.INVISIBLE);
		
		ImageView view=(ImageView)findViewById(R.id.smallimg);
		Button btn=(Button)findViewById(R.id.touch);
		btn.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				department.this.fun_touch();
			}
		});
		edtdept_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				
				// The warning shown by fun_submitdepartment for an empty name disappears as soon
				// as a character is typed.
				if(edtdept_name.length()>0)
				{
					txtforgot.setVisibility(View.INVISIBLE);
				}
			}
		});		
	}
	public void fun_getstatus(View v) {
		fun_getc(v);
		// A visibility of 0 is View.VISIBLE, so a visible status menu is hidden and a hidden one
		// is shown.
		if(status_menu.getVisibility()==0)
		{
			status_menu.setVisibility(View.INVISIBLE);
			fun_touch();
		}
		else
		{
			// fun_touch also hides status_menu, so it has to run before the menu is made visible.
			fun_touch();
			status_menu.setVisibility(View.VISIBLE);
		}
	}
	public void fun_submitdepartment(View v)
	{
		alertdialogmanagment a=new alertdialogmanagment();
		fun_touch();
		fun_getc(v);
		// A blank name sends nothing; the else branch shows the warning and refocuses the name
		// field.
		if(edtdept_name.length()>0)
		{
			// status 1 = enabled, 2 = disabled; new departments are always enabled
			int st=0;
			if(mode.equalsIgnoreCase("edit"))
			{
			 	// Any status text other than exactly "Enabled" is sent as 2.
			 	if(edtdept_status.getText().toString().equals("Enabled"))
		 		{
		 			st=1;
		 		}
		 		else
		 		{
		 			st=2;
		 		}
			}
			else
			{
				st=1;
			}
			// The name is encoded for the query.
			final String method="AddEditDepartment?Mode="+mode+"&DeptID="+selectedid+"&Department="+Uri.encode(edtdept_name.getText().toString())+"&Status="+st;
			// The reply to the add/edit call is not read; the list is fetched again so the table
			// shows the change.
			webservices.getwapservice(method);
			if(fun_getdepartment_list())
			{
		 		fun_dataNotFound();
		 	}
		 	else
		 	{
		 		fun_displaydepartment_list();
		 	}
		 	// After an edit the form closes; after an add a fresh empty form opens for the next
		 	// entry.
		 	if(mode.equalsIgnoreCase("edit"))
			{
		 		fun_cancel(v);
			}
			else
			{
				fun_adddepartment(v);
			}
		}
		else
		{
			txtforgot.setVisibility(View.VISIBLE);
			InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			edtdept_name.requestFocus();
			inputManager.showSoftInput(edtdept_name, 0);
		}
	}
	public void edit_department(View v) 
	{
		// Editing reuses the add form's layout, this time with the status row shown.
		rl.setVisibility(View.VISIBLE);
		rl.removeAllViews();
		mode="";
		// selectedid is not reset here, so it keeps the DeptID that the row's button set.
		mode="Edit";
		LayoutInflater hideInflater = getLayoutInflater();
		View hiddenInfo = hideInflater.inflate(R.layout.add_department, rl,
				false);
		rl.addView(hiddenInfo);
		edtdept_name=(EditText)findViewById(R.id.edtdepartmentname);
		edtdept_status=(EditText)findViewById(R.id.edtdepartmentstatus);		
		status_menu=(LinearLayout)findViewById(R.id.menu_status);
		l=(LinearLayout)findViewById(R.id.linearstatus);
		l.setVisibility(View.VISIBLE);
		// The fields are prefilled from the record chosen in the table.
		edtdept_name.setText(selected_deptname);
		edtdept_status.setText(selected_status);
		txtforgot=(TextView)findViewById(R.id.txtforgotdepartment);
		Button btn=(Button)findViewById(R.id.touch);
		InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		edtdept_name.requestFocus();
		inputManager.showSoftInput(edtdept_name, 0);	
		btn.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				department.this.fun_touch();
			}
		});
		edtdept_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				
				if(edtdept_name.length()>0)
				{
					txtforgot.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	public void fun_cancel(View v)
	{		
		// edtdept_name must already have been set by opening a form, because its window token is
		// used to hide the keyboard.
		rl.removeAllViews();
		fun_getc(edtdept_name);			
	}
	public void fun_setstatus(View v) {
			fun_getc(edtdept_name);
		// The enable button sets "Enabled" and any other view sets "Disabled", which is the text
		// fun_submitdepartment converts to 1 or 2.
		if(v.getId()==R.id.btnenable)
		{
			edtdept_status.setText("Enabled");
		}
		else
		{
			edtdept_status.setText("Disabled");
		}
		fun_touch();
	}
	public void fun_touch()
	{
		// status_menu is null until a form has been opened, hence the check.
		if(status_menu!=null)
		{
			if(status_menu.getVisibility()==View.VISIBLE)
			{
				status_menu.setVisibility(View.INVISIBLE);
			}
		}
		if(main_menu!=null)
		{
			if(main_menu.getVisibility()==View.VISIBLE)
			{
				main_menu.setVisibility(View.INVISIBLE);
			}
		}
		// The keyboard is hidden only when some view has focus, since its window token is needed.
		if(getCurrentFocus()!=null)
		{
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	public void display_menu(View v) 
	{
		if(main_menu.getVisibility()==View.INVISIBLE)
		{
			// fun_touch hides main_menu, so it must run before the menu is shown again.
			fun_touch();
			main_menu.setVisibility(View.VISIBLE);
		}
		else
		{
			fun_touch();
			main_menu.setVisibility(View.INVISIBLE);
		}
	}
	public void fun_department(View v) {
		// The activity restarts itself, which reloads the list in ascending order.
		Intent i=new Intent(getApplicationContext(),department.class);
		startActivity(i);
		finish();
	}
	public void fun_signout(View v) {
		finish();
		// Stored preferences are cleared before returning to the main screen.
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
	public void fun_viewrecord(View v) {
		// The shared act field is set to 2 before the health-record screen starts.
		veriable_file.act=2;
		Intent i=new Intent(getApplicationContext(),patient_health_record.class);
		startActivity(i);
		finish();
	}
	public void fun_changepassword(View v) {
		// This screen is not finished, so going back returns to it.
		fun_touch();
		Intent i=new Intent(getApplicationContext(),change_password.class);
		startActivity(i);
	}
	public void fun_support(View v)
	{
			fun_touch();
			Intent i=new Intent(getApplicationContext(),support.class);
			startActivity(i);
	}
	public void fun_getc(View v)
	{
		InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}							
	public void fun_medicalprotocol(View v) 
	{
			Intent i=new Intent(getApplicationContext(),medical_protocol.class);
			startActivity(i);
			finish();
	}
	public void fun_pullparser()
	{
		// Called from the parser's error handler to leave for the main screen.
		finish();
		Intent i=new Intent(getApplicationContext(),Ahv_mainActivity.class);
		startActivity(i);
	}
	public void fun_employee(View v) {
			Intent i=new Intent(getApplicationContext(),employee.class);
			startActivity(i);
			finish();
	}
	public void fun_medicalprofile(View v) 
	{
		Intent i=new Intent(getApplicationContext(),medical_profile.class);
		startActivity(i);
		finish();
	}
	public void fun_employeeprofile(View v)
	{
		Intent i=new Intent(getApplicationContext(),employeeprofile.class);
		startActivity(i);
		finish();
	}
}
