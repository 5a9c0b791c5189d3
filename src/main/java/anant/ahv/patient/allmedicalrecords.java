/*
 * Shows one page of a patient's medical records as a table, fetched as XML from a web method
 * picked by the header text in patient_global. onCreate picks the method name, then
 * medicalrecord() fetches the current page into parallel arrays, which fun_displaylist() turns
 * into table rows; otherwise fun_dataNotFound() shows an empty-state row. fun_next() moves the
 * page number, then fetches and redraws again. The other handlers toggle the menu, the submenu and
 * a row popup, and fun_touch() hides all of them along with the soft keyboard.
 */
package anant.ahv.patient;

import anant.ahv.Patient_Medical_List;
import anant.ahv.R;
import anant.ahv.patient_health_record;
import anant.ahv.veriable_file;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class allmedicalrecords extends Activity
{

	Button btnnext,btnprev;
	/**
	 * Page size sent to the service as text; it is also parsed into ps for the paging arithmetic.
	 */
	String pagesize="2";
	int ps;
	/**
	 * Parallel arrays: index i in all six describes the same record on the current page, in the
	 * order the service returns them.
	 */
	String[] dateofrecord,recordtitle,createdby,status,attachment_count,recordid;
	XmlPullParser parser;
	/**
	 * count is the number of records on the current page, one per DateofRecord; total is the
	 * record count over all pages, from TotalNoofRecord.
	 */
	int count=0,total=0;
	TableLayout menu,tl;
	TextView txtheader,txtfooter;
	LinearLayout l;
	RelativeLayout rl1;
	/**
	 * message keeps the Message element's text; m is the web method name chosen in onCreate.
	 */
	String message,m;
	/**
	 * cp is the first page number and current is the page being shown; both start at 1.
	 */
	int cp,current;
	String curr="1";
	boolean flag;
	
/** Called when the activity is first created. */
@Override
public void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    setContentView(R.layout.all_medical_record);
  
    
    txtheader=(TextView)findViewById(R.id.txtHeader);
    txtfooter=(TextView)findViewById(R.id.txtfooter_username);
    txtheader.setText(patient_global.txtheader);
    txtfooter.setText(patient_global.txtfooter);
    btnnext=(Button)findViewById(R.id.btnnext);
    btnprev=(Button)findViewById(R.id.btnprev);
    
    menu=(TableLayout)findViewById(R.id.main_menu);
    tl=(TableLayout)findViewById(R.id.submenu);
    
    FrameLayout fm=(FrameLayout)findViewById(R.id.FrameLayout1);
    // Tapping the background closes any open menu, submenu or row popup.
    fm.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			fun_touch();
		
		}
    });
    
    rl1=(RelativeLayout)findViewById(R.id.reletivelayout);
    
    curr="1";
    current=1;
    cp=1;
    ps=Integer.parseInt(pagesize);
    m="";
    
    // The header text, matched without regard to case, picks the service method; with no match m
    // stays empty and the request carries only the query string.
    if(patient_global.txtheader.equalsIgnoreCase("all medical records"))
    {
    	m="GetAHVPatientAllMedicalRecordList";	
    	
    }
    else if(patient_global.txtheader.equalsIgnoreCase("clinical reports"))
    {
    	m="GetAHVPatientClinicalReportsList";
    }
    else  if(patient_global.txtheader.equalsIgnoreCase("diagnostic reports"))
    {
    	m="GetAHVPatientDiagnosticTestList";
    	
    }
    else if(patient_global.txtheader.equalsIgnoreCase("pathology reports"))
    {
    	m="GetAHVPatientPathologyReportList";
    	
    }
    // medicalrecord() returns true when the response carries a Message element or cannot be
    // fetched or read. That case shows the empty-state row instead of the table.
    if(medicalrecord())
    {
    	fun_dataNotFound();	
    }
    else
    {
    	fun_displaylist();
    }
}

public boolean medicalrecord()
{
	curr=String.valueOf(current);
	
	// For example, user 7 on page 2 requests m?LoginUserId=7&PageSize=2&CurrentPage=2.
	String method=m+"?LoginUserId="+veriable_file.userid+"&PageSize="+pagesize+"&CurrentPage="+curr+"";

	
	parser=null;
	// A null parser fails at the first getEventType call, which is caught below, so the method
	// returns true.
	parser=webservices.getwapservice(method);
	int dr=0,rt=0,st=0,att=0,ri=0,cb=0;
	// Reset for each page so that count reflects only this response.
	count=0;
	flag=false;
	try 
	{
		
		// Holds the most recent TEXT event; each end tag below reads its value from here.
		String text = null;
		
		while (true)
		{
			int	eventType = parser.getEventType();
			parser.next();
			eventType = parser.getEventType();		
			if (eventType == XmlPullParser.TEXT)
			{
				text = parser.getText();		
			}
			if (eventType == XmlPullParser.END_TAG)
			{
				String name = parser.getName();
				
			 	if(name.equals("TotalNoofRecord"))
				{
					// TotalNoofRecord must come before any record element, because the stores
					// below index into these arrays.
					total=Integer.parseInt(text.trim());
					dateofrecord=new String[total];
					recordtitle=new String[total];
					createdby=new String[total];
					status=new String[total];
					attachment_count=new String[total];
					recordid=new String[total];
				}
				else if(name.equals("DateofRecord"))
				{
					dateofrecord[dr]=text.trim();
					// Only DateofRecord advances count, so each record is expected to contain
					// exactly one.
					count++;
					dr++;
				}
				else if(name.equals("vRecordTitle"))
				{
					recordtitle[rt]=text.trim();
					rt++;
				}
				else if(name.equals("FileCount"))
				{
					attachment_count[att] = text.trim();
					att++;
				}
				else if(name.equals("iUserRecordId"))
				{
					// Stored untrimmed, unlike the other fields.
					recordid[ri] =text;
					ri++;
					
				}
				else if(name.equals("cActive"))
				{
					status[st]=text.trim();
					st++;
				}
				else if(name.equals("vOwnerUser"))
				{
					createdby[cb] =text.trim();
					cb++;
				
				} 
				else if(name.equals("Message"))
				{
					message=text;
					
					// Returns at once, leaving any records already parsed in the arrays.
					return true;
									
				}
		 	}
			if (eventType == XmlPullParser.END_DOCUMENT)
			{
    			
				// Reaching the end of the document without a Message means the page loaded.
				break;
			}
		}
		
	} 
	catch (XmlPullParserException e) 
	{
		e.printStackTrace();
		return true;
	}
	catch(Exception e)
	{
		// Any other failure, such as a non-numeric total or an index past total, also returns
		// true.
		return true;
	}	
	return false;
	
}

public  void fun_displaylist()
{
	TextView t;
	// This local tl is the record table and hides the field tl, which is the submenu.
	TableLayout tl=(TableLayout)findViewById(R.id.tablelayout1);
	// l is the popup that the row arrow buttons position and show.
	l=(LinearLayout)findViewById(R.id.linear);
	
	tl.removeAllViews();
	// Next shows while pages remain, and Previous hides on the first page. With total 5: page 1
	// (2<5) shows only Next, page 2 (4<5) shows both, and page 3 (6>=5) shows only Previous.
	if((ps*current) < total)
	{
		btnnext.setVisibility(View.VISIBLE);
		if(cp==current)
		{	
			btnprev.setVisibility(View.INVISIBLE);
		}
		else
		{
			btnprev.setVisibility(View.VISIBLE);
		}
	}
	else if((ps*current) >= total)
	{
		btnnext.setVisibility(View.INVISIBLE);
		btnprev.setVisibility(View.VISIBLE);
		if(cp==current)
		{	
			btnprev.setVisibility(View.INVISIBLE);
		}
		
	}
	TableRow.LayoutParams lp=new TableRow.LayoutParams();
	lp.setMargins(3, 0, 0, 0);
	boolean attech=true;
	// Starts at the darker blue so that the first row flips to the lighter one.
	int color=Color.rgb(191, 223, 251);
	for(int i=0;i<count;i++ )
	{
		TableRow t1 = new TableRow(this);
		// The row, the attachment button and the arrow button all take the row index as their id.
		t1.setId(i);
		t1.setLayoutParams(new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
		
		// alternate row background colours
		if(color==Color.rgb(191, 223, 251))
		{
			color=Color.rgb(216, 235, 252);
		}
		else
		{
			color=Color.rgb(191, 223, 251);	
		}
		 t = new TextView(this);
		t.setTextColor(Color.BLACK);
		t.setBackgroundColor(color);
		t.setMaxLines(1);
		t.setText(dateofrecord[i].toString());
		t.setPadding(6, 7, 0, 0);
		t.setHeight(40);
		t.setGravity(Gravity.NO_GRAVITY);
		t.setTextSize(21);
		t.setWidth(200);
		t1.addView(t);

		TextView t2 = new TextView(this);
		t2.setTextColor(Color.BLACK);	
		t2.setBackgroundColor(color);
		t2.setText(recordtitle[i].toString());
		t2.setGravity(Gravity.NO_GRAVITY);
		t2.setPadding(6, 7, 0, 0);
		t2.setHeight(40);
		t2.setWidth(455);
		t2.setTextSize(21);
		t1.addView(t2, lp);

		TextView t3 = new TextView(this);
		t3.setTextColor(Color.BLACK);
		t3.setText(createdby[i].toString());
		t3.setTextSize(21);
		t3.setBackgroundColor(color);
		t3.setPadding(6, 7, 0, 0);
		t3.setHeight(40);
		t3.setGravity(Gravity.NO_GRAVITY);
		t3.setWidth(244);
		t1.addView(t3, lp);

		TextView t4 = new TextView(this);
		t4.setTextColor(Color.BLACK);
		t4.setPadding(6, 7, 0, 0);
		t4.setHeight(40);
		t4.setTextSize(21);
		t4.setBackgroundColor(color);
		t4.setGravity(Gravity.NO_GRAVITY);
		t4.setText(status[i].toString());
		t4.setWidth(200);
		t1.addView(t4, lp);

		ImageButton att=new ImageButton(this);
		att.setId(i);
		att.setAdjustViewBounds(true);
		att.setLayoutParams(new ActionBar.LayoutParams(50, 60));
    	
		att.setBackgroundColor(color);
		try
		{
			// A positive count shows the attachment icon and flips attech; otherwise att1 and att2
			// alternate on attech. A count that is not a number throws, and the button is left
			// with no image.
			if(Integer.valueOf(attachment_count[i]) >0)
			{
				
				att.setImageDrawable(getResources().getDrawable(R.drawable.attachment4));
				
				
				if(attech)
					attech=false;
				else
					attech=true;
			}
			else
			{
				if(attech)
				{
	    			att.setImageDrawable(getResources().getDrawable(R.drawable.att1));
	    			attech=false;
	    		
				}
				else
				{
	    			att.setImageDrawable(getResources().getDrawable(R.drawable.att2));
	    			attech=true;
				 }
			}
		}
		catch(Exception e)
		{
			
		}
		
		att.setOnClickListener(new View.OnClickListener() 
    	{
    			
    		@SuppressLint("SetJavaScriptEnabled")
			@Override
    		public void onClick(View arg0) 
    		{
    		}
    	});
		
		t1.addView(att, lp);

		ImageButton b1 = new ImageButton(this);
		b1.setBackgroundColor(color);
		b1.setId(i);
		b1.setImageDrawable(getResources().getDrawable(R.drawable.arw));
		b1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				int[] location = new int[2];

				// Places the popup l 30 pixels above this button's on-screen top and shows it.
				arg0.getLocationOnScreen(location);

				l.setY(location[1] - 30);

				l.setVisibility(View.VISIBLE);
				
				
			}
		});

		t1.addView(b1, lp);
		
		tl.addView(t1, new TableLayout.LayoutParams(
						ActionBar.LayoutParams.MATCH_PARENT, -2));		
	}
}

public void fun_dataNotFound()
{
	// Hides both paging buttons and the patient layout, then replaces the table with a single
	// centred message row.
	btnprev.setVisibility(View.INVISIBLE);
	btnnext.setVisibility(View.INVISIBLE);
	
	TableLayout tl1=(TableLayout)findViewById(R.id.patientlayout);
	tl1.setVisibility(View.INVISIBLE);
	
	TextView tmsg;
	TableLayout tl=(TableLayout)findViewById(R.id.tablelayout1);
	tl.removeAllViews();
    
	TableRow tr1 = new TableRow(this);
	tr1.setId(1);
	tr1.setLayoutParams(new ActionBar.LayoutParams(550,ActionBar.LayoutParams.MATCH_PARENT));
	tmsg=new TextView(this);
	// Width 0 with weight 4 lets the message take the row's free width.
	tmsg.setLayoutParams(new TableRow.LayoutParams(0,-2,4));
	tmsg.setTextColor(Color.BLACK);
	tmsg.setText("No Record Found");
	tmsg.setTextSize(21);
	tmsg.setGravity(Gravity.CENTER);
	tr1.addView(tmsg);
	tl.addView(tr1,new TableLayout.LayoutParams(500,ActionBar.LayoutParams.MATCH_PARENT));
}


public void fun_next(View v)
{
	// Any view other than btnnext steps back one page; the table is then rebuilt from the arrays
	// and the count that the fetch refills.
	if(v.getId()==R.id.btnnext)
		current++;
	else
		current--;
	
	
	medicalrecord();
	fun_displaylist();
}

public void display_menu(View v)
{
	// Toggles the main menu between visible and invisible.
	if(menu.getVisibility()==View.INVISIBLE)
		menu.setVisibility(View.VISIBLE);
	else
		menu.setVisibility(View.INVISIBLE);
}
public void fun_submenuaction(View v)
{
	if(tl.getVisibility() == View.INVISIBLE)
		tl.setVisibility(View.VISIBLE);
	else
		tl.setVisibility(View.INVISIBLE);
	fun_touch();
	
	
}
public  void fun_touch()
{
	// Closes every open popup; l is null until fun_displaylist() has run, as on the empty-state
	// path.
	if(menu.getVisibility()==View.VISIBLE)
		menu.setVisibility(View.INVISIBLE);
	
	if(l!=null&&l.getVisibility()==View.VISIBLE)
	{
		l.setVisibility(View.INVISIBLE);
	}
	if(tl!=null&& tl.getVisibility()==View.VISIBLE )
	{
		tl.setVisibility(View.INVISIBLE);
	}	
	// Hides the soft keyboard only when a view has focus, because its window token is needed.
	if(this.getCurrentFocus()!=null)
	{	
		InputMethodManager inputManager = (InputMethodManager)
	                getSystemService(Context.INPUT_METHOD_SERVICE); 
		  inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
			  InputMethodManager.HIDE_NOT_ALWAYS);
	}
}


public void linear_touch(View v)
{
	// Closes any open popups before handling the tap.
	fun_touch();
	
	patient_health_record obj_health_record=new patient_health_record();
	
	switch (v.getId())
	{
	default:
		break;
	}
	
	
}



public void fun_medicallist(View v) 
{
	// Opens the Patient_Medical_List screen on top of this one.
	Intent i=new Intent(this,Patient_Medical_List.class);
	startActivity(i);
	
}

}
