/*
 * Edits an existing medical protocol. onCreate fills the form from the intent extras, and
 * fun_submitmedicalprotocol sends it to the AddEditMedicalProtocol web service in Edit mode,
 * reopening the protocol list when the reply holds a Message element. The examinations field is
 * chosen in a popup that onpopupCall builds from the list getServises fetches, which keeps names
 * and ids in two index-aligned lists. The Done button writes the checked names to the field and
 * their ids to ExaminationId1, which the submit sends. The remaining handlers toggle menus or open
 * other screens.
 */
package anant.ahv;

import anant.ahv.employee.department;
import anant.ahv.employee.employee;
import anant.ahv.employee.employeeprofile;
import anant.ahv.employee.medical_profile;
import anant.ahv.employee.medical_protocol;
import anant.ahv.patient.patient_global;
import anant.ahv.patient.webservices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Edit_Medical_Protocol extends Activity{
	
	EditText eStatus,eName,eExamination,eFreq;
	LinearLayout status_menu;
	/**
	 * ExaminationId1 starts as the intent's Examid extra and is replaced whenever the popup's Done
	 * is pressed, so submitting without opening the popup resends the original ids.
	 */
	String name,status,title,examinationName,freq,fExamination,fExaminationId,Id,ExaminationId1;
	/**
	 * Filled in parallel by getServises: entry k of each list comes from the k-th Recordsubdesc
	 * and Recordsubid element.
	 */
	ArrayList<String> examninationName;
	ArrayList<String> examninationId;
	
	XmlPullParser parser;

	/**
	 * One row per examination, index-aligned with the two lists; child 0 is the name label and
	 * child 1 is the CheckBox that the Done handler reads.
	 */
	TableRow[] tr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	
	super.onCreate(savedInstanceState);
	
    setContentView(R.layout.edit_medicalprotocol);
    status_menu =  (LinearLayout)findViewById(R.id.menu_status);
    TextView txtfooter = (TextView)findViewById(R.id.txtfooter_username); 
   	txtfooter.setText(patient_global.txtfooter);
   
	eName =(EditText)findViewById(R.id.edTitle);
	eExamination = (EditText)findViewById(R.id.edtmedicalexamination);
	eFreq =(EditText)findViewById(R.id.edtfrequence);
	eStatus=(EditText)findViewById(R.id.edtmedicalprotocolstatus);
	
	Intent i = getIntent();
	// A missing id extra defaults to 0. The value is kept as a string, so id 7 is sent as
	// MedicalProtocolID=7.
	int Id1 = i.getIntExtra("id", 0);
	
	status = i.getStringExtra("status");
	title = i.getStringExtra("title");
	examinationName = i.getStringExtra("examination");
	ExaminationId1 = i.getStringExtra("Examid");
	freq = i.getStringExtra("freq");
	
	eName.setText(title);
	eExamination.setText(examinationName);
	eFreq.setText(freq);
	eStatus.setText(status);
	Id = Integer.toString(Id1);
	}
	
	public void onpopupCall(View v)
	{
		Log.d("EditProtocol","Inside the Add Medical Protocol");
		
		final FrameLayout popup1 = (FrameLayout)findViewById(R.id.share_search_r);
		popup1.setVisibility(View.VISIBLE);
		// The lists are fetched again before the rows are sized, so each opening of the popup
		// reflects the current service reply and rebuilds the table from scratch.
		getServises();
		
		// location is never filled, so the popup is placed at a fixed offset of x 570, y 150.
		int[] location = new int[2];
		popup1.setY(location[1]+150);
		popup1.setX(location[0]+570);
		
		TableLayout t_list = (TableLayout)findViewById(R.id.share_table1);
		TableLayout t_share1 = new TableLayout(this);
		ScrollView sv2 = new ScrollView(this);
		
		t_share1.removeAllViews();
	    t_list.removeAllViews();
	    
	    tr = new TableRow[examninationName.size()];
		
		Button btns = (Button)findViewById(R.id.btnshare_done1);
		btns.requestFocus();
		
		Log.d("EditProtocol", "The Arraylist size is "+examninationName.size());
		
		btns.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				StringBuilder userEmp=new StringBuilder();
				StringBuilder userId=new StringBuilder();
				
				// Joins checked rows in row order with commas, the first without a leading comma:
				// checked rows Blood and Urine with ids 4 and 9 give "Blood,Urine" and "4,9". With
				// nothing checked, both the field and the ids become empty.
				for(int i=0;i<examninationName.size();i++)
				{  
					View vv = tr[i].getChildAt(1);
					if(((CheckBox)vv).isChecked())
					{
						if(userEmp.toString().equalsIgnoreCase(""))
						{
							userEmp.append(examninationName.get(i).toString());
							userId.append(examninationId.get(i).toString());
						}
						else
						{
							userEmp.append(","+examninationName.get(i).toString());
							userId.append(","+examninationId.get(i).toString());
						}
					}
				}
				EditText fre1 = (EditText)findViewById(R.id.edtmedicalexamination);
				fre1.setText(userEmp.toString());
				
				fExamination =userEmp.toString();
				ExaminationId1 = userId.toString();
				
				popup1.setVisibility(View.GONE);
			}
		});
		
	    for(int i=0 ; i<examninationName.size();i++)
	    {    	
			
	    	tr[i]= new TableRow(this);
	    	
	    	TextView t=new TextView(this);
	    	t.setTextColor(Color.BLACK);
	    	t.setBackgroundColor(Color.WHITE);
	    	t.setTextSize(16);
	    	t.setHeight(55);
	    	t.setWidth(245);
	    	t.setText(examninationName.get(i).toString());
	    	t.setPadding(6, 0, 0, 0);
	    	t.setGravity(Gravity.NO_GRAVITY);
	    	tr[i].addView(t);
	    	
	    	CheckBox chk=new CheckBox(this);
	    	chk.setId(i);
	    	EditText et = (EditText)findViewById(R.id.edtmedicalexamination);
	    	
	    	// Boxes are pre-checked from the field's current text, split on commas and compared
	    	// ignoring case but not spaces. So "blood,urine" checks Blood and Urine, while "Blood,
	    	// Urine" checks only Blood.
	    	if(!et.getText().toString().equalsIgnoreCase(""))
			{
	    		String[] list = et.getText().toString().split(",");
				for(int i1=0;i1<list.length;i1++)
				{
					if(examninationName.get(i).toString().equalsIgnoreCase(list[i1]))
					{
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
	
	public void getServises()
	{
		// New lists on each call, so repeated popups do not pile up entries.
		examninationName = new ArrayList<String>();
		examninationId = new ArrayList<String>();
		
		String method="GetMedicalExamination";
		parser=null;
		parser = webservices.getwapservice(method);
		
		String reply=null;
	
		try
		{
		int eventType=parser.getEventType();
		while(true)
		{
			eventType=parser.getEventType();
			
			parser.next();
	    	eventType=parser.getEventType();
	    	
	    	// Each TEXT event is kept, and a closing Recordsubdesc or Recordsubid tag appends the
	    	// last text seen; tag names match ignoring case.
	    	if(eventType==XmlPullParser.TEXT)
	    	{
	    		reply = parser.getText();
	    	}
	    	
	    	if(eventType==XmlPullParser.END_TAG)
	    	{
	    		String tagname=parser.getName();
	    		if(tagname.equalsIgnoreCase("Recordsubdesc"))
	    		{
	    			
	    			Log.d("ExamService", "The Data iis=====> "+reply);
	    			examninationName.add(reply);
	    		}
	    		if(tagname.equalsIgnoreCase("Recordsubid"))
	    		{
	    			
	    			Log.d("ExamService", "The Data iis=====> "+reply);
	    			examninationId.add(reply);
	    		}
	    	}
			
			if(eventType==XmlPullParser.END_DOCUMENT)
			{
				break;
			}
		}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			// a partial list could pair a name with another examination's id
			examninationName.clear();
			examninationId.clear();
		}
	}
	public void fun_submitmedicalprotocol(View v) 
	{
		final String Mode = "Edit";
		String freq1 = eFreq.getText().toString();
		String title1 = eName.getText().toString();
		
		String status ;
		
		// Only the text Enabled, in any case, maps to status 1; Disabled or anything else,
		// including an empty field, sends 0.
		if(eStatus.getText().toString().equalsIgnoreCase("Enabled"))
		{
			status = "1";
		}
		else
		{
			status = "0";
		}
		
		// Title and frequency are URL-encoded, so a title of Eye check is sent as Eye+check. The
		// id, the comma-separated examination ids and the status are inserted as they are.
		String method = "AddEditMedicalProtocol?Mode="+Mode+"&MedicalProtocolID="+Id+"&MedicalProtocol="+encodeParam(title1)+"&Frequency="+encodeParam(freq1)+"&MedicalExamID="+ExaminationId1+"&Status="+status+"";
		parser = null;
		parser = webservices.getwapservice(method);
		
		boolean f = replyData(parser);
		if(f)
		{
			Intent i = new Intent(this,medical_protocol.class);
			startActivity(i);
		}
	}
	
	public void fun_cancel(View v)
	{
		this.finish();
	}
	
	private static String encodeParam(String value)
	{
		try
		{
			// Every Java platform must support UTF-8, so the checked exception is rethrown
			// unchecked instead of being handled.
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}
	
	
	public boolean replyData(XmlPullParser parser)
	{
		try
		{
			
			// Returns true at the first closing Message tag, matched case-sensitively, without
			// reading its text. Reaching the end of the document, or any parse or I/O error,
			// yields false.
			while(true)
			{
				parser.next();
				int eventType=parser.getEventType();
				if(eventType==XmlPullParser.TEXT)
				{
					parser.getText();
				}
				if(eventType==XmlPullParser.END_TAG)
				{
					String tagname=parser.getName();
					if(tagname.equals("Message"))
					{
						return true;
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
		catch (IOException e) 
		{
			
			e.printStackTrace();
		}
		return false;

	}
	
	 public void fun_getstatus(View v)
	    {
	    	if(status_menu.getVisibility () == View.VISIBLE)
	    	{
	    		status_menu.setVisibility(View.INVISIBLE);
	    	}
	    	else
	    	{
	    		status_menu.setVisibility(View.VISIBLE);
	    	}
	    }
	 
	 public void fun_setstatus(View v)
	    {
	    	switch(v.getId())
	    	{
	    		case R.id.btnenable:
	    						// The chosen label is written to the status field, which
	    						// fun_submitmedicalprotocol maps to "1" or "0".
	    						EditText et = (EditText)findViewById(R.id.edtmedicalprotocolstatus);
	    						et.setText("Enabled");
	    						status_menu.setVisibility(View.INVISIBLE);
								break;
	    		case R.id.btndisable:	EditText et1 = (EditText)findViewById(R.id.edtmedicalprotocolstatus);
										et1.setText("Disabled");
										status_menu.setVisibility(View.INVISIBLE);
								
										break;
	    	}
	    }
	 public void MenuOpen(View v)
	 	{
	 		TableLayout menu =(TableLayout)findViewById(R.id.TableLayout_e);
	 		// Only VISIBLE and INVISIBLE are toggled; a menu that is GONE is left unchanged.
	 		if(menu.getVisibility()== View.INVISIBLE)
		 	{
	 			menu.setVisibility(View.VISIBLE);
		 	}
	 		else if(menu.getVisibility()== View.VISIBLE)
	 		{
	 			menu.setVisibility(View.INVISIBLE);
	 		}
	 	}
	 public void fun_department(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),department.class);
	    	startActivity(i);
	    	this.finish();
	    }
	 public void fun_signout(View v)
	    {
	    	this.finish();
	    	Ahv_mainActivity.clearpref();
	    	Intent i = new Intent(getApplicationContext(),Ahv_mainActivity.class);
	    	startActivity(i);	
	    }
	 
	  public void fun_activitylist(View v)
	    {
	    	this.finish();
	    	Intent i = new Intent(getApplicationContext(),activity_list.class);
	    	startActivity(i);
	    }
	  
	  public void fun_viewrecord(View v)
	    {
	    	// Sets act to 2, as Ahv_menu.fun_empviewrecord does, before opening the health record
	    	// screen.
	    	veriable_file.act = 2;
	    	Intent i = new Intent(getApplicationContext(),patient_health_record.class);
	    	startActivity(i);
	    	this.finish();
	    }
	  
	  public void fun_changepassword(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),change_password.class);
	    	startActivity(i);
	    }
	  
	  public void fun_support(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),support.class);
	    	startActivity(i);
	    }
	  public void fun_getc(View v)
	  {
		  InputMethodManager inputManager = (InputMethodManager)
		  getSystemService(Context.INPUT_METHOD_SERVICE);
		  // Hides the soft keyboard attached to the clicked view's window.
		  inputManager.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	  }
	  
	 
	  public void fun_medicalprotocol(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),medical_protocol.class);
	    	startActivity(i);
	    	this.finish();
	    }
	  
	  /**
	   * Takes no View, so it cannot be bound as a layout click handler. It closes this screen and
	   * opens Ahv_mainActivity without clearing preferences, unlike fun_signout.
	   */
	  public void fun_pullparser()
	  {
		  this.finish();
		  Intent i = new Intent(getApplicationContext(),Ahv_mainActivity.class);
		  startActivity(i);

	  }
	  public void fun_employee(View v)
	    {
	    	// Opens the employeeprofile screen, while fun_employees opens the employee screen.
	    	Intent i = new Intent(getApplicationContext(),employeeprofile.class);
	    	startActivity(i);
	    	this.finish();
	    }
	  
	  public void fun_medicalprofile(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),medical_profile.class);
	    	startActivity(i);
	    	this.finish();
	    }
	  
	  public void fun_employees(View v)
	    {
	    	Intent i = new Intent(getApplicationContext(),employee.class);
	    	startActivity(i);
	    	this.finish();
	    }
}
