/*
 * Runs the login screen: it checks that username, password and key are filled, sends them as a GET
 * query, and parses the XML reply into static fields on veriable_file before opening Ahv_menu.
 * When the default shared preferences hold the flag "login", onCreate repeats that login with the
 * saved values and shows no form input first. The same screen swaps small forms into one
 * LinearLayout for forgotten-password, forgotten-username and support requests; these copy input
 * into static form_ fields and call forgot_password, then show the static message field. Results
 * pass through static state: after getAllXML, text equals "Failed." and msg holds the server's
 * reason when the reply carried a Message element.
 */
package anant.ahv;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class  Ahv_mainActivity extends Activity {

	/**
	 * Replaced by a new DefaultHttpClient on every getUrlData call, so it only ever refers to the
	 * client of the latest request.
	 */
	public static DefaultHttpClient client = null;
	static EditText edtUserName, edtPassword, edtKey;
	Button btnLogin;
	TextView txtUseName, txtForgatUsername, txtForgatPassword, txtPassword,
			txtLogin, txtSupport;
	static InputStream is = null;
	/**
	 * True when the latest login attempt threw; getAllXML resets it to false on entry, and
	 * onCreate reads it to decide whether to leave the screen.
	 */
	static boolean in = false;
	/**
	 * text holds the most recent XML text event, or "Failed." after a Message element; use_name,
	 * pass1 and k1 are the values getAllXML sends, and the form_ fields are filled just before
	 * each forgot_password call.
	 */
	static String text, pass1, k1, RegType, CregType, use_name, UserName,
			Org_Name,msg,message,form_user,form_key,form_subject,form_message;
	CheckBox chkremember;
	String demo_url;
	/**
	 * Result of the latest fun_Validate call; fun_login reads it right after calling it.
	 */
	private boolean flag = false;
	String UserId;
	InputMethodManager inputManager;
	EditText edtForgotUser,edtForgotKey,edtSubject,support_msg;
	/**
	 * Holds whichever forgot or support form is open; removing its children closes the form.
	 */
	LinearLayout l;
	alertdialogmanagment alert=new alertdialogmanagment();
	/**
	 * Static so the static clearpref can reach it; it is only assigned in onCreate, so clearpref
	 * needs onCreate to have run first.
	 */
	static SharedPreferences prefs;
	static SharedPreferences.Editor editor;
	String message_original;
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ahv_main);
		// Lifts the thread policy so the synchronous HTTP request in getAllXML can run on the main
		// thread from onCreate and click handlers; on newer Android versions such a request
		// otherwise throws.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		edtUserName = (EditText) findViewById(R.id.edtUserName);
		edtPassword = (EditText) findViewById(R.id.edtPassword);
		edtKey = (EditText) findViewById(R.id.edtKey);
		btnLogin = (Button) findViewById(R.id.btnSignIn);
		txtUseName = (TextView) findViewById(R.id.txtUserName);
		txtPassword = (TextView) findViewById(R.id.txtPassword);
		txtForgatUsername = (TextView) findViewById(R.id.txtForgotUserName);
		txtForgatPassword = (TextView) findViewById(R.id.txtForgotPassword);
		txtSupport=(TextView)findViewById(R.id.txtSupport);
		txtLogin = (TextView) findViewById(R.id.txtLogin);
	    prefs = PreferenceManager.getDefaultSharedPreferences(this);
			
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	     FrameLayout fl1=(FrameLayout)findViewById(R.id.FrameLayout1);
	     edtUserName.requestFocus();
 		inputManager.showSoftInput(edtUserName, 0);
 		
 		
 		l=(LinearLayout)findViewById(R.id.mainlinear);
        		final ScrollView sv=new ScrollView(this);
	     sv.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT));
	     fl1.addView(sv);
		
		
		
		
		
		
		// Auto-login: only the stored flag is checked here, so saved values that no longer match
		// still go to the server and fail there.
		if(prefs.getString("key_name","logoff").equals("login"))
		{
			try
			{		
				use_name=prefs.getString("userid",null);
				pass1=prefs.getString("password",null);
				k1=prefs.getString("key",null);
				getAllXML();
			} 
			
			catch (Exception e) 
			{
				// Any failure, including the null stream getUrlData returns when the request
				// fails, lands here; the screen stays up and no message is shown.
				in=true;
				e.printStackTrace();
			}
		
			// in is tested first so that text is not read after a failed attempt; a reply with no
			// Message element counts as success.
			if(!in && text.equals("Failed."))
			{
				fun_cheack_message();
			}
			else if(!in)
			{
				finish();
				Intent intent = new Intent(getApplicationContext(),Ahv_menu.class);
				startActivity(intent);	
			}
		
			
		}
		
		
		chkremember=(CheckBox)findViewById(R.id.chkRememberLogin);
		chkremember.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				
			}
		});
		
		FrameLayout f=(FrameLayout)findViewById(R.id.FrameLayout1);
		// Tapping the frame outside the form closes any open forgot or support form.
		f.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				l.removeAllViews();
				
			}
		});
		
		TextView t_pass=(TextView)findViewById(R.id.txtForgotPassword);
		t_pass.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Emptying the container first keeps one form at a time; the view is inflated
				// without attaching and then added by hand.
				l.removeAllViews();
				View hiddenInfo = getLayoutInflater().inflate(
                        R.layout.forgot_p, l, false);
				
				l.addView(hiddenInfo);
				// Looked up only after addView, because these ids exist in the inflated form;
				// every form reassigns the same fields, so each submit method reads whichever form
				// is open.
				edtForgotUser=(EditText)findViewById(R.id.edtforgot_username);
				edtForgotKey=(EditText)findViewById(R.id.edtforgot_key);
				edtForgotKey.setFocusableInTouchMode(true);
				edtForgotKey.requestFocus();
				inputManager.showSoftInput(edtForgotKey, 0);
				edtForgotUser.setOnEditorActionListener(new OnEditorActionListener() {
					
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						 // A null event comes from a soft-keyboard action button, and
						 // KEYCODE_ENTER from a hardware Enter; either one submits the form.
						 if ( event == null || event.getKeyCode()==KeyEvent.KEYCODE_ENTER ) { fun_forgotpassword_submit(v); return true;}
					return false;
					}
				});
			}
		});
		
TextView t_username=(TextView)findViewById(R.id.txtForgotUserName);
        
        
		t_username.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				l.removeAllViews();
				View hiddenInfo = getLayoutInflater().inflate(
                        R.layout.forgot_u, l, false);
				
				l.addView(hiddenInfo);
				
				edtForgotUser=(EditText)findViewById(R.id.edtforgot_username);
				edtForgotKey=(EditText)findViewById(R.id.edtforgot_key);
				edtForgotKey.setFocusableInTouchMode(true);
				edtForgotKey.requestFocus();
				inputManager.showSoftInput(edtForgotKey, 0);
				edtForgotUser.setOnEditorActionListener(new OnEditorActionListener() {
					
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						 if ( event == null || event.getKeyCode()==KeyEvent.KEYCODE_ENTER ) { fun_forgotusername_submit(v); return true;}
					return false;
				}
				});
			}
		});
        
        
		TextView t_support=(TextView)findViewById(R.id.txtSupport);
		t_support.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
			
				l.removeAllViews();
				
				View hiddenInfo = getLayoutInflater().inflate(
                        R.layout.forgot_support, l, false);
				
				l.addView(hiddenInfo);
				edtForgotUser=(EditText)findViewById(R.id.edtforgot_username);
				edtForgotKey=(EditText)findViewById(R.id.edtforgot_key);
				edtSubject=(EditText)findViewById(R.id.edtsubject);
				support_msg=(EditText)findViewById(R.id.edtmessage);
				edtForgotKey.setFocusableInTouchMode(true);
				edtForgotKey.requestFocus();
				inputManager.showSoftInput(edtForgotKey, 0);
			}
		});
		Typeface.createFromAsset(getAssets(), "Arial.ttf");
		edtUserName.setFocusableInTouchMode(true);
		edtUserName.requestFocus();
		edtKey.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				 // Enter on the key field only hides the keyboard; login starts only from the
				 // button.
				 if ( event == null || event.getKeyCode()==KeyEvent.KEYCODE_ENTER ) {
					 inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					 return true;
				 }
				return false;
			}
		});
		
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
				@TargetApi(Build.VERSION_CODES.GINGERBREAD)
				public void onClick(View view) {
					fun_login();
				
			}
		});

	}

	/**
	 * Validates, logs in with the typed values, and on success saves or clears the remembered
	 * login before switching to Ahv_menu.
	 */
	public void fun_login() {
		fun_Validate();
		if (flag) 
		{
			try
			{		
				use_name=edtUserName.getText().toString();
				pass1=edtPassword.getText().toString();
				k1=edtKey.getText().toString();
				getAllXML();
			} 
			
			catch (Exception e) 
			{
				in=true;
				e.printStackTrace();
				// On failure the fields keep their input and no alert appears, unlike a server
				// rejection, which goes to fun_cheack_message.
				return;
			}
		
			if(text.equals("Failed."))
			{
				fun_cheack_message();
			}
			else
			{
					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			// The checkbox decides whether the next launch logs in by itself: callpref stores the
			// flag and values, and clearpref only resets the flag.
			if(chkremember.isChecked())
			{
				callpref();
				
			}
			else
			{
				clearpref();
			}
			
			
			finish();
			Intent intent = new Intent(getApplicationContext(),Ahv_menu.class);
			startActivity(intent);
			}

		}

	}

	
	
	/**
	 * Parses the reply event by event, copying the text of known closing tags into veriable_file;
	 * a Message element stops parsing at once and marks the attempt failed. Exceptions from the
	 * parser, the URI or a null stream reach the caller.
	 */
	public static void getAllXML() throws XmlPullParserException, IOException, URISyntaxException
	{
		
			in=false;
	
			int eventType;
			// For example use_name "a b", pass1 "x&y" and k1 null give
			// UserName=a+b&Password=x%26y&key=null after the host prefix.
			String url = veriable_file.host +"AHVLogin?UserName=" + encodeParam(use_name) + "&Password=" + encodeParam(pass1)+"&key="+encodeParam(k1);
	
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
	
			parser.setInput(new InputStreamReader(getUrlData(url)));
			parser.getEventType();
			
	
			// next() runs before the first check, so the START_DOCUMENT event is skipped, and the
			// loop ends on END_DOCUMENT.
			do {
				parser.next();
				eventType = parser.getEventType();
	
				// Only the latest text is kept, so at a closing tag it holds that element's
				// content when the element has text; an empty element would reuse the text before
				// it.
				if (eventType == XmlPullParser.TEXT)
					text = parser.getText();
	
				if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();
					// Returning here leaves any later elements unread; the callers show msg
					// through fun_cheack_message.
					if (name.equals("Message")) {
						msg = text;
						text = "Failed.";
						return;
					}
					else if(name.equals("UserId")){
						veriable_file.userid = text.trim();
					} 
					else if(name.equals("CregType")){
						veriable_file.cregtype = text.trim();
					} 
					else if(name.equals("UserName")){
						// UserName keeps the untrimmed text, while veriable_file.username gets the
						// trimmed copy.
						UserName = text;
						veriable_file.username = text.trim();
	
					} 
					else if(name.equals("OrganizationName")){
						veriable_file.org_name = text.trim();
						
					} 
					else if(name.equals("RegType")){
						veriable_file.regtype = text.trim();
						
					} 
					else if(name.equals("iUserRole")){
						veriable_file.userrole = text.trim();
						}
					
					else if(name.equals("Dept_id")){
						veriable_file.dept_id= text.trim();
						}
	
					
				
				}
			} while (eventType != XmlPullParser.END_DOCUMENT);
	
		
	
	}

	// Encodes a query parameter value; a missing value is sent as "null"
	private static String encodeParam(String value) throws UnsupportedEncodingException
	{
		return value == null ? "null" : URLEncoder.encode(value, "UTF-8");
	}

	/**
	 * Returns the response body stream, or null if building the URI or executing the request
	 * throws; the exception itself is dropped.
	 */
	public static InputStream getUrlData(String url) {
		InputStream data = null;
	
		try {
			client = new DefaultHttpClient();
	
			HttpGet method = new HttpGet(new URI(url));
	
			HttpResponse res = client.execute(method);
	
			data = res.getEntity().getContent();
	
		} catch (Exception e) {
			
			
			
	
		}
	
		return data;
	}
	
	/**
	 * Checks the fields in the order username, password, key and reports only the first empty one,
	 * moving focus to it.
	 */
	public void fun_Validate()
	{
		if (edtUserName.getText().toString().equals("")) 
		{
			alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Please enter username", false);
			edtUserName.requestFocus();
			inputManager.showSoftInput(edtUserName, 0);
			flag = false;
		}
		 else if (edtPassword.getText().toString().equals("")) 
		{
			alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Please enter password", false);
			inputManager.showSoftInput(edtPassword, 0);
			edtPassword.requestFocus();
			flag = false;
		}
		else if (edtKey.getText().toString().equals("")) 
		{
			alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Please enter key", false);
			inputManager.showSoftInput(edtKey, 0);
			edtKey.requestFocus();
			flag = false;
		}
		else
		{
			flag = true;
		}
	}
	
	/**
	 * Shows an alert only for these four exact server messages; any other msg text shows nothing.
	 */
	private void fun_cheack_message() {
		if(msg.equals("Username and password do not match."))
		{
			alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Username and password do not match.", false);
			// On a credential mismatch all three fields are cleared for retyping; for the
			// account-state messages the input is kept.
			edtUserName.setText("");
			edtPassword.setText("");
			edtKey.setText("");
			edtUserName.requestFocus();
		}
		else if (msg.equals("Username, password and key do not match."))
		{
			alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Username, password and key do not match.", false);
			edtUserName.setText("");
			edtPassword.setText("");
			edtKey.setText("");
			edtUserName.requestFocus();
		}
		else if(msg.equals("Your Sample Care Account is not yet activated"))
		{
			alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Your Sample Care Account is not yet activated", false);
			edtUserName.requestFocus();
		}
		else if(msg.equals("Trial duration expired.Contact support@samplecare.example"))
		{
			alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Trial duration expired.Contact support@samplecare.example", false);
			edtUserName.requestFocus();
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater();

		return true;
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	
	
	
	/**
	 * The key is checked before the username; a valid submit nulls subject and message so values
	 * from an earlier support form are not sent.
	 */
	public void fun_forgotpassword_submit(View v)
	{
		if(edtForgotKey.length()<=0)
		{
			
			alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Please enter key", false);
			edtForgotKey.setFocusableInTouchMode(true);
			edtForgotKey.requestFocus();
			 inputManager.showSoftInput(edtForgotKey, InputMethodManager.SHOW_FORCED);
		}
		else if(edtForgotUser.length()<=0)
		{
			alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Please enter username", false);
			edtForgotUser.setFocusableInTouchMode(true);
			edtForgotUser.requestFocus();
			inputManager.showSoftInput(edtForgotUser, InputMethodManager.SHOW_FORCED);
		}
		else
		{
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			form_subject=null;
			form_message=null;
			form_user=edtForgotUser.getText().toString();
			form_key=edtForgotKey.getText().toString();
			forgot_password.forgotpassword();
			  // message is read right after forgotpassword returns, so it shows whatever that call
			  // left in the static field.
			  alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE",message, false);
			  l.removeAllViews();
		}
	}
	
	
	/**
	 * Like the password form, but the user field must also match the email pattern before
	 * forgotusername is called.
	 */
	public void fun_forgotusername_submit(View v)
	{
		if(edtForgotKey.length()<=0)
		{
			alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Please enter key", false);
			edtForgotKey.setFocusableInTouchMode(true);
			edtForgotKey.requestFocus();
			 inputManager.showSoftInput(edtForgotKey, 0);
		}
		else if(edtForgotUser.length()<=0)
		{
			alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Please enter email", false);
			edtForgotUser.setFocusableInTouchMode(true);
			edtForgotUser.requestFocus();
			inputManager.showSoftInput(edtForgotUser, 0);
		}
		else
		{
			form_subject=null;
			form_message=null;
			form_user=edtForgotUser.getText().toString();
			form_key=edtForgotKey.getText().toString();
			if(!validEmail(form_user))
			{
				alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Please enter valid email format", false);
				edtForgotUser.setFocusableInTouchMode(true);
				edtForgotUser.requestFocus();
				inputManager.showSoftInput(edtForgotUser, 0);
			}
			 
				else{
					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					forgot_password.forgotusername();
					alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE",message, false);
					l.removeAllViews();
				}
		}
	}
	
	/**
	 * Saves the flag and the three typed values that onCreate reads back for auto-login; commit
	 * writes them before returning.
	 */
	public void callpref()
	{
		editor=prefs.edit();
		editor.putString("key_name","login");
		editor.putString("userid",edtUserName.getText().toString());
		editor.putString("password", edtPassword.getText().toString());
		editor.putString("key",edtKey.getText().toString());
		editor.commit();
	}
	
	/**
	 * Checks key, sender and subject for emptiness and the sender's email format; the message body
	 * may be empty.
	 */
	public void fun_support_submit(View v)
	{
		if(edtForgotKey.length()<=0)
		{
			alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Please enter key", false);
			edtForgotKey.setFocusableInTouchMode(true);
			edtForgotKey.requestFocus();
			inputManager.showSoftInput(edtForgotKey, 0);
		}
		else if(edtForgotUser.length()<=0)
		{
			alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Please enter from", false);
			edtForgotUser.setFocusableInTouchMode(true);
			edtForgotUser.requestFocus();
			inputManager.showSoftInput(edtForgotUser, 0);
		}
		else if( edtSubject.length()<=0)
		{
			alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Please enter subject", false);
			edtSubject.setFocusableInTouchMode(true);
			edtSubject.requestFocus();
			inputManager.showSoftInput(edtSubject, 0);
		}
		else
		{
			// The keyboard is hidden before the email check, so a bad address brings it back
			// through the failure branch.
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			// The form_ fields are set before the email check, so after a rejected address they
			// keep the rejected values until the next submit.
			form_user=edtForgotUser.getText().toString();
			form_key=edtForgotKey.getText().toString();
			form_subject=edtSubject.getText().toString();
			form_message=support_msg.getText().toString();
			if(!validEmail(form_user))
			{
				alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE","Please enter valid email format", false);
				edtForgotUser.setFocusableInTouchMode(true);
				edtForgotUser.requestFocus();
				inputManager.showSoftInput(edtForgotUser, 0);
			}
			 
				else{
					forgot_password.support();
					alert.showAlertDialog(Ahv_mainActivity.this, "MESSAGE",message, false);
					l.removeAllViews();
				}
		}
	}
	
	 /**
	  * Requires the whole string to match Android's email pattern; the callers pass text from
	  * getText().toString().
	  */
	 private boolean validEmail(String email) {
		    Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		    return emailPattern.matcher(email).matches();
		  }

	 /**
	  * Fetches the input manager again, hides the keyboard and closes the open form.
	  */
	 public void fun_cancel(View v)
	 {
		 inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		 inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		 l.removeAllViews();
	 }
	 
	 /**
	  * Only the flag goes back to "logoff"; the stored username, password and key remain, but
	  * onCreate skips auto-login unless the flag reads "login".
	  */
	 public static void clearpref()
		{
			editor=prefs.edit();
			editor.putString("key_name","logoff");
			editor.commit();
		}
	
	
}
