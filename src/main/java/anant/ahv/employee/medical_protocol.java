/*
 * Shows a table of medical protocols read from a web service as XML, lets the user flip the sort
 * order, and opens other screens to add or edit a protocol. fun_getmedicalprotocol_list parses the
 * reply into parallel fixed-size arrays indexed by record position and sets count.
 * fun_displaymedicalprotocol_list then builds one row per record from those same arrays, so a
 * parse must come before each redraw. An inline add form and an examination picker popup share
 * array_id and check_count, which the popup reads to tick its boxes again. Many handlers call
 * fun_touch first to close whichever menus or popups are open.
 */
package anant.ahv.employee;

import anant.ahv.Add_Medical_Protocol;
import anant.ahv.Ahv_mainActivity;
import anant.ahv.Edit_Medical_Protocol;
import anant.ahv.R;
import anant.ahv.patient.patient_global;
import anant.ahv.patient.webservices;
import anant.ahv.veriable_file;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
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

public class medical_protocol extends Activity {
	LinearLayout l, status_menu;
	FrameLayout fm, f, frm_popup;
	String selected_medicalprotocol, selected_frequency,
			selected_medicalexaminationid, selected_medicalprotocoldesc;
	int selectedid;
	/**
	 * One row per examination in the picker popup; the Done handler reads the checkbox at child
	 * index 1 of each row, so each row must keep the text first and the checkbox second.
	 */
	TableRow tr[];
	EditText edtmedicalprotocol, edtmedicalexamination, edtfrequency,
			edtstatus;
	RelativeLayout rl;
	TextView tforgot, t_forgot1, txtfooter, txtheader;
	TableLayout tl, t_list, main_menu;
	/**
	 * count is the number of MedProid tags in the last protocol parse and sets how many rows are
	 * drawn; sub_count is the number of examinations parsed; check_count is the number of
	 * examinations ticked at the last Done.
	 */
	int count = 0, sub_count = 0, check_count = 0;
	/**
	 * true while the list is sorted descending; it starts false to match the initial "asc" status.
	 */
	boolean flag1;
	String status = "asc", fq;
	/**
	 * All arrays hold 200 entries; a 201st value for any tag throws inside the parse loop, and the
	 * generic catch then ends parsing, so count stops at 200.
	 */
	int array_id[] = new int[200];
	String[] array_examination = new String[200];
	String[] medproid = new String[200];
	/**
	 * Parallel arrays: index i refers to the same record only if every record carries each tag
	 * once, in order, because each tag advances its own index.
	 */
	String[] medicalprotocol = new String[200];
	String[] medicalexamination = new String[200];
	String[] status1 = new String[200];
	String[] frequency = new String[200];
	String[] medicalexaminationid = new String[200];
	String[] recordsubid = new String[200];
	String[] recordsubdesc = new String[200];
	String selected_status,mode;
	XmlPullParser parser;
	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
			setContentView(R.layout.medical_protocol);
			txtfooter = (TextView) findViewById(R.id.txtfooter_username);
			txtfooter.setText(patient_global.txtfooter);
			main_menu = ((TableLayout) findViewById(R.id.TableLayout_e));

			fm = (FrameLayout) findViewById(R.id.FrameLayout1);
			fm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fun_touch();
				}
			});
			rl = (RelativeLayout) findViewById(R.id.department_relative);
			final ImageView im = (ImageView) findViewById(R.id.imgsort);
			im.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.arrowup1));

			// A true result means the service sent a Message instead of records, so the
			// placeholder row is shown.
			boolean b = fun_getmedicalprotocol_list();
			if (b) {
				fun_dataNotFound();
			} else {
				fun_displaymedicalprotocol_list();
			}
			TextView txtname = (TextView) findViewById(R.id.dept_name);
			flag1 = false;
			check_count = 0;
			// Toggles the sort order and reloads the list
			txtname.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fun_getc(v);
					fun_touch();
					// Flips the order each tap: from the start (flag1 false) the first tap sets
					// "desc" with the down arrow and flag1 true, and the next tap returns to
					// "asc".
					if (flag1) {
						status = "asc";
						im.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.arrowup1));
						flag1 = false;
					} else {
						status = "desc";
						// Clears the old arrow before the down arrow is set.
						im.setBackgroundResource(0);
						im.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.arrowdown1));
						flag1 = true;
					}
					// Fetches again with the new status, because sorting is done by the service,
					// not on the device.
					boolean bol = fun_getmedicalprotocol_list();
					if (bol) {
						fun_dataNotFound();
					} else {
						fun_displaymedicalprotocol_list();
					}
				}

			});
		}

		// Returns true when the service answers with a Message instead of records
		public boolean fun_getmedicalprotocol_list() {
			String method;
			// Only the sort direction varies; the column is fixed in the query.
			method = "GetMedicalProtocolList?SortColumn=jobTitle&SortStatus="
					+ status;
			parser = null;

			parser = webservices.getwapservice(method);
			try {
				// Each tag name keeps its own write index; count is raised together with i, so it
				// counts MedProid tags only.
				int i = 0, cn = 0, l = 0, j = 0, m = 0, k = 0, n = 0;
				count = 0;
				String text = null;
				while (true) // Check for End of Document
				{
					int eventType = parser.getEventType();
					parser.next();
					eventType = parser.getEventType();
					if (eventType == XmlPullParser.START_TAG)
						text = "";
					if (eventType == XmlPullParser.TEXT) {
						// text holds the element's text, emptied at each start tag, so an empty
						// element reads as empty.
						text = parser.getText();
					}
					if (eventType == XmlPullParser.END_TAG) {
						String name = parser.getName();
						if (name.equals("MedProid")) {
							medproid[i] = text.trim();
							Log.i("dept id", medproid[i]);
							i++;
							count++;
						} else if (name.equals("MedicalProtocol")) {
							medicalprotocol[j] = text.trim();
							j++;
						} else if (name.equals("status")) {
							status1[l] = text.trim();
							l++;
						} else if (name.equals("Frequency")) {
							frequency[n] = text.trim();
							n++;
						} else if (name.equals("MedicalExaminationTooltip")) {
							// Unlike the other fields, the tooltip text is stored without
							// trimming.
							medicalexamination[m] = text;
							Log.i("medi eam", medicalexamination[m]);
							m++;
						} else if (name.equals("MedicalExaminationId")) {
							medicalexaminationid[k] = text.trim();
							k++;
						} else if (name.equals("Message")) {
							return true;
						}
					}
					if (eventType == XmlPullParser.END_DOCUMENT) {
						break;
					}
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				fun_pullparser();
			} catch (Exception e) {
				Log.i("error", e.toString());
			}
			return false;
		}

		public void fun_displaymedicalprotocol_list() {
			tl = (TableLayout) findViewById(R.id.tablelayout1);
			// Cleared first so that a re-sort replaces the rows rather than adding to them.
			tl.removeAllViews();
			TableRow.LayoutParams lp = new TableRow.LayoutParams();
			lp.setMargins(3, 0, 0, 0);
			int c = Color.rgb(191, 223, 251);
			for (int i = 0; i < count; i++) {
				TableRow tr = new TableRow(this);
				tr.setId(i);
				tr.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
						ActionBar.LayoutParams.WRAP_CONTENT));

				// c starts at the first shade and is flipped before each row is drawn, so row 0
				// gets (216,235,252), row 1 gets (191,223,251), and the two shades alternate.
				if (c == Color.rgb(191, 223, 251))
					c = Color.rgb(216, 235, 252);
				else
					c = Color.rgb(191, 223, 251);

				TextView t = new TextView(this);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(c);
				t.setText(medicalprotocol[i].toString());
				t.setEllipsize(TextUtils.TruncateAt.END);
				t.setSingleLine();
				t.setHeight(40);
				t.setPadding(6, 7, 0, 0);
				t.setGravity(Gravity.NO_GRAVITY);
				t.setTextSize(21);
				t.setWidth(370);
				tr.addView(t);

				TextView t1 = new TextView(this);
				t1.setTextColor(Color.BLACK);
				t1.setBackgroundColor(c);
				t1.setText(medicalexamination[i].toString());
				t1.setGravity(Gravity.NO_GRAVITY);
				t1.setPadding(6, 7, 0, 0);
				t1.setWidth(500);
				t1.setTextSize(21);
				t1.setEllipsize(TextUtils.TruncateAt.END);
				t1.setSingleLine();
				t1.setHeight(40);
				tr.addView(t1, lp);

				TextView t2 = new TextView(this);
				t2.setTextColor(Color.BLACK);
				t2.setBackgroundColor(c);
				t2.setText(frequency[i].toString());
				t2.setGravity(Gravity.NO_GRAVITY);
				t2.setPadding(6, 7, 0, 0);
				t2.setEllipsize(TextUtils.TruncateAt.END);
				t2.setSingleLine();
				t2.setHeight(40);
				t2.setWidth(150);
				t2.setTextSize(21);
				tr.addView(t2, lp);

				TextView t3 = new TextView(this);
				t3.setTextColor(Color.BLACK);
				t3.setBackgroundColor(c);
				t3.setText(status1[i].toString());
				// Exact, case-sensitive match; any other status text stays black.
				if(status1[i].equals("Disabled"))
					t3.setTextColor(Color.RED);
				t3.setGravity(Gravity.NO_GRAVITY);
				t3.setPadding(6, 7, 0, 0);
				t3.setEllipsize(TextUtils.TruncateAt.END);
				t3.setSingleLine();
				t3.setHeight(40);
				t3.setWidth(120);
				t3.setTextSize(21);
				tr.addView(t3, lp);

				ImageButton menu = new ImageButton(this);
				menu.setBackgroundColor(c);
				// The button id equals the record index, and the click handler uses v.getId() to
				// index all the arrays for that record.
				menu.setId(i);
				menu.setLayoutParams(new ActionBar.LayoutParams(40, 40));
				menu.setImageDrawable(getResources().getDrawable(
						R.drawable.edit));
				menu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							selectedid = Integer
									.parseInt(medproid[v.getId()]);
						} catch (Exception e) {
							// a non-numeric id keeps the previous selection
						}
						// These fields must be set before fun_editmedicalprotocol runs, because it
						// reads them to build the intent.
						selected_status = status1[v.getId()];
						Log.i("atg", "status=" + selected_status);
						selected_medicalprotocol = medicalprotocol[v.getId()];
						selected_frequency = frequency[v.getId()];
						selected_medicalexaminationid = medicalexaminationid[v.getId()];
						selected_medicalprotocoldesc = medicalexamination[v.getId()];
						Log.i("tag","medicalselecteddesc==="+selected_medicalprotocoldesc);
						fun_editmedicalprotocol(v);
					}
				});
				tr.addView(menu, lp);
				tl.addView(tr, new TableLayout.LayoutParams(
						ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
			}
		}
   
		/**
		 * Opens the add screen with no extras.
		 */
		public void AddProtocol(View v) {
		    Intent i=new Intent(medical_protocol.this,Add_Medical_Protocol.class);
			startActivity(i);
		}
		// ============== Shows No Data Message===============

		public void fun_dataNotFound() {
			fun_touch();
			// Hides the header table and replaces all rows with a single centred message row.
			TableLayout t = (TableLayout) findViewById(R.id.patientlayout);
			t.setVisibility(View.INVISIBLE);
			TableLayout tl = (TableLayout) findViewById(R.id.tablelayout1);
			tl.removeAllViews();
			TableRow tr1 = new TableRow(this);
			tr1.setId(1);
			tr1.setLayoutParams(new ActionBar.LayoutParams(550, ActionBar.LayoutParams.FILL_PARENT));

			TextView tmsg = new TextView(this);
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					0,
					TableRow.LayoutParams.WRAP_CONTENT, 4f);

			tmsg.setLayoutParams(params);
			tmsg.setTextColor(Color.BLACK);
			tmsg.setText("No Record Found");
			tmsg.setTextSize(21);
			tmsg.setGravity(Gravity.CENTER);
			tr1.addView(tmsg);
			tl.addView(tr1, new TableLayout.LayoutParams(
					500,
					ActionBar.LayoutParams.FILL_PARENT));
		}

		/**
		 * Inflates the add form into rl and looks up its fields again each time, since earlier
		 * form views are removed; selectedid 0 and check_count 0 make the picker open with nothing
		 * ticked.
		 */
		public void fun_addmedicalprotocol(View v) {
			rl.setVisibility(View.VISIBLE);
			rl.removeAllViews();
			fun_touch();
			mode="";
			mode="Add";
			selectedid = 0;
			check_count = 0;
			View hiddenInfo = getLayoutInflater().inflate(
					R.layout.add_medicalprotocol, rl, false);
			rl.addView(hiddenInfo);

			edtmedicalprotocol = (EditText) findViewById(R.id.edtmedicalprotocol);
			edtmedicalexamination = (EditText) findViewById(R.id.edtmedicalexamination);
			edtmedicalexamination.setText("");
			edtfrequency = (EditText) findViewById(R.id.edtfrequence);
			edtstatus = (EditText) findViewById(R.id.edtmedicalprotocolstatus);

			status_menu = (LinearLayout) findViewById(R.id.menu_status);

			tforgot = (TextView) findViewById(R.id.txtforgotmedical);
			t_forgot1 = (TextView) findViewById(R.id.txtforgotmedicalexamination);

			// Both validation hints start hidden; the watcher below and the picker's Done handler
			// hide them again once the fields are filled.
			tforgot.setVisibility(View.INVISIBLE);
			t_forgot1.setVisibility(View.INVISIBLE);

			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			edtmedicalprotocol.requestFocus();
			inputManager.showSoftInput(edtmedicalprotocol, 0);

			l = (LinearLayout) findViewById(R.id.linearstatus);
			// The status row is hidden while adding.
			l.setVisibility(View.INVISIBLE);
			final Button btn = (Button) findViewById(R.id.touch);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fun_touch();
					fun_getc(v);
				}
			});
			// Hides the validation hint once a protocol name is typed
			edtmedicalprotocol.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence arg0, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable arg0) {
					if (edtmedicalprotocol.length() > 0) {
						tforgot.setVisibility(View.INVISIBLE);
					}
				}
			});

		}

		public void fun_editmedicalprotocol(View v) {
			
			// Passes the chosen record as extras: id is an int, and the other values are the
			// strings stored by the row's click handler.
			Intent i=new Intent(medical_protocol.this,Edit_Medical_Protocol.class);
			i.putExtra("title",selected_medicalprotocol);
			i.putExtra("status",selected_status);
			i.putExtra("examination",selected_medicalprotocoldesc);
			i.putExtra("freq",selected_frequency);
			i.putExtra("Examid",selected_medicalexaminationid);
			i.putExtra("id",selectedid);
			startActivity(i);
			Log.d("Sam", "Select Protocol"+selected_medicalprotocoldesc);
			Log.d("Sam", "Select status"+selected_status);
			Log.d("Sam", "Select examination"+selected_medicalprotocoldesc);
			Log.d("Sam", "Select freq"+selected_frequency);
			Log.d("Sam", "Select id"+selected_medicalexaminationid);
			Log.d("Sam", "Select Medical Protocol"+selected_medicalprotocol);
			Log.d("Sam", "Select Medical Protocol"+selectedid);
		}

		/**
		 * Fetches the examination list and opens the picker popup with it.
		 */
		public void fun_getmedicalexamination(View v) {

			fun_getc(v);

			fun_touch();
			String method = "";
			method = "GetMedicalExamination?";
			parser = null;

			parser = webservices.getwapservice(method);
			try {
				int i = 0, j = 0;
				// sub_count is reset so the popup shows only this reply, but check_count is kept
				// so earlier ticks can be restored by index.
				sub_count = 0;
				String text = null;
				while (true) // Check for End of Document
				{
					int eventType = parser.getEventType();
					parser.next();
					eventType = parser.getEventType();
					// Here text is not cleared at start tags, so each end tag takes the most
					// recent text event.
					if (eventType == XmlPullParser.TEXT) {
						text = parser.getText();
					}
					if (eventType == XmlPullParser.END_TAG) {
						String name = parser.getName();
						if (name.equals("Recordsubid")) {
							recordsubid[i] = text.trim();
							i++;
							sub_count++;
						} else if (name.equals("Recordsubdesc")) {
							recordsubdesc[j] = text.trim();
							j++;
						}
					}
					if (eventType == XmlPullParser.END_DOCUMENT) {
						break;
					}
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				fun_pullparser();
			} catch (Exception ex) {
				Log.i("error", ex.toString());
			}
			// The popup is built from whatever was parsed, even after a caught error.
			fun_displaymedicalexamination();
		}

		public void fun_displaymedicalexamination()
		{
			t_list = (TableLayout) findViewById(R.id.share_table1);
			frm_popup=(FrameLayout)findViewById(R.id.share_search_r);
			frm_popup.setVisibility(View.VISIBLE);
			TableLayout t_share1 = new TableLayout(this);
			TableLayout.LayoutParams row = new TableLayout.LayoutParams(291,
					TableLayout.LayoutParams.WRAP_CONTENT);

			ScrollView sv = new ScrollView(this);
			t_share1.removeAllViews();
			// Cleared so that opening the picker again does not stack a second list.
			t_list.removeAllViews();

			TableRow.LayoutParams lp = new TableRow.LayoutParams();
			lp.setMargins(0, 0, 0, 2);
			TableRow.LayoutParams lp1 = new TableRow.LayoutParams();
			lp1.setMargins(110, 0, 0, 0);
			Button btns = (Button) findViewById(R.id.btnshare_done1);
			btns.requestFocus();
			// Collects the checked examinations into a comma-separated list
			btns.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					check_count = 0;
					for (int i = 0; i < sub_count; i++) {
						// Child 1 is the checkbox; its id equals its row index, so
						// recordsubdesc[v.getId()] is that row's description.
						View v = tr[i].getChildAt(1);
						if (((CheckBox) v).isChecked()) {
							// Example: ticking rows 0 and 2 with descriptions "A" and "C" gives
							// array_id {0,2} and check_count 2, and the field then reads "A,C".
							array_id[check_count] = i;
							Log.i("tag", "arraid "+ array_id[check_count]);
							array_examination[check_count] = recordsubdesc[v.getId()];
							check_count++;
							Log.i("tag","check+count="+ check_count);
						}
					}
					// Cleared first so that pressing Done again rebuilds the list instead of
					// adding to it.
					edtmedicalexamination.setText("");
					for (int i = 0; i < check_count; i++) {
						Log.i("tag","edtme="+ edtmedicalexamination.getText().toString());
						// The first item goes in without a leading comma; each later one is added
						// after a comma.
						if (edtmedicalexamination.length() > 0) {
							edtmedicalexamination.setText(edtmedicalexamination.getText().toString() + "," + array_examination[i]);
						} else {
							edtmedicalexamination.setText(array_examination[i]);
						}
					}
					frm_popup.setVisibility(View.INVISIBLE);
					if (edtmedicalexamination.length() > 0) {
						t_forgot1.setVisibility(View.INVISIBLE);
					}
					edtfrequency.requestFocus();
					InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(edtfrequency, 0);
				}
			});

			// Rebuilt at sub_count size; the Done handler loops up to sub_count, so both must come
			// from the same fetch.
			tr = new TableRow[sub_count];
			for (int i = 0; i < sub_count; i++) {
				tr[i] = new TableRow(this);

				TextView t = new TextView(this);
				t.setTextColor(Color.BLACK);
				t.setBackgroundColor(Color.WHITE);
				t.setTextSize(16);
				t.setWidth(245);
				t.setText(recordsubdesc[i].toString());
				t.setPadding(6, 0, 0, 0);
				t.setGravity(Gravity.NO_GRAVITY);
				tr[i].addView(t);

				CheckBox chk = new CheckBox(this);
				chk.setId(i);

				Log.i("tag", "check count=" + check_count);
				// Ticks the boxes whose row index was chosen at the last Done; the match is by
				// position, so if the service returns a different order, different items are
				// ticked.
				for (int i11 = 0; i11 < check_count; i11++) {
					if (i == array_id[i11]) {
						chk.setChecked(true);
					}
				}
				tr[i].addView(chk);
				t_share1.addView(tr[i]);
			}
			sv.addView(t_share1);
			t_list.addView(sv);
		}

		/**
		 * Hides the soft keyboard for the window that holds v.
		 */
		public void fun_getc(View v) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// Hides any open menu or popup
		public void fun_touch()
		{
			// status_menu and frm_popup stay null until the add form or the picker has been
			// opened, so each is checked before use.
			if(status_menu!=null)
			{
				if(status_menu.getVisibility()==View.VISIBLE)
					status_menu.setVisibility(View.INVISIBLE);
			}
			if(main_menu!=null)
			{
				if (main_menu.getVisibility() == View.VISIBLE)
					main_menu.setVisibility(View.INVISIBLE);
			}
			if(frm_popup!=null)
			{
				if (frm_popup.getVisibility() == View.VISIBLE)
					frm_popup.setVisibility(View.INVISIBLE);
			}
		}

		/**
		 * Any state other than INVISIBLE, including GONE, takes the hide branch; in the show
		 * branch fun_touch runs first, so only the main menu ends up visible.
		 */
		public void display_menu(View v) {
			if (main_menu.getVisibility() == View.INVISIBLE) {
				fun_touch();
				main_menu.setVisibility(View.VISIBLE);
			}
			else
			{
				fun_touch();
				main_menu.setVisibility(View.INVISIBLE);
			}
		}

		/**
		 * Removes the inline form's views, but rl itself stays visible.
		 */
		public void fun_cancel(View v) {
			rl.removeAllViews();
			fun_getc(v);
		}

		public void fun_getstatus(View v) {
			fun_getc(v);
			// When the status menu is open, it is closed and fun_touch also closes the other
			// popups; otherwise the others are closed first and then the status menu is shown.
			if (status_menu.getVisibility() == View.VISIBLE){
				status_menu.setVisibility(View.INVISIBLE);
				fun_touch();
			}	else {
				fun_touch();
				status_menu.setVisibility(View.VISIBLE);
			}
		}

		public void fun_setstatus(View v) {
			fun_getc(v);
			// Any view other than btnenable sets the status to "Disabled".
			if (v.getId() == R.id.btnenable)
				edtstatus.setText("Enabled");
			else
				edtstatus.setText("Disabled");
			fun_touch();
		}

		/**
		 * Opens the department screen and closes this one, so Back does not return here.
		 */
		public void fun_department(View v) {
			Intent i = new Intent(getApplicationContext(), department.class);
			startActivity(i);
			finish();
		}
        
		/**
		 * Closes this screen and clears the stored preferences before the main activity opens.
		 */
		public void fun_signout(View v)
		{
			finish();
			Ahv_mainActivity.clearpref(); 
			Intent i = new Intent(getApplicationContext(), Ahv_mainActivity.class);
			startActivity(i);
		}
		
		public void fun_activitylist(View v) {
			finish();
			Intent i = new Intent(getApplicationContext(),
					anant.ahv.activity_list.class);
			startActivity(i);
		}

		/**
		 * Sets veriable_file.act to 2 before opening the record screen, then closes this one.
		 */
		public void fun_viewrecord(View v) {
			veriable_file.act=2;
			Intent i = new Intent(getApplicationContext(),
					anant.ahv.patient_health_record.class);
			startActivity(i);
			finish();
		}

		/**
		 * Unlike the navigation handlers that call finish, this one leaves the screen on the back
		 * stack.
		 */
		public void fun_changepassword(View v) {
			fun_touch();
			Intent i = new Intent(getApplicationContext(),
					anant.ahv.change_password.class);
			startActivity(i);
		}

		public void fun_support(View v) {
			fun_touch();
			Intent i = new Intent(getApplicationContext(),
					anant.ahv.support.class);
			startActivity(i);
		}
		
		/**
		 * Starts this same activity again and closes the current one, which gives a fresh load
		 * with the default ascending sort.
		 */
		public void fun_medicalprotocol(View v) {
			Intent i = new Intent(getApplicationContext(),
					anant.ahv.employee.medical_protocol.class);
			startActivity(i);
			finish();
		}
		/**
		 * Called after an XML parse error: closes this screen and opens the main activity.
		 */
		public void fun_pullparser() {
			finish();
	        Intent i = new Intent(getApplicationContext(), Ahv_mainActivity.class);
		 	startActivity(i);
		}

		/**
		 * Opens the employee profile screen and closes this one.
		 */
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
		
		/**
		 * Opens the employee list screen and closes this one.
		 */
		public void fun_employees(View v)
		{
			Intent i = new Intent(getApplicationContext(), employee.class);
			startActivity(i);
			finish();
		}
		
	}
