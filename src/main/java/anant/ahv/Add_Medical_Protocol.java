/*
 * Builds an Android screen that creates a medical protocol from a typed title, a frequency and a
 * set of examinations picked from a popup checklist. Tapping the image calls fun_showexaminations,
 * which first calls getServises to fill two parallel name and id lists from the
 * GetMedicalExamination XML, then builds one row with a label and a checkbox per name. The Done
 * button joins the checked names and ids into comma-separated strings held in fExamination and
 * fExaminationId. fun_submitmedicalprotocol later sends those ids with the other fields. The
 * remaining handlers open other screens.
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
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class Add_Medical_Protocol extends Activity 
{
	EditText name,fre;
	EditText examination;
	XmlPullParser parser; 
	/**
	 * Rows built by fun_showexaminations; the Done listener reads child index 1 of each row as a
	 * CheckBox, so the array length must equal examninationName.size().
	 */
	TableRow[] tr;
	/**
	 * Parallel lists: index i in both lists refers to the same examination, in the order the XML
	 * lists them.
	 */
	ArrayList<String> examninationId,examninationName;
	String fExamination;
	/**
	 * Starts empty, so a submit made without opening the popup sends an empty MedicalExamID.
	 */
	String fExaminationId = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_medicalprotocol);
		name=(EditText)findViewById(R.id.edTitle);
		fre=(EditText)findViewById(R.id.edtfrequence);
		
		TextView txtfooter=(TextView)findViewById(R.id.txtfooter_username);
		txtfooter.setText(patient_global.txtfooter);
	
		ImageView im=(ImageView)findViewById(R.id.imageView_medical);
		im.setOnClickListener(new View.OnClickListener() 
		   {
			@Override
			public void onClick(View v) 
			{
			  fun_showexaminations(v);		
			}
		});
	}	
	public void fun_showexaminations(View v) 
	{
        FrameLayout popup1 = (FrameLayout) findViewById(R.id.share_search_r);
		popup1.setVisibility(View.VISIBLE);
		   getServises();
			// Nothing writes into location, so both entries stay 0 and the popup is placed at x
			// 570, y 150.
			int[] location = new int[2];
			popup1.setY(location[1] + 150);
			popup1.setX(location[0] + 570);
			TableLayout t_list = (TableLayout) findViewById(R.id.share_table1);
			TableLayout t_share1 = new TableLayout(this);
			ScrollView sv2 = new ScrollView(this);
			t_share1.removeAllViews();
			t_list.removeAllViews();
			
			// getServises has just replaced both lists, so the array is sized to the current
			// examination count.
			tr = new TableRow[examninationName.size()];
			Button btns = (Button) findViewById(R.id.btnshare_done1);
			btns.requestFocus();
			btns.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					StringBuilder userEmp = new StringBuilder();
					StringBuilder userId = new StringBuilder();
					// For example, with three rows where the first and third are checked, the
					// result is "A,C" for names and "7,9" for ids. A comma is prepended only when
					// userEmp already holds something.
					for (int i = 0; i < examninationName.size(); i++) 
					{
						View vv = tr[i].getChildAt(1);
						if (((CheckBox) vv).isChecked()) 
						{
							if (userEmp.toString().equalsIgnoreCase("")) 
							{
								userEmp.append(examninationName.get(i).toString());
								userId.append(examninationId.get(i).toString());
							} 
							else
							{
								userEmp.append("," + examninationName.get(i).toString());
								userId.append("," + examninationId.get(i).toString());
							}
						}
					}
					EditText fre=(EditText)findViewById(R.id.edtmedicalexamination);
					fre.setText(userEmp.toString());
					fExamination=userEmp.toString();
					fExaminationId=userId.toString();
					// The popup is hidden only after the selection has been written to the field
					// and to both fields of the activity.
					popup1.setVisibility(View.GONE);
				}
			});
			for (int i = 0; i < examninationName.size(); i++) 
			{
				tr[i] = new TableRow(this);
				TextView t = new TextView(this);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(Color.WHITE);
				t.setTextSize(16);
				t.setHeight(55);
				t.setWidth(245);
				t.setText(examninationName.get(i).toString());
				t.setPadding(6, 0, 0, 0);
				t.setGravity(Gravity.NO_GRAVITY);
				tr[i].addView(t);
				CheckBox chk = new CheckBox(this);
				// Each checkbox id is its row index.
				chk.setId(i);
				tr[i].addView(chk);
				t_share1.addView(tr[i]);
			}
			sv2.addView(t_share1);
			t_list.addView(sv2);
	}
	
	public void getServises() 
	{
		examninationName=new ArrayList<String>();
		examninationId=new ArrayList<String>();
		String method = "GetMedicalExamination";
		parser = null;
		parser = webservices.getwapservice(method);
		try
		{
			int eventType = parser.getEventType();
			// text keeps the most recent TEXT event, so at the closing Recordsubdesc or
			// Recordsubid tag it holds the last text seen before that tag.
			String text = null;
			while (eventType != XmlPullParser.END_DOCUMENT) 
			{
				if (eventType == XmlPullParser.TEXT) 
				{
					text = parser.getText();
				}
				if (eventType == XmlPullParser.END_TAG && parser.getName().equalsIgnoreCase("Recordsubdesc")) 
				{
					examninationName.add(text);
				}
				if (eventType == XmlPullParser.END_TAG && parser.getName().equalsIgnoreCase("Recordsubid")) 
				{
					examninationId.add(text);
				}				
				eventType = parser.next();
			}
		}	
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	public void fun_submitmedicalprotocol(View v) 
	{
		String Mode = "Add",MedicalId="0";
		String status="1";
		  String title=name.getText().toString();
		  String fre123=fre.getText().toString();
	// Title and frequency are URL-encoded as UTF-8. Mode "Add", ID 0 and status 1 are fixed, and
	// fExaminationId is appended as it is.
	String method = "AddEditMedicalProtocol?Mode="+Mode+"&MedicalProtocolID="+MedicalId+"&MedicalProtocol="+encodeParam(title)+"&Frequency="+encodeParam(fre123)+"&MedicalExamID="+fExaminationId+"&Status="+status;
		parser = null;
		parser = webservices.getwapservice(method);
		boolean f=replyData(parser);
			// On success the same activity is started again, giving an empty form on top of this
			// one.
			if (f)
			{
				Intent i = new Intent(Add_Medical_Protocol.this,Add_Medical_Protocol.class);
				startActivity(i);
			}
	}
	
	/**
	 * Every Java platform must support UTF-8, so the checked exception is wrapped as an unchecked
	 * IllegalStateException.
	 */
	private static String encodeParam(String value) 
	{
		try 
		{
			return URLEncoder.encode(value, "UTF-8");
		} 
		catch (UnsupportedEncodingException e) 
		{
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * Returns true as soon as any end tag named Message is reached, whatever its content. Reaching
	 * END_DOCUMENT, or any parse or I/O error, returns false. The loop begins with next(), so the
	 * parser's current event is never examined.
	 */
	public boolean replyData(XmlPullParser parser) 
	{
		int eventType;
		boolean f = true;
		try 
		{
			while (true) {
				parser.next();
				eventType = parser.getEventType();
				if (eventType == XmlPullParser.TEXT) {
					parser.getText();
				}
				if (eventType == XmlPullParser.END_TAG) {
					String bname = parser.getName();
					if (bname.equals("Message")) {
						f = true;
						return f;
					}
				}
				if (eventType == XmlPullParser.END_DOCUMENT) {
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
		f = false;
		return f;
	}
	
	public void fun_cancel(View v) 
	{
		finish();		
	}
	public void MenuOpen(View v) 
	{
		TableLayout menu = (TableLayout) findViewById(R.id.TableLayout_e);
		// Toggles only between VISIBLE and INVISIBLE; a menu in the GONE state is left as it is.
		if (menu.getVisibility() == View.INVISIBLE) 
		{
			menu.setVisibility(View.VISIBLE);
		} 
		else if (menu.getVisibility() == View.VISIBLE)
		{
			menu.setVisibility(View.INVISIBLE);
		}
	}
	public void fun_department(View v) 
	{
		Intent i = new Intent(getApplicationContext(), department.class);
		startActivity(i);
		finish();
	}
	public void fun_signout(View v) 
	{
		finish();
		// Stored preferences are cleared before the main screen is opened again.
		Ahv_mainActivity.clearpref();
		Intent i = new Intent(getApplicationContext(), Ahv_mainActivity.class);
		startActivity(i);
	}
	public void fun_activitylist(View v) 
	{
		finish();
		Intent i = new Intent(getApplicationContext(), activity_list.class);
		startActivity(i);
	}
	public void fun_viewrecord(View v) 
	{
		// Sets the shared static act to 2 before the record screen starts.
		veriable_file.act = 2;
		Intent i = new Intent(getApplicationContext(), patient_health_record.class);
		startActivity(i);
		finish();
	}
	public void fun_changepassword(View v) 
	{
		Intent i = new Intent(getApplicationContext(), change_password.class);
		startActivity(i);
	}
	public void fun_support(View v) 
	{
		Intent i = new Intent(getApplicationContext(), support.class);
		startActivity(i);
	}
	public void fun_getc(View v) 
	{
		// Hides the soft keyboard for the window that holds the tapped view.
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	public void fun_medicalprotocol(View v) 
	{
		Intent i = new Intent(getApplicationContext(), medical_protocol.class);
		startActivity(i);
		finish();
	}
	
	public void fun_pullparser() 
	{
		finish();
		Intent i = new Intent(getApplicationContext(), Ahv_mainActivity.class);
		startActivity(i);
	}
	
	public void fun_employee(View v) 
	{
		Intent i = new Intent(getApplicationContext(), employeeprofile.class);
		startActivity(i);
		finish();
	}
	public void fun_medicalprofile(View v) 
	{
		Intent i = new Intent(getApplicationContext(), medical_profile.class);
		startActivity(i);
		finish();
	}
	public void fun_employees(View v) 
	{
		Intent i = new Intent(getApplicationContext(), employee.class);
		startActivity(i);
		finish();
	}
}
