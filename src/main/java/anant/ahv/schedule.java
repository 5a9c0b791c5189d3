/*
 * Shows a clinic's schedule of employee medical examinations as a paged table, and offers forms to
 * schedule a new examination or reschedule an existing one. Every server call goes through
 * webservices.getwapservice with a query string and returns an XmlPullParser, which is stored in
 * the shared parser field and walked event by event. fun_getScheduleList fills parallel arrays and
 * paging counters, and fun_displayScheduleList then draws rows from them, so the two must run in
 * that order. The popups write chosen names and ids into fields such as AnantId, fdepartId,
 * femployeeId and fExaminationId, and the submit handlers read those fields. The employer must be
 * picked first, because the department and employee lookups query by AnantId.
 */
package anant.ahv;

import anant.ahv.employee.employee;
import anant.ahv.patient.patient_global;
import anant.ahv.patient.webservices;

import android.annotation.SuppressLint;
import android.app.ActionBar.LayoutParams;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The activity also registers itself as a click listener. Its fields fall into four groups: view
 * references bound in onCreate or when a form is inflated, paging and filter values sent with the
 * list query, parallel arrays filled from the list response, and selection values set by the
 * popups and read when a form is submitted.
 */
public class schedule extends Activity implements OnClickListener
{
	/**
	 * Holds the parser for the latest server response. Each fetch method replaces it, so a
	 * response must be fully read before the next call is made.
	 */
	XmlPullParser parser;
	/**
	 * Id of the employer picked in the fun_getEmployee popup. It is sent as EmployerId by both
	 * forms and scopes the department and employee lookups.
	 */
	String AnantId;
	TextView txtfooter;
	EditText edtAppStart;
	Button btnschedule;
	Button btnreschedule;
	EditText edtAppEnd,etA;
	EditText edtdate,etC;
	Button btnnext;
	Button btnprev;
	EditText edtemp;
	EditText edtstatus;
	EditText edtemployer;
	FrameLayout fm,share_search_r,frameemployeepop;
	ImageView im,im1;
	employee emp;
	TableRow tr[];
	EditText edTime;
	LinearLayout linear,lv,lvReC,lvReN;
	/**
	 * radioSelect holds the schedule type code sent as ScheduleType: 1 for the first radio, 2 for
	 * the department option and 4 for the employee option.
	 */
	int day,radioSelect;
	FrameLayout popup;
	int month;
	ImageView imgcancel;
	ImageView imgdate;
	TableLayout t_list;
	TableLayout t_share;
	TableLayout tl;
	RadioButton radio1;
	RadioButton radio2;
	RadioButton radio3;
	String employer,employee;
	int year;
	TextView header;
	ArrayList<String> empName;
	ArrayList<String> empNameId;
	ArrayList<String> empNameSelect;
	ArrayList<String> examination;
	ArrayList<String> examinationId;
	String DataEmployeeID;
	
	/**
	 * ps is the page size (5) and current is the 1-based page number; both go into the list query
	 * and into the paging check in fun_displayScheduleList.
	 */
	int[] EmpId;
	int ps=5;
	int current=1;
	/**
	 * Status filter code sent as Status. fun_search maps Completed to 1, Scheduled to 2 and All to
	 * 3, and 3 is the value at startup.
	 */
	int status_search=3;
	RelativeLayout rl;
	/**
	 * Per-record columns filled by fun_getScheduleList, each through its own write index.
	 * fun_displayScheduleList reads index i from every array to build row i.
	 */
	String[] userrecordid,EmpMedicalProtocolId,Name,Dept_Name,Status,DueDate,recordsubdesc,AppointmentDate,EmployerId,Employeeid,Employer,EmployeeName;
	/**
	 * Total number of records reported by the server across all pages. It sizes the arrays and
	 * decides whether the next button is shown.
	 */
	int total=0;
	/**
	 * Number of iuserrecordid elements in the latest response, which is the number of rows drawn
	 * for the current page.
	 */
	int count=0;
	/**
	 * Sort direction sent as SortStatus. fun_sort switches it between asc and desc.
	 */
	String sort="Desc";
	/**
	 * The employee and employer filters hold ids taken from suggestion picks in getDataForPopup,
	 * not the text typed in the search fields.
	 */
	String emp_search="";
	String employer_search="";
	/**
	 * fDate is the schedule-form date. fDate1 and fDate1New are the reschedule form's current and
	 * new dates. All three are written only by fun_setScheduleDate.
	 */
	String fDate,fDate1,fDate1New;
	/**
	 * fTime mirrors the schedule time field through its watcher. fTime1 and fTime1New are read
	 * from the reschedule time fields at submit.
	 */
	String fTime,fTime1,fTime1New;
	/**
	 * flag1, flag2 and flag3 arm the one-time ':' insertion for the reschedule current-time field,
	 * the reschedule new-time field and the schedule time field.
	 */
	boolean flag1=false;
	boolean flag2=false;
	boolean flag3=false;
	boolean flag4=false;
	int check_count1=0;
	/**
	 * Sort toggle state: while true, the next fun_sort call switches to ascending order.
	 */
	boolean flag=true;
	int dataI=0;
	DatePickerDialog p;
	DatePicker dp1;
	View click;
	ArrayList<String> departName,EmpName;
	ArrayList<String> EmpNameSelect,Employer1Id,departNameSelect;
	ArrayList<String> departId;
	ArrayList<String> EmployeName,EmployerId123;
	/**
	 * Comma-joined display names from the multi-select popups. The matching comma-joined ids
	 * (fExaminationId, fdepartId, femployeeId) are what the forms send.
	 */
	String fExamination,femployee,fEmployeer,fdepart;
	String fEmployeerId,femployeeId;
	String EmployerIdmain;
	TableLayout main_menu;
	LinearLayout menu_edit_delete;
	String fExaminationId,fdepartId,idEmp;
	
     ImageView aero1,aero2,aero3,aero4;
     ImageView imre1,imre2;
    
    
    /**
     * Binds the screen's views and wires the schedule and reschedule buttons, the notes toggle and
     * the two filter watchers. It then loads and draws page 1 of the schedule list.
     */
    @SuppressLint("SimpleDateFormat")
	
	public void onCreate(Bundle savedInstanceState)
	{
    	
    	Log.i("opne", "hii");
		super.onCreate(savedInstanceState);
		  
		Log.i("opne", "hii11");
		// The layout must be set before any findViewById call below, or those calls return null.
		setContentView(R.layout.clinic_schedule);
		Log.i("opne", "hii22");
		txtfooter=(TextView)findViewById(R.id.txtfooter_username);
		// The footer shows the text kept in patient_global.txtfooter.
		txtfooter.setText(patient_global.txtfooter);
		main_menu=(TableLayout)findViewById(R.id.TableLayout1);
		edtAppStart=(EditText)findViewById(R.id.edtStart_emp);
		edtAppEnd=(EditText)findViewById(R.id.edtEnd_emp);
		linear=(LinearLayout)findViewById(R.id.linearnotes);
		btnnext=(Button)findViewById(R.id.btnnext_emp);
		btnprev=(Button)findViewById(R.id.btnprev_emp);	
		frameemployeepop=(FrameLayout)findViewById(R.id.FrameLayout3);
		popup=(FrameLayout)findViewById(R.id.emp_popup);
		aero1=(ImageView)findViewById(R.id.imageView_medical1);
		aero2=(ImageView)findViewById(R.id.imageView_medical2);
		aero3=(ImageView)findViewById(R.id.imageView_medical3);
		aero4=(ImageView)findViewById(R.id.imageView_medical4);
		header=(TextView)findViewById(R.id.emp_header);	
		edtemp=(EditText)findViewById(R.id.edtemployeeSearch);
		btnschedule=(Button)findViewById(R.id.btnschedule);
		btnreschedule=(Button)findViewById(R.id.btnreschedule);
		edtstatus=(EditText)findViewById(R.id.edtstatus);
		imgcancel=(ImageView)findViewById(R.id.ImageView0222);
		imgdate=(ImageView)findViewById(R.id.ImageView01);
		im1=(ImageView)findViewById(R.id.imagenotes);
		edtemployer=(EditText)findViewById(R.id.edttypeofrecord);
		popup=(FrameLayout)findViewById(R.id.emp_popup);
		lineardate=(LinearLayout)findViewById(R.id.lineardate);
		rl=(RelativeLayout)findViewById(R.id.reletivelayout1);
		
		// Keeps the soft keyboard hidden when the screen opens.
		fun_keyboardclose();
		// The notes image toggles the notes panel between visible and invisible after closing any
		// open overlay.
		im1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				fun_touch();
				fun_keyboardclose();
				if(linear.getVisibility()==View.VISIBLE)
				{
					linear.setVisibility(View.INVISIBLE);
				}
				else
				{
					linear.setVisibility(View.VISIBLE);
				}
			
			}
		});
		
	
	// Opens the schedule form. Both forms are inflated into the same frame and share view ids such
	// as btnSubmit, edtEmployer, edtdepartment11 and edtEmployee.
	btnschedule.setOnClickListener(new Button.OnClickListener() 
    {
        public void onClick(View arg0) {
        	
            final Context context= schedule.this;
            
               fun_touch();   
               fun_keyboardclose();
              Log.i("open", "hello");
    
             // This local shadows the field of the same name.
             FrameLayout fm = (FrameLayout)findViewById(R.id.FrameLayout1);
            // A tap on the bare form area closes open overlays and the keyboard.
            fm.setOnClickListener(new OnClickListener(){
			    public void onClick(View arg0) {
				fun_touch();	
				fun_keyboardclose();
				}
		    });
	    	
          // One builder is created each time the form opens. Every submit overwrites its message
          // and button before showing a new dialog.
          final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
          alertDialogBuilder.setTitle("Clinic Records Hub");
    	
    	fun_touch();
    	// The frame is cleared before inflating so that only one form exists. Otherwise the id
    	// lookups below could find the other form's views, since both forms use the same ids.
    	fm.removeAllViews();
    	getLayoutInflater().inflate(R.layout.schedule_patient, fm, true);
    	
    	linear.setVisibility(View.INVISIBLE);
 		rl.setVisibility(View.VISIBLE);
 		
    	 // The radio fields are rebound to this form's buttons. The reschedule form rebinds the
    	 // same fields when it opens.
    	 radio1=(RadioButton)findViewById(R.id.radioButtonA1);
		 radio2=(RadioButton)findViewById(R.id.radioButtonA2);
		 radio3=(RadioButton)findViewById(R.id.radioButtonA3);
		 aero2=(ImageView)findViewById(R.id.imageView_medical2);
		 aero3=(ImageView)findViewById(R.id.imageView_medical3);
		 edTime=(EditText)findViewById(R.id.edtdepartmentnameTime);
		 Button btnSubmit=(Button)findViewById(R.id.btnSubmit);	
		 final EditText et=(EditText)findViewById(R.id.edtEmployer);
		 
		 final EditText etDepart=(EditText)findViewById(R.id.edtdepartment11);
		 
		 final EditText etEmp=(EditText)findViewById(R.id.edtEmployee);
		 
		  // With the first option checked, the department and employee picker images cannot be
		  // clicked.
		  if(radio1.isChecked())
		  { 
			
			  aero2.setClickable(false);
		      aero3.setClickable(false);
		  }
		  
		    // Disarms the ':' insertion until the time field is touched.
		    flag3=false;
		    
			btnSubmit.setOnClickListener(new OnClickListener() 
			{
				
				public void onClick(View v)
				{
					
					// This local shadows the activity-level sort flag. It only tracks whether
					// validation passed.
					boolean flag=true;
  			        
		   			// These tests are independent, so if none is checked, radioSelect keeps its
		   			// previous value. The radio listeners keep at most one option checked.
		   			if(radio1.isChecked())
		   			{
		   			    
		   			radioSelect=1;
		   			}
		   			if(radio2.isChecked())
		   			{
			   			radioSelect=2;
		   			}
		   			if(radio3.isChecked())
		   			{
		   				radioSelect=4;
		   			}
		            // For example, the employee option gives radioSelect 4 and ScheduleType "4".
		            String ScheduleType=Integer.toString(radioSelect);
		   			
		   			// Only the first failing check sets the message. The department is required
		   			// only for type 2, the employee only for type 4, and the date and time only
		   			// once these earlier checks pass.
		   			if(et.getText().toString().equalsIgnoreCase(""))
		   			 {
		   				alertDialogBuilder.setMessage("Enter Employer");	
		   				flag=false;
		   			 }
		   			else if(radioSelect==2)
				   			{
		   			  if(etDepart.getText().toString().equalsIgnoreCase(""))
		   			      {
		  				alertDialogBuilder.setMessage("Enter Department");
		  				flag=false;
		   			      }
				   		     }
		   			
		   			else if(radioSelect==4)
		   			{
		   			 if(etEmp.getText().toString().equalsIgnoreCase(""))
		   			   {
		   				alertDialogBuilder.setMessage("Enter Employee");
		   				flag=false;		
		   			   }

		   			}
		  				
		   			// fDate comes from fun_setScheduleDate and fTime from the time watcher. Either
		   			// stays null until its control has been used in this activity instance.
		   			if(flag && (fDate==null || fTime==null))
		   			{
		   				alertDialogBuilder.setMessage("Enter Date and Time");
		   				flag=false;
		   			}
		   			 if(flag)
			      	 {
		   					
		   				// ServiceId, DepartmentId and EmployeeId carry comma-joined ids from the
		   				// popups, and ClinicId and UserId both carry veriable_file.userid. A field
		   				// that was never set is concatenated as the text null.
		   				String name="Schedule?ServiceId=" +
		   						fExaminationId+"&ScheduleType="+ScheduleType+"&DepartmentId=" +
		   								fdepartId+"&EmployeeId="+femployeeId+"&AppointmentDate="+
		   								fDate+"&AppointmentTime="+fTime+"&ClinicId="+veriable_file.userid+"&UserId="+veriable_file.userid+"&EmployerId="+AnantId;
		   		        parser = null;
		   				parser = webservices.getwapservice(name);
		   				// replyData treats any Message element in the response as success.
		   				boolean f = replyData(parser);
		   				if(f)
		   					{
		   						alertDialogBuilder.setMessage("Employee Medical Examination Scheduled Successfully");
		   						// Success starts a fresh copy of this screen so the list is
		   						// reloaded. The dialog is still shown on the current instance.
		   						Intent i=new Intent(schedule.this,schedule.class);
		   	    		    	startActivity(i);
		   					
		   					}
		   					else
		   					{
		   						
		   						alertDialogBuilder.setMessage("Not Successfully ");
		   				}
					  }
    	
					// The button only logs before the dialog closes; no other action follows.
					alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,int id)
							{
								Log.d("Casey", "Press okay");
							}
						});
					AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
			   	  }
					
				});
			// Each listener unchecks the other two options and enables only the picker its option
			// needs. This one disables both the department and employee pickers.
			radio1.setOnCheckedChangeListener(new OnCheckedChangeListener()
			{

				boolean flag=true;
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) 
					{
						Log.d("Casey", "This is Radio All Employee called");
						radio2.setChecked(false);
						radio3.setChecked(false);
						aero2.setClickable(false);
						aero3.setClickable(false);
						radio1.setChecked(isChecked);
						
					}
				
			});
			// The department option enables the department picker (aero2) and disables the
			// employee picker.
			radio2.setOnCheckedChangeListener(new OnCheckedChangeListener()
			{

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					Log.d("Casey", "This is Radio Department 2 called");
					radio1.setChecked(false);
					radio3.setChecked(false);
					aero3.setClickable(false);
					radio2.setChecked(isChecked);
					aero2.setClickable(true);
				}
				
			});
			// The employee option enables the employee picker (aero3) and disables the department
			// picker.
			radio3.setOnCheckedChangeListener(new OnCheckedChangeListener()
			{

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					Log.d("Casey", "This is Radio Employee 3 called");
					radio2.setChecked(false);
					radio1.setChecked(false);
					aero2.setClickable(false);
					aero3.setClickable(true);
					radio3.setChecked(isChecked);
					
				}
				
			});
		
			// Touching the time field forces the keyboard to show and arms the ':' insertion.
			// Returning false lets the field handle the touch normally.
			edTime.setOnTouchListener(new OnTouchListener() 
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
			    {
	
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					flag3=true;
					return false;
			    }
			});
			
			// Inserts ':' after the hour digits of the time field
			edTime.addTextChangedListener(new TextWatcher()
			{
				 // data is captured in onTextChanged and read in afterTextChanged, so both
				 // callbacks see the same text.
				 String data;
				 int l;	
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) 
				{
					data=edTime.getText().toString();
					l=data.length();
					// Shortening the text below two characters re-arms the insertion, so retyping
					// the hour adds ':' again.
					if(l<2)
						{
							flag3=true;
						}
					Log.d("Casey", "The Lenght is "+ l);
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) 
				{
					
				}
				@Override
				public void afterTextChanged(Editable s)
				{
					l=data.length();
					Log.d("Casey", "The Lenght is 000000   "+ l);
					// Trace: typing 0 then 9 gives data "09", l 2 and flag3 true, so the field
					// becomes "09:" with the caret at 3 and flag3 false. Deleting back to "09"
					// leaves flag3 false, so no ':' is re-added.
					if(flag3&&l==2)
					{
						edTime.setText(data+":");	
	    	    	    	edTime.setSelection(3);
	    	    	    	flag3=false;
					}
					 
					// fTime follows every edit, so the submit handler sees the current text.
					fTime=edTime.getText().toString();
					
				} 
				
			});		
		}
	});

		// Opens the reschedule form. It replaces the frame's content the same way the schedule
		// button does and rebinds the shared radio fields to this form's buttons.
		btnreschedule.setOnClickListener(new Button.OnClickListener() {
	            public void onClick(View v) {
	            	
	            	 Log.i("open", "hello");
	            	 fun_touch();   
				     fun_keyboardclose();
			    	
			         FrameLayout fm = (FrameLayout)findViewById(R.id.FrameLayout1);
			        fm.setOnClickListener(new OnClickListener(){
						    public void onClick(View v)
						    {
							fun_touch();	
							fun_keyboardclose();
							}
					    });
	      	
			        fm.removeAllViews();
			        getLayoutInflater().inflate(R.layout.reschedule_patient, fm, true);
			        linear.setVisibility(View.INVISIBLE);
			         radio1=(RadioButton)findViewById(R.id.radioButton1R);
					 final AlertDialog.Builder alertDialogBuilder =new AlertDialog.Builder(schedule.this);
					 alertDialogBuilder.setTitle("Clinic Records Hub");
					 radio2=(RadioButton)findViewById(R.id.radioButton2R);
					 radio3=(RadioButton)findViewById(R.id.radioButton3R);
					 etC=(EditText)findViewById(R.id.edtdepartmentnameCT);
					 etA=(EditText)findViewById(R.id.edtdepartmentnameAT);
					 final Button btnSubmit=(Button)findViewById(R.id.btnSubmit);
					 final EditText et=(EditText)findViewById(R.id.edtEmployer);
					  imre2=(ImageView)findViewById(R.id.imageView_medicalRe2);
                      imre1=(ImageView)findViewById(R.id.imageView_medicalRe1);
                      final EditText depart=(EditText)findViewById(R.id.edtdepartment11);
					  final EditText employee=(EditText)findViewById(R.id.edtEmployee);
					  // With the first option checked, both picker images (imre1, imre2) start
					  // disabled.
					  if(radio1.isChecked())
					  {
						  imre1.setClickable(false);
					      imre2.setClickable(false);
					  }
					 // Starts radioSelect at 1 to match the first option being checked when the
					 // form opens.
					 if(radio1.isChecked())
					{
						radioSelect=1;
						radio2.setChecked(false);
						radio3.setChecked(false);
					}
					
				    btnSubmit.setOnClickListener(new OnClickListener()
				    {
				    	
				    	@Override
						public void onClick(View v)
					    {
				    		
				    		boolean flag=true;
	  			            // Unlike the schedule form, this is an else-if chain, so the first
	  			            // checked option wins.
	  			            if(radio1.isChecked())
				    		{
	  			            	radioSelect=1;
				    		}
				    		else if(radio2.isChecked())
				    		{
				    			radioSelect=2;
				    		}
				    		else if(radio3.isChecked())
				    		{
				    			radioSelect=4;
				    		}
				    		// Checks run in order: employer, department for type 2, employee for
				    		// type 4, then the current and new time fields. Only the first failure
				    		// is reported.
				    		if(et.getText().toString().equalsIgnoreCase(""))
				   			 {
				   				alertDialogBuilder.setMessage("Enter Employer");	
				   				flag=false;
				   			 }
				    	    else if(radioSelect==2 && depart.getText().toString().equalsIgnoreCase(""))
						   			{
				  				         alertDialogBuilder.setMessage("Enter Department");
				  				          flag=false;
						   		}
				    	    else if(radioSelect==4 && employee.getText().toString().equalsIgnoreCase(""))
				   			{
				   				alertDialogBuilder.setMessage("Enter Employee");
				   				flag=false;		
				   			}
				    	    else if(etC.getText().toString().equalsIgnoreCase(""))
				    	    {
				    	    	alertDialogBuilder.setMessage("Please Select Current Date");
				    	    	flag=false;
				    	    }
				    	    else if(etA.getText().toString().equalsIgnoreCase(""))
				    	    {
				    	    	alertDialogBuilder.setMessage("Please Select Appointment Date");
				    	    	flag=false;
				    	    }
			                 // Both time texts are read before the flag test, so they are taken
			                 // even when validation fails.
			                 fTime1=etC.getText().toString();
				   			 fTime1New=etA.getText().toString();
				   			String ScheduleT=Integer.toString(radioSelect);
				   			 // The reschedule request sends SearchType as the fixed value 2.
				   			 String searchtype="2";
				   			
				    		if(flag)
				    		{
	  			                // Needs fDate1 and fDate1New, which fun_setScheduleDate fills from the
	  			                // two reschedule date pickers.
	  			                String name1="ReSchedule?ServiceId=" +
				   						fExaminationId+"&ScheduleType="+ScheduleT+"&SearchType="+searchtype+"&DepartmentId=" +
					   						fdepartId+"&EmployeeId="+femployeeId+"&AppointmentDate="+
				   							fDate1+"&NewAppointmentDate="+fDate1New+"&AppointmentTime="+fTime1+"&NewAppointmentTime="+fTime1New+"&ClinicId="+veriable_file.userid+"&NewClinicId="+veriable_file.userid+"&UserId="+veriable_file.userid+"&EmployerId="+AnantId;
				                 Log.d("Casey", "Reply Re  ==> "+name1);
				    			 parser = null;
			   				 parser = webservices.getwapservice(name1);
			   				 boolean f = replyData(parser);
			   				// Same success rule as scheduling: any Message element counts as
			   				// success, and a fresh copy of the screen is started.
			   				if(f)
			   					{
			   						alertDialogBuilder.setMessage("Employee Medical Examination ReScheduled Successfully");
			   						Intent i=new Intent(schedule.this,schedule.class);
			   	    		    	startActivity(i);
			   					
			   					}
			   					else
			   					{
			   						
			   						alertDialogBuilder.setMessage("Not Successfully");
			   				}
				    		}
					    
					    	alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
									
								public void onClick(DialogInterface dialog,int id)
									{
										
										Log.d("Casey", "Press okay");
									}
								
					    	});
					    	
							AlertDialog alertDialog = alertDialogBuilder.create();
							alertDialog.show();
					    	
					    }
	                });
		
					// Each time the form opens, colon insertion stays off until the matching field
					// is touched.
					flag1 = false;
					flag2 = false;
					etC.setOnTouchListener(new OnTouchListener() 
					{
						@Override
						public boolean onTouch(View v, MotionEvent event)
				    	{
				    	  getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
						  flag1 = true;
						  return false;
				    	}
					});
					etA.setOnTouchListener(new OnTouchListener() 
					{
						@Override
						public boolean onTouch(View v, MotionEvent event)
						{
							getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
						  flag2 = true;
						  return false;
						}
					});
					
					// Same ':' insertion as the schedule time field, driven by flag1. The text is
					// not copied to a field here, because the submit handler reads etC directly.
					etC.addTextChangedListener(new TextWatcher()
					{
						String dataC;
						int lc;	
						@Override
						public void onTextChanged(CharSequence s, int start, int before,
							int count) 
						{
							dataC=etC.getText().toString();
							lc=dataC.length();
							Log.d("Casey", "The Lenght is "+ lc);
							if(lc<2)
							{
								flag1=true;
							}
						}
		
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count,
											int after) 
						{
				
						}
						@Override
						public void afterTextChanged(Editable s)
						{
							lc=dataC.length();
							Log.d("Casey", "The Lenght is 000000   "+ lc);
							if(flag1&&lc==2)
							{
								etC.setText(dataC+":");	
								etC.setSelection(3);
								flag1=false;
							}
						}
					});
	
					// Same ':' insertion for the new-time field, driven by flag2.
					etA.addTextChangedListener(new TextWatcher()
					{
						String dataA;
						int la;	
						@Override
						public void onTextChanged(CharSequence s, int start, int before,
										int count) 
						{
							dataA=etA.getText().toString();
							la=dataA.length();
							if(la<2)
							{
								flag2=true;
							}
							Log.d("Casey", "The Lenght is "+ la);
		
						}
		
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count,
								int after) 
						{
		
						}
						@Override
						public void afterTextChanged(Editable s)
						{
							la=dataA.length();
							Log.d("Casey", "The Lenght is 000000   "+ la);
							if(flag2&&la==2)
							{
								etA.setText(dataA+":");	
								etA.setSelection(3);
								flag2=false;
							}
									
							}
					});	
					
					
					// The reschedule listeners also set radioSelect at once. imre1 is the
					// department picker (option 2) and imre2 is the employee picker (option 4).
					radio1.setOnCheckedChangeListener(new OnCheckedChangeListener()
					{

						boolean flag=true;
						@Override
						public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
						{
							Log.d("Casey", "This is Radio Button 1 called");
							radioSelect=1;
							radio2.setChecked(false);
							radio3.setChecked(false);
							imre1.setClickable(false);
							imre2.setClickable(false);
							radio1.setChecked(isChecked);
							
						}
						
					});
					radio2.setOnCheckedChangeListener(new OnCheckedChangeListener()
					{

						@Override
						public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
						{
							radioSelect=2;
							Log.d("Casey", "This is Radio Button 2 called");
							radio1.setChecked(false);
							radio3.setChecked(false);
							imre1.setClickable(true);
							imre2.setClickable(false);
							radio2.setChecked(isChecked);
						}
						
					});
					radio3.setOnCheckedChangeListener(new OnCheckedChangeListener()
					{

						@Override
						public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) 
						{
							Log.d("Casey", "This is Radio Button 3 called");
							radioSelect=4;
							imre1.setClickable(false);
						    radio2.setChecked(false);
							radio1.setChecked(false);
							imre2.setClickable(true);
							
							radio3.setChecked(isChecked);
							
						}
					
					}); 

		        }
	   });
		
		
		// The arrow starts pointing down to match the initial descending sort.
		im = (ImageView) findViewById(R.id.img_sort_emp);
		im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowdown1));
		current = 1;
		flag = true;
		// emp holds the suggestion buffers (popup_data, popup_id, popup_count) shared by
		// fun_showpopup, fun_showEmployeePopup and getDataForPopup.
		emp = new employee();
		// Any edit shows the popup container. From three characters on, the employee suggestions
		// are fetched and shown; shorter text hides the popup.
		edtemp.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				rl.setVisibility(View.VISIBLE);
				frameemployeepop.setVisibility(View.VISIBLE);
				
			}
			
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			public void afterTextChanged(Editable arg0) {
				
				if(edtemp.length()>=3){
					header.setText("Employee");
					 getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					   getDataForPopup(edtemp, "employee");
				}
				else
				{
					popup.setVisibility(FrameLayout.INVISIBLE);
				}
				
			}

			
		});


		// Works like the employee filter. The header text set here is what fun_showpopup and the
		// row taps read to decide which service to call and which field to fill.
		edtemployer.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			public void afterTextChanged(Editable arg0) {
				if(edtemployer.length()>=3){
					 getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						header.setText("Employer");
						getDataForPopup(edtemployer,"");
				}
				else
				{
					popup.setVisibility(FrameLayout.INVISIBLE);
				}
				
			}

			
		});
		// fun_getScheduleList returns true when the server answers with a Message element, which
		// this screen treats as no records.
		if(fun_getScheduleList()==true)
		{
			fun_dataNotFound();
		}
		else
		{
			try
			{
				fun_displayScheduleList();
			} 
			catch (ParseException e)
			{
				e.printStackTrace();
			}
		}	
	}
		 
		/**
		 * Advances through the response until a Message end tag, then returns true. Reaching the
		 * end of the document, or a parse or IO error, returns false. It calls next() before
		 * reading, so the event current on entry is skipped.
		 */
		public boolean replyData(XmlPullParser parser)
		{
			String msg = null;
			try 
			{
				int event = 0;
				do
				{
					parser.next();
					event = parser.getEventType();
					if(event == XmlPullParser.TEXT)
					{
						msg = parser.getText();
						Log.d("Parser", "The Messabe is "+msg);
					}
					if(event == XmlPullParser.END_TAG && parser.getName().equals("Message"))
					{
						Log.i("Parser", "message=" + msg);
						return true;
					}
					
				} 
				while(event != XmlPullParser.END_DOCUMENT);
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
		
		 /**
		  * Builds the GetClinicScheduleList query from the logged-in user, paging, sort and
		  * filters, then fills the per-record arrays. It returns true only when a Message element
		  * appears, and false otherwise, including after errors.
		  */
		 public boolean fun_getScheduleList()
		 {
			 Log.i("opne", "hii33");
			 int id=0,role=0,deptid=0;
			 try
			 {
				 // One failed conversion skips the rest, so if userid is not numeric, all three
				 // values stay 0.
				 id = Integer.valueOf(veriable_file.userid);
				 role = Integer.valueOf(veriable_file.userrole);
				 deptid = Integer.valueOf(veriable_file.dept_id);
			 }
			 catch (Exception e) {}
			// For page 2 with default filters, the query carries PageSize=5, CurrentPage=2,
			// SortColumn=Employer, SortStatus=Desc and Status=3. The date filters are sent as
			// typed.
			String method =	"GetClinicScheduleList?userId="
					+ id  + "&UserRole="
					+ role + "&DepartmentId="
					+ deptid + "&PageSize="
					+ ps + "&CurrentPage="
					+ current + "&SortColumn="+"Employer" + "&SortStatus="
					+ sort + "&EmployeeSearch="
					+emp_search + "&EmployerSearch="
					+ employer_search + "&Status="
					+ status_search + "&AppStartDate="
					+ edtAppStart.getText().toString() + "&AppEndDate="
					+ edtAppEnd.getText().toString();
			parser = null;
			parser = webservices.getwapservice(method);
			// Reset on each call so the row count reflects only this response.
			count = 0;
				int ur_id = 0;
				int emp_medi_proto_id = 0;
				// Each column has its own write index, so tags may appear in any order within a
				// record, as long as each record has each tag once.
				int dn = 0,st=0,dd=0,rsd=0,jt=0 ,cd=0,cn=0,nm=0,ad=0;
				String text=null;
			int event;
			try 
			{
				do 
				{
					 event = parser.getEventType();
					parser.next();
					event = parser.getEventType();
					if(event == XmlPullParser.TEXT)
					{
						text = parser.getText();
						Log.d("ABC", "Text ==>"+text);
					}
					if (event == XmlPullParser.END_TAG) 
					{
						String name = parser.getName();
						if (name.equals("TotalNoofRecord"))
						{
							Log.i("inside totalno", "|" + text + "|");
							try { total =Integer.valueOf(text.trim()); Log.i("inside totalno", "" + total); } catch (Exception e) {}
							userrecordid = new String[total];
							EmpMedicalProtocolId = new String[total];
							Name = new String[total];
							Dept_Name = new String[total];
							Status = new String[total];
							DueDate = new String[total];
							recordsubdesc = new String[total];
							AppointmentDate = new String[total];
							EmployerId = new String[total];
							Employeeid = new String[total];
							Employer = new String[total];
							
						   } 
						else if(name.equals("EmpMedicalProtocolId"))
						{
							// text is the last TEXT event seen, so each stored value is the text
							// that came just before this end tag.
							EmpMedicalProtocolId[emp_medi_proto_id]=text.trim();
							emp_medi_proto_id++;
						}
						else if(name.equals("iuserrecordid"))
						{
							userrecordid[ur_id]=text.trim();
							// count rises only on iuserrecordid, so that tag decides how many rows
							// fun_displayScheduleList draws.
							count++;Log.i("Count", ""+count);
							ur_id++;
						} 
						else if(name.equals("Name"))
						{
							Name[nm]=text.trim();
							nm++;
							
						}
						else if(name.equals("Dept_Name"))
						{
							Dept_Name[dn]=text.trim();
							dn++;
						}
						else if(name.equals("Status"))
						{
							Status[st]=text.trim();
							st++;
							
						}
						else if(name.equals("DueDate"))
						{
							DueDate[dd]=text.trim();
							dd++;
							
						}
						else if(name.equals("vrecordsubdesc"))
						{
							recordsubdesc[rsd]=text.trim();
							rsd++;
							
						}
						else if(name.equals("EmployerId"))
						{
							EmployerId[cd]=text.trim();
							cd++;
							
						}
						else if(name.equals("Employeeid"))
						{
							Employeeid[cn]=text.trim();
							cn++;
							
						}
						else if(name.equals("Employer"))
						{
							Employer[jt]=text.trim();
							jt++;
							
						}
						else if(name.equals("AppointmentDate"))
						{
							AppointmentDate[ad]=text.trim();
							ad++;
							
						}
						else if(name.equals("Message"))
							return true;
							
				 }
					
			} while (event != XmlPullParser.END_DOCUMENT);

		} catch (XmlPullParserException e)
		{
			e.printStackTrace();
			// On malformed XML, fun_pullparser closes this screen and opens the main activity.
			fun_pullparser();
		}
		catch (Exception e)
		{
			Log.i("error",e.toString());
		}
			return false;

	}

	 /**
	  * Single-pick employer popup. fun_showpopup runs only as a gate, and the rows come from
	  * fun_getEmployers. Tapping a name fills edtEmployer and sets AnantId, which the department
	  * and employee lookups depend on.
	  */
	 public void fun_getEmployee(View v)
	 {
			fun_touch();
			fun_getc(v);
			 final FrameLayout popup1 = (FrameLayout) findViewById(R.id.share_search_r);
	         popup1.setVisibility(View.VISIBLE);
	         header.setText("employer");
			 // This clears the field of that name, not the employee class used for emp.
			 employee = "";
			
			TableLayout t_list = (TableLayout) findViewById(R.id.share_table1);
			if (fun_showpopup()) 
				{
				new RadioGroup(this);
				 // location is never filled, so the popup is always placed at the fixed offset (770,
				 // 50).
				 int[] location = new int[2];
				 // The popup's position is relative to the screen origin, not to the tapped view.
				 popup1.setY(location[1] + 50);
				 popup1.setX(location[0] + 770);
				 popup1.setOnClickListener(new OnClickListener() 
				 {
					
					public void onClick(View v)
					{
						Log.d("Parser", "Casey");
						
					}
				});
				
				ScrollView sv2 = new ScrollView(this);
				TableLayout t_share1 = new TableLayout(this);
				t_share1.removeAllViews();
				
				t_list.removeAllViews();
				Log.i("ta", "emp_count==" + emp.emp_count);
				Button btns = (Button) findViewById(R.id.btnshare_done1);
				btns.requestFocus();
				
				// Loads every employer: the search text sent is empty. A row is drawn for each.
				fun_getEmployers();
				// tr is shared by all popups, so each rebuild replaces the rows that an earlier
				// popup's done handler would read.
				tr = new TableRow[EmpName.size()];
				Log.d("Casey", "The Arraylist size is "+EmpName.size());
				RadioGroup rd1=new RadioGroup(this);
				rd1.removeAllViews();
				// The done button does nothing here, because picking happens by tapping a name.
				btns.setOnClickListener(new OnClickListener() 
				{
					public void onClick(View arg0)
					{
					}
				});
				for (int row = 0; row < EmpName.size(); row++) 
				{
					tr[row] = new TableRow(this);
					TextView t = new TextView(this);
					t.setTextColor(Color.BLACK);
					t.setBackgroundColor(Color.WHITE);
					new RadioButton(this);
					t.setTextSize(24);
					t.setText(EmpName.get(row).toString());
					t.setPadding(6, 6, 0, 6);
					t.setGravity(Gravity.NO_GRAVITY);
					t.setWidth(245);
				    t.setClickable(true);
					tr[row].addView(t);
					// value captures the row index for the tap listener; it indexes both EmpName
					// and Employer1Id.
					final int value=row;
					
				   t.setOnClickListener(new OnClickListener()
				   {
                      
						public void onClick(View v)
						{
							EditText et= (EditText)findViewById(R.id.edtEmployer);
						    et.setText(EmpName.get(value));
							// Names and ids are appended in document order, so the same index
							// pairs an employer with its id when both tags appear once per
							// employer.
							AnantId=Employer1Id.get(value);
							
							popup1.setVisibility(FrameLayout.INVISIBLE);
							
						}
					});
					
					t_share1.addView(tr[row]);
					
				}
				sv2.addView(t_share1);
				t_list.addView(sv2);
			} else {
				Log.i("tag", "inside no record");
			}
		
	}
	 
   /**
    * Multi-select employer popup. Each row has a name, a radio button and a check box. Rows whose
    * name matches an entry already in edtEmployer start checked. Done writes the checked names
    * back to the field.
    */
   public void fun_getEmployeeSingle(View v)
   {
	  fun_touch();
	  fun_getc(v);
	  CheckBox chk=null;
	  final FrameLayout popup1 = (FrameLayout) findViewById(R.id.share_search_r);
      popup1.setVisibility(View.VISIBLE);
      header.setText("Employee");
      employee = "";
     
      
		TableLayout t_list = (TableLayout) findViewById(R.id.share_table1);

		// fun_showpopup reads the header set above, so with Employee it queries employees by the
		// employee search text; its result only decides whether the popup is built.
		if(fun_showpopup())
		{
			 int[] location = new int[2];
			 popup1.setY(location[1] + 50);
			 popup1.setX(location[0] + 770);
		     
			ScrollView sv2 = new ScrollView(this);
			TableLayout t_share1 = new TableLayout(this);
			t_share1.removeAllViews();
			
			t_list.removeAllViews();
			TextView t1=new TextView(this);
			
			Log.i("ta","emp_count=="+emp.emp_count);
			Button btns = (Button)findViewById(R.id.btnshare_done1);
			btns.requestFocus();
			
			this.fun_getEmployers();
			tr = new TableRow[EmpName.size()];
			Log.d("Casey", "The Arraylist size is "+EmpName.size());
			btns.setOnClickListener(new OnClickListener()
			{
				
				
				public void onClick(View arg0) 
				{
					
					// Builds parallel comma-joined name and id strings from the checked rows in
					// list order.
					StringBuilder userEmp=new StringBuilder();
					StringBuilder userId=new StringBuilder();
					check_count1=0;
					for(int i=0;i<EmpName.size(); i++)
					{
						// Row children: name, radio button, check box
						View v = tr[i].getChildAt(2);
						
						// Index 2 is the check box, because the name and radio button are added
						// before it.
						if(((CheckBox)v).isChecked())
						{
								Log.d("Morgan","Checked");
								if(userEmp.toString().equalsIgnoreCase(""))
								{
									userEmp.append(EmpName.get(i).toString());
									userId.append(Employer1Id.get(i).toString());
								}
								else
								{
							
								userEmp.append( ","+EmpName.get(i).toString());
								userId.append( ","+Employer1Id.get(i).toString());
								}
							
						}
				    }
				    EditText et= (EditText)findViewById(R.id.edtEmployer);
				    et.setText(userEmp.toString());
					 // Only the names are kept in fEmployeer. The id string is split so that idEmp
					 // ends up holding the last checked employer's id.
					 fEmployeer=userEmp.toString();
					String []list=userId.toString().split(",");
					// For checked employers with ids 7 and 9, userId is "7,9" and idEmp ends as
					// "9".
					for(int i=0;i<list.length;i++)
					{
						idEmp=list[i];
						
					}
					Log.d("Morgan", "   "+userEmp.toString());
					Log.d("ABC", "==========================="+userId.toString());
					popup1.setVisibility(FrameLayout.GONE);
				}
			});
			
				for (int row = 0; row < EmpName.size(); row++)
				{
					tr[row] = new TableRow(this);
					t1 = new TextView(this);
					t1.setTextColor(Color.BLACK);
					t1.setBackgroundColor(Color.WHITE);
					t1.setTextSize(16);
					t1.setWidth(245);
					t1.setText(EmpName.get(row).toString());
					t1.setPadding(6, 0, 0, 0);
					t1.setGravity(Gravity.NO_GRAVITY);
					tr[row].addView(t1);
					
					 chk = new CheckBox(this);
					 RadioButton rb=new RadioButton(this);
					 rb.setId(row);
					 rb.setActivated(true);
					
					chk.setId(row);
					 EditText et= (EditText)findViewById(R.id.edtEmployer);
					 // Matching is case-insensitive against each comma-separated entry, so a text
					 // of "acme,beta" checks rows named ACME and Beta.
					 if(!et.getText().toString().equalsIgnoreCase(""))
					 {
							String []list=et.getText().toString().split(",");
							for(int k=0;k<list.length;k++)
							{
								if(EmpName.get(row).toString().equalsIgnoreCase(list[k]))
								{
									chk.setChecked(true);
								}
								
							}
					 }
					tr[row].addView(rb);
					tr[row].addView(chk);
					t_share1.addView(tr[row]);
					
				}
			
			if(chk!=null)
			chk.setOnCheckedChangeListener(new OnCheckedChangeListener()
			{
				
				
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					            Log.d("Casey", "The Arraylist size is ");
							
				}
			});
			sv2.addView(t_share1);
			t_list.addView(sv2);
		}
			 
		else 
		    {
					Log.i("tag", "inside no record");
			}
			
			
	}

	  /**
	   * Loads every employer by sending an empty name filter. Names come from Employer end tags
	   * and ids from iUserId end tags, into EmpName and Employer1Id.
	   */
	  public void fun_getEmployers()
      {
        String data ="";
        EmpName=new ArrayList<String>();
        Employer1Id=new ArrayList<String>();
		String method =	"GetEmployerForSearch?EmployerName="+data;
		parser = null;
		parser = webservices.getwapservice(method);
	  String text=null;
	  int eventType;
	  try
	  {
		// Reading the current event first, and calling next() at the loop's end, processes every
		// event, including the first.
		eventType =parser.getEventType();
		
		while(eventType!=XmlPullParser.END_DOCUMENT)
		{
			if(eventType == XmlPullParser.TEXT)
				text = parser.getText();
			if(eventType == XmlPullParser.END_TAG)
			{
				String msg = parser.getName();
				
				
				if(msg.equalsIgnoreCase("Employer"))
				{
					Log.d("Casey", "The Data iis=====> "+text);
					Log.d("Morgan", "The Employee ==>  "+text);
					EmpName.add(text);
				}
				
				if(msg.equalsIgnoreCase("iUserId"))
				{
					Log.d("Casey", "The Data iis=====> "+text);
					Log.d("Morgan", "The iUserId Employeer  ==>  "+text);
					Employer1Id.add(text);
				}
			}
			eventType=parser.next();
		}
	} catch (Exception e) {e.printStackTrace();}
		

      }
	  /**
	   * Loads departments for the employer in AnantId. If no employer has been picked, the query
	   * carries EmployerId=null.
	   */
	  public void fun_getDepartment()
      {
		  departName=new ArrayList<String>();
		  departId=new ArrayList<String>();
		  String method =	"GetDepartmentByEmployer?EmployerId="+AnantId;
		  parser = null;
		  parser = webservices.getwapservice(method);
		  String text=null;
		  int eventType;
		  try {
			eventType =parser.getEventType();
			
			while(eventType!=XmlPullParser.END_DOCUMENT)
			{
				if(eventType == XmlPullParser.TEXT)
					text = parser.getText();
				if(eventType == XmlPullParser.END_TAG)
				{
					String msg = parser.getName();
					
					
					// Both tag tests use equalsIgnoreCase, so tag case does not matter.
					if(msg.equalsIgnoreCase("Dept_Name"))
					{
						Log.d("Morgan", "The Department  ==>  "+text);
						departName.add(text);
					}
					if(msg.equalsIgnoreCase("Dept_id"))
					{
						Log.d("Morgan", "The departId  ==>  "+text);
						departId.add(text);
						
					}
					
				}
				eventType=parser.next();
			}
		} catch (Exception e) {e.printStackTrace();}
      }
		
      
      /**
       * Multi-select department popup scoped to the chosen employer. Done writes names to
       * edtdepartment11 and fdepart, and ids to fdepartId, which is sent as DepartmentId.
       */
      public void getDepartmentpopUp(View v)
      {
    	 
      fun_touch();
      fun_getc(v);
       
      final FrameLayout popup1 = (FrameLayout) findViewById(R.id.share_search_r);
      popup1.setVisibility(View.VISIBLE);
      header.setText("Department");
      
      // The list is fetched on every open, so it follows the current AnantId.
      this.fun_getDepartment();
      departNameSelect=new ArrayList<String>();
      employee = "";
        	 int[] location = new int[2];
			 popup1.setY(location[1] + 100);
			 popup1.setX(location[0] + 770);
		     
			ScrollView sv2 = new ScrollView(this);
			TableLayout t_list = (TableLayout) findViewById(R.id.share_table1);
			TableLayout t_share1 = new TableLayout(this);
			t_share1.removeAllViews();
			
			t_list.removeAllViews();
			
			// One row per department. The done handler reads these rows through the shared tr
			// field when it is clicked.
			tr = new TableRow[departName.size()];
			Log.i("ta","departName.size()=="+departName.size());
			Button btns = (Button)findViewById(R.id.btnshare_done1);
			btns.requestFocus();
			
			Log.d("Casey", "The Arraylist size is "+departName.size());
			btns.setOnClickListener(new OnClickListener()
			{
				
				
				public void onClick(View v) 
				{
					
					StringBuilder userEmp=new StringBuilder();
					StringBuilder userId=new StringBuilder();
					check_count1=0;
					for(int i=0;i<departName.size(); i++)
					{
						// Here the check box is child 1, because the rows have no radio button.
						View vv = tr[i].getChildAt(1);
						
						
						if(((CheckBox)vv).isChecked())
						{
								if(userEmp.toString().equalsIgnoreCase(""))
								{
									userEmp.append(departName.get(i).toString());
									userId.append(departId.get(i).toString());
								}
								else
								{
							
								// Checking Sales (id 3) and HR (id 5) gives "Sales,HR" and
								// fdepartId "3,5".
								userEmp.append( ","+departName.get(i).toString());
								userId.append( ","+departId.get(i).toString());
								}
							
							// departNameSelect is created when the popup opens, so repeated done
							// clicks in one opening add to it.
							departNameSelect.add(departName.get(i).toString());
							Log.d("Morgan", "Checked");
							
						}
				}
					EditText et= (EditText)findViewById(R.id.edtdepartment11);
					et.setText(userEmp.toString());
					fdepart=userEmp.toString();
				 	fdepartId=userId.toString();      
					Log.d("Morgan", "   "+userEmp.toString());
					popup1.setVisibility(View.GONE);
				}
				});
			
	           

			for (int row = 0; row < departName.size(); row++)
            {
					tr[row] = new TableRow(this);
					TextView t1 = new TextView(this);
					t1.setTextColor(Color.BLACK);
					t1.setBackgroundColor(Color.WHITE);
					t1.setTextSize(16);
					t1.setWidth(245);
					t1.setText(departName.get(row).toString());
					t1.setPadding(6, 0, 0, 0);
					t1.setGravity(Gravity.NO_GRAVITY);
					tr[row].addView(t1);
					
					CheckBox chk = new CheckBox(this);
					chk.setId(row);
					EditText et= (EditText)findViewById(R.id.edtdepartment11);
					 if(!et.getText().toString().equalsIgnoreCase(""))
					 {
							String []list=et.getText().toString().split(",");
							for(int k=0;k<list.length;k++)
							{
								if(departName.get(row).toString().equalsIgnoreCase(list[k]))
								{
									chk.setChecked(true);
								}
								
							}
					 }
					
					tr[row].addView(chk);
					t_share1.addView(tr[row]);
					
				}
			
			
			sv2.addView(t_share1);
			t_list.addView(sv2);
		
      }
      
	  
	  /**
	   * Shows the shared popup at a fixed offset, clears its table and creates a text row per
	   * entry in EmpName. EmpName must already have been filled by fun_getEmployers.
	   */
	  public void EmployerList(View v)
      {
    	 
      fun_touch();
      fun_getc(v);
        
      popup=(FrameLayout)findViewById(R.id.share_search_r);
      header.setText("Employee");
        	 int[] location = new int[2];
			 popup.setY(location[1] - 196);
			 popup.setX(location[0] - 370);
			 popup.setVisibility(View.VISIBLE);
		     
			TableLayout t_list = (TableLayout) findViewById(R.id.share_table1);
			new ScrollView(this);
			
			t_list.removeAllViews();
			
			tr = new TableRow[emp.popup_count];
			Log.i("ta","emp_count=="+emp.emp_count);
			Button btns = (Button)findViewById(R.id.btnshare_done1);
			btns.requestFocus();
			
			btns.setOnClickListener(new OnClickListener()
			{
				
				
				public void onClick(View v) 
				{
				}
			});
	           

			for (int row = 0; row < EmpName.size(); row++)
            {
					tr[row] = new TableRow(this);
					TextView t1 = new TextView(this);
					t1.setTextColor(Color.BLACK);
					t1.setBackgroundColor(Color.WHITE);
					t1.setTextSize(16);
					t1.setWidth(245);
					t1.setText(EmpName.get(row).toString());
					t1.setPadding(6, 0, 0, 0);
					t1.setGravity(Gravity.NO_GRAVITY);
					tr[row].addView(t1);
					
					CheckBox chk = new CheckBox(this);
					chk.setId(row);
					
				}
		
      }
      
	 /**
	  * Multi-select employee popup for the employer in AnantId. Done writes names to edtEmployee
	  * and femployee, and ids to femployeeId, which is sent as EmployeeId.
	  */
	 public void fun_getEmployees(View v)
	 {
			fun_touch();
			fun_getc(v);
			 final FrameLayout popup1 = (FrameLayout) findViewById(R.id.share_search_r);
	         popup1.setVisibility(View.VISIBLE);
	         header.setText("Employee");
	         this.fun_getEmpData();
			 employee = "";
			 int[] location = new int[2];
				 popup1.setY(location[1] + 200);
				 popup1.setX(location[0] + 770);
				 
				ScrollView sv2 = new ScrollView(this);
				TableLayout t_list = (TableLayout) findViewById(R.id.share_table1);
				TableLayout t_share1 = new TableLayout(this);
				t_share1.removeAllViews();
				
				t_list.removeAllViews();
				
				tr = new TableRow[empName.size()];
				Log.i("ta","empName.size()=="+empName.size());
				Button btns = (Button)findViewById(R.id.btnshare_done1);
				btns.requestFocus();
				
				Log.d("Casey", "The Arraylist size is "+empName.size());
				btns.setOnClickListener(new OnClickListener()
				{
					
					
					public void onClick(View v) 
					{
						
						StringBuilder userEmp=new StringBuilder();
						StringBuilder userId=new StringBuilder();
						check_count1=0;
						for(int i=0;i<empName.size(); i++)
						{
							// The check box is child 1, after the name.
							View vv = tr[i].getChildAt(1);
							
							
							if(((CheckBox)vv).isChecked())
							{
								if(userEmp.toString().equalsIgnoreCase(""))
								{
									userEmp.append(empName.get(i).toString());
									userId.append(empNameId.get(i).toString());
								}
								else
								{
								userEmp.append( ","+empName.get(i).toString());
							    userId.append( ","+empNameId.get(i).toString());
								}
								Log.d("Morgan", "Checked");
								
							}
												
					}
						EditText et= (EditText)findViewById(R.id.edtEmployee);
						et.setText(userEmp.toString());
						femployee=userEmp.toString();
						femployeeId=userId.toString();      
						Log.d("Morgan", "   "+userEmp.toString());
						popup1.setVisibility(View.GONE);
				}
				});
				for (int row = 0; row < empName.size(); row++)
	            {
						tr[row] = new TableRow(this);
						TextView t1 = new TextView(this);
						t1.setTextColor(Color.BLACK);
						t1.setBackgroundColor(Color.WHITE);
						t1.setTextSize(16);
						t1.setWidth(245);
						t1.setText(empName.get(row).toString());
						t1.setPadding(6, 0, 0, 0);
						t1.setGravity(Gravity.NO_GRAVITY);
						tr[row].addView(t1);
						
						CheckBox chk = new CheckBox(this);
						chk.setId(row);
						EditText et= (EditText)findViewById(R.id.edtEmployee);
							
							 if(!et.getText().toString().equalsIgnoreCase(""))
							 {
									String []list=et.getText().toString().split(",");
									for(int k=0;k<list.length;k++)
									{
										if(empName.get(row).toString().equalsIgnoreCase(list[k]))
										{
											chk.setChecked(true);
										}
										
									}
							 }
						
						tr[row].addView(chk);
						t_share1.addView(tr[row]);
						
					}
				
				
				sv2.addView(t_share1);
				t_list.addView(sv2);
		
	}

	/**
	 * Fetches the employees of the employer in AnantId. Names come from Employee tags and ids from
	 * iuserid tags, appended in document order.
	 */
	public void fun_getEmpData()
	{
		empName=new ArrayList<String>();
		empNameId=new ArrayList<String>();
		String method =	"GetEmployeeByEmployer?EmployerId="+AnantId;
		parser = null;
		parser = webservices.getwapservice(method);
		String text=null;
		int eventType;
		try {
			eventType =parser.getEventType();
			
			while(eventType!=XmlPullParser.END_DOCUMENT)
			{
				if(eventType == XmlPullParser.TEXT)
					text = parser.getText();
				if(eventType == XmlPullParser.END_TAG)
				{
					String msg = parser.getName();
					
					
					if(msg.equalsIgnoreCase("Employee"))
					{
						Log.d("Morgan", "The Employee  ==>  "+text);
						empName.add(text);
					}
					if(msg.equalsIgnoreCase("iuserid"))
					{
						Log.d("Morgan", "The Employee Id  ==>  "+text);
						empNameId.add(text);
					
						
					}
					
					
				}
				eventType=parser.next();
			}
		} catch (Exception e) {e.printStackTrace();}
	}

		 
		
    // Fetching Examination Data From Web Service 
		public void fun_getexaminationData()
		{
			// Lists are recreated on each call. Names come from Recordsubdesc tags and ids from
			// Recordsubid tags, so index i pairs an examination with its id.
			examination=new ArrayList<String>();
			examinationId=new ArrayList<String>();
			
			String method =	"GetMedicalExamination";
			parser = null;
			parser = webservices.getwapservice(method);
			String text=null;
			int eventType;
			try
			{
				eventType =parser.getEventType();
				
				while(eventType!=XmlPullParser.END_DOCUMENT)
				{
					if(eventType == XmlPullParser.TEXT)
						text = parser.getText();
					if(eventType == XmlPullParser.END_TAG)
					{
						String msg = parser.getName();
						
						
						if(msg.equalsIgnoreCase("Recordsubdesc"))
						{
							Log.d("Morgan", "The Examination  ==>  "+text);
							examination.add(text);
						}
						if(msg.equalsIgnoreCase("Recordsubid"))
						{
							Log.d("Morgan", "The Examination Id  ==>  "+text);
							examinationId.add(text);
						}
						
					}
					eventType=parser.next();
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}

		}

		
		  /**
		   * Multi-select examination popup. Done writes names to edtExamination and fExamination,
		   * and ids to fExaminationId, which is sent as ServiceId by both forms.
		   */
		  public void getExaminationpopUp(View v)
	      {
			 
	      fun_touch();
	      fun_getc(v);
	       
	      final FrameLayout popup1 = (FrameLayout) findViewById(R.id.share_search_r);
	      popup1.setVisibility(View.VISIBLE);
	      header.setText("Examination");
	      this.fun_getexaminationData();
	      employee = "";
	        	 int[] location = new int[2];
				 popup1.setY(location[1] + 250);
				 popup1.setX(location[0] + 770);
			     
				ScrollView sv2 = new ScrollView(this);
				TableLayout t_list = (TableLayout) findViewById(R.id.share_table1);
				TableLayout t_share1 = new TableLayout(this);
				t_share1.removeAllViews();
				
				t_list.removeAllViews();
				
				tr = new TableRow[examination.size()];
				Log.i("ta","examination.size()=="+examination.size());
				Button btns = (Button)findViewById(R.id.btnshare_done1);
				btns.requestFocus();
				
				Log.d("Casey", "The Arraylist size is "+examination.size());
				btns.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v) 
					{
						
						StringBuilder userEmp=new StringBuilder();
						StringBuilder userId=new StringBuilder();
						check_count1=0;
						for(int i=0;i<examination.size(); i++)
						{
							View vv = tr[i].getChildAt(1);
							
							
							if(((CheckBox)vv).isChecked())
							{
								
								if(userEmp.toString().equalsIgnoreCase(""))
								{
									userEmp.append(examination.get(i).toString());
									userId.append(examinationId.get(i).toString());
								}
								else
								{
								
								userEmp.append( ","+examination.get(i).toString());
								userId.append( ","+examinationId.get(i).toString());
								}
								
								Log.d("Morgan", "Checked");
								
							}
					}
						EditText et= (EditText)findViewById(R.id.edtExamination);
						et.setText(userEmp.toString());
						fExamination=userEmp.toString();
						fExaminationId=userId.toString();      
						Log.d("Morgan", "   "+userEmp.toString());
						popup1.setVisibility(View.GONE);
					}
					});

	            // Rows whose names already appear in edtExamination start checked, so reopening
	            // the popup shows the current choice.
	            for (int row = 0; row < examination.size(); row++)
	            {
						tr[row] = new TableRow(this);
						TextView t1 = new TextView(this);
						t1.setTextColor(Color.BLACK);
						t1.setBackgroundColor(Color.WHITE);
						t1.setTextSize(16);
						t1.setWidth(245);
						t1.setHeight(55);
						t1.setText(examination.get(row).toString());
						t1.setPadding(6, 0, 0, 0);
						t1.setGravity(Gravity.NO_GRAVITY);
						tr[row].addView(t1);
						
						CheckBox chk = new CheckBox(this);
						chk.setId(row);
						EditText et= (EditText)findViewById(R.id.edtExamination);
						if(!et.getText().toString().equalsIgnoreCase(""))
						{
								String []list=et.getText().toString().split(",");
								for(int k=0;k<list.length;k++)
								{
									if(examination.get(row).toString().equalsIgnoreCase(list[k]))
									{
										chk.setChecked(true);
									}
									
								}
						}
						
						tr[row].addView(chk);
						t_share1.addView(tr[row]);
						
					}
					
					
					sv2.addView(t_share1);
					t_list.addView(sv2);
		
	      }


	/**
	 * Sets the paging buttons from ps, current and total, then draws count rows from the parallel
	 * arrays. With total 12: page 1 shows next only, page 2 shows both, and page 3 (15 >= 12)
	 * shows prev only.
	 */
	public void fun_displayScheduleList() throws ParseException
	{
		
		if((ps)*current < total)
		{
			btnnext.setVisibility(Button.VISIBLE);
			if(current == 1) btnprev.setVisibility(Button.INVISIBLE);
			else btnprev.setVisibility(Button.VISIBLE);
		}
		else if((ps)*current >= total)
		{
			btnnext.setVisibility(Button.INVISIBLE);
			btnprev.setVisibility(Button.VISIBLE);
			if(current == 1) btnprev.setVisibility(Button.INVISIBLE);
		}
		// The header table is shown again, because fun_dataNotFound hides it.
		TableLayout tl1 = (TableLayout)findViewById(R.id.healthlayout);
		tl1.setVisibility(TableLayout.VISIBLE);
		tl = (TableLayout) findViewById(R.id.tablelayout2);
		tl.setVisibility(TableLayout.VISIBLE);
		tl.removeAllViews();
		
		
		TableRow.LayoutParams lp = new TableRow.LayoutParams();
		lp.setMargins(3, 0, 0, 0);
		// c starts at the first colour and flips before each row, so row 0 gets the lighter colour
		// and the colours then alternate.
		int c = Color.rgb(191,223,251);
		Log.d("tag", "count-"+count);
		for(int i=0;i<count;i++)
		{
			TableRow tr = new TableRow(this);
			tr.setId(i);
			tr.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			
			// Alternate row background colours
			if(c == Color.rgb(191,223,251))
				c = Color.rgb(216,235,252);
			else
				c = Color.rgb(191,223,251);
			
			TextView t0 = new TextView(this);
			
			t0.setTextColor(Color.BLACK);
			t0.setBackgroundColor(c);
			t0.setText(EmpMedicalProtocolId[i].toString());
			t0.setGravity(Gravity.NO_GRAVITY);
			t0.setPadding(6, 7, 0, 0);
			t0.setWidth(30);
			t0.setTextSize(21);
			t0.setEllipsize(TruncateAt.END);
			t0.setSingleLine();
			t0.setHeight(75);
			tr.addView(t0, lp);
			
			// A blank narrow cell sits between the id column and the employer column.
			TextView t9 = new TextView(this);
			
			t9.setTextColor(Color.BLACK);
			t9.setBackgroundColor(c);
			t9.setText("");
			t9.setEllipsize(TruncateAt.END);
			t9.setSingleLine();
			t9.setHeight(75);
			t9.setPadding(6, 7, 0, 0);
			t9.setGravity(Gravity.NO_GRAVITY);
			t9.setTextSize(21);
			t9.setWidth(30);
			tr.addView(t9);
			
			
			TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setText(Employer[i].toString());
			t.setEllipsize(TruncateAt.END);
		    t.setSingleLine();
		    t.setHeight(75);
			t.setPadding(6, 7, 0, 0);
			t.setGravity(Gravity.NO_GRAVITY);
			t.setTextSize(21);
			t.setWidth(225);
			tr.addView(t, lp);
			
			
			TextView t1 = new TextView(this);
			t1.setTextColor(Color.BLACK);
			t1.setBackgroundColor(c);
			t1.setText(Name[i].toString());
			// The name and department share one cell, separated by three spaces.
			t1.append("   "+Dept_Name[i].toString());
			t1.setGravity(Gravity.NO_GRAVITY);
			t1.setPadding(6, 7, 0, 0);
			t1.setWidth(187);
			t1.setHeight(75);
			t1.setTextSize(21);
			t1.setEllipsize(TruncateAt.END);
			tr.addView(t1, lp);
			
			TextView t3 = new TextView(this);
			t3.setTextColor(Color.BLACK);
			t3.setBackgroundColor(c);
			t3.setText(recordsubdesc[i].toString());
			t3.setGravity(Gravity.NO_GRAVITY);
			t3.setPadding(6, 7, 0, 0);
			t3.setEllipsize(TruncateAt.END);
			t3.setSingleLine();
			t3.setHeight(75);
			t3.setWidth(280);
			t3.setTextSize(21);
			tr.addView(t3, lp);
			
			TextView t4 = new TextView(this);
			t4.setTextColor(Color.BLACK);
			t4.setBackgroundColor(c);
			// ItoU expects month/day/year followed by hours, minutes and seconds. Text in any
			// other form throws ParseException out of this method.
			String apDate = ItoU(AppointmentDate[i].toString());
			t4.setText(apDate);
			t4.setGravity(Gravity.NO_GRAVITY);
			t4.setPadding(6, 8, 0, 0);
			t4.setEllipsize(TruncateAt.END);
			t4.setSingleLine();
			t4.setHeight(75);
			t4.setWidth(225);
			t4.setTextSize(21);
			tr.addView(t4, lp);
			
			TextView t6 = new TextView(this);
			t6.setTextColor(Color.BLACK);
			t6.setBackgroundColor(c);
			t6.setText(Status[i].toString());
			t6.setGravity(Gravity.NO_GRAVITY);
			t6.setPadding(6, 7, 0, 0);
			t6.setEllipsize(TruncateAt.END);
			t6.setSingleLine();
			t6.setHeight(75);
			t6.setWidth(200);
			t6.setTextSize(21);
			tr.addView(t6, lp);

			ImageButton menu = new ImageButton(this);
			menu.setBackgroundColor(c);
			menu.setId(i);
			
			
			tl.addView(tr, new TableLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
		}
	}
	
/**
 * Unchecks the other two options whenever the first radio is clickable.
 */
public void radio()
{
	fun_touch();
	if(radio1.isClickable())
	{
		radio2.setChecked(false);
		radio3.setChecked(false);
	}
}

	/**
	 * Recovery path for malformed XML: it closes this screen and opens the main activity.
	 */
	public void fun_pullparser()
	{
		finish();
		Intent i = new Intent(getApplicationContext(), Ahv_mainActivity.class);
		startActivity(i);
	}
	/**
	 * Discards the open form by restarting this screen.
	 */
	public void fun_cancel(View v)
	{
		fun_keyboardclose();
		Log.i("open", "helloo");
		fun_touch();
		Log.i("open", "helloo11");
		Log.i("open", "helloo12");
		fun_schedule(v);
	}
	/**
	 * Same as fun_cancel: restarts the screen so any form input is dropped.
	 */
	public void fun_cancelAll(View v)
	{
		Log.i("open", "helloo");
		fun_touch();
		fun_keyboardclose();
		fun_schedule(v);
	}
	/**
	 * The next button moves forward one page and any other view moves back one. The list is then
	 * refetched, so page 2 with prev becomes page 1.
	 */
	public void fun_next(View v)
	 {
		 if(v.getId() == R.id.btnnext_emp)
			 current++;
		 else
			 current--;
		 if(fun_getScheduleList()==true)
			{
				fun_dataNotFound();
			}
			else
			{
				try
				{
					fun_displayScheduleList();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	
	
	
	 /**
	  * Hides both paging buttons and the column header, then replaces the rows with a single
	  * centred No Record Found message.
	  */
	 public void fun_dataNotFound()
	    {
	    	Button b1 = (Button)findViewById(R.id.btnnext_emp);
	    	b1.setVisibility(Button.INVISIBLE);
	    	Button b2 = (Button)findViewById(R.id.btnprev_emp);
	    	b2.setVisibility(Button.INVISIBLE);
	    	TableLayout tl1 = (TableLayout)findViewById(R.id.healthlayout);
			tl1.setVisibility(TableLayout.INVISIBLE);
	    	TableLayout tl = (TableLayout)findViewById(R.id.tablelayout2);
			tl.removeAllViews();
			TableRow tr1 = new TableRow(this);
			tr1.setId(1);
			tr1.setLayoutParams(new LayoutParams(
					550,
					LayoutParams.MATCH_PARENT));
			TextView tmsg = new TextView(this);
			tmsg.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 4));
			tmsg.setTextColor(Color.BLACK);
			tmsg.setText("No Record Found");
			tmsg.setTextSize(21);
			tmsg.setGravity(Gravity.CENTER);
			tr1.addView(tmsg);
			tl.addView(tr1, new TableLayout.LayoutParams(500,LayoutParams.MATCH_PARENT));
	    }
	 /**
	  * Fetches suggestions for the edited filter field and shows them below it as tappable rows.
	  * Tapping a row fills that field and stores the row's id as the employee or employer filter.
	  */
	 public void getDataForPopup(View v,String id)
	   {
		  employee=edtemployer.getText().toString();
		  Log.i("open", "hiiii");
		rl.setVisibility(View.VISIBLE);
		frameemployeepop.setVisibility(View.VISIBLE);
		  // An id of employee uses the employee-only parser. Any other id uses fun_showpopup,
		  // which picks a service from the header text.
		  if(id.equalsIgnoreCase("employee"))
		  {
			  this.fun_showEmployeePopup("employee");
		  }
		  else
		  {
			  this.fun_showpopup();
		  }
		  
		  Log.i("tag", "inside trueeee");

		  int [] location =new int[2];
		  // Unlike the form popups, this one is placed relative to the field's screen position:
		  // 105 px above it and 255 px to its right.
		  v.getLocationOnScreen(location);
		  popup.setY(location[1]-105);
		  popup.setX(location[0]+255);
		  popup.setVisibility(View.VISIBLE);
		  fun_keyboardclose();
		  rl.setVisibility(View.VISIBLE);
			t_share = (TableLayout) findViewById(R.id.emp_table);
			t_share.setVisibility(TableLayout.VISIBLE);
			frameemployeepop.setVisibility(View.VISIBLE);
			TableLayout t_share1 = new TableLayout(this);
			ScrollView sv = new ScrollView(this);

			t_share1.removeAllViews();
			t_share.removeAllViews();
			
			TableRow.LayoutParams lp = new TableRow.LayoutParams();
			lp.setMargins(0, 0, 0, 2);
			
			TableRow.LayoutParams lp1 = new TableRow.LayoutParams();
			lp1.setMargins(110, 0, 0, 0);
			
			Color.rgb(191,223,251);
			// Rows go up to popup_count. The parsers reset popup_count on each call, so entries
			// left from earlier searches are not shown.
			for(int row = 0;row< emp.popup_count;row++)
			{
				TableRow tr = new TableRow(this);
				tr.setId(row);
				// Each entry is followed by a 350-by-1 grey separator row.
				TableRow.LayoutParams lpline = new TableRow.LayoutParams(350,1);
				TableRow tr501 = new TableRow(this);
				TextView tt = new TextView(this);
				tt.setLayoutParams(lpline);
				tt.setBackgroundColor(Color.LTGRAY);
				tt.setTextSize(1);
				tt.setText("");
				tr501.addView(tt);
				
				final TextView t= new TextView(this);
				// The row index doubles as the view id, so the tap handler can index popup_data
				// and popup_id with t.getId().
				t.setId(row);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(Color.WHITE);
				t.setTextSize(19);
				t.setHeight(40);
				t.setText(emp.popup_data[row]);
				t.setPadding(6, 0,0,0);
				t.setGravity(Gravity.NO_GRAVITY);
				Log.i("inside if", "afteone row");
				
				t.setOnClickListener(new OnClickListener(){
					 public void onClick(View t1)
					 {
						   rl.setVisibility(View.VISIBLE);
						   frameemployeepop=(FrameLayout)findViewById(R.id.FrameLayout3);
					    if(header.getText().toString().equalsIgnoreCase("Employee"))
					    {
					     	edtemp.setText(emp.popup_data[t.getId()]);
						    edtemp.setSelection(edtemp.length());
						    // emp_search gets the picked id, which fun_getScheduleList sends as
						    // EmployeeSearch.
						    emp_search=emp.popup_id[t.getId()];
						    fun_getc(edtemp);
						}
					    else if(header.getText().toString().equalsIgnoreCase("Employer"))
					    {
					    	
					    	edtemployer.setText(emp.popup_data[t.getId()]);
						    edtemployer.setSelection(edtemployer.length());
						    employer_search=emp.popup_id[t.getId()];
						    fun_getc(edtemployer);
					   }							
					    
						popup.setVisibility(FrameLayout.INVISIBLE);					
					}});
				
				tr.addView(t);
				t_share1.addView(tr);
				t_share1.addView(tr501);
			}
			sv.addView(t_share1);
			t_share.addView(sv);
			
		
		   }
		 /**
		  * The header text chooses the search service: employee search with the employee text, or
		  * employer search with the employer text. Names go to popup_data and ids to popup_id, and
		  * popup_count counts the ids. It returns false on a Message element and true otherwise.
		  */
		 public boolean fun_showpopup()
			{
			String method = null;
			rl.setVisibility(View.VISIBLE);
			if(header.getText().toString().equalsIgnoreCase("employee"))
			{
			 method = "GetEmployeeForSearch?EmployeeName="
					 +edtemp.getText().toString();
			}
			else if(header.getText().toString().equalsIgnoreCase("employer"))
			{
				 // The employer lists are created only on the employer path, and the Employer and
				 // iUserId branches append to them.
				 EmployeName= new ArrayList<String>();
				   EmployerId123= new ArrayList<String>();
				 method =	"GetEmployerForSearch?EmployerName="
						+edtemployer.getText().toString();
			}
			
			parser=null;
			parser = webservices.getwapservice(method);
			int pd = 0;
			int pi = 0;
			int dp=0;
			int di=0;
			String text = null;
			int event ;
			// Reset so the row builders see only this response's count.
			emp.popup_count = 0;
			
			try {
				do 
				{
				event = parser.getEventType();
			
					parser.next();
					event = parser.getEventType();
					if(event == XmlPullParser.TEXT)
					{
						text = parser.getText();
					}
					if (event == XmlPullParser.END_TAG) 
					{
						String name = parser.getName();
						if (name.equals("Id")) 
						{
							// One index, pd, is shared by the Id, Employee and Employer tags, so
							// whichever of them appear fill popup_data in document order.
							emp.popup_data[pd] = text.trim();
							pd++;
						}
						if(name.equals("Employee"))
						{	
							Log.d("Casey", "Hello"+ text);
							emp.popup_data[pd] = text.trim();
							pd++;
						}
						if(name.equals("Employer"))
						{	
							EmployeName.add(text);
							Log.d("Casey", "Hello"+ text);
							emp.popup_data[pd] = text.trim(); 
							pd++;
						} 
						
						else if (name.equals("iUserId")) 
						{
							EmployerId123.add(text);
							emp.popup_id[pi] = text.trim();
							pi++;
							emp.popup_count++;
						} 
						else if(name.equals("Dept_Id"))
						{
							emp.popup_id[di] = text.trim();
							di++;
							emp.popup_count++;
						}
						else if(name.equals("Department"))
						{
							emp.popup_data[dp] = text.trim();
						    dp++;
						}
						
						else if(name.equals("Message"))
						{
							Log.d("inside:","insidemsg==" + text);
							return false;
						}
						
					}
				} while(event != XmlPullParser.END_DOCUMENT);

			
			} catch(XmlPullParserException e) {
				e.printStackTrace();
				fun_pullparser();
			} catch(Exception e) {}
			return true;
		}
		
        /**
         * Sets the status filter text from the tapped menu item and hides the menu. fun_search
         * later turns the text into status_search.
         */
        public void fun_setStatus(View v)
	    {
        	fun_touch();
  		    fun_getc(v);
		    // menu_status is shared: fun_getDate points it at the date panel, and fun_touch hides
		    // whichever view it last referred to.
		    menu_status = (LinearLayout)findViewById(R.id.menu_status);
		    menu_status.setVisibility(LinearLayout.VISIBLE);
		    switch (v.getId()) 
		    {
		    case R.id.btnall:
		    	edtstatus.setText("All");
		    	menu_status.setVisibility(LinearLayout.INVISIBLE);
		    	break;
		    case R.id.btncompleted:
		    	edtstatus.setText("Completed");
		    	menu_status.setVisibility(LinearLayout.INVISIBLE);
		    	break;
		    case R.id.btnscheduled:
		    	edtstatus.setText("Scheduled");
		    	menu_status.setVisibility(LinearLayout.INVISIBLE);
		    	break;
		    	    
		    }		    
	    }
	   
	   /**
	    * Flips the sort direction and its arrow, then reloads from page 1 so that paging starts
	    * over under the new order.
	    */
	   public void fun_sort(View v) throws ParseException
	   {
		   fun_getc(v);
		   if(flag == true)
		   {
			   sort = "asc";
			   im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowup1));
			   flag = false;
		   }
		   else
		   {
			   sort = "desc";
			   im.setBackgroundResource(0);
			   im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowdown1));
			   flag = true;
		   }
		   current = 1;
		   if(fun_getScheduleList()==true)
			{
				fun_dataNotFound();
			}else
			{
				fun_displayScheduleList();
					
			}
	   }
	   /**
	    * Hides the keyboard through v's window token. If nothing has focus, v is focused first.
	    */
	   public void fun_getc(View v)
	{
	      InputMethodManager inputManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
	      if(this.getCurrentFocus()==null)
	   	 v.requestFocus();
	     inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	 /**
	  * Called at the start of most handlers so that only one overlay stays open. It hides the
	  * keyboard, the status or date panel, the main menu and the suggestion popup.
	  */
	 public void fun_touch()
		{
			fun_keyboardclose();
			if((menu_status != null) && (menu_status.getVisibility() == LinearLayout.VISIBLE))
			{
				
			 	menu_status.setVisibility(LinearLayout.INVISIBLE);
			}
			if((main_menu != null) && (main_menu.getVisibility() == TableLayout.VISIBLE))
			{
				
			 	main_menu.setVisibility(TableLayout.INVISIBLE);
			}
			if((popup != null) && (popup.getVisibility() == FrameLayout.VISIBLE))
			{
				popup.setVisibility(FrameLayout.INVISIBLE);
			}
			if(this.getCurrentFocus()!=null){
			   InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			   getSystemService(Context.INPUT_METHOD_SERVICE);
			   inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			
		}
		
		/**
		 * Keeps the soft keyboard hidden for this window until a field asks otherwise.
		 */
		public void fun_keyboardclose()
		{
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
		/**
		 * fun_touch hides the main menu itself, so the visibility is set again afterwards.
		 */
		public void display_menu(View v)
		{
			if(main_menu.getVisibility() == TableLayout.INVISIBLE)
			{
				fun_touch();
				main_menu.setVisibility(TableLayout.VISIBLE);
			}
			else
			{
				fun_touch();
			 	main_menu.setVisibility(TableLayout.INVISIBLE);
			}
		}
		/**
		 * Resets every filter, shows status "All", and reloads the list from its first page.
		 */
		public void fun_clear(View v) throws ParseException
	 	{
		  ((EditText)findViewById(R.id.edtStart_emp)).setText("");
		  ((EditText)findViewById(R.id.edtEnd_emp)).setText("");
		  edtemp.setText("");
		  // The id filters are cleared separately, because clearing the text fields does not reset
		  // them.
		  emp_search = "";
		  employer_search = "";
		  edtemployer.setText("");
		  edtstatus.setText("All");
		  // 3 means all statuses, matching the All text set above.
		  status_search = 3;
		  current = 1;
		  fun_touch();
		  if(fun_getScheduleList()==true)
		  {
			  fun_dataNotFound();
		  }
		  else
		  {
			  fun_displayScheduleList();
		  }
		 
	 	}
		
		/**
		 * Reloads page 1 with the current filters. The id filters are cleared only when their
		 * fields are empty, so text that was edited without a new pick keeps the earlier id.
		 */
		public void fun_search(View v) throws ParseException
	    {
	     fun_touch(); 
	     fun_getc(v);
	     if(edtemp.length()<=0)
	     {
	    	 emp_search = "";
	     }
	     if(edtemployer.length()<=0)
	     {
	    	 employer_search = "";
	     }
	     
	      // Status text other than Completed, Scheduled or All leaves status_search unchanged.
	      if(edtstatus.getText().toString().equalsIgnoreCase("completed"))
	      {
	    	  status_search = 1;
	      }
	      else if(edtstatus.getText().toString().equalsIgnoreCase("scheduled"))
	      {
	    	  status_search = 2;
	      }
	      else if(edtstatus.getText().toString().equalsIgnoreCase("all"))
	      {
	    	  status_search = 3;
	      }
	      current = 1;
	      if(fun_getScheduleList()==true)
		  {
			  fun_dataNotFound();
		  }
		  else
		  
		  {
			  Log.d("Casey", "Data in Else");
			  fun_displayScheduleList();
		  }
	    }
		
		
		  /**
		   * Writes month/day/year from datePicker2 into the view saved in click by fun_getDate.
		   * DatePicker months start at 0, hence the +1: month index 2 is written as 3.
		   */
		  public void fun_setDate(View v)
		  {
			
			menu_status.setVisibility(LinearLayout.INVISIBLE);
	
			DatePicker dp = (DatePicker)findViewById(R.id.datePicker2);
			String date = (dp.getMonth()+1)+"/"+dp.getDayOfMonth()+"/"+dp.getYear();
		    ((EditText)click).setText(date);
		   
		  }	
		  
		  /**
		   * Routes by the tapped done button: the schedule date goes to fDate, the reschedule
		   * current date to fDate1 and the new date to fDate1New. Each case hides its panel, which
		   * the matching fun_getDate method must have stored first.
		   */
		  public void fun_setScheduleDate(View v)
      	{
			switch(v.getId())
			{
			 case R.id.btn_done_emp:
				 
					lv.setVisibility(LinearLayout.INVISIBLE);
					DatePicker dp1 = (DatePicker)findViewById(R.id.datePicker22);
					String date1 = (dp1.getMonth()+1)+"/"+dp1.getDayOfMonth()+"/"+dp1.getYear();
					EditText ett=(EditText)findViewById(R.id.edtdepartmentname12);
					ett.setText(date1);
					fDate = date1;
					break;
					
					
			 case R.id.Button0112R:
				    lvReC.setVisibility(LinearLayout.INVISIBLE);
					DatePicker dp3 = (DatePicker)findViewById(R.id.datePicker11R);
					String date3 = (dp3.getMonth()+1)+"/"+dp3.getDayOfMonth()+"/"+dp3.getYear();
					EditText ett3=(EditText)findViewById(R.id.edtdepartmentname_Date1R);
					ett3.setText(date3);
					fDate1=ett3.getText().toString();
					break;
					
				 case R.id.Button011R:
					    lvReN.setVisibility(LinearLayout.INVISIBLE);
						DatePicker dp4 = (DatePicker)findViewById(R.id.datePicker11AR);
						String date4 = (dp4.getMonth()+1)+"/"+dp4.getDayOfMonth()+"/"+dp4.getYear();
						EditText ett4=(EditText)findViewById(R.id.edtdepartmentname_date2R);
						ett4.setText(date4);
						fDate1New=ett4.getText().toString();
						break;
			}
      	}
		  
		
		 /**
		  * Date panel bound in onCreate. fun_getDate moves and shows it.
		  */
		 LinearLayout lineardate;
		
		 /**
		  * Shows the schedule-date panel and stores it in lv, which fun_setScheduleDate hides.
		  */
		 public void fun_getDateSchedule(View v)
		   {
			 fun_touch();
			 fun_getc(v);
			 
			 lv = (LinearLayout)findViewById(R.id.lineardate123);
		     lv.setVisibility(LinearLayout.VISIBLE);
			
		   }
		   
		 /**
		  * Stores the reschedule current-date panel in lvReC for fun_setScheduleDate.
		  */
		 public void fun_getDateReSchedule(View v)
		   {
			 fun_touch();
			 fun_getc(v);
			 Log.d("Casey", "getRe Current");
			 lvReC = (LinearLayout)findViewById(R.id.lineardate112);
		     lvReC.setVisibility(LinearLayout.VISIBLE);
				
		   }
		 /**
		  * Stores the reschedule new-date panel in lvReN for fun_setScheduleDate.
		  */
		 public void fun_getDateReScheduleNew(View v)
		   {
			 Log.d("Casey", "getRe New");
			fun_touch();
			 fun_getc(v);
			 lvReN = (LinearLayout)findViewById(R.id.lineardate112A);
		     lvReN.setVisibility(LinearLayout.VISIBLE);
		   }
		 LinearLayout menu_status;
		 	
		 /**
		  * Saves the tapped field in click for fun_setDate, then shows the date panel 35 px below
		  * and 600 px right of it. menu_status and lineardate both refer to this panel here.
		  */
		 public void fun_getDate(View v)
		   {
			fun_touch();
			fun_getc(v);   
			int[] location = new int[2];
			v.getLocationOnScreen(location);
		
			click = v;
		     
		     Log.d("Casey", "On Click Done");
		 	  
		      menu_status = (LinearLayout)findViewById(R.id.lineardate);
              Log.i("open", "helloo123");
              menu_status.setVisibility(LinearLayout.VISIBLE);
              menu_status.setY(location[1] + 35);
			  menu_status.setX(location[0] + 600);
			  lineardate.setVisibility(LinearLayout.VISIBLE);
			  lineardate.setY(location[1] + 35);
			  lineardate.setX(location[0] + 600);
			
		   }

		
		 /**
		  * Starts a fresh copy of this screen, then finishes the current one, so all state is
		  * reset.
		  */
		 public void fun_schedule(View v)
	    	{
	    		
	    		Intent i = new Intent(getApplicationContext(), schedule.class);
	    		startActivity(i);
	    		finish();
	    	} 

		  
  	
		  /**
		   * This and the following navigation handlers either finish this screen first or keep it
		   * on the back stack (support, change password).
		   */
		  public void fun_viewrecord(View v)
	    	{
			  finish();
			Intent i = new Intent(getApplication(), patient_list.class);
	    	startActivity(i);
	    		
	    	} 
		  public void fun_activitylist(View v)
	    	{
	    	finish();
	    	Intent i = new Intent(getApplicationContext(), activity_list.class);
	    	startActivity(i);
	    		
	    	}   
		 
	    
	    	
		 public void fun_support(View v)
	    	{
			 fun_touch();
	    		Intent i = new Intent(getApplicationContext(), support.class);
	    		startActivity(i);
	    	
	    	}

		 /**
		  * Calls Ahv_mainActivity.clearpref before returning to the main activity.
		  */
		 public void fun_signout(View v)
	    	{
			   finish();
			   Ahv_mainActivity.clearpref();
			   Intent i = new Intent(getApplicationContext(), Ahv_mainActivity.class);
			   startActivity(i);	    	
	    	}
		 
		 public void fun_changepassword(View v) 
	    	{
			  fun_touch();
			  Intent i = new Intent(getApplicationContext(), change_password.class);
			  startActivity(i);
	    		
	    	}
		 public void fun_user(View v)
	    	{
			  finish();
			  Intent i = new Intent(getApplicationContext(), user.class);
			  startActivity(i);
			   	
	    	}
		 public void fun_profile(View v)
	    	{
			  finish();
				
				Intent i = new Intent(getApplicationContext(), profile.class);
				startActivity(i);
				
		}
			
			
		
		/**
		 * Required by OnClickListener; it only logs the clicked view's position.
		 */
		public void onClick(View v) {
			Log.d("Morgan", "x: "+v.getX());
			Log.d("Morgan", "x: "+v.getY());
		}

		  /**
		   * Converts from the display form back to month/day/year. The yyy pattern still formats
		   * the full year. Month names are parsed in the default locale.
		   */
		  public String UtoI(String oldDate) throws ParseException
		  {
			  	SimpleDateFormat sdf = new SimpleDateFormat("MMM dd ,yyyy");
				Date d=sdf.parse(oldDate);
			    sdf.applyPattern("MM/dd/yyy");
			    String newDateString = sdf.format(d);
			    return newDateString;
				
		    }
		
		  
		  
		  /**
		   * Converts the server's month/day/year time stamp into the display form: an abbreviated
		   * month name, the day, then a space, a comma and the year.
		   */
		  public String ItoU(String oldDate) throws ParseException
		  {
			  	SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyy HH:mm:ss");
				Date d=sdf.parse(oldDate);
			    sdf.applyPattern("MMM dd ,yyyy");
			    String newDateString = sdf.format(d);
			    return newDateString;
				
		  }
	
		  /**
		   * Employee-only suggestion parser used by getDataForPopup. Names come from Employee tags
		   * and ids from iUserId tags. Department tags only move counters. It returns false on a
		   * Message element and true otherwise.
		   */
		  public boolean fun_showEmployeePopup(String t)
			{
				String method = null;
				if(t.equalsIgnoreCase("Employee"))
				{
					Log.d("Casey", "New Methods");
					method = "GetEmployeeForSearch?EmployeeName="+edtemp.getText().toString();
				}
				
				parser=null;
				parser = webservices.getwapservice(method);
				int pd = 0;
				int pi = 0;
				int dp=0;
				int di=0;
				emp.popup_count = 0;
				try 
				{
					int event;
					
					String text = null;
					do 
					{
					event = parser.getEventType();
						parser.next();
						event = parser.getEventType();
						if(event == XmlPullParser.TEXT)
						{
							text = parser.getText();
						}
						if (event == XmlPullParser.END_TAG)
								{
									String name = parser.getName();
									if(name.equals("Employee"))
									{	
										emp.popup_data[pd] = text.trim();
										Log.d("Casey", "The Text is "+text);
										pd++;
									}
						
									else if (name.equals("iUserId")) 
									{
										emp.popup_id[pi] = text.trim();
										pi++;
										// popup_count counts ids, and the row builder indexes
										// names by the same position, so each Employee tag is
										// expected to pair with one iUserId tag.
										emp.popup_count++;
									} 
									else if(name.equals("Dept_Id"))
									{
										di++;
										emp.popup_count++;
									}
									else if(name.equals("Department"))
									{
									dp++;
									}
						
									else if(name.equals("Message"))
									{
										return false;
									}
								}
					}
					while(event != XmlPullParser.END_DOCUMENT);
				}
				catch(XmlPullParserException e) 
				{
					e.printStackTrace();
					fun_pullparser();
				}
				catch(Exception e) {}
				return true;
			}
	
}
