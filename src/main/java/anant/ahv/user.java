/*
 * Shows a paged, sortable table of users and an inline form, inflated into the frame fm, for
 * creating or editing one user. onCreate and the paging and sort handlers change the static
 * current_page and sort, call user_java.fun_userlist(), then redraw the table with
 * fun_displayuserlist. fun_createuser and fun_edituser fill fm with the create_user layout and
 * wire Enter to move focus along the form. fun_submit validates, copies every field into static
 * strings, calls user_java.fun_submit(), then reloads the list. Whenever a user_java call returns
 * true, fun_pullparser closes the screen and opens Ahv_mainActivity. fun_touch hides every open
 * popup: the main menu, the role menu, the status menu and the country list.
 */
package anant.ahv;

import android.app.ActionBar;
import android.app.ActionBar.LayoutParams;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import java.util.regex.Pattern;

public class user extends Activity {
	/**
	 * Form fields. They are looked up again each time fun_createuser or fun_edituser inflates the
	 * form, so they point at the most recent form and are null before either runs.
	 */
	EditText edtfirstname,edtlastname,edtpass,edtcofirmpass,edtusername,edtmiddlename,edtemail,edtemailsecond,edtphone,edthome,edtmobile,edtaddres,edtstate,edtcity,edtzip,edtcountry,edtrole,edtstatus;
	/**
	 * lnrrole and lnrstatus stay null until a form is shown; lnrstatus is set only in edit mode.
	 * fun_touch checks them for null before use.
	 */
	LinearLayout main_menu,lnrrole,lnrstatus;
	TextView txtheader,txtpass,txtconfirmpass,txtstar1,txtstar2,txtstatus;
	/**
	 * Static form values. fun_submit fills them from the form and
	 * fun_displayselecteduserinformation writes them back into it, so they outlive this activity
	 * instance. status holds the code "Act" or "Dis"; userrole holds a role code from "1" to "7".
	 */
	static String email,emailsecond,phonework,phonehome,phonemobile,address,state,city,zip,country,userrole,status="Act",pass,confirmpass,username,firstname,lastname,middlename,url,curr,text;
	Button btn,btnnext,btnprev;
	/**
	 * Parallel arrays for the current page: index i, from 0 to count-1, gives one table row.
	 * user_userid[i] becomes u_id when that row's edit button is tapped.
	 */
	static String[] user_name,user_role,user_username,user_email,user_phone,user_status,user_srno,user_userid;
	/**
	 * sort is "asc" or "desc". u_id is "" while creating and holds the selected row's user id
	 * while editing.
	 */
	static String pagesize="13",col="vfname",sort="asc",u_id="";
	/**
	 * current_page is 1-based. countryid and countryname1 are used from index 1 to country_count.
	 * country_count1 is one past the last entry of countrydesc1 that fun_countrydisplay shows.
	 */
	static int count=0,user_total=0,current_page=1,country_count,country_count1;
	TableLayout tl;
	/**
	 * temp is the next free slot in countrydesc1 while fun_search fills it. valid is 0 when
	 * validate passed and 1 when it reported a problem.
	 */
	int temp,valid=0;LinearLayout table_country;
	/**
	 * flag is true while the name column is sorted descending; each tap on the header flips it.
	 */
	boolean flag=false;
	FrameLayout fm_main,fm,frmrole;
	/**
	 * ps is pagesize as an int, used for the next/previous decision. cp is the page number
	 * recorded in onCreate, 1, and marks the first page.
	 */
	int ps=0,cp=0;
	/**
	 * mode is set to "add" or "edit" by the two form builders. selected_countryid is the country
	 * id chosen for submission, or "0" when the country field is empty.
	 */
	String mode;static String selected_countryid;static String l_id="1";
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// valid is reset so a result left from an earlier instance cannot carry over; valid is not
		// static, so this only restates the default.
		setContentView(R.layout.user);valid=0;
		btnnext=(Button)findViewById(R.id.btnnext);
		btnprev=(Button)findViewById(R.id.btnprev);
		
		fm_main=(FrameLayout )findViewById(R.id.FrameLayout1);
		// A tap on the background closes any open popup menu.
		fm_main.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				fun_touch();
			}
		});
		
		final TextView txtusername;
		txtusername=(TextView)findViewById(R.id.textView9);
		// Focusing this header text keeps the initial focus, and with it the soft keyboard, away
		// from the form's edit fields.
		txtusername.setFocusableInTouchMode(true);
		txtusername.requestFocus();
		
		main_menu=(LinearLayout)findViewById(R.id.main_menu);
		txtusername.setText(veriable_file.username);
		fm=(FrameLayout)findViewById(R.id.fm);
		// The header is the username plus a suffix. With both org_name and regtype set it becomes
		// "name (org, regtype)". With only org_name set, veriable_file.username is appended in
		// parentheses. With only regtype set, "(regtype)" is appended.
		if(veriable_file.org_name.length()>0 && veriable_file.regtype.length()>0){
			txtusername.setText(txtusername.getText().toString()+" ("+veriable_file.org_name+", "+veriable_file.regtype+")");
		}
		else if(veriable_file.org_name.length()>0){
			txtusername.setText(txtusername.getText().toString()+" ("+veriable_file.username+")");
		}
		else if(veriable_file.regtype.length()>0){
			txtusername.setText(txtusername.getText().toString()+" ("+veriable_file.regtype+")");
		}
		
		final TextView tname=(TextView)findViewById(R.id.textView1);
		final ImageView im=(ImageView)findViewById(R.id.imageView1);
		im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowup1));
		tname.setClickable(true);
		// Each new instance starts on page 1, and cp records that page so fun_displayuserlist can
		// hide the previous button there.
		current_page=1;cp=current_page;
		try{
			// If pagesize does not parse, the exception is swallowed and ps stays 0. Then
			// ps*current_page is 0, and the next button stays visible whenever user_total is above
			// 0.
			ps=Integer.valueOf(pagesize);
			Log.i("inside page size",""+ps);
		}
		catch(Exception e){}
		
		// Tapping the name header flips the order. The first tap after start sets sort to "desc"
		// with the down arrow, and the next sets "asc" with the up arrow. current_page is left
		// unchanged, and the list is fetched again and redrawn.
		tname.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(flag==true)
				{
					sort="asc";
					im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowup1));
					flag=false;
				}
				else
				{
					sort="desc";
					im.setBackgroundResource(0);
					im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowdown1));
					flag=true;
				}
				user_java.fun_userlist();
				fun_displayuserlist();
			}
		});
		
		btnnext.setOnClickListener(new OnClickListener() {
			// 0 is the value of View.VISIBLE, so an open main menu is hidden before paging.
			public void onClick(View v) {
				if(main_menu.getVisibility()==0){
					main_menu.setVisibility(View.INVISIBLE);
				}
				// current_page changes before the fetch so that user_java.fun_userlist() sees the
				// new page. The previous and next buttons are hidden by fun_displayuserlist at the
				// edges, which keeps the page number inside the range.
				current_page++;
				user_java.fun_userlist();
				fun_displayuserlist();
			}
		});
		btnprev.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(main_menu.getVisibility()==0){
					main_menu.setVisibility(View.INVISIBLE);
				}
				current_page--;
				user_java.fun_userlist();
				fun_displayuserlist();
			}
		});
		// A true result means the list could not be shown here, so the screen closes and control
		// goes back to the main activity. Otherwise the table is drawn from the static arrays.
		if(user_java.fun_userlist()){
			fun_pullparser();
		}else{
		fun_displayuserlist();
			}
	}
	/**
	 * Redraws the table from count and the user_* arrays and decides which paging buttons to show.
	 * Example with ps=13 and user_total=30: page 1 gives 13<30, so next is shown and previous is
	 * hidden because cp equals the page. Page 2 gives 26<30, so both are shown. Page 3 gives
	 * 39>=30, so next is hidden and previous is shown. With user_total=0 on page 1, both are
	 * hidden.
	 */
	public void fun_displayuserlist() {
		fun_touch();
	
		if(ps*current_page<user_total){
			Log.i("inside if"," "+user_total);
			btnnext.setVisibility(View.VISIBLE);
			if(cp==current_page){
				btnprev.setVisibility(View.INVISIBLE);
			}else{
			btnprev.setVisibility(View.VISIBLE);
			}
		}
		else if(ps*current_page>=user_total){
			Log.i("inside else"," "+count);Log.i("inside else"," "+current_page);
			btnnext.setVisibility(View.INVISIBLE);
			btnprev.setVisibility(View.VISIBLE);
			if(cp==current_page){
				btnprev.setVisibility(View.INVISIBLE);
			}
		}
		tl=(TableLayout)findViewById(R.id.tablelayout1);
 		// Old rows are removed first so that paging and sorting replace the page instead of
 		// appending to it.
 		tl.removeAllViews();

 	TableRow.LayoutParams lp=new TableRow.LayoutParams();
 	lp.setMargins(3, 0, 0, 0);
 	// c starts as the darker blue and is flipped before each row is built. Row 0 therefore gets
 	// rgb(216,235,252), row 1 rgb(191,223,251), and so on, alternating.
 	int c=Color.rgb(191, 223, 251);
 	for(int i=0;i<count;i++)
		{
 		TableRow tr=new TableRow(this);
		// The row id and the edit button id are both the row index i. The click handler relies on
		// the button id to find the user.
		tr.setId(i);
		tr.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));

		
		if(c==Color.rgb(191, 223, 251))
		{
			c=Color.rgb(216, 235, 252);
		}
		else
		{
			c=Color.rgb(191, 223, 251);
		}
		
		TextView t=new TextView(this);
		t.setTextColor(Color.BLACK);
		t.setBackgroundColor(c);
		t.setMaxLines(1);
		// The six cells have fixed pixel widths of 220, 235, 110, 320, 162 and 100 plus a 40-pixel
		// edit button, so long values are cut off rather than wrapped. Only the name cell is
		// limited to one line.
		t.setText(user_name[i].toString());
		t.setPadding(6, 7, 0, 0);
		t.setHeight(40);
		t.setGravity(Gravity.NO_GRAVITY);
		t.setTextSize(21);
		t.setWidth(220);
		
 		tr.addView(t);
 		
 		TextView t1=new TextView(this);
 		t1.setTextColor(Color.BLACK);
 		t1.setBackgroundColor(c);
 		t1.setText(user_username[i].toString());
 		t1.setGravity(Gravity.NO_GRAVITY);
 		t1.setPadding(6, 7, 0, 0);
 		t1.setHeight(40);
 		t1.setWidth(235);
 		t1.setTextSize(21);
 		tr.addView(t1,lp);
 		
 		TextView t2=new TextView(this);
 		t2.setTextColor(Color.BLACK);
 		t2.setText(user_role[i].toString());
 		t2.setTextSize(21);
		t2.setBackgroundColor(c);
		t2.setPadding(6, 7, 0, 0);
		t2.setHeight(40);
		t2.setGravity(Gravity.NO_GRAVITY);
		t2.setWidth(110);
		tr.addView(t2,lp);
		
 		TextView t3=new TextView(this);
		t3.setTextColor(Color.BLACK);
 		t3.setPadding(6, 7, 0, 0);
		t3.setHeight(40);
		t3.setTextSize(21);
		t3.setBackgroundColor(c);
		t3.setGravity(Gravity.NO_GRAVITY);
 		t3.setText(user_email[i].toString());
 		t3.setWidth(320);
 		tr.addView(t3,lp);

 		TextView t4=new TextView(this);
		t4.setTextColor(Color.BLACK);
		t4.setPadding(6, 7, 0, 0);
		t4.setHeight(40);
		t4.setTextSize(21);
		t4.setBackgroundColor(c);
		t4.setGravity(Gravity.NO_GRAVITY);
		t4.setText(user_phone[i].toString());
		t4.setWidth(162);
		tr.addView(t4,lp);
		
 		TextView t5=new TextView(this);
		t5.setTextColor(Color.BLACK);
		t5.setPadding(6, 7, 0, 0);
		t5.setHeight(40);
		t5.setTextSize(21);
		t5.setBackgroundColor(c);
		t5.setGravity(Gravity.NO_GRAVITY);
		t5.setText(user_status[i].toString());
		t5.setWidth(100);
		tr.addView(t5,lp);
		
		ImageButton menu=new ImageButton(this);
		menu.setBackgroundColor(c);
		menu.setId(i);
		menu.setLayoutParams(new LayoutParams(40,40));
		menu.setImageDrawable(getResources().getDrawable(R.drawable.edit));
		// Each button reads its own id back as the row index. The listener therefore needs no
		// captured loop variable, and u_id is set before fun_edituser loads that user.
		menu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			u_id=user_userid[v.getId()];
			fun_edituser();
			}
		});
		tr.addView(menu,lp);
	tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
 	}
	}
	public  void fun_viewrecord(View v) {
		// The navigation handlers that call finish() replace this screen. fun_support and
		// fun_changepassword do not, so this list stays underneath them.
		finish();
		Intent i=new Intent(getApplication(),patient_list.class);
		startActivity(i);
	}
	public  void fun_activitylist(View v) {
		finish();
		Intent i=new Intent(getApplicationContext(),activity_list.class);
		startActivity(i);
	}
	/**
	 * Toggles the main menu. fun_touch runs first so that any other open popup closes before the
	 * menu changes state.
	 */
	public void display_menu(View v){
		if(main_menu.getVisibility()==View.INVISIBLE){
			fun_touch();
			main_menu.setVisibility(View.VISIBLE);
		}
		else{
			fun_touch();
		main_menu.setVisibility(View.INVISIBLE);
		}
	}
	public  void fun_support(View v)
	{
		fun_touch();
		Intent i=new Intent(getApplicationContext(),support.class);
		startActivity(i);
	}
	public  void fun_signout(View v) 
	{
		finish();
		// Preferences are cleared through Ahv_mainActivity before the main screen is started
		// again.
		Ahv_mainActivity.clearpref();
		Intent i=new Intent(getApplicationContext(),Ahv_mainActivity.class);
		startActivity(i);
	}
	public  void  fun_changepassword(View v) 
	{
		fun_touch();
		Intent i=new Intent(getApplicationContext(),change_password.class);
		startActivity(i);
	}
	public  void  fun_profile(View v) 
	{
		finish();
		Intent i=new Intent(getApplicationContext(),profile.class);
		startActivity(i);
	}
	/**
	 * Hides every popup that is currently visible. The form-only popups are null until a form has
	 * been inflated, hence the null checks.
	 */
	public void fun_touch(){
		if(main_menu.getVisibility()==View.VISIBLE){
			main_menu.setVisibility(View.INVISIBLE);
		}
		if(lnrrole!=null){
			if(lnrrole.getVisibility()==View.VISIBLE){
				lnrrole.setVisibility(View.INVISIBLE);
			}
		}
		if(lnrstatus!=null){
			if(lnrstatus.getVisibility()==View.VISIBLE){
				lnrstatus.setVisibility(View.INVISIBLE);
			}
		}
		if(table_country!=null){
			if(table_country.getVisibility()==View.VISIBLE){
				table_country.setVisibility(View.INVISIBLE);
			}
		}
	}
	/**
	 * Restarting this activity resets current_page to 1 in onCreate. The static sort, col and form
	 * values keep their values.
	 */
	public void fun_user(View v){
	finish();
	Intent i=new Intent(getApplicationContext(),user.class);
	startActivity(i);
	}
	public void fun_createuser(View v) {
		fun_touch();
		mode="add";
		// The frame is cleared so that only one form exists at a time. The form is inflated
		// without being attached, then added. It has to be added before the findViewById calls
		// below, because those search the activity's whole view tree.
		fm.removeAllViews();
		LayoutInflater inflater = getLayoutInflater();
	    View hiddenInfo =inflater.inflate(R.layout.create_user, fm,false);
	    fm.addView(hiddenInfo);
	    // Creating a user clears any u_id left from an earlier edit and starts the account as
	    // enabled ("Act").
	    u_id="";
	    status="Act";
	    edtrole =(EditText)findViewById(R.id.edtrole);
		lnrrole =(LinearLayout)findViewById(R.id.menu_role);
		edtfirstname=(EditText)findViewById(R.id.edtfirstname);
		edtmiddlename =(EditText)findViewById(R.id.edtmiddlaename);
		edtlastname =(EditText)findViewById(R.id.edtlastname);
		edtpass=(EditText)findViewById(R.id.edtpassword);
		edtcofirmpass =(EditText)findViewById(R.id.edtconfirmpassword);
		edtphone=(EditText)findViewById(R.id.edtphone);
		edtmobile=(EditText)findViewById(R.id.edtphonemobile);
		edthome=(EditText)findViewById(R.id.edtphonehome);
		edtemail=(EditText)findViewById(R.id.edtemail);
		edtemailsecond=(EditText)findViewById(R.id.edtemailsecond);
		edtcountry=(EditText)findViewById(R.id.edtcountry);
		edtstate=(EditText)findViewById(R.id.edtstate);
		edtstatus=(EditText)findViewById(R.id.edtstatus);
		edtcity=(EditText)findViewById(R.id.edtcity);
		edtzip=(EditText)findViewById(R.id.edtzip);
		edtusername=(EditText)findViewById(R.id.edtusername);
		edtaddres=(EditText)findViewById(R.id.edtaddress);
		table_country =(LinearLayout)findViewById(R.id.table_country);
		txtpass =(TextView)findViewById(R.id.txtpass);
		txtconfirmpass=(TextView)findViewById(R.id.txtconfirmpass);
		txtstar1 =(TextView)findViewById(R.id.txtstar1);
		txtstar2 =(TextView)findViewById(R.id.txtstar2);
		txtstatus =(TextView)findViewById(R.id.txtstatus);
		txtheader=(TextView)findViewById(R.id.txtHeader1);		
		txtheader.setText("Create User");
		// The role menu opens right away, so the role is the first thing chosen. fun_setrole then
		// closes it and moves focus to the first name.
		lnrrole.setVisibility(View.VISIBLE);
		FrameLayout fsataus =(FrameLayout)findViewById(R.id.frmstatus);
		// The status picker is hidden in add mode; new users keep status "Act".
		fsataus.setVisibility(View.INVISIBLE);
		txtstatus.setVisibility(View.INVISIBLE);
		LinearLayout l =(LinearLayout)findViewById(R.id.l);
		l.setVisibility(View.VISIBLE);
		btn=(Button)findViewById(R.id.touch);
		btn.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				fun_touch();
				
			}
		});
		alertdialogmanagment alert=new alertdialogmanagment();
		// Leaving the last-name or first-name field with both names filled asks for a suggested
		// username through fun_getusername.
		edtlastname.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus==false)
				{
					Log.i("tag", "le="+edtfirstname.getText().length());
					if(edtfirstname.getText().length()>0 && edtlastname.getText().length()>0)
					fun_getusername(v);
				}
			}
		});
		edtfirstname.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus==false)
				{
					if(edtlastname.getText().length()>0 && edtfirstname.getText().length()>0)
					fun_getusername(v);
				}
			}
		});
		
		// When the country field gains focus, the keyboard is hidden, because the country is
		// picked from a list instead of typed.
		edtcountry.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					fun_getc(v);
				}
			}
		});
		edtfirstname.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean flag=false;
				// A null event means an IME action such as Next or Done. A non-null event counts
				// only for the Enter key. Returning true marks the action as handled, so the
				// default focus move does not also run.
				if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
				{
					
				edtmiddlename.requestFocus();
				flag=true;
				}
				return flag;
			}
		});
		edtmiddlename.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean flag=false;
				if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
				{
					
				edtlastname.requestFocus();
				flag=true;
				}
				return flag;
			}
		});
		edtlastname.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean flag=false;
				if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
				{
					// With both names present, Enter on the last name requests a username
					// suggestion, and that path focuses the username field itself. Without both
					// names, focus just moves to the username field.
					if(edtfirstname.getText().length()>0 &&  edtlastname.getText().length()>0)
					{
						fun_getusername(v);
					}
					else
					{
						edtusername.requestFocus();
					}
					// Puts the cursor at the end of any username already in the field.
					edtusername.setSelection(edtusername.getText().length());
					flag=true;
				}
				return flag;
			}
		});
		edtpass.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				boolean flag=false;
				if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					edtcofirmpass.requestFocus();flag=true;
				}
				return flag;
			}			
		});
		
		edtcofirmpass.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				boolean flag=false;
				if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
				{
					edtemail.requestFocus();
					flag=true;
				}
				return flag;
			}
		});
		edtemail.setOnEditorActionListener(new OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId,KeyEvent event) 
		{
			boolean flag=false;
			if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				edtemailsecond.requestFocus();flag=true;
			}
			return flag;
			}
		});
		
		edtemailsecond.setOnEditorActionListener(new OnEditorActionListener() {
		@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				boolean flag=false;
				if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					edtphone.requestFocus();flag=true;
				}
				return flag;
			}			
		});
		
		// In add mode the chain runs phone to home to mobile. Mobile has no listener, so Enter
		// there uses the default behaviour. The chain starts again at address.
		edtphone.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				boolean flag=false;
				if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					edthome.requestFocus();flag=true;
				}
				return flag;
			}			
		});
		
		edthome.setOnEditorActionListener(new OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean flag=false;
						if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							
							edtmobile.requestFocus();
							flag=true;
						}
						return flag;
						
					}
				});
		
		edtaddres.setOnEditorActionListener(new OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean flag=false;
						if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							edtstate.requestFocus();flag=true;
						}
						return flag;
					}
				});
		edtstate.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean flag=false;
				if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					edtcity.requestFocus();flag=true;
				}
				return flag;
			}
		});
		edtzip.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean flag=false;
				if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// Enter on zip submits the form. Focus moves to city first, so a field is
					// focused when fun_submit hides the keyboard.
					edtcity.requestFocus();fun_submit(v);
					flag=true;
				}
				return flag;
			}
		});
		
		edtcity.setOnEditorActionListener(new OnEditorActionListener() {
		@Override
	 	public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
			boolean flag=false;
			if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				edtzip.requestFocus();
				flag=true;
			}
			return flag;
			}
		});
	}
/**
 * Shows the role menu that matches veriable_file.cregtype: "c", "r" or "o", compared ignoring
 * case, and any other value falls through to the fourth menu. fun_touch hides the previously
 * assigned lnrrole before this one is picked.
 */
public void fun_displayrole(View v) {
	fun_touch();
	fun_getc(v);
	if(veriable_file.cregtype.equalsIgnoreCase("c")){
		lnrrole =(LinearLayout)findViewById(R.id.menu_role);
	}else if(veriable_file.cregtype.equalsIgnoreCase("r")){
		lnrrole =(LinearLayout)findViewById(R.id.menu_role_r);
	}else if(veriable_file.cregtype.equalsIgnoreCase("o")){
		lnrrole =(LinearLayout)findViewById(R.id.menu_role_o);
	}else{
		lnrrole =(LinearLayout)findViewById(R.id.menu_role_else);
	}
		lnrrole.setVisibility(View.VISIBLE);
	
}
public void fun_setrole(View v) {
	// Each role button writes its label into the field. fun_submit later turns the label back into
	// a numeric code. An unknown id leaves the text as it is but still closes the menu.
	switch(v.getId()){
	case R.id.btnadmin:
		edtrole.setText("Admin");
		break;
	case R.id.btndoctor:
		edtrole.setText("Doctor");
		break;
	case R.id.btnnurse:
		edtrole.setText("Nurse");
		break;
	case R.id.btnpathologist:
		edtrole.setText("Pathologist");
		break;
	case R.id.btnassistant:
		edtrole.setText("Assistant");
		break;
	case R.id.btnradiologist:
		edtrole.setText("Radiologist");
		break;
	case R.id.btnother:
		edtrole.setText("Other");
		break;
	default:
			break;
	}
	lnrrole.setVisibility(View.INVISIBLE);
	edtfirstname.requestFocus();
	// Focus moves to the first name with the cursor at the end, and the keyboard is shown, so
	// typing can continue after a role is picked.
	edtfirstname.setSelection(edtfirstname.getText().length());
	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	imm.showSoftInput(edtfirstname, 0);
}
public void fun_getusername(View v) {
	Log.i("tag:", "getusername");
	alertdialogmanagment alert=new alertdialogmanagment();
	// The names are stored in the static fields before the call, so user_java.fun_getusername() is
	// made with the current form values.
	firstname=edtfirstname.getText().toString();lastname=edtlastname.getText().toString();
	if(user_java.fun_getusername()){
		fun_pullparser();
	}
	else{
		// On a false result the static username is copied into the field. The field is also made
		// focusable and clickable again, because the edit form locks it.
		edtusername.setText(username);
		edtusername.setFocusable(true);
		edtusername.setFocusableInTouchMode(true);
		edtusername.setClickable(true);
		edtusername.requestFocus();
		edtusername.setSelection(edtusername.getText().length());		
	}
}
/**
 * Checks run as an else-if chain, so only the first failing field is reported and focused; the
 * passwords are compared last, when the rest passed. valid is 1 after a failure and 0 otherwise;
 * fun_submit reads it right after this call.
 */
public void validate() {
	alertdialogmanagment alert=new alertdialogmanagment();
	valid=0;
	if(edtrole.getText().length()<=0)
	{
		alert.showAlertDialog(user.this,"MESSAGE","Please enter userrole",false);
		edtrole.requestFocus();
		valid=1;
	}
	else if(edtfirstname.getText().length()<=0)
	{
		alert.showAlertDialog(user.this,"MESSAGE","Please enter firstname",false);
		edtfirstname.requestFocus();
		valid=1;
	}
	
	else if(edtlastname.getText().length()<=0)
	{
		alert.showAlertDialog(user.this,"MESSAGE","Please enter lastname",false);
		edtlastname.requestFocus();
		valid=1;
	}
	else if(edtusername.getText().length()<=0)
	{
		alert.showAlertDialog(user.this,"MESSAGE","Please enter username",false);
		edtusername.requestFocus();
		valid=1;
	}
	else if(edtpass.getText().length()<=0)
	{
		alert.showAlertDialog(user.this,"MESSAGE","Please enter password",false);
		edtpass.requestFocus();
		valid=1;
	}
	else if(edtcofirmpass.getText().length()<=0)
	{
		alert.showAlertDialog(user.this,"MESSAGE","Please enter confirm password",false);
		edtcofirmpass.requestFocus();
		valid=1;
	}
	else if(edtemail.getText().length()>0){
		boolean checkemail = validEmail(edtemail.getText().toString());
		if(checkemail){
			valid=0;
		}else{
			alert.showAlertDialog(user.this,"MESSAGE","Please enter valid email format",false);
			edtemail.setFocusableInTouchMode(true);
			edtemail.requestFocus();
			valid=1;
		}
	}
	// The second email is checked only when nothing has failed so far, and it may be left empty.
	if(valid==0 && edtemailsecond.getText().length()>0){
	boolean checkemailsecond = validEmail(edtemailsecond.getText().toString());
	if(checkemailsecond){
		valid=0;
	}else{
		alert.showAlertDialog(user.this,"MESSAGE","Please enter valid email format",false);
		edtemailsecond.setFocusableInTouchMode(true);
		edtemailsecond.requestFocus();
		valid=1;
	}
	}
	if(valid==0)
	{
		// Passwords are compared last. On a mismatch both fields are cleared and focus returns to
		// the password field, so both must be typed again.
		boolean p=edtpass.getText().toString().equals(edtcofirmpass.getText().toString());
		if(p==true)
		{
			valid=0;
		}
		else
		{
			alert.showAlertDialog(user.this,"MESSAGE","Password and confirm password not match",false);
			edtpass.requestFocus();
			edtpass.setText("");
			edtcofirmpass.setText("");
			valid=1;
		}
	}
}
public void fun_edituser() {
	fun_touch();
	mode="edit";
	// The edit form reuses the create_user layout in the cleared frame, but the role menu starts
	// hidden instead of open.
	fm.removeAllViews();
	LayoutInflater inflater = getLayoutInflater();
    View hiddenInfo =inflater.inflate(R.layout.create_user, fm,false);
    fm.addView(hiddenInfo);
    
    edtrole =(EditText)findViewById(R.id.edtrole);
	lnrrole =(LinearLayout)findViewById(R.id.menu_role);
	lnrrole.setVisibility(View.INVISIBLE);
	table_country =(LinearLayout)findViewById(R.id.table_country);
    edtfirstname=(EditText)findViewById(R.id.edtfirstname);
	edtmiddlename =(EditText)findViewById(R.id.edtmiddlaename);
	edtlastname =(EditText)findViewById(R.id.edtlastname);
	edtpass=(EditText)findViewById(R.id.edtpassword);
	txtstar1 =(TextView)findViewById(R.id.txtstar1);
	txtstar2 =(TextView)findViewById(R.id.txtstar2);
	txtstatus =(TextView)findViewById(R.id.txtstatus);
	txtheader=(TextView)findViewById(R.id.txtHeader1);
	txtheader.setText("User Profile");
	edtcofirmpass =(EditText)findViewById(R.id.edtconfirmpassword);
	edtphone=(EditText)findViewById(R.id.edtphone);
	edtmobile=(EditText)findViewById(R.id.edtphonemobile);
	edthome=(EditText)findViewById(R.id.edtphonehome);
	ImageView f=(ImageView)findViewById(R.id.imgboxtext1);
	// The form background image is given a fixed size of 1220 by 635 pixels through FrameLayout
	// layout parameters.
	FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(1220, 635);
	Log.i("tag:", "hieght="+f.getHeight());
	f.setLayoutParams(lp);
	btn=(Button)findViewById(R.id.touch);
	btn.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			fun_touch();
		}
	});
	edtemail=(EditText)findViewById(R.id.edtemail);
	edtemailsecond=(EditText)findViewById(R.id.edtemailsecond);
	edtcountry=(EditText)findViewById(R.id.edtcountry);
	edtstate=(EditText)findViewById(R.id.edtstate);
	edtstatus=(EditText)findViewById(R.id.edtstatus);
	edtcity=(EditText)findViewById(R.id.edtcity);
	edtzip=(EditText)findViewById(R.id.edtzip);
	edtusername=(EditText)findViewById(R.id.edtusername);
	edtaddres=(EditText)findViewById(R.id.edtaddress);
	table_country =(LinearLayout)findViewById(R.id.table_country);
	txtpass =(TextView)findViewById(R.id.txtpass);
	txtconfirmpass=(TextView)findViewById(R.id.txtconfirmpass);
	// The status menu exists only in this mode, so fun_showstatus and fun_setstatus assume an edit
	// form is showing.
	lnrstatus =(LinearLayout)findViewById(R.id.menu_status);
	edtcountry.setOnFocusChangeListener(new OnFocusChangeListener() {
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus)
			{
				fun_getc(v);
			}
		}
	});
	
	// This runs before fun_displayselecteduserinformation, which maps the user's country against
	// countryid and countryname1 from 1 to country_count.
	user_java.fun_getcountry();
	fun_displayselecteduserinformation();
}
public void fun_displayselecteduserinformation() {
	// A true result sends control to nothing here: the fields are filled, and the key handlers
	// wired, only on a false result. u_id must already hold the selected user's id.
	if(!user_java.fun_displayselecteduserinfo()){
		edtmiddlename.setText(middlename);
		// The username cannot be edited in this mode; fun_getusername is the place that makes it
		// editable again.
		edtusername.setFocusable(false);
		edtusername.setFocusableInTouchMode(false);
		edtusername.setClickable(false);
		edtfirstname.setText(firstname);
		edtlastname.setText(lastname);
		edtemail.setText(email);
		edtemailsecond.setText(emailsecond);
		edtphone.setText(phonework);
		edthome.setText(phonehome);
		edtmobile.setText(phonemobile);
		edtaddres.setText(address);
		edtstate.setText(state);
		edtcity.setText(city);
		edtpass.setText(pass);
		edtcofirmpass.setText(confirmpass);
		int p = 0;
		edtfirstname.requestFocus();
		edtfirstname.setSelection(edtfirstname.getText().length());
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	 	imm.showSoftInput(edtfirstname, InputMethodManager.SHOW_IMPLICIT);
	 	
	 	LinearLayout l =(LinearLayout)findViewById(R.id.l);
	 	// Hides the container with id l and the two star labels, and shows the status field in
	 	// their place.
	 	l.setVisibility(View.GONE);
		txtstar1.setVisibility(View.GONE);
		txtstar2.setVisibility(View.GONE);
		edtstatus.setVisibility(View.VISIBLE);
		txtstatus.setVisibility(View.VISIBLE);
		Log.i("un","country="+country_count);
		// country holds an id at this point. The loop keeps the last index whose countryid
		// matches. Example: country "5" with countryid[3]="5" gives p=3, and the field shows
		// countryname1[3]. With no match p stays 0 and the field is blank, since index 0 is not
		// used.
		selected_countryid=country;
		for(int i=1;i<=country_count;i++){
			Log.i("un","country id="+countryid[i]);
			if(country.equals(countryid[i]))
			{
				p=i;
			}
		}
		if(p==0){
			edtcountry.setText("");
		}else{
			edtcountry.setText(countryname1[p]);
		}
		edtzip.setText(zip);
		edtrole.setText(userrole);
		edtusername.setText(username);
		Log.i("status", "status="+status);
		// Any status other than "Act" is shown as "Disabled".
		if(status.equals("Act"))
		{
			edtstatus.setText("Enabled");
		}
		else
		{
			edtstatus.setText("Disabled");	
		}
		// Role codes "1" to "6" map to labels. Every other code, including "7", shows as
		// Assistant. fun_submit maps Assistant back to "7", so that role keeps its code when the
		// form is saved.
		if(userrole.equals("1")){
			edtrole.setText("Admin");
		}
		else if(userrole.equals("2")){
			edtrole.setText("Doctor");
		}
		else if(userrole.equals("3")){
			edtrole.setText("Nurse");
		}
		else if(userrole.equals("4")){
			edtrole.setText("Other");
		}
		else if(userrole.equals("5")){
			edtrole.setText("Pathologist");
		}
		else if(userrole.equals("6")){
			edtrole.setText("Radiologist");
		}
		else{
			edtrole.setText("Assistant");
		}
		
		// enter moves focus along the form; the status field submits
		edtfirstname.setOnEditorActionListener(new OnEditorActionListener() {
	 		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	 			boolean flag=false;
	 			
	 			if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
	 					 			{
	 					edtmiddlename.requestFocus();
	 					edtmiddlename.setSelection(edtmiddlename.getText().length());
	 					flag=true;
	 					}				
				return flag;
	 			}
		    });
		 	edtmiddlename.setOnEditorActionListener(new OnEditorActionListener() {
	 			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	 				boolean flag=false;
	 			if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
	 					 			{
	 					
	 					edtlastname.requestFocus();

	 					edtlastname.setSelection(edtlastname.getText().length());
	 				flag=true;
	 					}				
				return flag;
	 			}
		    });
		 	
		 	 edtlastname.setOnEditorActionListener(new OnEditorActionListener() {
	 			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	 				 boolean flag=false;
	 			if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
	 					 			{
	 				 edtemail.requestFocus();

	 					edtemail.setSelection(edtemail.getText().length());
	 flag=true;
	 					}				
				return flag;
	 			}
		    });
		 	 edtemail.setOnEditorActionListener(new OnEditorActionListener() {
	 			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	 				 boolean flag=false;
	 			if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
	 					 			{
	 				 edtemailsecond.requestFocus();

	 					edtemailsecond.setSelection(edtemailsecond.getText().length());
	 					flag=true;
	 					}				
				return flag;
	 			}
		    });
		 	 edtemailsecond.setOnEditorActionListener(new OnEditorActionListener() {
	 			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	 				 boolean flag=false;
	 			if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
	 					 			{
	 				 edtphone.requestFocus();

	 					edtphone.setSelection(edtphone.getText().length());
	 					flag=true;
	 					}				
				return flag;
	 			}
		    });
		 	 
		edtphone.setOnEditorActionListener(new OnEditorActionListener() {
	 			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	 				 boolean flag=false;
	 			if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
	 					 			{
	 				 edthome.requestFocus();
	 					edthome.setSelection(edthome.getText().length());
	 					flag=true;
	 					}				
				return flag;
	 			}
		    });

	edthome.setOnEditorActionListener(new OnEditorActionListener() {
	 			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	 				 boolean flag=false;
	 			if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
	 					 			{
	 				 edtmobile.requestFocus();
	 					edtmobile.setSelection(edtmobile.getText().length());
	 					flag=true;
	 					}				
				return flag;
	 			}
		    });
	edtmobile.setOnEditorActionListener(new OnEditorActionListener() {
	 			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	 				 boolean flag=false;
	 			if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
	 					 			{
	 				 edtaddres.requestFocus();
	 					edtaddres.setSelection(edtaddres.getText().length());
	 					flag=true;
	 					}				
				return flag;
	 			}
		    });
	edtaddres.setOnEditorActionListener(new OnEditorActionListener() {
	 			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	 				 boolean flag=false;
	 				// Unlike the other fields, address moves on only for a key event with the
	 				// comma key code. IME actions arrive with a null event, return false, and fall
	 				// back to the default behaviour.
	 				if(event!=null)
	 				 {
	 					event.getKeyCode();
	 				 }
	 			if( (event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_COMMA))
	 					 			{
	 				 edtstate.requestFocus();
	 					edtstate.setSelection(edtstate.getText().length());
	 					flag=true;
	 					}				
				return flag;
	 			}
		    });
	edtstate.setOnEditorActionListener(new OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			 boolean flag=false;
		if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
				 			{
		    edtcity.requestFocus();
		    edtcity.setSelection(edtcity.getText().length());
				flag=true;
				}				
		return flag;
			}
	     });
	
	edtcity.setOnEditorActionListener(new OnEditorActionListener() {
	 			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	 				 boolean flag=false;
	 			if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
	 					 			{
	 				 edtzip.requestFocus();
	 					edtzip.setSelection(edtzip.getText().length());
	 					flag=true;
	 					}				
				return flag;
	 			}
		    });
		
	edtzip.setOnEditorActionListener(new OnEditorActionListener() {
	 			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	 				 boolean flag=false;
	 			if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
	 					 			{
	 				 edtstatus.requestFocus();
	 					edtstatus.setSelection(edtstatus.getText().length());
	 					flag=true;
	 					}				
				return flag;
	 			}
		    });
	
	edtstatus.setOnEditorActionListener(new OnEditorActionListener() {
		 			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		 				 boolean flag=false;
		 			if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
		 					 			{
		 				fun_submit(v);
		 					flag=true;
		 					}				
					return flag;
		 			}
			    });
	}
}
public void fun_submit(View v) {
	fun_touch();
	validate();
	if(valid==0)
	{
		// The keyboard is hidden through the focused view's window token. If nothing has focus,
		// the first name is focused first so that getCurrentFocus() is not null.
		InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
  	getSystemService(Context.INPUT_METHOD_SERVICE);
  	if (getCurrentFocus() == null) {
		     	edtfirstname.requestFocus();
		     }
  	inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
  	
  	// Turns the role label back into its numeric code. Example: "Nurse" becomes "3". Any label not
  	// in the list, including "Assistant", becomes "7".
  	String role=edtrole.getText().toString();
  	if(role.equals("Admin")){
  		userrole="1";
  	}
  	else if(role.equals("Doctor")){
  		userrole="2";
  	}
  	else if(role.equals("Nurse")){
  		userrole="3";
  	}
  	else if(role.equals("Other")){
  		userrole="4";
  	}
  	else if(role.equals("Pathologist")){
  		userrole="5";
  	}
  	else if(role.equals("Radiologist")){
  		userrole="6";
  	}
  	else{
  		userrole="7";
  	}
  	
	// All form values are copied into the static fields before user_java.fun_submit() is called.
	// That includes firstname and lastname, which may already hold older values from
	// fun_getusername.
	middlename=edtmiddlename.getText().toString();
	pass=edtpass.getText().toString();
	confirmpass=edtcofirmpass.getText().toString();
	email=edtemail.getText().toString();
	emailsecond=edtemailsecond.getText().toString();
	phonework=edtphone.getText().toString();
	phonehome=edthome.getText().toString();
	phonemobile=edtmobile.getText().toString();
	address=edtaddres.getText().toString();
	state=edtstate.getText().toString();
	city=edtcity.getText().toString();
	country=edtcountry.getText().toString();
	zip=edtzip.getText().toString();
	firstname=edtfirstname.getText().toString();
	lastname=edtlastname.getText().toString();
	username=edtusername.getText().toString();
	
	// The country field holds a display name, which is turned back into an id by scanning
	// countryname1 from 1 to country_count; the last match wins. Example: "India" at
	// countryname1[7] gives countryid[7]. With no match p stays 0 and countryid[0] is sent. An
	// empty field sends "0".
	if(country.length()>0){
		int p=0;
		for(int i=1;i<=country_count;i++){
			if(country.equals(countryname1[i]))
			{
				p=i;
			}
		}	
		selected_countryid=countryid[p];
	}else{
		selected_countryid="0";
	}
	if(user_java.fun_submit()){
		Log.i("inside", "true");fun_pullparser();
	}
	else{
			// After a submit that does not leave the screen, the form is removed and the list is
			// fetched again, so the new or changed user appears in it.
			fm.removeAllViews();
			if(user_java.fun_userlist()){
				fun_pullparser();
			}else{
	 		fun_displayuserlist();
			}
	}
	}
}
/**
 * Hides the keyboard and drops the form without saving. It focuses the first name first when
 * nothing has focus, as fun_submit does.
 */
public void fun_cancel(View v) {
	InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	if (getCurrentFocus() == null) {
     	edtfirstname.requestFocus();
     }
	inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	fm.removeAllViews();
}
public void fun_getcountry(View v) {
	InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	if (getCurrentFocus() == null) {
     	edtfirstname.requestFocus();
     }
	inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		fun_touch();
		 user_java.fun_getcountry();
		 // The country list is shown before it is rebuilt and is then placed 400 pixels above the
		 // tapped view. Example: a view at screen y 900 gives setY(500). setY places the view
		 // within its parent, while the location is a screen position.
		 table_country.setVisibility(View.VISIBLE);
		 table_country.removeAllViews();
		 table_country.setVerticalScrollBarEnabled(true);
			int []location=new int[2];
			v.getLocationOnScreen(location);
			table_country.setY(location[1]-400);
	 fun_countrydisplay();
}
 /**
  * Country tables of 500 slots each, used from index 1. countryid and countryname1 hold the full
  * list, and countrydesc1 holds the names currently shown, which may be a filtered subset.
  */
 static String[] countryid=new String[500];
 static String[] countryname1=new String[500];
 static String[] countrydesc1=new String[500];

/**
 * Rebuilds the country popup: a Done button, a search field, then one row per entry of
 * countrydesc1 from 1 to country_count1-1, all inside a ScrollView. Each row's id is its index, so
 * a tap copies countrydesc1[id] into the country field, hides the list, and hides the keyboard.
 */
public void fun_countrydisplay() {
	table_country.removeAllViews();
	TableRow.LayoutParams lp=new TableRow.LayoutParams();
 	lp.setMargins(0, 0, 0, 2);
 	LinearLayout l1 = new LinearLayout(this);
 	LayoutParams lp1=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
 	l1.setOrientation(LinearLayout.VERTICAL);
 	l1.setLayoutParams(lp1);
 	final EditText edts=new EditText(this);
 	edts.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 35));
 	edts.requestFocus();
 	edts.setHint("Search Country");
 	edts.setTextSize(15);
 	final Button btns=new Button(this);
 	btns.setLayoutParams(new LayoutParams(80, 35));
 	// temp is reset here as well as in fun_search, so each search starts filling countrydesc1 at
 	// slot 1.
 	temp=1;
 	btns.setText("Done");
 	edts.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean flag=false;
				// Enter or an IME action in the search field hides the keyboard and runs the same
				// search as the Done button.
				if( (event == null) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
				{
					InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				 	getSystemService(Context.INPUT_METHOD_SERVICE);
				 	if (getCurrentFocus() == null) {
				     	edtfirstname.requestFocus();
				     }
				 	inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
					fun_search(edts.getText().toString());	
					flag=true;
				}
				return flag;
			}
		});
 	
 	
 	
 	btns.setOnClickListener(new OnClickListener() {
 		public void onClick(View arg0) {
 			fun_search(edts.getText().toString());	
		}
 	});
 	
 	l1.addView(btns);
 	l1.addView(edts);
 	for(int i=1;i<country_count1;i++)
	{
	TextView t=new TextView(this);
	t.setId(i);
	t.setTextColor(Color.BLACK);
	t.setBackgroundColor(Color.WHITE);
	t.setText(countrydesc1[i].toString());
	t.setGravity(Gravity.NO_GRAVITY);
	t.setPadding(5, 0, 0, 0);
	t.setTextSize(15);
	t.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			Log.i("tag", "selected countryid="+selected_countryid);
			table_country.setVisibility(View.INVISIBLE);
			edtcountry.setText(countrydesc1[v.getId()].toString());
			// Passing the search field means that, if nothing has focus, it is focused before the
			// keyboard is hidden.
			fun_getc(edts);
		}
	});
	l1.addView(t);
	}
	ScrollView scroll=new ScrollView(this);
	scroll.setLayoutParams(new ActionBar.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	scroll.addView(l1,new ActionBar.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT)); 
	table_country.addView(scroll);
}
/**
 * Stores the status code that matches the button, "Act" for enabled and "Dis" for disabled, along
 * with its label. The menu closes in every case, even for an unknown id.
 */
public void fun_setstatus(View v) {
	switch(v.getId()){
	case R.id.btnenable:
		edtstatus.setText("Enabled");
		status="Act";
		break;
		
	case R.id.btndisable:
		edtstatus.setText("Disabled");	
		status="Dis";
	 break;
	default:
		break;
}
	lnrstatus.setVisibility(View.INVISIBLE);
}
public void fun_showstatus(View v) {
	// Hides the keyboard, using the status field as the fallback focus, before the status menu
	// opens.
	fun_getc(edtstatus);
	fun_touch();
	if(lnrstatus.getVisibility()==View.VISIBLE){
		lnrstatus.setVisibility(View.INVISIBLE);
	}
	else{
		lnrstatus.setVisibility(View.VISIBLE);
	}
	int []location=new int[2];
	edtstatus.getLocationOnScreen(location);
	Log.i("v", "y="+location[0]);
	Log.i("v", "x="+location[1]);
	// The menu is moved to 120 pixels to the right of the status field's screen x position.
	lnrstatus.setX(location[0]+120);
}
// checks the email address format
private boolean validEmail(String email) {
	Pattern pattern = Patterns.EMAIL_ADDRESS;
	return pattern.matcher(email).matches();
}
// collects the country names starting with the typed text and redraws the list
public void fun_search(String edts) {
	// Matching ignores case. Example: typing "in" against India, Indonesia and Iran gives prefixes
	// "In", "In" and "Ir". countrydesc1[1] and [2] become India and Indonesia, temp ends at 3, and
	// the list shows two rows. An empty search matches every name.
	temp=1;
	for(int i=1;i<=country_count;i++)
	{
	  int l=edts.length();
	  // Names shorter than the typed text are skipped, so substring never reads past the end of a
	  // name.
	  if(countryname1[i].length()>=l)
	  {	  
		  String p=countryname1[i].substring(0,l);
		  Log.d("tag","contryname="+countryname1[i]);
		  Log.d("tag","p="+p);
		  if(edts.equalsIgnoreCase(p))
		  {
			  countrydesc1[temp]=countryname1[i];
			  Log.d("tag","inside if"+countrydesc1[temp]);
			  temp++;
		}
	  }
	}
	if(temp>1)
	{
		country_count1=temp;
		Log.d("tag","temp="+temp);
		Log.d("tag","coutry_count1="+country_count1);
		fun_countrydisplay();
	}
	else
	{
		// With no match the list is not redrawn, so the rows already shown stay. country_count1 is
		// set as if the full list were shown.
		country_count1=country_count+1;
	}
}
/**
 * Hides the soft keyboard. hideSoftInputFromWindow needs a window token from a focused view, so v
 * is focused first when nothing has focus.
 */
public void fun_getc(View v) {
	InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	if (getCurrentFocus() == null) {
     	v.requestFocus();
     }
	inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
}
/**
 * Called whenever a user_java call returns true. It closes this screen and starts
 * Ahv_mainActivity.
 */
public void fun_pullparser() {
	finish();
    Intent i = new Intent(getApplicationContext(), Ahv_mainActivity.class);
    startActivity(i);
}
	/**
	 * Unlike the other navigation handlers, this one starts the schedule screen before finishing
	 * this one.
	 */
	public void fun_schedule(View v) {
		  Intent i=new Intent(getApplicationContext(),schedule.class);
		  startActivity(i);
		  finish();
	}
}
