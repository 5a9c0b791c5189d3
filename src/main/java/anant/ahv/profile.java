/*
 * Shows an editable profile form, fills it from the static profile fields at start-up, and copies
 * the edited values back into those same static fields before calling
 * profile_java.fun_submitprofile(). onCreate binds the form widgets and asks profile_java for
 * profile and country data. It then chains the keyboard Enter action from field to field and maps
 * stored codes (country id, gender letter, unit names) to display text. Country, birth date,
 * gender, height unit, weight unit and blood group are chosen from overlay panels that open beside
 * the tapped view and are hidden again by fun_touch or by their own setter. The country picker
 * shares the 1-based country arrays and the country_count and country_count1 counters between
 * fun_getcountry, fun_countrydisplay and fun_search.
 */
package anant.ahv;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

public class profile extends Activity{
	/**
	 * Form text fields. Their order in the Enter-key chain is set by the listeners in onCreate,
	 * not by this declaration order.
	 */
	EditText edtusername,edtfirst,edtmiddle,edtlast,edtemail,edtsecondemail,edtworkphone,edthomephone,edtmobilephone,edtworkfax,edthomefax,
	edtaddress,edtcountry,edtcity,edtstate,edtzip,edtweight,edtheight,edtboolgroup,edtgender,edtbirthdate;
	/**
	 * Country id resolved from the country name in fun_submitprofile; it is "0" when the typed
	 * name matches no loaded country.
	 */
	static String selected_countryid;
	/**
	 * Next write position in countrydesc1 during fun_search; after the loop it is one past the
	 * last match, so 1 means nothing matched.
	 */
	int temp;
	FrameLayout fm;
	/**
	 * country_count is the number of loaded countries, stored at indexes 1..country_count.
	 * country_count1 is one past the last row fun_countrydisplay shows, because its loop runs
	 * while i < country_count1.
	 */
	static  int country_count,country_count1;
	/**
	 * Country arrays are 1-based and index 0 is never used here. countryid[i] is the id of
	 * countryname1[i], and countrydesc1 holds the rows currently listed, either full or filtered.
	 * country_count must stay below 300 to fit countryid.
	 */
	static  String[] countryid=new String[300];
	static  String[] countryname1=new String[500];
	static  String[] countrydesc1=new String[500];
	/**
	 * Static profile values. onCreate reads them to fill the form, and fun_submitprofile
	 * overwrites them from the form just before profile_java.fun_submitprofile(), which is called
	 * with no arguments. Being static, they outlive this activity instance.
	 */
	static String adddress,city,state,zip,pin,height,highttype,weight,weighttype,bloodgroup,dateofbirth,workphone,username,firstname,middlename,gender,lastname,email,secondemail,homephone,mobilephone,workfax,homefax,ssn,healthremarks,locationid,locationdesc,userphoto,status,pan,
	passno,drivingno,m_fname,m_mname,m_lname,f_h_fname,f_h_mname,f_h_lname;
	/**
	 * Overlay panels that fun_touch hides. main_menu is also toggled by display_menu.
	 */
	LinearLayout table_country,main_menu,lineardate,lineargender,linearbloodgroup,linearweight,linearheight;
	DatePicker dp;
	Button btnh,btnw,btnmenu;
	@Override
	   
	 public void onCreate(Bundle savedInstanceState) 
	{
       
		 super.onCreate(savedInstanceState);    
		 // The layout must be set before any findViewById below, or every lookup returns null.
		 setContentView(R.layout.profile);
	 		// Sets the window's soft-input mode so the keyboard stays down when the screen opens.
	 		fun_keyboardclose();
	 		
	 		 TextView txtusername = (TextView)findViewById(R.id.textView9);
	 	     txtusername.setText(veriable_file.username);
	 		main_menu = (LinearLayout)findViewById(R.id.main_menu);
	 		fm = (FrameLayout)findViewById(R.id.FrameLayout1);
	 		fm.setOnClickListener(new View.OnClickListener() {
	 			
	 			@Override
	 			public void onClick(View v) {
	 				 fun_touch();
	 			}
	 			});
	 		// Appends organisation and registration type in parentheses, e.g. org "Org" and
	 		// regtype "Admin" give "name (Org, Admin)", and org alone gives "name (Org)".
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
	    	        edtusername = (EditText)findViewById(R.id.editText1);
	    	        
	    	        edtfirst = (EditText)findViewById(R.id.editText2);
	    	        
	    	        edtmiddle = (EditText)findViewById(R.id.editText3);
	    	        
	    	        edtlast = (EditText)findViewById(R.id.editText4);
	    	        
	    	        edtemail = (EditText)findViewById(R.id.editText5);
	    	        
	    	        edtsecondemail = (EditText)findViewById(R.id.editText6);
	    	        
	    	        edtworkphone = (EditText)findViewById(R.id.editText7);
	    	             
	    	        edthomephone = (EditText)findViewById(R.id.editText8);
	    	        
	    	        edtmobilephone = (EditText)findViewById(R.id.editText9);
	    	        
	    	        edtworkfax = (EditText)findViewById(R.id.editText10);
	    	        
	    	        edthomefax = (EditText)findViewById(R.id.editText11);
	    	      
	    	        edtaddress = (EditText)findViewById(R.id.editText12);
	    	        
	    	        edtcountry = (EditText)findViewById(R.id.drptype1);
	    	     
	    	        edtcity = (EditText)findViewById(R.id.drptype2);
	    	        
	    	        edtbirthdate = (EditText)findViewById(R.id.drptype3);
	    	       
	    	        edtgender = (EditText)findViewById(R.id.drptype4);
	    	        
	    	        edtheight = (EditText)findViewById(R.id.drptype5);
	    	        
	    	        edtstate = (EditText)findViewById(R.id.drptype6);
	    	        
	    	        edtzip = (EditText)findViewById(R.id.drptype7);
	    	        
	    	        edtboolgroup = (EditText)findViewById(R.id.drptype8);
	    	      
	    	        edtweight = (EditText)findViewById(R.id.drptype9);
	    	        
	    	         table_country  = (LinearLayout)findViewById(R.id.linearcountry);
	    	         
	    	         dp = (DatePicker)findViewById(R.id.datePicker2);
	    	         
	    	         lineardate = (LinearLayout)findViewById(R.id.lineardate);
	    	         
	    	         lineargender = (LinearLayout)findViewById(R.id.gender);
	    	         
	    	         btnh = (Button)findViewById(R.id.btnheight);
	    	         
	    	         btnw = (Button)findViewById(R.id.btnw);
	    	         
	    	         linearbloodgroup = (LinearLayout)findViewById(R.id.bloodgroup);
	    	         
	    	         linearheight = (LinearLayout)findViewById(R.id.height);
	    	         
	    	         linearweight = (LinearLayout)findViewById(R.id.weight);
	    	         
	    	         // A true result from profile_java.fun_profileinfo(), or from fun_getcountry()
	    	         // on the other branch, calls fun_pullparser(), which finishes and opens the
	    	         // main activity. finish() does not end this method, so the listeners and
	    	         // field setup below still run.
	    	         if(profile_java.fun_profileinfo())
	    	         {
	    	        	fun_pullparser();	 
	    	         }
	    	         else
	    	         {
	    	        	 if(profile_java.fun_getcountry())
	    	        		 fun_pullparser();	    	        	
	    	      
	    	        // Text fields are filled from the static values only on this branch, where
	    	        // fun_profileinfo() returned false.
	    	        edtusername.setText(profile.username);
	    	        edtfirst.setText(profile.firstname);
	    	        edtmiddle.setText(profile.middlename);
	    	        edtlast.setText(profile.lastname);
	    	        edtemail.setText(profile.email);
	    	        edtsecondemail.setText(profile.secondemail);
	    	        edtworkphone.setText(profile.workphone);
	    	        edthomephone.setText(profile.homephone);
	    	        edtmobilephone.setText(profile.mobilephone);
	    	        edtworkfax.setText(profile.workfax);
	    	        edthomefax.setText(profile.homefax);
	    	        edtaddress.setText(profile.adddress);
	    	        // Focuses first name and asks for the keyboard, overriding the hidden state
	    	        // set by fun_keyboardclose for this one request.
	    	        edtfirst.requestFocus();
	    	        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    	        imm.showSoftInput(edtfirst, InputMethodManager.SHOW_IMPLICIT);
	    	         }
	    	         // Enter-key chain. A non-null key event other than Enter returns false so
	    	         // normal key handling continues. A null event (the IME action button) or
	    	         // Enter moves focus to the next field with the cursor at the end of its text.
	    	         // The order is first, middle, last, email, second email, work phone, home
	    	         // phone, mobile, work fax, home fax, address, state, city, zip, height,
	    	         // weight, then submit.
	    	         edtfirst.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

	    	        	 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
	    	        	 return false;
	    	        	 }
	    	        	 Log.i("fun_t", "inside fun_t");
	    	        	 edtmiddle.requestFocus();
	    	        	 edtmiddle.setSelection(edtmiddle.getText().length());
	    	        	 return true;
	    	        	 }
	    	        	 });
	    	         edtmiddle.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

	    	        	 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
	    	        	 return false;
	    	        	 }
	    	        	 Log.i("fun_t", "inside fun_t");
	    	        	 edtlast.requestFocus();
	    	        	 edtlast.setSelection(edtlast.getText().length());
	    	        	 return true;
	    	        	 }
	    	        	 });
	    	         edtlast.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

	    	        	 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
	    	        	 return false;
	    	        	 }
	    	        	 Log.i("fun_t", "inside fun_t");
	    	        	 edtemail.requestFocus();
	    	        	 edtemail.setSelection(edtemail.getText().length());
	    	        	 return true;
	    	        	 }
	    	        	 });
	    	         edtemail.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

	    	        	 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
	    	        	 return false;
	    	        	 }
	    	        	 Log.i("fun_t", "inside fun_t");
	    	        	 edtsecondemail.requestFocus();
	    	        	 edtsecondemail.setSelection(edtsecondemail.getText().length());
	    	        	 return true;
	    	        	 }
	    	        	 });
	    	         edtsecondemail.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

	    	        	 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
	    	        	 return false;
	    	        	 }
	    	        	 Log.i("fun_t", "inside fun_t");
	    	        	 edtworkphone.requestFocus();
	    	        	 edtworkphone.setSelection(edtworkphone.getText().length());
	    	        	 return true;
	    	        	 }
	    	        	 });
	    	         edtworkphone.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

	    	        	 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
	    	        	 return false;
	    	        	 }
	    	        	 Log.i("fun_t", "inside fun_t");
	    	        	 edthomephone.requestFocus();
	    	        	 edthomephone.setSelection(edthomephone.getText().length());
	    	        	 return true;
	    	        	 }
	    	        	 });
	    	         edthomephone.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

	    	        		 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
	    	        		 return false;
	    	        	 }
	    	        	 Log.i("fun_t", "inside fun_t");
	    	        	 edtmobilephone.requestFocus();
	    	        	 edtmobilephone.setSelection(edtmobilephone.getText().length());
	    	        	 return true;
	    	        	 }
	    	        	 });
	    	         edtmobilephone.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    	        		 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
	    	        		 return false;
	    	        	 }
	    	        	 Log.i("fun_t", "inside fun_t");
	    	        	 edtworkfax.requestFocus();
	    	        	 edtworkfax.setSelection(edtworkfax.getText().length());
	    	        	 return true;
	    	        	 }
	    	        	 });
	    	         edtworkfax.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    	       
	    	        		 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
	    	        		 return false;
	    	        	 }
	    	        	 Log.i("fun_t", "inside fun_t");
	    	        	 edthomefax.requestFocus();
	    	        	 edthomefax.setSelection(edthomefax.getText().length());
	    	        	 return true;
	    	        	 }
	    	        	 });
	    	         edthomefax.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		    	       		 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
		    	       		 return false;
		    	       	 }
		    	       	 Log.i("fun_t", "inside fun_t");
		    	       	 edtaddress.requestFocus();
		    	       	 edtaddress.setSelection(edtaddress.getText().length());
		    	       	 return true;
		    	       	 }
		    	       	 });
	    	         edtaddress.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    	       
	    	        		 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
	    	        		 return false;
	    	        	 }
	    	        	 Log.i("fun_t", "inside fun_t");
	    	        	 // The chain goes from address to state, not to city.
	    	        	 edtstate.requestFocus();
	    	        	 edtstate.setSelection(edtstate.getText().length());
	    	        	 return true;
	    	        	 }
	    	        	 });
	    	         edtstate.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

	    	        		 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
	    	        		 return false;
	    	        	 }
	    	        	 Log.i("fun_t", "inside fun_t");
	    	        	 // State leads to city, and city then leads to zip.
	    	        	 edtcity.requestFocus();
	    	        	 edtcity.setSelection(edtcity.getText().length());
	    	        	 return true;
	    	        	 }
	    	        	 });
	    	         edtcity.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

	    	        		 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
	    	        		 return false;
	    	        	 }
	    	        	 Log.i("fun_t", "inside fun_t");
	    	        	 edtzip.requestFocus();
	    	        	 edtzip.setSelection(edtzip.getText().length());
	    	        	 return true;
	    	        	 }
	    	        	 });
	    	         edtzip.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    	        		 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
	    	        		 return false;
	    	        	 }
	    	        	 Log.i("fun_t", "inside fun_t");
	    	        	 // Zip leads to height, skipping the picker fields (country, birth date,
	    	        	 // gender, blood group), which are set through panels.
	    	        	 edtheight.requestFocus();
	    	        	 edtheight.setSelection(edtheight.getText().length());
	    	        	 return true;
	    	        	 }
	    	        	 });
	    	         edtheight.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    	        		
	    	        		 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
	    	        		 return false;
	    	        	 }
	    	        	 Log.i("fun_t", "inside fun_t");
	    	        	 edtweight.requestFocus();
	    	        	 edtweight.setSelection(edtweight.getText().length());
	    	        	 return true;
	    	        	 }
	    	        	 });
	    	         edtweight.setOnEditorActionListener(new TextView.OnEditorActionListener(){
	    	        	 @Override
	    	        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    	       
	    	        		 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
	    	        		 return false;
	    	        	 }
	    	        	 Log.i("fun_t", "inside fun_t");
	    	        	 // Enter on the last field submits the form directly, with the weight
	    	        	 // field passed as the View.
	    	        	 fun_submitprofile(edtweight);
	    	        	 return true;
	    	        	 }
	    	        	 });           
	    	           // Maps the stored location id to its country name. The loop keeps the last
	    	           // matching index, and p stays 0 when nothing matches, because index 0 is
	    	           // never a country. Example: locationid "12" equal to countryid[5] shows
	    	           // countryname1[5].
	    	           int p=0;
		    	       for(int i = 1;i<=country_count;i++)
		    	       {
		    	    	   if(profile.locationid.equals(profile.countryid[i]))
		    	    	   {
		    	    		   p=i;
		    	    	   }
		    	       }
		    	       if(p==0)
		    	       {
		    	    	   edtcountry.setText("");
		    	       }
		    	       else
		    	       {
			    	      edtcountry.setText(profile.countryname1[p]); 
		    	       }
	    	          
	    	          // These picker-backed fields are filled on both branches above, unlike the
	    	          // plain text fields.
	    	          edtcity.setText(profile.city);
	    	          edtstate.setText(profile.state);
	    	          edtzip.setText(profile.zip);
	    	          edtweight.setText(profile.weight);
	    	          edtheight.setText(profile.height);
	    	          edtboolgroup.setText(profile.bloodgroup);
	    	          edtbirthdate.setText(profile.dateofbirth);
	    	          // "M" shows as "Male" and "F" as "Female". Any other non-empty code leaves
	    	          // the field as the layout set it, and an empty code writes the empty string.
	    	          if(profile.gender.length()>0)
	    	          {
	    	           if(profile.gender.equals("M"))
	    		        {
	    	        	  edtgender.setText("Male");
	    		        }
	    	           else if(profile.gender.equals("F"))
	    		       {
	    	        	  edtgender.setText("Female");
	    		       }
	    	          }
	    	          else
	    	          {
	    	        	  edtgender.setText(profile.gender);
	    	          }
	    	          // An empty stored unit falls back to "Inches" for height and "Kgs." for
	    	          // weight, the same labels fun_putheight and fun_putweight write.
	    	          if(profile.highttype.length()>0)
	    	          {
	    	        	  btnh.setText(profile.highttype);
	    	          }
	    	          else
	    	          {
	    	        	  btnh.setText("Inches");
	    	          }
	    	          if(profile.weighttype.length()>0)
	    	          {
	    	        	  btnw.setText(profile.weighttype);
	    	          }
	    	          else
	    	          {
	    	        	  btnw.setText("Kgs.");
	    	          }
	    	    	 
	   }     

	
	 
		 
		 
		 /**
		  * Public methods taking a single View match the signature of layout onClick handlers.
		  * Most finish this screen before starting the next one, so Back does not return here.
		  */
		 public void fun_viewrecord(View v)
		 {
			 finish();
		      Intent i = new Intent(getApplication(),patient_list.class);                  
			  startActivity(i);
		 }
		 public void fun_activitylist(View v)
		 {
			 finish();
			 Intent i = new Intent(getApplicationContext(),activity_list.class);
			 startActivity(i);
		 }
	 
	  	public void display_menu(View v)
		 {
	  		Log.i("tag", "onside main menu");
			 // fun_touch hides main_menu whenever it is visible, so the else branch always ends
			 // with it invisible. A menu in the GONE state also goes through the else branch and
			 // becomes INVISIBLE.
			 if(main_menu.getVisibility()==v.INVISIBLE)
			 {
				fun_touch(); fun_keyboardclose();  
				 main_menu.setVisibility(v.VISIBLE);
			 }
			 else
			 {
				 fun_touch(); fun_keyboardclose(); 
				 main_menu.setVisibility(v.INVISIBLE);
			 }
			 
		 }
	  	
	  	public void fun_support(View v)
		 {
	  		
	  		 // Support and change-password screens open without finishing this one, so Back
	  		 // returns to the form.
	  		 fun_touch();
	  		 
	  		 Intent i = new Intent(getApplicationContext(),support.class);
			 startActivity(i); 
		 }
	  	 
	  	 public void fun_signout(View v)
		 {
	  		 finish();
	  		 // Stored preferences are cleared before the main activity starts, so it begins
	  		 // without them.
	  		 Ahv_mainActivity.clearpref();
	  		Intent i = new Intent(getApplicationContext(),Ahv_mainActivity.class);
			startActivity(i); 
		 }
	  	 
	  	 public void fun_changepassword(View v)
		 {
	  		 fun_touch(); 
	  		 Intent i = new Intent(getApplicationContext(),change_password.class);
			 startActivity(i); 
	  		
		 }
	  	 // hides the menu and every open popup panel
	  	 public MotionEvent fun_touch()
		 {
	  		 
	  		 // main_menu is used without a null check, unlike the panels below, so this must only
	  		 // run after onCreate has bound it.
	  		 if(main_menu.getVisibility()==View.VISIBLE)
	  		 {
	  			 main_menu.setVisibility(View.INVISIBLE);
	  		 }
	  		 // Each panel is hidden only if currently VISIBLE; a GONE panel is left GONE.
	  		 if(table_country!=null)
		       {
	    	   if(table_country.getVisibility()==View.VISIBLE)
	    	   {
	    		  table_country.setVisibility(View.INVISIBLE);
	    	   }
		       }
	  		 if(lineardate!=null)
		     {
	  			if(lineardate.getVisibility()==View.VISIBLE)
		    	   {
	  				lineardate.setVisibility(View.INVISIBLE);
		    	   }
		     }
	  		 if(lineargender!=null)
		     {
	  			if(lineargender.getVisibility()==View.VISIBLE)
		    	   {
	  				lineargender.setVisibility(View.INVISIBLE);
		    	   }
		     }
	  		 if(linearbloodgroup!=null)
		     {
	  			if(linearbloodgroup.getVisibility()==View.VISIBLE)
		    	   {
	  				linearbloodgroup.setVisibility(View.INVISIBLE);
		    	   }
		     }
	  		 if(linearheight!=null)
		     {
	  			if(linearheight.getVisibility()==View.VISIBLE)
		    	   {
	  			     linearheight.setVisibility(View.INVISIBLE);
		    	   }
		     }
	  		 if(linearweight!=null)
		     {
	  			if(linearweight.getVisibility()==View.VISIBLE)
		    	   {
	  				linearweight.setVisibility(View.INVISIBLE);
		    	   }
		     }
	  		// Always returns null; the callers here ignore the result.
	  		return null;
	  		
		 }
	  	  public void fun_keyboardclose()
		    {
		    	// Changes the window's soft-input mode, unlike fun_getcountry, which hides the
		    	// keyboard through InputMethodManager.hideSoftInputFromWindow.
		    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		    }
		  public void fun_user(View v)
		 {
				finish();
				Intent i = new Intent(getApplicationContext(),user.class);
				startActivity(i);
		 }
		  
		  public void fun_profile(View v)
			 {
				 finish();
				 // Restarts this same activity, so onCreate runs again and reloads the form from
				 // the static fields.
				 Intent i = new Intent(getApplicationContext(),profile.class);
					startActivity(i);
			 }
		  public void fun_getcountry(View v)
		  {
			  InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			     
			     // getCurrentFocus() can be null. Focusing first name beforehand gives the next
			     // line a view whose window token it can pass.
			     if(this.getCurrentFocus()==null)
				    {
				    	edtfirst.requestFocus();
				    }
			    inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 
			    InputMethodManager.HIDE_NOT_ALWAYS);
			    fun_touch();
				    Log.i("tag", "country_count="+country_count);
				  
	   	        	// Restores the full name list into countrydesc1, undoing any earlier search
	   	        	// filter. Setting country_count1 to country_count + 1 then makes
	   	        	// fun_countrydisplay list every country.
	   	        	for(int i=1;i<=country_count;i++)
	   	        	{
	   	        		countrydesc1[i]=countryname1[i];
	   	        	   
	   	        	}
	   	         country_count1 =  profile.country_count + 1;  
				    table_country.setVisibility(View.VISIBLE);
				    table_country.removeAllViews();
				    table_country.setVerticalScrollBarEnabled(true);
				    int[] location = new int[2];
				    // The panel's Y is the tapped view's on-screen Y minus a fixed offset, so it
				    // opens just above the tapped field. The other picker panels use the same
				    // pattern with their own offsets.
				    v.getLocationOnScreen(location);
				    table_country.setY(location[1]-290);
				            fun_countrydisplay();
		  }
		  public void fun_countrydisplay()
		 	{
			  // The whole list is rebuilt on each call, so old rows are cleared first.
			  table_country.removeAllViews();
		 		TableRow.LayoutParams  params = new TableRow.LayoutParams();
		 	    params.setMargins(0, 0, 0,2);
			        LinearLayout layout = new LinearLayout(this); 
			        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);  
			        layout.setOrientation(LinearLayout.VERTICAL);
			        layout.setLayoutParams(layoutParams); 
			        // Search field and Done button form the top of the list. A rebuild after a
			        // search creates a new, empty search field.
			        final EditText edts= new EditText(this);
			        edts.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,35));
			        edts.requestFocus();
	                   edts.setHint("Search Country");
			        edts.setTextSize(15);
			        Button btns = new Button(this); 
			        btns.setLayoutParams(new ActionBar.LayoutParams(80,35));
			        temp=1;
			        btns.setText("Done");
			        // Enter or the IME action hides the keyboard, again focusing first name when
			        // nothing has focus, then runs the search.
			        edts.setOnEditorActionListener(new TextView.OnEditorActionListener(){
		        	 @Override
		        	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	       
		        		 if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
		        		 return false;
		        	 }
		        	 InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			    	   InputMethodManager inputManager1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
			    	   if(profile.this.getCurrentFocus()==null)
			    	   	{
			    	   	edtfirst.requestFocus();
			    	   	}
			       inputManager.hideSoftInputFromWindow(profile.this.getCurrentFocus().getWindowToken(), 
			       InputMethodManager.HIDE_NOT_ALWAYS);
			       fun_search(edts.getText().toString());
		        	 return true;
		        	 }
		        	 });
			        // Done runs the same search as Enter but leaves the keyboard as it is.
			        btns.setOnClickListener(new View.OnClickListener() {
			            public void onClick(View arg0) {
			            	fun_search(edts.getText().toString());
		   
			            }
			        });
			        
					layout.addView(btns);         
			        layout.addView(edts); 
			        Log.i("tag", "countcout="+country_count);
			        // Lists countrydesc1[1] to countrydesc1[country_count1 - 1]. After a search
			        // with two matches, country_count1 is 3, so rows 1 and 2 are shown.
			        for (int i = 1; i < country_count1; i++) { 
			            TextView t = new TextView(this);
			            // the id is the index into countrydesc1
			            t.setId(i); 
			            t.setTextColor(Color.BLACK);
			            t.setBackgroundColor(Color.WHITE);
			            Log.i("tag", countrydesc1[i].toString()+"length="+countrydesc1.length);
			            t.setText(countrydesc1[i].toString()); 
			            t.setGravity(Gravity.NO_GRAVITY); 
			            t.setPadding(5, 0, 0, 0);
			            t.setTextSize(15);
			            // A click copies the row's text into edtcountry. The country id is
			            // resolved from that name later, in fun_submitprofile, not here.
			            t.setOnClickListener(new View.OnClickListener() {
						      public void onClick(View v) {
						    	  Log.i("tag", "selected countryid="+selected_countryid);
						    	 
						    	  table_country.setVisibility(View.INVISIBLE);
						    	   edtcountry.setText(countrydesc1[v.getId()].toString());
						    	  fun_touch();
						         
						      }
						    });   
			            layout.addView(t);   
			        }  
			        // Wrapping the rows in a ScrollView lets a long list scroll inside the fixed
			        // panel.
			        ScrollView scroll = new ScrollView(this);  
			        scroll.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
			       scroll.addView(layout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
			       table_country.addView(scroll);
		        	
		 	}
	 	 public void fun_search(String edts)
		 	{
			 		// Matches are packed from index 1 of countrydesc1 over its current contents.
			 		// Entries past the last match keep old values but are not shown, because
			 		// country_count1 is cut to temp.
			 		temp=1;
		 	            for(int i=1;i<=country_count;i++)
		 	            {
		 	               int length = edts.length();
		 	               // Names shorter than the query are skipped, which also keeps
		 	               // substring(0, length) in range.
		 	               if(countryname1[i].length()>=length)
		 	               {
		 	               String p = countryname1[i].substring(0, length);
		 	            
		 	               Log.d("tag", "contryname="+countryname1[i]);
		 	               Log.d("tag", "p="+p);
		 	               // Case-insensitive prefix match. "in" matches "India" and "Indonesia"
		 	               // but not "Iran". An empty query gives substring(0, 0), which matches
		 	               // every name and lists them all again.
		 	               if(edts.equalsIgnoreCase(p))
		 	               {
		 	            	   
		 	            	  countrydesc1[temp] = countryname1[i];
		 	            	 Log.d("tag", "inside if"+countrydesc1[temp]);
		 	            	  temp++;
		 	               }   
		 	               }
		 	            
		 	            }
		 	           // With no match, only country_count1 is reset to the full count. The list
		 	           // is not redrawn, so the panel keeps showing the previous rows.
		 	           if(temp>1)
		 	           {
		 	        	   country_count1 = temp;
		 	              Log.d("tag", "temp="+temp);
		 	              Log.d("tag", "coutry_count1="+country_count1);
		 	              fun_countrydisplay();
		 		        	
		 	            
		 	           }
		 	           else
		 	           {
		 	        	  country_count1 = country_count + 1;
		 	           }
		 	  }
	 	 public void fun_birthdate(View v)
		  {
			  fun_keyboardclose();
		      fun_touch();
		      int[] location = new int[2];
		      v.getLocationOnScreen(location);
		      // Hides other panels and the keyboard, then opens the date panel above the tapped
		      // field.
		      lineardate.setY(location[1]-140);
		      lineardate.setVisibility(v.VISIBLE);
		  }
	 	  public void fun_setdate(View v)
		  {
	 		 lineardate.setVisibility(v.INVISIBLE);
	 	    // DatePicker months are 0-based, hence the +1. The text is month/day/year without zero
	 	    // padding: month index 2, day 5, year 1990 gives "3/5/1990".
	 	    String date = (dp.getMonth()+1) + "/" + dp.getDayOfMonth() + "/" + dp.getYear();
	 	    Log.i("tag", "month="+(dp.getMonth()+1));
	 	    edtbirthdate.setText(date);
		  }
	 	 public void fun_gender(View v)
		  {
			  fun_keyboardclose();
		      fun_touch();
		      
		      int[] location = new int[2];
		      v.getLocationOnScreen(location);
		      lineargender.setY(location[1]-70);
		      lineargender.setVisibility(v.VISIBLE);
		  }
	 	
		  public void fun_setgender(View v)
		  {
			  // Any other clicked view just closes the panel without changing the gender.
			  int id = v.getId();
			switch (id) {
			case R.id.btnmale:
				edtgender.setText("Male");
				break;
			case R.id.btnfemale:
				edtgender.setText("Female");
				break;
			default:
				break;
			}
			lineargender.setVisibility(v.INVISIBLE);
		  }
		  
		  public void fun_setheight(View v)
		  {
			  fun_keyboardclose();
		      fun_touch();
		      int[] location = new int[2];
		      v.getLocationOnScreen(location);
		      linearheight.setY(location[1]-90);
		      linearheight.setVisibility(v.VISIBLE);
		  }
		  
		  public void fun_putheight(View v)
		  {
			  // Sets the height unit label that fun_submitprofile later sends as highttype. Any
			  // other id only closes the panel.
			  int id = v.getId();
			  if(id==R.id.btninch)
			  {
				  btnh.setText("Inches");
				  Log.i("tag", "inside inch");
			  }
			  else if(id==R.id.btncenti)
			  {
				  btnh.setText("Centimeters");
				  Log.i("tag", "inside cenrti");
			  } 
			  linearheight.setVisibility(v.INVISIBLE);
		  }
		  
		  public void fun_setweight(View v)
		  {
			  fun_touch();
			  fun_keyboardclose();
			  int[] location = new int[2];
			  v.getLocationOnScreen(location);
			  linearweight.setY(location[1]-90);
			  linearweight.setVisibility(v.VISIBLE);
		  }
		  
		  public void fun_putweight(View v)
		  {
			  // Sets the weight unit label sent as weighttype; "Kgs." keeps its trailing dot. Any
			  // other id only closes the panel.
			  int id = v.getId();
			  if(id==R.id.btnkgs)
			  {
				  btnw.setText("Kgs.");
				  Log.i("tag", "inside inch");
			  }
			  else if(id==R.id.btnlbs)
			  {
				  btnw.setText("Lbs");
				  Log.i("tag", "inside cenrti");
			  } 
			  linearweight.setVisibility(v.INVISIBLE);
			  
		  }
		  
		  public void fun_bloodgroup(View v)
		  {
			  fun_touch();
			  fun_keyboardclose();
			  int[] location = new int[2];
			  v.getLocationOnScreen(location);
			  // The blood group panel opens further above the tapped field than the smaller panels
			  // do.
			  linearbloodgroup.setY(location[1]-300);
			  linearbloodgroup.setVisibility(v.VISIBLE);
		  }
		  
		  public void fun_setbloodgroup(View v)
		  {
			  int id = v.getId();
				// Each button maps to a fixed label, and the panel closes on any view.
				switch (id) {
				case R.id.btna:
					edtboolgroup.setText("A+");
					break;
				case R.id.btnb:
					edtboolgroup.setText("B+");
					break;
				case R.id.btnab:
					edtboolgroup.setText("AB+");
					break;
				case R.id.btnan:
					edtboolgroup.setText("A-");
					break;
				case R.id.btnbn:
					edtboolgroup.setText("B-");
					break;
				case R.id.btnabn:
					edtboolgroup.setText("AB-");
					break;
				case R.id.btnon:
					edtboolgroup.setText("O-");
					break;
				case R.id.btno:
					edtboolgroup.setText("O+");
					break;
				default:
					break;
				}
				linearbloodgroup.setVisibility(v.INVISIBLE);
		  }
		  
		  public void fun_submitprofile(View v)
		  {
			  fun_touch();
			  // Copies every form field into the static fields before validation, so they change
			  // even when a check below fails.
			  username = edtusername.getText().toString();
			  
			  firstname = edtfirst.getText().toString();
			   
			  middlename = edtmiddle.getText().toString();
			    	        
			  lastname = edtlast.getText().toString();
			    	       
			  email = edtemail.getText().toString();
			    	       
			  secondemail = edtsecondemail.getText().toString();
			    	       
			  workphone = edtworkphone.getText().toString();
			        	     
			  homephone = edthomephone.getText().toString();
			    	       
			  mobilephone = edtmobilephone.getText().toString();
			    	        
			  workfax = edtworkfax.getText().toString();
			    	        
			  homefax = edthomefax.getText().toString();
			    	      
			  adddress = edtaddress.getText().toString();
			    	       
			  city	= edtcity.getText().toString();
			    	       
			  state	= edtstate.getText().toString();
			    	        
			  zip = edtzip.getText().toString();
			    	        
			  weight = edtweight.getText().toString();
			    	        
			  height = edtheight.getText().toString();
			    	       
			  // Only '+' is rewritten. "AB+" becomes "AB%2B", while "O-" stays as it is.
			  bloodgroup = edtboolgroup.getText().toString();
			    	        
			  // '+' is URL-encoded
			  bloodgroup = bloodgroup.replace("+", "%2B");
			  
			  dateofbirth = edtbirthdate.getText().toString();
			 
			 gender =  edtgender.getText().toString();
			 
			 // Turns display text back into codes: "Male" becomes "M" and "Female" becomes "F".
			 // Any other text is sent as typed.
			 if(gender.length()>0)
	          {
	           if(gender.equals("Male"))
	        	  gender = "M";
	           else if(gender.equals("Female"))
	        	   gender = "F";
	          }
			 // Reverse of the lookup in onCreate, using an exact, case-sensitive name match with
			 // the last match kept. Text matching no loaded name, such as a mistyped country,
			 // gives "0".
			 int p=0;
			 String c = edtcountry.getText().toString();
		     for(int i = 1;i<=profile.country_count;i++)
	    	       {
	    	    	   if(c.equals(profile.countryname1[i]))
	    	    	   {
	    	    		   p=i;
	    	    	   }
	    	       }
		     if(p==0)
		     {
		    	 selected_countryid="0";
		     }
		     else
		     {
		      selected_countryid = profile.countryid[p];
		     }
			 
			  // Units are sent as the button labels, e.g. "Inches", "Centimeters", "Kgs." or
			  // "Lbs".
			  highttype = btnh.getText().toString();
			  weighttype = btnw.getText().toString();
			  
			  alertdialogmanagment alert = new alertdialogmanagment();

	         boolean flag=false;
	         // Only the first failing check shows an alert and takes focus, first name before last
	         // name. flag then stops the submission.
	         if (firstname.length() <=0) {

	          // Show Alert Message
	         alert.showAlertDialog(profile.this,"MESSAGE","Please enter firstname", false);
	        edtfirst.requestFocus();

	         flag=true;
	         } else if (lastname.length() <=0) {
	          // Show Alert Message
	         alert.showAlertDialog(profile.this,"MESSAGE","Please enter lastname", false);
	        edtlast.requestFocus();
	          flag=true;
	         }
	         if(flag==false)
	         {
	        // When the profile could not be sent, this screen closes and the main activity opens.
	        // Once it is saved, the app goes to the menu. In both cases this screen finishes.
	        if (profile_java.fun_submitprofile()) {
			    // A true result from profile_java.fun_submitprofile() calls fun_pullparser, which
			    // opens the main activity. A false result calls fun_menu. Both paths finish this
			    // screen.
			    fun_pullparser();
			   
			    } else {
			     
			     fun_menu();
			    }    
	         }
		       
		  }
		  public void fun_menu()
   	      {
		  // Finishes this screen and opens the menu activity.
		  finish();
		  Intent in = new Intent(getApplicationContext(),Ahv_menu.class);
		  startActivity(in);
   	      }
	 	 
	 	 public void fun_cancel(View v)
		  {
			 // Edits are dropped, since the static fields are only written by fun_submitprofile.
			 fun_touch();
			 fun_menu();
		  }
	 	 
	 	@Override
	 	public boolean dispatchTouchEvent(MotionEvent ev) {
			 // Only ACTION_HOVER_ENTER hides the menu and panels. Every event is still passed to
			 // super, so normal touch handling is unchanged.
			 switch (ev.getAction()) {
			    case MotionEvent.ACTION_HOVER_ENTER:
			    	fun_touch();
			        break;
			 }
			    return super.dispatchTouchEvent(ev);
			}
	 	public void fun_pullparser()
		 {
			// Finishes this screen and opens the main activity. Both onCreate and
			// fun_submitprofile route here on a true result from profile_java.
			finish();
			  Intent i = new Intent(getApplicationContext(),Ahv_mainActivity.class);
				startActivity(i); 
		 }
	 	public void fun_schedule(View v)
	  	 {
	  		 
	  		// The schedule activity is started before finish(); finishing right after means Back
	  		// does not return to this form.
	  		Intent i = new Intent(getApplicationContext(),schedule.class);
	 		startActivity(i); 
	 		finish();
	     }


}
