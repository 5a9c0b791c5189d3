/*
 * Shows the signed-in user's trusted contacts as a paged, sortable table loaded from a web
 * service, and lets the user add a contact found by search or delete a listed one. Each list
 * refresh calls fun_gettrustedcontact, which fills parallel per-field arrays from the XML reply
 * and sets count and total. It is followed by fun_dataNotFound when the reply carried a Message,
 * or by fun_displaytrustedcontact otherwise. Paging state (current, ps, total) and sort direction
 * are fields shared by the listeners, so each change to them is followed by a fetch and a redraw.
 * Adding runs add_contact, then fun_trustedcontact on each search edit, a row tap that stores
 * selected_contactid, and finally fun_submit. Deleting goes through fun_delete's confirmation
 * dialog, and most other methods taking a View start another activity or toggle an overlay panel.
 */
package anant.ahv.patient;

import anant.ahv.Ahv_mainActivity;
import anant.ahv.Patient_Medical_List;
import anant.ahv.R;
import anant.ahv.activity_list;
import anant.ahv.alertdialogmanagment;
import anant.ahv.change_password;
import anant.ahv.employee.employeeprofile;
import anant.ahv.patient_health_record;
import anant.ahv.veriable_file;

import android.app.ActionBar.LayoutParams;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class trusted_contact extends Activity
{
	/**
	 * menu is the main menu panel and tl1 the submenu panel; fun_touch hides both. tl is
	 * reassigned to whichever table a method is filling at the moment.
	 */
	TableLayout menu,tl,tl1;
	ImageView im;
	/**
	 * ps is the page size as a number, cp the first page number (1), and current the page shown
	 * now; all three drive the next/prev button logic.
	 */
	int ps,cp,current;
	/**
	 * flag1 records the sort direction shown by the arrow: false means ascending, true means
	 * descending.
	 */
	boolean flag,flag1;
	FrameLayout fm,frame;
	LinearLayout l;
	/**
	 * pagesize is sent in the request URL as text and also parsed into ps in onCreate, so the two
	 * must stay in step.
	 */
	String pagesize="10",curr="1";
	TextView txtheader,txtfooter,contactname1,txtclick;
	String m;
	int total=0,count=0;
	Button btnnext,btnprev;
	XmlPullParser parser;
	String sortcolumm="Conatct_name",sortstatus="asc";
	EditText search;
	/**
	 * The list arrays are reallocated to size total by each fetch. The search-result arrays are
	 * fixed at 100 entries, so a search can fill at most 100 rows.
	 */
	String[] contactid,contactname,contactemail,contacthome,contactwork,contactmobile,state,city,userid=new String[100],
			username=new String[100],firstname=new String[100],lastname=new String[100],location=new String[100],add_city=new String[100];
	/**
	 * message holds the text of the last Message tag read from any reply. It keeps its old value
	 * when a reply has none.
	 */
	String message,deleteid,selected_contactid,selected_contactname;
	RelativeLayout rl1;
	/**
	 * data is 1 once the last search reply contained at least one UserID, and add_count is the
	 * number of search rows to draw.
	 */
	int data=0,add_count;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trusted_contact);
		txtfooter=(TextView)findViewById(R.id.txtfooter_username);
		txtfooter.setText(patient_global.txtfooter);
		btnnext=(Button)findViewById(R.id.btnnext);
		btnprev=(Button)findViewById(R.id.btnprev);
		menu=(TableLayout)findViewById(R.id.main_menu);
		tl=(TableLayout)findViewById(R.id.submenu);
		contactname1=(TextView)findViewById(R.id.txtcontact);
		fm=(FrameLayout)findViewById(R.id.addcontactlayout);
		im=(ImageView)findViewById(R.id.imageView1);
		im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowup1));
		FrameLayout fm1=(FrameLayout)findViewById(R.id.FrameLayout1);
		fm1.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				fun_touch();
			}
		});
		data=0;
		flag1=false;
		curr="1";
		current=1;
		cp=1;
		m="GetTrustedContactList";
		try 
		{
			// With pagesize "10" this gives ps = 10; if parsing fails, ps stays 0 and every page
			// counts as the last.
			ps=Integer.valueOf(pagesize);
			Log.i("inside page size",""+ps);
		} catch (Exception e) {
		}
		// First load of page 1, sorted ascending by name.
		if(fun_gettrustedcontact())
			fun_dataNotFound();
		else
			fun_displaytrustedcontact();
		// Runs after the list is drawn, so tl1 is set only from here on; fun_touch checks it for
		// null before that.
		set_submenu();
	}
	/**
	 * Redraws tablelayout1 from the arrays filled by the last fun_gettrustedcontact, one row per
	 * contact on the current page (count rows). It also sets the paging buttons and the
	 * sort-header listener.
	 */
	private void fun_displaytrustedcontact()
	{
		TableLayout tl=(TableLayout)findViewById(R.id.tablelayout1);
		// l is kept in a field so that fun_touch can hide this layout later.
		l=(LinearLayout)findViewById(R.id.linear);
		tl.removeAllViews();
		findViewById(R.id.patientlayout).setVisibility(View.VISIBLE);
		// Next is shown only while later records exist. Example with ps = 10 and total = 25: page
		// 1 gives 10 < 25, so next is shown and prev hidden; page 3 gives 30 >= 25, so next is
		// hidden and prev shown. Prev is hidden whenever current equals cp.
		if(ps*current<total)
		{
			Log.i("inside if"," " +total);
			btnnext.setVisibility(View.VISIBLE);
			if(cp==current)
				btnprev.setVisibility(View.INVISIBLE);
			else
				btnprev.setVisibility(View.VISIBLE);
		}
		else if(ps*current>=total)
		{
			Log.i("inside else"," " +count);
			Log.i("inside else"," "+current);
			btnnext.setVisibility(View.INVISIBLE);
			btnprev.setVisibility(View.VISIBLE);
			if(cp==current)
				btnprev.setVisibility(View.INVISIBLE);
		}
		// Tapping the name header flips the sort direction and its arrow, then refetches the
		// current page. The listener is set again on every redraw and replaces the previous one.
		contactname1.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				if(flag1)
				{
					sortstatus="asc";
					im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowup1));
					flag1=false;
				}
				else
				{
					sortstatus="desc";
					im.setBackgroundResource(0);
					im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowdown1));
					flag1=true;
				}
				if(fun_gettrustedcontact())
					fun_dataNotFound();
				else
					fun_displaytrustedcontact();
			}
		});
		TableRow.LayoutParams lp = new TableRow.LayoutParams();
		lp.setMargins(3, 0, 0, 0);
		// c starts at the darker blue and is flipped before each row, so the first row gets the
		// lighter blue and rows alternate from there.
		int c=Color.rgb(191, 223, 251);
		for(int i=0;i<count;i++)
		{
			TableRow tr = new TableRow(this);
			// Row and delete-button ids are the row index i, which the delete listener uses to
			// look up contactid for that row of the current page.
			tr.setId(i);
			tr.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			
			if(c==Color.rgb(191, 223, 251))
				c=Color.rgb(216, 235, 252);
			else
				c=Color.rgb(191, 223, 251);
			
			TextView t=new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setMaxLines(1);
			t.setText(contactname[i].toString());
			t.setPadding(6, 7, 0, 0);
			t.setHeight(40);
			t.setGravity(Gravity.NO_GRAVITY);
			t.setTextSize((float) 21.0);
			t.setWidth(170);
			t.setMaxLines(1);
			tr.addView(t);
			
			TextView t1=new TextView(this);
			t1.setTextColor(Color.BLACK);
			t1.setBackgroundColor(c);
			t1.setText(contactemail[i].toString());
			t1.setGravity(Gravity.NO_GRAVITY);
			t1.setPadding(6, 7, 0, 0);
			t1.setHeight(40);
			t1.setWidth(355);
			t1.setTextSize((float) 21.0);
			tr.addView(t1,lp);
			
			TextView t2=new TextView(this);
			t2.setTextColor(Color.BLACK);
			t2.setText(city[i].toString());
			t2.setTextSize((float) 21.0);
			t2.setBackgroundColor(c);
			t2.setPadding(6, 7, 0, 0);
			t2.setHeight(40);
			t2.setGravity(Gravity.NO_GRAVITY);
			t2.setWidth(100);
			tr.addView(t2,lp);
			
			TextView t3=new TextView(this);
			t3.setTextColor(Color.BLACK);
			t3.setPadding(6, 7, 0, 0);
			t3.setHeight(40);
			t3.setTextSize((float) 21.0);
			t3.setBackgroundColor(c);
			t3.setGravity(Gravity.NO_GRAVITY);
			t3.setText(state[i].toString());
			t3.setWidth(100);
			tr.addView(t3,lp);
			
			TextView t4=new TextView(this);
			t4.setTextColor(Color.BLACK);
			t4.setPadding(6, 7, 0, 0);
			t4.setHeight(40);
			t4.setTextSize((float) 21.0);
			t4.setBackgroundColor(c);
			t4.setGravity(Gravity.NO_GRAVITY);
			t4.setText(contacthome[i].toString());
			t4.setWidth(135);
			tr.addView(t4,lp);
			
			TextView t5=new TextView(this);
			t5.setTextColor(Color.BLACK);
			t5.setPadding(6, 7, 0, 0);
			t5.setHeight(40);
			t5.setTextSize((float) 21.0);
			t5.setBackgroundColor(c);
			t5.setGravity(Gravity.NO_GRAVITY);
			t5.setText(contactwork[i].toString());
			t5.setWidth(135);
			tr.addView(t5,lp);
			
			TextView t6=new TextView(this);
			t6.setTextColor(Color.BLACK);
			t6.setPadding(6, 7, 0, 0);
			t6.setHeight(40);
			t6.setTextSize((float) 21.0);
			t6.setBackgroundColor(c);
			t6.setGravity(Gravity.NO_GRAVITY);
			t6.setText(contactmobile[i].toString());
			t6.setWidth(135);
			tr.addView(t6,lp);
			
			ImageButton menu=new ImageButton(this);
			menu.setBackgroundColor(c);
			menu.setId(i);
			menu.setImageDrawable(getResources().getDrawable(R.drawable.delete));
			menu.setOnClickListener(new OnClickListener() 
			{
				public void onClick(View view) 
				{
					deleteid=null;
					// deleteid is only stored here; the delete request is sent only after the user
					// confirms in fun_delete.
					deleteid=contactid[view.getId()];
					fun_delete();
				}
			});
			tr.addView(menu,lp);
			tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
		}
	}
	/**
	 * Hides the column header table and replaces the list body with a single "No Record Found"
	 * row.
	 */
	private void fun_dataNotFound() 
	{
		TableLayout tl=(TableLayout)findViewById(R.id.patientlayout);
		tl.setVisibility(View.INVISIBLE);
		tl=(TableLayout)findViewById(R.id.tablelayout1);
		tl.removeAllViews();
		TableRow tr1 = new TableRow(this);
		tr1.setId(1);
		tr1.setLayoutParams(new LayoutParams(550, LayoutParams.FILL_PARENT));
		TextView tmsg = new TextView(this);
		tmsg.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 4));
		tmsg.setTextColor(Color.BLACK);
		tmsg.setText("No Record Found");
		tmsg.setTextSize((float) 21.0);
		tmsg.setGravity(Gravity.CENTER);
		tr1.addView(tmsg);
		tl.addView(tr1, new TableLayout.LayoutParams(500, LayoutParams.FILL_PARENT));
	}
	// Returns true when the service answers with a Message instead of a contact list.
	public boolean fun_gettrustedcontact()
	{
		// Every fetch requests the page in current, so callers change current first and then call
		// this method.
		curr=String.valueOf(current);
		// The sort column is sent as the literal "name"; only the direction varies, through
		// sortstatus.
		String url=m+"?UserId="+veriable_file.userid+"&PageSize="+pagesize+"&CurrentPage="+curr+"&SortColumn="+"name"+"&SortStatus="+sortstatus;
		parser=null;
		parser=webservices.getwapservice(url);
		// Each field has its own write index, so values land in the arrays in the order their tags
		// appear. Row i is therefore assembled from the i-th occurrence of each tag.
		int id=0,cn=0,ce=0,st=0,ch=0,cw=0,cm=0,ci=0;
		// count is reset here and counts UserContactID tags, which sets how many rows
		// fun_displaytrustedcontact draws.
		count=0;
		flag=false;
		String text=null;
	
		try
		{
			int eventType = parser.getEventType();
	 		do
	 		{
	 			// text keeps the most recent TEXT event, so each END_TAG branch reads the content
	 			// of the element that just closed. An element with no text of its own takes
	 			// whatever text the parser last reported.
	 			eventType = parser.next();
				eventType = parser.getEventType();
	 			if (eventType == XmlPullParser.TEXT)
	 			{
	 				text=parser.getText();
	 			}
				if(eventType == XmlPullParser.END_TAG)
				{
					String name=parser.getName();
					 if (name.equals("TotalNoofRecord"))
				     {
						Log.i("inside totalno","|"+text+"|");
						try
						{
							// If TotalNoofRecord cannot be parsed, total keeps its value from the
							// previous fetch and the arrays are sized by that.
							total=Integer.valueOf(text.trim());
							Log.i("inside totalno",""+total);
						} catch (Exception e) {
						}
						// The arrays are allocated only when TotalNoofRecord closes, so that tag
						// must come before any record fields. Otherwise the writes below hit the
						// previous fetch's arrays, or a null array on first load.
						contactid=new String[total];
						contactname=new String[total];
						contactemail=new String[total];
						contacthome=new String[total];
						contactwork=new String[total];
						contactmobile=new String[total];
						state=new String[total];
						city=new String[total];
						
				     }
				    else  if (name.equals("UserContactID"))
				    {
						contactid[id]=text.trim();
						Log.i("patient id","contactid="+contactid[id]);
						count=count+1;
						id++;
					}
				    else if (name.equals("Email"))
					    {
					    	contactemail[ce]=text.trim();
							ce++;
						}
				    else if (name.equals("Name"))
					    {
					    	contactname[cn]=text.trim();
							cn++;
						}
				    else if (name.equals("HomePhone"))
					    {
					    	contacthome[ch]=text;
					    	ch++;
						}
				    else if (name.equals("MobilePhone"))
					    {
				    		contactmobile[cm]=text.trim();
				    		cm++;
						}
				    else if (name.equals("WorkPhone"))
					    {
				    		contactwork[cw]=text.trim();
				    		cw++;
						}
				    else if (name.equals("State"))
					    {
				    		state[st]=text.trim();
				    		st++;
						}
				    else if (name.equals("City"))
					    {
				    		city[ci]=text.trim();
				    		ci++;
						}
				    
				    else if (name.equals("Message"))
				    {
				    	message=text;
				    	Log.i("tag","message of trustee="+message);
				    	// Returning at the first Message skips the rest of the reply. Callers
				    	// treat true as "show no-data".
				    	return true;
				    
				    }
				}
				
	 			} while (eventType != XmlPullParser.END_DOCUMENT);		
			}
			catch (XmlPullParserException e) 
			{
				e.printStackTrace();
				// A malformed reply ends the activity and returns to the main screen through
				// fun_pullparser.
				fun_pullparser();
			}
			catch (Exception e) 
			{
				// Any other failure, such as a null parser or an index past the array size, is
				// only logged, and the method returns false with whatever it read so far.
				Log.i("error",e.toString());
			}
		return false;
	}
	/**
	 * Shows the submenu's children from index 3 up to (menu_count + 1) * 2 - 1. Each Button found
	 * is relabelled with recorddesc[p] and given id p, in order. Example: menu_count = 3 visits
	 * children 3 to 7. fun_submenuaction later reads these ids back as indexes.
	 */
	public void set_submenu()
	{
		tl1=(TableLayout)findViewById(R.id.submenu);
		int p=0;
			for(int i=3;i<(veriable_file.menu_count+1)*2;i++)
			{
				
				View v=tl1.getChildAt(i);
				Log.i("atg", "child count="+tl1.getChildCount());
				if(v instanceof TextView)
				{
					v.setVisibility(View.VISIBLE);
				}
				if(v instanceof Button)
				{
					int id=v.getId();
					Button b=(Button)findViewById(id);
					b.setVisibility(View.VISIBLE);
					b.setId(p);
					Log.d("atg", "inside button, recorddesc="+veriable_file.recorddesc[p]+"p="+p);
					b.setText(veriable_file.recorddesc[p].toString());
					 p++;
				}
			}
	}
	/**
	 * Toggles the submenu; 4 is the value of View.INVISIBLE.
	 */
	public void fun_submenu(View v) 
	{
		
		tl1=(TableLayout)findViewById(R.id.submenu);
		if(tl1.getVisibility()==4)
		{
		tl1.setVisibility(View.VISIBLE);
		}
		else
		{
			tl1.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * The medical button keeps its layout id. Buttons renumbered by set_submenu carry an index
	 * into menu_recordid and recorddesc, which picks the record type to show in
	 * patient_health_record.
	 */
	public void fun_submenuaction(View v) 
	{
		veriable_file.act=1;
		switch(v.getId())
		{
		case R.id.btnmedical:
		{
			patient_global.txtheader="All Medical Records";
			startActivity(new Intent(getApplicationContext(),patient_health_record.class));
			finish();
		}break;
		default:
		{
			veriable_file.menuid=veriable_file.menu_recordid[v.getId()];
			patient_global.txtheader=veriable_file.recorddesc[v.getId()];
			startActivity(new Intent(getApplicationContext(),patient_health_record.class));
			finish();
		}
		}
	}
	public void fun_trustee(View v) 
	{
		Intent i=new Intent(getApplicationContext(),trustee.class);
		startActivity(i);
		finish();
	}
	
	/**
	 * Hides every overlay that may be open, then the soft keyboard. The null checks are needed
	 * because l, tl1 and frame are assigned only after the list is drawn, the submenu set up, or
	 * the add form opened. A visibility of 0 is View.VISIBLE.
	 */
	public void fun_touch() 
	{
		
		if(menu!= null && menu.getVisibility()==0)
			menu.setVisibility(View.INVISIBLE);
		if(l!=null &&  l.getVisibility()==0)
			l.setVisibility(View.INVISIBLE);
		if(tl1!=null && tl1.getVisibility()==0)
			tl1.setVisibility(View.INVISIBLE);
		if(frame!=null && frame.getVisibility()==0)
			frame.setVisibility(View.INVISIBLE);
		if(getCurrentFocus()!=null)
		{
			InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // This second lookup's result is unused; inputManager above is the one used.
            getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	/**
	 * finish is called before startActivity here; the new activity still starts because the intent
	 * uses the application context.
	 */
	public void fun_activitylist(View v) 
	{
	  finish();
		Intent i=new Intent(getApplicationContext(),activity_list.class);
	  startActivity(i);
	}
	
	/**
	 * Inflates the add-contact form into fm, replacing any earlier form, and wires its listeners.
	 * The result header row stays hidden until a search returns users.
	 */
	public void add_contact(View v) 
	{
		fun_touch();
		fm.removeAllViews();
		View hiddenInfo = getLayoutInflater().inflate(R.layout.add_trustedcontact, fm, false);
		fm.addView(hiddenInfo);
		
		Button btn=(Button)findViewById(R.id.touch);
		final TableRow tablerow=(TableRow)findViewById(R.id.addheader);
		tablerow.setVisibility(View.INVISIBLE);
		btn.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				fun_touch();
			}
		});
		FrameLayout fm1=(FrameLayout)findViewById(R.id.FrameLayoutaddnotes);
		fm1.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				fun_touch();
			}
		});
		search=(EditText)findViewById(R.id.edtsearch);
		txtclick=(TextView)findViewById(R.id.Text1);
		frame=(FrameLayout)findViewById(R.id.frame);
		// Tapping the selection text toggles the search panel. Opening it clears old results and
		// the search box, then focuses the box and shows the keyboard. Closing it also clears the
		// search text.
		txtclick.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				fun_keyboardclose(search);
				if(frame.getVisibility()==View.VISIBLE)
				{
					fun_touch();
					frame.setVisibility(View.INVISIBLE);
					tablerow.setVisibility(View.INVISIBLE);
					search.setText("");
				}
				else
				{
					fun_touch();
					tl=(TableLayout)findViewById(R.id.contacttable);
					tl.removeAllViews();
					search.setText("");
					frame.setVisibility(View.VISIBLE);
					tablerow.setVisibility(View.INVISIBLE);
					search.requestFocus();
					InputMethodManager inputManager = 
						(InputMethodManager)
						getSystemService(Context.INPUT_METHOD_SERVICE);
					 
					inputManager.showSoftInput(search, 0);
				}
			}
		});
		search.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
			
				
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after)
			{
				
			}
			// A search is sent after every edit once the box holds 3 or more characters, for
			// example on typing "abc", then again for "abcd". The call runs on the UI thread and
			// returns before the header visibility is set from data.
			public void afterTextChanged(Editable s) 
			{
				if(search.length()>=3)
				{
					fun_trustedcontact();
					if(data==1)
						tablerow.setVisibility(View.VISIBLE);
					else
						tablerow.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	private void setVisible(int invisible)
	{
	}
	/**
	 * Sends the search box text to the search service, fills the fixed-size result arrays, and
	 * draws one tappable row per UserID inside a new ScrollView in contacttable.
	 */
	public void fun_trustedcontact() 
	{
		tl=(TableLayout)findViewById(R.id.contacttable);
		final TableLayout temp=new TableLayout(this);
		data=0;
		String s=search.getText().toString();
		// The search text is URL-encoded so that spaces or '&' in it cannot break the query
		// string.
		String url="SearchTrustedContacts?LoginId="+veriable_file.userid+"&SearchText="+encodeParam(s);
		parser=null;
		parser=webservices.getwapservice(url);
		int id=0,cn=0,ce=0,ch=0,cw=0,cm=0;
		add_count=0;
		flag=false;
		String text=null;
		try
		{
			int eventType = parser.getEventType();
	 		do
	 		{
	 			eventType = parser.next();
				eventType = parser.getEventType();
	 			if (eventType == XmlPullParser.TEXT)
	 			{
	 				text=parser.getText();
	 			}
				if(eventType == XmlPullParser.END_TAG)
				{
					String name=parser.getName();
					 if (name.equals("UserID"))
				     {
						// data is set to 1 on the first UserID. A later Message resets it to 0,
						// which hides the header even if some rows were read.
						data=1;
						userid[id]=text.trim();
						Log.i("patient id","userid="+userid[id]);
					    add_count=add_count+1;
						id++;
						
				     }
				     else if (name.equals("UserName"))
				    {
				    	username[ce]=text.trim();
				    	ce++;
					}
				    else if (name.equals("FirstName"))
					    {
				    		firstname[cn]=text.trim();
				    		cn++;
						}
				    else if (name.equals("LastName"))
					    {
				    		lastname[ch]=text;
				    		ch++;
						}
				    else if (name.equals("LocationDescription"))
					    {
				    		location[cm]=text.trim();
				    		cm++;
						}
				    else if (name.equals("City"))
					    {
				    		add_city[cw]=text.trim();
				    		cw++;
						}
				    else if (name.equals("Message"))
					    {
				    		message=text;
				    		data=0;
				    		Log.i("tag","message of trustee="+message);
				    		// Overwriting text means a following element with no text of its own
				    		// would read "Failed.." instead of this message.
				    		text="Failed..";
				    	
					    }
				}
				
	 			} while (eventType != XmlPullParser.END_DOCUMENT);	
			}
		catch (XmlPullParserException e) 
		{
			e.printStackTrace();
			fun_pullparser();
		}
		catch (Exception e) 
		{
			Log.i("error",e.toString());
		}
		
		TableRow.LayoutParams lp = new TableRow.LayoutParams();
		lp.setMargins(3, 0, 0, 0);
		// Old results are cleared only after the new reply is parsed, so the panel keeps the
		// previous rows until then.
		tl.removeAllViews();
		int c=Color.rgb(191, 223, 251);
		for(int i=0;i<add_count;i++)
		{
			TableRow tr = new TableRow(this);
			tr.setId(i);
			tr.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			
			// Same alternating row colours as the contact list, starting with the lighter blue.
			if(c==Color.rgb(191, 223, 251))
				c=Color.rgb(216, 235, 252);
			else
				c=Color.rgb(191, 223, 251);
			
			TextView t=new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setMaxLines(1);
			t.setText(username[i].toString());
			t.setPadding(6, 7, 0, 0);
			t.setHeight(40);
			t.setGravity(Gravity.NO_GRAVITY);
			t.setTextSize((float) 21.0);
			t.setWidth(232);
			tr.addView(t);
			
			TextView t2=new TextView(this);
			t2.setTextColor(Color.BLACK);
			t2.setText(firstname[i].toString());
			t2.setTextSize((float) 21.0);
			t2.setBackgroundColor(c);
			t2.setPadding(6, 7, 0, 0);
			t2.setHeight(40);
			t2.setGravity(Gravity.NO_GRAVITY);
			t2.setWidth(182);
			tr.addView(t2,lp);
			
			TextView t3=new TextView(this);
			t3.setTextColor(Color.BLACK);
			t3.setPadding(6, 7, 0, 0);
			t3.setHeight(40);
			t3.setTextSize((float) 21.0);
			t3.setBackgroundColor(c);
			t3.setGravity(Gravity.NO_GRAVITY);
			t3.setText(lastname[i].toString());
			t3.setWidth(182);
			tr.addView(t3,lp);
			
			TextView t4=new TextView(this);
			t4.setTextColor(Color.BLACK);
			t4.setPadding(6, 7, 0, 0);
			t4.setHeight(40);
			t4.setTextSize((float) 21.0);
			t4.setBackgroundColor(c);
			t4.setGravity(Gravity.NO_GRAVITY);
			t4.setText(add_city[i].toString());
			t4.setWidth(177);
			tr.addView(t4,lp);
			
			TextView t5=new TextView(this);
			t5.setTextColor(Color.BLACK);
			t5.setPadding(6, 7, 0, 0);
			t5.setHeight(40);
			t5.setTextSize((float) 21.0);
			t5.setBackgroundColor(c);
			t5.setGravity(Gravity.NO_GRAVITY);
			t5.setText(location[i].toString());
			t5.setWidth(177);
			tr.addView(t5,lp);
			
			TextView t6=new TextView(this);
			t6.setTextColor(Color.BLACK);
			t6.setPadding(6, 7, 0, 0);
			t6.setHeight(40);
			t6.setTextSize((float) 21.0);
			t6.setBackgroundColor(c);
			t6.setGravity(Gravity.NO_GRAVITY);
			t6.setText("");
			t6.setWidth(40);
			tr.addView(t6,lp);
			
			// A tap uses the row id as the index into userid and username, shows the chosen name
			// in Text1, closes the panel and hides the keyboard. fun_submit sends this selection.
			tr.setOnClickListener(new OnClickListener() 
			{
				public void onClick(View view) 
				{
					selected_contactid=userid[view.getId()];
					selected_contactname=username[view.getId()];
					TextView txtclick=(TextView)findViewById(R.id.Text1);
					txtclick.setText(selected_contactname);
					FrameLayout fm=(FrameLayout)findViewById(R.id.frame);
					fm.setVisibility(View.INVISIBLE);
					fun_keyboardclose(search);
										
				}
			});
			
			
			temp.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
		}
		// Rows are built in a separate table and wrapped in a ScrollView, so long results scroll
		// inside contacttable.
		ScrollView scroll=new ScrollView(this);
		scroll.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		scroll.addView(temp, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		tl.addView(scroll);
	}
	
	/**
	 * Runs only when Text1 shows some text. It sends the selection saved by a row tap, shows the
	 * reply's Message in a dialog, closes the add form, and reloads the current page.
	 */
	public void fun_submit(View v) 
	{
		fun_touch();
		// txtclick is assigned in add_contact, so this handler relies on the form having been
		// opened first.
		if( txtclick.length()>0 )
		{
			// If no row was tapped, selected_contactid is null; encodeParam then returns null,
			// which the concatenation writes as "null".
			String url="SaveTrustedContact?SessionUserID="+veriable_file.userid+"&UserID="+encodeParam(selected_contactid)+"&Name="+encodeParam(selected_contactname);
			parser=null;
			parser=webservices.getwapservice(url);
			flag=false;
			String text=null;
			try
			{
				int eventType = parser.getEventType();
		 		do
		 		{
		 			eventType = parser.next();
					eventType = parser.getEventType();
		 			if (eventType == XmlPullParser.TEXT)
		 			{
		 				text=parser.getText();
		 			}
					if(eventType == XmlPullParser.END_TAG)
					{
						String name=parser.getName();
						 if (name.equals("Message"))
						    {
					    		message=text;
					    		Log.i("tag","message of trustee="+message);
					    		text="Failed..";
					    	
						    }
					}
	 			} while (eventType != XmlPullParser.END_DOCUMENT);	
			}
		 catch (XmlPullParserException e) 
		{
			e.printStackTrace();
			fun_pullparser();
		}
		catch (Exception e) 
		{
			Log.i("error",e.toString());
		}
		alertdialogmanagment alert1=new alertdialogmanagment();
		// If the reply had no Message tag, the dialog shows the message left over from the
		// previous request.
		alert1.showAlertDialog(this, "MESSAGE", message, true);
		fm.removeAllViews();
		if(fun_gettrustedcontact())
			fun_dataNotFound();
		else
		fun_displaytrustedcontact();
		}
		
	}
	public void fun_cancel(View v) 
	{
		fun_touch();
		fm.removeAllViews();
	}
	
	/**
	 * Asks for confirmation, then deletes the contact in deleteid and reloads the list.
	 */
	public void fun_delete() 
	{
		fun_touch();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Message");
		builder.setMessage("Are you sure to delete selected Record ? Press [OK] to proceed or [Cancel] to abort.")
			   .setCancelable(false)
			   .setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			   {
					public void onClick(DialogInterface dialog, int id) 
					{
						String url="DeleteTrustedContact?ContactID="+deleteid;
						// When the only row on a page after the first is deleted, the view steps
						// back a page so the reload does not land on an empty page. Example: with
						// total 11 and ps 10, page 2 holds one row, so deleting it moves current
						// to 1.
						if(count==1&&current!=1)
							current--;
						else if(current==1)
							current=1;
							parser=null;
							// The reply to the delete request is not read; the parser is replaced
							// by the reload that follows.
							parser=webservices.getwapservice(url);
							if(fun_gettrustedcontact())
								fun_dataNotFound();
							else
								fun_displaytrustedcontact();
						}
					})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id) 
						{
							dialog.cancel();
						}
					});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Toggles the main menu. Before showing it, fun_touch closes the other overlays; when hiding
	 * it, fun_touch also closes them and the keyboard.
	 */
	public void display_menu(View v) 
	{
		if(menu.getVisibility()==4)
		{
			fun_touch();
			menu.setVisibility(View.VISIBLE);
		}
		else
		{
			menu.setVisibility(View.INVISIBLE);
			fun_touch();
		}
	}
	
	/**
	 * Restarts this activity, which reloads page 1 in ascending order.
	 */
	public void fun_trustedcontact(View v) 
	{
		Intent i=new Intent(getApplicationContext(),trusted_contact.class);
		startActivity(i);
		finish();
	}
	/**
	 * Moves one page forward for the next button and one page back for any other caller. The
	 * return value of fun_gettrustedcontact is ignored here, so a Message reply still leads to a
	 * redraw of the list.
	 */
	public void fun_next(View v) 
	{
		fun_touch();
		if(v.getId()==R.id.btnnext)
			current=current+1;
		else
			current=current-1;
		fun_gettrustedcontact();
		fun_displaytrustedcontact();
	}
	public void fun_employeeprofile(View v) 
	{
		Intent i=new Intent(getApplicationContext(),employeeprofile.class);
		startActivity(i);
		finish();
	}
	public void fun_patientprofile(View v) 
	{
		Intent i=new Intent(getApplicationContext(),patient_profile.class);
		startActivity(i);
		finish();
	}
	/**
	 * Clears stored preferences before returning to the main activity.
	 */
	public void fun_signout(View v)
	{
		finish();
		Ahv_mainActivity.clearpref();
		Intent i=new Intent(getApplicationContext(),Ahv_mainActivity.class);
		startActivity(i);
	}
	/**
	 * No finish here, so back returns to this screen.
	 */
	public void fun_changepassword(View v)
	{
		
		fun_touch();
		Intent i=new Intent(getApplicationContext(),change_password.class);
		startActivity(i);
	}
	public void fun_recordactivity(View v)
	{
		
		
	}
	public void fun_medicallist(View v)
	{
		fun_touch();
		Intent i=new Intent(getApplicationContext(),Patient_Medical_List.class);
		startActivity(i);
	}
	/**
	 * Focus is moved to v first so that getCurrentFocus returns a view whose window token can
	 * close the keyboard.
	 */
	public void fun_keyboardclose(View v) 
	{
		v.requestFocus();
		InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	/**
	 * Encodes a value for a URL query using UTF-8; for example, "a b&c" becomes "a+b%26c". A null
	 * value stays null, and the raw value is returned if UTF-8 is reported unsupported.
	 */
	private static String encodeParam(String value)
	{
		if(value==null)
			return null;
		try
		{
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return value;
		}
	}
	/**
	 * Called when a reply cannot be parsed as XML; it leaves this screen and starts the main
	 * activity.
	 */
	public void fun_pullparser()
	{
		finish();
		Intent i=new Intent(getApplicationContext(),Ahv_mainActivity.class);
		startActivity(i);
	}
}
