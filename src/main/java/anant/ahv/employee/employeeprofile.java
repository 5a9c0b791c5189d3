/*
 * Shows the logged-in employee's name, user name, role, department and employee id, fetched from a
 * web service. getData sends the request keyed by veriable_file.username and parses the XML reply
 * into five string fields. onCreate then copies those fields into the TextViews, so getData must
 * run first. The other handlers toggle the navigation menu, hide the keyboard, or open other
 * screens.
 */
package anant.ahv.employee;

import anant.ahv.Ahv_mainActivity;
import anant.ahv.Ahv_menu;
import anant.ahv.R;
import anant.ahv.activity_list;
import anant.ahv.change_password;
import anant.ahv.patient.webservices;
import anant.ahv.patient_health_record;
import anant.ahv.support;
import anant.ahv.veriable_file;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

public class employeeprofile extends Activity {
	TextView name,username,userrole,department,employeeid;
	EditText edtname,edtuser,edtrole,edtdept,edtemployeeid;
	TableLayout main_menu;
	XmlPullParser parser;
	/**
	 * Filled by getData; any field whose tag never appears stays null.
	 */
	String sName,sUserName,sUserRole,sDepartment,sEmployeeId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.employee_profile);
		name=(TextView)findViewById(R.id.edtname);
		username=(TextView)findViewById(R.id.edtusername);
		userrole=(TextView)findViewById(R.id.edtrole);
		department=(TextView)findViewById(R.id.edtdepartment);
		employeeid=(TextView)findViewById(R.id.edtempid);
		// Must run before the setText calls below, which read the fields it fills.
		getData();
		
		main_menu=(TableLayout)findViewById(R.id.TableLayout_e);
		name.setText(sName);
		username.setText(sUserName);
		userrole.setText(sUserRole);
		department.setText(sDepartment);
		employeeid.setText(sEmployeeId);
		
		// These lines write the shared login values from veriable_file to the debug log.
		Log.d("Kestrel", "Hellooooo");
		Log.d("Parser", "Emp Name" +veriable_file.emp_name);
		Log.d("Parser", "Host  "+veriable_file.host);
		Log.d("Parser", "iUser Id "+veriable_file.iuser_id);
		Log.d("Parser", "owneruser  "+veriable_file.owneruser);
		Log.d("Parser", "User ID  "+veriable_file.userid);
		Log.d("Parser", "User Name  "+veriable_file.username);
	}
	
	public void display_menu(View v) 
	{
		if(main_menu.getVisibility()==View.INVISIBLE)
		{
			fun_touch();
			main_menu.setVisibility(View.VISIBLE);
		}
		else
		{
			fun_touch();
			main_menu.setVisibility(View.INVISIBLE);
		}
	}
	public void fun_cancel(View v) {
		// Opens the menu screen without finishing this one, so going back returns here.
		Intent i=new Intent(getApplicationContext(),Ahv_menu.class);
		startActivity(i);
	}
	// Loads the logged-in employee's profile fields from the web service.
	public void getData()
	{
		// The profile is looked up by the user name stored in veriable_file.
		final String method="EmployerProfile?LoginUserId="+veriable_file.username;
		parser =null;
		parser=webservices.getwapservice(method);
		String text=null;
		try {
			
			// The current event is examined before the first next(), so an opening event is not
			// skipped.
			int eventType = parser.getEventType();
			Log.d("Kestrel", "The Emp is "+eventType);
			while(true)
			{
				if (eventType == XmlPullParser.TEXT) 
				{
					// text holds the latest character data, untrimmed, and is read at the
					// following END_TAG.
					text = parser.getText();
				}
				if (eventType == XmlPullParser.END_TAG)
				{
					String name = parser.getName();
					
					// Tag names match case-insensitively; for example <NAME>Ravi</NAME> sets sName
					// to "Ravi".
					if (name.equalsIgnoreCase("Name")) 
					{
						Log.d("Kestrel", "The Data iis=====> "+text );
						sName=text;
						Log.d("Marlow", "The Employee Name ==>  "+text );
					}
					if (name.equalsIgnoreCase("vusername")) 
					{
						Log.d("Kestrel", "The User Name iis=====> "+text );
						sUserName=text;
					}
					if (name.equalsIgnoreCase("UserRole")) 
					{
						Log.d("Kestrel", "The UserRole  iis=====> "+text );
						sUserRole=text;
						
					}
					if (name.equalsIgnoreCase("employeeid")) 
					{
						Log.d("Kestrel", "The UserRole  iis=====> "+text );
						sEmployeeId=text;
					}
					if (name.equalsIgnoreCase("dept_name")) 
					{
						Log.d("Kestrel", "The UserRole  iis=====> "+text );
						sDepartment=text;
					}
				}
				// The parser advances after each event, and the loop ends once END_DOCUMENT is
				// reached.
				eventType = parser.next();
				if(eventType==XmlPullParser.END_DOCUMENT)
				{
					break;
				}
				
			}
					
		}
		catch(Exception e)
		{
			// An exception stops parsing; fields set before it keep their values and the rest stay
			// null.
			e.printStackTrace();
		}
	}
	public void fun_keyboardclose()
	{
		// Sets the window's soft-input mode so that the keyboard stays hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	public void fun_touch()
	{
		// The window mode is set first, then the menu and any keyboard for the focused view are
		// hidden.
		fun_keyboardclose();
		if(main_menu!=null)
		{
			if(main_menu.getVisibility()==View.VISIBLE)
			{
				main_menu.setVisibility(View.INVISIBLE);
			}
		}
		if(getCurrentFocus()!=null)
		{
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	public void fun_department(View v) {
			Intent i=new Intent(getApplicationContext(),department.class);
			startActivity(i);
			finish();
	}
	public void fun_empviewrecord(View v) {
			// The shared act field is set to 2 before the health-record screen starts.
			veriable_file.act=2;
			Intent i=new Intent(getApplicationContext(),patient_health_record.class);
			startActivity(i);
			finish();
		}
	public void fun_activitylist(View v) 
	{
		finish();
		Intent i=new Intent(getApplicationContext(),activity_list.class);
		startActivity(i);
	}
	public void fun_medicalprofile(View v) 
	{
		Intent i=new Intent(getApplicationContext(),medical_profile.class);
		startActivity(i);
		finish();
	}
	public void fun_employee(View v) {
			Intent i=new Intent(getApplicationContext(),employee.class);
			startActivity(i);
			finish();
	}
	public void fun_medicalprotocol(View v) 
	{
			Intent i=new Intent(getApplicationContext(),medical_protocol.class);
			startActivity(i);
			finish();
	}
	public void fun_employeeprofile(View v)
	{
		Intent i=new Intent(getApplicationContext(),employeeprofile.class);
		startActivity(i);
		finish();
	}
	public void fun_changepassword(View v) {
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
	public void fun_signout(View v) {
		finish();
		// Stored preferences are cleared before returning to the main screen.
		Ahv_mainActivity.clearpref();
		Intent i=new Intent(getApplicationContext(),Ahv_mainActivity.class);
		startActivity(i);
	}
	
}
