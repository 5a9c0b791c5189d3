/*
 * Activity where a signed-in user changes their password. fun_submit reads the three fields and
 * checks that the new and confirm values match. fun_changepassword then sends the URL-encoded
 * values to the ChangePassword endpoint through getUrlData and pulls the Message text out of the
 * XML reply. The activity also carries the app's shared navigation: a main menu chosen from
 * veriable_file.cregtype, a submenu filled from veriable_file.recorddesc, and fun_* click handlers
 * that start other activities. Static message and result pass text from the network and parsing
 * code to the dialogs.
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

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class change_password extends Activity {
	
	String current_pass = null,new_pass=null,confirm_pass=null;
	/**
	 * Written by fun_changepassword and getUrlData; read by fun_submit and fun_close. Being
	 * static, it keeps its value across instances.
	 */
	static String message;
	TextView txtusername;
	XmlPullParser parser;
	EditText edtcurrent;
	EditText edtnew;
	EditText edtconfirm;
	Button btnsubmit;
	Button btncancel;
	TableLayout tl1,main_menu;
	static String url;
	/**
	 * Text of the latest TEXT event; copied into message when a Message tag closes.
	 */
	static String result;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		txtusername=(TextView) findViewById(R.id.textView9);
		main_menu=(TableLayout) findViewById(R.id.main_menu);

		txtusername.setFocusableInTouchMode(true);
		txtusername.requestFocus();
		txtusername.setText(veriable_file.username);
		// Fills the submenu before main_menu is reassigned below.
		this.set_submenu();
		
		 // The match ignores case: "a" or "A" picks main_menu_p, "k" or "K" picks TableLayout_e,
		 // and anything else keeps main_menu.
		 if(veriable_file.cregtype.equalsIgnoreCase("a"))
		 {
			main_menu=(TableLayout) findViewById(R.id.main_menu_p);
		 }
		else if(veriable_file.cregtype.equalsIgnoreCase("K"))
		{
			main_menu=(TableLayout) findViewById(R.id.TableLayout_e);
		}
		else
		{
			main_menu=(TableLayout) findViewById(R.id.main_menu);
		}

			// The suffix rules are: both organisation and registration type non-empty gives "(org,
			// type)"; only the organisation gives the username again; only the type gives
			// "(type)"; neither leaves the name alone. For example, username "user", org "Clinic"
			// and empty type show "user (user)".
			if(veriable_file.org_name.length()>0 &&veriable_file.regtype.length()>0){
				txtusername.setText(txtusername.getText().toString()+" ("+veriable_file.org_name+", "+veriable_file.regtype+")");
			}else if(veriable_file.org_name.length()>0){
				txtusername.setText(txtusername.getText().toString()+" ("+veriable_file.username+")");
			}else if(veriable_file.regtype.length()>0){
				txtusername.setText(txtusername.getText().toString()+" ("+veriable_file.regtype+")");
			}

			edtcurrent=(EditText) findViewById(R.id.EditText03);
			edtnew=(EditText) findViewById(R.id.EditText02);
			edtconfirm=(EditText) findViewById(R.id.EditText01);
			btnsubmit=(Button) findViewById(R.id.Button02);
			btncancel=(Button) findViewById(R.id.Button01);
			
			edtcurrent.setFocusableInTouchMode(true);
			edtcurrent.requestFocus();
			
			edtconfirm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		        @Override
		        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		            // A null event, as from a soft-keyboard action, or an Enter key submits. Other
		            // keys return false so default handling goes on.
		            if (event != null && event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
		                return false;
		            } else {
		                Log.i("fun_t","inside fun_t");
		                fun_submit();
		                return true;
		            }
				} 
			});			
	
			btnsubmit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					fun_submit();
				}
			});
	}
	
	/**
	 * Shows the children at indexes 3 up to, but not including, (menu_count+1)*2. For menu_count
	 * 3, that is indexes 3 to 7. Each Button found gets id p, counting from 0, and the label
	 * recorddesc[p]. fun_submenuaction later uses that id as an index into menu_recordid.
	 */
	public void set_submenu(){
        
    	tl1=(TableLayout) findViewById(R.id.submenu);
    	int p=0;
    	for(int i=3;i<(veriable_file.menu_count+1)*2;i++){
    		View v=tl1.getChildAt(i);
    		if(v instanceof TextView)
    		{
    			v.setVisibility(View.VISIBLE);
    		}
    		if(v instanceof Button){
    			
    			int id = v.getId();
    			// The lookup uses the layout id before setId replaces it with p.
    			Button b=(Button) findViewById(id);
    			b.setVisibility(View.VISIBLE);
    			b.setId(p);
    			b.setText(veriable_file.recorddesc[p].toString());
    			p++;
    		}
    	}
    }
	
	
	public void fun_submit(){
		
		fun_closekeyboard();
		alertdialogmanagment alert=new alertdialogmanagment();
		
		// Checks the length of the field's text; an empty current password stops here.
		if((edtcurrent).length() > 0){		
		
		current_pass=edtcurrent.getText().toString();
		new_pass=edtnew.getText().toString();
		confirm_pass=edtconfirm.getText().toString();
		
		if(new_pass.equals(confirm_pass))
		{
			
			// true means the reply could not be parsed as XML; the user is then sent back to the
			// main screen.
			boolean error=fun_changepassword();
			if (error==true)
			{
				fun_pullparser();
			}
			else
			{
				// Success is recognised only by this exact message text. Any other message is
				// shown, and all three fields are cleared.
				if(message.equals("Password Changed successfully."))
				{
					fun_close();
				}
				else
				{
					alert.showAlertDialog(this, "MESSAGE", message, false);
					edtcurrent.requestFocus();
					InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(edtcurrent, 0);
					edtcurrent.setText("");
					edtnew.setText("");
					edtconfirm.setText("");
					edtcurrent.requestFocus();
				}
			}
			
		}else
		{
			alert.showAlertDialog(this, "MESSAGE", "New password and Confirm password does not match", false);
			edtnew.requestFocus();
			edtnew.setText("");
			edtconfirm.setText("");
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(edtnew, 0);
		}
	}else
	{
		alert.showAlertDialog(this, "MESSAGE", "Please enter current password", false);
		edtcurrent.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(edtcurrent, 0);
		
	}

	}
	/**
	 * Non-cancelable dialog showing message. Pressing Ok finishes the activity, so the user cannot
	 * dismiss the dialog and stay on the form.
	 */
	public void fun_close(){
		AlertDialog.Builder builder = new AlertDialog.Builder(change_password.this);
		builder.setTitle("Message");
		builder.setMessage(message)
		.setCancelable(false)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) 
			{
				finish();
				fun_closekeyboard();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();

	}
	
	public void fun_closekeyboard(){
		
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
	    InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	public void fun_cancel(View v){
		fun_closekeyboard();
		fun_menu(v);
	}
	
	// Returns true only when the response could not be parsed as XML
	public boolean fun_changepassword(){		

		// Stays true only on the XmlPullParserException path. For example, if getUrlData returns
		// null, the InputStreamReader constructor throws NullPointerException, the generic catch
		// sets message to "error" and returns false, and fun_submit shows "error" in a dialog.
		boolean error=true;

		try
		{
			// Each password is URL-encoded as UTF-8, so spaces and ampersands cannot split the
			// query. For example, "a b&c" is sent as "a+b%26c".
			url=  veriable_file.host+"ChangePassword?UserId="+veriable_file.userid+"&CurrentPassword="+URLEncoder.encode(current_pass, "UTF-8")+"&NewPassword="+URLEncoder.encode(new_pass, "UTF-8")+"&ConfirmPassword="+URLEncoder.encode(confirm_pass, "UTF-8");

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new InputStreamReader(getUrlData(url)));
			int event=xpp.getEventType();	
			while(true)
			{
				xpp.next();
				event=xpp.getEventType();

				if(event==XmlPullParser.TEXT)
				{
					result=xpp.getText();
				}
				if(event==XmlPullParser.END_TAG)
				{					
					String tag=xpp.getName();						
					// The first Message tag ends parsing; any later content is not read.
					if (tag.equals("Message"))
					{
						message=result;
							error = false;
							break;

					}


				}
				// A reply with no Message element is reported as "error".
				if(event==XmlPullParser.END_DOCUMENT)
				{
					message = "error";
					error = false;
					break;
				}
			} 
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch(Exception ex)
		{
			error=false;
			ex.printStackTrace();
			message = "error";
			
		}
		return error;

	}

	/**
	 * Unlike the attachment download, this catches every failure itself. It sets message to
	 * "error" and returns null instead of throwing.
	 */
	public static InputStream getUrlData(String url) 
	{

		InputStream content=null;
		try
		{
			HttpGet method = new HttpGet( new URI(url) );
			HttpResponse res = Ahv_mainActivity.client.execute( method );
			content=res.getEntity().getContent();
			
		}
		catch(Exception ex)
		{
			message = "error";
			
			
		}
			return content;
	}
	
	/**
	 * Toggles the submenu between visible and invisible without refilling it.
	 */
	public void fun_submenu(View v) 
	{
		tl1=(TableLayout) findViewById(R.id.submenu);
		if (tl1.getVisibility() == View.INVISIBLE) 
		{

			tl1.setVisibility(View.VISIBLE);
		} 
		else 
		{
			tl1.setVisibility(View.INVISIBLE);
		}
		
	}		
	
	/**
	 * Sets act to 1 before opening the record screen. The btnmedical button opens all records. Any
	 * other button's id is the index given by set_submenu, which selects the menu record id and
	 * header text.
	 */
	public void fun_submenuaction(View v)
	{
		TableLayout layout = (TableLayout) findViewById(R.id.submenu);
		veriable_file.act=1;
		switch (v.getId()) 
		{
		case R.id.btnmedical:
			patient_global.txtheader = "All Medical Records";
			Intent all = new Intent(getApplicationContext(),
					patient_health_record.class);
			startActivity(all);
			break;
		default:
			veriable_file.menuid = veriable_file.menu_recordid[v.getId()];
			patient_global.txtheader = veriable_file.recorddesc[v.getId()];
			Intent k = new Intent(getApplicationContext(),
					patient_health_record.class);
			startActivity(k);
			break;
		}
		fun_touch();
	}
	
	/**
	 * Click version of set_submenu: toggles the submenu's visibility, then repeats the same
	 * show-and-relabel pass as the no-argument version.
	 */
	public void set_submenu(View v1)
	{
		TableLayout tl = (TableLayout) findViewById(R.id.submenu);
		if (tl.getVisibility() == View.INVISIBLE) {
			tl.setVisibility(View.VISIBLE);
		} else {
			tl.setVisibility(View.INVISIBLE);
		}

		int p = 0;
		for (int i = 3; i < (veriable_file.menu_count + 1) * 2; i++) {
			View v = tl.getChildAt(i);
			if (v instanceof TextView) {
				v.setVisibility(View.VISIBLE);
			}
			if (v instanceof Button) {

				int id = v.getId();
				Button b = (Button) findViewById(id);
				b.setVisibility(View.VISIBLE);
				b.setId(p);
				b.setText(veriable_file.recorddesc[p].toString());
				p++;
			}
		}

	}
	
	
	private static void fun_dispaly(HttpResponse res)
	{
		try {
			HttpEntity r = res.getEntity();
			String respStr = EntityUtils.toString(r);
		} catch (ClientProtocolException e) {
        	
			e.printStackTrace();
		} catch (IOException e) {
        
			e.printStackTrace();
		}
	}	

	/**
	 * Closes this screen and returns to the main activity; used when the change-password reply
	 * cannot be parsed.
	 */
	public void fun_pullparser()
	{
			finish();
			Intent i = new Intent(getApplicationContext(), Ahv_mainActivity.class);
			startActivity(i);						
	}
	
	/**
	 * Hides the main menu and the submenu if they are showing; each is checked for null first.
	 */
	public void fun_touch()
	{	

		if (main_menu != null && main_menu.getVisibility() == View.VISIBLE)
			main_menu.setVisibility(View.INVISIBLE);

		if (tl1 != null && tl1.getVisibility() == View.VISIBLE)
			tl1.setVisibility(View.INVISIBLE);

	}
	/**
	 * Hides both menus first, then shows the main menu only if it was hidden, so the submenu never
	 * stays open alongside it.
	 */
	public void display_menu(View v)
	{ fun_closekeyboard();
	if(main_menu.getVisibility()==View.INVISIBLE){
		this.fun_touch();
		main_menu.setVisibility(View.VISIBLE);
	}else
	{
		this.fun_touch();
		main_menu.setVisibility(View.INVISIBLE);			
	}
	
	}
/**
 * Handlers that call finish take this screen off the back stack. The support, menu and
 * change-password handlers keep it and only hide the menus.
 */
public void fun_schedule(View v) {
    	
    	Intent i=new Intent(getApplicationContext(),schedule.class);
    	startActivity(i);
    	finish();
    }
public void fun_viewrecord(View v){
	finish();
    	Intent i=new Intent(getApplication(),patient_list.class);
    	startActivity(i);
    }
public void fun_activitylist(View v){
	finish();
    	Intent i=new Intent(getApplicationContext(),activity_list.class);
    	startActivity(i);
    	
    }
public void fun_support(View v){
	fun_touch();
    	Intent i=new Intent(getApplicationContext(),support.class);
    	startActivity(i);
    }
public void fun_menu(View v){
	fun_touch();
		Intent i=new Intent(getApplicationContext(),Ahv_menu.class);
		startActivity(i);
		
	}
/**
 * Clears the stored preferences before going back to the main activity.
 */
public void fun_signout(View v){
		finish();
		Ahv_mainActivity.clearpref();
		Intent i=new Intent(getApplicationContext(),Ahv_mainActivity.class);
		startActivity(i);
	}
/**
 * Overload taking a View. It opens a new instance of this screen and is separate from the
 * no-argument method that sends the request.
 */
public void fun_changepassword(View v){
	fun_touch();
		Intent i=new Intent(getApplicationContext(),change_password.class);
		startActivity(i);
	}



public void fun_trustee(View v){
	Intent i = new Intent(getApplicationContext(), trustee.class);
	startActivity(i);
	finish();
}

public void fun_trustedcontact(View v){
	Intent i = new Intent(getApplicationContext(), trusted_contact.class);
	startActivity(i);
	finish();
}

public void fun_patientprofile(View v){
	Intent i = new Intent(getApplicationContext(), patient_profile.class);
	startActivity(i);
	finish();
}

public void fun_profile(View v){
	finish();
	Intent i = new Intent(getApplicationContext(), profile.class);
	startActivity(i);		
}

public void fun_user(View v){
	finish();
	Intent i = new Intent(getApplicationContext(), user.class);
	startActivity(i);		
}

public void fun_department(View v){
	Intent i = new Intent(getApplicationContext(), department.class);
	startActivity(i);
	finish();
}

public void fun_medicalprotocol(View v){
	Intent i = new Intent(getApplicationContext(), medical_protocol.class);
	startActivity(i);
	finish();
}
/**
 * Sets act to 2, unlike the submenu path, which sets it to 1, before opening the same record
 * screen.
 */
public void fun_empviewrecord(View v){
	veriable_file.act=2;
	Intent i = new Intent(getApplicationContext(), patient_health_record.class);
	startActivity(i);
	finish();
}

public void fun_employee(View v){
	Intent i = new Intent(getApplicationContext(), employeeprofile.class);
	startActivity(i);
	finish();
}

public void fun_medicallist(View v){
	Intent i = new Intent(getApplicationContext(), Patient_Medical_List.class);
	startActivity(i);	
	finish();
}

public void fun_medicalprofile(View v){
	Intent i = new Intent(getApplicationContext(), medical_profile.class);
	startActivity(i);	
	finish();
}

public void fun_employees(View v){
	Intent i = new Intent(getApplicationContext(), employee.class);
	startActivity(i);
	finish();
}

public void profile_emp(View v){
	Intent i = new Intent(getApplicationContext(), employeeprofile.class);
	startActivity(i);	
	finish();
}
}
