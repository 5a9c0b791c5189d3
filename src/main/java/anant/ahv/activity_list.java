/*
 * Shows a paged table of activity rows (date, provider, patient, type, record title, an attachment
 * icon and an action arrow) and opens a detail panel for a tapped row. Loading, searching,
 * clearing, paging and sorting call mathod_of_activitylist.fun_activitylist and then either draw
 * rows from the static activity_* arrays with fun_display_activitylist or show a single "No Record
 * Found" row. Paging, sorting and the detail loads instead send a true result to fun_pullparser,
 * which closes this screen and opens Ahv_mainActivity. Each row's views carry the row index as
 * their id, and the row click handlers use that id to index the static arrays.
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

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;


/**
 * Most state is static, so it is shared by every instance and outlives a finished screen; onCreate
 * resets current_page, cp, note_flag and flag before the first load.
 */
public class activity_list extends Activity {
	/**
	 * ps is the page size parsed from pagesize in onCreate. cp is set to 1 by onCreate, search and
	 * Clear, and fun_display_activitylist compares it with current_page to hide Prev on the first
	 * page.
	 */
	int ps = 0, cp = 0;
	LinearLayout main_menu;
	/**
	 * Sort toggle state: false means the next tap on the sort icon selects descending order.
	 */
	boolean flag = false;

	/**
	 * Parallel per-row arrays. fun_display_activitylist reads entries 0 to activity_count - 1 from
	 * each, so each array must hold at least activity_count entries when it runs.
	 */
	static String[] activity_title, activity_id, activity_type, activity_date,
			activity_patientname, activity_providename, activity_recordtitle,activity_att_name;
	static int activity_count = 0;
	static String[] activity_userid;
	static String[] activity_recorduserid;
	static String[] activity_srno;
	/**
	 * Total number of matching records across all pages, compared against ps * current_page to
	 * decide whether Next is shown.
	 */
	static int activity_total;
	/**
	 * One-based page number, advanced by Next and lowered by Prev before each reload.
	 */
	static int current_page = 1;
	static String search = "";
	/**
	 * Parsed into ps in onCreate, so the default gives ten rows per page in the paging arithmetic.
	 */
	static String pagesize = "10";
	/**
	 * Starts as "Asc"; fun_sort replaces it with lowercase "desc" or "asc".
	 */
	static String sort = "Asc";
	static String activity_message;
	static String text, url;
	// details of the activity shown in the view/email panels
	static String activity_view_activtyid, activity_view_attachment,
			activity_view_attachmentcount, activity_view_bcc,
			activity_view_category, activity_view_cc, activity_view_createdby,
			activity_view_data, activity_view_dateofrecord,
			activity_view_doctorname, activity_view_message, activity_view_name,
			activity_view_recordremark, activity_view_recordtitle,
			activity_view_sub, activity_view_to, activity_view_typeof,
			activity_view_username;
	TextView txtusername;
	RelativeLayout actvity_view_relativelayout;
	static String activity_selected_recordid;
	static String activity_note_title, activity_note_description,
			activity_note_activtyid, activity_note_type,curr;
	/**
	 * Read in the Notes branch after fun_activity_notes returns; false there shows the
	 * deleted-record alert instead of the notes panel.
	 */
	static boolean note_flag;

	TableLayout activity_table;
	Button btnnext, btnprev, btn;
	/**
	 * Submenu table; it stays null until set_submenu or a submenu handler assigns it, which is why
	 * fun_touch checks it for null.
	 */
	TableLayout tl;
	static EditText edtsearch;
	ImageView im_sort;
	FrameLayout fm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ist);

		txtusername = (TextView) findViewById(R.id.textView9);
		// Runs after setContentView because it looks up the submenu table and its buttons in the
		// inflated layout.
		set_submenu();
		// Moves focus onto the user label so that the search field does not start out focused.
		txtusername.setFocusableInTouchMode(true);
		txtusername.requestFocus();
		txtusername.setText(veriable_file.username);

		note_flag = false;
		btnnext = (Button) findViewById(R.id.btnnext);
		btnprev = (Button) findViewById(R.id.btnprev);

		actvity_view_relativelayout = (RelativeLayout) findViewById(R.id.activity_reletivelayout);
		main_menu = (LinearLayout) findViewById(R.id.main_menu);
		fm = (FrameLayout) findViewById(R.id.FrameLayout1);
		flag = false;

		// The menu that display_menu toggles and fun_touch hides depends on cregtype: "a" and "K"
		// each pick a different layout, anything else keeps main_menu.
		if (veriable_file.cregtype.equalsIgnoreCase("a")) {
			main_menu = (LinearLayout) findViewById(R.id.main_menu_p);
		} else if (veriable_file.cregtype.equalsIgnoreCase("K")) {
			main_menu = (LinearLayout) findViewById(R.id.TableLayout_e);
		} else {
			main_menu = (LinearLayout) findViewById(R.id.main_menu);
		}

		// Appends whichever of org_name and regtype is non-empty; with both set the label reads
		// "username (org, regtype)", with neither it stays as the bare username.
		if (veriable_file.org_name.length() > 0
				&& veriable_file.regtype.length() > 0)
			txtusername.setText(txtusername.getText().toString() + " ("
					+ veriable_file.org_name + ", " + veriable_file.regtype
					+ ")");
		else if (veriable_file.org_name.length() > 0)
			txtusername.setText(txtusername.getText().toString() + " ("
					+ veriable_file.org_name + ")");
		else if (veriable_file.regtype.length() > 0)
			txtusername.setText(txtusername.getText().toString() + " ("
					+ veriable_file.regtype + ")");

		edtsearch = (EditText) findViewById(R.id.edtactivity_find);
		activity_table = (TableLayout) findViewById(R.id.activitylist_table);
		// If pagesize does not parse, ps stays 0, so ps * current_page is 0 and Next shows
		// whenever activity_total is positive.
		try {
			ps = Integer.valueOf(pagesize);
		} catch (Exception e) {
		}
		current_page = 1;
		cp = current_page;
		// Tapping the background frame closes any open menu and the soft keyboard.
		fm.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				fun_touch();
				fun_keyboardclose();
			}
		});

		im_sort = (ImageView) findViewById(R.id.imgsort);
		// A true result from fun_activitylist leads to the "No Record Found" row here, in search and
		// in Clear, but Next, Prev and sort treat true by closing this activity through
		// fun_pullparser. Next and Prev get their listeners either way, for a later search or Clear.
		if (mathod_of_activitylist.fun_activitylist()) {
			fun_dataNotFound();
		} else {

			fun_display_activitylist();
		}
			btnnext.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The page number is advanced before the reload, so both the fetch call and
					// the Next/Prev visibility check see the new page.
					current_page = current_page + 1;
					fun_touch();
					fun_keyboardclose();

					if (mathod_of_activitylist.fun_activitylist())
						fun_pullparser();
					else
						fun_display_activitylist();
				}

			});
			btnprev.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Mirrors Next but steps back one page; Prev is hidden on page 1, so
					// current_page does not go below 1 through this button.
					current_page = current_page - 1;
					fun_touch();
					fun_keyboardclose();

					if (mathod_of_activitylist.fun_activitylist())
						fun_pullparser();
					else
						fun_display_activitylist();
				}

			});
	}

	public void search_activity(View v) {
		fun_touch();
		fun_keyboardclose();
		// An empty search field leaves the current list and page unchanged; otherwise the search
		// restarts from page 1.
		if (edtsearch.length() > 0) {
			current_page = 1;
			cp = current_page;
			if (mathod_of_activitylist.fun_activitylist())
				fun_dataNotFound();
			else
				fun_display_activitylist();

		}
	}

	public void fun_clear(View v) {
		// Clears the search text before reloading, so the reload runs with an empty search field.
		edtsearch.setText("");
		fun_touch();
		fun_keyboardclose();
		edtsearch.clearFocus();
		current_page = 1;
		cp = current_page;
		if (mathod_of_activitylist.fun_activitylist())
			fun_dataNotFound();
		else
			fun_display_activitylist();
	}

	public void fun_display_activitylist() {
		edtsearch.clearFocus();
		// With ps 10 and activity_total 25, page 1 gives 10 < 25, so Next shows and Prev hides
		// because cp equals current_page; page 3 gives 30 >= 25, so Next hides and Prev shows.
		if ((ps * current_page) < activity_total) {
			btnnext.setVisibility(View.VISIBLE);
			if (cp == current_page) {
				btnprev.setVisibility(View.INVISIBLE);
			} else {
				btnprev.setVisibility(View.VISIBLE);
			}

		} else if ((ps * current_page) >= activity_total) {
			btnnext.setVisibility(View.INVISIBLE);
			btnprev.setVisibility(View.VISIBLE);
			if (cp == current_page) {
				btnprev.setVisibility(View.INVISIBLE);
			}
		}

		// The header table may have been hidden by fun_dataNotFound, so it is shown again, and the
		// old page's rows are removed before the new ones are added.
		activity_table = (TableLayout) findViewById(R.id.activitylist_table);
		TableLayout tl1 = (TableLayout) findViewById(R.id.viewshare);
		tl1.setVisibility(View.VISIBLE);
		activity_table.removeAllViews();
		TableRow.LayoutParams lp = new TableRow.LayoutParams();
		lp.setMargins(3, 0, 0, 0);
		boolean attech = true;
		// c starts at one shade and flips before each row, so row 0 gets rgb(216, 235, 252), row 1
		// gets rgb(191, 223, 251), and so on.
		int c = Color.rgb(191, 223, 251);
		for (int i = 0; i < activity_count; i++) {
			TableRow tr = new TableRow(this);
			// Every clickable view in the row gets the row index i as its id; the click handlers
			// read getId() back as the index into the activity_* arrays.
			tr.setId(i);
			tr.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
					ActionBar.LayoutParams.WRAP_CONTENT));

			// alternate the row background colour
			if (c == Color.rgb(191, 223, 251))
				c = Color.rgb(216, 235, 252);
			else
				c = Color.rgb(191, 223, 251);

			TextView t = new TextView(this);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(c);
			t.setText(activity_date[i].toString());
			t.setPadding(6, 7, 0, 0);
			t.setHeight(40);
			t.setGravity(Gravity.NO_GRAVITY);
			t.setTextSize(21);
			t.setWidth(255);
			tr.addView(t);

			TextView t1 = new TextView(this);
			t1.setTextColor(Color.BLACK);
			t1.setBackgroundColor(c);
			t1.setText(activity_providename[i].toString());
			t1.setGravity(Gravity.NO_GRAVITY);
			t1.setPadding(6, 7, 0, 0);
			t1.setHeight(40);
			t1.setWidth(225);
			t1.setTextSize(21);
			tr.addView(t1, lp);

			TextView t2 = new TextView(this);
			t2.setTextColor(Color.BLACK);
			t2.setText(activity_patientname[i].toString());
			t2.setTextSize(21);

			t2.setBackgroundColor(c);
			t2.setPadding(6, 7, 0, 0);
			t2.setHeight(40);
			t2.setGravity(Gravity.NO_GRAVITY);
			t2.setWidth(225);
			tr.addView(t2, lp);

			TextView t3 = new TextView(this);
			t3.setId(i);
			t3.setTextColor(Color.BLACK);
			t3.setPadding(6, 7, 0, 0);
			t3.setHeight(40);
			t3.setTextSize(21);
			t3.setBackgroundColor(c);
			t3.setGravity(Gravity.NO_GRAVITY);
			t3.setText(activity_type[i].toString());

			t3.setWidth(90);
			tr.addView(t3, lp);

			TextView t4 = new TextView(this);
			t4.setTextColor(Color.BLACK);
			t4.setPadding(6, 7, 0, 0);
			t4.setHeight(40);
			t4.setTextSize(21);
			t4.setBackgroundColor(c);
			t4.setGravity(Gravity.NO_GRAVITY);
			t4.setText(activity_recordtitle[i].toString());
			t4.setWidth(300);

			tr.addView(t4, lp);
			
		
			// Attachment button for the row; its id is also i, so its click handler can find the
			// record id for this row.
			final ImageButton att = new ImageButton(this);

			 att.setId(i);
			 att.setAdjustViewBounds(true);
			att.setLayoutParams(new ActionBar.LayoutParams(50, 60));
			att.setBackgroundColor(c);
			 // Rows with an attachment name show attachment4. Because attech flips on every row,
			 // rows without one get att1 on even indexes and att2 on odd indexes, the same parity
			 // as the background colours.
			 if   (activity_att_name[i].length()>0){
			att.setImageDrawable(getResources().getDrawable(
					R.drawable.attachment4));
			if(attech)
			{
				attech = false;
			}else{
				attech = true;
			}
			
			 
			} else {
				if(attech)
				{
					att.setImageDrawable(getResources().getDrawable(
							R.drawable.att1));
					attech =false;
				}else{
					att.setImageDrawable(getResources().getDrawable(
							R.drawable.att2));
					attech =true;
				}
			}
			 att.setOnClickListener(new View.OnClickListener() {

					@SuppressLint("SetJavaScriptEnabled")
					public void onClick(View arg0) {
						// Sets the shared recordid from this row's activity_recorduserid before
						// fun_displayattachment fetches and opens the file.
						veriable_file.recordid=activity_list.activity_recorduserid[arg0.getId()];
						fun_displayattachment();
								}

				});
			
			 
			 tr.addView(att, lp);
		
			ImageButton menu = new ImageButton(this);
			menu.setBackgroundColor(c);
			menu.setId(i);
			menu.setImageDrawable(getResources().getDrawable(R.drawable.arw));
			// The arrow button and the whole row share activity_action; both carry id i, so a tap
			// on either resolves to the same row.
			menu.setOnClickListener(activity_action);
			tr.addView(menu, lp);
			tr.setOnClickListener(activity_action);
			activity_table.addView(tr, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Branches on the row's activity_type: "View" fills a record panel, "Notes" a notes panel and
	 * "Email" an email panel. A type matching none of the three strings does nothing beyond
	 * closing the menus.
	 */
	View.OnClickListener activity_action = new View.OnClickListener() {
		public void onClick(final View v) {
			fun_touch();

			final String type = activity_type[v.getId()];
			// The type can be View, Notes or Email

			if (type.equals("View")) {

				// Stores the row's record id in a static field before the detail fetch runs.
				activity_selected_recordid = activity_recorduserid[v.getId()];
				// Removing the previous panel first keeps only one detail panel in the container
				// at a time.
				actvity_view_relativelayout.removeAllViews();
				View hiddenInfo = getLayoutInflater().inflate(
						R.layout.view_record, actvity_view_relativelayout,
						false);
				actvity_view_relativelayout.addView(hiddenInfo);
				// These lookups succeed only because the panel was added to the activity's view
				// tree on the line above.
				TextView txtid = (TextView) findViewById(R.id.txtiddata1);
				TextView txtcategory = (TextView) findViewById(R.id.txtcategorydata1);
				TextView txttitle = (TextView) findViewById(R.id.txttitledata1);
				TextView txtclinic = (TextView) findViewById(R.id.txtclinicdata1);
				TextView txttypeofrecord = (TextView) findViewById(R.id.txttypeofrecorddata1);
				TextView txtdate = (TextView) findViewById(R.id.txtdatedata);
				TextView txtremarks = (TextView) findViewById(R.id.edtdesc1);
				ImageView activity_imageview = (ImageView) findViewById(R.id.imgviewcancel);
				ImageView temp = (ImageView) findViewById(R.id.imgviewrecord);
				temp.setVisibility(View.INVISIBLE);
				final ImageView activity_att = (ImageView) findViewById(R.id.imageView2);
				activity_imageview.refreshDrawableState();
				activity_imageview.setBackgroundResource(R.drawable.close);

				 btn=(Button)findViewById(R.id.touch);
				 btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						fun_touch();
					}
				});

				activity_imageview.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						actvity_view_relativelayout.removeAllViews();
					}
				});

				// A true result from fun_view_activity closes this screen; otherwise the panel is
				// filled from the static activity_view_* fields.
				if (mathod_of_activitylist.fun_view_activity()) {
					fun_pullparser();
				} else {
					txtid.setText(activity_view_name + " ("
							+ activity_view_username + ")");
					txtcategory.setText(activity_view_category);
					txttitle.setText(activity_view_recordtitle);
					txttypeofrecord.setText(activity_view_typeof);
					txtdate.setText(activity_view_dateofrecord);
					// The clinic field shows the creator when one is set and falls back to the
					// doctor name when createdby is empty.
					if (activity_view_createdby.length() > 0) {
						txtclinic.setText(activity_view_createdby);
					} else {
						txtclinic.setText(activity_view_doctorname);
					}
					txtremarks.setText(activity_view_recordremark);
					// The attachment icon hides only when the count string equals "0"
					// (case-insensitive); any other count shows it.
					if (activity_view_attachmentcount.equalsIgnoreCase("0")) {
						activity_att.setVisibility(View.INVISIBLE);
					} else {
						activity_att.setVisibility(View.VISIBLE);
					}
					activity_att.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							// v is the tapped row view captured by the final parameter, so its id
							// still gives this row's index when the icon is tapped later.
							veriable_file.recordid = activity_recorduserid[v
									.getId()];
							fun_displayattachment();
						}
					});
				}

			}

			if (type.equals("Notes")) {
				// Stores the row's activity id in a static field before fun_activity_notes runs.
				activity_note_activtyid = activity_id[v.getId()];
				EditText note_title, note_desc;

				if(mathod_of_activitylist.fun_activity_notes()) {
					fun_pullparser();
				}
				else
				{
				if (note_flag) {
					actvity_view_relativelayout.removeAllViews();
					View hiddenInfo = getLayoutInflater().inflate(
							R.layout.activity_view_notes,
							actvity_view_relativelayout, false);
					actvity_view_relativelayout.addView(hiddenInfo);

					note_title = (EditText) findViewById(R.id.edttitle);
					note_desc = (EditText) findViewById(R.id.edtdesc);
					 btn=(Button)findViewById(R.id.touch);
					 btn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							fun_touch();
						}
					});
					final ImageView activity_imageview = (ImageView) findViewById(R.id.imageView1);
					activity_imageview.setVisibility(View.VISIBLE);
					activity_imageview.refreshDrawableState();
					activity_imageview.setBackgroundResource(R.drawable.close);
					activity_imageview.setOnClickListener(new View.OnClickListener() {

						public void onClick(View arg0) {
							actvity_view_relativelayout.removeAllViews();
						}
					});

					EditText notes_type_menu1 = (EditText) findViewById(R.id.drptype);
					// fun_activity_notes is called a second time after the panel is inflated; a
					// true result here also leads to fun_pullparser, and otherwise the fields are
					// filled from the static activity_note_* values.
					if(mathod_of_activitylist.fun_activity_notes()) {
						fun_pullparser();
					}
					else
					{
					notes_type_menu1.setText(activity_note_type);
					note_title.setText(activity_note_title);
					note_desc.setText(activity_note_description);
					}

				} else {
					// note_flag was false after the notes call, so the user sees a message instead
					// of a panel.
					alertdialogmanagment alert = new alertdialogmanagment();
					alert.showAlertDialog(activity_list.this,"MESSAGE",
							"This record is deleted." , false);	
				
				}
				}
			}

			if (type.equals("Email")) {
				// Stores the row's activity id in a static field before fun_activity_view runs.
				activity_view_activtyid = activity_id[v.getId()];
				 
				EditText edtto, edtcc, edtbcc, edtsub, edtdata;

				if (mathod_of_activitylist.fun_activity_view()) {
					fun_pullparser();
				}else
				{
				
					actvity_view_relativelayout.removeAllViews();
					View hiddenInfo = getLayoutInflater().inflate(
							R.layout.view_email, actvity_view_relativelayout,
							false);
					actvity_view_relativelayout.addView(hiddenInfo);
					edtto = (EditText) findViewById(R.id.editText1);
					edtcc = (EditText) findViewById(R.id.editText2);
					edtbcc = (EditText) findViewById(R.id.editText3);
					edtsub = (EditText) findViewById(R.id.editText4);
					edtdata = (EditText) findViewById(R.id.edtdesc1);
					edtto.setText(activity_view_to);
					edtcc.setText(activity_view_cc);
					edtbcc.setText(activity_view_bcc);
					 
					edtsub.setText(activity_view_sub);
					edtdata.setText(activity_view_data);

					ImageView activity_imageview = (ImageView) findViewById(R.id.imageView1);
					final ImageView activity_att = (ImageView) findViewById(R.id.imageView2);

					 btn=(Button)findViewById(R.id.touch);
					 btn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							fun_touch();
						}
					});
				    
					// Here the attachment icon depends on the row's attachment name rather than on
					// an attachment count, unlike the View panel.
					if (activity_att_name[v.getId()].length()>0)
					{
						activity_att.setVisibility(View.VISIBLE);
					}
					else
					{
						activity_att.setVisibility(View.INVISIBLE);
					}
					activity_att.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {

							veriable_file.recordid = activity_recorduserid[v
									.getId()];
							fun_displayattachment();
						}
					});

					
					
					activity_imageview.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							actvity_view_relativelayout.removeAllViews();
						}
					});
				}

			}
		}
		
		
	};

	public void fun_viewrecord(View v) {
		finish();
		// Leaves this screen for the patient list.
		Intent i = new Intent(getApplication(), patient_list.class);
		startActivity(i);
	}

	/**
	 * Finishes and restarts this screen, which resets the page to 1 and reloads the list.
	 */
	public void fun_activitylist(View v) {
		finish();
		Intent i = new Intent(getApplicationContext(), activity_list.class);
		startActivity(i);
	}

	public void display_menu(View v) {
		// Toggles the role-specific menu selected in onCreate; fun_touch runs in both branches to
		// close the submenu and keyboard.
		if (main_menu.getVisibility() == View.INVISIBLE) {
			fun_touch();
			main_menu.setVisibility(View.VISIBLE);
		} else {
			fun_touch();
			main_menu.setVisibility(View.INVISIBLE);
		}
	}

	public void fun_support(View v) {
		fun_touch();

		// Unlike most navigation handlers this does not call finish, so this screen stays on the
		// back stack; fun_changepassword behaves the same way.
		Intent i = new Intent(getApplicationContext(), support.class);
		startActivity(i);
	}

	public void fun_signout(View v) {
		finish();
		// Stored preferences are cleared before returning to the main activity.
		Ahv_mainActivity.clearpref();

		Intent i = new Intent(getApplicationContext(), Ahv_mainActivity.class);
		startActivity(i);
	}

	public void fun_changepassword(View v) {
		fun_touch();
		Intent i = new Intent(getApplicationContext(), change_password.class);
		startActivity(i);
	}

	public void fun_touch() {

		// Closes both menus; tl is only checked once set_submenu or a submenu handler has assigned
		// it.
		if (main_menu.getVisibility() == View.VISIBLE)
			main_menu.setVisibility(View.INVISIBLE);
		if (tl != null) {
			if (tl.getVisibility() == View.VISIBLE)
				tl.setVisibility(View.INVISIBLE);
		}

		// Hides the soft keyboard only when some view has focus, because the window token comes
		// from that view.
		if (getCurrentFocus() != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void fun_keyboardclose() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		if (getCurrentFocus() != null) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void fun_user(View v) {
		finish();
		Intent i = new Intent(getApplicationContext(), user.class);
		startActivity(i);
	}

	public void fun_profile(View v) {
		finish();
		Intent i = new Intent(getApplicationContext(), profile.class);
		startActivity(i);
	}

	/**
	 * A true result from attachment.getAllXML leads to fun_pullparser. Otherwise the fetched
	 * attachment is in the private cache, and attachment_provider lets the viewer read it.
	 */
	public void fun_displayattachment() {// for attachment
		if (attachment.getAllXML(this)) {
			fun_pullparser();
		} else {
			Uri path = attachment_provider.uri;
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(path, "application/pdf");
				// FLAG_GRANT_READ_URI_PERMISSION lets the external PDF viewer read the content
				// URI; if no activity can handle the intent, the exception is caught and a toast
				// is shown.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"No application available to view pdf", 30).show();
			}
		}
	}

	/**
	 * Sets act to 1 before opening the health-record screen; fun_empviewrecord opens the same
	 * screen with act set to 2.
	 */
	public void fun_submenuaction(View v) {
		tl = (TableLayout) findViewById(R.id.submenu);
		            
		veriable_file.act=1;
		
		// The medical-records button keeps its layout id; other submenu buttons carry the 0-based
		// ids assigned in set_submenu, which index menu_recordid and recorddesc.
		switch (v.getId()) {
		case R.id.btnmedical:
			patient_global.txtheader = "All Medical Records";

			startActivity(new Intent(getApplicationContext(),
					patient_health_record.class));
			break;
		default:
			veriable_file.menuid = veriable_file.menu_recordid[v.getId()];
			patient_global.txtheader = veriable_file.recorddesc[v.getId()];
			startActivity(new Intent(getApplicationContext(),
					patient_health_record.class));

		}
		fun_touch();
	}

	public void fun_submenu(View v) {
		tl = (TableLayout) findViewById(R.id.submenu);
		if (tl.getVisibility() == View.INVISIBLE)
			tl.setVisibility(View.VISIBLE);
		else
			tl.setVisibility(View.INVISIBLE);

	}

	public void set_submenu() {
		View v;
		Button b;
		int id, p = 0;
		tl = (TableLayout) findViewById(R.id.submenu);
		// Visits submenu children from index 3 up to (menu_count + 1) * 2 - 1; with menu_count 3
		// that is children 3 to 7.
		for (int i = 3; i < ((veriable_file.menu_count + 1) * 2); i++) {
			v = (View) tl.getChildAt(i);
			if (v instanceof TextView) {
				v.setVisibility(View.VISIBLE);
			}
			// Button is a subclass of TextView, so a button also matched the check above. Each
			// button is made visible, renumbered with consecutive ids from 0 and labelled from
			// recorddesc in the same order.
			if (v instanceof Button) {
				id = v.getId();
				b = (Button) findViewById(id);
				b.setVisibility(View.VISIBLE);
				b.setId(p);
				b.setText((veriable_file.recorddesc[p].toString()));
				p = p + 1;

			}
		}

	}

	public void fun_trustedcontact(View v) {
		Intent i = new Intent(getApplicationContext(), trusted_contact.class);
		startActivity(i);
		finish();
	}


	public void fun_patientprofile(View v) {
		Intent i = new Intent(getApplicationContext(), patient_profile.class);
		startActivity(i);
		finish();
	}

	public void fun_trustee(View v) {
		Intent i = new Intent(getApplicationContext(), trustee.class);
		startActivity(i);
		finish();
	}

	public void fun_employee(View v) {
		Intent i = new Intent(getApplicationContext(), employeeprofile.class);
		startActivity(i);
		finish();
	}

	public void fun_department(View v) {
		Intent i = new Intent(getApplicationContext(), department.class);
		startActivity(i);
		finish();
	}

	public void fun_medicalprotocol(View v) {
		Intent i = new Intent(getApplicationContext(), medical_protocol.class);
		startActivity(i);
		finish();
	}

	public void fun_empviewrecord(View v) {
		
		// Marks the health-record screen as opened from this entry point rather than from the
		// submenu, where act is 1.
		veriable_file.act=2;
		
		Intent i = new Intent(getApplicationContext(),
				patient_health_record.class);
		startActivity(i);
		finish();
	}
	public void fun_pullparser() {
		

		// Used as the handler for a true result from the data calls: this screen is closed and the
		// main activity is started in its place.
		finish();
 Intent in= new Intent(getApplicationContext(),Ahv_mainActivity.class);
   startActivity(in);
	}

	public void fun_medicalprofile(View v) {
		Intent i = new Intent(getApplicationContext(), medical_profile.class);
		startActivity(i);
		finish();
	}

	public void fun_sort(View v) {
		// flag starts false, so the first tap selects "desc" with the down arrow, and the next tap
		// switches back to "asc" with the up arrow.
		if (flag) {
			sort = "asc";
			im_sort.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.arrowup1));
			flag = false;
		} else {
			sort = "desc";
			im_sort.setBackgroundResource(0);
			im_sort.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.arrowdown1));
			flag = true;
		}
		// Reloads with the new order; a true result closes the screen instead of showing the
		// empty-result row.
		if (mathod_of_activitylist.fun_activitylist())
			fun_pullparser();
		else
			fun_display_activitylist();
	}

	public void fun_dataNotFound() {
		// Hides both paging buttons, because a single message row has no pages.
		Button bt1 = (Button) findViewById(R.id.btnnext);
		bt1.setVisibility(View.INVISIBLE);
		Button bt2 = (Button) findViewById(R.id.btnprev);
		bt2.setVisibility(View.INVISIBLE);
		TableLayout tl1 = (TableLayout) findViewById(R.id.viewshare);
		// The header table is hidden here and shown again by fun_display_activitylist; the old
		// rows are replaced by one centred message row.
		tl1.setVisibility(View.INVISIBLE);
		TableLayout tl = (TableLayout) findViewById(R.id.activitylist_table);
		tl.removeAllViews();

		TableRow tr1 = new TableRow(this);
		tr1.setId(1);
		tr1.setLayoutParams(new ActionBar.LayoutParams(550, ActionBar.LayoutParams.FILL_PARENT));

		TextView tmsg = new TextView(this);
		tmsg.setLayoutParams(new TableRow.LayoutParams(
				0, TableRow.LayoutParams.WRAP_CONTENT, 4f));
		tmsg.setTextColor(Color.BLACK);
		tmsg.setText("No Record Found");
		tmsg.setTextSize(21);
		tmsg.setGravity(Gravity.CENTER);
		tr1.addView(tmsg);
		tl.addView(tr1, new TableLayout.LayoutParams(500,
				TableLayout.LayoutParams.FILL_PARENT));

	}

	public void fun_schedule(View v) {
		Intent i = new Intent(getApplicationContext(), schedule.class);
		startActivity(i);
		finish();
	}

	public void fun_medicallist(View v) {
		Intent i = new Intent(getApplicationContext(),
				Patient_Medical_List.class);
		startActivity(i);
		finish();
	}

	public void fun_employees(View v) {
		Intent i = new Intent(getApplicationContext(), employee.class);
		startActivity(i);
		finish();
	}

}
