/*
 * Shows a paged, sortable table of trustee contacts fetched from a web service, and hosts the
 * shared menu and submenu navigation. onCreate fetches page one through fun_gettrusteelist, which
 * parses the XML reply into parallel arrays plus the counters total and count.
 * fun_displaytrusteelist then builds one table row per parsed contact and sets the paging buttons.
 * Paging and the name-header sort toggle change current or sortstatus and repeat the same
 * fetch-then-draw pair, while a reply carrying a Message element switches to a single "No Record
 * Found" row. Tapping a row opens patient_health_record for that contact's id.
 */
package anant.ahv.patient;

import anant.ahv.Ahv_mainActivity;
import anant.ahv.Patient_Medical_List;
import anant.ahv.R;
import anant.ahv.activity_list;
import anant.ahv.change_password;
import anant.ahv.employee.employeeprofile;
import anant.ahv.patient_health_record;
import anant.ahv.veriable_file;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class trustee extends Activity {
	
	/**
	 * Parser over the latest reply; replaced on every fetch.
	 */
	XmlPullParser parser;
	/**
	 * Page size sent to the service; onCreate parses it into ps, so the two must stay in step.
	 */
	String pagesize="10";
	String curr="1"; 
	/**
	 * Record count reported by the service; used to size the arrays and to decide whether a next
	 * page exists.
	 */
	int total=0; 
	/**
	 * Number of ContactID elements parsed from the current reply; it bounds the row loop in
	 * fun_displaytrusteelist.
	 */
	int count=0;
	/**
	 * Parallel arrays: index i in each holds one field of the i-th contact of the current page,
	 * filled in document order.
	 */
	String contactid[],contactname[],contactemail[],city[],state[],contacthome[],contactmobile[],contactwork[];
	TableLayout menu,tl,tl1;
	String message;
	String m;
	TextView txtfooter,txtheader,contactname1;
	
	ImageView im;
	/**
	 * flag1 tracks the name sort: false means ascending with the up arrow, true means descending
	 * with the down arrow.
	 */
	boolean flag,flag1;
	Button btnprev,btnnext;
	
	/**
	 * ps is the numeric page size, current the 1-based page being shown, and cp the first page
	 * number, compared with current to hide the previous button.
	 */
	int ps,current,cp;
	
	LinearLayout l;
	RelativeLayout rl1;
	String sortcolumm="Conatct_name";
	/**
	 * Sort direction sent to the service; toggled by the name header.
	 */
	String sortstatus="asc";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);   
	    setContentView(R.layout.trustee);
	    txtfooter=(TextView)findViewById(R.id.txtfooter_username);
	    txtfooter.setText(patient_global.txtfooter);
	    btnnext=(Button) findViewById(R.id.btnnext);
	    btnprev=(Button) findViewById(R.id.btnprev);
	    
	     menu=(TableLayout) findViewById(R.id.main_menu);
	     tl=(TableLayout) findViewById(R.id.submenu);
	    
	    contactname1=(TextView) findViewById(R.id.txtcontact);
	    im=(ImageView) findViewById(R.id.imageView1);
 		im.setBackgroundDrawable(getResources().getDrawable(R.drawable.arrowup1));
 		FrameLayout fm=(FrameLayout) findViewById(R.id.FrameLayout1);
 		// Tapping the frame outside the menus closes any open menu.
 		fm.setOnClickListener(new View.OnClickListener() 
 		{
 			public void onClick(View arg0) {
 		    fun_touch();
 			}
 		});
 		
	   flag1=false; 
	   curr="1";
	   current=1;
	   cp=1;
	   
 	   m="GetTrusteeList";
 	   
 	   try
       {
     	  // A parse failure would leave ps at 0, so ps*current could never be below total and the
     	  // next button would stay hidden.
     	  ps= Integer.valueOf(pagesize);
     	  Log.i("inside page size",""+ps);
       }
 	   catch(Exception ex){}
 		
 		// A true result means the service sent a Message element instead of records.
 		if(fun_gettrusteelist()==true)
  		{
  			fun_dataNotFound();
  		}
  		else
  		{
		   fun_displaytrusteelist();
  		}
 	   
	   // Relabels the submenu buttons from the shared record list; runs whether or not records
	   // were found.
	   set_submenu();
	}
	
	
/**
 * Fetches page current in direction sortstatus and fills the contact arrays, returning true only
 * when the reply contains a Message element. count is reset first, so a failed fetch leaves zero
 * rows to draw.
 */
public boolean fun_gettrusteelist()
{
	curr=String.valueOf(current);
	// Page and direction come from current and sortstatus, so callers change those before calling.
	String url="GetTrusteeList?UserName="+veriable_file.username+"&PageSize="+pagesize+"&CurrentPage="+curr+"&SortColumn=Contact_name&SortStatus="+sortstatus;
	// Each field has its own write index, so the arrays line up only if every contact carries each
	// tag once.
	int cn=0,ce=0,cs=0,cho=0,cm=0,cw=0,ci=0,eventType;
	int id=0;
	String txt=null;
	count=0;
	
	parser=null;
	// getwapservice returns null on any request or setup error; the first parser call then throws
	// a NullPointerException, caught below, and the method returns false with count at 0.
	parser=webservices.getwapservice(url);
	flag=false;
	try
	{   
			while (true) 
			{
					parser.getEventType();
					parser.next();
					eventType = parser.getEventType();
					// Clearing txt on each start tag makes an empty element store an empty string
					// rather than the previous element's text.
					if (eventType == XmlPullParser.START_TAG)
						txt = "";
					if (eventType == XmlPullParser.TEXT)
					{
						txt = parser.getText();
					}
					if (eventType == XmlPullParser.END_TAG)
					{
						String name = parser.getName();
						// Must arrive before the contact elements. Arrays are sized to the overall
						// total, not the page: with total 25 and page size 10, page 3 fills
						// indices 0 to 4 of 25-slot arrays.
						if (name.equals("TotalNoofRecord"))
						{
							Log.i("inside totalno", "|"+txt+"|");
							
							try
							{
								// If the text is not a number, total keeps its previous value.
								total=Integer.valueOf(txt.trim());
								Log.i("inside totalno", ""+total);
							}
							catch(Exception ex){}
							contactid=new String[total];
							contactname=new String[total];
							contactemail=new String[total];
							contacthome=new String[total];
							contactwork=new String[total];
							contactmobile=new String[total];
							state=new String[total];
							city=new String[total];
						}
						else if (name.equals("ContactID")) 
						{
							contactid[id] = txt.trim();  
							Log.i("patient id", "contactid="+contactid[id]);
							id++;
							// count, not total, sets how many rows are drawn.
							count++;
						} 
						else if (name.equals("ContactEmail")) 
						{
							contactemail[ce] = txt.trim();
							ce++;
							
						} 
						else if (name.equals("ContactName")) 
						{
							contactname[cn] = txt.trim();
							cn++;
							
						} 
						else if (name.equals("ContactHomePhone")) 
						{
							
							contacthome[cho] = txt;
							cho++;
						} 
						else if (name.equals("ContactMobile")) 
						{
							contactmobile[cm] = txt.trim();
							cm++;
						} 
						else if (name.equals("ContactWorkPhone")) 
						{
							contactwork[cw] = txt.trim();
							cw++;
						} 
						else if (name.equals("State")) 
						{
							state[cs] = txt.trim();
							cs++;
						} 
						else if (name.equals("City")) 
						{
							
							city[ci] = txt.trim();
							ci++;
						}
					  
						else if (name.equals("Message")) 
						{
							message = txt;
							Log.i("tag", "message of trustee="+message);
							// Returning here stops parsing; arrays and count keep whatever was
							// read before the Message element.
							return true;
						}	
			}
					if (eventType == XmlPullParser.END_DOCUMENT)
					{
					break;
					}
			}
			
			}
					catch (XmlPullParserException e)
					{
						
							e.printStackTrace();
							// A malformed reply ends this screen and returns to the main activity.
							fun_pullparser();
					}
					catch (Exception e)
					{
							Log.i("error", e.toString());      
			}
			return false;
	}


/**
 * Redraws the table from the first count entries of the arrays and sets the paging buttons; it
 * only reads state, so a fetch must come first.
 */
public void fun_displaytrusteelist()
{
		TableLayout tl = (TableLayout) findViewById(R.id.tablelayout1);
		
		l=(LinearLayout) findViewById(R.id.linear);
		
		tl.removeAllViews();
		
		
		// Example with ps 10 and total 25: page 2 gives 20 < 25, so next shows and, since current
		// differs from cp, previous too; page 3 gives 30 >= 25, so next hides.
		if(ps*current<total)
		{
			Log.i("inside if"," "+total);
			btnnext.setVisibility(Button.VISIBLE);
			if(cp==current)
			btnprev.setVisibility(Button.INVISIBLE);
			else
				btnprev.setVisibility(Button.VISIBLE);
		}
		else if(ps*current>=total)
		{
			Log.i("inside else"," "+count);
			Log.i("inside else"," "+current);
			btnnext.setVisibility(Button.INVISIBLE);
			btnprev.setVisibility(Button.VISIBLE);
			if(cp==current)
			btnprev.setVisibility(Button.INVISIBLE);
		}
		
		
		// Re-registered on each redraw, replacing the previous listener. The toggle re-fetches the
		// same current page in the new direction.
		contactname1.setOnClickListener(new View.OnClickListener() { //click event on first column, name
			public void onClick(View v) 
			{	
					if(flag1==true)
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
			
				if(fun_gettrusteelist()==true)
				{
					fun_dataNotFound();
				}
				else
				{
					fun_displaytrusteelist();
				}
				
			}
		});
		
		
		
		TableRow.LayoutParams lp = new TableRow.LayoutParams();
		lp.setMargins(3, 0, 0, 0);
		
		// Starts at the darker shade so the first row flips to the lighter one and rows alternate
		// from there.
		int c=Color.rgb(191, 223, 251);
			
		for (int rowIndex = 0; rowIndex < count; rowIndex++)
		{
					
				TableRow tr = new TableRow(this);
				// The row id is its index into the arrays; rowClickListener reads it back to pick
				// the contact.
				tr.setId(rowIndex);
				tr.setLayoutParams(new ActionBar.LayoutParams(
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
				
				//to define alternate row color
				if(c==Color.rgb(191, 223, 251))
				{
					c=Color.rgb(216, 235, 252); 
				}
				else
				{
					c=Color.rgb(191, 223, 251);
				}
						
				//to set contactname
					TextView t = new TextView(this);
					t.setTextColor(Color.BLACK);
					
					t.setBackgroundColor(c);
					t.setMaxLines(1);
					// A contact missing any displayed tag leaves a null slot, and toString() on it
					// throws.
					t.setText(contactname[rowIndex].toString());
					t.setPadding(6, 7, 0, 0);
					t.setHeight(40);
					t.setGravity(Gravity.NO_GRAVITY);
					t.setTextSize(21);
					t.setWidth(170);
					tr.addView(t);
					
				//to set email
					TextView t1= new TextView (this);
					t1.setTextColor(Color.BLACK);
					
					t1.setBackgroundColor(c);
					t1.setText(contactemail[rowIndex].toString());
					t1.setGravity(Gravity.NO_GRAVITY);
					t1.setPadding(6, 7, 0, 0);
					t1.setHeight(40);
					t1.setWidth(355);
					t1.setTextSize(21);
					tr.addView(t1, lp);
				
				//to set city
					TextView t2 = new TextView(this);
					t2.setTextColor(Color.BLACK);
					t2.setText(city[rowIndex].toString());
					t2.setTextSize(21);
					
					t2.setBackgroundColor(c);
					t2.setPadding(6, 7, 0, 0);
					t2.setHeight(40);
					t2.setGravity(Gravity.NO_GRAVITY);
					t2.setWidth(100);
					tr.addView(t2, lp);
				
				//to display state
					TextView t3 = new TextView(this);
					t3.setTextColor(Color.BLACK);
					
					t3.setPadding(6, 7, 0, 0);
					t3.setHeight(40);
					t3.setTextSize(21);
					t3.setBackgroundColor(c);
					t3.setGravity(Gravity.NO_GRAVITY);
					t3.setText(state[rowIndex].toString());
					t3.setWidth(100);
					tr.addView(t3, lp);
					
				//to display number
					TextView t4 = new TextView(this);
					t4.setTextColor(Color.BLACK);
					
					t4.setPadding(6, 7, 0, 0);
					t4.setHeight(40);
					t4.setTextSize(21);
					t4.setBackgroundColor(c);
					t4.setGravity(Gravity.NO_GRAVITY);
					t4.setText(contacthome[rowIndex].toString());
					t4.setWidth(135);
					tr.addView(t4, lp);
					
					TextView t5 = new TextView(this);
					t5.setTextColor(Color.BLACK);
					
					t5.setPadding(6, 7, 0, 0);
					t5.setHeight(40);
					t5.setTextSize(21);
					t5.setBackgroundColor(c);
					t5.setGravity(Gravity.NO_GRAVITY);
					t5.setText(contactwork[rowIndex].toString());
					t5.setWidth(135);
					tr.addView(t5, lp);
					
					TextView t6 = new TextView(this);
					t6.setTextColor(Color.BLACK);
					
					t6.setPadding(6, 7, 0, 0);
					t6.setHeight(40);
					t6.setTextSize(21);
					t6.setBackgroundColor(c);
					t6.setGravity(Gravity.NO_GRAVITY);
					t6.setText(contactmobile[rowIndex].toString());
					t6.setWidth(135);
					tr.addView(t6, lp);
					
					ImageButton menu=new ImageButton(this);
					menu.setBackgroundColor(c);
					// The arrow button carries the same index id, so tapping it or the row opens
					// the same contact.
					menu.setId(rowIndex);
					
					menu.setImageDrawable(getResources().getDrawable(R.drawable.arw));
					menu.setOnClickListener(rowClickListener);
					
					
					tr.addView(menu, lp);
					tr.setOnClickListener(rowClickListener);
					tl.addView(tr,
							new TableLayout.LayoutParams(
									LayoutParams.FILL_PARENT,
									LayoutParams.WRAP_CONTENT));
		}
	}
	
/**
 * Maps a tapped row or arrow back to its contact through the view id, passes the id as the
 * patientid extra and stores the name in veriable_file before opening the health record screen.
 */
View.OnClickListener rowClickListener = new View.OnClickListener() {

    public void onClick(View v) {
    	 veriable_file.act=0;
    	 veriable_file.act=0;
    	 
         Intent i= new Intent(getApplicationContext(),patient_health_record.class);
         i.putExtra("patientid",contactid[v.getId()]);   //sending patient id to activity
         veriable_file.patient_name=contactname[v.getId()];
         startActivity(i);
    }
};
	/**
	 * Replaces the table with one centred message row and hides both paging buttons and the
	 * patientlayout table.
	 */
	public void  fun_dataNotFound()
	{
		btnprev.setVisibility(Button.INVISIBLE);
		btnnext.setVisibility(Button.INVISIBLE);
		
		TableLayout tl1 = (TableLayout) findViewById(R.id.patientlayout);
		tl1.setVisibility(TableLayout.INVISIBLE);
		
		TableLayout tl=(TableLayout) findViewById(R.id.tablelayout1);		tl.removeAllViews();
		
	
		TableRow tr1 = new TableRow(this);
        tr1.setId(1);
        tr1.setLayoutParams(new ActionBar.LayoutParams(550,
                LayoutParams.FILL_PARENT));
        
        TextView tmsg= new TextView(this);
        tmsg.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT,4.0f));
        tmsg.setTextColor(Color.BLACK);
        tmsg.setText("No Record Found");
        tmsg.setTextSize(21);
        tmsg.setGravity(Gravity.CENTER);
        tr1.addView(tmsg);
        
        tl.addView(tr1, new TableLayout.LayoutParams(
                500, LayoutParams.FILL_PARENT));
		
	}
	
	
	/**
	 * Shared handler for both paging buttons: any view other than btnnext counts as previous. The
	 * page changes before the fetch, which reads current.
	 */
	public void fun_next(View view)
	{
		
		fun_touch();
		
		if(view.getId()==R.id.btnnext)
		{
			current++;
		}
		else
		{
			current--;
		}
		fun_gettrusteelist();
		fun_displaytrusteelist();
		
	}
	/**
	 * fun_touch runs first and only hides, so a hidden menu still ends up shown and a shown one
	 * ends up hidden.
	 */
	public void display_menu(View v)
	{
		if(menu.getVisibility()==TableLayout.INVISIBLE)
		{
			fun_touch();
			menu.setVisibility(TableLayout.VISIBLE);
		}
		else
		{
			fun_touch();
			menu.setVisibility(TableLayout.INVISIBLE);
		}
	}
	/**
	 * Walks submenu children from index 3 up to (menu_count+1)*2 - 1, e.g. indices 3 to 7 when
	 * menu_count is 3. Each Button is made visible, its id replaced by its position c among these
	 * buttons, and its text set from recorddesc[c]; fun_submenuaction relies on those index ids.
	 */
	public void set_submenu() 
	{
		tl1=(TableLayout) findViewById(R.id.submenu);
		
		int c=0;
		int p=0,id;
		 
		for(p=3; p<(veriable_file.menu_count+1)*2; p++) 
		{
				// getChildAt returns null past the last child, and null fails both instanceof
				// checks, so extra indices are skipped.
				View v = tl1.getChildAt(p);
				Log.i("atg", "child count="+tl1.getChildCount());
				// Buttons are TextViews too, so they also pass this check.
				if (v instanceof TextView)
				{
					v.setVisibility(View.VISIBLE);
				}
				if (v instanceof Button)
				{
							 id=v.getId();
							Button b = (Button)findViewById(id);
							b.setVisibility(View.VISIBLE);
							b.setId(c);
							
								Log.d("atg", "inside button, recorddesc="+veriable_file.recorddesc[c]+"p="+c);
								b.setText(veriable_file.recorddesc[c].toString());
								c++;
	    			
				}
		}
	}
	
	 //to open sub menu
	public void fun_submenu(View v)
	{
		tl1=(TableLayout) findViewById(R.id.submenu);
		
		if(tl1.getVisibility()==TableLayout.INVISIBLE)
		{
			tl1.setVisibility(TableLayout.VISIBLE);
			
		}
		else
		{
			tl1.setVisibility(TableLayout.INVISIBLE);
		}
	}	 
	 
	//to perform submenu action 
	public void fun_submenuaction(View v)
	{
		 // act is 1 for submenu navigation and 0 for row taps.
		 veriable_file.act=1;
		 fun_touch();
			
		 Intent i;
		 
		
		 // Relabelled submenu buttons carry index ids from set_submenu, so they reach the default
		 // branch, where the id selects the record type and header.
		 switch(v.getId())  
		 {
		 
		 		case R.id.btnmedical:	
			 	
			 		patient_global.txtheader="All Medical Records";
			 		i=new Intent(getApplicationContext(),patient_health_record.class);
			 		startActivity(i);
			 		break;
			 		
				default :
					veriable_file.menuid=veriable_file.menu_recordid[v.getId()];
			     	patient_global.txtheader=veriable_file.recorddesc[v.getId()];
					i=new Intent(getApplicationContext(),patient_health_record.class);
					startActivity(i);	
		 }
				
	}
	
	//Action for trustee menu button click
	 public void fun_trustee(View v)
	 {
		 // Starts a fresh copy of this screen and closes the current one, which resets paging and
		 // sort.
		 Intent i=new Intent(getApplicationContext(),trustee.class);
		  startActivity(i);
		  finish();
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
	//to hide submenu
	 public void fun_touch()
	 {
	      // Null checks cover views not yet looked up: l is set only once a list is drawn, and tl1
	      // once set_submenu runs.
	      if(menu!=null)
	      {
	    	  if(menu.getVisibility()==TableLayout.VISIBLE)
	    	  {
	    		  menu.setVisibility(TableLayout.INVISIBLE);
	    	  }
	      }
	      if(l!=null)
	      {
	    	  if(l.getVisibility()==LinearLayout.VISIBLE)
	    	  {
	    		  l.setVisibility(LinearLayout.INVISIBLE);	
	    	  }
	      }
	      if(tl1!=null)
	      {
	    	  if(tl1.getVisibility()==TableLayout.VISIBLE)
	    	  {
	    		  tl1.setVisibility(TableLayout.INVISIBLE);	
	    	  }
	      }
	 }
	 
	 public void fun_activitylist(View view)
		{
			
			finish();
			Intent i= new Intent(getApplicationContext(),activity_list.class);
			
			startActivity(i);
		}  
	 
	 public void fun_trustedcontact(View view)
	 {
		 Intent i=new Intent(getApplicationContext(),trusted_contact.class);
		 startActivity(i);
		 finish();
	 }
	 
	 
	 public void fun_signout(View view)
	 {
		finish();
	 	// Stored preferences are cleared before returning to the main activity.
	 	Ahv_mainActivity.clearpref();
		 Intent i=new Intent(getApplicationContext(),Ahv_mainActivity.class);
		 startActivity(i);
	 }
	 
	 public void fun_changepassword(View view)
	 {
		 fun_touch();
		 Intent i=new Intent(getApplicationContext(),change_password.class);
		 startActivity(i);
	 }
		/**
		 * Called on malformed XML; leaves this screen for the main activity.
		 */
		public void fun_pullparser()
		{
			finish();
			Intent i= new Intent(getApplicationContext(),Ahv_mainActivity.class);
			startActivity(i);
		}
	public void fun_medicallist(View v)
	{
		finish();
		Intent i= new Intent(getApplicationContext(),Patient_Medical_List.class);
		startActivity(i);
	}

}
