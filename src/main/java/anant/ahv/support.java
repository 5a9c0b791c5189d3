/*
 * Shows the support form screen. It fills the header with the user name, looks up the user's email
 * to prefill the sender field, validates the form and sends it as a Support request. Both requests
 * go through fun_support, which fetches whatever URL is in the static url field with getUrlData
 * and saves the Message and vEmail texts into message and email. The remaining handlers toggle the
 * slide-out menu and move to other screens, most of them finishing this activity.
 */
package anant.ahv;

import android.net.Uri;
import anant.ahv.employee.department;
import anant.ahv.employee.employee;
import anant.ahv.employee.employeeprofile;
import anant.ahv.employee.medical_profile;
import anant.ahv.employee.medical_protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class support extends Activity {
	TextView txtusername;
	/**
	 * url is the input of fun_support and must be set before each call; result and message hold
	 * what that call reads.
	 */
	static String url,result,message;
	Button btnsubmit,btncancel;
	EditText edtsender,edtsubject,edtbody;
	FrameLayout fm;
	LinearLayout main_menu;
	String sender=null;
	String subject=null;
	String body=null;
	String email;
	@Override
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_support);
		txtusername=(TextView)findViewById(R.id.textView9);
		txtusername.setText(veriable_file.username);
		// Registration type K uses the TableLayout_e menu, all others main_menu; display_menu and
		// fun_touch act on whichever was chosen.
		if(veriable_file.cregtype.equalsIgnoreCase("K"))
		{
			main_menu=(LinearLayout)findViewById(R.id.TableLayout_e);
		}
		else
		{
			main_menu=(LinearLayout)findViewById(R.id.main_menu);
		}
		// Header suffix: with both values present it appends " (org, regtype)"; with only the
		// organisation it appends the user name again; with only the registration type it appends
		// that alone; with neither the name is left as is.
		if(veriable_file.org_name.length()>0&&veriable_file.regtype.length()>0)
		{
			txtusername.setText(txtusername.getText().toString()+" ("+veriable_file.org_name+", "+veriable_file.regtype+")");	
		}
		else if(veriable_file.org_name.length()>0)
		{
			txtusername.setText(txtusername.getText().toString()+" ("+veriable_file.username+")");
		}
		else if(veriable_file.regtype.length()>0)
		{
			txtusername.setText(txtusername.getText().toString()+" ("+veriable_file.regtype+")");
		}
		final alertdialogmanagment alert=new alertdialogmanagment();
		edtsender=(EditText)findViewById(R.id.EditText03);
		edtsubject=(EditText)findViewById(R.id.EditText02);
		edtbody=(EditText)findViewById(R.id.EditText01);
		edtsubject.setFocusableInTouchMode(true);
		edtsubject.requestFocus();
		
		btnsubmit=(Button)findViewById(R.id.Button02);
		btncancel=(Button)findViewById(R.id.Button01);
		// The first call fetches the patient's details synchronously during onCreate, so the
		// vEmail value is already in email when the sender field is filled.
		url=veriable_file.host+"GetAHVPatientOtherDetail?PatientId="+veriable_file.userid;
		   fun_support();
		   edtsender.setText(email);
		btnsubmit.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v)
			{
				fun_closekeyboard();
				fun_touch();
				// From and subject are required; the body may be empty.
				if(edtsender.length()<=0)
				{
					alert.showAlertDialog(support.this, "MESSAGE", "Please enter from", false);	
				}
				else if(edtsubject.length()<=0)
				{
					alert.showAlertDialog(support.this, "MESSAGE", "Please enter subject", false);	
				}
				
				else
				{
					sender=edtsender.getText().toString();
					subject=edtsubject.getText().toString();
					body=edtbody.getText().toString();
					           // Replacing url here makes the next fun_support call send the form
					           // instead of repeating the detail lookup.
					           url=veriable_file.host+"Support?From="+Uri.encode(sender)+"&Subject="+Uri.encode(subject)+"&Message="+Uri.encode(body);
					// true means the reply could not be parsed as XML, and fun_pullparser returns
					// to Ahv_mainActivity. Otherwise the service's Message, or "error", is shown
					// and the subject and body are cleared for a new request.
					if(fun_support())
					{
							fun_pullparser();	
					}
					else
					{
						alert.showAlertDialog(support.this, "MESSAGE", message, false);
						edtsubject.setText("");
						edtbody.setText("");
						edtsubject.requestFocus();
					}
				}
					}
		});
	}
	public void fun_closekeyboard()
	{
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE); 
		inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
                                              InputMethodManager.HIDE_NOT_ALWAYS);
	}
	public void fun_cancel(View v)
	{
		fun_menu(v);
	}
	/**
	 * Returns true only on XmlPullParserException. If the request fails, getUrlData returns null,
	 * the InputStreamReader constructor throws, and the generic catch sets message to "error" and
	 * returns false, so the caller shows that text.
	 */
	public boolean fun_support()
	{
		try
		{
			 Log.i("uri", url);
			 // Spaces become '+' and newlines %0d in any part of the URL not already encoded.
			 url=url.replace(' ', '+');
			 url=url.replace("\n", "%0d");
			 XmlPullParserFactory factory;
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
		parser.setInput(new InputStreamReader(getUrlData(url)));
		int eventType = parser.getEventType();

		do {
				parser.next();
				eventType = parser.getEventType();
				if (eventType == XmlPullParser.TEXT) {
					// result keeps the latest text event, read when the following end tag closes.
					result = parser.getText();
					Log.i("inside event type",result);
				}
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();
					if (name.equals("Message")) {
						message=result;
						Log.i("Message",result);
						
						}
						else if(name.equals("vEmail")) {
							
							email=result.trim();
						}
						
						
				}

			} while (eventType != XmlPullParser.END_DOCUMENT);
		} catch (XmlPullParserException e) 
		{
			e.printStackTrace();
			return true;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			message="error";
		}
		
		return false;
	}
	/**
	 * Any failure is logged and sets message to "error", and the method returns null instead of
	 * throwing.
	 */
	public static InputStream getUrlData(String url)
	{
		InputStream content=null;
		try
		{
			HttpGet method=new HttpGet(new URI(url));
			HttpResponse res= Ahv_mainActivity.client.execute(method);
		content=res.getEntity().getContent();

		}
	catch(Exception e) {
		Log.i("error", e.toString());
		message="error";
	}
	return content;

	}

	/**
	 * Reads the whole entity into a string only to log it.
	 */
	private static void fun_dispaly(HttpResponse res)
	{
		try {
			HttpEntity r=res.getEntity();
			String xmlString = EntityUtils.toString(r);
			Log.i("respose body", xmlString);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void fun_viewrecord(View v) {
		finish();
		Intent i=new Intent(getApplication(),patient_list.class);
		startActivity(i);
	}
	public void fun_activitylist(View v) {
		finish();
		Intent i=new Intent(getApplicationContext(),activity_list.class);
		startActivity(i);
	}
	/**
	 * Hides the keyboard, then toggles the menu between visible and invisible.
	 */
	public void display_menu(View v) {
		fun_closekeyboard();
		if(main_menu.getVisibility()==View.INVISIBLE)
		{
			main_menu.setVisibility(View.VISIBLE);	
		}
		else
		{
			main_menu.setVisibility(View.INVISIBLE);
		}
		
	}
	public void fun_support(View v) {
		finish();
		Intent i=new Intent(getApplicationContext(),support.class);
		startActivity(i);
	}
	/**
	 * Clears saved preferences through Ahv_mainActivity.clearpref before returning to the main
	 * activity.
	 */
	public void fun_signout(View v) {
		finish();
		Ahv_mainActivity.clearpref();
		Intent i=new Intent(getApplicationContext(),Ahv_mainActivity.class);
		startActivity(i);
	}
	public void fun_changepassword(View v) {
		fun_touch();
		Intent i=new Intent(getApplicationContext(),change_password.class);
		startActivity(i);
	}
	public void fun_menu(View v) {
		fun_touch();
		Intent i=new Intent(getApplicationContext(),Ahv_menu.class);
		startActivity(i);
	}
	/**
	 * Closes the menu if it is open; called before navigation and on submit so it is not left
	 * showing.
	 */
	public void fun_touch()
	{
		if(main_menu.getVisibility()==View.VISIBLE)
		{
		main_menu.setVisibility(View.INVISIBLE);	
		}
	}
	
	public void fun_keyboardclose()
	{
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE); 
		inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
                                              InputMethodManager.HIDE_NOT_ALWAYS);
	}
	public void fun_user(View v) {
		finish();
		Intent i=new Intent(getApplicationContext(),user.class);
		startActivity(i);
	}
	public void fun_profile(View v) {
		finish();
		Intent i=new Intent(getApplicationContext(),profile.class);
		startActivity(i);
	}
	
	
//employee screen
	public void fun_department(View v) {
		Intent i=new Intent(getApplicationContext(),department.class);
		startActivity(i);
		finish();
	}
	public void fun_medicalprotocol(View v) {
		Intent i=new Intent(getApplicationContext(),medical_protocol.class);
		startActivity(i);
		finish();
	}
	public void fun_empviewrecord(View v) {
		// Sets veriable_file.act to 2 before opening patient_health_record, which can read that
		// shared value.
		veriable_file.act=2;
		Intent i=new Intent(getApplicationContext(),patient_health_record.class);
		startActivity(i);
		finish();
	}
	/**
	 * Called when the support reply cannot be parsed: closes this screen and opens
	 * Ahv_mainActivity.
	 */
	public void fun_pullparser() {
		finish();
		Intent i=new Intent(getApplicationContext(),Ahv_mainActivity.class);
		startActivity(i);
	}
	
	public void fun_employee(View v) {
		Intent i=new Intent(getApplicationContext(),employeeprofile.class);
		startActivity(i);
		finish();
	}
	public void fun_medicalprofile(View v) {
		Intent i=new Intent(getApplicationContext(),medical_profile.class);
		startActivity(i);
		finish();
	}
	public void fun_schedule(View v) {
		Intent i=new Intent(getApplicationContext(),schedule.class);
		startActivity(i);
		finish();
	}
	public void fun_employees(View v) {
		Intent i=new Intent(getApplicationContext(),employee.class);
		startActivity(i);
		finish();
	}
}
