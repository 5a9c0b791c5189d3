/*
 * Builds the home menu for the signed-in user and sends each menu button to its screen. onCreate
 * picks a layout from veriable_file.cregtype and fetches the patient record menu from the
 * GetPatientMenu web service through getpatientmenu. On the patient layout, set_submenu then turns
 * those records into labelled sub-menu buttons. The parsed descriptions and ids live in static
 * arrays on veriable_file, and set_submenu renumbers each button to its array index so that
 * fun_submenuaction can look the record up by view id. The other fun_ methods are click handlers
 * that start another activity, and some of them also finish this one.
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

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Ahv_menu extends Activity 
	{
	 TextView txtusername;
	 Button btntemp,btnview_record;
	 int count;
	 /**
	  * Set in onCreate to "employee" for registration type k and to "clinic" for any other
	  * non-patient type. It stays empty on the patient layout, and fun_profile reads it to choose
	  * between the employee and general profile screens.
	  */
	 String type="";
	 XmlPullParser parser;
	 TableLayout main_menu;
	 static String text;
	 
		@Override
		public void onCreate(Bundle savedInstanceState) 
		{
		    super.onCreate(savedInstanceState);
		    
		    //TO Open Patient Menu if register as a patient
		    if(veriable_file.cregtype.equalsIgnoreCase("a"))
			{
		    	// Only this layout gets its sub-menu buttons filled, and set_submenu must run
		    	// after getpatientmenu because it reads menu_count and recorddesc.
		    	setContentView(R.layout.ahv_patient_menu);
		    	getpatientmenu();
		    	set_submenu();
			}
		    else
		    {
		    	setContentView(R.layout.ahv_menu);
		    	// The menu is fetched for every registration type, so the static arrays are set
		    	// even though only the patient branch turns them into buttons.
		    	getpatientmenu();
		    	if(veriable_file.cregtype.equalsIgnoreCase("k"))//TO OPEN EMPLOYEE MENU
		    	{
		    		type = "employee";
		    		main_menu = (TableLayout)findViewById(R.id.TableLayout_e);
		    		main_menu.setVisibility(View.VISIBLE);
		    	}
		    	else
		    	{
		    		type = "clinic";
		    		main_menu = (TableLayout)findViewById(R.id.TableLayout1);
		    		main_menu.setVisibility(View.VISIBLE);
		    	}
		    }
		    
		    txtusername = (TextView)findViewById(R.id.textView9);
		    txtusername.setText(veriable_file.username);
		    // Appends organisation and registration type in brackets when present: username user1
		    // with org_name Clinic and regtype Doctor shows "user1 (Clinic, Doctor)", and with
		    // only org_name it shows "user1 (Clinic)".
		    if(veriable_file.org_name.length()>0 && veriable_file.regtype.length()>0)
		    {
		    	txtusername.setText(txtusername.getText().toString()+" ("+veriable_file.org_name+", "+veriable_file.regtype+")");
		    }
		    else if(veriable_file.org_name.length()>0)
		    {
		    	txtusername.setText(txtusername.getText().toString()+" ("+veriable_file.org_name+")");
		    }
		    else if(veriable_file.regtype.length()>0)
		    {
		    	txtusername.setText(txtusername.getText().toString()+" ("+veriable_file.regtype+")");
		    }
	     	btnview_record = (Button)findViewById(R.id.button1);
	     	//TO SET FOOTER TEXT FROM USERNAME
	     	patient_global.txtfooter = txtusername.getText().toString();
	     	
	     	//HIDE SUB MENU WHEN THE FRAME IS CLICKED
	     	FrameLayout fm = (FrameLayout)findViewById(R.id.FrameLayout1);
	     	fm.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					TableLayout tl = (TableLayout)findViewById(R.id.submenu);
					// findViewById returns null when the current layout has no view with this id,
					// and in that case the click does nothing.
					if(tl != null)
					{
						tl.setVisibility(View.INVISIBLE);
					}
				}
			});
		 }
	   
	    
	    //FUNCTION TO GET PATIENT MENU FUNCTION FROM WEBSERVICE
	    public void getpatientmenu()
	    {
	     	String method = "GetPatientMenu?iuserid="+veriable_file.userid+"";
			parser = webservices.getwapservice(method);
			String reply = null;
			int i1=0,i2=0;
			// Each call resets the count and replaces both arrays with ten empty slots, so results
			// from an earlier call are dropped before parsing starts.
			veriable_file.menu_count = 0;
			veriable_file.recorddesc = new String[10];
			veriable_file.menu_recordid = new String[10];
		
			// Any failure ends parsing early and keeps the entries read so far; parser errors
			// print a stack trace, while other exceptions are swallowed.
			try
	    	{
	    		int eventType=parser.getEventType();
	    		// Every TEXT event is kept in reply, and each closing tag stores the last text
	    		// seen, so <vRecordDesc> Lab </vRecordDesc> puts "Lab" in recorddesc[0] and raises
	    		// menu_count to 1. Descriptions and ids use separate counters, so index k pairs
	    		// the k-th description with the k-th id in document order.
	    		while(true)
	    		{
	    			eventType=parser.getEventType();
			    	parser.next();
			    	eventType=parser.getEventType();
			    	if(eventType==XmlPullParser.TEXT)
			    	{
			    		reply=parser.getText();
			    	}
			    	if(eventType==XmlPullParser.END_TAG)
			    	{
			    		String tagname=parser.getName();
			    		if(tagname.equals("vRecordDesc"))
			    		{
			    			veriable_file.recorddesc[i1] = reply.trim();
			    			i1=i1 + 1;
			    			veriable_file.menu_count = veriable_file.menu_count + 1;
			    		}
			    		else if(tagname.equals("iRecordID"))
			    		{
			    			veriable_file.menu_recordid[i2] = reply.trim();
			    			i2 = i2 +1;
			    		}
			    		else if(tagname.equals("Message"))
			    		{
			    			reply="Failed..";
			    		}
			    	}
			    	
			    	if(eventType==XmlPullParser.END_DOCUMENT)
			    	{
			    		break;
			    	}
	    		}
	    	}
	    	catch (XmlPullParserException e) 
	    	{
				e.printStackTrace();
			}
	    	catch(Exception es)
	    	{
	    		
	    	}
	    }
	    
	    //FUNCTION TO SET DESCRIPTION OF PATIENT MENU ON SUB MENU BUTTONS
	    public void set_submenu()
	    {
	    	TableLayout submenu = (TableLayout)findViewById(R.id.submenu);
	    	int p = 0;
	        // Visits children 3 up to (menu_count + 1) * 2 - 1; with menu_count 2 that is children
	        // 3, 4 and 5. The bounds depend on the order of children in the submenu layout.
	        for (int i = 3;i<(veriable_file.menu_count + 1) * 2;i++)
	        {
	        	View v = submenu.getChildAt(i);
		        // A Button is also a TextView, so Button children pass this check as well.
		        if(v instanceof TextView) 
		        {
		             v.setVisibility(View.VISIBLE);
		        }
		    
		        if(v instanceof Button) 
		        {
		             int id=v.getId();
		             Button b=(Button) findViewById(id);
		             b.setVisibility(View.VISIBLE);
		             // Revealed buttons are renumbered 0, 1, 2 in order, matching their index in
		             // recorddesc and menu_recordid.
		             b.setId(p);
		             b.setText(veriable_file.recorddesc[p].toString());
		             p=p+1;
		        }
	        }
	    }
	    
	    //FUNCTION FOR SIGN OUT
	    public void fun_signout(View v)
	    {
	    	// finish() only marks the activity to close, so the preferences are still cleared and
	    	// the login screen is still started afterwards.
	    	this.finish();
	    	Ahv_mainActivity.clearpref();
	    	Intent i = new Intent(getApplicationContext(),Ahv_mainActivity.class);
	    	startActivity(i);	
	    }
	    
	    //FUNCTION TO OPEN ACTIVITY LIST ACTIVITY
	    public void fun_activitylist(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),activity_list.class);
	    	startActivity(i);
	    }
	    
	    //FUNCTION TO OPEN PATIENT_LIST ACTIVITY
	    public void fun_viewrecord(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),patient_list.class);
	    	startActivity(i);
	    }
	    
	    //FUNCTION TO OPEN CHANGE PASSWORD ACTIVITY
	    public void fun_changepassword(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),change_password.class);
	    	startActivity(i);
	    }
	    
	    //FUNCTION TO OPEN SUPPORT ACTIVITY
	    public void fun_support(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),support.class);
	    	startActivity(i);
	    }
	    
	    //FUNCTION TO OPEN USER ACTIVITY
	    public void fun_user(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),user.class);
	    	startActivity(i);
	    }
	    
	    //FUNCTION TO OPEN PATIENT PROFILE AND EMPLOYEE PROFILE 
	    public void fun_profile(View v)
	    {
	    	if(type.equalsIgnoreCase("employee"))
	    	{
	    		Intent i = new Intent(getApplicationContext(),employeeprofile.class);
	    	    startActivity(i);
	    	}
	    	else
	    	{
	    		Intent i = new Intent(getApplicationContext(),profile.class);
	    	    startActivity(i);
	    	}
	    }
	    
	    //FUNCTION TO SHOW/HIDE SUB MENU 
	    public void fun_submenu(View v)
	    {
	    	TableLayout tl = (TableLayout)findViewById(R.id.submenu);
	    	// A sub-menu that is VISIBLE or GONE becomes INVISIBLE; only an INVISIBLE one is
	    	// shown.
	    	if(tl.getVisibility() == View.INVISIBLE)
	    	{
	    		tl.setVisibility(View.VISIBLE);
	    	}
	    	else
	    	{
	    		tl.setVisibility(View.INVISIBLE);
	    	}
	    }
	    
	    //FUNCTION TO OPEN HEALTH RECORD DETAIL ACTIVITY FOR RECORD SELECTED FOR SHOWING DETAILS
	    public void fun_submenuaction(View v)
	    {
	    	// act is 1 for records opened from this sub-menu and 2 in fun_empviewrecord, and both
	    	// paths open patient_health_record.
	    	veriable_file.act = 1;
	    	Intent i;
	    	switch(v.getId())
	        {
	            // The fixed medical button keeps its layout id and sets only a header, with no
	            // menuid.
	            case R.id.btnmedical:
	          
	            	patient_global.txtheader = "All Medical Records";
	            	i = new Intent(getApplicationContext(),patient_health_record.class);
	            	startActivity(i);
	             
	            break;
	            default:
	            	// For renumbered buttons the view id is an array index: button 1 selects
	            	// menu_recordid[1] as menuid and recorddesc[1] as the header.
	            	veriable_file.menuid = veriable_file.menu_recordid[v.getId()];
	            	patient_global.txtheader = veriable_file.recorddesc[v.getId()]; 
		       	    i = new Intent(getApplicationContext(),patient_health_record.class);
			    	startActivity(i);
	        }
	    }
	    
	    //FUNCTION TO OPEN PATIENT TRUSTEE ACTIVITY
	    public void fun_trustee(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),trustee.class);
	    	startActivity(i);
	    	// Handlers that call finish() remove the menu from the back stack, so going back from
	    	// the opened screen does not return here. The others leave the menu in place.
	    	this.finish();
	    }
	    
	    //FUNCTION TO OPEN PATIENT TRUSTED CONTACT ACTIVITY
	    public void fun_trustedcontact(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),trusted_contact.class);
	    	startActivity(i);
	    	this.finish();
	    }
	    
	    //FUNCTION TO OPEN PATIENT PROFILE INFORMATION ACTIVITY
	    public void fun_patientprofile(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),patient_profile.class);
	    	startActivity(i);
	    	this.finish();
	    }
	    
	    //FUNCTION TO OPEN DEPARTMENT ACTIVITY
	    public void fun_department(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),department.class);
	    	startActivity(i);
	    	this.finish();
	    }
	    
	    //FUNCTION TO OPEN MEDICAL PROTOCOL ACTIVITY
	    public void fun_medicalprotocol(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),medical_protocol.class);
	    	startActivity(i);
	    	this.finish();
	    }
	    
	    //FUNCTION TO OPEN  VIEW PATIENT RECORD
	    public void fun_empviewrecord(View v)
	    {
	    	veriable_file.act = 2;
	    	Intent i = new Intent(getApplicationContext(),patient_health_record.class);
	    	startActivity(i);
	    	this.finish();
	    }
	    
	    //FUNCTION TO OPEN EMPLOYEE ACTIVITY
	    public void fun_employee(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),employee.class);
	    	startActivity(i);
	    }
	    
	    //FUNCTION TO OPEN MEDICAL PROFILE ACTIVITY FOR EMPLOYEE/DOCTOR
	    public void fun_medicalprofile(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),medical_profile.class);
	    	startActivity(i);
	    }
	    
	    //FUNCTION TO OPEN SCHEDULE ACTIVITY FOR EMPLOYEE/DOCTOR
	    public void fun_schedule(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),schedule.class);
	    	startActivity(i);
	    }
	    
	    public void fun_medicallist(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),Patient_Medical_List.class);
	    	startActivity(i);
	    }
	    
	    public void fun_activity_list(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),activity_list.class);
	    	startActivity(i);
	    }
 }
